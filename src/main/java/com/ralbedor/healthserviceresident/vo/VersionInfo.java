/*
 * Version record with a VersionNumber, a Url, Force and Silence flags and a Share string. Silence
 * can only be set and Share can only be read.
 */
package com.ralbedor.healthserviceresident.vo;

public class VersionInfo {
    private String VersionNumber;
    private String Url;
    /**
     * Force and Silence are booleans, so both read false when never set or filled.
     */
    private boolean Force;
    private boolean Silence;
    private String Share;

    public String getVersionNumber() {
        return VersionNumber;
    }

    public void setVersionNumber(String VersionNumber) {
        this.VersionNumber = VersionNumber;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public boolean isForce() {
        return Force;
    }

    public void setForce(boolean Force) {
        this.Force = Force;
    }

    /**
     * Silence has no getter, so code can set it but read it back only by reflection.
     */
    public void setSilence(boolean Silence) {
        this.Silence = Silence;
    }

    /**
     * Share has no setter, so it holds only what reflection fills, or null.
     */
    public String getShare() {
        return Share;
    }
}
