/*
 * Drives StatisticsManager's static calls on a launched activity and checks three outputs: log
 * lines, the engine calls listed in NativeEngine.calls, and the messages a test receiver collects
 * from the shared dispatcher. Game.start clears the recorded calls before each test. Effects that
 * go through the UI looper or the game thread are checked only after Game.settle.
 */
package ru.pelraro.games.BattleCore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.pelraro.games.BattleCore.messages.AuthorizationMessage;
import ru.pelraro.games.BattleCore.messages.PurchaseCompleteMessage;
import ru.pelraro.games.BattleCore.messages.SharedMessageDispatcher;
import ru.pelraro.mrgservice.MRGSBilling;
import ru.pelraro.mrgservice.MRGSPurchaseItem;
import ru.pelraro.mrgservice.MRGService;

@RunWith(RobolectricTestRunner.class)
public class StatisticsManagerTest {
    private static final String SMALL = "battlecore.gems.small";
    /**
     * An AuthorizationMessage is stored as "authorized" plus its user id; any other message is
     * stored as its type.
     */
    private final List<String> messages = new ArrayList<String>();
    private BattleCoreActivity activity;

    @Before
    public void start() {
        activity = Game.start();
        SharedMessageDispatcher.getInstance().registerReceiver(message -> {
            messages.add(message instanceof AuthorizationMessage
                    ? "authorized " + ((AuthorizationMessage) message).getUserId() : message.getType());
            // Returning false lets delivery go on, so receivers registered later still get every
            // message.
            return false;
        });
    }

    @Test
    public void metricsOnlyStartSetsNoBillingDelegateNorPush() throws Exception {
        // Game.start already ran the full init. With the delegate cleared, any engine call below
        // would have to come from a delegate set by initOnlyMrgsMetric, and none is expected.
        ReflectionHelpers.setField(MRGSBilling.instance(), "delegate", null);
        new StatisticsManager().initOnlyMrgsMetric(activity);
        StatisticsManager.getProductsInfo(SMALL);
        StatisticsManager.buy(SMALL);
        Game.settle();
        String logs = Game.logs();
        // Searching only after the last service start leaves out the push line written by
        // Game.start's full init.
        assertTrue(logs.substring(logs.lastIndexOf("MRGS: service started")).indexOf("push initialised") < 0);
        assertTrue(NativeEngine.calls.isEmpty());
    }

    @Test
    public void productsGoToTheEngineAsSkuPricePairsAndAnEmptyAnswerSendsNothing() throws Exception {
        // Worked case: the list holds two known SKUs, one unknown SKU and an empty trailing entry.
        // The engine gets a single call with SKU and Configuration price pairs in request order,
        // and the all-unknown request sends no call.
        StatisticsManager.getProductsInfo(SMALL + ";unknown;battlecore.gems.medium;");
        StatisticsManager.getProductsInfo("unknown");
        Game.settle();
        assertEquals(Arrays.asList("updateProducts(" + SMALL + ";0.99;battlecore.gems.medium;4.99)"), NativeEngine.calls);
    }

    @Test
    public void unpaidPurchaseFailsByItsErrorPrefix() throws Exception {
        // The answer comes synchronously, with no settle: onPaymentEnd, then onPurchaseFail for
        // the SKU, plus error metric 204 with object 501.
        StatisticsManager.buy(SMALL);
        assertEquals(Arrays.asList("onPaymentEnd()", "onPurchaseFail(" + SMALL + ")"), NativeEngine.calls);
        assertTrue(Game.logs().contains("metric 204 value 1 level 1 object 501"));

        NativeEngine.calls.clear();
        // For a SKU that is not in Configuration, only onPaymentEnd reaches the engine, and the
        // metric's object is 1425.
        StatisticsManager.buy("unknown");
        assertEquals(Arrays.asList("onPaymentEnd()"), NativeEngine.calls);
        assertTrue(Game.logs().contains("object 1425"));

        MRGSPurchaseItem item = new MRGSPurchaseItem();
        item.sku = SMALL;
        // An error starting with "[MRGS]" sends a metric with object 500; any other error sends
        // none but still ends in onPurchaseFail.
        new StatisticsManager().purchaseFail(MRGSBilling.instance(), item, "[MRGS] no connection");
        assertTrue(Game.logs().contains("object 500"));
        // split gives one more piece than there are metric lines, so equal counts before and after
        // mean no metric was added.
        int metrics = Game.logs().split("MRGS: metric").length;
        new StatisticsManager().purchaseFail(MRGSBilling.instance(), item, "other");
        assertEquals(metrics, Game.logs().split("MRGS: metric").length);
        assertEquals("onPurchaseFail(" + SMALL + ")", NativeEngine.calls.get(NativeEngine.calls.size() - 1));
    }

    @Test
    public void onlyAnOkOrNullReceiptCompletesThePurchase() {
        MRGSPurchaseItem item = new MRGSPurchaseItem();
        item.sku = SMALL;
        StatisticsManager manager = new StatisticsManager();
        // "OK" and null receipts are accepted and "forged" is not. That gives two
        // PurchaseCompleteMessages, two setFastExchange calls and two "purchase 0.99 EUR" log
        // lines.
        manager.purchaseComplete(MRGSBilling.instance(), item, "OK");
        manager.purchaseComplete(MRGSBilling.instance(), item, null);
        manager.purchaseComplete(MRGSBilling.instance(), item, "forged");
        assertEquals(Arrays.asList(PurchaseCompleteMessage.MESSAGE_TYPE, PurchaseCompleteMessage.MESSAGE_TYPE), messages);
        assertEquals(2, NativeEngine.calls.stream().filter("setFastExchange()"::equals).count());
        assertEquals(2, Game.logs().split("purchase 0.99 EUR").length - 1);
    }

    @Test
    public void billingAvailabilityIsTheBillingServicesAnswer() {
        assertTrue(StatisticsManager.isBillingAvailable());
    }

    @Test
    public void metricsReachMrgsAndAFailureIsOnlyLogged() {
        StatisticsManager.sendMetric(1, 2, 3, 4);
        assertTrue(Game.logs().contains("MRGS: metric 1 value 2 level 3 object 4"));

        MRGService service = MRGService.instance();
        // With MRGService's static instance cleared the send fails. The failure is expected to be
        // caught and logged with the metric's fields, and finally restores the instance for later
        // tests.
        ReflectionHelpers.setStaticField(MRGService.class, "instance", null);
        try {
            StatisticsManager.sendGameErrorMetric(StatisticsManager.GENERAL_NATIVE_CRASH);
        } finally {
            ReflectionHelpers.setStaticField(MRGService.class, "instance", service);
        }
        assertTrue(Game.logs().contains("metricId: 204 value: 1 level: 1 objectId: 1424"));
    }

    @Test
    public void logMessageIsAnErrorUnderTheGamesTag() {
        StatisticsManager.logMessage("engine said");
        StatisticsManager.logMessage(null);
        // A null message is logged as the text "null", at error level under the game's tag, like
        // any other message.
        assertTrue(Game.logs().contains("E/BattleCore: engine said\nE/BattleCore: null\n"));
    }

    @Test
    public void supportShowsItsDialogWithTheTextsSetOnIt() {
        StatisticsManager.openSupport();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Connection error", shadowOf(dialog).getTitle());
        assertEquals("Could not load page", shadowOf(dialog).getMessage());
    }

    @Test
    public void authorizeRegistersOnlyANewUserAndLoadsAdsAndSupersonic() throws Exception {
        int id = 777;
        StatisticsManager.authorize(id);
        // Authorizing the same id twice yields one USER_REGISTERED but an AuthorizationMessage for
        // each call. After settle, both ad slots are enabled and the video is available.
        StatisticsManager.authorize(id);
        Game.settle();
        assertEquals(Arrays.asList("CoreMessageType.USER_REGISTERED", "authorized " + id, "authorized " + id), messages);
        assertTrue(Game.logs().contains("MRGS: user authorised: " + id));
        assertTrue(NativeEngine.calls.containsAll(Arrays.asList("enableMyTargetShowcase(true)", "enableMyTargetOfferwall(true)")));
        assertTrue(activity.getSuperSonicHelper().isVideoAvailable());

        new StatisticsManager().logout();
        assertTrue(Game.logs().contains("MRGS: user logged out: " + id));
    }

    @Test
    public void adsOpenAfterAuthorize() throws Exception {
        StatisticsManager.authorize(1);
        Game.settle();
        StatisticsManager.showAdmanOffers();
        StatisticsManager.openMoreGames();
        new StatisticsManager().onPause();
        assertTrue(Game.logs().contains("MRGS: showcase opened, slot " + Configuration.ADMAN_OFFERWALL_SLOT_ID));
        assertTrue(Game.logs().contains("MRGS: interstitial opened, slot " + Configuration.ADMAN_INTERSTITIAL_SLOT_ID));
        assertTrue(Game.logs().contains("MRGS: fullscreen closed"));
    }

    @Test
    public void fullscreenOpensOnlyOnTheDefaultLocation() {
        // The engine's answer to isPlayerOnDefaultLocation decides the case: false opens no
        // fullscreen ad, true opens it in the fullscreen slot.
        NativeEngine.playerOnDefaultLocation = false;
        StatisticsManager.openFullscreen();
        assertFalse(Game.logs().contains("fullscreen opened"));
        NativeEngine.playerOnDefaultLocation = true;
        StatisticsManager.openFullscreen();
        assertTrue(Game.logs().contains("MRGS: fullscreen opened, slot " + Configuration.ADMAN_FULLSCREEN_SLOT_ID));
    }

    @Test
    public void cheaterReportReachesMrgsAndTapjoyOffersDoNothing() {
        StatisticsManager.sendPlayerStatistics(10, 3);
        assertTrue(Game.logs().contains("MRGS: user marked as cheater: want 10, have 3"));
        int logged = Game.logs().length();
        StatisticsManager.showTapjoyOffers();
        assertEquals(logged, Game.logs().length());
    }

    @Test
    public void installReferrerBroadcastReachesMrgs() {
        activity.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=friend"));
        // The broadcast is delivered only when the main looper runs, and its referrer extra is
        // then expected to reach MRGS.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Game.logs().contains("MRGS: install referrer: utm_source=friend"));
    }
}
