/*
 * Serializable comment entry, the type postComment delivers through its callback. Each getter and
 * setter reads or writes one field with no checks, so unset ints stay 0 and unset strings stay
 * null.
 */
package com.obdafen.module_message_center.bean;

import java.io.Serializable;

public class CommentBean implements Serializable {

    /**
     * adjacentId, floorId, userCode and userName have the same names as values that postComment
     * sends.
     */
    private int adjacentId;
    private String content;
    /**
     * createTime is held only as an int here. The comment entries in PublishMessageListBean also
     * carry a separate string time that this bean lacks.
     */
    private int createTime;
    private int floorId;
    private int id;
    private int readState;
    private String userCode;
    private String userName;

    public int getAdjacentId() {
        return adjacentId;
    }

    public String getContent() {
        return content;
    }

    public int getCreateTime() {
        return createTime;
    }

    public int getFloorId() {
        return floorId;
    }

    public int getId() {
        return id;
    }

    public int getReadState() {
        return readState;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setAdjacentId(int adjacentId) {
        this.adjacentId = adjacentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public void setFloorId(int floorId) {
        this.floorId = floorId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setReadState(int readState) {
        this.readState = readState;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
