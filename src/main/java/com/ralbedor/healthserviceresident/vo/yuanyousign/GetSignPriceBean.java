/*
 * Request data for a sign price query. The ID card, leader and group id have setters but no
 * getters, and the chosen service bag and item lists are the only values that can be read back.
 */
package com.ralbedor.healthserviceresident.vo.yuanyousign;

import java.util.List;

public class GetSignPriceBean {
    private String IdCard;
    private String LeaderId;
    private String GroupId;
    /**
     * Both lists are stored as passed rather than copied, so later changes the caller makes to
     * them show here.
     */
    private List<String> ServiceBags;
    private List<String> ServiceItems;

    public void setIdCard(String IdCard) {
        this.IdCard = IdCard;
    }

    public void setLeaderId(String LeaderId) {
        this.LeaderId = LeaderId;
    }

    public void setGroupId(String GroupId) {
        this.GroupId = GroupId;
    }

    public List<String> getServiceBags() {
        return ServiceBags;
    }

    public void setServiceBags(List<String> ServiceBags) {
        this.ServiceBags = ServiceBags;
    }

    public List<String> getServiceItems() {
        return ServiceItems;
    }

    public void setServiceItems(List<String> ServiceItems) {
        this.ServiceItems = ServiceItems;
    }
}
