/*
 * Holds what an intercom call is about, with fluent setters that return the bean so callers can
 * chain them. CloudTalkManager sends role, name and project name to the peer as invitation data,
 * fills projectCode from the signed-in user while it is null, and hands the same bean back to
 * listeners when the call ends.
 */
package com.obdafen.qcloudsdk.net.vo;

/**
 * What an intercom call is about: its kind, the callee's role and name, and the project it is
 * placed in (for rating a service call).
 */
public class CallTypeBean {

    /**
     * CALL_TO is the only kind defined.
     */
    public enum MsgTypeEnum {
        CALL_TO
    }

    private MsgTypeEnum msgType;
    private String status;
    private String role;
    private String projectName;
    private String name;
    /**
     * Null until set; startCall fills it from the session user only while it is still null.
     */
    private String projectCode;

    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    public CallTypeBean setMsgType(MsgTypeEnum msgType) {
        this.msgType = msgType;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public CallTypeBean setStatus(String status) {
        this.status = status;
        return this;
    }

    public String getRole() {
        return role;
    }

    public CallTypeBean setRole(String role) {
        this.role = role;
        return this;
    }

    public String getProjectName() {
        return projectName;
    }

    public CallTypeBean setProjectName(String projectName) {
        this.projectName = projectName;
        return this;
    }

    public String getName() {
        return name;
    }

    public CallTypeBean setName(String name) {
        this.name = name;
        return this;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public CallTypeBean setProjectCode(String projectCode) {
        this.projectCode = projectCode;
        return this;
    }
}
