/*
 * Confirms a login request carried by a scanned QR code, using the user's session token. The code
 * text arrives in the "extra_data" extra. parseIntent checks its fixed prefix and suffix, reads
 * field 5 of the '^'-separated text as the code's creation time in milliseconds, and
 * checkIsOutOfDate switches the screen between login mode and re-scan mode depending on whether
 * 180 s have passed. The login button either starts a new scan, whose result runs through
 * parseIntent again, or rechecks the time and posts the code to the server.
 */
package com.ralbedor.healthserviceresident.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cq.mandala.healthserviceresident.R;
import com.hacker.okhttputil.OkHttpUtils;
import com.hacker.okhttputil.request.RequestCall;
import com.ralbedor.healthserviceresident.comm.Contants;
import com.ralbedor.healthserviceresident.comm.UserSession;
import com.ralbedor.healthserviceresident.http.JsonCallBack;
import com.ralbedor.healthserviceresident.http.RequestEntity;
import com.ralbedor.healthserviceresident.http.ResponseEntity;
import com.ralbedor.healthserviceresident.utils.ToastUtil;
import com.ralbedor.healthserviceresident.vo.TVCommitLoginBean;

import java.util.Date;

import okhttp3.Call;

public class ScanQRCodeLoginActivity extends BaseCompatActivity {
    /**
     * Request code for the rescan started from processLogin, and the value onActivityResult
     * matches.
     */
    private static final int REQUEST_CODE_SCAN = 0;
    private String qrcode=null;
    /**
     * Creation time of the code, in milliseconds since the epoch, taken from field 5 and compared
     * with the current Date time.
     */
    private long startTime;
    @BindView(R.id.tv_login_msg)
    TextView tv_login_msg;
    @BindView(R.id.tv_cancel_login)
    TextView tv_cancel_login;
    @BindView(R.id.tv_login)
    TextView tv_login;

    public static void startActivity(Context context,String barcode) {
        Intent intent = new Intent(context, ScanQRCodeLoginActivity.class);
        intent.putExtra("extra_data", barcode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qrcode_login);
        ButterKnife.bind(this);
        //初始化
        parseIntent(this.getIntent());
    }

    private void parseIntent(Intent intent) {
        if (intent != null) {
            qrcode  = intent.getStringExtra("extra_data");
            // The code must be non-empty, start with $$Ttv^ and end with $$; otherwise a short
            // error toast is shown.
            if(!TextUtils.isEmpty(qrcode) && qrcode.startsWith("$$Ttv^") && qrcode.endsWith("$$")){
                // Splitting on '^' must give at least seven fields; with fewer, nothing is shown
                // and the screen keeps its layout defaults.
                String[] params=qrcode.split("\\^");
                if(params.length>=7){
                    String generatetime=params[5]; //生成二维码的时间
                    try {
                        startTime = Long.parseLong(generatetime);
                    } catch (NumberFormatException e) {
                        ToastUtil.showShortToast("二维码错误");
                        return;
                    }
                    // Runs only after field 5 parses as a long, so the screen state always
                    // reflects the time of a code that passed these checks.
                    checkIsOutOfDate();
                }
            }else{
                ToastUtil.showShortToast("二维码错误");
            }
        }
    }

    /**检查扫描二维码的时间距离这个二维码生成的时间有没有超过180s
     * 如果超过了。改变界面上控件的显示
     */
    private boolean checkIsOutOfDate() {
        long endTime = new Date().getTime();
        long duration = endTime - startTime;
        boolean isOverDate=false;
        // 3 * 60 * 1000 = 180,000 ms; a code created at 1,000,000 ms and scanned at 1,200,000 ms
        // is 200,000 ms old, so the screen switches to re-scan mode.
        if (duration > 3 * 60 * 1000) { // 超时
            tv_login_msg.setText(getString(R.string.scan_code_login_overdue_msg));
            isOverDate=true;
            tv_login_msg.setTextColor(getResources().getColor(R.color.color_red_e64240));
            tv_login.setText(getString(R.string.re_scanning));
            tv_cancel_login.setVisibility(View.INVISIBLE);
        }else{
            isOverDate=false;
            tv_login_msg.setText(getString(R.string.scan_code_login_normal_mag));
            tv_login_msg.setTextColor(getResources().getColor(R.color.black));
            tv_login.setText(getString(R.string.login));
            tv_cancel_login.setVisibility(View.VISIBLE);
        }
        return isOverDate;

    }

    @OnClick({R.id.tv_cancel_login, R.id.tv_close,R.id.tv_login})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel_login:
                closeActivity();
                break;
            case R.id.tv_close: // close activity
                closeActivity();
                break;
            case R.id.tv_login:
                processLogin();
                break;
            default:
                break;
        }
    }

    private void processLogin() {
        // The button's label doubles as the mode: when checkIsOutOfDate has set the re-scan label,
        // a new scan is started instead of a login.
        if(tv_login.getText().toString().equals(getString(R.string.re_scanning))){
            ScanActivity.startActivityForResult(this, REQUEST_CODE_SCAN);
        }else{//登录
            // The age is checked again at tap time, so a code that expired while the screen was
            // open switches to re-scan mode instead of being sent.
            boolean isOverDate=checkIsOutOfDate();
            if(!isOverDate){
              confirmTVLogin();
            }
        }
    }



    public void confirmTVLogin() {
        // Only the prefix is checked here; the request body carries the whole code and the current
        // session token.
        if(!TextUtils.isEmpty(qrcode) && qrcode.startsWith("$$Ttv^")){//包含的字符串是二维码
            showProgressDialog("处理中", null, null);
            TVCommitLoginBean tvCommitLoginBean= new TVCommitLoginBean();
            tvCommitLoginBean.setBarCode(qrcode);
            tvCommitLoginBean.setToken(UserSession.getInstance().getToken());

            RequestEntity<TVCommitLoginBean> requestEntity = new RequestEntity<>();
            requestEntity.setReqData(tvCommitLoginBean);

            OkHttpUtils.postString()
                    .url(Contants.APIURL.POST_TV_TVCOMMITLOGIN.getUrl())
                    .headers(requestEntity.getHeader())
                    .content(requestEntity.getBody())
                    .build()
                    .execute(new JsonCallBack<ResponseEntity<String>>() {
                        // On failure the dialog is dismissed and the error shown, so the screen stays
                        // for another try.
                        @Override
                        public void onError(Call call, Exception e, RequestCall requestCall) {
                            dismissProgressDialog();
                            ToastUtil.showLongToast("服务器繁忙，请稍后尝试。");
                        }

                        @Override
                        public void onResponse(ResponseEntity<String> data, RequestCall requestCall) {
                            // A confirmed login closes the screen; a refusal shows the server's message.
                            dismissProgressDialog();
                            if (!data.isOK()) {
                                ToastUtil.showLongToast(data.getErrorMsg());
                                return;
                            }
                            closeActivity();
                        }
                    });
        }
    }

    private void closeActivity() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled scan leaves the screen as it was.
        if (resultCode == RESULT_CANCELED) { // 取消扫描时不处理
        } else{
            switch (requestCode) {
                case REQUEST_CODE_SCAN:
                    if (intent != null) {
                        // The result intent is read with the same "extra_data" key, so a new code
                        // is validated and its time checked just like the one that opened the
                        // screen.
                        parseIntent(intent);
                    }
                    break;
                default:
                    break;
            }
        }
    }



}
