// Stand-in for the okhttputil call: runs its request over okhttp3, may be cancelled and run again.
package com.hacker.okhttputil.request;

import com.hacker.okhttputil.OkHttpUtils;
import com.hacker.okhttputil.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;
    private Call call;
    private long readTimeOut, connTimeOut, writeTimeOut;
    private boolean checkResponse = true;

    public RequestCall(Request request) {
        this.request = request;
    }

    public RequestCall readTimeOut(long ms) {
        readTimeOut = ms;
        return this;
    }

    public RequestCall connTimeOut(long ms) {
        connTimeOut = ms;
        return this;
    }

    public RequestCall writeTimeOut(long ms) {
        writeTimeOut = ms;
        return this;
    }

    /** The callers define no request check, so there is nothing to switch off. */
    public void setCheckRequest(boolean checkRequest) {
    }

    /** When set (the default), a reply whose HTTP status is not 2xx goes to onError. */
    public void setCheckResponse(boolean checkResponse) {
        this.checkResponse = checkResponse;
    }

    public <T> void execute(final Callback<T> callback) {
        OkHttpClient client = OkHttpUtils.getOkHttpClient();
        if (readTimeOut > 0 || connTimeOut > 0 || writeTimeOut > 0) {
            OkHttpClient.Builder b = client.newBuilder();
            if (readTimeOut > 0) b.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            if (connTimeOut > 0) b.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            if (writeTimeOut > 0) b.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
            client = b.build();
        }
        call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                sendError(c, e, callback);
            }

            @Override
            public void onResponse(final Call c, Response response) {
                try {
                    if (checkResponse && !response.isSuccessful()) {
                        sendError(c, new IOException("request failed, response code " + response.code()), callback);
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, RequestCall.this);
                    OkHttpUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, RequestCall.this);
                        }
                    });
                } catch (Exception e) {
                    sendError(c, e, callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void sendError(final Call c, final Exception e, final Callback<?> callback) {
        OkHttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onError(c, e, RequestCall.this);
            }
        });
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }
}
