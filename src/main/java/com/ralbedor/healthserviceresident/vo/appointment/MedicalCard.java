/*
 * Serializable, mutable pair of PatientName and CardNo that callers can set and read. Both are
 * null until set.
 */
package com.ralbedor.healthserviceresident.vo.appointment;

import java.io.Serializable;

public class MedicalCard implements Serializable {
    private String PatientName;
    private String CardNo;

    public String getPatientName() {
        return PatientName;
    }

    public void setPatientName(String PatientName) {
        this.PatientName = PatientName;
    }

    public String getCardNo() {
        return CardNo;
    }

    public void setCardNo(String CardNo) {
        this.CardNo = CardNo;
    }
}
