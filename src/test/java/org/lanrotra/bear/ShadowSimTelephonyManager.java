package org.lanrotra.bear;

import android.telephony.TelephonyManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTelephonyManager;

/** Test shadow: Robolectric's TelephonyManager shadow with a SIM card that a test can insert. */
@Implements(TelephonyManager.class)
public class ShadowSimTelephonyManager extends ShadowTelephonyManager {
    /**
     * Starts false, so a test sees no SIM until it calls setHasIccCard(true).
     */
    private boolean hasIccCard;

    public void setHasIccCard(boolean hasIccCard) {
        this.hasIccCard = hasIccCard;
    }

    /**
     * Replaces the parent shadow's answer, so only this field decides.
     */
    @Implementation
    protected boolean hasIccCard() {
        return hasIccCard;
    }
}
