package com.obdafen.commonlib.ble;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.maxcloud.bluetoothsdklib.BleDevice;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Scans for door locks for a while. A lock advertises manufacturer data whose first two bytes are
 * its type (EE03..EE06) and whose rest is its key data; its advertised name is its serial number.
 * Each lock is reported once; when the time is up the listener hears onScanFinished, or
 * onNoDeviceFound when none answered.
 */
public class BleScanner {
    private final Activity activity;
    private final OnScanListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<String> found = new HashSet<>();
    private boolean scanning;

    private final ScanCallback callback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BleDevice device = toDevice(result);
            if (device != null && found.add(device.getMac())) {
                activity.runOnUiThread(() -> listener.onDeviceFound(device));
            }
        }
    };

    private final Runnable timeUp = this::onTimeUp;

    public BleScanner(Activity activity, OnScanListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** Starts scanning for period ms (enable), or stops a scan going on. */
    @SuppressLint("MissingPermission")
    public void scanLeDevice(boolean enable, long period) {
        handler.removeCallbacks(timeUp);
        if (!enable) {
            stop();
            return;
        }
        BluetoothLeScanner scanner = scanner();
        if (scanner == null) {
            listener.onNoDeviceFound();
            return;
        }
        stop();
        found.clear();
        scanning = true;
        scanner.startScan(callback);
        handler.postDelayed(timeUp, period);
    }

    private void onTimeUp() {
        stop();
        if (found.isEmpty()) {
            listener.onNoDeviceFound();
        } else {
            listener.onScanFinished();
        }
    }

    @SuppressLint("MissingPermission")
    private void stop() {
        BluetoothLeScanner scanner = scanner();
        if (scanning && scanner != null) {
            scanner.stopScan(callback);
        }
        scanning = false;
    }

    private BluetoothLeScanner scanner() {
        BluetoothManager manager = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        return adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
    }

    /** The lock a scan result describes, or null when it is no door lock. */
    private static BleDevice toDevice(ScanResult result) {
        ScanRecord record = result.getScanRecord();
        SparseArray<byte[]> data = record == null ? null : record.getManufacturerSpecificData();
        if (data == null || data.size() == 0 || data.valueAt(0).length < 2) {
            return null;
        }
        String hex = hex(data.valueAt(0));
        String type = hex.substring(0, 4);
        if (!type.matches("EE0[3-6]")) {
            return null;
        }
        String sn = record.getDeviceName() == null ? "" : record.getDeviceName();
        return new BleDevice(result.getDevice().getAddress(), sn, type, hex.substring(4), result.getRssi());
    }

    private static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) {
            out.append(String.format(Locale.ROOT, "%02X", b));
        }
        return out.toString();
    }

    public interface OnScanListener {
        void onDeviceFound(BleDevice bleDevice);

        void onScanFinished();

        void onNoDeviceFound();
    }
}
