/*
 * Shows the appointment schedule of a department or doctor and lets the user pick a slot to book.
 * onCreate reads the launch extras into the request parameters and a shared booking-parameter
 * object, sets up two RecyclerViews, then posts the schedule request. A successful response fills
 * the full list, sorted by date, and a part list holding only one day's entries: the requested
 * day, or the earliest day when none was given. Both lists share one click handler, which tells
 * them apart by a view tag. Tapping a slot that is open and has places left sends the filled
 * booking parameters to AppointmentInfoActivity, and the "load more" text shows or hides the full
 * list.
 */
package com.ralbedor.healthserviceresident.activity.appointment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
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
import com.ralbedor.healthserviceresident.recyclerviewbaseadapter.CommonAdapter;
import com.ralbedor.healthserviceresident.recyclerviewbaseadapter.MultiItemTypeAdapter;
import com.ralbedor.healthserviceresident.recyclerviewbaseadapter.ViewHolder;
import com.ralbedor.healthserviceresident.utils.DateUtil;
import com.ralbedor.healthserviceresident.utils.ToastUtil;
import com.ralbedor.healthserviceresident.vo.appointment.CreateAppiontmentParams;
import com.ralbedor.healthserviceresident.vo.appointment.LoadScheduleBean;
import com.ralbedor.healthserviceresident.vo.appointment.LoadScheduleParams;
import com.ralbedor.healthserviceresident.widget.recycleviewitemdivider.RecycleViewDivider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * 排班信息显示
 */
public class AppointmentScheduleListActivity extends BaseCompatActivity implements MultiItemTypeAdapter.OnItemClickListener {

    /**
     * View fields are assigned by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.item_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview_schedule_part)
    RecyclerView mRecyclerViewPart;
    @BindView(R.id.recyclerview_schedule_all)
    RecyclerView mRecyclerViewAll;
    @BindView(R.id.tv_loadMore)
    TextView tvShowOrHideAll;
    @BindView(R.id.ll_linear)
    LinearLayout llLinear;                        //点击下拉显示更多的LinearLayout
    @BindView(R.id.empty_view)
    TextView emptyView;
    @BindView(R.id.empty_view_linear)
    LinearLayout emptyViewLinear;
    /**
     * Read from the intent, sent as the request body, and read again in processScheduleData for
     * its SC_Date.
     */
    private LoadScheduleParams loadScheduleParams;
    private ArrayList<LoadScheduleBean> arrayListAll = new ArrayList<>();     //全部排班信息
    private ArrayList<LoadScheduleBean> arrayListPart = new ArrayList<>();    //当前排班信息
    private CommonAdapter adapterAll;
    private CommonAdapter adapterPart;

    /**
     * Built up in two steps: parseIntent sets the hospital, department, doctor and register type,
     * and each accepted tap in onItemClick overwrites the slot fields on this same instance.
     */
    private CreateAppiontmentParams createAppiontmentParams = new CreateAppiontmentParams();
    /**
     * Only tested for containing "专家"; its full text is never sent.
     */
    private String RegisterType;

    /**
     * The extra keys "data" and "data2" must match the ones read in parseIntent.
     */
    public static void start(Activity context, LoadScheduleParams loadScheduleParams, String RegisterType) {
        Intent intent = new Intent(context, AppointmentScheduleListActivity.class);
        intent.putExtra("data", loadScheduleParams);
        intent.putExtra("data2", RegisterType);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_department_detail_list);
        ButterKnife.bind(this);
        setToolBar(R.id.toolbar, true);
        tvTitle.setTextColor(getResources().getColor(R.color.black));
        tvTitle.setText("排班信息");
        // parseIntent must run before processLoadSchedule, which sends loadScheduleParams. Both
        // adapters must exist before a response arrives, because processScheduleData notifies
        // them.
        parseIntent();
        initPartAdapter();
        initAllAdapter();
        processLoadSchedule(loadScheduleParams);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            loadScheduleParams = (LoadScheduleParams) intent.getSerializableExtra("data");
            RegisterType = intent.getStringExtra("data2");
            if (loadScheduleParams != null) {
                // The title shows the department alone when the doctor name is empty, and
                // "department-doctor" otherwise.
                if (loadScheduleParams.getDoctorName().equals("")) {
                    toolbarTitle.setText(loadScheduleParams.getDeptName());
                } else {
                    toolbarTitle.setText(loadScheduleParams.getDeptName() + "-" + loadScheduleParams.getDoctorName());
                }

                createAppiontmentParams.setHospitalCode(loadScheduleParams.getHospitalCode());
                createAppiontmentParams.setDepartName(loadScheduleParams.getDeptName());
                createAppiontmentParams.setDepartmentId(loadScheduleParams.getDeptCode());
                createAppiontmentParams.setDoctorName(loadScheduleParams.getDoctorName());
                createAppiontmentParams.setDoctorId(loadScheduleParams.getDoctorCode());
                // Any type containing "专家" maps to 专家门诊. Everything else, including a null or
                // empty type, maps to 普通门诊.
                if (!TextUtils.isEmpty(RegisterType) && RegisterType.contains("专家")) {
                    createAppiontmentParams.setRegisterType("专家门诊");
                } else {
                    createAppiontmentParams.setRegisterType("普通门诊");
                }
            }
        }
    }

    private void initPartAdapter() {
        mRecyclerViewPart.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewPart.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        // The true flag makes this adapter tag its rows "partItem", which is how onItemClick knows
        // which list a click came from.
        adapterPart = new MyCommonAdapter(this, R.layout.item_schedule, arrayListPart,true);
        adapterPart.setOnItemClickListener(this);
        mRecyclerViewPart.setAdapter(adapterPart);
    }

    private void initAllAdapter() {
        mRecyclerViewAll.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewAll.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        adapterAll = new MyCommonAdapter(this, R.layout.item_schedule, arrayListAll,false);
        adapterAll.setOnItemClickListener(this);
        mRecyclerViewAll.setAdapter(adapterAll);
    }

    @OnClick({R.id.tv_loadMore})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_loadMore:
                // The toggle state lives only in the button's own text. Any text other than
                // "隐藏全部排班" counts as hidden, so the first tap shows the full list and switches the
                // text.
                if (tvShowOrHideAll.getText().toString().equals("隐藏全部排班")) {
                    tvShowOrHideAll.setText("显示全部排班");
                    mRecyclerViewAll.setVisibility(View.GONE);
                } else {
                    tvShowOrHideAll.setText("隐藏全部排班");
                    mRecyclerViewAll.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        LoadScheduleBean loadScheduleBean;
        Object tag = view.getTag();
        // The "partItem" tag is set only by the part-list adapter, so any other tag or no tag
        // selects the full list.
        if(tag!=null && tag.toString().equals("partItem")){//当前排班列表
            loadScheduleBean = arrayListPart.get(position);
        }else{ //全部排班列表
            loadScheduleBean = arrayListAll.get(position);
        }
        boolean enable = loadScheduleBean.isSC_Enable();//停诊标识( true:可预约、false:已停诊)
        if (enable) {
            // Uses the same formula as convert; for example, 20 total minus 17 current leaves 3
            // places.
            int surplus = loadScheduleBean.getSC_Total() - loadScheduleBean.getSC_Current();
            if (surplus != 0) {
                String week = DateUtil.getWeek(loadScheduleBean.getSC_Date(), "yyyy-MM-dd");
                // Uses the same "date week(noon)" text as the row label built in convert.
                String week_noon = loadScheduleBean.getSC_Date() + " " + week + "(" + loadScheduleBean.getSC_NoonName() + ")";
                createAppiontmentParams.setScheduleID(loadScheduleBean.getScheduleID());
                createAppiontmentParams.setScDate(loadScheduleBean.getSC_Date());
                createAppiontmentParams.setDate_Week_Noon(week_noon);
                // The price is turned into a string by concatenating it with an empty string.
                createAppiontmentParams.setGHF(loadScheduleBean.getSC_Price() + "");
                AppointmentInfoActivity.startActivity(AppointmentScheduleListActivity.this, createAppiontmentParams);
            }
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves the long click unconsumed.
        return false;
    }

    /**
     * 网络请求（排班信息）
     */
    private void processLoadSchedule(LoadScheduleParams loadScheduleParams) {
        // Both callbacks dismiss the dialog. On an error or a non-OK response, the lists keep
        // whatever they showed before.
        showProgressDialog("处理中", null, null);
        RequestEntity<LoadScheduleParams> requestEntity = new RequestEntity<>();
        requestEntity.setReqData(loadScheduleParams);
        OkHttpUtils
                .postString()
                .url(Contants.APIURL.POST_HOSPITALREGISTERV1_2_LOADSCHEDULE.getUrl())
                .headers(requestEntity.getHeader())
                .content(requestEntity.getBody())
                .build()
                .execute(new JsonCallBack<ResponseEntity<List<LoadScheduleBean>>>() {
                    @Override
                    public void onError(Call call, Exception e, RequestCall requestCall) {
                        dismissProgressDialog();
                        ToastUtil.showLongToast("服务器繁忙，请稍后尝试。");
                    }

                    @Override
                    public void onResponse(ResponseEntity<List<LoadScheduleBean>> response, RequestCall requestCall) {
                        dismissProgressDialog();
                        if (response.isOK()) {
                            processScheduleData(response.getRstData());
                        } else {
                            ToastUtil.showToast(response.getErrorMsg(), Toast.LENGTH_SHORT);
                        }
                    }
                });
    }

    /**
     * 处理排班信息
     */
    private void processScheduleData(List<LoadScheduleBean> rstData) {
        // Both lists are cleared first so that a repeated response replaces the rows instead of
        // appending duplicates.
        arrayListPart.clear();
        arrayListAll.clear();

        // The adapters are still notified in the empty case so that rows cleared above disappear
        // from the screen.
        if (rstData == null || rstData.size() == 0) {
            llLinear.setVisibility(View.GONE);
            emptyViewLinear.setVisibility(View.VISIBLE);
            emptyView.setText(R.string.empty_appointment_schedule);
            adapterPart.notifyDataSetChanged();
            adapterAll.notifyDataSetChanged();
        } else {
            arrayListAll.addAll(rstData);
            // Sorting ascending makes index 0 the earliest entry, which the branch below relies on
            // when no date was requested.
            Collections.sort(arrayListAll, new MyComparator());

            String partTime;
            //未指定排班日期时，取最早的排班日期作为当前排班
            if(TextUtils.isEmpty(loadScheduleParams.getSC_Date())){
                partTime = DateUtil.stringToStringYYYYMMDD(arrayListAll.get(0).getSC_Date());
            }else{
                partTime = DateUtil.stringToStringYYYYMMDD(loadScheduleParams.getSC_Date());
            }

            // A substring test: an entry joins the part list only if its SC_Date text contains
            // partTime as formatted by DateUtil. Entries keep their sorted order.
            for (LoadScheduleBean data : arrayListAll) {
                if (data.getSC_Date().contains(partTime)) {
                    arrayListPart.add(data);
                }
            }
            llLinear.setVisibility(View.VISIBLE);
            // INVISIBLE hides the empty message but keeps its space in the layout, while the empty
            // case hides the list container with GONE.
            emptyViewLinear.setVisibility(View.INVISIBLE);
            adapterPart.notifyDataSetChanged();
            adapterAll.notifyDataSetChanged();
        }
    }

    /**
     * Orders entries by their parsed SC_Date, earliest first. Collections.sort is stable, so
     * entries that compare equal keep the order the server sent.
     */
    public class MyComparator implements Comparator<LoadScheduleBean> {
        @Override
        public int compare(LoadScheduleBean data1, LoadScheduleBean data2) {
            Date date1 = DateUtil.stringToDateYYYYMMDD(data1.getSC_Date());
            Date date2 = DateUtil.stringToDateYYYYMMDD(data2.getSC_Date());

            return date1.compareTo(date2);
        }
    }

    /**
     * One class serves both lists; the isPartItem flag decides only whether rows get the
     * "partItem" tag that onItemClick reads.
     */
    class MyCommonAdapter extends CommonAdapter<LoadScheduleBean> {

        boolean isPartItem = false;
        public MyCommonAdapter(Context context, int layoutId, List<LoadScheduleBean> datas,boolean isPartItem) {
            super(context, layoutId, datas);
            this.isPartItem = isPartItem;
        }

        @Override
        protected void convert(ViewHolder holder, LoadScheduleBean bean, int position) {
            if(isPartItem){
                holder.getView(R.id.llty_schedule).setTag("partItem");
            }
            String week = DateUtil.getWeek(bean.getSC_Date(), "yyyy-MM-dd");
            // The same remaining-places value drives both the "剩余" text and the state button, so
            // the two always agree.
            int surplus = bean.getSC_Total() - bean.getSC_Current();
            holder.setText(R.id.tv_date, bean.getSC_Date() + " " + week + "(" + bean.getSC_NoonName() + ")");

            TextView tvRegisterFee = holder.getView(R.id.tv_registrationFee);
            // Html.fromHtml draws the label in grey and the price in red within one TextView.
            tvRegisterFee.setText(Html.fromHtml("<font color='#999999'>挂号费：</font><font color='#f50101'>" + bean.getSC_Price() + "</font>"));

            TextView tvSurplus = holder.getView(R.id.tv_surplusNumber);
            tvSurplus.setText(Html.fromHtml("<font color='#999999'>剩余：</font><font color='#ff9e50'>" + surplus + "</font>"));

            TextView tvOrderState = holder.getView(R.id.tv_orderState);
            dealWithOrderView(tvOrderState, bean, surplus);
        }
    }

    /**
     * Sets one of three states. A stopped slot shows "停诊"; an open slot with surplus 0 shows "约满";
     * any other open slot shows "预约" with the blue background. Only the last state leads
     * onItemClick to open booking.
     */
    private void dealWithOrderView(TextView view, LoadScheduleBean bean, int surplus) {
        boolean enable = bean.isSC_Enable();//停诊标识( true:可预约、false:已停诊)
        if (!enable) {
            view.setText("停诊");
            view.setBackgroundDrawable(getResources().getDrawable(R.drawable.rect_stroke_gray_corner_3dp));
            view.setTextColor(Color.GRAY);
        } else {
            if (surplus == 0) {
                view.setText("约满");
                view.setBackgroundDrawable(getResources().getDrawable(R.drawable.rect_stroke_gray_corner_3dp));
                view.setTextColor(Color.GRAY);
            } else {
                view.setText("预约");
                view.setBackgroundDrawable(getResources().getDrawable(R.drawable.sl_blue_solid_gray_stroke_bg));
                view.setTextColor(Color.WHITE);
            }
        }
    }
}
