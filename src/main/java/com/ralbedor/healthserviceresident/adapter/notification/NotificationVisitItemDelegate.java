/*
 * Detail notification row: it claims messages whose type ToolsUtils.isShowDetailNotification
 * accepts. It shows the text, the fixed prompt "查看详情" (view details) and a formatted time. It also
 * sets the level icon and the message-dependent colours.
 */
package com.ralbedor.healthserviceresident.adapter.notification;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.recyclerviewbaseadapter.ItemViewDelegate;
import com.ralbedor.healthserviceresident.recyclerviewbaseadapter.ViewHolder;
import com.ralbedor.healthserviceresident.utils.ToolsUtils;
import com.ralbedor.healthserviceresident.vo.NotificationMessage;
import com.netease.nim.uikit.common.util.sys.TimeUtil;

import java.util.Map;

public class NotificationVisitItemDelegate implements ItemViewDelegate<NotificationMessage<Map<String, Object>>> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.listitem_notification_detail;
    }

    @Override
    public boolean isForViewType(NotificationMessage<Map<String, Object>> item, int position) {
        String type = item.getType();
        return ToolsUtils.isShowDetailNotification(type);
    }

    @Override
    public void convert(ViewHolder holder, NotificationMessage<Map<String, Object>> data, int position) {
        holder.setText(R.id.tv_msg, data.getText());
        // The label is constant and does not depend on the message.
        holder.setText(R.id.tv_type, "查看详情");
        // The time is read from the wrapped notification, as in the plain row.
        holder.setText(R.id.tv_time, TimeUtil.getTimeShowString(data.getNotification().getTime(), true));

        ToolsUtils.setLevelIcon(holder, data);
        // Only this row type applies foreground and background styling, which is one visual
        // difference from the plain notification layout.
        ToolsUtils.setForegroundAndBackground(holder, data);
    }
}
