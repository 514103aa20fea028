/*
 * Carries one page of the user's payments. Each Serializable record holds the pay channel code,
 * plate, pay type, time and amount, all as strings exactly as received.
 */
package com.obdafen.module_parking_payment.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's parking payments.
 */
public class ParkingPayRecordBean {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * One payment. payWay: 1 cash, 2 WeChat, 3 Alipay, 4 online bank, 5 e-wallet.
     */
    public static class RecordsBean implements Serializable {

        /**
         * A String, so match it against "1" to "5" as text; a code outside that list has no
         * meaning given here.
         */
        private String payWay;
        private String plateNumber;
        private String payType;
        private String payTime;
        /**
         * A String with no unit stated in this class, unlike the fen values held as numbers in
         * PayTemporaryBean and MonthCardRechargeRuleBean.
         */
        private String amount;

        public String getPayWay() {
            return payWay;
        }

        public void setPayWay(String payWay) {
            this.payWay = payWay;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public void setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
