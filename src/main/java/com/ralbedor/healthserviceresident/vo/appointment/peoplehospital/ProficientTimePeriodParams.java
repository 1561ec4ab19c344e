/*
 * Serializable, write-only query of DeptId, DoctId and a DateBegin to DateEnd range, kept as
 * strings. Nothing here parses or orders the dates, and fields not set stay null.
 */
package com.ralbedor.healthserviceresident.vo.appointment.peoplehospital;

import java.io.Serializable;

public class ProficientTimePeriodParams implements Serializable {
    private String DeptId;
    private String DoctId;
    private String DateBegin;
    private String DateEnd;

    public void setDeptId(String DeptId) {
        this.DeptId = DeptId;
    }

    public void setDoctId(String DoctId) {
        this.DoctId = DoctId;
    }

    public void setDateBegin(String DateBegin) {
        this.DateBegin = DateBegin;
    }

    public void setDateEnd(String DateEnd) {
        this.DateEnd = DateEnd;
    }
}
