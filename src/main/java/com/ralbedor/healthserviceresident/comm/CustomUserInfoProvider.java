/*
 * Adds a per-account default avatar resource lookup to nimlib's user-info provider interface.
 */
package com.ralbedor.healthserviceresident.comm;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

public interface CustomUserInfoProvider extends UserInfoProvider {

    /**
     * 提供默认头像
     */
    public int getDefaultIconResId(String account);
}
