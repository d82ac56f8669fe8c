/*
 * Stand-in for the TalkingData game analytics SDK, which no registry serves: it logs each call
 * with its values, as the SDK would before sending them.
 */
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.Map;

public class TalkingDataGA {
    public static final String TAG = "TalkingDataGA";

    static void log(String call, Object... values) {
        String args = Arrays.toString(values);
        Log.i(TAG, call + "(" + args.substring(1, args.length() - 1) + ")");
    }

    public static void init(Context context, String appId, String channelId) {
        log("init", appId, channelId);
    }

    public static void onResume(Activity act) {
        log("onResume", act.getClass().getSimpleName());
    }

    public static void onPause(Activity act) {
        log("onPause", act.getClass().getSimpleName());
    }

    public static void onEvent(String eventId, Map<String, ?> eventData) {
        log("onEvent", eventId, eventData);
    }
}
