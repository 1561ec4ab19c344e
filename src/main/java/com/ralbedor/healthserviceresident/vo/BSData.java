/*
 * Holds one reading record with an id, test and submit times, a numeric BS value, a source and a
 * rank. Gson fills it through the SerializedName keys, which bind the capitalized JSON names to
 * these fields. The getters and setters only read and write the fields, except getBSRank, which
 * supplies a default. Instances are Java-serializable.
 */
package com.ralbedor.healthserviceresident.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BSData implements Serializable {

    @SerializedName("Id")
    private String Id;

    @SerializedName("TestTime")
    private String TestTime;

    @SerializedName("BS")
    private double BS;

    @SerializedName("Source")
    private String Source;

    @SerializedName("TestSpan")
    public String testSpan;

    @SerializedName("SubmitTime")
    public String submitTime;

    /**
     * There is no SerializedName here, so Gson keys this on the field name BSRank itself, and it
     * stays null when the JSON lacks that key.
     */
    public String BSRank;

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

    /**
     * The accessor name differs from the field, but Gson binds the JSON key BS through the field,
     * not through this method.
     */
    public double getBs() {
        return BS;
    }

    public void setBs(double BS) {
        this.BS = BS;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String Source) {
        this.Source = Source;
    }

    public String getTestSpan() {
        return testSpan;
    }

    public void setTestSpan(String testSpan) {
        this.testSpan = testSpan;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getBSRank() {
        // On the first call with a null rank, "0" is stored in the field, so later reads and
        // serialization see "0" rather than null. An empty string is kept as is.
        if (BSRank == null) {
            BSRank = "0";
        }
        return BSRank;
    }

    public void setBSRank(String BSRank) {
        this.BSRank = BSRank;
    }
}
