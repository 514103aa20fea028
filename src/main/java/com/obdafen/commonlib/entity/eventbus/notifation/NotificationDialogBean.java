/*
 * Describes one notification popup: title, body, two buttons with text, color resource and
 * visibility each, a row visibility flag, and a jump target given either as a route string or as a
 * class name. The three preset methods fill a bean from a NotificationInfo for the log-out,
 * questionnaire and community activity popups. They write into the bean argument, not into this,
 * and every setter returns the bean so the chains work. Being Serializable, the bean can travel by
 * Java serialization to the code that shows the dialog.
 */
package com.obdafen.commonlib.entity.eventbus.notifation;

import com.obdafen.commonlib.R;
import com.obdafen.commonlib.base.BaseWebViewActivity;

import java.io.Serializable;

public class NotificationDialogBean implements Serializable{
    /**
     *   dialog 的标题
     */
    private String title;


    /**
     *   此弹窗是否带底部的两个按钮
     */
    private boolean isBtnVisible;

    /**
     *   左按钮的内容
     */
    private String leftBtnText;

    /**
     *   左按钮显示的颜色
     */
    private int leftBtnColor;

    /**
     *   左按钮是否可见
     */
    private boolean leftBtnVisible;


    /**
     *   弹窗的显示的内容
     */
    private String pushMsg;



    /**
     *   按钮右边显示的参数
     */
    private String rightBtnText;

    /**
     *   右按钮的颜色
     */
    private int rightBtnColor;

    /**
     *   是否显示右按钮
     */
    private boolean rightBtnVisible;

    /**
     *   需要跳转到的路由
     */
    private String router;

    /**
     *   路由需要跳转的 Class
     */
    private String clazz;

    /**
     *   提交账号退出登录的弹窗
     */
    public void setLogOut(NotificationInfo data, NotificationDialogBean bean) {
        // The row flag is false while the left button flag is true; which one wins is decided by
        // the code that draws the dialog. The target is the login route, and clazz is not written,
        // so a reused bean keeps any clazz it already had.
        bean.setTitle("下线通知")
                .setRouter("/login/login")
                .setBtnVisible(false)
                .setLeftBtnColor(R.color.color_9F9F9F)
                .setLeftBtnText("关闭")
                .setLeftBtnVisible(true)
                .setPushMsg(data.getMsg())
                .setRightBtnColor(R.color.common_base_blue)
                .setRightBtnText("确定")
                .setRightBtnVisible(false);

    }


    /**
     *   问卷调查的弹窗
     */
    public void setQuestionnaireInvestigation(NotificationInfo data, NotificationDialogBean bean) {
        // Title comes from the push message and body from the questionnaire name, the reverse of
        // the other presets. The target is the web view activity's class name and router is not
        // written: a bean filled first by setActive and then by this method still holds router
        // /activity/list next to the new clazz.
        bean.setTitle(data.getMsg())
                .setClazz(BaseWebViewActivity.class.getName())
                .setBtnVisible(true)
                .setLeftBtnColor(R.color.color_9F9F9F)
                .setLeftBtnText("关闭")
                .setLeftBtnVisible(true)
                .setPushMsg(data.getQuestionnaireName())
                .setRightBtnColor(R.color.common_base_blue)
                .setRightBtnText("填写")
                .setRightBtnVisible(true);
    }

    /**
     *   社区活动的弹窗
     */
    public void setActive(NotificationInfo data, NotificationDialogBean bean) {
        // Fixed title and right button text; data supplies only the body through getMsg, so a null
        // data throws NullPointerException here, as in the other presets.
        bean.setTitle("通知")
                .setRouter("/activity/list")
                .setBtnVisible(true)
                .setLeftBtnColor(R.color.color_9F9F9F)
                .setLeftBtnText("关闭")
                .setLeftBtnVisible(true)
                .setPushMsg(data.getMsg())
                .setRightBtnColor(R.color.common_base_blue)
                .setRightBtnText("确定")
                .setRightBtnVisible(true);
    }

    public String getTitle() {
        return title;
    }

    public NotificationDialogBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public boolean isBtnVisible() {
        return isBtnVisible;
    }

    public NotificationDialogBean setBtnVisible(boolean btnVisible) {
        isBtnVisible = btnVisible;
        return this;
    }

    public String getLeftBtnText() {
        return leftBtnText;
    }

    public NotificationDialogBean setLeftBtnText(String leftBtnText) {
        this.leftBtnText = leftBtnText;
        return this;
    }

    public int getLeftBtnColor() {
        return leftBtnColor;
    }

    /**
     * Both button colors hold color resource ids such as R.color.color_9F9F9F, not ARGB values, so
     * they must be resolved through resources before use.
     */
    public NotificationDialogBean setLeftBtnColor(int leftBtnColor) {
        this.leftBtnColor = leftBtnColor;
        return this;
    }

    public boolean isLeftBtnVisible() {
        return leftBtnVisible;
    }

    public NotificationDialogBean setLeftBtnVisible(boolean leftBtnVisible) {
        this.leftBtnVisible = leftBtnVisible;
        return this;
    }

    public String getPushMsg() {
        return pushMsg;
    }

    public NotificationDialogBean setPushMsg(String pushMsg) {
        this.pushMsg = pushMsg;
        return this;
    }

    public String getRightBtnText() {
        return rightBtnText;
    }

    public NotificationDialogBean setRightBtnText(String rightBtnText) {
        this.rightBtnText = rightBtnText;
        return this;
    }

    public int getRightBtnColor() {
        return rightBtnColor;
    }

    public NotificationDialogBean setRightBtnColor(int rightBtnColor) {
        this.rightBtnColor = rightBtnColor;
        return this;
    }

    public boolean isRightBtnVisible() {
        return rightBtnVisible;
    }

    public NotificationDialogBean setRightBtnVisible(boolean rightBtnVisible) {
        this.rightBtnVisible = rightBtnVisible;
        return this;
    }

    public String getRouter() {
        return router;
    }

    public NotificationDialogBean setRouter(String router) {
        this.router = router;
        return this;
    }

    public String getClazz() {
        return clazz;
    }

    public NotificationDialogBean setClazz(String clazz) {
        this.clazz = clazz;
        return this;
    }
}
