/*
 * Carries the data of one push notification: its message, and for questionnaire pushes the link,
 * id, restriction type, image, name and project code, plus an Android Context. Every setter
 * returns the instance, so a receiver can build it in one chain and hand it to the
 * NotificationDialogBean presets.
 */
package com.obdafen.commonlib.entity.eventbus.notifation;

import android.content.Context;

import java.io.Serializable;

/**
 *    推送信息数据源
 */
public class NotificationInfo implements Serializable{
    /**
     *    推送信息的内容
     */
    private String msg;

    /**
     *    问卷调查的链接
     */
    private String externalLink;

    /**
     *   问卷调查调去问卷的 ID
     */
    private String questionnaireId;

    /**
     *   此问卷是限制手机号填写还是限制 deviceId 填写
     */
    private String qnType;

    /**
     *   问卷调查的图片
     */
    private String questionnaireImage;

    /**
     *   项目的 ID
     */
    private String projectCode;

    /**
     *   问卷调查的名称
     */
    private String questionnaireName;

    private Context context;

    public String getMsg() {
        return msg;
    }

    public NotificationInfo setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public String getExternalLink() {
        return externalLink;
    }

    public NotificationInfo setExternalLink(String externalLink) {
        this.externalLink = externalLink;
        return this;
    }

    public String getQuestionnaireId() {
        return questionnaireId;
    }

    public NotificationInfo setQuestionnaireId(String questionnaireId) {
        this.questionnaireId = questionnaireId;
        return this;
    }

    /**
     * qnType is a plain string and nothing here checks its value; the field note says it tells
     * whether a questionnaire is limited per phone number or per device id.
     */
    public String getQnType() {
        return qnType;
    }

    public NotificationInfo setQnType(String qnType) {
        this.qnType = qnType;
        return this;
    }

    /**
     * This getter and setImage read and write questionnaireImage; their names differ from the
     * field name.
     */
    public String getImage() {
        return questionnaireImage;
    }

    public NotificationInfo setImage(String image) {
        this.questionnaireImage = image;
        return this;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public NotificationInfo setProjectCode(String projectCode) {
        this.projectCode = projectCode;
        return this;
    }

    public String getQuestionnaireName() {
        return this.questionnaireName;
    }

    public NotificationInfo setQuestionnaireName(String questionnaireName) {
        this.questionnaireName = questionnaireName;
        return this;
    }

    /**
     * The context is stored and returned as the same reference, with no null check.
     */
    public Context getContext() {
        return context;
    }

    public NotificationInfo setContext(Context context) {
        this.context = context;
        return this;
    }
}
