/*
 * Static helpers that each fill the placeholders of one Contants.APIURL template with
 * String.replace, attach the headers of a new RequestEntity, and send the request asynchronously
 * through OkHttpUtils with a JsonCallBack. The two captcha methods only report transport errors
 * and leave the response unread. The other three methods show a progress dialog first, and both
 * callbacks close it. After that they either open a screen with the returned data
 * (FamilyDoctorSignContactActivity or WebViewActivity) or toast the server's error message. The
 * class holds no state, so the methods can be called in any order.
 */
package com.ralbedor.healthserviceresident.utils;

import android.content.Context;

import com.hacker.okhttputil.OkHttpUtils;
import com.hacker.okhttputil.builder.GetBuilder;
import com.hacker.okhttputil.builder.PostFormBuilder;
import com.hacker.okhttputil.request.RequestCall;
import com.ralbedor.healthserviceresident.activity.MyApplication;
import com.ralbedor.healthserviceresident.activity.WebViewActivity;
import com.ralbedor.healthserviceresident.activity.doctorsign.FamilyDoctorSignContactActivity;
import com.ralbedor.healthserviceresident.comm.Contants;
import com.ralbedor.healthserviceresident.http.JsonCallBack;
import com.ralbedor.healthserviceresident.http.RequestEntity;
import com.ralbedor.healthserviceresident.http.ResponseEntity;
import com.ralbedor.healthserviceresident.vo.SignInfo;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;

import okhttp3.Call;

/**
 * 网络请求工具类，提供一些常用的请求
 */
public class CommonRequestUtil {


    /**
     * 发送验证码请求 号码获取验证码
     * 从家人绑定请求验证码
     *
     * @param memberUserId 家庭成员id
     */
    public static void RequestCaptchaFromFamily(Long memberUserId) {
        RequestEntity<String> requestEntity = new RequestEntity<>();
        // The flag is set before getHeader() is called in the builder chain below, so whatever it
        // changes in the header set is already in place when the headers are read.
        requestEntity.setAuthen(false);
        String url = Contants.APIURL.GET_ACCOUNTS_SENDCODEFROMFAMILY.getUrl();
        // The Long is turned into text by string concatenation, so an id of 42 puts "42" in place
        // of "{uid}", and a null id would put the text "null" there.
        url = url.replace("{uid}", memberUserId + "");

        OkHttpUtils.get()
                .url(url)
                .headers(requestEntity.getHeader())
                .build()
                .execute(new JsonCallBack<ResponseEntity<String>>(){
                    @Override
                    public void onError(Call call, Exception e, RequestCall requestCall) {
                        // This is the only feedback this method gives: the request result is
                        // reported to the user only when the call itself fails.
                        ToastUtil.showLongToast("服务器繁忙，请稍后尝试。");
                    }

                    // The response body, including any non-OK status, is not read, so a
                    // server-side refusal produces no message.
                    @Override
                    public void onResponse(ResponseEntity<String> data, RequestCall requestCall) {
                    }

                });

    }

    /**
     * 发送验证码请求 号码获取验证码
     * 登录或注册
     *
     * @param tel_num 手机号码
     */
    public static void RequestCaptchaForLoginOrRegister(String tel_num) {
        // The empty check comes before the format check so that the user gets the more specific
        // message, and in both cases no request is sent.
        if(tel_num.equals("")){
            ToastUtil.showLongToast("手机号不能为空");
            return;
        }else if(!Validator.isMobile(tel_num)){
            ToastUtil.showLongToast("手机号码格式不正确");
            return;
        }

        RequestEntity<String> requestEntity = new RequestEntity<>();
        requestEntity.setAuthen(false);

        String url = Contants.APIURL.GET_USERSYS_SENDMOBILECODE.getUrl();
        // String.replace swaps every occurrence of "{mobile}" for the number that passed
        // Validator.isMobile above.
        url = url.replace("{mobile}", tel_num);

        OkHttpUtils.get()
                .url(url)
                .headers(requestEntity.getHeader())
                .build()
                .execute(new JsonCallBack<ResponseEntity<String>>(){

                    @Override
                    public void onError(Call call, Exception e, RequestCall requestCall) {
                        ToastUtil.showLongToast("服务器繁忙，请稍后尝试。");
                    }

                    @Override
                    public void onResponse(ResponseEntity<String> data, RequestCall requestCall) {
                    }
                });
    }

    /**
     * 根据从扫描得到的doc_id获取服务团信息，跳转到团队联系页面
     *
     * @param doc_id
     */
    public static void getDocGroupInfoWithDocId(final Context context, String doc_id) {
        // The dialog opens before the request starts, and each callback below dismisses it before
        // doing anything else, so it never stays on screen after the call finishes.
        DialogMaker.showProgressDialog(context, "处理中", false);
        String url = Contants.APIURL.POST_SIGNED_LISTDOCTORS_DOCID.getUrl();
        url = url.replace("{doc_id}", doc_id);

        RequestEntity<String> requestEntity = new RequestEntity<>();

        // This is a POST with no form parameters. The doc_id travels only inside the URL path.
        OkHttpUtils.post()
                .url(url)
                .headers(requestEntity.getHeader())
                .build()
                .execute(new JsonCallBack<ResponseEntity<SignInfo>>() {
                    @Override
                    public void onError(Call call, Exception e, RequestCall requestCall) {
                        DialogMaker.dismissProgressDialog();
                        ToastUtil.showLongToast("网络异常，请稍后尝试");
                    }

                    @Override
                    public void onResponse(ResponseEntity<SignInfo> data, RequestCall requestCall) {
                        DialogMaker.dismissProgressDialog();
                        // isOK() is the only switch between navigating and showing
                        // data.getErrorMsg(). No null check is made on getRstData() before it is
                        // handed to the activity.
                        if (data.isOK()) {
                            SignInfo signInfo = data.getRstData();
                            // context was captured as final so the asynchronous callback can still
                            // start the activity after this method has returned.
                            FamilyDoctorSignContactActivity.startActivity(context, signInfo);
                        } else {
                            ToastUtil.showLongToast(data.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * 根据groupId获取服务团信息，跳转到团队联系页面
     *
     * @param groupId
     */
    public static void getDocGroupInfoWithGroupId(final Context context, String groupId, final boolean isSigned) {
        DialogMaker.showProgressDialog(context, "处理中", false);
        String url = Contants.APIURL.GET_SIGNED_LISTDOCTORSANDGROUPINFOBYGROUPID.getUrl();
        // This method differs from getDocGroupInfoWithDocId in three ways: it uses a GET, it uses
        // a groupId template, and it passes isSigned through.
        url = url.replace("{groupId}", groupId);

        RequestEntity<String> requestEntity = new RequestEntity<>();

        OkHttpUtils.get()
                .url(url)
                .headers(requestEntity.getHeader())
                .build()
                .execute(new JsonCallBack<ResponseEntity<SignInfo>>() {
                    @Override
                    public void onError(Call call, Exception e, RequestCall requestCall) {
                        DialogMaker.dismissProgressDialog();
                        ToastUtil.showLongToast("网络异常，请稍后尝试");
                    }

                    @Override
                    public void onResponse(ResponseEntity<SignInfo> data, RequestCall requestCall) {
                        DialogMaker.dismissProgressDialog();
                        if (data.isOK()) {
                            SignInfo signInfo = data.getRstData();
                            // isSigned is not used by this method itself. It goes to the contact
                            // screen unchanged.
                            FamilyDoctorSignContactActivity.startActivity(context, signInfo,isSigned);
                        } else {
                            ToastUtil.showLongToast(data.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * 健康档案请求
     */
    public static void makeHealthDocmentRquest(final Context context) {
        // No connectivity check is made here, unlike makeHealthAssessmentRquest, so without a
        // network the failure arrives through onError.
        DialogMaker.showProgressDialog(context, "处理中", false);
        RequestEntity<String> requestEntity = new RequestEntity<>();
        OkHttpUtils.get()
                .url(Contants.APIURL.GET_HEALTH_DOCMENT.getUrl())
                .headers(requestEntity.getHeader())
                .build()
                .execute(new JsonCallBack<ResponseEntity<String>>() {
                    @Override
                    public void onError(Call call, Exception e, RequestCall requestCall) {
                        DialogMaker.dismissProgressDialog();
                        ToastUtil.showLongToast("网络异常，请稍后尝试");
                    }

                    @Override
                    public void onResponse(ResponseEntity<String> data, RequestCall requestCall) {
                        DialogMaker.dismissProgressDialog();
                        if (data.isOK()) {
                            // The result payload is itself a URL string, and it is opened in the
                            // web view.
                            String url = data.getRstData();
                            // The same label and URL fill the title and the two later argument
                            // pairs of WebViewActivity.start.
                            WebViewActivity.start(context, "健康档案", url,"健康档案",url,"健康档案");
                        } else {
                            ToastUtil.showLongToast(data.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * 疾病评估请求
     */
    public static void makeHealthAssessmentRquest(final Context context,final String standname,final String code) {
        // Without a network only a warning is shown, and nothing is sent.
        if (!NetworkUtil.isNetworkConnected(MyApplication.newInstance())) {
            ToastUtil.showLongToast("网络不可用，请检查网络");
            return;
        }
        DialogMaker.showProgressDialog(context, "处理中", false);
        RequestEntity<String> requestEntity = new RequestEntity<>();
        String url = Contants.APIURL.GET_ANALYSISRSTURL.getUrl();
        url = url.replace("{standname}", standname);
        // The replacements run in order. If standname contained the text "{code}", the second
        // replace would also rewrite that part of it.
        url =url.replace("{code}",code);
        OkHttpUtils.get()
                .url(url)
                .headers(requestEntity.getHeader())
                .build()
                .execute(new JsonCallBack<ResponseEntity<String>>() {
                    @Override
                    public void onError(Call call, Exception e, RequestCall requestCall) {
                        DialogMaker.dismissProgressDialog();
                        ToastUtil.showLongToast("网络异常，请稍后尝试");
                    }

                    @Override
                    public void onResponse(ResponseEntity<String> data, RequestCall requestCall) {
                        DialogMaker.dismissProgressDialog();
                        if (data.isOK()) {
                            String url = data.getRstData();
                            // standname serves as the page title and as every label argument, in
                            // the same way that the fixed health-document label is used above.
                            WebViewActivity.start(context, standname, url,standname,url,standname);
                        } else {
                            ToastUtil.showLongToast(data.getErrorMsg());
                        }
                    }
                });
    }
}
