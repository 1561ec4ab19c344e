/*
 * Carries the values for one agreement view: a user id, service area, group, date span, both
 * parties' sign dates, selected service item template ids and two amounts. It is a plain holder
 * with no annotations, so any JSON mapping uses the field names verbatim, mixing capitalized,
 * lowercase and underscore forms.
 */
package com.ralbedor.healthserviceresident.vo;

import java.util.List;

public class ViewAgreementParams {

    private String uid;
    private String ServiceAreaId;
    /**
     * The underscore is part of the name a field-based mapper emits, so renaming this field
     * changes the serialized key.
     */
    private String group_id;
    /**
     * The dates are held as strings, with no format or order check.
     */
    private String fromtime;
    private String totime;
    private String firstPartySignDate;
    private String secondPartySignDate;
    /**
     * The setter keeps the caller's list rather than a copy, so later changes to that list show up
     * here.
     */
    private List<String> serviceItemTemplateIds;

    /**
     * Both amounts are 0.0 until set, so an unset amount and a real zero look the same.
     */
    private double CurrentMoney;
    private double Money;


    public String getServiceAreaId() {
        return ServiceAreaId;
    }

    public void setServiceAreaId(String serviceAreaId) {
        ServiceAreaId = serviceAreaId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getFromtime() {
        return fromtime;
    }

    public void setFromtime(String fromtime) {
        this.fromtime = fromtime;
    }

    public String getTotime() {
        return totime;
    }

    public void setTotime(String totime) {
        this.totime = totime;
    }

    public String getFirstPartySignDate() {
        return firstPartySignDate;
    }

    public void setFirstPartySignDate(String firstPartySignDate) {
        this.firstPartySignDate = firstPartySignDate;
    }

    public String getSecondPartySignDate() {
        return secondPartySignDate;
    }

    public void setSecondPartySignDate(String secondPartySignDate) {
        this.secondPartySignDate = secondPartySignDate;
    }

    public List<String> getServiceItemTemplateIds() {
        return serviceItemTemplateIds;
    }

    public void setServiceItemTemplateIds(List<String> serviceItemTemplateIds) {
        this.serviceItemTemplateIds = serviceItemTemplateIds;
    }

    public double getCurrentMoney() {
        return CurrentMoney;
    }

    public void setCurrentMoney(double currentMoney) {
        CurrentMoney = currentMoney;
    }

    public double getMoney() {
        return Money;
    }

    public void setMoney(double money) {
        Money = money;
    }
}
