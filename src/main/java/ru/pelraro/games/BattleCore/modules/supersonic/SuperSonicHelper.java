/*
 * Wraps the Supersonic mediation SDK for the offerwall and rewarded video, tied to the single user
 * id of the first successful init. A later init with a different id does not reinitialize; it
 * marks the user as changed, which blocks both show calls and makes video availability read as
 * false. Video availability changes and completed views are passed to native code on the GL
 * thread. onResume and onPause reach the SDK only once init has created the agent.
 */
package ru.pelraro.games.BattleCore.modules.supersonic;

import android.os.Build;
import android.util.Log;

import com.supersonic.adapters.supersonicads.SupersonicConfig;
import com.supersonic.mediationsdk.model.Placement;
import com.supersonic.mediationsdk.sdk.Supersonic;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;

import ru.pelraro.games.BattleCore.BattleCoreActivity;

public final class SuperSonicHelper
{
    /**
     * Null until init gets past its checks; the show and lifecycle methods test it before use.
     */
    private Supersonic mMediationAgent;
    /**
     * Id from the first successful init; a non-null value means the SDK is already initialized.
     */
    private String user = null;
    /**
     * Set on a user switch and never cleared in this class, so it disables the offerwall and
     * videos for good.
     */
    private boolean userChanged = false;
    
    private SupersonicOfferwallListener offerwallListener = new SupersonicOfferwallListener();
    private SupersonicRewardedVideoListener rewardedVideoListener = new SupersonicRewardedVideoListener();
    
    public void init(String appKey, String userId)
    {
        // On API 10 or lower this returns early and leaves the agent null, so every other call
        // does nothing.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            return;
        }
        
        if (appKey == null) {
            return;
        }

        if (userId == null) {
            Log.e(BattleCoreActivity.TAG, "SuperSonicHelper init userId is null");
            return;
        }

        // Example: init("k","a") then init("k","b") sets userChanged and tells native code video
        // is unavailable; calling init("k","a") again simply returns.
        if (user != null) {
            if (!user.equals(userId)) {
                Log.d(BattleCoreActivity.TAG, "SuperSonicHelper reinit with another userId is not supported.");
                onUserChanged();
            }
            return;
        }

        mMediationAgent = SupersonicFactory.getInstance();
        mMediationAgent.setOfferwallListener(this.offerwallListener);
        mMediationAgent.setRewardedVideoListener(this.rewardedVideoListener);

        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);

        mMediationAgent.initOfferwall(BattleCoreActivity.getActivity(), appKey, userId);
        mMediationAgent.initRewardedVideo(BattleCoreActivity.getActivity(), appKey, userId);

        // Stored only after both SDK init calls, so an early return or a thrown exception leaves
        // user null and a later init can try again.
        user = userId;
    }

    private void onUserChanged() {
        userChanged = true;
        // Reports false to native code whatever the listener's real availability is.
        onVideoAvailabilityChanged(false);
    }
    
    public void showOfferWall()
    {
        Log.d(BattleCoreActivity.TAG, "SuperSonic showOfferWall");

        if (userChanged) {
            Log.d(BattleCoreActivity.TAG, "SuperSonic showOfferWall user changed");
            return;
        }

        if (mMediationAgent != null && offerwallListener.isInited())
        {
            mMediationAgent.showOfferwall();
        }
    }
    
    public void showRewardedVideo(String placementName) {
        Log.d(BattleCoreActivity.TAG, "SuperSonic showRewardedVideo '" + placementName + "'");

        if (userChanged) {
            Log.d(BattleCoreActivity.TAG, "SuperSonic showRewardedVideo user changed");
            return;
        }

        // Does nothing unless init ran, the listener reports it is initialized, and a video is
        // available.
        if (mMediationAgent != null && rewardedVideoListener.isInited() && rewardedVideoListener.isVideoAvailable()) {

            Placement p = mMediationAgent.getRewardedVideoPlacementInfo(placementName);
            if (p != null) {
                mMediationAgent.showRewardedVideo(placementName);
            }
            else {
                // An unknown placement name falls back to the default placement rather than
                // skipping the video.
                Log.e(BattleCoreActivity.TAG, "Supersonic no placement for '" + placementName + "'. Showing default placement");
                mMediationAgent.showRewardedVideo();
            }
        }
    }

    public boolean isVideoAvailable() {
        Log.d(BattleCoreActivity.TAG, "SuperSonic isVideoAvailable");
        // Reads only listener state and the change flag, not whether the agent exists.
        return rewardedVideoListener.isInited() && rewardedVideoListener.isVideoAvailable() && !userChanged;
    }

    public void onResume()
    {
        if (mMediationAgent != null)
        {
            mMediationAgent.onResume(BattleCoreActivity.getActivity());
        }    
    }
    
    public void onPause()
    {
        if (mMediationAgent != null)
        {
            mMediationAgent.onPause(BattleCoreActivity.getActivity());
        }   
    }

    void onVideoAvailabilityChanged(boolean videoAvailable) {
        // The user-changed flag masks availability: if the listener reports true after a user
        // switch, native code still gets false.
        final boolean realValue = videoAvailable && !userChanged;
        // The value is captured in a final local before posting, and the native callback runs
        // later on the GL thread.
        BattleCoreActivity.getActivity().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                videoAvailabilityChanged(realValue);
            }
        });
    }

    static void onVideoViewed() {
        // Posts the view notification to the GL thread, where native videoViewed runs.
        BattleCoreActivity.getActivity().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                videoViewed();
            }
        });
    }

    private static native void videoAvailabilityChanged(boolean videoAvailable);

    private static native void videoViewed();
}
