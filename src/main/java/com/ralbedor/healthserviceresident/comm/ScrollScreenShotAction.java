/*
 * Draws the whole content of a ScrollView, including the part scrolled off screen, into a JPEG in
 * the activity's cache directory. It then sends that JPEG as a one-to-one NIM image message to the
 * account in imId. execute drives the flow: saveScreenShot builds the file, the send runs
 * asynchronously, and every outcome ends in a short toast. The view must already be laid out for
 * the image to have its real size.
 */
package com.ralbedor.healthserviceresident.comm;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.ScrollView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.ralbedor.healthserviceresident.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 把整个 ScrollView 截成图片，以图片消息发给指定的云信账号
 */
public class ScrollScreenShotAction {
    private final Activity activity;
    private final ScrollView scrollView;
    private final String imId;

    public ScrollScreenShotAction(Activity activity, ScrollView scrollView, String imId) {
        this.activity = activity;
        this.scrollView = scrollView;
        this.imId = imId;
    }

    /**
     * Any exception while capturing or writing the screenshot is caught here and shown with the
     * same toast as a failed send. The send result itself arrives later through the callback.
     */
    public void execute() {
        try {
            File file = saveScreenShot();
            IMMessage message = MessageBuilder.createImageMessage(imId, SessionTypeEnum.P2P, file);
            NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void param) {
                    ToastUtil.showShortToast("已发送给医生");
                }

                @Override
                public void onFailed(int code) {
                    ToastUtil.showShortToast("发送失败，请稍后重试");
                }

                @Override
                public void onException(Throwable exception) {
                    ToastUtil.showShortToast("发送失败，请稍后重试");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShortToast("发送失败，请稍后重试");
        }
    }

    private File saveScreenShot() throws Exception {
        int height = 0;
        // Summing the children's heights gives the full scrollable height rather than the visible
        // viewport height; a ScrollView holds a single child, so the sum is that child's height.
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        // Math.max covers a view that has not been laid out yet, because createBitmap throws on a
        // zero width or height; a 1x1 bitmap is made instead. RGB_565 has no alpha channel, which
        // JPEG cannot store anyway.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(scrollView.getWidth(), 1), Math.max(height, 1), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // White is filled first so that transparent parts of the content do not come out black in
        // the opaque bitmap.
        canvas.drawColor(Color.WHITE);
        // Only child 0 is drawn, at its own full size and regardless of the current scroll
        // position. With no child, getChildAt returns null and this throws, which execute reports
        // as a failure.
        scrollView.getChildAt(0).draw(canvas);
        // The millisecond timestamp keeps file names distinct between screenshots; this method
        // never deletes the file.
        File file = new File(activity.getCacheDir(), "screenshot_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
            bitmap.recycle();
        }
        return file;
    }
}
