/*
 * Allows an action only when the network is available and user info is loaded. The network is
 * checked first, so when both are missing only the network message appears.
 */
package com.ralbedor.healthserviceresident.utils;

import com.ralbedor.healthserviceresident.activity.MyApplication;
import com.ralbedor.healthserviceresident.comm.UserSession;

/**
 * 用户信息与网络检查
 */
public class UserUtil {

    /**
     * 已取得用户信息且网络可用时返回 true，否则提示并返回 false
     */
    public static boolean isUserInfoAndNetWorkOK() {
        if (!NetUtils.isNetworkAvailable(MyApplication.newInstance())) {
            ToastUtil.showShortToast("网络不可用，请检查网络");
            return false;
        }
        if (UserSession.getInstance().getUserInfo() == null) {
            ToastUtil.showShortToast("正在获取用户信息，请稍后再试");
            return false;
        }
        return true;
    }
}
