package com.walletconnect;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import quanolio.defi.wallet.R;

/**
 * The block-trade notice, shown before the CEX-routed swap is first used: confirming records that
 * it was read (under h21.z("BTRADE-")), so the swap page opens from then on. i shows it for
 * reading only (from the swap page's info button): confirming then only closes it.
 */
public class wk1 extends BaseDialog {

    public boolean readOnly;

    public wk1(Context context) {
        super(context);
    }

    public wk1 i() {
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
                el7.q(getContext(), h21.z("BTRADE-"), Boolean.TRUE);
            }
            dismiss();
        });
        root.addView(confirm);
        initWindow();
    }
}
