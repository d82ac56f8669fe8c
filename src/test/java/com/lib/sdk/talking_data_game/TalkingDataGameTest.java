/*
 * Checks that TalkingDataGame, which is registered when AppActivity is set up, passes init,
 * session, account, purchase, reward, item and custom-event calls on to TalkingDataGA. Those calls
 * are read back as log lines under that tag. registered keeps the activity controller so tests can
 * pause and resume the activity, and logs() clears the log on each read, so every assertion sees
 * only the calls since the previous read.
 */
package com.lib.sdk.talking_data_game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.mivevo.aft.AppActivity;
import com.scx.lib.GameAnalysisSDK;
import com.scx.lib.SDKCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TalkingDataGameTest {
	private ActivityController<AppActivity> mController;

	private TalkingDataGame registered() {
		mController = Robolectric.buildActivity(AppActivity.class).setup();
		for (GameAnalysisSDK sdk : SDKCenter.getGameAnalysisSDKs()) {
			if (sdk instanceof TalkingDataGame)
				return (TalkingDataGame) sdk;
		}
		throw new AssertionError("TalkingDataGame not registered");
	}

	private static List<String> logs() {
		List<String> msgs = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TalkingDataGA"))
			msgs.add(item.msg);
		ShadowLog.clear();
		return msgs;
	}

	@Test
	public void initThenResumeAndPauseOnlyWithAccount() {
		TalkingDataGame td = registered();
		// Init is expected to pass the configured app id and the account SDK's channel id.
		assertTrue(logs().contains("init(YOUR_TALKINGDATA_APP_ID, " + SDKCenter.account().getChannelId() + ")"));

		// With no account set, pausing and resuming must log nothing.
		td.mAccount = null; // 其他测试可能已设置账号
		mController.pause().resume();
		assertEquals(0, logs().size());

		// Setting the account id and gender is logged at once, with true sent as FEMALE; from then
		// on pause and resume reach TalkingDataGA with the activity's simple name.
		td.setAccountId("acc1");
		td.setGender(true);
		mController.pause().resume();
		assertEquals(List.of("setAccount(acc1)", "setGender(acc1, FEMALE)", "onPause(AppActivity)",
				"onResume(AppActivity)"), logs());
	}

	@Test
	public void chargeRewardItemAndEvent() {
		TalkingDataGame td = registered();
		// Drops the init lines so only the calls below are compared.
		logs();
		td.setOtherInfo("orderId", "o1");
		td.setOtherInfo("iapId", "gem60");
		td.setOtherInfo("currencyAmount", "6");
		td.setOtherInfo("currencyType", null); // 未给出时按 CNY 上报
		td.setOtherInfo("virtualCurrencyAmount", "60");
		td.setOtherInfo("paymentType", "360");
		// The request bundle is built from the info set above, and amounts become doubles: 6 is
		// sent as 6.0 and 60 as 60.0.
		td.commitStartPurchase(td.genTrackChargeRequestBundle());
		// The success call carries only the order id o1.
		td.commitPurchaseOk(td.genTrackChargeSuccessBundle());

		Bundle reward = new Bundle();
		reward.putDouble("virtualCurrencyAmount", 10);
		reward.putString("reason", "daily");
		td.commitReward(reward);

		Bundle item = new Bundle();
		item.putString("item", "sword");
		item.putInt("itemNumber", 2);
		// The key must be spelled exactly virturalCurrency, or 30.0 would not appear in
		// onPurchase; onUse takes only the item and its number.
		item.putDouble("virturalCurrency", 30);
		td.commitGamePurchase(item);
		td.commitGameUse(item);

		HashMap<String, String> data = new HashMap<String, String>();
		data.put("stage", "3");
		td.traceCustomEvent("clear", data);

		assertEquals(List.of("onChargeRequest(o1, gem60, 6.0, CNY, 60.0, 360)", "onChargeSuccess(o1)",
				"onReward(10.0, daily)", "onPurchase(sword, 2, 30.0)", "onUse(sword, 2)",
				"onEvent(clear, {stage=3})"), logs());
	}
}
