/*
 * Single-method callback that MyNotificationManager.deleteByKey fires with the id of the row it
 * just deleted.
 */
package com.ralbedor.healthserviceresident.notification;

/**
 * 通知被删除时回调
 */
public interface MyNotificationChangeListener {
    void onDelete(Long id);
}
