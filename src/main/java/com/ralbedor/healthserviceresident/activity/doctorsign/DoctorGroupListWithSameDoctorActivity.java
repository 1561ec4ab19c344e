/*
 * Shows a list of sign-up service groups handed over in the launching Intent, for the case where
 * one scanned code matched several groups, and opens the contact screen for the group the user
 * taps. The static starter puts the list into the Intent extra "data". onCreate reads it back in
 * initView and only then builds the adapter in initAdapter. As a result, list_datas and the
 * adapter share one list, which onItemClick later indexes by position.
 */
package com.ralbedor.healthserviceresident.activity.doctorsign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.activity.BaseCompatActivity;
import com.ralbedor.healthserviceresident.recyclerviewbaseadapter.CommonAdapter;
import com.ralbedor.healthserviceresident.recyclerviewbaseadapter.MultiItemTypeAdapter;
import com.ralbedor.healthserviceresident.recyclerviewbaseadapter.ViewHolder;
import com.ralbedor.healthserviceresident.utils.DensityUtil;
import com.ralbedor.healthserviceresident.vo.yuanyousign.SignServiceGroup;
import com.ralbedor.healthserviceresident.widget.recycleviewitemdivider.RecycleViewDivider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 同一个二维码对应多个签约组
 */
public class DoctorGroupListWithSameDoctorActivity extends BaseCompatActivity implements MultiItemTypeAdapter.OnItemClickListener {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.recyclerview_doctors_team)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    TextView emptyView;
    @BindView(R.id.empty_view_linear)
    LinearLayout emptyViewLinear;

    private CommonAdapter adapter;
    private List<SignServiceGroup> list_datas = new ArrayList<>();

    /**
     * The list's runtime type must be Serializable, such as ArrayList, or the cast before putExtra
     * throws. FLAG_ACTIVITY_SINGLE_TOP makes Android reuse an instance already on top instead of
     * stacking a new one.
     */
    public static void startActivity(Context context, List<SignServiceGroup> datas) {
        Intent intent = new Intent(context, DoctorGroupListWithSameDoctorActivity.class);
        intent.putExtra("data", (Serializable) datas);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list_with_same_doctor);
        ButterKnife.bind(this);
        setToolBar(R.id.toolbar, true);

        // initView must run before initAdapter. It replaces list_datas with the list from the
        // Intent, and the adapter keeps whichever list reference it is given at construction.
        initView();
        initAdapter();
    }

    private void initView() {
        toolbarTitle.setText(R.string.doctorsteam_scan);

        if (getIntent() != null) {
            list_datas = (List<SignServiceGroup>) getIntent().getSerializableExtra("data");
            // A missing extra yields null, so an empty list is put in to keep the adapter and
            // onItemClick from meeting null.
            if (list_datas == null) {
                list_datas = new ArrayList<>();
            }
        }
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(LinearLayoutManager.VERTICAL,
                DensityUtil.dip2px(this, 0.5f),
                getResources().getColor(R.color.color_gray_eeeeee)));
        adapter = new CommonAdapter<SignServiceGroup>(this,
                R.layout.listitem_doctorteam, list_datas) {
            @Override
            protected void convert(ViewHolder holder, SignServiceGroup signServiceGroup, int position) {
                holder.setText(R.id.tv_team_name, signServiceGroup.getName());
                String valueStr = getResources()
                        .getString(R.string.doctor_team_item_info);
                // The item resource text holds the placeholders "value1" and "value2". For a
                // leader named X with 12 sign-ups, they become the leader label followed by X, and
                // "12". The result goes through Html.fromHtml so any markup in the resource
                // renders.
                valueStr = valueStr.replace("value1", "负责人：" + signServiceGroup.getLeaderName());
                holder.setText(R.id.tv_team_area, Html.fromHtml(valueStr.replace(
                        "value2", "" + signServiceGroup.getSignCount())));
            }

        };
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The adapter draws list_datas directly, so the clicked position maps to the same element
        // here.
        SignServiceGroup serviceGroupBean = list_datas.get(position);
        FamilyDoctorSignContactActivity.startActivity(this, serviceGroupBean, true, "");
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
