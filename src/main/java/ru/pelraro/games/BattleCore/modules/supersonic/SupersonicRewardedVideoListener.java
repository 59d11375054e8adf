/*
 * Receives rewarded-video callbacks from the Supersonic SDK and keeps two flags, init success and
 * video availability, that SuperSonicHelper reads before showing. Availability changes and rewards
 * are forwarded to the helper, which passes them on to native code. The remaining callbacks only
 * log.
 */
package ru.pelraro.games.BattleCore.modules.supersonic;

import android.util.Log;

import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.model.Placement;
import com.supersonic.mediationsdk.sdk.RewardedVideoListener;

import ru.pelraro.games.BattleCore.BattleCoreActivity;

public class SupersonicRewardedVideoListener implements RewardedVideoListener {
    /**
     * Set true on init success and reset to false on init failure; the helper will not show video
     * while this is false.
     */
    private boolean inited = false;
    private boolean videoAvailable = false;

    boolean isInited() {
        return inited;
    }

    boolean isVideoAvailable() {
        return videoAvailable;
    }

    @Override
    public void onRewardedVideoInitSuccess() {
        Log.d(BattleCoreActivity.TAG, "SuperSonic onRewardedVideoInitSuccess");
        inited = true;
    }

    @Override
    public void onRewardedVideoInitFail(SupersonicError supersonicError) {
        Log.d(BattleCoreActivity.TAG, "SuperSonic onRewardedVideoInitFail : " + supersonicError.getErrorCode()
                + " - " + supersonicError.getErrorMessage());
        inited = false;
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Log.d(BattleCoreActivity.TAG, "SuperSonic onRewardedVideoAdOpened");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Log.d(BattleCoreActivity.TAG, "SuperSonic onRewardedVideoAdClosed");
    }

    @Override
    public void onVideoAvailabilityChanged(boolean available) {
        Log.d(BattleCoreActivity.TAG, "SuperSonic onVideoAvailabilityChanged : " + available);
        // Stores the raw SDK value; the helper applies its own userChanged check when it forwards
        // the change.
        videoAvailable = available;
        // Reaches the helper through the activity rather than through a stored reference.
        BattleCoreActivity.getActivity().getSuperSonicHelper().onVideoAvailabilityChanged(available);
    }

    @Override
    public void onVideoStart() {
        Log.d(BattleCoreActivity.TAG, "SuperSonic onVideoStart");
    }

    @Override
    public void onVideoEnd() {
        Log.d(BattleCoreActivity.TAG, "SuperSonic onVideoEnd");
    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        Log.d(BattleCoreActivity.TAG, "SuperSonic onRewardedVideoAdRewarded");
        // Only the reward callback reports a viewed video to native code; onVideoEnd just logs.
        SuperSonicHelper.onVideoViewed();
    }

    @Override
    public void onRewardedVideoShowFail(SupersonicError supersonicError) {
        // A show failure is only logged: no flag changes and native code is not told.
        Log.d(BattleCoreActivity.TAG, "SuperSonic onRewardedVideoShowFail : " + supersonicError.getErrorCode()
                + " - " + supersonicError.getErrorMessage());
    }
}
