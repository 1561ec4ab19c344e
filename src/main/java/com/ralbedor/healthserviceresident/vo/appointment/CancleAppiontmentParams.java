/*
 * Write-only request of four strings: RegCacheID, CenterRecordId, Remark and HospitalCode. They
 * are set through setters and read only by reflection, and any field not set stays null.
 */
package com.ralbedor.healthserviceresident.vo.appointment;

public class CancleAppiontmentParams {
    private String RegCacheID;
    private String CenterRecordId;
    private String Remark;
    private String HospitalCode;

    public void setRegCacheID(String RegCacheID) {
        this.RegCacheID = RegCacheID;
    }

    public void setCenterRecordId(String CenterRecordId) {
        this.CenterRecordId = CenterRecordId;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public void setHospitalCode(String HospitalCode) {
        this.HospitalCode = HospitalCode;
    }
}
