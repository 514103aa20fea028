package com.obdafen.commonlib.user;

/**
 * The signed-in user as the login answer describes them; empty when logged out.
 */
public class UserInfo {

    private String userId;
    private String token;
    private String telephone;
    private String name;
    private String projectCode;
    private String projectName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    /** The community the user is in: the current project. */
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
}
