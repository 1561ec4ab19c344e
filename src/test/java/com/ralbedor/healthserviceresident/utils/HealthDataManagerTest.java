package com.ralbedor.healthserviceresident.utils;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hacker.okhttputil.OkHttpUtils;
import com.hacker.okhttputil.request.RequestCall;
import com.ralbedor.healthserviceresident.AppTest;
import com.ralbedor.healthserviceresident.comm.Contants;
import com.ralbedor.healthserviceresident.http.JsonCallBack;
import com.ralbedor.healthserviceresident.http.RequestEntity;
import com.ralbedor.healthserviceresident.http.ResponseEntity;
import com.ralbedor.healthserviceresident.vo.BSData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HealthDataManagerTest extends AppTest {

    /** A blood sugar reading the resident uploaded, as the newest-readings list returns it. */
    private static BSData uploadedReading() {
        RequestEntity<Object> upload = new RequestEntity<>();
        upload.setReqData(Collections.singletonMap("BS", 5.6));
        final BSData[] newest = new BSData[1];
        OkHttpUtils.postString().url(Contants.APIURL.POST_DATAS_UPLOADBS.getUrl()).headers(upload.getHeader())
                .content(upload.getBody()).build().execute(new JsonCallBack<ResponseEntity<String>>() {
                    @Override
                    public void onError(Call call, Exception e, RequestCall requestCall) {
                    }

                    @Override
                    public void onResponse(ResponseEntity<String> data, RequestCall requestCall) {
                        OkHttpUtils.get().url(Contants.APIURL.GET_DATAS_LISTNEWESTBSS.getUrl().replace("{Count}", "1"))
                                .headers(upload.getHeader()).build().execute(new JsonCallBack<ResponseEntity<ArrayList<BSData>>>() {
                                    @Override
                                    public void onError(Call call, Exception e, RequestCall requestCall) {
                                    }

                                    @Override
                                    public void onResponse(ResponseEntity<ArrayList<BSData>> list, RequestCall requestCall) {
                                        newest[0] = list.getRstData().get(0);
                                    }
                                });
                    }
                });
        waitUntil(() -> newest[0] != null);
        return newest[0];
    }

    /** Picks the option at index in the bottom picker and confirms it. */
    private static void pick(int index) {
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup content = (ViewGroup) picker.getContentView();
        ((NumberPicker) ((ViewGroup) content.getChildAt(1)).getChildAt(0)).setValue(index);
        ((ViewGroup) content.getChildAt(0)).getChildAt(2).performClick();
    }

    @Test
    public void changesTheTestPeriodOfAReading() {
        signIn(RESIDENT);
        BSData reading = uploadedReading();
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        TextView span = new TextView(a);
        span.setText("随机");
        final Boolean[] result = new Boolean[1];
        HealthDataManager.getInstance().showSugarPickerPopWindow(a, span, reading, ok -> result[0] = ok);
        pick(1);
        waitUntil(() -> result[0] != null);
        assertEquals(true, result[0]);
        assertEquals("空腹", span.getText().toString());
    }

    @Test
    public void aRejectedChangeKeepsThePeriodAndShowsTheServersMessage() {
        signIn(RESIDENT);
        BSData unknown = new BSData();
        unknown.setSubmitTime("2000-01-01 00:00:00");
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        TextView span = new TextView(a);
        span.setText("随机");
        final Boolean[] result = new Boolean[1];
        HealthDataManager.getInstance().showSugarPickerPopWindow(a, span, unknown, ok -> result[0] = ok);
        pick(2);
        assertEquals("记录不存在", awaitToast());
        assertEquals(false, result[0]);
        assertEquals("随机", span.getText().toString());
    }
}
