/*
 * Carries one page of the user's cars, each record holding its plate, card state and card details
 * as strings. Each record is a MultiItemEntity of the BaseRecyclerViewAdapterHelper library, so a
 * multi-type adapter asks getItemType which layout to use. Records are Serializable; the page
 * holder is not.
 */
package com.obdafen.module_parking_payment.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's cars with their card state.
 */
public class ParkingPayBean {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * One car. status: 0 card under review, 1 card valid, 2 card refused, 3 card expired, 4 no
     * card yet; baseTypeId 1 deposit card, 2 month card.
     */
    public static class RecordsBean implements MultiItemEntity, Serializable {

        /**
         * status alone drives getItemType, so a new status code changes which layout a car gets
         * only if it is added to the check there.
         */
        private String status;
        private String plateNumber;
        /**
         * A String here, while MonthCardRechargeRuleBean and CarTypeBean hold the base type as an
         * int.
         */
        private String baseTypeId;
        private String endDate;
        /**
         * balance and endDate are kept as received strings; nothing in this class parses them.
         */
        private String balance;
        private String grantID;
        private String carTypeName;
        private String carColor;
        private String carImgUrl;
        private String parkName;
        private String cardTypeName;
        private String areaNames;
        private String gateNames;
        private String itemCode;
        private String parkingId;
        private String cardTypeId;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public void setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
        }

        public String getBaseTypeId() {
            return baseTypeId;
        }

        public void setBaseTypeId(String baseTypeId) {
            this.baseTypeId = baseTypeId;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getGrantID() {
            return grantID;
        }

        public void setGrantID(String grantID) {
            this.grantID = grantID;
        }

        public String getCarTypeName() {
            return carTypeName;
        }

        public void setCarTypeName(String carTypeName) {
            this.carTypeName = carTypeName;
        }

        public String getCarColor() {
            return carColor;
        }

        public void setCarColor(String carColor) {
            this.carColor = carColor;
        }

        public String getCarImgUrl() {
            return carImgUrl;
        }

        public void setCarImgUrl(String carImgUrl) {
            this.carImgUrl = carImgUrl;
        }

        public String getParkName() {
            return parkName;
        }

        public void setParkName(String parkName) {
            this.parkName = parkName;
        }

        public String getCardTypeName() {
            return cardTypeName;
        }

        public void setCardTypeName(String cardTypeName) {
            this.cardTypeName = cardTypeName;
        }

        public String getAreaNames() {
            return areaNames;
        }

        public void setAreaNames(String areaNames) {
            this.areaNames = areaNames;
        }

        public String getGateNames() {
            return gateNames;
        }

        public void setGateNames(String gateNames) {
            this.gateNames = gateNames;
        }

        public String getItemCode() {
            return itemCode;
        }

        public void setItemCode(String itemCode) {
            this.itemCode = itemCode;
        }

        public String getParkingId() {
            return parkingId;
        }

        public void setParkingId(String parkingId) {
            this.parkingId = parkingId;
        }

        public String getCardTypeId() {
            return cardTypeId;
        }

        public void setCardTypeId(String cardTypeId) {
            this.cardTypeId = cardTypeId;
        }

        /**
         * The no-argument form leaves every field null, so getItemType answers 1.
         */
        public RecordsBean() {
        }

        /**
         * Builds a record with only a status, which is enough to fix the item type. For example,
         * new RecordsBean("4") gives type 2 with every other field null.
         */
        public RecordsBean(String status) {
            this.status = status;
        }

        /** 2 for a car without a valid card (status 2 or 4), else 1. */
        @Override
        public int getItemType() {
            // The constant is compared first, so a null status gives 1 rather than throwing.
            // Status "3" (expired) also gives 1, as does any unknown code.
            return "2".equals(status) || "4".equals(status) ? 2 : 1;
        }
    }
}
