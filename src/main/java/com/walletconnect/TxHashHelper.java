package com.walletconnect;

import org.greenrobot.eventbus.EventBus;

import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;

/**
 * Handles a transfer the wallet socket reports by its hash: the screens reload the wallet's transactions, and the
 * wallet's balances are fetched again (WalletBalanceUpdate, which the cards and the token list redraw on, follows
 * once they are in).
 */
public final class TxHashHelper {

    private TxHashHelper() {
    }

    public static void onTxHash(String txHash) {
        if (StringUtils2.isEmpty(txHash)) {
            return;
        }
        EventBus.getDefault().post(new EventBusBase(EventBusType.WalletTxUpdate));
        BalanceDataManager.getInstance(APP.getInstance()).refreshWalletBalances();
    }
}
