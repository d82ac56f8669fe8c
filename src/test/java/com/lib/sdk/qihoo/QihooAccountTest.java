/*
 * Checks QihooAccount's login, switch-account and logout flows against Matrix. Matrix is given an
 * answer per function code and hands back the last intent it was sent. What reaches the game is
 * read from log lines under the Cocos2dxLuaJavaBridge tag. lua() clears the log on each call, so
 * every assertion sees only the calls made since the previous one. startLoggedOut is shared with
 * QihooPurchaseTest and resets Matrix, the token and the offline flag before each test.
 */
package com.lib.sdk.qihoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mivevo.aft.AppActivity;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.scx.lib.SDKCenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// 360登录、切换账号与注销
@RunWith(RobolectricTestRunner.class)
public class QihooAccountTest {
	/**
	 * A success reply carrying the access token tok1, which getSessionId is expected to return.
	 */
	static final String TOKEN = "{\"errno\":0,\"data\":{\"access_token\":\"tok1\"}}";
	private QihooAccount mAccount;

	@Before
	public void setUp() {
		mAccount = startLoggedOut();
	}

	/** The game started, its 360 account logged out and online, the screens' default answers back. */
	static QihooAccount startLoggedOut() {
		Matrix.reset();
		Robolectric.buildActivity(AppActivity.class).setup();
		QihooAccount account = (QihooAccount) SDKCenter.account();
		// These are cleared directly because the account comes from SDKCenter and can keep state
		// from an earlier start.
		account.mAccessToken = null;
		account.mIsInOffline = false;
		// Drains whatever the start told the game, so each test begins with an empty log.
		lua();
		return account;
	}

	/** What the game heard since the last call. */
	static List<String> lua() {
		// Idles first, so callbacks posted to the main thread are in the log before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> out = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge")) {
			out.add(item.msg);
		}
		ShadowLog.clear();
		return out;
	}

	@Test
	public void loginAfterInitTellsTheGame() {
		assertTrue(mAccount.getHasInit());
		// Login is expected to send function code 257; this reply has a token, so login finishes
		// with no error.
		Matrix.setAnswer(257, TOKEN);
		mAccount.login();
		assertEquals(257, Matrix.getLastIntent().getIntExtra("function_code", 0));
		assertEquals(Arrays.asList("onLoginFinished()"), lua());
		assertEquals("tok1", mAccount.getSessionId());
		assertTrue(mAccount.getIsLogin());

		// A success reply with no access token must end in onLoginFinished(1).
		Matrix.setAnswer(257, "{\"errno\":0,\"data\":{}}");
		mAccount.login();
		assertEquals(Arrays.asList("onLoginFinished(1)"), lua());

		// With no answer set, the intent is still sent but the game hears nothing.
		Matrix.reset(); // 取消
		mAccount.login();
		assertEquals(257, Matrix.getLastIntent().getIntExtra("function_code", 0));
		assertEquals(0, lua().size());
	}

	@Test
	public void loginBeforeInitWaitsForInit() {
		// An account that was never initialised holds the login until its callback runs with code
		// 2091, and then sends it.
		QihooAccount fresh = new QihooAccount();
		Matrix.setAnswer(257, TOKEN);
		fresh.login();
		assertNull(Matrix.getLastIntent());
		fresh.mMatrixCallBack.execute(fresh.getGameActivity(), 2091, null);
		assertEquals(257, Matrix.getLastIntent().getIntExtra("function_code", 0));
		assertEquals(Arrays.asList("onLoginFinished()"), lua());
	}

	@Test
	public void offlineModeTakesItsOwnCallback() {
		// In offline mode a reply whose mode is offline is not reported to the game, while a plain
		// token reply still is.
		mAccount.mIsInOffline = true;
		Matrix.setAnswer(257, "{\"errno\":0,\"data\":{\"mode\":\"offline\",\"access_token\":\"t\"}}");
		mAccount.login();
		assertEquals(0, lua().size());

		Matrix.setAnswer(257, TOKEN);
		mAccount.login();
		assertEquals(Arrays.asList("onLoginFinished()"), lua());
	}

	@Test
	public void switchAccountAndLogout() {
		// Running the callback with 258 sends a 258 intent, and its token reply counts as a
		// finished login.
		Matrix.setAnswer(258, TOKEN);
		mAccount.mMatrixCallBack.execute(mAccount.getGameActivity(), 258, null);
		assertEquals(258, Matrix.getLastIntent().getIntExtra("function_code", 0));
		assertEquals(Arrays.asList("onLoginFinished()"), lua());

		Matrix.reset(); // 切换界面被取消
		// Logout also sends code 258; even when that screen is cancelled, the game hears onLogout
		// and the account is no longer logged in.
		mAccount.logout();
		assertEquals(258, Matrix.getLastIntent().getIntExtra("function_code", 0));
		assertEquals(Arrays.asList("onLogout()"), lua());
		assertFalse(mAccount.getIsLogin());
	}
}
