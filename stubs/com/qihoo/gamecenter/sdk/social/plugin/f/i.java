/* Stand-in for the 360 SDK: request and reply helpers. */
package com.qihoo.gamecenter.sdk.social.plugin.f;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.qihoo.gamecenter.sdk.login.plugin.j.g;
import com.qihoo.gamecenter.sdk.login.plugin.j.n;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class i {
    public static String j() {
        return String.valueOf(System.nanoTime());
    }

    public static String h() {
        return Long.toHexString(System.nanoTime());
    }

    public static String a(String base, List params, List extra, List signed, String sign) {
        List all = new ArrayList(params);
        all.addAll(extra);
        StringBuilder url = new StringBuilder(base);
        for (Object o : all) {
            g.a_2 p = (g.a_2) o;
            url.append(url.length() > base.length() ? "&" : "").append(p.a).append('=')
                    .append(URLEncoder.encode(String.valueOf(p.b)));
        }
        return url.toString();
    }

    public static n b(String tag, Context context, String reply, String sign, String url) {
        if (reply == null) {
            return null;
        }
        n r = new n();
        r.d = reply;
        r.c = reply;
        try {
            r.b = new JSONObject(reply);
        } catch (Exception ex) {
            h.b(tag, "", ex);
        }
        return r;
    }

    // nick names are shown as they come
    public static void a(Context context, JSONArray rows, long type) {
    }

    public static boolean j(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
