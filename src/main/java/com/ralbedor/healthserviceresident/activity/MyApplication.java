package com.ralbedor.healthserviceresident.activity;

import android.app.Application;
import android.content.pm.PackageManager;

import com.netease.nim.demo.DemoCache;
import com.netease.nimlib.sdk.NIMClient;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.ralbedor.healthserviceresident.http.RequestEntity;

/**
 * 应用入口：图片加载器与云信 SDK 初始化
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    /**
     * 预约类型："专家号"或"普通号"
     */
    public String appointmentType = "";

    public static MyApplication newInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DemoCache.setContext(this);
        try {
            RequestEntity.appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        NIMClient.init(this, null, null);
    }
}
