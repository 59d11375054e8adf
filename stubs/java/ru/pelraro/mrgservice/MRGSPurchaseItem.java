// Stand-in for the MRGS SDK's billing item (the maker's own SDK, served by no registry).
package ru.pelraro.mrgservice;

public class MRGSPurchaseItem {
    public String sku;
    public String price;
}
