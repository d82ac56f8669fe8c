/* Stand-in for the 360 SDK: a server reply. */
package com.qihoo.gamecenter.sdk.login.plugin.j;

import org.json.JSONObject;

public class n {
    public String d, c;    // raw reply, its content
    public JSONObject b;   // parsed reply

    public JSONObject a() {
        return b;
    }
}
