/* Stand-in for the 360 SDK: the ranking screen, with what LoadGlobalDataTask reads and calls. */
package com.qihoo.gamecenter.sdk.social.plugin.modules.friendlist.c;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.qihoo.gamecenter.sdk.social.plugin.modules.friendlist.ListFooter;

import java.util.ArrayList;
import java.util.List;

class b {
    boolean y, w;       // loading, end of list
    int n, C;           // start of the next page, rows at the end
    String z = "", A;   // own rank, own score
    Context f_3;
    Intent g_3;
    View q, u;          // page, list
    ListFooter E;
    List rows = new ArrayList();
    int footerCalls, refreshes;

    void b(boolean loading, boolean more) {
        footerCalls++;
    }

    void d() {
        refreshes++;
    }

    static String access$5300(b screen, String c) {
        return c;
    }

    static void access$6000(b screen, List page) {
        screen.rows.addAll(page);
    }
}
