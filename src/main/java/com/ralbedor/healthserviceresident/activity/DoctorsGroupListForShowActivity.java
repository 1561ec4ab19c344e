/*
 * Shows the family-doctor service teams, grouped under region-plus-street headers, and lets the
 * user filter them by Chinese text or by pinyin. initView starts the team request for the user's
 * street, or for all teams when no street code is known. processDataByGroup labels and sorts the
 * response and fills list_datas, the list the adapter draws. Tapping the search box saves the full
 * list and blanks the screen; typing filters that saved copy; cancel restores it. Tapping a row
 * opens the sign-up contact screen for that team.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cq.mandala.healthserviceresident.R;
import com.hacker.okhttputil.OkHttpUtils;
import com.hacker.okhttputil.request.RequestCall;
import com.ralbedor.healthserviceresident.activity.doctorsign.FamilyDoctorSignContactActivity;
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
import com.ralbedor.healthserviceresident.utils.pinyin.ServiceGrouptPinyinComparator;
import com.ralbedor.healthserviceresident.vo.UserInfo;
import com.ralbedor.healthserviceresident.vo.yuanyousign.SignServiceGroup;
import com.ralbedor.healthserviceresident.widget.SearchEditText;
import com.ralbedor.healthserviceresident.widget.recycleviewitemdivider.RecycleViewDivider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

public class DoctorsGroupListForShowActivity extends BaseCompatActivity implements MultiItemTypeAdapter.OnItemClickListener,SearchEditText.OnSearchClickListener {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.et_searchText)
    SearchEditText et_searchText;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.recyclerview_doctors_team)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_street)
    TextView tv_street;
    private CommonAdapter adapter;
    /**
     * Backing list of the adapter, which is built over this same list object, so it is only
     * cleared and refilled in place and then notifyDataSetChanged is called; it holds either the
     * full sorted list or the current search result.
     */
    private List<SignServiceGroup> list_datas = new ArrayList<>();
    /**
     * Scratch list rebuilt by each searchProcess call before its contents are copied into
     * list_datas.
     */
    private List<SignServiceGroup> list_searchDatas = new ArrayList<>();
    /**
     * Copy of the full list taken when a search starts; searchProcess filters this copy and cancel
     * copies it back into list_datas.
     */
    private List<SignServiceGroup> list_AllDatasCache = new ArrayList<>();

    private CharacterParser characterParser;
    private ServiceGrouptPinyinComparator pinyinComparator;
    private UserInfo userInfo=null;

    @BindView(R.id.empty_view)
    TextView emptyView;
    @BindView(R.id.empty_view_linear)
    LinearLayout emptyViewLinear;

    public static void startActivity(Context context){
        Intent intent = new Intent(context,DoctorsGroupListForShowActivity.class);
        // SINGLE_TOP reuses an instance already at the top of the task instead of stacking a
        // second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctors_group_list_for_show);
        ButterKnife.bind(this);
        setToolBar(R.id.toolbar,true);
        // initView starts the asynchronous team request, and the response handler uses adapter,
        // which initAdapter assigns straight after initView returns.
        initView();
        initAdapter();
    }

    private void initView() {
        toolbarTitle.setText(R.string.doctorsteam_list);
        userInfo = UserSession.getInstance().getUserInfo();
        // The street banner is shown when getJzdXng is non-empty, but its text comes from
        // getMainAddress; with no user info it keeps its layout state.
        if(userInfo!=null){
            if(!TextUtils.isEmpty(userInfo.getJzdXng())){
                tv_street.setVisibility(View.VISIBLE);
                tv_street.setText("您所属"+userInfo.getMainAddress());
            } else{
                tv_street.setVisibility(View.GONE);
            }
        }

        //实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new ServiceGrouptPinyinComparator();
        //绑定
        et_searchText.setOnSearchClickListener(this);
        //获取签约团队
        processListAllServiceGroups();

    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                LinearLayoutManager.VERTICAL, DensityUtil.dip2px(this, 0.5f), getResources().getColor(R.color.color_gray_eeeeee)));
        // The adapter receives list_datas itself, so later clear/addAll calls on that field change
        // what is drawn.
        adapter = new MyCommonAdapter(this, R.layout.listitem_doctorteam, list_datas);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);

    }

    @OnClick({R.id.tv_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // Restores the full list saved in viewClick, hides the cancel button and resets
                // the search box, which ends search mode.
                list_datas.clear();
                list_datas.addAll(list_AllDatasCache);
                adapter.notifyDataSetChanged();
                list_searchDatas.clear();
                tvCancel.setVisibility(View.GONE);
                // 隐藏手机键盘
                SystemUtils.hideSoftInputFromWindow(et_searchText, this);
                // 再次确保搜索输入框能够交互
                et_searchText.setDefault();
                break;
            default:
                break;
        }
    }


    @Override
    protected String getMobclickPageName() {
        String name= super.getMobclickPageName();
        return name;
    }

    class  MyCommonAdapter extends CommonAdapter<SignServiceGroup>{
        public MyCommonAdapter(Context context, int layoutId, List<SignServiceGroup> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, SignServiceGroup signServiceGroup, int position) {

            // A group header is shown on the first row and wherever sortLetters differs from the
            // previous row; with sorted sortLetters a, a, b the headers appear on rows 0 and 2
            // only.
            if(position==0){//show group header
                holder.setVisibleOrGone(R.id.rlty_group_name,true);
                holder.setText(R.id.tv_group_name,signServiceGroup.getGroupName());
            }else{// 判断当前的item是否和前一个item的分组名一样
                // Rows are read from list_datas, the same list the adapter binds, so position - 1
                // is the row just above this one.
                if(list_datas.get(position).getSortLetters()!=null &&!list_datas.get(position).getSortLetters().equals(list_datas.get(position-1).getSortLetters())){
                    holder.setVisibleOrGone(R.id.rlty_group_name,true);
                    holder.setText(R.id.tv_group_name,signServiceGroup.getGroupName());
                }else{
                    holder.setVisibleOrGone(R.id.rlty_group_name,false);
                }
            }
            holder.setText(R.id.tv_team_name, signServiceGroup.getName());

            String valueStr=getResources().getString(R.string.doctor_team_item_info);
            // The string resource holds the markers value1 and value2, replaced by the leader name
            // and the sign count before the result is parsed as HTML.
            valueStr=valueStr.replace("value1","负责人："+signServiceGroup.getLeaderName());
            holder.setText(R.id.tv_team_area,Html.fromHtml((valueStr.replace("value2",""+signServiceGroup.getSignCount()))));

        }

    }


    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // position indexes list_datas, so during a search it refers to the filtered result, not
        // the full list.
        SignServiceGroup serviceGroupBean=list_datas.get(position);
        FamilyDoctorSignContactActivity.startActivity(this, serviceGroupBean, false,"");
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
        // Non-empty text shows cancel and filters on the trimmed text; text cleared during a
        // search leaves the list blank until more text is typed or cancel is pressed.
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

    @Override
    public void viewClick() {
        // Only the first tap while not searching takes effect: it saves the displayed list into
        // the cache and blanks the list until text is typed.
        if (tvCancel.getVisibility() != View.VISIBLE) {
            tvCancel.setVisibility(View.VISIBLE);
            // An empty list_datas does not overwrite the cache, so a cache filled earlier is kept.
            if(list_datas.size()>0){
                list_AllDatasCache.clear();
                list_AllDatasCache.addAll(list_datas);
            }
            list_datas.clear();
            adapter.notifyDataSetChanged();

        }

    }
    private void searchProcess(String queryText) {

        list_searchDatas.clear();
        // A byte count larger than the char count means the query has non-ASCII characters (for
        // example one Chinese character is 3 bytes in UTF-8), and then a plain substring match on
        // the team name is used.
        if (queryText.getBytes().length != queryText.length()) { // 中文
            // 根据服务组名称模糊查询
            for (SignServiceGroup bean : list_AllDatasCache) {
                if (bean.getName().contains(queryText)) {
                    list_searchDatas.add(bean);
                }
            }
        } else {
            // 服务组名称拼音匹配
            CharacterParser characterParser = CharacterParser.getInstance();
            // ASCII queries match, case-insensitively, when the name starts with the query, when
            // the initials from getAllAlpha start with it, or when the full pinyin without spaces
            // starts with it; the first match adds the team once.
            for (SignServiceGroup bean : list_AllDatasCache) {
                String pinyin = characterParser.getSelling(bean.getName()); // 拼音
                String alpha = characterParser.getAllAlpha(pinyin); // 首字母
                pinyin = pinyin.replace(" ", "").toLowerCase();
                if (bean.getName().toLowerCase().startsWith(queryText.toLowerCase())) {
                    list_searchDatas.add(bean);
                } else if (alpha.toLowerCase().startsWith(queryText.toLowerCase())) {
                    list_searchDatas.add(bean);
                } else if (pinyin.startsWith(queryText.toLowerCase())) {
                    list_searchDatas.add(bean);
                }
            }
        }

        // The result replaces the adapter's rows in place; an empty result leaves an empty list.
        list_datas.clear();
        list_datas.addAll(list_searchDatas);
        adapter.notifyDataSetChanged();
    }



    private void processListAllServiceGroups() {
        showProgressDialog("加载中", null, null);

        RequestEntity<String> requestEntity=new RequestEntity<>();
        String url="";
        // With a street code the street-scoped endpoint is used, its {streetId} placeholder
        // replaced by that code; otherwise every team is requested.
        if(userInfo != null && !TextUtils.isEmpty(userInfo.getJzdXngbm())){ // 如果归属乡/镇/街道不为空，则根据归属乡/镇/街道code获取可见团队列表
            url= Contants.APIURL.GET_SIGNED_GETSERVICEGROUPLISTBYSTREETID.getUrl();
            url=url.replace("{streetId}",userInfo.getJzdXngbm());
        }else{//获取全部团队
            url= Contants.APIURL.GET_SIGNED_GETALLSERVICEGROUP.getUrl();
        }

        OkHttpUtils.get().url(url)
                .headers(requestEntity.getHeader()).build().execute(new JsonCallBack<ResponseEntity<ArrayList<SignServiceGroup>>>() {
            @Override
            public void onError(Call call, Exception e, RequestCall requestCall) {
                dismissProgressDialog();
                ToastUtil.showLongToast("服务器繁忙，请稍后尝试。");
            }

            @Override
            public void onResponse(ResponseEntity<ArrayList<SignServiceGroup>> data, RequestCall requestCall) {
                dismissProgressDialog();
                // A successful response with a non-empty list is grouped and shown; a null or
                // empty list switches to the empty view instead.
                if(data.isOK()){
                    if (data != null && data.getRstData() != null) {
                        processDataByGroup(data.getRstData());
                    }
                    if(data.getRstData() ==null || data.getRstData().size()==0){//没有得到签约团队，设置emptyview
                        mRecyclerView.setVisibility(View.GONE);
                        emptyViewLinear.setVisibility(View.VISIBLE);
                        emptyView.setText(R.string.empty_doctor_group);
                    }else{
                        mRecyclerView.setVisibility(View.VISIBLE);
                        emptyViewLinear.setVisibility(View.GONE);
                    }
                }else{
                    ToastUtil.showLongToast(data.getErrorMsg());
                    // A refused request shows the server's message and hides the list as
                    // INVISIBLE, not GONE, beside the empty view.
                    mRecyclerView.setVisibility(View.INVISIBLE);
                    emptyViewLinear.setVisibility(View.VISIBLE);
                    emptyView.setText(R.string.empty_doctor_group);
                }
            }
        });
    }



    //列表根据sortLetters分组，将数据填充到列表
    private void processDataByGroup(ArrayList<SignServiceGroup> tempList) {
        // Each team's groupName is regionName followed by streetName, and sortLetters is the
        // pinyin of that name, which is what the row headers in convert compare.
        list_datas.clear();
        for (SignServiceGroup serviceGroupBean : tempList) {
            String groupName=serviceGroupBean.getRegionName()+serviceGroupBean.getStreetName();
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(groupName);
            serviceGroupBean.setGroupName(groupName);
            serviceGroupBean.setSortLetters(pinyin);
        }

        // 根据a-z进行排序源数据
        Collections.sort(tempList, pinyinComparator);

        // tempList has been sorted in place with pinyinComparator, so list_datas receives the
        // teams in that order.
        list_datas.addAll(tempList);
        adapter.notifyDataSetChanged();
    }

}
