/*
 * Holds a device's isLogin flag; the setter returns this so calls can chain.
 */
package com.obdafen.module_cloud_task.bean.dpcloud;

/**
 * 设备在线状态
 **/
public class DpMachineStatus {

    private int isLogin;

    public int getIsLogin() {
        return isLogin;
    }

    public DpMachineStatus setIsLogin(int isLogin) {
        this.isLogin = isLogin;
        return this;
    }
}
