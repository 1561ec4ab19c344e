/*
 * Plain holder for one stored notification row. id is a boxed Long so it can stay null until
 * MyNotificationManager.insert sets it from the new row id; read is the only other mutable field.
 */
package com.ralbedor.healthserviceresident.po;

/**
 * 本地保存的一条通知。content 是 NotificationMessage 的 JSON；tag 为 0 表示系统通知；time 为毫秒
 */
public class MyNotification {
    private Long id;
    private String content;
    /**
     * MyNotificationManager counts unread rows with tag 0 for its unread broadcast.
     */
    private int tag;
    /**
     * Sort key for paging, newest first, with ties broken by id.
     */
    private long time;
    private boolean read;

    public MyNotification(Long id, String content, int tag, long time, boolean read) {
        this.id = id;
        this.content = content;
        this.tag = tag;
        this.time = time;
        this.read = read;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public int getTag() {
        return tag;
    }

    public long getTime() {
        return time;
    }

    public boolean getRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
