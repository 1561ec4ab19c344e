/*
 * Shows a family member's blood pressure, with the latest reading in a summary panel and a day,
 * week or month range of readings. The range data goes to three ChartBPFragment pages through
 * HealthDataManager. onCreateView builds the views and the pager. onActivityCreated registers this
 * fragment with HealthDataManager and loads the logged-in user's name. A member-change callback
 * then fetches the newest reading and calls setInitLineChart. That method turns the current tab
 * and the picked date into a from/to range and requests the readings. memberName compared with
 * userName picks the own-data or the family URLs for both requests, and enables or greys the
 * ask-doctor and input buttons.
 */
package com.ralbedor.healthserviceresident.fragment.internet_of_things_data;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cq.mandala.healthserviceresident.R;
import com.hacker.okhttputil.OkHttpUtils;
import com.hacker.okhttputil.request.RequestCall;
import com.ralbedor.healthserviceresident.activity.ContactsAcitivity;
import com.ralbedor.healthserviceresident.activity.internet_of_things_data.InputBloodPressureActivity;
import com.ralbedor.healthserviceresident.activity.internet_of_things_data.LoadMoreDataActivity;
import com.ralbedor.healthserviceresident.adapter.MyFragmentPageAdapter;
import com.ralbedor.healthserviceresident.comm.Contants;
import com.ralbedor.healthserviceresident.comm.ScrollScreenShotAction;
import com.ralbedor.healthserviceresident.comm.UserSession;
import com.ralbedor.healthserviceresident.fragment.BasePagerFragment;
import com.ralbedor.healthserviceresident.http.JsonCallBack;
import com.ralbedor.healthserviceresident.http.RequestEntity;
import com.ralbedor.healthserviceresident.http.ResponseEntity;
import com.ralbedor.healthserviceresident.utils.DateUtil;
import com.ralbedor.healthserviceresident.utils.HealthDataManager;
import com.ralbedor.healthserviceresident.utils.TabLayoutUtil;
import com.ralbedor.healthserviceresident.utils.ToastUtil;
import com.ralbedor.healthserviceresident.vo.BPData;
import com.ralbedor.healthserviceresident.vo.DoctorsBean;
import com.ralbedor.healthserviceresident.vo.UserInfo;
import com.ralbedor.healthserviceresident.widget.CustomViewPager;
import com.ralbedor.healthserviceresident.widget.popwindow.DatePicker;
import com.ralbedor.healthserviceresident.widget.popwindow.WeekPicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 血压跟踪界面
 */

public class BloodPressureFragment extends BasePagerFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, HealthDataManager.ChangeFamilyMemberCallback, HealthDataManager.LoadMoreDataCallback {

    /**
     * Holds the inflated layout, so the layout's root must be a ScrollView for the cast;
     * onActivityResult passes the same view to ScrollScreenShotAction.
     */
    private ScrollView rootView;
    private LinearLayout llty_data, no_data_layout;
    private TextView tv_NoData;
    private TextView tv_recentMeasureType, tv_recentMeasureTime;
    private TextView tv_high, tv_low, tv_heartRate;
    /**
     * tv_askDocdor and tv_input are two items of one included layout; onClick tells them and
     * tv_chooseDate apart by the integer tags set in initView.
     */
    private TextView tv_askDocdor, tv_input, tv_chooseDate;

    private TabLayout tabLayout;
    private CustomViewPager viewPager;
    /**
     * Created with indexes 0, 1 and 2, which match the pager positions that onPageSelected
     * switches on.
     */
    private Fragment dayFragment, weekFragment, monthFragment;
    private MyFragmentPageAdapter pagerAdapter;

    /**
     * Each of these values serves both as a view tag read in onClick and as a request code matched
     * in onActivityResult, so the values must stay distinct.
     */
    private final static int ASK_DOCTOR = 1; // 问医生
    private final static int INPUT_DATA = 2;  // 录入血压数据
    private final static int CHOOSE_DATE = 3;  // 选择日历
    private final static int LOAD_MOREDATA = 4;  // 查看更多数据

    // 选择日期的三个选项
    private final static int TAB_DAY = 100;  //日
    /**
     * These values are compared only with curTab; onPageSelected maps pager positions 0, 1 and 2
     * onto them.
     */
    private final static int TAB_WEEK = 101;  //周
    private final static int TAB_MONTH = 102;  //月

    /**
     * This field is static, so the selected tab is shared by every instance. setViewAdapter
     * resets it to week together with setCurrentItem(1).
     */
    public static int curTab = TAB_WEEK;
    /**
     * setInitLineChart sets this to the time pattern for the chart: "HH:mm" for a day, "MM-dd
     * HH:mm" for a week or month. It is sent with every notifyBloodPressureInfo. setInitLineChart
     * is the only caller of Get_Datas_ListBPs, so the initial value is replaced before any range
     * request.
     */
    private String formatter = "MM-dd";

    /**
     * Each of these holds a yyyy-MM-dd string, and null means today. curMonth keeps the full
     * picked date, but only its year and month are used.
     */
    private String curDay = null; //记录选择结果日期
    private String curWeek = null; //记录选择结果周
    private String curMonth = null; //记录选择结果月
    /**
     * Given back to WeekPicker so the picker reopens on the item chosen last time.
     */
    private int curWeekItemIndex = 0;  //记录WeekPickerPopWindow选择项的位置

    /**
     * Insertion order gives the pager its page order, so the titles day, week and month become
     * positions 0, 1 and 2.
     */
    private LinkedHashMap<String, Fragment> titleFragmentMap = new LinkedHashMap<>(); // 用于管理ViewPager的title.
    private UserInfo userInfo;
    private static SimpleDateFormat sf_yyyyMMdd = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * f_id and u_id stay empty until resMemberInfo fills them. They are read only on the family
     * URLs, which are used when memberName differs from userName.
     */
    private String f_id = ""; //存储家庭成员id
    private String u_id = ""; //存储家庭成员的u_id
    private String memberName = ""; //存储家庭成员的名字
    private String userName = ""; //当前用户登录的真实姓名

    /**
     * The same list object is cleared and refilled for each accepted range reply, and then handed
     * to notifyBloodPressureInfo.
     */
    private List<BPData> list_Datas = new ArrayList<>();
    // Counts the range requests. Only the answer to the latest one is shown, so an earlier range
    // that answers late does not replace it.
    private int listRequests = 0;

    /**
     * Inflates without attaching, because the fragment manager adds the returned view. initView
     * needs rootView to be set first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ScrollView) inflater.inflate(R.layout.fragment_blood_pressure, container, false);
        ButterKnife.bind(this, rootView);
        initView();

        return rootView;
    }

    /**
     * Registration happens here and is undone in onDestroy. parseIntent reads the session user,
     * not the intent.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        HealthDataManager.getInstance().addChangeFamilyMemberCallback(this);
        HealthDataManager.getInstance().addLoadMoreDataCallback(this);
        parseIntent();
    }


    /**
     * Several included layouts share child ids such as item_title, so each child is found through
     * its parent include.
     */
    private void initView() {
        tv_askDocdor = (TextView) rootView.findViewById(R.id.askdoctor_layout).findViewById(R.id.item_title);
        tv_input = (TextView) rootView.findViewById(R.id.askdoctor_layout).findViewById(R.id.item_title_two);
        tv_askDocdor.setText("问医生");
        tv_input.setText("输血压");
        tv_input.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.shuxueya, 0, 0);

        llty_data = (LinearLayout) rootView.findViewById(R.id.llty_data);
        no_data_layout = (LinearLayout) rootView.findViewById(R.id.no_data_layout);
        tv_NoData = (TextView) rootView.findViewById(R.id.empty_view);
        tv_NoData.setText(R.string.empty_BP);
        tv_recentMeasureType = (TextView) rootView.findViewById(R.id.measure_type_layout).findViewById(R.id.item_type);
        tv_recentMeasureTime = (TextView) rootView.findViewById(R.id.measure_type_layout).findViewById(R.id.item_time);
        tv_high = (TextView) rootView.findViewById(R.id.newest_data_layout).findViewById(R.id.tv_my_archives1);
        tv_low = (TextView) rootView.findViewById(R.id.newest_data_layout).findViewById(R.id.tv_my_archives2);
        tv_heartRate = (TextView) rootView.findViewById(R.id.newest_data_layout).findViewById(R.id.tv_my_archives3);

        tv_chooseDate = (TextView) rootView.findViewById(R.id.choose_date_layout).findViewById(R.id.item_date);

        tabLayout = (TabLayout) rootView.findViewById(R.id.tab_with_viewpager_layout).findViewById(R.id.sliding_tabs);
        viewPager = (CustomViewPager) rootView.findViewById(R.id.tab_with_viewpager_layout).findViewById(R.id.viewpager);

        // The tags let onClick parse an integer from any of the three views.
        tv_askDocdor.setTag(ASK_DOCTOR);
        tv_input.setTag(INPUT_DATA);
        tv_chooseDate.setTag(CHOOSE_DATE);
        tv_askDocdor.setOnClickListener(this);
        tv_input.setOnClickListener(this);
        tv_chooseDate.setOnClickListener(this);
        setViewAdapter();
    }

    /**
     * Returns the pager built in initView; it is null before onCreateView runs.
     */
    public CustomViewPager getDateViewPager() {
        return viewPager;
    }

    /**
     * Builds the three chart pages and opens the week page. setCurrentItem(1) runs before
     * addOnPageChangeListener, so this first selection does not reach onPageSelected and starts no
     * request. The posted runnable runs after layout, once the tabs exist, to set the indicator
     * width and fit the pager height to page 1.
     */
    private void setViewAdapter() {
        dayFragment = ChartBPFragment.newInstance(this, 0);
        weekFragment = ChartBPFragment.newInstance(this, 1);
        monthFragment = ChartBPFragment.newInstance(this, 2);

        titleFragmentMap.put("日", dayFragment);
        titleFragmentMap.put("周", weekFragment);
        titleFragmentMap.put("月", monthFragment);
        pagerAdapter = new MyFragmentPageAdapter(getChildFragmentManager(), titleFragmentMap);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 keeps every page alive whichever page is shown, so all three chart
        // fragments stay attached.
        viewPager.setOffscreenPageLimit(3);
        curTab = TAB_WEEK;
        viewPager.setCurrentItem(1);
        viewPager.addOnPageChangeListener(this);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabLayoutUtil.setUpIndicatorWidth(getContext(), tabLayout, 20, 20);
                viewPager.resetHeight(1);
            }
        });
    }

    /**
     * Both names start as the logged-in user's name, so the own-data URLs are used until a member
     * change arrives. If there is no session user, both stay empty strings.
     */
    private void parseIntent() {
        userInfo = UserSession.getInstance().getUserInfo();
        if (userInfo != null) {
            userName = userInfo.getName();
            memberName = userInfo.getName();
        }
    }

    // 家庭成员信息改变之后的回调
    @Override
    public void resMemberInfo(String u_id, String f_id, String name) {
        if (getUserVisibleHint()) {
            this.u_id = u_id;
            this.f_id = f_id;
            memberName = name;
            if (TextUtils.isEmpty(f_id) || TextUtils.isEmpty(u_id) || TextUtils.isEmpty(memberName)) {
                memberName = userInfo.getName();
            }
            // The buttons are disabled and shown with grey icons when viewing another member,
            // because asking a doctor and entering a reading apply to the logged-in user.
            if (memberName.equals(userName)) {
                tv_askDocdor.setEnabled(true);
                tv_input.setEnabled(true);
                tv_askDocdor.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ask_doctor, 0, 0);
                tv_input.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.shuxueya, 0, 0);
            } else {
                tv_askDocdor.setEnabled(false);
                tv_input.setEnabled(false);
                tv_askDocdor.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ask_doctor_gray, 0, 0);
                tv_input.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.shuxueya_gray, 0, 0);
            }
            // Refreshes both the latest-reading panel and the current range for the newly chosen
            // member.
            Get_Datas_ListNewestBPs();
            setInitLineChart();
        }
    }

    // 加载更多数据的回调
    @Override
    public void callLoadMoreActivity() {
        // The member's ids and name go to LoadMoreDataActivity. It returns with LOAD_MOREDATA, and
        // onActivityResult then refreshes both panels.
        if (getUserVisibleHint()) {
            LoadMoreDataActivity.fragmentStartForResult(this,1000,u_id,f_id,memberName,LOAD_MOREDATA);
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is read through toString and parsed, so every view that uses this listener needs
        // an integer tag.
        int tag = Integer.parseInt(v.getTag().toString());
        switch (tag) {
            case ASK_DOCTOR:
                Intent intent = new Intent(getActivity(), ContactsAcitivity.class);
                startActivityForResult(intent, ASK_DOCTOR);
                break;
            case INPUT_DATA:
                Intent intent1 = new Intent(getActivity(), InputBloodPressureActivity.class);
                startActivityForResult(intent1, INPUT_DATA);
                break;
            case CHOOSE_DATE:
                // The week tab has its own picker. The day and month tabs share DatePicker, and
                // for a month the day column is hidden.
                if (curTab == TAB_WEEK) {
                    showWeekPickerPopWindow();
                } else {
                    showDatePickerPopWindow();
                }
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Fits the pager height to the new page and sets the visibility hints so only the shown chart
     * is marked visible. The request that follows fetches the new tab's range.
     */
    @Override
    public void onPageSelected(int position) {
        viewPager.resetHeight(position);
        switch (position) {
            case 0:
                curTab = TAB_DAY;
                dayFragment.setUserVisibleHint(true);
                weekFragment.setUserVisibleHint(false);
                monthFragment.setUserVisibleHint(false);
                break;
            case 1:
                curTab = TAB_WEEK;
                dayFragment.setUserVisibleHint(false);
                weekFragment.setUserVisibleHint(true);
                monthFragment.setUserVisibleHint(false);
                break;
            case 2:
                curTab = TAB_MONTH;
                dayFragment.setUserVisibleHint(false);
                weekFragment.setUserVisibleHint(false);
                monthFragment.setUserVisibleHint(true);
                break;
        }
        setInitLineChart();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    // 自定义日期选择控件
    private void showDatePickerPopWindow() {
        String date;
        if (curTab == TAB_MONTH) {
            if (curMonth == null) {
                date = DateUtil.getNowDateYYYYMMDDString();
            } else {
                date = curMonth;
            }
        } else {
            if (curDay == null) {
                date = DateUtil.getNowDateYYYYMMDDString();
            } else {
                date = curDay;
            }
        }
        final DatePicker picker = new DatePicker(getActivity(), date);
        if (curTab == TAB_MONTH) {
            picker.setDayVisibility(false);
        } else {
            picker.setDayVisibility(true);
        }
        picker.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picker.dismiss();
                picker.backgroundAlpha(1f);
                if (curTab == TAB_MONTH) {
                    curMonth = sf_yyyyMMdd.format(picker.getPickedCalendar().getTime());
                } else {
                    curDay = sf_yyyyMMdd.format(picker.getPickedCalendar().getTime());
                }
                setInitLineChart();
            }
        });
        picker.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    // 自定义周选择控件
    private void showWeekPickerPopWindow() {
        // Opens on the stored item index. Confirming saves the index and a start date for the
        // week, then reloads.
        final WeekPicker picker = new WeekPicker(getActivity(), curWeekItemIndex);
        picker.setSubmitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picker.dismiss();
                picker.backgroundAlpha(1f);
                curWeekItemIndex = picker.getCurrentItem();
                // Takes the interval text, keeps the part before "——", and changes its dots to
                // dashes, so a text like Y.M.D——Y.M.D gives Y-M-D for setInitLineChart to parse.
                curWeek = picker.getWeekInterval().trim().split("——")[0].replace(".", "-");
                setInitLineChart();
            }
        });
        picker.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    // 获取最新的血压数据
    private void Get_Datas_ListNewestBPs() {
        // {Count} is set to 1, so only one reading is asked for and get(0) is the one shown. An
        // empty list shows the no-data layout; an error or a failed reply shows "- -" placeholders
        // instead.
        RequestEntity<String> entity = new RequestEntity<>();
        String url;
        if (userName != null && memberName.equals(userName)) {
            // userName is checked for null, but memberName is compared directly.
            url = Contants.APIURL.GET_DATAS_LISTNEWESTBPS.getUrl().replace("{Count}", 1 + "");// 本人或未选择直系亲属的时候
        } else {
            url = Contants.APIURL.GET_FAMILY_DATAS_LISTNEWESTBPS.getUrl().replace("{Count}", 1 + "")
                    .replace("{f_id}", f_id).replace("{u_id}", u_id + "");// 查看直系亲属的时候
        }
        OkHttpUtils.get()
                .url(url)
                .headers(entity.getHeader())
                .build()
                .execute(new JsonCallBack<ResponseEntity<ArrayList<BPData>>>() {
                    @Override
                    public void onError(Call call, Exception e, RequestCall requestCall) {
                        ToastUtil.showLongToast("服务器繁忙，请稍后尝试。");
                        updateRecentMeasureResult(null);
                    }

                    @Override
                    public void onResponse(ResponseEntity<ArrayList<BPData>> data, RequestCall requestCall) {
                        if (data.isOK() && data.getRstData() != null) {
                            if (data.getRstData().size() == 0) {
                                llty_data.setVisibility(View.GONE);
                                no_data_layout.setVisibility(View.VISIBLE);
                            } else {
                                updateRecentMeasureResult(data.getRstData().get(0));
                            }
                        } else {
                            updateRecentMeasureResult(null);
                        }
                    }
                });
    }

    /**
     * Each cell is built from a template with the placeholders value1 (label), value2 (value) and
     * value3 (unit) filled in, then rendered as HTML. The abnormal template is picked when a rank
     * is not "0". For example, high 120 with BPRank "0" fills the normal template with "收缩压",
     * "120" and "mmHg".
     */
    private void updateRecentMeasureResult(BPData bpData) {
        // A reply that comes after the user has left finds the fragment detached, without the
        // resources read below, and has nothing to show.
        if (!isAdded()) {
            return;
        }
        llty_data.setVisibility(View.VISIBLE);
        no_data_layout.setVisibility(View.GONE);
        String s_Hpressure = getResources().getString(R.string.measure_bp_normal_value);
        String s_Dpressure = getResources().getString(R.string.measure_bp_normal_value);
        String s_HR = getResources().getString(R.string.measure_bp_normal_value);
        if (bpData == null) {
            tv_recentMeasureType.setText("测量时间");
            tv_recentMeasureTime.setText("- -");
            s_Hpressure = s_Hpressure.replace("value1", "收缩压").replace("value2", "- -").replace("value3", "mmHg");
            tv_high.setText(Html.fromHtml(s_Hpressure));
            s_Dpressure = s_Dpressure.replace("value1", "舒张压").replace("value2", "- -").replace("value3", "mmHg");
            tv_low.setText(Html.fromHtml(s_Dpressure));
            s_HR = s_HR.replace("value1", "心率").replace("value2", "- -").replace("value3", "bpm");
            tv_heartRate.setText(Html.fromHtml(s_HR));
        } else {
            tv_recentMeasureType.setText(bpData.getSource().trim().equals("自测") ? "测量时间—手动" : "测量时间—设备");
            tv_recentMeasureTime.setText(bpData.getTestTime());
            // BPRank decides the template for both systolic and diastolic, while HRRank decides it
            // only for heart rate.
            if (!bpData.getBPRank().trim().equals("0")) {
                s_Hpressure = getResources().getString(R.string.measure_bp_abnormal_value);
                s_Dpressure = getResources().getString(R.string.measure_bp_abnormal_value);
            }
            if (!bpData.getHRRank().trim().equals("0")) {
                s_HR = getResources().getString(R.string.measure_bp_abnormal_value);
            }
            s_Hpressure = s_Hpressure.replace("value1", "收缩压").replace("value2", bpData.getHigh() + "").replace("value3", "mmHg");
            tv_high.setText(Html.fromHtml(s_Hpressure));
            s_Dpressure = s_Dpressure.replace("value1", "舒张压").replace("value2", bpData.getLow() + "").replace("value3", "mmHg");
            tv_low.setText(Html.fromHtml(s_Dpressure));
            String heartRate;
            // A heart rate of 0 is shown as "- -" rather than as a value.
            if (bpData.getHeartRate() == 0) {
                heartRate = "- -";
            } else {
                heartRate = bpData.getHeartRate() + "";
            }
            s_HR = s_HR.replace("value1", "心率").replace("value2", heartRate).replace("value3", "bpm");
            tv_heartRate.setText(Html.fromHtml(s_HR));
        }
    }


    // 根据当前选中的日/周/月计算查询时间段，更新日期显示并请求曲线数据
    public void setInitLineChart() {
        // Day: the range runs from curDate to the date getBackOrAddDate gives for an offset of 1
        // from it. Week: it starts at the week's first day and ends at the offset-1 date after the
        // week's last day, and the title is set here. Month: it runs from the month's first day to
        // the next month's first day. If curTab holds none of the three values, curDate stays ""
        // and the title is left as it was.
        String start_time = "";
        String end_time = "";
        String curDate = "";

        Date date;
        switch (curTab) {
            case TAB_DAY:
                if (curDay == null) {
                    curDate = sf_yyyyMMdd.format(new Date());
                } else {
                    curDate = curDay;
                }
                date = DateUtil.stringToDateYYYYMMDD(curDate);
                formatter = "HH:mm";
                start_time = curDate;
                end_time = DateUtil.getBackOrAddDate(date, 1);
                break;
            case TAB_WEEK:
                if (curWeek == null) {
                    curDate = sf_yyyyMMdd.format(new Date());
                } else {
                    curDate = curWeek;
                }
                date = DateUtil.stringToDateYYYYMMDD(curDate);
                formatter = "MM-dd HH:mm";
                start_time = DateUtil.getStartDayOfWeekString(date);
                tv_chooseDate.setText(start_time.replace("-", ".") + "-" + DateUtil.getLastDayOfWeek(date).replace("-", "."));
                end_time = DateUtil.getBackOrAddDate(DateUtil.stringToDateYYYYMMDD(DateUtil.getLastDayOfWeek(date)), 1);
                break;
            case TAB_MONTH:
                if (curMonth == null) {
                    curDate = sf_yyyyMMdd.format(new Date());
                } else {
                    curDate = curMonth;
                }
                date = DateUtil.stringToDateYYYYMMDD(curDate);
                formatter = "MM-dd HH:mm";
                start_time = sf_yyyyMMdd.format(DateUtil.getStartDayOfMonth(date));
                end_time = sf_yyyyMMdd.format(DateUtil.getStartDayOfNextMonth(date));
                break;
        }

        // curDate must be yyyy-MM-dd. Splitting it gives [year, month, day], so dateParts[2] exists
        // for the day title. The week title was already set in its own branch above.
        String[] dateParts = curDate.split("-");
        if (curTab == TAB_MONTH) {
            tv_chooseDate.setText(dateParts[0] + "年" + dateParts[1] + "月");
        } else if (curTab == TAB_DAY) {
            tv_chooseDate.setText(dateParts[0] + "年" + dateParts[1] + "月" + dateParts[2] + "日");
        }
        Get_Datas_ListBPs(start_time, end_time);
    }

    // 获取相关血压数据
    private void Get_Datas_ListBPs(String start_time, String end_time) {
        // Numbers this request. The callbacks compare the number with listRequests so that only
        // the newest range changes the list and the charts.
        final int request = ++listRequests;
        RequestEntity<String> entity = new RequestEntity<>();
        String url;
        if (userName != null && memberName.equals(userName)) {
            url = Contants.APIURL.GET_DATAS_LISTBPS.getUrl().replace("{From}", start_time).replace("{To}", end_time);// 本人或未选择直系亲属的时候
        } else {
            url = Contants.APIURL.GET_FAMILY_DATAS_LISTBPS.getUrl().replace("{From}", start_time).replace("{To}", end_time)
                    .replace("{f_id}", f_id).replace("{u_id}", u_id + "");// 查看直系亲属的时候
        }
        OkHttpUtils.get()
                .url(url)
                .headers(entity.getHeader())
                .build()
                .execute(new JsonCallBack<ResponseEntity<ArrayList<BPData>>>() {
                    @Override
                    public void onError(Call call, Exception e, RequestCall requestCall) {
                        if (request != listRequests) {
                            return;
                        }
                        ToastUtil.showLongToast("服务器繁忙，请稍后尝试。");
                        // The list is cleared before notifying, so a failed request leaves no
                        // stale readings behind.
                        list_Datas.clear();
                        HealthDataManager.getInstance().notifyBloodPressureInfo(null, formatter);

                    }

                    @Override
                    public void onResponse(ResponseEntity<ArrayList<BPData>> data, RequestCall requestCall) {
                        if (request != listRequests) {
                            return;
                        }
                        list_Datas.clear();
                        if (data.isOK()) {
                            if (data.getRstData() != null) {
                                list_Datas.addAll(FormatData(data.getRstData()));
                            }
                        } else {
                            ToastUtil.showLongToast(data.getErrorMsg());
                        }
                        // Listeners receive null rather than an empty list when there is nothing
                        // to draw, including after a failed reply.
                        if (list_Datas.size() == 0) {
                            HealthDataManager.getInstance().notifyBloodPressureInfo(null, formatter);
                        } else {
                            HealthDataManager.getInstance().notifyBloodPressureInfo(list_Datas, formatter);
                        }
                    }
                });
    }

    // 反转服务器返回的数据顺序
    private ArrayList<BPData> FormatData(ArrayList<BPData> tempDatas) {
        // Reverses the server's list in place and returns that same list, so the charts get the
        // readings in the opposite of the server's order.
        Collections.reverse(tempDatas);
        return tempDatas;
    }

    /**
     * Unregisters from the HealthDataManager singleton, so it no longer holds this fragment or
     * calls into it after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        HealthDataManager.getInstance().removeChangeFamilyMemberCallback(this);
        HealthDataManager.getInstance().removeLoadMoreDataCallback(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result other than RESULT_CANCELED is handled. For ASK_DOCTOR, the chosen contact's
        // getImId is passed with rootView to ScrollScreenShotAction.
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case ASK_DOCTOR:
                    DoctorsBean mContactData = (DoctorsBean) intent.getSerializableExtra("contactData");
                    if (mContactData != null) {
                        ScrollScreenShotAction screenShotAction = new ScrollScreenShotAction(getActivity(), rootView, mContactData.getImId());
                        screenShotAction.execute();
                    }
                    break;
                // Returning from data entry or the more-data screen reloads both the newest
                // reading and the current range, since either screen may have changed the data.
                case INPUT_DATA: // 从输入血压界面返回
                case LOAD_MOREDATA: // 从更多数据的activity进行返回
                    Get_Datas_ListNewestBPs();
                    setInitLineChart();
                    break;
            }
        }
    }

}
