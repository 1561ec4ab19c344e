/*
 * Shows, in a two-column grid, the departments open for the appointment type chosen on the
 * previous screen, and opens date selection for the tapped department. onCreate binds the views,
 * shows the hospital name from the "data" extra, builds the adapter, and only then posts the
 * department request. The response fills list_department, which the adapter displays. The shared
 * appointmentType field in MyApplication decides both the toolbar title and the URL: "专家号" asks
 * for expert departments, and any other value asks for clinic departments.
 */
package com.ralbedor.healthserviceresident.activity.appointment.peoplehospital;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cq.mandala.healthserviceresident.R;
import com.hacker.okhttputil.OkHttpUtils;
import com.hacker.okhttputil.request.RequestCall;
import com.ralbedor.healthserviceresident.activity.BaseCompatActivity;
import com.ralbedor.healthserviceresident.activity.MyApplication;
import com.ralbedor.healthserviceresident.comm.Contants;
import com.ralbedor.healthserviceresident.http.JsonCallBack;
import com.ralbedor.healthserviceresident.http.RequestEntity;
import com.ralbedor.healthserviceresident.http.ResponseEntity;
import com.ralbedor.healthserviceresident.recyclerviewbaseadapter.CommonAdapter;
import com.ralbedor.healthserviceresident.recyclerviewbaseadapter.MultiItemTypeAdapter;
import com.ralbedor.healthserviceresident.recyclerviewbaseadapter.ViewHolder;
import com.ralbedor.healthserviceresident.utils.ToastUtil;
import com.ralbedor.healthserviceresident.vo.appointment.peoplehospital.ArrangeDepartment;
import com.ralbedor.healthserviceresident.widget.recycleviewitemdivider.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 预约挂号--》门诊预约--》就诊科室列表
 */
public class MedicalDepartmentListActivity extends BaseCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar     toolbar;
    @BindView(R.id.recyclerview_medical_department)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_hospital)
    TextView     tv_hospital;


    private CommonAdapter            adapter      = null;
    /**
     * Backing list for the adapter, cleared and refilled in place when the response arrives.
     */
    private List<ArrangeDepartment> list_department = new ArrayList<>();


    /**
     * hospitalName goes in the "data" extra and is shown in tv_hospital.
     */
    public static void startActivity(Context context, String hospitalName) {
        Intent intent = new Intent(context, MedicalDepartmentListActivity.class);
        intent.putExtra("data", hospitalName);

        // With SINGLE_TOP, an instance already at the top of the task is reused instead of a
        // second one being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_department_list);
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.mipmap.ic_navigation);
        toolbar.setTitleTextAppearance(this, R.style.Theme_ToolBar_Base_Title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        parseIntent();
        initAdapter();
        // Has to run after initAdapter, because the response callback notifies the adapter.
        processGetAllPreDepartment();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            String title = intent.getStringExtra("data");
            tv_hospital.setText(title);
            // The title appends the chosen type; for example, an expert choice gives "预约挂号—专家号".
            toolbar.setTitle("预约挂号—" + MyApplication.newInstance().appointmentType);
        }
    }

    private void initAdapter() {
        adapter = new CommonAdapter<ArrangeDepartment>(this,
                R.layout.listitem_medical_department,
                list_department) {
            @Override
            protected void convert(ViewHolder holder, ArrangeDepartment bean, int position) {
                holder.setText(R.id.tv_department, bean.getName());
            }
        };

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Position indexes list_department, the list the adapter shows, and the whole
                // ArrangeDepartment entry is handed to the date screen.
                if (list_department != null) {
                    //跳转到选择日期界面。
                    OrderSelectDateActivity.startActivity(MedicalDepartmentListActivity.this, list_department.get(position));
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Two matches the number of grid columns; includeEdge also puts spacing along the outer
        // edges.
        int spanCount = 2; // 2 columns
        int spacing = 1;
        boolean includeEdge = true;
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 获取所有的挂号科室。
     */
    private void processGetAllPreDepartment() {
        showProgressDialog("处理中", null, null);

        RequestEntity<String> entity = new RequestEntity<String>();

        String url;
        // appointmentType must be non-null here; AppointmentHospitalActivity sets it before it
        // launches this screen.
        if (MyApplication.newInstance().appointmentType.equals("专家号")) {
            url = Contants.APIURL.POST_REGISTER_GETALLPREDEPARTMENT.getUrl();
        } else {
            url = Contants.APIURL.POST_REGISTER_GETALLCLINICDEPARTMENT.getUrl();
        }

        OkHttpUtils.postString()
                .url(url)
                .headers(entity.getHeader())
                .content("")
                .build().execute(new JsonCallBack<ResponseEntity<List<ArrangeDepartment>>>() {
            @Override
            public void onError(Call call, Exception e, RequestCall requestCall) {
                // On a network failure the dialog is closed and the current list is left as it
                // was.
                dismissProgressDialog();
                ToastUtil.showShortToast("服务器繁忙，请稍后尝试。");
            }

            @Override
            public void onResponse(ResponseEntity<List<ArrangeDepartment>> data, RequestCall requestCall) {
                dismissProgressDialog();
                // On success the previous entries are replaced by the returned departments;
                // otherwise the server's error message is shown.
                if (data.isOK()) {
                    list_department.clear();
                    if (data != null && data.getRstData() != null) {
                        list_department.addAll(data.getRstData());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.showShortToast(data.getErrorMsg());
                }
            }
        });
    }
}
