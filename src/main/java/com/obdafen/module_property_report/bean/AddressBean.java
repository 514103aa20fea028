/*
 * Holds the list of rooms given for a report location. Each RoomBean carries a name and a code and
 * returns its name as picker text, so the list can go straight into a picker.
 */
package com.obdafen.module_property_report.bean;

import com.obdafen.commonlib.uiutils.picker.model.PickerItem;

import java.util.List;

/**
 * The places the user may report about: their rooms.
 */
public class AddressBean {
    /**
     * Null until set; it is not defaulted to an empty list.
     */
    private List<RoomBean> room;

    public List<RoomBean> getRoom() {
        return room;
    }

    public void setRoom(List<RoomBean> room) {
        this.room = room;
    }

    public static class RoomBean implements PickerItem {
        private String name;
        private String code;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getCode() { return code; }
        public void setCode(String code) { this.code = code; }

        @Override
        public String getPickerViewText() {
            // The picker shows only the name; the code is not part of the shown text.
            return name;
        }
    }
}
