/*
 * Models a home-screen menu as a tree: a project name, a list of top-level MenuListBean entries,
 * and under each a list of ChildrenListBean entries that can nest further ChildrenListBean lists.
 * Every level implements Parcelable and writes its nested list with writeTypedList. Each list is
 * read back with createTypedArrayList and the child type's CREATOR, so one writeToParcel on the
 * root serializes the whole tree. Each Parcel constructor must read fields in the same order its
 * writeToParcel writes them. ChildrenListBean also implements MultiItemEntity, so a multi-type
 * list adapter can choose a layout from its itemType.
 */
package com.obdafen.commonlib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Root of the menu tree; parcelling it carries the project name and every nested entry below it.
 */
public class HomeMenuVo implements Parcelable {


    /**
     * menuList : [{"id":1,"name":"微党建","level":1,"parentId":0,"className":null,"nameDescription":"home_party_manage","icon":"mobile_index_wdj","iconSelected":"mobile_index_wdj_s","iconBg":"mobile_menu_index_bg_green","iconSelectedBg":"mobile_menu_index_s_bg_green","orderIndex":"0","place":0,"childrenList":[{"id":118,"name":"智能巡查","level":2,"parentId":1,"className":null,"nameDescription":"home_patrol","icon":"mobile_2x_index_zhxc","iconSelected":"mobile_2x_index_zhxc_s","iconBg":null,"iconSelectedBg":null,"orderIndex":"0","place":0,"childrenList":null}]}]
     */

    private String projectName;
    /**
     * Top-level entries, possibly null. writeTypedList records null as a missing list, and
     * createTypedArrayList then restores null rather than an empty list.
     */
    private List<MenuListBean> menuList;

    public List<MenuListBean> getMenuList() {
        return menuList;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setMenuList(List<MenuListBean> menuList) {
        this.menuList = menuList;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }


    /**
     * No file descriptors are carried, so the contents mask is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes projectName first and the list second; HomeMenuVo(Parcel) reads them in that same
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.projectName);
        // Each element goes through MenuListBean.writeToParcel, which in turn writes its children,
        // so this one call serializes the entire subtree.
        dest.writeTypedList(this.menuList);
    }

    public HomeMenuVo() {
    }

    protected HomeMenuVo(Parcel in) {
        this.projectName = in.readString();
        // createTypedArrayList needs the element CREATOR to rebuild each MenuListBean in the order
        // the entries were written.
        this.menuList = in.createTypedArrayList(MenuListBean.CREATOR);
    }

    /**
     * Framework hook that rebuilds HomeMenuVo from a Parcel; newArray only allocates empty slots.
     */
    public static final Parcelable.Creator<HomeMenuVo> CREATOR = new Parcelable.Creator<HomeMenuVo>() {
        @Override
        public HomeMenuVo createFromParcel(Parcel source) {
            return new HomeMenuVo(source);
        }

        @Override
        public HomeMenuVo[] newArray(int size) {
            return new HomeMenuVo[size];
        }
    };

    /**
     * One top-level menu entry. Besides the fields in the sample above, it carries isChecked,
     * which is also parcelled.
     */
    public static class MenuListBean implements  Parcelable{
        /**
         * id : 1
         * name : 微党建
         * level : 1
         * parentId : 0
         * className : null
         * nameDescription : home_party_manage
         * icon : mobile_index_wdj
         * iconSelected : mobile_index_wdj_s
         * iconBg : mobile_menu_index_bg_green
         * iconSelectedBg : mobile_menu_index_s_bg_green
         * orderIndex : 0
         * place : 0
         * childrenList : [{"id":118,"name":"智能巡查","level":2,"parentId":1,"className":null,"nameDescription":"home_patrol","icon":"mobile_2x_index_zhxc","iconSelected":"mobile_2x_index_zhxc_s","iconBg":null,"iconSelectedBg":null,"orderIndex":"0","place":0,"childrenList":null}]
         */

        private int id;
        private String name;
        private int level;
        private int parentId;
        private String className;
        private String nameDescription;
        private String icon;
        private String iconSelected;
        private String iconBg;
        private String iconSelectedBg;
        /**
         * orderIndex and place are plain ints written with writeInt; nothing in this class sorts
         * entries by orderIndex.
         */
        private int orderIndex;
        private int place;
        /**
         * Children are ChildrenListBean, not MenuListBean, so they carry isRead, menuIcon and
         * itemType instead of isChecked.
         */
        private List<ChildrenListBean> childrenList;

        /**
         * Absent from the sample payload. It defaults to false and changes only through setChecked
         * or a Parcel round trip.
         */
        private boolean isChecked;


        public List<ChildrenListBean> getChildrenList() {
            return childrenList;
        }

        public String getClassName() {
            return className;
        }

        public String getIcon() {
            return icon;
        }

        public String getIconBg() {
            return iconBg;
        }

        public String getIconSelected() {
            return iconSelected;
        }

        public String getIconSelectedBg() {
            return iconSelectedBg;
        }

        public int getId() {
            return id;
        }

        public int getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public String getNameDescription() {
            return nameDescription;
        }

        public int getOrderIndex() {
            return orderIndex;
        }

        public int getParentId() {
            return parentId;
        }

        public int getPlace() {
            return place;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public void setChildrenList(List<ChildrenListBean> childrenList) {
            this.childrenList = childrenList;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setIconBg(String iconBg) {
            this.iconBg = iconBg;
        }

        public void setIconSelected(String iconSelected) {
            this.iconSelected = iconSelected;
        }

        public void setIconSelectedBg(String iconSelectedBg) {
            this.iconSelectedBg = iconSelectedBg;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNameDescription(String nameDescription) {
            this.nameDescription = nameDescription;
        }

        public void setOrderIndex(int orderIndex) {
            this.orderIndex = orderIndex;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public void setPlace(int place) {
            this.place = place;
        }

        @Override
        public int describeContents() {
            return 0;
        }


        /**
         * Writes id, name, level and parentId, then six strings, orderIndex, place, the child list
         * and finally isChecked. MenuListBean(Parcel) must read this same sequence because Parcel
         * values carry no names.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeInt(this.level);
            dest.writeInt(this.parentId);
            dest.writeString(this.className);
            dest.writeString(this.nameDescription);
            dest.writeString(this.icon);
            dest.writeString(this.iconSelected);
            dest.writeString(this.iconBg);
            dest.writeString(this.iconSelectedBg);
            dest.writeInt(this.orderIndex);
            dest.writeInt(this.place);
            dest.writeTypedList(this.childrenList);
            // Stores the flag as one byte, 1 for true and 0 for false; the constructor turns any
            // nonzero byte back into true.
            dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        }

        public MenuListBean() {
        }

        protected MenuListBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.level = in.readInt();
            this.parentId = in.readInt();
            this.className = in.readString();
            this.nameDescription = in.readString();
            this.icon = in.readString();
            this.iconSelected = in.readString();
            this.iconBg = in.readString();
            this.iconSelectedBg = in.readString();
            this.orderIndex = in.readInt();
            this.place = in.readInt();
            // Rebuilds the children with ChildrenListBean.CREATOR; a child list written as null
            // comes back as null.
            this.childrenList = in.createTypedArrayList(ChildrenListBean.CREATOR);
            this.isChecked = in.readByte() != 0;
        }

        /**
         * Framework hook that rebuilds MenuListBean instances and is also passed to
         * createTypedArrayList by the root.
         */
        public static final Creator<MenuListBean> CREATOR = new Creator<MenuListBean>() {
            @Override
            public MenuListBean createFromParcel(Parcel source) {
                return new MenuListBean(source);
            }

            @Override
            public MenuListBean[] newArray(int size) {
                return new MenuListBean[size];
            }
        };

        /**
         * A menu entry at the second level or deeper. MultiItemEntity makes getItemType the value
         * a multi-type adapter uses to choose a view layout.
         */
        public static class ChildrenListBean implements  Parcelable, MultiItemEntity {
            /**
             * id : 118
             * name : 智能巡查
             * level : 2
             * parentId : 1
             * className : null
             * nameDescription : home_patrol
             * icon : mobile_2x_index_zhxc
             * iconSelected : mobile_2x_index_zhxc_s
             * iconBg : null
             * iconSelectedBg : null
             * orderIndex : 0
             * place : 0
             * childrenList : null
             */

            public static final int IMG = 1;
            /**
             * IMG (1) and TEXT (2) are the item types declared here. In this class itemType has no
             * setter and is assigned only by the Parcel constructor, so a bean made with new
             * starts at 0.
             */
            public static final int TEXT = 2;

            private int id;
            private String name;
            private int level;
            private int parentId;
            private String className;
            private String nameDescription;
            private String icon;
            private String iconSelected;
            private String iconBg;
            private String iconSelectedBg;
            private int orderIndex;
            private int place;
            /**
             * Has the same type as the enclosing entry, so the tree can nest to any depth, and
             * parcelling recurses once per level.
             */
            private List<ChildrenListBean> childrenList;
            /**
             * Unlike the string icon fields this is an int; it is set only through setMenuIcon or
             * the Parcel constructor.
             */
            private int menuIcon;
            /**
             * Defaults to false, is changed through setRead, and is parcelled as a single byte.
             */
            private boolean isRead;
            private int itemType;


            public List<ChildrenListBean> getChildrenList() {
                return childrenList;
            }

            public String getClassName() {
                return className;
            }

            public String getIcon() {
                return icon;
            }

            public String getIconBg() {
                return iconBg;
            }

            public String getIconSelected() {
                return iconSelected;
            }

            public String getIconSelectedBg() {
                return iconSelectedBg;
            }

            public int getId() {
                return id;
            }

            /**
             * Required by MultiItemEntity; returns the stored itemType unchanged.
             */
            @Override
            public int getItemType() {
                return itemType;
            }

            public int getLevel() {
                return level;
            }

            public int getMenuIcon() {
                return menuIcon;
            }

            public String getName() {
                return name;
            }

            public String getNameDescription() {
                return nameDescription;
            }

            public int getOrderIndex() {
                return orderIndex;
            }

            public int getParentId() {
                return parentId;
            }

            public int getPlace() {
                return place;
            }

            public boolean isRead() {
                return isRead;
            }

            public void setChildrenList(List<ChildrenListBean> childrenList) {
                this.childrenList = childrenList;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setIconBg(String iconBg) {
                this.iconBg = iconBg;
            }

            public void setIconSelected(String iconSelected) {
                this.iconSelected = iconSelected;
            }

            public void setIconSelectedBg(String iconSelectedBg) {
                this.iconSelectedBg = iconSelectedBg;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public void setMenuIcon(int menuIcon) {
                this.menuIcon = menuIcon;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNameDescription(String nameDescription) {
                this.nameDescription = nameDescription;
            }

            public void setOrderIndex(int orderIndex) {
                this.orderIndex = orderIndex;
            }

            public void setParentId(int parentId) {
                this.parentId = parentId;
            }

            public void setPlace(int place) {
                this.place = place;
            }

            public void setRead(boolean read) {
                isRead = read;
            }

            /**
             * No file descriptors are parcelled, so the mask is 0.
             */
            @Override
            public int describeContents() {
                return 0;
            }


            /**
             * Layout: id, name, level, parentId, five strings, orderIndex, place, the child list,
             * isRead as one byte, itemType, then menuIcon. It must stay in step with
             * ChildrenListBean(Parcel).
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.id);
                dest.writeString(this.name);
                dest.writeInt(this.level);
                dest.writeInt(this.parentId);
                dest.writeString(this.className);
                dest.writeString(this.nameDescription);
                dest.writeString(this.icon);
                dest.writeString(this.iconSelected);
                dest.writeString(this.iconBg);
                dest.writeString(this.iconSelectedBg);
                dest.writeInt(this.orderIndex);
                dest.writeInt(this.place);
                dest.writeTypedList(this.childrenList);
                dest.writeByte(this.isRead ? (byte) 1 : (byte) 0);
                // itemType is written after the isRead byte and menuIcon comes last, so the read
                // order puts them in the same places.
                dest.writeInt(this.itemType);
                dest.writeInt(this.menuIcon);
            }

            public ChildrenListBean() {
            }

            /**
             * Reads fields in the order given on writeToParcel. The child list is rebuilt
             * recursively through this class's own CREATOR before the trailing isRead, itemType
             * and menuIcon are read.
             */
            protected ChildrenListBean(Parcel in) {
                this.id = in.readInt();
                this.name = in.readString();
                this.level = in.readInt();
                this.parentId = in.readInt();
                this.className = in.readString();
                this.nameDescription = in.readString();
                this.icon = in.readString();
                this.iconSelected = in.readString();
                this.iconBg = in.readString();
                this.iconSelectedBg = in.readString();
                this.orderIndex = in.readInt();
                this.place = in.readInt();
                this.childrenList = in.createTypedArrayList(ChildrenListBean.CREATOR);
                // Any nonzero byte restores isRead as true, matching the 1 or 0 written.
                this.isRead = in.readByte() != 0;
                this.itemType = in.readInt();
                this.menuIcon = in.readInt();
            }

            /**
             * Used both by MenuListBean(Parcel) and by this class's own constructor for nested
             * children.
             */
            public static final Parcelable.Creator<ChildrenListBean> CREATOR = new Parcelable.Creator<ChildrenListBean>() {
                @Override
                public ChildrenListBean createFromParcel(Parcel source) {
                    return new ChildrenListBean(source);
                }

                @Override
                public ChildrenListBean[] newArray(int size) {
                    return new ChildrenListBean[size];
                }
            };
        }
    }
}
