/*
 * Shows a person's heart-sound noise readings: the newest measurement as three noise values with
 * its source and time, and a chart over a chosen day, week or month. After HealthDataManager
 * reports a family member, resMemberInfo fetches the newest reading and calls setInitLineChart.
 * setInitLineChart turns curTab and the stored day, week or month into a start and end date and
 * requests that range. The reply is reversed and handed back to HealthDataManager with a time
 * pattern, for the three ChartNoiseFragment pages. Tab swipes, the date pickers and a return from
 * the load-more screen run the same range request again.
 */
package com.ralbedor.healthserviceresident.fragment.internet_of_things_data;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.ralbedor.healthserviceresident.vo.DoctorsBean;
import com.ralbedor.healthserviceresident.vo.NoiseData;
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

public class HeartSpectrumFragment extends BasePagerFragment
        implements ViewPager.OnPageChangeListener, View.OnClickListener,HealthDataManager.ChangeFamilyMemberCallback, HealthDataManager.LoadMoreDataCallback{

    private TabLayout tabLayout;
    private CustomViewPager viewPager;
    /**
     * Root of the inflated layout; all views are looked up under it, and the ask-doctor flow
     * passes it to ScrollScreenShotAction as the view to capture.
     */
    private ScrollView rootView;

    /**
     * Read from UserSession in parseIntent; resMemberInfo falls back to its name when the reported
     * member is incomplete.
     */
    private UserInfo userInfo;

    /**
     * tv_input is hidden in initView; the other two receive clicks, told apart by their integer
     * tags.
     */
    private TextView tv_askDocdor, tv_input, tv_chooseDate;
    //（日、周、月）
    private static final int TAB_DAY = 100, TAB_WEEK = 101, TAB_MONTH = 102;
    /**
     * ASK_DOCTOR and CHOOSE_DATE are view tags read in onClick; ASK_DOCTOR and LOAD_MOREDATA are
     * also the request codes that onActivityResult matches.
     */
    private static final int ASK_DOCTOR = 1, INPUT_DATA = 2, CHOOSE_DATE = 3,LOAD_MOREDATA = 4;
    /**
     * Time pattern sent with the chart data. setInitLineChart sets it before each range request
     * ("HH:mm" for day, "MM-dd HH:mm" for week and month), and the reply callbacks read it when
     * they answer.
     */
    private String formatter = "MM-dd";
    private MyFragmentPageAdapter pagerAdapter;
    /**
     * Created in setViewAdapter as ChartNoiseFragment pages 0, 1 and 2; onPageSelected toggles
     * their visible hints.
     */
    private Fragment dayFragment, weekFragment, monthFragment;
    /**
     * Static, so the selected tab is shared by every instance; setViewAdapter resets it to week.
     * The pickers and setInitLineChart both branch on it.
     */
    public static int curTab = TAB_WEEK;//当前Tab
    /**
     * curDay and curMonth hold yyyy-MM-dd strings from the date picker, and curWeek holds the week
     * start from the week picker; null means today is used.
     */
    private String curDay = null,curWeek=null, curMonth = null;//当前Tab下的天/周/月
    /**
     * Row last confirmed in the week picker, so the picker reopens on the same week.
     */
    private int curWeekItemIndex=0;
    /**
     * Static, so one formatter is shared by every instance; it formats and reads the yyyy-MM-dd
     * strings kept in curDay, curMonth and the request dates.
     */
    private static SimpleDateFormat sf_yyyyMMdd=new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Insertion order is day, week, month, which onPageSelected treats as positions 0, 1 and 2.
     */
    private LinkedHashMap<String, Fragment> titleFragmentMap = new LinkedHashMap<>();

    /**
     * f_id and u_id stay empty until resMemberInfo stores them; they are only put into the
     * family-member URLs.
     */
    private String f_id ="";
    private String u_id ="";
    /**
     * The request methods compare memberName with userName: when they are equal, the own-account
     * endpoints are used and ask-doctor is enabled; otherwise the family endpoints are used.
     */
    private String memberName = "";
    private String userName = "";
    private TextView tv_recentMeasureType,tv_recentMeasureTime,
            tv_heartRateNoise,tv_valveNoise,tv_coronaryArteryNoise;

    /**
     * Exactly one of these is shown: no_data_layout when the newest-reading reply is an empty
     * list, llty_data otherwise.
     */
    private LinearLayout llty_data, no_data_layout;
    private TextView tv_NoData;//无数据
    /**
     * Reused list: each accepted range reply clears and refills it, and it is then passed to
     * notifyHeartSpectrumInfo.
     */
    private List<NoiseData> list_Datas = new ArrayList<>();
    // Counts the range requests. Only the answer to the latest one is shown, so an earlier range
    // that answers late does not replace it.
    private int listRequests = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = (ScrollView) inflater.inflate(R.layout.fragment_heart_spectrum, container, false);
        // The views are still found by hand in initView; rootView must be set before initView
        // runs.
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration happens after the views exist, because the callbacks write to them;
        // onDestroy removes both registrations.
        HealthDataManager.getInstance().addChangeFamilyMemberCallback(this);
        HealthDataManager.getInstance().addLoadMoreDataCallback(this);
        // Sets userName, which the later member callback and both request methods compare against.
        parseIntent();
    }

    private void parseIntent() {
        userInfo = UserSession.getInstance().getUserInfo();
        if (userInfo != null) {
            userName = userInfo.getName();
            memberName = userInfo.getName();
        }
    }

    private void initView() {

        // The shared item layouts are included several times with the same child ids, so each view
        // is found in two steps, first the include and then its child.
        tv_askDocdor = rootView.findViewById(R.id.askdoctor_layout).findViewById(R.id.item_title);
        tv_input = rootView.findViewById(R.id.askdoctor_layout).findViewById(R.id.item_title_two);
        tv_askDocdor.setText("问医生");
        tv_input.setVisibility(View.GONE);

        llty_data = rootView.findViewById(R.id.llty_data);
        no_data_layout = rootView.findViewById(R.id.no_data_layout);
        tv_NoData = rootView.findViewById(R.id.empty_view);
        tv_NoData.setText(R.string.empty_Noise);

        tv_recentMeasureType = rootView.findViewById(R.id.measure_type_layout).findViewById(R.id.item_type);
        tv_recentMeasureTime = rootView.findViewById(R.id.measure_type_layout).findViewById(R.id.item_time);
        tv_heartRateNoise = rootView.findViewById(R.id.newest_data_layout).findViewById(R.id.tv_my_archives1);
        tv_valveNoise = rootView.findViewById(R.id.newest_data_layout).findViewById(R.id.tv_my_archives2);
        tv_coronaryArteryNoise = rootView.findViewById(R.id.newest_data_layout).findViewById(R.id.tv_my_archives3);
        tv_chooseDate = rootView.findViewById(R.id.choose_date_layout).findViewById(R.id.item_date);


        tabLayout = rootView.findViewById(R.id.tab_with_viewpager_layout).findViewById(R.id.sliding_tabs);
        viewPager = rootView.findViewById(R.id.tab_with_viewpager_layout).findViewById(R.id.viewpager);

        // onClick switches on these tags, so every view given this listener needs an integer tag.
        tv_askDocdor.setTag(ASK_DOCTOR);
        tv_chooseDate.setTag(CHOOSE_DATE);

        tv_askDocdor.setOnClickListener(this);
        tv_chooseDate.setOnClickListener(this);

        setViewAdapter();
    }




    /**
     * Hands the page-height-resizing pager to callers outside this fragment.
     */
    public CustomViewPager getDateViewPager() {
        return viewPager;
    }



    private void setViewAdapter() {
        // The second argument selects the page's range kind: 0 is day, 1 is week, 2 is month. Each
        // page also gets this fragment.
        dayFragment = ChartNoiseFragment.newInstance(this, 0);
        weekFragment = ChartNoiseFragment.newInstance(this, 1);
        monthFragment = ChartNoiseFragment.newInstance(this, 2);

        titleFragmentMap.put("日", dayFragment);
        titleFragmentMap.put("周", weekFragment);
        titleFragmentMap.put("月", monthFragment);

        pagerAdapter = new MyFragmentPageAdapter(getChildFragmentManager(), titleFragmentMap);
        viewPager.setAdapter(pagerAdapter);
        // Keeps all three chart pages alive, so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(3);
        // Starts on the week page, with curTab set to match.
        curTab = TAB_WEEK;
        viewPager.setCurrentItem(1);
        viewPager.addOnPageChangeListener(this);
        tabLayout.setupWithViewPager(viewPager);
        // Posted so it runs after layout, when the tab views and the pager page exist to be
        // measured.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabLayoutUtil.setUpIndicatorWidth(getContext(), tabLayout, 20, 20);
                /** 按当前页（周）重置ViewPager高度 */
                viewPager.resetHeight(1);
            }
        });
    }


    @Override
    public void resMemberInfo(String u_id, String f_id, String name) {
        // Acts only while this fragment is the visible page; otherwise the member change is
        // dropped and the ids are not stored.
        if (getUserVisibleHint()) {
            this.u_id = u_id;
            this.f_id = f_id;
            this.memberName = name;
            // If any id or the name is empty, the account holder's name is used. That makes
            // memberName equal userName, so the own-account endpoints are chosen.
            if (TextUtils.isEmpty(f_id) || TextUtils.isEmpty(u_id) || TextUtils.isEmpty(memberName)) {
                memberName = userInfo.getName();
            }
            // Ask-doctor is only enabled for the account holder; other members get a disabled
            // button with a grey icon.
            if (memberName.equals(userName)) {
                tv_askDocdor.setEnabled(true);
                tv_askDocdor.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ask_doctor, 0, 0);
            } else {
                tv_askDocdor.setEnabled(false);
                tv_askDocdor.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ask_doctor_gray, 0, 0);
            }
            // The newest-reading request and the range request run independently and update
            // separate parts of the screen.
            GetNewestHeartSpectrum();
            setInitLineChart();
        }
    }

    @Override
    public void callLoadMoreActivity() {
        if (getUserVisibleHint()) {
            // Only the visible instance opens the load-more screen; onActivityResult reloads both
            // views when LOAD_MOREDATA comes back.
            LoadMoreDataActivity.fragmentStartForResult(this, 1003, u_id, f_id, memberName, LOAD_MOREDATA);
        }
    }


    @Override
    public void onClick(View v) {
        // The tag is read back as text and parsed, so a view with a non-numeric tag would fail
        // here.
        int tag = Integer.parseInt(v.getTag().toString());
        switch (tag) {
            case ASK_DOCTOR:
                Intent intent = new Intent(getActivity(), ContactsAcitivity.class);
                startActivityForResult(intent, ASK_DOCTOR);
                break;
            case CHOOSE_DATE:
                // The week tab uses the week picker, and the day and month tabs share the date
                // picker.
                if (curTab == TAB_WEEK) {
                    showWeekPickerPopWindow();
                } else {
                    showDatePickerPopWindow();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override
    public void onPageSelected(int position) {
        // Resizes the pager to the newly selected page's content.
        viewPager.resetHeight(position);
        switch (position) {
            case 0:
                curTab = TAB_DAY;
                // Only the selected chart page gets a true visible hint, and the other two get
                // false.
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
            default:
                break;
        }
        // The range depends on curTab, so each tab change requests that tab's range again.
        setInitLineChart();//更改tab时需重新刷新曲线图
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * 选择时间（天/月）
     */
    private void showDatePickerPopWindow() {
        String dateText;
        // The picker opens on the stored date for the current tab, or on today if none is stored.
        if (curTab == TAB_MONTH) {
            if (curMonth == null) {
                dateText = DateUtil.getNowDateYYYYMMDDString();
            } else {
                dateText = curMonth;
            }
        } else {//默认天
            if (curDay == null) {
                dateText = DateUtil.getNowDateYYYYMMDDString();
            } else {
                dateText = curDay;
            }
        }
        DatePicker picker = new DatePicker(getActivity(), dateText);
        if (curTab == TAB_MONTH) {//月选择，日不显示
            // For the month tab the day column is hidden, but the full picked date is still
            // stored.
            picker.setDayVisibility(false);
        } else {
            picker.setDayVisibility(true);
        }

        picker.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the popup and restores the window's full opacity before applying the
                // choice.
                picker.dismiss();
                picker.backgroundAlpha(1f);
                if(curTab == TAB_MONTH){
                    // The month is kept as a full yyyy-MM-dd date, and setInitLineChart derives
                    // the month's first day from it.
                    curMonth = sf_yyyyMMdd.format(picker.getPickedCalendar().getTime());
                }else {
                    curDay = sf_yyyyMMdd.format(picker.getPickedCalendar().getTime());
                }
                setInitLineChart();
            }
        });
        picker.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }


    /**
     * 选择时间（周）
     */
    private void showWeekPickerPopWindow() {

        WeekPicker picker = new WeekPicker(getActivity(), curWeekItemIndex);
        picker.setSubmitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picker.dismiss();
                picker.backgroundAlpha(1f);
                // Remembered so the picker reopens on this row.
                curWeekItemIndex = picker.getCurrentItem(); //用户本次确定的selectPositon值
                String weekTxt = picker.getWeekInterval(); //获得用户本次确定的周区间字符串
                // The interval text is split at its separator and only the start is kept. Its dots
                // become dashes so that stringToDateYYYYMMDD in setInitLineChart can parse it as
                // yyyy-MM-dd.
                String[] weekEnds = weekTxt.trim().split("——");
                String weekStart = weekEnds[0].replace(".", "-");  //修改字符串的格式便于下次能单独取出fromTime
                curWeek = weekStart;

                setInitLineChart();
            }
        });
        picker.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }


    /**
     * 获取最新的心音数据
     */
    private void GetNewestHeartSpectrum(){
        RequestEntity < String > entity = new RequestEntity < > ();
        String url;

        // Both endpoints ask for a count of 1. The family endpoint also needs the member's f_id
        // and u_id.
        if (userName != null && memberName.equals(userName)) {//查询户主
            url = Contants.APIURL.GET_NEWEST_HEARTSPECTRUM.getUrl()
                    .replace("{count}", "1");
        } else {//查询家庭成员
            url = Contants.APIURL.GET_LISTFAMILYNEWESTHEART.getUrl()
                    .replace("{count}", "1")
                    .replace("{f_id}", f_id)
                    .replace("{u_id}", ""+u_id );

        }
        OkHttpUtils.get().url(url).headers(entity.getHeader()).build().execute(new JsonCallBack < ResponseEntity < ArrayList < NoiseData>>> () {
            @Override
            public void onError(Call call, Exception e, RequestCall requestCall) {
                // On a network or parse error the reading fields show "- -" placeholders.
                ToastUtil.showShortToast("服务器繁忙，请稍后尝试。");
                updateRecentMeasureResult(null);
            }

            @Override
            public void onResponse(ResponseEntity < ArrayList < NoiseData>> data, RequestCall requestCall) {
                // A failed reply or a null list shows placeholders; an empty list shows the
                // no-data layout instead; otherwise only the first element is shown.
                if (data.isOK() && data.getRstData() != null) {
                    if(data.getRstData().size()==0){
                        llty_data.setVisibility(View.GONE);
                        no_data_layout.setVisibility(View.VISIBLE);
                    }else {
                        updateRecentMeasureResult(data.getRstData().get(0));
                    }
                } else {
                    updateRecentMeasureResult(null);
                }
            }
        });
    }

    /**
     * Runs on reply callbacks and fills the newest-reading area; null shows placeholders.
     */
    private void updateRecentMeasureResult(NoiseData heartSpectrum) {
        // A reply that comes after the user has left finds the fragment detached, without the
        // resources read below, and has nothing to show.
        if (!isAdded()) {
            return;
        }
        llty_data.setVisibility(View.VISIBLE);
        no_data_layout.setVisibility(View.GONE);
        // Each field starts from the normal template, with value1 replaced by the label and value2
        // by the number, and is rendered through Html.fromHtml.
        String heartRateNoise = getResources().getString(R.string.measure_noise_normal_value);
        String valveNoise = getResources().getString(R.string.measure_noise_normal_value);
        String coronaryArteryNoise = getResources().getString(R.string.measure_noise_normal_value);

        if (heartSpectrum == null) {
            tv_recentMeasureType.setText( "测量时间");
            tv_recentMeasureTime.setText( "- -");

            heartRateNoise = heartRateNoise.replace("value1", "心率噪点").replace("value2", "- -");
            tv_heartRateNoise.setText(Html.fromHtml(heartRateNoise));
            valveNoise = valveNoise.replace("value1", "瓣膜噪点").replace("value2", "- -");
            tv_valveNoise.setText(Html.fromHtml(valveNoise));
            coronaryArteryNoise = coronaryArteryNoise.replace("value1", "冠状动脉").replace("value2", "- -");
            tv_coronaryArteryNoise.setText(Html.fromHtml(coronaryArteryNoise));
        } else {
            // A source of "自测" is labelled as manual and any other source as device.
            tv_recentMeasureType.setText( heartSpectrum.getSource().trim().equals("自测") ? "测量时间—手动" : "测量时间—设备");
            tv_recentMeasureTime.setText( heartSpectrum.getTestTime());

            // A value of 3 or more switches that field to the abnormal template: 2 keeps the
            // normal template, and 3 uses the abnormal one.
            if (heartSpectrum.getHeartRateNoise() >= 3) {
                heartRateNoise = getResources().getString(R.string.measure_noise_abnormal_value);
            }
            if (heartSpectrum.getValveNoise() >= 3) {
                valveNoise = getResources().getString(R.string.measure_noise_abnormal_value);
            }
            if (heartSpectrum.getCoronaryArteryNoise() >= 3) {
                coronaryArteryNoise = getResources().getString(R.string.measure_noise_abnormal_value);
            }
            heartRateNoise = heartRateNoise.replace("value1", "心率噪点").replace("value2", "" + heartSpectrum.getHeartRateNoise());
            tv_heartRateNoise.setText(Html.fromHtml(heartRateNoise));
            valveNoise = valveNoise.replace("value1", "瓣膜噪点").replace("value2", "" + heartSpectrum.getValveNoise());
            tv_valveNoise.setText(Html.fromHtml(valveNoise));
            coronaryArteryNoise = coronaryArteryNoise.replace("value1", "冠状动脉").replace("value2", "" + heartSpectrum.getCoronaryArteryNoise());
            tv_coronaryArteryNoise.setText(Html.fromHtml(coronaryArteryNoise));

        }
    }

    /**
     * Public so other code can trigger a reload; it builds the date range for curTab, updates the
     * date label and starts the range request.
     */
    public void setInitLineChart() {
        String dayOrWeekOrMonth = "";//日或月的显示文字
        String newSelectDay = "";//最新日期
        String fromTime = "";
        String toTime = "";
        Date newSelectDate;
        // Ranges are start-inclusive and end at the following boundary. A day goes from that day
        // to the next day. A week goes from its first day to the day after its last day. A month
        // goes from its first day to the first day of the next month.
        switch (curTab) {
            case TAB_DAY:

                if (curDay == null) {
                    newSelectDay = sf_yyyyMMdd.format(new Date());//最新日期，即今天
                } else {
                    newSelectDay = curDay;
                }
                newSelectDate = DateUtil.stringToDateYYYYMMDD(newSelectDay);
                formatter = "HH:mm";
                fromTime = newSelectDay;
                toTime = DateUtil.getBackOrAddDate(newSelectDate, 1);
                break;
            case TAB_WEEK:
                if (curWeek == null) {
                    newSelectDay = sf_yyyyMMdd.format(new Date());//最新日期，即今天
                } else {
                    newSelectDay = curWeek;//最新日期
                }

                newSelectDate = DateUtil.stringToDateYYYYMMDD(newSelectDay);
                formatter = "MM-dd HH:mm";
                fromTime = DateUtil.getStartDayOfWeekString(newSelectDate);//新的startTime：本周第一天
                // Only the week tab sets the label here, as first and last day joined by "-", with
                // dots instead of dashes; day and month are labelled below.
                tv_chooseDate.setText(fromTime.replace("-", ".")+"-"+DateUtil.getLastDayOfWeek(newSelectDate).replace("-", "."));
                toTime = DateUtil.getBackOrAddDate(DateUtil.stringToDateYYYYMMDD(DateUtil.getLastDayOfWeek(newSelectDate)), 1);//新的endTime:本周最后一天的后一天

                break;
            case TAB_MONTH:
                if (curMonth == null) {
                    newSelectDay = sf_yyyyMMdd.format(new Date());//最新日期，即今天
                } else {
                    newSelectDay = curMonth;//当前最新日期
                }
                newSelectDate = DateUtil.stringToDateYYYYMMDD(newSelectDay);
                formatter = "MM-dd HH:mm";


                fromTime = sf_yyyyMMdd.format(DateUtil.getStartDayOfMonth(newSelectDate));//本月第1天
                toTime = sf_yyyyMMdd.format(DateUtil.getStartDayOfNextMonth(newSelectDate));//本月后一月第1天
                break;
            default:
                break;
        }

        //显示选择时间
        String[] dateParts = newSelectDay.split("-");
        // newSelectDay is yyyy-MM-dd here, so the parts are year, month and day; only the month
        // and day tabs read the parts.
        if (curTab == TAB_MONTH) {
            dayOrWeekOrMonth = dateParts[0] + "年" + dateParts[1] + "月";
            tv_chooseDate.setText(dayOrWeekOrMonth);
        } else if (curTab == TAB_DAY) {
            dayOrWeekOrMonth = dateParts[0] + "年" + dateParts[1] + "月" + dateParts[2] + "日";
            tv_chooseDate.setText(dayOrWeekOrMonth);
        }

        // Called for every tab, including the week, whose label was already set above.
        GetHeartSpectrumByTime(fromTime, toTime);//根据日期查询信息
    }


    /**
     * 按时间段获取心音数据
     */
    private void GetHeartSpectrumByTime(String startTime, String endTime){
        // Each request takes the next number. A reply is applied only if no later request has
        // started since, so a slow earlier range cannot overwrite a newer one.
        final int request = ++listRequests;
        RequestEntity < String > entity = new RequestEntity < > ();
        String url;

        if (userName != null && memberName.equals(userName)) {//查询户主
            url = Contants.APIURL.GET_HEARTSPECTRUMBYTIME.getUrl()
                    .replace("{startTime}", startTime)
                    .replace("{endTime}", endTime);
        } else {//查询家庭成员
            url = Contants.APIURL.GET_LISTFAMILYHEARTBYTIME.getUrl()
                    .replace("{startTime}", startTime)
                    .replace("{endTime}", endTime)
                    .replace("{f_id}", f_id)
                    .replace("{u_id}", ""+u_id );

        }
        OkHttpUtils.get().url(url).headers(entity.getHeader()).build().execute(new JsonCallBack < ResponseEntity < ArrayList < NoiseData>>> () {
            @Override
            public void onError(Call call, Exception e, RequestCall requestCall) {
                if (request != listRequests) {
                    return;
                }
                ToastUtil.showShortToast("服务器繁忙，请稍后尝试。");
                list_Datas.clear();
                // Passing null tells the chart pages to clear.
                HealthDataManager.getInstance().notifyHeartSpectrumInfo(null, formatter);//清空图表
            }

            @Override
            public void onResponse(ResponseEntity < ArrayList < NoiseData>> data, RequestCall requestCall) {
                if (request != listRequests) {
                    return;
                }
                list_Datas.clear();
                // A failed reply shows its error message, leaves the list empty, and so clears the
                // chart below.
                if (data.isOK()) {
                    if(data.getRstData()!=null){
                        // The reply order is reversed before charting.
                        list_Datas.addAll(FormatData(data.getRstData()));//倒序排列
                    }
                } else {
                    ToastUtil.showShortToast(data.getErrorMsg());
                }
                if (list_Datas.size() == 0) {
                    HealthDataManager.getInstance().notifyHeartSpectrumInfo(null,formatter);//清空图表
                } else {
                    //通知图表改变
                    HealthDataManager.getInstance().notifyHeartSpectrumInfo(list_Datas,formatter);
                }

            }
        });
    }

    /**
     * Reverses the given list in place and returns the same list, not a copy.
     */
    private ArrayList<NoiseData> FormatData(ArrayList<NoiseData> tempDatas) {
        Collections.reverse(tempDatas);
        return tempDatas;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registrations made in onActivityCreated, so HealthDataManager stops calling
        // this fragment.
        HealthDataManager.getInstance().removeChangeFamilyMemberCallback(this);
        HealthDataManager.getInstance().removeLoadMoreDataCallback(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled results are ignored; any other result code is handled by request code.
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case ASK_DOCTOR:
                    // A picked contact triggers ScrollScreenShotAction on the whole scroll view
                    // with the contact's IM id.
                    DoctorsBean mContactData = (DoctorsBean) intent.getSerializableExtra("contactData");
                    if (mContactData != null) {
                        ScrollScreenShotAction action = new ScrollScreenShotAction(getActivity(), rootView, mContactData.getImId());
                        action.execute();
                    }
                    break;
                case LOAD_MOREDATA:
                    // Returning from the load-more screen reloads both the newest reading and the
                    // current range.
                    GetNewestHeartSpectrum();
                    setInitLineChart();
                    break;
            }
        }
    }
}
