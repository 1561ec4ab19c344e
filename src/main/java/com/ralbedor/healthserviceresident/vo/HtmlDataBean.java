/*
 * Wraps one Content string, read-only and filled only by reflection.
 */
package com.ralbedor.healthserviceresident.vo;

public class HtmlDataBean {
    private String Content;

    public String getContent() {
        return Content;
    }
}
