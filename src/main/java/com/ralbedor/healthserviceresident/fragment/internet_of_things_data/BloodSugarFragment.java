/*
 * Shows blood sugar readings for the signed-in user or a chosen family member: the newest reading
 * in a summary card, and a range of readings for the day, week or month chart pages held in a tab
 * pager. HealthDataManager connects the pieces: member changes arrive through resMemberInfo, chart
 * data leaves through notifyBloodSugarInfo together with a time pattern, and edits to the newest
 * reading come back through modifyTestSpanCallback. The state curTab, curDay, curWeek and curMonth
 * chooses the range that setInitLineChart turns into a from/to pair. Callbacks registered in
 * onActivityCreated are removed in onDestroy.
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
import com.ralbedor.healthserviceresident.activity.internet_of_things_data.InputBloodSugarActivity;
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
import com.ralbedor.healthserviceresident.vo.BSData;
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
 * Acts as listener for its own pager and buttons, and as the receiver for HealthDataManager's
 * member-change and load-more events.
 */
public class BloodSugarFragment extends BasePagerFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, HealthDataManager.ChangeFamilyMemberCallback, HealthDataManager.LoadMoreDataCallback {
    private ScrollView rootView;

    private TextView tv_askDocdor;
    private TextView tv_input;

    private LinearLayout llty_data;
    private LinearLayout no_data_layout;
    private TextView tv_NoData;

    private TextView tv_recentMeasureType;
    private TextView tv_recentMeasureTime;
    private TextView tv_value;
    private TextView tv_testSpan;

    private TextView tv_chooseDate;

    private TabLayout tabLayout;
    private CustomViewPager viewPager;


    private Fragment dayFragment;
    private Fragment weekFragment;
    private Fragment monthFragment;
    private MyFragmentPageAdapter pagerAdapter;


    /**
     * These codes are also the view tags that onClick parses; the ones passed to
     * startActivityForResult come back as request codes in onActivityResult.
     */
    private static final int CHOOSE_DATE = 3;
    private static final int ASK_DOCTOR = 1;
    private static final int INPUT_DATA = 2;
    private static final int LOAD_MOREDATA = 4;
    private static final int MODIFY_SPAN = 5;

    /**
     * Kept apart from the tag codes; onPageSelected maps pager positions 0, 1 and 2 to these three
     * values.
     */
    private static final int TAB_DAY = 100;
    private static final int TAB_WEEK = 101;
    private static final int TAB_MONTH = 102;
    /**
     * Static, so the selected tab is shared by every instance. setViewAdapter resets it to week
     * together with setCurrentItem(1).
     */
    public static int curTab = TAB_WEEK;//默认为周

    /**
     * Static and shared by every instance. Every stored date string uses this form, because
     * setInitLineChart splits dates on "-" into year, month and day.
     */
    private static SimpleDateFormat sf_yyyyMMdd = new SimpleDateFormat("yyyy-MM-dd");


    /**
     * Time pattern sent with chart data: "HH:mm" for a day, "MM-dd HH:mm" for a week or month. The
     * request callbacks read it when the reply arrives, not when the request is sent.
     */
    private String formatter = "MM-dd";

    /**
     * The date chosen for each tab, in yyyy-MM-dd form; null means today. Each tab keeps its own
     * value, so returning to a tab shows the date last chosen there.
     */
    private String curDay = null;
    private String curWeek = null;
    private String curMonth = null;

    /**
     * Position the WeekPicker reopens at, so it shows the week last submitted.
     */
    private int curWeekItemIndex = 0;

    /**
     * Newest reading shown in the summary card; the span picker edits it, and it is null when the
     * server returned no readings.
     */
    private BSData cur_bsData;

    /**
     * A LinkedHashMap keeps the insertion order 日, 周, 月, which matches positions 0, 1, 2 in
     * onPageSelected.
     */
    private LinkedHashMap<String, Fragment> titleFragmentMap = new LinkedHashMap<>();
    /**
     * Empty until resMemberInfo fills them in. userName is the signed-in user and memberName the
     * member being shown. When the two are equal, the requests use the user's own URLs and the
     * editing controls stay enabled.
     */
    private String f_id = "";
    private String u_id = "";
    private String memberName = "";
    private String userName = "";


    private UserInfo userInfo;

    /**
     * rootView is kept in a field: initView looks up every child view through it, and the
     * ask-doctor result builds a screenshot of it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = (ScrollView) inflater.inflate(
                R.layout.fragment_blood_sugar, container, false);

        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * Registration waits until the activity exists. parseIntent reads the session user, not an
     * Intent.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        HealthDataManager.getInstance().addChangeFamilyMemberCallback(this);
        HealthDataManager.getInstance().addLoadMoreDataCallback(this);
        parseIntent();
    }


    /**
     * Both action buttons sit in the same askdoctor_layout include and are told apart by their
     * item_title and item_title_two ids.
     */
    private void initView() {
        tv_askDocdor = (TextView) rootView.findViewById(R.id.askdoctor_layout).findViewById(R.id.item_title);
        tv_input = (TextView) rootView.findViewById(R.id.askdoctor_layout).findViewById(R.id.item_title_two);

        tv_askDocdor.setText("问医生");
        tv_input.setText("输血糖");
        tv_input.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.shuxueya, 0, 0);

        llty_data = (LinearLayout) rootView.findViewById(R.id.llty_data);
        no_data_layout = (LinearLayout) rootView.findViewById(R.id.no_data_layout);
        tv_NoData = (TextView) rootView.findViewById(R.id.empty_view);
        tv_NoData.setText(R.string.empty_SP);

        tv_recentMeasureType = (TextView) rootView.findViewById(R.id.measure_type_layout).findViewById(R.id.item_type);
        tv_recentMeasureTime = (TextView) rootView.findViewById(R.id.measure_type_layout).findViewById(R.id.item_time);

        tv_value = (TextView) rootView.findViewById(R.id.newest_data_layout).findViewById(R.id.tv_my_archives1);
        tv_testSpan = (TextView) rootView.findViewById(R.id.newest_data_layout).findViewById(R.id.tv_my_archives3);

        tv_chooseDate = (TextView) rootView.findViewById(R.id.choose_date_layout).findViewById(R.id.item_date);

        tabLayout = (TabLayout) rootView.findViewById(R.id.tab_with_viewpager_layout).findViewById(R.id.sliding_tabs);
        viewPager = (CustomViewPager) rootView.findViewById(
                R.id.tab_with_viewpager_layout).findViewById(R.id.viewpager);

        // Each tag is the code that onClick switches on.
        tv_askDocdor.setTag(ASK_DOCTOR);
        tv_input.setTag(INPUT_DATA);

        tv_chooseDate.setTag(CHOOSE_DATE);

        tv_testSpan.setTag(MODIFY_SPAN);

        tv_askDocdor.setOnClickListener(this);
        tv_input.setOnClickListener(this);

        tv_chooseDate.setOnClickListener(this);
        tv_testSpan.setOnClickListener(this);


        setViewAdapter();
    }

    /**
     * Exposes the pager, whose resetHeight is called per page.
     */
    public CustomViewPager getDateViewPager(){
        return viewPager;
    }

    /**
     * The second argument to ChartBSFragment.newInstance is 0, 1 or 2, the same as the page
     * position for day, week and month.
     */
    private void setViewAdapter() {
        dayFragment = ChartBSFragment.newInstance(this, 0);
        weekFragment = ChartBSFragment.newInstance(this, 1);
        monthFragment = ChartBSFragment.newInstance(this, 2);

        titleFragmentMap.put("日", dayFragment);
        titleFragmentMap.put("周", weekFragment);
        titleFragmentMap.put("月", monthFragment);

        pagerAdapter = new MyFragmentPageAdapter(getChildFragmentManager(),titleFragmentMap);

        viewPager.setAdapter(pagerAdapter);
        // There are only three pages, so a limit of 3 keeps all of them alive. onPageSelected can
        // then set hints on dayFragment to monthFragment at any time.
        viewPager.setOffscreenPageLimit(3);
        // Every new adapter starts on the week page and puts the static curTab back to match it.
        curTab = TAB_WEEK;
        viewPager.setCurrentItem(1);
        viewPager.addOnPageChangeListener(this);

        tabLayout.setupWithViewPager(viewPager);
        // Posted so that it runs once the tab strip is attached; the indicator width and the
        // height of the week page are set after the views exist.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                //	通过自定义的Utils设置tab的indicator宽度
                TabLayoutUtil.setUpIndicatorWidth(getContext(),tabLayout, 20, 20);
                viewPager.resetHeight(1);
            }
        });
    }

    /**
     * Both names start as the session user's name, so the first load shows the user's own data. If
     * there is no session user, both stay "", which still counts as equal.
     */
    private void parseIntent() {
        userInfo = UserSession.getInstance().getUserInfo();
        if (userInfo != null) {
            userName = userInfo.getName();
            memberName = userInfo.getName();

        }

    }


    /**
     * Only the page the user can see acts on a member change. If any id or the name is empty, the
     * member falls back to the signed-in user. Choosing someone else, for example a relative whose
     * name differs from userName, greys out and disables the span, ask-doctor and input controls.
     * Both loads then use the family URLs with f_id and u_id.
     */
    @Override
    public void resMemberInfo(String u_id, String f_id, String name) {
        if (getUserVisibleHint()) {
            this.u_id = u_id;
            this.f_id = f_id;
            this.memberName = name;

            if (TextUtils.isEmpty(f_id) || TextUtils.isEmpty(u_id) || TextUtils.isEmpty(memberName)) {
                memberName = userInfo.getName();
            }
            if (memberName.equals(userName)) {
                tv_testSpan.setEnabled(true);
                tv_askDocdor.setEnabled(true);
                tv_input.setEnabled(true);

                tv_testSpan.setTextColor(getResources().getColor(R.color.color_black_111111));
                tv_askDocdor.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ask_doctor, 0, 0);
                tv_input.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.shuxueya, 0, 0);

            }
            else {
                tv_testSpan.setEnabled(false);
                tv_askDocdor.setEnabled(false);
                tv_input.setEnabled(false);

                tv_testSpan.setTextColor(getResources().getColor(R.color.color_gray_b2b2b2));
                tv_askDocdor.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ask_doctor_gray, 0, 0);
                tv_input.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.shuxueya_gray, 0, 0);

            }
            // Reloads both the summary card and the chart range for the new member.
            Get_Datas_ListNewestBSs();
            setInitLineChart();

        }

    }

    /**
     * The visibility check keeps non-visible pages that registered the same callback from opening
     * the screen as well.
     */
    @Override
    public void callLoadMoreActivity() {
        if (getUserVisibleHint()) {
            LoadMoreDataActivity.fragmentStartForResult(this, 1001, u_id, f_id, memberName, LOAD_MOREDATA);

        }
    }


    @Override
    public void onClick(View v) {
        // Every clickable view was given an int tag in initView; its string form is parsed back
        // here.
        int tag = Integer.parseInt(v.getTag().toString());
        switch (tag) {
            case ASK_DOCTOR:
                Intent intent = new Intent(getActivity(), ContactsAcitivity.class);
                startActivityForResult(intent, ASK_DOCTOR);
                break;
            case INPUT_DATA:
                intent = new Intent(getActivity(), InputBloodSugarActivity.class);
                startActivityForResult(intent, INPUT_DATA);
                break;
            // The week tab uses the week picker; the day and month tabs share the date picker.
            case CHOOSE_DATE:
                if(curTab == TAB_WEEK) {
                    showWeekPickerPopWindow();
                }
                else {
                    showDatePickerPopWindow();
                }
                break;
            case MODIFY_SPAN:
                // With no reading loaded (the "- -" of a failed load) there is no record to change.
                if (cur_bsData != null) {
                    HealthDataManager.getInstance().showSugarPickerPopWindow(getActivity(),(TextView)v,cur_bsData,modifyTestSpanCallback);
                }
                break;

        }


    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Besides updating curTab, it gives only the selected chart page a true visibility hint, then
     * reloads the range for the new tab using that tab's stored date.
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



    //选择年月日样式
    private void showDatePickerPopWindow() {
        // The picker opens at the stored month or day date, or at today when none has been chosen.
        String date = "";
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
        // The month tab hides the day column, yet the picked date is still stored with a day;
        // setInitLineChart only takes the month from it.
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

    //选择周样式
    private void showWeekPickerPopWindow() {
        // curWeekItemIndex is set only when the user submits, so closing the picker any other way
        // keeps the previous position.
        final WeekPicker picker = new WeekPicker(getActivity(), curWeekItemIndex);
        picker.setSubmitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picker.dismiss();
                picker.backgroundAlpha(1f);
                curWeekItemIndex = picker.getCurrentItem();
                // The interval text has the form start——end with dot-separated parts. The start
                // part, with dots turned into dashes, becomes a yyyy-MM-dd date inside the chosen
                // week, and setInitLineChart works out that week's bounds from it.
                String leftDate = picker.getWeekInterval().trim().split("——")[0].replace(".", "-");
                curWeek = leftDate;
                setInitLineChart();
            }
        });
        picker.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }


    /**
     * {Count} is set to 1, so the request asks for a single newest reading. The family URL also
     * fills in {f_id} and {u_id}.
     */
    private void Get_Datas_ListNewestBSs() {
        //1.创建请求实体
        RequestEntity<String> requestEntity = new RequestEntity<String>();
        //2.构造请求url
        String url = "";
        if (userName != null && memberName.equals(userName)) {
            url = Contants.APIURL.GET_DATAS_LISTNEWESTBSS.getUrl().replace("{Count}", "1");

        }
        else {
            url = Contants.APIURL.GET_FAMILY_DATAS_LISTNEWESTBSS.getUrl().replace("{Count}", "1").replace("{f_id}", f_id).replace("{u_id}", "" + u_id);
        }
        //3.构建RequestCall请求对象
        RequestCall requestCall = OkHttpUtils.get().url(url).headers(requestEntity.getHeader()).build();
        //4.将请求放入队列中,并且回调结果处理
        requestCall.execute(new JsonCallBack<ResponseEntity<ArrayList<BSData>>>() {
            @Override
            public void onError(Call call, Exception e, RequestCall requestCall) {
                // A failed request shows "- -" placeholders instead of leaving the previous
                // member's values on screen.
                ToastUtil.showLongToast("服务器繁忙，请稍后尝试。");
                updateRecentMeasureResult(null);
            }


            @Override
            public void onResponse(ResponseEntity<ArrayList<BSData>> responseEntity, RequestCall requestCall) {
                // A reply that is not OK, or has no list, also ends with placeholders.
                if (responseEntity.isOK() && responseEntity.getRstData() != null) {
                    // An empty list shows the no-data layout and drops cur_bsData, so the span
                    // picker cannot edit a reading that is no longer shown.
                    if (responseEntity.getRstData().size() == 0) {
                        cur_bsData = null;
                        llty_data.setVisibility(View.GONE);
                        no_data_layout.setVisibility(View.VISIBLE);
                    } else {
                        cur_bsData = responseEntity.getRstData().get(0);
                        updateRecentMeasureResult(cur_bsData);
                    }
                } else {
                    updateRecentMeasureResult(null);
                }
            }

        });
    }

    /**
     * description: 更新最近一次的血糖测量结果
     */
    private void updateRecentMeasureResult(BSData bsData) {
        // A reply that comes after the user has left finds the fragment detached, without the
        // resources read below, and has nothing to show.
        if (!isAdded()) {
            return;
        }
        // Each call, placeholders included, makes the data card visible again and hides the
        // no-data layout.
        llty_data.setVisibility(View.VISIBLE);
        no_data_layout.setVisibility(View.GONE);
        // The string resource holds value1, value2 and value3 markers; they are swapped for label,
        // number and unit, and the result is shown as HTML.
        String formattedValueStr = getResources().getString(R.string.measure_bs_normal_value);
        if (bsData == null) {
            tv_recentMeasureType.setText("测量时间");
            tv_recentMeasureTime.setText("- -");
            formattedValueStr = formattedValueStr.replace("value1", "血糖值").replace("value2", "- -").replace("value3", "mmol/L");
            tv_value.setText(Html.fromHtml(formattedValueStr));
            tv_testSpan.setText("- -");
        } else {
            // Only a source of exactly "自测", after trimming, counts as manual; any other source is
            // labelled as a device reading.
            tv_recentMeasureType.setText(bsData.getSource().trim().equals("自测") ? "测量时间—手动" : "测量时间—设备");
            tv_recentMeasureTime.setText(bsData.getTestTime());

            // A BSRank of "0" uses the normal template; any other rank uses the abnormal template
            // with the same markers.
            if (bsData.getBSRank().trim().equals("0")) {
                formattedValueStr = formattedValueStr.replace("value1", "血糖值").replace("value2", bsData.getBs() + "").replace("value3", "mmol/L");
            } else {
                formattedValueStr = getResources().getString(R.string.measure_bs_abnormal_value);
                formattedValueStr = formattedValueStr.replace("value1", "血糖值").replace("value2", bsData.getBs() + "").replace("value3", "mmol/L");
            }
            tv_value.setText(Html.fromHtml(formattedValueStr));
            tv_testSpan.setText(bsData.getTestSpan());
        }
    }

    /**
     * Works out the request range for the current tab from that tab's stored date, or today, and
     * sets the label and the chart time pattern. The week label is set inside its own case as
     * start.end range text with dots. Day and month labels come from the split date below, for
     * example "yyyy-MM-dd" becomes year年month月day日 for a day, or only year and month for a month.
     */
    public void setInitLineChart() {
        Date curDate = null;
        String date = "";
        String timeFrom = "";
        String timeTo = "";
        switch (curTab) {
            case TAB_DAY:
                if (curDay == null) {
                    date = sf_yyyyMMdd.format(new Date());
                } else {
                    date = curDay;
                }
                curDate = DateUtil.stringToDateYYYYMMDD(date);
                formatter = "HH:mm";

                timeFrom = date;
                timeTo = DateUtil.getBackOrAddDate(curDate, 1);
                break;
            case TAB_WEEK:
                if (curWeek == null) {
                    date = sf_yyyyMMdd.format(new Date());
                } else {
                    date = curWeek;
                }
                curDate = DateUtil.stringToDateYYYYMMDD(date);
                formatter = "MM-dd HH:mm";

                // The week range runs from getStartDayOfWeekString for the chosen date to the date
                // that getBackOrAddDate gives, with offset 1, from the week's last day.
                timeFrom = DateUtil.getStartDayOfWeekString(curDate);
                tv_chooseDate.setText(timeFrom.replace("-", ".") + "-" + DateUtil.getLastDayOfWeek(curDate).replace("-", "."));
                timeTo = DateUtil.getBackOrAddDate(DateUtil.stringToDateYYYYMMDD(DateUtil.getLastDayOfWeek(curDate)), 1);
                break;
            case TAB_MONTH:
                if (curMonth == null) {
                    date = sf_yyyyMMdd.format(new Date());
                } else {
                    date = curMonth;
                }
                curDate = DateUtil.stringToDateYYYYMMDD(date);


                formatter = "MM-dd HH:mm";

                // The month range is built from month starts, so the day part of curMonth has no
                // effect here.
                timeFrom = sf_yyyyMMdd.format(DateUtil.getStartDayOfMonth(curDate));
                timeTo = sf_yyyyMMdd.format(DateUtil.getStartDayOfNextMonth(curDate));
                break;
        }
        // This needs a yyyy-MM-dd string; week dates meet that too because the week picker's dots
        // were turned into dashes.
        String[] dateParts = date.split("-");
        if(curTab == TAB_MONTH){
            String time = dateParts[0] + "年" + dateParts[1] + "月";
            tv_chooseDate.setText(time);
        }else if(curTab == TAB_DAY){
            String time = dateParts[0] + "年" + dateParts[1] + "月" + dateParts[2] + "日";
            tv_chooseDate.setText(time);
        }

        // The request reads formatter when its reply arrives, so formatter has to be set before
        // the call is made.
        Get_Datas_ListBSs(timeFrom, timeTo);
    }

    /**
     * The same list object is cleared, refilled and passed to notifyBloodSugarInfo each time, so
     * receivers that keep it see later reloads.
     */
    private List<BSData> list_Datas = new ArrayList<BSData>();
    // Counts the range requests. Only the answer to the latest one is shown, so an earlier range
    // that answers late does not replace it.
    private int listRequests = 0;

    /**
     * Example: the week request takes number 1, the user switches to the month tab and request 2
     * starts, and when reply 1 arrives later, 1 is not equal to 2, so it is dropped.
     */
    private void Get_Datas_ListBSs(String timeFrom, String timeTo) {
        final int request = ++listRequests;
        //1.创建请求实体
        RequestEntity<String> requestEntity = new RequestEntity<String>();

        //2.构造请求url
        String url = "";
        if (userName != null && memberName.equals(userName)) {
            url = Contants.APIURL.GET_DATAS_LISTBSS.getUrl().replace("{From}", timeFrom).replace("{To}", timeTo);
        } else {
            url = Contants.APIURL.GET_FAMILY_DATAS_LISTBSS.getUrl().replace("{From}", timeFrom).replace("{To}", timeTo).replace("{f_id}", f_id).replace("{u_id}", "" + u_id);
        }


        //3.构建RequestCall请求对象
        RequestCall requestCall = OkHttpUtils.get().url(url).headers(requestEntity.getHeader()).build();
        //4.将请求放入队列中,并且回调结果处理
        requestCall.execute(new JsonCallBack<ResponseEntity<ArrayList<BSData>>>() {
            @Override
            public void onError(Call call, Exception e, RequestCall requestCall) {
                if (request != listRequests) {
                    return;
                }
                ToastUtil.showLongToast("服务器繁忙，请稍后尝试。");
                list_Datas.clear();
                // On error the chart is told there is no data (null) rather than being left with
                // the old range.
                HealthDataManager.getInstance().notifyBloodSugarInfo(null, formatter);

            }


            @Override
            public void onResponse(ResponseEntity<ArrayList<BSData>> responseEntity, RequestCall requestCall) {
                if (request != listRequests) {
                    return;
                }
                list_Datas.clear();
                // A reply that is not OK shows the server's error message and falls through to the
                // empty case below.
                if (responseEntity.isOK()) {
                    if (responseEntity.getRstData() != null) {
                        list_Datas.addAll(FormatData(responseEntity.getRstData()));
                    }
                } else {
                    ToastUtil.showLongToast(responseEntity.getErrorMsg());
                }
                // An empty result is sent as null, so receivers only need to handle null for the
                // no-data case.
                if (list_Datas.size() == 0) {
                    HealthDataManager.getInstance().notifyBloodSugarInfo(null, formatter);
                } else {
                    HealthDataManager.getInstance().notifyBloodSugarInfo(list_Datas, formatter);
                }

            }

        });

    }

    /**
     * Reverses the server's order in place and returns the same list object.
     */
    private ArrayList<BSData> FormatData(ArrayList<BSData> tempDatas) {

        Collections.reverse(tempDatas);

        return tempDatas;
    }

    /**
     * Removes what onActivityCreated registered, so HealthDataManager stops calling into this
     * destroyed page.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        HealthDataManager.getInstance().removeChangeFamilyMemberCallback(this);
        HealthDataManager.getInstance().removeLoadMoreDataCallback(this);
    }

    /**
     * Every result except a cancel is handled, whatever the result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case ASK_DOCTOR:
                    // The chosen contact's IM id goes to a ScrollScreenShotAction built over
                    // rootView, which then runs.
                    DoctorsBean mContactData = (DoctorsBean) data.getSerializableExtra("contactData");
                    if (mContactData != null) {
                        ScrollScreenShotAction action = new ScrollScreenShotAction(getActivity(), rootView, mContactData.getImId());
                        action.execute();
                    }
                    break;
                // New input, or changes made in the load-more screen, can affect both the newest
                // reading and the current chart range, so both are reloaded.
                case INPUT_DATA:
                case LOAD_MOREDATA:
                    Get_Datas_ListNewestBSs();
                    setInitLineChart();

                    break;
            }
        }
    }

    /**
     * A successful span change only touches the newest reading shown in the card, so only that
     * request is run again.
     */
    private HealthDataManager.ModifyTestSpanCallback modifyTestSpanCallback = new HealthDataManager.ModifyTestSpanCallback(){
        @Override
        public void callback(boolean result) {
            if(result){
                Get_Datas_ListNewestBSs();
            }
        }
    };

}
