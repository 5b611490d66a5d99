package com.walletconnect;

import android.content.Context;

/**
 * ContractHelper under the name the balance loader and the user-operation code use: the same
 * wallet calls and the same shared state (pendingSync, the validity periods).
 */
public class WalletTransactionService extends ContractHelper {
    public WalletTransactionService(Context context) {
        super(context);
    }
}
