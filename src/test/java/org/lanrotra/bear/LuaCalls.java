package org.lanrotra.bear;

import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Test helper: what the Lua bridge stand-in was handed, read from its log. */
final class LuaCalls {
    /** The calls made so far, without running the events still queued for the GL thread. */
    static List<String> made() {
        List<String> calls = new ArrayList<>();
        // The bridge stub logs each call under this tag, so the log is the only record.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge")) {
            calls.add(item.msg);
        }
        return calls;
    }

    /** Runs the queued GL-thread events, returns the calls and clears the log. */
    static List<String> take() {
        // In the stubs, GL events are queued on the main looper, so idling it first runs them.
        ShadowLooper.idleMainLooper();
        List<String> calls = made();
        // Clearing the log keeps the next take from returning these calls again.
        ShadowLog.reset();
        return calls;
    }
}
