/*
 * A static registry holding one account SDK, one purchase SDK and a list of analysis SDKs, plus
 * the listener that receives results. LibMain and the notify methods read from it. allSDKs fixes
 * the order in which SDKs receive lifecycle calls. Nothing here is synchronized.
 */
package com.scx.lib;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the SDKs that the game activity registers, the screen orientation and the game's
 * listener. It is static, so it outlives an activity that is made again.
 */
public class SDKCenter {
    /**
     * false by default, so isLandscape returns true until setIsPortrait(true) is called.
     */
    private static boolean s_isPortrait = false;
    private static AccountSDK s_account = null;
    private static PurchaseSDK s_purchase = null;
    private static List<GameAnalysisSDK> s_gameAnalysis = new ArrayList<GameAnalysisSDK>();
    private static SDKListener s_listener = null;

    public static void setIsPortrait(boolean isPortrait) {
        s_isPortrait = isPortrait;
    }

    public static boolean isLandscape() {
        return !s_isPortrait;
    }

    public static void setDefaultAccountSDK(AccountSDK account) {
        // Replaces any earlier account SDK; only one is kept.
        s_account = account;
    }

    public static AccountSDK account() {
        return s_account;
    }

    public static void setDefaultPurchaseSDK(PurchaseSDK purchase) {
        s_purchase = purchase;
    }

    public static PurchaseSDK purchase() {
        return s_purchase;
    }

    public static void addGameAnalysisSDK(GameAnalysisSDK sdk) {
        // There is no duplicate check, so adding the same SDK twice makes LibMain call its hooks
        // twice.
        s_gameAnalysis.add(sdk);
    }

    public static List<GameAnalysisSDK> getGameAnalysisSDKs() {
        // Returns the live list, not a copy, so a caller's change affects every later lifecycle
        // call and logout.
        return s_gameAnalysis;
    }

    /**
     * Every registered SDK: the account SDK, the purchase SDK, then each analysis SDK.
     */
    static List<SDKBase> allSDKs() {
        List<SDKBase> all = new ArrayList<SDKBase>();
        if (s_account != null) {
            all.add(s_account);
        }
        if (s_purchase != null) {
            all.add(s_purchase);
        }
        all.addAll(s_gameAnalysis);
        return all;
    }

    /**
     * True when a registered SDK has this class name.
     */
    public static boolean hasThisSDK(String className) {
        for (SDKBase sdk : allSDKs()) {
            // Compares the fully qualified name of the runtime class, so a subclass of the named
            // class does not match; "com.lib.sdk.key_data.KeyData" matches a KeyData instance.
            if (sdk.getClass().getName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    public static void setListener(SDKListener listener) {
        s_listener = listener;
    }

    public static SDKListener getListener() {
        return s_listener;
    }
}
