/*
 * Records one sign-up application returned as JSON, with its own ids, state and time span, plus
 * the chosen service group's fields. Gson fills every field through its SerializedName key.
 * Getters and setters pass values through untouched, except getState, which replaces null.
 * Instances are Java-serializable.
 */
package com.ralbedor.healthserviceresident.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SignApplyHistory implements Serializable {

    @SerializedName("SignId")
    private String SignId;

    @SerializedName("ServiceGroupId")
    private String ServiceGroupId;

    @SerializedName("ServiceGroupName")
    private String ServiceGroupName;

    @SerializedName("CitizenId")
    private String CitizenId;

    /**
     * State is free text from the JSON, and no set of allowed values is checked here.
     */
    @SerializedName("State")
    private String State;

    /**
     * SignTime, FromTime and ToTime are kept as the raw strings received. Nothing parses them or
     * checks that FromTime comes before ToTime.
     */
    @SerializedName("SignTime")
    private String SignTime;

    @SerializedName("FromTime")
    private String FromTime;

    @SerializedName("ToTime")
    private String ToTime;

    /**
     * This is declared as Object, so Gson keeps whatever JSON value arrives in its generic form: a
     * string as String, a number as Double, an object as a map, an array as a list, or null.
     */
    @SerializedName("Remark")
    private Object Remark;

    @SerializedName("LeaderId")
    private String LeaderId;

    @SerializedName("LeaderName")
    private String LeaderName;

    @SerializedName("Intro")
    private String Intro;

    /**
     * UpperBound and SignedCount default to 0, and Activited to false, when their keys are absent.
     */
    @SerializedName("UpperBound")
    private int UpperBound;

    @SerializedName("SignedCount")
    private int SignedCount;

    @SerializedName("ServiceAreaId")
    private String ServiceAreaId;

    @SerializedName("Activited")
    private boolean Activited;

    @SerializedName("ServiceAreaName")
    private String ServiceAreaName;

    /**
     * This is bound to the key Region, whereas ServiceGroupBean reads RegionId, so the two classes
     * do not share this key.
     */
    @SerializedName("Region")
    private String Region;

    @SerializedName("RegionName")
    private String RegionName;

    /**
     * Unlike ServiceGroupBean, these getters return null for absent values, and only getState
     * substitutes a default.
     */
    public String getCitizenId() {
        return CitizenId;
    }

    public void setCitizenId(String citizenId) {
        CitizenId = citizenId;
    }

    public String getFromTime() {
        return FromTime;
    }

    public void setFromTime(String fromTime) {
        FromTime = fromTime;
    }

    public String getSignId() {
        return SignId;
    }

    public void setSignId(String signId) {
        SignId = signId;
    }

    /**
     * This returns the stored object itself, so callers must check its runtime type before
     * casting.
     */
    public Object getRemark() {
        return Remark;
    }

    public void setRemark(Object remark) {
        Remark = remark;
    }

    public String getServiceGroupId() {
        return ServiceGroupId;
    }

    public void setServiceGroupId(String serviceGroupId) {
        ServiceGroupId = serviceGroupId;
    }

    public String getSignTime() {
        return SignTime;
    }

    public void setSignTime(String signTime) {
        SignTime = signTime;
    }

    public String getState() {
        // Only null is replaced, and an empty string passes through. The "" is written back, so
        // later reads and serialization see it.
        if (State == null) {
            State = "";
        }
        return State;
    }

    public void setState(String state) {
        this.State = state;
    }

    public String getToTime() {
        return ToTime;
    }

    public void setToTime(String toTime) {
        ToTime = toTime;
    }

    public String getServiceGroupName() {
        return ServiceGroupName;
    }

    public void setServiceGroupName(String serviceGroupName) {
        ServiceGroupName = serviceGroupName;
    }

    public String getLeaderId() {
        return LeaderId;
    }

    public void setLeaderId(String leaderId) {
        LeaderId = leaderId;
    }

    public String getLeaderName() {
        return LeaderName;
    }

    public void setLeaderName(String leaderName) {
        LeaderName = leaderName;
    }

    public String getIntro() {
        return Intro;
    }

    public void setIntro(String intro) {
        Intro = intro;
    }

    public int getUpperBound() {
        return UpperBound;
    }

    public void setUpperBound(int upperBound) {
        UpperBound = upperBound;
    }

    public int getSignedCount() {
        return SignedCount;
    }

    public void setSignedCount(int signedCount) {
        SignedCount = signedCount;
    }

    public String getServiceAreaId() {
        return ServiceAreaId;
    }

    public void setServiceAreaId(String serviceAreaId) {
        ServiceAreaId = serviceAreaId;
    }

    public boolean isActivited() {
        return Activited;
    }

    public void setActivited(boolean activited) {
        Activited = activited;
    }

    public String getServiceAreaName() {
        return ServiceAreaName;
    }

    public void setServiceAreaName(String serviceAreaName) {
        ServiceAreaName = serviceAreaName;
    }

    public String getRegion() {
        return Region;
    }

    public void setRegion(String region) {
        Region = region;
    }

    public String getRegionName() {
        return RegionName;
    }

    public void setRegionName(String regionName) {
        RegionName = regionName;
    }
}
