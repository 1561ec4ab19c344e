/*
 * Lets the resident pick the service bags and items of a chosen doctor group, choose a sign date,
 * and get the price before moving on to confirmation. The group arrives in the intent. parseIntent
 * shows its name and fetches every service bag of its hospital into dataList, which the adapter
 * renders. Adapter callbacks keep the select-all box in step with the rows and lazily load a bag's
 * items by list position. Confirming requires a date and at least one selection, then asks the
 * server for the price. The price response fills the confirmation summary and the application
 * parameters and starts ConfirmSignInfoActivity. The static instance field lets
 * SignContractActivity close this screen after a successful submission.
 */
package com.ralbedor.healthserviceresident.activity.doctorsign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cq.mandala.healthserviceresident.R;
import com.hacker.okhttputil.OkHttpUtils;
import com.hacker.okhttputil.builder.GetBuilder;
import com.hacker.okhttputil.builder.PostStringBuilder;
import com.hacker.okhttputil.request.RequestCall;
import com.ralbedor.healthserviceresident.activity.BaseCompatActivity;
import com.ralbedor.healthserviceresident.adapter.SignInfoAdapter;
import com.ralbedor.healthserviceresident.comm.Contants;
import com.ralbedor.healthserviceresident.comm.UserSession;
import com.ralbedor.healthserviceresident.http.JsonCallBack;
import com.ralbedor.healthserviceresident.http.RequestEntity;
import com.ralbedor.healthserviceresident.http.ResponseEntity;
import com.ralbedor.healthserviceresident.utils.DensityUtil;
import com.ralbedor.healthserviceresident.utils.ToastUtil;
import com.ralbedor.healthserviceresident.vo.UserInfo;
import com.ralbedor.healthserviceresident.vo.yuanyousign.ApplySignForPersonParams;
import com.ralbedor.healthserviceresident.vo.yuanyousign.ConfirmSignParam;
import com.ralbedor.healthserviceresident.vo.yuanyousign.GetSignPriceBean;
import com.ralbedor.healthserviceresident.vo.yuanyousign.GetSignPriceResult;
import com.ralbedor.healthserviceresident.vo.yuanyousign.ServiceBagBean;
import com.ralbedor.healthserviceresident.vo.yuanyousign.ServiceItemBean;
import com.ralbedor.healthserviceresident.vo.yuanyousign.SignServiceGroup;
import com.ralbedor.healthserviceresident.widget.popwindow.SingleTextViewPicker;
import com.ralbedor.healthserviceresident.widget.recycleviewitemdivider.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SignInformationActivity extends BaseCompatActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_doctor_group)
    TextView tvDoctorGroup;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.ll_sign_date)
    LinearLayout llSignDate;
    @BindView(R.id.cb_selectAll)
    CheckBox cbSelectAll;
    @BindView(R.id.recyclerview_sign_info)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_view_linear)
    LinearLayout emptyViewLinear;
    @BindView(R.id.empty_view)
    TextView emptyView;
    /**
     * The adapter is built on this same list object, so fetched bags are shown by refilling the
     * list in place rather than replacing it.
     */
    private List<ServiceBagBean> dataList = new ArrayList<>();
    private SignInfoAdapter signInfoAdapter;

    private SignServiceGroup signInfo;//签约信息

    /**
     * Accumulated across the flow: the group name in parseIntent, the date and counts on confirm,
     * and the prices from the price response.
     */
    private ConfirmSignParam confirmSignParam = new ConfirmSignParam();//确认签约信息

    public static void startActivity(Context context, SignServiceGroup signInfo) {
        Intent intent = new Intent(context, SignInformationActivity.class);
        intent.putExtra("data", signInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Set in onCreate and cleared in onDestroy, so SignContractActivity can finish this screen once
     * the application has been submitted.
     */
    public static SignInformationActivity instance=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_information);
        ButterKnife.bind(this);
        setToolBar(R.id.toolbar, true);
        instance = this;
        toolbarTitle.setText("签约信息");
        emptyView.setText("暂无签约服务项");

        // parseIntent starts the bag request; initAdapter then attaches the adapter that the
        // response later refreshes.
        parseIntent();
        initAdapter();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // The "data" extra is cast without a null check, so the starter must always supply a
            // SignServiceGroup.
            signInfo = (SignServiceGroup) getIntent().getSerializableExtra("data");
            confirmSignParam.setGroupName(signInfo.getName());
            tvDoctorGroup.setText(signInfo.getName());
            // The group's hospital id becomes the orgId in the bag request.
            getAllServiceBag(signInfo.getHospitalId());
        }
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                LinearLayoutManager.VERTICAL, DensityUtil.dip2px(this, 6), getResources().getColor(R.color.color_gray_eeeeee)));
        signInfoAdapter = new SignInfoAdapter(this, dataList, true);
        mRecyclerView.setAdapter(signInfoAdapter);
        // isCheckAll mirrors the adapter's all-selected state into the checkbox.
        // loadMoreButtonClick passes a row's bag id and position on to the detail request.
        signInfoAdapter.setiSignInfoAdapterInterface(new SignInfoAdapter.ISignInfoAdapterInterface() {
            @Override
            public void isCheckAll(boolean isCheckAll) {
                cbSelectAll.setChecked(isCheckAll);
            }

            @Override
            public void loadMoreButtonClick(int position, ServiceBagBean serviceBagBean) {
                GetServiceBagAndItemByBagId(serviceBagBean.getID(), position);
            }
        });
    }

    @OnClick({R.id.ll_sign_date, R.id.cb_selectAll, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_sign_date:
                getAllowedSignDate();
                break;
            case R.id.cb_selectAll:
                if (signInfoAdapter != null) {
                    // The checkbox has already toggled when the click arrives, so its new state is
                    // pushed down to every row.
                    signInfoAdapter.checkAllOrNoItems(cbSelectAll.isChecked());
                }
                break;
            case R.id.tv_sure:
                //确认签约
                if (tvDate.getText().equals("请选择")) {
                    ToastUtil.showLongToast("请选择签约日期");
                    return;
                }
                UserInfo userInfo = UserSession.getInstance().getUserInfo();
                // The adapter builds the price request from the checked bags and items, together
                // with the user's id card number, the group leader id and the group id.
                GetSignPriceBean signPriceBean = signInfoAdapter.getCheckBag(userInfo.getIdCard(), signInfo.getLeaderId(), signInfo.getId());
                // Confirmation stops unless at least one bag or one item is checked.
                if (signPriceBean.getServiceBags().size() == 0 && signPriceBean.getServiceItems().size() == 0) {
                    ToastUtil.showLongToast("请先选择服务包或服务项");
                    return;
                }
                confirmSignParam.setSignDate(tvDate.getText().toString());
                // Counts are stored as strings; two checked bags become "2".
                confirmSignParam.setSignBagCount("" + signPriceBean.getServiceBags().size());
                confirmSignParam.setSignItemCount("" + signPriceBean.getServiceItems().size());

                // Navigation continues only from the price response, not from this click.
                getSignPrice(signPriceBean);
                break;
        }

    }

    /**
     * 获取机构下的全部服务包
     *
     * @param orgId
     */
    private void getAllServiceBag(String orgId) {
        showProgressDialog("处理中", null, null);
        RequestEntity<String> requestEntity = new RequestEntity<>();
        // The hospital id replaces the "{orgId}" placeholder in the URL template, so ".../{orgId}"
        // with id "H01" becomes ".../H01".
        String url = Contants.APIURL.GET_SIGNED_GETALLSERVICEBAG.getUrl().replace("{orgId}", orgId);
        GetBuilder builder = OkHttpUtils.get().url(url);
        builder.headers(requestEntity.getHeader()).build().execute(new JsonCallBack<ResponseEntity<ArrayList<ServiceBagBean>>>() {
            @Override
            public void onError(Call call, Exception e, RequestCall requestCall) {
                dismissProgressDialog();
                ToastUtil.showLongToast("服务器繁忙，请稍后尝试。");
            }

            @Override
            public void onResponse(ResponseEntity<ArrayList<ServiceBagBean>> response, RequestCall requestCall) {
                dismissProgressDialog();
                if (response.isOK()) {
                    dataList.clear();
                    dataList.addAll(response.getRstData());
                    // An empty result shows the empty view instead of the list.
                    if (dataList.size() == 0) {
                        emptyViewLinear.setVisibility(View.VISIBLE);
                    } else {
                        emptyViewLinear.setVisibility(View.GONE);
                        signInfoAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.showLongToast(response.getErrorMsg());
                }
            }
        });
    }

    /**
     * 获取签约日期
     */
    private void getAllowedSignDate() {
        showProgressDialog("处理中", null, null);
        RequestEntity<String> requestEntity = new RequestEntity<>();
        String url = Contants.APIURL.GET_SIGNED_GETALLOWEDSIGNDATE.getUrl();
        GetBuilder builder = OkHttpUtils.get().url(url);
        builder.headers(requestEntity.getHeader()).build().execute(new JsonCallBack<ResponseEntity<ArrayList<String>>>() {
            @Override
            public void onError(Call call, Exception e, RequestCall requestCall) {
                dismissProgressDialog();
                ToastUtil.showLongToast("服务器繁忙，请稍后尝试。");
            }

            @Override
            public void onResponse(ResponseEntity<ArrayList<String>> response, RequestCall requestCall) {
                dismissProgressDialog();
                if (response.isOK()) {

                    // The allowed dates come back as strings and go straight into the picker, so
                    // the picked string is what becomes the sign date.
                    showDatesPopWindow(response.getRstData());

                } else {
                    ToastUtil.showLongToast(response.getErrorMsg());
                }
            }
        });
    }

    /**
     * 显示日期窗口
     *
     * @param dates
     */
    private void showDatesPopWindow(ArrayList<String> dates) {
        SingleTextViewPicker picker = new SingleTextViewPicker(SignInformationActivity.this, dates, "");
        picker.setMbuttonClickInterface(new SingleTextViewPicker.buttonClickInterface() {
            @Override
            public void submitClick(String txt, int position) {
                // The chosen text becomes the date label, which the confirm handler both checks
                // against the placeholder and copies into confirmSignParam.
                tvDate.setText(txt);
                picker.dismiss();
            }
        });
        picker.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 计算费用
     *
     * @param getSignPriceBean
     */
    private void getSignPrice(final GetSignPriceBean getSignPriceBean) {
        showProgressDialog("处理中", null, null);
        RequestEntity<GetSignPriceBean> requestEntity = new RequestEntity<>();
        requestEntity.setReqData(getSignPriceBean);
        PostStringBuilder builder = OkHttpUtils.postString().url(Contants.APIURL.GET_SIGNED_GETSIGNPRICE.getUrl());
        builder.headers(requestEntity.getHeader()).content(requestEntity.getBody()).build().execute(new JsonCallBack<ResponseEntity<GetSignPriceResult>>() {
            @Override
            public void onError(Call call, Exception e, RequestCall requestCall) {
                dismissProgressDialog();
                ToastUtil.showLongToast("服务器繁忙，请稍后尝试。");
            }

            @Override
            public void onResponse(ResponseEntity<GetSignPriceResult> response, RequestCall requestCall) {
                dismissProgressDialog();
                if (response.isOK()) {
                    UserInfo userInfo = UserSession.getInstance().getUserInfo();
                    // Both the original and the current price from the server are kept for the
                    // confirmation screen.
                    confirmSignParam.setOriginalPrice(response.getRstData().getOriginalPrice());
                    confirmSignParam.setCurrentPrice(response.getRstData().getCurrentPrice());

                    // The application combines the group (id, name, leader id and name), the
                    // chosen date, the selections sent for pricing, and the session user's id card
                    // number and name. QYXY, XYBH and the signature are filled in on later
                    // screens.
                    ApplySignForPersonParams personParams=new ApplySignForPersonParams();
                    personParams.setQYTDBH(signInfo.getId());
                    personParams.setQYTDMC(signInfo.getName());
                    personParams.setQYYSBM(signInfo.getLeaderId());
                    personParams.setQYYSXM(signInfo.getLeaderName());
                    personParams.setXYYXRQ(confirmSignParam.getSignDate());
                    personParams.setServiceBagIds(getSignPriceBean.getServiceBags());
                    personParams.setServiceItems(getSignPriceBean.getServiceItems());
                    personParams.setZJHM(userInfo.getIdCard());
                    personParams.setXM(userInfo.getName());
                    ConfirmSignInfoActivity.startActivity(SignInformationActivity.this,confirmSignParam,personParams);
                } else {
                    ToastUtil.showToast(response.getErrorMsg(), Toast.LENGTH_SHORT);
                }
            }
        });
    }


    /**
     * 根据服务包id获取签约服务包以及下面的服务项
     *
     * @param bagId
     * @param position
     */
    private void GetServiceBagAndItemByBagId(String bagId, final int position) {
        showProgressDialog("处理中", null, null);
        RequestEntity<String> requestEntity = new RequestEntity<>();
        // The bag id replaces the "{bagId}" placeholder in the detail URL template.
        String url = Contants.APIURL.GET_SIGNED_GETSERVICEBAGANDITEMBYBAGID.getUrl().replace("{bagId}", bagId);
        GetBuilder builder = OkHttpUtils.get().url(url);
        builder.headers(requestEntity.getHeader()).build().execute(new JsonCallBack<ResponseEntity<ServiceBagBean>>() {
            @Override
            public void onError(Call call, Exception e, RequestCall requestCall) {
                dismissProgressDialog();
                ToastUtil.showLongToast("服务器繁忙，请稍后尝试。");
            }

            @Override
            public void onResponse(ResponseEntity<ServiceBagBean> response, RequestCall requestCall) {
                dismissProgressDialog();
                if (response.isOK()) {
                    // The position captured at click time indexes dataList, so the list must not
                    // be reordered while this request is pending.
                    ServiceBagBean serviceBagBean = dataList.get(position);
                    // The fetched items and sub-bags are copied onto the existing bean rather than
                    // replacing it, and every loaded item is then marked checked.
                    serviceBagBean.setItems(response.getRstData().getItems());
                    serviceBagBean.setSubBags(response.getRstData().getSubBags());
                    for (ServiceItemBean itemBean : serviceBagBean.getItems()) {
                        itemBean.setCheck(true);
                    }
                    signInfoAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showLongToast(response.getErrorMsg());
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is cleared only if it still points to this instance, so a newer instance that
        // registered itself later is not cleared by an older one being destroyed.
        if (instance == this) {
            instance = null;
        }
    }
}
