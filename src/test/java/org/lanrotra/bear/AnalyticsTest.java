/*
 * Drives the AppActivity analytics methods against the Umeng SDK. The ShadowRecordingUMGameAgent
 * shadow records each handed-over call, and warnings are read from Robolectric's log. Setup starts
 * the game with SDK logging on, then empties both the log and the recorded calls, so each test
 * sees only its own events.
 */
package org.lanrotra.bear;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Game analytics through the real Umeng SDK. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    @Before
    public void startGameWithSdkLog() {
        UMConfigure.setLogEnabled(true);
        Robolectric.buildActivity(AppActivity.class).setup();
        // The reset comes after setup so that start-up log lines and calls made while the activity
        // opens do not count against the tests.
        ShadowLog.reset();
        ShadowRecordingUMGameAgent.calls.clear();
    }

    @Test
    public void theSdkAcceptsEachGameEvent() {
        AppActivity.umengStartLevel("1");
        AppActivity.umengFinishLevel("1");
        AppActivity.umengStartLevel("2");
        AppActivity.umengFailLevel("2");
        AppActivity.umengPay("6", "gift");
        AppActivity.umengBuy("bomb", "2", "3.5");
        AppActivity.umengUse("bomb", "1", "3.5");
        // Only pay, buy and use appear, since only those are recorded. The pay line shows "6"
        // parsed to 6.0, followed by 1, 0.0 and 7 as the number, price and source values.
        assertEquals(asList("pay 6.0 gift 1 0.0 7", "buy bomb 2 3.5", "use bomb 1 3.5"),
                ShadowRecordingUMGameAgent.calls);
        List<String> complaints = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Log.WARN is 5, so warnings, errors and asserts under any tag count. An empty list
            // means the SDK logged no complaint.
            if (item.type >= Log.WARN) {
                complaints.add(item.tag + ": " + item.msg);
            }
        }
        assertEquals(new ArrayList<String>(), complaints);
    }

    @Test
    public void aNumberThatDoesNotParseSendsNothing() {
        AppActivity.umengPay("six", "gift");
        AppActivity.umengBuy("bomb", "two", "3.5");
        AppActivity.umengUse("bomb", "1", "x");
        assertTrue(ShadowRecordingUMGameAgent.calls.isEmpty());
        // Each of the three unparsable numbers must log once under the tag NumberFormatException,
        // and none of them reaches the SDK.
        assertEquals(3, ShadowLog.getLogsForTag("NumberFormatException").size());
    }
}
