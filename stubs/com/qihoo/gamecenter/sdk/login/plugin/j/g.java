/* Stand-in for the 360 SDK: request helpers. */
package com.qihoo.gamecenter.sdk.login.plugin.j;

public class g {
    public static String e() {
        return "1.0";
    }

    // a name-value pair
    public static class a_2 {
        public final String a, b;

        public a_2(String name, String value) {
            a = name;
            b = value;
        }
    }
}
