/*
 * Shows the signed-in user's name, gender and a QR code built from the user's pin. onCreate binds
 * the views, sizes both background layouts from the screen width, and only then encodes the QR
 * code, because the sizing step is what sets qrCodeHeight. The pin is turned into UTF-8 bytes,
 * Base64-encoded, and passed with the logo bitmap to QRCodeEncoder. With no session user, or an
 * empty pin, the screen shows no user data or no code.
 */
package com.ralbedor.healthserviceresident.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cq.mandala.healthserviceresident.R;
import com.google.zxing.encode.QRCodeEncoder;
import com.ralbedor.healthserviceresident.comm.UserSession;
import com.ralbedor.healthserviceresident.utils.AlgorithmData;
import com.ralbedor.healthserviceresident.utils.DensityUtil;
import com.ralbedor.healthserviceresident.vo.UserInfo;

import java.io.UnsupportedEncodingException;

/**
 * 身份证一码通
 */
public class IDCardOneCodeActivity extends BaseCompatActivity {
    @BindView(R.id.iv_QRcode)
    ImageView ivQRcode;
    @BindView(R.id.tv_qrcode_text)
    TextView tvQrcodeText;
    @BindView(R.id.tv_idcard_source)
    TextView tvIdcardSource;
    @BindView(R.id.tv_idcard_name)
    TextView tvIdcardName;
    @BindView(R.id.tv_idcard_sex)
    TextView tvIdcardSex;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_linearBG)
    LinearLayout llLinearBG;
    @BindView(R.id.ll_linearBG1)
    LinearLayout llLinearBG1;
    private int screenWidth;
    /**
     * QR code size in pixels; it stays 0 until setScreenWidthAndHeightAdaptation has run.
     */
    private int qrCodeHeight=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idcard_one_code);
        ButterKnife.bind(this);
        setToolBar(R.id.toolbar, true);
        toolbarTitle.setText(R.string.health_card);
        // Usable width is the screen width minus 40 density units, for example 1080 px at density
        // 3 gives 1080 - 120 = 960.
        screenWidth= (int) (DensityUtil.getScreenWidth(this)-(DensityUtil.getScreenDendity (this)*40));
        //设置自适应宽高
        setScreenWidthAndHeightAdaptation();

        final UserInfo userInfo = UserSession.getInstance().getUserInfo();
        if (userInfo != null) {
            tvIdcardName.setText(userInfo.getName());
            tvIdcardSex.setText(userInfo.getGender());
            String pin = userInfo.getPin();
            // A QR code is built only for a non-empty pin.
            if (!pin.equals("")) {
                final AlgorithmData algorithmData=new AlgorithmData();
                try {
                    // Base64.DEFAULT adds line breaks, including a trailing newline, so the
                    // encoded text ends with a newline.
                    String mi =Base64.encodeToString(pin.getBytes("UTF-8"),Base64.DEFAULT);

                    Bitmap bmpLogo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_login_logo);
                    Bitmap qrCodeBitmap = QRCodeEncoder.syncEncodeQRCode(mi, qrCodeHeight, bmpLogo);
                    ivQRcode.setImageBitmap(qrCodeBitmap);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //1、首先获取手机屏幕宽度
    //2、将背景高度设置为：宽:高= 650:360
    //3、获取linearlayout 设置它的高度 参数
    private void setScreenWidthAndHeightAdaptation() {
        LinearLayout.LayoutParams fundrawableParameters = (LinearLayout.LayoutParams) llLinearBG1.getLayoutParams();
        fundrawableParameters.width = screenWidth;
        // Height keeps the 650:360 ratio with integer division, for example 960 * 360 / 650 = 531.
        fundrawableParameters.height =screenWidth*360/650;
        llLinearBG1.setLayoutParams (fundrawableParameters);

        LinearLayout.LayoutParams linearParameters = (LinearLayout.LayoutParams) llLinearBG.getLayoutParams();
        linearParameters.width = screenWidth;
        linearParameters.height =screenWidth*360/650;
        llLinearBG.setLayoutParams (linearParameters);
        // The QR code takes a third of the background height, for example 531 / 3 = 177 px.
        qrCodeHeight=linearParameters.height/3;
    }
}
