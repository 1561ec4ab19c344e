/*
 * Serializable bean with a getter and a setter for each field, so a card can be filled field by
 * field and written whole with Java serialization. None of the setters checks its value.
 */
package com.ralbedor.healthserviceresident.po.tmcard;

import java.io.Serializable;

/**
 * 就诊卡。type：0 自费卡，1 医保卡，2 无就诊卡
 */
public class TmCard implements Serializable {
    private String treatmentId;
    private String treatmentCard;
    /**
     * Expected to be one of the codes 0, 1 or 2; setType stores any int.
     */
    private int type;
    /**
     * Whether this card is the default one. Renaming the field also changes the card's serialized
     * form.
     */
    private boolean defualt;
    private String name;
    private String idCard;
    private String mobile;

    public String getTreatmentId() {
        return treatmentId;
    }

    public void setTreatmentId(String treatmentId) {
        this.treatmentId = treatmentId;
    }

    public String getTreatmentCard() {
        return treatmentCard;
    }

    public void setTreatmentCard(String treatmentCard) {
        this.treatmentCard = treatmentCard;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isDefualt() {
        return defualt;
    }

    public void setDefualt(boolean defualt) {
        this.defualt = defualt;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
