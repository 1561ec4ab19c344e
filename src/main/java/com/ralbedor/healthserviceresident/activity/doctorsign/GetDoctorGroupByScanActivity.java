/*
 * Scans a QR code with the camera, takes the decoded text as a doctor id, and asks the server for
 * the service groups that doctor belongs to. The camera runs from onStart to onStop, and the scan
 * view is released in onDestroy. A non-empty result hides the scan view and starts the request,
 * and either reply shows the view again. A single group opens the contact screen directly, while
 * several open DoctorGroupListWithSameDoctorActivity. In both cases this screen then finishes.
 */
package com.ralbedor.healthserviceresident.activity.doctorsign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.cq.mandala.healthserviceresident.R;
import com.google.zxing.view.QRCodeView;
import com.google.zxing.view.ZXingView;
import com.hacker.okhttputil.OkHttpUtils;
import com.hacker.okhttputil.request.RequestCall;
import com.ralbedor.healthserviceresident.activity.BaseCompatActivity;
import com.ralbedor.healthserviceresident.comm.Contants;
import com.ralbedor.healthserviceresident.http.JsonCallBack;
import com.ralbedor.healthserviceresident.http.RequestEntity;
import com.ralbedor.healthserviceresident.http.ResponseEntity;
import com.ralbedor.healthserviceresident.utils.ToastUtil;
import com.ralbedor.healthserviceresident.vo.yuanyousign.SignServiceGroup;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 通过扫码获取签约团队
 */
public class GetDoctorGroupByScanActivity extends BaseCompatActivity implements QRCodeView.Delegate {

    private static final String TAG = GetDoctorGroupByScanActivity.class.getSimpleName();
    public static final String EXTRA_DATA = "extra_data";
    private QRCodeView mQRCodeView;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, GetDoctorGroupByScanActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_doctor_group_by_scan);
        // The layout's ZXingView is kept as a QRCodeView, and it reports results through this
        // activity's Delegate methods.
        mQRCodeView = (ZXingView) findViewById(R.id.zxingview);
        mQRCodeView.setDelegate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mQRCodeView.startCamera();  // 打开后置摄像头开始预览，但是并未开始识别
        mQRCodeView.startSpotAndShowRect(); // 显示扫描框，并没开始扫描
    }

    @Override
    protected void onStop() {
        mQRCodeView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy();  // 销毁二维码扫描控件
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // A 200 ms vibration confirms a scan. It happens before the result is checked, so an empty
        // result also vibrates.
        vibrator.vibrate(200L);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(TAG, "result:" + result);
        vibrate();
        // An empty result leaves the scanner running as it is. Otherwise the view is hidden for
        // the length of the request.
        if(!TextUtils.isEmpty(result)){
            mQRCodeView.setVisibility(View.GONE);
            getDocGroupInfoWithDocId(this, result);
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.capture_imageview_back:
                finish();
                break;
        }
    }

    private void getDocGroupInfoWithDocId(final Context context, final String doc_id) {
        DialogMaker.showProgressDialog(context, "处理中", false);
        // The raw scanned text replaces "{docId}" in the endpoint template unchanged.
        String url = Contants.APIURL.GET_SIGNED_GETSERVICEGROUPBYMEMBERID.getUrl().replace("{docId}", doc_id);
        RequestEntity<String> entity = new RequestEntity<String>();
        OkHttpUtils.get().url(url).headers(entity.getHeader()).build().execute(
                new JsonCallBack<ResponseEntity<ArrayList<SignServiceGroup>>>() {
                    @Override
                    public void onError(Call call, Exception e, RequestCall requestCall) {
                        DialogMaker.dismissProgressDialog();
                        ToastUtil.showLongToast("网络异常，请稍后尝试");
                        mQRCodeView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResponse(final ResponseEntity<ArrayList<SignServiceGroup>> data, RequestCall requestCall) {
                        DialogMaker.dismissProgressDialog();
                        mQRCodeView.setVisibility(View.VISIBLE);
                        if (data.isOK()) {
                            List<SignServiceGroup> list_datas = data.getRstData();

                            // A null or empty list on success does nothing more, so the user stays
                            // on the scanner. For example, three groups go to the list screen,
                            // while one goes straight to the contact screen along with the scanned
                            // id.
                            if (list_datas != null
                                    && list_datas.size() != 0) {
                                if (list_datas.size() > 1) {
                                    DoctorGroupListWithSameDoctorActivity.startActivity(context, list_datas);
                                } else {
                                    FamilyDoctorSignContactActivity.startActivity(context, list_datas.get(0), doc_id);
                                }

                                // Closes the scanner, so Back from the next screen does not return
                                // to it.
                                finish();
                            }
                        } else {
                            // A failed status only shows the server message. The scanner was
                            // already made visible above, so the user can scan again.
                            ToastUtil.showLongToast(data.getErrorMsg());
                        }
                    }
                }
        );
    }
}
