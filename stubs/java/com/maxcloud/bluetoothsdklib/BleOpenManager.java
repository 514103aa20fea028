// Stand-in for the maxcloud BLE door-lock SDK (com.maxcloud.bluetoothsdklib), a vendor AAR not served by Maven Central: a plain stand-in with only the members this app calls; no Bluetooth is used.
package com.maxcloud.bluetoothsdklib;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Opens doors. A request with valid arguments reports onInfoCallback then onSuccess on the main
 * thread; invalid arguments report onFailed with a BleErrorCode. stop() drops results not yet
 * delivered.
 */
public class BleOpenManager {

    private static BleOpenManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Bumped by stop(); results of older requests are dropped. */
    private int generation;

    private BleOpenManager() {
    }

    public static synchronized BleOpenManager getInstance(Context context) {
        if (instance == null) {
            instance = new BleOpenManager();
        }
        return instance;
    }

    /**
     * Opens the door with the given MAC address using the open data, the device key data and the
     * connection key.
     *
     * @param timeoutMs time allowed for the attempt
     */
    public void openDoor(OpenDoorCallback callback, String mac, byte[] data, byte[] keyData, byte[] key, long timeoutMs) {
        int error = 0;
        if (mac == null || !BluetoothAdapter.checkBluetoothAddress(mac.toUpperCase())) {
            error = BleErrorCode.INVALID_MAC;
        } else if (data == null || data.length == 0) {
            error = BleErrorCode.NO_OPEN_DATA;
        } else if (key == null || key.length == 0) {
            error = BleErrorCode.NO_KEY;
        }
        deliver(callback, error, "正在开门 " + (mac == null ? "" : mac.toUpperCase()));
    }

    /** Opens the door of this device with its password. */
    public void openDoorByPassword(OpenDoorCallback callback, BleDevice device, String password, long timeoutMs) {
        int error = 0;
        if (device == null) {
            error = BleErrorCode.NO_DEVICE;
        } else if (device.getMac() == null || !BluetoothAdapter.checkBluetoothAddress(device.getMac().toUpperCase())) {
            error = BleErrorCode.INVALID_MAC;
        } else if (TextUtils.isEmpty(password)) {
            error = BleErrorCode.NO_KEY;
        }
        deliver(callback, error, "正在开门 " + (device == null || device.getMac() == null ? "" : device.getMac().toUpperCase()));
    }

    /** Drops the results of requests still pending. */
    public void stop() {
        generation++;
        mainHandler.removeCallbacksAndMessages(null);
    }

    private void deliver(final OpenDoorCallback callback, final int error, final String info) {
        if (callback == null) {
            return;
        }
        final int requestGeneration = generation;
        mainHandler.post(() -> {
            if (requestGeneration != generation) {
                return;
            }
            if (error != 0) {
                callback.onFailed(error);
                return;
            }
            callback.onInfoCallback(info);
            if (requestGeneration == generation) {
                callback.onSuccess();
            }
        });
    }
}
