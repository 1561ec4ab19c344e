/*
 * Mutable pair built by callers through setters. ImageResourceId is an int, so it reads 0 until
 * set, and Name reads null.
 */
package com.ralbedor.healthserviceresident.vo;

public class ModuleData {
    private String Name;
    private int ImageResourceId;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getImageResourceId() {
        return ImageResourceId;
    }

    public void setImageResourceId(int ImageResourceId) {
        this.ImageResourceId = ImageResourceId;
    }
}
