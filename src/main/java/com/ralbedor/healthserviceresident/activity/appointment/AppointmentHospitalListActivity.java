/*
 * Loads the hospitals from the server once when the screen opens and lists them by name. onCreate
 * builds the adapter over list_hospital and then calls loadHospitals. An OK reply refills that
 * list, toggles the empty view and refreshes the adapter. Tapping a row opens
 * AppointmentHospitalActivity with that hospital's name.
 */
package com.ralbedor.healthserviceresident.activity.appointment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cq.mandala.healthserviceresident.R;
import com.hacker.okhttputil.OkHttpUtils;
import com.hacker.okhttputil.request.RequestCall;
import com.ralbedor.healthserviceresident.activity.BaseCompatActivity;
import com.ralbedor.healthserviceresident.activity.appointment.peoplehospital.AppointmentHospitalActivity;
import com.ralbedor.healthserviceresident.comm.Contants;
import com.ralbedor.healthserviceresident.http.JsonCallBack;
import com.ralbedor.healthserviceresident.http.RequestEntity;
import com.ralbedor.healthserviceresident.http.ResponseEntity;
import com.ralbedor.healthserviceresident.recyclerviewbaseadapter.CommonAdapter;
import com.ralbedor.healthserviceresident.recyclerviewbaseadapter.MultiItemTypeAdapter;
import com.ralbedor.healthserviceresident.recyclerviewbaseadapter.ViewHolder;
import com.ralbedor.healthserviceresident.utils.ToastUtil;
import com.ralbedor.healthserviceresident.vo.appointment.HospitalBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The hospitals that take appointments; a tap opens that hospital's clinic choice.
 */
public class AppointmentHospitalListActivity extends BaseCompatActivity {
    /**
     * The adapter holds this same list, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private final List<HospitalBean> list_hospital = new ArrayList<>();
    private CommonAdapter<HospitalBean> adapter;
    /**
     * Its visibility is changed only after an OK reply: shown when the list is empty, hidden
     * otherwise.
     */
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_hospital_list);
        setToolBar(R.id.toolbar, true);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.title_appointment_hospital_list);
        emptyView = (TextView) findViewById(R.id.empty_view);
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<HospitalBean>(this, R.layout.listitem_appointment_hospital, list_hospital) {
            @Override
            protected void convert(ViewHolder holder, HospitalBean bean, int position) {
                holder.setText(R.id.tv_hospital_name, bean.getName());
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Only the name goes on to the next screen, not the HospitalBean.
                AppointmentHospitalActivity.startActivity(AppointmentHospitalListActivity.this, list_hospital.get(position).getName());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mRecyclerView.setAdapter(adapter);
        // Called once; the list is not reloaded when the user comes back to this screen.
        loadHospitals();
    }

    private void loadHospitals() {
        showProgressDialog("加载中", null, null);
        // The entity only supplies the request headers; this GET sends no body.
        RequestEntity<String> entity = new RequestEntity<>();
        OkHttpUtils.get().url(Contants.APIURL.GET_HOSPITALS_NEW.getUrl())
                .headers(entity.getHeader())
                .build()
                .execute(new JsonCallBack<ResponseEntity<ArrayList<HospitalBean>>>() {
                    @Override
                    public void onError(Call call, Exception e, RequestCall requestCall) {
                        // On failure the list, the adapter and the empty view are left untouched.
                        dismissProgressDialog();
                        ToastUtil.showLongToast("服务器繁忙，请稍后尝试。");
                    }

                    @Override
                    public void onResponse(ResponseEntity<ArrayList<HospitalBean>> response, RequestCall requestCall) {
                        dismissProgressDialog();
                        if (response.isOK()) {
                            // Clearing first means a repeated load replaces the rows instead of
                            // adding to them.
                            list_hospital.clear();
                            // A null payload is treated as an empty list, which brings up the
                            // empty view.
                            if (response.getRstData() != null) {
                                list_hospital.addAll(response.getRstData());
                            }
                            emptyView.setVisibility(list_hospital.isEmpty() ? View.VISIBLE : View.GONE);
                            adapter.notifyDataSetChanged();
                        } else {
                            // The server's message is shown and the current rows are kept.
                            ToastUtil.showLongToast(response.getErrorMsg());
                        }
                    }
                });
    }
}
