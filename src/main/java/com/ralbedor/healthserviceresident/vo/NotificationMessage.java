/*
 * Generic message holding type, text and a params payload of type T, filled by reflection. A
 * MyNotification is attached afterwards through setNotification.
 */
package com.ralbedor.healthserviceresident.vo;

import com.ralbedor.healthserviceresident.po.MyNotification;

public class NotificationMessage<T> {
    private String type;
    private String text;
    private T params;
    /**
     * The transient modifier keeps this out of Java serialization, so a freshly deserialized
     * message reads null here.
     */
    private transient MyNotification notification;

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public T getParams() {
        return params;
    }

    public MyNotification getNotification() {
        return notification;
    }

    public void setNotification(MyNotification notification) {
        this.notification = notification;
    }
}
