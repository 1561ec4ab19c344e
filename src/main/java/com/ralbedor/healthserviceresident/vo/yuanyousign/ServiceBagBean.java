/*
 * Serializable service bag that can nest: it holds its own items and a list of sub-bags of the
 * same type, so walking a bag fully means recursing through SubBags. The descriptive fields and
 * prices are read-only here. The item and sub-bag lists and four boolean flags have setters, so a
 * screen can mark a bag as checked, expanded, a parent or shown for history.
 */
package com.ralbedor.healthserviceresident.vo.yuanyousign;

import java.io.Serializable;
import java.util.List;

public class ServiceBagBean implements Serializable {
    private String ID;
    private String Name;
    private String Intro;
    /**
     * TotalPrice and DiscountAmount are Strings, so any arithmetic on them needs parsing by the
     * caller.
     */
    private String TotalPrice;
    private String DiscountAmount;
    private List<ServiceItemBean> Items;
    private List<ServiceBagBean> SubBags;
    private boolean ParentBag;
    private boolean ShowForHistory;
    /**
     * Every boolean flag is false until it is set.
     */
    private boolean Check;
    private boolean ExpandView;

    public String getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public String getIntro() {
        return Intro;
    }

    public String getTotalPrice() {
        return TotalPrice;
    }

    public String getDiscountAmount() {
        return DiscountAmount;
    }

    public List<ServiceItemBean> getItems() {
        return Items;
    }

    public void setItems(List<ServiceItemBean> Items) {
        this.Items = Items;
    }

    public List<ServiceBagBean> getSubBags() {
        return SubBags;
    }

    public void setSubBags(List<ServiceBagBean> SubBags) {
        this.SubBags = SubBags;
    }

    public boolean isParentBag() {
        return ParentBag;
    }

    public void setParentBag(boolean ParentBag) {
        this.ParentBag = ParentBag;
    }

    public boolean isShowForHistory() {
        return ShowForHistory;
    }

    public void setShowForHistory(boolean ShowForHistory) {
        this.ShowForHistory = ShowForHistory;
    }

    public boolean isCheck() {
        return Check;
    }

    public void setCheck(boolean Check) {
        this.Check = Check;
    }

    public boolean isExpandView() {
        return ExpandView;
    }

    public void setExpandView(boolean ExpandView) {
        this.ExpandView = ExpandView;
    }
}
