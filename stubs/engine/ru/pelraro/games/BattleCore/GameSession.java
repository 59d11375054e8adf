// The start: stands in for the host, which is Android with the native engine. Robolectric launches
// BattleCoreActivity, then this makes the calls that a short game session makes from the engine and
// prints what came back to it. Run: mvn -q test -Dtest=GameSession
package ru.pelraro.games.BattleCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import ru.pelraro.games.BattleCore.messages.SharedMessageDispatcher;
import ru.pelraro.games.BattleCore.messages.TutorialCompleteMessage;
import ru.pelraro.games.BattleCore.modules.FBTrackingModule;

@RunWith(RobolectricTestRunner.class)
public class GameSession {
    @Test
    public void play() throws InterruptedException {
        ShadowLog.stream = System.out;
        BattleCoreActivity activity = Robolectric.setupActivity(BattleCoreActivity.class);

        StatisticsManager.authorize(42);
        StatisticsManager.getProductsInfo("battlecore.gems.small;battlecore.gems.large");
        StatisticsManager.buy("battlecore.gems.small");
        FBTrackingModule.logLevel(2);
        SharedMessageDispatcher.getInstance().dispatchCustomMessage(new TutorialCompleteMessage());
        activity.getSuperSonicHelper().showRewardedVideo("DefaultRewardedVideo");
        StatisticsManager.openSupport();

        Game.settle();
        System.out.println("The engine was called back with:");
        for (String call : NativeEngine.calls) {
            System.out.println("  " + call);
        }
    }
}
