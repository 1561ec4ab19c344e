// Stand-in for the okhttputil HTTP helper: builders over a shared okhttp3 client, callbacks on the main thread.
package com.hacker.okhttputil;

import android.os.Handler;
import android.os.Looper;

import com.hacker.okhttputil.builder.GetBuilder;
import com.hacker.okhttputil.builder.PostFormBuilder;
import com.hacker.okhttputil.builder.PostStringBuilder;

import okhttp3.OkHttpClient;

/**
 * getOkHttpClient returns one static client; runOnUiThread lazily creates a single main-looper
 * Handler and posts each runnable to it.
 */
public class OkHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static Handler mainHandler;

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public static OkHttpClient getOkHttpClient() {
        return CLIENT;
    }

    public static synchronized void runOnUiThread(Runnable r) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(r);
    }
}
