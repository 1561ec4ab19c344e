/*
 * Shows the doctors or clinics one department offers for a chosen date and half-day. The user can
 * pick another date and half-day in a popup, and tapping an entry opens the time-selection screen.
 * The department arrives as the first element of the Object array extra "data". onCreate must call
 * parseIntent before the first query, because that query reads the department id. Each query sends
 * the date, weekday, time segment and department id to an endpoint chosen by the global
 * appointment type, refills the shared doctor list and refreshes the adapter. The fields date,
 * week and amOrPm hold the current choice and are copied into the OrderUserInfo singleton when an
 * entry is tapped.
 */
package com.ralbedor.healthserviceresident.activity.appointment.peoplehospital;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cq.mandala.healthserviceresident.R;
import com.hacker.okhttputil.OkHttpUtils;
import com.hacker.okhttputil.builder.PostStringBuilder;
import com.hacker.okhttputil.request.RequestCall;
import com.ralbedor.healthserviceresident.activity.BaseCompatActivity;
import com.ralbedor.healthserviceresident.activity.MyApplication;
import com.ralbedor.healthserviceresident.comm.Contants;
import com.ralbedor.healthserviceresident.http.JsonCallBack;
import com.ralbedor.healthserviceresident.http.RequestEntity;
import com.ralbedor.healthserviceresident.http.ResponseEntity;
import com.ralbedor.healthserviceresident.recyclerviewbaseadapter.CommonAdapter;
import com.ralbedor.healthserviceresident.recyclerviewbaseadapter.MultiItemTypeAdapter;
import com.ralbedor.healthserviceresident.recyclerviewbaseadapter.ViewHolder;
import com.ralbedor.healthserviceresident.utils.DateUtil;
import com.ralbedor.healthserviceresident.utils.ToastUtil;
import com.ralbedor.healthserviceresident.vo.appointment.peoplehospital.ArrangeDepartment;
import com.ralbedor.healthserviceresident.vo.appointment.peoplehospital.NormalTimePeriodParams;
import com.ralbedor.healthserviceresident.vo.appointment.peoplehospital.OrderUserInfo;
import com.ralbedor.healthserviceresident.vo.appointment.peoplehospital.ProficientOrNormalList;
import com.ralbedor.healthserviceresident.vo.appointment.peoplehospital.ProficientOrNormalListParams;
import com.ralbedor.healthserviceresident.vo.appointment.peoplehospital.ProficientTimePeriodParams;
import com.ralbedor.healthserviceresident.widget.popwindow.SelectTimeWindow;
import com.ralbedor.healthserviceresident.widget.recycleviewitemdivider.RecycleViewDivider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * @desc : 预约选择日期及医生界面
 */
public class OrderSelectDateActivity extends BaseCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerview_doctor)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_selectDate)
    TextView tvSelectDate;

    /**
     * Built in initAdapter and refreshed by processGetDoctors after each response.
     */
    private CommonAdapter adapter;
    /**
     * Backing list given to the adapter and read by position on item click; processGetDoctors
     * clears and refills it in place.
     */
    private ArrayList<ProficientOrNormalList> list_doctor = new ArrayList<>();
    /**
     * Handed to the popup as the previous choice and replaced by whatever the popup returns.
     */
    private String[] lastSelect = {"", ""};//上次选择的时间 [0]日期和星期 [1]上下午（0上午 1下午）

    /**
     * Stays null until parseIntent finds a non-empty "data" extra.
     */
    private ArrangeDepartment arrangeDepartment = null;

    /**
     * The three fields below track the choice shown in tvDate; amOrPm is 上午, 下午 or empty.
     */
    private String date = "";
    private String week = ""; // 星期
    private String amOrPm = "";

    /**
     * The varargs are stored as one Object[] extra, and parseIntent expects the ArrangeDepartment
     * at index 0. FLAG_ACTIVITY_SINGLE_TOP reuses an instance already at the top of the task
     * instead of stacking another.
     */
    public static void startActivity(Context mContext, Object... params) {
        Intent intent = new Intent(mContext, OrderSelectDateActivity.class);
        intent.putExtra("data", params);//ArrangeDepartment(选中的科室)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_select_date);
        ButterKnife.bind(this);

        toolbar.setNavigationIcon(R.mipmap.ic_navigation);
        toolbar.setTitleTextAppearance(this, R.style.Theme_ToolBar_Base_Title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        long time = System.currentTimeMillis();
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(time);
        // The first query's time segment follows the current clock half: at 14:00 AFTERNOON is
        // requested, and the label and amOrPm start as 下午 to match.
        int curr_am_pm = mCalendar.get(Calendar.AM_PM);//时间标识 0：上午 1:下午
        // 默认
        date = DateUtil.getSomeDays(1, 1).get(0).replace("  ", " ").split(" ")[0];//日期
        // Each call reads the first entry of getSomeDays(1, 1). After double spaces are collapsed
        // into one, part 0 is the date text and part 1 the weekday, which matches the label set on
        // tvDate.
        week = DateUtil.getSomeDays(1, 1).get(0).replace("  ", " ").split(" ")[1];//星期
        amOrPm = curr_am_pm == 0 ? "上午" : "下午";
        tvDate.setText(DateUtil.getSomeDays(1, 1).get(0) + " " + amOrPm);
        //科室
        parseIntent();
        //列表
        initAdapter();

        // Tomorrow is built from today's sf_yyyyMMdd text plus one calendar day. The same
        // formatter yields the regDate string, and DAY_OF_WEEK uses Calendar numbering, Sunday 1
        // to Saturday 7.
        Calendar now_Calendar = Calendar.getInstance();
        now_Calendar.setTime(DateUtil.stringToDateYYYYMMDD(DateUtil.sf_yyyyMMdd.format(new Date())));
        now_Calendar.add(Calendar.DATE, 1);//明天
        //网络请求
        processGetDoctors(DateUtil.sf_yyyyMMdd.format(now_Calendar.getTime()),  // 明天日期
                now_Calendar.get(Calendar.DAY_OF_WEEK),// 明天星期
                curr_am_pm == 0 ? "MORNING" : "AFTERNOON",        //判断查询时间上午还是下午
                arrangeDepartment.getId());                       //科室代码
    }

    /**
     * Returns early when the extra is missing or empty, leaving arrangeDepartment null and the
     * title unchanged. A null first element is replaced by an empty ArrangeDepartment. The title
     * joins the department name with the global appointment type.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Object[] intentData = (Object[]) intent.getSerializableExtra("data");//ArrangeDepartment(选中的科室)
            if (intentData == null || intentData.length == 0) {
                return;
            }
            arrangeDepartment = (ArrangeDepartment) intentData[0];
            if (arrangeDepartment == null) {
                arrangeDepartment = new ArrangeDepartment();
            }
            toolbar.setTitle(arrangeDepartment.getName() + "—" + MyApplication.newInstance().appointmentType);
        }
    }

    private void initAdapter() {
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        final float scale = dm.density;
        // Converts 7 dp to pixels by truncation: at density 2.0 the divider is 14 px, and at 1.5
        // it is 10 px (10.5 truncated).
        int dividerHeight = (int) (7 * scale);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(LinearLayoutManager.VERTICAL, dividerHeight, Color.parseColor("#efefef")));
        // The adapter is given list_doctor, so a response only has to change that list and call
        // notifyDataSetChanged.
        adapter = new CommonAdapter<ProficientOrNormalList>(this, R.layout.listitem_doctor, list_doctor) {
            @Override
            protected void convert(ViewHolder holder, ProficientOrNormalList bean, int position) {
                //MyApplication.newInstance().appointmentType：专家号或普通号
                if(MyApplication.newInstance().appointmentType.equals("专家号")) {
                    holder.setText(R.id.tv_doctor_name, bean.getDoctorName());
                }else{
                    holder.setText(R.id.tv_doctor_name, bean.getClinicLabel());
                }
                holder.setText(R.id.tv_duty, bean.getRegTypeStr());
                holder.setVisible(R.id.tv_receive_count,false);
                holder.setText(R.id.tv_appointment_count,"总号数：" + bean.getNumCount());
            }
        };
        //调到选择时间界面
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Writes the current date, half-day and weekday into the shared OrderUserInfo
                // singleton, marks the visit as not by proxy, and copies the tapped entry's
                // registration type before branching.
                OrderUserInfo orderUserInfo = OrderUserInfo.getInstance();
                orderUserInfo.setOrderDate(date);//日期 预约时间
                orderUserInfo.setOrderAMOrPM(amOrPm);//上/下午
                orderUserInfo.setOrderWeek(week);//星期
                orderUserInfo.setProxyId("");//被代理人ID
                orderUserInfo.setByProxy(false);//是否是代理人就诊
                orderUserInfo.setRegTypeStr(list_doctor.get(position).getRegTypeStr());  // 普通号 ，专家号
                orderUserInfo.setRegType(list_doctor.get(position).getRegType());
                // An expert booking targets one doctor: department and doctor id define the
                // time-period query. DateBegin equals DateEnd, so the query covers only the
                // entry's regDate.
                if(MyApplication.newInstance().appointmentType.equals("专家号")) {
                    orderUserInfo.setDoctorId(list_doctor.get(position).getDoctorId());
                    orderUserInfo.setDoctorName(list_doctor.get(position).getDoctorName());
                    orderUserInfo.setKSDM(list_doctor.get(position).getDeptId()); //选中医生参数 科室代码和科室名称
                    orderUserInfo.setDeptName(list_doctor.get(position).getDeptName());
                    //选择时间界面的跳转参数
                    ProficientTimePeriodParams timePeriodParams = new ProficientTimePeriodParams();
                    timePeriodParams.setDeptId(list_doctor.get(position).getDeptId());
                    timePeriodParams.setDoctId(list_doctor.get(position).getDoctorId());
                    timePeriodParams.setDateBegin(list_doctor.get(position).getRegDate());
                    timePeriodParams.setDateEnd(list_doctor.get(position).getRegDate());
                    OrderSelectTimeActivity.startActivity(OrderSelectDateActivity.this, timePeriodParams, arrangeDepartment);//arrangeDepartment:上个界面选中科室
                }else {
                    // An ordinary booking has no doctor, so doctor id and name are blanked and the
                    // clinic department and label identify the slot instead.
                    orderUserInfo.setKSDM(list_doctor.get(position).getClinicDeptId());
                    orderUserInfo.setDeptName(list_doctor.get(position).getClinicDeptName());
                    orderUserInfo.setDoctorId("");
                    orderUserInfo.setDoctorName("");
                    //普通号
                    NormalTimePeriodParams normalTimePeriodParams = new NormalTimePeriodParams();
                    normalTimePeriodParams.setClinicDeptId(list_doctor.get(position).getClinicDeptId());
                    normalTimePeriodParams.setClinicLabel(list_doctor.get(position).getClinicLabel());
                    normalTimePeriodParams.setDateBegin(list_doctor.get(position).getRegDate());
                    normalTimePeriodParams.setDateEnd(list_doctor.get(position).getRegDate());
                    OrderSelectTimeActivity.startActivity(OrderSelectDateActivity.this, normalTimePeriodParams, arrangeDepartment);//arrangeDepartment:上个界面选中科室
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.tv_selectDate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_selectDate://弹出选择时间
                // The popup receives lastSelect as the previous choice; before the first pick it
                // holds two empty strings.
                SelectTimeWindow window = new SelectTimeWindow(OrderSelectDateActivity.this,lastSelect,1);
                window.setPopInterface(new SelectTimeWindow.PopInterface() {
                    @Override
                    public void updateStateData(String[] data) {
                        // data[0] holds the date and weekday separated by space(s). data[1] is "0"
                        // for morning and "1" for afternoon; any other value leaves the half-day
                        // blank.
                        lastSelect = data;
                        date = lastSelect[0].replace("  "," ").split(" ")[0];//日期
                        week = lastSelect[0].replace("  "," ").split(" ")[1];//星期
                        if (lastSelect[1].equals("0")) {
                            amOrPm = "上午";
                            tvDate.setText(lastSelect[0] + " " + "上午");
                        } else if (lastSelect[1].equals("1")) {
                            amOrPm = "下午";
                            tvDate.setText(lastSelect[0] + " " + "下午");
                        } else {
                            amOrPm = "";
                            tvDate.setText(lastSelect[0] + "    ");
                        }
                        // Splits the same label again so the query parameters follow the new
                        // choice.
                        String[] params = lastSelect[0].replace("  "," ").split(" ");  // 日期 星期
                        if (params != null && params.length != 0) {
                            // Turns the Chinese date text into dash form for regDate, e.g. Y年M月D日
                            // becomes Y-M-D.
                            String regDate = params[0].replace("年","-").replace("月","-").replace("日","");
                            // The weekday text from the label is mapped back to a number by
                            // DateUtil for dayOfWeek.
                            int dayOfWeek =  DateUtil.getDayOfWeek(params[1]);
                            // Any value other than "0", including the blank half-day case, queries
                            // AFTERNOON.
                            String timeSeg = (lastSelect[1].equals("0") ? "MORNING":"AFTERNOON");
                            String deptId  = arrangeDepartment.getId();
                            processGetDoctors(regDate,dayOfWeek,timeSeg,deptId);

                        }else{
                            ToastUtil.showShortToast("参数不正确");
                        }
                    }

                });
                // While the popup is open the trigger reads 取消. The dismiss listener restores 选择时间
                // however the popup closes.
                window.showAsDropDown(tvSelectDate, 0, 10);
                tvSelectDate.setText("取消");
                window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        tvSelectDate.setText("选择时间");
                    }
                });
                break;
        }
    }

    /**
     * 门诊预约 专家号/普通号 网络请求
     */
    private void processGetDoctors(String regDate,int dayOfWeek,String timeSeg,String deptId) {
        // The dialog is dismissed in both the error and the response callback, so each request
        // closes the dialog it opened.
        showProgressDialog("处理中", null, null);
        //请求参数
        ProficientOrNormalListParams params = new ProficientOrNormalListParams();
        params.setRegDate(regDate);//预约日期
        params.setDayOfWeek(dayOfWeek);//星期
        params.setTimeSeg(timeSeg);//上下午标识
        params.setDeptId(deptId);//科室代码

        RequestEntity<ProficientOrNormalListParams> requestEntity = new RequestEntity<>();
        requestEntity.setReqData(params);
        String url="";
        // Both endpoints take the same parameter object and return the same list type; only the
        // URL depends on the appointment type.
        if(MyApplication.newInstance().appointmentType.equals("专家号")) {
            url=Contants.APIURL.POST_REGISTER_SEARCHPROFICIENTINFO.getUrl();//专家号
        }
        else{
            url=Contants.APIURL.POST_REGISTER_GETREGCLINIC.getUrl();//普通号
        }
        // The request's headers and body both come from the RequestEntity wrapping the parameters.
        PostStringBuilder postStringBuilder = OkHttpUtils.postString().url(url);
        //请求
        postStringBuilder.headers(requestEntity.getHeader()).content(requestEntity.getBody()).build().execute(new JsonCallBack<ResponseEntity<List<ProficientOrNormalList>>>() {
            @Override
            public void onError(Call call, Exception e, RequestCall requestCall) {
                dismissProgressDialog();
                // A transport error keeps the current list on screen and shows a generic busy
                // message.
                ToastUtil.showShortToast("服务器繁忙，请稍后尝试。");
            }

            @Override
            public void onResponse(ResponseEntity<List<ProficientOrNormalList>> response, RequestCall requestCall) {
                dismissProgressDialog();
                if (response.isOK()) {
                    // On success the list is replaced rather than appended, so a new date shows
                    // only its own results. A null rstData leaves the list empty.
                    list_doctor.clear();
                    if (response != null && response.getRstData() != null) {
                        list_doctor.addAll(response.getRstData());//返回数据
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // On a failed response the previous list stays visible and the server's error
                    // message is shown.
                    ToastUtil.showShortToast(response.getErrorMsg());
                }
            }
        });
    }
}
