/*
 * Base callback that turns an OkHttp response body into T with Gson. T is read at runtime from the
 * type argument that the concrete subclass passes to JsonCallBack.
 */
package com.ralbedor.healthserviceresident.http;

import com.google.gson.Gson;
import com.hacker.okhttputil.callback.Callback;
import com.hacker.okhttputil.request.RequestCall;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 把返回的 JSON 按子类声明的泛型参数解析
 */
public abstract class JsonCallBack<T> extends Callback<T> {

    @Override
    public T parseNetworkResponse(Response response, RequestCall requestCall) throws Exception {
        // This works only when the runtime class directly extends JsonCallBack with a concrete
        // argument, for example an anonymous new JsonCallBack<ResponseEntity<UserInfo>>() {}. A
        // raw or further-generic subclass breaks the cast or the lookup.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return new Gson().fromJson(response.body().string(), type);
    }
}
