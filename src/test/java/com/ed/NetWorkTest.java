/*
 * Checks ED_NetWork.isNetworkAvailable against Robolectric's ConnectivityManager shadow. The
 * activity is built only to supply a context, the network infos for Wi-Fi and mobile are replaced
 * through the shadow, and the result is asserted before and after the mobile one becomes
 * connected.
 */
package com.ed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The network check. */
@RunWith(RobolectricTestRunner.class)
public class NetWorkTest {
    @Test
    public void availableOnlyWhenANetworkIsConnected() {
        Activity activity = Robolectric.buildActivity(PreSetActivity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) activity.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            // Both types are marked available but not connected, so a network that is merely
            // available must not count.
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, false));
        }
        assertFalse(ED_NetWork.isNetworkAvailable(activity));

        // Only the mobile entry changes and Wi-Fi stays disconnected, so one connected network is
        // enough for true.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, true));
        assertTrue(ED_NetWork.isNetworkAvailable(activity));
    }
}
