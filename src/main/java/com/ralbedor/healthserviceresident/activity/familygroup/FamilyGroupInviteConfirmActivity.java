/*
 * Shows an invitation message built from intent extras and sends the user's answer to the server.
 * onCreate binds the toolbar, finds the message view and two buttons, then parses the intent.
 * Accept first opens a DialogWindow notice, and only its submit button posts the agree request;
 * refuse posts at once. Both requests send f_id as the fi_id query parameter. On success each
 * removes the notification whose id came with the intent and closes the activity.
 */
package com.ralbedor.healthserviceresident.activity.familygroup;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cq.mandala.healthserviceresident.R;
import com.hacker.okhttputil.OkHttpUtils;
import com.hacker.okhttputil.request.RequestCall;
import com.ralbedor.healthserviceresident.activity.BaseCompatActivity;
import com.ralbedor.healthserviceresident.comm.Contants;
import com.ralbedor.healthserviceresident.http.JsonCallBack;
import com.ralbedor.healthserviceresident.http.RequestEntity;
import com.ralbedor.healthserviceresident.http.ResponseEntity;
import com.ralbedor.healthserviceresident.notification.MyNotificationManager;
import com.ralbedor.healthserviceresident.utils.ToastUtil;
import com.ralbedor.healthserviceresident.vo.FamilyMembers;
import com.ralbedor.healthserviceresident.vo.RegisterBackData;
import com.ralbedor.healthserviceresident.widget.popwindow.DialogWindow;

import okhttp3.Call;

/**
 * Lets an invited user accept or refuse joining a family group. The intent carries the f_id and
 * f_name strings, the inviting user as either a serialized "member" or the u_name string, plus an
 * optional notification id.
 */
public class FamilyGroupInviteConfirmActivity extends BaseCompatActivity implements View.OnClickListener {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    private TextView tv_message_warn;                // 提示信息
    private Button btn_accept,btn_refuse;                  // 同意按钮、拒绝按钮
    private String f_id,u_name,f_name;
    private FamilyMembers.MemberIDsBean memberIDsBean = null;            // 成员信息
    /**
     * -1 means no notification; every deleteByKey call is guarded by notificationId >= 0.
     */
    private long notificationId = -1;                // 通知id

    /**
     * Keys read by parseIntent; the member and notification id extras use literal keys instead.
     */
    public static String F_ID = "f_id";
    public static String U_NAME = "u_name";
    public static String F_Name = "f_name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_family_group_invite_confirm);
        ButterKnife.bind(this);

        setToolBar(R.id.toolbar, true);
        toolbarTitle.setText(R.string.invite_family_group_confirm);

        // initView must run first, because parseIntent writes the message into tv_message_warn.
        initView();
        parseIntent();
    }

    private void initView() {
        tv_message_warn = (TextView) findViewById(R.id.tv_message_warn);
        btn_accept = (Button) findViewById(R.id.btn_accept);
        btn_refuse = (Button) findViewById(R.id.btn_refuse);

        btn_accept.setOnClickListener(this);
        btn_refuse.setOnClickListener(this);
    }

    private void parseIntent() {

        Intent intent = getIntent();
        if (null != intent) {

            // Null when the extra is absent, in which case the u_name string is used instead.
            memberIDsBean = (FamilyMembers.MemberIDsBean) intent.getSerializableExtra("member");

            notificationId = getIntent().getLongExtra("extra_key_my_notification_id", -1);

            f_id = intent.getStringExtra(F_ID);
            u_name = intent.getStringExtra(U_NAME);
            f_name = intent.getStringExtra(F_Name);

            // The member object wins over u_name. If neither is present the layout's own text
            // stays. A missing f_name is concatenated as "null".
            if (null != memberIDsBean) {
                String str = "用户 " + memberIDsBean.getU_NAME() + " 邀请你加入家庭组 " + f_name + " 中，家庭组成员之间，可以相互查看健康档案、健康数据，是否接受邀请？";
                tv_message_warn.setText(str);
            }else if (null != u_name) {
                String str = "用户 " + u_name + " 邀请你加入家庭组 " + f_name + " 中，家庭组成员之间，可以相互查看健康档案、健康数据，是否接受邀请？";
                tv_message_warn.setText(str);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_accept:       // 同意
                String message = "尊敬的居民：  \n\n" +
                        "您正在邀请他人加入或者被邀请加入家庭组。\n" +
                        "加入家庭组后，您和您的家庭组成员可以互相查看对方在重庆市区公立医疗机构的就诊记录（门诊病历、住院病历、检查检验结果等）";

                // The title must stay "邀请成员", since the submit listener compares it before sending
                // the agree request.
                showTipPopWindow("邀请成员", message, "");
                break;
            case R.id.btn_refuse:       // 拒绝
                processRefuseInvitation();
                break;
            default:
                break;
        }
    }

    /**
     * 提示框
     */
    private void showTipPopWindow(final String title, String content, String otherParam) {
        final DialogWindow popWindow = new DialogWindow(this);

        popWindow.setTitle(title);
        popWindow.setTextTip(content);
        popWindow.setSubmitButtonText("接受");
        // 取消按钮
        popWindow.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                // Resets the background alpha to 1.0 as the dialog closes.
                popWindow.backgroundAlpha(1.0f);

                // Cancelling the notice removes the notification and closes the screen without
                // telling the server anything.
                if (notificationId >= 0) {
                    MyNotificationManager.getInstance()
                            .deleteByKey(notificationId);
                }
                finish();
            }
        });
        // 确定按钮
        popWindow.setSubmitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                popWindow.backgroundAlpha(1.0f);

                // Other titles only dismiss the dialog.
                if (title.equals("邀请成员")) {
                    processAgreeInvitations();
                }
            }
        });
        popWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
    private void processAgreeInvitations(){
        // Dismissed in both the error and response callbacks.
        showProgressDialog("处理中", null, null);
        // Only its headers are used for the request.
        RequestEntity<String> requestEntity = new RequestEntity<String>();
        //构建请求地址
        String url = Contants.APIURL.POST_FAMILY_AGREEINVITATIONS.getUrl() + "?fi_id="+f_id;
        // 构建请求并发送、对返回结果进行处理
        OkHttpUtils.postString().url(url).headers(requestEntity.getHeader()).content("").build().execute(new JsonCallBack<ResponseEntity<RegisterBackData>>() {
            @Override
            public void onError(Call call, Exception e, RequestCall requestCall) {
                dismissProgressDialog();
                // On failure the activity stays open so the user can try again.
                ToastUtil.showToast("服务器繁忙，请稍后尝试。", Toast.LENGTH_SHORT);

            }

            @Override
            public void onResponse(ResponseEntity<RegisterBackData> backEntity, RequestCall requestCall) {
                dismissProgressDialog();
                // A rejected request shows the server's error text and keeps the activity open.
                if (backEntity.isOK()) {
                    ToastUtil.showToast("加入成功", Toast.LENGTH_SHORT);
                    if (notificationId >= 0) {
                        MyNotificationManager.getInstance().deleteByKey(notificationId);
                    }
                    finish();
                } else {
                    ToastUtil.showLongToast(backEntity.getErrorMsg());
                }
            }
        });
    }

    /**
     * 拒绝
     */
    private void processRefuseInvitation() {

        // Same flow as processAgreeInvitations, with only the endpoint and success toast changed.
        showProgressDialog("处理中", null, null);
        RequestEntity<String> requestEntity = new RequestEntity<String>();
        //构建请求地址
        String url = Contants.APIURL.POST_FAMILY_REFUSEINVITATION.getUrl() + "?fi_id="+f_id;
        // 构建请求并发送、对返回结果进行处理
        OkHttpUtils.postString().url(url).headers(requestEntity.getHeader()).content("").build().execute(new JsonCallBack<ResponseEntity<RegisterBackData>>() {
            @Override
            public void onError(Call call, Exception e, RequestCall requestCall) {
                dismissProgressDialog();
                ToastUtil.showToast("服务器繁忙，请稍后尝试。", Toast.LENGTH_SHORT);

            }

            @Override
            public void onResponse(ResponseEntity<RegisterBackData> backEntity, RequestCall requestCall) {
                dismissProgressDialog();
                if (backEntity.isOK()) {
                    ToastUtil.showToast("拒绝成功", Toast.LENGTH_SHORT);
                    if (notificationId >= 0) {
                        MyNotificationManager.getInstance().deleteByKey(notificationId);
                    }
                    // Finishing after success leaves the notification already removed when one was
                    // passed in.
                    finish();
                } else {
                    ToastUtil.showLongToast(backEntity.getErrorMsg());
                }
            }
        });
    }
}
