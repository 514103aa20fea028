/*
 * Generic event payload made of an int action code, taken from the constants below, and an
 * optional untyped object. A receiver compares actionType against the constants and casts obj to
 * whatever that action carries.
 */
package com.obdafen.commonlib.entity.eventbus.home;

public class CommonEvent {
    // 事件集合
    public static final int QUESTION_NAIRE_INVESTIGATION = 0x01;// 问卷调查
    public static final int COMMUNITY_ACTIVITY = 0x02;// 社区活动
    public static final int MESSAGE_CENTER = 0x03;// 消息中心
    public static final int XQ_FUNCTION = 0x04;
    public static final int LOGOUT = 0x05;
    public static final int PARKING_HOME = 0x06; // 停车场首页切换
    public static final int PARKING_INVITE = 0x07; // 停车场临时邀请码
    public static final int WECHAT_PAY_RESULT = 0x08; //微信支付结果
    public static final int ALI_PAY_RESULT = 0x09; //支付宝支付结果
    public static final int REFRESH_SERVER_DATA = 0x0A; //刷新指定页面
    public static final int HOME_MOMENTS_SCROLL_TO_TOP = 0X0D;//滑动头部,自动刷新或者滚动到顶部
    public static final int REFRESH_HOME_MOMENTS_LIST = 0X0C;//刷新社区动态列表
    public static final int HOME_MOMENTS_UPDATE = 0X0E;//动态列表点赞操作
    public static final int HOME_MOMENTS_REPLY = 0X0F;//动态列表回复操作

    private int actionType;
    private Object obj;

    /**
     * Leaves obj null, so receivers of actions posted through this constructor must not read obj.
     */
    public CommonEvent(int actionType) {
        this.actionType = actionType;
    }

    public CommonEvent(int actionType, Object obj) {
        this.actionType = actionType;
        this.obj = obj;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }
}
