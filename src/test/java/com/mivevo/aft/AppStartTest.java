/*
 * Follows the launch intent through each activity started in turn. The chain must be
 * FirstActivity, then SplashActivity, then AppActivity, and the first two must be finishing. The
 * game must have every SDK registered and receive a KeyData device report in the Collector's log.
 * Log output goes to standard output during the walk and is detached afterwards. A second test
 * checks that the back key neither closes the game nor opens anything.
 */
package com.mivevo.aft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.lib.sdk.key_data.KeyData;
import com.lib.sdk.qihoo.QihooAccount;
import com.lib.sdk.qihoo.QihooGameAnalysis;
import com.lib.sdk.qihoo.QihooPurchase;
import com.lib.sdk.talking_data_game.TalkingDataGame;
import com.mivevo.aft.qihu.FirstActivity;
import com.mivevo.aft.qihu.R;
import com.scx.lib.SDKCenter;

import collector.Collector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: the launcher activity and each activity that it starts in turn, up to the game. Also the
 * README's way to start the app: it prints the activities and what the app logs.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherLeadsToTheGameWithItsSdks() throws Exception {
        Collector.start();
        // Printing every log line shows what the app logs; the finally block detaches the stream
        // even when an assertion fails.
        ShadowLog.stream = System.out;
        try {
            followTheLauncher();
        } finally {
            ShadowLog.stream = null;
        }
    }

    private void followTheLauncher() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<Activity> started = new ArrayList<Activity>();
        // Each activity is built with the intent that started it, and the next one is whatever it
        // started; the loop ends when an activity starts nothing.
        while (intent != null) {
            // The intent only names the class, so the class is loaded by name and checked to be an
            // Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("Activity: " + type.getName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            started.add(activity);
            intent = shadowOf(activity).getNextStartedActivity();
        }

        assertEquals(3, started.size());
        assertTrue(started.get(0) instanceof FirstActivity);
        assertTrue(started.get(0).isFinishing());
        SplashActivity splash = (SplashActivity) started.get(1);
        ImageView image = splash.findViewById(R.id.splash_image);
        // The splash image must come from splash_1, compared by the resource id the drawable was
        // created from.
        assertEquals(R.drawable.splash_1, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertTrue(splash.isFinishing());
        AppActivity game = (AppActivity) started.get(2);
        assertFalse(game.isFinishing());
        assertTrue(game.getGLSurfaceView().isEnableMultiTouch());
        // Each SDK is looked up by its full class name.
        for (Class<?> sdk : new Class<?>[] {QihooAccount.class, QihooPurchase.class, QihooGameAnalysis.class,
                KeyData.class, TalkingDataGame.class}) {
            assertTrue(sdk.getName(), SDKCenter.hasThisSDK(sdk.getName()));
        }
        // the key-data device report, answered by the collector stand-in
        long deadline = System.currentTimeMillis() + 15000;
        // The device report arrives asynchronously, so this polls every 50 ms for up to 15 seconds
        // and idles the main looper between checks; the first Collector line must then be that
        // report.
        while (ShadowLog.getLogsForTag(Collector.TAG).isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ShadowLog.getLogsForTag(Collector.TAG).get(0).msg.startsWith("device "));
    }

    @Test
    public void backKeyIsTakenWithoutLeavingTheGame() {
        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();

        // onKeyUp returns false for back, and still the game must not finish or start another
        // activity.
        assertFalse(game.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertFalse(game.isFinishing());
        assertNull(shadowOf(game).getNextStartedActivity());
    }
}
