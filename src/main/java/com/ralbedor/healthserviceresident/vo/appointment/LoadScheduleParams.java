/*
 * Serializable, read-only bundle of hospital, department and doctor codes and names plus an
 * SC_Date, filled by reflection.
 */
package com.ralbedor.healthserviceresident.vo.appointment;

import java.io.Serializable;

public class LoadScheduleParams implements Serializable {
    private String HospitalCode;
    private String DeptCode;
    private String DeptName;
    private String DoctorCode;
    private String DoctorName;
    private String SC_Date;

    public String getHospitalCode() {
        return HospitalCode;
    }

    public String getDeptCode() {
        return DeptCode;
    }

    public String getDeptName() {
        return DeptName;
    }

    public String getDoctorCode() {
        return DoctorCode;
    }

    /**
     * A null DoctorName becomes "" and is stored, e.g. params filled without a doctor return ""
     * here.
     */
    public String getDoctorName() {
        if (DoctorName == null) {
            DoctorName = "";
        }
        return DoctorName;
    }

    public String getSC_Date() {
        return SC_Date;
    }
}
