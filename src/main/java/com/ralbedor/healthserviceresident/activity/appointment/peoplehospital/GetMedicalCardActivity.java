/*
 * Lets the user pick or fetch a hospital medical card number and hands it back to the caller
 * through startActivityForResult. On create it pre-fills the name and ID fields from the "data"
 * extra or the session user, and lists the cards cached under the hospital name with the last
 * stored entry first. Tapping a cached card returns it at once. The fetch button validates the
 * input, asks the server for the card number, and pairs the result with the entered name. Every
 * exit path goes through ReturnCallBack, which always sets RESULT_OK, so a cancel shows up only as
 * a null "data" extra.
 */
package com.ralbedor.healthserviceresident.activity.appointment.peoplehospital;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cq.mandala.healthserviceresident.R;
import com.hacker.okhttputil.OkHttpUtils;
import com.hacker.okhttputil.request.RequestCall;
import com.ralbedor.healthserviceresident.activity.BaseCompatActivity;
import com.ralbedor.healthserviceresident.comm.Contants;
import com.ralbedor.healthserviceresident.comm.UserSession;
import com.ralbedor.healthserviceresident.http.JsonCallBack;
import com.ralbedor.healthserviceresident.http.RequestEntity;
import com.ralbedor.healthserviceresident.http.ResponseEntity;
import com.ralbedor.healthserviceresident.recyclerviewbaseadapter.CommonAdapter;
import com.ralbedor.healthserviceresident.recyclerviewbaseadapter.MultiItemTypeAdapter;
import com.ralbedor.healthserviceresident.recyclerviewbaseadapter.ViewHolder;
import com.ralbedor.healthserviceresident.utils.IdcardUtils;
import com.ralbedor.healthserviceresident.utils.LocalCacheManager;
import com.ralbedor.healthserviceresident.utils.ToastUtil;
import com.ralbedor.healthserviceresident.vo.UserInfo;
import com.ralbedor.healthserviceresident.vo.appointment.MedicalCard;
import com.ralbedor.healthserviceresident.widget.ClearEditText;
import com.ralbedor.healthserviceresident.widget.recycleviewitemdivider.RecycleViewDivider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

/**
 * 预约挂号--》重庆人民医院--》获取就诊卡
 */
public class GetMedicalCardActivity extends BaseCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar     toolbar;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_Name)
    ClearEditText et_Name;
    @BindView(R.id.et_idcard)
    ClearEditText et_idcard;

    private CommonAdapter            adapter;
    /**
     * Backing list for the adapter; it is cleared and refilled in place and never reassigned,
     * because the adapter was built with this instance.
     */
    private List<MedicalCard> list_cards = new ArrayList<>();

    /**
     * Taken from the session in parseIntent and may be null; both the pre-fill and the
     * personal-info button check for that.
     */
    UserInfo userInfo = null;

    /**
     * An empty or missing patientName makes the screen pre-fill both fields from the session user
     * instead; requestCode comes back to the caller's onActivityResult.
     */
    public static void startForResult(Activity context, String patientName, int requestCode) {
        Intent intent = new Intent(context, GetMedicalCardActivity.class);
        intent.putExtra("data", patientName);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_medical_card);
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.mipmap.ic_navigation);
        toolbar.setTitle(R.string.appointment_info);
        toolbar.setTitleTextAppearance(this, R.style.Theme_ToolBar_Base_Title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toolbar navigation still returns a result, with a null card, rather than calling
                // a plain finish.
                ReturnCallBack(null);
            }
        });
        parseIntent();
        initAdapter();

        //从缓存里面初始化历史记录。就诊卡号缓存的key为医院名字。
        List<MedicalCard> list_temp = LocalCacheManager.getInstance().initLocalCache("重庆市人民医院");
        // The adapter must already exist here because it is notified below. The cached list is
        // reversed so that its last entry appears at the top; with no cache entry the list stays
        // empty.
        if (list_temp != null) {
            list_cards.clear();
            Collections.reverse(list_temp);
            list_cards.addAll(list_temp);
            adapter.notifyDataSetChanged();
        }
    }

    private void parseIntent() {
        userInfo = UserSession.getInstance().getUserInfo();

        Intent intent = getIntent();
        if (intent != null) {
            String name = intent.getStringExtra("data");
            // Example: the extra "张三" fills only the name and leaves the ID blank for typing; an
            // empty extra fills both fields from the session user, or neither when there is none.
            if (TextUtils.isEmpty(name)) {
                // Returning here also skips hideClearIcon, so the clear icons keep their default
                // state.
                if (userInfo == null) return;
                et_Name.setText(userInfo.getName());
                et_idcard.setText(userInfo.getPin());
            } else {
                et_Name.setText(name);
            }

            hideClearIcon();
        }


    }

    private void hideClearIcon() {
        et_Name.setClearIconVisible(false);
        et_idcard.setClearIconVisible(false);
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(LinearLayoutManager.VERTICAL, getResources().getColor(R.color.order_font_color)));
        adapter = new CommonAdapter<MedicalCard>(this, R.layout.listitem_history_medical_card, list_cards) {
            @Override
            protected void convert(ViewHolder holder, MedicalCard bean, int position) {
                holder.setText(R.id.tv_name, bean.getPatientName());
                holder.setText(R.id.tv_card, bean.getCardNo());

            }
        };

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Position indexes list_cards directly, since that is the list the adapter
                // displays.
                MedicalCard medicalCard = list_cards.get(position);

                ReturnCallBack(medicalCard);//回调给调用方。
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        mRecyclerView.setAdapter(adapter);

    }


    @OnClick({R.id.btn_get_medicalCard, R.id.btn_personalInfo})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_medicalCard:
                String name = et_Name.getText().toString();
                String idCard = et_idcard.getText().toString();

                // The checks run in order and stop at the first failure with its own toast; for
                // example, a 13-character name is rejected before the ID is looked at.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showShortToast("请输入姓名");
                    return;
                }
                if (name.length() > 12) {

                    ToastUtil.showShortToast("姓名长度不能超过12字。");

                    return;
                }

                if (TextUtils.isEmpty(idCard)) {
                    ToastUtil.showShortToast("身份证号不能为空");
                    return;
                }

                // The network request is sent only after IdcardUtils.validateCard accepts the
                // number.
                if (!IdcardUtils.validateCard(idCard)) {
                    ToastUtil.showShortToast("身份证格式不正确");
                    return;
                }

                //向医院查询该身份证对应的就诊卡号。
                processCheckHosID_RMYY(name, idCard);

                break;
            case R.id.btn_personalInfo:
                // Overwrites whatever was typed with the session user's name and ID; does nothing
                // when no user is in the session.
                if (userInfo != null) {
                    et_Name.setText(userInfo.getName());
                    et_idcard.setText(userInfo.getPin());
                }
                break;
        }
    }

    /**
     * Fills the URL template: the name is URL-encoded, the type is the fixed ID-card literal, and
     * num is inserted unchanged. The progress dialog shown here is dismissed in both callbacks.
     */
    private void processCheckHosID_RMYY(final String name, String num) {
        showProgressDialog("处理中", null, null);

        RequestEntity<String> entity = new RequestEntity<String>();
        String url = Contants.APIURL.POST_REGISTER_CHECKHOSID_RMYYTEST.getUrl()
                .replace("{name}", Uri.encode(name))
                .replace("{type}", "身份证")
                .replace("{num}", num);

        // All parameters travel in the URL, so the POST body is empty.
        OkHttpUtils.postString()
                .url(url)
                .headers(entity.getHeader())
                .content("")
                .build().execute(new JsonCallBack<ResponseEntity<String>>() {
            @Override
            public void onError(Call call, Exception e, RequestCall requestCall) {
                dismissProgressDialog();
                ToastUtil.showShortToast("网络异常，请稍后尝试");
            }

            @Override
            public void onResponse(ResponseEntity<String> data, RequestCall requestCall) {
                dismissProgressDialog();
                if (data.isOK()) {
                    //回调给调用方。

                    MedicalCard medicalCard = new MedicalCard();
                    // The captured name is paired with the returned rstData as the card number;
                    // this method does not add the card to the local cache.
                    medicalCard.setPatientName(name);
                    medicalCard.setCardNo(data.getRstData());
                    ReturnCallBack(medicalCard);
                } else {
                    // On a server-side failure the screen stays open so the user can correct the
                    // input and retry.
                    ToastUtil.showShortToast(data.getErrorMsg());
                }
            }
        });
    }

    /**
     * Shared exit point for item taps, a successful lookup, back and toolbar navigation. It always
     * reports RESULT_OK, so a null extra is what tells the caller that no card was chosen.
     * MedicalCard travels as an extra, so it must be Parcelable or Serializable.
     */
    private void ReturnCallBack(MedicalCard medicalCard) {

        Intent mIntent = new Intent();
        mIntent.putExtra("data", medicalCard);

        setResult(RESULT_OK, mIntent);

        //关闭界面。
        finish();
    }

    @Override
    public void onBackPressed() {
        // Overrides the default back behaviour so that the caller still receives a result intent,
        // carrying a null card.
        ReturnCallBack(null);
    }
}
