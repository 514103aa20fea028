/*
 * Wraps one page of report records as a list of ListBean entries. Each entry is a plain
 * Serializable holder for one report's fields plus its evaluation (four int scores, a comment and
 * an image), so a single record can be passed on as a whole.
 */
package com.obdafen.module_property_report.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's report records.
 */
public class RecordBean {
    /**
     * Null unless set, so readers must tell an unset page apart from an empty one.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Serializable, so a record can be put into an Intent or Bundle extra; every field is a
     * primitive or a String, and both serialize without extra code.
     */
    public static class ListBean implements Serializable {
        private int id;
        /**
         * A plain int code; this class does not map it to any meaning.
         */
        private int warningType;
        private String address;
        private String remarks;
        private String image;
        private String video;
        private String contactPerson;
        private String contactPhone;
        /**
         * A long, so values beyond the int range fit.
         */
        private long createTime;
        /**
         * A primitive, so a value that is never set reads as false.
         */
        private boolean evaluateStatus;
        /**
         * These four scores are ints, and each is 0 in a new instance until it is set.
         */
        private int etiquette;
        private int attitude;
        private int skill;
        private int timely;
        private String comment;
        private String evaluateImage;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public int getWarningType() { return warningType; }
        public void setWarningType(int warningType) { this.warningType = warningType; }
        public String getAddress() { return address; }
        public void setAddress(String address) { this.address = address; }
        public String getRemarks() { return remarks; }
        public void setRemarks(String remarks) { this.remarks = remarks; }
        public String getImage() { return image; }
        public void setImage(String image) { this.image = image; }
        public String getVideo() { return video; }
        public void setVideo(String video) { this.video = video; }
        public String getContactPerson() { return contactPerson; }
        public void setContactPerson(String contactPerson) { this.contactPerson = contactPerson; }
        public String getContactPhone() { return contactPhone; }
        public void setContactPhone(String contactPhone) { this.contactPhone = contactPhone; }
        public long getCreateTime() { return createTime; }
        public void setCreateTime(long createTime) { this.createTime = createTime; }
        public boolean isEvaluateStatus() { return evaluateStatus; }
        public void setEvaluateStatus(boolean evaluateStatus) { this.evaluateStatus = evaluateStatus; }
        public int getEtiquette() { return etiquette; }
        public void setEtiquette(int etiquette) { this.etiquette = etiquette; }
        public int getAttitude() { return attitude; }
        public void setAttitude(int attitude) { this.attitude = attitude; }
        public int getSkill() { return skill; }
        public void setSkill(int skill) { this.skill = skill; }
        public int getTimely() { return timely; }
        public void setTimely(int timely) { this.timely = timely; }
        public String getComment() { return comment; }
        public void setComment(String comment) { this.comment = comment; }
        public String getEvaluateImage() { return evaluateImage; }
        public void setEvaluateImage(String evaluateImage) { this.evaluateImage = evaluateImage; }
    }
}
