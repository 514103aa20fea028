// Stand-in for the maxcloud BLE door-lock SDK (com.maxcloud.bluetoothsdklib), a vendor AAR not served by Maven Central: a plain stand-in with only the members this app calls; no Bluetooth is used.
package com.maxcloud.bluetoothsdklib;

/** Results of an open-door request, delivered on the main thread. */
public interface OpenDoorCallback {

    /** Progress text while opening. */
    void onInfoCallback(String text);

    /** The door did not open; see BleErrorCode.getMessage(code). */
    void onFailed(int code);

    void onSuccess();

    /** An error outside an open attempt; see BleErrorCode.getMessage(code). */
    void onError(int code);
}
