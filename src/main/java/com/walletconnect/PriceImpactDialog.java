package com.walletconnect;

import android.content.Context;
import android.view.View;

import quanolio.defi.wallet.R;

/**
 * The warning shown when a swap moves the price much: o gives the level (0 at 5% or more, 1 at 10%
 * or more) and the price impact, n what confirming does.
 */
public class PriceImpactDialog extends PriceWarningDialog {

    public PriceImpactDialog(Context context) {
        super(context);
    }

    public PriceImpactDialog o(int level, String priceImpact) {
        Context context = getContext();
        setTexts(context.getString(R.string.price_impact),
                context.getString(level >= 1 ? R.string.price_impact_notice_high : R.string.price_impact_notice),
                priceImpact);
        return this;
    }

    public PriceImpactDialog n(View.OnClickListener onConfirm) {
        setOnConfirm(onConfirm);
        return this;
    }
}
