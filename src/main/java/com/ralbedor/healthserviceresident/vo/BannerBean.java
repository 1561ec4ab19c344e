/*
 * Read-only banner entry of title, image and URL. With no setters, its fields are filled only by
 * reflection.
 */
package com.ralbedor.healthserviceresident.vo;

public class BannerBean {
    private String Title;
    private String BannerImg;
    private String URL;

    public String getTitle() {
        return Title;
    }

    public String getBannerImg() {
        return BannerImg;
    }

    public String getURL() {
        return URL;
    }
}
