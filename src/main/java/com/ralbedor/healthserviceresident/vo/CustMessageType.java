/*
 * Defines the string tags that tell message kinds apart: paired question and answer form types,
 * follow-up and sign-up notices, and system alerts for out-of-range or missing readings. The BP
 * and BS alerts each have a family-member variant. Interface fields are implicitly public static
 * final, so implementers and callers use them unqualified and compare incoming type strings
 * against them by exact value.
 */
package com.ralbedor.healthserviceresident.vo;

/**
 * Matching is case-sensitive, and the symptom pair uses capitalized values unlike the rest, so an
 * incoming "symptom" matches neither of them. Constant names do not always mirror their values:
 * NOTIFY_SYS_TEXT holds "notify_text_only", and notify_sys_sign_result is named exactly as its
 * value. Match on the value, not the name.
 */
public interface CustMessageType {
    /**
     * 咨询表单问题
     */
    String CHAT_FORM_QUESTION = "chat_form_question";
    /**
     * 咨询表单回复
     */
    String CHAT_FORM_ANSWER = "chat_form_answer";

    /**
     * 申请家庭签约问题表单
     */
    String APPLY_REGISTRATION_QUESTION = "apply_registration_question";

    /**
     * 申请家庭签约回复表单
     */
    String APPLY_REGISTRATION_ANSWER = "apply_registration_answer";

    /**
     * 症状图文咨询问题表单
     */
    String SYMPTOM = "Symptom";

    /**
     * 症状图文咨询回复表单
     */
    String SYMPTOM_ANSWER = "Symptom_Answer";

    /**
     * 随访信息
     */
    String NOTIFY_SYS_FV_INFO = "notify_sys_fv_info";

    /**
     * This is a plain health notice tag, and its value has no sys segment, unlike the alert tags
     * around it.
     */
    String NOTIFY_HEALTH = "notify_health";

    /**
     * 入组提醒
     */
    String NOTIFY_SYS_IN_FAMILY = "notify_sys_in_family";
    /**
     * 入组结果
     */
    String NOTIFY_SYS_IN_FAMILY_RESULT = "notify_sys_in_family_result";

    /**
     * 体温异常
     */
    String NOTIFY_SYS_TEMP_ABNORMAL = "notify_sys_temp_abnormal";
    /**
     * 血压异常
     */
    String NOTIFY_SYS_BP_ABNORMAL = "notify_sys_bp_abnormal";

    /**
     * 血压过低
     */
    String NOTIFY_SYS_BP_L = "notify_sys_bp_l";

    /**
     * 血压过高
     */
    String NOTIFY_SYS_BP_H = "notify_sys_bp_h";

    /**
     * This is the BP no-upload notice. The BP tags ending _l, _h and _no_update line up one for
     * one with the BS tags and with the family_ variants further down.
     */
    String NOTIFY_SYS_BP_NO_UPDATE = "notify_sys_bp_no_update";

    /**
     * 简单文本通知类型
     */
    String NOTIFY_SYS_TEXT = "notify_text_only";

    /**
     * 健康评估通知
     */
    String NOTIFY_SYS_HEALTH_EVALUATION = "notify_sys_health_evaluation";

    /**
     * 血糖异常
     */
    String NOTIFY_SYS_BS_ABNORMAL = "notify_sys_bs_abnormal";

    /**
     * 心跳异常
     */
    String NOTIFY_SYS_HEART_ABNORMAL = "notify_sys_heart_abnormal";

    /**
     * 血糖过低
     */
    String NOTIFY_SYS_BS_L = "notify_sys_bs_l";

    /**
     * 血糖过高
     */
    String NOTIFY_SYS_BS_H = "notify_sys_bs_h";

    /**
     * 无血糖上传记录
     */
    String NOTIFY_SYS_BS_NO_UPDATE = "notify_sys_bs_no_update";

    /**
     * 签约结果
     */
    String notify_sys_sign_result = "notify_sys_sign_result";

    /**
     * This is the sync notice. Its value starts with notify_ but lacks the sys_ segment that the
     * system alert tags share.
     */
    String NOTIFY_TRANSMISSION_SYNC = "notify_transmission_sync";
    /**
     * 外转复查通知
     */
    String NOTIFY_SYS_TRANSFER_CHECK = "notify_sys_transfer_check";

    /**
     * 转诊通知
     */
    String NOTIFY_SYS_TRANSFER_TREATMENT = "notify_sys_transfer_treatment";

    /**
     * 家庭成员血压过高
     */
    String NOTIFY_SYS_FAMILY_BP_H = "notify_sys_family_bp_h";

    /**
     * 家庭成员血压过低
     */
    String NOTIFY_SYS_FAMILY_BP_L = "notify_sys_family_bp_l";

    /**
     * 家庭成员无血压上传记录
     */
    String NOTIFY_SYS_FAMILY_BP_NO_UPDATE = "notify_sys_family_bp_no_update";

    /**
     * 家庭成员血糖过高
     */
    String NOTIFY_SYS_FAMILY_BS_H = "notify_sys_family_bs_h";

    /**
     * 家庭成员血糖过低
     */
    String NOTIFY_SYS_FAMILY_BS_L = "notify_sys_family_bs_l";

    /**
     * 家庭成员无血糖上传记录
     */
    String NOTIFY_SYS_FAMILY_BS_NO_UPDATE = "notify_sys_family_bs_no_update";

}
