/*
 * Runs one 360 SDK payment at a time for the purchase described by the inherited fields.
 * startPurchase gets the account instance through SDKCenter and requires both init and a token. It
 * then builds the pay intent and sets mIsPaying, which blocks further calls until mPayCallback
 * clears it. getPayIntent copies a QihooPayInfo from getQihooPay into extras with function code
 * 1025, and getQihooPay also generates the CP order id and stores it as the order serial.
 * mPayCallback maps error_code to finished, failed or cancelled notifications.
 */
package com.lib.sdk.qihoo;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.lib.sdk.qihoo.payment.QihooPayInfo;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.scx.lib.AccountSDK;
import com.scx.lib.PurchaseSDK;
import com.scx.lib.SDKCenter;
import com.norbetro.analysis.sdk.NorbetroKeyData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class QihooPurchase extends PurchaseSDK {
	/**
	 * Marks the start of the 360 uid inside the user_name account info; getQihuUserId keeps
	 * everything after its first occurrence.
	 */
	private static final String QihuFlag = "qihu_";
	private static final String Username = "user_name";
	private QihooAccount mQihooAccount = null;
	/**
	 * True from launching the pay screen until a final result arrives; code -2 (in progress)
	 * leaves it set.
	 */
	private boolean mIsPaying = false;

	@Override
    public void startPurchase() {
        if (mIsPaying) {
        	Log.d("Sdk PayMent: ", "正在支付过程中，请稍后再试！");
        	return;
        }

   		// Fetched once and cached; the cast requires the default account SDK to be a QihooAccount.
   		if(null == mQihooAccount){
			AccountSDK account=SDKCenter.account();
			mQihooAccount=(QihooAccount) account;
		}
   		
   		// Without init or a token the call only logs and returns, and no purchase notification is
   		// sent.
   		if(!mQihooAccount.getIsLogin() || !mQihooAccount.getHasInit()){
   			Log.d("SDK PayMent:", "not logined");
   			mIsPaying = false;
		}else{
			Intent intent = getPayIntent();
			// 发出请求(同登录部分)
			Matrix.invokeActivity(getGameActivity(), intent, mPayCallback);
			// Set only after the pay screen is launched, so a refused purchase does not block
			// later ones.
			mIsPaying = true;
		}
    }

	private IDispatcherCallback mPayCallback = new IDispatcherCallback() {
        @Override
        public void onFinished(String data) {
        	Log.d("Sdk PayMent:", "mPayCallback, data is " + data);
        	
        	// 支付成功:  {"error_code":"0","error_msg":"支付成功"} 
            // 支付取消： { "error_code":"1", "error_msg":"支付取消" }
            // 支付进行中： { "error_code":"-2", "error_msg":"支付进行中" } 
        	
            if (TextUtils.isEmpty(data)) {
            	// Empty data ends the payment without notifying the game.
            	mIsPaying = false;
                return;
            }
            
            try {
	            JSONObject jsonRes = new JSONObject(data);
	            
	            // error_code 状态码： 0 支付成功， -1 支付失败， 1 支付取消， -2 支付进行中
	            int    errorCode = jsonRes.optInt("error_code");
	            String errorMsg  = jsonRes.optString("error_msg");
	            Log.d("Sdk PayMent:", "error_msg = " + errorMsg);
	            
                switch (errorCode) {
                    case 0: // 支付成功
                    	notifyPurchaseFinish(null);
                    	mIsPaying = false;
                        break;
                    case -1: // 支付失败
                    	// Failure passes the code as text, "-1", while success passes null.
                    	notifyPurchaseFinish(String.valueOf(errorCode));
                    	mIsPaying = false;
                        break;
                    case 1: // 支付取消
                    	notifyPurchaseCancel();
                    	mIsPaying = false;
                        break;
                    // Keeps mIsPaying true, so startPurchase goes on refusing until a final code
                    // arrives.
                    case -2: // 支付进行中
                    	Log.d("Sdk PayMent: ", "支付进行中....");
                        break;
                    case 4009911:
                    	Log.d("Sdk PayMent: ", "QT失败....");
                    	mIsPaying = false;
                    	break;
					case 4010201: //sdk没有说明的错误
						Log.d("Sdk PayMent: ", "SDK没有说明的错误....");
						mIsPaying = false;
						break;
                    // Any other code releases the lock silently, like the two logged SDK codes
                    // above.
                    default:
                    	mIsPaying = false;
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 生成CP订单号
     * @return
     */
    public static String getCpOrder(String _accountId, String _serverId, String _channelId, String _channelFlag) {
        // Joins account, server, channel id, time, channel flag and a random number with "--". The
        // random term is (int)(r*8999)+1000 for r in [0,1), which gives 1000 to 9998; for example,
        // r=0.5 gives 5499.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd-hh-mm-ss", Locale.US);
        String currentDate = sDateFormat.format(new Date());
        int random = (int) (Math.random() * 8999.0) + 1000;
        String appOrderId = String.format("%s--%s--%s--%s--%s--%s", _accountId, _serverId, _channelId, currentDate, _channelFlag, random);

        return appOrderId;
    }

    /**
     * CP调用360 SDK支付接口intent封装
     * @return
     */
    protected Intent getPayIntent() {
        Bundle bundle = new Bundle();
        
        QihooPayInfo pInfo = getQihooPay();

        // 必需参数
        // 是否横屏显示, 请游戏根据自己游戏的真实情况填写
        bundle.putBoolean("screen_orientation", SDKCenter.isLandscape());
        // 登录后获取的用户id，进行支付的用户id必须和登录用户id一致
        bundle.putString("qihoo_user_id", pInfo.getQihooUserId());
        // 价格
        bundle.putString("amount", pInfo.getMoneyAmount());
        // 商品名称
        bundle.putString("product_name", pInfo.getProductName());
        // 商品ID
        bundle.putString("product_id", pInfo.getProductId());
        
        // CP回调接口地址，该接口地址由CP提供，360的服务器会主动访问这个地址
        bundle.putString("notify_uri", pInfo.getNotifyUri());
        bundle.putString("app_name", pInfo.getAppName());
        bundle.putString("app_user_name", pInfo.getAppUserName());
        bundle.putString("app_user_id", pInfo.getAppUserId());
        // app自定义域
        bundle.putString("app_ext_1", pInfo.getAppExt1());
        bundle.putString("app_ext_2", pInfo.getAppExt2());
        // app_ext_1 carries the CP order id generated in getQihooPay.
        bundle.putString("app_order_id", pInfo.getAppOrderId());
 
        // 此字段为功能码，360SDK服务用来区分是什么功能，此接口是1025
        bundle.putInt("function_code", 1025);
        Intent intent = new Intent(getGameActivity(), getGameActivity().getClass());
        intent.putExtras(bundle);
        return intent;

    }
    
    private QihooPayInfo getQihooPay(){    
        QihooPayInfo qihooPay = new QihooPayInfo();
        // 登录后获取的用户id，进行支付的用户id必须和登录用户id一致
        String qihuUserId = getQihuUserId();
        qihooPay.setQihooUserId(qihuUserId);      
        
        String showPrice = String.valueOf(mPrice);
        qihooPay.setMoneyAmount(showPrice);     
        // 游戏币兑换比
        qihooPay.setExchangeRate("10");
     
        qihooPay.setProductName(mName);

        qihooPay.setProductId(mProductId);
            
        qihooPay.setNotifyUri(getPayUrl());

        PackageManager pm = getGameActivity().getPackageManager();
        // The app name sent to the SDK is the application's label from the package manager.
        String appName    = getGameActivity().getApplicationInfo().loadLabel(pm).toString();
     
        qihooPay.setAppName(appName);
        qihooPay.setAppUserName(mGameUserName);
        
        // 这里要获取的是现在登录用户的id
        qihooPay.setAppUserId(mGameUserId);
        
        //  CP订单号产生规则： 游戏用户ID+服务器ID+渠道ID+购买时间+渠道标识+随机数
        AccountSDK account = SDKCenter.account();
        // The same id goes to the SDK as app_ext_1 and to setOrderSerial, linking the SDK order to
        // the game's record.
        String cpOrderId = getCpOrder(mGameUserId, mGameUserServer,account.getChannelId(), NorbetroKeyData.getChannel());
        qihooPay.setAppExt1(cpOrderId);
        //设置订单号
        setOrderSerial(cpOrderId);

        return qihooPay;
    }
    
   
	/**
	 * 根据用户名，获取用户的QIHOO ID
	 * 用户名结构为：qihu_8eea100
	 * 其中qihu_为渠道标识，8eea100为QihooUid
	 * @return
	 */
	private String getQihuUserId() {
		
		String uid = SDKCenter.account().getOtherInfo(Username);
		
		String qihuUserId = "";
        // Without the prefix the result is an empty id. With it, the tail is returned:
        // "abc_qihu_42" finds the prefix at 4 and returns substring(9), "42".
        int findPos = uid.indexOf(QihuFlag);
        if (-1 != findPos) {
        	qihuUserId = uid.substring(findPos+QihuFlag.length()); //id值
        }
        return qihuUserId;
	}
}
