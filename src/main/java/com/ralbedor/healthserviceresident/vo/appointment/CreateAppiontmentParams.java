/*
 * Serializable request built step by step through setters. It holds hospital, department, doctor,
 * register type, schedule and patient values, plus GHF, ZLF and AppointmentNumber strings.
 * DepartmentId, DoctorId, RegisterType, ScheduleID and ScDate have only setters, while the names
 * and the other values also have getters. Values set earlier can therefore be read back from the
 * same object, and Serializable lets that object be passed as a whole.
 */
package com.ralbedor.healthserviceresident.vo.appointment;

import java.io.Serializable;

public class CreateAppiontmentParams implements Serializable {
    private String HospitalCode;
    /**
     * DepartmentId is write-only; DepartName beside it can be both set and read.
     */
    private String DepartmentId;
    private String DepartName;
    /**
     * DoctorId is write-only like DepartmentId, while DoctorName has both accessors.
     */
    private String DoctorId;
    private String DoctorName;
    private String RegisterType;
    private String ScheduleID;
    /**
     * ScDate and Date_Week_Noon are separate strings, and setting one does not update the other.
     */
    private String ScDate;
    private String Date_Week_Noon;
    /**
     * SubPeriod is stored as given; nothing here parses it or checks it against the schedule
     * fields.
     */
    private String SubPeriod;
    private String Name;
    /**
     * Name and McardNO can be set and read, and both stay null until set.
     */
    private String McardNO;
    /**
     * GHF and ZLF are strings, not numbers, so any sum needs parsing first, e.g. "5" plus "3"
     * concatenates to "53".
     */
    private String GHF;
    private String ZLF;
    /**
     * AppointmentNumber is kept as a string, so leading zeros survive.
     */
    private String AppointmentNumber;

    public String getHospitalCode() {
        return HospitalCode;
    }

    public void setHospitalCode(String HospitalCode) {
        this.HospitalCode = HospitalCode;
    }

    public void setDepartmentId(String DepartmentId) {
        this.DepartmentId = DepartmentId;
    }

    public String getDepartName() {
        return DepartName;
    }

    public void setDepartName(String DepartName) {
        this.DepartName = DepartName;
    }

    public void setDoctorId(String DoctorId) {
        this.DoctorId = DoctorId;
    }

    public String getDoctorName() {
        return DoctorName;
    }

    public void setDoctorName(String DoctorName) {
        this.DoctorName = DoctorName;
    }

    public void setRegisterType(String RegisterType) {
        this.RegisterType = RegisterType;
    }

    public void setScheduleID(String ScheduleID) {
        this.ScheduleID = ScheduleID;
    }

    public void setScDate(String ScDate) {
        this.ScDate = ScDate;
    }

    public String getDate_Week_Noon() {
        return Date_Week_Noon;
    }

    public void setDate_Week_Noon(String Date_Week_Noon) {
        this.Date_Week_Noon = Date_Week_Noon;
    }

    public String getSubPeriod() {
        return SubPeriod;
    }

    public void setSubPeriod(String SubPeriod) {
        this.SubPeriod = SubPeriod;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getMcardNO() {
        return McardNO;
    }

    public void setMcardNO(String McardNO) {
        this.McardNO = McardNO;
    }

    public String getGHF() {
        return GHF;
    }

    public void setGHF(String GHF) {
        this.GHF = GHF;
    }

    public String getZLF() {
        return ZLF;
    }

    public void setZLF(String ZLF) {
        this.ZLF = ZLF;
    }

    public String getAppointmentNumber() {
        return AppointmentNumber;
    }

    public void setAppointmentNumber(String AppointmentNumber) {
        this.AppointmentNumber = AppointmentNumber;
    }
}
