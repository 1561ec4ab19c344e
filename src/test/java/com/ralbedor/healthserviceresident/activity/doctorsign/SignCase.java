package com.ralbedor.healthserviceresident.activity.doctorsign;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cq.mandala.healthserviceresident.R;
import com.google.gson.Gson;
import com.ralbedor.healthserviceresident.AppTest;
import com.ralbedor.healthserviceresident.vo.yuanyousign.SignServiceGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the signing screens' tests: start a screen as its caller does, read rows and popups. */
public abstract class SignCase extends AppTest {

    /** Opens flow A's sign service screen for team g1 as the team's introduction does, once its items are shown. */
    static SignServiceActivity signService() {
        SignServiceActivity a = open(startedBy(host -> SignServiceActivity.startActivity(host, "a1", "g1", "解放碑家庭医生一队", "解放碑社区卫生服务中心")));
        waitUntil(() -> ((ListView) a.findViewById(R.id.lv_signservice)).getAdapter() != null);
        return a;
    }

    /** The texts of the screen's team list, laid out. */
    static List<String> teams(Activity a) {
        View rv = a.findViewById(R.id.recyclerview_doctors_team);
        layout(rv);
        return texts(rv);
    }

    /** Clicks the view and returns the content of the popup it brings up. */
    static View popupOf(Activity a, int id) {
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(a, id);
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Flow A: all items, the first period, the agreement accepted; returns the screen after the server's answer. */
    static SignServiceActivity applyA(String mobile) {
        signIn(mobile);
        SignServiceActivity a = signService();
        click(a, R.id.cb_selectAll);
        View choices = popupOf(a, R.id.rlty_selectDate);
        clickText(choices, texts(choices).get(0));
        View agreement = popupOf(a, R.id.tv_sure);
        ShadowToast.reset();
        clickText(agreement, "同意并签约");
        awaitToast();
        return a;
    }

    /** Flow A's application history, as the "me" tab opens it, once the server has answered. */
    static SignApplyhistoryActivity history() {
        SignApplyhistoryActivity a = Robolectric.buildActivity(SignApplyhistoryActivity.class).setup().get();
        waitUntil(() -> ((ListView) a.findViewById(R.id.lv_signhistory)).getAdapter() != null
                || a.findViewById(R.id.empty_view_linear).getVisibility() == View.VISIBLE);
        return a;
    }

    /** Taps the history's row and returns the intent it starts. */
    static Intent openRow(SignApplyhistoryActivity a, int row) {
        ListView lv = a.findViewById(R.id.lv_signhistory);
        layout(lv);
        lv.performItemClick(lv.getChildAt(row), row, row);
        return awaitStarted(a);
    }

    /** Flow B's first step for team g1, once the team's service bags are shown. */
    static SignInformationActivity signInformation(String mobile) {
        signIn(mobile);
        SignServiceGroup g1 = new Gson().fromJson("{Id:'g1',Name:'解放碑家庭医生一队',LeaderId:'doc-0001',LeaderName:'王建国',HospitalId:'org1'}",
                SignServiceGroup.class);
        SignInformationActivity a = open(startedBy(h -> SignInformationActivity.startActivity(h, g1)));
        waitUntil(() -> ((RecyclerView) a.findViewById(R.id.recyclerview_sign_info)).getAdapter().getItemCount() > 0);
        return a;
    }

    /** Taps the sign date and takes the date at the index of the offered ones. */
    static void pickDate(SignInformationActivity a, int index) {
        popupOf(a, R.id.ll_sign_date);
        pick(index);
    }

    /** Flow B up to the confirmation: both bags, the date after tomorrow; returns the intent of the confirmation screen. */
    static Intent confirmation(String mobile) {
        SignInformationActivity a = signInformation(mobile);
        click(a, R.id.cb_selectAll);
        pickDate(a, 2);
        click(a, R.id.tv_sure);
        return awaitStarted(a);
    }

    /** Clicks the index-th row of the list. */
    static void clickRow(ViewGroup list, int index) {
        layout(list);
        list.getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the search box (away from its magnifier) and types the text. */
    static void search(Activity a, String text) {
        EditText et = a.findViewById(R.id.et_searchText);
        long t = SystemClock.uptimeMillis();
        et.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 10, 0));
        et.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 300, 10, 0));
        et.setText(text);
    }
}
