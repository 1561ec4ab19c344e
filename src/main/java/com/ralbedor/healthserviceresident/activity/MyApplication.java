package com.ralbedor.healthserviceresident.activity;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.cq.mandala.healthserviceresident.R;
import com.google.gson.Gson;
import com.netease.nim.demo.DemoCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.ralbedor.healthserviceresident.http.RequestEntity;
import com.ralbedor.healthserviceresident.notification.MyNotificationManager;
import com.ralbedor.healthserviceresident.po.MyNotification;
import com.ralbedor.healthserviceresident.vo.NotificationMessage;

/**
 * 应用入口：图片加载器与云信 SDK 初始化，以及服务器经云信发来的系统通知
 */
public class MyApplication extends Application {
    private static final String CHANNEL_SYS = "sys_notification";
    private static MyApplication instance;

    /**
     * 预约类型："专家号"或"普通号"
     */
    public String appointmentType = "";

    /**
     * 系统通知（云信自定义通知，content 为 NotificationMessage 的 JSON）：发出状态栏通知 101，存入本地并广播未读数
     */
    final Observer<CustomNotification> customNotificationObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification notification) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= 26) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_SYS, getString(R.string.notification), NotificationManager.IMPORTANCE_DEFAULT));
            }
            PendingIntent open = PendingIntent.getActivity(MyApplication.this, 0, new Intent(MyApplication.this, NotificationActivity.class),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            manager.notify(101, new NotificationCompat.Builder(MyApplication.this, CHANNEL_SYS).setSmallIcon(R.mipmap.ic_login_logo)
                    .setContentTitle(getString(R.string.notification))
                    .setContentText(new Gson().fromJson(notification.getContent(), NotificationMessage.class).getText())
                    .setContentIntent(open).setAutoCancel(true).build());
            // 通知界面在前台时，它的观察者会在存入时撤下 101
            MyNotificationManager.getInstance().insert(new MyNotification(null, notification.getContent(), 0, notification.getTime(), false));
            MyNotificationManager.getInstance().publishSysUnreadEvent();
        }
    };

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
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, true);
    }
}
