/*
 * Lists every service group fetched from the server, sorted by a key built from region and street
 * name, and lets the user filter it by text or open a group's signing page. The fetch fills
 * list_datas, which the adapter shows directly, so every update changes that one list and then
 * notifies the adapter. Tapping the search box copies the shown rows into list_AllDatasCache and
 * empties the list. Each text change filters that cache into list_searchDatas and copies the
 * matches back, and cancel restores the cache.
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
import com.ralbedor.healthserviceresident.utils.pinyin.ServiceGrouptPinyinComparator;
import com.ralbedor.healthserviceresident.vo.yuanyousign.SignServiceGroup;
import com.ralbedor.healthserviceresident.widget.SearchEditText;
import com.ralbedor.healthserviceresident.widget.recycleviewitemdivider.RecycleViewDivider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

/**
 * Acts as its own item-click and search listener; the long-click, search-click and before/after
 * text callbacks do nothing.
 */
public class AllDoctorGroupListActivity extends BaseCompatActivity implements MultiItemTypeAdapter.OnItemClickListener, SearchEditText.OnSearchClickListener {
    @BindView(R.id.recyclerview_doctors_team)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_view_linear)
    LinearLayout emptyViewLinear;
    @BindView(R.id.empty_view)
    TextView emptyView;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.iv_right)
    ImageView iv_right;

    @BindView(R.id.et_searchText)
    SearchEditText et_searchText;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;


    private CommonAdapter adapter;

    /**
     * Backing list of the adapter, passed by reference in initAdapter. Replacing it with a new
     * list instead of using clear/addAll would leave the adapter showing the old one.
     */
    private List<SignServiceGroup> list_datas = new ArrayList<>();
    /**
     * Scratch buffer for one search pass; cleared at the start of each searchProcess and on
     * cancel.
     */
    private List<SignServiceGroup> list_searchDatas = new ArrayList<>();
    /**
     * Snapshot of the full list taken when search mode starts. Searches read only from here, and
     * cancel copies it back.
     */
    private List<SignServiceGroup> list_AllDatasCache = new ArrayList<>();
    private CharacterParser characterParser;
    private ServiceGrouptPinyinComparator pinyinComparator;


    /**
     * FLAG_ACTIVITY_SINGLE_TOP makes Android reuse this screen if it is already on top of the task
     * instead of stacking a second copy.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AllDoctorGroupListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_doctor_group_list);
        ButterKnife.bind(this);
        setToolBar(R.id.toolbar, true);
        initView();
        initAdapter();

    }

    private void initView() {
        toolbarTitle.setText(R.string.doctorsteam_list);
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.drawable.scan_icon);


        //实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new ServiceGrouptPinyinComparator();
        //==========搜索初始化
        et_searchText.setOnSearchClickListener(this);
        //========查询所有服务团队接口
        processListAllServiceGroups();
    }


    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Draws a 0.5dp divider, converted to pixels, between rows.
        mRecyclerView.addItemDecoration(new RecycleViewDivider(LinearLayoutManager.VERTICAL, DensityUtil.dip2px(this, 0.5f), getResources().getColor(R.color.color_gray_eeeeee)));
        adapter = new MyCommonAdapter(AllDoctorGroupListActivity.this, R.layout.listitem_doctorteam, list_datas);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);

    }


    @OnClick({R.id.iv_right, R.id.tv_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            //扫码查询医生团队
            case R.id.iv_right:
                GetDoctorGroupByScanActivity.startActivity(AllDoctorGroupListActivity.this);
                break;
            // Leaves search mode: restores the snapshot to the shown list, drops the search
            // results, hides cancel and the keyboard, and resets the search box.
            case R.id.tv_cancel:
                list_datas.clear();
                list_datas.addAll(list_AllDatasCache);
                adapter.notifyDataSetChanged();

                list_searchDatas.clear();
                tvCancel.setVisibility(View.GONE);
                SystemUtils.hideSoftInputFromWindow(et_searchText, AllDoctorGroupListActivity.this);
                et_searchText.setDefault();
                break;
        }

    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // position indexes list_datas, the adapter's own list, so in search mode it picks from the
        // filtered rows.
        SignServiceGroup serviceGroupBean = list_datas.get(position);
        FamilyDoctorSignContactActivity.startActivity(AllDoctorGroupListActivity.this, serviceGroupBean, true, "");
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onSearchClick(View view) {
    }

    /**
     * Any non-empty text, even only spaces, runs a search on the trimmed text. For example "  "
     * trims to "", and since every name starts with "", the whole cache is shown. Clearing the box
     * while cancel is visible empties the list instead of restoring it; only cancel brings the
     * full list back.
     */
    @Override
    public void onTextChanged(String text) {
        if (!TextUtils.isEmpty(text)) {
            tvCancel.setVisibility(View.VISIBLE);
            searchProcess(text.trim());
        } else {
            if (tvCancel.getVisibility() == View.VISIBLE) {
                list_datas.clear();
                adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void beforeTextChanged(String text) {

    }

    @Override
    public void afterTextChanged(String text) {

    }

    /**
     * Acts only while cancel is hidden, so once per search session. The snapshot is refreshed only
     * if rows are showing, so an empty list at this point keeps the previous snapshot.
     */
    @Override
    public void viewClick() {
        if (tvCancel.getVisibility() != View.VISIBLE) {
            tvCancel.setVisibility(View.VISIBLE);
            if (list_datas.size() > 0) {
                list_AllDatasCache.clear();
                list_AllDatasCache.addAll(list_datas);
            }
            list_datas.clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 根据输入框中的值来过滤数据并更新列表
     */
    private void searchProcess(String queryText) {
        list_searchDatas.clear();

        // Byte count differs from char count when the default charset (UTF-8 on Android) needs
        // several bytes for a character; one Chinese character is 1 char but 3 bytes. Such queries
        // match as a substring of the name, while single-byte queries use the prefix checks below.
        if (queryText.getBytes().length != queryText.length()) {
            for (SignServiceGroup bean : list_AllDatasCache) {
                if (bean.getName().contains(queryText)) {
                    list_searchDatas.add(bean);
                }
            }
        } else {
            // A group matches if its name, its getAllAlpha result or its getSelling result without
            // spaces starts with the query, ignoring case. The continue statements keep a group
            // from being added twice.
            CharacterParser characterParser = CharacterParser.getInstance();
            for (SignServiceGroup bean : list_AllDatasCache) {
                String pinyin = characterParser.getSelling(bean.getName());
                String alpha = characterParser.getAllAlpha(pinyin);
                pinyin = pinyin.replace(" ", "").toLowerCase();
                if (bean.getName().toLowerCase().startsWith(queryText.toLowerCase())) {
                    list_searchDatas.add(bean);
                    continue;
                }
                if (alpha.toLowerCase().startsWith(queryText.toLowerCase())) {
                    list_searchDatas.add(bean);
                    continue;
                }
                if (pinyin.startsWith(queryText.toLowerCase())) {
                    list_searchDatas.add(bean);
                }
            }
        }
        // Copies instead of assigning so the adapter keeps the same list object.
        list_datas.clear();
        list_datas.addAll(list_searchDatas);
        adapter.notifyDataSetChanged();
    }


    /**
     * 查询所有的服务团队数据
     */
    private void processListAllServiceGroups() {
        // Both callbacks dismiss this dialog.
        showProgressDialog("加载中", null, null);
        RequestEntity<String> entity = new RequestEntity<>();
        String url = Contants.APIURL.GET_SIGNED_GETALLSERVICEGROUP.getUrl();
        OkHttpUtils.get().url(url)
                .headers(entity.getHeader()).build().execute(new JsonCallBack<ResponseEntity<ArrayList<SignServiceGroup>>>() {
            @Override
            public void onError(Call call, Exception e, RequestCall requestCall) {
                dismissProgressDialog();
                ToastUtil.showLongToast("服务器繁忙，请稍后尝试。");
            }

            @Override
            public void onResponse(ResponseEntity<ArrayList<SignServiceGroup>> signServiceGroupResponseEntity, RequestCall requestCall) {

                dismissProgressDialog();
                // Success with rows rebuilds the list. Success with null or zero rows shows the
                // empty view and sets the recycler GONE. A failure response shows its error
                // message and the empty view, with the recycler INVISIBLE.
                if (signServiceGroupResponseEntity.isOK()) {

                    if (signServiceGroupResponseEntity != null && signServiceGroupResponseEntity.getRstData() != null) {
                        processDataByGroup(signServiceGroupResponseEntity.getRstData());
                    }
                    if (signServiceGroupResponseEntity.getRstData() == null || signServiceGroupResponseEntity.getRstData().size() == 0) {

                        mRecyclerView.setVisibility(View.GONE);
                        emptyViewLinear.setVisibility(View.VISIBLE);
                        emptyView.setText(R.string.empty_doctor_group);
                    } else {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        emptyViewLinear.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.showLongToast(signServiceGroupResponseEntity.getErrorMsg());
                    mRecyclerView.setVisibility(View.INVISIBLE);
                    emptyViewLinear.setVisibility(View.VISIBLE);
                    emptyView.setText(R.string.empty_doctor_group);

                }
            }
        });
    }


    //按区域和街道名称分组排序
    private void processDataByGroup(ArrayList<SignServiceGroup> tempList) {
        list_datas.clear();
        for (SignServiceGroup serviceGroupBean : tempList) {
            // Each group's header text is regionName + streetName, and its sort key is getSelling
            // of that text. Sorting by pinyinComparator puts equal keys next to each other, which
            // the adapter's header logic relies on.
            String groupName = serviceGroupBean.getRegionName() + serviceGroupBean.getStreetName();
            // 汉字转换成拼音
            String pinyin = characterParser.getSelling(groupName);
            serviceGroupBean.setGroupName(groupName);
            serviceGroupBean.setSortLetters(pinyin);
        }
        // 根据a-z进行排序源数据
        Collections.sort(tempList, pinyinComparator);
        list_datas.addAll(tempList);
        adapter.notifyDataSetChanged();
    }


    @Override
    protected String getMobclickPageName() {
        return super.getMobclickPageName();
    }

    class MyCommonAdapter extends CommonAdapter<SignServiceGroup> {

        public MyCommonAdapter(Context context, int layoutId, List<SignServiceGroup> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, SignServiceGroup signServiceGroup, int position) {
            // Row 0 always shows its header. Later rows show one only when sortLetters is non-null
            // and differs from the previous row's: keys A, A, B give headers on rows 0 and 2.
            if (position == 0) {
                holder.setVisibleOrGone(R.id.rlty_group_name, true);
                holder.setText(R.id.tv_group_name, signServiceGroup.getGroupName());
            } else {
                if (!(list_datas.get(position).getSortLetters() == null) && !list_datas.get(position).getSortLetters().equals(list_datas.get(position - 1).getSortLetters())) {
                    holder.setVisibleOrGone(R.id.rlty_group_name, true);
                    holder.setText(R.id.tv_group_name, signServiceGroup.getGroupName());
                } else {
                    holder.setVisibleOrGone(R.id.rlty_group_name, false);
                }
            }
            holder.setText(R.id.tv_team_name, signServiceGroup.getName());
            // The resource string holds value1 and value2 tokens. They are replaced by the leader
            // line and the sign count, and the result is parsed as HTML.
            String valueStr = getResources().getString(R.string.doctor_team_item_info);
            valueStr = valueStr.replace("value1", "负责人：" + signServiceGroup.getLeaderName());
            holder.setText(R.id.tv_team_area, Html.fromHtml(valueStr.replace("value2", "" + signServiceGroup.getSignCount())));
        }
    }
}
