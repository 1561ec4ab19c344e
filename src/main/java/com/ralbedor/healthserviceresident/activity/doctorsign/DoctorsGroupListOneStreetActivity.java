/*
 * Loads the sign-up service groups for the current user's street and shows them in a list with a
 * local name search. Tapping a group opens its contact screen, and the toolbar icon opens the code
 * scanner. The network reply fills list_datas, the list the adapter draws. Tapping the search box
 * copies the shown rows into list_AllDatasCache and empties the view. Each text change filters
 * that cache into list_searchDatas and copies the matches into list_datas, and cancel restores the
 * cache. searchProcess reads only the cache, so viewClick must fill it before any search.
 */
package com.ralbedor.healthserviceresident.activity.doctorsign;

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
import com.ralbedor.healthserviceresident.activity.BaseCompatActivity;
import com.ralbedor.healthserviceresident.comm.Contants;
import com.ralbedor.healthserviceresident.comm.UserSession;
import com.ralbedor.healthserviceresident.http.JsonCallBack;
import com.ralbedor.healthserviceresident.http.RequestEntity;
import com.ralbedor.healthserviceresident.http.ResponseEntity;
import com.ralbedor.healthserviceresident.recyclerviewbaseadapter.CommonAdapter;
import com.ralbedor.healthserviceresident.recyclerviewbaseadapter.MultiItemTypeAdapter;
import com.ralbedor.healthserviceresident.recyclerviewbaseadapter.ViewHolder;
import com.ralbedor.healthserviceresident.utils.DensityUtil;
import com.ralbedor.healthserviceresident.utils.SystemUtils;
import com.ralbedor.healthserviceresident.utils.ToastUtil;
import com.ralbedor.healthserviceresident.utils.pinyin.CharacterParser;
import com.ralbedor.healthserviceresident.vo.UserInfo;
import com.ralbedor.healthserviceresident.vo.yuanyousign.SignServiceGroup;
import com.ralbedor.healthserviceresident.widget.SearchEditText;
import com.ralbedor.healthserviceresident.widget.recycleviewitemdivider.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 签约服务的签约医生团队列表
 * 按街道展示
 */
public class DoctorsGroupListOneStreetActivity extends BaseCompatActivity implements MultiItemTypeAdapter.OnItemClickListener, SearchEditText.OnSearchClickListener {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.recyclerview_doctors_team)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_searchText)
    SearchEditText et_searchText;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.empty_view)
    TextView emptyView;
    @BindView(R.id.empty_view_linear)
    LinearLayout emptyViewLinear;

    private CommonAdapter adapter;


    /**
     * Rows currently shown. The adapter holds this same instance, so it is cleared and refilled in
     * place rather than reassigned, then followed by notifyDataSetChanged.
     */
    private List<SignServiceGroup> list_datas = new ArrayList<>();
    /**
     * Scratch list of matches, rebuilt on each search and emptied on cancel.
     */
    private List<SignServiceGroup> list_searchDatas = new ArrayList<>();
    /**
     * Full street list saved when search begins. It is the source for filtering and for restoring
     * on cancel.
     */
    private List<SignServiceGroup> list_AllDatasCache = new ArrayList<>();
    /**
     * Read from the session in initView. Its street code goes into the request URL, so the request
     * depends on initView having run first.
     */
    private UserInfo userInfo = null;


    public static void startActivity(Context context) {
        Intent intent = new Intent(context, DoctorsGroupListOneStreetActivity.class);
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
        // Started last so the adapter exists before the reply calls notifyDataSetChanged.
        processListAllServiceGroupsByStreetId();
    }

    private void initView() {
        toolbarTitle.setText(R.string.doctorsteam_scan);
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.drawable.scan_icon);

        userInfo = UserSession.getInstance().getUserInfo();

        et_searchText.setOnSearchClickListener(this);
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(LinearLayoutManager.VERTICAL,
                DensityUtil.dip2px(this, 0.5f), getResources()
                .getColor(R.color.color_gray_eeeeee)));
        adapter = new MyCommonAdapter(this, R.layout.listitem_doctorteam, list_datas);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.iv_right, R.id.tv_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_right:
                GetDoctorGroupByScanActivity.startActivity(this);
                break;
            case R.id.tv_cancel: //取消搜索
                // Restores the full list from the cache, then hides the cancel button and keyboard
                // and resets the search box. This leaves search mode, so the next tap on the box
                // caches the rows again.
                list_datas.clear();
                list_datas.addAll(list_AllDatasCache);
                adapter.notifyDataSetChanged();
                list_searchDatas.clear();
                tvCancel.setVisibility(View.GONE);
                SystemUtils.hideSoftInputFromWindow(et_searchText, this);
                et_searchText.setDefault();
                break;
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        SignServiceGroup serviceGroupBean = list_datas.get(position);
        FamilyDoctorSignContactActivity.startActivity(this, serviceGroupBean, true, "");
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onSearchClick(View view) {

    }

    @Override
    public void onTextChanged(String text) {
        // Non-empty text is trimmed and filtered against the cache. Empty text while search mode
        // is on (cancel visible) just empties the shown list; only cancel brings the full list
        // back.
        if (!TextUtils.isEmpty(text)) {
            tvCancel.setVisibility(View.VISIBLE);
            //搜索功能
            searchProcess(text.trim());
        } else if (tvCancel.getVisibility() == View.VISIBLE) {
            list_datas.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void beforeTextChanged(String text) {

    }

    @Override
    public void afterTextChanged(String text) {

    }

    @Override
    public void viewClick() {
        // Runs only on the tap that enters search mode. Cancel is visible from then on, so later
        // taps skip this block until cancel hides it again.
        if (tvCancel.getVisibility() != View.VISIBLE) {
            tvCancel.setVisibility(View.VISIBLE);

            // Copying only when rows are shown means an empty display never overwrites a cache
            // that was already filled.
            if (list_datas.size() > 0) {
                list_AllDatasCache.clear();
                list_AllDatasCache.addAll(list_datas);
            }

            list_datas.clear();
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Binds each row with the team name plus the item resource text. In that text, "value1" is
     * replaced by the leader label and name and "value2" by the sign-up count, and the result is
     * rendered with Html.fromHtml.
     */
    class MyCommonAdapter extends CommonAdapter<SignServiceGroup> {
        public MyCommonAdapter(Context context, int layoutId, List<SignServiceGroup> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, SignServiceGroup signServiceGroup, int position) {
            holder.setText(R.id.tv_team_name, signServiceGroup.getName());
            String valueStr = getResources()
                    .getString(R.string.doctor_team_item_info);
            valueStr = valueStr.replace("value1", "负责人：" + signServiceGroup.getLeaderName());
            holder.setText(R.id.tv_team_area, Html.fromHtml(valueStr.replace(
                    "value2", "" + signServiceGroup.getSignCount())));
        }
    }

    /**
     * 搜索签约医生团队信息
     *
     * @param query
     */
    private void searchProcess(String query) {
        list_searchDatas.clear();
        // Under Android's UTF-8 default charset, any non-ASCII character takes more than one byte.
        // So "团队" gives 6 bytes against 2 chars and uses the substring match, while "zs" gives 2
        // and 2 and uses the prefix matching below.
        if (query.getBytes().length != query.length()) { //包含中文
            for (SignServiceGroup bean : list_AllDatasCache) {
                if (bean.getName().contains(query)) {
                    list_searchDatas.add(bean);
                }
            }
        } else { //不包含中文
            // A group matches, case-insensitively, when any of these starts with the query: its
            // name, the getAllAlpha result of its getSelling text, or that getSelling text with
            // spaces removed. The checks are else-if, so each group is added at most once.
            CharacterParser characterParser = CharacterParser.getInstance();
            for (SignServiceGroup bean : list_AllDatasCache) {
                String pinyin = characterParser.getSelling(bean.getName());
                String alpha = characterParser.getAllAlpha(pinyin);
                pinyin = pinyin.replace(" ", "").toLowerCase();
                if (bean.getName().toLowerCase().startsWith(query.toLowerCase())) {
                    list_searchDatas.add(bean);
                } else if (alpha.toLowerCase().startsWith(query.toLowerCase())) {
                    list_searchDatas.add(bean);
                } else if (pinyin.startsWith(query.toLowerCase())) {
                    list_searchDatas.add(bean);
                }
            }
        }

        // Results are copied into list_datas in place so the adapter, which holds that instance,
        // shows them.
        list_datas.clear();
        list_datas.addAll(list_searchDatas);
        adapter.notifyDataSetChanged();
    }

    /**
     * 获取签约团队列表（按街道获取）
     */
    private void processListAllServiceGroupsByStreetId() {
        // The progress dialog is closed in both callbacks. The "{streetId}" placeholder in the
        // endpoint template is filled from userInfo.getJzdXngbm().
        showProgressDialog("加载中", null, null);
        RequestEntity<String> entity = new RequestEntity<String>();
        String url = Contants.APIURL.GET_SIGNED_GETSERVICEGROUPLISTBYSTREETID.getUrl();
        url = url.replace("{streetId}", userInfo.getJzdXngbm());
        OkHttpUtils.get().url(url).headers(entity.getHeader()).build().execute(
                new JsonCallBack<ResponseEntity<ArrayList<SignServiceGroup>>>() {
                    @Override
                    public void onError(Call call, Exception e, RequestCall requestCall) {
                        dismissProgressDialog();
                        ToastUtil.showLongToast("服务器繁忙，请稍后尝试。");
                    }

                    @Override
                    public void onResponse(ResponseEntity<ArrayList<SignServiceGroup>> data, RequestCall requestCall) {
                        dismissProgressDialog();
                        // On success the rows replace list_datas. A missing or empty result hides
                        // the list and shows the empty message instead of refreshing the adapter.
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
                            // On a failed status the server message is toasted, the list is set
                            // INVISIBLE rather than GONE, and the same empty message is shown.
                            ToastUtil.showLongToast(data.getErrorMsg());
                            mRecyclerView.setVisibility(View.INVISIBLE);
                            emptyViewLinear.setVisibility(View.VISIBLE);
                            emptyView.setText(R.string.empty_doctor_group);
                        }
                    }
                }
        );
    }

    @Override
    protected String getMobclickPageName() {
        // Returns the base class's page name unchanged.
        return super.getMobclickPageName();
    }
}
