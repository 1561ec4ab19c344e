/*
 * Write-only BarCode and Token pair, set by callers and readable back only by reflection.
 */
package com.ralbedor.healthserviceresident.vo;

public class TVCommitLoginBean {
    private String BarCode;
    private String Token;

    public void setBarCode(String BarCode) {
        this.BarCode = BarCode;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }
}
