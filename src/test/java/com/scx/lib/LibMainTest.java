/*
 * Registers a Recorder analysis SDK before each test and removes it after, so it does not stay in
 * SDKCenter's list. The tests drive AppActivity and check that every lifecycle hook, activity
 * result and logout reaches each analysis SDK in order. They also check that building a second
 * game activity leaves SDKCenter's account, purchase and analysis SDKs as they were.
 */
package com.scx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.mivevo.aft.AppActivity;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LibMainTest {
    /** An analysis SDK that records each call LibMain hands it. */
    static class Recorder extends GameAnalysisSDK {
        /**
         * Hook names in the order they ran; onActivityResult also records its request and result
         * codes.
         */
        final List<String> calls = new ArrayList<String>();

        /**
         * Commits are not recorded, so the calls list shows only lifecycle hooks and doLogout.
         */
        @Override public void commitInMainThread() { }
        @Override public void doLogout() { calls.add("doLogout"); }
        @Override public void onCreate(Bundle b, Activity act) { calls.add("onCreate"); }
        @Override public void onStart(Activity act) { calls.add("onStart"); }
        @Override public void onResume(Activity act) { calls.add("onResume"); }
        @Override public void onPause(Activity act) { calls.add("onPause"); }
        @Override public void onStop(Activity act) { calls.add("onStop"); }
        @Override public void onDestroy(Activity act) { calls.add("onDestroy"); }
        @Override public void finish(Activity act) { calls.add("finish"); }
        @Override public void onActivityResult(int req, int res, Intent data, Activity act) {
            calls.add("onActivityResult " + req + " " + res);
        }
    }

    private final Recorder recorder = new Recorder();

    @Before
    public void register() {
        SDKCenter.addGameAnalysisSDK(recorder);
    }

    @After
    public void unregister() {
        SDKCenter.getGameAnalysisSDKs().remove(recorder);
    }

    @Test
    public void lifecycleReachesEverySdk() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity activity = controller.get();
        Intent request = new Intent(activity, AppActivity.class);
        // Request code 5 with RESULT_OK, which is -1, must reach the recorder as "onActivityResult
        // 5 -1".
        activity.startActivityForResult(request, 5);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        controller.pause().stop();
        activity.finish();
        // AppActivity.onDestroy ends the process, so the destroy hook is reached through LibMain.
        LibMain.onDestroy(activity);

        // finish comes before onDestroy because activity.finish is called before the direct
        // LibMain call.
        assertEquals("[onCreate, onStart, onResume, onActivityResult 5 -1, onPause, onStop, finish, onDestroy]",
                recorder.calls.toString());
        // The recorder must have been handed the game activity.
        assertSame(activity, recorder.getGameActivity());
        // Destroy must also reach Matrix, whose first log line must be "destroy".
        assertEquals("destroy", ShadowLog.getLogsForTag(Matrix.TAG).get(0).msg);
    }

    @Test
    public void aSecondGameActivityAddsNoSdkAgain() {
        Robolectric.buildActivity(AppActivity.class).setup();
        AccountSDK account = SDKCenter.account();
        PurchaseSDK purchase = SDKCenter.purchase();
        // Only the count is kept, since a second setup must not add any SDK again.
        int analysis = SDKCenter.getGameAnalysisSDKs().size();

        Robolectric.buildActivity(AppActivity.class).setup();

        assertSame(account, SDKCenter.account());
        assertSame(purchase, SDKCenter.purchase());
        assertEquals(analysis, SDKCenter.getGameAnalysisSDKs().size());
    }

    @Test
    public void logoutReachesEveryAnalysisSdkAndTheScripts() {
        Robolectric.buildActivity(AppActivity.class).setup();
        ShadowLog.clear();
        // Both the log and the recorder start empty, so only the logout shows up.
        recorder.calls.clear();

        SDKCenter.account().notifyLogout();
        // Idled so the callbacks posted to the main thread have run before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[doLogout]", recorder.calls.toString());
        assertEquals("onLogout()", ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge").get(0).msg);
    }
}
