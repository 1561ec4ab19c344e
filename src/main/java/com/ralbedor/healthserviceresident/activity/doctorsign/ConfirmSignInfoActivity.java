/*
 * Shows a read-only summary of a pending signing (doctor group, date, service package, prices)
 * and, on commit, posts the applicant's parameters to fetch the signing contract. Two serializable
 * extras arrive through startActivity: the summary shown in initView, and the person parameters
 * that are sent to the server and passed on to SignContractActivity. While the screen is alive, it
 * is reachable through the static instance field.
 */
package com.ralbedor.healthserviceresident.activity.doctorsign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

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
import com.ralbedor.healthserviceresident.utils.ToastUtil;
import com.ralbedor.healthserviceresident.vo.HtmlAndXybhBean;
import com.ralbedor.healthserviceresident.vo.yuanyousign.ApplySignForPersonParams;
import com.ralbedor.healthserviceresident.vo.yuanyousign.ConfirmSignParam;

import okhttp3.Call;

/**
 * 医生签约-确认签约信息
 */
public class ConfirmSignInfoActivity extends BaseCompatActivity {
    /**
     * Set at the end of onCreate and cleared in onDestroy, so readers must handle null outside
     * that window.
     */
    public static ConfirmSignInfoActivity instance;

    /**
     * Bound fields stay package-visible because ConfirmSignInfoActivity_ViewBinding assigns them
     * directly.
     */
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.doctor_group_layout)
    View viewDoctorGroupLayout;
    @BindView(R.id.sign_date_layout)
    View viewSignDateLayout;
    @BindView(R.id.service_bag_layout)
    View viewServiceBagLayout;
    @BindView(R.id.service_item_layout)
    View viewServiceItemLayout;
    @BindView(R.id.discountamount_layout)
    View viewDiscountamountLayout;
    @BindView(R.id.actual_paymount_layout)
    View viewActualPaymountLayout;

    /**
     * Detail views found inside each included row layout in initView, not bound by ButterKnife.
     */
    private TextView tvDoctorGroupName;
    private TextView tvSignDate;
    private TextView tvServiceBag;
    private TextView tvServiceItem;
    private TextView tvDiscountamount;
    private TextView tvActualPaymount;

    private ConfirmSignParam confirmSignParam;
    private ApplySignForPersonParams personParams;

    /**
     * The keys data and data2 must match parseIntent, and both objects travel as Serializable
     * extras.
     */
    public static void startActivity(Context context, ConfirmSignParam confirmSignParam, ApplySignForPersonParams personParams) {
        Intent intent = new Intent(context, ConfirmSignInfoActivity.class);
        intent.putExtra("data", confirmSignParam);
        intent.putExtra("data2", personParams);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_sign_info);
        ButterKnife.bind(this);
        setToolBar(R.id.toolbar, true);
        toolbarTitle.setText(R.string.sign_info_confirm);
        // parseIntent must run before initView, which dereferences confirmSignParam.
        parseIntent();
        initView();
        instance = this;
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            confirmSignParam = (ConfirmSignParam) getIntent().getSerializableExtra("data");
            personParams= (ApplySignForPersonParams) getIntent().getSerializableExtra("data2");
        }
    }

    /**
     * Each row layout holds views with ids item_title and item_detail. The title is set here, and
     * the detail is filled from confirmSignParam.
     */
    private void initView() {
        ((TextView) viewDoctorGroupLayout.findViewById(R.id.item_title)).setText("医生团队");
        tvDoctorGroupName = (TextView) viewDoctorGroupLayout.findViewById(R.id.item_detail);
        tvDoctorGroupName.setText(confirmSignParam.getGroupName());

        ((TextView) viewSignDateLayout.findViewById(R.id.item_title)).setText("签约日期");
        tvSignDate = (TextView) viewSignDateLayout.findViewById(R.id.item_detail);
        tvSignDate.setText(confirmSignParam.getSignDate());

        ((TextView) viewServiceBagLayout.findViewById(R.id.item_title)).setText("签约服务包");
        tvServiceBag = (TextView) viewServiceBagLayout.findViewById(R.id.item_detail);
        tvServiceBag.setText(confirmSignParam.getSignBagCount());

        ((TextView) viewServiceItemLayout.findViewById(R.id.item_title)).setText("签约服务项");
        tvServiceItem = (TextView) viewServiceItemLayout.findViewById(R.id.item_detail);
        tvServiceItem.setText(confirmSignParam.getSignItemCount());
        // The service-item row is filled and then hidden, so its text never shows.
        viewServiceItemLayout.setVisibility(View.GONE);

        ((TextView) viewDiscountamountLayout.findViewById(R.id.item_title)).setText("现价");
        tvDiscountamount = (TextView) viewDiscountamountLayout.findViewById(R.id.item_detail);
        tvDiscountamount.setText(confirmSignParam.getCurrentPrice());

        ((TextView) viewActualPaymountLayout.findViewById(R.id.item_title)).setText("原价");
        tvActualPaymount = (TextView) viewActualPaymountLayout.findViewById(R.id.item_detail);
        tvActualPaymount.setText(confirmSignParam.getOriginalPrice());
    }

    @OnClick(R.id.btn_commit)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                applySignForPerson();
                break;
        }
    }


    /**
     * 获取签约协议，成功后进入协议页面
     */
    private void applySignForPerson() {
        // The POST body and headers both come from one RequestEntity that wraps personParams.
        showProgressDialog("处理中", null, null);
        RequestEntity<ApplySignForPersonParams> entity = new RequestEntity<>();
        entity.setReqData(personParams);
        OkHttpUtils.postString().url(Contants.APIURL.POST_SIGNED_GETSIGNCONTRACT.getUrl())
                .headers(entity.getHeader()).content(entity.getBody()).build().execute(new JsonCallBack<ResponseEntity<HtmlAndXybhBean>>() {
            @Override
            public void onError(Call call, Exception e, RequestCall requestCall) {
                dismissProgressDialog();
                ToastUtil.showLongToast("服务器繁忙，请稍后尝试。");
            }

            @Override
            public void onResponse(ResponseEntity<HtmlAndXybhBean> htmlAndXybhBeanResponseEntity, RequestCall requestCall) {
                dismissProgressDialog();
                // Only a successful response with non-empty HTML content opens the contract
                // screen, passing the server result and the same personParams. An empty contract
                // or a failure only shows a toast and keeps the user here.
                if (htmlAndXybhBeanResponseEntity.isOK()) {
                    if (TextUtils.isEmpty(htmlAndXybhBeanResponseEntity.getRstData().getHtmlContent())) {
                        ToastUtil.showShortToast("签约协议不存在");
                    } else {
                        SignContractActivity.start(ConfirmSignInfoActivity.this, htmlAndXybhBeanResponseEntity.getRstData(), personParams);
                    }
                } else {
                    ToastUtil.showToast(htmlAndXybhBeanResponseEntity.getErrorMsg(), Toast.LENGTH_SHORT);
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }
}
