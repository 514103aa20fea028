/*
 * Holds one page of a paged list result: the paging counters (total, size, current, pages,
 * searchCount) plus a list of RecordsDTO entries, with plain getters and setters for each. Each
 * RecordsDTO carries a door or address record and implements PickerItem, so a picker can show the
 * records directly, using the addr field as each entry's visible text. Record equality and hashing
 * cover all eight record fields, so two records match only when every field matches.
 */
package com.obdafen.module_ble_opendoor.bean;

import com.obdafen.commonlib.uiutils.picker.model.PickerItem;

import java.util.List;
import java.util.Objects;

public class QRCodeListBean {

    private int total;
    private int size;
    private int current;
    private boolean searchCount;
    private int pages;
    /**
     * Starts as null until setRecords is called; the getter returns the stored list reference as
     * it is.
     */
    private List<RecordsDTO> records;
    /**
     * Declared with a wildcard, so the element type is unknown here and callers can only read the
     * elements as Object.
     */
    private List<?> orders;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public boolean isSearchCount() {
        return searchCount;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<RecordsDTO> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsDTO> records) {
        this.records = records;
    }

    public List<?> getOrders() {
        return orders;
    }

    public void setOrders(List<?> orders) {
        this.orders = orders;
    }

    /**
     * One entry of the page; equals and hashCode below make it usable as a map key or for
     * de-duplicating in sets.
     */
    public static class RecordsDTO implements PickerItem {

        private String note;
        private String gsMac;
        private String name;
        private int addrtype;
        private int id;
        private String sn;
        private String addr;
        private String doorId;

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getGsMac() {
            return gsMac;
        }

        public void setGsMac(String gsMac) {
            this.gsMac = gsMac;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getAddrtype() {
            return addrtype;
        }

        public void setAddrtype(int addrtype) {
            this.addrtype = addrtype;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getAddr() {
            return addr;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Uses getClass rather than instanceof, so a subclass instance never equals a plain
            // RecordsDTO, even with identical fields.
            if (o == null || RecordsDTO.class != o.getClass()) {
                return false;
            }
            RecordsDTO that = (RecordsDTO) o;
            // Objects.equals treats two null strings as equal, so records with the same null note
            // or doorId still compare equal.
            return addrtype == that.addrtype
                    && id == that.id
                    && Objects.equals(note, that.note)
                    && Objects.equals(gsMac, that.gsMac)
                    && Objects.equals(name, that.name)
                    && Objects.equals(sn, that.sn)
                    && Objects.equals(addr, that.addr)
                    && Objects.equals(doorId, that.doorId);
        }

        @Override
        public int hashCode() {

            // Hashes exactly the fields that equals compares; a field added to one must be added
            // to the other, or equal records could hash differently.
            return Objects.hash(note, gsMac, name, addrtype, id, sn, addr, doorId);
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getDoorId() {
            return doorId;
        }

        public void setDoorId(String doorId) {
            this.doorId = doorId;
        }


        /**
         * The picker shows only addr; a null addr gives the picker a null text.
         */
        @Override
        public String getPickerViewText() {
            return addr;
        }
    }
}
