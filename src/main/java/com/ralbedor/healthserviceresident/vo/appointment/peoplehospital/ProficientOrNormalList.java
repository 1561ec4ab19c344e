/*
 * Read-only entry carrying doctor and department ids and names, a clinic department id and name, a
 * ClinicLabel, RegType with RegTypeStr, a RegDate and an int NumCount.
 */
package com.ralbedor.healthserviceresident.vo.appointment.peoplehospital;

public class ProficientOrNormalList {
    private String DoctorId;
    private String DoctorName;
    private String DeptId;
    private String DeptName;
    private String ClinicDeptId;
    private String ClinicDeptName;
    /**
     * ClinicLabel sits beside ClinicDeptId, a pair that NormalTimePeriodParams can also carry.
     */
    private String ClinicLabel;
    /**
     * RegType and RegTypeStr are two independent strings; nothing here derives one from the other.
     */
    private String RegType;
    private String RegTypeStr;
    private String RegDate;
    /**
     * NumCount reads 0 both when absent and when the count really is zero, so the two cases look
     * the same.
     */
    private int NumCount;

    public String getDoctorId() {
        return DoctorId;
    }

    public String getDoctorName() {
        return DoctorName;
    }

    public String getDeptId() {
        return DeptId;
    }

    public String getDeptName() {
        return DeptName;
    }

    public String getClinicDeptId() {
        return ClinicDeptId;
    }

    public String getClinicDeptName() {
        return ClinicDeptName;
    }

    public String getClinicLabel() {
        return ClinicLabel;
    }

    public String getRegType() {
        return RegType;
    }

    public String getRegTypeStr() {
        return RegTypeStr;
    }

    public String getRegDate() {
        return RegDate;
    }

    public int getNumCount() {
        return NumCount;
    }
}
