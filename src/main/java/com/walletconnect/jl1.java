package com.walletconnect;

import android.content.Context;

import java.util.Arrays;

import quanolio.defi.wallet.R;

/**
 * How to get funds for the DEX account: 0 buys with a card through the on-ramp, 1 swaps. The
 * list, the mark and the click handling are al1's.
 */
public class jl1 extends al1 {

    public jl1(Context context) {
        super(context);
        p(Arrays.asList(pd7.K(R.string.on_ramp_title), pd7.K(R.string.uni_swap)));
        q(-1);
    }
}
