/* Stand-in for the 360 SDK: one page of the ranking. */
package com.qihoo.gamecenter.sdk.social.plugin.modules.friendlist;

import java.util.List;

public class f {
    public String a, b;   // own score, own rank
    public int c;         // rows on the page
    public List e;        // the rows
}
