/*
 * Stand-in for the 360 game centre SDK's Matrix, which no registry serves. init reports init
 * done (2091) at once; execute and invokeActivity stand for 360's screens (login 257, switch
 * account 258, pay 1025, quit 2050): they keep the intent and answer on the main looper, login
 * and switch "cancelled", pay "cancelled" (unpaid), unless setAnswer gave another answer.
 * destroy and statEvent only log.
 */
package com.qihoo.gamecenter.sdk.matrix;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr;

import java.util.HashMap;
import java.util.Map;

public class Matrix {
    public static final String TAG = "QihooMatrix";
    private static final String CANCELLED = "{\"errno\":-1}";
    private static final String UNPAID = "{\"error_code\":\"1\",\"error_msg\":\"cancelled\"}";
    private static final Map<Integer, String> sAnswers = new HashMap<Integer, String>();
    private static Intent sLastIntent;

    public static void init(Context context, CPCallBackMgr.MatrixCallBack callBack) {
        callBack.execute(context, 2091, null);
    }

    public static void destroy(Context context) {
        Log.d(TAG, "destroy");
    }

    public static void execute(Context context, Intent intent, IDispatcherCallback callback) {
        invokeActivity(context, intent, callback);
    }

    public static void invokeActivity(Context context, Intent intent, final IDispatcherCallback callback) {
        sLastIntent = intent;
        int code = intent.getIntExtra("function_code", 0);
        final String answer = sAnswers.containsKey(code) ? sAnswers.get(code)
                : code == 1025 ? UNPAID : CANCELLED;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFinished(answer);
            }
        });
    }

    public static void statEvent(String functionCode, String accountId, String accountName, String level,
            String server, String serverName, String diamond, String vip, String guild, String extra) {
        Log.d(TAG, "statEvent " + functionCode + "," + accountId + "," + accountName + "," + level + ","
                + server + "," + serverName + "," + diamond + "," + vip + "," + guild + "," + extra);
    }

    /** For tests: the answer the screen of this function code gives from now on. */
    public static void setAnswer(int functionCode, String answer) {
        sAnswers.put(functionCode, answer);
    }

    /** For tests: the default answers back, and no screen seen. */
    public static void reset() {
        sAnswers.clear();
        sLastIntent = null;
    }

    /** For tests: the intent that the last screen was given. */
    public static Intent getLastIntent() {
        return sLastIntent;
    }
}
