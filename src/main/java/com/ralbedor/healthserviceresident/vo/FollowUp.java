/*
 * Write-only payload of an Id, a list of integer Rate values, Content and Detials. With no
 * getters, these can be read back only by reflection.
 */
package com.ralbedor.healthserviceresident.vo;

import java.util.List;

public class FollowUp {
    private String Id;
    private List<Integer> Rate;
    private String Content;
    private String Detials;

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setRate(List<Integer> Rate) {
        this.Rate = Rate;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public void setDetials(String Detials) {
        this.Detials = Detials;
    }
}
