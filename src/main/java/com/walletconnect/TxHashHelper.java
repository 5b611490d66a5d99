package com.walletconnect;

import org.greenrobot.eventbus.EventBus;

import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;

/** Handles a transfer the wallet socket reports by its hash: the screens reload the wallet's transactions and balances. */
public final class TxHashHelper {

    private TxHashHelper() {
    }

    public static void onTxHash(String txHash) {
        if (StringUtils2.isEmpty(txHash)) {
            return;
        }
        EventBus.getDefault().post(new EventBusBase(EventBusType.WalletTxUpdate));
        EventBus.getDefault().post(new EventBusBase(EventBusType.WalletBalanceUpdate));
    }
}
