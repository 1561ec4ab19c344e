/*
 * Lets a signed-in resident choose service items from a price list, pick a sign-up period, preview
 * the agreement and then submit the sign-up. onCreate reads the intent extras and loads the price
 * list into a DoctorSignServiceAdapter, whose callback keeps the totals, confirm count and
 * select-all box up to date. Tapping the date row fetches the server date and offers two periods.
 * Confirm checks that a period and at least one item are chosen, then calls viewAgreement; the
 * popup's submit button calls apply2Group, which closes the screen on success. isOneYear and
 * checkItems are shared across these steps: the first halves every shown and submitted price for a
 * half-year period, and the second is filled by confirm before either request is sent.
 */
package com.ralbedor.healthserviceresident.activity.doctorsign;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cq.mandala.healthserviceresident.R;
import com.hacker.okhttputil.OkHttpUtils;
import com.hacker.okhttputil.request.RequestCall;
import com.ralbedor.healthserviceresident.activity.BaseCompatActivity;
import com.ralbedor.healthserviceresident.adapter.DoctorSignServiceAdapter;
import com.ralbedor.healthserviceresident.comm.Contants;
import com.ralbedor.healthserviceresident.comm.UserSession;
import com.ralbedor.healthserviceresident.http.JsonCallBack;
import com.ralbedor.healthserviceresident.http.RequestEntity;
import com.ralbedor.healthserviceresident.http.ResponseEntity;
import com.ralbedor.healthserviceresident.utils.DateUtil;
import com.ralbedor.healthserviceresident.utils.ToastUtil;
import com.ralbedor.healthserviceresident.vo.ServiceItems;
import com.ralbedor.healthserviceresident.vo.ServicePackageData;
import com.ralbedor.healthserviceresident.vo.UserInfo;
import com.ralbedor.healthserviceresident.vo.ViewAgreementBean;
import com.ralbedor.healthserviceresident.vo.ViewAgreementParams;
import com.ralbedor.healthserviceresident.widget.popwindow.ChooseCardWindow;
import com.ralbedor.healthserviceresident.widget.popwindow.SignProtocolWindow2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 签约服务
 */
public class SignServiceActivity extends BaseCompatActivity {
    @BindView(R.id.lv_signservice)
    ListView lvSignservice;
    @BindView(R.id.activity_sign_service)
    LinearLayout activitySignService;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.cb_selectAll)
    CheckBox cbSelectAll;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.tv_new_price)
    TextView tvNewPrice;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.empty_view)
    TextView emptyView;
    @BindView(R.id.empty_view_linear)
    LinearLayout emptyViewLinear;
    @BindView(R.id.tv_selectDate)
    TextView tvSelectDate;

    /**
     * Intent extra keys written by startActivity and read back by parseIntent.
     */
    public static final String EXTRA_KEY_GROUPID = "extra_key_groupid";
    public static final String EXTRA_KEY_TEAMNAME = "extra_key_teamname";
    public static final String EXTRA_KEY_AREANAME = "extra_key_areaname";
    public static final String EXTRA_KEY_SERVICEAREAID = "extra_key_serviceAreaId";

    /**
     * Set to an empty string when the extra is absent, so the URL template replacements in
     * viewAgreement receive a string.
     */
    private String group_id;//医疗团队id
    private String teamName;
    private String areaName;
    private String serviceAreaId;
    private Map<String, String> paramsMap = new HashMap<>();
    /**
     * Ids of the chosen service items. Confirm fills this right before viewAgreement, and
     * apply2Group reuses it, so the preview and the sign request send the same list.
     */
    private ArrayList<String> checkItems = new ArrayList<>();
    private DoctorSignServiceAdapter adapter;
    private int typeIndex = 0;
    private int itemIndex = 0;

    /**
     * Set to false when the chosen period starts on July 1. The totals callback, the period picker
     * and apply2Group then all halve the prices.
     */
    private boolean isOneYear = true;//默认为true 显示一年的价格

    /**
     * Opens the screen with the four strings as extras. FLAG_ACTIVITY_SINGLE_TOP reuses an
     * instance that is already on top instead of stacking a new one, and in that case onCreate and
     * parseIntent do not run again.
     */
    public static void startActivity(Context context, String ServiceAreaId, String group_id, String teamName, String areaName) {
        Intent intent = new Intent(context, SignServiceActivity.class);
        intent.putExtra(EXTRA_KEY_SERVICEAREAID, ServiceAreaId);
        intent.putExtra(EXTRA_KEY_GROUPID, group_id);
        intent.putExtra(EXTRA_KEY_TEAMNAME, teamName);
        intent.putExtra(EXTRA_KEY_AREANAME, areaName);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_service);
        ButterKnife.bind(this);
        setToolBar(R.id.toolbar, true);
        toolbarTitle.setText(R.string.sign_service);
        parseIntent();
        // Shows the original price struck through; the text is re-flagged each time it is replaced
        // below.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        initMap();
        // Runs after ButterKnife.bind because its callbacks write to the bound views.
        loadUsedServiceList();//获取服务列表
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            group_id = getIntent().getStringExtra(EXTRA_KEY_GROUPID);
            if (group_id == null) {
                group_id = "";
            }
            teamName = intent.getStringExtra(EXTRA_KEY_TEAMNAME);
            areaName = intent.getStringExtra(EXTRA_KEY_AREANAME);
            serviceAreaId = intent.getStringExtra(EXTRA_KEY_SERVICEAREAID);
        }
    }

    private void initMap() {
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        paramsMap.put("\\$\\{firstParty\\}", userInfo != null ? userInfo.getName() : "张三");
        paramsMap.put("\\$\\{secondParty\\}", TextUtils.isEmpty(teamName) ? "金海里团队" : teamName);
        paramsMap.put("\\$\\{areaAddress\\}", TextUtils.isEmpty(areaName) ? "金海里社区" : areaName);
    }

    @OnClick({R.id.cb_selectAll, R.id.rlty_selectDate, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cb_selectAll:
                if (adapter == null) {
                    break;
                }
                // The box's label doubles as its state. While it shows the select-all label, a tap
                // selects everything and switches the label; otherwise a tap clears the selection.
                // The adapter callback sets the same label, so the two stay in step.
                if (cbSelectAll.getText().toString().equals("全选")) {
                    adapter.selectAllOrNot(true); //全选 true
                    cbSelectAll.setChecked(true);
                    cbSelectAll.setText("反选");
                } else {
                    adapter.selectAllOrNot(false);//全选 false
                    cbSelectAll.setChecked(false);
                    cbSelectAll.setText("全选");
                }
                break;
            case R.id.rlty_selectDate:
                getSysTime();//获取系统时间
                break;
            case R.id.tv_sure: {
                String selectDate = tvSelectDate.getText().toString();
                // The placeholder text means no period has been picked from the window in
                // getSysTime yet.
                if (selectDate.equals("请选择")) {
                    ToastUtil.showShortToast("请选择签约日期");
                    break;
                }
                // The adapter is null when the list failed to load or came back empty, which is
                // treated the same as having nothing selected.
                List<ServicePackageData> selectItems = adapter == null ? null : adapter.getSelectItems();
                if (selectItems == null || selectItems.isEmpty()) {
                    ToastUtil.showLongToast("至少要选择一个服务项进行签约");
                    break;
                }

                // The period text has the form "start~end". For example, "YYYY.MM.DD~YYYY.MM.DD"
                // gives fromtime and totime as "YYYY-MM-DD", with dots turned into dashes.
                String fromtime = selectDate.split("~")[0].replace(".", "-");//开始时间
                String totime = selectDate.split("~")[1].replace(".", "-");//结束时间
                // Taken at confirm time, so later checkbox changes made while the agreement popup
                // is open are not sent.
                checkItems = adapter.getCheckTypes();//选择项的id
                viewAgreement(group_id, fromtime, totime);
                break;
            }
        }
    }

    /**
     * 查询服务价格列表
     */
    private void loadUsedServiceList() {
        // Both callbacks dismiss this dialog, whatever the outcome.
        showProgressDialog("处理中", null, null);
        RequestEntity<String> requestEntity = new RequestEntity<>();
        String url = Contants.APIURL.GET_LISTSERVICEPRICE.getUrl();
        OkHttpUtils.get().url(url)
                .headers(requestEntity.getHeader())
                .build()
                .execute(new JsonCallBack<ResponseEntity<ArrayList<ServiceItems>>>() {
                    @Override
                    public void onError(Call call, Exception e, RequestCall requestCall) {
                        dismissProgressDialog();
                        ToastUtil.showLongToast("服务器繁忙，请稍后尝试。");
                    }

                    @Override
                    public void onResponse(ResponseEntity<ArrayList<ServiceItems>> response, RequestCall requestCall) {
                        dismissProgressDialog();
                        if (response.isOK()) {
                            // A null or empty list shows the empty message and leaves adapter
                            // null, which makes select-all do nothing and confirm ask for an item.
                            if (response.getRstData() == null || response.getRstData().size() == 0) {
                                lvSignservice.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                                emptyView.setText(R.string.empty_signServiceActivity);
                                emptyViewLinear.setVisibility(View.VISIBLE);
                            } else {
                                lvSignservice.setVisibility(View.VISIBLE);
                                emptyView.setVisibility(View.GONE);
                                emptyViewLinear.setVisibility(View.GONE);
                                // A new adapter is built on each successful load, and the callback
                                // below is attached to it.
                                adapter = new DoctorSignServiceAdapter(SignServiceActivity.this, response.getRstData(), false);
                                lvSignservice.setAdapter(adapter);

                                adapter.setDoctorSignServiceAdapterInterface(new DoctorSignServiceAdapter.DoctorSignServiceAdapterInterface() {
                                    // Receives the adapter's totals as strings, the checked count
                                    // and whether every item is checked. For a half-year period
                                    // both totals are halved to two decimals, so "300" becomes
                                    // "150.00". A total that fails to parse is shown unhalved.
                                    @Override
                                    public void treatmentResult(String totalOldPrice, String totalPrice, int itemCheckCount, boolean isCheckAll) {
                                        if (!isOneYear) {
                                            try {
                                                totalOldPrice = String.format("%.2f", Double.parseDouble(totalOldPrice) / 2.0);
                                                totalPrice = String.format("%.2f", Double.parseDouble(totalPrice) / 2.0);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        tvOldPrice.setText("原价：" + totalOldPrice);
                                        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                        tvNewPrice.setText("" + totalPrice);
                                        // The confirm button shows the number of checked items,
                                        // for example 3 gives a label ending in "(3)".
                                        tvSure.setText("确定(" + itemCheckCount + ")");

                                        // Keeps the select-all label in line with per-item
                                        // changes, so the toggle logic in onClick reads the right
                                        // state.
                                        if (isCheckAll) {
                                            cbSelectAll.setChecked(true);
                                            cbSelectAll.setText("反选");
                                        } else {
                                            cbSelectAll.setChecked(false);
                                            cbSelectAll.setText("全选");
                                        }

                                    }
                                });

                            }
                        } else {
                            ToastUtil.showLongToast(response.getErrorMsg());
                            lvSignservice.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                            emptyView.setText(R.string.empty_signServiceActivity);
                            emptyViewLinear.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }


    /**
     * 获取系统时间
     */

    public void getSysTime() {
        String url = Contants.APIURL.GET_GETSYSTIME.getUrl();
        RequestEntity<String> requestEntity = new RequestEntity<>();
        OkHttpUtils.get().url(url)
                .headers(requestEntity.getHeader())
                .build().execute(new JsonCallBack<ResponseEntity<String>>() {
            @Override
            public void onError(Call call, Exception e, RequestCall requestCall) {
                ToastUtil.showLongToast("网络异常，请稍后尝试");
                dismissProgressDialog();
            }

            @Override
            public void onResponse(ResponseEntity<String> data, RequestCall requestCall) {
                if (data.isOK()) {
                    dismissProgressDialog();
                    List<String> periods = new ArrayList<String>();
                    // The year comes from the device clock, while the server date decides which
                    // half of that year applies.
                    int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                    DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        Date serverDate = df.parse(data.getRstData());
                        Date midYear = df.parse(Calendar.getInstance().get(Calendar.YEAR) + "-06-30");

                        // The server date and June 30 both parse to midnight, so June 30 itself
                        // still gets the full current year. Any later date gets the July 1 to
                        // year-end period. The next full year is always added as a second choice.
                        if (serverDate.getTime() - midYear.getTime() <= 0) {
                            //当前时间不晚于6月30日
                            periods.add(DateUtil.formatDate(DateUtil.getYearFirst(currentYear)) + "~" + DateUtil.formatDate(DateUtil.getYearLast(currentYear)));
                        } else {
                            // This start is written with dashes, which is the text onItemClick
                            // looks for with contains("-07-01").
                            periods.add(Calendar.getInstance().get(Calendar.YEAR) + "-07-01" + "~" + DateUtil.formatDate(DateUtil.getYearLast(currentYear)));
                        }

                        periods.add(DateUtil.formatDate(DateUtil.getYearFirst(currentYear + 1)) + "~" + DateUtil.formatDate(DateUtil.getYearLast(currentYear + 1)));
                        final ChooseCardWindow chooseCardWindow = new ChooseCardWindow(SignServiceActivity.this, periods);
                        chooseCardWindow.setOnItemClickListener(new ChooseCardWindow.OnItemClickListener() {
                            @Override
                            public void onItemClick(String period) {
                                chooseCardWindow.dismiss();
                                chooseCardWindow.backgroundAlpha(1f);
                                tvSelectDate.setText(period);

                                // With no adapter, only the period text changes; isOneYear and the
                                // prices are left as they were.
                                if (adapter != null) {
                                    if (period.contains("-07-01")) {
                                        //六个月数据
                                        isOneYear = false;
                                        // The half-year price is half of the adapter total,
                                        // formatted to two decimals; for example, a total of 300
                                        // shows 150.00. The full-year branch shows the adapter
                                        // values without formatting.
                                        tvOldPrice.setText("原价：" + String.format("%.2f", (adapter.getTotalOldPrice() / 2.0)));
                                        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                        tvNewPrice.setText("" + String.format("%.2f", (adapter.getTotalPrice() / 2.0)));
                                    } else {
                                        //一年数据
                                        isOneYear = true;
                                        tvOldPrice.setText("原价：" + adapter.getTotalOldPrice());
                                        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                        tvNewPrice.setText("" + adapter.getTotalPrice());
                                    }
                                }

                            }
                        });
                        chooseCardWindow.setCancelButtonVisible(false);
                        chooseCardWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    } catch (Exception e) {
                        ToastUtil.showShortToast("获取日期失败");
                    }
                } else {
                    dismissProgressDialog();
                    ToastUtil.showLongToast(data.getErrorMsg());
                }
            }
        });
    }

    /**
     * 预览协议
     */
    private void viewAgreement(final String group_id, final String fromtime, final String totime) {
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        ViewAgreementParams viewAgreementParams = new ViewAgreementParams();
        viewAgreementParams.setGroup_id(group_id);
        viewAgreementParams.setFromtime(fromtime);
        viewAgreementParams.setTotime(totime);
        viewAgreementParams.setServiceItemTemplateIds(checkItems);
        viewAgreementParams.setUid(userInfo != null ? "" + userInfo.getUserId() : "");
        viewAgreementParams.setServiceAreaId(serviceAreaId);

        showProgressDialog("处理中", null, null);
        final RequestEntity<ViewAgreementParams> requestEntity = new RequestEntity<>();
        requestEntity.setAuthen(true);
        requestEntity.setReqData(viewAgreementParams);
        String url = Contants.APIURL.POST_VIEWAGREEMENT.getUrl()
                .replace("{group_id}", group_id)
                .replace("{fromtime}", fromtime)
                .replace("{totime}", totime);
        OkHttpUtils.postString()
                .url(url)
                .headers(requestEntity.getHeader())
                .content(requestEntity.getBody())
                .build()
                .execute(new JsonCallBack<ResponseEntity<ViewAgreementBean>>() {
                    @Override
                    public void onError(Call call, Exception e, RequestCall requestCall) {
                        dismissProgressDialog();
                        ToastUtil.showLongToast("服务器繁忙，请稍后尝试。");
                    }

                    @Override
                    public void onResponse(ResponseEntity<ViewAgreementBean> response, RequestCall requestCall) {
                        dismissProgressDialog();
                        if (response.isOK()) {
                            final SignProtocolWindow2 popup = new SignProtocolWindow2(SignServiceActivity.this);
                            popup.loadData(response.getRstData().getContent());
                            popup.setSubmitListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The popup is closed and the background alpha restored before
                                    // the sign request starts its own progress dialog.
                                    popup.dismiss();
                                    popup.backgroundAlpha(1f);
                                    apply2Group(group_id, fromtime, totime);
                                }
                            });
                            popup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

                        } else {
                            ToastUtil.showLongToast(response.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * 签约服务
     */
    private void apply2Group(final String group_id, final String fromtime, final String totime) {
        showProgressDialog("处理中", null, null);

        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        ViewAgreementParams viewAgreementParams = new ViewAgreementParams();
        viewAgreementParams.setGroup_id(group_id);
        viewAgreementParams.setFromtime(fromtime);
        viewAgreementParams.setTotime(totime);
        viewAgreementParams.setServiceItemTemplateIds(checkItems);
        viewAgreementParams.setUid(userInfo != null ? "" + userInfo.getUserId() : "");
        viewAgreementParams.setServiceAreaId(serviceAreaId);

        // The amounts match what the screen shows. Totals of 300 paid and 400 original send 150.0
        // and 200.0 for a half-year period. adapter is non-null here, because confirm needed its
        // selected items to get this far.
        if (isOneYear) {
            viewAgreementParams.setCurrentMoney(adapter.getTotalPrice());//实付款
            viewAgreementParams.setMoney(adapter.getTotalOldPrice());//原价
        } else {
            viewAgreementParams.setCurrentMoney(adapter.getTotalPrice() / 2.0);//实付款
            viewAgreementParams.setMoney(adapter.getTotalOldPrice() / 2.0);//原价
        }

        final RequestEntity<ViewAgreementParams> requestEntity = new RequestEntity<>();
        requestEntity.setAuthen(true);
        requestEntity.setReqData(viewAgreementParams);
        String url = Contants.APIURL.POST_SIGNED_SIGNWITHSERVICE.getUrl();
        OkHttpUtils.postString().url(url)
                .headers(requestEntity.getHeader())
                .content(requestEntity.getBody())
                .build()
                .execute(new JsonCallBack<ResponseEntity<String>>() {
                    @Override
                    public void onError(Call call, Exception e, RequestCall requestCall) {
                        dismissProgressDialog();
                        ToastUtil.showLongToast("服务器繁忙，请稍后尝试。");
                    }

                    @Override
                    public void onResponse(ResponseEntity<String> response, RequestCall requestCall) {
                        dismissProgressDialog();
                        if (response.isOK()) {
                            ToastUtil.showLongToast("签约已提交，正在等待医生审核。");
                            finish();
                        } else if (!response.getErrorMsg().equals("")) {
                            ToastUtil.showLongToast(response.getErrorMsg());
                        } else {
                            ToastUtil.showLongToast(response.getRstMsg());
                        }
                    }
                });
    }


}
