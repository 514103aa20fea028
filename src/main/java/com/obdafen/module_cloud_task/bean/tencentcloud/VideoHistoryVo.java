/*
 * Carries one page of talkback call history. rows holds the calls, and each call is an Item whose
 * fields are set and read only through plain accessors; nothing in these classes checks or
 * converts a value.
 */
package com.obdafen.module_cloud_task.bean.tencentcloud;

import java.util.List;

/**
 * One page of talkback history (talkingBack/history/talkOut|talkIn).
 */
public class VideoHistoryVo {

    /**
     * Stays null until setRows is called, so a reader of getRows must allow for null as well as an
     * empty list.
     */
    private List<Item> rows;

    public List<Item> getRows() {
        return rows;
    }

    public void setRows(List<Item> rows) {
        this.rows = rows;
    }

    /**
     * A call: the other side's uid and name, whether this user was the caller ("calling"), how it
     * ended (type "0".."3") and when.
     */
    public static class Item {
        private String id;
        private String uid;
        private String name;
        /**
         * callType and type both stay raw strings here; nothing in this class parses or checks
         * them, so an unexpected value passes through unchanged.
         */
        private String callType;
        private String type;
        /**
         * No unit is given by this class; it reads 0 when never set.
         */
        private long contactTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCallType() {
            return callType;
        }

        public void setCallType(String callType) {
            this.callType = callType;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public long getContactTime() {
            return contactTime;
        }

        public void setContactTime(long contactTime) {
            this.contactTime = contactTime;
        }
    }
}
