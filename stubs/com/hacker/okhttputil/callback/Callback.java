// Stand-in for the okhttputil callback: parseNetworkResponse runs on the worker thread, the rest on the main thread.
package com.hacker.okhttputil.callback;

import com.hacker.okhttputil.request.RequestCall;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {
    public abstract T parseNetworkResponse(Response response, RequestCall requestCall) throws Exception;

    public abstract void onError(Call call, Exception e, RequestCall requestCall);

    public abstract void onResponse(T response, RequestCall requestCall);

    public void inProgress(float progress, long total, RequestCall requestCall) {
    }
}
