/*
 * Shows one sign-up application record and lets the user view its agreement or withdraw it while
 * it is still pending. A caller passes the record as the "data" extra through start or
 * startForResult. onCreate reads it in parseIntent, then builds a list whose header holds six
 * label-and-value rows and whose body lists the record's service bags. The toolbar text button
 * fetches the agreement by the record's lsh and opens it in WebViewLoadHtmlStringActivity. The
 * cancel button asks for confirmation and sends the withdraw request; on success it returns
 * RESULT_OK with EXTRA_KEY_OPERATION so the caller can react.
 */
package com.ralbedor.healthserviceresident.activity.doctorsign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cq.mandala.healthserviceresident.R;
import com.hacker.okhttputil.OkHttpUtils;
import com.hacker.okhttputil.request.RequestCall;
import com.ralbedor.healthserviceresident.activity.BaseCompatActivity;
import com.ralbedor.healthserviceresident.activity.WebViewLoadHtmlStringActivity;
import com.ralbedor.healthserviceresident.adapter.SignInfoAdapter;
import com.ralbedor.healthserviceresident.comm.Contants;
import com.ralbedor.healthserviceresident.http.JsonCallBack;
import com.ralbedor.healthserviceresident.http.RequestEntity;
import com.ralbedor.healthserviceresident.http.ResponseEntity;
import com.ralbedor.healthserviceresident.recyclerviewbaseadapter.HeaderAndFooterWrapper;
import com.ralbedor.healthserviceresident.utils.DensityUtil;
import com.ralbedor.healthserviceresident.utils.ToastUtil;
import com.ralbedor.healthserviceresident.vo.yuanyousign.SignHistoryInfo;
import com.ralbedor.healthserviceresident.widget.popwindow.NoticeDialog;
import com.ralbedor.healthserviceresident.widget.recycleviewitemdivider.RecycleViewDivider;

import okhttp3.Call;

/**
 * 签约申请记录详情
 */

public class SignApplyHistoryDetailActivity extends BaseCompatActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    /**
     * Key under which a successful withdrawal reports its operation in the result intent; the
     * cancel flow sets it to the withdraw word.
     */
    public static final String EXTRA_KEY_OPERATION = "extra_key_operation";


    /**
     * Wraps signInfoAdapter so the record header sits as a header row above the bag rows.
     */
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    LinearLayout head_addView;

    /**
     * Each of these six rows comes from the header layout and holds an item_title label and an
     * item_detail value view.
     */
    View viewSignGroupLayout;
    View viewSignDocLayout;
    View viewSignCardLayout;
    View viewSignStateLayout;
    View viewSignPeriodLayout;
    View viewSignDateLayout;

    /**
     * Detail values of the header rows. tvSignPeriod shows the agreement period.
     */
    private TextView tvSignerName;
    private TextView tvIdType;
    private TextView tvIdNumber;
    private TextView tvSignState;
    private TextView tvSignPeriod;
    private TextView tvApplyDate;

    private SignInfoAdapter signInfoAdapter = null;
    /**
     * Set only by parseIntent and read by every later step; it is null if the launching intent has
     * no "data" extra.
     */
    private SignHistoryInfo signHistoryInfo;//签约申请历史

    /**
     * Only this entry can carry the withdrawal result back to the caller. Both entries add
     * FLAG_ACTIVITY_SINGLE_TOP, so an instance already on top of the task is reused instead of a
     * second one being stacked.
     */
    public static void startForResult(Activity context, SignHistoryInfo signHistoryInfo, int requestCode) {
        Intent intent = new Intent(context, SignApplyHistoryDetailActivity.class);
        intent.putExtra("data", signHistoryInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivityForResult(intent, requestCode);
    }

    public static void start(Activity context, SignHistoryInfo signHistoryInfo) {
        Intent intent = new Intent(context, SignApplyHistoryDetailActivity.class);
        intent.putExtra("data", signHistoryInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_apply_history_detail);
        ButterKnife.bind(this);
        setToolBar(R.id.toolbar, true);
        // tvSave is shown and relabelled so that it opens the agreement; onClick routes its taps
        // to loadAgreementBySignId.
        toolbarTitle.setText(R.string.sign_history_info_detail);
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText("查看协议");
        // parseIntent must run first because initAdapter reads signHistoryInfo right away without
        // a null check.
        parseIntent();
        initAdapter();
    }

    private void initAdapter() {
        // Withdrawal is offered only while the status string equals the pending-application value;
        // any other status, including an unknown one, hides the button.
        if (signHistoryInfo.getQyzt().equals("申请")) {//签约状态
            //申请状态，才能撤销
            btnCancel.setVisibility(View.VISIBLE);
        } else {
            //其他状态无法撤销
            btnCancel.setVisibility(View.GONE);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider
                (LinearLayoutManager.VERTICAL, DensityUtil.dip2px(this, 6), getResources().getColor(R.color.color_gray_eeeeee)));
        signInfoAdapter = new SignInfoAdapter(this, signHistoryInfo.getServiceBags(),false);

        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(signInfoAdapter);
        // Inflated with the RecyclerView as parent but not attached, so the header gets the list's
        // layout params and is attached only when the wrapper shows it.
        head_addView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.family_doctor_signing_head, mRecyclerView, false);
        viewSignGroupLayout = head_addView.findViewById(R.id.sign_group_layout);
        viewSignDocLayout = head_addView.findViewById(R.id.sign_doctor_layout);
        viewSignCardLayout = head_addView.findViewById(R.id.sign_card_type);
        viewSignStateLayout = head_addView.findViewById(R.id.sign_state_layout);
        viewSignPeriodLayout = head_addView.findViewById(R.id.sign_period_layout);
        viewSignDateLayout = head_addView.findViewById(R.id.sign_date_layout);

        ((TextView) (viewSignGroupLayout.findViewById(R.id.item_title))).setText("签约人姓名");
        tvSignerName = (TextView) viewSignGroupLayout.findViewById(R.id.item_detail);

        ((TextView) (viewSignDocLayout.findViewById(R.id.item_title))).setText("签约人证件类型");
        tvIdType = (TextView) viewSignDocLayout.findViewById(R.id.item_detail);

        ((TextView) (viewSignCardLayout.findViewById(R.id.item_title))).setText("签约人证件号码");
        tvIdNumber = (TextView) viewSignCardLayout.findViewById(R.id.item_detail);

        ((TextView) (viewSignStateLayout.findViewById(R.id.item_title))).setText("签约状态");
        tvSignState = (TextView) viewSignStateLayout.findViewById(R.id.item_detail);

        ((TextView) (viewSignPeriodLayout.findViewById(R.id.item_title))).setText("签约日期");
        tvSignPeriod = (TextView) viewSignPeriodLayout.findViewById(R.id.item_detail);

        ((TextView) (viewSignDateLayout.findViewById(R.id.item_title))).setText("申请日期");
        tvApplyDate = (TextView) viewSignDateLayout.findViewById(R.id.item_detail);

        tvSignerName.setText(signHistoryInfo.getXm()); //签约人姓名
        tvIdType.setText(signHistoryInfo.getZjlx());//证件类型
        tvIdNumber.setText(signHistoryInfo.getZjhm());//证件号码
        tvSignState.setText(signHistoryInfo.getQyzt());//签约状态
        // The period row joins start and end with "--", e.g. start A and end B show as "A--B".
        tvSignPeriod.setText(signHistoryInfo.getXyksrq() + "--" + signHistoryInfo.getXyjsrq());//签约日期
        tvApplyDate.setText(signHistoryInfo.getQysj());//申请日期


        // The header is added before the wrapper is set on the list, so the first layout already
        // has it at position 0, with the bag rows after it.
        mHeaderAndFooterWrapper.addHeaderView(head_addView);
        mRecyclerView.setAdapter(mHeaderAndFooterWrapper);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            signHistoryInfo = (SignHistoryInfo) intent.getSerializableExtra("data");
        }
    }

    /**
     * One handler serves both bound views and switches on the tapped view's id.
     */
    @OnClick({R.id.btn_cancel, R.id.tv_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                processCancelClick();
                break;
            case R.id.tv_save:
                loadAgreementBySignId();
                break;
        }
    }


    /**
     * 撤销签约
     */
    private void cancelSignForPerson() {
        // The progress dialog is dismissed in both callbacks, so it closes whether the request
        // fails or returns.
        showProgressDialog("处理中", null, null);
        RequestEntity<String> requestEntity = new RequestEntity<>();
        // The endpoint template holds an {lsh} placeholder that is replaced by this record's lsh,
        // e.g. a template ending in /{lsh} with lsh 123 gives a URL ending in /123.
        String url = Contants.APIURL.GET_SIGNED_CANCELSIGNFORPERSON.getUrl().replace("{lsh}", signHistoryInfo.getLsh());
        OkHttpUtils.get()
                .url(url)
                .headers(requestEntity.getHeader())
                .build()
                .execute(new JsonCallBack<ResponseEntity<String>>() {
                    @Override
                    public void onError(Call call, Exception e, RequestCall requestCall) {
                        dismissProgressDialog();
                        ToastUtil.showLongToast("服务器繁忙，请稍后尝试。");
                    }

                    @Override
                    public void onResponse(ResponseEntity<String> data, RequestCall requestCall) {
                        dismissProgressDialog();
                        if (data.isOK()) {
                            ToastUtil.showLongToast("撤销成功");
                            // The result reuses the launching intent, so the caller gets back the
                            // original "data" extra plus EXTRA_KEY_OPERATION in onActivityResult
                            // once this screen finishes.
                            Intent intent = getIntent();
                            intent.putExtra(EXTRA_KEY_OPERATION, "撤销");
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            // Shows the error message, falling back to rstMsg only when the error
                            // message is empty.
                            if (!data.getErrorMsg().equals("")) {
                                ToastUtil.showLongToast(data.getErrorMsg());
                            } else {
                                ToastUtil.showLongToast(data.getRstMsg());
                            }
                        }
                    }
                });
    }


    /**
     * 根据签约ID查询签约协议
     */
    private void loadAgreementBySignId() {
        showProgressDialog("处理中", null, null);
        RequestEntity<String> requestEntity = new RequestEntity<>();
        String url = Contants.APIURL.GET_SIGNED_GetSignContractByLsh.getUrl().replace("{lsh}", signHistoryInfo.getLsh());
        OkHttpUtils.get()
                .url(url)
                .headers(requestEntity.getHeader())
                .build()
                .execute(new JsonCallBack<ResponseEntity<String>>() {
                    @Override
                    public void onError(Call call, Exception e, RequestCall requestCall) {
                        dismissProgressDialog();
                        ToastUtil.showLongToast("服务器繁忙，请稍后尝试。");
                    }

                    @Override
                    public void onResponse(ResponseEntity<String> data, RequestCall requestCall) {
                        dismissProgressDialog();
                        if (data.isOK()) {
                            // A successful response with no data is treated as no agreement found
                            // rather than as an error.
                            if (data.getRstData() != null) {
                                WebViewLoadHtmlStringActivity.start(SignApplyHistoryDetailActivity.this, data.getRstData());
                            } else {
                                ToastUtil.showShortToast("没有查询到签约协议");
                            }
                        } else {
                            ToastUtil.showLongToast(data.getErrorMsg());
                        }
                    }
                });
    }


    private void processCancelClick() {
        // Final so the listeners below can dismiss this same dialog.
        final NoticeDialog noticeDialog = new NoticeDialog(SignApplyHistoryDetailActivity.this);
        // The input area is hidden because this is a plain yes/no confirmation.
        noticeDialog.setLinearLayoutInputVisible(false);
        noticeDialog.setNoticeContent( "您确定要撤销本次签约申请吗？");
        noticeDialog.setCancelButtonText( "取消");
        noticeDialog.setSubmitButtonText("确定");
        // Only the confirm button starts the withdraw request, after dismissing the dialog; cancel
        // just closes it, so nothing is sent unless the user confirms.
        noticeDialog.setSubmitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeDialog.dismiss();
                cancelSignForPerson();
            }
        });
        noticeDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeDialog.dismiss();
            }
        });

        // Shown centred over the activity's decor view, which serves only as the anchor window.
        noticeDialog.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }


}
