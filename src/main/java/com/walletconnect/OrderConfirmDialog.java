package com.walletconnect;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import quanolio.defi.wallet.R;

/**
 * Asks the user to confirm a stop-limit order before it is placed: its title (buy or sell in the
 * side's colour), the market, the limit price, the stop price with its trigger condition, and the
 * amount. The stop triggers when the price rises to it (≥) if it lies above the last price, else
 * when the price falls to it (≤).
 */
public class OrderConfirmDialog extends BaseDialog {

    public String title;
    public String market;
    public boolean buy;
    public String limitPrice;
    public String stopPrice;
    public String amount;
    public boolean aboveLastPrice;
    public ConfirmListener listener;

    public OrderConfirmDialog(Context context) {
        super(context);
    }

    public OrderConfirmDialog bind(String title, String market, boolean buy, String stopPrice, String limitPrice,
                                   String amount, boolean aboveLastPrice) {
        this.title = title;
        this.market = market;
        this.buy = buy;
        this.limitPrice = limitPrice;
        this.stopPrice = stopPrice;
        this.amount = amount;
        this.aboveLastPrice = aboveLastPrice;
        return this;
    }

    public OrderConfirmDialog setListener(ConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    /** The stop price as the condition that triggers the order. */
    public String triggerText() {
        return (aboveLastPrice ? "≥ " : "≤ ") + stopPrice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_confirm);
        initWindow();
        TextView titleView = findViewById(R.id.tv_title);
        titleView.setText(title);
        titleView.setTextColor(AppResources.colorForChange(buy ? 1D : -1D));
        ((TextView) findViewById(R.id.tv_market)).setText(market);
        ((TextView) findViewById(R.id.tv_limit_price)).setText(limitPrice);
        ((TextView) findViewById(R.id.tv_stop_price)).setText(triggerText());
        ((TextView) findViewById(R.id.tv_amount)).setText(amount);
        findViewById(R.id.tv_confirm).setOnClickListener(this::onConfirmClick);
        findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClick);
    }

    public void onConfirmClick(View view) {
        dismiss();
        if (listener != null) listener.onConfirm();
    }

    public void onCancelClick(View view) {
        dismiss();
        if (listener != null) listener.cancel();
    }
}
