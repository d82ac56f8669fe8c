/*
 * Runs LoadGlobalDataTask against a hand-built b, with the reply that the load reads set
 * beforehand, and then checks the fields and views the task left. load waits on the task's get()
 * and then idles the main looper, so the background work and anything posted to the main thread
 * are both done before the assertions. The tests cover a good first page, error codes in the reply
 * and a null reply.
 */
package com.qihoo.gamecenter.sdk.social.plugin.modules.friendlist.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qihoo.gamecenter.sdk.social.plugin.modules.friendlist.ListFooter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoadGlobalDataTaskTest {

    // Runs one load with the server answering reply, on a fresh screen.
    private b load(String reply) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        b screen = new b();
        screen.f_3 = app;
        screen.g_3 = new Intent().putExtra("appid", "100");
        LinearLayout page = new LinearLayout(app);
        TextView tip = new TextView(app);
        // The error tip is found by this id, so the page must hold a TextView with it.
        tip.setId(10000020);
        page.addView(tip);
        screen.q = page;
        screen.u = new View(app);
        screen.E = new ListFooter(app);
        // A static field, so it is set afresh before each load.
        com.qihoo.gamecenter.sdk.login.plugin.d.b.reply = reply;
        // get() blocks until the task has finished.
        new LoadGlobalDataTask(screen, false).execute(new Void[0]).get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void firstPageTakesOwnScoreAndRankPlusOne() throws Exception {
        // Rank "4" must come back as "5", score "880" unchanged, and the three entries of "all"
        // must give three rows and a count of 3.
        b screen = load("{\"errno\":0,\"data\":{"
                + "\"all\":[{\"nick\":\"a\"},{\"nick\":\"b\"},{\"nick\":\"c\"}],"
                + "\"self\":{\"score\":\"880\",\"rank\":\"4\"}}}");
        assertEquals("5", screen.z);
        assertEquals("880", screen.A);
        assertTrue(screen.w);
        assertEquals(3, screen.C);
        assertEquals(3, screen.rows.size());
        assertEquals(View.VISIBLE, screen.u.getVisibility());
        assertEquals(1, screen.refreshes);
        assertFalse(screen.y);
    }

    @Test
    public void errnoHidesTheList() throws Exception {
        // Code 4001 puts a fixed tip into the page, while any other code, such as 500, shows the
        // code and message in the footer; in both cases u ends up gone.
        b screen = load("{\"errno\":4001,\"errmsg\":\"expired\"}");
        TextView tip = screen.q.findViewById(10000020);
        assertEquals("您的登录已经过期，请重新登录游戏。", tip.getText().toString());
        assertEquals(View.GONE, screen.u.getVisibility());

        screen = load("{\"errno\":500,\"errmsg\":\"busy\"}");
        assertTrue(screen.E.getText().toString().endsWith("Error：500  msg: busy"));
        assertEquals(View.GONE, screen.u.getVisibility());
    }

    @Test
    public void noReplyWhileOnlineShowsClearedRanking() throws Exception {
        // A null reply shows a toast instead, and u is gone here as well.
        b screen = load(null);
        assertEquals("全球排行榜已清零，请稍候查看查看更新榜单～", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.u.getVisibility());
    }
}
