package com.walletconnect;

/**
 * The wallet's keys and settings under the name most callers use: every member is AccountUtils'.
 */
public class WalletManager extends AccountUtils {
}
