/*
 * Holds an activity detail response: an outer object with one nested CommunityActivityBean, which
 * carries the activity's text, image, theme, time values and ids through plain getters and
 * setters. Both classes implement Serializable, so an instance can travel in an Intent or Bundle
 * as long as every value it holds, including whatever sits in overdue, is serializable too.
 */
package com.obdafen.module_active.bean;

import java.io.Serializable;

public class ActiveDetailVo implements Serializable{

    /**
     * Nothing here creates this object, so it is null until setCommunityActivity runs, and readers
     * must check it before reaching nested fields.
     */
    private CommunityActivityBean communityActivity;


    public CommunityActivityBean getCommunityActivity() {
        return communityActivity;
    }

    public void setCommunityActivity(CommunityActivityBean communityActivity) {
        this.communityActivity = communityActivity;
    }


    /**
     * Static, so instances exist and can be built without any enclosing ActiveDetailVo.
     */
    public static class CommunityActivityBean implements Serializable {
        private String activityContent;
        private String activityImage;
        /**
         * The three long time fields stay 0 when never set. Their unit is not defined by this
         * class.
         */
        private long activityPublishTime;
        private String activityTheme;
        private long applyEndTime;
        private long applyStartTime;
        /**
         * An int, so an unset id reads as 0 rather than null.
         */
        private int id;
        /**
         * Typed Object, so it keeps whatever value is assigned, with no conversion. Readers must
         * check its runtime type before casting, and the value must itself be Serializable for the
         * enclosing object to serialize.
         */
        private Object overdue;
        private int platFormId;
        private String projectCode;
        private String receiveRole;
        private String receiveType;


        public String getActivityContent() {
        return activityContent;
    }

        public String getActivityImage() {
            return activityImage;
        }

        public long getActivityPublishTime() {
            return activityPublishTime;
        }

        public String getActivityTheme() {
            return activityTheme;
        }

        public long getApplyEndTime() {
            return applyEndTime;
        }

        public long getApplyStartTime() {
            return applyStartTime;
        }

        public int getId() {
            return id;
        }

        public Object getOverdue() {
            return overdue;
        }

        public int getPlatFormId() {
            return platFormId;
        }

        public String getProjectCode() {
            return projectCode;
        }

        public String getReceiveRole() {
            return receiveRole;
        }

        public String getReceiveType() {
            return receiveType;
        }

        public void setActivityContent(String activityContent) {
            this.activityContent = activityContent;
        }

        public void setActivityImage(String activityImage) {
            this.activityImage = activityImage;
        }

        public void setActivityPublishTime(long activityPublishTime) {
            this.activityPublishTime = activityPublishTime;
        }

        public void setActivityTheme(String activityTheme) {
            this.activityTheme = activityTheme;
        }

        public void setApplyEndTime(long applyEndTime) {
            this.applyEndTime = applyEndTime;
        }

        public void setApplyStartTime(long applyStartTime) {
            this.applyStartTime = applyStartTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOverdue(Object overdue) {
            this.overdue = overdue;
        }

        public void setPlatFormId(int platFormId) {
            this.platFormId = platFormId;
        }

        public void setProjectCode(String projectCode) {
            this.projectCode = projectCode;
        }

        public void setReceiveRole(String receiveRole) {
            this.receiveRole = receiveRole;
        }

        public void setReceiveType(String receiveType) {
            this.receiveType = receiveType;
        }
    }
}
