/*
 * Holds the paged questionnaire response that querySatisfactionInfo parses: a total count field
 * plus a list of DataBean entries, each a plain holder with one getter and one setter per field.
 */
package com.obdafen.module_my_question.bean;

import java.util.List;

public class QuestionBean {

    /**
     * Set independently of data; nothing here ties it to data.size().
     */
    private int total;
    /**
     * Starts as null, so callers of getData() must handle null as well as an empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Stores the given list reference as is; no copy is made here.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One questionnaire entry: primitive fields start at 0 or false and reference fields at null
     * until a setter or a deserializer assigns them.
     */
    public static class DataBean {

        /**
         * Held as a long, as is startTime, so values wider than int fit.
         */
        private long endTime;
        private String externalLink;
        private String id;
        private String image;
        /**
         * A flag held as an int rather than a boolean, like questionnaireState and target; the
         * meaning of each number is not defined here.
         */
        private int isPush;
        private String projectCode;
        private String qnType;
        private String questionnaireId;
        private String questionnaireName;
        private int questionnaireState;
        private long startTime;
        /**
         * The only boolean field; its getter is isStatus rather than getStatus, following the
         * JavaBean convention for boolean properties.
         */
        private boolean status;
        private int target;
        private String telephone;

        public long getEndTime() {
            return endTime;
        }

        public String getExternalLink() {
            return externalLink;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public int getIsPush() {
            return isPush;
        }

        public String getProjectCode() {
            return projectCode;
        }

        public String getQnType() {
            return qnType;
        }

        public String getQuestionnaireId() {
            return questionnaireId;
        }

        public String getQuestionnaireName() {
            return questionnaireName;
        }

        public int getQuestionnaireState() {
            return questionnaireState;
        }

        public long getStartTime() {
            return startTime;
        }

        public int getTarget() {
            return target;
        }

        public String getTelephone() {
            return telephone;
        }

        public boolean isStatus() {
            return status;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setExternalLink(String externalLink) {
            this.externalLink = externalLink;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setIsPush(int isPush) {
            this.isPush = isPush;
        }

        public void setProjectCode(String projectCode) {
            this.projectCode = projectCode;
        }

        public void setQnType(String qnType) {
            this.qnType = qnType;
        }

        public void setQuestionnaireId(String questionnaireId) {
            this.questionnaireId = questionnaireId;
        }

        public void setQuestionnaireName(String questionnaireName) {
            this.questionnaireName = questionnaireName;
        }

        public void setQuestionnaireState(int questionnaireState) {
            this.questionnaireState = questionnaireState;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public void setTarget(int target) {
            this.target = target;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }
    }
}
