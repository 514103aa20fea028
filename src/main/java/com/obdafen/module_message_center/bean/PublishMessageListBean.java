/*
 * Reply beans for getMyChildrenMessages, which hands one PublishMessageListBean to its callback.
 * The outer bean only holds the lists. Each nested type is a flat record read and written through
 * one-field accessors with no checks. Entries tie back to the request side through shared names:
 * adjacentId and floorId match what postComment sends, and commentId matches the argument of
 * deleteComment. Ints left unset read as 0 and strings as null.
 */
package com.obdafen.module_message_center.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getMyChildrenMessages: three separate lists for clicks, comments and delete notices. No
 * field is initialised, so any list stays null until its setter runs. The nested classes
 * implement Serializable as well, so their entries can be serialized with this bean.
 */
public class PublishMessageListBean implements Serializable {

    /**
     * The getters return the stored lists themselves, so a caller that adds to or removes from a
     * returned list changes this bean.
     */
    private List<ClickVosBean> clickVos;
    private List<CommentVosBean> commentVos;
    /**
     * deleteNotifyVos holds DeleteNotifyVosBean entries, which, unlike the other two entry types,
     * carry projectCode, reason and workCode.
     */
    private List<DeleteNotifyVosBean> deleteNotifyVos;

    public List<ClickVosBean> getClickVos() {
        return clickVos;
    }

    public List<CommentVosBean> getCommentVos() {
        return commentVos;
    }

    public List<DeleteNotifyVosBean> getDeleteNotifyVos() {
        return deleteNotifyVos;
    }

    public void setClickVos(List<ClickVosBean> clickVos) {
        this.clickVos = clickVos;
    }

    public void setCommentVos(List<CommentVosBean> commentVos) {
        this.commentVos = commentVos;
    }

    public void setDeleteNotifyVos(List<DeleteNotifyVosBean> deleteNotifyVos) {
        this.deleteNotifyVos = deleteNotifyVos;
    }

    /**
     * Entry of deleteNotifyVos. commentId names the comment it concerns, and content and reason
     * are plain strings kept exactly as set.
     */
    public static class DeleteNotifyVosBean implements Serializable {
        private int commentId;
        private String content;
        /**
         * The creation time is held twice, as the int createTime and the string createTimeStr. The
         * two are set separately, and nothing here keeps them in step.
         */
        private int createTime;
        private String createTimeStr;
        private int id;
        private String projectCode;
        /**
         * readState is an int that reads 0 until set, as in the other two entry types.
         */
        private int readState;
        private String reason;
        private String userCode;
        private String workCode;

        public int getCommentId() {
            return commentId;
        }

        public String getContent() {
            return content;
        }

        public int getCreateTime() {
            return createTime;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public int getId() {
            return id;
        }

        public String getProjectCode() {
            return projectCode;
        }

        public int getReadState() {
            return readState;
        }

        public String getReason() {
            return reason;
        }

        public String getUserCode() {
            return userCode;
        }

        public String getWorkCode() {
            return workCode;
        }

        public void setCommentId(int commentId) {
            this.commentId = commentId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(int createTime) {
            this.createTime = createTime;
        }

        public void setCreateTimeStr(String createTimeStr) {
            this.createTimeStr = createTimeStr;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setProjectCode(String projectCode) {
            this.projectCode = projectCode;
        }

        public void setReadState(int readState) {
            this.readState = readState;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public void setWorkCode(String workCode) {
            this.workCode = workCode;
        }
    }

    /**
     * Entry of commentVos. It holds the same comment fields as CommentBean, plus display data:
     * timeStr, userHeadImage, count, tempComment and the isFirstComment flag.
     */
    public static class CommentVosBean implements Serializable {
        //标记是否为本关注的第一条评论
        private boolean isFirstComment = false;
        private int adjacentId;
        private String content;
        private int createTime;
        private int floorId;
        private int id;
        private int readState;
        private String userCode;
        private String userName;
        private String timeStr;
        private String userHeadImage;
        /**
         * tempComment starts as null and count as 0, and only their setters change them.
         */
        private String tempComment;
        private int count;

        public int getAdjacentId() {
            return adjacentId;
        }

        public String getContent() {
            return content;
        }

        public int getCount() {
            return count;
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

        public String getTempComment() {
            return tempComment;
        }

        public String getTimeStr() {
            return timeStr;
        }

        public String getUserCode() {
            return userCode;
        }

        public String getUserHeadImage() {
            return userHeadImage;
        }

        public String getUserName() {
            return userName;
        }

        /**
         * The boolean accessors drop "is" from the field name: isFirstComment() and
         * setFirstComment(). Tools that go by accessors therefore see a property called
         * firstComment, while the field stays isFirstComment.
         */
        public boolean isFirstComment() {
            return isFirstComment;
        }

        public void setAdjacentId(int adjacentId) {
            this.adjacentId = adjacentId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setCreateTime(int createTime) {
            this.createTime = createTime;
        }

        /**
         * The parameter is named firstComment, so the plain assignment reaches the field without
         * this. A new instance reads false until this runs.
         */
        public void setFirstComment(boolean firstComment) {
            isFirstComment = firstComment;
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

        public void setTempComment(String tempComment) {
            this.tempComment = tempComment;
        }

        public void setTimeStr(String timeStr) {
            this.timeStr = timeStr;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public void setUserHeadImage(String userHeadImage) {
            this.userHeadImage = userHeadImage;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * Entry of clickVos: user fields (userCode, userName, userHeadImage), an adjacentId, a time as
     * both createTime and timeStr, a count and a readState.
     */
    public static class ClickVosBean implements Serializable {

        private int adjacentId;
        /**
         * count is a plain int that holds whatever value was set; nothing here adds to it or
         * checks it against a list size.
         */
        private int count;
        private int createTime;
        private int id;
        private int readState;
        /**
         * timeStr and createTime are separate fields, so the display string and the int time can
         * disagree if only one of them is set.
         */
        private String timeStr;
        private String userCode;
        private String userHeadImage;
        private String userName;

        public int getAdjacentId() {
            return adjacentId;
        }

        public int getCount() {
            return count;
        }

        public int getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public int getReadState() {
            return readState;
        }

        public String getTimeStr() {
            return timeStr;
        }

        public String getUserCode() {
            return userCode;
        }

        public String getUserHeadImage() {
            return userHeadImage;
        }

        public String getUserName() {
            return userName;
        }

        public void setAdjacentId(int adjacentId) {
            this.adjacentId = adjacentId;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setCreateTime(int createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setReadState(int readState) {
            this.readState = readState;
        }

        public void setTimeStr(String timeStr) {
            this.timeStr = timeStr;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public void setUserHeadImage(String userHeadImage) {
            this.userHeadImage = userHeadImage;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
