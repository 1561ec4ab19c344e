/*
 * Write-only query of RegDate, an int DayOfWeek, TimeSeg and DeptId, readable back only by
 * reflection.
 */
package com.ralbedor.healthserviceresident.vo.appointment.peoplehospital;

public class ProficientOrNormalListParams {
    private String RegDate;
    /**
     * DayOfWeek is an int that stays 0 if never set, and no range is enforced.
     */
    private int DayOfWeek;
    private String TimeSeg;
    private String DeptId;

    public void setRegDate(String RegDate) {
        this.RegDate = RegDate;
    }

    public void setDayOfWeek(int DayOfWeek) {
        this.DayOfWeek = DayOfWeek;
    }

    public void setTimeSeg(String TimeSeg) {
        this.TimeSeg = TimeSeg;
    }

    public void setDeptId(String DeptId) {
        this.DeptId = DeptId;
    }
}
