/*
 * Read-only package with TemplateId and Name strings and Price and OldPrice doubles, which read
 * 0.0 when never filled.
 */
package com.ralbedor.healthserviceresident.vo;

public class ServicePackageData {
    private String TemplateId;
    private String Name;
    private double Price;
    private double OldPrice;

    public String getTemplateId() {
        return TemplateId;
    }

    public String getName() {
        return Name;
    }

    public double getPrice() {
        return Price;
    }

    public double getOldPrice() {
        return OldPrice;
    }
}
