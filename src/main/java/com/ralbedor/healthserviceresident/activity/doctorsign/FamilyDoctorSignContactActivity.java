/*
 * Shows a family doctor service group's details and its doctors, and starts the signing flow from
 * there. Callers pass a SignInfo through one of the first two startActivity overloads. onCreate
 * binds the views, reads the intent into signInfo, list_datas, group_id and isSigned, fills the
 * fixed info rows, and builds the doctor list adapter over list_datas. The sign button sends the
 * group's area and name to SignServiceActivity and is shown only when the "account" extra is true
 * or absent. The two group-based overloads build no intent here and instead hand the group id to
 * CommonRequestUtil.
 */
package com.ralbedor.healthserviceresident.activity.doctorsign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.activity.BaseCompatActivity;
import com.ralbedor.healthserviceresident.recyclerviewbaseadapter.CommonAdapter;
import com.ralbedor.healthserviceresident.recyclerviewbaseadapter.MultiItemTypeAdapter;
import com.ralbedor.healthserviceresident.recyclerviewbaseadapter.ViewHolder;
import com.ralbedor.healthserviceresident.utils.CommonRequestUtil;
import com.ralbedor.healthserviceresident.utils.DensityUtil;
import com.ralbedor.healthserviceresident.vo.SignInfo;
import com.ralbedor.healthserviceresident.vo.yuanyousign.SignServiceGroup;
import com.ralbedor.healthserviceresident.widget.recycleviewitemdivider.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class FamilyDoctorSignContactActivity extends BaseCompatActivity implements MultiItemTypeAdapter.OnItemClickListener {

    private final String TAG = FamilyDoctorSignContactActivity.class.getSimpleName();

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.service_content_layout)
    View service_content_layout;
    @BindView(R.id.expert_team_layout)
    View expert_team_layout;
    @BindView(R.id.community_layout)
    View community_layout;
    @BindView(R.id.signed_num_layout)
    View signed_num_layout;
    @BindView(R.id.tv_serviceContent)
    TextView tv_serviceContent;

    @BindView(R.id.recyclerview_doctors_member)
    RecyclerView mRecyclerView;
    /**
     * Backing list for the doctor adapter; parseIntent fills it before initAdapter hands it to the
     * adapter, so the call order in onCreate matters.
     */
    private List<SignInfo.DoctorsBean> list_datas=new ArrayList<>();
    private CommonAdapter adapter;
    private SignInfo signInfo;

    @BindView(R.id.btn_sign)
    Button btn_sign;

    /**
     * Starts as true and is overwritten in parseIntent from the "account" extra, which also
     * defaults to true.
     */
    private boolean isSigned=true;
    /**
     * Group id passed on to SignServiceActivity; parseIntent replaces null with an empty string so
     * the signing step never receives null.
     */
    private String group_id;

    /**
     * Launches without the "account" extra, so parseIntent reads isSigned as true and the sign
     * button stays visible. With SINGLE_TOP, if this activity is already on top Android reuses it
     * instead of calling onCreate, so parseIntent does not read the new SignInfo.
     */
    public static void startActivity(Context context, SignInfo signInfo) {
        Intent intent = new Intent(context, FamilyDoctorSignContactActivity.class);
        intent.putExtra("data",signInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Same as the overload above but stores isSigned under "account"; passing false hides the sign
     * button.
     */
    public static void startActivity(Context context, SignInfo signInfo,boolean isSigned) {
        Intent intent = new Intent(context, FamilyDoctorSignContactActivity.class);
        intent.putExtra("data",signInfo);
        intent.putExtra("account",isSigned);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Does not start this activity itself: it passes the group's id and isSigned to
     * CommonRequestUtil.getDocGroupInfoWithGroupId.
     */
    public static void startActivity(Context context, SignServiceGroup group, boolean isSigned, String docId) {
        CommonRequestUtil.getDocGroupInfoWithGroupId(context, group.getId(), isSigned);
    }

    public static void startActivity(Context context, SignServiceGroup group, String docId) {
        // Uses true for isSigned and delegates to the four-argument overload.
        startActivity(context, group, true, docId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be inflated before ButterKnife.bind, the views must be
        // bound before parseIntent writes to toolbarTitle and btn_sign, and signInfo and
        // list_datas must be set before initView and initAdapter read them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_doctor_sign_contact);
        ButterKnife.bind(this);
        setToolBar(R.id.toolbar, true);
        parseIntent();
        initView();
        initAdapter();
    }

    private void parseIntent() {
        Intent intent=getIntent();
        if(intent!=null){
            // Both SignInfo-based launchers store the object under the "data" key, and it is cast
            // back here.
            signInfo= (SignInfo) getIntent().getSerializableExtra("data");
            group_id=signInfo.getServiceGroup().getId();
            if(group_id==null){
                group_id="";
            }
            // The title is the group name followed by 介绍, so a group named Team A shows Team A介绍.
            toolbarTitle.setText(signInfo.getServiceGroup().getName()+"介绍");
            list_datas.addAll(signInfo.getDoctors());

            // An absent extra gives true, so the sign button is visible unless a caller explicitly
            // passed false.
            isSigned=intent.getBooleanExtra("account",true);
            btn_sign.setVisibility(isSigned?View.VISIBLE:View.GONE);
        }
    }

    private void initView() {
        // Each info row is an included layout that reuses the ids item_title and item_detail, so
        // each lookup goes through that row's container view to reach the right copy.
        TextView tv_serviceContent_title= (TextView) service_content_layout.findViewById(R.id.item_title);
        tv_serviceContent_title.setText("服务内容");
        TextView tv_expert_team_title = (TextView) expert_team_layout.findViewById(R.id.item_title);
        tv_expert_team_title.setText("专家团队");

        tv_serviceContent.setText(signInfo.getServiceGroup().getIntro());
        TextView tv_community_title= (TextView) community_layout.findViewById(R.id.item_title);
        tv_community_title.setTextColor(getResources().getColor(R.color.gray));
        tv_community_title.setText("所属社区");
        TextView tv_community_name= (TextView) community_layout.findViewById(R.id.item_detail);
        tv_community_name.setTextColor(getResources().getColor(R.color.color_black_262626));
        tv_community_name.setText(signInfo.getServiceGroup().getServiceAreaName());

        TextView tv_signed_title= (TextView) signed_num_layout.findViewById(R.id.item_title);
        tv_signed_title.setTextColor(getResources().getColor(R.color.gray));
        tv_signed_title.setText("已签约人数");
        TextView tv_signed_num= (TextView) signed_num_layout.findViewById(R.id.item_detail);
        tv_signed_num.setTextColor(getResources().getColor(R.color.color_black_262626));
        // The count is joined with 人, so 12 becomes 12人.
        tv_signed_num.setText(signInfo.getServiceGroup().getSignedCount()+"人");
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Draws a vertical-list divider 0.5dp thick, converted to pixels for the screen density,
        // in the eeeeee gray color resource.
        mRecyclerView.addItemDecoration(new RecycleViewDivider(LinearLayoutManager.VERTICAL, DensityUtil.dip2px(this,0.5f), getResources().getColor(R.color.color_gray_eeeeee)));
        adapter = new CommonAdapter<SignInfo.DoctorsBean>(this, R.layout.doctor_team_intro_item, list_datas) {
            @Override
            protected void convert(ViewHolder holder, SignInfo.DoctorsBean doctorsBean, int position) {
                // The head image is requested only when the doctor has an id, and hyphens are
                // stripped first, so ab-cd-12 becomes abcd12.
                if(doctorsBean.getId()!=null){
                    holder.setHeadViewImage(R.id.iv_doc_head,doctorsBean.getId().replace("-",""));
                }
                holder.setText(R.id.tv_doc_name, doctorsBean.getName());
                holder.setText(R.id.tv_doc_degree, doctorsBean.getDuty());
                // Adds the 擅长： prefix only when the intro does not already start with 擅长, so 内科
                // shows as 擅长：内科 while an already prefixed intro is shown unchanged.
                holder.setText(R.id.tv_doc_intro, doctorsBean.getIntro().startsWith("擅长")?doctorsBean.getIntro():"擅长："+doctorsBean.getIntro());
            }
        };
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

    }
    /**
     * Returning false leaves long clicks unconsumed.
     */
    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @OnClick({R.id.btn_sign})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sign:
                // Passes the group's service area id, group_id (empty when the group id was null),
                // the group name and the area name to the signing screen.
                SignServiceActivity.startActivity(this,signInfo.getServiceGroup().getServiceAreaId(),group_id,signInfo.getServiceGroup().getName(),signInfo.getServiceGroup().getServiceAreaName());
                break;
        }
    }


}
