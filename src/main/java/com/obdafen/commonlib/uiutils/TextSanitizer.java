/*
 * Two independent string checks: containsEmoji tests UTF-16 chars against fixed surrogate-pair and
 * single-char ranges, and filterInvalidChars drops chars outside the XML character ranges.
 */
package com.obdafen.commonlib.uiutils;

/**
 * 字符检测与过滤：emoji检测、XML非法字符过滤.
 */
public class TextSanitizer {

    /***
     * description: 检测字符串是否包含emoji表情
     * param [str] 需要检测的内容
     * return boolean true包含 false不包含
     */
    public static boolean containsEmoji(String str) {

        int len = str.length();

        for (int i = 0; i < len; i++) {

            char codePoint = str.charAt(i);

            // A high surrogate is combined with the next char by the UTF-16 formula, e.g. 0xD83D
            // then 0xDE00 gives 0x1F600, which lies in the checked range; a high surrogate in the
            // last position is skipped.
            if (codePoint >= 0xD800 && codePoint <= 0xDBFF) {

                if (str.length() > 1 && i < str.length() - 1) {
                    char low = str.charAt(i + 1);
                    int codePoint1 = (codePoint - 0xD800) * 0x400 + (low - 0xDC00) + 0x10000;
                    if (codePoint1 >= 0x1D000 && codePoint1 <= 0x1F77F) {
                        return true;
                    }
                }

            } else {
                if (codePoint >= 0x2100 && codePoint <= 0x27FF) {
                    // 0x263b is excluded from the otherwise matched 0x2100 to 0x27FF range.
                    if (codePoint != 0x263b) {
                        return true;
                    }
                }

                if (codePoint >= 0x2B05 && codePoint <= 0x2B07) {
                    return true;
                }

                if (codePoint >= 0x2934 && codePoint <= 0x2935) {
                    return true;
                }

                if (codePoint >= 0x3297 && codePoint <= 0x3299) {
                    return true;
                }

                if (codePoint == 0x00A9 || codePoint == 0x00AE || codePoint == 0x303D || codePoint == 0x3030
                        || codePoint == 0x2B55 || codePoint == 0x2B1C || codePoint == 0x2B1B || codePoint == 0x2B50
                        || codePoint == 0x231A) {
                    return true;
                }

                // Also returns true when the char after any non-high-surrogate char equals 8419,
                // so that pairing alone counts.
                if (str.length() > 1) {
                    if (i < str.length() - 1) {
                        char low = str.charAt(i + 1);
                        if (low == 8419) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }


    /**
     * 过滤XML中不允许出现的字符
     */
    public static String filterInvalidChars(String input) {
        // Input that StringUtils.isBlank reports as blank is returned as it is, unfiltered.
        if (StringUtils.isBlank(input)) {
            return input;
        }
        StringBuilder builder = null;
        int len = input.length();
        for (int i = 0; i < len; i++) {
            char ch = input.charAt(i);
            if (isValidXmlChar(ch)) {
                // The builder is created lazily at the first valid char; if there is none, the
                // method returns "".
                if (null == builder) {
                    builder = new StringBuilder(input.length());
                }
                builder.append(ch);
            }
        }
        if (null == builder) {
            return "";
        }
        if (builder.length() == len) {
            return input;
        }
        return builder.toString();
    }

    /**
     * 是否为允许保留的字符
     */
    private static boolean isValidXmlChar(char ch) {
        // Keeps tab, line feed, carriage return and the two BMP ranges listed, dropping other
        // control chars, surrogate halves, 0xFFFE and 0xFFFF.
        return ch == 0x9
                || ch == 0xA
                || ch == 0xD
                || (ch >= 0x20 && ch <= 0xD7FF)
                || (ch >= 0xE000 && ch <= 0xFFFD)
                || (ch >= 0x10000 && ch <= 0x10FFFF);
    }
}
