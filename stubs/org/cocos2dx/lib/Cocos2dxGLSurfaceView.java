package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the cocos2d-x GL view: nothing is rendered, and the main looper stands in for the
 * GL thread, so queued events run later on it.
 */
public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    private static Cocos2dxGLSurfaceView instance;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        instance = this;
    }

    public static Cocos2dxGLSurfaceView getInstance() {
        return instance;
    }

    @Override
    public void queueEvent(Runnable r) {
        // Unlike GLSurfaceView, which runs queued events on its render thread, this stub posts
        // them to the main looper.
        new Handler(Looper.getMainLooper()).post(r);
    }
}
