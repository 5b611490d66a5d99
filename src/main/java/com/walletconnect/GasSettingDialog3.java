package com.walletconnect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

import quanolio.defi.wallet.R;

/**
 * Picks the gas price that replaces a pending transaction: type 1 cancels it (option one, a
 * transfer to oneself), type 0 speeds it up (option two, the same transaction resent). The price
 * is shown and entered in GWEI, offered at the current price plus 10% (the least a replacement is
 * taken at), and handed to the listener in wei.
 */
public class GasSettingDialog3 extends BaseDialog {

    /** Told the chosen price, in wei, of the option the dialog was opened for. */
    public interface GasSettingListener {
        void onOptionOne(String gasPrice);

        void onOptionTwo(String gasPrice);
    }

    public static final BigDecimal GWEI = new BigDecimal("1000000000");

    public Context context;
    public int type;
    public String gasPrice = "0";
    public GasSettingListener listener;
    public TextView titleText;
    public TextView currentPriceText;
    public EditText priceInput;

    public GasSettingDialog3(@NonNull Context context) {
        super(context, R.style.loopringdialog_fullscr);
        this.context = context;
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_gas_setting3, null, false);
        setContentView(root);
        titleText = root.findViewById(R.id.title_text);
        currentPriceText = root.findViewById(R.id.current_price_text);
        priceInput = root.findViewById(R.id.price_input);
        root.findViewById(R.id.cancel_button).setOnClickListener(v -> dismiss());
        root.findViewById(R.id.confirm_button).setOnClickListener(this::onConfirmClick);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setBottomStyle();
        updateViews();
    }

    public GasSettingDialog3 setType(int type) {
        this.type = type;
        updateViews();
        return this;
    }

    /** The pending transaction's gas price in wei; an empty or unreadable value counts as 0. */
    public GasSettingDialog3 setGasPrice(String gasPrice) {
        this.gasPrice = gasPrice;
        updateViews();
        return this;
    }

    public GasSettingDialog3 setListener(GasSettingListener listener) {
        this.listener = listener;
        return this;
    }

    public final BigDecimal currentPriceWei() {
        try {
            return new BigDecimal(gasPrice);
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }

    /** The current price plus 10%, in GWEI with up to 9 places, e.g. 20000000000 wei gives 22. */
    public final String suggestedPriceGwei() {
        BigDecimal raised = currentPriceWei().multiply(new BigDecimal("1.1")).setScale(0, RoundingMode.UP);
        return StringUtils2.trimZeros(raised.divide(GWEI, 9, RoundingMode.UP).toPlainString());
    }

    public final void updateViews() {
        titleText.setText(ResourceUtils.getString(type == 1 ? R.string.cancel_transaction : R.string.speed_up_tx));
        String current = StringUtils2.trimZeros(currentPriceWei().divide(GWEI, 9, RoundingMode.UP).toPlainString());
        currentPriceText.setText(String.format(ResourceUtils.getString(R.string.current_gas_price_is), current + " GWEI"));
        priceInput.setText(suggestedPriceGwei());
    }

    /** The entered price (the suggested one when the field is empty or unreadable) goes out in wei. */
    public final void onConfirmClick(View view) {
        if (ClickGuard.isFastClick(1L)) {
            return;
        }
        BigDecimal gwei;
        try {
            gwei = new BigDecimal(priceInput.getText().toString().trim());
        } catch (Exception e) {
            gwei = new BigDecimal(suggestedPriceGwei());
        }
        String wei = gwei.multiply(GWEI).setScale(0, RoundingMode.UP).toBigInteger().toString();
        if (listener != null) {
            if (type == 1) {
                listener.onOptionOne(wei);
            } else {
                listener.onOptionTwo(wei);
            }
        }
        dismiss();
    }
}
