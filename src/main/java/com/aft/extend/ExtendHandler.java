/*
 * Passes the SDK framework's four results on to the Lua scripts. init registers one listener in
 * SDKCenter. Each callback then posts a call to the Lua global function of the same name onto the
 * game activity's GL thread. init must run before any SDK reports, or the report finds no listener
 * and is dropped.
 */
package com.aft.extend;

import com.scx.lib.LibMain;
import com.scx.lib.SDKCenter;
import com.scx.lib.SDKListener;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

/**
 * The game's side of the SDK framework: each result that the SDKs report goes on to the Lua
 * scripts' global function of the same name, on the engine's GL thread. An error of "" means
 * success.
 */
public class ExtendHandler {

    public static void init() {
        SDKCenter.setListener(new SDKListener() {
            @Override
            public void onLoginFinished(String error) {
                callLua("onLoginFinished", error);
            }

            @Override
            public void onLogout() {
                // Logout carries no error, so Lua gets the empty string.
                callLua("onLogout", "");
            }

            @Override
            public void onPurchaseFinished(String error) {
                callLua("onPurchaseFinished", error);
            }

            @Override
            public void onPurchaseCancel() {
                callLua("onPurchaseCancel", "");
            }
        });
    }

    private static void callLua(final String function, final String value) {
        // The activity is read at call time, so LibMain.init must already have run with a
        // Cocos2dxActivity; otherwise the cast or the runOnGLThread call throws.
        Cocos2dxActivity activity = (Cocos2dxActivity) LibMain.getGameActivity();
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // A null error, meaning success, reaches Lua as "", so Lua never receives nil.
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(function, value == null ? "" : value);
            }
        });
    }
}
