/*
 * Checks the application class and the shared AiCode table before any activity exists. It then
 * builds AppActivity and checks its lifecycle state, its orientation and the GL view it created.
 */
package org.lanrotra.bear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;

import com.ed.AiCode;
import com.ed.AiSDK;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.nio.file.Paths;

/** The process starts with MyApplication and the launcher AppActivity opens. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void gameStarts() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // Both fields must refer to the same table object, not to equal copies.
        assertSame(AiCode.theAiCodes, AiSDK.AiCodes);
        // Reads the process memory map, available on Linux, to require that libmegjb.so has been
        // loaded by this point.
        assertTrue(Files.readAllLines(Paths.get("/proc/self/maps")).stream()
                .anyMatch(line -> line.endsWith("/libmegjb.so")));

        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity activity = controller.get();
        assertTrue(activity.isResumed());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());
        assertSame(activity, AppActivity.mActivity);
        // The GL view keeps the last instance built, so this ties that view to the game's
        // activity.
        assertSame(activity, Cocos2dxGLSurfaceView.getInstance().getContext());
    }
}
