/* Stand-in for the 360 SDK: runs a server fetch. */
package com.qihoo.gamecenter.sdk.social.plugin.f;

import android.content.Context;

import com.qihoo.gamecenter.sdk.login.plugin.j.n;
import com.qihoo.gamecenter.sdk.social.plugin.modules.friendlist.c.b$5$1;

public class f {
    public static n a(Context context, b$5$1 fetch) {
        return fetch.a();
    }
}
