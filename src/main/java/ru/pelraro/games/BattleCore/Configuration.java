package ru.pelraro.games.BattleCore;

import java.util.HashMap;

/**
 * The game's keys, ad slots and prices. The values here are placeholders: the released game's
 * own are not part of this code.
 */
public class Configuration {
    public static final String MRGS_APP_ID = "battlecore-app";
    public static final String MRGS_SECRET = "battlecore-secret";
    public static final String SUPPORT_APP_KEY = "battlecore-support";
    public static final String SUPERSONIC_APP_KEY = "battlecore-supersonic";
    public static final boolean MRGS_PUSH_ENABLED = true;

    // A null slot id switches that ad off.
    public static final String ADMAN_SHOWCASE_SLOT_ID = "1001";
    public static final String ADMAN_FULLSCREEN_SLOT_ID = "1002";
    public static final String ADMAN_INTERSTITIAL_SLOT_ID = "1003";
    public static final String ADMAN_OFFERWALL_SLOT_ID = "1004";

    private static final HashMap<String, Double> SKU_TO_PRICE = new HashMap<String, Double>();

    static {
        SKU_TO_PRICE.put("battlecore.gems.small", 0.99);
        SKU_TO_PRICE.put("battlecore.gems.medium", 4.99);
        SKU_TO_PRICE.put("battlecore.gems.large", 19.99);
    }

    /**
     * The game's SKUs with their prices in EUR.
     */
    public static HashMap<String, Double> getSkuToPrice() {
        return SKU_TO_PRICE;
    }
}
