/*
 * Carries one page of community activities as parsed from the server, with no logic beyond getters
 * and setters. The list holds ListBean entries. Each entry has an activity's id, theme and
 * picture, plus three moments: when the activity was published, and when sign-up opens and closes.
 */
package com.obdafen.commonlib.bean;

import java.util.List;

/**
 * One page of community activities.
 */
public class ActiveVo {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One activity. The id is an int, so the server's ids must fit in 32 bits.
     */
    public static class ListBean {
        private int id;
        private String activityTheme;
        private String activityImage;
        /**
         * Times are held as numbers, not formatted text, so a caller converts them before showing
         * them.
         */
        private long activityPublishTime;
        /**
         * applyStartTime and applyEndTime bound the sign-up window. Nothing here checks that the
         * start comes before the end.
         */
        private long applyStartTime;
        private long applyEndTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getActivityTheme() {
            return activityTheme;
        }

        public void setActivityTheme(String activityTheme) {
            this.activityTheme = activityTheme;
        }

        public String getActivityImage() {
            return activityImage;
        }

        public void setActivityImage(String activityImage) {
            this.activityImage = activityImage;
        }

        public long getActivityPublishTime() {
            return activityPublishTime;
        }

        public void setActivityPublishTime(long activityPublishTime) {
            this.activityPublishTime = activityPublishTime;
        }

        public long getApplyStartTime() {
            return applyStartTime;
        }

        public void setApplyStartTime(long applyStartTime) {
            this.applyStartTime = applyStartTime;
        }

        public long getApplyEndTime() {
            return applyEndTime;
        }

        public void setApplyEndTime(long applyEndTime) {
            this.applyEndTime = applyEndTime;
        }
    }
}
