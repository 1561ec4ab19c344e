/*
 * Shows a follow-up confirmation screen with a toolbar, a visit info text, a content field and two
 * buttons. onCreate inflates the layout, binds the annotated views through ButterKnife and sets a
 * fixed toolbar title. Both buttons go to a single click handler, which only shows a short toast
 * naming the choice. Neither the info text nor the content field is read or written in this class.
 */
package com.ralbedor.healthserviceresident.activity.visit;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.activity.BaseCompatActivity;
import com.ralbedor.healthserviceresident.utils.ToastUtil;

/**
 * 随访确认
 */
public class VisitConfirmActivity extends BaseCompatActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    @BindView(R.id.btn_not_yet_seen)
    Button btn_not_yet_seen;
    @BindView(R.id.tv_visit_info)
    TextView tv_visit_info;
    @BindView(R.id.et_visit_content)
    EditText et_visit_content;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_confirm);
        // Binding has to follow setContentView so the ids resolve against the inflated layout;
        // toolbarTitle stays null until this call.
        ButterKnife.bind(this);
        setToolBar(R.id.toolbar, true);
        toolbarTitle.setText("随访");
    }

    @OnClick({R.id.btn_confirm, R.id.btn_not_yet_seen})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:

                ToastUtil.showToast("确认",Toast.LENGTH_SHORT);
                break;
            case R.id.btn_not_yet_seen:
                ToastUtil.showToast("未见",Toast.LENGTH_SHORT);

                break;
        }
    }
}
