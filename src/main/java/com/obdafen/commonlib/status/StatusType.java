package com.obdafen.commonlib.status;

/**
 * The states a StatusLayout can show, each keyed by its own int.
 */
public enum StatusType {
    CONTENT(0), LOADING(1), EMPTY(2), NETWORK_ERROR(3), OTHER_ERROR(4);

    private final int type;

    StatusType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
