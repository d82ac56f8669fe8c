/*
 * Adapts a game-analytics base class to the TalkingData Game library. onCreate starts the library
 * with the inherited m_appId and the account SDK's channel id. setAccountId creates the
 * TDGAAccount that the profile setters and the resume/pause hooks need, so those calls do nothing
 * until an account id has been set. The genTrack methods pack values stored through setOtherInfo
 * into Bundles whose keys match what commitStartPurchase and commitPurchaseOk read back. The other
 * commit methods forward item, reward and custom events directly to the library.
 */
package com.lib.sdk.talking_data_game;

import android.app.Activity;
import android.os.Bundle;

import com.scx.lib.AccountSDK;
import com.scx.lib.GameAnalysisSDK;
import com.scx.lib.SDKCenter;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.HashMap;

public class TalkingDataGame extends GameAnalysisSDK {
	/**
	 * Stays null until setAccountId gets a non-null id; every setter and lifecycle hook below
	 * checks it first.
	 */
	protected TDGAAccount mAccount = null;
	/**
	 * Marks keys that setOtherInfo stored with both key and value non-null.
	 */
	protected HashMap<String, Boolean> mDirtyMap = new HashMap<String, Boolean>();
	
	@Override
	public void onCreate(Bundle savedInstanceState, Activity act) {
		AccountSDK account = SDKCenter.account();
		// Without a registered account SDK, TalkingDataGA.init is never called.
		if (account == null)
			return;
		
		String channelId = account.getChannelId();
		TalkingDataGA.init(act, m_appId, channelId);
	}

	@Override
	public void onResume(Activity act) {
		// Resume and pause are forwarded only after an account exists, so sessions before
		// setAccountId go unreported.
		if (mAccount != null) {
			TalkingDataGA.onResume(act);
		}
	}

	@Override
	public void onPause(Activity act) {
		if (mAccount != null) {
			TalkingDataGA.onPause(act);
		}
	}
	/**
	 * 设置游戏账号
	 * @param accountId
	 */
	@Override
	public void setAccountId(String accountId) {
		if (accountId != null) {
			// Each non-null id replaces the previous account object; a null id keeps the current
			// one.
			mAccount = TDGAAccount.setAccount(accountId);
		}
	}

	/**
	 * 设置账号类型
	 * @param accountType
	 */ 
	@Override
	public void setAccountType(String accountType) {
	}

	/**
	 * 设置账号名称，比如用户的昵称
	 * @param accountName
	 */
	@Override
	public void setAccountName(String accountName) {
		if (accountName != null && mAccount != null) {
			mAccount.setAccountName(accountName);
		}
	}

	/**
	 * 设置账号等级，例如1，2等
	 * @param level
	 */
	@Override
	public void setLevel(int level) {
		if (mAccount != null) {
			mAccount.setLevel(level);
		}
	}
	
	/**
	 * 设置游戏服务器，比如大区名称等
	 * @param server
	 */
	@Override
	public void setGameServer(String server){
		if (mAccount != null) {
			mAccount.setGameServer(server);
		}
	}
	
	
	/**
	 * 设置账号性别
	 * @param isFemal 玩家是否是女性
	 */
	@Override
	public void setGender(boolean isFemal) {
		if (mAccount != null) {
			TDGAAccount.Gender gender;
			// No value other than FEMALE or MALE is possible, so false always reports MALE.
			if (isFemal)
				gender = TDGAAccount.Gender.FEMALE;
			else
				gender = TDGAAccount.Gender.MALE;
			mAccount.setGender(gender);
		}
	}
	
	/**
	 * 设置账号年龄
	 * @param age 玩家年龄
	 */
	@Override
	public void setAge(int age) {
		if (mAccount != null) {
			mAccount.setAge(age);
		}
	}
	
	@Override
	public Bundle genTrackChargeRequestBundle() {
		// Uses the same keys commitStartPurchase reads, so this Bundle can be passed to it
		// unchanged.
		Bundle data = new Bundle();
		String orderId = getOtherInfo("orderId");
		data.putString("orderId", orderId);
		String iapId = getOtherInfo("iapId");
		data.putString("iapId", iapId);
		String strCurrencyAmount = getOtherInfo("currencyAmount");
		data.putString("currencyAmount", strCurrencyAmount);
		String currencyType = getOtherInfo("currencyType");
		data.putString("currencyType", currencyType);
		String strVirtualCurrencyAmount = getOtherInfo("virtualCurrencyAmount");
		data.putString("virtualCurrencyAmount", strVirtualCurrencyAmount);
		String paymentType = getOtherInfo("paymentType");
		data.putString("paymentType", paymentType);
		return data;
	}

	@Override
	public Bundle genTrackChargeSuccessBundle() {
		Bundle data = new Bundle();
		String orderId = getOtherInfo("orderId");
		data.putString("orderId", orderId);
		return data;
	}

	/**
	 * 保存拓展数据，并记录该键已被修改
	 */
	@Override
	public void setOtherInfo(String key, String val) {
		super.setOtherInfo(key, val);
		// The base store is updated even for null input, but the dirty flag is set only when key
		// and value are both non-null.
		if (key == null || val == null) {
			return;
		}
		mDirtyMap.remove(key);
		mDirtyMap.put(key, true);
	}
	

	/**
	 * Left empty because each commit method below sends its event as soon as it is called.
	 */
	@Override
	public void commitInMainThread() {
	}

	/**
	 * 开始一个虚拟币的购买请求
	 * @param bundle 数据格式（orderId,iapId,currencyAmount,currencyType,virtualCurrencyAmount,paymentType）
	 */
	@Override
	public void commitStartPurchase(Bundle bundle) {
		// There is no default here, so a missing orderId is passed on as null.
		String orderId =bundle.getString("orderId");
		String iapId =bundle.getString("iapId", "");
		// The default applies only to a missing or null value: "6" becomes 6.0, absent becomes
		// 0.0, and non-numeric text throws NumberFormatException before the event is sent.
		String strCurrencyAmount =bundle.getString("currencyAmount", "0");
		double currencyAmount = Double.parseDouble(strCurrencyAmount);
		String currencyType =bundle.getString("currencyType", "CNY");
		String strVirtualCurrencyAmount =bundle.getString("virtualCurrencyAmount", "0");
		double virtualCurrencyAmount = Double.parseDouble(strVirtualCurrencyAmount);
		String paymentType =bundle.getString("paymentType", "");
		TDGAVirtualCurrency.onChargeRequest(orderId, iapId, currencyAmount, currencyType, virtualCurrencyAmount, paymentType);
	}

	/**
	 * 虚拟币的购买请求成功
	 * @param bundle 数据格式（orderId）
	 */
	@Override
	public void commitPurchaseOk(Bundle bundle) {
		String orderId =bundle.getString("orderId");
		TDGAVirtualCurrency.onChargeSuccess(orderId);
	}

	/**
	 * 系统免费赠送的虚拟币
	 * @param bundle 数据格式（reason,virtualCurrencyAmount）
	 */
	@Override
	public void commitReward(Bundle bundle) {
		// getDouble returns 0.0 for a missing key and also for a value stored as a String, so
		// callers must put a real double.
		double virtualCurrencyAmount = bundle.getDouble("virtualCurrencyAmount");
		String reason =bundle.getString("reason");
		TDGAVirtualCurrency.onReward(virtualCurrencyAmount, reason);
	}

	/**
	 * 玩家购买道具
	 * @param bundle 数据格式(item,itemNumber,virturalCurrency)
	 */
	@Override
	public void commitGamePurchase(Bundle bundle) {
		String item = bundle.getString("item");
		// A missing itemNumber reads as 0, and callers must use the key spelled exactly
		// "virturalCurrency".
		int itemNumber = bundle.getInt("itemNumber");
		double virturalCurrency = bundle.getDouble("virturalCurrency");
		TDGAItem.onPurchase(item, itemNumber, virturalCurrency);
	}

	/**
	 * 玩家使用道具
	 * @param bundle 数据格式(item,itemNumber)
	 */
	@Override
	public void commitGameUse(Bundle bundle) {
		String item = bundle.getString("item");
		int itemNumber = bundle.getInt("itemNumber");
		TDGAItem.onUse(item, itemNumber);
	}

	@Override
	public void traceCustomEvent(String eventId, HashMap<String, String> eventData) {
		// The event map is passed through unchanged.
		TalkingDataGA.onEvent(eventId, eventData);
	}
}
