/*
 * Shows the details of a just-booked appointment passed in through startActivity, and offers
 * navigation to the hospital. parseIntent copies fields of the CreateAppiontmentParams extra into
 * the bound text views, with the payment method fixed as pay at the hospital. The navigation
 * button first checks that a map app is installed, then loads the hospital's data through
 * ManageHospitalData and opens a map chooser at its coordinates. The toolbar arrow and back both
 * start MainActivity and finish this screen.
 */
package com.ralbedor.healthserviceresident.activity.appointment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.activity.BaseCompatActivity;
import com.ralbedor.healthserviceresident.utils.ManageHospitalData;
import com.ralbedor.healthserviceresident.utils.SystemUtils;
import com.ralbedor.healthserviceresident.utils.ToastUtil;
import com.ralbedor.healthserviceresident.vo.appointment.CreateAppiontmentParams;
import com.ralbedor.healthserviceresident.vo.appointment.HospitalBean;
import com.netease.nim.demo.main.activity.MainActivity;

/**
 *
 * 类描述:预约成功界面
 */
public class OrderSuccessActivity extends BaseCompatActivity {
    @BindView(R.id.tv_successInfo)
    TextView tvSuccessInfo;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Booking data from the data extra. It is kept as a field because the navigation click later
     * reads its hospital code.
     */
    private CreateAppiontmentParams createAppiontmentParams;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_orderDate)
    TextView tvOrderDate;
    @BindView(R.id.tv_orderTime)
    TextView tvOrderTime;
    @BindView(R.id.tv_orderPrice)
    TextView tvOrderPrice;
    @BindView(R.id.tv_orderPayWay)
    TextView tvOrderPayWay;
    @BindView(R.id.tv_orderPerson)
    TextView tvOrderPerson;
    @BindView(R.id.tv_treatmentCard)
    TextView tv_treatmentCard;
    @BindView(R.id.tv_medicalFee)
    TextView tvMedicalFee;
    @BindView(R.id.tv_appointmentNumber)
    TextView tv_appointmentNumber;

    /**
     * With SINGLE_TOP, when this screen is already on top, the intent goes to that existing
     * instance's onNewIntent instead of creating a new instance.
     */
    public static void startActivity(Context context,CreateAppiontmentParams params) {
        Intent intent = new Intent(context, OrderSuccessActivity.class);
        intent.putExtra("data", params);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_success);
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.mipmap.ic_navigation);
        toolbarTitle.setText(R.string.order_success);
        // The toolbar arrow behaves like back: both open MainActivity and then close this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.start(OrderSuccessActivity.this, null);
                finish();
            }
        });
        parseIntent();
    }

    private void parseIntent() {
        Intent intent = this.getIntent();
        if (intent != null) {
            createAppiontmentParams = (CreateAppiontmentParams) intent.getSerializableExtra("data");
            if (createAppiontmentParams != null) {
                // The headline joins hospital code, department name and doctor name, with two
                // spaces between each.
                tvSuccessInfo.setText(createAppiontmentParams.getHospitalCode() + "  " + createAppiontmentParams.getDepartName() + "  " + createAppiontmentParams.getDoctorName());
                tv_appointmentNumber.setText(createAppiontmentParams.getAppointmentNumber());
                tvOrderDate.setText(createAppiontmentParams.getDate_Week_Noon());
                tvOrderTime.setText(createAppiontmentParams.getSubPeriod());
                tvOrderPerson.setText(createAppiontmentParams.getName());
                tv_treatmentCard.setText(createAppiontmentParams.getMcardNO());
                tvOrderPrice.setText(createAppiontmentParams.getGHF());
                tvMedicalFee.setText(createAppiontmentParams.getZLF());
                // The payment method always shows as pay at the hospital, whatever the params
                // hold.
                tvOrderPayWay.setText("到院支付");
            }
        }
    }

    @OnClick({R.id.btn_navigation})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigation:
                // The map app name is looked up once and captured for the callback below. An empty
                // result means no supported map app is installed, so the request stops with a
                // toast.
                final String mapName = SystemUtils.getMapAppName(this);
                if (TextUtils.isEmpty(mapName)) {
                    ToastUtil.showLongToast("请先安装百度地图或高德地图！");
                    return;
                }
                // Hospital data is loaded by hospital code and delivered through the callback. A
                // null bean is treated as missing coordinates and ends with a toast instead of
                // opening the map chooser.
                ManageHospitalData manageHospitalData = new ManageHospitalData(this, createAppiontmentParams.getHospitalCode());
                manageHospitalData.setManageHospitalDataInterface(new ManageHospitalData.ManageHospitalDataInterface() {
                    @Override
                    public void getHospitalData(HospitalBean hospitalBean) {
                        if (hospitalBean == null) {
                            ToastUtil.showLongToast("缺少经纬度信息，无法导航！");
                            return;
                        }
                        double latitude = hospitalBean.getLatitude();
                        double longitude = hospitalBean.getLongitude();
                        SystemUtils.showChooseMapDialog(mapName, OrderSuccessActivity.this, latitude, longitude, createAppiontmentParams.getHospitalCode());

                    }
                });
                break;
        }
    }


    /**
     * Overrides the default back behaviour, which would return to whatever screen started this
     * one, so back opens the main screen instead.
     */
    @Override
    public void onBackPressed() {
        MainActivity.start(this, null);
        finish();
    }

}
