/*
 * Three Ruler widgets feed the values array through the handlers set in setValuesWithRulerScroll.
 * The date and time TextViews start at the current moment and change only through the picker
 * pop-ups. Saving reads those TextViews back as a yyyy-MM-dd HH:mm:00 string, builds a BPData from
 * values and posts it with OkHttpUtils. The TextViews therefore hold the only copy of the chosen
 * time, and their display formats must stay in step with the parsing done in onClick and the
 * pickers.
 */
package com.ralbedor.healthserviceresident.activity.internet_of_things_data;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cq.mandala.healthserviceresident.R;
import com.hacker.okhttputil.OkHttpUtils;
import com.hacker.okhttputil.request.RequestCall;
import com.ralbedor.healthserviceresident.activity.BaseCompatActivity;
import com.ralbedor.healthserviceresident.comm.Contants;
import com.ralbedor.healthserviceresident.http.JsonCallBack;
import com.ralbedor.healthserviceresident.http.RequestEntity;
import com.ralbedor.healthserviceresident.http.ResponseEntity;
import com.ralbedor.healthserviceresident.utils.DateUtil;
import com.ralbedor.healthserviceresident.utils.ToastUtil;
import com.ralbedor.healthserviceresident.vo.BPData;
import com.ralbedor.healthserviceresident.widget.popwindow.DatePicker;
import com.ralbedor.healthserviceresident.widget.popwindow.TimePicker;
import com.ralbedor.healthserviceresident.widget.ruler.Ruler;
import com.ralbedor.healthserviceresident.widget.ruler.RulerError;
import com.ralbedor.healthserviceresident.widget.ruler.RulerHandler;

import okhttp3.Call;

/**
 * Screen for one blood pressure reading (systolic, diastolic and an optional heart rate) with
 * date and time. A successful upload returns the BPData as "input_data" with RESULT_OK.
 */
public class InputBloodPressureActivity extends BaseCompatActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.rlty_date)
    RelativeLayout rlty_date;
    @BindView(R.id.rlty_time)
    RelativeLayout rlty_time;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.rulerHigh)
    Ruler rulerHigh;
    @BindView(R.id.rulerLow)
    Ruler rulerLow;
    @BindView(R.id.rulerHeartRate)
    Ruler rulerHeartRate;
    @BindView(R.id.tv_highvalue)
    TextView tvHighvalue;
    @BindView(R.id.tv_lowvalue)
    TextView tvLowvalue;
    @BindView(R.id.tv_heartRate)
    TextView tvHeartRate;
    @BindView(R.id.iv_addOrDelete)
    ImageView ivAddOrDelete;
    @BindView(R.id.tv_addOrDelete)
    TextView tvAddOrDelete;
    @BindView(R.id.ll_addOrDelete)
    LinearLayout llAddOrDelete;
    @BindView(R.id.ll_heartRate)
    LinearLayout llHeartRate;
    @BindView(R.id.scrollview)
    ScrollView scrollview;

    /**
     * Index 0 systolic, 1 diastolic, 2 heart rate; each is written by its ruler's handler.
     */
    private final int[] values = new int[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_blood_pressure);
        // Binding runs after setContentView so that the @BindView lookups find the inflated views.
        ButterKnife.bind(this);
        setToolBar(R.id.toolbar, true);
        tvSave.setVisibility(View.VISIBLE);
        toolbarTitle.setText(R.string.pressure_input);
        // Ruler marks are ten times the value: mark "1200" is 120.
        setValuesWithRulerScroll(rulerHigh, tvHighvalue, 0, "1200");
        // Diastolic starts at mark 800, shown as 80; heart rate starts at 750, shown as 75.
        setValuesWithRulerScroll(rulerLow, tvLowvalue, 1, "800");
        setValuesWithRulerScroll(rulerHeartRate, tvHeartRate, 2, "750");
        // Date and time start at the current moment, in the same formats that the save step
        // parses.
        tv_date.setText(DateUtil.getNowStrDate("yyyy年MM月dd日"));
        tv_time.setText(DateUtil.getNowDateHHmmString());
        // The heart rate is optional: its section starts hidden and is not uploaded while hidden.
        llAddOrDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle is based on the current visibility, so each tap flips between showing
                // and hiding the heart-rate section.
                showHeartRate(llHeartRate.getVisibility() != View.VISIBLE);
            }
        });
        // Called after the listener is set so that the section, icon and label all start together
        // in the hidden state.
        showHeartRate(false);
    }

    /**
     * Each ruler writes only its own slot of values and its own TextView, and that slot holds 0
     * until the handler first fires.
     */
    private void setValuesWithRulerScroll(Ruler ruler, final TextView tvRulerValue, final int index, String startMark) {
        ruler.setResultVisible(false);
        ruler.setShowInt(true);
        ruler.setRulerHandler(new RulerHandler() {
            @Override
            public void error(RulerError re) {
            }

            @Override
            public void markText(String text) {
                // Integer division drops the last digit, so mark 1205 gives 120; a non-numeric
                // mark throws NumberFormatException.
                values[index] = Integer.parseInt(text) / 10;
                tvRulerValue.setText(String.valueOf(values[index]));
            }
        });
        // startMark uses the ruler's tenfold scale, so it is ten times the first value to show.
        ruler.scrollTo(startMark);
    }

    private void showHeartRate(boolean show) {
        llHeartRate.setVisibility(show ? View.VISIBLE : View.GONE);
        ivAddOrDelete.setImageResource(show ? android.R.drawable.ic_delete : android.R.drawable.ic_input_add);
        tvAddOrDelete.setText(show ? R.string.delete_heart_rate : R.string.add_heart_rate);
    }

    @OnClick({R.id.tv_date, R.id.tv_time, R.id.tv_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_date:
                showDatePickerPopWindow();
                break;
            case R.id.tv_time:
                showTimePickerPopWindow();
                break;
            case R.id.tv_save:
                // The display date is converted back to yyyy-MM-dd, and seconds are appended
                // because the time text holds only HH:mm, which gives a string shaped like
                // yyyy-MM-dd HH:mm:00.
                String testTime = DateUtil.StrToStrFormat(tv_date.getText().toString(), "yyyy年MM月dd日", "yyyy-MM-dd")
                        + " " + tv_time.getText().toString() + ":00";
                Post_Datas_UploadBP(testTime);
                break;
        }
    }

    private void showDatePickerPopWindow() {
        // The picker is seeded with the shown date, reformatted to yyyy-MM-dd, so it opens on the
        // current choice.
        final DatePicker datePicker = new DatePicker(this, DateUtil.StrToStrFormat(tv_date.getText().toString(), "yyyy年MM月dd日", "yyyy-MM-dd"));
        datePicker.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePicker.dismiss();
                // Restores full window opacity after the pop-up closes.
                datePicker.backgroundAlpha(1f);
                // Only this right-button listener rewrites tv_date, so the save step sees the
                // picked date in the display format.
                tv_date.setText(DateUtil.DateToStrFormat(datePicker.getPickedCalendar().getTime(), "yyyy年MM月dd日"));
            }
        });
        datePicker.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void showTimePickerPopWindow() {
        // Unlike the date picker, this one receives the date still in display format, together
        // with the HH:mm time.
        final TimePicker timePicker = new TimePicker(this, tv_date.getText().toString(), tv_time.getText().toString());
        timePicker.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timePicker.dismiss();
                timePicker.backgroundAlpha(1f);
                // Written as HH:mm, the format onClick expects when it appends :00.
                tv_time.setText(DateUtil.DateToStrFormat(timePicker.getPickedCalendar().getTime(), "HH:mm"));
            }
        });
        timePicker.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void Post_Datas_UploadBP(String time) {
        showProgressDialog("处理中", null, null);
        final BPData bpData = new BPData();
        // Every reading sent from here is labelled 自测 and has an empty submit time.
        bpData.setSource("自测");
        bpData.setHigh(values[0]);
        bpData.setLow(values[1]);
        // A hidden heart-rate section sends 0, even if the ruler was moved before the section was
        // hidden.
        bpData.setHeartRate(llHeartRate.getVisibility() == View.VISIBLE ? values[2] : 0);
        bpData.setTestTime(time);
        bpData.setSubmitTime("");
        RequestEntity<BPData> requestEntity = new RequestEntity<>();
        requestEntity.setReqData(bpData);
        // The body is taken after setReqData so that it carries this reading.
        OkHttpUtils.postString().url(Contants.APIURL.POST_DATAS_UPLOADBP.getUrl())
                .headers(requestEntity.getHeader())
                .content(requestEntity.getBody())
                .build()
                .execute(new JsonCallBack<ResponseEntity<String>>() {
                    @Override
                    public void onError(Call call, Exception e, RequestCall requestCall) {
                        dismissProgressDialog();
                        ToastUtil.showLongToast("服务器繁忙，请稍后尝试。");
                    }

                    @Override
                    public void onResponse(ResponseEntity<String> response, RequestCall requestCall) {
                        dismissProgressDialog();
                        if (response.isOK()) {
                            ToastUtil.showShortToast("上传成功。");
                            Intent mIntent = new Intent();
                            // The same BPData sent to the server goes back to the caller; putExtra
                            // accepts it only as a Serializable or Parcelable.
                            mIntent.putExtra("input_data", bpData);
                            setResult(RESULT_OK, mIntent);
                            finish();
                        } else {
                            // On a server error the screen stays open with its values, so the user
                            // can save again.
                            ToastUtil.showLongToast(response.getErrorMsg());
                        }
                    }
                });
    }
}
