/*
 * Shows a signing agreement's HTML in a WebView, collects a drawn signature, and submits the
 * sign-up application that carries both. The caller starts the screen through start(), which packs
 * the agreement bean and the partly filled application parameters into the intent. onCreate copies
 * the agreement content and its number into those parameters and renders the same content. Tapping
 * submit opens a signature popup whose image is added to the parameters and posted. A successful
 * post closes this screen and, through their static instance fields, the two earlier screens of
 * the flow.
 */
package com.ralbedor.healthserviceresident.activity.doctorsign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cq.mandala.healthserviceresident.R;
import com.hacker.okhttputil.OkHttpUtils;
import com.hacker.okhttputil.builder.PostStringBuilder;
import com.hacker.okhttputil.request.RequestCall;
import com.ralbedor.healthserviceresident.activity.BaseCompatActivity;
import com.ralbedor.healthserviceresident.comm.Contants;
import com.ralbedor.healthserviceresident.http.JsonCallBack;
import com.ralbedor.healthserviceresident.http.RequestEntity;
import com.ralbedor.healthserviceresident.http.ResponseEntity;
import com.ralbedor.healthserviceresident.utils.ToastUtil;
import com.ralbedor.healthserviceresident.vo.HtmlAndXybhBean;
import com.ralbedor.healthserviceresident.vo.yuanyousign.ApplySignForPersonParams;
import com.ralbedor.healthserviceresident.widget.popwindow.SignaturepadWindow;

import okhttp3.Call;

public class SignContractActivity extends BaseCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.btn_submit)
    TextView btn_submit;
    HtmlAndXybhBean htmlAndXybhBean;
    private ApplySignForPersonParams personParams;

    private static String TAG = SignContractActivity.class.getSimpleName();

    /**
     * The extra keys "data" and "data2" must match the keys read back in onCreate.
     * FLAG_ACTIVITY_SINGLE_TOP reuses an instance only when one is already on top of the task.
     */
    public static void start(Context context, HtmlAndXybhBean htmlAndXybhBean, ApplySignForPersonParams signForPersonParams) {
        Intent starter = new Intent(context, SignContractActivity.class);
        starter.putExtra("data", htmlAndXybhBean);
        starter.putExtra("data2", signForPersonParams);
        starter.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_contract);
        ButterKnife.bind(this);
        setToolBar(R.id.toolbar, true);
        toolbarTitle.setText("查看签约协议");

        Intent intent = getIntent();
        if (intent != null) {
            htmlAndXybhBean = (HtmlAndXybhBean) intent.getSerializableExtra("data");
            personParams = (ApplySignForPersonParams) intent.getSerializableExtra("data2");
            // Both extras are read without a null check, so callers must always pass both objects.
            // The QYXY and XYBH values are taken from the bean, so the submitted request carries
            // the same agreement that is displayed.
            personParams.setQYXY(htmlAndXybhBean.getHtmlContent());
            personParams.setXYBH(htmlAndXybhBean.getXybh());
        }
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowSignaturepadDialog();
            }
        });
        // initWebView must run before loadData so the settings and clients apply to the first
        // load.
        initWebView();
        loadData(htmlAndXybhBean.getHtmlContent());
    }

    public void loadData(String content) {
        // The base URL and history URL are both empty, and the string is rendered as UTF-8 HTML
        // rather than fetched from the network.
        webView.loadDataWithBaseURL("", content, "text/html", "utf-8", "");
    }

    private void initWebView() {
        WebSettings webViewSettings = webView.getSettings();
        webViewSettings.setJavaScriptEnabled(true);//设置js可用
        webViewSettings.setDefaultTextEncodingName("utf-8");
        webViewSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webViewSettings.setAllowFileAccess(true);
        webViewSettings.setLoadsImagesAutomatically(true);
        webViewSettings.setSupportZoom(true);
        // The chrome client only logs JavaScript dialogs; the view client decides which
        // navigations stay inside this WebView.
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setWebViewClient(new MyWebViewClient());
    }

    /**
     * The popup is shown at the bottom of the decor view. Submission happens only from its submit
     * callback, which hands back the signature as a Base64 string.
     */
    private void ShowSignaturepadDialog() {
        SignaturepadWindow popWindow = new SignaturepadWindow(SignContractActivity.this);
        popWindow.setOnButtonClickListener(new SignaturepadWindow.OnButtonClickListener() {
            @Override
            public void onSubmitButtonClick(String imageBase64) {
                // The window alpha is reset to 1 before dismissing, so the screen does not stay
                // dimmed once the popup closes.
                popWindow.backgroundAlpha(1f);
                // If the parameters are null, the signature is dropped and nothing is sent, but
                // the popup is still dismissed.
                if (personParams != null) {
                    personParams.setSignImg(imageBase64);
                    applySignForPerson(personParams);
                }
                popWindow.dismiss();
            }
        });
        popWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Each JavaScript alert, confirm and prompt message is logged, and then the default
     * WebChromeClient behaviour handles the dialog.
     */
    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            Log.i(TAG, "onJsAlert: " + message);
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            Log.i(TAG, "onJsConfirm: " + message);
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            Log.i(TAG, "onJsPrompt: " + message);
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    public class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean flag = false;
            if (url == null || "".equals(url) || url.indexOf("/") >= 0) {
                try {
                    view.loadUrl(url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                flag = true;
            }
            return flag;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.i(TAG, "onPageFinished: url=" + url);
        }

    }

    /**
     * Wraps the parameters in a RequestEntity, which supplies both the headers and the serialized
     * body for the POST.
     */
    private void applySignForPerson(ApplySignForPersonParams params) {
        showProgressDialog("处理中", null, null);
        RequestEntity<ApplySignForPersonParams> requestEntity = new RequestEntity<>();
        requestEntity.setReqData(params);
        PostStringBuilder builder = OkHttpUtils.postString().url(Contants.APIURL.POST_SIGNED_APPLYSIGNFORPERSON.getUrl());
        builder.headers(requestEntity.getHeader()).content(requestEntity.getBody()).build().execute(new JsonCallBack<ResponseEntity<String>>() {
            @Override
            public void onError(Call call, Exception e, RequestCall requestCall) {
                // The progress dialog opened above is dismissed on both the error and the response
                // path.
                dismissProgressDialog();
                ToastUtil.showLongToast("服务器繁忙，请稍后尝试。");
            }

            @Override
            public void onResponse(ResponseEntity<String> response, RequestCall requestCall) {
                dismissProgressDialog();
                if (response.isOK()) {
                    ToastUtil.showLongToast("签约已提交，正在等待医生审核。");
                    // These static fields are null when the screens have already been destroyed,
                    // hence the checks before finishing them.
                    if(null!=SignInformationActivity.instance){
                        SignInformationActivity.instance.finish();
                    }
                    if(null!=ConfirmSignInfoActivity.instance){
                        ConfirmSignInfoActivity.instance.finish();
                    }
                    SignContractActivity.this.finish();
                }  else {
                    ToastUtil.showToast(response.getErrorMsg(), Toast.LENGTH_SHORT);
                }
            }
        });
    }
}
