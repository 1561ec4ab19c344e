/*
 * Read-only Title and Time strings, both filled only by reflection.
 */
package com.ralbedor.healthserviceresident.vo;

public class NewsData {
    private String Title;
    private String Time;

    public String getTitle() {
        return Title;
    }

    public String getTime() {
        return Time;
    }
}
