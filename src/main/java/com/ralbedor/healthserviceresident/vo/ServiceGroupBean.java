/*
 * Describes one service group as Gson delivers it from JSON keys such as Id, Name, LeaderName and
 * the area and region pairs. Each String getter turns null or empty into "" and stores it back, so
 * once read, that field is never null. The ints and the boolean fall back to Java defaults when a
 * key is absent. Instances are Java-serializable.
 */
package com.ralbedor.healthserviceresident.vo;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServiceGroupBean implements Serializable {
    @SerializedName("Id")
    private String Id;

    @SerializedName("Intro")
    private String Intro;

    @SerializedName("LeaderId")
    private String LeaderId;

    @SerializedName("Name")
    private String Name;

    @SerializedName("ServiceAreaName")
    private String ServiceAreaName;

    @SerializedName("ServiceAreaId")
    private String ServiceAreaId;

    /**
     * This stays false when the key is missing, which reads the same as an explicit false.
     */
    @SerializedName("Activited")
    private boolean Activited;

    @SerializedName("RegionId")
    private String RegionId;

    @SerializedName("RegionName")
    private String RegionName;

    /**
     * Both counts are 0 when their keys are absent, and no relation between SignedCount and
     * UpperBound is enforced here.
     */
    @SerializedName("SignedCount")
    private int SignedCount;

    @SerializedName("UpperBound")
    private int UpperBound;

    @SerializedName("LeaderName")
    private String LeaderName;

    public boolean isActivited() {
        return Activited;
    }

    public void setActivited(boolean activited) {
        Activited = activited;
    }

    public String getId() {
        // TextUtils.isEmpty is true for null and for length zero, so both become "", while a blank
        // "  " is returned unchanged. Because the getter writes the field, reading it changes the
        // object.
        if (TextUtils.isEmpty(Id)) {
            Id = "";
        }
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getIntro() {
        if (TextUtils.isEmpty(Intro)) {
            Intro = "";
        }
        return Intro;
    }

    public void setIntro(String intro) {
        Intro = intro;
    }

    public String getLeaderId() {
        if (TextUtils.isEmpty(LeaderId)) {
            LeaderId = "";
        }
        return LeaderId;
    }

    public void setLeaderId(String leaderId) {
        LeaderId = leaderId;
    }

    public String getName() {
        if (TextUtils.isEmpty(Name)) {
            Name = "";
        }
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getServiceAreaName() {
        if (TextUtils.isEmpty(ServiceAreaName)) {
            ServiceAreaName = "";
        }
        return ServiceAreaName;
    }

    public void setServiceAreaName(String serviceAreaName) {
        ServiceAreaName = serviceAreaName;
    }

    public String getServiceAreaId() {
        // The same write-back default applies to every String getter in this class. Setters accept
        // null, which the next get turns back into "".
        if (TextUtils.isEmpty(ServiceAreaId)) {
            ServiceAreaId = "";
        }
        return ServiceAreaId;
    }


    public void setServiceAreaId(String serviceAreaId) {
        ServiceAreaId = serviceAreaId;
    }

    public String getRegionId() {
        if (TextUtils.isEmpty(RegionId)) {
            RegionId = "";
        }
        return RegionId;
    }

    public void setRegionId(String regionId) {
        RegionId = regionId;
    }

    public String getRegionName() {
        if (TextUtils.isEmpty(RegionName)) {
            RegionName = "";
        }
        return RegionName;
    }

    public void setRegionName(String regionName) {
        RegionName = regionName;
    }

    public int getSignedCount() {
        return SignedCount;
    }

    public void setSignedCount(int signedCount) {
        SignedCount = signedCount;
    }

    public int getUpperBound() {
        return UpperBound;
    }

    public void setUpperBound(int upperBound) {
        UpperBound = upperBound;
    }

    public String getLeaderName() {
        if (TextUtils.isEmpty(LeaderName)) {
            LeaderName = "";
        }
        return LeaderName;
    }

    public void setLeaderName(String leaderName) {
        LeaderName = leaderName;
    }
}
