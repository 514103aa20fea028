package com.obdafen.commonlib.user;

/**
 * The signed-in user's session as the server hands it over at login; empty when logged out.
 */
public class UserInfo {

    private String token;
    private String telephone;
    private String projectCode;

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

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }
}
