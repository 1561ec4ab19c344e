/*
 * Read-only result of a price query: the original and current price as Strings, with no setters.
 */
package com.ralbedor.healthserviceresident.vo.yuanyousign;

public class GetSignPriceResult {
    private String OriginalPrice;
    private String CurrentPrice;

    public String getOriginalPrice() {
        return OriginalPrice;
    }

    public String getCurrentPrice() {
        return CurrentPrice;
    }
}
