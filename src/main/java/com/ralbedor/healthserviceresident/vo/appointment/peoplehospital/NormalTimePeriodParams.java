/*
 * Serializable, write-only query of ClinicDeptId, ClinicLabel and a DateBegin to DateEnd range,
 * all strings. Nothing here parses or compares the bounds, so a reversed range passes through
 * unchanged.
 */
package com.ralbedor.healthserviceresident.vo.appointment.peoplehospital;

import java.io.Serializable;

public class NormalTimePeriodParams implements Serializable {
    private String ClinicDeptId;
    private String ClinicLabel;
    private String DateBegin;
    private String DateEnd;

    public void setClinicDeptId(String ClinicDeptId) {
        this.ClinicDeptId = ClinicDeptId;
    }

    public void setClinicLabel(String ClinicLabel) {
        this.ClinicLabel = ClinicLabel;
    }

    public void setDateBegin(String DateBegin) {
        this.DateBegin = DateBegin;
    }

    public void setDateEnd(String DateEnd) {
        this.DateEnd = DateEnd;
    }
}
