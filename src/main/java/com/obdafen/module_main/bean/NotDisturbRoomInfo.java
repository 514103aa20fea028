/*
 * Parcelable model of rooms grouped under projects: a list of ItemTitle groups, each holding a
 * list of Item rooms plus one separate Item, with the top level likewise holding one extra
 * ItemTitle. Each class writes its fields to a Parcel in a fixed order and reads them back in the
 * same order through its protected Parcel constructor, which its CREATOR calls. Setters return
 * this so calls can be chained. ItemTitle also offers child-count and child-at accessors over its
 * room list for code that treats groups as expandable parents.
 */
package com.obdafen.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NotDisturbRoomInfo implements Parcelable {

    /**
     * Written with writeTypedList and rebuilt through ItemTitle.CREATOR, so a null list reads back
     * as null rather than empty.
     */
    private List<ItemTitle> list;

    /**
     * Written with writeParcelable, which records the class name that readParcelable later
     * resolves through the given class loader.
     */
    private ItemTitle mItemTitle;

    public ItemTitle getItemTitle() {
        return mItemTitle;
    }

    public List<ItemTitle> getList() {
        return list;
    }

    public NotDisturbRoomInfo setItemTitle(ItemTitle itemTitle) {
        mItemTitle = itemTitle;
        return this;
    }

    public NotDisturbRoomInfo setList(List<ItemTitle> list) {
        this.list = list;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: list first, then mItemTitle.
        dest.writeTypedList(list);
        dest.writeParcelable(mItemTitle, flags);
    }

    public static class ItemTitle implements Parcelable{
        private String projectCode;
        private String projectName;
        private int talkbackType;

        public int getTalkbackType() {
            return talkbackType;
        }

        public ItemTitle setTalkbackType(int talkbackType) {
            this.talkbackType = talkbackType;
            return this;
        }

        public String getProjectCode() {
            return projectCode;
        }

        public String getProjectName() {
            return projectName;
        }

        public List<Item> getRoomList() {
            return roomList;
        }

        /**
         * The rooms of this group, read by getChildCount and getChildAt.
         */
        private List<Item> roomList;
        private Item mItem;

        public ItemTitle setProjectCode(String projectCode) {
            this.projectCode = projectCode;
            return this;
        }

        public ItemTitle setProjectName(String projectName) {
            this.projectName = projectName;
            return this;
        }

        public ItemTitle setRoomList(List<Item> roomList) {
            this.roomList = roomList;
            return this;
        }

        public Item getItem() {
            return mItem;
        }

        public ItemTitle setItem(Item item) {
            mItem = item;
            return this;
        }

        /**
         * Requires roomList to be set; a null list throws NullPointerException here.
         */
        public int getChildCount() {
            return roomList.size();
        }

        public Item getChildAt(int index) {
            // An index at or past the end returns null, e.g. with 3 rooms index 3 gives null. A
            // negative index still reaches List.get and throws.
            return roomList.size() > index ? roomList.get(index) : null;
        }

        /**
         * Returns true even when the group has no rooms.
         */
        public boolean isExpandable(){
            return true;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Field order is projectCode, projectName, talkbackType, roomList, mItem. The Parcel
            // constructor reads them in the same order, and changing either side alone shifts
            // every later field.
            dest.writeString(this.projectCode);
            dest.writeString(this.projectName);
            dest.writeInt(this.talkbackType);
            dest.writeTypedList(this.roomList);
            dest.writeParcelable(this.mItem, flags);
        }

        public ItemTitle() {
        }

        protected ItemTitle(Parcel in) {
            this.projectCode = in.readString();
            this.projectName = in.readString();
            this.talkbackType = in.readInt();
            this.roomList = in.createTypedArrayList(Item.CREATOR);
            // readParcelable needs a class loader that can find Item, so Item's own loader is
            // passed.
            this.mItem = in.readParcelable(Item.class.getClassLoader());
        }

        /**
         * Used by the enclosing class's createTypedArrayList and readParcelable calls to rebuild
         * groups.
         */
        public static final Creator<ItemTitle> CREATOR = new Creator<ItemTitle>() {
            @Override
            public ItemTitle createFromParcel(Parcel source) {
                return new ItemTitle(source);
            }

            @Override
            public ItemTitle[] newArray(int size) {
                return new ItemTitle[size];
            }
        };

        public static class Item implements Parcelable{
            private String code;

            public String getProjectCode() {
                return projectCode;
            }

            public String getProjectName() {
                return projectName;
            }

            private String projectCode;
            /**
             * Stored as an int, while MainApi.setNotDisturb sends the setting as boolean text.
             */
            private int notdisturb;
            private String name;
            private String pathCode;
            private String telephone;
            private String roomCode;
            private String userName;
            private String projectName;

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

            public Item setTelephone(String telephone) {
                this.telephone = telephone;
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

            public Item setProjectCode(String projectCode) {
                this.projectCode = projectCode;
                return this;
            }

            public Item setProjectName(String projectName) {
                this.projectName = projectName;
                return this;
            }

            public Item setRoomCode(String roomCode) {
                this.roomCode = roomCode;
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
            public void writeToParcel(Parcel dest, int flags) {
                // Nine values are written in the order code, projectCode, notdisturb, name,
                // pathCode, telephone, roomCode, userName, projectName. The Parcel constructor
                // below must read them in exactly this order.
                dest.writeString(this.code);
                dest.writeString(this.projectCode);
                dest.writeInt(this.notdisturb);
                dest.writeString(this.name);
                dest.writeString(this.pathCode);
                dest.writeString(this.telephone);
                dest.writeString(this.roomCode);
                dest.writeString(this.userName);
                dest.writeString(this.projectName);
            }

            public Item() {
            }

            protected Item(Parcel in) {
                this.code = in.readString();
                this.projectCode = in.readString();
                this.notdisturb = in.readInt();
                this.name = in.readString();
                this.pathCode = in.readString();
                this.telephone = in.readString();
                this.roomCode = in.readString();
                this.userName = in.readString();
                this.projectName = in.readString();
            }

            public static final Creator<Item> CREATOR = new Creator<Item>() {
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

    public NotDisturbRoomInfo() {
    }

    /**
     * Reads list and then mItemTitle, the same order writeToParcel writes them.
     */
    protected NotDisturbRoomInfo(Parcel in) {
        list = in.createTypedArrayList(ItemTitle.CREATOR);
        mItemTitle = in.readParcelable(ItemTitle.class.getClassLoader());
    }

    public static final Creator<NotDisturbRoomInfo> CREATOR = new Creator<NotDisturbRoomInfo>() {
        @Override
        public NotDisturbRoomInfo createFromParcel(Parcel source) {
            return new NotDisturbRoomInfo(source);
        }

        @Override
        public NotDisturbRoomInfo[] newArray(int size) {
            return new NotDisturbRoomInfo[size];
        }
    };
}
