/*
 * Tests the system-notification list. Notifications reach MyNotificationManager either through the
 * arrive helper or through the application's custom-notification observer, and
 * NotificationActivity shows them in a RecyclerView whose adapter is a MultiItemTypeAdapter. The
 * tests check ordering, paging, read flags, deletion and the intent each row starts. The store is
 * shared by the test and the open screen, so records inserted or deleted after the screen opens
 * change its list as well. Each record gets its timestamp from the time field, which arrive
 * advances so every record is newer than the one before.
 */
package com.ralbedor.healthserviceresident.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cq.mandala.healthserviceresident.R;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.ralbedor.healthserviceresident.AppTest;
import com.ralbedor.healthserviceresident.activity.familygroup.FamilyGroupInviteConfirmActivity;
import com.ralbedor.healthserviceresident.activity.internet_of_things_data.HealthDataManageActivity;
import com.ralbedor.healthserviceresident.activity.visit.VisitEvaluateActivity;
import com.ralbedor.healthserviceresident.notification.MyNotificationManager;
import com.ralbedor.healthserviceresident.po.MyNotification;
import com.ralbedor.healthserviceresident.recyclerviewbaseadapter.MultiItemTypeAdapter;
import com.ralbedor.healthserviceresident.vo.NotificationMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NotificationActivityTest extends AppTest {
    /**
     * Starting an hour in the past and adding 1000 ms per arrival gives every stored notification
     * a distinct, increasing timestamp, which the ordering and paging checks depend on.
     */
    private long time = System.currentTimeMillis() - 3600000;

    /** Stores a notification as the app's notification receiver does. */
    private MyNotification arrive(String type, String text, String params) {
        // A null type leaves the type key out entirely, giving for example
        // {"text":"x","params":{}}; params is pasted in raw, so callers must pass a JSON value
        // such as "{}".
        String json = "{" + (type == null ? "" : "\"type\":\"" + type + "\",") + "\"text\":\"" + text + "\",\"params\":" + params + "}";
        // time += 1000 updates the field before its value is passed, so the first arrival is
        // stamped one hour minus one second ago.
        MyNotification n = new MyNotification(null, json, 0, time += 1000, false);
        MyNotificationManager.getInstance().insert(n);
        return n;
    }

    private static NotificationActivity open() {
        return Robolectric.buildActivity(NotificationActivity.class).setup().get();
    }

    private static RecyclerView list(NotificationActivity a) {
        return a.findViewById(R.id.recyclerview);
    }

    @SuppressWarnings("unchecked")
    private static List<String> texts(NotificationActivity a) {
        List<String> texts = new ArrayList<>();
        // The adapter holds NotificationMessage items, and the unchecked cast reads each one's
        // text in display order.
        for (Object m : ((MultiItemTypeAdapter<?>) list(a).getAdapter()).getDatas()) {
            texts.add(((NotificationMessage<Map<String, Object>>) m).getText());
        }
        return texts;
    }

    @Test
    public void anInvitationSentByTheServerIsStoredAnnouncedAndOpensTheConfirmation() {
        CustomNotification sent = new CustomNotification();
        sent.setContent("{\"type\":\"notify_sys_in_family\",\"text\":\"李四邀请您加入家庭组\",\"params\":{\"FI_ID\":12345,\"Name\":\"李四\",\"F_Name\":\"幸福一家\"}}");
        sent.setTime(time);
        // The push goes through the application's own observer, so storing and posting the system
        // notification are covered together.
        MyApplication.newInstance().customNotificationObserver.onEvent(sent);
        MyNotification stored = MyNotificationManager.getInstance().queryLastestNotification();
        assertEquals(sent.getContent(), stored.getContent());
        assertFalse(stored.getRead());
        // The posted notification is looked up under id 101 in the notification manager shadow.
        Notification posted = shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(101);
        assertEquals("李四邀请您加入家庭组", shadowOf(posted).getContentText());

        // Building the list from the intent saved in the notification's PendingIntent checks that
        // tapping the status-bar entry lands on this screen.
        NotificationActivity a = open(shadowOf(posted.contentIntent).getSavedIntent());
        assertEquals(Arrays.asList("李四邀请您加入家庭组"), texts(a));
        row(list(a), 0).performClick();
        FamilyGroupInviteConfirmActivity confirm = open(shadowOf(a).getNextStartedActivity());
        assertTrue(text(confirm, R.id.tv_message_warn).startsWith("用户 李四 邀请你加入家庭组 幸福一家 中"));
    }

    @Test
    public void showsStoredNotificationsOldestFirstAndMarksThemRead() {
        arrive("notify_sys_bp_no_update", "您已三天未上传血压", "{}");
        // The untyped record is stored like the others, yet the expected list below leaves it out.
        arrive(null, "没有类型", "{}");
        arrive("notify_sys_bp_abnormal", "您的血压偏高", "{}");
        NotificationActivity a = open();
        assertEquals(a.getString(R.string.notification), text(a.getWindow().getDecorView(), R.id.toolbar_title));
        // Rows run oldest first: the first and third arrivals, in that order.
        assertEquals(Arrays.asList("您已三天未上传血压", "您的血压偏高"), texts(a));
        View plain = row(list(a), 0), detail = row(list(a), 1);
        // A no-update reminder row has no level icon, while the abnormal-reading row shows the
        // details label and the icon.
        assertEquals(View.GONE, plain.findViewById(R.id.iv_level).getVisibility());
        assertEquals("查看详情", text(detail, R.id.tv_type));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_level).getVisibility());
        List<MyNotification> stored = MyNotificationManager.getInstance().queryNotifications(0, 10);
        // Only two records remain after opening, so the untyped one is gone from the store and
        // both that remain are marked read.
        assertEquals(2, stored.size());
        assertTrue(stored.get(0).getRead() && stored.get(1).getRead());
    }

    @Test
    public void noNotificationsShowTheEmptyView() {
        NotificationActivity a = open();
        // With nothing stored, the refresh layout is hidden and the empty view shows the
        // empty-list string.
        assertEquals(View.GONE, a.findViewById(R.id.swipe_refresh_widget).getVisibility());
        assertEquals(a.getString(R.string.empty__notification), text(a.getWindow().getDecorView(), R.id.empty_view));
    }

    @Test
    public void pullingDownLoadsOlderPagesUntilNoneAreLeft() {
        // Stores 25 records with texts ending 0 to 24, each newer than the one before.
        for (int i = 0; i < 25; i++) {
            arrive("notify_sys_bp_no_update", "通知" + i, "{}");
        }
        NotificationActivity a = open();
        // The first page holds the newest 20: 25 − 20 = 5, so record 5 is at the top and record 24
        // at the bottom, oldest first.
        assertEquals(20, texts(a).size());
        assertEquals("通知5", texts(a).get(0));
        assertEquals("通知24", texts(a).get(19));
        // Pulling down loads the older records 0 to 4 above the others, giving 25 rows with record
        // 0 first.
        a.onRefresh();
        assertEquals(25, texts(a).size());
        assertEquals("通知0", texts(a).get(0));
        // A further pull finds nothing older and shows the no-more toast.
        a.onRefresh();
        assertEquals("没有更多通知了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNotificationArrivingWhileOpenIsAppendedAndRead() {
        NotificationActivity a = open();
        // The record is inserted after the screen is open, so it appears only because the screen
        // follows the store.
        MyNotification n = arrive("notify_sys_fv_info", "新的随访", "{\"FvId\":\"fv1\"}");
        assertEquals(Arrays.asList("新的随访"), texts(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.swipe_refresh_widget).getVisibility());
        // The new record is marked read both in the store and on the instance the test holds.
        assertTrue(MyNotificationManager.getInstance().queryNotifications(0, 1).get(0).getRead());
        assertTrue(n.getRead());
    }

    @Test
    public void opensTheScreenEachNotificationPointsTo() {
        MyNotification visit = arrive("notify_sys_fv_info", "请评价随访", "{\"FvId\":\"fv1\"}");
        MyNotification invite = arrive("notify_sys_in_family", "邀请您加入家庭组", "{\"FI_ID\":12345,\"Name\":\"李四\",\"F_Name\":\"幸福一家\"}");
        // The four abnormal types are stored in this order and are expected to open tabs 0 to 3 of
        // the health-data screen.
        String[] abnormal = {"notify_sys_bp_abnormal", "notify_sys_bs_abnormal", "notify_sys_temp_abnormal", "notify_sys_heart_abnormal"};
        for (String type : abnormal) {
            arrive(type, type, "{}");
        }
        NotificationActivity a = open();
        row(list(a), 0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(VisitEvaluateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("fv1", next.getStringExtra("extra_key_id"));
        // The stored record's id is passed as a long extra; the default −1 would fail the
        // comparison.
        assertEquals(visit.getId(), (Long) next.getLongExtra("extra_key_my_notification_id", -1));

        row(list(a), 1).performClick();
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(FamilyGroupInviteConfirmActivity.class.getName(), next.getComponent().getClassName());
        // FI_ID is a JSON number, 12345, but reaches the confirmation screen as the string
        // "12345".
        assertEquals("12345", next.getStringExtra(FamilyGroupInviteConfirmActivity.F_ID));
        assertEquals("李四", next.getStringExtra(FamilyGroupInviteConfirmActivity.U_NAME));
        assertEquals("幸福一家", next.getStringExtra(FamilyGroupInviteConfirmActivity.F_Name));
        assertEquals(invite.getId(), (Long) next.getLongExtra("extra_key_my_notification_id", -1));

        for (int tab = 0; tab < 4; tab++) {
            row(list(a), 2 + tab).performClick();
            next = shadowOf(a).getNextStartedActivity();
            assertEquals(HealthDataManageActivity.class.getName(), next.getComponent().getClassName());
            // The type is the assertion message, so a failure names the notification type that
            // opened the wrong tab.
            assertEquals(abnormal[tab], tab, next.getIntExtra("index", -1));
        }
    }

    @Test
    public void referralAndEvaluationNotificationsOpenTheirPagesAndBadParamsDoNothing() {
        signIn(RESIDENT);
        arrive("notify_sys_transfer_treatment", "转诊通知", "{\"Id\":\"r1\"}");
        arrive("notify_sys_transfer_check", "转诊审核结果", "{\"Id\":\"r1\"}");
        arrive("notify_sys_health_evaluation", "评估结果", "{\"standname\":\"高血压\",\"code\":\"gxy\",\"uid\":\"1\"}");
        // Here FvId is a number instead of a string, and the next record has no uid; rows 3 and 4
        // must then start nothing.
        arrive("notify_sys_fv_info", "缺少随访号", "{\"FvId\":7}");
        arrive("notify_sys_health_evaluation", "缺少用户", "{\"standname\":\"高血压\",\"code\":\"gxy\"}");
        NotificationActivity a = open();
        String[] titles = {"转诊通知", "转诊审核结果"};
        for (int i = 0; i < 2; i++) {
            row(list(a), i).performClick();
            Intent form = shadowOf(a).getNextStartedActivity();
            ElectronicReferralFormActivity f = Robolectric.buildActivity(ElectronicReferralFormActivity.class, form).setup().get();
            // The form's title equals the notification's text for both referral types.
            assertEquals(titles[i], text(f.getWindow().getDecorView(), R.id.toolbar_title));
        }
        row(list(a), 2).performClick();
        // The evaluation page is not started at once when the row is clicked, so the test waits
        // for the started intent.
        Intent page = awaitStarted(a);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("高血压", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").contains("/page/analysis/"));

        row(list(a), 3).performClick();
        row(list(a), 4).performClick();
        // Idling the main looper runs any posted work first, so a late start would still be caught
        // by the null check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void deletesANotificationByLongPressOrWhenDeletedElsewhere() {
        arrive("notify_sys_bp_no_update", "第一条", "{}");
        MyNotification second = arrive("notify_sys_bp_no_update", "第二条", "{}");
        arrive("notify_sys_bp_no_update", "第三条", "{}");
        NotificationActivity a = open();
        // Long-pressing row 2, the newest record, opens a popup whose second child is the delete
        // entry.
        row(list(a), 2).performLongClick();
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) window.getContentView()).getChildAt(1).performClick();
        assertEquals(Arrays.asList("第一条", "第二条"), texts(a));
        assertEquals(2, MyNotificationManager.getInstance().queryNotifications(0, 10).size());
        // Deleting the newest record broadcasts the new latest one, so the last broadcast carries
        // the second record's content.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals(MyNotificationManager.ACTION_LAST_SYS_NOTIFICATION, last.getAction());
        assertTrue(last.getStringExtra("content").contains("第二条"));

        // Deleting straight from the store, not through the screen, still removes the row from the
        // open list.
        MyNotificationManager.getInstance().deleteByKey(second.getId());
        assertEquals(Arrays.asList("第一条"), texts(a));
    }
}
