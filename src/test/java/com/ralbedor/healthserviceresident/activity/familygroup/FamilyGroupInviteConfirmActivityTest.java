/*
 * Tests the screen where an invited user answers a family invitation. Each test creates its own
 * inviter and invitee through the server API, stores a notification and opens the screen with the
 * extras that a notification list passes. It then checks the toast, whether the screen closes,
 * whether the notification is gone and how many families the invitee is in.
 */
package com.ralbedor.healthserviceresident.activity.familygroup;

import android.content.Intent;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.activity.appointment.Screens;
import com.ralbedor.healthserviceresident.notification.MyNotificationManager;
import com.ralbedor.healthserviceresident.po.MyNotification;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

public class FamilyGroupInviteConfirmActivityTest extends Screens {
    /**
     * Set by invitation, so each test looks for its own notification.
     */
    private MyNotification notification;

    /** The inviter makes a family and invites the invitee, who signs in; the intent is the one the notification list builds. */
    private Intent invitation(String inviter, String invitee) throws Exception {
        signIn(inviter);
        // The inviter creates the family. Inviting into it returns the invitation id as a plain
        // string, which the screen receives as the f_id extra.
        String fid = post("/api/Family/CreateFamily?f_name=幸福一家", "null").getAsJsonObject().get("F_ID").getAsString();
        String fiId = post("/api/Family/InviteOne?f_id=" + fid + "&mobile=" + invitee + "&name=王五", "null").getAsString();
        // Calls after this point run as the invitee, including the later family counts.
        signIn(invitee);
        notification = new MyNotification(null, "{}", 0, System.currentTimeMillis(), false);
        MyNotificationManager.getInstance().insert(notification);
        return new Intent(RuntimeEnvironment.getApplication(), FamilyGroupInviteConfirmActivity.class).putExtra("f_id", fiId)
                .putExtra("u_name", "李四").putExtra("f_name", "幸福一家").putExtra("extra_key_my_notification_id", notification.getId());
    }

    private boolean notificationKept() {
        // Reads up to 100 notifications and looks for this test's id. False means the screen
        // deleted it.
        return MyNotificationManager.getInstance().queryNotifications(0, 100).stream().anyMatch(n -> n.getId().equals(notification.getId()));
    }

    private static int families() throws Exception {
        // Counts the families of whoever is signed in, here the invitee.
        return post("/api/Family/LoadFamilies", "null").getAsJsonArray().size();
    }

    @Test
    public void acceptingAfterTheConsentJoinsTheFamily() throws Exception {
        FamilyGroupInviteConfirmActivity a = open(invitation("13911130001", "13911130002"));
        assertEquals("用户 李四 邀请你加入家庭组 幸福一家 中，家庭组成员之间，可以相互查看健康档案、健康数据，是否接受邀请？", text(a, R.id.tv_message_warn));
        click(a, R.id.btn_accept);
        // Accepting first asks for consent in a popup, and only its 接受 joins the family.
        clickPopup("接受");
        assertEquals("加入成功", awaitToast());
        assertTrue(a.isFinishing());
        assertFalse(notificationKept());
        assertEquals(1, families());
    }

    @Test
    public void cancellingTheConsentClosesWithoutJoining() throws Exception {
        FamilyGroupInviteConfirmActivity a = open(invitation("13911130003", "13911130004"));
        click(a, R.id.btn_accept);
        // Cancelling the consent still closes the screen and drops the notification, but joins
        // nothing.
        clickPopup("取消");
        assertTrue(a.isFinishing());
        assertFalse(notificationKept());
        assertEquals(0, families());
    }

    @Test
    public void refusingAnswersOnceAndASecondAnswerShowsTheServersMessage() throws Exception {
        Intent intent = invitation("13911130005", "13911130006");
        FamilyGroupInviteConfirmActivity a = open(intent);
        click(a, R.id.btn_refuse);
        assertEquals("拒绝成功", awaitToast());
        assertTrue(a.isFinishing());
        assertFalse(notificationKept());
        // The same intent, opened again, answers an invitation that was already refused. The
        // server's message is shown and the screen stays open.
        FamilyGroupInviteConfirmActivity again = open(intent);
        // Cleared so that the first refusal's toast is not read again.
        ShadowToast.reset();
        click(again, R.id.btn_refuse);
        assertEquals("该邀请已处理", awaitToast());
        assertFalse(again.isFinishing());
        assertEquals(0, families());
    }
}
