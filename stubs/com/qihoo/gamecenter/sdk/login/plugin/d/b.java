/* Stand-in for the 360 SDK: 360's ranking server; answers the reply a test set (null: no network). */
package com.qihoo.gamecenter.sdk.login.plugin.d;

import android.content.Context;

public class b {
    public static String reply;

    public static String a(Context context, String url, String sign) {
        return reply;
    }
}
