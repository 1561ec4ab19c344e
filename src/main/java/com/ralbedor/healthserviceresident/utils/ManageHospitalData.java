/*
 * Looks up one hospital's record by putting hospitalKey into the {name} placeholder of the
 * load-by-name URL and posting the request. The lookup starts in setManageHospitalDataInterface,
 * so each call of that method sends a new request. The callback receives the HospitalBean on
 * success. It receives null on a transport error, a failed response, or coordinates of 0,0.
 */
package com.ralbedor.healthserviceresident.utils;

import android.content.Context;

import com.hacker.okhttputil.OkHttpUtils;
import com.hacker.okhttputil.request.RequestCall;
import com.ralbedor.healthserviceresident.comm.Contants;
import com.ralbedor.healthserviceresident.http.JsonCallBack;
import com.ralbedor.healthserviceresident.http.RequestEntity;
import com.ralbedor.healthserviceresident.http.ResponseEntity;
import com.ralbedor.healthserviceresident.vo.appointment.HospitalBean;

import okhttp3.Call;

/**
 * 按医院名称（或编码）查询医院经纬度；设置回调后即开始查询，查不到时回调 null
 */
public class ManageHospitalData {
    /**
     * String.replace inserts this value as-is at every "{name}" in the URL.
     */
    private final String hospitalKey;

    public interface ManageHospitalDataInterface {
        void getHospitalData(HospitalBean hospitalBean);
    }

    public ManageHospitalData(Context context, String hospitalKey) {
        this.hospitalKey = hospitalKey;
    }

    public void setManageHospitalDataInterface(final ManageHospitalDataInterface callback) {
        RequestEntity<String> requestEntity = new RequestEntity<>();
        String url = Contants.APIURL.POST_HOSPITALREGISTERV1_2_LOADHOSPITALBYNAME.getUrl().replace("{name}", hospitalKey);
        OkHttpUtils.postString()
                .url(url)
                .headers(requestEntity.getHeader())
                .content(requestEntity.getBody())
                .build()
                .execute(new JsonCallBack<ResponseEntity<HospitalBean>>() {
                    @Override
                    public void onError(Call call, Exception e, RequestCall requestCall) {
                        callback.getHospitalData(null);
                    }

                    @Override
                    public void onResponse(ResponseEntity<HospitalBean> data, RequestCall requestCall) {
                        HospitalBean bean = data.isOK() ? data.getRstData() : null;
                        // Latitude and longitude both equal to 0 are treated as no location, so
                        // callers get null instead of a point at 0,0; a bean with only one zero
                        // coordinate is passed through.
                        if (bean != null && bean.getLatitude() == 0 && bean.getLongitude() == 0) {
                            bean = null;
                        }
                        callback.getHospitalData(bean);
                    }
                });
    }
}
