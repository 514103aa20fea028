package com.obdafen.commonlib.user;

import com.alibaba.fastjson.annotation.JSONField;
import com.obdafen.commonlib.bean.Project;

import java.util.List;

/**
 * The signed-in user as the login answer describes them; empty when logged out. Changes to the
 * profile (avatar, nickname, sex) are kept in the stored answer.
 */
public class UserInfo {

    private String userId;
    private String id;
    private String userName;
    private String token;
    private String telephone;
    private String name;
    private String projectCode;
    private String projectName;
    private String nickName;
    private String sex;
    @JSONField(alternateNames = {"headUrl", "imageUrl"})
    private String headUrl;
    private boolean isPasswordChecked;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** The account id under the login answer's other name for it. */
    public String getFallbackUserId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
        App.storeUserInfo(this);
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
        App.storeUserInfo(this);
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
        App.storeUserInfo(this);
    }

    public boolean isPasswordChecked() {
        return isPasswordChecked;
    }

    public void setIsPasswordChecked(boolean isPasswordChecked) {
        this.isPasswordChecked = isPasswordChecked;
    }

    @JSONField(serialize = false, deserialize = false)
    public List<Project> getProjectList() {
        return App.getInstance().getProjectList();
    }

    public void setProject(Project project) {
        App.getInstance().setProject(project);
    }

    public String getUserToken() {
        return token;
    }

    public String getPhone() {
        return telephone;
    }

    public String getMobile() {
        return telephone;
    }

    /** The user's id in the property system (the same account). */
    public String getSysUserId() {
        return userId;
    }

    /** The current project (community) by its code, as the parking and property servers know it. */
    public String getCommunityId() {
        return projectCode;
    }

    /** The owner's id in the property system: the user's id. */
    public String getOwnerId() {
        return userId;
    }

    /** The user's code in the door system: the telephone number. */
    public String getUserCode() {
        return telephone;
    }

    public String getProjectId() {
        return projectCode;
    }

    public String getItemCode() {
        return projectCode;
    }
}
