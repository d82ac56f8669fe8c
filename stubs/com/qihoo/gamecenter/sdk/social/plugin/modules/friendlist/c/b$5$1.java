/* Stand-in for the 360 SDK: the ranking screen's fetch of a page, run by f.f.a. */
package com.qihoo.gamecenter.sdk.social.plugin.modules.friendlist.c;

import com.qihoo.gamecenter.sdk.login.plugin.j.n;

public class b$5$1 {
    private final LoadGlobalDataTask task;

    b$5$1(LoadGlobalDataTask task) {
        this.task = task;
    }

    public n a() {
        return LoadGlobalDataTask.access$2900(task);
    }
}
