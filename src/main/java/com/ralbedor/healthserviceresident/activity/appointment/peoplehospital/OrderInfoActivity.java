/*
 * Shows a summary of a pending hospital appointment and submits it. On creation the screen reads
 * the shared OrderUserInfo singleton and copies its doctor, department, date, time and fee fields
 * into labels; the app-wide appointmentType decides what the doctor-type and expert labels show.
 * The user either types a patient name and card number, or picks a card through
 * GetMedicalCardActivity, which fills both fields when it returns. Submitting writes the card,
 * name and identity back into the singleton. addRegApply then builds the request from it, posts to
 * one of two endpoints chosen by the same type, and on success stores the appointment number,
 * caches the card and opens the success screen.
 */
package com.ralbedor.healthserviceresident.activity.appointment.peoplehospital;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cq.mandala.healthserviceresident.R;
import com.hacker.okhttputil.OkHttpUtils;
import com.hacker.okhttputil.request.RequestCall;
import com.ralbedor.healthserviceresident.activity.BaseCompatActivity;
import com.ralbedor.healthserviceresident.activity.MyApplication;
import com.ralbedor.healthserviceresident.comm.Contants;
import com.ralbedor.healthserviceresident.http.JsonCallBack;
import com.ralbedor.healthserviceresident.http.RequestEntity;
import com.ralbedor.healthserviceresident.http.ResponseEntity;
import com.ralbedor.healthserviceresident.utils.LocalCacheManager;
import com.ralbedor.healthserviceresident.utils.ToastUtil;
import com.ralbedor.healthserviceresident.vo.appointment.MedicalCard;
import com.ralbedor.healthserviceresident.vo.appointment.peoplehospital.AppointmentApplayParams;
import com.ralbedor.healthserviceresident.vo.appointment.peoplehospital.OrderUserInfo;

import okhttp3.Call;

public class OrderInfoActivity extends BaseCompatActivity {
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_doctorType)
    TextView tv_doctorType;
    @BindView(R.id.tv_expert)
    TextView tvExpert;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_clinicFee)
    TextView tv_clinicFee;
    @BindView(R.id.tv_regFee)
    TextView tv_regFee;
    @BindView(R.id.tv_payWay)
    TextView tvPayWay;
    @BindView(R.id.et_person)
    EditText etPerson;
    @BindView(R.id.et_orderCardNo)
    EditText etOrderCardNo;
    @BindView(R.id.btn_getCardNo)
    Button btnGetCardNo;

    /**
     * Identity copied into OrderUserInfo on submit; it starts empty and nothing in this class
     * assigns it another value.
     */
    private String orderIdentity = "";
    /**
     * Request code for GetMedicalCardActivity; onActivityResult checks for it before reading a
     * card from the returned intent.
     */
    public static final int GET_MEDICAL_CARD = 0x101;
    /**
     * Shared booking state: parseIntent reads it, and onClick sets its fields right before
     * addRegApply reads them back, so those setters must run first.
     */
    OrderUserInfo orderUserInfo;

    /**
     * With FLAG_ACTIVITY_SINGLE_TOP, an instance already on top of the stack is reused instead of
     * a new one being created; the labels are filled only in onCreate.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, OrderInfoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_info);
        // Must follow setContentView, because the views are looked up in the inflated layout;
        // every @BindView field is null until then.
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.mipmap.ic_navigation);
        toolbar.setTitle(R.string.appointment_info);
        toolbar.setTitleTextAppearance(this, R.style.Theme_ToolBar_Base_Title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Runs after binding because it writes into the bound labels.
        parseIntent();
    }

    /**
     * Fills the labels only when both the singleton and the launching intent are non-null; the
     * intent's extras are never read, it only gates. For example, an expert appointment for doctor
     * "Li" with type "A" shows the expert label and "Li  A" with two spaces; any other type shows
     * the general label and clears the expert text.
     */
    private void parseIntent() {
        orderUserInfo = OrderUserInfo.getInstance();
        if(orderUserInfo!=null){
            Intent intent = getIntent();
            if(intent != null){
                // appointmentType must be non-null here, since equals is called on it.
                if(MyApplication.newInstance().appointmentType.equals("专家号")){
                    tv_doctorType.setText("专家号");
                    tvExpert.setText(orderUserInfo.getDoctorName() + "  " + orderUserInfo.getRegTypeStr());
                }else{
                    tv_doctorType.setText("普通号");
                    tvExpert.setText("");
                }
                // Hospital name and payment method are fixed literals, not values from
                // orderUserInfo.
                tvHospital.setText("重庆人民医院");
                tvDepartment.setText(orderUserInfo.getDeptName());
                tvDate.setText(orderUserInfo.getOrderDate());
                tvTime.setText(orderUserInfo.getOrderTime());
                tv_clinicFee.setText(orderUserInfo.getClinicFee());
                tv_regFee.setText(orderUserInfo.getOrderPrice());
                tvPayWay.setText("到院支付");
            }
        }
    }

    /**
     * One handler serves both bound views; the binding forwards their clicks here.
     */
    @OnClick({R.id.tv_submit,R.id.btn_getCardNo})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_getCardNo:
                // Passes the current name text to the card picker; the chosen card comes back
                // through onActivityResult under GET_MEDICAL_CARD.
                GetMedicalCardActivity.startForResult(this,etPerson.getText().toString(),GET_MEDICAL_CARD);
                break;
            case R.id.tv_submit:
                // Only an empty card number is rejected; the name may be empty, and userId is
                // always sent as an empty string.
                if(etOrderCardNo.getText().toString().equals("")){
                    ToastUtil.showShortToast("请输入就诊卡号");
                }else{
                    orderUserInfo.setTreatmentCard(etOrderCardNo.getText().toString());
                    orderUserInfo.setUserId("");
                    orderUserInfo.setName(etPerson.getText().toString());
                    orderUserInfo.setIdentity(orderIdentity);
                    addRegApply();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on RESULT_OK with the matching request code; a null card in the "data" extra
        // leaves both fields unchanged.
        if(resultCode == RESULT_OK){
            if(requestCode == GET_MEDICAL_CARD){
                MedicalCard card = (MedicalCard) data.getSerializableExtra("data");
                if(card!=null){
                    etPerson.setText(card.getPatientName());
                    etOrderCardNo.setText(card.getCardNo());
                }
            }
        }
    }

    /**
     * 提交信息
     */
    private void addRegApply() {
        // The dialog is dismissed in both callbacks, so each request path must end in one of them.
        showProgressDialog("处理中",null,null);
        AppointmentApplayParams params  = new AppointmentApplayParams();
        params.setPlanId(orderUserInfo.getOrderPlanId());
        params.setPeriodId(orderUserInfo.getOrderPeriodId());
        params.setPeriodTime(orderUserInfo.getOrderTime());
        params.setDeptName(orderUserInfo.getDeptName());
        // The request date comes from getOrderDateParams, while the label shows getOrderDate.
        params.setRegDate(orderUserInfo.getOrderDateParams());
        params.setMedicalCardNO(orderUserInfo.getTreatmentCard());
        params.setMobile(orderUserInfo.getOrderMobile());
        // Bookings are never made for someone else, so the proxy id stays empty.
        params.setByProxy(false);
        params.setProxyId("");
        params.setHospitalId(orderUserInfo.getHospitalId());
        params.setHospitalName(orderUserInfo.getHospitalName());
        params.setDepartmentId(orderUserInfo.getKSDM());
        params.setDoctorId(orderUserInfo.getDoctorId());
        params.setDoctorName(orderUserInfo.getDoctorName());
        params.setRegTypeStr(orderUserInfo.getRegTypeStr());
        params.setRegType(orderUserInfo.getRegType());
        params.setTimeSegStr(orderUserInfo.getOrderAMOrPM());
        params.setTimeSeg(orderUserInfo.getOrderAMOrPMEnglish());
        params.setName(orderUserInfo.getName());
        params.setUserId(orderUserInfo.getUserId());
        params.setIdentity(orderUserInfo.getIdentity());
        final RequestEntity<AppointmentApplayParams> requestEntity = new RequestEntity<>();
        requestEntity.setReqData(params);
        //调用不同api
        String url ;
        // The same literal comparison as in parseIntent picks the expert or the general
        // registration endpoint.
        if(MyApplication.newInstance().appointmentType.equals("专家号")){
            url = Contants.APIURL.POST_REGISTER_ADDREGAPPLY.getUrl();
        }else{
            url = Contants.APIURL.POST_REGISTER_ADDNORMALREGAPPLY.getUrl();
        }
        // Sends the entity's headers and body as a string post; the reply is parsed as a
        // ResponseEntity carrying a Long.
        OkHttpUtils.postString()
                .url(url)
                .headers(requestEntity.getHeader())
                .content(requestEntity.getBody())
                .build().execute(new JsonCallBack<ResponseEntity<Long>>() {
            @Override
            public void onError(Call call, Exception e, RequestCall requestCall) {
                // On network or parse failure, only a generic busy message is shown; the entered
                // data stays for a retry.
                dismissProgressDialog();
                ToastUtil.showShortToast("服务器繁忙，请稍后尝试。");
            }

            @Override
            public void onResponse(ResponseEntity<Long> response, RequestCall requestCall) {
                dismissProgressDialog();
                // On success the Long result becomes the appointment number, the name and card are
                // cached under a fixed hospital name, and the success screen opens on top while
                // this activity stays in the stack.
                if(response.isOK()){
                    //预约成功
                    orderUserInfo.setAppointmentNumber(response.getRstData().toString());
                    LocalCacheManager.getInstance().addMedicalCard2LocalCache(orderUserInfo.getName(),orderUserInfo.getTreatmentCard(),"重庆市人民医院");
                    OrderSuccessHospitalActivity.startActivity(OrderInfoActivity.this);
                }else{
                    // A failure reported by the server shows its own error message.
                    ToastUtil.showShortToast(response.getErrorMsg());
                }
            }
        });
    }
}
