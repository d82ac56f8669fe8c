/*
 * Checks QihooPurchase's payment intent and how each payment answer reaches the game, and how
 * QihooGameAnalysis picks a stat event from the role it committed before. Each test starts from
 * QihooAccountTest.startLoggedOut, so Matrix and the account begin reset, and it reuses that
 * class's lua() to read what the game heard. The commit helper clears the log first and reads the
 * first Matrix line, so each call sees only its own event.
 */
package com.lib.sdk.qihoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.scx.lib.GameAnalysisSDK;
import com.scx.lib.SDKCenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

// 360支付与角色统计
@RunWith(RobolectricTestRunner.class)
public class QihooPurchaseTest {
	private QihooAccount mAccount;
	private QihooPurchase mPurchase;

	@Before
	public void setUp() {
		mAccount = QihooAccountTest.startLoggedOut();
		mPurchase = (QihooPurchase) SDKCenter.purchase();
	}

	@Test
	public void payWhileLoggedOutOpensNoScreen() {
		// With no access token no payment intent is sent and the game hears nothing, not even a
		// cancel.
		mPurchase.startPurchase();
		assertNull(Matrix.getLastIntent());
		assertEquals(0, QihooAccountTest.lua().size());
	}

	@Test
	public void loggedInPaymentAndItsAnswers() {
		mAccount.mAccessToken = "tok1";
		// qihoo_user_id is expected to be this name with the "qihu_" prefix removed: qihu_8eea100
		// gives 8eea100.
		mAccount.setOtherInfo("user_name", "qihu_8eea100");
		mPurchase.setPrice(6);
		mPurchase.setName("Gems");
		mPurchase.setProductId("p6");
		mPurchase.setGameUserId("42");
		mPurchase.setGameUserServer("3");
		mPurchase.startPurchase();

		Intent intent = Matrix.getLastIntent();
		assertEquals(1025, intent.getIntExtra("function_code", 0));
		assertEquals("6", intent.getStringExtra("amount"));
		assertEquals("Gems", intent.getStringExtra("product_name"));
		assertEquals("p6", intent.getStringExtra("product_id"));
		assertEquals("8eea100", intent.getStringExtra("qihoo_user_id"));
		String order = intent.getStringExtra("app_ext_1");
		// The order serial joins game user 42, server 3, a fixed part, six numbers shaped like a
		// date and time, a free part and four digits, all with "--".
		assertTrue(order, order.matches("42--3--206_10_5_13--\\d{4}(-\\d\\d){5}--.*--\\d{4}"));
		assertEquals(order, mPurchase.getOrderSerial());
		// No answer was set, so the payment comes back unpaid and the game hears a cancel.
		assertEquals(Arrays.asList("onPurchaseCancel()"), QihooAccountTest.lua()); // 默认未支付

		// Each pair is an error code and the call the game should hear: 0 finishes, -1 finishes
		// with -1, 1 cancels, and -2 sends nothing.
		String[][] answers = {{"0", "onPurchaseFinished()"}, {"-1", "onPurchaseFinished(-1)"},
				{"1", "onPurchaseCancel()"}, {"-2", null}};
		for (String[] a : answers) {
			Matrix.setAnswer(1025, "{\"error_code\":\"" + a[0] + "\",\"error_msg\":\"m\"}");
			mPurchase.startPurchase();
			// The error code is the assertion message, so a failing row can be told apart.
			assertEquals(a[0], a[1] == null ? Arrays.asList() : Arrays.asList(a[1]), QihooAccountTest.lua());
		}
		// After the -2 answer the payment is still in progress, so another start sends no intent.
		Matrix.reset(); // 支付进行中，再次支付不开新界面
		mPurchase.startPurchase();
		assertNull(Matrix.getLastIntent());
	}

	@Test
	public void statEventFollowsTheRole() {
		QihooGameAnalysis stat = null;
		for (GameAnalysisSDK sdk : SDKCenter.getGameAnalysisSDKs()) {
			if (sdk instanceof QihooGameAnalysis) {
				stat = (QihooGameAnalysis) sdk;
			}
		}
		// Logout forgets the committed role, so the first commit below counts as a new role; with
		// createTime null the event depends on the role alone.
		stat.doLogout();
		stat.setOtherInfo("createTime", null);
		stat.setAccountId("a1");
		stat.setAccountName("Ann");
		stat.setLevel(5);
		stat.setGameServer("s1");
		stat.setGameServerName("One");

		// A new role gives createRole, and raising the same role from level 5 to 6 gives levelUp.
		assertEquals("createRole,a1,Ann,5,s1,One,0,1,无帮派,null", commit(stat));
		stat.setLevel(6);
		assertEquals("levelUp,a1,Ann,6,s1,One,0,1,无帮派,null", commit(stat));
		// After logout the same role counts as new again; once createTime is set, the event
		// becomes enterServer instead.
		stat.doLogout();
		assertEquals("createRole,a1,Ann,6,s1,One,0,1,无帮派,null", commit(stat));
		stat.doLogout();
		stat.setOtherInfo("createTime", "1500000000");
		assertEquals("enterServer", commit(stat).split(",")[0]);
	}

	private static String commit(QihooGameAnalysis stat) {
		ShadowLog.clear();
		stat.commitInMainThread();
		// Takes the first Matrix line and drops its "statEvent " lead, which leaves the event and
		// its fields joined by commas.
		return ShadowLog.getLogsForTag(Matrix.TAG).get(0).msg.substring("statEvent ".length());
	}
}
