package com.walletconnect;

import android.content.Context;
import android.view.View;

import quanolio.defi.wallet.R;

/**
 * The warning shown when the pool's price is off the market price by the slippage or more: o gives
 * the pool price, the market price and how far apart they are, n what confirming does.
 */
public class SlippagePriceWarningDialog extends PriceWarningDialog {

    public SlippagePriceWarningDialog(Context context) {
        super(context);
    }

    public SlippagePriceWarningDialog o(String ammPrice, String marketPrice, String deviation) {
        Context context = getContext();
        setTexts(context.getString(R.string.amm_price_changed),
                context.getString(R.string.swap_market_price) + ": " + marketPrice + "\n" + ammPrice,
                deviation);
        return this;
    }

    public SlippagePriceWarningDialog n(View.OnClickListener onConfirm) {
        setOnConfirm(onConfirm);
        return this;
    }
}
