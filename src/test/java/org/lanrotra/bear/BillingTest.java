/*
 * Tests AppActivity.pay, AiSDK.payByAiyouxiCode, link and exit against EgamePay, whose static
 * answer picks the callback and whose lastParams holds the last map it was given. Before each test
 * the answer is reset to unpaid, the game is built, the SIM shadow is set to an inserted, ready
 * card, and LuaCalls.take empties the bridge log. Each pay to a Lua function must then show up as
 * a call with the item code or 0, followed by a release of that function id.
 */
package org.lanrotra.bear;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import cn.egame.terminal.paysdk.EgamePay;

import com.ed.AiSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Pay, pay by alias, more games and exit through the billing SDK. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private AppActivity activity;
    /**
     * Obtained through Shadow.extract in setup. Tests flip card presence and SIM state through it
     * to drive the device checks in pay.
     */
    private ShadowSimTelephonyManager sim;

    @Before
    public void startGameWithAReadySim() {
        // These EgamePay fields are static and outlive a test, so they are reset before the
        // activity exists.
        EgamePay.answer = EgamePay.UNPAID;
        EgamePay.lastParams = null;
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        sim = Shadow.extract(telephony);
        sim.setHasIccCard(true);
        sim.setSimState(TelephonyManager.SIM_STATE_READY);
        // Drains the main looper and clears the log, so start-up bridge calls do not appear in any
        // test's expected list.
        LuaCalls.take();
    }

    @Test
    public void payGivesLuaTheItemWhenPaidAndZeroOtherwise() {
        EgamePay.answer = EgamePay.PAID;
        AppActivity.pay("13", "gift", 6f, 3);
        // Code 13 must be sent as the alias TOOL2, with priority sms.
        assertEquals("TOOL2", EgamePay.lastParams.get("toolsAlias"));
        assertEquals("sms", EgamePay.lastParams.get("priority"));
        // When paid, the Lua function gets the code 13 back as a string and is then released.
        // Unpaid and cancelled both give 0.
        assertEquals(asList("call 3 13", "release 3"), LuaCalls.take());

        EgamePay.answer = EgamePay.UNPAID;
        AppActivity.pay("13", "gift", 6f, 4);
        assertEquals(asList("call 4 0", "release 4"), LuaCalls.take());

        EgamePay.answer = EgamePay.CANCELLED;
        AppActivity.pay("13", "gift", 6f, 5);
        assertEquals(asList("call 5 0", "release 5"), LuaCalls.take());
    }

    @Test
    public void eachPurchaseGetsItsOwnResultWhenASecondStartsBeforeTheFirstAnswers() {
        // EgamePay.pay answers before returning, so the expected order pairs each function id with
        // its own result: 3 gets 13 and 4 gets 0.
        EgamePay.answer = EgamePay.PAID;
        AppActivity.pay("13", "gift", 6f, 3);
        EgamePay.answer = EgamePay.UNPAID;
        AppActivity.pay("19", "gift", 6f, 4);
        assertEquals(asList("call 3 13", "release 3", "call 4 0", "release 4"), LuaCalls.take());
    }

    @Test
    public void eachFailedDeviceCheckShowsItsDialogAndNeverReachesTheSdk() {
        // Each setting stays in place for the next case, so airplane mode is still on at the
        // SIM-state case. The expected messages therefore require card presence to be reported
        // before SIM state, and SIM state before airplane mode.
        Settings.System.putInt(activity.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 1);
        assertRefused("请关闭飞行模式", 7);
        sim.setSimState(TelephonyManager.SIM_STATE_PIN_REQUIRED);
        assertRefused("当前手机卡无效", 8);
        sim.setHasIccCard(false);
        assertRefused("请插入手机卡", 9);
    }

    /**
     * The answer is set to PAID, so a refusal is shown only by lastParams staying null from setup.
     * The dialog must be open and carry the given message, and after dismiss the Lua function must
     * still get 0 and be released.
     */
    private void assertRefused(String message, int luaFunc) {
        EgamePay.answer = EgamePay.PAID;
        AppActivity.pay("13", "gift", 6f, luaFunc);
        assertNull(EgamePay.lastParams);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.dismiss();
        assertEquals(asList("call " + luaFunc + " 0", "release " + luaFunc), LuaCalls.take());
    }

    @Test
    public void aliasComesFromTheAiCodeTable() {
        // With the default unpaid answer only the params matter. Code 19 maps to TOOL5. Code 99
        // still puts the key, with a null value, rather than leaving it out.
        AppActivity.pay("19", "gift", 6f, 1);
        assertEquals("TOOL5", EgamePay.lastParams.get("toolsAlias"));
        AppActivity.pay("99", "gift", 6f, 2);
        assertTrue(EgamePay.lastParams.containsKey("toolsAlias"));
        assertNull(EgamePay.lastParams.get("toolsAlias"));
    }

    @Test
    public void payByAliasSendsTheAliasAsItIsWithoutDeviceChecks() {
        // With no card the device checks in pay would refuse, so reaching the SDK here shows that
        // payByAiyouxiCode skips them.
        sim.setHasIccCard(false);
        final List<String> results = new ArrayList<>();
        AiSDK.AiCallback callback = new AiSDK.AiCallback() {
            public void cancel() { results.add("cancel"); }
            public void faid() { results.add("faid"); }
            public void success() { results.add("success"); }
        };
        // One payment is made per answer. lastParams keeps only the last one, while the callback
        // list must show success, faid and cancel in the same order as PAID, UNPAID and CANCELLED.
        for (int answer : new int[] {EgamePay.PAID, EgamePay.UNPAID, EgamePay.CANCELLED}) {
            EgamePay.answer = answer;
            AiSDK.payByAiyouxiCode(activity, "TOOL9", callback);
        }
        assertEquals("TOOL9", EgamePay.lastParams.get("toolsAlias"));
        assertEquals("sms", EgamePay.lastParams.get("priority"));
        assertEquals(asList("success", "faid", "cancel"), results);
        // No alert dialog was shown, so no device-check refusal appeared.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void moreGamesOpensTheSdkPage() {
        // The URL is not reflected in the result. Idling the main looper runs any work link posted
        // before the toast text from moreGame is read.
        AppActivity.link("http://example.invalid");
        ShadowLooper.idleMainLooper();
        assertEquals("The more-games page would open here", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitAsksAndCancelKeepsTheGameRunning() {
        // The exit dialog must open. Clicking its negative button reaches the listener's cancel,
        // after which the dialog must be closed and the activity must not be finishing.
        AppActivity.exit();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }
}
