/*
 * Replaces three static UMGameAgent methods under Robolectric. Each call is written as a text line
 * to the shared calls list and then passed on to the SDK's own method through a reflector, so
 * tests can check both the arguments and the SDK's response. The list is static and never cleared
 * here, so tests must clear it themselves.
 */
package org.lanrotra.bear;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.umeng.analytics.game.UMGameAgent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.util.ArrayList;
import java.util.List;

/** Test shadow: records what the analytics SDK is handed, then runs the real SDK call. */
@Implements(UMGameAgent.class)
public class ShadowRecordingUMGameAgent {
    /**
     * Numbers are joined by string concatenation, so a double 6 reads 6.0 and an int 7 reads 7.
     */
    public static final List<String> calls = new ArrayList<>();

    @Implementation
    protected static void pay(double money, String item, int number, double price, int source) {
        calls.add("pay " + money + " " + item + " " + number + " " + price + " " + source);
        reflector(Real.class).pay(money, item, number, price, source);
    }

    @Implementation
    protected static void buy(String item, int number, double price) {
        calls.add("buy " + item + " " + number + " " + price);
        reflector(Real.class).buy(item, number, price);
    }

    @Implementation
    protected static void use(String item, int number, double price) {
        calls.add("use " + item + " " + number + " " + price);
        reflector(Real.class).use(item, number, price);
    }

    @ForType(UMGameAgent.class)
    interface Real {
        @Static @Direct void pay(double money, String item, int number, double price, int source);

        @Static @Direct void buy(String item, int number, double price);

        @Static @Direct void use(String item, int number, double price);
    }
}
