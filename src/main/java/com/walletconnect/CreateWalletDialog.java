package com.walletconnect;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.DialogWalletCreateNewSuccessBinding;

/**
 * The "wallet created" dialog WalletCreateManager.showSuccessDialog shows once: its Got it, back or
 * a touch outside close it, and closing it stores the creation's success info, which the manager's
 * gates read before showing it again. The manager clears its reference when it is dismissed.
 */
public class CreateWalletDialog extends BaseDialog {

    public CreateWalletDialog(Context context) {
        super(context);
        DialogWalletCreateNewSuccessBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(context), 2131493305, null, false);
        setContentView(binding.getRoot());
        binding.getRoot().findViewById(R.id.confirm_button).setOnClickListener(view -> dismiss());
        setCanceledOnTouchOutside(true);
        initWindow();
    }

    @Override
    public void dismiss() {
        SharedPrefsManager.putValue(getContext(), "quanolio:WALLET_CREATE_P_SUCCESS_INFO", "true");
        super.dismiss();
    }
}
