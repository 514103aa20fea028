/*
 * Only the nested Door type holds data: a door the user may open. Its identity and lock details
 * are final and fixed by the constructors. Bluetooth matching pairs a Door with a scanned lock by
 * keyID. openData, manufacturerId, checked and clickTime stay mutable and are filled or changed
 * later. Password locks carry an OtherInfo; other doors leave it null.
 */
package com.obdafen.commonlib.bean;

/**
 * Doors the user may open by Bluetooth, as matched against scanned locks.
 */
public class MatchDoorVo {

    public static class Door {
        private final String doorID;
        private final String doorName;
        private final String doorPath;
        private final String remark;
        /** The lock's serial number, matched against a scanned device's SN. */
        private final String keyID;
        /**
         * Final like the fields above, so a Door's lock identity never changes after construction;
         * to change it, build a new Door.
         */
        private final String connectionKey;
        private final String doorType;
        private final String doorStatus;
        private final OtherInfo otherInfo;
        /**
         * Neither constructor sets this, so it stays null until setOpenData is called.
         */
        private String openData;
        private String manufacturerId;
        /**
         * Starts false, and only setChecked changes it.
         */
        private boolean checked;
        /** When the user last tapped this door to open it. */
        public long clickTime;

        /**
         * The full constructor. Nothing here checks the arguments, so any of them may be null.
         */
        public Door(String doorID, String doorName, String doorPath, String remark, String keyID,
                    String connectionKey, String doorType, String doorStatus, OtherInfo otherInfo) {
            this.doorID = doorID;
            this.doorName = doorName;
            this.doorPath = doorPath;
            this.remark = remark;
            this.keyID = keyID;
            this.connectionKey = connectionKey;
            this.doorType = doorType;
            this.doorStatus = doorStatus;
            this.otherInfo = otherInfo;
        }

        public Door(String doorID, String doorName, String doorPath, String remark, String keyID,
                    String connectionKey, String doorType, String doorStatus) {
            // For doors without password data. otherInfo becomes null, so callers of getOtherInfo
            // must check for null.
            this(doorID, doorName, doorPath, remark, keyID, connectionKey, doorType, doorStatus, null);
        }

        public String getDoorID() { return doorID; }
        public String getDoorName() { return doorName; }
        public String getKeyID() { return keyID; }
        public String getConnectionKey() { return connectionKey; }
        public OtherInfo getOtherInfo() { return otherInfo; }
        public String getOpenData() { return openData; }
        public void setOpenData(String openData) { this.openData = openData; }
        public String getManufacturerId() { return manufacturerId; }
        public void setManufacturerId(String manufacturerId) { this.manufacturerId = manufacturerId; }
        public boolean isChecked() { return checked; }
        public void setChecked(boolean checked) { this.checked = checked; }

        /** Locks opened by password: their MAC address and password. */
        public static class OtherInfo {
            /**
             * Both values are fixed at construction and exposed only through getters.
             */
            private final String mac;
            private final String passWord;

            public OtherInfo(String mac, String passWord) {
                this.mac = mac;
                this.passWord = passWord;
            }

            public String getMac() { return mac; }
            public String getPassWord() { return passWord; }
        }
    }
}
