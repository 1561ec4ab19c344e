/*
 * Builds a home screen of tappable feature modules, a banner carousel, four discount images, a
 * news list and the user's latest blood sugar and blood pressure readings. Each time the tab
 * becomes current (onCurrent), it requests user info, banners, news and discounts. Readings are
 * fetched again on every onResume. Server responses arrive asynchronously through JsonCallBack and
 * fill the bound views. Scrolling past the measured top of the health data row fades in a pinned
 * copy of the header and tints the status bar green; scrolling back above it hides the copy and
 * restores a translucent status bar.
 */
package com.ralbedor.healthserviceresident.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cq.mandala.healthserviceresident.R;
import com.hacker.okhttputil.OkHttpUtils;
import com.hacker.okhttputil.request.RequestCall;
import com.ralbedor.healthserviceresident.activity.CertificationActivity;
import com.ralbedor.healthserviceresident.activity.DoctorsGroupListActivity;
import com.ralbedor.healthserviceresident.activity.HealthEducationActivity;
import com.ralbedor.healthserviceresident.activity.HealthNewsListActivity;
import com.ralbedor.healthserviceresident.activity.HospitalListActivity;
import com.ralbedor.healthserviceresident.activity.MyApplication;
import com.ralbedor.healthserviceresident.activity.ScanActivity;
import com.ralbedor.healthserviceresident.activity.WebViewActivity;
import com.ralbedor.healthserviceresident.activity.appointment.AppointmentHospitalListActivity;
import com.ralbedor.healthserviceresident.activity.familygroup.FamilyGroupListActivity;
import com.ralbedor.healthserviceresident.activity.internet_of_things_data.HealthDataManageActivity;
import com.ralbedor.healthserviceresident.adapter.NewAdapter;
import com.ralbedor.healthserviceresident.comm.Contants;
import com.ralbedor.healthserviceresident.comm.UserSession;
import com.ralbedor.healthserviceresident.http.JsonCallBack;
import com.ralbedor.healthserviceresident.http.RequestEntity;
import com.ralbedor.healthserviceresident.http.ResponseEntity;
import com.ralbedor.healthserviceresident.recyclerviewbaseadapter.CommonAdapter;
import com.ralbedor.healthserviceresident.recyclerviewbaseadapter.MultiItemTypeAdapter;
import com.ralbedor.healthserviceresident.recyclerviewbaseadapter.ViewHolder;
import com.ralbedor.healthserviceresident.utils.CommonRequestUtil;
import com.ralbedor.healthserviceresident.utils.DensityUtil;
import com.ralbedor.healthserviceresident.utils.LoginManager;
import com.ralbedor.healthserviceresident.utils.TinyDB;
import com.ralbedor.healthserviceresident.utils.ToolsUtils;
import com.ralbedor.healthserviceresident.utils.UserUtil;
import com.ralbedor.healthserviceresident.utils.statusbar.SystemBarHelper;
import com.ralbedor.healthserviceresident.vo.BPData;
import com.ralbedor.healthserviceresident.vo.BSData;
import com.ralbedor.healthserviceresident.vo.BannerBean;
import com.ralbedor.healthserviceresident.vo.ListCitizenDiscountBean;
import com.ralbedor.healthserviceresident.vo.ModuleData;
import com.ralbedor.healthserviceresident.vo.NewestBPAndBSBean;
import com.ralbedor.healthserviceresident.vo.NewsData;
import com.ralbedor.healthserviceresident.vo.UserInfo;
import com.ralbedor.healthserviceresident.widget.ADBanner;
import com.ralbedor.healthserviceresident.widget.scrollview.MyScrollView;
import com.netease.nim.demo.main.fragment.MainTabFragment;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 功能模块集合
 */
public class MergedModuleFragment extends MainTabFragment implements LoginManager.UserInfoCallback, MyScrollView.OnScrollListener {
    /**
     * Request code passed to startActivityForResult for the scanner; onActivityResult only acts on
     * a result carrying this code.
     */
    private final static int REQUEST_CODE_SCAN = 0;
    /**
     * Extra key under which the scanner's result intent carries the decoded text.
     */
    private final static String DECODED_CONTENT_KEY = "codedContent";
    @BindView(R.id.scrollview)
    MyScrollView scrollview;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_huimin1)
    ImageView ivHuimin1;
    @BindView(R.id.iv_huimin2)
    ImageView ivHuimin2;
    @BindView(R.id.iv_huimin3)
    ImageView ivHuimin3;
    @BindView(R.id.iv_huimin4)
    ImageView ivHuimin4;
    @BindView(R.id.tv_my_archives1)
    TextView tvMyArchives1;
    @BindView(R.id.tv_my_archives2)
    TextView tvMyArchives2;
    @BindView(R.id.tv_my_archives3)
    TextView tvMyArchives3;
    @BindView(R.id.tv_my_archives4)
    TextView tvMyArchives4;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.banner_view)
    RelativeLayout bannerView;
    @BindView(R.id.ll_healthDatas)
    LinearLayout llHealthDatas;
    /**
     * Pinned header shown by showSuspend once the scroll offset reaches showSuspendViewTop.
     */
    @BindView(R.id.suspendView)
    View suspendView;
    @BindView(R.id.ad_viewpager)
    ViewPager adViewpager;
    @BindView(R.id.ad_points)
    LinearLayout adPoints;
    @BindView(R.id.huimin_head)
    View layoutHuiminHead;
    @BindView(R.id.knowledge_head)
    View layoutKnowledgeHead;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.iv_hospital)
    ImageView ivHospital;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;

    /**
     * Ordered tiles for the module grid; index 0 is the user-state-dependent tile that
     * updateFirstModule replaces in place.
     */
    private List<ModuleData> moduleDataList = new ArrayList<>();
    /**
     * Discount entries from the last successful response; click listeners read it by index at
     * click time, so it must stay in step with the images.
     */
    private List<ListCitizenDiscountBean> huiminDataList = new ArrayList<>();
    private CommonAdapter adapter;
    private ADBanner adBanner;
    /**
     * Banner request built once and reused on every makeADRquest call, then cancelled in
     * onDestroy.
     */
    private RequestCall requestCall;
    /**
     * Scroll offset at which the pinned header appears: the top of the health data row, measured
     * after layout and again after banners change the layout height.
     */
    private int showSuspendViewTop;
    /**
     * Tracks whether the pinned header is shown, so repeated scroll events do not restart the fade
     * or reset the status bar.
     */
    private boolean isSuspendViewShow = false;
    private int screenWidth;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCurrent runs before the views are configured; its network replies arrive
        // asynchronously, after this method has finished.
        onCurrent();
        initView();
        setScreenWidthAndHeightAdaptation();
        // initModuleData fills the list before initModuleAdapter wraps it, so the adapter sees all
        // tiles on its first layout.
        initModuleData();
        initModuleAdapter();
        setBannerAndScrollView();
    }

    @Override
    protected void onInit() {
        ButterKnife.bind(this, getView());
    }

    /**
     * 更新第一个模块
     */
    private void updateFirstModule() {
        try {
            // 在onResume和个人信息变化时调用
            if (!(moduleDataList.get(0).getName()).equals(switchFunction().getName())) {
                moduleDataList.set(0, switchFunction());
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resUserInfo(int code, UserInfo data, String errMsg) {
        // Called by LoginManager once user info is loaded; the code, data and error are ignored,
        // and switchFunction reads the session state again itself.
        updateFirstModule();
    }

    private void initView() {
        // Four placeholder values in black fill the readings until processNewestData replaces
        // them.
        String colors[] = new String[]{"black", "black", "black", "black",};
        setupArchivesValues("- -", "- -", "- -", "- -", colors);

        // Both section headers share one layout, so title, icon and "more" link are found inside
        // each header by the same ids.
        TextView tv_huimin = (TextView) layoutHuiminHead.findViewById(R.id.item_title);
        tv_huimin.setText(R.string.home_huimin_new);
        tv_huimin.setCompoundDrawablesWithIntrinsicBounds(R.drawable.home_huimin_new, 0, 0, 0);
        TextView huimin_more = (TextView) layoutHuiminHead.findViewById(R.id.item_more);
        huimin_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HealthNewsListActivity.start(getActivity());
            }
        });

        TextView tv_knowledge = (TextView) layoutKnowledgeHead.findViewById(R.id.item_title);
        tv_knowledge.setText(R.string.home_health_knowledge_new);
        tv_knowledge.setCompoundDrawablesWithIntrinsicBounds(R.drawable.home_health_knowledge_new, 0, 0, 0);
        TextView knowledge_more = (TextView) layoutKnowledgeHead.findViewById(R.id.item_more);
        knowledge_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HealthEducationActivity.start(getActivity());
            }
        });
        ivScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The scan, hospital and edit shortcuts only open when UserUtil reports user info
                // and network as available; otherwise the tap does nothing here.
                if (UserUtil.isUserInfoAndNetWorkOK()) {
                    Intent intent=new Intent(getActivity(),ScanActivity.class);
                    startActivityForResult(intent,REQUEST_CODE_SCAN);
                }
            }
        });
        ivHospital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserUtil.isUserInfoAndNetWorkOK()) {
                    startActivity(new Intent(getActivity(), AppointmentHospitalListActivity.class));
                }
            }
        });
        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserUtil.isUserInfoAndNetWorkOK()) {
                    HealthDataManageActivity.startActivity(getActivity(), 0);
                }
            }
        });
    }

    /**
     * 轮播条和判断是否导航固顶
     */
    private void setBannerAndScrollView() {
        // The banner stays hidden until makeADRquest gets a successful response and makes it
        // visible.
        bannerView.setVisibility(View.GONE);
        adBanner = new ADBanner(adViewpager, getActivity(), adPoints);

        scrollview.setOnScrollListener(this);
        // getTop is only valid after layout, so the measurement is posted to run after the view
        // has been laid out.
        llHealthDatas.post(new Runnable() {
            @Override
            public void run() {
                showSuspendViewTop = llHealthDatas.getTop();
            }
        });
    }

    private void setScreenWidthAndHeightAdaptation() {
        // Banner and discount image sizes scale from a 750-unit design width to the real screen
        // width.
        screenWidth = DensityUtil.getScreenWidth(getActivity());

        ViewGroup.LayoutParams lp = bannerView.getLayoutParams();

        lp.width = screenWidth;
        // Integer math: for a 1080 px screen, 1080 * 320 / 750 = 460 px tall.
        lp.height = screenWidth * 320 / 750;

        bannerView.setLayoutParams(lp);
        // 计算4张惠民图片的宽高
        int height = (int) (screenWidth * 200 / 750 + 0.5);

        ViewGroup.LayoutParams parmas = ivHuimin1.getLayoutParams();
        parmas.height = height;
        // Subtracts one density-scaled pixel for the gap between two images per row and then
        // halves. With width 1080 and density 3, (int) 1077.0 is 1077, and 1077 / 2 = 538 px.
        parmas.width = (int) (screenWidth - 1.0f * DensityUtil.getScreenDendity(getActivity())) / 2;
        // All four images share one LayoutParams instance, so they all get the same size.
        ivHuimin1.setLayoutParams(parmas);
        ivHuimin2.setLayoutParams(parmas);
        ivHuimin3.setLayoutParams(parmas);
        ivHuimin4.setLayoutParams(parmas);
    }

    private void initModuleAdapter() {
        adapter = new CommonAdapter<ModuleData>(getActivity(), R.layout.listitem_module, moduleDataList) {
            @Override
            protected void convert(ViewHolder holder, final ModuleData bean, int position) {
                // Each tile shows only its name and drawable; the click handler works out the
                // action from the name.
                holder.setText(R.id.tv_module_name, bean.getName());
                holder.setImageResource(R.id.iv_module_image, bean.getImageResourceId());
            }
        };

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The tile is looked up by position in moduleDataList, so clicks follow any later
                // replacement of tile 0.
                processModuleClick(moduleDataList.get(position).getName());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        mRecyclerView.setAdapter(adapter);
    }

    private void processModuleClick(String name) {
        // Checks are made in order with contains, so the first matching label wins. Only the
        // certification, education and hospital info entries skip the user-info and network check.
        if (name.contains("实名认证")) {
            startActivity(new Intent(getActivity(), CertificationActivity.class));
        } else if (name.contains("家医签约")) {
            if (UserUtil.isUserInfoAndNetWorkOK()) {
                DoctorsGroupListActivity.startActivity(getActivity(), true);
            }
        } else if (name.contains("预约挂号")) {
            if (UserUtil.isUserInfoAndNetWorkOK()) {
                startActivity(new Intent(getActivity(), AppointmentHospitalListActivity.class));
            }
        } else if (name.contains("健康管理")) {
            if (UserUtil.isUserInfoAndNetWorkOK()) {
                HealthDataManageActivity.startActivity(getActivity(), 0);
            }
        } else if (name.contains("家医风采")) {
            if (UserUtil.isUserInfoAndNetWorkOK()) {
                DoctorsGroupListActivity.startActivity(getActivity(), false);
            }
        } else if (name.contains("家庭组")) {
            if (UserUtil.isUserInfoAndNetWorkOK()) {
                startActivity(new Intent(getActivity(), FamilyGroupListActivity.class));
            }
        } else if (name.contains("健康档案")) {
            if (UserUtil.isUserInfoAndNetWorkOK()) {
                CommonRequestUtil.makeHealthDocmentRquest(getActivity());
            }
        } else if (name.contains("健康教育")) {
            HealthEducationActivity.start(getActivity());
        } else if (!name.contains("健康评估") && name.contains("医院信息")) {
            Intent intent = new Intent(getActivity(), HospitalListActivity.class);
            startActivity(intent);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the first tile and the readings on every resume, so changes made in other
        // screens, such as finishing certification, show on return.
        updateFirstModule();
        getNewestBPAndBS();
    }

    /**
     * Fetches the five newest news items and shows them in a list sized to fit all its rows inside
     * the scroll view.
     */
    private void makeHealthNews() {
        if (NetworkUtil.isNetworkConnected(MyApplication.newInstance())) {
            RequestEntity<String> entity = new RequestEntity<>();
            // The entity is marked as not authenticated before its headers are read for this
            // request.
            entity.setAuthen(false);
            // The {count} placeholder in the endpoint URL is replaced with 5.
            OkHttpUtils.get().url(Contants.APIURL.GET_NEWS.getUrl().replace("{count}","5"))
                    .headers(entity.getHeader()).build().execute(new JsonCallBack<ResponseEntity<List<NewsData>>>() {
                @Override
                public void onError(Call call, Exception e, RequestCall requestCall) {
                }

                @Override
                public void onResponse(ResponseEntity<List<NewsData>> data, RequestCall requestCall) {
                    if (data.isOK()) {
                        listView.setAdapter(new NewAdapter(getActivity(), data.getRstData()));
                        // A ListView inside a scroll view does not size itself to its content, so
                        // its height is set from the total height of its rows.
                        ToolsUtils.setListViewHeightBasedOnChildren(listView);
                    }
                }
            });
        }
    }

    /**
     * Asks for one newest blood sugar and blood pressure record ({count} replaced with 1) and
     * passes a successful result to processNewestData.
     */
    private void getNewestBPAndBS() {
        if (NetworkUtil.isNetworkConnected(MyApplication.newInstance())) {
            RequestEntity<String> entity = new RequestEntity<>();
            OkHttpUtils.get().url(Contants.APIURL.GET_NEWESTBPANDBS.getUrl().replace("{count}","1"))
                    .headers(entity.getHeader()).build().execute(new JsonCallBack<ResponseEntity<NewestBPAndBSBean>>() {
                @Override
                public void onError(Call call, Exception e, RequestCall requestCall) {
                }

                @Override
                public void onResponse(ResponseEntity<NewestBPAndBSBean> data, RequestCall requestCall) {
                    if (data.isOK()) {
                        MergedModuleFragment.this.processNewestData(data.getRstData());
                    }
                }
            });
        }
    }

    /**
     * Takes the first entry of each list. A rank other than "0" turns the matching value red, and
     * any value of zero is shown as "- -". Example: BS 6.1 with rank "1" shows "6.1" in red. BP
     * 120/80 with rank "0" and HR 72 with rank "2" shows 120 and 80 in black and 72 in red.
     */
    private void processNewestData(NewestBPAndBSBean newestBPAndBSBean) {
        double bsValue = 0.0;
        int bpHigh = 0;
        int bpLow = 0;
        int bpHeartRate = 0;

        // Color slots map to the four text views: 0 blood sugar, 1 systolic, 2 diastolic, 3 heart
        // rate.
        String[] colors = new String[]{"black", "black", "black", "black",};
        if (newestBPAndBSBean.getBSList().size() != 0) {
            BSData bsData = newestBPAndBSBean.getBSList().get(0);
            bsValue = bsData.getBs();
            if (!bsData.getBSRank().trim().equals("0")) {
                colors[0] = "red";
            }
        }
        if (newestBPAndBSBean.getBPList().size() != 0) {
            BPData bpData = newestBPAndBSBean.getBPList().get(0);

            bpHigh = bpData.getHigh();
            bpLow = bpData.getLow();
            bpHeartRate = bpData.getHeartRate();

            // Systolic and diastolic share one rank, so both turn red together.
            if (!bpData.getBPRank().trim().equals("0")) {
                colors[1] = "red";
                colors[2] = "red";
            }
            if (!bpData.getHRRank().trim().equals("0")) {
                colors[3] = "red";
            }
        }

        String bsValueString = "";
        String bpHighString = "";
        String bpLowString = "";
        String bpHeartRateString = "";
        // Appending a double to a string gives its decimal form, e.g. 5.0 becomes "5.0"; the ints
        // become plain digits.
        bsValueString += bsValue;
        bpHighString += bpHigh;
        bpLowString += bpLow;
        bpHeartRateString += bpHeartRate;

        // Zero stands for no reading here, both when a list is empty and when the server sent 0.
        if (bsValue == 0.0) {
            bsValueString = "- -";
        }
        if (bpHigh == 0) {
            bpHighString = "- -";
        }
        if (bpLow == 0) {
            bpLowString = "- -";
        }
        if (bpHeartRate == 0) {
            bpHeartRateString = "- -";
        }
        setupArchivesValues(bsValueString, bpHighString, bpLowString, bpHeartRateString, colors);
    }

    /**
     * Each reading is shown as label, bold enlarged value in the given color, then unit, on three
     * lines parsed from HTML.
     */
    private void setupArchivesValues(String bsValue, String bpHigh, String bpLow, String bpHeartRate, String[] colors) {
        tvMyArchives1.setText(Html.fromHtml("血糖值<br/><font color='" + colors[0] + "'><strong><big>"
                + bsValue + "</big></strong></font><br/>mmol/L"));
        tvMyArchives2.setText(Html.fromHtml("收缩压<br/><font color='" + colors[1] + "'><strong><big>"
                + bpHigh + "</big></strong></font><br/>mmHg"));
        tvMyArchives3.setText(Html.fromHtml("舒张压<br/><font color='" + colors[2] + "'><strong><big>"
                + bpLow + "</big></strong></font><br/>mmHg"));
        tvMyArchives4.setText(Html.fromHtml("心率<br/><font color='" + colors[3] + "'><strong><big>"
                + bpHeartRate + "</big></strong></font><br/>bpm"));
    }

    /**
     * Fetches up to four discount entries ({num} replaced with 4) and replaces the whole cached
     * list before drawing the images.
     */
    private void getListCitizenDiscount() {
        if (NetworkUtil.isNetworkConnected(MyApplication.newInstance())) {
            RequestEntity<String> entity = new RequestEntity<>();
            OkHttpUtils.get().url(Contants.APIURL.GET_LISTCITIZENDISCOUNT.getUrl().replace("{num}","4"))
                    .headers(entity.getHeader()).build().execute(new JsonCallBack<ResponseEntity<List<ListCitizenDiscountBean>>>() {
                @Override
                public void onError(Call call, Exception e, RequestCall requestCall) {
                }

                @Override
                public void onResponse(ResponseEntity<List<ListCitizenDiscountBean>> data, RequestCall requestCall) {
                    if (data.isOK()) {
                        // The list is cleared and refilled rather than replaced, so the click
                        // listeners, which read this field, see the new entries.
                        huiminDataList.clear();
                        huiminDataList.addAll(data.getRstData());
                        setupHuiminImages();
                    }
                }
            });
        }
    }

    private void setupHuiminImages() {
        // Images are cached in memory and on disk, with a loading placeholder and an error image
        // for empty or failed URLs.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.drawable.health_teach_loading)
                .showImageForEmptyUri(R.drawable.health_teach_error)
                .showImageOnFail(R.drawable.health_teach_error)
                .build();

        // With no entries the images and their click listeners keep whatever they had before.
        if (huiminDataList == null || huiminDataList.size() == 0) {
            return;
        }

        View[] views = new View[]{ivHuimin1, ivHuimin2, ivHuimin3, ivHuimin4,};
        for (int i = 0; i < huiminDataList.size(); i++) {
            // Only four image views exist, so entries after the fourth are dropped.
            if (i >= views.length) break;

            ImageLoader.getInstance().displayImage(huiminDataList.get(i).getBannerImg(), (ImageView) views[i], options);
            // The loop index is copied to a final local so each listener keeps its own position.
            final int index = i;
            views[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A later, shorter list leaves this image without an entry.
                    if (index >= huiminDataList.size()) return;
                    // The entry's URL is passed twice, with its description and title, to the web
                    // view screen.
                    WebViewActivity.start(getActivity(), "",
                            huiminDataList.get(index).getURL(),
                            huiminDataList.get(index).getDescribe(),
                            huiminDataList.get(index).getURL(),
                            huiminDataList.get(index).getTitle());
                }
            });
        }
    }

    /**
     * 获取轮播条广告
     */
    private void makeADRquest() {
        // Requests five banner entries ({num} replaced with 5).
        RequestEntity<String> entity = new RequestEntity<>();
        String url = Contants.APIURL.GET_LISTACTIVITY.getUrl().replace("{num}","5");
        if (requestCall == null) {
            requestCall = OkHttpUtils.get().url(url)
                    .headers(entity.getHeader()).build();
        }
        // The reused call is cancelled before it is executed again, so a reply from an earlier
        // call does not also update the banner.
        requestCall.cancel();
        requestCall.execute(new JsonCallBack<ResponseEntity<ArrayList<BannerBean>>>() {
            @Override
            public void onError(Call call, Exception e, RequestCall requestCall) {

            }

            @Override
            public void onResponse(ResponseEntity<ArrayList<BannerBean>> data, RequestCall requestCall) {
                if (data.isOK()) {
                    bannerView.setVisibility(View.VISIBLE);
                    // Showing the banner changes the page height, so the pinned-header threshold
                    // is measured again after the next layout.
                    adBanner.createOrUpdateADDatas(data.getRstData());
                    llHealthDatas.post(new Runnable() {
                        @Override
                        public void run() {
                            showSuspendViewTop = llHealthDatas.getTop();
                        }
                    });
                }
            }
        });
    }

    /**
     * Fades the pinned header in over 500 ms and colors the status bar green to match; the flag
     * makes this a no-op while it is already shown.
     */
    private void showSuspend() {
        if (!isSuspendViewShow) {
            suspendView.setVisibility(View.VISIBLE);
            suspendView.setAlpha(0f);
            suspendView.animate().alpha(1f).setDuration(500).setListener(null);
            isSuspendViewShow = true;

            SystemBarHelper.setStatusBarColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.color_green_2fc65e));
        }
    }

    /**
     * Hides the pinned header and returns the status bar to translucent; it only acts while the
     * header is shown.
     */
    private void removeSuspend() {
        if (isSuspendViewShow) {
            suspendView.setAlpha(1f);
            suspendView.animate().alpha(0f).setDuration(500).setListener(null);
            suspendView.setVisibility(View.GONE);
            isSuspendViewShow = false;

            SystemBarHelper.translucentStatusBar(getActivity(), true);
        }
    }

    private void initModuleData() {
        // The first tile depends on user state; the rest are fixed and keep this order in the
        // grid.
        moduleDataList.add(switchFunction());

        ModuleData bean = new ModuleData();
        bean.setName("预约挂号");
        bean.setImageResourceId(R.drawable.home_appoint_new);
        moduleDataList.add(bean);

        ModuleData bean1 = new ModuleData();
        bean1.setName("健康管理");
        bean1.setImageResourceId(R.drawable.home_health_manage_new);
        moduleDataList.add(bean1);

        ModuleData bean2 = new ModuleData();
        bean2.setName("健康档案");
        bean2.setImageResourceId(R.drawable.home_health_records_new);
        moduleDataList.add(bean2);

        ModuleData bean3 = new ModuleData();
        bean3.setName("家庭组");
        bean3.setImageResourceId(R.drawable.home_family_group_new);
        moduleDataList.add(bean3);

        ModuleData bean4 = new ModuleData();
        bean4.setName("家医风采");
        bean4.setImageResourceId(R.drawable.home_doctor_team_new);
        moduleDataList.add(bean4);

        ModuleData bean5 = new ModuleData();
        bean5.setName("健康教育");
        bean5.setImageResourceId(R.drawable.home_health_education_new);
        moduleDataList.add(bean5);

        ModuleData bean7 = new ModuleData();
        bean7.setName("医院信息");
        bean7.setImageResourceId(R.drawable.hospital_info);
        moduleDataList.add(bean7);
    }

    /**
     * 第一个模块：step 0、1 为实名认证，step 2 为家医签约
     */
    private ModuleData switchFunction() {
        // Step 1 means not yet certified and step 2 means certified. It is read from the session
        // user when present, otherwise from the value saved last time under "HomeStep".
        int step;//切换条件
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        TinyDB tinyDB = new TinyDB(getActivity());
        // With no user loaded, the saved step keeps the tile the user saw last time.
        if (userInfo == null) {
            // 如果userinfo为空 使用之前存储的step
            step = tinyDB.getInt("HomeStep");
        } else {
            // 如果userinfo不空，根据是否已实名认证决定step
            if (userInfo.isConfirmed()) {
                step = 2;
            } else {
                step = 1;
            }
        }

        ModuleData bean = new ModuleData();

        switch (step) {
            case 0:
            // Step 0 is handled like 1, and the step is saved as 1 or 2 so later calls without a
            // session user pick the same tile.
            case 1:
                tinyDB.putInt("HomeStep", 1);
                bean.setName("实名认证");
                bean.setImageResourceId(R.drawable.home_shiming_new);
                break;
            case 2:
                tinyDB.putInt("HomeStep", 2);
                bean.setName("家医签约");
                bean.setImageResourceId(R.drawable.home_scan_contract_new);
                break;
            // Any other stored value returns a tile with no name or image set; updateFirstModule's
            // name comparison then runs inside its try block.
            default:
                break;
        }
        return bean;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than OK, such as a cancelled scan, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SCAN:    // 扫描二维码
                    if (data != null) {
                        // The decoded text is passed straight on to look up a doctor group.
                        String barContent = data.getStringExtra(DECODED_CONTENT_KEY);
                        CommonRequestUtil.getDocGroupInfoWithDocId(getActivity(),barContent);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCurrent() {
        super.onCurrent();
        Activity activity = getActivity();
        if (activity != null) {
            // Registers this fragment as the callback for user info; resUserInfo then refreshes
            // the first tile.
            LoginManager.getInstance().makeUserInfo(this);
            makeADRquest();
            makeHealthNews();
            getListCitizenDiscount();

            //修改通知栏状态
            if (isSuspendViewShow) {
                SystemBarHelper.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.color_green_2fc65e));
            } else {
                SystemBarHelper.translucentStatusBar(activity, true);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the banner's thread, cancels the banner request and removes the user-info
        // callback, so no callbacks reach this fragment after it is destroyed.
        adBanner.stopThread();
        if (requestCall != null) {
            requestCall.cancel();
        }
        LoginManager.getInstance().removeUserInfoCallback(this);
    }

    /**
     * 滚动的监听
     */
    @Override
    public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Compares the vertical scroll offset with the measured row top. Until the posted
        // measurement runs, the threshold is 0, so any scroll event shows the pinned header.
        if (y >= showSuspendViewTop) {
            showSuspend();
        } else {
            removeSuspend();
        }
    }
}
