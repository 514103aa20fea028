/*
 * Wraps a single talkback record, a Tlakback, behind one getter and setter. Both classes are plain
 * data holders with no logic, and every value is stored exactly as given with no parsing, range or
 * null check. Unlike the beans that use chainable setters, these setters return void, so values
 * are set one statement at a time.
 */
package com.obdafen.module_cloud_task.bean.tencentcloud;

public class TalkbackHistory {

    private Tlakback talkbackHistory;

    public Tlakback getTalkbackHistory() {
        return this.talkbackHistory;
    }

    public void setTalkbackHistory(Tlakback talkbackHistory) {
        this.talkbackHistory = talkbackHistory;
    }


    /**
     * Tlakback is an inner class, not a static one, so every instance is bound to an enclosing
     * TalkbackHistory. Code outside this class must create it as outer.new Tlakback().
     */
    public class Tlakback {

        private String callPath;

        /**
         * calledDelete and callingDelete are ints, while isRead, type and cloundType are Strings,
         * and all of them are kept exactly as supplied.
         */
        private int calledDelete;

        private String calledName;

        private String calledUid;

        private int callingDelete;

        private String callingName;

        private String callingUid;

        private String cloundType;

        /**
         * createTime and endTime stay raw strings, and nothing here parses them or checks that
         * endTime follows createTime.
         */
        private String createTime;

        private String endTime;

        /**
         * id is a primitive int, so a record whose id was never set reads back as 0 rather than
         * null.
         */
        private int id;

        private String isRead;

        private String projectCode;

        private String projectName;

        private String type;

        private String workCode;

        public String getCallPath() {
            return this.callPath;
        }

        public void setCallPath(String callPath) {
            this.callPath = callPath;
        }

        public int getCalledDelete() {
            return this.calledDelete;
        }

        public void setCalledDelete(int calledDelete) {
            this.calledDelete = calledDelete;
        }

        public String getCalledName() {
            return this.calledName;
        }

        public void setCalledName(String calledName) {
            this.calledName = calledName;
        }

        public String getCalledUid() {
            return this.calledUid;
        }

        public void setCalledUid(String calledUid) {
            this.calledUid = calledUid;
        }

        public int getCallingDelete() {
            return this.callingDelete;
        }

        public void setCallingDelete(int callingDelete) {
            this.callingDelete = callingDelete;
        }

        public String getCallingName() {
            return this.callingName;
        }

        public void setCallingName(String callingName) {
            this.callingName = callingName;
        }

        public String getCallingUid() {
            return this.callingUid;
        }

        public void setCallingUid(String callingUid) {
            this.callingUid = callingUid;
        }

        public String getCloundType() {
            return this.cloundType;
        }

        public void setCloundType(String cloundType) {
            this.cloundType = cloundType;
        }

        public String getCreateTime() {
            return this.createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getEndTime() {
            return this.endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getId() {
            return this.id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIsRead() {
            return this.isRead;
        }

        public void setIsRead(String isRead) {
            this.isRead = isRead;
        }

        public String getProjectCode() {
            return this.projectCode;
        }

        public void setProjectCode(String projectCode) {
            this.projectCode = projectCode;
        }

        public String getProjectName() {
            return this.projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getType() {
            return this.type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getWorkCode() {
            return this.workCode;
        }

        public void setWorkCode(String workCode) {
            this.workCode = workCode;
        }
    }
}
