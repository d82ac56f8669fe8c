/*
 * The game activity calls init to store itself, then forwards each lifecycle call here. Each call
 * loops over SDKCenter.allSDKs in its order: account, then purchase, then analysis. The list is
 * rebuilt on every call, so an SDK registered between calls takes part from the next one.
 * getGameActivity returns null until init runs.
 */
package com.scx.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Entry of the SDK framework: the game activity calls init first, then hands each lifecycle call
 * here, and it goes on to every registered SDK.
 */
public class LibMain {
    /**
     * The only place the activity is kept. SDKBase.getGameActivity and ExtendHandler read it, so
     * init must come before any SDK work that needs it.
     */
    private static Activity s_activity = null;

    public static void init(Bundle savedInstanceState, Activity act) {
        s_activity = act;
    }

    public static Activity getGameActivity() {
        return s_activity;
    }

    /**
     * Each SDK's onCreate reads what was set on it, so registration and the setters must come
     * first; KeyData, for example, starts its analytics here.
     */
    public static void onCreate(Bundle savedInstanceState, Activity act) {
        for (SDKBase sdk : SDKCenter.allSDKs()) {
            sdk.onCreate(savedInstanceState, act);
        }
    }

    public static void onStart(Activity act) {
        for (SDKBase sdk : SDKCenter.allSDKs()) {
            sdk.onStart(act);
        }
    }

    public static void onResume(Activity act) {
        for (SDKBase sdk : SDKCenter.allSDKs()) {
            sdk.onResume(act);
        }
    }

    public static void onPause(Activity act) {
        for (SDKBase sdk : SDKCenter.allSDKs()) {
            sdk.onPause(act);
        }
    }

    public static void onStop(Activity act) {
        for (SDKBase sdk : SDKCenter.allSDKs()) {
            sdk.onStop(act);
        }
    }

    public static void onDestroy(Activity act) {
        for (SDKBase sdk : SDKCenter.allSDKs()) {
            sdk.onDestroy(act);
        }
    }

    public static void finish(Activity act) {
        for (SDKBase sdk : SDKCenter.allSDKs()) {
            sdk.finish(act);
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data, Activity act) {
        for (SDKBase sdk : SDKCenter.allSDKs()) {
            sdk.onActivityResult(requestCode, resultCode, data, act);
        }
    }
}
