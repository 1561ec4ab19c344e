/*
 * Read-only Serializable pair of an HtmlContent string and a Xybh value, filled only by
 * reflection.
 */
package com.ralbedor.healthserviceresident.vo;

import java.io.Serializable;

public class HtmlAndXybhBean implements Serializable {
    private String HtmlContent;
    private String Xybh;

    public String getHtmlContent() {
        return HtmlContent;
    }

    public String getXybh() {
        return Xybh;
    }
}
