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

    /** The bundled avatar image for an icon id, -1 when the id is not a bundled one. */
    public static int u(String iconId) {
        return WalletBootstrap.getIconResId(iconId);
    }

    // Temporary wallet while one is being created or imported.
    public static void q() {
        WalletBootstrap.setupTemporaryWallet();
    }

    public static void i() {
        WalletBootstrap.releaseCurrentWallet();
    }

    // Creating and importing.
    public static WalletEntity h(Context context, String fileName, String mnemonic, String salt, WalletInfo walletInfo) {
        return WalletBootstrap.createWalletEntity(context, fileName, mnemonic, salt, walletInfo);
    }

    /** 0 on success, 1 on a generic error, 2 when the wallets are already there. */
    public static int e(Context context, String mnemonic, List<GetWalletContractVersion.WalletContractInfo> contracts) {
        return WalletBootstrap.importSmartWallets(context, mnemonic, contracts);
    }

    public static boolean f(Context context, String mnemonic, List<BackUpGoogleCloudData.BackUpGoogleCloudWallet> wallets, CompletionCallback callback) {
        return WalletBootstrap.restoreFromGoogleBackup(context, mnemonic, wallets, callback);
    }

    public static void finishWalletCreation(String contractAddress, WalletNetWorkType networkType, CurrentWalletState.c source, CompletionCallback callback) {
        WalletBootstrap.finishWalletCreation(contractAddress, networkType, AccountUtils.WalletState.values()[source.ordinal()], callback);
    }

    public static boolean p(String walletName, String network) {
        return WalletBootstrap.isWalletDuplicate(walletName, network);
    }

    // Switching.
    public static void j(WalletEntity wallet, CompletionCallback callback) {
        WalletBootstrap.switchToWallet(wallet, callback);
    }

    /** Switches without reloading the contract data. */
    public static void switchWallet(WalletEntity wallet, CompletionCallback callback) {
        WalletBootstrap.switchToWalletWithFlag(wallet, callback, false);
    }

    public static void switchWallet(WalletEntity wallet, CompletionCallback callback, boolean loadContracts, String networkChanged) {
        WalletBootstrap.switchWalletInternal(wallet, callback, loadContracts, networkChanged);
    }

    public static void o() {
        WalletBootstrap.syncCurrentWalletContract();
    }

    public static void z() {
        WalletBootstrap.checkWalletStatusesInBackground();
    }

    // Removing.
    public static void t(WalletEntity wallet) {
        WalletBootstrap.removeWallet(wallet);
    }

    public static void s(WalletEntity wallet, CompletionCallback callback) {
        WalletBootstrap.removeWalletWithCallback(wallet, callback);
    }

    public static void r(WalletEntity wallet) {
        WalletBootstrap.clearWalletData(wallet);
    }
}
