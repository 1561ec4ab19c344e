/*
 * Lets the user add a new treatment card, or edit or delete an existing one, for the hospital
 * named by the caller, then returns RESULT_OK or RESULT_CANCELED to the activity that started it.
 * startForResult packs the card and the hospital name into the intent. parseIntent reads them in
 * onCreate: it picks edit mode when a card is passed and add mode otherwise, and fills the form
 * from the card or from the logged-in user. Saving validates the form and sends a create or update
 * through TmCardManager, while deleting asks for confirmation first. Each request shows a progress
 * dialog, and only a successful result closes the screen.
 */
package com.ralbedor.healthserviceresident.activity.appointment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.activity.BaseCompatActivity;
import com.ralbedor.healthserviceresident.comm.HandleResult;
import com.ralbedor.healthserviceresident.comm.UserSession;
import com.ralbedor.healthserviceresident.listener.tcm.UpdateTmCardRepositoryListener;
import com.ralbedor.healthserviceresident.po.tmcard.TmCard;
import com.ralbedor.healthserviceresident.utils.DateUtil;
import com.ralbedor.healthserviceresident.utils.IdcardUtils;
import com.ralbedor.healthserviceresident.utils.TmCardManager;
import com.ralbedor.healthserviceresident.utils.ToastUtil;
import com.ralbedor.healthserviceresident.utils.Validator;
import com.ralbedor.healthserviceresident.vo.UserInfo;
import com.ralbedor.healthserviceresident.widget.ClearEditText;
import com.ralbedor.healthserviceresident.widget.popwindow.ChooseCardWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述:编辑/添加就诊卡 界面
 */
public class EditTreatmentCardActivity extends BaseCompatActivity {
    private static final String TAG = EditTreatmentCardActivity.class.getSimpleName();

    /**
     * These are values stored in operateType, not request codes. parseIntent sets EDIT_CARD when a
     * card arrives in the intent and ADD_CARD otherwise, and both the card-type picker and
     * processSaveCard branch on this value.
     */
    public static final int EDIT_CARD = 1000;
    public static final int ADD_CARD = 1001;

    /**
     * Hospital name from the account extra. It is shown in tv_hospital_name and passed to every
     * TmCardManager call, and it becomes an empty string when the extra is missing or empty.
     */
    private String hospitalName = "";

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.btn_delete)
    TextView btn_delete;
    @BindView(R.id.et_people_name)
    ClearEditText et_people_name;
    @BindView(R.id.et_id_card)
    ClearEditText et_id_card;
    @BindView(R.id.et_mobile)
    ClearEditText et_mobile;
    @BindView(R.id.et_treat_card)
    ClearEditText et_treat_card;
    @BindView(R.id.cb_set_default)
    CheckBox cb_set_default;
    @BindView(R.id.tv_cardType)
    TextView tv_cardType;
    @BindView(R.id.llty_cardNO)
    LinearLayout llty_cardNO;
    @BindView(R.id.view_divider2)
    View viewDivider2;
    @BindView(R.id.tv_hospital_name)
    TextView tv_hospital_name;

    /**
     * Card being edited, read from the data extra. It stays null in add mode, and
     * getMobclickPageName uses that null check to tell the two modes apart.
     */
    private TmCard curTmCard = null;
    private int operateType;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Starts this screen for a result: params is the card to edit, or null to add a new one, and
     * hospitalName is stored under the account extra. The caller gets RESULT_OK after a successful
     * save or delete and RESULT_CANCELED on back.
     */
    public static void startForResult(Activity context, Serializable params, int requestCode, String hospitalName) {
        Intent intent = new Intent(context, EditTreatmentCardActivity.class);
        intent.putExtra("data", params);
        intent.putExtra("account", hospitalName);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_treatment_card);
        ButterKnife.bind(this);
        setToolBar(R.id.toolbar, true);
        // The save button is shown in both modes, and its click runs the whole validate-and-submit
        // path in processSaveCard.
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               processSaveCard();
            }
        });
        // Must run after ButterKnife.bind, because parseIntent writes directly into the bound
        // views.
        parseIntent();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            hospitalName = intent.getStringExtra("account");
            if (TextUtils.isEmpty(hospitalName)) {
                hospitalName = "";
            }
            tv_hospital_name.setText(hospitalName);
            // A null extra means add mode, and any other value is cast and treated as the card to
            // edit.
            curTmCard = (TmCard) intent.getSerializableExtra("data");
            if (curTmCard != null) {
                operateType = EDIT_CARD;
                toolbarTitle.setText(R.string.edit_treatment_card);
                et_people_name.setText(curTmCard.getName());
                et_id_card.setText(curTmCard.getIdCard());
                et_mobile.setText(curTmCard.getMobile());
                // card type: 1 = insurance card, 0 = self-paid card, 2 = no card
                if (curTmCard.getType() == 1) {
                     et_treat_card.setText(curTmCard.getTreatmentCard());
                     tv_cardType.setText("医保卡");
                }
                else if (curTmCard.getType() == 0) {
                     et_treat_card.setText(curTmCard.getTreatmentCard());
                     tv_cardType.setText("自费卡");
                }
                else if (curTmCard.getType() == 2) {
                    tv_cardType.setText("无就诊卡");
                    llty_cardNO.setVisibility(View.GONE);
                    viewDivider2.setVisibility(View.GONE);
                }
                cb_set_default.setChecked(curTmCard.isDefualt());
                // Delete is offered only in edit mode, which is why processDeleteCard can read
                // curTmCard.
                btn_delete.setVisibility(View.VISIBLE);
                tvSave.setVisibility(View.VISIBLE);
            }
            else {
                operateType = ADD_CARD;
                toolbarTitle.setText(R.string.add_treatment_card);
                btn_delete.setVisibility(View.GONE);
                UserInfo userInfo = UserSession.getInstance().getUserInfo();
                // Without a logged-in user the form is left blank, and this early return also
                // skips hideClearIcon.
                if (userInfo == null) {
                    return;
                }
                et_people_name.setText(userInfo.getName());
                et_id_card.setText(userInfo.getIdNo());
                // Strips a leading 86 so the field holds the local number: a stored value of 86
                // followed by 11 digits is shown as just those 11 digits, which fits the 11-digit
                // mobile check in processSaveCard.
                et_mobile.setText(userInfo.getMobile().startsWith("86") ? userInfo.getMobile().substring(2):userInfo.getMobile());
            }
            hideClearIcon();
        }
    }
    
    /**
     * Hides each field's clear icon once the fields are prefilled, then asks the base class to
     * bring up the keyboard on the name field.
     */
    private void hideClearIcon() {
        et_people_name.setClearIconVisible(false);
        et_id_card.setClearIconVisible(false);
        et_mobile.setClearIconVisible(false);
        et_treat_card.setClearIconVisible(false);
        showKeyboardDelayed(et_people_name);
    }
    
    @OnClick({R.id.btn_delete, R.id.rlty_cardType, R.id.rlty_set_default})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlty_cardType:
                // In edit mode the picker is blocked with a toast, so the type shown stays the one
                // read from the card.
                if (operateType == EDIT_CARD) {
                    ToastUtil.showLongToast("卡类型不可修改!");
                    return;
                }
                // These labels are compared as exact text elsewhere. processSaveCard maps the
                // first label (insurance card) to type 1, the third (no card) to type 2 and any
                // other label to type 0, so a label changed here must be changed there as well.
                List<String> listCard= new ArrayList<>();
                listCard.add("医保卡");
                listCard.add("自费卡");
                listCard.add("无就诊卡");
                final ChooseCardWindow chooseCardWindow = new ChooseCardWindow(EditTreatmentCardActivity.this, listCard);
                chooseCardWindow.setOnItemClickListener(new ChooseCardWindow.OnItemClickListener() {
                    @Override
                    public void onItemClick(String cardName) {
                        chooseCardWindow.dismiss();
                        chooseCardWindow.backgroundAlpha(1f);
                        tv_cardType.setText(cardName);
                        // The no-card label hides the card-number row and divider, and either card
                        // type shows them again. Switching back shows the field with whatever text
                        // it still holds.
                        if (cardName.equals("无就诊卡")) {
                            llty_cardNO.setVisibility(View.GONE);
                            viewDivider2.setVisibility(View.GONE);
                        } else {
                            llty_cardNO.setVisibility(View.VISIBLE);
                            viewDivider2.setVisibility(View.VISIBLE);
                        }
                    }
                });
                chooseCardWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.rlty_set_default:
                // Tapping anywhere on the default row toggles the checkbox, whose state is read
                // when saving.
                cb_set_default.setChecked(!cb_set_default.isChecked());
                break;
            case R.id.btn_delete:
                showDialog();
                break;
        }
    }

    /**
     * Builds the confirmation from a custom layout instead of the builder's own buttons, so both
     * button clicks are wired by hand. Touching outside the dialog does not close it.
     */
    private void showDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.system_dialog, null);
        TextView textViewTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView textViewTip = (TextView) view.findViewById(R.id.tv_tip);
        Button buttonCancel = (Button) view.findViewById(R.id.btn_cancel);
        Button buttonSubmit = (Button) view.findViewById(R.id.btn_submit);
        textViewTitle.setText("");
        textViewTip.setGravity(Gravity.CENTER);
        textViewTip.setTextSize(20);
        textViewTip.setTextColor(Color.parseColor("#000000"));
        textViewTip.setText("您确认删除此就诊卡信息吗？");
        buttonSubmit.setText("确定");
        buttonCancel.setText("取消");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        final AlertDialog noticeDialog = builder.create();
        noticeDialog.setCanceledOnTouchOutside(false);
        noticeDialog.show();

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeDialog.dismiss();
            }
        });
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm starts the delete and closes the dialog at once, and the progress dialog
                // from processDeleteCard covers the wait.
                processDeleteCard();
                noticeDialog.dismiss();
            }
        });
    }

    private void processDeleteCard() {
        // Sends a new TmCard holding copies of seven fields of curTmCard rather than curTmCard
        // itself. On success the screen closes with RESULT_OK; on failure only the progress dialog
        // is removed and the screen stays open.
        TmCard tmCard = new TmCard();
        tmCard.setTreatmentId(curTmCard.getTreatmentId());
        tmCard.setTreatmentCard(curTmCard.getTreatmentCard());
        tmCard.setType(curTmCard.getType());
        tmCard.setDefualt(curTmCard.isDefualt());
        tmCard.setIdCard(curTmCard.getIdCard());
        tmCard.setMobile(curTmCard.getMobile());
        tmCard.setName(curTmCard.getName());
        showProgressDialog("处理中", null, null);
        TmCardManager.getInstance().deleteTmCard(hospitalName, tmCard, new UpdateTmCardRepositoryListener() {
            @Override
            public void updateTmCardFinished(HandleResult result) {
                dismissProgressDialog();
                if (result.isSuccess()) {
                    ReturnCallBack(RESULT_OK);
                }
            }
        });
    }

    private void processSaveCard() {
        TmCard tmCard = new TmCard();
        String name = et_people_name.getText().toString().trim();
        String id_card = et_id_card.getText().toString().trim();
        String mobile = et_mobile.getText().toString().trim();
        String treat_card = et_treat_card.getText().toString().trim();
        // Checks run in this order: name, ID number present, ID format, mobile, then card number.
        // The first failure shows a toast and returns before the progress dialog or any request.
        if(name.equals(""))
        {
            ToastUtil.showLongToast("就诊人姓名不能为空");
            return;
        }
        if(id_card.equals(""))
        {
            ToastUtil.showLongToast("就诊人身份证号码不能为空");
            return;
        }

        if(!IdcardUtils.validateCard(id_card))
        {
            ToastUtil.showLongToast("就诊人身份证号码格式不正确");
            return;
        }

        if(!Validator.isMobile(mobile))
        {
            ToastUtil.showLongToast("请输入11位有效手机号码");
            return;
        }

        if(!tv_cardType.getText().toString().equals("无就诊卡"))
        {
            if(treat_card.equals(""))
            {
                ToastUtil.showLongToast("就诊的卡号不能为空");
                return;
            }
            // Any label other than the insurance-card one becomes type 0, for example the self-pay
            // label. Type 2 is set only in the no-card branch below, which clears the card number
            // to null even if the hidden field still holds text.
            int cardType = tv_cardType.getText().toString().equals("医保卡") ? 1 : 0;
            tmCard.setType(cardType);
            tmCard.setTreatmentCard(treat_card);
        }
        else
        {
            tmCard.setType(2);
            tmCard.setTreatmentCard(null);
        }

        tmCard.setName(name);
        tmCard.setIdCard(id_card);
        tmCard.setMobile(mobile);
        tmCard.setDefualt(cb_set_default.isChecked());
        showProgressDialog("处理中", null, null);
        if (operateType == ADD_CARD) {
            // A new card's ID is the current time as a 14-digit string running from year to
            // second.
            tmCard.setTreatmentId(DateUtil.getNowStrDate("yyyyMMddHHmmss"));
            TmCardManager.getInstance().createTmCard(hospitalName, tmCard, new UpdateTmCardRepositoryListener() {
                @Override
                public void updateTmCardFinished(HandleResult result) {
                    dismissProgressDialog();
                    if (result.isSuccess()) {
                        ReturnCallBack(RESULT_OK);
                    }
                }
            });
        } else {
            // An update reuses the edited card's ID instead of making a new one.
            tmCard.setTreatmentId(curTmCard.getTreatmentId());
            TmCardManager.getInstance().updateTmCard(hospitalName, tmCard, new UpdateTmCardRepositoryListener() {
                @Override
                public void updateTmCardFinished(HandleResult result) {
                    dismissProgressDialog();
                    if (result.isSuccess()) {
                        ReturnCallBack(RESULT_OK);
                    }
                }
            });
        }
    }


    /**
     * Every exit goes through here. It sets the result with an empty intent and finishes, so
     * callers get only the result code and no card data.
     */
    private void ReturnCallBack(int resultCode) {
        Intent mIntent = new Intent();
        setResult(resultCode, mIntent);
        finish();
    }

    @Override
    public void onBackPressed() {
        ReturnCallBack(RESULT_CANCELED);
    }

    /**
     * Adds a suffix for add or edit mode to the base page name, using whether curTmCard is null as
     * the test.
     */
    @Override
    protected String getMobclickPageName() {
        String name = super.getMobclickPageName();
        if (curTmCard == null) {
            name += ".CreateNewCard";
        }
        else {
            name += ".EditCard";
        }
        return name;
    }
}
