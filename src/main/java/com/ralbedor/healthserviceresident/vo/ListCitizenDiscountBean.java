/*
 * Read-only entry of Title, Describe text, BannerImg and URL. No setters exist, so reflection
 * fills every field.
 */
package com.ralbedor.healthserviceresident.vo;

public class ListCitizenDiscountBean {
    private String Title;
    private String Describe;
    private String BannerImg;
    private String URL;

    public String getTitle() {
        return Title;
    }

    public String getDescribe() {
        return Describe;
    }

    public String getBannerImg() {
        return BannerImg;
    }

    public String getURL() {
        return URL;
    }
}
