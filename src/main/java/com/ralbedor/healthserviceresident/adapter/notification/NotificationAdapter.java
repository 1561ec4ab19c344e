/*
 * Builds the notification list adapter over a list of messages and registers two row delegates.
 * The adapter uses them to choose a plain or a detail layout for each message.
 */
package com.ralbedor.healthserviceresident.adapter.notification;

import android.content.Context;

import com.ralbedor.healthserviceresident.recyclerviewbaseadapter.MultiItemTypeAdapter;
import com.ralbedor.healthserviceresident.vo.NotificationMessage;

import java.util.List;
import java.util.Map;

public class NotificationAdapter extends MultiItemTypeAdapter<NotificationMessage<Map<String, Object>>> {
    public NotificationAdapter(Context context, List<NotificationMessage<Map<String, Object>>> datas) {
        super(context, datas);
        // The two delegates test the same ToolsUtils.isShowDetailNotification result with opposite
        // outcomes, so exactly one of them claims each message.
        addItemViewDelegate(new NotificationNorItemDelegate());
        addItemViewDelegate(new NotificationVisitItemDelegate());
    }
}
