/*
 * Shows one family doctor signing application and lets the resident revoke it or read its
 * agreement. onCreate reads a SignApplyHistory under EXTRA_KEY and a list position under
 * EXTRA_KEY_POSITION, fills the text rows, colours the state and at once requests the service
 * items chosen for this application. The cancel button stays visible only in the 请求 state; after
 * the user confirms, it posts a cancellation, and on success the position goes back to the caller
 * with RESULT_OK and the screen closes. Each of the three requests puts the application's sign id
 * into a URL template, shows a progress dialog and dismisses it on both error and response.
 */
package com.ralbedor.healthserviceresident.activity.doctorsign;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cq.mandala.healthserviceresident.R;
import com.hacker.okhttputil.OkHttpUtils;
import com.hacker.okhttputil.request.RequestCall;
import com.ralbedor.healthserviceresident.activity.BaseCompatActivity;
import com.ralbedor.healthserviceresident.activity.WebViewLoadHtmlStringActivity;
import com.ralbedor.healthserviceresident.adapter.DoctorSignServiceAdapter;
import com.ralbedor.healthserviceresident.comm.Contants;
import com.ralbedor.healthserviceresident.http.JsonCallBack;
import com.ralbedor.healthserviceresident.http.RequestEntity;
import com.ralbedor.healthserviceresident.http.ResponseEntity;
import com.ralbedor.healthserviceresident.utils.ToastUtil;
import com.ralbedor.healthserviceresident.vo.HtmlDataBean;
import com.ralbedor.healthserviceresident.vo.ServiceItems;
import com.ralbedor.healthserviceresident.vo.SignApplyHistory;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * @Titile: FamilyDoctorSigningActivity
 * @Package com.ralbedor.healthserviceresident.activity.doctorsign
 * @Description: 家庭签约信息
 */


public class FamilyDoctorSigningActivity extends BaseCompatActivity {


    /**
     * Intent key for the SignApplyHistory this screen shows; the value is passed as a Serializable
     * extra.
     */
    public final static String EXTRA_KEY="extra_key";
    /**
     * Intent key for the caller's list position; the position is read here but is returned to the
     * caller under "position", not under this key.
     */
    public final static String EXTRA_KEY_POSITION="extra_key_position";

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_family_doctor)
    TextView tvFamilyDoctor;
    @BindView(R.id.tv_family)
    TextView tvFamily;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.lv_signservice)
    ListView lvSignservice;
    @BindView(R.id.btn_cancel_sign)
    TextView btnCancelSign;
    @BindView(R.id.activity_family_doctor_signing)
    LinearLayout activityFamilyDoctorSigning;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_sign_date)
    TextView tvSignDate;
    @BindView(R.id.tv_look_sign)
    TextView tvLookSign;

    private SignApplyHistory signApplyHistory;
    private DoctorSignServiceAdapter adapter;
    /**
     * Stays 0 when the position extra is absent.
     */
    private int position=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_doctor_signing);
        ButterKnife.bind(this);
        setToolBar(R.id.toolbar,true);
        toolbarTitle.setText("家庭医生签约");
        Intent intent =getIntent();
        if(intent!=null){
            // Every later step reads signApplyHistory, so each launch must include EXTRA_KEY.
            signApplyHistory = (SignApplyHistory) getIntent().getSerializableExtra(EXTRA_KEY);
            position = intent.getIntExtra(EXTRA_KEY_POSITION, 0);
            tvFamilyDoctor.setText(signApplyHistory.getServiceGroupName());
            tvFamily.setText(signApplyHistory.getServiceAreaName());
            tvDate.setText(signApplyHistory.getSignTime());
            tvState.setText(signApplyHistory.getState());
            // The two times are joined by a hyphen with no spaces.
            tvSignDate.setText(signApplyHistory.getFromTime()+"-"+signApplyHistory.getToTime());

        }
        // Five states are shown in red, 接受 in green and any other value in gray; matching is by
        // exact string equality.
        String state = signApplyHistory.getState();
        if(state.equals("请求")||
                state.equals("撤销")||
                state.equals("拒绝")||
                state.equals("执行")||
                state.equals("请求终止")){
            tvState.setTextColor(getResources().getColor(R.color.red_item));
        }else if(state.equals("接受")){
            tvState.setTextColor(getResources().getColor(R.color.green_item));
        }else {
            tvState.setTextColor(getResources().getColor(R.color.gray_item));
        }
        tvFamilyDoctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Only an application still in the 请求 state can be revoked, so the button is hidden for
        // every other state; its listener is still attached but can't be reached while the view is
        // gone.
        if(!signApplyHistory.getState().equals("请求")){
            btnCancelSign.setVisibility(View.GONE);
        }
        btnCancelSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancellation runs only after confirmation: 取消 has an empty handler and just
                // closes the dialog, while 确定 calls cancelApply.
                final AlertDialog.Builder build = new AlertDialog.Builder(FamilyDoctorSigningActivity.this);
                build.setMessage("您确定要撤销本次签约申请吗?");
                //点击取消执行的动作
                build.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                //点击确定执行的动作
                build.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        cancelApply();
                    }
                });
                AlertDialog dialog = build.create();
                dialog.show();

            }
        });
        // The chosen service items load as soon as the screen opens, while the agreement is
        // fetched only when tvLookSign is tapped.
        listServiceItemsBySID();

        tvLookSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadAgreementBySignId();
            }
        });
    }

    /**
     * 取消申请
     */
    private void cancelApply(){
        // Posts an empty body to the cancellation endpoint, with {app_sid} in the URL replaced by
        // the sign id.
        showProgressDialog("处理中",null,null);
        RequestEntity<String> myRequestEntity = new RequestEntity<>();
        String url =Contants.APIURL.POST_SIGNED_CANCELAPPLICATION.getUrl();
        url=url.replace("{app_sid}",signApplyHistory.getSignId());
        OkHttpUtils.postString()
                .url(url)
                .headers(myRequestEntity.getHeader())
                .content("")
                .build()
                .execute(new JsonCallBack<ResponseEntity<String>>() {
                    @Override
                    public void onError(Call call, Exception e, RequestCall raw) {
                        dismissProgressDialog();
                        ToastUtil.showLongToast("服务器繁忙，请稍后尝试。");
                    }

                    @Override
                    public void onResponse(ResponseEntity<String> data, RequestCall raw) {
                        dismissProgressDialog();
                        if(data.isOK()) {
                            ToastUtil.showLongToast("撤销成功");
                            // The launching intent is reused as the result, so the caller gets
                            // back its original extras plus "position".
                            Intent i=getIntent();
                            i.putExtra("position",position);
                            setResult(RESULT_OK,i);
                            finish();
                        } else {
                            // Shows errorMsg, and falls back to rstMsg only when errorMsg is an
                            // empty string.
                            if(!data.getErrorMsg().equals("")){
                                ToastUtil.showLongToast(data.getErrorMsg());
                            }else {
                                ToastUtil.showLongToast(data.getRstMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 查看已选项目
     */
   private void listServiceItemsBySID(){
       showProgressDialog("处理中",null,null);
       RequestEntity<String> myRequestEntity = new RequestEntity<>();
       String url =Contants.APIURL.GET_LISTSIGNSERVICEPRICE.getUrl();
       // The placeholder is spelled {SingId}, so the replace takes effect only if the URL constant
       // uses that exact spelling.
       url=url.replace("{SingId}",signApplyHistory.getSignId());
       OkHttpUtils.get()
               .url(url)
               .headers(myRequestEntity.getHeader())
               .build()
               .execute(new JsonCallBack<ResponseEntity<ArrayList<ServiceItems>>>() {
                   @Override
                   public void onError(Call call, Exception e, RequestCall raw) {
                       dismissProgressDialog();
                       ToastUtil.showLongToast("服务器繁忙，请稍后尝试。");
                   }

                   @Override
                   public void onResponse(ResponseEntity<ArrayList<ServiceItems>> data, RequestCall raw) {
                       dismissProgressDialog();
                       if(data.isOK()) {
                           // Each successful load builds a new adapter from the returned list and
                           // replaces the ListView's current adapter.
                           adapter=new DoctorSignServiceAdapter(FamilyDoctorSigningActivity.this, data.getRstData(),true);
                           lvSignservice.setAdapter(adapter);

                       } else {
                           // A failure shows errorMsg only, with no fallback to rstMsg as in
                           // cancelApply.
                           ToastUtil.showLongToast(data.getErrorMsg());
                       }
                   }
              });

   }

    /**
     * 查看签约协议
     */
   private void loadAgreementBySignId(){
       showProgressDialog("处理中",null,null);
       RequestEntity<String> myRequestEntity = new RequestEntity<>();
       // {id} in the template is replaced by the sign id.
       String url =Contants.APIURL.GET_LOADAGREEMENT_BYSINGID.getUrl().replace("{id}",signApplyHistory.getSignId());
       OkHttpUtils.get()
               .url(url)
               .headers(myRequestEntity.getHeader())
               .build()
               .execute(new JsonCallBack<ResponseEntity<HtmlDataBean>>() {
                   @Override
                   public void onError(Call call, Exception e, RequestCall raw) {
                       dismissProgressDialog();
                       ToastUtil.showLongToast("服务器繁忙，请稍后尝试。");
                   }

                   @Override
                   public void onResponse(ResponseEntity<HtmlDataBean> data, RequestCall raw) {
                       dismissProgressDialog();
                       if (data.isOK()) {
                           // A successful response with no data is reported as no agreement found;
                           // otherwise the agreement's HTML content opens in
                           // WebViewLoadHtmlStringActivity.
                           if(data.getRstData()!=null){
                               WebViewLoadHtmlStringActivity.start(FamilyDoctorSigningActivity.this, data.getRstData().getContent());

                           }else{
                               ToastUtil.showShortToast("没有查询到签约协议");
                           }

                       } else {
                           ToastUtil.showLongToast(data.getErrorMsg());
                       }
                   }
               });

   }
}
