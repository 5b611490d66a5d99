package com.walletconnect;

import java.util.List;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.walletsdk.model.WalletEntity;

/**
 * Moves the current wallet to another network. A wallet of the same owner and address already
 * kept for that network is switched to; otherwise the current wallet is bound to the same contract
 * address on the new network (the address is the same on every network the wallet factory
 * deploys to).
 */
public class NetworkSwitcher {

    public static void switchNetwork(String network, BaseActivity activity, CompletionCallback callback) {
        WalletNetWorkType networkType = null;
        for (WalletNetWorkType type : WalletNetWorkType.values()) {
            if (type.toString().equalsIgnoreCase(network)) {
                networkType = type;
            }
        }
        WalletEntity current = AccountUtils.getCurrentWallet(APP.getInstance());
        if (networkType == null || current == null) {
            callback.onError(new IllegalArgumentException("network " + network));
            return;
        }
        List<WalletEntity> wallets = AccountUtils.getWalletList(APP.getInstance());
        if (wallets != null) {
            for (WalletEntity wallet : wallets) {
                if (wallet.network == networkType
                        && wallet.owner != null && wallet.owner.equalsIgnoreCase(current.owner)
                        && wallet.walletAddress != null && wallet.walletAddress.equalsIgnoreCase(current.walletAddress)) {
                    WalletBootstrap.switchToWallet(wallet, callback);
                    return;
                }
            }
        }
        AccountUtils.WalletState state = AccountUtils.WalletState.values()[AccountUtils.getCreateWalletSource(APP.getInstance())];
        WalletBootstrap.finishWalletCreation(current.walletAddress, networkType, state, callback);
    }
}
