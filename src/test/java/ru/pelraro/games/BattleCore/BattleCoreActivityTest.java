/*
 * Launches BattleCoreActivity under Robolectric and checks, through log lines and recorded engine
 * calls, that startup reaches MRGS, the dispatcher and the Supersonic helper. It also checks that
 * pause and resume are passed on, and that runOnGLThread runs work on the thread named GLThread
 * rather than the UI thread.
 */
package ru.pelraro.games.BattleCore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import ru.pelraro.games.BattleCore.messages.SharedMessageDispatcher;
import ru.pelraro.games.BattleCore.modules.FBTrackingModule;

@RunWith(RobolectricTestRunner.class)
public class BattleCoreActivityTest {
    @Test
    public void startSetsTheServicesGoingAndPauseAndResumeReachThem() throws Exception {
        ActivityController<BattleCoreActivity> controller = Game.launch();
        BattleCoreActivity activity = controller.get();
        assertTrue(Game.logs().contains("MRGS: service started for app " + Configuration.MRGS_APP_ID));
        assertTrue(Game.logs().contains("MRGS: push initialised"));
        // The receiver list is private, so it is read by reflection. The dispatcher is one per
        // process and keeps receivers from earlier launches, so only the last entry, added by this
        // launch, is checked.
        List<?> receivers = ReflectionHelpers.getField(SharedMessageDispatcher.getInstance(), "receivers");
        assertTrue(receivers.get(receivers.size() - 1) instanceof FBTrackingModule);
        assertNotNull(activity.getSuperSonicHelper());

        StatisticsManager.getProductsInfo("battlecore.gems.small");
        StatisticsManager.authorize(1);
        // Work these calls queue on the UI looper or the game thread must have run before the
        // engine calls are read.
        Game.settle();
        assertTrue(NativeEngine.calls.contains("updateProducts(battlecore.gems.small;0.99)"));

        // Pause is expected to close the fullscreen ad and pause Supersonic, and resume to resume
        // it.
        controller.pause();
        assertTrue(Game.logs().contains("MRGS: fullscreen closed"));
        assertTrue(Game.logs().contains("Supersonic: paused"));
        controller.resume();
        assertTrue(Game.logs().contains("Supersonic: resumed"));
    }

    @Test
    public void gameThreadIsNotTheUiThread() throws Exception {
        final String[] thread = new String[1];
        Game.start().runOnGLThread(() -> thread[0] = Thread.currentThread().getName());
        Game.settle();
        assertEquals("GLThread", thread[0]);
    }
}
