/*
 * Single read-only Content string, filled only by reflection.
 */
package com.ralbedor.healthserviceresident.vo;

public class ViewAgreementBean {
    private String Content;

    public String getContent() {
        return Content;
    }
}
