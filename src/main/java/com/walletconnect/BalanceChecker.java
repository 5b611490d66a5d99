package com.walletconnect;

import android.content.Context;

import java.math.BigDecimal;

import quanolio.defi.walletsdk.websocket.response.HebaoSocketResponse;

/**
 * The wallet (L1) and DEX (L2) balances under the name the fee checks use. It is the same object
 * BalanceDataManager.getInstance hands out, as em is.
 */
public class BalanceChecker extends BalanceRepository {

    public BalanceChecker(Context context) {
        super(context);
    }

    public static BalanceChecker getInstance(Context context) {
        synchronized (BalanceDataManager.class) {
            if (!(instance instanceof BalanceChecker)) {
                instance = new BalanceChecker(context.getApplicationContext());
            }
            return (BalanceChecker) instance;
        }
    }

    /** Whether the wallet (L1) balance of a token covers the fee, in its smallest unit. */
    public boolean isBalanceEnough(Context context, String tokenAddress, BigDecimal amount) {
        return hasEnoughWalletBalance(context, tokenAddress, amount);
    }

    public boolean hasEnoughBalance(Context context, String tokenAddress, BigDecimal amount) {
        return hasEnoughWalletBalance(context, tokenAddress, amount);
    }

    /** Fee type 3 is paid from the DEX (L2) balance. */
    public boolean isBalanceEnoughForType3(Context context, String tokenAddress, BigDecimal amount) {
        return hasEnoughDexBalance(context, tokenAddress, amount);
    }

    /** The socket says a wallet balance changed: the wallet balances are fetched again. */
    public void onBalanceSocketUpdate(HebaoSocketResponse.ActionData actionData) {
        refreshWalletBalances();
    }
}
