/*
 * Carries one page of invited cars as a list of records, each holding a visitor's plate, car type,
 * visit window, and the person and lot visited. The page holder is not Serializable but each
 * record is, so a single record can be serialized by itself while the list around it cannot. All
 * values, including times and status, are strings as received.
 */
package com.obdafen.module_parking_payment.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the cars the user invited.
 */
public class InviteVisitorCarBean {

    /**
     * Nothing here creates the list, so it stays null until set.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * One invited car. inOutStatus: 1 not arrived, 2 in the lot, 3 left.
     */
    public static class RecordsBean implements Serializable {

        /**
         * The field names match those in AddOrReviseVisitorBean (recordID, carTypeId, itemCode,
         * parkingId, visitBeginTime and the rest). A record can therefore be copied field for
         * field into the add/edit form.
         */
        private String recordID;
        private String ownerName;
        private String mobile;
        private String plateNumber;
        private String carTypeId;
        private String carTypeName;
        /**
         * The begin and end times are plain strings; nothing here parses them or checks that the
         * end follows the begin.
         */
        private String visitBeginTime;
        private String visitEndTime;
        private String visitReason;
        /**
         * Held as a String, so a check against the codes listed above must compare with "1", "2"
         * or "3" as text, not with numbers.
         */
        private String inOutStatus;
        private String itemCode;
        private String itemName;
        private String parkName;
        /**
         * Spelled parkingId with a lower-case d, unlike parkingID in ParkingLotBean and
         * CarTypeSelectBean, so values move between them only by explicit copying.
         */
        private String parkingId;
        private String visitToPerson;
        private String visitToPersonMobile;

        public String getRecordID() {
            return recordID;
        }

        public void setRecordID(String recordID) {
            this.recordID = recordID;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public void setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
        }

        public String getCarTypeId() {
            return carTypeId;
        }

        public void setCarTypeId(String carTypeId) {
            this.carTypeId = carTypeId;
        }

        public String getCarTypeName() {
            return carTypeName;
        }

        public void setCarTypeName(String carTypeName) {
            this.carTypeName = carTypeName;
        }

        public String getVisitBeginTime() {
            return visitBeginTime;
        }

        public void setVisitBeginTime(String visitBeginTime) {
            this.visitBeginTime = visitBeginTime;
        }

        public String getVisitEndTime() {
            return visitEndTime;
        }

        public void setVisitEndTime(String visitEndTime) {
            this.visitEndTime = visitEndTime;
        }

        public String getVisitReason() {
            return visitReason;
        }

        public void setVisitReason(String visitReason) {
            this.visitReason = visitReason;
        }

        public String getInOutStatus() {
            return inOutStatus;
        }

        public void setInOutStatus(String inOutStatus) {
            this.inOutStatus = inOutStatus;
        }

        public String getItemCode() {
            return itemCode;
        }

        public void setItemCode(String itemCode) {
            this.itemCode = itemCode;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getParkName() {
            return parkName;
        }

        public void setParkName(String parkName) {
            this.parkName = parkName;
        }

        public String getParkingId() {
            return parkingId;
        }

        public void setParkingId(String parkingId) {
            this.parkingId = parkingId;
        }

        public String getVisitToPerson() {
            return visitToPerson;
        }

        public void setVisitToPerson(String visitToPerson) {
            this.visitToPerson = visitToPerson;
        }

        public String getVisitToPersonMobile() {
            return visitToPersonMobile;
        }

        public void setVisitToPersonMobile(String visitToPersonMobile) {
            this.visitToPersonMobile = visitToPersonMobile;
        }
    }
}
