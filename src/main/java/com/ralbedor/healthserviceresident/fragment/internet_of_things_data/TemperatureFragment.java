/*
 * Shows a household member's body-temperature readings: the newest single reading at the top and a
 * line chart for a chosen day, week or month below it. HealthDataManager drives it from outside: a
 * member change calls resMemberInfo, which reloads both parts, and a "load more" request opens
 * LoadMoreDataActivity, whose result reloads them again. The tab pager, the date and week pickers
 * and onPageSelected all end in setInitLineChart. That method turns curTab plus the matching
 * curDay, curWeek or curMonth into a start and end date, and Get_Datas_ListTPs fetches that range.
 * The readings are handed to HealthDataManager.notifyTemperatureInfo rather than drawn here.
 */
package com.ralbedor.healthserviceresident.fragment.internet_of_things_data;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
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
import com.ralbedor.healthserviceresident.vo.TPData;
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
 * 体温数据
 */
public class TemperatureFragment extends BasePagerFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, HealthDataManager.ChangeFamilyMemberCallback, HealthDataManager.LoadMoreDataCallback {

    /**
     * ASK_DOCTOR and CHOOSE_DATE are stored as view tags and read back in onClick. ASK_DOCTOR and
     * LOAD_MOREDATA are also the request codes that onActivityResult switches on.
     */
    private static final int ASK_DOCTOR = 1;
    private static final int INPUT_DATA = 2;
    private static final int CHOOSE_DATE = 3;
    private static final int LOAD_MOREDATA = 4;
    /**
     * Possible values of curTab; each one picks a branch in setInitLineChart, onClick and
     * showDatePickerPopWindow.
     */
    private static final int TAB_DAY = 100;
    private static final int TAB_WEEK = 101;
    private static final int TAB_MONTH = 102;
    /**
     * One "yyyy-MM-dd" formatter, shared by every instance. Both the stored picks and the range
     * bounds use it, so setInitLineChart can split curDate on "-" into year, month and day.
     */
    private static SimpleDateFormat sf_yyyyMMdd = new SimpleDateFormat("yyyy-MM-dd");
    private ScrollView rootView;


    private TabLayout tabLayout;
    private CustomViewPager viewPager;
    private MyFragmentPageAdapter pagerAdapter;
    /**
     * The three chart pages, kept so onPageSelected can flip their user-visible hints directly.
     */
    private Fragment dayFragment;
    private Fragment weekFragment;
    private Fragment monthFragment;


    private TextView tv_askDocdor;
    private TextView tv_recentMeasureType;
    private TextView tv_recentMeasureTime;
    private TextView tv_item;
    private TextView tv_value;
    private TextView tv_unit;
    private TextView tv_chooseDate;
    private TextView tv_NoData;
    private LinearLayout no_data_layout;
    private LinearLayout llty_data;
    /**
     * Static, so every instance shares one current tab. setViewAdapter resets it to TAB_WEEK to
     * match the page it selects.
     */
    public static int curTab = TAB_WEEK;
    /**
     * @Fields formatter : 设置曲线X轴时间显示样式
     */
    private String formatter = "MM-dd";
    /**
     * A null pick means "today": setInitLineChart and showDatePickerPopWindow fall back to the
     * current date for that tab.
     */
    private String curDay = null;
    /**
     * Set from the first date in the week picker's interval text, with dots turned into dashes so
     * it parses as yyyy-MM-dd.
     */
    private String curWeek = null;
    private String curMonth = null;
    /**
     * Passed back into WeekPicker so the picker reopens on the week chosen last time.
     */
    private int curWeekItemIndex = 0;

    private LinkedHashMap<String, Fragment> titleFragmentMap = new LinkedHashMap<>();
    /**
     * Used only in the family-member URLs. They stay empty until resMemberInfo fills them; the
     * user's own URLs do not need them.
     */
    private String f_id = "";
    private String u_id = "";
    /**
     * Decides which URLs are used: when it equals userName, the user's own endpoints are called;
     * otherwise the family endpoints are called with f_id and u_id.
     */
    private String memberName = "";
    private UserInfo userInfo;
    private String userName = "";
    /**
     * Reused across range replies: each reply clears it before filling it, so the list holds only
     * the latest range.
     */
    private List<TPData> list_Datas = new ArrayList<>();
    // Counts the range requests. Only the answer to the latest one is shown, so an earlier range
    // that answers late does not replace it.
    private int listRequests = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is cast to ScrollView because the ask-doctor result takes a screenshot of this
        // whole scrolling view.
        rootView = (ScrollView) inflater.inflate(R.layout.fragment_temperature, container, false);
        ButterKnife.bind(this, rootView);
        // initView ends in setViewAdapter, so the pager and tabs exist before onCreateView
        // returns.
        initView();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registering here and removing in onDestroy keeps callbacks from arriving before the
        // views exist or after the fragment is gone.
        HealthDataManager.getInstance().addChangeFamilyMemberCallback(this);
        HealthDataManager.getInstance().addLoadMoreDataCallback(this);
        parseIntent();
    }

    private void parseIntent() {
        // The signed-in user's name is copied into both names, so until a member is chosen
        // memberName equals userName and the user's own data is requested.
        userInfo = UserSession.getInstance().getUserInfo();
        if (userInfo != null) {
            userName = userInfo.getName();
            memberName = userInfo.getName();
        }
    }

    private void initView() {
        // The ask-doctor row layout has a second title, which this screen hides.
        tv_askDocdor = (TextView) rootView.findViewById(R.id.askdoctor_layout).findViewById(R.id.item_title);
        TextView tv_input = (TextView) rootView.findViewById(R.id.askdoctor_layout).findViewById(R.id.item_title_two);
        tv_askDocdor.setText("问医生");
        tv_input.setVisibility(View.GONE);
        llty_data = (LinearLayout) rootView.findViewById(R.id.llty_data);
        no_data_layout = (LinearLayout) rootView.findViewById(R.id.no_data_layout);
        tv_NoData = (TextView) rootView.findViewById(R.id.empty_view);
        tv_NoData.setText(R.string.empty_TP);
        tv_recentMeasureType = (TextView) rootView.findViewById(R.id.measure_type_layout).findViewById(R.id.item_type);
        tv_recentMeasureTime = (TextView) rootView.findViewById(R.id.measure_type_layout).findViewById(R.id.item_time);
        tv_item = (TextView) rootView.findViewById(R.id.newest_data_layout).findViewById(R.id.tv_item);
        tv_value = (TextView) rootView.findViewById(R.id.newest_data_layout).findViewById(R.id.tv_value);
        tv_unit = (TextView) rootView.findViewById(R.id.newest_data_layout).findViewById(R.id.tv_unit);
        tv_item.setText("体温");
        tv_unit.setText("℃");

        tv_chooseDate = (TextView) rootView.findViewById(R.id.choose_date_layout).findViewById(R.id.item_date);

        tabLayout = (TabLayout) rootView.findViewById(R.id.tab_with_viewpager_layout).findViewById(R.id.sliding_tabs);
        viewPager = (CustomViewPager) rootView.findViewById(R.id.tab_with_viewpager_layout).findViewById(R.id.viewpager);


        // The tags are Integers; onClick turns them back into ints to choose the action.
        tv_askDocdor.setTag(ASK_DOCTOR);
        tv_chooseDate.setTag(CHOOSE_DATE);
        tv_askDocdor.setOnClickListener(this);
        tv_chooseDate.setOnClickListener(this);
        setViewAdapter();
    }

    public CustomViewPager getDateViewPager() {
        return viewPager;
    }


    /**
     * Day, week and month pages are ChartTPFragment instances with indexes 0, 1 and 2. The
     * LinkedHashMap keeps that insertion order, which the positions in onPageSelected rely on.
     */
    private void setViewAdapter() {
        dayFragment = ChartTPFragment.newInstance(this, 0);
        weekFragment = ChartTPFragment.newInstance(this, 1);
        monthFragment = ChartTPFragment.newInstance(this, 2);

        titleFragmentMap.put("日", dayFragment);
        titleFragmentMap.put("周", weekFragment);
        titleFragmentMap.put("月", monthFragment);

        pagerAdapter = new MyFragmentPageAdapter(getChildFragmentManager(), titleFragmentMap);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 covers both pages next to any selected one, so none of the three charts is
        // destroyed when the user swipes.
        viewPager.setOffscreenPageLimit(3);
        // The listener is added only after setCurrentItem(1), so onPageSelected does not run for
        // this first selection. curTab is therefore set here by hand to match the week page.
        curTab = TAB_WEEK;
        viewPager.setCurrentItem(1);
        viewPager.addOnPageChangeListener(this);

        tabLayout.setupWithViewPager(viewPager);
        // Posted so the tab views have been laid out before the indicator width and the week page
        // height are set.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabLayoutUtil.setUpIndicatorWidth(getContext(), tabLayout, 20, 20);
                viewPager.resetHeight(1);
            }
        });
    }

    /**
     * Runs only while this fragment is visible to the user; otherwise the call changes nothing. If
     * any of the three values is empty, memberName falls back to the signed-in user's name. Asking
     * a doctor is allowed only while the user's own data is shown; for another member the entry is
     * disabled and greyed out.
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
                tv_askDocdor.setEnabled(true);
                tv_askDocdor.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ask_doctor, 0, 0);
            } else {
                tv_askDocdor.setEnabled(false);
                tv_askDocdor.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ask_doctor_gray, 0, 0);
            }

            //加载最近一次测量结果
            Get_Datas_ListNewestTPs();
            //刷新当前Tab的折线图信息(体温)
            setInitLineChart();
        }
    }

    @Override
    public void callLoadMoreActivity() {
        if (getUserVisibleHint()) {
            // The member's ids and name are passed on, and the result returns to onActivityResult
            // under LOAD_MOREDATA.
            LoadMoreDataActivity.fragmentStartForResult(this, 1002, u_id, f_id, memberName, LOAD_MOREDATA);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the two tagged views use this listener.
        int tag = Integer.parseInt(v.getTag().toString());
        switch (tag) {
            case ASK_DOCTOR:
                Intent intent = new Intent(getActivity(), ContactsAcitivity.class);
                startActivityForResult(intent, ASK_DOCTOR);
                break;
            case CHOOSE_DATE:
                // The week tab uses the week picker; the day and month tabs share the date picker.
                // Month mode hides the day column.
                if (curTab == TAB_WEEK) {
                    //弹出选择周
                    showWeekPickerPopWindow();
                } else {
                    //弹出选择月和日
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
        //resetHeight调用后，Viewpager会调用onMeasure方法，从而获取到当前Fragment的高
        viewPager.resetHeight(position);
        // Positions 0, 1 and 2 follow the map order set up in setViewAdapter. Only the selected
        // chart receives a true visibility hint, and the range for the new tab is requested.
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
            default:
                break;
        }
        setInitLineChart();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The picker opens on the tab's last pick, or today. The month tab keeps a full yyyy-MM-dd
     * value even though only its month matters; setInitLineChart later derives the month's bounds
     * from it.
     */
    private void showDatePickerPopWindow() {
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
        if (curTab == TAB_MONTH) {//月
            picker.setDayVisibility(false);
        } else {//日
            picker.setDayVisibility(true);
        }
        picker.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The background alpha goes back to 1 so the screen behind the popup is no longer
                // dimmed.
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

    private void showWeekPickerPopWindow() {
        final WeekPicker picker = new WeekPicker(getActivity(), curWeekItemIndex);
        picker.setSubmitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picker.dismiss();
                picker.backgroundAlpha(1f);
                curWeekItemIndex = picker.getCurrentItem();
                // Only the first date of the interval text is kept. For example,
                // "yyyy.MM.dd——yyyy.MM.dd" becomes "yyyy-MM-dd", and setInitLineChart finds that
                // date's week.
                String day = picker.getWeekInterval().trim().split("——")[0];
                day = day.replace(".", "-");
                curWeek = day;
                setInitLineChart();
            }
        });
        picker.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Asks for one record only, by putting "1" in the URL's {count} slot, and shows it as the
     * newest measurement.
     */
    private void Get_Datas_ListNewestTPs() {
        RequestEntity<String> entity = new RequestEntity<>();
        String url;
        if (userName != null && memberName.equals(userName)) {
            // The user's own endpoint needs no ids; the family endpoint fills in f_id and u_id as
            // well.
            url = Contants.APIURL.GET_NEWEST_TEMPERATURE.getUrl().replace("{count}", "1");
        } else {
            url = Contants.APIURL.GET_LISTFAMILYNEWESTTEMP.getUrl().replace("{count}", "1").replace("{f_id}", f_id).replace("{u_id}", u_id + "");
        }
        OkHttpUtils.get().url(url).headers(entity.getHeader()).build().execute(new JsonCallBack<ResponseEntity<ArrayList<TPData>>>() {
            @Override
            public void onError(Call call, Exception e, RequestCall requestCall) {
                // A failed request clears the values to "- -" placeholders instead of leaving the
                // previous member's reading on screen.
                ToastUtil.showLongToast("服务器繁忙，请稍后尝试。");
                updateRecentMeasureResult(null);
            }

            @Override
            public void onResponse(ResponseEntity<ArrayList<TPData>> data, RequestCall requestCall) {
                if (data.isOK() && data.getRstData() != null) {
                    // An empty list shows the no-data layout. A failed or null result shows the
                    // data layout with placeholders through updateRecentMeasureResult.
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

    private void updateRecentMeasureResult(TPData tpData) {
        // A reply that comes after the user has left finds the fragment detached, without the
        // resources read below, and has nothing to show.
        if (!isAdded()) {
            return;
        }
        llty_data.setVisibility(View.VISIBLE);
        no_data_layout.setVisibility(View.GONE);
        if (tpData == null) {
            tv_recentMeasureType.setText("测量时间");
            tv_recentMeasureTime.setText("- -");
            tv_value.setText("- -");
        } else {
            // The label depends on whether the trimmed source is "自测"; any other source gets the
            // device label.
            tv_recentMeasureType.setText(tpData.getTempSource().trim().equals("自测") ? "测量时间—手动" : "测量时间—设备");
            tv_recentMeasureTime.setText(tpData.getTestTime());
            double temperatureValue = tpData.getTemperatureValue();
            // Values outside 36.5–37.4 are shown in red. For example, 37.5 and 36.4 are red, while
            // 36.5 and 37.4 stay black.
            if ((temperatureValue < 36.5) || (temperatureValue > 37.4)) {
                tv_value.setTextColor(getResources().getColor(R.color.red_item));
            } else {
                tv_value.setTextColor(getResources().getColor(R.color.color_black_111111));
            }
            tv_value.setText(tpData.getTemperatureValue() + "");
        }
    }

    /**
     * The start date is the first day shown and the end date comes after the last one: for a day,
     * getBackOrAddDate with offset 1 from the day; for a week, the same offset from the week's
     * last day; for a month, the first day of the next month. The label goes through the switch
     * for the week tab and after it for the day and month tabs. For a curTab value outside the
     * three tabs, both bounds stay empty.
     */
    public void setInitLineChart() {
        Date date = null;
        String startDate = "";
        String endDate = "";
        String curDate = "";
        switch (curTab) {
            case TAB_DAY:
                if (curDay == null) {
                    curDate = sf_yyyyMMdd.format(new Date());
                } else {
                    curDate = curDay;
                }
                date = DateUtil.stringToDateYYYYMMDD(curDate);
                formatter = "HH:mm";
                startDate = curDate;
                endDate = DateUtil.getBackOrAddDate(date,1);
                break;
            case TAB_WEEK:
                if (curWeek == null) {
                    curDate = sf_yyyyMMdd.format(new Date());
                } else {
                    curDate = curWeek;
                }
                date = DateUtil.stringToDateYYYYMMDD(curDate);
                formatter = "MM-dd HH:mm";
                startDate = DateUtil.getStartDayOfWeekString(date);
                // The week label shows both ends with dots, such as "yyyy.MM.dd-yyyy.MM.dd".
                tv_chooseDate.setText(startDate.replace("-", ".") + "-" + DateUtil.getLastDayOfWeek(date).replace("-", "."));
                endDate = DateUtil.getBackOrAddDate(DateUtil.stringToDateYYYYMMDD(DateUtil.getLastDayOfWeek(date)),1);
                break;
            case TAB_MONTH:
                if (curMonth == null) {
                    curDate = sf_yyyyMMdd.format(new Date());
                } else {
                    curDate = curMonth;
                }
                date = DateUtil.stringToDateYYYYMMDD(curDate);
                formatter = "MM-dd HH:mm";
                startDate = sf_yyyyMMdd.format(DateUtil.getStartDayOfMonth(date));
                endDate = sf_yyyyMMdd.format(DateUtil.getStartDayOfNextMonth(date));
                break;
            default:
                break;
        }

        // curDate is always yyyy-MM-dd here, so the parts are year, month and day in that order.
        String[] dateParts = curDate.split("-");
        if (curTab == TAB_MONTH) {
            tv_chooseDate.setText(dateParts[0] + "年" + dateParts[1] + "月");
        } else if (curTab == TAB_DAY) {
            tv_chooseDate.setText(dateParts[0] + "年" + dateParts[1] + "月" + dateParts[2] + "日");
        }
        Get_Datas_ListTPs(startDate, endDate);
    }

    private void Get_Datas_ListTPs(String startTime, final String endTime) {
        // The number is captured before the call so each callback can check whether a newer range
        // was requested meanwhile. For example, week is request 1; switching to month makes
        // request 2; when 1 answers late, 1 != 2 and that answer is dropped.
        final int request = ++listRequests;
        RequestEntity<String> entity = new RequestEntity<>();
        String url;
        if (userName != null && memberName.equals(userName)) {
            url = Contants.APIURL.GET_TEMPERATURELISTBYTIME.getUrl().replace("{startTime}", startTime).replace("{endTime}", endTime);
        } else {
            url = Contants.APIURL.GET_LISTFAMILYTEMPBYTIME.getUrl().replace("{startTime}", startTime).replace("{endTime}", endTime).replace("{f_id}", f_id).replace("{u_id}", u_id + "");
        }
        OkHttpUtils.get().url(url).headers(entity.getHeader()).build().execute(new JsonCallBack<ResponseEntity<ArrayList<TPData>>>() {
            @Override
            public void onError(Call call, Exception e, RequestCall requestCall) {
                // The same check makes sure the formatter read below still belongs to this
                // request's tab, since a newer setInitLineChart call would have changed it.
                if (request != listRequests) {
                    return;
                }
                ToastUtil.showShortToast("服务器繁忙，请稍后尝试。");
                list_Datas.clear();
                // Passing null clears the chart instead of leaving the previous range on screen.
                HealthDataManager.getInstance().notifyTemperatureInfo(null, formatter);
            }

            @Override
            public void onResponse(ResponseEntity<ArrayList<TPData>> data, RequestCall requestCall) {
                if (request != listRequests) {
                    return;
                }
                list_Datas.clear();
                if (data.isOK()) {
                    if (data.getRstData() != null) {
                        list_Datas.addAll(FormatData(data.getRstData()));
                    }
                } else {
                    ToastUtil.showShortToast(data.getErrorMsg());
                }

                // An empty, failed or null result is sent as null rather than an empty list.
                if (list_Datas.size() == 0) {
                    HealthDataManager.getInstance().notifyTemperatureInfo(null, formatter);
                } else {
                    HealthDataManager.getInstance().notifyTemperatureInfo(list_Datas, formatter);
                }
            }
        });
    }

    /**
     * Reverses the server's list in place and returns the same list, so the chart gets the records
     * in reverse order.
     */
    private ArrayList<TPData> FormatData(ArrayList<TPData> tempDatas) {
        //数据倒序
        Collections.reverse(tempDatas);
        return tempDatas;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing both callbacks stops HealthDataManager from calling into a destroyed fragment.
        HealthDataManager.getInstance().removeChangeFamilyMemberCallback(this);
        HealthDataManager.getInstance().removeLoadMoreDataCallback(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled result is ignored; any other result code is handled by its request code.
        switch (resultCode) {
            case Activity.RESULT_CANCELED:
                break;
            default:
                switch (requestCode) {
                    case ASK_DOCTOR:
                        DoctorsBean mContactData = (DoctorsBean) intent.getSerializableExtra("contactData");
                        if (mContactData != null) {
                            // When a contact was picked, a ScrollScreenShotAction is built over
                            // the scrolling root view with that contact's getImId() and executed.
                            ScrollScreenShotAction viewScreenShotAction = new ScrollScreenShotAction(getActivity(), rootView, mContactData.getImId());
                            viewScreenShotAction.execute();
                        }

                        break;
                    case LOAD_MOREDATA:
                        //点击更多后，更新数据,刷新UI
                        Get_Datas_ListNewestTPs();
                        setInitLineChart();
                        break;
                    default:
                        break;
                }
                break;
        }
    }
}
