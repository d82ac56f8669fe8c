/* Stand-in for the 360 SDK: takes a reply's content for the game; nothing is kept here. */
package com.qihoo.gamecenter.sdk.social.plugin.e;

import android.content.Context;

public class b {
    public static void a(Context context, String content, String appId) {
    }
}
