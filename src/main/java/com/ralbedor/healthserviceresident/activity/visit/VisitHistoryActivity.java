/*
 * Lists the resident's follow-up visits and opens the rating screen for a tapped one. onCreate
 * binds views and sets up the RecyclerView once, with an adapter over mDatas. Each onResume,
 * including the first, fetches the list from the server, refills mDatas in place and then shows
 * either the list or an empty-state message. Tapping a row passes that visit object to
 * VisitEvaluateActivity, and returning from it triggers a fresh fetch through onResume.
 */
package com.ralbedor.healthserviceresident.activity.visit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.ralbedor.healthserviceresident.utils.ToastUtil;
import com.ralbedor.healthserviceresident.vo.VisitHistoryBean;
import com.ralbedor.healthserviceresident.widget.recycleviewitemdivider.RecycleViewDivider;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 家医随访历史
 */
public class VisitHistoryActivity extends BaseCompatActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_view_linear)
    LinearLayout emptyViewLinear;
    @BindView(R.id.empty_view)
    TextView emptyView;

    /**
     * 家医随访列表
     */
    private ArrayList<VisitHistoryBean> mDatas = new ArrayList<>();

    /**
     * Declared without a type argument, so items read through getDatas need the cast seen in the
     * click listener.
     */
    private CommonAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_history);
        ButterKnife.bind(this);
        setToolBar(R.id.toolbar, true);
        toolbarTitle.setText(R.string.visit_history);

        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate refreshes the list whenever the screen returns to
        // the front, such as after a rating is submitted.
        getFollowupsByUID();
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        adapter = new CommonAdapter<VisitHistoryBean>(this, R.layout.listitem_visit_history, mDatas) {
            @Override
            protected void convert(ViewHolder holder, VisitHistoryBean visitHistoryBean, int position) {
                // Each row shows the visit type, its date and a rated or unrated label chosen by
                // isRated.
                holder.setText(R.id.tv_formName, visitHistoryBean.getType());
                holder.setText(R.id.tv_time, visitHistoryBean.getCreateDate());
                holder.setText(R.id.tv_isEvaluate, visitHistoryBean.isRated() ? "已评价" : "未评价");
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The row position indexes the adapter's data list to get the visit to pass on.
                VisitHistoryBean visitHistoryBean = (VisitHistoryBean) adapter.getDatas().get(position);
                Intent intent = new Intent(VisitHistoryActivity.this, VisitEvaluateActivity.class);
                // Passed under the key VisitEvaluateActivity reads with getSerializableExtra; no
                // id extra is set, so that screen uses this object instead of a server lookup.
                intent.putExtra("VisitHistoryBean", visitHistoryBean);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        mRecyclerView.setAdapter(adapter);

    }

    /**
     * 根据UID获取随访列表
     */
    private void getFollowupsByUID() {
        showProgressDialog("加载中", null, null);
        RequestEntity<String> entity = new RequestEntity<String>();
        // No user id is added to the URL; the request carries only the entity's headers.
        String url = Contants.APIURL.GET_FOLLOWUP_GETFOLLOWUPSBYUID.getUrl();
        OkHttpUtils.get().url(url).headers(entity.getHeader()).build().execute(new JsonCallBack<ResponseEntity<ArrayList<VisitHistoryBean>>>() {

            @Override
            public void onError(Call call, Exception e, RequestCall requestCall) {
                dismissProgressDialog();
                ToastUtil.showLongToast("服务器繁忙，请稍后尝试。");

            }

            @Override
            public void onResponse(ResponseEntity<ArrayList<VisitHistoryBean>> resp, RequestCall requestCall) {
                dismissProgressDialog();
                if (resp.isOK()) {
                    // Clearing first keeps a repeated fetch from duplicating rows; an error
                    // response or network failure leaves the previous rows in place.
                    mDatas.clear();
                    for (int i = 0; i < resp.getRstData().size(); i++) {
                        VisitHistoryBean visitHistoryBean = resp.getRstData().get(i);
                        mDatas.add(visitHistoryBean);
                    }
                    // Zero visits: the list is made invisible and the empty message and its
                    // container are shown.
                    if (mDatas == null || mDatas.size() == 0) {
                        mRecyclerView.setVisibility(View.INVISIBLE);
                        emptyView.setVisibility(View.VISIBLE);
                        emptyView.setText(R.string.empty_visit_history);
                        emptyViewLinear.setVisibility(View.VISIBLE);
                    } else {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.INVISIBLE);
                        emptyViewLinear.setVisibility(View.INVISIBLE);
                        // The adapter is notified only in the non-empty branch; with zero results
                        // the list stays invisible, so its old rows are not seen.
                        adapter.notifyDataSetChanged();
                    }

                } else {
                    ToastUtil.showLongToast(resp.getErrorMsg());
                }
            }
        });

    }


}
