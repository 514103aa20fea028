// Stand-in for the maxcloud BLE door-lock SDK (com.maxcloud.bluetoothsdklib), a vendor AAR not served by Maven Central: a plain stand-in with only the members this app calls; no Bluetooth is used.
package com.maxcloud.bluetoothsdklib;

import java.util.HashMap;
import java.util.Map;

/** Error codes of open-door requests and their texts. */
public class BleErrorCode {

    /** The MAC address is not a valid Bluetooth address. */
    static final int INVALID_MAC = 9101;
    /** The open data is missing. */
    static final int NO_OPEN_DATA = 9102;
    /** The key (or the password) is missing. */
    static final int NO_KEY = 9103;
    /** The device is missing. */
    static final int NO_DEVICE = 9104;

    private static final Map<Integer, String> MESSAGES = new HashMap<>();

    static {
        MESSAGES.put(INVALID_MAC, "设备地址无效");
        MESSAGES.put(NO_OPEN_DATA, "缺少开门数据");
        MESSAGES.put(NO_KEY, "缺少开门密钥");
        MESSAGES.put(NO_DEVICE, "未找到设备");
        MESSAGES.put(9502, "操作过于频繁，请稍后重试");
        MESSAGES.put(10027, "离门禁太远，请靠近后重试");
        MESSAGES.put(10028, "离门禁太远，请靠近后重试");
        MESSAGES.put(10029, "离门禁太远，请靠近后重试");
        MESSAGES.put(10030, "离门禁太远，请靠近后重试");
    }

    /** The text for this code; unknown codes get a generic text with the code. */
    public static String getMessage(int code) {
        String message = MESSAGES.get(code);
        return message != null ? message : "开门失败（错误码 " + code + "）";
    }
}
