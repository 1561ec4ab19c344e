/*
 * Runs captcha login and user-info loading over HTTP and stores the results in UserSession. login
 * posts name, mobile and captcha, saves the returned token, then calls loadUserInfo. loadUserInfo
 * fetches the user record, stores it, requests an IM login with the record's ImID and ImToken, and
 * reports through notifyUserInfo. Each load result goes to the one-off callback passed to
 * loadUserInfo and also to every listener registered with makeUserInfo, so a login notifies
 * registered listeners too. Listeners stay in the shared list until removeUserInfoCallback is
 * called.
 */
package com.ralbedor.healthserviceresident.utils;

import com.hacker.okhttputil.OkHttpUtils;
import com.netease.nim.demo.DemoCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.hacker.okhttputil.request.RequestCall;
import com.ralbedor.healthserviceresident.comm.Contants;
import com.ralbedor.healthserviceresident.comm.UserSession;
import com.ralbedor.healthserviceresident.http.JsonCallBack;
import com.ralbedor.healthserviceresident.http.RequestEntity;
import com.ralbedor.healthserviceresident.http.ResponseEntity;
import com.ralbedor.healthserviceresident.vo.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 验证码登录与用户信息加载，结果保存在 UserSession
 */
public class LoginManager {
    private static final LoginManager instance = new LoginManager();
    /**
     * Listeners registered by makeUserInfo; each one receives every later load result, including
     * loads started by login.
     */
    private final List<UserInfoCallback> userInfoCallbacks = new ArrayList<>();

    public interface LoginCallback {
        /**
         * code 为 0 时 data 是 userSysToken，否则 data 是提示信息
         */
        void callback(int code, Object data);
    }

    /**
     * On success code is 0, info is non-null and errMsg is empty; on any failure code is -1 and
     * info is null.
     */
    public interface UserInfoCallback {
        void resUserInfo(int code, UserInfo data, String errMsg);
    }

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return instance;
    }

    /**
     * 用手机号和短信验证码登录：取得令牌后再加载用户信息
     */
    public void login(String userName, String mobile, String captcha, final LoginCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("Name", userName);
        params.put("Mobile", mobile);
        params.put("Code", captcha);
        RequestEntity<Map<String, String>> requestEntity = new RequestEntity<>();
        // The request is marked unauthenticated; the token is only stored in UserSession after
        // this call succeeds.
        requestEntity.setAuthen(false);
        requestEntity.setReqData(params);
        OkHttpUtils.postString()
                .url(Contants.APIURL.POST_USERSYS_LOGINFORCODE.getUrl())
                .headers(requestEntity.getHeader())
                .content(requestEntity.getBody())
                .build()
                .execute(new JsonCallBack<ResponseEntity<String>>() {
                    @Override
                    public void onError(Call call, Exception e, RequestCall requestCall) {
                        // Transport failures report a fixed busy message rather than the exception
                        // text.
                        callback.callback(-1, "服务器繁忙，请稍后尝试。");
                    }

                    @Override
                    public void onResponse(ResponseEntity<String> data, RequestCall requestCall) {
                        if (!data.isOK()) {
                            callback.callback(-1, data.getErrorMsg());
                            return;
                        }
                        // The token is stored before loadUserInfo runs, so the info request is
                        // built while the session already holds it.
                        final String userSysToken = data.getRstData();
                        UserSession.getInstance().setToken(userSysToken);
                        loadUserInfo(new UserInfoCallback() {
                            @Override
                            public void resUserInfo(int code, UserInfo info, String errMsg) {
                                // The login result is reported only after user info loads. Success
                                // passes the token and failure passes the info error message, so a
                                // valid token followed by a failed info load still reports -1,
                                // even though the token stays in UserSession.
                                callback.callback(code, code == 0 ? userSysToken : errMsg);
                            }
                        });
                    }
                });
    }

    /**
     * 加载用户信息；callback 登记后会收到之后每次加载的结果，直到 removeUserInfoCallback
     */
    public void makeUserInfo(UserInfoCallback callback) {
        // The contains check keeps a listener from being registered twice, which would deliver
        // each result to it twice.
        if (!userInfoCallbacks.contains(callback)) {
            userInfoCallbacks.add(callback);
        }
        // null means there is no one-off callback, so the result reaches only the registered
        // listeners.
        loadUserInfo(null);
    }

    public void removeUserInfoCallback(UserInfoCallback callback) {
        userInfoCallbacks.remove(callback);
    }

    private void loadUserInfo(final UserInfoCallback once) {
        RequestEntity<String> requestEntity = new RequestEntity<>();
        OkHttpUtils.get()
                .url(Contants.APIURL.GET_USER_INFO.getUrl())
                .headers(requestEntity.getHeader())
                .build()
                .execute(new JsonCallBack<ResponseEntity<UserInfo>>() {
                    @Override
                    public void onError(Call call, Exception e, RequestCall requestCall) {
                        notifyUserInfo(once, -1, null, "服务器繁忙，请稍后尝试。");
                    }

                    @Override
                    public void onResponse(ResponseEntity<UserInfo> data, RequestCall requestCall) {
                        // A success flag with an empty payload is treated as a failure.
                        if (data.isOK() && data.getRstData() != null) {
                            UserSession.getInstance().setUserInfo(data.getRstData());
                            // The account is cached and the IM login requested before anyone is
                            // notified, so callbacks run with the session and IM account already
                            // set.
                            DemoCache.setAccount(data.getRstData().getImID());
                            NIMClient.getService(AuthService.class).login(new LoginInfo(data.getRstData().getImID(), data.getRstData().getImToken()));
                            notifyUserInfo(once, 0, data.getRstData(), "");
                        } else {
                            notifyUserInfo(once, -1, null, data.getErrorMsg());
                        }
                    }
                });
    }

    private void notifyUserInfo(UserInfoCallback once, int code, UserInfo info, String errMsg) {
        if (once != null) {
            once.resUserInfo(code, info, errMsg);
        }
        // The one-off callback is notified first. The loop iterates a copy so a listener can call
        // removeUserInfoCallback or makeUserInfo from inside its callback without a
        // ConcurrentModificationException.
        for (UserInfoCallback callback : new ArrayList<>(userInfoCallbacks)) {
            callback.resUserInfo(code, info, errMsg);
        }
    }
}
