/*
 * Wraps a list of OnlineInfo records held in the field uid, and the chainable setter stores the
 * given list reference as it is.
 */
package com.obdafen.module_cloud_task.bean.tencentcloud;

import java.util.List;

public class OnlineInfos {
    private List<OnlineInfo> uid;

    public List<OnlineInfo> getUid() {
        return uid;
    }

    public OnlineInfos setUid(List<OnlineInfo> uid) {
        this.uid = uid;
        return this;
    }
}
