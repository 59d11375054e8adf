// Stand-in for the MRGS SDK's billing (the maker's own SDK over the store's billing service, which is
// not here). It knows the game's SKUs and prices, and the user never pays: every purchase fails.
package ru.pelraro.mrgservice;

import android.content.Context;

import java.util.ArrayList;

import ru.pelraro.games.BattleCore.Configuration;

public class MRGSBilling {
    private static final MRGSBilling instance = new MRGSBilling();
    private MRGSBillingDelegate delegate;

    public static MRGSBilling instance() {
        return instance;
    }

    public static boolean isBillingAvailable(Context context) {
        return true;
    }

    public void setDelegate(MRGSBillingDelegate delegate) {
        this.delegate = delegate;
    }

    public void getProductsInfo(ArrayList<String> skus) {
        ArrayList<MRGSPurchaseItem> items = new ArrayList<MRGSPurchaseItem>();
        for (String sku : skus) {
            MRGSPurchaseItem item = find(sku);
            if (item != null) {
                items.add(item);
            }
        }
        if (delegate != null) {
            delegate.loadProductsDidFinished(this, items);
        }
    }

    public void buyItem(String sku) {
        if (delegate != null) {
            delegate.purchaseFail(this, find(sku), "[Billing] " + sku + ": payment not made");
        }
    }

    private static MRGSPurchaseItem find(String sku) {
        Double price = Configuration.getSkuToPrice().get(sku);
        if (price == null) {
            return null;
        }
        MRGSPurchaseItem item = new MRGSPurchaseItem();
        item.sku = sku;
        item.price = String.valueOf(price);
        return item;
    }
}
