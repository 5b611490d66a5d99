package com.walletconnect;

import android.content.Context;

import quanolio.defi.wallet.model.MixRecord;

/** The transaction detail dialog under the short name the token activity list uses. */
public class TokenTransactionDetailDialog extends TransactionDetailDialog {

    public TokenTransactionDetailDialog(Context context, MixRecord record) {
        super(context, record);
    }
}
