/*
 * Holds a list of door records, where each Door is a mutable bean with chainable setters that can
 * also be passed between Android components as a Parcelable. writeToParcel sets the field order,
 * and the Parcel constructor reads the fields back in that same order. CREATOR is the hook the
 * platform uses to rebuild Door objects from a Parcel, and it does so by delegating to that
 * constructor.
 */
package com.obdafen.module_cloud_task.bean.tencentcloud;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OuterDoors {
    private List<Door> list;

    public List<Door> getList() {
        return list;
    }

    public OuterDoors setList(List<Door> list) {
        this.list = list;
        return this;
    }


    public static class Door implements android.os.Parcelable {
        private String uid;
        private int id;
        private String pathId;
        private String projectCode;
        private String machineName;
        private String doorID;
        private String pathName;
        private String brand;
        private int isLogin;
        private int type;

        /**
         * Lets callers create an empty Door and fill it through the setters; until then the int
         * fields are 0 and the String fields are null.
         */
        public Door() {

        }

        /**
         * Sets all ten fields at once, in the same order that writeToParcel writes them.
         */
        public Door(String uid,
                    int id,
                    String pathId,
                    String projectCode,
                    String machineName,
                    String doorID,
                    String pathName,
                    String brand,
                    int isLogin,
                    int type) {
            this.uid = uid;
            this.id = id;
            this.pathId = pathId;
            this.projectCode = projectCode;
            this.machineName = machineName;
            this.doorID = doorID;
            this.pathName = pathName;
            this.brand = brand;
            this.isLogin = isLogin;
            this.type = type;
        }

        public String getUid() {
            return uid;
        }

        /**
         * Each setter returns this so calls can be chained, e.g. new
         * Door().setUid(u).setId(3).setType(1) yields one fully set Door.
         */
        public Door setUid(String uid) {
            this.uid = uid;
            return this;
        }

        public int getId() {
            return id;
        }

        public Door setId(int id) {
            this.id = id;
            return this;
        }

        public String getPathId() {
            return pathId;
        }

        public Door setPathId(String pathId) {
            this.pathId = pathId;
            return this;
        }

        public String getProjectCode() {
            return projectCode;
        }

        public Door setProjectCode(String projectCode) {
            this.projectCode = projectCode;
            return this;
        }

        public String getMachineName() {
            return machineName;
        }

        public Door setMachineName(String machineName) {
            this.machineName = machineName;
            return this;
        }

        public String getDoorID() {
            return doorID;
        }

        public Door setDoorID(String doorID) {
            this.doorID = doorID;
            return this;
        }

        public String getPathName() {
            return pathName;
        }

        public Door setPathName(String pathName) {
            this.pathName = pathName;
            return this;
        }

        public String getBrand() {
            return brand;
        }

        public Door setBrand(String brand) {
            this.brand = brand;
            return this;
        }

        public int getIsLogin() {
            return isLogin;
        }

        public Door setIsLogin(int isLogin) {
            this.isLogin = isLogin;
            return this;
        }

        public int getType() {
            return type;
        }

        public Door setType(int type) {
            this.type = type;
            return this;
        }

        @Override
        public int describeContents() {
            // Returns 0 because a Door carries only strings and ints and no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is the parcel's format, since strings and ints are read back by
            // position. Adding, removing or reordering a field here must be mirrored in
            // Door(Parcel), or values shift into the wrong fields.
            dest.writeString(this.uid);
            dest.writeInt(this.id);
            dest.writeString(this.pathId);
            dest.writeString(this.projectCode);
            dest.writeString(this.machineName);
            dest.writeString(this.doorID);
            dest.writeString(this.pathName);
            dest.writeString(this.brand);
            dest.writeInt(this.isLogin);
            dest.writeInt(this.type);
        }

        /**
         * Reads the fields in exactly the order writeToParcel wrote them. It is protected, so
         * outside code rebuilds a Door through CREATOR.
         */
        protected Door(Parcel in) {
            this.uid = in.readString();
            this.id = in.readInt();
            this.pathId = in.readString();
            this.projectCode = in.readString();
            this.machineName = in.readString();
            this.doorID = in.readString();
            this.pathName = in.readString();
            this.brand = in.readString();
            this.isLogin = in.readInt();
            this.type = in.readInt();
        }

        /**
         * Parcelable requires a public static field named CREATOR, and the platform uses it to
         * unparcel Door instances; createFromParcel hands the Parcel to the protected constructor.
         */
        public static final Parcelable.Creator<Door> CREATOR = new Parcelable.Creator<Door>() {
            @Override
            public Door createFromParcel(Parcel source) {
                return new Door(source);
            }

            @Override
            public Door[] newArray(int size) {
                // Allocates an array of the requested size filled with nulls, used when a whole
                // Door array is unparcelled.
                return new Door[size];
            }
        };
    }
}
