/*
 * Bundles the latest BSData and BPData lists. Without SerializedName, Gson keys them as BSList and
 * BPList, and each list is null when absent.
 */
package com.ralbedor.healthserviceresident.vo;

import java.util.List;

public class NewestBPAndBSBean {

    private List<BSData> BSList;
    private List<BPData> BPList;

    public List<BSData> getBSList() {
        return BSList;
    }

    public void setBSList(List<BSData> BSList) {
        this.BSList = BSList;
    }

    public List<BPData> getBPList() {
        return BPList;
    }

    public void setBPList(List<BPData> BPList) {
        this.BPList = BPList;
    }
}
