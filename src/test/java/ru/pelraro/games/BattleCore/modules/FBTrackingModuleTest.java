/*
 * Checks the AppEvents log lines that FBTrackingModule writes. It covers the level each event
 * carries, the purchase events picked by time since registration, silence for an unknown or null
 * SKU, and tracking of a dispatched tutorial completion. Each test launches the game and sets the
 * engine's character level to 7, which events without a level argument pick up.
 */
package ru.pelraro.games.BattleCore.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystem;

import ru.pelraro.games.BattleCore.Game;
import ru.pelraro.games.BattleCore.NativeEngine;
import ru.pelraro.games.BattleCore.messages.SharedMessageDispatcher;
import ru.pelraro.games.BattleCore.messages.TutorialCompleteMessage;

@RunWith(RobolectricTestRunner.class)
public class FBTrackingModuleTest {
    @Before
    public void start() {
        Game.start();
        NativeEngine.characterLevel = 7;
    }

    @Test
    public void eventsCarryTheLevel() {
        // logLevel carries its own argument as fb_level, while logTutorBattle puts its argument
        // into the event name.
        FBTrackingModule.logLevel(3);
        FBTrackingModule.logTutorBattle(2);
        FBTrackingModule.squadJoin();
        assertTrue(Game.logs().contains("AppEvents: fb_mobile_level_achieved {fb_level=3}\n"
                + "AppEvents: Tutor2Battle {fb_level=7}\nAppEvents: SquadJoin {fb_level=7}\n"));
    }

    @Test
    public void purchaseEventsFollowTheTimeSinceRegistration() {
        // Robolectric hands the game its own clock.
        int now = (int) (ShadowSystem.currentTimeMillis() / 1000);
        // Worked case: for a player registered two days ago, a 4.99 EUR purchase of the medium SKU
        // logs PurchasesAll, Purchases28D and Purchases7D but not Purchases1D. Registered one hour
        // ago adds Purchases1D, and thirty days ago leaves only PurchasesAll of these.
        NativeEngine.registrationTimestamp = now - 2 * 24 * 3600;
        FBTrackingModule.logPurchase("battlecore.gems.medium");
        assertTrue(Game.logs().contains("AppEvents: purchase 4.99 EUR\n"
                + "AppEvents: PurchasesAll 4.99 {fb_currency=EUR, fb_level=7}\n"
                + "AppEvents: Purchases28D 4.99 {fb_currency=EUR, fb_level=7}\n"
                + "AppEvents: Purchases7D 4.99 {fb_currency=EUR, fb_level=7}\n"));
        assertFalse(Game.logs().contains("Purchases1D"));

        ShadowLog.clear();
        NativeEngine.registrationTimestamp = now - 3600;
        FBTrackingModule.logPurchase("battlecore.gems.medium");
        assertTrue(Game.logs().contains("Purchases1D"));

        ShadowLog.clear();
        NativeEngine.registrationTimestamp = now - 30 * 24 * 3600;
        FBTrackingModule.logPurchase("battlecore.gems.medium");
        assertTrue(Game.logs().contains("PurchasesAll"));
        assertFalse(Game.logs().contains("Purchases28D"));
    }

    @Test
    public void anUnknownOrNullSkuLogsNothing() {
        // Neither an unknown SKU nor null may log any event, not even the plain purchase line.
        FBTrackingModule.logPurchase("unknown");
        FBTrackingModule.logPurchase(null);
        assertFalse(Game.logs().contains("AppEvents"));
    }

    @Test
    public void aDispatchedTutorialCompletionIsTrackedAndNotConsumed() {
        SharedMessageDispatcher.getInstance().dispatchCustomMessage(new TutorialCompleteMessage());
        assertTrue(Game.logs().contains("AppEvents: fb_mobile_tutorial_completion\n"));
        // handleMessage returns false, so tracking the tutorial does not stop delivery to later
        // receivers.
        assertFalse(new FBTrackingModule().handleMessage(new TutorialCompleteMessage()));
    }
}
