/*
 * Groups member entries under one F_ID. Each nested MemberIDsBean pairs a U_ID with a U_NAME, and
 * every value is read-only and filled by reflection.
 */
package com.ralbedor.healthserviceresident.vo;

import java.io.Serializable;
import java.util.List;

public class FamilyMembers {
    private String F_ID;
    private List<MemberIDsBean> MemberIDs;

    public String getF_ID() {
        return F_ID;
    }

    public List<MemberIDsBean> getMemberIDs() {
        return MemberIDs;
    }

    /**
     * Static and Serializable, so an entry can be passed on alone even though FamilyMembers itself
     * is not Serializable.
     */
    public static class MemberIDsBean implements Serializable {
        private String U_ID;
        private String U_NAME;

        public String getU_ID() {
            return U_ID;
        }

        public String getU_NAME() {
            return U_NAME;
        }
    }
}
