package com.walletconnect;

import android.content.Context;

/**
 * The vault trade's slippage under its readable names: sa's vault slippage (stored by
 * SlippageHelper) and sa.n's least amount after slippage.
 */
public class SlippageSettings {

    /** The least an amount (raw integer string) may come to after the given slippage in bips. */
    public static String applySlippage(String amount, int slippageBps) {
        return SwapMath.minAfterSlippage(amount, slippageBps);
    }

    public static int getSlippageBps(Context context) {
        return SwapMath.getVaultSlippage(context);
    }

    public static void saveSlippageBps(Context context, int slippageBps) {
        SwapMath.saveVaultSlippage(context, slippageBps);
    }
}
