/*
 * Serializable, read-only record of one appointment. It holds hospital, department, doctor,
 * patient and card strings, booking and creation strings, success and cancel flags and
 * coordinates. The Spelling, RegisterType and DoctorName getters turn null into "" and store it.
 * Every other getter returns whatever reflection filled, null included.
 */
package com.ralbedor.healthserviceresident.vo.appointment;

import java.io.Serializable;

public class AppointmentRecord implements Serializable {
    private String Id;
    private String Spelling;
    private String RegisterType;
    private String HospitalCode;
    private String HospitalName;
    private String DepartmentName;
    private String DoctorName;
    private String SerialNo;
    private String BookDate;
    private String PlanName;
    private String PatientName;
    private String CardNo;
    private String CreationTimeX;
    private String Remark;
    /**
     * Successed and Cancelled are independent booleans that default to false, so a record missing
     * both reads as neither.
     */
    private boolean Successed;
    private boolean Cancelled;
    /**
     * Longitude and Latitude read 0.0 when absent, which looks the same as a real zero coordinate.
     */
    private double Longitude;
    private double Latitude;

    public String getId() {
        return Id;
    }

    /**
     * On first call a null Spelling becomes "" and stays so. Later reads and any serialization
     * then see "" instead of null.
     */
    public String getSpelling() {
        if (Spelling == null) {
            Spelling = "";
        }
        return Spelling;
    }

    public String getRegisterType() {
        // Same lazy "" default as Spelling, written back into the field.
        if (RegisterType == null) {
            RegisterType = "";
        }
        return RegisterType;
    }

    public String getHospitalCode() {
        return HospitalCode;
    }

    public String getHospitalName() {
        return HospitalName;
    }

    public String getDepartmentName() {
        return DepartmentName;
    }

    public String getDoctorName() {
        // A null DoctorName becomes "" and is stored, so callers can use string methods on it
        // directly.
        if (DoctorName == null) {
            DoctorName = "";
        }
        return DoctorName;
    }

    public String getSerialNo() {
        return SerialNo;
    }

    public String getBookDate() {
        return BookDate;
    }

    public String getPlanName() {
        return PlanName;
    }

    public String getPatientName() {
        return PatientName;
    }

    public String getCardNo() {
        return CardNo;
    }

    public String getCreationTimeX() {
        return CreationTimeX;
    }

    public String getRemark() {
        return Remark;
    }

    public boolean isSuccessed() {
        return Successed;
    }

    public boolean isCancelled() {
        return Cancelled;
    }

    public double getLongitude() {
        return Longitude;
    }

    public double getLatitude() {
        return Latitude;
    }
}
