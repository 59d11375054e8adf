/*
 * Connects the game's native code to the MRGS service SDK for billing, metrics, user
 * authorization, support and advertising. Native code calls the static entry points, and SDK work
 * that shows UI is posted to the UI thread. SDK callbacks reach the game through native methods
 * posted to the GL thread. Static fields hold the activity and up to three advertising instances,
 * which the methods share. init or initOnlyMrgsMetric sets the activity and must run before
 * openSupport, and the ad instances exist only after authorize has triggered their loading.
 */
package ru.pelraro.games.BattleCore;

import android.util.Log;

import com.my.target.nativeads.banners.NativeAppwallBanner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.pelraro.games.BattleCore.messages.AuthorizationMessage;
import ru.pelraro.games.BattleCore.messages.PurchaseCompleteMessage;
import ru.pelraro.games.BattleCore.messages.SharedMessageDispatcher;
import ru.pelraro.games.BattleCore.modules.FBTrackingModule;
import ru.pelraro.mrgservice.MRGSAdvertising;
import ru.pelraro.mrgservice.MRGSBilling;
import ru.pelraro.mrgservice.MRGSBillingDelegate;
import ru.pelraro.mrgservice.MRGSMap;
import ru.pelraro.mrgservice.MRGSMetrics;
import ru.pelraro.mrgservice.MRGSMyComSupportDialog;
import ru.pelraro.mrgservice.MRGSPurchaseItem;
import ru.pelraro.mrgservice.MRGSPushNotificationHandler;
import ru.pelraro.mrgservice.MRGSServerData;
import ru.pelraro.mrgservice.MRGSUsers;
import ru.pelraro.mrgservice.MRGService;

/**
 * Billing callbacks reach this instance only after init has registered it as the billing delegate;
 * initOnlyMrgsMetric skips that step.
 */
public class StatisticsManager implements MRGSBillingDelegate, MRGSServerData.MRGSServerDataDelegate {
    
    private static String TAG = "StatisticsManager";
    /**
     * Set by init or initOnlyMrgsMetric; openSupport reads it, while the other methods fetch the
     * activity through BattleCoreActivity.getActivity().
     */
    private static BattleCoreActivity activity;
    /**
     * Created by loadAdmanShowcase, opened by openMoreGames and closed by onPause; each load
     * replaces the previous instance.
     */
    private static MRGSAdvertising admanShowcase;
    /**
     * Created by loadAdmanOfferwallIfNeccessary and opened by showAdmanOffers; until then
     * showAdmanOffers does nothing.
     */
    private static MRGSAdvertising admanOfferwall;
    /**
     * Created lazily on the first openFullscreen call and reused by later calls.
     */
    private static MRGSAdvertising admanFullscreen;
    /**
     * Metric id used by sendGameErrorMetric for every game error; the specific error code travels
     * as the metric object id.
     */
    private static final int STATISTICS_METRIC_ID_GAME_ERROR = 204;
    /**
     * Compared against the start of a purchase failure message to choose which error code to
     * report.
     */
    private static String BILLING_ERROR_MRGS_PREFIX = "[MRGS]";
    private static String BILLING_ERROR_GOOGLE_PREFIX = "[Billing]";
    /**
     * Error codes passed to sendGameErrorMetric as metric object ids.
     */
    public static int BILLING_ERROR_MRGS = 500;
    public static int BILLING_ERROR_GOOGLE = 501;
    public static int LOAD_LIBRARY_EXCEPTION = 510;
    public static int GET_GOOGLE_TOKEN_IO_EXCEPTION = 600;
    public static int GET_GOOGLE_TOKEN_AUTH_EXCEPTION = 601;
    public static int GENERAL_NATIVE_CRASH = 1424;
    public static int PURCHASE_FAILED_ITEM_ZERO = 1425;
    private static int MRGS_LOG_BILLING_ERROR = 123;
    private static int MRGS_LOG_GET_GOOGLE_TOKEN = 124;
    public static final int MAX_VALID_NOTIFICATION_ID_REACHED = 1400;
    public static final int MAX_NOTIFICATION_ID_REACHED = 1401;

    /**
     * Server data and promo banner results are not used.
     */
    public void loadServerDataDidFinished(MRGSMap data) {}
    public void loadPromoBannersDidFinished(MRGSMap data) {}
    /**
     * Flattens fetched items into alternating sku and price fields, so items A at 0.99 and B at
     * 1.99 give "A;0.99;B;1.99". A null or empty list sends nothing to native code.
     */
    public void loadProductsDidFinished(MRGSBilling billing, ArrayList<MRGSPurchaseItem> items) {
        if (isProductsFetched(items)) {
            final StringBuilder products = new StringBuilder();
            boolean first = true;
            for (MRGSPurchaseItem item : items) {
                // The separator is written only before the second and later items, so the string
                // has no leading or trailing ';' and the reader must take the fields in pairs.
                if (first) {
                    first = false;
                } else {
                    products.append(';');
                }

                products.append(item.sku).append(';').append(item.price);
            }
            // The native receiver is called on the GL thread, and the finished builder is captured
            // by the runnable.
            BattleCoreActivity.getActivity().runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    updateProducts(products.toString());
                }
            });
        }
    }

    public static native void updateProducts(String products);

    /**
     * Purchase finish callback.
     *
     */
    public void purchaseComplete(MRGSBilling service, MRGSPurchaseItem item, String receiptData) {
        // Only a null receipt or the exact text "OK" counts as success. Any other receipt value
        // makes this callback do nothing, so no message, exchange or tracking call happens.
        if (receiptData == null || receiptData.equals("OK")) {
            SharedMessageDispatcher.getInstance().dispatchCustomMessage(new PurchaseCompleteMessage(item));

            setFastExchange();

            FBTrackingModule.logPurchase(item.sku);
        }
    }

    /**
     * Purchase fail callback.
     *
     */
    public void purchaseFail(MRGSBilling service, MRGSPurchaseItem item, String errorMessage) {
        // The MRGS prefix is checked first. A message that matches neither prefix sends no billing
        // metric but still ends the payment below.
        if (errorMessage.startsWith(BILLING_ERROR_MRGS_PREFIX)) {
            sendGameErrorMetric(BILLING_ERROR_MRGS);
        } else if (errorMessage.startsWith(BILLING_ERROR_GOOGLE_PREFIX)) {
            sendGameErrorMetric(BILLING_ERROR_GOOGLE);
        }

        // Runs on every failure, before the per-item notice or the null-item metric.
        onPaymentEnd();

        // Without an item there is no sku to report, so a metric records the case instead of the
        // native failure notice.
        if (null != item) {
            onPurchaseFail(item.sku);
        } else {
            sendGameErrorMetric(PURCHASE_FAILED_ITEM_ZERO);
        }
    }

    public static native void setFastExchange();

    public static native void onPaymentEnd();

    public static native void onPurchaseFail(String sku);

    /**
     * Splits the ';'-separated sku list, so "a;b;c" requests three products. Results arrive later
     * through loadProductsDidFinished, not through a return value.
     */
    public static void getProductsInfo(String productsList) {
        Log.d(StatisticsManager.class.getName(), "getProductsInfo: " + productsList);
        String[] itemsArray = productsList.split(";");
        // The list is copied into an ArrayList because the billing call takes that type, and
        // Arrays.asList gives a fixed-size view.
        ArrayList<String> products = new ArrayList<String>(Arrays.asList(itemsArray));
        MRGSBilling.instance().getProductsInfo(products);
    }

    public static void logMessage(String message) {
        // Logged at error level, and a null message is written as the text "null" so the log call
        // gets a string.
        Log.e(BattleCoreActivity.TAG, message == null ? "null" : message);
    }

    public static void openSupport() {
        // The dialog is built on the UI thread with the stored activity, so init or
        // initOnlyMrgsMetric must have run first.
        BattleCoreActivity.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                MRGSMyComSupportDialog dlg = new MRGSMyComSupportDialog(activity, Configuration.SUPPORT_APP_KEY); // inited by app key
                // Permission request and settings prompts use localized texts, while the page-load
                // error texts below are fixed English strings.
                dlg.setRequestRationalDialogParams(Localization.tr("LID Android permissions header"),
                        Localization.tr("LID Android permissions get files"),
                        android.R.style.Theme_Material_Light_Dialog_Alert);
                dlg.setRequestSettingsDialogParams(Localization.tr("LID Android permissions header"),
                        Localization.tr("LID Android permissions open app settings descr"),
                        Localization.tr("LID Android permissions cancelled app settings"),
                        android.R.style.Theme_Material_Light_Dialog_Alert);
                dlg.setErrorMessage("Could not load page"); // error description message
                dlg.setErrorTitle("Connection error"); // error dialog title
                dlg.setErrorButton("Ok"); // error dialog button
                dlg.setFullscreen(true);

                dlg.show();
            }
        });
    }

    public void logout() {
        MRGSUsers.instance().logoutCurrentUser();
    }

    /**
     * Closes a fullscreen ad on the showcase instance if one was loaded; runtime exceptions from
     * the SDK are only logged.
     */
    public void onPause() {
        try {
            if (admanShowcase != null) {
                admanShowcase.closeFullscreen();

            }
        } catch (RuntimeException e) {
            Log.d(getClass().getName(), e != null && e.getMessage() != null ? e.getMessage() : "null");
        }
    }

    /**
     * Registers only the MRGS service, without the billing delegate or push. An exception is
     * logged and swallowed, so the caller sees no failure.
     */
    public void initOnlyMrgsMetric(BattleCoreActivity activity) {
        StatisticsManager.activity = activity;
        try {
            MRGService.service(StatisticsManager.activity, this, Configuration.MRGS_APP_ID, Configuration.MRGS_SECRET);

        } catch (Exception e) {
            Log.d(getClass().getName(), e != null && e.getMessage() != null ? e.getMessage() : "null");
        }
    }

    /**
     * The service is registered before the billing delegate is set, so the billing instance
     * belongs to an initialized service. Push, when enabled in the configuration, only logs
     * received and clicked notifications.
     */
    public void init(BattleCoreActivity activity) {
        StatisticsManager.activity = activity;

        try {
            MRGService.service(StatisticsManager.activity, this, Configuration.MRGS_APP_ID, Configuration.MRGS_SECRET);
            MRGSBilling.instance().setDelegate(this);
            if (Configuration.MRGS_PUSH_ENABLED)
            {
                MRGService.instance().initPush(new MRGSPushNotificationHandler.MRGSPushNotificationDelegate() {
                    @Override
                    public void receivedNotification(int id, String message, String title, boolean isOnline) {
                        Log.d(TAG, "receivedNotification " + id + " " + message + " " + title + " " + isOnline);
                    }

                    @Override
                    public void clickOnNotification(int id, String message, String title, boolean isOnline) {
                        Log.d(TAG, "clickOnNotification " + id + " " + message + " " + title + " " + isOnline);
                    }
                });

            }

        } catch (RuntimeException e) {
            // A runtime exception in any step skips the steps after it, for example leaving
            // billing without a delegate.
            Log.d(getClass().getName(), e.getLocalizedMessage() != null ? e.getLocalizedMessage() : "null");
        }
    }

    /**
     * True only for a non-null, non-empty list; loadProductsDidFinished ignores anything else.
     */
    private static boolean isProductsFetched(ArrayList<MRGSPurchaseItem> items) {
        return items != null && (!items.isEmpty());
    }

    public static boolean isBillingAvailable() {
        return MRGSBilling.isBillingAvailable(BattleCoreActivity.getContext());
    }

    /**
     * Reports with value 1 and attempt 1. For example, a "[Billing]"-prefixed failure becomes
     * sendMetric(STATISTICS_METRIC_ID_GAME_ERROR, 1, 1, BILLING_ERROR_GOOGLE).
     */
    public static void sendGameErrorMetric(int metricObjectId) {
        sendMetric(STATISTICS_METRIC_ID_GAME_ERROR, 1, 1, metricObjectId);
    }

    /**
     * Exceptions from the SDK are logged with all four arguments and never reach the caller.
     */
    public static void sendMetric(int metricId, int metricValue, int attempt, int metricObjectId) {
        try {
            MRGSMetrics.addMetric(metricId, metricValue, attempt, metricObjectId);
        } catch (Exception e) {
            Log.d(StatisticsManager.class.getName(), e.getLocalizedMessage() + " metricId: " + metricId + " value: " + metricValue + " level: " + attempt
            + " objectId: " + metricObjectId);
        }
    }

    /**
     * The outcome is not returned here; it arrives through purchaseComplete or purchaseFail once
     * init has set the delegate.
     */
    public static void buy(String SKU) {
        MRGSBilling.instance().buyItem(SKU);
    }


    /**
     * Shows nothing while the offerwall instance is null, which is the case until authorize has
     * run with an offerwall slot configured.
     */
    public static void showAdmanOffers() {
        BattleCoreActivity.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (admanOfferwall != null) {

                        admanOfferwall.openShowcase();
                    }
                } catch (Exception e) {
                    Log.e(StatisticsManager.class.getName(), e != null && e.getMessage() != null ? e.getMessage() : "null");
                }
            }
        });

    }

    public static void showTapjoyOffers() {
    }

    /**
     * Does nothing when no fullscreen slot is configured. Each call starts a new load on the
     * shared instance, and the ad opens only when loading finishes while the player is on the
     * default location. The load result flag is not checked.
     */
    public static void openFullscreen() {
        if (Configuration.ADMAN_FULLSCREEN_SLOT_ID != null) {
            try {
                if (null == admanFullscreen) {
                    admanFullscreen = MRGSAdvertising.createInstance(BattleCoreActivity.getActivity(),
                            Configuration.ADMAN_SHOWCASE_SLOT_ID,
                            Configuration.ADMAN_FULLSCREEN_SLOT_ID,
                            Configuration.ADMAN_INTERSTITIAL_SLOT_ID);
                }

                admanFullscreen.loadFullscreen(new MRGSAdvertising.LoadDelegate() {
                    @Override
                    public void onLoadComplete(MRGSAdvertising.AdvertisingType type, boolean result, List<NativeAppwallBanner> banners) {
                        if (null != admanFullscreen && JniBridge.isPlayerOnDefaultLocation()) {

                            admanFullscreen.openFullscreen();
                        }
                    }

                    @Override
                    public void onViewComplete(MRGSAdvertising.AdvertisingType advertisingType) {

                    }

                    @Override
                    public void onVideoComplete(MRGSAdvertising.AdvertisingType advertisingType) {

                    }

                    @Override
                    public void onNoAd(MRGSAdvertising.AdvertisingType advertisingType) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(StatisticsManager.class.getName(), e != null && e.getMessage() != null ? e.getMessage() : "null");
            }
        }
    }

    /**
     * Runs only when an interstitial slot is configured. It creates a fresh instance on the UI
     * thread and loads an interstitial into it.
     */
    private static void loadAdmanShowcase() {
        if (Configuration.ADMAN_INTERSTITIAL_SLOT_ID != null) {
            BattleCoreActivity.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        admanShowcase = MRGSAdvertising.createInstance(BattleCoreActivity.getActivity(),
                                Configuration.ADMAN_SHOWCASE_SLOT_ID,
                                Configuration.ADMAN_FULLSCREEN_SLOT_ID,
                                Configuration.ADMAN_INTERSTITIAL_SLOT_ID);

                        admanShowcase.loadInterstitial(new MRGSAdvertising.LoadDelegate() {
                            @Override
                            public void onLoadComplete(MRGSAdvertising.AdvertisingType type, final boolean isOnline, List<NativeAppwallBanner> banners) {
                                BattleCoreActivity.getActivity().runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            enableMyTargetShowcase(isOnline);
                                        } catch (Exception e) {
                                            Log.e(StatisticsManager.class.getName(), e != null && e.getMessage() != null ? e.getMessage() : "null");
                                        }
                                    }
                                });

                            }

                            @Override
                            public void onViewComplete(MRGSAdvertising.AdvertisingType type) {
                            }

                            @Override
                            public void onVideoComplete(MRGSAdvertising.AdvertisingType advertisingType) {

                            }

                            @Override
                            public void onNoAd(MRGSAdvertising.AdvertisingType advertisingType) {

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(StatisticsManager.class.getName(), e != null && e.getMessage() != null ? e.getMessage() : "null");
                    }
                }
            });
        }
    }

    /**
     * Like loadAdmanShowcase, but it uses the offerwall slot as the first slot, loads a showcase
     * and reports to enableMyTargetOfferwall.
     */
    private static void loadAdmanOfferwallIfNeccessary() {
        if (Configuration.ADMAN_OFFERWALL_SLOT_ID != null) {
            BattleCoreActivity.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        admanOfferwall = MRGSAdvertising.createInstance(BattleCoreActivity.getActivity(),
                                Configuration.ADMAN_OFFERWALL_SLOT_ID,
                                Configuration.ADMAN_FULLSCREEN_SLOT_ID,
                                Configuration.ADMAN_INTERSTITIAL_SLOT_ID);

                        admanOfferwall.loadShowcase(new MRGSAdvertising.LoadDelegate() {
                            @Override
                            public void onLoadComplete(MRGSAdvertising.AdvertisingType type, final boolean isOnline, List<NativeAppwallBanner> banners) {
                                BattleCoreActivity.getActivity().runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            enableMyTargetOfferwall(isOnline);
                                        } catch (Exception e) {
                                            Log.e(StatisticsManager.class.getName(), e != null && e.getMessage() != null ? e.getMessage() : "null");
                                        }
                                    }
                                });

                            }

                            @Override
                            public void onViewComplete(MRGSAdvertising.AdvertisingType type) {
                            }

                            @Override
                            public void onVideoComplete(MRGSAdvertising.AdvertisingType advertisingType) {

                            }

                            @Override
                            public void onNoAd(MRGSAdvertising.AdvertisingType advertisingType) {

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(StatisticsManager.class.getName(), e != null && e.getMessage() != null ? e.getMessage() : "null");
                    }
                }
            });
        }
    }

    /**
     * Opens the interstitial that loadAdmanShowcase loaded; if that instance was never created,
     * nothing is shown.
     */
    public static void openMoreGames() {
        BattleCoreActivity.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (admanShowcase != null) {

                        admanShowcase.openInterstitial();
                    }
                } catch (Exception e) {
                    Log.e(StatisticsManager.class.getName(), e != null && e.getMessage() != null ? e.getMessage() : "null");
                }
            }
        });
    }

    /**
     * Registers the user with the SDK when the id is not already known, then authorizes it and
     * notifies listeners. Ad and Supersonic loading follow whether or not the SDK steps threw.
     */
    public static void authorize(int userId) {
        try {
            MRGSMap usersInfo = MRGSUsers.instance().getUsersInfo();

            boolean userNotRegistered = true;
            if (null != usersInfo) {
                // Each stored value is cast to a map, and its "userId" entry is compared as text,
                // so the int 42 matches a stored "42".
                for (Object val : usersInfo.values()) {
                    MRGSMap userMap = (MRGSMap) val;
                    String id = userMap.get("userId").toString();
                    if (id.equals("" + userId)) {
                        userNotRegistered = false;
                        break;
                    }
                }
            }

            // USER_REGISTERED is dispatched only for a new registration; the AuthorizationMessage
            // below is sent on every successful call.
            if (userNotRegistered) {
                MRGSUsers.instance().registerNewUser("" + userId);
                SharedMessageDispatcher.getInstance().dispatch("CoreMessageType.USER_REGISTERED");
            }
            MRGSUsers.instance().authorizationUserWithId("" + userId);
            SharedMessageDispatcher.getInstance().dispatchCustomMessage(new AuthorizationMessage(userId));
        } catch (RuntimeException e) {
            Log.d(StatisticsManager.class.getName(), e.getLocalizedMessage() != null ? e.getLocalizedMessage() : "null");
        }
        // Placed after the try block so the ad instances load even when the user calls failed,
        // replacing any instances left by an earlier authorize call.
        loadAdmanShowcase();
        loadAdmanOfferwallIfNeccessary();
        loadSupersonic(String.valueOf(userId));
    }

    /**
     * Initializes the Supersonic helper on the UI thread with the configured app key and the user
     * id as text; failures are only logged.
     */
    private static void loadSupersonic(final String userId) {
        BattleCoreActivity.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    BattleCoreActivity.getActivity().getSuperSonicHelper().init(Configuration.SUPERSONIC_APP_KEY, userId);

                } catch (Exception e) {
                    Log.e(StatisticsManager.class.getName(), e != null && e.getMessage() != null ? e.getMessage() : "null");
                }
            }
        });
    }

    /**
     * Native receivers for the load results of the showcase and offerwall ads, always called on
     * the GL thread.
     */
    public native static void enableMyTargetShowcase(boolean isOnline);
    public native static void enableMyTargetOfferwall(boolean isOnline);

    /**
     * Forwards both numbers unchanged to markUserAsCheater; an SDK exception is logged and not
     * rethrown.
     */
    public static void sendPlayerStatistics(int want, int have) {
        try {
            MRGService.markUserAsCheater(want, have);
        } catch (Exception e) {
            Log.e(StatisticsManager.class.getName(), e != null && e.getMessage() != null ? e.getMessage() : "null");
        }
    }
}
