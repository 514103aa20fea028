/*
 * Matches by suffix only, case-sensitive, with no dot required; a null path throws.
 */
package com.obdafen.commonlib.config;

public class ImageFileUtils {

    public static boolean isImageFile(String path) {
        return path.endsWith("jpg") ||
                path.endsWith("png") ||
                path.endsWith("jpeg") ||
                path.endsWith("webp");
    }
}
