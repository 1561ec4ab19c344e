/*
 * Serializable, read-only record of one visit: Id, Type, CreateDate, DocName, a Rated flag, a
 * Rating list of integers and RateContent.
 */
package com.ralbedor.healthserviceresident.vo;

import java.io.Serializable;
import java.util.List;

public class VisitHistoryBean implements Serializable {
    private String Id;
    private String Type;
    private String CreateDate;
    /**
     * Rated is stored apart from Rating and RateContent, so those can be null whatever the flag
     * says.
     */
    private boolean Rated;
    private List<Integer> Rating;
    private String DocName;
    private String RateContent;

    public String getId() {
        return Id;
    }

    public String getType() {
        return Type;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public boolean isRated() {
        return Rated;
    }

    /**
     * Returns the list reference itself, so callers who change it change this record.
     */
    public List<Integer> getRating() {
        return Rating;
    }

    public String getDocName() {
        return DocName;
    }

    public String getRateContent() {
        return RateContent;
    }
}
