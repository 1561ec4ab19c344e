/*
 * Checks a server for a newer app version and, when one is found, prompts the user, downloads the
 * APK to external storage and hands it to the system installer. checkNewVersion fetches version
 * info and compares it with RequestEntity.appVersion. An optional update goes to showNoticeDialog,
 * which leads to showDownloadDialog once the user accepts; a forced update goes straight to
 * showDownloadDialog. showDownloadDialog builds the progress dialog and then starts downloadAPK2,
 * whose callbacks move the progress bar, close the dialog and call installApk. One shared instance
 * holds the current dialog, progress bar and download call, so these must be set before the
 * download callbacks read them.
 */
package com.ralbedor.healthserviceresident.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.cq.mandala.healthserviceresident.R;
import com.hacker.okhttputil.OkHttpUtils;
import com.hacker.okhttputil.callback.Callback;
import com.hacker.okhttputil.callback.FileCallBack;
import com.hacker.okhttputil.request.RequestCall;
import com.ralbedor.healthserviceresident.comm.Contants;
import com.ralbedor.healthserviceresident.http.JsonCallBack;
import com.ralbedor.healthserviceresident.http.RequestEntity;
import com.ralbedor.healthserviceresident.http.ResponseEntity;
import com.ralbedor.healthserviceresident.vo.VersionInfo;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 版本更新工具
 */
public class VersionManager {
    /**
     * Created eagerly when the class loads, so every getInstance caller shares the same dialog,
     * progress bar, download call and showUpdate flag.
     */
    private static VersionManager                 instance       = new VersionManager();
    /**
     * These three are set by showDownloadDialog and read by the download callbacks; a second
     * download replaces them, so callbacks from an earlier download would act on the newer dialog
     * and bar.
     */
    private        AlertDialog                    downloadDialog = null;
    private        ProgressBar                    progressBar    = null;
    private        RequestCall                    downloadCall   = null;
    /**
     * Set true only in showNoticeDialog and never reset, so it records whether an optional-update
     * prompt has appeared during the life of this instance; a forced update that goes straight to
     * the download dialog leaves it false.
     */
    private        boolean                        showUpdate     = false;

    /**
     * When true, checkNewVersion skips the network and uses a hard-coded VersionInfo with version
     * 1.0.1, not forced, to drive the same dialog logic.
     */
    private boolean isTestMode = false;

    private VersionManager(){}

    public static VersionManager getInstance(){
        return instance;
    }

    /**
     * 检查是否有新版本
     * @param context         上下文
     * @param isSilence       是否静默
     *                        如果已经显示过一次更新框，则此次不再检查
     */
    public void checkNewVersionWithoutShow(Context context, boolean isSilence){
        // Once a notice dialog has appeared, later calls return at once instead of checking and
        // prompting again.
        if(!showUpdate){
            checkNewVersion(context, isSilence);
        }
    }

    /**
     * 检查是否有新版本
     * @param context    上下文
     * @param isSilence  是否静默
     */
    public void checkNewVersion(final Context context, final boolean isSilence){
        // Checked before any dialog is shown, so an offline silent check leaves nothing on screen.
        if(!NetUtils.isNetworkAvailable(context)){
            if(!isSilence){
                ToastUtil.showLongToast("网络不可用，请检查网络设置。");
            }
            return;
        }

        RequestEntity<String> requestEntity = new RequestEntity<>();
        // The entity is built only for its headers, with setAuthen(false) applied before getHeader
        // is read below.
        requestEntity.setAuthen(false);

        if(!isSilence){
            // Only non-silent checks show a progress dialog; both network callbacks call
            // dismissProgressDialog whatever the mode.
            DialogMaker.showProgressDialog(context, "检查中");
        }

        // Test branch mirrors the decision logic of the network branch but returns before any
        // request is made.
        if (isTestMode) {

            VersionInfo data = new VersionInfo();
            data.setSilence(isSilence);
            data.setForce(false);
            data.setVersionNumber("1.0.1");
            data.setUrl("http://p.gdown.baidu.com/4c488d3230a1f85c27d4df3e6db90385fdd468aa05e79bed618864544f8a375bc90efc85d32b61ffb5cdecc72a084f31d8e111cc3a770213eea6c81845c7d7669bbb90f7a5c31f956f35d963b1cd8f49ecf7b589e9b8938c60d9aebfbc2af7ba5790510da6426c845a0ac782f8e3dadd13809f8c37646b6bd0d5f7151578742be259003e621dda60dee7687b79e184be973ee7cc0611584447bed7b472010887fd5ceb2cce51d2823ce5e0b0bf85555c4a0799e8dddec9fe2fdc83b8cd80a6a9b8420f96f1a4d67c");

            //版本号比较
            if (SystemUtils.compareVersion(data.getVersionNumber(), RequestEntity.appVersion) > 0) {
                // Forced updates skip the notice dialog and start the download at once, but only
                // when external storage is available.
                if (data.isForce()) {
                    //检测SD卡是否存在
                    if(SystemUtils.hasExternalStorageState()){
                        showDownloadDialog(context, data);
                    }else{
                        ToastUtil.showLongToast("SD卡不可用，请插入SD卡。");
                    }
                } else {
                    showNoticeDialog(context, data);
                }
            } else {
                if (!isSilence) {
                    ToastUtil.showLongToast("已是最新版本");
                }
            }
            return;
        }

        // Fetches the latest version info; onResponse receives it parsed as
        // ResponseEntity<VersionInfo>.
        OkHttpUtils.get().url(Contants.APIURL.GET_LASTEST_VERSION_FNFO.getUrl()).headers(requestEntity.getHeader()).build()
                .execute(new JsonCallBack<ResponseEntity<VersionInfo>>() {
                    @Override
                    public void onError(Call call, Exception e, RequestCall requestCall) {
                        // The progress dialog is closed on both outcomes before any toast or
                        // further dialog appears.
                        DialogMaker.dismissProgressDialog();
                        if(!isSilence){
                            ToastUtil.showLongToast("网络错误，请稍后重试。");
                        }
                    }

                    @Override
                    public void onResponse(ResponseEntity<VersionInfo> data, RequestCall requestCall) {
                        DialogMaker.dismissProgressDialog();
                        // A non-OK envelope shows the server's own error message, and only for
                        // non-silent checks.
                        if(data.isOK()){
                            // Both URL and version number must be non-empty: the URL feeds the
                            // download and getAPKName, the version feeds compareVersion.
                            final VersionInfo versionInfo = data.getRstData();
                            //更新文件下载路径和版本号为空
                            if(versionInfo == null || TextUtils.isEmpty(versionInfo.getUrl())
                                    || TextUtils.isEmpty(versionInfo.getVersionNumber())){
                                if(!isSilence){
                                    ToastUtil.showLongToast("服务器异常，请稍后重试。");
                                }
                            }else{
                                versionInfo.setSilence(isSilence);
                                //版本号比较
                                if(SystemUtils.compareVersion(versionInfo.getVersionNumber(), RequestEntity.appVersion) > 0){
                                    //是否强制升级
                                    if(versionInfo.isForce()){
                                        //检测SD卡是否存在
                                        if(SystemUtils.hasExternalStorageState()){
                                            showDownloadDialog(context, versionInfo);
                                        }else{
                                            ToastUtil.showLongToast("SD卡不可用，请插入SD卡。");
                                        }
                                    }else{
                                        showNoticeDialog(context, versionInfo);
                                    }
                                }else{
                                    if(!isSilence){
                                        ToastUtil.showLongToast("已是最新版本");
                                    }
                                }
                            }
                        }else{
                            if(!isSilence){
                                ToastUtil.showLongToast(data.getErrorMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 弹出通知对话框
     * @param context      上下文
     * @param versionInfo  版本信息
     */
    private void showNoticeDialog(final Context context, final VersionInfo versionInfo){
        // Optional-update prompt: accepting opens the download dialog if storage is present,
        // declining just closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("软件更新");
        builder.setMessage("检测到新版本，是否立即更新？");
        builder.setPositiveButton("更新", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Closes the notice before the download dialog opens so the two never stack.
                dialog.dismiss();
                //检测SD卡是否存在
                if(SystemUtils.hasExternalStorageState()){
                    showDownloadDialog(context, versionInfo);
                }else{
                    ToastUtil.showLongToast("SD卡不可用，请插入SD卡。");
                }
            }
        });
        builder.setNegativeButton("稍后更新", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        Dialog noticeDialog = builder.create();
        // Outside touches do not close it, but unlike the download dialog it keeps the default
        // cancelable behaviour for the back key.
        noticeDialog.setCanceledOnTouchOutside(false);
        noticeDialog.show();
        // Set after show, so checkNewVersionWithoutShow stops checking even if the user chooses to
        // update later.
        showUpdate = true;
    }

    /**
     * 弹出下载对话框
     * @param context      上下文
     * @param versionInfo  版本信息
     */
    private void showDownloadDialog(final Context context, VersionInfo versionInfo){
        // Builds the progress dialog, stores it and its bar in the shared fields and only then
        // starts the download, because the download callbacks dereference those fields.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("正在更新");
        final LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_softupdate_progress, null);
        // Kept in a field because the download callback, not this method, drives the bar.
        progressBar = (ProgressBar) v.findViewById(R.id.update_progress);
        builder.setView(v);
        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //强制升级则不能取消
                if(!versionInfo.isForce()){
                    dialog.dismiss();
                    if(downloadCall != null){
                        // When the cancelled call reaches onError, call.isCanceled() is true there
                        // and no error toast appears.
                        downloadCall.cancel();
                    }
                }
            }
        });
        downloadDialog = builder.create();
        downloadDialog.setCanceledOnTouchOutside(false);
        // Back key and outside touch are both blocked, so only the cancel button or the end of the
        // download closes it.
        downloadDialog.setCancelable(false);
        downloadDialog.show();
        // A dialog button always closes the dialog, so a forced update shows no cancel button.
        downloadDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(versionInfo.isForce() ? View.GONE : View.VISIBLE);
        // Starts the download through the library's file callback; downloadAPK is the variant that
        // writes the stream itself.
        downloadAPK2(context, versionInfo);
    }

    /**
     * 下载APK文件
     * @param context      上下文
     * @param versionInfo  版本信息
     */
    private void downloadAPK(final Context context, final VersionInfo versionInfo){
        // Same request setup as downloadAPK2, but parseNetworkResponse copies the body to the file
        // itself in 1024-byte chunks.
        RequestEntity<String> requestEntity = new RequestEntity<>();
        requestEntity.setAuthen(false);

        downloadCall = OkHttpUtils.get().url(versionInfo.getUrl()).headers(requestEntity.getHeader()).build();
        // 10 * 60 * 1000 is 600000, ten minutes if read as milliseconds, leaving room for a large
        // APK; connect and write limits are 15000 and 25000.
        downloadCall.readTimeOut(10 * 60 * 1000);
        downloadCall.connTimeOut(15 * 1000);
        downloadCall.writeTimeOut(25 * 1000);
        downloadCall.setCheckRequest(false);
        downloadCall.setCheckResponse(false);
        downloadCall.execute(new Callback<File>() {
            @Override
            public void inProgress(float progress, long total, RequestCall requestCall) {
                // Scales the progress fraction to a percent for the bar, e.g. 0.437 becomes 43
                // because the int cast truncates.
                progressBar.setProgress((int) (100 * progress));
            }

            @Override
            public File parseNetworkResponse(Response response, RequestCall requestCall)
                    throws Exception {
                FileOutputStream fos = null;
                try {
                    // Target folder is the external storage root, then the package name, then
                    // download, created on first use.
                    String dirString = Environment.getExternalStorageDirectory().getPath()
                            + File.separator + context.getPackageName() + File.separator + "download";
                    File dir = new File(dirString);
                    if(!dir.exists()){
                        dir.mkdirs();
                    }
                    // An existing file with the same name is overwritten, since FileOutputStream
                    // truncates it on opening.
                    File apkFile = new File(dir, getAPKName(versionInfo));
                    fos = new FileOutputStream(apkFile);
                    InputStream is = response.body().byteStream();
                    byte[] buf = new byte[1024];
                    int count;
                    // read returns -1 at end of stream, and each pass writes only the count
                    // actually read.
                    while ((count = is.read(buf)) != -1){
                        fos.write(buf, 0, count);
                    }
                    return apkFile;
                } catch (IOException e) {
                    e.printStackTrace();
                    // A null result is turned into the download-failed toast by onResponse.
                    return null;
                }finally {
                    try {
                        if(fos != null){
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        return null;
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, RequestCall requestCall) {
                downloadDialog.dismiss();
                // After a user cancel, isCanceled() is true and no toast is shown; any other
                // failure shows the network toast.
                if(!call.isCanceled()){
                    ToastUtil.showLongToast("网络异常，请稍后重试。");
                }
            }

            @Override
            public void onResponse(File response, RequestCall requestCall) {
                downloadDialog.dismiss();
                if(response == null){
                    ToastUtil.showLongToast("下载失败，请稍后重试。");
                }else{
                    installApk(context, response);
                }
            }
        });
    }

    /**
     * FileCallBack is given the target directory and file name and hands the saved File to
     * onResponse; progress, error and install handling match downloadAPK.
     */
    private void downloadAPK2(final Context context, final VersionInfo versionInfo){
        // Same folder as downloadAPK: storage root, package name, then download.
        String dirString = Environment.getExternalStorageDirectory().getPath()
                + File.separator + context.getPackageName() + File.separator + "download";
        String fileName = getAPKName(versionInfo);

        RequestEntity<String> requestEntity = new RequestEntity<>();
        requestEntity.setAuthen(false);

        downloadCall = OkHttpUtils.get().url(versionInfo.getUrl()).headers(requestEntity.getHeader()).build();
        downloadCall.readTimeOut(10 * 60 * 1000);
        downloadCall.connTimeOut(15 * 1000);
        downloadCall.writeTimeOut(25 * 1000);
        downloadCall.setCheckRequest(false);
        downloadCall.setCheckResponse(false);
        downloadCall.execute(new FileCallBack(dirString, fileName) {
            @Override
            public void inProgress(float progress, long total, RequestCall requestCall) {
                progressBar.setProgress((int) (100 * progress));
            }

            @Override
            public void onError(Call call, Exception e, RequestCall requestCall) {
                downloadDialog.dismiss();
                if(!call.isCanceled()){
                    ToastUtil.showLongToast("网络异常，请稍后重试。");
                }
            }

            @Override
            public void onResponse(File response, RequestCall requestCall) {
                downloadDialog.dismiss();
                if(response == null){
                    ToastUtil.showLongToast("下载失败，请稍后重试。");
                }else{
                    installApk(context, response);
                }
            }
        });
    }

    /**
     * 根据下载文件的地址，截取出APK文件名。如果无法截取出APK文件名，则用当前时间戳代替。
     * @param data  版本信息
     * @return      文件名
     */
    private String getAPKName(VersionInfo data){
        // Takes the text after the last slash: a URL ending in app-release.apk gives
        // app-release.apk, one ending in app gives app.apk, and one ending in a slash gives just
        // .apk.
        String fileName = null;
        String url = data.getUrl();
        if(!TextUtils.isEmpty(url)){
            int index = url.lastIndexOf("/");
            if(index >=0 ){
                fileName = url.substring(index + 1);
                //文件名过长时只保留最后50位
                if(fileName.length() > 50){
                    // Keeps the tail so any extension survives: a 60-character name loses its
                    // first 10 characters.
                    fileName = fileName.substring(fileName.length()-50, fileName.length());
                }
                //文件后缀需要为APK
                if(!fileName.toLowerCase().endsWith(".apk")){
                    fileName = fileName + ".apk";
                }
            }
        }
        //当截取文件失败时，用当前时间戳代替APK名称
        if(fileName == null){
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            fileName = sdf.format(new Date()) + ".apk";
        }
        return fileName;
    }

    /**
     * 安装应用程序
     * @param context  上下文
     * @param apkfile  APK文件
     */
    private void installApk(Context context, File apkfile) {
        // A null or missing file is ignored without any message.
        if(apkfile != null && apkfile.exists()){
            Intent i = new Intent(Intent.ACTION_VIEW);
            // The package-archive MIME type on a file URI asks the system to open the APK for
            // installation.
            i.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
            // The given context starts the activity directly; no NEW_TASK flag is added.
            context.startActivity(i);
        }
    }
    /**
     * 供外部读取是否弹出过一次更新提示
     * @return 是否有新版本提示对话框被弹出过
     */
    public boolean isShowUpdate(){
        // Lets callers see whether a notice dialog has appeared; forced updates that went straight
        // to download do not set it.
        return showUpdate;
    }
}
