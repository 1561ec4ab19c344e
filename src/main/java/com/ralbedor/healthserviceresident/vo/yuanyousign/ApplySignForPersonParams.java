/*
 * Serializable, write-only request of twelve fields, ten strings and two string lists. Each is set
 * through its own setter and can be read back only by reflection. Fields not set stay null, and no
 * setter checks or combines values.
 */
package com.ralbedor.healthserviceresident.vo.yuanyousign;

import java.io.Serializable;
import java.util.List;

public class ApplySignForPersonParams implements Serializable {
    private String QYTDBH;
    private String QYTDMC;
    private String QYYSBM;
    private String QYYSXM;
    private String XYYXRQ;
    /**
     * The setter stores the list reference as given, so later changes a caller makes to that list
     * show up in this object.
     */
    private List<String> ServiceBagIds;
    /**
     * This field is a List of String and shares only its name with the ServiceItems class in the
     * vo package.
     */
    private List<String> ServiceItems;
    private String ZJHM;
    private String XM;
    private String QYXY;
    private String XYBH;
    /**
     * SignImg is a single string, so an image must already be in text form before setSignImg is
     * called.
     */
    private String SignImg;

    public void setQYTDBH(String QYTDBH) {
        this.QYTDBH = QYTDBH;
    }

    public void setQYTDMC(String QYTDMC) {
        this.QYTDMC = QYTDMC;
    }

    public void setQYYSBM(String QYYSBM) {
        this.QYYSBM = QYYSBM;
    }

    public void setQYYSXM(String QYYSXM) {
        this.QYYSXM = QYYSXM;
    }

    public void setXYYXRQ(String XYYXRQ) {
        this.XYYXRQ = XYYXRQ;
    }

    public void setServiceBagIds(List<String> ServiceBagIds) {
        this.ServiceBagIds = ServiceBagIds;
    }

    public void setServiceItems(List<String> ServiceItems) {
        this.ServiceItems = ServiceItems;
    }

    public void setZJHM(String ZJHM) {
        this.ZJHM = ZJHM;
    }

    public void setXM(String XM) {
        this.XM = XM;
    }

    public void setQYXY(String QYXY) {
        this.QYXY = QYXY;
    }

    public void setXYBH(String XYBH) {
        this.XYBH = XYBH;
    }

    public void setSignImg(String SignImg) {
        this.SignImg = SignImg;
    }
}
