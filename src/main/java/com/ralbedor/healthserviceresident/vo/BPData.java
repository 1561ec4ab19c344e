/*
 * Holds one reading with integer High, Low and HeartRate values, a Source, time strings and two
 * rank codes. Being Serializable lets it be passed whole. Both rank getters fill in a default
 * instead of returning null, and they write that default back into the object.
 */
package com.ralbedor.healthserviceresident.vo;

import java.io.Serializable;

public class BPData implements Serializable {

    /**
     * HIGH and LOW line up with the High and Low fields, though nothing in this class reads the
     * enum.
     */
    public enum BPType {
        HIGH, LOW
    }

    private String Id;
    /**
     * TestTime and SubmitTime are plain strings, so nothing here parses or orders them.
     */
    private String TestTime;
    private int High;
    private int Low;
    private int HeartRate;
    private String Source;
    private String SubmitTime;
    private String BPRank;
    private String HRRank;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getTestTime() {
        return TestTime;
    }

    public void setTestTime(String TestTime) {
        this.TestTime = TestTime;
    }

    public int getHigh() {
        return High;
    }

    public void setHigh(int High) {
        this.High = High;
    }

    public int getLow() {
        return Low;
    }

    public void setLow(int Low) {
        this.Low = Low;
    }

    public int getHeartRate() {
        return HeartRate;
    }

    public void setHeartRate(int HeartRate) {
        this.HeartRate = HeartRate;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String Source) {
        this.Source = Source;
    }

    /**
     * SubmitTime has no getter, so once set it can be read back only by reflection.
     */
    public void setSubmitTime(String SubmitTime) {
        this.SubmitTime = SubmitTime;
    }

    /**
     * A null BPRank is replaced by "0" and stored. For example, a record filled without a rank
     * returns "0" here, and its field stays "0" afterwards.
     */
    public String getBPRank() {
        if (BPRank == null) {
            BPRank = "0";
        }
        return BPRank;
    }

    public void setBPRank(String BPRank) {
        this.BPRank = BPRank;
    }

    /**
     * HRRank gets the same lazy "0" default as BPRank, also written back on first call.
     */
    public String getHRRank() {
        if (HRRank == null) {
            HRRank = "0";
        }
        return HRRank;
    }

    public void setHRRank(String HRRank) {
        this.HRRank = HRRank;
    }
}
