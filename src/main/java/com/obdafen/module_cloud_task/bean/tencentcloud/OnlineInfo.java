/*
 * Pairs a user id with a boolean status flag, and both setters return this so a record can be
 * built in one chain, e.g. new OnlineInfo().setUserId(u).setStatus(true).
 */
package com.obdafen.module_cloud_task.bean.tencentcloud;

public class OnlineInfo {
    private String userId;
    private boolean status;

    public String getUserId() {
        return userId;
    }

    public boolean isStatus() {
        return status;
    }

    public OnlineInfo setStatus(boolean status) {
        this.status = status;
        return this;
    }

    public OnlineInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
