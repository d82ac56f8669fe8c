/* Stand-in for the 360 SDK: the signed-in user's access token. */
package com.qihoo.gamecenter.sdk.login.plugin.j;

public class e {
    public static String h() {
        return "token";
    }
}
