/*
 * Drives KeyData under Robolectric and checks the reports it sends for the device, role and logout
 * events, as they show up in the Collector's log lines. Each test starts the Collector first. It
 * then either builds AppActivity, after which KeyData is found among SDKCenter's analysis SDKs, or
 * builds its own KeyData. Reports arrive asynchronously, so awaitReport keeps idling the main
 * looper and scanning the log until a matching line appears or 15 seconds pass. Channel choice and
 * the clearing of role and user ids are checked through AppConfig's shared instance, and the kept
 * UUID through DeviceInfo and StorageHelper.
 */
package com.lib.sdk.key_data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.mivevo.aft.AppActivity;
import com.norbetro.analysis.config.AppConfig;
import com.norbetro.analysis.util.AppHelper;
import com.norbetro.analysis.util.DeviceInfo;
import com.norbetro.analysis.util.StorageHelper;
import com.scx.lib.GameAnalysisSDK;
import com.scx.lib.SDKCenter;

import collector.Collector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The key-data analytics through KeyData, as far as the collector stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyDataTest {

    /**
     * Every test reads the Collector's log lines, so the Collector is started before each one.
     */
    @Before
    public void startCollector() throws Exception {
        Collector.start();
    }

    @Test
    public void appActivityReportsTheDeviceWithAppIdChannelAndSignature() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();

        // AppActivity's setup is expected to report channel 360; the match includes the trailing
        // comma, so a line with "channel=3600" would not count.
        String report = awaitReport("device", "channel=360,");
        // the placeholder app id goes in as 0, with an error logged
        assertTrue(report, report.contains("app_id=0,"));
        // safety must be exactly 32 lowercase hex digits followed by a comma or the closing brace,
        // so the field may sit anywhere in the line, last included.
        assertTrue(report, report.matches(".*safety=[0-9a-f]{32}[,}].*"));
        // Any KeyData-tagged log line counts as the error logged for the placeholder app id.
        assertFalse(ShadowLog.getLogsForTag("KeyData").isEmpty());
    }

    @Test
    public void unknownChannelStopsInitAndSendsNothing() throws Exception {
        // The channel is cleared first, so the null check below shows that init stopped before it
        // stored "nowhere".
        AppConfig.getInstance().setChannel(null);
        keyData("7", "nowhere").onCreate(null, Robolectric.buildActivity(Activity.class).create().get());
        // Idle, sleep, then idle again: main-thread work and any report sent from another thread
        // get half a second to appear before the log is checked.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(AppConfig.getInstance().getChannel());
        assertFalse(ShadowLog.getLogsForTag("NorbetroKeyData").isEmpty());
        // A report from this run would carry app_id=7, so no Collector line may contain it.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Collector.TAG)) {
            assertFalse(item.msg, item.msg.contains("app_id=7,"));
        }
    }

    @Test
    public void manifestChannelWinsOverTheArgument() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bundle meta = new Bundle();
        meta.putString("NORBETRO_CHANNEL", "baidu");
        // Robolectric's mutable package info lets the test put NORBETRO_CHANNEL into the
        // application meta-data, as a manifest entry would.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;

        keyData("8", "nowhere").onCreate(null, Robolectric.buildActivity(Activity.class).create().get());

        // The device report for app id 8 must name baidu, not the "nowhere" passed in.
        assertTrue(awaitReport("device", "app_id=8,").contains("channel=baidu,"));
    }

    @Test
    public void roleReportThenLogoutReportClearsTheRole() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();
        // The role report's user_id is expected to come from this user_name info, qihu_42.
        SDKCenter.account().setOtherInfo("user_name", "qihu_42");
        KeyData keyData = null;
        // KeyData is picked out of the registered analysis SDKs; if it is not there, keyData stays
        // null and the setters below throw.
        for (GameAnalysisSDK sdk : SDKCenter.getGameAnalysisSDKs()) {
            if (sdk instanceof KeyData) {
                keyData = (KeyData) sdk;
            }
        }
        keyData.setAccountId("r1");
        keyData.setAccountName("张三");
        keyData.setLevel(12);
        keyData.setGameServer("s3");
        keyData.setGameServerName("三区");

        // Sends the role report from the values just set, with role_id r1 taken from setAccountId.
        keyData.commitInMainThread();
        String role = awaitReport("role", "role_id=r1,");
        for (String part : new String[] {"user_id=qihu_42,", "role_name=张三,", "role_level=12,", "area_server_id=s3,", "area_server_name=三区,"}) {
            assertTrue(role, role.contains(part));
        }

        // The ids must be cleared as soon as doLogout returns, while the logout report may arrive
        // later and must still name r1.
        keyData.doLogout();
        assertNull(AppConfig.getInstance().getRoleId());
        assertNull(AppConfig.getInstance().getUserId());
        awaitReport("logout", "role_id=r1,");
    }

    @Test
    public void uuidIsKeptEncrypted() {
        AppHelper.setContext(RuntimeEnvironment.getApplication());
        // DeviceInfo needs the context that is set just above.
        String id = DeviceInfo.getUuid();

        // 36 characters is the length of the usual hyphenated UUID text, and a second read must
        // give the same id.
        assertEquals(36, id.length());
        assertEquals(id, DeviceInfo.getUuid());
        // The value kept under the prefixed key must not contain the plain id.
        assertFalse(StorageHelper.read(StorageHelper.getStoragePrefix() + "norbetro_ua_uuid_ul").contains(id));
    }

    private static KeyData keyData(String appId, String channel) {
        KeyData keyData = new KeyData();
        keyData.setAppId(appId);
        keyData.setChannelName(channel);
        return keyData;
    }

    /** The collector's log line for this event that has the given part, idling the main looper. */
    private static String awaitReport(String event, String part) throws InterruptedException {
        // Polls every 50 ms for up to 15 seconds; the looper is idled on each pass because
        // main-thread work does not run until it is.
        long deadline = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Collector.TAG)) {
                // The event name must open the line and be followed by a space, so "device" will
                // not match a line that starts with "devices".
                if (item.msg.startsWith(event + " ") && item.msg.contains(part)) {
                    return item.msg;
                }
            }
            Thread.sleep(50);
        }
        fail("no " + event + " report with " + part + " in " + ShadowLog.getLogsForTag(Collector.TAG));
        // Never reached, because fail always throws; the compiler still needs a return.
        return null;
    }
}
