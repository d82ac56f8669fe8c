/* Stand-in for the 360 SDK: builds a ranking page from a reply's data.all. */
package com.qihoo.gamecenter.sdk.social.plugin.modules.friendlist;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class a_2 {
    public static f a(Context context, JSONObject json) {
        JSONObject data = json == null ? null : json.optJSONObject("data");
        JSONArray all = data == null ? null : data.optJSONArray("all");
        if (all == null) {
            return null;
        }
        f page = new f();
        page.e = new ArrayList();
        for (int k = 0; k < all.length(); k++) {
            page.e.add(all.opt(k));
        }
        page.c = page.e.size();
        return page;
    }
}
