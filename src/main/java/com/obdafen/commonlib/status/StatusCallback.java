package com.obdafen.commonlib.status;

/**
 * Callbacks a screen gets from its presenters: a refresh request, and a change of state under a
 * key (200 empty, 400/401 logged out) with an optional message.
 */
public interface StatusCallback {

    default void onRefresh2() {
    }

    default void onInfoChanged(int key, String bean) {
    }
}
