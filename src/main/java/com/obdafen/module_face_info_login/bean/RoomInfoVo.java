/*
 * Carries a list of room rows between Android components through Parcelable. The outer object
 * parcels only its rows list, using writeTypedList and createTypedArrayList. Each element is
 * handled by Item, whose writeToParcel and Parcel constructor must keep the same field order and
 * types. Item also holds a check flag that travels with the parcel, and its setters return this so
 * calls can be chained.
 */
package com.obdafen.module_face_info_login.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RoomInfoVo implements Parcelable {
    
    /**
     * Left null by the no-arg constructor; writeTypedList writes a null list as a marker, and
     * createTypedArrayList then gives null back.
     */
    private List<Item> rows;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        parcel.writeTypedList(rows);
    }

    public RoomInfoVo() {
        
    }

    protected RoomInfoVo(Parcel parcel) {
        // Reads back exactly what writeToParcel wrote, building each element through Item.CREATOR.
        rows = parcel.createTypedArrayList(Item.CREATOR);
    }

    /**
     * The Parcelable contract requires a public static field named CREATOR, which the framework
     * uses to rebuild instances.
     */
    public static final Creator<RoomInfoVo> CREATOR = new Creator<RoomInfoVo>() {
        @Override
        public RoomInfoVo createFromParcel(Parcel in) {
            return new RoomInfoVo(in);
        }

        @Override
        public RoomInfoVo[] newArray(int size) {
            return new RoomInfoVo[size];
        }
    };

    public List<Item> getRows() {
        return rows;
    }

    public RoomInfoVo setRows(List<Item> rows) {
        this.rows = rows;
        return this;
    }

    public static class Item implements Parcelable {

        private String name;
        private String pathCode;
        private String telephone;
        private String code;
        private String roomCode;
        private String userName;

        /**
         * Selection state, parcelled along with the data, so a checked row stays checked after
         * passing through an Intent or Bundle.
         */
        private boolean isCheck;

        private int notdisturb;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public int getNotdisturb() {
            return notdisturb;
        }

        public String getPathCode() {
            return pathCode;
        }

        public String getRoomCode() {
            return roomCode;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getUserName() {
            return userName;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public Item setCheck(boolean check) {
            isCheck = check;
            return this;
        }

        public Item setCode(String code) {
            this.code = code;
            return this;
        }

        public Item setName(String name) {
            this.name = name;
            return this;
        }

        public Item setNotdisturb(int notdisturb) {
            this.notdisturb = notdisturb;
            return this;
        }

        public Item setPathCode(String pathCode) {
            this.pathCode = pathCode;
            return this;
        }

        public Item setRoomCode(String roomCode) {
            this.roomCode = roomCode;
            return this;
        }

        public Item setTelephone(String telephone) {
            this.telephone = telephone;
            return this;
        }

        public Item setUserName(String userName) {
            this.userName = userName;
            return this;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flag) {
            // This write order must match the read order in Item(Parcel) field for field. Because
            // all six strings share one type, swapping two lines here would silently exchange
            // their values on the receiving side.
            parcel.writeString(this.name);
            parcel.writeString(this.pathCode);
            parcel.writeString(this.telephone);
            parcel.writeString(this.code);
            parcel.writeString(this.roomCode);
            parcel.writeString(this.userName);
            parcel.writeInt(this.notdisturb);
            // The flag is stored as a byte, 1 for true and 0 for false, and the reader treats any
            // nonzero byte as true.
            parcel.writeByte((byte) (this.isCheck ? 1 : 0));
        }

        public Item() {
        }

        protected Item(Parcel in) {
            this.name = in.readString();
            this.pathCode = in.readString();
            this.telephone = in.readString();
            this.code = in.readString();
            this.roomCode = in.readString();
            this.userName = in.readString();
            this.notdisturb = in.readInt();
            this.isCheck = in.readByte() != 0;
        }

        /**
         * Used by createTypedArrayList in the outer class to rebuild each row.
         */
        public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {
            @Override
            public Item createFromParcel(Parcel source) {
                return new Item(source);
            }

            @Override
            public Item[] newArray(int size) {
                return new Item[size];
            }
        };
    }
}
