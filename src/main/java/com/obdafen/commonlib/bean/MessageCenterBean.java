/*
 * Groups one summary bean for each of five message categories plus an overall total. Every class
 * here implements Serializable, so the whole object can be put into an Intent or Bundle. Each
 * nested bean pairs a text, a time string, a count and a type code; the nested samples show type
 * values 1 through 5. There is no logic, only get/set state, so any category bean may be null and
 * every field holds whatever was last set.
 */
package com.obdafen.commonlib.bean;

import java.io.Serializable;

/**
 * Every nested bean is also Serializable, so Java serialization reaches the whole object graph.
 */
public class MessageCenterBean implements Serializable {

    /**
     * wyAnnouncement : {"type":1,"mes":"关于开展物业服务质量全面检查的通知","create_time":"10-12 16:35","number":1}
     * parkingLotMes : {"type":3,"mes":"该通知只包含一条通知","create_time":"2018/05/26 12:00","number":1}
     * total : 26
     */

    private AdjacentsMsgVOBean adjacentsMsgVO;
    /**
     * Its time field is pushTime and its count is decorateMesNum, unlike the create_time and
     * number fields of most other categories.
     */
    private DecorateMesBean decorateMes;
    private ParkingLotMesBean parkingLotMes;
    private WyAnnouncementBean wyAnnouncement;
    private WarningRecordMes warningRecordMes;
    /**
     * Held separately from the per-category counts; nothing here sums them. The sample shows 26.
     */
    private int total;


    public AdjacentsMsgVOBean getAdjacentsMsgVO() {
        return adjacentsMsgVO;
    }

    public DecorateMesBean getDecorateMes() {
        return decorateMes;
    }

    public ParkingLotMesBean getParkingLotMes() {
        return parkingLotMes;
    }

    public int getTotal() {
        return total;
    }

    public WarningRecordMes getWarningRecordMes() {
        return warningRecordMes;
    }

    public WyAnnouncementBean getWyAnnouncement() {
        return wyAnnouncement;
    }

    public void setAdjacentsMsgVO(AdjacentsMsgVOBean adjacentsMsgVO) {
        this.adjacentsMsgVO = adjacentsMsgVO;
    }

    public void setDecorateMes(DecorateMesBean decorateMes) {
        this.decorateMes = decorateMes;
    }

    public void setParkingLotMes(ParkingLotMesBean parkingLotMes) {
        this.parkingLotMes = parkingLotMes;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setWarningRecordMes(WarningRecordMes warningRecordMes) {
        this.warningRecordMes = warningRecordMes;
    }

    public void setWyAnnouncement(WyAnnouncementBean wyAnnouncement) {
        this.wyAnnouncement = wyAnnouncement;
    }

    /**
     * Sample shows type 1 with a time such as 10-12 16:35; create_time is kept as text and never
     * parsed here.
     */
    public static class WyAnnouncementBean implements Serializable {
        /**
         * type : 1
         * mes : 关于开展物业服务质量全面检查的通知
         * create_time : 10-12 16:35
         * number : 1
         */

        private String mes;
        private String create_time;
        private int number;
        private int type;

        public String getCreate_time() {
            return create_time;
        }

        public String getMes() {
            return mes;
        }

        public int getNumber() {
            return number;
        }

        public int getType() {
            return type;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setMes(String mes) {
            this.mes = mes;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Sample shows type 2 and lists no mes, although the field exists and defaults to null.
     */
    public static class DecorateMesBean implements Serializable {
        /**
         * type : 2
         * pushTime : 10-18 12:00
         * decorateMesNum : 3
         */

        private String mes;
        private String pushTime;
        private int decorateMesNum;
        private int type;
        /**
         * Public field with no accessor. It defaults to false and is still part of the serialized
         * state.
         */
        public boolean isNull;

        public int getDecorateMesNum() {
            return decorateMesNum;
        }

        public String getMes() {
            return mes;
        }

        public String getPushTime() {
            return pushTime;
        }

        public int getType() {
            return type;
        }

        public void setDecorateMesNum(int decorateMesNum) {
            this.decorateMesNum = decorateMesNum;
        }

        public void setMes(String mes) {
            this.mes = mes;
        }

        public void setPushTime(String pushTime) {
            this.pushTime = pushTime;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Sample shows type 4. Its time is createTimeStr, which the sample gives as month and day
     * only.
     */
    public static class AdjacentsMsgVOBean implements Serializable {
        /**
         * type : 4
         * createTimeStr : 10-17
         * number : 1
         */

        private String mes;
        private String createTimeStr;
        private int number;
        private int type;

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public String getMes() {
            return mes;
        }

        public int getNumber() {
            return number;
        }

        public int getType() {
            return type;
        }

        public void setCreateTimeStr(String createTimeStr) {
            this.createTimeStr = createTimeStr;
        }

        public void setMes(String mes) {
            this.mes = mes;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Sample shows type 3 with a year/month/day time, so time formats differ between categories
     * and no single format can be assumed.
     */
    public static class ParkingLotMesBean implements Serializable {
        /**
         * type : 3
         * mes : 该通知只包含一条通知
         * create_time : 2018/05/26 12:00
         * number : 1
         */

        private String mes;
        private String create_time;
        private int number;
        private int type;

        public String getCreate_time() {
            return create_time;
        }

        public String getMes() {
            return mes;
        }

        public int getNumber() {
            return number;
        }

        public int getType() {
            return type;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setMes(String mes) {
            this.mes = mes;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Sample shows type 5; it has the same four fields and accessors as ParkingLotMesBean.
     */
    public static class WarningRecordMes implements Serializable {
        /**
         * type : 5
         * create_time : 12-24 13:59
         * number : 1
         */

        private String mes;
        private String create_time;
        private int number;
        private int type;

        public String getCreate_time() {
            return create_time;
        }

        public String getMes() {
            return mes;
        }

        public int getNumber() {
            return number;
        }

        public int getType() {
            return type;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setMes(String mes) {
            this.mes = mes;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
