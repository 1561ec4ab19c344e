/*
 * Eagerly created, process-wide holder for the logged-in user's info and token; RequestEntity
 * reads the token from here when it builds headers. Both fields start as null and keep whatever
 * value was set last.
 */
package com.ralbedor.healthserviceresident.comm;

import com.ralbedor.healthserviceresident.vo.UserInfo;

/**
 * 当前登录用户的信息与令牌
 */
public class UserSession {
    private static final UserSession instance = new UserSession();

    private UserInfo userInfo;
    private String token;

    private UserSession() {
    }

    public static UserSession getInstance() {
        return instance;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
