/*
 * Adapters subclass this to wrap one login SDK. The notify methods pass results to the listener
 * that SDKCenter holds, and do nothing when none is set. notifyLogout first runs doLogout on every
 * registered analysis SDK, so their role sessions end before the game is told.
 */
package com.scx.lib;

/**
 * Account (login) SDK. The game calls login and logout; the adapter reports the results with
 * notifLoginFinished and notifyLogout.
 */
public abstract class AccountSDK extends SDKBase {
    protected String m_channelId;
    protected String m_sessionId;

    public abstract void login();

    public abstract void logout();

    public abstract void defaultSDKExitWindow();

    public void setChannelId(String channelId) {
        m_channelId = channelId;
    }

    public String getChannelId() {
        return m_channelId;
    }

    public void setSessionId(String sessionId) {
        m_sessionId = sessionId;
    }

    public String getSessionId() {
        return m_sessionId;
    }

    /**
     * @param error null on success, else the error code
     */
    public void notifLoginFinished(String error) {
        SDKListener listener = SDKCenter.getListener();
        if (listener != null) {
            // ExtendHandler's listener turns a null error into "" before Lua sees it.
            listener.onLoginFinished(error);
        }
    }

    /**
     * Every analysis SDK ends its role session, then the game hears the logout.
     */
    public void notifyLogout() {
        // Iterates SDKCenter's live list, so an analysis SDK registered later is included at the
        // next logout.
        for (GameAnalysisSDK sdk : SDKCenter.getGameAnalysisSDKs()) {
            sdk.doLogout();
        }
        SDKListener listener = SDKCenter.getListener();
        if (listener != null) {
            listener.onLogout();
        }
    }
}
