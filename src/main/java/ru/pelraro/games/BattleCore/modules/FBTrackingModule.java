/*
 * Sends analytics events to the Facebook App Events logger through one lazily created logger
 * shared by all the static methods. Milestone events are tagged with the character level read from
 * native code. Purchases are priced in EUR from the SKU table in Configuration and are also
 * counted in cumulative buckets by time since registration. handleMessage logs tutorial completion
 * for the tutorial-complete message type and returns false whatever the message.
 */
package ru.pelraro.games.BattleCore.modules;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;

import ru.pelraro.games.BattleCore.BattleCoreActivity;
import ru.pelraro.games.BattleCore.Configuration;
import ru.pelraro.games.BattleCore.messages.IMessage;
import ru.pelraro.games.BattleCore.messages.IMessageReceiver;
import ru.pelraro.games.BattleCore.messages.TutorialCompleteMessage;

public class FBTrackingModule implements IMessageReceiver {
    /**
     * Stays null until the first logging call creates it from BattleCoreActivity's context, and is
     * reused after that.
     */
    private static AppEventsLogger appEventsLogger = null;
    /**
     * Level snapshot taken once per logPurchase call, so every purchase event from that call
     * carries the same level; logPurchaseEvent reads it instead of calling native code again.
     */
    private static int characterLevel;

    public static native int getCharacterLevel();
    
    /**
     * logPurchase subtracts this from the current epoch seconds, so it is treated as seconds since
     * the epoch.
     */
    public static native int getRegistrationTimestamp();

    private static AppEventsLogger getAppEventsLogger() {
        if (appEventsLogger == null) {
            appEventsLogger = AppEventsLogger.newLogger(BattleCoreActivity.getContext());
        }
        return appEventsLogger;
    }

    private static void logTutorialCompleted() {
        getAppEventsLogger().logEvent(AppEventsConstants.EVENT_NAME_TUTORIAL_COMPLETION);
    }

    public static void logLevel(int level) {
        Bundle bundle = new Bundle();
        // The level is sent as a string parameter, for example level 12 becomes "12".
        bundle.putString(AppEventsConstants.EVENT_PARAM_LEVEL, "" + level);
        getAppEventsLogger().logEvent(AppEventsConstants.EVENT_NAME_LEVEL_ACHIEVED, bundle);
    }

    public static void logCommonEvent(String eventName) {
        Bundle bundle = new Bundle();
        bundle.putString(AppEventsConstants.EVENT_PARAM_LEVEL, "" + getCharacterLevel());
        getAppEventsLogger().logEvent(eventName, bundle);
    }

    public static void logTutorBattle(int numBattle)
    {
        // For example, logTutorBattle(2) logs an event named "Tutor2Battle" with the current
        // level.
        logCommonEvent("Tutor" + numBattle + "Battle");
    }

    public static void firstSquadJoin()
    {
        logCommonEvent("FirstSquadJoin");
    }

    public static void reachedArena2()
    {
        logCommonEvent("ReachedArena2");
    }

    public static void arenaChestOpened()
    {
        logCommonEvent("ArenaChestOpened");
    }

    public static void squadJoin()
    {
        logCommonEvent("SquadJoin");
    }

    public static void cardDonated()
    {
        logCommonEvent("CardDonated");
    }

    public static boolean isEnabled()
    {
        // True only on API levels above Froyo (8).
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO;
    }

    public static void logPurchase(String sku) {
        // Any exception, including one from the native calls or the SKU lookup, is swallowed, so a
        // failed purchase log never reaches the caller.
        try {

            HashMap<String, Double> skuToPrice = Configuration.getSkuToPrice();
            // A null or unpriced SKU logs nothing at all, not even the plain purchase.
            if (sku != null && skuToPrice.containsKey(sku)) {
                BigDecimal addedSum = BigDecimal.valueOf(skuToPrice.get(sku));
                getAppEventsLogger().logPurchase(addedSum, Currency.getInstance("EUR"));

                // Example: registered 3 days ago gives 259200 seconds, which is within 28 and 7
                // days but over 1 day, so PurchasesAll, Purchases28D and Purchases7D are logged
                // but not Purchases1D.
                int secondsFromRegistration = (int) (System.currentTimeMillis() / 1000) - getRegistrationTimestamp();
                characterLevel = getCharacterLevel();

                logPurchaseEvent("PurchasesAll", addedSum.doubleValue());
                // The checks are nested, so every shorter window also counts toward each longer
                // window that contains it.
                if (secondsFromRegistration <= 28*24*3600) {
                    logPurchaseEvent("Purchases28D", addedSum.doubleValue());
                    if (secondsFromRegistration <= 7*24*3600) {
                        logPurchaseEvent("Purchases7D", addedSum.doubleValue());
                        if (secondsFromRegistration <= 24*3600) {
                            logPurchaseEvent("Purchases1D", addedSum.doubleValue());
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
        }
    }

    private static void logPurchaseEvent(String eventName, double sum) {
        Bundle bundle = new Bundle();
        bundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "EUR");
        bundle.putString(AppEventsConstants.EVENT_PARAM_LEVEL, "" + characterLevel);
        // The sum goes in as the event's value, with currency and level as parameters.
        getAppEventsLogger().logEvent(eventName, sum, bundle);
    }

    @Override
    public boolean handleMessage(IMessage message) {
        try {
            if (message.getType().equals(TutorialCompleteMessage.MESSAGE_TYPE)) {
                logTutorialCompleted();
            }
        } catch (Exception e) {
            Log.d(BattleCoreActivity.TAG, e.getMessage() != null ? e.getMessage() : "null");
            e.printStackTrace();
        }

        return false;
    }
}
