package com.walletconnect;

import android.content.Context;

/**
 * The slippage dialog under its short names; FeeSlippageDialog does the work: G narrows the
 * presets, H selects a slippage, v reads the chosen one (bps).
 */
public class SlippageDialog extends FeeSlippageDialog {

    public SlippageDialog(Context context) {
        super(context);
    }

    public void G() {
        resetPresets();
    }

    public void H(int slippageBps) {
        selectSlippage(slippageBps);
    }

    public int v() {
        return getSlippageProgress();
    }
}
