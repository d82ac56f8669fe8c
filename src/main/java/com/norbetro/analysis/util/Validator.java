/*
 * Null-safe string checks. isEmpty treats only null and "" as empty, while hasText also rejects
 * whitespace, so " " is not empty but has no text.
 */
package com.norbetro.analysis.util;

public class Validator {
    //null或""
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    //不是空白
    public static boolean hasText(String s) {
        return s != null && s.trim().length() > 0;
    }
}
