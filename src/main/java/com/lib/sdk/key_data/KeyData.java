/*
 * Adapts the framework's analysis calls to NorbetroKeyData. onCreate initialises it from the app
 * id, key and channel set on this SDK. commitInMainThread sends the current role, and doLogout
 * reports the logout. The setters inherited from SDKBase and GameAnalysisSDK must run before these
 * calls.
 */
package com.lib.sdk.key_data;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.norbetro.analysis.sdk.NorbetroKeyData;
import com.scx.lib.GameAnalysisSDK;
import com.scx.lib.SDKCenter;

/**
 * Adapter that forwards GameAnalysisSDK calls to the Norbetro key-data analytics.
 */
public class KeyData extends GameAnalysisSDK {
	private static final String TAG = "KeyData";

	/**
	 * 打开或关闭统计日志
	 */
	public void setDebugMode(boolean debug) {
		NorbetroKeyData.setLogShow(debug);
	}

	@Override
	public void onCreate(Bundle savedInstanceState, Activity act) {
		// The app id must be a number; one that is not goes in as 0, so the game still starts.
		int appId = 0;
		try {
			appId = Integer.parseInt(m_appId);
		} catch (NumberFormatException e) {
			Log.e(TAG, "app id is not a number: " + m_appId);
		}
		NorbetroKeyData.InitSDK(act, appId, m_appKey, m_channelName);
	}

	@Override
	public void commitInMainThread() {
		// 用户id取账号SDK的user_name
		String userId = SDKCenter.account().getOtherInfo("user_name");
		// userId comes from the account SDK's other info, so an account SDK must be registered in
		// SDKCenter; if none is, account() returns null and this throws.
		NorbetroKeyData.setUserInfo(getGameActivity(), userId, m_accountId, m_accountName, m_level, m_server, m_serverName);
	}

	@Override
	public void doLogout() {
		// Reached through AccountSDK.notifyLogout, which runs doLogout on every analysis SDK
		// before the game hears of the logout.
		NorbetroKeyData.UpLoadLogoutInfo(getGameActivity());
	}
}
