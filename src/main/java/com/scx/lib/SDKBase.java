/*
 * The fields hold what the game sets on one SDK instance. The lifecycle hooks are empty, so
 * LibMain can call every hook on every SDK, and an adapter overrides only those it needs.
 * getGameActivity returns LibMain's stored activity, not the one passed to a hook.
 */
package com.scx.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;

/**
 * Base of the three SDK kinds (account, purchase, game analysis). Holds what the game sets on an
 * SDK and gives empty lifecycle hooks that LibMain calls and the adapters override.
 */
public abstract class SDKBase {
    /**
     * Kept as text; KeyData parses it as an int.
     */
    protected String m_appId;
    protected String m_appKey;
    protected String m_channelName;
    /**
     * Free-form settings for each SDK. A key set twice keeps its last value, and getOtherInfo
     * returns null for an unknown key. KeyData reads user_name from the account SDK's map.
     */
    protected HashMap<String, String> m_otherInfo = new HashMap<String, String>();

    public void setAppId(String appId) {
        m_appId = appId;
    }

    public void setAppKey(String appKey) {
        m_appKey = appKey;
    }

    public void setChannelName(String channelName) {
        m_channelName = channelName;
    }

    public void setOtherInfo(String key, String val) {
        m_otherInfo.put(key, val);
    }

    public String getOtherInfo(String key) {
        return m_otherInfo.get(key);
    }

    /**
     * The activity given to LibMain.init.
     */
    public Activity getGameActivity() {
        return LibMain.getGameActivity();
    }

    public void onCreate(Bundle savedInstanceState, Activity act) {
    }

    public void onStart(Activity act) {
    }

    public void onResume(Activity act) {
    }

    public void onPause(Activity act) {
    }

    public void onStop(Activity act) {
    }

    public void onDestroy(Activity act) {
    }

    public void finish(Activity act) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, Activity act) {
    }
}
