/*
 * Holds one reading with three heart-sound values, a device code, a source, and test and submit
 * times, bound from JSON by Gson keys. The three sound values are stored as the raw strings
 * received and are turned into ints only when read. Bad input therefore never fails at parse time
 * and instead reads as 0 after a stack trace is printed.
 */
package com.ralbedor.healthserviceresident.vo;

import com.google.gson.annotations.SerializedName;

/**
 * 听诊器
 */
public class NoiseData {

    @SerializedName("DeviceCode")
    private String deviceCode;

    /**
     * The JSON keys HeartI1, HeartI2 and HeartI3 land in renamed fields, and the setters store
     * whatever string they get.
     */
    @SerializedName("HeartI1")
    private String heartRateNoise;

    @SerializedName("HeartI2")
    private String valveNoise;

    @SerializedName("HeartI3")
    private String coronaryArteryNoise;

    /**
     * Gson binds this field through the annotation, so the capitalized field name does not affect
     * the key.
     */
    @SerializedName("Source")
    private String Source;

    @SerializedName("TestTime")
    private String testTime;

    @SerializedName("SubmitTime")
    public String submitTime;

    /**
     *
     * @return
     * The heartRate
     */
    public int getHeartRateNoise() {
        // Integer.parseInt does not trim. So "72" gives 72, but " 72", "7.5" and null all throw,
        // print a stack trace and give 0. A real 0 and a bad value look the same to callers.
        int temp = 0;
        try {
            temp = Integer.parseInt(heartRateNoise);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     *
     * @param heartRate
     * The HeartI1
     */
    public void setHeartRateNoise(String heartRate) {
        this.heartRateNoise = heartRate;
    }

    /**
     *
     * @return
     * The ValveNoise
     */
    public int getValveNoise() {
        // The same parse-or-0 rule as getHeartRateNoise applies, here to the HeartI2 text.
        int temp = 0;
        try {
            temp = Integer.parseInt(valveNoise);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     *
     * @param valveNoise
     * The HeartI2
     */
    public void setValveNoise(String valveNoise) {
        this.valveNoise = valveNoise;
    }

    /**
     *
     * @return
     * The CoronaryArteryNoise
     */
    public int getCoronaryArteryNoise() {
        // The same parse-or-0 rule applies to the HeartI3 text. A value beyond int range, such as
        // "3000000000", also falls back to 0.
        int temp = 0;
        try {
            temp = Integer.parseInt(coronaryArteryNoise);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     *
     * @param coronaryArteryNoise
     * The HeartI3
     */
    public void setCoronaryArteryNoise(String coronaryArteryNoise) {
        this.coronaryArteryNoise = coronaryArteryNoise;
    }

    /**
     *
     * @return
     * The Source
     */
    public String getSource() {
        return Source;
    }

    /**
     *
     * @param source
     * The Source
     */
    public void setSource(String source) {
        this.Source = source;
    }

    /**
     *
     * @return
     * The testTime
     */
    public String getTestTime() {
        return testTime;
    }

    /**
     *
     * @param testTime
     * The TestTime
     */
    public void setTestTime(String testTime) {
        this.testTime = testTime;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }
}
