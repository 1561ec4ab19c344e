/*
 * Serializable, read-only department Id and Name, filled only by reflection and null if absent.
 */
package com.ralbedor.healthserviceresident.vo.appointment.peoplehospital;

import java.io.Serializable;

public class ArrangeDepartment implements Serializable {
    private String Id;
    private String Name;

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }
}
