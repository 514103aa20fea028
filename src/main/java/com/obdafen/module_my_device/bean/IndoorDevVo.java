/*
 * Holds the list of indoor machines bound to a user. Each machine is a bean of string fields,
 * exposed through getters and setters, that can be passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the ten fields in one identical
 * order, because a Parcel carries values by position rather than by name. CREATOR is the entry
 * point Android uses to rebuild a bean or allocate an array of them.
 */
package com.obdafen.module_my_device.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 用户绑定的室内机返回结果
 */
public class IndoorDevVo {
    /**
     * Null until set, so readers should allow for both null and an empty list.
     */
    private List<IndoorMachinesBean> indoorMachines;

    public List<IndoorMachinesBean> getIndoorMachines() {
        return indoorMachines;
    }

    public void setIndoorMachines(List<IndoorMachinesBean> indoorMachines) {
        this.indoorMachines = indoorMachines;
    }

    /**
     * Every field is a String, including online, which IndoorMachineAdapter compares against
     * "true" rather than parsing as a boolean.
     */
    public static class IndoorMachinesBean implements Parcelable {
        private String machineId; //机器码
        private String createTime;
        private String projectCode;
        private String ip;
        private String id;
        private String version;
        private String roomId;
        private String roomName;
        private String wifiName;
        private String online;

        /**
         * Lets a bean be built empty and then filled through the setters.
         */
        public IndoorMachinesBean() {
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public String getIp() {
            return ip;
        }

        public String getMachineId() {
            return machineId;
        }

        public String getOnline() {
            return online;
        }

        public String getProjectCode() {
            return projectCode;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getVersion() {
            return version;
        }

        public String getWifiName() {
            return wifiName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setMachineId(String machineId) {
            this.machineId = machineId;
        }

        public void setOnline(String online) {
            this.online = online;
        }

        public void setProjectCode(String projectCode) {
            this.projectCode = projectCode;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setWifiName(String wifiName) {
            this.wifiName = wifiName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.machineId);
            dest.writeString(this.createTime);
            dest.writeString(this.projectCode);
            dest.writeString(this.ip);
            dest.writeString(this.id);
            dest.writeString(this.version);
            dest.writeString(this.roomId);
            dest.writeString(this.roomName);
            dest.writeString(this.wifiName);
            dest.writeString(this.online);
        }

        /**
         * Reads the fields back in exactly the order writeToParcel wrote them. A swapped pair such
         * as id and version would silently load each value into the other, since both are strings.
         */
        protected IndoorMachinesBean(Parcel in) {
            this.machineId = in.readString();
            this.createTime = in.readString();
            this.projectCode = in.readString();
            this.ip = in.readString();
            this.id = in.readString();
            this.version = in.readString();
            this.roomId = in.readString();
            this.roomName = in.readString();
            this.wifiName = in.readString();
            this.online = in.readString();
        }

        /**
         * Android calls createFromParcel to rebuild a bean and newArray when a typed array is
         * unparcelled; newArray(3) returns three null slots.
         */
        public static final Creator<IndoorMachinesBean> CREATOR = new Creator<IndoorMachinesBean>() {
            @Override
            public IndoorMachinesBean createFromParcel(Parcel source) {
                return new IndoorMachinesBean(source);
            }

            @Override
            public IndoorMachinesBean[] newArray(int size) {
                return new IndoorMachinesBean[size];
            }
        };
    }
}
