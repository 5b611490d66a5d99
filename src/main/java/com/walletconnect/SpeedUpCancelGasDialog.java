package com.walletconnect;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.DialogTxSpeedOrCancelBinding;

/**
 * The gas price chooser of a pending layer-1 transaction: cancel it (q(1)) or speed it up (q(0))
 * at a higher price than the one it was sent with (o). Three prices are offered, 1.1, 1.3 and 1.5
 * times the sent one; confirming hands the chosen price in wei to a (cancel) or b (speed up).
 */
public class SpeedUpCancelGasDialog extends AppDialog {

    /** Told the chosen gas price (wei): a for a cancel, b for a speed-up. */
    public interface a {
        void a(String price);

        void b(String price);
    }

    static final String[] FACTORS = {"1.1", "1.3", "1.5"};

    public DialogTxSpeedOrCancelBinding binding;
    public int action;
    public String gasPrice = "0";
    public a listener;
    public int selected = 0;

    public SpeedUpCancelGasDialog(Context context) {
        super(context, R.style.customBottomDialogStyle);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_tx_speed_or_cancel, null, false);
        setContentView(binding.getRoot());
    }

    /** 1 cancels the transaction, 0 speeds it up. */
    public SpeedUpCancelGasDialog q(int action) {
        this.action = action;
        return this;
    }

    /** The gas price (wei) the transaction was sent with. */
    public SpeedUpCancelGasDialog o(String gasPrice) {
        this.gasPrice = StringUtils2.isEmpty(gasPrice) ? "0" : gasPrice;
        return this;
    }

    public SpeedUpCancelGasDialog p(a listener) {
        this.listener = listener;
        return this;
    }

    /** The price of option index, in wei (whole). */
    public String priceOf(int index) {
        return new BigDecimal(gasPrice).multiply(new BigDecimal(FACTORS[index]))
                .setScale(0, RoundingMode.UP).toPlainString();
    }

    public static String toGwei(String wei) {
        return StringUtils2.removeTrailingZeros(new BigDecimal(wei).movePointLeft(9)
                .setScale(2, RoundingMode.UP).toPlainString()) + " Gwei";
    }

    @Override
    public void show() {
        binding.titleView.setTitle(ResourceUtils.getString(action == 1 ? R.string.cancel_transaction : R.string.speed_up_tx));
        binding.titleView.setOnBackClickListener(v -> dismiss());
        binding.secondaryText.setText(ResourceUtils.getString(R.string.speed_up_before) + " " + toGwei(gasPrice));
        binding.contentText.setText(ResourceUtils.getString(R.string.speed_up_fee_notice));
        TextView[] options = {binding.viewB242, binding.viewB232, binding.viewB222};
        int[] names = {R.string.speed_generally, R.string.speed_fast, R.string.speed_up};
        for (int i = 0; i < options.length; i++) {
            final int index = i;
            options[i].setText(ResourceUtils.getString(names[i]) + "  " + toGwei(priceOf(i)));
            options[i].setOnClickListener(v -> select(options, index));
        }
        select(options, selected);
        binding.progressBar.setVisibility(View.GONE);
        binding.addressText.titleView.setText(ResourceUtils.getString(R.string.confirm));
        binding.addressText.setOnClickListener(v -> confirm());
        c();
    }

    public final void select(TextView[] options, int index) {
        selected = index;
        for (int i = 0; i < options.length; i++) {
            options[i].setTextColor(i == index ? ResourceUtils.getColor(R.color.text_red_color) : Color.GRAY);
        }
    }

    public final void confirm() {
        dismiss();
        if (listener == null) {
            return;
        }
        String price = priceOf(selected);
        if (action == 1) {
            listener.a(price);
        } else {
            listener.b(price);
        }
    }
}
