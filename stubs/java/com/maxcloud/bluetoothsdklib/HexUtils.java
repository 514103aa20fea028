// Stand-in for the maxcloud BLE door-lock SDK (com.maxcloud.bluetoothsdklib), a vendor AAR not served by Maven Central: a plain stand-in with only the members this app calls; no Bluetooth is used.
package com.maxcloud.bluetoothsdklib;

/** Hex string conversion. */
public class HexUtils {

    /**
     * "0A1bFF" to {0x0A, 0x1B, (byte) 0xFF}. Whitespace is ignored and an odd number of digits
     * gets a leading 0.
     *
     * @return the bytes, or null for a null or empty string
     * @throws IllegalArgumentException for a character that is not a hex digit
     */
    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null) {
            return null;
        }
        String hex = hexString.replaceAll("\\s", "");
        if (hex.isEmpty()) {
            return null;
        }
        if (hex.length() % 2 != 0) {
            hex = "0" + hex;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = digit(hex.charAt(2 * i));
            int low = digit(hex.charAt(2 * i + 1));
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }

    private static int digit(char c) {
        int value = Character.digit(c, 16);
        if (value < 0) {
            throw new IllegalArgumentException("not a hex digit: '" + c + "'");
        }
        return value;
    }
}
