package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the cocos2d-x Lua bridge: no Lua runs here, so each call logs what Lua would be
 * handed and returns 0.
 */
public class Cocos2dxLuaJavaBridge {
    private static final String TAG = "Cocos2dxLuaJavaBridge";

    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        Log.i(TAG, "call " + luaFunctionId + " " + value);
        return 0;
    }

    public static int releaseLuaFunction(int luaFunctionId) {
        Log.i(TAG, "release " + luaFunctionId);
        return 0;
    }

    public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        Log.i(TAG, luaFunctionName + " " + value);
        return 0;
    }
}
