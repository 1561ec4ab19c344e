/*
 * Builds the headers and JSON body for one request. The header map always carries the JSON content
 * type and, unless authen is turned off, the token stored in UserSession. reqData is serialized
 * with Gson.
 */
package com.ralbedor.healthserviceresident.http;

import com.google.gson.Gson;
import com.ralbedor.healthserviceresident.comm.Contants;
import com.ralbedor.healthserviceresident.comm.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求实体：请求头与 JSON 请求体
 */
public class RequestEntity<T> {
    /**
     * 当前应用版本号，MyApplication 启动时写入
     */
    public static String appVersion = "";

    /**
     * Defaults to true, so a request sends the token unless setAuthen(false) is called.
     */
    private boolean authen = true;
    private T reqData;

    public void setAuthen(boolean authen) {
        this.authen = authen;
    }

    public void setReqData(T reqData) {
        this.reqData = reqData;
    }

    public Map<String, String> getHeader() {
        Map<String, String> header = new HashMap<>();
        header.put(Contants.CONTENT_TYPE, "application/json");
        String token = UserSession.getInstance().getToken();
        // No token header is added while no token is stored, even when authen is true.
        if (authen && token != null) {
            header.put(Contants.BEAR_HEADER, token);
        }
        return header;
    }

    public String getBody() {
        // A null payload produces an empty body string rather than the JSON literal null.
        return reqData == null ? "" : new Gson().toJson(reqData);
    }
}
