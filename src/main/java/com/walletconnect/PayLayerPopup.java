package com.walletconnect;

import android.content.Context;

/**
 * The pick-one list of the creation card's pay layer (layer one or two); the same list as
 * ListSelectDialog, whose OnItemClickListener it shares.
 */
public class PayLayerPopup extends ListSelectDialog {

    public PayLayerPopup(Context context) {
        super(context);
    }
}
