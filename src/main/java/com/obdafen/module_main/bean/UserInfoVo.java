/*
 * Plain mutable holder for a user's profile and login fields, with one getter and one setter per
 * field and no other logic. createTime and the social account fields are typed Object, so they
 * hold whatever value was assigned and callers must cast them when reading. Unlike the models in
 * NotDisturbRoomInfo, it does not implement Parcelable.
 */
package com.obdafen.module_main.bean;

public class UserInfoVo {
    private String id;
    private String name;
    private String nickName;
    private String sysUserName;
    /**
     * MainApi takes the token from App.getInstance() and does not read it from this field.
     */
    private String token;


    /**
     * Typed Object rather than a time type, so its form depends on what was set; loginTime, by
     * contrast, is a long.
     */
    private Object createTime;

    /**
     * Login state is kept as a String, not a boolean, so callers compare text.
     */
    private String isLogin;

    /**
     * A primitive long defaults to 0 when never set, so 0 cannot be told apart from an unset time.
     */
    private long loginTime;

    private Object qqkey;

    private Object qqnickName;

    private Object weChat;

    private Object weChatNickName;

    private Object weiboKey;

    private Object weiboNickName;

    /**
     * imageUrl, nickName and sex match the optional fields that MainApi.updateUserInfo sends, but
     * that call does not write back into this object.
     */
    private String imageUrl;

    private String sex;

    public Object getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIsLogin() {
        return isLogin;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public Object getQqkey() {
        return qqkey;
    }

    public Object getQqnickName() {
        return qqnickName;
    }

    public String getSex() {
        return sex;
    }

    public String getSysUserName() {
        return sysUserName;
    }

    public String getToken() {
        return token;
    }

    public Object getWeChat() {
        return weChat;
    }

    public Object getWeChatNickName() {
        return weChatNickName;
    }

    public Object getWeiboKey() {
        return weiboKey;
    }

    public Object getWeiboNickName() {
        return weiboNickName;
    }

    /**
     * Setters return void, so unlike the beans in NotDisturbRoomInfo they cannot be chained.
     */
    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsLogin(String isLogin) {
        this.isLogin = isLogin;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setQqkey(Object qqkey) {
        this.qqkey = qqkey;
    }

    public void setQqnickName(Object qqnickName) {
        this.qqnickName = qqnickName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSysUserName(String sysUserName) {
        this.sysUserName = sysUserName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setWeChat(Object weChat) {
        this.weChat = weChat;
    }

    public void setWeChatNickName(Object weChatNickName) {
        this.weChatNickName = weChatNickName;
    }

    public void setWeiboKey(Object weiboKey) {
        this.weiboKey = weiboKey;
    }

    public void setWeiboNickName(Object weiboNickName) {
        this.weiboNickName = weiboNickName;
    }
}
