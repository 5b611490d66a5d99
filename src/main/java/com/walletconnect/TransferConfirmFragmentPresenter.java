package com.walletconnect;

import android.app.Activity;

import quanolio.defi.wallet.fragment.wallet.TransferConfirmFragment;

/**
 * TransferConfirmPresenter under the short name TransferConfirmFragment keeps it by: X sends the
 * confirmed transfer, x goes on after a guardian approval already put the hash in the view's data.
 */
public class TransferConfirmFragmentPresenter extends TransferConfirmPresenter {

    public TransferConfirmFragmentPresenter(TransferConfirmFragment view, Activity context) {
        super(view, context);
    }

    public void X() {
        startTransfer();
    }

    public void x() {
        refreshTransferData();
    }
}
