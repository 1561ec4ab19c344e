/*
 * Read-only Name, Duty and ImId strings, listed by DoctorTeam. With no setters, they arrive only
 * by reflection.
 */
package com.ralbedor.healthserviceresident.vo;

import java.io.Serializable;

public class DoctorsBean implements Serializable {
    private String Name;
    private String Duty;
    private String ImId;

    public String getName() {
        return Name;
    }

    public String getDuty() {
        return Duty;
    }

    public String getImId() {
        return ImId;
    }
}
