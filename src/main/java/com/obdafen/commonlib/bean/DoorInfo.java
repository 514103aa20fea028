package com.obdafen.commonlib.bean;

/**
 * A door the user is authorised for, as openDoor/getAuthorizedDoors lists it.
 */
public class DoorInfo {
    public String id;
    public String doorType;
    public String manufacturerId;
    public DoorAttributeAttach doorAttributeAttach;
    private String doorName;
    private String doorPath;
    private String doorStatus;

    public String getDoorName() { return doorName; }
    public String getDoorPath() { return doorPath; }
    public String getDoorStatus() { return doorStatus; }

    /** The lock's parameters; their meaning depends on doorType. */
    public static class DoorAttributeAttach {
        public String param1;
        public String param2;
        public String param3;
    }
}
