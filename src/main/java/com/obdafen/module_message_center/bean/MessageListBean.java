/*
 * Serializable page of list results: current, pages, size and total describe the page, and records
 * holds its entries as RecordsBean items. Every accessor reads or writes one field directly. A
 * field left unset keeps its default of 0, false or null, and the lists come back as stored, not
 * copied.
 */
package com.obdafen.module_message_center.bean;

import java.io.Serializable;
import java.util.List;

public class MessageListBean implements Serializable {

    /**
     * The paging counters are independent fields. Nothing here checks that current lies within
     * pages or that records holds at most size entries.
     */
    private int current;
    private int pages;
    private int size;
    private int total;
    private boolean searchCount;
    /**
     * orders is typed List<?>, so its elements can be read only as Object.
     */
    private List<?> orders;
    private List<RecordsBean> records;

    public int getCurrent() {
        return current;
    }

    public List<?> getOrders() {
        return orders;
    }

    public int getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    /**
     * The boolean getter uses the is prefix, so the pair is isSearchCount and setSearchCount;
     * searchCount reads false until set.
     */
    public boolean isSearchCount() {
        return searchCount;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setOrders(List<?> orders) {
        this.orders = orders;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Serializable like the outer bean, so its records serialize with it.
     */
    public static class RecordsBean implements Serializable {
        private String roomName;
        /**
         * createAt and updateAt are kept as strings exactly as set; nothing here parses or
         * compares them.
         */
        private String createAt;
        /**
         * readStatus is a String in this type, while the other message beans here hold read state
         * as an int.
         */
        private String readStatus;
        /**
         * mesId and yzPushMesId are ints that default to 0, so an unset id cannot be told apart
         * from an id of 0.
         */
        private int mesId;
        private String type;
        private String spStatus;
        private String updateAt;
        private String applyExplain;
        private String wyAccount;
        private String yzAccount;
        private int yzPushMesId;

        public String getApplyExplain() {
            return applyExplain;
        }

        public String getCreateAt() {
            return createAt;
        }

        public int getMesId() {
            return mesId;
        }

        public String getReadStatus() {
            return readStatus;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getSpStatus() {
            return spStatus;
        }

        public String getType() {
            return type;
        }

        public String getUpdateAt() {
            return updateAt;
        }

        public String getWyAccount() {
            return wyAccount;
        }

        public String getYzAccount() {
            return yzAccount;
        }

        public int getYzPushMesId() {
            return yzPushMesId;
        }

        public void setApplyExplain(String applyExplain) {
            this.applyExplain = applyExplain;
        }

        public void setCreateAt(String createAt) {
            this.createAt = createAt;
        }

        public void setMesId(int mesId) {
            this.mesId = mesId;
        }

        public void setReadStatus(String readStatus) {
            this.readStatus = readStatus;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public void setSpStatus(String spStatus) {
            this.spStatus = spStatus;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpdateAt(String updateAt) {
            this.updateAt = updateAt;
        }

        public void setWyAccount(String wyAccount) {
            this.wyAccount = wyAccount;
        }

        public void setYzAccount(String yzAccount) {
            this.yzAccount = yzAccount;
        }

        public void setYzPushMesId(int yzPushMesId) {
            this.yzPushMesId = yzPushMesId;
        }
    }
}
