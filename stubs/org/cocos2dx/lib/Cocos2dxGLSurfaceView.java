/*
 * Stand-in for the cocos2d-x engine's GL view, which no registry serves: a plain view that keeps
 * whether multi-touch is on. It renders nothing.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.view.View;

/**
 * A plain View here, where cocos2d-x's extends GLSurfaceView.
 */
public class Cocos2dxGLSurfaceView extends View {
    private boolean mEnableMultiTouch = false;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }

    public void setEnableMultiTouch(boolean enable) {
        mEnableMultiTouch = enable;
    }

    public boolean isEnableMultiTouch() {
        return mEnableMultiTouch;
    }
}
