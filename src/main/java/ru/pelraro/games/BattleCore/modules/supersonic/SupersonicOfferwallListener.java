/*
 * Answers the Supersonic SDK's offerwall callbacks, each of which logs under the game's tag. The
 * two init callbacks also set the flag, success to true and failure to false, so the flag always
 * follows the latest init result.
 */
package ru.pelraro.games.BattleCore.modules.supersonic;

import android.util.Log;

import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.sdk.OfferwallListener;

import ru.pelraro.games.BattleCore.BattleCoreActivity;

/**
 * Holds the init flag that SuperSonicHelper checks before showing the offerwall.
 */
public class SupersonicOfferwallListener implements OfferwallListener {
    /**
     * False until the SDK reports an init success.
     */
    private boolean inited = false;

    boolean isInited() {
        return inited;
    }

    @Override
    public void onOfferwallInitSuccess() {
        Log.d(BattleCoreActivity.TAG, "SuperSonic onOfferwallInitSuccess");
        inited = true;
    }

    @Override
    public void onOfferwallInitFail(SupersonicError supersonicError) {
        Log.d(BattleCoreActivity.TAG, "SuperSonic onOfferwallInitFail : " + supersonicError.getErrorCode()
                + " - " + supersonicError.getErrorMessage());
        inited = false;
    }

    @Override
    public void onOfferwallOpened() {
        Log.d(BattleCoreActivity.TAG, "SuperSonic onOfferwallOpened");
    }

    @Override
    public void onOfferwallClosed() {
        Log.d(BattleCoreActivity.TAG, "SuperSonic onOfferwallClosed");
    }
}
