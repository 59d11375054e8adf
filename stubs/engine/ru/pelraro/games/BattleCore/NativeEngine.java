// Stand-in for the game's native engine (C++, not here). Robolectric routes the `native` methods of
// each class to the shadows below, named in robolectric.properties. Every call is recorded with its
// arguments and printed; the getters answer the values that the caller set.
package ru.pelraro.games.BattleCore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ru.pelraro.games.BattleCore.modules.FBTrackingModule;
import ru.pelraro.games.BattleCore.modules.supersonic.SuperSonicHelper;

public final class NativeEngine {
    public static final List<String> calls = new CopyOnWriteArrayList<String>();
    public static int characterLevel = 1;
    public static int registrationTimestamp;
    public static boolean playerOnDefaultLocation = true;

    static void record(String call) {
        calls.add(call);
        System.out.println("engine <- " + call);
    }

    @Implements(StatisticsManager.class)
    public static class StatisticsManagerNatives {
        @Implementation
        protected static void updateProducts(String products) {
            record("updateProducts(" + products + ")");
        }

        @Implementation
        protected static void setFastExchange() {
            record("setFastExchange()");
        }

        @Implementation
        protected static void onPaymentEnd() {
            record("onPaymentEnd()");
        }

        @Implementation
        protected static void onPurchaseFail(String sku) {
            record("onPurchaseFail(" + sku + ")");
        }

        @Implementation
        protected static void enableMyTargetShowcase(boolean isOnline) {
            record("enableMyTargetShowcase(" + isOnline + ")");
        }

        @Implementation
        protected static void enableMyTargetOfferwall(boolean isOnline) {
            record("enableMyTargetOfferwall(" + isOnline + ")");
        }
    }

    @Implements(FBTrackingModule.class)
    public static class FBTrackingModuleNatives {
        @Implementation
        protected static int getCharacterLevel() {
            record("getCharacterLevel() = " + characterLevel);
            return characterLevel;
        }

        @Implementation
        protected static int getRegistrationTimestamp() {
            record("getRegistrationTimestamp() = " + registrationTimestamp);
            return registrationTimestamp;
        }
    }

    @Implements(SuperSonicHelper.class)
    public static class SuperSonicHelperNatives {
        @Implementation
        protected static void videoAvailabilityChanged(boolean videoAvailable) {
            record("videoAvailabilityChanged(" + videoAvailable + ")");
        }

        @Implementation
        protected static void videoViewed() {
            record("videoViewed()");
        }
    }

    @Implements(JniBridge.class)
    public static class JniBridgeNatives {
        @Implementation
        protected static boolean isPlayerOnDefaultLocation() {
            record("isPlayerOnDefaultLocation() = " + playerOnDefaultLocation);
            return playerOnDefaultLocation;
        }
    }

    @Implements(Localization.class)
    public static class LocalizationNatives {
        @Implementation
        protected static String tr(String lid) {
            record("tr(" + lid + ")");
            return lid;
        }
    }
}
