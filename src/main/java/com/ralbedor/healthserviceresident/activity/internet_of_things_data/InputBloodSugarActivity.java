/*
 * Records a blood sugar reading from the user and uploads it to the server. Scrolling the ruler
 * updates sugarValue and the value label. The date, time and test-interval pickers write display
 * strings into their text views. Save converts those strings into a timestamp and posts them
 * together with sugarValue. On a successful response the activity hands the BSData back to its
 * caller as the result and finishes. On failure it shows a toast and stays open.
 */
package com.ralbedor.healthserviceresident.activity.internet_of_things_data;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.ralbedor.healthserviceresident.vo.BSData;
import com.ralbedor.healthserviceresident.widget.popwindow.DatePicker;
import com.ralbedor.healthserviceresident.widget.popwindow.SingleTextViewPicker;
import com.ralbedor.healthserviceresident.widget.popwindow.TimePicker;
import com.ralbedor.healthserviceresident.widget.ruler.Ruler;
import com.ralbedor.healthserviceresident.widget.ruler.RulerError;
import com.ralbedor.healthserviceresident.widget.ruler.RulerHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.Call;

/**
 * onCreate has to bind the views before anything else, because every later step reads the bound
 * fields.
 */
public class InputBloodSugarActivity extends BaseCompatActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.rlty_date)
    RelativeLayout rlty_date;
    @BindView(R.id.rlty_time)
    RelativeLayout rlty_time;
    @BindView(R.id.rlty_timeInterval)
    RelativeLayout rlty_timeInterval;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_timeInterval)
    TextView tv_timeInterval;
    @BindView(R.id.rulerSugar)
    Ruler rulerSugar;
    @BindView(R.id.tv_sugarvalue)
    TextView tvSugarvalue;
    /**
     * Holds the ruler's latest mark divided by ten. It stays 0.0, and is uploaded as 0.0, if the
     * ruler never reports a mark.
     */
    private  double sugarValue = 0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_blood_sugar);
        // Binding must come before the toolbar and text calls below; until then the fields are
        // null.
        ButterKnife.bind(this);
        setToolBar(R.id.toolbar, true);
        tvSave.setVisibility(View.VISIBLE);
        toolbarTitle.setText(R.string.sugar_input);
        // Despite its name, this reads nothing from the launching Intent; it only sets up the
        // ruler and the default field values.
        parseIntent();
    }

    private void parseIntent(){
        rulerSugar.setResultVisible(false);
        rulerSugar.setShowInt(true);
        setValuesWithRulerScroll(rulerSugar, tvSugarvalue);
        // The display pattern yyyy年MM月dd日 is parsed back on save and in the date picker, so all
        // three places must use the same pattern.
        tv_date.setText(DateUtil.getNowStrDate("yyyy年MM月dd日"));
        tv_time.setText(DateUtil.getNowDateHHmmString());
        // The interval defaults to the random option, which matches the non-limosis branch of the
        // interval picker.
        tv_timeInterval.setText(getString(R.string.random));
    }

    /**
     * The ruler reports marks as integer text in tenths. This handler turns each mark into a
     * one-decimal value, shows it in tvRulerValue and stores it in sugarValue.
     */
    private void setValuesWithRulerScroll(final Ruler ruler, final TextView tvRulerValue) {
        RulerHandler h = new RulerHandler() {
            @Override
            public void error(RulerError re) {
            }

            @Override
            public void markText(String text) {
                // Worked example: mark "56" becomes 5.6, shown as "5.6". Because the integer part
                // is #, mark "5" shows as ".5" with no leading zero.
                final  DecimalFormat df = new DecimalFormat("#.0");
                // Non-numeric mark text makes parseDouble throw here, outside the try below, so
                // nothing is stored.
                tvRulerValue.setText(df.format(Double.parseDouble(text)/10));
                // The stored value is parsed back from the formatted text by the same format, so
                // it equals the one-decimal value on screen whatever the locale's decimal mark. If
                // parsing fails, 0.0 is stored.
                double textValue = 0.0;
                try {
                    textValue = df.parse(df.format(Double.parseDouble(text)/10)).doubleValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sugarValue = textValue;
            }
        };
        ruler.setRulerHandler(h);
    }

    /**
     * Each of the four bound ids has its own case. Save reads the current field values at the
     * moment of the click.
     */
    @OnClick({R.id.tv_date, R.id.tv_time, R.id.tv_timeInterval, R.id.tv_save})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tv_date:
                showDatePickerPopWindow();
                break;
            case R.id.tv_time:
                showTimePickerPopWindow();
                break;
            case R.id.tv_timeInterval:
                showSugarPickerPopWindow();
                break;
            case R.id.tv_save:
                // The display date is turned into yyyy-MM-dd and ":00" is added after the HH:mm
                // time, giving the yyyy-MM-dd HH:mm:ss form sent as testTime.
                String testTime = DateUtil.StrToStrFormat(tv_date.getText().toString(), "yyyy年MM月dd日", "yyyy-MM-dd")
                        + " " + tv_time.getText().toString()+":00";
                Post_Datas_UploadBS(sugarValue,tv_timeInterval.getText().toString(), testTime);
                break;
        }

    }

    /**
     * 显示日期选择器
     */
    private void showDatePickerPopWindow() {
        // The picker starts at the date currently shown, converted from the display pattern.
        final DatePicker datePicker = new DatePicker(this, DateUtil.StrToStrFormat(tv_date.getText().toString(),"yyyy年MM月dd日","yyyy-MM-dd"));
        datePicker.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePicker.dismiss();
                // Sets the picker's background alpha back to 1 once the picker is dismissed.
                datePicker.backgroundAlpha(1f);
                try {
                    String date = DateUtil.DateToStrFormat(datePicker.getPickedCalendar().getTime(), "yyyy年MM月dd日");
                    tv_date.setText(date);
                    // If the newly chosen date is today and the shown time is later than now, the
                    // time is pulled back to the current time. This stops a reading from being
                    // dated in the future.
                    if (DateUtil.StrToStrFormat(date, "yyyy年MM月dd日", "yyyy-MM-dd").equals(DateUtil.getNowDateYYYYMMDDString())){
                        Date d1 = DateUtil.sf_yyyyMMddHHmmss.parse(DateUtil.getNowDateYYYYMMDDString()+" "+ tv_time.getText().toString() + ":00");
                        Date d2 = DateUtil.sf_yyyyMMddHHmmss.parse(DateUtil.getNowDateString());
                        // A positive difference means the shown time on today's date comes after
                        // the current instant. For example, 23:00 against a current 10:00 is
                        // reset.
                        if (d1.getTime() - d2.getTime() > 0)
                            tv_time.setText(DateUtil.getNowDateHHmmString());
                    }
                }catch (Exception e){
                    // If parsing fails, the new date stays set and the time is left unchecked.
                    e.printStackTrace();
                }
            }
        });
        datePicker.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 显示时间选择器
     */
    private void showTimePickerPopWindow() {
        // The picker receives both display strings, so it can take the chosen date into account
        // when offering times.
        final TimePicker timePicker = new TimePicker(this, tv_date.getText().toString(), tv_time.getText().toString());
        timePicker.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timePicker.dismiss();
                timePicker.backgroundAlpha(1f);
                // Written as HH:mm, the form that save and the date-picker check both expect.
                tv_time.setText(DateUtil.DateToStrFormat(timePicker.getPickedCalendar().getTime(), "HH:mm"));
            }
        });
        timePicker.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 显示血糖选择器
     */
    private void showSugarPickerPopWindow() {
        // The list order (random, limosis, two hours after meal) is the order the options appear
        // in the picker.
        ArrayList<String> datas = new ArrayList<>();
        datas.add(getString(R.string.random));
        datas.add(getString(R.string.limosis));
        datas.add(getString(R.string.two_hours_after_meal));
        final SingleTextViewPicker singleTextViewPicker = new SingleTextViewPicker(this, datas, tv_timeInterval.getText()+"");
        singleTextViewPicker.setMbuttonClickInterface(new SingleTextViewPicker.buttonClickInterface() {
            @Override
            public void submitClick(String data) {
                singleTextViewPicker.dismiss();
                tv_timeInterval.setText(data);
                // The limosis option moves the ruler to mark 40, which is 4.0 after the divide by
                // ten. Either other option moves it to 60, which is 6.0.
                if (data.equals(getString(R.string.limosis))){
                    rulerSugar.scrollTo("40");
                } else {
                    rulerSugar.scrollTo("60");
                }

            }
        });
        singleTextViewPicker.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 输入上传血糖信息
     */
    private void Post_Datas_UploadBS(double value, String timeInerval, String time){
        // The progress dialog is closed in both callbacks, so it never stays up once the request
        // has ended.
        showProgressDialog("处理中", null, null);
        final BSData bsData = new BSData();
        bsData.setSource("自测");
        bsData.setBs(value);
        bsData.setTestSpan(timeInerval);
        bsData.setTestTime(time);
        // The submit time is sent as an empty string. Only testTime carries the time the user
        // chose.
        bsData.setSubmitTime("");
        RequestEntity<BSData> requestEntity = new RequestEntity<>();
        requestEntity.setReqData(bsData);
        // Headers and body both come from the RequestEntity wrapping bsData, and the body is
        // posted as a string.
        OkHttpUtils.postString().url(Contants.APIURL.POST_DATAS_UPLOADBS.getUrl())
                .headers(requestEntity.getHeader())
                .content(requestEntity.getBody())
                .build()
                .execute(new JsonCallBack<ResponseEntity<String>>() {
                    @Override
                    public void onError(Call call, Exception e, RequestCall requestCall) {
                        // A failed call only dismisses the dialog and shows a busy message; the
                        // entered values stay on screen.
                        dismissProgressDialog();
                        ToastUtil.showLongToast("服务器繁忙，请稍后尝试。");
                    }

                    @Override
                    public void onResponse(ResponseEntity<String> response, RequestCall requestCall) {
                        dismissProgressDialog();
                        // On success the same bsData that was sent goes back to the caller under
                        // "input_data", with RESULT_OK.
                        if (response.isOK()){
                            ToastUtil.showToast("上传成功。",Toast.LENGTH_SHORT);
                            Intent mIntent = new Intent();
                            mIntent.putExtra("input_data", bsData);
                            setResult(RESULT_OK, mIntent);
                            finish();
                        } else {
                            // If the server rejects the reading, its error message is shown and
                            // the screen stays open for another attempt.
                            ToastUtil.showLongToast(response.getErrorMsg());
                        }
                    }
                });
    }
}
