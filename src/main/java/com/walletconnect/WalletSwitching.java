/*
 * Static façade that forwards wallet creation and switching to WalletBootstrap; it keeps no state
 * and cannot be instantiated.
 */
package com.walletconnect;

import android.content.Context;

import java.util.List;

import quanolio.defi.walletsdk.model.WalletEntity;
import quanolio.defi.walletsdk.model.WalletInfo;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.walletsdk.model.request.lightcone.BackUpGoogleCloudData;
import quanolio.defi.walletsdk.model.response.lightcone.GetWalletContractVersion;

/**
 * Adding, switching and removing wallets under their short names; WalletBootstrap does the work.
 */
public final class WalletSwitching {

    private WalletSwitching() {
    }

    public static void finishWalletCreation(String contractAddress, WalletNetWorkType networkType, CurrentWalletState.c source, CompletionCallback callback) {
        // The state is mapped by ordinal, so CurrentWalletState.c and AccountUtils.WalletState
        // must list their constants in the same order; the third constant of c becomes
        // values()[2], and a missing counterpart throws ArrayIndexOutOfBoundsException.
        WalletBootstrap.finishWalletCreation(contractAddress, networkType, AccountUtils.WalletState.values()[source.ordinal()], callback);
    }

    /** Switches without reloading the contract data. */
    public static void switchWallet(WalletEntity wallet, CompletionCallback callback) {
        WalletBootstrap.switchToWalletWithFlag(wallet, callback, false);
    }

    public static void switchWallet(WalletEntity wallet, CompletionCallback callback, boolean loadContracts, String networkChanged) {
        // loadContracts and networkChanged go to switchWallet Internal unchanged.
        WalletBootstrap.switchWalletInternal(wallet, callback, loadContracts, networkChanged);
    }
}
