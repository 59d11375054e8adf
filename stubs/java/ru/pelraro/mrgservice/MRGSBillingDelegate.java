// Stand-in for the MRGS SDK's billing callbacks (the maker's own SDK, served by no registry).
package ru.pelraro.mrgservice;

import java.util.ArrayList;

public interface MRGSBillingDelegate {
    void loadProductsDidFinished(MRGSBilling billing, ArrayList<MRGSPurchaseItem> items);

    void purchaseComplete(MRGSBilling billing, MRGSPurchaseItem item, String receiptData);

    void purchaseFail(MRGSBilling billing, MRGSPurchaseItem item, String errorMessage);
}
