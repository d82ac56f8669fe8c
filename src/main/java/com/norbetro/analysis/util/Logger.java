/*
 * Logs through android.util.Log under the caller's tag. It reads AppConfig's log flag on every
 * call, so switching the flag applies from the next line.
 */
package com.norbetro.analysis.util;

import android.util.Log;

import com.norbetro.analysis.config.AppConfig;

public class Logger {
    // info and warn only while the log is shown; errors always
    public static void info(String tag, String msg) {
        if (AppConfig.getInstance().isLogShow()) {
            Log.i(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (AppConfig.getInstance().isLogShow()) {
            Log.w(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
