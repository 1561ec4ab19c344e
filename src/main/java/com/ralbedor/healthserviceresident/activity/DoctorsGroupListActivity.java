/*
 * Loads a list of service groups (ServiceGroupBean) over HTTP into list_datas, shows them in
 * mRecyclerView, and lets the user filter them into a second RecyclerView backed by
 * list_searchDatas. initView reads the boolean "data" extra into isSigned, which picks the
 * street-id request with the scan icon when true, or the plain request otherwise. Both requests'
 * callbacks refill list_datas in place and notify adapter. Typing flips the screen to the search
 * list, and isShowSearchListView tells onItemClick which list a position indexes. Item clicks and
 * scan results both hand their id off to CommonRequestUtil.
 */
package com.ralbedor.healthserviceresident.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cq.mandala.healthserviceresident.R;
import com.hacker.okhttputil.OkHttpUtils;
import com.hacker.okhttputil.request.RequestCall;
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
import com.ralbedor.healthserviceresident.utils.SystemUtils;
import com.ralbedor.healthserviceresident.utils.ToastUtil;
import com.ralbedor.healthserviceresident.utils.pinyin.CharacterParser;
import com.ralbedor.healthserviceresident.vo.ServiceGroupBean;
import com.ralbedor.healthserviceresident.vo.UserInfo;
import com.ralbedor.healthserviceresident.widget.SearchEditText;
import com.ralbedor.healthserviceresident.widget.recycleviewitemdivider.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class DoctorsGroupListActivity extends BaseCompatActivity implements MultiItemTypeAdapter.OnItemClickListener, SearchEditText.OnSearchClickListener {

    /**
     * Passed to startActivityForResult when opening ScanActivity and matched again in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_SCAN = 0x00;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.et_searchText)
    SearchEditText et_searchText;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_street)
    TextView tv_street;

    @BindView(R.id.recyclerview_doctors_team)
    RecyclerView mRecyclerView;
    @BindView(R.id.recyclerview_doctors_search)
    RecyclerView mRecyclerViewSearch;
    @BindView(R.id.empty_view)
    TextView emptyView;
    @BindView(R.id.empty_view_linear)
    LinearLayout emptyViewLinear;

    /**
     * Full result of the last successful request; the main adapter is built over this same list
     * instance, and the callbacks clear and addAll it rather than reassigning, then call
     * notifyDataSetChanged.
     */
    private List<ServiceGroupBean> list_datas = new ArrayList<>();
    /**
     * Filtered subset of list_datas shown by adapterSearch; rebuilt by searchProcess and emptied
     * by the cancel button.
     */
    private List<ServiceGroupBean> list_searchDatas = new ArrayList<>();
    private CommonAdapter adapter;
    private CommonAdapter adapterSearch;


    /**
     * Read from UserSession in initView and may stay null, which leaves the street label unset and
     * sends an empty streetid.
     */
    private UserInfo userInfo = null;
    /**
     * True while mRecyclerViewSearch is the visible list; set by onTextChanged and viewClick,
     * cleared by cancel, and read by onItemClick to choose the list a position refers to.
     */
    private boolean isShowSearchListView = false;

    /**
     * Copied from the "data" extra; chooses endpoint, title and scan icon, is forwarded with item
     * clicks, and decides the page-name suffix.
     */
    private boolean isSigned = false;

    /**
     * The flag travels as the "data" extra that initView reads; with FLAG_ACTIVITY_SINGLE_TOP an
     * instance already at the top of the task is reused instead of a new one being created.
     */
    public static void startActivity(Context context, boolean isSigned) {
        Intent intent = new Intent(context, DoctorsGroupListActivity.class);
        intent.putExtra("data", isSigned);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctors_group_list);
        ButterKnife.bind(this);
        setToolBar(R.id.toolbar, true);
        initView();

        initAdapter();
        initSearchAdapter();
    }

    private void initView() {

        et_searchText.setOnSearchClickListener(this);

        Intent intent = getIntent();
        if (intent != null) {

            userInfo = UserSession.getInstance().getUserInfo();
            if (userInfo != null) {
                tv_street.setText("您所属" + userInfo.getMainAddress());
            }

            // Defaults to false, so a launch without the extra takes the plain-list branch.
            isSigned = intent.getBooleanExtra("data", false);
            if (isSigned) {
                // 签约的家庭医生团队
                iv_right.setVisibility(View.VISIBLE);
                iv_right.setImageResource(R.drawable.scan_icon);
                tv_street.setVisibility(View.GONE);
                toolbarTitle.setText(R.string.doctorsteam_scan);
                // The scan branch hides the street label because the request filters by the user's
                // street already.
                processListAllServiceGroupsByStreetId();
            } else {
                // 未签约的家庭医生团队
                iv_right.setVisibility(View.GONE);
                tv_street.setVisibility(View.VISIBLE);
                toolbarTitle.setText(R.string.doctorsteam_list);
                processListAllServiceGroups();
            }
        }
    }

    private void initAdapter() {
        //设置布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置分割线
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                LinearLayoutManager.VERTICAL, DensityUtil.dip2px(this, 0.5f), getResources().getColor(R.color.color_gray_eeeeee)));
        //设置适配器
        adapter = new MyCommonAdapter(this, R.layout.listitem_doctorteam, list_datas);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }


    private void initSearchAdapter() {
        //设置布局管理器
        mRecyclerViewSearch.setLayoutManager(new LinearLayoutManager(this));
        //设置分割线
        mRecyclerViewSearch.addItemDecoration(new RecycleViewDivider(
                LinearLayoutManager.VERTICAL, DensityUtil.dip2px(this, 0.5f), getResources().getColor(R.color.color_gray_eeeeee)));
        //设置适配器
        adapterSearch = new MyCommonAdapter(this, R.layout.listitem_doctorteam, list_searchDatas);
        adapterSearch.setOnItemClickListener(this);
        mRecyclerViewSearch.setAdapter(adapterSearch);
    }


    /**
     * Reached through the Butter Knife binding's debounced listeners; iv_right opens the scanner,
     * tv_cancel returns to the full list.
     */
    @OnClick({R.id.iv_right, R.id.tv_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_right:
                Intent intent = new Intent(this, ScanActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SCAN);
                break;
            case R.id.tv_cancel:
                mRecyclerView.setVisibility(View.VISIBLE);
                mRecyclerViewSearch.setVisibility(View.GONE);
                isShowSearchListView = false;
                tvCancel.setVisibility(View.GONE);
                // Emptying and notifying here keeps stale matches from flashing when the search
                // list is shown again.
                list_searchDatas.clear();
                adapterSearch.notifyDataSetChanged();
                SystemUtils.hideSoftInputFromWindow(et_searchText, this);
                // Resets the search field after the keyboard is hidden, so the next query starts
                // from a blank state.
                et_searchText.setDefault();
                break;
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The same position means a different group in each list, so the flag must match whichever
        // RecyclerView is actually visible.
        ServiceGroupBean serviceGroupBean = isShowSearchListView ? list_searchDatas.get(position) : list_datas.get(position);
        CommonRequestUtil.getDocGroupInfoWithGroupId(this, serviceGroupBean.getId(), isSigned);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onSearchClick(View view) {
        // 点击快捷查询栏的搜索放大镜图片
    }

    /**
     * Only non-empty text switches views and filters, using the trimmed text; clearing the field
     * leaves the current list and the previous matches as they are.
     */
    @Override
    public void onTextChanged(String text) {
        if (!TextUtils.isEmpty(text)) {
            isShowSearchListView = true;
            mRecyclerView.setVisibility(View.GONE);
            mRecyclerViewSearch.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
            searchProcess(text.trim());
        }
    }

    @Override
    public void beforeTextChanged(String text) {
    }

    @Override
    public void afterTextChanged(String text) {
    }

    /**
     * Shows the search list without filtering, so it shows the previous matches or nothing until
     * text is typed.
     */
    @Override
    public void viewClick() {
        isShowSearchListView = true;
        tvCancel.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mRecyclerViewSearch.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds list_searchDatas from list_datas on every keystroke, then refreshes only the search
     * adapter.
     */
    private void searchProcess(String queryText) {
        list_searchDatas.clear();
        // Android's default charset is UTF-8, so any character outside ASCII makes the byte count
        // exceed the char count: "张" is 3 bytes for 1 char and takes this branch, while "zy" is 2
        // bytes for 2 chars and takes the letter branch.
        if (queryText.getBytes().length != queryText.length()) {
            // 按名字搜索
            for (ServiceGroupBean serviceGroupBean : list_datas) {
                // Substring match anywhere in the name, case-sensitive.
                if (serviceGroupBean.getName().contains(queryText)) {
                    list_searchDatas.add(serviceGroupBean);
                }
            }
        } else {
            // 按拼音搜索
            CharacterParser characterParser = CharacterParser.getInstance();
            for (ServiceGroupBean serviceGroupBean : list_datas) {
                String fullPinyin = characterParser.getSelling(serviceGroupBean.getName());
                // getAllAlpha is given the getSelling string before its spaces are stripped on the
                // next line.
                String firstLetter = characterParser.getAllAlpha(fullPinyin);
                fullPinyin = fullPinyin.replace(" ", "").toLowerCase();
                if (serviceGroupBean.getName().toLowerCase().startsWith(queryText.toLowerCase())) {
                    list_searchDatas.add(serviceGroupBean);
                } else if (firstLetter.toLowerCase().startsWith(queryText.toLowerCase())
                        || fullPinyin.startsWith(queryText.toLowerCase())) {
                    list_searchDatas.add(serviceGroupBean);
                }
            }
        }
        adapterSearch.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans or other result codes are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SCAN:
                    if (data != null) {
                        // Missing "codedContent" yields null, which is passed on unchecked.
                        String barContent = data.getStringExtra("codedContent");
                        CommonRequestUtil.getDocGroupInfoWithDocId(this, barContent);
                    }
                    break;
            }
        }
    }


    //queryServiceGroupsByStreetId
    private void processListAllServiceGroupsByStreetId() {
        showProgressDialog("加载中", null, null);
        RequestEntity<String> entity = new RequestEntity<>();
        // When userInfo is null the query becomes "?streetid=" with no value.
        String url = Contants.APIURL.GET_SIGNED_GETSERVICEGROUPSBYSTREETID.getUrl() + "?streetid=" + (userInfo == null ? "" : userInfo.getStreetId());
        OkHttpUtils.get().url(url)
                .headers(entity.getHeader())
                .build()
                .execute(new JsonCallBack<ResponseEntity<ArrayList<ServiceGroupBean>>>() {
                    @Override
                    public void onError(Call call, Exception e, RequestCall requestCall) {
                        // A network failure only closes the dialog and toasts; the list and empty
                        // view keep their previous state.
                        dismissProgressDialog();
                        ToastUtil.showLongToast("服务器繁忙，请稍后尝试。");
                    }

                    @Override
                    public void onResponse(ResponseEntity<ArrayList<ServiceGroupBean>> data, RequestCall requestCall) {
                        dismissProgressDialog();
                        if (data.isOK()) {
                            list_datas.clear();
                            // data is already dereferenced by isOK above, so only the getRstData
                            // null check can take effect here.
                            if (data != null && data.getRstData() != null) {
                                list_datas.addAll(data.getRstData());
                            }
                            // An empty or null result hides the list with INVISIBLE, keeping its
                            // layout space; processListAllServiceGroups uses GONE for the same
                            // case.
                            if (data.getRstData() == null || data.getRstData().size() == 0) {
                                mRecyclerView.setVisibility(View.INVISIBLE);
                                emptyViewLinear.setVisibility(View.VISIBLE);
                                emptyView.setText(R.string.empty_doctor_group);
                            } else {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                emptyViewLinear.setVisibility(View.INVISIBLE);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // A non-OK response shows the server's message and the empty view, but
                            // list_datas keeps its earlier contents.
                            ToastUtil.showLongToast(data.getErrorMsg());
                            mRecyclerView.setVisibility(View.INVISIBLE);
                            emptyViewLinear.setVisibility(View.VISIBLE);
                            emptyView.setText(R.string.empty_doctor_group);
                        }
                    }
                });
    }


    /**
     * Same flow as the street-id request but with no query parameter, and GONE instead of
     * INVISIBLE for an empty result.
     */
    private void processListAllServiceGroups() {
        showProgressDialog("加载中", null, null);
        RequestEntity<String> entity = new RequestEntity<>();
        String url = Contants.APIURL.GET_SIGNED_GETSERVICEGROUPS.getUrl();
        OkHttpUtils.get().url(url)
                .headers(entity.getHeader())
                .build()
                .execute(new JsonCallBack<ResponseEntity<ArrayList<ServiceGroupBean>>>() {
                    @Override
                    public void onError(Call call, Exception e, RequestCall requestCall) {
                        dismissProgressDialog();
                        ToastUtil.showLongToast("服务器繁忙，请稍后尝试。");
                    }

                    @Override
                    public void onResponse(ResponseEntity<ArrayList<ServiceGroupBean>> data, RequestCall requestCall) {
                        dismissProgressDialog();
                        if (data.isOK()) {
                            list_datas.clear();
                            if (data != null && data.getRstData() != null) {
                                list_datas.addAll(data.getRstData());
                            }
                            if (data.getRstData() == null || data.getRstData().size() == 0) {
                                mRecyclerView.setVisibility(View.GONE);
                                emptyViewLinear.setVisibility(View.VISIBLE);
                                emptyView.setText(R.string.empty_doctor_group);
                            } else {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                emptyViewLinear.setVisibility(View.GONE);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtil.showLongToast(data.getErrorMsg());
                            mRecyclerView.setVisibility(View.INVISIBLE);
                            emptyViewLinear.setVisibility(View.VISIBLE);
                            emptyView.setText(R.string.empty_doctor_group);
                        }
                    }
                });
    }


    /**
     * Non-static inner class so convert can read the activity's resources; the same class backs
     * both lists.
     */
    class MyCommonAdapter extends CommonAdapter<ServiceGroupBean> {

        public MyCommonAdapter(Context context, int layoutId, List<ServiceGroupBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, ServiceGroupBean serviceGroupBean, int position) {
            holder.setText(R.id.tv_team_name, serviceGroupBean.getName());

            // The template's "value1" becomes the region name followed by the service-area name,
            // and "value2" becomes the signed count; with region "A", area "B" and count 5 they
            // become "AB" and "5" before the HTML is parsed.
            String valueStr = DoctorsGroupListActivity.this.getResources().getString(R.string.doctor_team_item_info);
            valueStr = valueStr.replace("value1", serviceGroupBean.getRegionName() + serviceGroupBean.getServiceAreaName());

            holder.setText(R.id.tv_team_area, Html.fromHtml(valueStr.replace("value2", serviceGroupBean.getSignedCount() + "")));
        }
    }

    /**
     * Signed mode keeps the base page name; unsigned mode appends ".FamliyDoctorShow" to it.
     */
    @Override
    protected String getMobclickPageName() {
        String pageName = super.getMobclickPageName();
        if (!isSigned) {
            // 未签约的
            pageName = pageName + ".FamliyDoctorShow";
        }
        return pageName;
    }
}
