/*
 * Background task that loads one page of the global ranking for outer object b and applies it to
 * b's fields and views. doInBackground calls parseResult on the worker thread; parseResult gets a
 * response through f.f.a with a callback, reads errno and the self record, and builds page f.
 * onPostExecute passes that page to applyResult on the UI thread, which takes one of four
 * branches: expired login, server error, empty result or success. outer.y is set true in
 * requestData and set back to false at the end of every applyResult branch except errno 4001.
 */
package com.qihoo.gamecenter.sdk.social.plugin.modules.friendlist.c;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.qihoo.gamecenter.sdk.common.k.v;
import com.qihoo.gamecenter.sdk.login.plugin.j.e;
import com.qihoo.gamecenter.sdk.login.plugin.j.g;
import com.qihoo.gamecenter.sdk.login.plugin.j.n;
import com.qihoo.gamecenter.sdk.social.plugin.f.h;
import com.qihoo.gamecenter.sdk.social.plugin.f.i;
import com.qihoo.gamecenter.sdk.social.plugin.modules.friendlist.f;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class LoadGlobalDataTask extends AsyncTask {
    final boolean reload;
    final b outer;
    /**
     * Created by i.h() for each request and used for building the URL, fetching and parsing the
     * response.
     */
    private String sign;
    /**
     * Stays 0 unless the server reports a nonzero errno.
     */
    private int errno;
    /**
     * Set when JSON handling throws; it decides which empty-result branch applyResult takes.
     */
    private boolean parseError;
    private String errMsg;

    LoadGlobalDataTask(b outer, boolean reload) {
        this.outer = outer;
        this.sign = "";
        this.errno = 0;
        this.parseError = false;
        this.reload = reload;
    }

    private n requestData() {
     this.outer.y = true;
     String appId = com.qihoo.gamecenter.sdk.social.plugin.f.c.a(this.outer.f_3, this.outer.g_3);
     List params = new ArrayList();
     params.add(new g.a_2("appid", appId));
     params.add(new g.a_2("start", String.valueOf(this.outer.n)));
     // This page size of 20 matches the result.c < 20 check in applyResult.
     params.add(new g.a_2("count", String.valueOf(20)));
     params.add(new g.a_2("nonce", i.j()));
     List extraParams = new ArrayList();
     String access_token = e.h();
     extraParams.add(new g.a_2("access_token", access_token));
     String sdkver = g.e();
     extraParams.add(new g.a_2("sdkver", sdkver));
     String topnid = this.outer.g_3.getStringExtra("topnid");
     // topnid is added only when the intent extra is non-empty.
     if (!TextUtils.isEmpty(topnid)) {
      extraParams.add(new g.a_2("topnid", topnid));
     }
     // Set before the URL is built because the same value is passed to the fetch and parse calls.
     this.sign = i.h();
     String url = i.a("https://api.gamebox.360.cn/10/rank/getall?", params, extraParams, extraParams, this.sign);
     h.a("TopFriendListActivity", "loadGlobalData start = " + this.outer.n);
     h.a("TopFriendListActivity", "loadGlobalData count = 20");
     h.a("TopFriendListActivity", "appid = " + appId);
     // The token value is logged masked.
     h.a("TopFriendListActivity", "token = ", "***");
     h.a("TopFriendListActivity", "loadGlobalData url = " + url);
     String str = com.qihoo.gamecenter.sdk.login.plugin.d.b.a(this.outer.f_3, url, this.sign);
     return i.b("TopFriendListActivity", this.outer.f_3, str, this.sign, url);
    }

    static n access$2900(LoadGlobalDataTask task) {
        return task.requestData();
    }

    protected f parseResult(Void[] voids) {
     f page = null;
     String mySelfScore = "";
     String mySelfRank = "";
     n response = com.qihoo.gamecenter.sdk.social.plugin.f.f.a(this.outer.f_3, new b$5$1(this));
     // A null response or null response.d yields a null page, which applyResult handles as empty
     // when errno is 0.
     if ((response == null) || (response.d == null)) {
      return page;
     }
     String appId = com.qihoo.gamecenter.sdk.social.plugin.f.c.a(this.outer.f_3, this.outer.g_3);
     if ((response != null) && (!TextUtils.isEmpty(response.c)))
     {
      try {
       // Failures are ignored so that ranking parsing still runs.
       com.qihoo.gamecenter.sdk.social.plugin.e.b.a(this.outer.f_3, b.access$5300(this.outer, response.c), appId);
      } catch (Exception ignored) {
      }
      try {
       JSONObject json = response.b;
       // A missing errno reads as -1, which leads to the error branch.
       int code = json.optInt("errno", -1);
       if (code == 0) {
        JSONObject data = json.optJSONObject("data");
        JSONArray all = data.optJSONArray("all");
        JSONObject selfRecord = data.optJSONObject("self");
        // If data or self is missing, optJSONObject returns null and this dereference throws; the
        // catch below then sets parseError.
        mySelfScore = selfRecord.optString("score");
        mySelfRank = selfRecord.optString("rank");
        i.a(this.outer.f_3, all, 2L);
        // Replaces the "data" key inside the data object with the all array after i.a processes
        // it.
        data.remove("data");
        data.put("data", all);
       } else {
        this.errno = code;
        this.errMsg = json.optString("errmsg", "");
       }
      } catch (Exception ex) {
       h.b("TopFriendListActivity", "", ex);
       this.parseError = true;
      }
      h.a("TopFriendListActivity", "after nick convert: ", response.b);
     }
     // The page is built from response.a() even after an errno or a parse error.
     page = com.qihoo.gamecenter.sdk.social.plugin.modules.friendlist.a_2.a(this.outer.f_3.getApplicationContext(), response.a());
     if (page != null) {
      page.a = mySelfScore;
      page.b = mySelfRank;
     }
     return page;
    }

    protected void applyResult(f result) {
     // Shows the expired-login text in view 10000020; outer.y is not reset in this branch.
     if (4001 == this.errno)
     {
      TextView tipView = this.outer.q.findViewById(10000020);
      if (tipView != null) {
       tipView.setText("您的登录已经过期，请重新登录游戏。");
      }
      if (this.outer.E != null)
       this.outer.E.d();
      this.outer.u.setVisibility(View.GONE);
     } else if (this.errno != 0) {
      if (this.outer.E != null)
       this.outer.E.d();
      this.outer.u.setVisibility(View.GONE);
      // The message includes the code and text, e.g. errno 5 with msg "x" gives "…Error：5  msg:
      // x".
      this.outer.E.a("数据错误，请稍后重试！\n" + "Error：" + this.errno + "  msg: " + this.errMsg);
      this.outer.y = false;
     } else if (result == null) {
      if (this.reload) {
       this.outer.b(true, false);
      } else if ((i.j(this.outer.f_3)) && (!this.parseError)) {
       if (this.outer.E != null)
        this.outer.E.d();
       this.outer.u.setVisibility(View.GONE);
       v.a(this.outer.f_3, "全球排行榜已清零，请稍候查看查看更新榜单～", Toast.LENGTH_LONG, Gravity.BOTTOM);
      } else {
       h.a("TopFriendListActivity", "net work inavailable return");
       if (this.outer.E != null) {
        this.outer.E.d();
       }
       this.outer.E.c();
       this.outer.u.setVisibility(View.GONE);
      }
      this.outer.y = false;
     } else {
      // A short page sets w and adds its count to C, e.g. 7 entries adds 7.
      if (result.c < 20) {
       this.outer.w = true;
       this.outer.C += result.c;
      }
      // Runs only while z is empty; z becomes the self rank plus one, so "12" becomes "13", and
      // non-numeric rank text is kept as is.
      if (this.outer.z.equals("")) {
       this.outer.A = result.a;
       this.outer.z = result.b;
       try {
        int tmp = Integer.parseInt(result.b) + 1;
        this.outer.z = Integer.toString(tmp);
       } catch (Throwable t) {
        h.b("TopFriendListActivity", "", t);
       }
      }
      b.access$6000(this.outer, result.e);
      this.outer.u.setVisibility(View.VISIBLE);
      if ((result.e != null) && (result.e.size() > 0)) {
       this.outer.d();
      }
      if (this.reload) {
       this.outer.b(false, false);
      } else if (this.outer.E != null) {
       this.outer.E.d();
      }if (this.outer.w) {
       this.outer.b(false, false);
      }
      this.outer.y = false;
     }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // parseResult does not read its argument.
        return parseResult((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        // Runs on the UI thread, so applyResult can update views.
        applyResult((f) result);
    }
}
