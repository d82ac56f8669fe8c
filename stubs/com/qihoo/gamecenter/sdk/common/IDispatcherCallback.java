/*
 * Stand-in for the 360 game centre SDK's IDispatcherCallback, which no registry serves: how a
 * 360 screen hands its answer (JSON text) back to the game.
 */
package com.qihoo.gamecenter.sdk.common;

public interface IDispatcherCallback {
    void onFinished(String data);
}
