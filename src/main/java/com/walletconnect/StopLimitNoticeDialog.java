package com.walletconnect;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import quanolio.defi.wallet.R;

/**
 * The stop-limit notice: what a stop-limit order is, shown on the stop-limit page's first visit
 * and from its info button; its confirm button closes it.
 */
public class StopLimitNoticeDialog extends BaseDialog {

    public StopLimitNoticeDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_stop_limit_desc);
        setCanceledOnTouchOutside(true);
        LinearLayout root = (LinearLayout) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        TextView confirm = new TextView(getContext());
        confirm.setText(R.string.confirm);
        confirm.setOnClickListener(view -> dismiss());
        root.addView(confirm);
        initWindow();
    }
}
