/*
 * Lets the user choose between an expert and an ordinary outpatient appointment for one hospital,
 * then opens the department list for that hospital. The hospital name arrives in the "data" extra,
 * is read after view binding, kept in title and shown on the toolbar. A tap on either tile writes
 * the choice into the application-wide appointmentType field before the department list starts.
 * MedicalDepartmentListActivity reads that field for its title and to pick its request URL, so it
 * has to be set first.
 */
package com.ralbedor.healthserviceresident.activity.appointment.peoplehospital;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.activity.BaseCompatActivity;
import com.ralbedor.healthserviceresident.activity.MyApplication;

/**
 * 预约挂号--》门诊预约
 */
public class AppointmentHospitalActivity extends BaseCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar   toolbar;
    @BindView(R.id.tv_expert)
    TextView  tv_expert;
    @BindView(R.id.tv_normal)
    TextView  tv_normal;


    String title;

    /**
     * Opens the outpatient booking screen. hospitalName goes in the "data" extra,
     * which becomes the toolbar title and is passed on to the department list.
     */
    public static void startActivity(Context context, String hospitalName) {
        Intent intent = new Intent(context, AppointmentHospitalActivity.class);
        intent.putExtra("data", hospitalName);
        // With SINGLE_TOP, an instance already at the top of the task is reused instead of a
        // second one being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_hospital);
        // Binding has to follow setContentView so that the annotated views exist; every toolbar
        // call below depends on it.
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.mipmap.ic_navigation);
        toolbar.setTitleTextAppearance(this, R.style.Theme_ToolBar_Base_Title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back navigation only closes this screen; no result is returned.
                finish();
            }
        });
        // Runs after binding because it writes the title onto the bound toolbar.
        parseIntent();
    }

    private void setSquareLayout() {
        Resources mResources = getResources();
        DisplayMetrics dm = mResources.getDisplayMetrics();
        float density = dm.density;
        int scrennWidth = dm.widthPixels;

        int width = (int) ((scrennWidth - 30 * density) / 2 + 0.5);
        int height = width;


        ViewGroup.LayoutParams parmas = tv_expert.getLayoutParams();
        parmas.width = width;
        parmas.height = height;
        tv_expert.setLayoutParams(parmas);

        parmas = tv_normal.getLayoutParams();
        parmas.width = width;
        parmas.height = height;
        tv_normal.setLayoutParams(parmas);

    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is missing, title is null and is passed on to the department list as
            // is.
            title = intent.getStringExtra("data");
            toolbar.setTitle(title);
        }
    }

    /**
     * Both tiles share this handler, and the clicked view's id decides the appointment type.
     */
    @OnClick({R.id.llty_expert, R.id.llty_normal})
    public void onClick(View v) {

        if (v.getId() == R.id.llty_expert) {
            // The department list compares this exact string: "专家号" selects the expert-department
            // request, and any other value selects the clinic-department request.
            MyApplication.newInstance().appointmentType = "专家号";
        } else if (v.getId() == R.id.llty_normal) {
            MyApplication.newInstance().appointmentType = "普通号";
        }
        MedicalDepartmentListActivity.startActivity(this, title);
    }
}
