// Stand-in for the maxcloud BLE door-lock SDK (com.maxcloud.bluetoothsdklib), a vendor AAR not served by Maven Central: a plain stand-in with only the members this app calls; no Bluetooth is used.
package com.maxcloud.bluetoothsdklib;

/** A scanned door-lock device. */
public class BleDevice {

    private final String mac;
    private final String sn;
    private final String type;
    private final String keyData;
    private final int rssi;

    /**
     * @param mac     Bluetooth address, "AA:BB:CC:DD:EE:FF"
     * @param sn      serial number, may be empty
     * @param type    device type, e.g. "EE03"
     * @param keyData key data as a hex string
     * @param rssi    signal strength in dBm (higher is stronger)
     */
    public BleDevice(String mac, String sn, String type, String keyData, int rssi) {
        this.mac = mac;
        this.sn = sn;
        this.type = type;
        this.keyData = keyData;
        this.rssi = rssi;
    }

    public String getMac() {
        return mac;
    }

    public String getSn() {
        return sn;
    }

    public String getType() {
        return type;
    }

    public String getKeyData() {
        return keyData;
    }

    /** Signal strength in dBm. */
    public int getRssi() {
        return rssi;
    }
}
