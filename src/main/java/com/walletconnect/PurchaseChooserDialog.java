package com.walletconnect;

import android.content.Context;

import quanolio.defi.wallet.R;

/**
 * The buy-crypto providers of the receive menu: type 0 is Banxa, type 1 is Ramp (the menu opens
 * the provider's page for the chosen type).
 */
public class PurchaseChooserDialog extends ListChooserDialog {

    public static final int TYPE_BANXA = 0;
    public static final int TYPE_RAMP = 1;

    public PurchaseChooserDialog(Context context) {
        super(context);
        setTitleText(context.getString(R.string.on_ramp_title));
    }

    public PurchaseChooserDialog initItems() {
        Context context = getContext();
        addItem(TYPE_BANXA, "Banxa", context.getString(R.string.on_ramp_desc));
        addItem(TYPE_RAMP, "Ramp", context.getString(R.string.use_ramp_widget));
        return this;
    }
}
