/*
 * Builds PreSetActivity through create, start and resume, then requires its mActivity field to
 * hold that very instance.
 */
package com.ed;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** PreSetActivity opens and holds itself. */
@RunWith(RobolectricTestRunner.class)
public class PreSetActivityTest {
    @Test
    public void opensAndHoldsItself() {
        PreSetActivity activity = Robolectric.buildActivity(PreSetActivity.class).setup().get();
        assertSame(activity, activity.mActivity);
    }
}
