package com.obdafen.commonlib.qrcode;

import android.graphics.Bitmap;

import com.obdafen.zxinglib.encode.QRCodeEncoder;

/**
 * QR codes for the app's screens.
 */
public class QrCodeUtils {

    /** A width x height QR code of content with the logo in its middle; null when the content
     *  cannot be encoded. */
    public static Bitmap createQrCodeWithLogo(String content, int width, int height, Bitmap logo) {
        return QRCodeEncoder.createQRCode(content, width, height, logo);
    }
}
