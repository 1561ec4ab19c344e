/*
 * Lists the user's appointment records page by page from the server into list_record, the list the
 * adapter draws. onCreate requests page 1, and a scroll listener asks for page + 1 when the list
 * is pushed past its bottom, hasMore is true and no request is running. loadRecords marks
 * isLoading until either callback fires, and only an OK reply updates page and hasMore. Tapping a
 * record opens its detail for a result, and a result flagged isCancelOrder reloads from page 1.
 */
package com.ralbedor.healthserviceresident.activity.appointment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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
import com.ralbedor.healthserviceresident.vo.appointment.AppointmentRecord;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The user's appointment records, ROW at a time; the next page loads when the list is scrolled
 * to its end. A record whose detail screen cancelled it reloads the list.
 */
public class AppointmentHistoryListActivity extends BaseCompatActivity {
    private static final int REQUEST_CODE_DETAIL = 1;
    /**
     * This is both the page size sent to the server and the count that marks a page as full.
     */
    private static final int ROW = 20;

    private final List<AppointmentRecord> list_record = new ArrayList<>();
    private CommonAdapter<AppointmentRecord> adapter;
    private TextView emptyView;
    /**
     * The last page loaded with an OK reply; it starts at 1 and is raised only in onResponse.
     */
    private int page = 1;
    private boolean hasMore = true;
    /**
     * Set by loadRecords and cleared in both callbacks; it stops bottom scrolls from sending a
     * second request while one is in flight.
     */
    private boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_history_list);
        setToolBar(R.id.toolbar, true);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.title_appointment_history_list);
        emptyView = (TextView) findViewById(R.id.empty_view);
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<AppointmentRecord>(this, R.layout.listitem_appointment_history, list_record) {
            @Override
            protected void convert(ViewHolder holder, AppointmentRecord bean, int position) {
                holder.setText(R.id.tv_hospital, bean.getHospitalName());
                holder.setText(R.id.tv_department, bean.getDepartmentName() + "  " + bean.getDoctorName());
                holder.setText(R.id.tv_date, bean.getBookDate() + "  " + bean.getPlanName());
                // An unsuccessful record shows nothing; a successful one shows the cancelled text
                // if it was cancelled, otherwise the booked text.
                holder.setText(R.id.tv_state, bean.isSuccessed() ? (bean.isCancelled() ? "已取消" : "已预约") : "");
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes list_record directly, the same list the adapter was built over.
                AppointmentHistoryDetailActivity.startForResult(AppointmentHistoryListActivity.this, list_record.get(position), REQUEST_CODE_DETAIL);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) being false
                // means the bottom is reached. For example, after a full first page of 20,
                // reaching the bottom requests page 2.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && hasMore && !isLoading) {
                    loadRecords(page + 1);
                }
            }
        });
        loadRecords(1);
    }

    private void loadRecords(final int loadPage) {
        isLoading = true;
        showProgressDialog("加载中", null, null);
        RequestEntity<String> entity = new RequestEntity<>();
        // For loadPage 3, {page} becomes "3" and {row} becomes "20".
        String url = Contants.APIURL.GET_HOSPITALREGISTERV1_2_GETREGISTERRECORD.getUrl()
                .replace("{page}", loadPage + "").replace("{row}", ROW + "");
        OkHttpUtils.get().url(url)
                .headers(entity.getHeader())
                .build()
                .execute(new JsonCallBack<ResponseEntity<ArrayList<AppointmentRecord>>>() {
                    @Override
                    public void onError(Call call, Exception e, RequestCall requestCall) {
                        // page and hasMore are left as they were, so the next scroll to the bottom
                        // asks for the same page again.
                        isLoading = false;
                        dismissProgressDialog();
                        ToastUtil.showLongToast("服务器繁忙，请稍后尝试。");
                    }

                    @Override
                    public void onResponse(ResponseEntity<ArrayList<AppointmentRecord>> response, RequestCall requestCall) {
                        isLoading = false;
                        dismissProgressDialog();
                        if (response.isOK()) {
                            // Page 1 replaces the list and later pages append to it, so the reload
                            // after a cancel does not duplicate rows.
                            if (loadPage == 1) {
                                list_record.clear();
                            }
                            List<AppointmentRecord> records = response.getRstData();
                            if (records != null) {
                                list_record.addAll(records);
                            }
                            page = loadPage;
                            // Only a full page keeps paging going: if page 2 returns 7 records,
                            // hasMore becomes false, and a null list does the same.
                            hasMore = records != null && records.size() == ROW;
                            // This checks the whole list, not just this page, so a short later
                            // page never shows the empty view.
                            emptyView.setVisibility(list_record.isEmpty() ? View.VISIBLE : View.GONE);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showLongToast(response.getErrorMsg());
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, a null intent or a missing flag leaves the list as it is.
        if (requestCode == REQUEST_CODE_DETAIL && resultCode == RESULT_OK && data != null
                && data.getBooleanExtra("isCancelOrder", false)) {
            loadRecords(1);
        }
    }
}
