/*
 * Process-wide singleton with two roles. The first is editing a blood-sugar record's test span. A
 * bottom popup picker sends the chosen value in a POST. On success the new value is written into
 * the given TextView, and the result is reported to an optional callback. The second role is a set
 * of six observer registries: family-member change, blood pressure, blood sugar, temperature,
 * noise data and load-more. Each registry is a list created on first add, with add, remove and
 * notify methods. A notify call runs every registered callback on the caller's thread, in
 * registration order. No locking is shown, so registration and notification are meant to happen on
 * one thread.
 */
package com.ralbedor.healthserviceresident.utils;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;

import com.cq.mandala.healthserviceresident.R;
import com.hacker.okhttputil.OkHttpUtils;
import com.hacker.okhttputil.builder.PostStringBuilder;
import com.hacker.okhttputil.request.RequestCall;
import com.ralbedor.healthserviceresident.comm.Contants;
import com.ralbedor.healthserviceresident.http.JsonCallBack;
import com.ralbedor.healthserviceresident.http.RequestEntity;
import com.ralbedor.healthserviceresident.http.ResponseEntity;
import com.ralbedor.healthserviceresident.vo.BPData;
import com.ralbedor.healthserviceresident.vo.BSData;
import com.ralbedor.healthserviceresident.vo.NoiseData;
import com.ralbedor.healthserviceresident.vo.TPData;
import com.ralbedor.healthserviceresident.widget.popwindow.SingleTextViewPicker;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 健康数据管理类
 */
public class HealthDataManager {
    /**
     * TAG is not read anywhere in the code shown here.
     */
    private static final String TAG = HealthDataManager.class.getSimpleName();

    private HealthDataManager() {

    }

    /**
     * Created eagerly when the class loads, and the private constructor keeps this the only
     * instance.
     */
    private static HealthDataManager instance = new HealthDataManager();

    public static HealthDataManager getInstance() {
        return instance;
    }

    /**
     * 修改时间段对话框
     *
     * @param mContext
     * @param tv_timeSpan
     * @param bsData
     * @param modifyTestSpanCallback
     */
    public void showSugarPickerPopWindow(Activity mContext, final TextView tv_timeSpan, final BSData bsData, final ModifyTestSpanCallback modifyTestSpanCallback) {
        // The picker offers exactly three options from string resources, in a fixed order, and the
        // chosen text is sent as the test span.
        ArrayList<String> datas = new ArrayList<>();
        datas.add(mContext.getString(R.string.random));
        datas.add(mContext.getString(R.string.limosis));
        datas.add(mContext.getString(R.string.two_hours_after_meal));
        // The TextView's current text, converted to a String by concatenating "", is passed to the
        // picker alongside the options.
        final SingleTextViewPicker picker = new SingleTextViewPicker(mContext, datas, tv_timeSpan.getText() + "");
        picker.setMbuttonClickInterface(new SingleTextViewPicker.buttonClickInterface() {
            @Override
            public void submitClick(String data) {
                // The picker closes as soon as the request starts, without waiting for the server.
                // The outcome arrives later through modifyTestSpanCallback.
                updateSugarTestSpan(tv_timeSpan, data, bsData, modifyTestSpanCallback);
                picker.dismiss();
            }
        });
        // The popup is anchored to the activity's decor view at the bottom, with zero x and y
        // offsets.
        picker.showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM,
                0, 0);
    }

    /**
     * Public, so callers can change the span without the picker. bsData is read only for its
     * submit time.
     */
    public void updateSugarTestSpan(final TextView tv_timeSpan, final String testSpan, BSData bsData, final ModifyTestSpanCallback modifyTestSpanCallback) {
        RequestEntity<String> requestEntity = new RequestEntity<>();
        String url = Contants.APIURL.POST_DATAS_CHANGEBSTESTSPAN.getUrl();
        // Both values travel in the query string, joined by plain concatenation. A submit time of
        // 1500 and a span of "X" give "?submitTime=1500&testspan=X" appended to the URL.
        url = url + "?submitTime=" + bsData.getSubmitTime() + "&testspan=" + testSpan;
        OkHttpUtils.postString()
                .url(url)
                .headers(requestEntity.getHeader())
                .content("")
                .build()
                .execute(new JsonCallBack<ResponseEntity<String>>() {
                    @Override
                    public void onError(Call call, Exception e, RequestCall requestCall) {
                        ToastUtil.showLongToast("服务器繁忙，请稍后尝试。");
                        // The callback is optional. Each branch checks it for null before
                        // reporting false.
                        if (modifyTestSpanCallback != null) {
                            modifyTestSpanCallback.callback(false);
                        }
                    }

                    @Override
                    public void onResponse(ResponseEntity<String> data, RequestCall requestCall) {
                        if (data.isOK()) {
                            // The TextView changes only after an OK response, so on any failure it
                            // keeps the old span.
                            tv_timeSpan.setText(testSpan);
                            if (modifyTestSpanCallback != null) {
                                modifyTestSpanCallback.callback(true);
                            }
                        } else {
                            ToastUtil.showLongToast(data.getErrorMsg());
                            if (modifyTestSpanCallback != null) {
                                modifyTestSpanCallback.callback(false);
                            }
                        }
                    }
                });
    }


    public interface ModifyTestSpanCallback {
        void callback(boolean isSuccess);
    }


    /**
     * The list stays null until the first registration, which is why every notify and remove
     * method checks it for null.
     */
    private List<ChangeFamilyMemberCallback> changeFamilyMemberCallbackList = null;

    public void notifyChangeFamilyMember(String u_id, String f_id, String name) {
        if (changeFamilyMemberCallbackList != null) {
            // The loop uses ArrayList's fail-fast iterator, so a callback must not add or remove
            // listeners from this same list while the notification is running.
            for (ChangeFamilyMemberCallback cb : changeFamilyMemberCallbackList) {
                cb.resMemberInfo(u_id, f_id, name);
            }
        }
    }

    public void addChangeFamilyMemberCallback(ChangeFamilyMemberCallback cb) {
        if (changeFamilyMemberCallbackList == null) {
            changeFamilyMemberCallbackList = new ArrayList<>();
        }
        // No duplicate check is made, so a callback added twice is called twice on each notify and
        // needs two removes.
        changeFamilyMemberCallbackList.add(cb);
    }

    public boolean removeChangeFamilyMemberCallback(ChangeFamilyMemberCallback cb) {
        // Returns false when nothing was ever registered or cb is not in the list. Otherwise the
        // first equal entry is removed.
        return changeFamilyMemberCallbackList != null ? changeFamilyMemberCallbackList.remove(cb) : false;
    }

    public interface ChangeFamilyMemberCallback {
        void resMemberInfo(String u_id, String f_id, String name);
    }


    private List<BloodPressureInfoCallback> bloodPressureInfoCallbackList = null;

    /**
     * The same pattern as the family-member registry. The list and the formatted date string are
     * handed unchanged to each blood-pressure listener.
     */
    public void notifyBloodPressureInfo(List<BPData> list_Datas, String dateFormatterTo) {
        if (bloodPressureInfoCallbackList != null) {
            for (BloodPressureInfoCallback cb : bloodPressureInfoCallbackList) {
                cb.resBPInfo(list_Datas, dateFormatterTo);
            }
        }
    }

    public void addBloodPressureInfoCallback(BloodPressureInfoCallback cb) {
        if (bloodPressureInfoCallbackList == null) {
            bloodPressureInfoCallbackList = new ArrayList<>();
        }
        bloodPressureInfoCallbackList.add(cb);
    }

    public boolean removeBloodPressureInfoCallback(BloodPressureInfoCallback cb) {
        return bloodPressureInfoCallbackList != null ? bloodPressureInfoCallbackList.remove(cb) : false;
    }

    public interface BloodPressureInfoCallback {
        void resBPInfo(List<BPData> list_Datas, String dateFormatterTo);
    }


    private List<BloodSugarInfoCallback> bloodSugarInfoCallbackList = null;

    /**
     * Blood-sugar readings go out to registered listeners exactly as received, with no copying or
     * filtering.
     */
    public void notifyBloodSugarInfo(List<BSData> list_Datas, String dateFormatterTo) {
        if (bloodSugarInfoCallbackList != null) {
            for (BloodSugarInfoCallback cb : bloodSugarInfoCallbackList) {
                cb.resBSInfo(list_Datas, dateFormatterTo);
            }
        }
    }

    public void addBloodSugarInfoCallback(BloodSugarInfoCallback cb) {
        if (bloodSugarInfoCallbackList == null) {
            bloodSugarInfoCallbackList = new ArrayList<>();
        }
        bloodSugarInfoCallbackList.add(cb);
    }

    public boolean removeBloodSugarInfoCallback(BloodSugarInfoCallback cb) {
        return bloodSugarInfoCallbackList != null ? bloodSugarInfoCallbackList.remove(cb) : false;
    }

    public interface BloodSugarInfoCallback {
        void resBSInfo(List<BSData> list_Datas, String dateFormatterTo);
    }


    private List<TemperatureInfoCallback> temperatureInfoCallbackList = null;

    /**
     * Temperature listeners receive the same list instance that the caller passed in.
     */
    public void notifyTemperatureInfo(List<TPData> list_Datas, String dateFormatterTo) {
        if (temperatureInfoCallbackList != null) {
            for (TemperatureInfoCallback cb : temperatureInfoCallbackList) {
                cb.resTPInfo(list_Datas, dateFormatterTo);
            }
        }
    }

    public void addTemperatureInfoCallback(TemperatureInfoCallback cb) {
        if (temperatureInfoCallbackList == null) {
            temperatureInfoCallbackList = new ArrayList<>();
        }
        temperatureInfoCallbackList.add(cb);
    }

    public boolean removeTemperatureInfoCallback(TemperatureInfoCallback cb) {
        return temperatureInfoCallbackList != null ? temperatureInfoCallbackList.remove(cb) : false;
    }

    public interface TemperatureInfoCallback {
        void resTPInfo(List<TPData> list_Datas, String dateFormatterTo);
    }


    private List<HeartSpectrumInfoCallback> heartSpectrumInfoCallbackList = null;

    /**
     * Heart-spectrum listeners receive NoiseData lists through resNoiseInfo.
     */
    public void notifyHeartSpectrumInfo(List<NoiseData> list_Datas, String dateFormatterTo) {
        if (heartSpectrumInfoCallbackList != null) {
            for (HeartSpectrumInfoCallback cb : heartSpectrumInfoCallbackList) {
                cb.resNoiseInfo(list_Datas, dateFormatterTo);
            }
        }
    }

    public void addHeartSpectrumInfoCallback(HeartSpectrumInfoCallback cb) {
        if (heartSpectrumInfoCallbackList == null) {
            heartSpectrumInfoCallbackList = new ArrayList<>();
        }
        heartSpectrumInfoCallbackList.add(cb);
    }

    public boolean removeHeartSpectrumInfoCallback(HeartSpectrumInfoCallback cb) {
        return heartSpectrumInfoCallbackList != null ? heartSpectrumInfoCallbackList.remove(cb) : false;
    }

    public interface HeartSpectrumInfoCallback {
        void resNoiseInfo(List<NoiseData> list_Datas, String dateFormatterTo);
    }

    private List<LoadMoreDataCallback> loadMoreDataCallbackList = null;

    /**
     * A signal with no arguments that asks each registered listener to run callLoadMoreActivity.
     */
    public void notifyLoadMoreData() {
        if (loadMoreDataCallbackList != null) {
            for (LoadMoreDataCallback cb : loadMoreDataCallbackList) {
                cb.callLoadMoreActivity();
            }
        }
    }

    /**
     * Same lazy creation as the other registries. The list is made on the first add.
     */
    public void addLoadMoreDataCallback(LoadMoreDataCallback cb) {
        if (loadMoreDataCallbackList == null) {
            loadMoreDataCallbackList = new ArrayList<>();
        }
        loadMoreDataCallbackList.add(cb);
    }

    public boolean removeLoadMoreDataCallback(LoadMoreDataCallback cb) {
        return loadMoreDataCallbackList != null ? loadMoreDataCallbackList.remove(cb) : false;
    }

    public interface LoadMoreDataCallback {
        void callLoadMoreActivity();
    }
}
