package com.walletconnect;

/**
 * The WalletConnect v2 project settings APP passes when it starts the client.
 */
public class WalletConnectConfig {
    /** The WalletConnect Cloud project id; replace with the app's own. */
    public static final String PROJECT_ID = "YOUR_WALLETCONNECT_PROJECT_ID";
    public static final String DESCRIPTION = "A smart-contract wallet with a DEX, DeFi products and DApp access";
}
