package com.walletconnect;

import android.content.Context;

import java.util.Arrays;

import quanolio.defi.wallet.R;

/**
 * How to get funds for the DEX account: 0 buys with a card through the on-ramp, 1 swaps. The
 * list, the mark and the click handling are BottomListDialog's.
 */
public class DexFundingOptions extends BottomListDialog {

    public DexFundingOptions(Context context) {
        super(context);
        p(Arrays.asList(AppResources.getString(R.string.on_ramp_title), AppResources.getString(R.string.uni_swap)));
        q(-1);
    }
}
