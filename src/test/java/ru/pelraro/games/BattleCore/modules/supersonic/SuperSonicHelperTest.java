/*
 * Checks SuperSonicHelper's rewarded video and offerwall against the recorded engine calls and the
 * log. It covers what init enables, the fallback for an unknown placement, repeated and changed
 * users, and that nothing is shown before a successful init.
 */
package ru.pelraro.games.BattleCore.modules.supersonic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import ru.pelraro.games.BattleCore.Game;
import ru.pelraro.games.BattleCore.NativeEngine;

@RunWith(RobolectricTestRunner.class)
public class SuperSonicHelperTest {
    private static final String KEY = "key";
    private SuperSonicHelper helper;

    @Before
    public void start() {
        helper = Game.start().getSuperSonicHelper();
    }

    @Test
    public void aRewardedVideoReachesTheEngine() throws Exception {
        // init with a key and user "1" is expected to make the video available at once and report
        // that to the engine.
        helper.init(KEY, "1");
        assertTrue(helper.isVideoAvailable());
        helper.showRewardedVideo("DefaultRewardedVideo");
        helper.showOfferWall();
        Game.settle();
        assertEquals(Arrays.asList("videoAvailabilityChanged(true)", "videoViewed()"), NativeEngine.calls);
        assertTrue(Game.logs().contains("SuperSonic onOfferwallOpened"));
    }

    @Test
    public void anUnknownPlacementFallsBackToTheDefault() {
        helper.init(KEY, "1");
        helper.showRewardedVideo("nowhere");
        // An unknown placement logs an error that names it, then shows DefaultRewardedVideo in its
        // place.
        assertTrue(Game.logs().contains("E/BattleCore: Supersonic no placement for 'nowhere'. Showing default placement\n"
                + "Supersonic: video shown, placement DefaultRewardedVideo"));
    }

    @Test
    public void initIsOncePerUserAndAnotherUserBlocksTheAds() throws Exception {
        // Repeating init for the same user changes nothing, which the single "true" call below
        // shows.
        helper.init(KEY, "1");
        helper.init(KEY, "1");
        assertTrue(helper.isVideoAvailable());
        // init for another user turns availability off and blocks both the video and the
        // offerwall.
        helper.init(KEY, "2");
        helper.showRewardedVideo("DefaultRewardedVideo");
        helper.showOfferWall();
        assertFalse(helper.isVideoAvailable());
        Game.settle();
        assertEquals(Arrays.asList("videoAvailabilityChanged(true)", "videoAvailabilityChanged(false)"), NativeEngine.calls);
        assertFalse(Game.logs().contains("video shown"));
        assertFalse(Game.logs().contains("onOfferwallOpened"));
    }

    @Test
    public void nothingIsShownBeforeInitSucceeds() throws Exception {
        helper.showRewardedVideo("DefaultRewardedVideo");
        // An empty key makes init log a rewarded-video failure with code 501. Availability then
        // stays false, nothing is shown and the engine hears nothing, just as for the show
        // attempted before init.
        helper.init("", "1");
        helper.showRewardedVideo("DefaultRewardedVideo");
        helper.showOfferWall();
        assertFalse(helper.isVideoAvailable());
        Game.settle();
        assertTrue(Game.logs().contains("SuperSonic onRewardedVideoInitFail : 501"));
        assertFalse(Game.logs().contains("video shown"));
        assertFalse(Game.logs().contains("onOfferwallOpened"));
        assertTrue(NativeEngine.calls.isEmpty());
    }
}
