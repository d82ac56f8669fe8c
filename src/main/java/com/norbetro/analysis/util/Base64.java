/*
 * Wraps android.util.Base64. NO_WRAP keeps the encoded text on one line with no trailing newline.
 */
package com.norbetro.analysis.util;

public class Base64 {
    public static String encode(byte[] source) {
        return android.util.Base64.encodeToString(source, android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(String source) {
        return android.util.Base64.decode(source, android.util.Base64.NO_WRAP);
    }
}
