/*
 * Game entry activity that registers the 360 account, purchase and statistics SDKs with SDKCenter
 * and forwards every lifecycle event to LibMain. onCreate keeps a fixed order. LibMain.init runs
 * first, then registration and ExtendHandler.init, then LibMain.onCreate to dispatch onCreate to
 * the registered SDKs, and only then the Cocos2d-x super.onCreate. A registration is skipped when
 * an SDK of that class name is already known, so a re-created activity adds no duplicates.
 */
package com.mivevo.aft;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.aft.extend.ExtendHandler;
import com.lib.sdk.key_data.KeyData;
import com.lib.sdk.qihoo.QihooAccount;
import com.lib.sdk.qihoo.QihooGameAnalysis;
import com.lib.sdk.qihoo.QihooPurchase;
import com.lib.sdk.talking_data_game.TalkingDataGame;
import com.scx.lib.LibMain;
import com.scx.lib.SDKCenter;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //程序必须首先调用
        LibMain.init(savedInstanceState, this);

        SDKCenter.setIsPortrait(true);//横屏还是竖屏

        if (!SDKCenter.hasThisSDK (QihooAccount.class.getName())) {
            QihooAccount account = new QihooAccount();
            account.setChannelId("206_10_5_13");
            account.setChannelName("qihu");
            account.setAppId("YOUR_QIHOO_APP_ID");
            account.setAppKey("YOUR_QIHOO_APP_KEY");

            SDKCenter.setDefaultAccountSDK (account);
        }



        if (!SDKCenter.hasThisSDK (QihooPurchase.class.getName())) {
            QihooPurchase payment = new QihooPurchase();
            SDKCenter.setDefaultPurchaseSDK(payment);
        }
        if (!SDKCenter.hasThisSDK (QihooGameAnalysis.class.getName())) {
            QihooGameAnalysis tongji = new QihooGameAnalysis();
            SDKCenter.addGameAnalysisSDK (tongji);
        }

        if (!SDKCenter.hasThisSDK(KeyData.class.getName())) {

            KeyData tongji = new KeyData();
            //以360为例
            tongji.setAppId("YOUR_KEYDATA_APP_ID");
            tongji.setAppKey("YOUR_KEYDATA_APP_KEY");
            tongji.setChannelName("360");
            tongji.setDebugMode(false);
            SDKCenter.addGameAnalysisSDK(tongji);
        }

        if (!SDKCenter.hasThisSDK(TalkingDataGame.class.getName())) {
            TalkingDataGame tongji = new TalkingDataGame();
            tongji.setAppId("YOUR_TALKINGDATA_APP_ID");
            SDKCenter.addGameAnalysisSDK(tongji);
        }

        //扩展函数入口，实现与java交互的扩展函数和回调函数，lua中调用
        ExtendHandler.init();

        //调用了init方法后要调用onCreate，这样生命周期函数会被分发到各个SDK
        LibMain.onCreate (savedInstanceState, this);

        // The engine's own onCreate runs last, after every SDK has been registered and notified.
        super.onCreate (savedInstanceState);

        //若使用了 CocosLuaFramewok，则要在initGLSurfaceView反法中加入 setEnableMultiTouch(true)
        getGLSurfaceView().setEnableMultiTouch (true);
    }


    @Override
    protected void onDestroy () {
        // LibMain passes destruction on to the SDKs, including the Matrix teardown in
        // QihooAccount.onDestroy. System.exit then ends the whole process instead of leaving it
        // cached.
        super.onDestroy ();


        //生命周期函数被触发
        LibMain.onDestroy (this);
        //强制退出主进程
        System.exit (0);
    }

    @Override
    protected void onResume () {
        // Framework work runs first, then LibMain hands the event to the SDKs; onPause, onStart,
        // onStop and finish below keep the same order.
        super.onResume ();


        LibMain.onResume (this);
    }

    @Override
    protected void onPause () {
        super.onPause ();

        LibMain.onPause (this);
    }

    @Override
    protected void onStart () {
        super.onStart ();

        LibMain.onStart (this);
    }

    @Override
    protected void onStop () {
        super.onStop ();

        LibMain.onStop (this);
    }

    @Override
    public void finish () {
        super.finish ();

        LibMain.finish (this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results of activities started by SDKs reach LibMain after the default handling.
        LibMain.onActivityResult (requestCode, resultCode, data, this);
    }
    protected void dialog() {
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // A first back-key release calls dialog(), and held-key repeats are ignored. Both paths
        // return false, leaving the event unhandled by this method.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            dialog();
            return false;
        }
        return false;
    }

}
