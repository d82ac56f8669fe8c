/*
 * Stand-in for the 360 game centre SDK's CPCallBackMgr, which no registry serves: only the
 * callback through which the SDK reports its function codes (e.g. init done, 2091).
 */
package com.qihoo.gamecenter.sdk.protocols;

import android.content.Context;

public class CPCallBackMgr {
    public interface MatrixCallBack {
        void execute(Context context, int functionCode, String message);
    }
}
