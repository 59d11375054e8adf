/*
 * A GameMessage tagged MESSAGE_TYPE that holds the MRGSPurchaseItem reference it was built with;
 * nothing checks it for null.
 */
package ru.pelraro.games.BattleCore.messages;

import ru.pelraro.mrgservice.MRGSPurchaseItem;

public class PurchaseCompleteMessage extends GameMessage {
    public final static String MESSAGE_TYPE = "PurchaseCompleteMessage.MESSAGE_TYPE";

    private MRGSPurchaseItem item;

    public PurchaseCompleteMessage(MRGSPurchaseItem item)
    {
        super(MESSAGE_TYPE);
        this.item = item;
    }

    public MRGSPurchaseItem getItem()
    {
        return this.item;
    }
}
