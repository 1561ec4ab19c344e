/*
 * Read-only schedule slot of ScheduleID, SC_Date, SC_NoonName, an SC_Enable flag, SC_Total and
 * SC_Current counts as ints, and an SC_Price string.
 */
package com.ralbedor.healthserviceresident.vo.appointment;

public class LoadScheduleBean {
    private String ScheduleID;
    private String SC_Date;
    private String SC_NoonName;
    /**
     * SC_Enable defaults to false apart from the counts. Absent counts read 0, so a slot missing
     * both shows 0 of 0.
     */
    private boolean SC_Enable;
    private int SC_Total;
    private int SC_Current;
    private String SC_Price;

    public String getScheduleID() {
        return ScheduleID;
    }

    public String getSC_Date() {
        return SC_Date;
    }

    public String getSC_NoonName() {
        return SC_NoonName;
    }

    public boolean isSC_Enable() {
        return SC_Enable;
    }

    public int getSC_Total() {
        return SC_Total;
    }

    public int getSC_Current() {
        return SC_Current;
    }

    public String getSC_Price() {
        return SC_Price;
    }
}
