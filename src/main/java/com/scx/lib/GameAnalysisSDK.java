/*
 * Each analysis adapter subclasses this. The setters store the role fields that commitInMainThread
 * sends, so they must be set before the commit. setAccountType, setGender and setAge store nothing
 * here, and the bundle builders return empty Bundles. The commit methods also do nothing, so an
 * adapter that needs any of these overrides it.
 */
package com.scx.lib;

import android.os.Bundle;

import java.util.HashMap;

/**
 * Game analysis (statistics) SDK. The game sets the role, then commits it; the purchase and item
 * reports do nothing unless the adapter overrides them.
 */
public abstract class GameAnalysisSDK extends SDKBase {
    protected String m_accountId;
    protected String m_accountName;
    /**
     * 0 until setLevel is called; the string fields start null.
     */
    protected int m_level;
    protected String m_server;
    protected String m_serverName;

    public void setAccountId(String accountId) {
        m_accountId = accountId;
    }

    public void setAccountName(String accountName) {
        m_accountName = accountName;
    }

    public void setLevel(int level) {
        m_level = level;
    }

    public void setGameServer(String server) {
        m_server = server;
    }

    public void setGameServerName(String serverName) {
        m_serverName = serverName;
    }

    public void setAccountType(String accountType) {
    }

    public void setGender(boolean isFemal) {
    }

    public void setAge(int age) {
    }

    /**
     * Reports the role set above.
     */
    public abstract void commitInMainThread();

    /**
     * The account logged out: the role's session ends.
     */
    public void doLogout() {
    }

    /**
     * Returns a new Bundle on every call, so a caller can fill it without affecting other callers.
     */
    public Bundle genTrackChargeRequestBundle() {
        return new Bundle();
    }

    public Bundle genTrackChargeSuccessBundle() {
        return new Bundle();
    }

    public void commitStartPurchase(Bundle bundle) {
    }

    public void commitPurchaseOk(Bundle bundle) {
    }

    public void commitReward(Bundle bundle) {
    }

    public void commitGamePurchase(Bundle bundle) {
    }

    public void commitGameUse(Bundle bundle) {
    }

    public void traceCustomEvent(String eventId, HashMap<String, String> eventData) {
    }
}
