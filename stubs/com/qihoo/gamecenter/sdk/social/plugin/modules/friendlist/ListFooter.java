/* Stand-in for the 360 SDK: the ranking list's footer (loading state and messages). */
package com.qihoo.gamecenter.sdk.social.plugin.modules.friendlist;

import android.content.Context;
import android.widget.TextView;

public class ListFooter extends TextView {
    public boolean loading = true;

    public ListFooter(Context context) {
        super(context);
    }

    public void d() {
        loading = false;
    }

    public void a(String msg) {
        setText(msg);
    }

    public void c() {
        setText("网络不可用");
    }
}
