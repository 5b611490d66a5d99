package com.walletconnect;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import quanolio.defi.wallet.databinding.DialogWalletCreateNewSuccessBinding;

/**
 * The "wallet created" dialog WalletCreateManager.showSuccessDialog shows once. It closes on back
 * or a touch outside; the manager clears its reference when it is dismissed.
 */
public class CreateWalletDialog extends BaseDialog {

    public CreateWalletDialog(Context context) {
        super(context);
        DialogWalletCreateNewSuccessBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(context), 2131493305, null, false);
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);
        initWindow();
    }
}
