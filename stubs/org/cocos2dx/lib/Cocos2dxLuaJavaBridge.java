/*
 * Stand-in for the cocos2d-x engine's Lua bridge, which no registry serves: there are no game
 * scripts here, so it logs what a script's global function would receive.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
    public static final String TAG = "Cocos2dxLuaJavaBridge";

    public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        Log.i(TAG, luaFunctionName + "(" + value + ")");
        // Always 0 here; in cocos2d-x this call is native and runs the Lua function.
        return 0;
    }
}
