/*
 * Event payload pairing a project code with an update-show flag; both setters return the instance
 * so calls can chain.
 */
package com.obdafen.commonlib.entity.eventbus.home;

public class MessageShow {
    private String projectCode;
    private boolean isUpdateShow;

    public MessageShow(String projectCode, boolean isUpdateShow) {
        this.projectCode = projectCode;
        this.isUpdateShow = isUpdateShow;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public boolean isUpdateShow() {
        return isUpdateShow;
    }

    public MessageShow setProjectCode(String projectCode) {
        this.projectCode = projectCode;
        return this;
    }

    public MessageShow setUpdateShow(boolean updateShow) {
        isUpdateShow = updateShow;
        return this;
    }
}
