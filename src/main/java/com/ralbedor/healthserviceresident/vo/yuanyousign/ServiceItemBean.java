/*
 * Serializable entry of a service bag. It wraps a read-only ItemBean holding the item's id, name,
 * price and intro, and adds three boolean flags with setters for the checked, expanded and history
 * states.
 */
package com.ralbedor.healthserviceresident.vo.yuanyousign;

import java.io.Serializable;

public class ServiceItemBean implements Serializable {
    private ItemBean Item;
    private boolean Check;
    private boolean ExpandView;
    private boolean ShowForHistory;

    public ItemBean getItem() {
        return Item;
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

    public boolean isShowForHistory() {
        return ShowForHistory;
    }

    public void setShowForHistory(boolean ShowForHistory) {
        this.ShowForHistory = ShowForHistory;
    }

    /**
     * Static nested, so an ItemBean exists without an outer ServiceItemBean. It must be
     * Serializable too, or serializing the outer object fails on the Item field.
     */
    public static class ItemBean implements Serializable {
        private String ID;
        private String Name;
        private String Price;
        private String Intro;

        public String getID() {
            return ID;
        }

        public String getName() {
            return Name;
        }

        public String getPrice() {
            return Price;
        }

        public String getIntro() {
            return Intro;
        }
    }
}
