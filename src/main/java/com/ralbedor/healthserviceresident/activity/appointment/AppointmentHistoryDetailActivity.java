/*
 * Shows one past appointment record passed in by the caller and lets the user cancel it or
 * navigate to the hospital. onCreate binds the views, reads the record from the Intent and fills
 * the screen in updateUI, which also decides whether cancelling is allowed. Confirming the dialog
 * from showDialog sends one of two cancel requests, chosen by the record's spelling value. The
 * toolbar arrow, the back key and a successful cancel all leave through ReturnCallBack, which
 * returns RESULT_OK with an isCancelOrder extra.
 */
package com.ralbedor.healthserviceresident.activity.appointment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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
import com.ralbedor.healthserviceresident.utils.SystemUtils;
import com.ralbedor.healthserviceresident.utils.ToastUtil;
import com.ralbedor.healthserviceresident.vo.appointment.AppointmentRecord;
import com.ralbedor.healthserviceresident.vo.appointment.CancleAppiontmentParams;

import java.util.Date;

import okhttp3.Call;

public class AppointmentHistoryDetailActivity extends BaseCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_expert)
    TextView tvExpert;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_orderNo)
    TextView tvOrderNo;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.btn_navigation)
    Button btnNavigation;
    @BindView(R.id.btn_cancel_appointment)
    Button btn_cancel_appointment;
    @BindView(R.id.tv_patient)
    TextView tv_patient;
    @BindView(R.id.tv_treatNO)
    TextView tv_treatNO;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_submitDate)
    TextView tvSubmitDate;
    @BindView(R.id.tv_registerType)
    TextView tv_registerType;

    /**
     * Filled by parseIntent before updateUI reads it; every later method reads it without a null
     * check.
     */
    private AppointmentRecord appointmentRecord;

    /**
     * True only when updateUI finds the record booked, not cancelled and still before its
     * deadline; onClick opens the cancel dialog only while it is true.
     */
    private boolean isCanCancel = false;
    /**
     * Set true once the server accepts a cancel; ReturnCallBack hands it to the caller as the
     * isCancelOrder extra.
     */
    private boolean isCancelOrder = false;

    /**
     * The record travels under the "data" key that parseIntent reads, so the two keys must match;
     * requestCode comes back with the result set in ReturnCallBack.
     */
    public static void startForResult(Activity context, AppointmentRecord params, int requestCode) {
        Intent intent = new Intent(context, AppointmentHistoryDetailActivity.class);
        intent.putExtra("data", params);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivityForResult(intent, requestCode);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_history_detail);
        // Binding must happen before any @BindView field is used below, or the toolbar calls would
        // hit null views.
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.mipmap.ic_navigation);
        toolbarTitle.setText(R.string.appointment_info);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReturnCallBack();
            }
        });
        // parseIntent must run before updateUI, which dereferences appointmentRecord straight
        // away.
        parseIntent();
        updateUI();
    }

    private void parseIntent(){
        Intent intent = getIntent();
        if (intent != null){
            appointmentRecord = (AppointmentRecord) intent.getSerializableExtra("data");
            if (appointmentRecord==null){

            }
        }
    }

    /**
     * Fills every text view from the record, then works out isCanCancel and whether the navigation
     * button is shown.
     */
    private void updateUI(){

        String registerType = appointmentRecord.getRegisterType();

        // Expert registrations show the doctor plus the register type with its expert marker
        // removed; records with the fixed spelling value strip "(专家号)" with brackets, others the
        // bare "专家号".
        if (registerType.contains("专家")){
            tv_registerType.setText("专家号：");

            tvExpert.setVisibility(View.VISIBLE);

            if (appointmentRecord.getSpelling().equals("WXDYRMYY**AP&&DP@@LL**PL")){
                tvExpert.setText(appointmentRecord.getDoctorName()+" "+registerType.replace("(专家号)",""));
            }else {
                tvExpert.setText(appointmentRecord.getDoctorName()+" "+registerType.replace("专家号",""));
            }

        }else if (!appointmentRecord.getDoctorName().equals("")){

            // A normal registration with a named doctor still shows that name.
            tv_registerType.setText("普通号：");

            tvExpert.setVisibility(View.VISIBLE);
            tvExpert.setText(appointmentRecord.getDoctorName());
        }else {
            tv_registerType.setText("普通号");

            // With no doctor name the line is hidden but keeps its space, because INVISIBLE is
            // used rather than GONE.
            tvExpert.setVisibility(View.INVISIBLE);
        }

        tvHospital.setText(appointmentRecord.getHospitalName());
        tvDepartment.setText(appointmentRecord.getDepartmentName());
        tvOrderNo.setText(appointmentRecord.getSerialNo());
        // getWeek parses dateStr with "yyyy-MM-dd", so this pattern must match what
        // stringToStringYYYYMMDD returns.
        String dateStr = DateUtil.stringToStringYYYYMMDD(appointmentRecord.getBookDate());
        String week = DateUtil.getWeek(dateStr, "yyyy-MM-dd");
        String dateWithWeek = dateStr + " " + week;
        tvDate.setText(dateWithWeek);
        tvTime.setText(appointmentRecord.getPlanName());
        tv_patient.setText(appointmentRecord.getPatientName());
        tv_treatNO.setText(appointmentRecord.getCardNo());

        // The state label is written only for successful bookings; otherwise it keeps whatever
        // text the layout gives it.
        if (appointmentRecord.isSuccessed()){
            if (appointmentRecord.isCancelled()){
                tvState.setText("已取消");
            }else {
                tvState.setText("已预约");
            }
        }

        // Defaults to now, so if parsing below throws, dateBefore is not after the later new
        // Date() and cancelling stays disabled.
        Date dateBefore = new Date();
        try {
            // The deadline is 17:00 on the day before the booking: for a booking on day D,
            // getBackOrAddDate(D, -1) gives D-1, and "D-1 17:00:00" is parsed back into a Date.
            // Because the submit date is formatted first, a bad creation time also skips the
            // deadline.
            tvSubmitDate.setText(DateUtil.StrToStrFormat(appointmentRecord.getCreationTimeX(),"yyyy-MM-dd","yyyy年MM月dd日"));
            //添加判断 如果是前一天17 之前 可以取消
            dateBefore = DateUtil.stringToDate(DateUtil.getBackOrAddDate(DateUtil.stringToDateYYYYMMDD(appointmentRecord.getBookDate()),-1) + " 17:00:00", "yyyy-MM-dd HH:mm:ss");
        }catch (Exception ex){
            ex.printStackTrace();
        }

        // Green marks the button as usable. With gray, isCanCancel is false, so the button can
        // still be tapped but onClick ignores it.
        if (appointmentRecord.isSuccessed()&&!appointmentRecord.isCancelled() && dateBefore.after(new Date())){
            isCanCancel = true;
            btn_cancel_appointment.setBackgroundDrawable(getResources().getDrawable(R.drawable.rect_solid_and_stroke_green_corner_5dp));
        }else {
            isCanCancel = false;
            btn_cancel_appointment.setBackgroundDrawable(getResources().getDrawable(R.drawable.rect_solid_and_stroke_gray_corner_5dp));
        }

        //如果没有 经纬度就 隐藏掉
        if (appointmentRecord.getLongitude()==0.0||appointmentRecord.getLatitude()==0.0){
            // Either coordinate being exactly 0.0 counts as missing; onClick repeats the same
            // check.
            btnNavigation.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.btn_navigation, R.id.btn_cancel_appointment })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel_appointment:
                // When cancelling is not allowed the tap is silently ignored.
                if (isCanCancel){
                    showDialog();
                }
                break;
            case R.id.btn_navigation:
                // Repeats the coordinate check from updateUI and shows a toast instead of
                // navigating.
                if (appointmentRecord.getLatitude()==0.0||appointmentRecord.getLongitude()==0.0){
                    ToastUtil.showLongToast("缺少经纬度信息，无法导航！");
                    break;
                }else {
                    String mapName = SystemUtils.getMapAppName(this);

                    // An empty name from getMapAppName leads to the install prompt; otherwise the
                    // name, coordinates and hospital name go to showChooseMapDialog.
                    if (TextUtils.isEmpty(mapName)){
                        ToastUtil.showLongToast("请先安装百度地图或高德地图！");
                        break;
                    }
                    SystemUtils.showChooseMapDialog(mapName, this,appointmentRecord.getLatitude(),appointmentRecord.getLongitude(),appointmentRecord.getHospitalName());
                }
                break;
        }
    }

    /**
     * Builds a confirm dialog from the shared system_dialog layout with the title blanked; outside
     * taps cannot close it, so the user must press one of its two buttons.
     */
    private void showDialog() {
        //使用LayoutInflater来加载system_dialog.xml
        View view = LayoutInflater.from(this).inflate(R.layout.system_dialog, null);
        TextView textViewTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView textViewTip = (TextView) view.findViewById(R.id.tv_tip);
        Button buttonCancel = (Button) view.findViewById(R.id.btn_cancel);
        Button buttonSubmit = (Button) view.findViewById(R.id.btn_submit);

        textViewTitle.setText("");
        textViewTip.setGravity(Gravity.CENTER);
        textViewTip.setTextSize(20);
        textViewTip.setTextColor(Color.parseColor("#000000"));
        textViewTip.setText("您确定取消本次预约挂号吗？");

        buttonSubmit.setText("确定");
        buttonCancel.setText("取消");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);

        final AlertDialog noticeDialog = builder.create();
        noticeDialog.setCanceledOnTouchOutside(false);
        noticeDialog.show();
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeDialog.dismiss();
            }
        });

        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消预约
                if (appointmentRecord.getSpelling().equals("WXDYRMYY**AP&&DP@@LL**PL")){
                    // Records with this fixed spelling value cancel through the URL-template
                    // endpoint, passing the record id as regId and the serial number as applyId;
                    // all others post a JSON body.
                    processCancelRegApply(appointmentRecord.getId(), appointmentRecord.getRemark(),appointmentRecord.getSerialNo());
                }else {
                    processCancleAppiontment(appointmentRecord.getSerialNo(), appointmentRecord.getId(), appointmentRecord.getRemark(),appointmentRecord.getHospitalCode());
                }
                // The dialog closes as soon as the request starts; the request runs asynchronously
                // behind the progress dialog.
                noticeDialog.dismiss();
            }
        });
    }

    /**
     * Cancels by filling the placeholders of an endpoint URL template and posting an empty body;
     * expert records use the expert endpoint and all others the normal one.
     */
    private void processCancelRegApply(String regId,String remark,String applyId) {
        showProgressDialog("处理中", null, null);
        RequestEntity<String> entity = new RequestEntity<>();
        // Starts empty, so appending it to the endpoint leaves just the template.
        String url = "";
        if (appointmentRecord.getRegisterType().contains("专家号")){
            url = Contants.APIURL.POST_REGISTER_CANCELREGAPPLY.getUrl()+url;
        }else {
            //普通号
            url = Contants.APIURL.POST_REGISTER_CANCELNORMALREGAPPLY.getUrl()+url;
        }

        url = url.replace("{regId}", regId);
        // String.replace throws on a null replacement, so a null remark becomes an empty string.
        url = url.replace("{remark}", remark==null?"":remark);
        url = url.replace("{applyId}", applyId);
        OkHttpUtils.postString()
                .url(url)
                .headers(entity.getHeader())
                .content("")
                .build()
                .execute(new JsonCallBack<ResponseEntity<String>>() {
                    @Override
                    public void onError(Call call, Exception e, RequestCall requestCall) {
                        // On failure the flag is reset and the screen stays open, so the user can
                        // try again.
                        isCancelOrder = false;//取消失败
                        dismissProgressDialog();
                        ToastUtil.showShortToast("服务器繁忙，请稍后尝试。");
                    }

                    @Override
                    public void onResponse(ResponseEntity<String> data, RequestCall requestCall) {
                        dismissProgressDialog();
                        // Only a server OK closes the screen; otherwise the server's error message
                        // is toasted and the user stays here.
                        if (data.isOK()) {
                            isCancelOrder = true;
                            //成功后返回成功标志到上一个列表界面
                            ReturnCallBack();
                        } else {
                            ToastUtil.showShortToast(data.getErrorMsg());//取消失败
                        }
                    }
                });
    }

    /**
     * @param RegCacheID      医院返回的预约挂号挂单ID
     * @param CenterRecordId  云平台记录的挂号操作ID
     * @param Remark          取消原因
     * @param HospitalCode 医院code
     */
    private void processCancleAppiontment(String RegCacheID, String CenterRecordId,String Remark, String HospitalCode) {
        // Same flow as processCancelRegApply, except that the ids, remark and hospital code travel
        // in a JSON body built by RequestEntity.
        showProgressDialog("处理中", null, null);
        CancleAppiontmentParams cancleAppiontmentParams = new CancleAppiontmentParams();
        cancleAppiontmentParams.setRegCacheID(RegCacheID);
        cancleAppiontmentParams.setCenterRecordId(CenterRecordId);
        // An empty or null remark is replaced by a default cancellation reason, so the request
        // always carries one.
        cancleAppiontmentParams.setRemark(TextUtils.isEmpty(Remark) ? "用户取消预约操作" : Remark);
        cancleAppiontmentParams.setHospitalCode(HospitalCode);

        RequestEntity<CancleAppiontmentParams> entity = new RequestEntity<>();
        entity.setReqData(cancleAppiontmentParams);

        OkHttpUtils.postString()
                .url(Contants.APIURL.POST_HOSPITALREGISTERV1_2_CANCLEAPPIONTMENT.getUrl())
                .headers(entity.getHeader())
                .content(entity.getBody())
                .build()
                .execute(new JsonCallBack<ResponseEntity<String>>() {
                    @Override
                    public void onError(Call call, Exception e, RequestCall requestCall) {
                        isCancelOrder = false;//取消失败
                        dismissProgressDialog();
                        ToastUtil.showLongToast("服务器繁忙，请稍后尝试。");
                    }

                    @Override
                    public void onResponse(ResponseEntity<String> data, RequestCall requestCall) {
                        dismissProgressDialog();
                        if (data.isOK()) {
                            isCancelOrder = true;
                            //成功后返回成功标志到上一个列表界面
                            ReturnCallBack();
                        } else {
                            ToastUtil.showLongToast(data.getErrorMsg());//取消失败
                        }
                    }
                });
    }

    /**
     * Always sets RESULT_OK, so the caller learns of a cancel only from the isCancelOrder extra;
     * then finishes.
     */
    private void ReturnCallBack() {
        Intent mIntent = new Intent();
        mIntent.putExtra("isCancelOrder", isCancelOrder);
        setResult(RESULT_OK, mIntent);
        AppointmentHistoryDetailActivity.this.finish();
    }

    @Override
    public void onBackPressed() {
        // The back key reports the current isCancelOrder instead of returning RESULT_CANCELED.
        ReturnCallBack();
    }
}
