package com.obdafen.qcloudsdk.net.vo;

/**
 * What an intercom call was about; its project, for rating a service call.
 */
public class CallTypeBean {

    private String projectCode;

    public String getProjectCode() {
        return projectCode;
    }
}
