/* Stand-in for the 360 SDK: the game's app id from the screen's intent. */
package com.qihoo.gamecenter.sdk.social.plugin.f;

import android.content.Context;
import android.content.Intent;

public class c {
    public static String a(Context context, Intent intent) {
        return intent.getStringExtra("appid");
    }
}
