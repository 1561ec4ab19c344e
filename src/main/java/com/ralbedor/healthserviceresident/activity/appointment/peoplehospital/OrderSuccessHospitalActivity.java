/*
 * Shows the confirmation screen after a hospital booking and fills its labels from the shared
 * OrderUserInfo instance, not from the launching intent. onCreate sets the layout, binds the views
 * with ButterKnife, sets up the toolbar and then calls parseIntent, so the views are bound before
 * any label is written. The navigation button looks up the hospital's coordinates and opens a map
 * chooser. Both the toolbar's back arrow and the system back key start MainActivity and finish
 * this screen instead of returning to the booking steps.
 */
package com.ralbedor.healthserviceresident.activity.appointment.peoplehospital;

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
import com.ralbedor.healthserviceresident.vo.appointment.HospitalBean;
import com.ralbedor.healthserviceresident.vo.appointment.peoplehospital.OrderUserInfo;
import com.netease.nim.demo.main.activity.MainActivity;

public class OrderSuccessHospitalActivity extends BaseCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_successInfo)
    TextView tvSuccessInfo;
    @BindView(R.id.tv_appointmentNumber)
    TextView tv_appointmentNumber;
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
    @BindView(R.id.tv_ticketDetial)
    TextView tv_ticketDetial;

    /**
     * Puts no extras in the intent, since the screen reads everything from OrderUserInfo;
     * FLAG_ACTIVITY_SINGLE_TOP reuses an instance already at the top of the task instead of
     * stacking a second copy.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, OrderSuccessHospitalActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_success_hospital);
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.mipmap.ic_navigation);
        toolbar.setTitle(R.string.order_success);
        toolbar.setTitleTextAppearance(this, R.style.Theme_ToolBar_Base_Title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.start(OrderSuccessHospitalActivity.this, null);
                finish();
            }
        });
        parseIntent();
    }

    /**
     * Reads no Intent despite its name; if OrderUserInfo.getInstance returns null, every label
     * keeps its text from the layout.
     */
    private void parseIntent() {
        OrderUserInfo userInfo = OrderUserInfo.getInstance();
        if (userInfo != null) {
            tv_appointmentNumber.setText(userInfo.getAppointmentNumber());
            // Date and weekday share one label, joined by two spaces.
            tvOrderDate.setText(userInfo.getOrderDate() + "  " + userInfo.getOrderWeek());
            tvOrderTime.setText(userInfo.getOrderTime());
            tvOrderPrice.setText(userInfo.getOrderPrice());
            tvMedicalFee.setText(userInfo.getClinicFee());
            tvOrderPerson.setText(userInfo.getName());
            tv_treatmentCard.setText(userInfo.getTreatmentCard());
            // The payment way is always the fixed pay-at-hospital text, whatever the order holds.
            tvOrderPayWay.setText("到院支付");
            // The success line puts hospital, department and doctor on a second line, separated by
            // two spaces each.
            tvSuccessInfo.setText("你已成功预约\n" + userInfo.getHospitalName() + "  " + userInfo.getDeptName() + "  " + userInfo.getDoctorName() + "的号");
            tv_ticketDetial.setText(userInfo.getTicketDetial());
        }
    }

    @OnClick({R.id.btn_navigation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigation:
                // An empty name from getMapAppName means no supported map app was found, so the
                // user only gets a toast asking them to install one.
                final String mapName = SystemUtils.getMapAppName(this);
                if (TextUtils.isEmpty(mapName)) {
                    ToastUtil.showShortToast("请先安装百度地图或高德地图！");
                } else {
                    // The hospital is looked up by a fixed name, and the same name is passed to
                    // the map dialog below.
                    ManageHospitalData manageHospitalData = new ManageHospitalData(this, "重庆市人民医院");
                    manageHospitalData.setManageHospitalDataInterface(new ManageHospitalData.ManageHospitalDataInterface() {
                        @Override
                        public void getHospitalData(HospitalBean hospitalBean) {
                            // A null bean is taken to mean the coordinates are unavailable, so
                            // navigation is refused with a long toast.
                            if (hospitalBean == null) {
                                ToastUtil.showLongToast("缺少经纬度信息，无法导航！");
                            } else {
                                double latitude = hospitalBean.getLatitude();
                                double longitude = hospitalBean.getLongitude();
                                // mapName was captured as final before the lookup so this callback
                                // can pass it on to choose which map app the dialog targets.
                                SystemUtils.showChooseMapDialog(mapName, OrderSuccessHospitalActivity.this, latitude, longitude, "重庆市人民医院");
                            }
                        }
                    });
                }

                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Same action as the toolbar's back arrow, so both ways out lead to the main screen.
        MainActivity.start(this, null);
        finish();
    }
}
