/*
 * Plain bean for the signed-in user, held by SessionManager and read through getUserInfo.
 */
package com.obdafen.qcloudsdk.net.vo;

/**
 * The user the cloud intercom signs in: name, phone and current project.
 */
public class User {

    private String name;
    private String telephone;
    private String projectName;
    /**
     * SessionManager returns this as the IM group id, and startCall uses it when a call's bean has
     * no project code.
     */
    private String projectCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }
}
