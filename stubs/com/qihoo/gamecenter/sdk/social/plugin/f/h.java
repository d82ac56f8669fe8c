/* Stand-in for the 360 SDK: the log. */
package com.qihoo.gamecenter.sdk.social.plugin.f;

import android.util.Log;

public class h {
    public static void a(String tag, Object... parts) {
        StringBuilder s = new StringBuilder();
        for (Object p : parts) {
            s.append(p);
        }
        Log.d(tag, s.toString());
    }

    public static void b(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
