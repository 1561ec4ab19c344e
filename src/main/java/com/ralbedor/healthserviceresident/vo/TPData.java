/*
 * Holds one temperature reading whose fields are all strings, with the value parsed to a double
 * only when read. It has no SerializedName annotations, so a Gson mapping keys on these exact
 * field names, and renaming a field changes its key.
 */
package com.ralbedor.healthserviceresident.vo;

import java.io.Serializable;

public class TPData implements Serializable {
    private String DeviceCode;
    private String TestTime;
    /**
     * Any text is accepted at set time, and problems surface only on read. Double.parseDouble
     * trims whitespace, so " 36.5 " reads as 36.5, and it also accepts exponent forms such as
     * "1e1".
     */
    private String TemperatureValue;
    private String Unit;
    private String TempSource;
    private String SubmitTime;

    public String getDeviceCode() {
        return DeviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        DeviceCode = deviceCode;
    }

    public String getTestTime() {
        return TestTime;
    }

    public void setTestTime(String testTime) {
        TestTime = testTime;
    }

    public double getTemperatureValue() {
        // A null or non-numeric TemperatureValue returns 0 after the stack trace is printed, a
        // value no real reading has. Unit is never applied to the value.
        double temperatureValueTemp = 0;
        try {
            temperatureValueTemp = Double.parseDouble(TemperatureValue);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return temperatureValueTemp;
    }

    public void setTemperatureValue(String temperatureValue) {
        TemperatureValue = temperatureValue;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public String getTempSource() {
        return TempSource;
    }

    public void setTempSource(String tempSource) {
        TempSource = tempSource;
    }

    public String getSubmitTime() {
        return SubmitTime;
    }

    public void setSubmitTime(String submitTime) {
        SubmitTime = submitTime;
    }
}
