package com.walletconnect;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import quanolio.defi.wallet.R;

/**
 * The block-trade notice, shown before the CEX-routed swap is first used: confirming records that
 * it was read (under DefiMarketCache.getRiskKnowledgeUrl("BTRADE-")), so the swap page opens from then on. i shows it for
 * reading only (from the swap page's info button): confirming then only closes it.
 */
public class BlockTradeNoticeDialog extends BaseDialog {

    public boolean readOnly;

    public BlockTradeNoticeDialog(Context context) {
        super(context);
    }

    public BlockTradeNoticeDialog i() {
        readOnly = true;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_block_trade_notice);
        LinearLayout root = (LinearLayout) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        TextView confirm = new TextView(getContext());
        confirm.setText(R.string.confirm);
        confirm.setOnClickListener(view -> {
            if (!readOnly) {
                WalletPrefsStore.writeValue(getContext(), DefiMarketCache.getRiskKnowledgeUrl("BTRADE-"), Boolean.TRUE);
            }
            dismiss();
        });
        root.addView(confirm);
        initWindow();
    }
}
