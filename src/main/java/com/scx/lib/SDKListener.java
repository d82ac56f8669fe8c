/*
 * Callbacks through which the game learns how SDK login, logout and purchases ended.
 */
package com.scx.lib;

/**
 * How the game hears the SDKs' results. An error of null means success.
 */
public interface SDKListener {
    void onLoginFinished(String error);

    void onLogout();

    void onPurchaseFinished(String error);

    void onPurchaseCancel();
}
