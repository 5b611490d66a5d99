package com.walletconnect;

import android.app.AlertDialog;
import android.content.Context;

import quanolio.defi.wallet.R;

/**
 * The risk notice of an ETH staking market, shown before its trade screen opens. Confirming
 * stores that the user knows the risk (under DefiMarketCache.getRiskKnowledgeUrl(market)), so the
 * notice is not shown again, and runs the confirm action; cancelling only closes it.
 */
public class ConfirmDialog {
    public final Context context;
    public final String market;
    public Runnable confirmAction;

    public ConfirmDialog(Context context, String market) {
        this.context = context;
        this.market = market;
    }

    public ConfirmDialog onConfirm(Runnable action) {
        confirmAction = action;
        return this;
    }

    public int titleRes() {
        return R.string.risk_reminder;
    }

    /** The preference that remembers the notice was confirmed. */
    public String knowledgeKey() {
        return DefiMarketCache.getRiskKnowledgeUrl(market);
    }

    public String message() {
        return context.getString(R.string.risk_disclose) + ": " + market;
    }

    public AlertDialog create() {
        return new AlertDialog.Builder(context)
                .setTitle(titleRes())
                .setMessage(message())
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.i_know, (dialog, which) -> {
                    SharedPrefsManager.putValue(context, knowledgeKey(), true);
                    dialog.dismiss();
                    if (confirmAction != null) {
                        confirmAction.run();
                    }
                })
                .create();
    }

    public void show() {
        create().show();
    }
}
