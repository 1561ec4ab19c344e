/*
 * Serializable holder of what a sign confirmation shows: group name, date, bag and item counts,
 * and two prices. Each value is a String with a plain getter and setter, so any parsing or
 * formatting is left to the caller.
 */
package com.ralbedor.healthserviceresident.vo.yuanyousign;

import java.io.Serializable;

public class ConfirmSignParam implements Serializable {
    private String GroupName;
    private String SignDate;
    /**
     * Counts are Strings as well, so an empty or non-numeric value is stored exactly as given.
     */
    private String SignBagCount;
    private String SignItemCount;
    /**
     * Nothing in this class compares the two prices or checks that the counts are numeric.
     */
    private String OriginalPrice;
    private String CurrentPrice;

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String GroupName) {
        this.GroupName = GroupName;
    }

    public String getSignDate() {
        return SignDate;
    }

    public void setSignDate(String SignDate) {
        this.SignDate = SignDate;
    }

    public String getSignBagCount() {
        return SignBagCount;
    }

    public void setSignBagCount(String SignBagCount) {
        this.SignBagCount = SignBagCount;
    }

    public String getSignItemCount() {
        return SignItemCount;
    }

    public void setSignItemCount(String SignItemCount) {
        this.SignItemCount = SignItemCount;
    }

    public String getOriginalPrice() {
        return OriginalPrice;
    }

    public void setOriginalPrice(String OriginalPrice) {
        this.OriginalPrice = OriginalPrice;
    }

    public String getCurrentPrice() {
        return CurrentPrice;
    }

    public void setCurrentPrice(String CurrentPrice) {
        this.CurrentPrice = CurrentPrice;
    }
}
