/*
 * Plain notification row: it claims every message whose type ToolsUtils.isShowDetailNotification
 * rejects. It then shows the message text, a formatted time and a level icon. It is paired with
 * the detail delegate, whose test is the exact negation.
 */
package com.ralbedor.healthserviceresident.adapter.notification;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.recyclerviewbaseadapter.ItemViewDelegate;
import com.ralbedor.healthserviceresident.recyclerviewbaseadapter.ViewHolder;
import com.ralbedor.healthserviceresident.utils.ToolsUtils;
import com.ralbedor.healthserviceresident.vo.NotificationMessage;
import com.netease.nim.uikit.common.util.sys.TimeUtil;

import java.util.Map;

/**
 * Description 通知视图
 */
public class NotificationNorItemDelegate implements ItemViewDelegate<NotificationMessage<Map<String, Object>>> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.listitem_notification_nor;
    }

    /**
     * If this condition and the detail delegate's condition ever stopped being complements, a
     * message could match both delegates or neither.
     */
    @Override
    public boolean isForViewType(NotificationMessage<Map<String, Object>> item, int position) {
        String type = item.getType();
        return !ToolsUtils.isShowDetailNotification(type);
    }

    @Override
    public void convert(ViewHolder holder, NotificationMessage<Map<String, Object>> data, int position) {
        holder.setText(R.id.tv_msg, data.getText());
        // The time comes from the wrapped notification object, not from the message itself, so
        // getNotification() must be non-null here.
        holder.setText(R.id.tv_time, TimeUtil.getTimeShowString(data.getNotification().getTime(), true));
        // Shares the icon logic with the detail row through ToolsUtils, keeping both layouts
        // consistent.
        ToolsUtils.setLevelIcon(holder, data);
    }
}
