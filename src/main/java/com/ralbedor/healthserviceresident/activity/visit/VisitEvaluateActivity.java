/*
 * Shows one follow-up visit and lets the resident rate it with three star bars and a text comment.
 * After binding views, parseIntent picks the data source. A visit id extra triggers a GET of that
 * visit; otherwise a serialized visit from the intent is used. Both paths end in
 * initViewAndParseIntent, which stores the visit and switches between a read-only view for rated
 * visits and an editable form. Submitting posts the three integer star values, the text and an
 * empty details string under the stored visit's id, and closes the screen on success.
 */
package com.ralbedor.healthserviceresident.activity.visit;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cq.mandala.healthserviceresident.R;
import com.hacker.okhttputil.OkHttpUtils;
import com.hacker.okhttputil.request.RequestCall;
import com.ralbedor.healthserviceresident.activity.BaseCompatActivity;
import com.ralbedor.healthserviceresident.comm.Contants;
import com.ralbedor.healthserviceresident.http.JsonCallBack;
import com.ralbedor.healthserviceresident.http.RequestEntity;
import com.ralbedor.healthserviceresident.http.ResponseEntity;
import com.ralbedor.healthserviceresident.utils.ToastUtil;
import com.ralbedor.healthserviceresident.vo.FollowUp;
import com.ralbedor.healthserviceresident.vo.VisitHistoryBean;
import com.ralbedor.healthserviceresident.widget.StarBar;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 随访评价
 */
public class VisitEvaluateActivity extends BaseCompatActivity implements View.OnTouchListener {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.rlty_visit_title)
    RelativeLayout rlty_visit_title;
    @BindView(R.id.tv_visit_title)
    TextView tv_visit_title;
    @BindView(R.id.tv_visit_time)
    TextView tv_visit_time;
    @BindView(R.id.et_evaluate_info)
    EditText et_evaluate_info;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    @BindView(R.id.starBar_quality)
    StarBar starBar_quality;//随访质量
    @BindView(R.id.starBar_manner)
    StarBar starBar_manner;//态度星级
    @BindView(R.id.starBar_efficiency)
    StarBar starBar_efficiency;//效率星级

    /**
     * Intent key for a visit id; when this extra is present it takes precedence over a serialized
     * visit object.
     */
    public static final String EXTRA_KEY_ID = "extra_key_id";

    /**
     * Set from the intent in parseIntent; null there selects the serialized-object path.
     */
    private String paramID = "";
    /**
     * Visit being shown; it stays null until initViewAndParseIntent receives a non-null visit, and
     * onClick reads its id.
     */
    private VisitHistoryBean visitHistoryBean = null;
    /**
     * Read from the intent, -1 when the extra is absent.
     */
    private long notificationId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_evaluate);
        ButterKnife.bind(this);
        setToolBar(R.id.toolbar, true);
        toolbarTitle.setText(R.string.visit_evaluate);

        parseIntent();
    }

    private void parseIntent() {
        paramID = getIntent().getStringExtra(EXTRA_KEY_ID);
        notificationId = getIntent().getLongExtra("extra_key_my_notification_id", -1);
        if (paramID == null) {
            // The cast yields null when this extra is absent too, and initViewAndParseIntent then
            // leaves the screen as laid out.
            VisitHistoryBean visitHistoryExtra = (VisitHistoryBean) getIntent().getSerializableExtra("VisitHistoryBean");
            initViewAndParseIntent(visitHistoryExtra);
        } else {
            getFollowupByID(paramID);
        }
    }

    private void initViewAndParseIntent(VisitHistoryBean visitHistoryBean) {
        // A null visit, whether from the intent or a response with no data, leaves the views at
        // their layout defaults and the stored visit unchanged.
        if (visitHistoryBean != null) {
            this.visitHistoryBean = visitHistoryBean;
            // Rated visits: the commit button is hidden and each star bar gets this activity as
            // its touch listener, whose onTouch consumes every event so the stars cannot be
            // changed.
            if (visitHistoryBean.isRated()) {//已评价
                rlty_visit_title.setVisibility(View.VISIBLE);
                btn_commit.setVisibility(View.GONE);
                starBar_quality.setOnTouchListener(this);
                starBar_manner.setOnTouchListener(this);
                starBar_efficiency.setOnTouchListener(this);

                if (visitHistoryBean.getRating() == null) {
                    starBar_quality.setStarMark(0);
                    starBar_manner.setStarMark(0);
                    starBar_efficiency.setStarMark(0);
                } else {
                    // Ratings are read by position: 0 quality, 1 manner, 2 efficiency, the same
                    // order onClick builds the list in; the list needs at least three entries.
                    starBar_quality.setStarMark(visitHistoryBean.getRating().get(0));
                    starBar_manner.setStarMark(visitHistoryBean.getRating().get(1));
                    starBar_efficiency.setStarMark(visitHistoryBean.getRating().get(2));
                }

                String title = "家庭医生 " + visitHistoryBean.getDocName() + "" + " 的随访";
                tv_visit_title.setText(title);
                tv_visit_time.setText(visitHistoryBean.getCreateDate());
                // A null rate content shows as empty text; disabling the field makes the stored
                // comment display-only.
                et_evaluate_info.setText(visitHistoryBean.getRateContent() == null ? "" : visitHistoryBean.getRateContent().toString());
                et_evaluate_info.setEnabled(false);
            } else {//待评价
                rlty_visit_title.setVisibility(View.GONE);
                btn_commit.setVisibility(View.VISIBLE);
                // Unrated visits: each bar is switched to integer marking before the user rates;
                // onClick casts the marks to int in any case.
                starBar_quality.setIntegerMark(true);
                starBar_manner.setIntegerMark(true);
                starBar_efficiency.setIntegerMark(true);
                String hintInfo = "家庭医生" + visitHistoryBean.getDocName() + "于" + visitHistoryBean.getCreateDate() + "对您进行了随访，请您对此随访信息进行确认。如果5天内您没有操作，系统默认确认随访。";
                et_evaluate_info.setHint(hintInfo);
                et_evaluate_info.setEnabled(true);
            }
        }
    }

    /**
     * One handler for the commit button, which is visible only in the unrated branch of
     * initViewAndParseIntent.
     */
    @OnClick({R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // The order quality, manner, efficiency matches the indexes the rated view reads
                // back; the int cast drops any fraction, e.g. a mark of 3.5 becomes 3.
                ArrayList<Integer> rate = new ArrayList<>();
                rate.add((int) (starBar_quality.getStarMark()));
                rate.add((int) (starBar_manner.getStarMark()));
                rate.add((int) (starBar_efficiency.getStarMark()));

                // Uses the id of the visit stored by initViewAndParseIntent; the details argument
                // is always an empty string.
                rateFollowUp(visitHistoryBean.getId(), rate, et_evaluate_info.getText().toString(), "");

                break;
        }
    }

    /**
     * Returning true consumes every touch, so star bars given this listener in the rated branch
     * ignore user input.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * 根据ID获取随访详情
     */
    private void getFollowupByID(String id) {
        // The dialog is dismissed in both callbacks, on a network error and on any parsed
        // response.
        showProgressDialog("加载中", null, null);
        RequestEntity<String> entity = new RequestEntity<String>();
        // The visit id replaces the {id} placeholder of the configured endpoint URL.
        String url = Contants.APIURL.GET_FOLLOWUP_GETFOLLOWUPBYID.getUrl().replace("{id}", id);
        OkHttpUtils.get().url(url).headers(entity.getHeader()).build().execute(new JsonCallBack<ResponseEntity<VisitHistoryBean>>() {

            @Override
            public void onError(Call call, Exception e, RequestCall requestCall) {
                dismissProgressDialog();
                ToastUtil.showLongToast("服务器繁忙，请稍后尝试。");
            }

            @Override
            public void onResponse(ResponseEntity<VisitHistoryBean> resp, RequestCall requestCall) {
                dismissProgressDialog();
                // Only a successful response reaches the view setup; otherwise the server's error
                // message is shown and the screen keeps its layout defaults.
                if (resp.isOK()) {
                    initViewAndParseIntent(resp.getRstData());
                } else {
                    ToastUtil.showLongToast(resp.getErrorMsg());
                }
            }
        });

    }

    /**
     * 随访评价
     */
    private void rateFollowUp(String followUpInfoId, ArrayList<Integer> rate, String content, String detials) {
        showProgressDialog("请稍候", null, null);
        // The payload carries the visit id, the three ratings, the comment and the details string.
        FollowUp followUp = new FollowUp();
        followUp.setId(followUpInfoId);
        followUp.setRate(rate);
        followUp.setContent(content);
        followUp.setDetials(detials);

        RequestEntity<FollowUp> entity = new RequestEntity<FollowUp>();
        // The authen flag and request data are set before getHeader and getBody are called, so
        // both are built from them.
        entity.setAuthen(true);
        entity.setReqData(followUp);
        OkHttpUtils.postString().url(Contants.APIURL.POST_FOLLOWUP_RATEFOLLOWUP.getUrl()).headers(entity.getHeader()).content(entity.getBody()).build().execute(new JsonCallBack<ResponseEntity<String>>() {
            @Override
            public void onError(Call call, Exception e, RequestCall requestCall) {
                dismissProgressDialog();
                ToastUtil.showLongToast("服务器繁忙，请稍后尝试。");
            }

            @Override
            public void onResponse(ResponseEntity<String> resp, RequestCall requestCall) {
                dismissProgressDialog();
                // Finishing returns to the caller; when that is the history list, its onResume
                // fetches the list again.
                if (resp.isOK()) {
                    ToastUtil.showLongToast("随访评价成功");
                    finish();
                } else {
                    ToastUtil.showLongToast(resp.getErrorMsg());
                }
            }
        });
    }
}
