// Stand-in for the MRGS SDK's myTarget ads (an ad service, not here): every load completes with no
// banners, and what opens or closes is logged.
package ru.pelraro.mrgservice;

import android.app.Activity;
import android.util.Log;

import com.my.target.nativeads.banners.NativeAppwallBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the three slot names from createInstance only to put them in the open and close logs, and
 * ignores the activity. Each load reports success through the delegate straight away, on the
 * caller's thread. onViewComplete, onVideoComplete and onNoAd are never called here.
 */
public class MRGSAdvertising {
    public enum AdvertisingType { SHOWCASE, FULLSCREEN, INTERSTITIAL }

    public interface LoadDelegate {
        void onLoadComplete(AdvertisingType type, boolean result, List<NativeAppwallBanner> banners);

        void onViewComplete(AdvertisingType type);

        void onVideoComplete(AdvertisingType type);

        void onNoAd(AdvertisingType type);
    }

    private final String showcaseSlot;
    private final String fullscreenSlot;
    private final String interstitialSlot;

    private MRGSAdvertising(String showcaseSlot, String fullscreenSlot, String interstitialSlot) {
        this.showcaseSlot = showcaseSlot;
        this.fullscreenSlot = fullscreenSlot;
        this.interstitialSlot = interstitialSlot;
    }

    public static MRGSAdvertising createInstance(Activity activity, String showcaseSlot, String fullscreenSlot, String interstitialSlot) {
        return new MRGSAdvertising(showcaseSlot, fullscreenSlot, interstitialSlot);
    }

    public void loadShowcase(LoadDelegate delegate) {
        delegate.onLoadComplete(AdvertisingType.SHOWCASE, true, new ArrayList<NativeAppwallBanner>());
    }

    public void loadFullscreen(LoadDelegate delegate) {
        delegate.onLoadComplete(AdvertisingType.FULLSCREEN, true, new ArrayList<NativeAppwallBanner>());
    }

    public void loadInterstitial(LoadDelegate delegate) {
        delegate.onLoadComplete(AdvertisingType.INTERSTITIAL, true, new ArrayList<NativeAppwallBanner>());
    }

    public void openShowcase() {
        Log.i(MRGService.TAG, "showcase opened, slot " + showcaseSlot);
    }

    public void openFullscreen() {
        Log.i(MRGService.TAG, "fullscreen opened, slot " + fullscreenSlot);
    }

    public void openInterstitial() {
        Log.i(MRGService.TAG, "interstitial opened, slot " + interstitialSlot);
    }

    public void closeFullscreen() {
        Log.i(MRGService.TAG, "fullscreen closed, slot " + fullscreenSlot);
    }
}
