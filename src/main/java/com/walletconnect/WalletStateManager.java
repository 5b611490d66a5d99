package com.walletconnect;

import android.content.Context;

/**
 * The current wallet's state as the guardian checks read it: whether the wallet is enabled on its
 * network, whether guardians have locked it, and the module that signs its unlock.
 */
public class WalletStateManager {
    public static WalletStateManager instance;

    public Context context;

    public WalletStateManager(Context context) {
        this.context = context;
    }

    public static synchronized WalletStateManager getInstance(Context context) {
        if (instance == null) {
            instance = new WalletStateManager(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isEnabled() {
        return WalletManager2.getInstance(context).isWalletEnabled(context);
    }

    public boolean isLocked() {
        return AccountManager.getInstance(context).isLocked();
    }

    /**
     * The module named in the unlock's typed hash: the wallet implementation for V2 and later
     * wallets, else the guardian module (as ContractHelper signs approvals).
     */
    public String getUnlockParam() {
        if (WalletManager.isContractV2(WalletManager.getNetworkType(WalletManager.getNetwork(context)), context)) {
            return AccountManager.getInstance(context).getWalletImplementation();
        }
        return ContractHelper.guardianModuleAddress;
    }
}
