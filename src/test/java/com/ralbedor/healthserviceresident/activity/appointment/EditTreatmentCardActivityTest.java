/*
 * Exercises the card form opened for result by EditTreatmentCardActivity.startForResult. It runs
 * in add mode when given no card and in edit mode when given a stored one. After each save or
 * delete, saved() reads back the first card stored for HOSPITAL in TmCardManager, so these tests
 * expect at most one card there. Field checks work by saving while one field after another is
 * still wrong and reading the toast.
 */
package com.ralbedor.healthserviceresident.activity.appointment;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.comm.UserSession;
import com.ralbedor.healthserviceresident.po.tmcard.TmCard;
import com.ralbedor.healthserviceresident.utils.TmCardManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class EditTreatmentCardActivityTest extends Screens {

    private static EditTreatmentCardActivity openCard(TmCard card) {
        // A null card opens the form in add mode. Request code 1 and HOSPITAL are passed on, and
        // HOSPITAL is the key the cards are stored under.
        return open(startedBy(host -> EditTreatmentCardActivity.startForResult(host, card, 1, HOSPITAL)));
    }

    private static TmCard saved() {
        return TmCardManager.getInstance().getTmCards(HOSPITAL).get(0);
    }

    /**
     * Resets toasts first so that the awaited text comes from this save and not from an earlier
     * one.
     */
    private static void saveExpecting(EditTreatmentCardActivity a, String toast) {
        ShadowToast.reset();
        click(a, R.id.tv_save);
        assertEquals(toast, awaitToast());
    }

    @Test
    public void addsACardFilledWithTheUsersDetails() {
        signIn(RESIDENT);
        EditTreatmentCardActivity a = openCard(null);
        assertEquals("添加就诊卡", text(a, R.id.toolbar_title));
        // Add mode fills the name and mobile fields from the signed-in RESIDENT's details.
        assertEquals("张三", text(a, R.id.et_people_name));
        assertEquals(RESIDENT, text(a, R.id.et_mobile));
        click(a, R.id.rlty_cardType);
        clickPopup("自费卡");
        type(a, R.id.et_treat_card, "ZF100");
        click(a, R.id.rlty_set_default);
        click(a, R.id.tv_save);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // Type 0 is the card type picked in the popup; the no-card entry is type 2, the same
        // mapping saveCard uses.
        assertEquals(0, saved().getType());
        assertEquals("ZF100", saved().getTreatmentCard());
        assertTrue(saved().isDefualt());
    }

    @Test
    public void checksEachFieldInTurnAndANoCardEntryNeedsNoNumber() {
        // Clearing the user info leaves the form empty, so the first save fails on the name.
        UserSession.getInstance().setUserInfo(null);
        EditTreatmentCardActivity a = openCard(null);
        saveExpecting(a, "就诊人姓名不能为空");
        type(a, R.id.et_people_name, "李四");
        saveExpecting(a, "就诊人身份证号码不能为空");
        // This id number and the one on the next line differ only in the final check digit, so the
        // format check covers the checksum and not just the length.
        type(a, R.id.et_id_card, "110101199003074478");
        saveExpecting(a, "就诊人身份证号码格式不正确");
        type(a, R.id.et_id_card, "110101199003074477");
        // Seven digits fail the mobile check, which wants eleven.
        type(a, R.id.et_mobile, "1390000");
        saveExpecting(a, "请输入11位有效手机号码");
        type(a, R.id.et_mobile, "13900000001");
        saveExpecting(a, "就诊的卡号不能为空");
        type(a, R.id.et_treat_card, "YB1");
        // Choosing the no-card type hides the number row, and the number typed before it is not
        // saved.
        click(a, R.id.rlty_cardType);
        clickPopup("无就诊卡");
        assertEquals(View.GONE, a.findViewById(R.id.llty_cardNO).getVisibility());
        click(a, R.id.tv_save);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(2, saved().getType());
        assertNull(saved().getTreatmentCard());
    }

    @Test
    public void editsOrDeletesACardButNotItsType() {
        saveCard("20240101080000", "ZF9", false);
        EditTreatmentCardActivity a = openCard(saved());
        assertEquals("自费卡", text(a, R.id.tv_cardType));
        click(a, R.id.rlty_cardType);
        assertEquals("卡类型不可修改!", awaitToast());
        type(a, R.id.et_id_card, "110101199003074477");
        type(a, R.id.et_mobile, "13900000002");
        click(a, R.id.tv_save);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("13900000002", saved().getMobile());
        // The treatment id given by saveCard is kept across the edit.
        assertEquals("20240101080000", saved().getTreatmentId());

        a = openCard(saved());
        click(a, R.id.btn_delete);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您确认删除此就诊卡信息吗？", text(dialog, R.id.tv_tip));
        // Cancelling the confirm dialog keeps the card, and leaving with back then reports
        // RESULT_CANCELED.
        dialog.findViewById(R.id.btn_cancel).performClick();
        a.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        a = openCard(saved());
        click(a, R.id.btn_delete);
        // Confirming deletes the card, returns RESULT_OK and leaves no card for HOSPITAL.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(TmCardManager.getInstance().getTmCards(HOSPITAL).isEmpty());
    }
}
