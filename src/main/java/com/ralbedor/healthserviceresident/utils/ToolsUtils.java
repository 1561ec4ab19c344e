/*
 * Helpers for notification list rows and for sizing a ListView. A notification type decides two
 * things. An exact match against DETAIL_TYPES decides whether a detail page exists. A suffix test
 * in isWarning decides warning styling; setLevelIcon and setForegroundAndBackground both use it,
 * so the icon and the colours stay consistent.
 */
package com.ralbedor.healthserviceresident.utils;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.recyclerviewbaseadapter.ViewHolder;
import com.ralbedor.healthserviceresident.vo.NotificationMessage;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 列表与通知行的辅助方法
 */
public class ToolsUtils {
    /**
     * 点击后有详情页可看的通知类型
     */
    private static final List<String> DETAIL_TYPES = Arrays.asList(
            "notify_sys_fv_info", "notify_sys_in_family", "notify_sys_bp_abnormal", "notify_sys_bs_abnormal",
            "notify_sys_temp_abnormal", "notify_sys_heart_abnormal", "notify_sys_transfer_treatment",
            "notify_sys_transfer_check", "notify_sys_health_evaluation");

    public static boolean isShowDetailNotification(String type) {
        // Exact, case-sensitive match; null and unknown types return false.
        return DETAIL_TYPES.contains(type);
    }

    /**
     * 异常类通知（*_abnormal、*_h、*_l）显示警示图标
     */
    public static void setLevelIcon(ViewHolder holder, NotificationMessage<Map<String, Object>> msg) {
        holder.setVisibleOrGone(R.id.iv_level, isWarning(msg.getType()));
    }

    /**
     * 异常类通知的"查看详情"用红底白字，其余用主色文字
     */
    public static void setForegroundAndBackground(ViewHolder holder, NotificationMessage<Map<String, Object>> msg) {
        TextView tvType = holder.getView(R.id.tv_type);
        Resources res = tvType.getResources();
        if (isWarning(msg.getType())) {
            tvType.setTextColor(res.getColor(R.color.white));
            tvType.setBackgroundColor(res.getColor(R.color.color_red_e64240));
        } else {
            tvType.setTextColor(res.getColor(R.color.colorPrimary));
            tvType.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    private static boolean isWarning(String type) {
        // Suffix test: "notify_sys_bp_abnormal" and "x_h" count as warnings, "notify_sys_fv_info"
        // does not, and null never does.
        return type != null && (type.endsWith("_abnormal") || type.endsWith("_h") || type.endsWith("_l"));
    }

    /**
     * 嵌在 ScrollView 中的 ListView 按全部行的高度展开
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built with a null convertView, and measure(0, 0) passes unspecified
            // specs, so every row reports its natural height.
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: 3 rows of 40 px with 2 px dividers give 120 + 2 * 2 =
        // 124, and an empty adapter gives 0.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }
}
