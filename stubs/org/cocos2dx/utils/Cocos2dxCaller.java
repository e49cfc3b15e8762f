package org.cocos2dx.utils;

import android.app.Activity;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

/**
 * Stand-in for the engine's start-up helper: it keeps the activity and hands the complaint
 * button flag to Lua.
 */
public class Cocos2dxCaller {
    private static Activity activity;

    public static void init(Activity act) {
        activity = act;
    }

    public static void setComplainButton(final int show) {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setComplainButton", show + "");
            }
        });
    }
}
