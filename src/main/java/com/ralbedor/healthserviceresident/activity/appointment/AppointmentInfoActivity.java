/*
 * Confirmation screen for booking one schedule slot. The CreateAppiontmentParams from the intent
 * is the one object that travels through it. onCreate shows its fixed fields, loadSubPeriods posts
 * it to fetch the slot's sub-periods, the sub-period dialog writes SubPeriod and ZLF into it, and
 * createAppointment adds the selected card's name and number. The server's reply adds the
 * appointment number before params is passed to OrderSuccessActivity. Cards come from
 * TmCardManager for the params' hospital code and are re-read whenever EditTreatmentCardActivity
 * returns RESULT_OK.
 */
package com.ralbedor.healthserviceresident.activity.appointment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.cq.mandala.healthserviceresident.R;
import com.hacker.okhttputil.OkHttpUtils;
import com.hacker.okhttputil.request.RequestCall;
import com.ralbedor.healthserviceresident.activity.BaseCompatActivity;
import com.ralbedor.healthserviceresident.comm.Contants;
import com.ralbedor.healthserviceresident.http.JsonCallBack;
import com.ralbedor.healthserviceresident.http.RequestEntity;
import com.ralbedor.healthserviceresident.http.ResponseEntity;
import com.ralbedor.healthserviceresident.po.tmcard.TmCard;
import com.ralbedor.healthserviceresident.utils.TmCardManager;
import com.ralbedor.healthserviceresident.utils.ToastUtil;
import com.ralbedor.healthserviceresident.vo.appointment.CreateAppiontmentParams;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Confirms a booking of the chosen slot: shows it, lets the user pick one of its sub-periods and
 * the patient's treatment card of this hospital (added or edited on EditTreatmentCardActivity),
 * books it and opens OrderSuccessActivity with the appointment number the server gives.
 */
public class AppointmentInfoActivity extends BaseCompatActivity implements View.OnClickListener {
    /**
     * Request code for both adding and editing a card; only results with this code reload the
     * cards.
     */
    private static final int REQUEST_CODE_CARD = 1;

    /**
     * One sub-period of the slot, as LOADSCHEDULESUBPERIOD returns it.
     */
    static class SubPeriodBean {
        /**
         * SubPeriod is copied into params and shown, ClinicFee becomes params' ZLF, and LeftCount
         * appears only in the dialog label.
         */
        String SubPeriod;
        String ClinicFee;
        int LeftCount;
    }

    /**
     * Read once in onCreate, then changed in place by the sub-period dialog and by
     * createAppointment.
     */
    private CreateAppiontmentParams params;
    private final List<SubPeriodBean> subPeriods = new ArrayList<>();
    private TextView tvSubPeriod;
    private final List<TmCard> cards = new ArrayList<>();
    /**
     * Null when no card exists; submit and edit both refuse to go on without one.
     */
    private TmCard selectedCard;
    private TextView tvCard;

    public static void startActivity(Context context, CreateAppiontmentParams params) {
        Intent intent = new Intent(context, AppointmentInfoActivity.class);
        intent.putExtra("data", params);
        // With SINGLE_TOP, starting this screen while it is already on top reuses that instance.
        // onNewIntent is not overridden here, so the screen keeps the params it read first.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_info);
        setToolBar(R.id.toolbar, true);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.appointment_info);
        // The extra must be present, because params is used on the next line and by every request.
        params = (CreateAppiontmentParams) getIntent().getSerializableExtra("data");
        ((TextView) findViewById(R.id.tv_hospital)).setText(params.getHospitalCode());
        ((TextView) findViewById(R.id.tv_department)).setText(params.getDepartName() + "  " + params.getDoctorName());
        ((TextView) findViewById(R.id.tv_date)).setText(params.getDate_Week_Noon());
        ((TextView) findViewById(R.id.tv_fee)).setText(params.getGHF());
        tvSubPeriod = (TextView) findViewById(R.id.tv_sub_period);
        tvSubPeriod.setOnClickListener(this);
        tvCard = (TextView) findViewById(R.id.tv_card);
        tvCard.setOnClickListener(this);
        findViewById(R.id.tv_add_card).setOnClickListener(this);
        findViewById(R.id.tv_edit_card).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        // This must come after tvCard is looked up, since loadCards ends in selectCard, which
        // writes to tvCard.
        loadCards();
        loadSubPeriods();
    }

    private void loadSubPeriods() {
        showProgressDialog("加载中", null, null);
        RequestEntity<CreateAppiontmentParams> requestEntity = new RequestEntity<>();
        // The whole params object is the request body, so the server receives whatever fields it
        // holds at this point.
        requestEntity.setReqData(params);
        OkHttpUtils.postString().url(Contants.APIURL.POST_HOSPITALREGISTERV1_2_LOADSCHEDULESUBPERIOD.getUrl())
                .headers(requestEntity.getHeader())
                .content(requestEntity.getBody())
                .build()
                .execute(new JsonCallBack<ResponseEntity<List<SubPeriodBean>>>() {
                    @Override
                    public void onError(Call call, Exception e, RequestCall requestCall) {
                        dismissProgressDialog();
                        ToastUtil.showLongToast("服务器繁忙，请稍后尝试。");
                    }

                    @Override
                    public void onResponse(ResponseEntity<List<SubPeriodBean>> response, RequestCall requestCall) {
                        dismissProgressDialog();
                        if (response.isOK()) {
                            // The list is replaced only on an OK reply. After an error it stays
                            // empty, and chooseSubPeriod then shows a toast instead of a dialog.
                            subPeriods.clear();
                            if (response.getRstData() != null) {
                                subPeriods.addAll(response.getRstData());
                            }
                        } else {
                            ToastUtil.showLongToast(response.getErrorMsg());
                        }
                    }
                });
    }

    private void chooseSubPeriod() {
        if (subPeriods.isEmpty()) {
            ToastUtil.showShortToast("暂无可预约的时段");
            return;
        }
        String[] labels = new String[subPeriods.size()];
        for (int i = 0; i < labels.length; i++) {
            // Each label is the sub-period, two spaces, a fixed word and the remaining count. For
            // example, SubPeriod "08:00-08:30" with LeftCount 5 gives "08:00-08:30  剩余5".
            labels[i] = subPeriods.get(i).SubPeriod + "  剩余" + subPeriods.get(i).LeftCount;
        }
        new AlertDialog.Builder(this)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row's index, and the labels were built in subPeriods
                        // order, so it picks the matching bean.
                        params.setSubPeriod(subPeriods.get(which).SubPeriod);
                        // The chosen sub-period's clinic fee is stored as ZLF and goes out with
                        // the booking request.
                        params.setZLF(subPeriods.get(which).ClinicFee);
                        tvSubPeriod.setText(params.getSubPeriod());
                    }
                })
                .show();
    }

    /**
     * Keeps the selected card if it is still there, else takes the default card, else the first.
     */
    private void loadCards() {
        cards.clear();
        // A null from the manager is treated as no cards.
        List<TmCard> saved = TmCardManager.getInstance().getTmCards(params.getHospitalCode());
        if (saved != null) {
            cards.addAll(saved);
        }
        // This is the fallback when no card matches below, and it is null when there are no cards
        // at all.
        TmCard choice = cards.isEmpty() ? null : cards.get(0);
        for (TmCard card : cards) {
            // With a previous selection, only its TreatmentId is matched, not the object itself.
            // If that card is gone, the first card is taken, not the default. With no previous
            // selection, the default card wins.
            if (selectedCard != null ? card.getTreatmentId().equals(selectedCard.getTreatmentId()) : card.isDefualt()) {
                choice = card;
                break;
            }
        }
        selectCard(choice);
    }

    private void selectCard(TmCard card) {
        selectedCard = card;
        // A null card resets the label to the choose-card prompt.
        tvCard.setText(card == null ? getString(R.string.choose_treatment_card) : cardLabel(card));
    }

    private String cardLabel(TmCard card) {
        // Cards of type 2 show a fixed text in place of a card number.
        return card.getName() + "  " + (card.getType() == 2 ? "无就诊卡" : card.getTreatmentCard());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sub_period:
                chooseSubPeriod();
                break;
            case R.id.tv_card:
                chooseCard();
                break;
            case R.id.tv_add_card:
                // A null card asks the editor for a new card; the edit case below passes the
                // selected card instead.
                EditTreatmentCardActivity.startForResult(this, null, REQUEST_CODE_CARD, params.getHospitalCode());
                break;
            case R.id.tv_edit_card:
                if (selectedCard == null) {
                    ToastUtil.showShortToast("请先添加就诊卡");
                } else {
                    EditTreatmentCardActivity.startForResult(this, selectedCard, REQUEST_CODE_CARD, params.getHospitalCode());
                }
                break;
            case R.id.btn_submit:
                // SubPeriod stays null until one is picked in the dialog, unless params arrived
                // with one already set.
                if (params.getSubPeriod() == null) {
                    ToastUtil.showShortToast("请选择就诊时段");
                } else if (selectedCard == null) {
                    ToastUtil.showShortToast("请先添加就诊卡");
                } else {
                    createAppointment();
                }
                break;
        }
    }

    private void chooseCard() {
        if (cards.isEmpty()) {
            ToastUtil.showShortToast("请先添加就诊卡");
            return;
        }
        String[] labels = new String[cards.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = cardLabel(cards.get(i));
        }
        new AlertDialog.Builder(this)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectCard(cards.get(which));
                    }
                })
                .show();
    }

    private void createAppointment() {
        showProgressDialog("处理中", null, null);
        // The name and card number are written into params just before sending, so choosing
        // another card after a failed attempt takes effect on the next submit.
        params.setName(selectedCard.getName());
        params.setMcardNO(selectedCard.getTreatmentCard());
        RequestEntity<CreateAppiontmentParams> requestEntity = new RequestEntity<>();
        requestEntity.setReqData(params);
        OkHttpUtils.postString().url(Contants.APIURL.POST_HOSPITALREGISTERV1_2_CREATEAPPIONTMENT.getUrl())
                .headers(requestEntity.getHeader())
                .content(requestEntity.getBody())
                .build()
                .execute(new JsonCallBack<ResponseEntity<String>>() {
                    @Override
                    public void onError(Call call, Exception e, RequestCall requestCall) {
                        dismissProgressDialog();
                        ToastUtil.showLongToast("服务器繁忙，请稍后尝试。");
                    }

                    @Override
                    public void onResponse(ResponseEntity<String> response, RequestCall requestCall) {
                        dismissProgressDialog();
                        if (response.isOK()) {
                            // The reply is the appointment number.
                            params.setAppointmentNumber(response.getRstData());
                            // params now carries the appointment number, and finishing removes
                            // this form, so going back from the success screen skips it.
                            OrderSuccessActivity.startActivity(AppointmentInfoActivity.this, params);
                            finish();
                        } else {
                            // When the booking is refused, the screen stays open with its choices
                            // intact, so the user can submit again.
                            ToastUtil.showLongToast(response.getErrorMsg());
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned intent is not read. The cards are re-read from TmCardManager, and the
        // earlier selection is kept while its TreatmentId is still there.
        if (requestCode == REQUEST_CODE_CARD && resultCode == RESULT_OK) {
            loadCards();
        }
    }
}
