/*
 * Encrypts a string with AES in ECB mode with PKCS5 padding, using the key string's UTF-8 bytes
 * directly as the key. It returns the ciphertext as unwrapped Base64, or null for a bad key or any
 * failure.
 */
package com.obdafen.commonlib.uiutils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {


    public static String encrypt(String data, String key)  {
        if (key == null) {
            return null;
        }
        // The length counts chars, not bytes, so a non-ASCII key passes this check but then fails
        // in init and is caught.
        if (key.length() != 16) {
            return null;
        }
        byte[] encrypted = null;
        try {
            byte[] raw = key.getBytes(StandardCharsets.UTF_8);
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            LogUtils.error("aes加密失败:",e.toString());
            return null;
        }
        String base64Password = Base64.encodeToString(encrypted, Base64.NO_WRAP);
        return base64Password;
    }
}
