/*
 * Holds a user's account profile as mapped by Gson, including identity, contact, messaging
 * credentials, region and street, and job and education fields. Many String getters replace null
 * with "" and write it back, while others return null, so callers must know which kind they call.
 * Two address builders join a fixed prefix with the region name, the street name and, for the full
 * form, the detail address.
 */
package com.ralbedor.healthserviceresident.vo;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserInfo {
    private String Pin;
    private String Name;
    @SerializedName("Gender")
    private String gender;
    private String Mobile;
    /**
     * This field is fed from the JSON key Region, and subAddress below is fed from Address, so the
     * Java names differ from the keys.
     */
    @SerializedName("Region")
    private String regionId;


    @SerializedName("StreetId")
    private String streetId;

    @SerializedName("StreetName")
    private String streetName;

    @SerializedName("Address")
    private String subAddress;
    /**
     * State is an int, so an absent key reads as 0.
     */
    private int State;

    /**
     * This is a boxed Long that is null when absent, and unboxing that null into a long throws
     * NullPointerException.
     */
    @SerializedName("UserId")
    private Long userId;
    private String ImID;
    private String ImToken;
    private String IdNo;
    private String Nick;
    private String Avatar;
    private boolean Confirmed;
    private boolean Signing;
    private String RegionName;
    private String JobId;
    private String EducationId;
    @SerializedName("EducationName")
    private String educationName;
    @SerializedName("JobName")
    private String jobName;
    //标签
    @SerializedName("Tags")
    private List<String> tags;

    /**
     * This is an alias of isConfirmed, and both read the same flag.
     */
    public boolean isRealNameAuth() {
        return isConfirmed();
    }

    public String getName() {
        if (Name == null) {
            Name = "";
        }
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPin() {
        if (Pin == null) {
            Pin = "";
        }
        return Pin;
    }

    public void setPin(String pin) {
        Pin = pin;
    }

    public String getMobile() {
        if (Mobile == null) {
            Mobile = "";
        }
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getNick() {
        if (Nick == null) {
            Nick = "";
        }
        return Nick;
    }

    public void setNick(String nick) {
        Nick = nick;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public String getRegionId() {
        if (regionId == null) {
            regionId = "";
        }
        return regionId;
    }

    public void setRegionId(String region) {
        this.regionId = region;
    }

    public String getSubAddress() {
        if (subAddress == null) {
            subAddress = "";
        }
        return subAddress;
    }

    public void setSubAddress(String address) {
        this.subAddress = address;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getImID() {
        if (ImID == null) {
            ImID = "";
        }
        return ImID;
    }

    public void setImID(String imID) {
        ImID = imID;
    }

    public String getImToken() {
        // This returns null when absent, unlike getImID, which substitutes "".
        return ImToken;
    }

    public void setImToken(String imToken) {
        ImToken = imToken;
    }

    public String getIdNo() {
        if (IdNo == null) {
            IdNo = "";
        }
        return IdNo;
    }

    public void setIdNo(String idNo) {
        IdNo = idNo;
    }

    public boolean isConfirmed() {
        return Confirmed;
    }

    public void setConfirmed(boolean confirmed) {
        Confirmed = confirmed;
    }

    public boolean isSigning() {
        return Signing;
    }

    public void setSigning(boolean signing) {
        Signing = signing;
    }

    public String getRegionName() {
        if (RegionName == null) {
            RegionName = "";
        }
        return RegionName;
    }

    public void setRegionName(String regionName) {
        RegionName = regionName;
    }

    /**
     * This returns Object even though the field and setter use String, so callers need a cast or
     * toString.
     */
    public Object getJobId() {
        return JobId;
    }

    public void setJobId(String jobId) {
        JobId = jobId;
    }

    public String getEducationId() {
        return EducationId;
    }

    public void setEducationId(String educationId) {
        EducationId = educationId;
    }

    public String getEducationName() {
        return educationName;
    }

    public void setEducationName(String educationName) {
        this.educationName = educationName;
    }

    public String getJobName() {
        if (jobName == null) {
            jobName = "";
        }
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    /**
     * This returns the stored list itself, or null when Tags was absent.
     */
    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getGender() {
        if (gender == null) {
            gender = "";
        }
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * 全地址
     * @return
     */
    public String getAllAddress() {
        // This reads the fields directly rather than through the getters, so no "" is written
        // back. RegionName and streetName are skipped only when null, while subAddress is also
        // skipped when empty. For example, RegionName "A", streetName null and subAddress "B" give
        // the prefix followed by "AB".
        String tempAddress = "重庆市";
        if (RegionName != null) {
            tempAddress += RegionName;
        }

        if (streetName != null) {
            tempAddress += streetName;
        }

        if (!TextUtils.isEmpty(subAddress)) {
            tempAddress += subAddress;
        }

        return tempAddress;
    }

    /**
     * 主要地址(不含详细地址)
     * @return
     */
    public String getMainAddress() {
        // This joins the same way as getAllAddress but without the detail part, so the result is
        // always at least the prefix.
        String tempAddress = "重庆市";
        if (RegionName != null) {
            tempAddress += RegionName;
        }

        if (streetName != null) {
            tempAddress += streetName;
        }

        return tempAddress;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getStreetId() {
        return streetId;
    }

    public void setStreetId(String streetId) {
        this.streetId = streetId;
    }

    /**
     * This returns null when absent, with no default, as does getStreetId.
     */
    public String getStreetName() {
        return streetName;
    }

    /**
     * This returns the street name, just as getJzdXngbm below returns the street id; both are
     * plain aliases.
     */
    public String getJzdXng() {
        return streetName;
    }

    public String getJzdXngbm() {
        return streetId;
    }

    public String getIdCard() {
        // This goes through getIdNo, so it yields "" rather than null and stores "" in IdNo as a
        // side effect.
        return getIdNo();
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }
}
