/*
 * The texts and the confirm listener are held in fields and copied into the views once, in
 * onCreate. So setTexts and setOnConfirm must be called before the dialog is first shown; later
 * calls do not reach the views. PriceImpactDialog fills these fields through its o and n.
 */
package com.walletconnect;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.DialogPriceImpactBinding;

/**
 * A swap's price warning: a title, a message and a detail line; the primary button goes on with
 * the swap (the confirm listener), the secondary one gives it up.
 */
public class PriceWarningDialog extends BaseDialog {

    public DialogPriceImpactBinding binding;
    public CharSequence title;
    public CharSequence message;
    public CharSequence description;
    public View.OnClickListener onConfirm;

    public PriceWarningDialog(Context context) {
        super(context);
    }

    public void setTexts(CharSequence title, CharSequence message, CharSequence description) {
        this.title = title;
        this.message = message;
        this.description = description;
    }

    public void setOnConfirm(View.OnClickListener onConfirm) {
        this.onConfirm = onConfirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_price_impact, null, false);
        setContentView(binding.getRoot());
        binding.titleText.setText(title);
        binding.messageText.setText(message);
        binding.descriptionText.setText(description);
        binding.primaryButton.setText(R.string.confirm);
        // Dismisses before calling the listener, so the swap goes on while the dialog is already
        // closing. With no listener set, confirm only closes it, the same as cancel.
        binding.primaryButton.setOnClickListener(view -> {
            dismiss();
            if (onConfirm != null) {
                onConfirm.onClick(view);
            }
        });
        binding.secondaryButton.setText(R.string.action_cancel);
        binding.secondaryButton.setOnClickListener(view -> dismiss());
        // Runs after setContentView, so BaseDialog's window setup applies to the inflated layout.
        initWindow();
    }
}
