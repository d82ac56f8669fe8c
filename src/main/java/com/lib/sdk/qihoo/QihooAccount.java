/*
 * Connects the game's account layer to the 360 game SDK. onCreate calls Matrix.init. Until the
 * init callback reports code 2091, login() only records a pending request, and that callback then
 * replays it by opening the login screen. The login and account-switch screens both report through
 * mLoginCallback. It drops cancelled results, stores the access token as the session id and tells
 * the base class whether login succeeded. mAccessToken is the login state that getIsLogin reads,
 * and logout clears it before opening the switch screen.
 */
package com.lib.sdk.qihoo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr;
import com.scx.lib.AccountSDK;
import com.scx.lib.SDKCenter;

import org.json.JSONObject;

/**
 * QihooAccount类用于游戏调用360账号SDK的实现。
 * 主要流程
 * 1）initQihooSdk() -> Matrix.init -> mMatrixCallBack
 * 2）用户登录回调：mLoginCallback
 * 3）用户切换账号：mAccountSwitchCallback（这里只是处理sdk的逻辑，游戏服务器逻辑需要游戏开发者自定）
 *
 */
public class QihooAccount extends AccountSDK{
	
	protected boolean mEnableDebugMode = false;//设置是否为debug模式

	protected boolean mHasLoginTaskBeforeInit = false;//如果用户还没初始化完成，就调用了登录的话，就把这个值设为true
	protected boolean mHasInit = false;//是否调用init已经完成了
	protected boolean mIsShowToolBar = false;//是否显示360托盘推广
	
	protected boolean mIsLogin = false;//当前用户是否已经登录
	/**
	 * Chooses which callback doSdkLogin hands to the SDK; when true, offline-mode results skip the
	 * token path.
	 */
	protected boolean mIsInOffline = false;//是否使用离线模式，默认不使用

	/**
	 * Token from the last successful login or switch, or null after logout or a failed parse.
	 * getIsLogin treats null or empty as logged out, and QihooPurchase refuses to pay in that
	 * case.
	 */
	protected String mAccessToken = null;


	/**
	 * Matrix.init reports through this callback. Code 2091 sets mHasInit, which gates login() here
	 * and startPurchase in QihooPurchase, and runs a login asked for before it. Code 258 opens the
	 * switch-account screen.
	 */
	protected CPCallBackMgr.MatrixCallBack mMatrixCallBack = new CPCallBackMgr.MatrixCallBack() {

		//360SDK回调，根据功能码处理切换账号和初始化完成
		@Override
		public void execute(Context context, int functionCode, String message) {
			switch (functionCode) {
				case 258://在此可以处理切换账号的逻辑
					doSdkSwitchAccount(SDKCenter.isLandscape());
					break;
				case 2091://360初始化完成的回调
					mHasInit = true;
					if (mHasLoginTaskBeforeInit) {
						mHasLoginTaskBeforeInit = false;
						doSdkLogin(SDKCenter.isLandscape());
					}
					break;
				default:	// 其他功能码不处理
					break;
			}
		}
	};
	
		
	/**
	 * 登录回调Callback。
	 */	
	private IDispatcherCallback mLoginCallback = new IDispatcherCallback() {
		@Override
		public void onFinished(String data) {
			// A cancelled result returns here without telling the game anything; this includes an
			// errno of -1 and a missing errno.
			if(!isCancelLogin(data)){
				Log.d("SdkLogin:", data);
	        			//如果要获取access_token请看这里		
						mAccessToken = parseAccessTokenFromLoginResult(data);
				        if(!TextUtils.isEmpty(mAccessToken)){
							// The token doubles as the session id. notifLoginFinished(null) means
							// success, and a non-null argument such as "1" means failure, for
							// example when data has no access_token field.
							setSessionId(mAccessToken);
							notifLoginFinished(null);			//登入成功
				            Log.d("SdkLogin:", "get access_token sucess!");
				        }else{
				            Log.d("SdkLogin:", "get access_token failed!");
							notifLoginFinished("1");			//登入失败
				        }		
			}
		}
	};
	 
	/**
	 * 如果使用360SDK支持离线模式，此接口必须实现
	 */
	private IDispatcherCallback mLoginCallbackSupportOffline = new IDispatcherCallback() {
		@Override
		public void onFinished(String data) {
			if(!isCancelLogin(data)){
				Log.d("SdkLogin:", "mLoginCallbackSupportOffline, data is " + data);
				String mode = "";
				try {
					JSONObject jsonRes = new JSONObject(data);
					mode = jsonRes.getJSONObject("data").optString("mode", "");
					// Only a data.mode of exactly "offline" is held back, so
					// {"data":{"mode":"online",...}} still runs the normal token path.
					if (TextUtils.isEmpty(mode) || !mode.equals("offline")) {
						mLoginCallback.onFinished(data);
					} else {
						// An offline login leaves mAccessToken unchanged and sends no login
						// notification.
						Log.d("SdkLogin:", "login success in offline mode");
					}
				} catch (Exception e) {
					Log.e("SdkLogin:", "mLoginCallbackSupportOffline exception", e);
				}
			}
		}
    };
    
    
    /**
     * 切换账号回调Callback
     */
	private IDispatcherCallback mAccountSwitchCallback = new IDispatcherCallback() {
		// Switching reuses the login handling, so the new account's token replaces the old one and
		// the game gets a fresh login notification; a cancelled switch changes nothing.
		@Override
		public void onFinished(String data) {
			// data等同登录回调的data
			mLoginCallback.onFinished(data);
		}
	};
	
	/**
	 * 游戏退出回调Callback，不做处理
	 */
	private IDispatcherCallback mQuitCallback = new IDispatcherCallback() {
		@Override
		public void onFinished(String data) {
		}
	};
	
	@Override
	public void  defaultSDKExitWindow(){
	}
		 	
		
	@Override
	public void onCreate(Bundle savedInstanceState,Activity act) {
		//初始化SDK
		initQihooSdk();
	}
	
	/**
	 * 初始化SDK，该方法必须在使用SDK的其他功能前进行调用
	 */
	public void initQihooSdk(){			
		// 初始化Matrix
		Matrix.init(getGameActivity(),mMatrixCallBack);		
	}


	@Override
	public void login() {
		// 如果用户还没初始化完成，就调用了登录的话，就把这个值设为true
		if(!mHasInit){
			// A login before the init callback only sets the flag; the init callback then opens the
			// login screen.
			mHasLoginTaskBeforeInit=true;			
		} else {
			doSdkLogin(SDKCenter.isLandscape());
		}
	}

	/**
	 * Clearing the token first makes getIsLogin false at once. The switch screen then opens and
	 * logout is notified immediately, before the user picks an account. A later pick arrives
	 * through mAccountSwitchCallback as a login.
	 */
	@Override
	public void logout() {
			mAccessToken = null;
			doSdkSwitchAccount(SDKCenter.isLandscape());
		
		notifyLogout();
	}


	@Override
	public void onResume(Activity act) {
		
	}



	@Override
	public void onStop(Activity act) {

	}


	@Override
	public void onPause(Activity act) {

		
	}

	@Override
	public void onDestroy(Activity act) {

		
		//调用360SDK的destroy()方法，必须加入否则360的浮窗不会消失
		Matrix.destroy(getGameActivity());		
		
	}

	@Override
	public void finish(Activity act) {

		
	}

	/**
	 * 调用360SDK的登陆接口，登录完成后触发mLoginCallback
	 * @param isLandScape
	*/
	protected void doSdkLogin(boolean isLandScape){
		Intent intent = getLoginIntent(isLandScape);
		IDispatcherCallback callback = mLoginCallback;
		if(mIsInOffline){ //如果使用360SDK支持离线模式，必须使用mLoginCallbackSupportOffline 该回调
			callback = mLoginCallbackSupportOffline;
		}
		// The login intent carries function code 257, and its result goes to whichever callback
		// was chosen above.
		Matrix.execute(getGameActivity(), intent, callback);

	}
	
	/**
	 * 切换账号
	 * @param isLandScape
	 */
	protected void doSdkSwitchAccount(boolean isLandScape) {
		Intent intent = getSwitchAccountIntent(isLandScape);
		// Uses invokeActivity rather than execute, and the result always goes to
		// mAccountSwitchCallback.
		Matrix.invokeActivity(getGameActivity(), intent, mAccountSwitchCallback);
	}
	
	/**
	 * 显示360退出界面
	 */
	protected void doSdkQuit() {
		Bundle bundle = new Bundle();
		//横竖屏参数必传
		bundle.putBoolean("screen_orientation", SDKCenter.isLandscape());
		//可选参数,用于设置界面背景，传入图片的本地路径
		bundle.putString("ui_background_pictrue", "");
		//此字段为功能码，360SDK服务用来区分是什么功能，此接口是2050
		bundle.putInt("function_code", 2050);
		// Like the login and switch intents, this one names the game activity's own class and
		// carries every parameter as an extra.
		Intent intent = new Intent(getGameActivity(), getGameActivity().getClass());
		intent.putExtras(bundle);
		Matrix.invokeActivity(getGameActivity(), intent, mQuitCallback);
	}
	
	/**
	 * 登录360SDK的intent的封装
	 * @param isLandScape 
	 * @return
	 */
	private Intent getLoginIntent(boolean isLandScape) {
		Intent intent = new Intent(getGameActivity(), getGameActivity().getClass());
		intent.putExtra("function_code", 257);
		// 是否横屏显示，请游戏根据自己游戏的真实情况填写
		intent.putExtra("screen_orientation", isLandScape);
		return intent;
	}

	/**
	 * 注销(切换账号)360SDK的intent的封装
	 * @param isLandScape 
	 * @return
	 */
	private Intent getSwitchAccountIntent(boolean isLandScape) {
		Intent intent = new Intent(getGameActivity(), getGameActivity().getClass());
		// 是否横屏显示，请游戏根据自己游戏的真实情况填写
		intent.putExtra("screen_orientation", isLandScape);
		intent.putExtra("function_code", 258);
		return intent;
	}
	
	/**
	 * 判断是否是取消的登陆
	 * @param strResult
	 * @return
	 */
	private boolean isCancelLogin(String strResult) {	
		try {
			// Because optInt defaults to -1, a result with no errno, such as {"data":{}}, also
			// counts as cancelled. A string that is not JSON throws, is swallowed and counts as
			// not cancelled, so it reaches the token parser and fails there.
			JSONObject jsonRes = new JSONObject(strResult);
			//登录取消时错误码是-1
			int errorCode = jsonRes.optInt("errno", -1);
			if(-1 == errorCode) {
				Log.d("SdkLogin:", strResult);
				return true;
			}
		} catch (Exception e) {}
		return false;
	}


	/**
	 * 解析登录结果中的access_token，失败时返回null
	 * @param loginRes
	 */
	private String parseAccessTokenFromLoginResult(String loginRes) {
        String access_token = null;
		try {
            // Requires data.access_token. A missing field or bad JSON throws, the trace is printed
            // and null is returned, which the login callback reports as failure.
            JSONObject jsonRes = new JSONObject(loginRes);
            JSONObject jsonData = jsonRes.getJSONObject("data");
            access_token = jsonData.getString("access_token");
        } catch (Exception e){
        	e.printStackTrace();
        }

		return access_token;
	}
	
	public boolean getHasInit() {
		return mHasInit;
	}

	public boolean getIsLogin() {
		// Logged in means a non-empty token is held, so this turns false after logout or a failed
		// login.
		return !TextUtils.isEmpty(mAccessToken);
	}

}
