/*
 * Read-only hospital Name with Longitude and Latitude doubles, which read 0.0 when never filled.
 */
package com.ralbedor.healthserviceresident.vo.appointment;

public class HospitalBean {
    private String Name;
    private double Longitude;
    private double Latitude;

    public String getName() {
        return Name;
    }

    public double getLongitude() {
        return Longitude;
    }

    public double getLatitude() {
        return Latitude;
    }
}
