/*
 * Holder of a single String title with a getter and setter.
 */
package com.ralbedor.healthserviceresident.vo.yuanyousign;

public class ExpandFoldFlag {
    private String Title;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }
}
