/*
 * Serializable service group holding its leader, signing count, region, street and hospital id.
 * Every field is read-only here except GroupName and SortLetters, which have setters.
 */
package com.ralbedor.healthserviceresident.vo.yuanyousign;

import java.io.Serializable;

public class SignServiceGroup implements Serializable {
    private String Id;
    private String Name;
    private String LeaderId;
    private String LeaderName;
    /**
     * SignCount is the only int field, and it is 0 when unset.
     */
    private int SignCount;
    private String RegionName;
    private String StreetName;
    private String HospitalId;
    private String GroupName;
    /**
     * SortLetters is not derived here from any name. getSortLetters returns whatever was last
     * stored, or null if nothing was stored.
     */
    private String SortLetters;

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getLeaderId() {
        return LeaderId;
    }

    public String getLeaderName() {
        return LeaderName;
    }

    public int getSignCount() {
        return SignCount;
    }

    public String getRegionName() {
        return RegionName;
    }

    public String getStreetName() {
        return StreetName;
    }

    public String getHospitalId() {
        return HospitalId;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String GroupName) {
        this.GroupName = GroupName;
    }

    public String getSortLetters() {
        return SortLetters;
    }

    public void setSortLetters(String SortLetters) {
        this.SortLetters = SortLetters;
    }
}
