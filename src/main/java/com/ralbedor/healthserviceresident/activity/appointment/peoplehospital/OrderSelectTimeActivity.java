/*
 * The Serializable params from the intent fix the mode: expert when they are
 * ProficientTimePeriodParams. That flag picks the endpoint of both requests. The chosen date and
 * half-day live in the OrderUserInfo singleton, which this screen reads for its labels and for
 * matching a plan, and writes to when the user picks another date. The chained requests share
 * curPlan: loadPlans sets or clears it, loadPeriods sends it, and a list tap copies it into
 * OrderUserInfo. Rows come from list_period, with list_periodTime mirroring it index for index for
 * the adapter.
 */
package com.ralbedor.healthserviceresident.activity.appointment.peoplehospital;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.cq.mandala.healthserviceresident.R;
import com.hacker.okhttputil.OkHttpUtils;
import com.hacker.okhttputil.request.RequestCall;
import com.ralbedor.healthserviceresident.activity.BaseCompatActivity;
import com.ralbedor.healthserviceresident.activity.MyApplication;
import com.ralbedor.healthserviceresident.comm.Contants;
import com.ralbedor.healthserviceresident.comm.UserSession;
import com.ralbedor.healthserviceresident.http.JsonCallBack;
import com.ralbedor.healthserviceresident.http.RequestEntity;
import com.ralbedor.healthserviceresident.http.ResponseEntity;
import com.ralbedor.healthserviceresident.utils.ToastUtil;
import com.ralbedor.healthserviceresident.vo.appointment.peoplehospital.ArrangeDepartment;
import com.ralbedor.healthserviceresident.vo.appointment.peoplehospital.NormalTimePeriodParams;
import com.ralbedor.healthserviceresident.vo.appointment.peoplehospital.OrderUserInfo;
import com.ralbedor.healthserviceresident.vo.appointment.peoplehospital.ProficientTimePeriodParams;
import com.ralbedor.healthserviceresident.widget.popwindow.SelectTimeWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 预约选择时间段界面: the time periods of the chosen doctor (专家号) or clinic (普通号) on the chosen
 * day and half-day. The day's plans are loaded first, then the periods of the plan of that
 * half-day. A tapped period completes OrderUserInfo and opens OrderInfoActivity.
 */
public class OrderSelectTimeActivity extends BaseCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_orderTime)
    TextView tv_orderTime;
    @BindView(R.id.tv_orderAmPm)
    TextView tv_orderAmPm;
    @BindView(R.id.profile_image)
    ImageView profileImage;
    @BindView(R.id.tv_doctorName)
    TextView tvDoctorName;
    @BindView(R.id.tv_doctorDuty)
    TextView tv_doctorDuty;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    @BindView(R.id.lv_time)
    ListView lvTime;
    @BindView(R.id.empty_view)
    TextView emptyView;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.ll_list)
    LinearLayout llty_list_arrangement;
    @BindView(R.id.tv_selectTime)
    TextView tvSelectTime;
    @BindView(R.id.layout_info)
    LinearLayout infoLayout;
    @BindView(R.id.tv_appointmentInfo)
    TextView tv_appointmentInfo;

    /**
     * One plan (a doctor's or clinic's half-day), as SEARCHSCHEDUAL and SEARCHNORMALPLAN return
     * it; it is also the body of the period request.
     */
    static class SchedualPlan {
        String PlanId;
        String RegDate;
        String TimeSeg;
        String HospitalCode;
        String HospitalName;
        String RegFee;
        String ClinicFee;
    }

    /**
     * One bookable time period of a plan, as SEARCHSCHEDUALDETIA and GETPLANINFO return it.
     */
    static class SchedualPeriod {
        String PeriodId;
        String PeriodTime;
        String TicketDetial;
        int LeftCount;
    }

    /**
     * Either ProficientTimePeriodParams or NormalTimePeriodParams, depending on which overload
     * launched the screen. onClick edits it in place and loadPlans resends it.
     */
    private Serializable timePeriodParams;
    /**
     * Set once in onCreate. It chooses the endpoint of both requests and whether the doctor name
     * or the department name is shown.
     */
    private boolean isExpert;
    /**
     * The plan for the current half-day, or null after a plan query found none. It is the body of
     * loadPeriods and the source of the plan fields written on a tap.
     */
    private SchedualPlan curPlan;
    /**
     * Same order and size as list_periodTime, so the position of a tapped row indexes straight
     * into this list.
     */
    private final List<SchedualPeriod> list_period = new ArrayList<>();
    /**
     * Backing list of adapter. It is cleared and refilled, never replaced, because the adapter
     * keeps this exact instance.
     */
    private final List<String> list_periodTime = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * Last result of the time window, passed back in each time the window reopens.
     */
    private String[] lastSelect = {"", ""};

    /**
     * The two public overloads limit the params to the two types that onCreate can tell apart;
     * both go through start.
     */
    public static void startActivity(Context context, ProficientTimePeriodParams params, ArrangeDepartment arrangeDepartment) {
        start(context, params, arrangeDepartment);
    }

    public static void startActivity(Context context, NormalTimePeriodParams params, ArrangeDepartment arrangeDepartment) {
        start(context, params, arrangeDepartment);
    }

    private static void start(Context context, Serializable params, ArrangeDepartment arrangeDepartment) {
        Intent intent = new Intent(context, OrderSelectTimeActivity.class);
        intent.putExtra("data", params);
        intent.putExtra("data2", arrangeDepartment);
        // With FLAG_ACTIVITY_SINGLE_TOP, a launch while this screen is already on top reuses that
        // instance instead of stacking another.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_select_time);
        // Must come after setContentView, because binding looks the views up in the layout just
        // set; every @BindView field is null before this call.
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.mipmap.ic_navigation);
        toolbar.setTitleTextAppearance(this, R.style.Theme_ToolBar_Base_Title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        timePeriodParams = getIntent().getSerializableExtra("data");
        // instanceof on the extra gives the mode, and a null extra yields false, that is, normal
        // mode.
        isExpert = timePeriodParams instanceof ProficientTimePeriodParams;
        ArrangeDepartment arrangeDepartment = (ArrangeDepartment) getIntent().getSerializableExtra("data2");
        // The department is optional; without it the toolbar title is left unchanged.
        if (arrangeDepartment != null) {
            toolbar.setTitle(arrangeDepartment.getName() + "—" + MyApplication.newInstance().appointmentType);
        }
        OrderUserInfo orderUserInfo = OrderUserInfo.getInstance();
        tvDoctorName.setText(isExpert ? orderUserInfo.getDoctorName() : orderUserInfo.getDeptName());
        tv_doctorDuty.setText(orderUserInfo.getRegTypeStr());
        showOrderDate();
        // The adapter is created before loadPlans, so showPeriods always has an adapter to notify.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, list_periodTime);
        lvTime.setAdapter(adapter);
        loadPlans();
    }

    private void showOrderDate() {
        OrderUserInfo orderUserInfo = OrderUserInfo.getInstance();
        tv_orderTime.setText(orderUserInfo.getOrderDate() + " " + orderUserInfo.getOrderWeek());
        tv_orderAmPm.setText(orderUserInfo.getOrderAMOrPM());
    }

    /**
     * Replaces the rows with periods, treating a null list as empty. Each row reads PeriodTime,
     * two spaces, 剩余 and LeftCount, so a LeftCount of 3 gives "PeriodTime  剩余3". When there are no
     * rows, the list is hidden and emptyView is shown in its place.
     */
    private void showPeriods(List<SchedualPeriod> periods) {
        list_period.clear();
        list_periodTime.clear();
        if (periods != null) {
            list_period.addAll(periods);
        }
        for (SchedualPeriod period : list_period) {
            list_periodTime.add(period.PeriodTime + "  剩余" + period.LeftCount);
        }
        adapter.notifyDataSetChanged();
        lvTime.setVisibility(list_period.isEmpty() ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(list_period.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 查询当天的号源: the plan whose half-day matches the chosen one is kept.
     */
    private void loadPlans() {
        // The dialog is dismissed at the start of both callbacks, so it closes on success, on a
        // server-side error and on a network failure alike.
        showProgressDialog("加载中", null, null);
        RequestEntity<Serializable> requestEntity = new RequestEntity<>();
        // timePeriodParams carries the date range. After onClick has run, begin and end hold the
        // same day, so the query covers only that day.
        requestEntity.setReqData(timePeriodParams);
        String url = isExpert ? Contants.APIURL.POST_REGISTER_SEARCHSCHEDUAL.getUrl() : Contants.APIURL.POST_REGISTER_SEARCHNORMALPLAN.getUrl();
        OkHttpUtils.postString().url(url)
                .headers(requestEntity.getHeader())
                .content(requestEntity.getBody())
                .build()
                .execute(new JsonCallBack<ResponseEntity<List<SchedualPlan>>>() {
                    @Override
                    public void onError(Call call, Exception e, RequestCall requestCall) {
                        dismissProgressDialog();
                        ToastUtil.showShortToast("服务器繁忙，请稍后尝试。");
                    }

                    @Override
                    public void onResponse(ResponseEntity<List<SchedualPlan>> response, RequestCall requestCall) {
                        dismissProgressDialog();
                        // On a server-side failure, curPlan, the rows and the info panel keep what
                        // the previous query showed.
                        if (!response.isOK()) {
                            ToastUtil.showShortToast(response.getErrorMsg());
                            return;
                        }
                        // Reset before matching, so a date with no plan for the half-day cannot
                        // leave the previous plan selected.
                        curPlan = null;
                        if (response.getRstData() != null) {
                            for (SchedualPlan plan : response.getRstData()) {
                                // The half-day's English form is compared with TimeSeg. The first
                                // match wins and later plans with the same TimeSeg are ignored.
                                // Calling equals on the OrderUserInfo value means a null TimeSeg
                                // simply fails to match.
                                if (OrderUserInfo.getInstance().getOrderAMOrPMEnglish().equals(plan.TimeSeg)) {
                                    curPlan = plan;
                                    break;
                                }
                            }
                        }
                        // With no matching plan, the panel is hidden and the rows are emptied,
                        // which brings up emptyView.
                        if (curPlan == null) {
                            infoLayout.setVisibility(View.GONE);
                            showPeriods(null);
                        } else {
                            tvHospital.setText(curPlan.HospitalName);
                            // For example, RegFee "10" and ClinicFee "5" give "挂号费：10元  诊疗费：5元".
                            tv_appointmentInfo.setText("挂号费：" + curPlan.RegFee + "元  诊疗费：" + curPlan.ClinicFee + "元");
                            infoLayout.setVisibility(View.VISIBLE);
                            // This is the only call to loadPeriods, so curPlan is non-null
                            // whenever loadPeriods runs.
                            loadPeriods();
                        }
                    }
                });
    }

    /**
     * 查询号源的时间段
     */
    private void loadPeriods() {
        showProgressDialog("加载中", null, null);
        RequestEntity<SchedualPlan> requestEntity = new RequestEntity<>();
        // The whole plan object is the request body, so the period endpoints receive every field
        // that SchedualPlan holds.
        requestEntity.setReqData(curPlan);
        String url = isExpert ? Contants.APIURL.POST_REGISTER_SEARCHSCHEDUALDETIA.getUrl() : Contants.APIURL.POST_REGISTER_GETPLANINFO.getUrl();
        OkHttpUtils.postString().url(url)
                .headers(requestEntity.getHeader())
                .content(requestEntity.getBody())
                .build()
                .execute(new JsonCallBack<ResponseEntity<List<SchedualPeriod>>>() {
                    @Override
                    public void onError(Call call, Exception e, RequestCall requestCall) {
                        dismissProgressDialog();
                        ToastUtil.showShortToast("服务器繁忙，请稍后尝试。");
                    }

                    @Override
                    public void onResponse(ResponseEntity<List<SchedualPeriod>> response, RequestCall requestCall) {
                        dismissProgressDialog();
                        // On success the rows are replaced even when the period list is empty or
                        // null; on failure the old rows stay.
                        if (response.isOK()) {
                            showPeriods(response.getRstData());
                        } else {
                            ToastUtil.showShortToast(response.getErrorMsg());
                        }
                    }
                });
    }

    @OnItemClick(R.id.lv_time)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position maps straight into list_period because list_periodTime, the adapter's data, is
        // built from it in the same order. Rows only exist after loadPeriods, which needs a
        // non-null curPlan.
        SchedualPeriod period = list_period.get(position);
        OrderUserInfo orderUserInfo = OrderUserInfo.getInstance();
        // Plan fields are copied from curPlan and period fields from the tapped row.
        orderUserInfo.setOrderPlanId(curPlan.PlanId);
        orderUserInfo.setOrderDateParams(curPlan.RegDate);
        orderUserInfo.setHospitalId(curPlan.HospitalCode);
        orderUserInfo.setHospitalName(curPlan.HospitalName);
        orderUserInfo.setOrderPrice(curPlan.RegFee);
        orderUserInfo.setClinicFee(curPlan.ClinicFee);
        orderUserInfo.setOrderPeriodId(period.PeriodId);
        orderUserInfo.setOrderTime(period.PeriodTime);
        orderUserInfo.setTicketDetial(period.TicketDetial);
        // If there is no user record, the mobile is stored as an empty string instead of null.
        orderUserInfo.setOrderMobile(UserSession.getInstance().getUserInfo() == null ? "" : UserSession.getInstance().getUserInfo().getMobile());
        // Only the context is passed; the order details reach the next screen through the
        // OrderUserInfo singleton.
        OrderInfoActivity.startActivity(this);
    }

    /**
     * 选择其他日期或上下午: the same window as on the date screen; the plans are queried again.
     */
    @OnClick(R.id.tv_selectTime)
    public void onClick(View v) {
        SelectTimeWindow window = new SelectTimeWindow(this, lastSelect, 1);
        window.setPopInterface(new SelectTimeWindow.PopInterface() {
            @Override
            public void updateStateData(String[] data) {
                // Stored so the window opens on this choice the next time.
                lastSelect = data;
                // data[0] is "yyyy年MM月dd日  星期X", data[1] "0" for the morning, else the afternoon.
                String[] dateAndWeek = data[0].replace("  ", " ").split(" ");
                OrderUserInfo orderUserInfo = OrderUserInfo.getInstance();
                orderUserInfo.setOrderDate(dateAndWeek[0]);
                orderUserInfo.setOrderWeek(dateAndWeek[1]);
                orderUserInfo.setOrderAMOrPM(data[1].equals("0") ? "上午" : "下午");
                // "yyyy年MM月dd日" becomes "yyyy-MM-dd": 年 and 月 turn into dashes and 日 is dropped.
                String regDate = dateAndWeek[0].replace("年", "-").replace("月", "-").replace("日", "");
                // The cast follows the mode fixed in onCreate. Begin and end both get the one day,
                // which narrows the next plan query to it.
                if (isExpert) {
                    ((ProficientTimePeriodParams) timePeriodParams).setDateBegin(regDate);
                    ((ProficientTimePeriodParams) timePeriodParams).setDateEnd(regDate);
                } else {
                    ((NormalTimePeriodParams) timePeriodParams).setDateBegin(regDate);
                    ((NormalTimePeriodParams) timePeriodParams).setDateEnd(regDate);
                }
                // OrderUserInfo is updated before loadPlans runs, because its response handler
                // reads the new half-day to pick the plan.
                showOrderDate();
                loadPlans();
            }
        });
        window.showAsDropDown(tvSelectTime, 0, 10);
    }
}
