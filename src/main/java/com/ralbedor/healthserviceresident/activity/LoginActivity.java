/*
 * Login screen that signs in with a phone number and an SMS code, with an optional user name.
 * initData fills the fields from the intent, or from TinyDB if the intent has no mobile. The
 * get-code button checks the number, starts a countdown and asks for a code. Login goes through
 * LoginManager, which reports back to callback; on success the name, mobile and token are saved to
 * TinyDB and the main screen opens. A soft-keyboard listener hides the bottom bar or moves the
 * content up while the keyboard is open.
 */
package com.ralbedor.healthserviceresident.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.utils.CommonRequestUtil;
import com.ralbedor.healthserviceresident.utils.LoginManager;
import com.ralbedor.healthserviceresident.utils.TinyDB;
import com.ralbedor.healthserviceresident.utils.ToastUtil;
import com.ralbedor.healthserviceresident.utils.Validator;
import com.ralbedor.healthserviceresident.utils.VersionManager;
import com.ralbedor.healthserviceresident.widget.ClearEditText;
import com.ralbedor.healthserviceresident.widget.MyCountTimer;
import com.ralbedor.healthserviceresident.widget.SoftKeyBoardListener;
import com.netease.nim.demo.main.activity.MainActivity;

import java.util.Date;

/**
 * 登录页面
 */
public class LoginActivity extends BaseCompatActivity implements View.OnClickListener, LoginManager.LoginCallback {
    private static final String TAG = LoginActivity.class.getSimpleName();

    /**
     * Request code for the register screen, matched again in onActivityResult.
     */
    public static final int CALL_REGISTER_ACTIVITY = 101;

    @BindView(R.id.et_login_name)
    ClearEditText et_login_name;

    @BindView(R.id.et_verification_code)
    ClearEditText et_login_code;

    @BindView(R.id.et_login_phone)
    ClearEditText et_login_phone;

    @BindView(R.id.btn_getcode)
    TextView btn_getcode;

    @BindView(R.id.layout_bottom)
    RelativeLayout layoutBottom;

    @BindView(R.id.layout_content)
    LinearLayout layoutContent;

    /**
     * Height of the bottom bar, measured after layout and used to decide how the screen reacts to
     * the keyboard.
     */
    private int bottomHeight;
    /**
     * Set on every keyboard show or hide, so the delayed restore can tell whether the keyboard
     * came back in the meantime.
     */
    private boolean isNeedHideImm = false;    //软键盘是否处于隐藏状态

    private String userName = null;
    private String mobile = null;
    private String captcha = null;
    private boolean isExitApplication = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        initData();

        // Measures how long the version check takes on the UI thread and logs the time in
        // milliseconds.
        Date curDate = new Date(System.currentTimeMillis());
        VersionManager.getInstance().checkNewVersionWithoutShow(this, true);
        Date endDate = new Date(System.currentTimeMillis());
        long diff = endDate.getTime() - curDate.getTime();
        Log.e("checkNewVersion", diff + "");

        // getHeight is 0 before layout, so the height is read in a posted runnable that runs after
        // the first layout pass.
        layoutBottom.post(new Runnable() {
            @Override
            public void run() {
                bottomHeight = layoutBottom.getHeight();
            }
        });

        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(LoginActivity.this);
        SoftKeyBoardListener.setListener(LoginActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                isNeedHideImm = false;
                // If the bar is taller than the keyboard it is hidden; otherwise the content is
                // moved up instead.
                if (bottomHeight > height) {
                    layoutBottom.setVisibility(View.GONE);
                } else {
                    // In this branch the keyboard height is at least the bar height, so the margin
                    // is zero or negative, for example 300 - 700 = -400 moves the content up by
                    // 400 px.
                    int needMarginTop = bottomHeight - height;
                    ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) layoutContent.getLayoutParams();
                    margin.topMargin = needMarginTop;
                    layoutContent.setLayoutParams(margin);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                isNeedHideImm = true;
                // The layout is restored after 200 ms and only if no keyBoardShow has cleared the
                // flag in between, which avoids flicker when the keyboard is quickly reopened.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isNeedHideImm) {
                            if (layoutBottom.getVisibility() != View.VISIBLE) {
                                layoutBottom.setVisibility(View.VISIBLE);
                            }
                            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) layoutContent.getLayoutParams();
                            if (margin.topMargin != 0){
                                margin.topMargin = 0;
                                layoutContent.setLayoutParams(margin);
                            }
                        }
                    }
                }, 200);
            }
        });
    }

    /**
     * The intent's values win; TinyDB is read for both fields only when the intent carries no
     * mobile.
     */
    private void initData() {
        userName = getIntent().getStringExtra("userName");
        mobile = getIntent().getStringExtra("mobile");
        if (TextUtils.isEmpty(mobile)) {
            TinyDB tinyDB = new TinyDB(LoginActivity.this);
            userName = tinyDB.getString("userName");
            mobile = tinyDB.getString("mobile");
        }
        if (!TextUtils.isEmpty(userName)) {
            et_login_name.setText(userName);
        }
        if (!TextUtils.isEmpty(mobile)) {
            // A leading "86" is removed so that the field shows the number without it.
            if (mobile.startsWith("86")) {
                mobile = mobile.substring(2);
            }
            et_login_phone.setText(mobile);
        }
    }

    /**
     * The three buttons share this handler, and all fields are re-read first so that each action
     * uses what is currently typed.
     */
    @OnClick({R.id.btn_login, R.id.btn_fast_register, R.id.btn_getcode})
    @Override
    public void onClick(View v) {
        userName = et_login_name.getText().toString().trim();
        mobile = et_login_phone.getText().toString().trim();
        captcha = et_login_code.getText().toString().trim();
        switch (v.getId()) {
            case R.id.btn_login:
                processLogin();
                break;
            case R.id.btn_fast_register:
                redirectToRegisterActivity();
                break;
            case R.id.btn_getcode:
                //获取验证码
                if (!Validator.isMobile(mobile)) {
                    ToastUtil.showShortToast("请正确填写手机号");
                    return;
                }
                // The countdown starts on the button before the request is sent.
                final MyCountTimer timeCount = new MyCountTimer(btn_getcode, -1, -1);
                timeCount.start();
                CommonRequestUtil.RequestCaptchaForLoginOrRegister(mobile);
                break;
        }
    }

    /***
     * 手机号及验证码验证
     */
    private void processLogin() {
        // Validation order is phone number first, then code; the user name is not checked and may
        // be empty.
        if (!Validator.isMobile(mobile)) {
            ToastUtil.showShortToast("请正确填写手机号");
        } else if (TextUtils.isEmpty(captcha)) {
            ToastUtil.showShortToast("请正确填写验证码");
        } else {
            showProgressDialog("登录中", null, null);
            LoginManager.getInstance().login(userName, mobile, captcha, this);
        }
    }

    /**
     * Receives the LoginManager result; code 0 means success, and every other code shows either
     * the message in data or a generic failure text.
     */
    @Override
    public void callback(int code, Object data) {
        dismissProgressDialog();
        if (code == 0) {
            TinyDB tinyDB = new TinyDB(LoginActivity.this);
            tinyDB.putString("userName", userName);
            tinyDB.putString("mobile", mobile);
            // On success data is taken to be the token String; any other type makes this cast
            // throw.
            tinyDB.putString("userSysToken", (String) data);
            redirectToMainActivity();
        } else {
            if (data instanceof String) {
                ToastUtil.showShortToast((String) data);
            } else {
                ToastUtil.showShortToast("登录失败");
            }
        }
    }

    //跳转注册页面并获取返回结果（注册成功后对相应控件进行赋值）
    private void redirectToRegisterActivity() {
        Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
        startActivityForResult(intent, CALL_REGISTER_ACTIVITY);
    }

    /**
     * The login screen is finished so that back from the main screen does not return here.
     */
    private void redirectToMainActivity() {
        MainActivity.start(LoginActivity.this, null);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CALL_REGISTER_ACTIVITY:
                    // The register screen returns the new name and mobile, which are shown the
                    // same way as in initData.
                    userName = data.getStringExtra("userName");
                    mobile = data.getStringExtra("mobile");
                    if (!TextUtils.isEmpty(userName)) {
                        et_login_name.setText(userName);
                    }
                    if (!TextUtils.isEmpty(mobile)) {
                        if (mobile.startsWith("86")) {
                            mobile = mobile.substring(2);
                        }
                        et_login_phone.setText(mobile);
                    }
                    break;
            }
        }
    }

    /**
     * finish is called after the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
    }
}
