// Stand-in for Supersonic's mediation agent (an ad service, not here): init succeeds for any app key
// but an empty one, a video is then available, and a shown ad runs through its callbacks at once.
package com.supersonic.mediationsdk.sdk;

import android.app.Activity;
import android.util.Log;

import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.model.Placement;

/**
 * Keeps one offerwall listener and one rewarded video listener and calls them directly, on the
 * caller's thread, from init and show, so each listener must be set before those calls. Placement
 * info exists only for the name DefaultRewardedVideo, and any other name gives null. Resume and
 * pause only log.
 */
public class Supersonic {
    static final String TAG = "Supersonic";
    public static final String DEFAULT_PLACEMENT = "DefaultRewardedVideo";

    private OfferwallListener offerwallListener;
    private RewardedVideoListener rewardedVideoListener;

    public void setOfferwallListener(OfferwallListener listener) {
        offerwallListener = listener;
    }

    public void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public void initOfferwall(Activity activity, String appKey, String userId) {
        if (appKey.isEmpty()) {
            offerwallListener.onOfferwallInitFail(new SupersonicError(501, "empty app key"));
        } else {
            offerwallListener.onOfferwallInitSuccess();
        }
    }

    public void initRewardedVideo(Activity activity, String appKey, String userId) {
        if (appKey.isEmpty()) {
            rewardedVideoListener.onRewardedVideoInitFail(new SupersonicError(501, "empty app key"));
        } else {
            rewardedVideoListener.onRewardedVideoInitSuccess();
            rewardedVideoListener.onVideoAvailabilityChanged(true);
        }
    }

    public void showOfferwall() {
        offerwallListener.onOfferwallOpened();
        offerwallListener.onOfferwallClosed();
    }

    public Placement getRewardedVideoPlacementInfo(String placementName) {
        return DEFAULT_PLACEMENT.equals(placementName) ? new Placement(placementName) : null;
    }

    public void showRewardedVideo() {
        showRewardedVideo(DEFAULT_PLACEMENT);
    }

    public void showRewardedVideo(String placementName) {
        Log.i(TAG, "video shown, placement " + placementName);
        rewardedVideoListener.onRewardedVideoAdOpened();
        rewardedVideoListener.onVideoStart();
        rewardedVideoListener.onVideoEnd();
        rewardedVideoListener.onRewardedVideoAdRewarded(new Placement(placementName));
        rewardedVideoListener.onRewardedVideoAdClosed();
    }

    public void onResume(Activity activity) {
        Log.i(TAG, "resumed");
    }

    public void onPause(Activity activity) {
        Log.i(TAG, "paused");
    }
}
