/* Stand-in for the 360 SDK: shows a toast. */
package com.qihoo.gamecenter.sdk.common.k;

import android.content.Context;
import android.widget.Toast;

public class v {
    public static void a(Context context, String text, int duration, int gravity) {
        Toast t = Toast.makeText(context, text, duration);
        t.setGravity(gravity, 0, 0);
        t.show();
    }
}
