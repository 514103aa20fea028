/*
 * Turns the Uri in a picker result Intent into a file path, and builds names for new image files.
 * getPath sorts the Uri by document authority or by scheme. For document and content Uris it asks
 * getDataColumn to read the _data column of the first row that the content resolver returns, while
 * file Uris give their path directly. Any other Uri yields null, and so does a query that returns
 * no rows.
 */
package com.obdafen.commonlib.uiutils;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PhotoUtils {
    @TargetApi(19)
    public static String getPath(final Context context, final Intent data) {
        final Uri uri = data.getData();
        String filePath = null;
        // Only the media and downloads document providers are handled; a document Uri from any
        // other authority leaves the path null.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            final String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // Media document ids have the form type:number, and the number becomes an _ID
                // selection on external images. An id with no colon throws
                // ArrayIndexOutOfBoundsException.
                String id = docId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=" + id;
                filePath = getDataColumn(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, context);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // Downloads document ids must be numeric here, or Long.valueOf throws
                // NumberFormatException.
                Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                filePath = getDataColumn(contentUri, null, context);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            filePath = getDataColumn(uri, null, context);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            filePath = uri.getPath();
        }
        return filePath;
    }

    public static String getDataColumn(Uri uri, String selection, Context context) {
        Cursor cursor =
                context.getContentResolver().query(uri, null, selection, null, null);
        String filePath = null;
        if (cursor != null) {
            try {
                // Only the first row is read, and the finally block closes the cursor even if
                // reading throws.
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    filePath = cursor.getString(index);
                }
            } finally {
                cursor.close();
            }
        }
        return filePath;
    }

    public static String createImageFileName(String prefix) {
        Date date = new Date(System.currentTimeMillis());
        // The quotes make the prefix literal text, so a prefix IMG gives IMG_yyyyMMdd_HHmmss.jpg,
        // stamped with the current local time to the second.
        String fileName = new SimpleDateFormat("'" + prefix + "'_yyyyMMdd_HHmmss").format(date) + ".jpg";
        return fileName;
    }
}
