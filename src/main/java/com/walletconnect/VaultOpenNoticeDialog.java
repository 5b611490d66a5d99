/*
 * Builds a dialog in the BottomDialog style from a data-bound layout, fills its texts from string
 * resources, and wires the close icon to dismiss and the open button to onOpenClick. The callback
 * is set after construction through o, which returns the dialog so it can be chained before show.
 */
package com.walletconnect;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.DialogVaultOpenNoticeBinding;

/**
 * The notice shown before a first vault position opens. Opening from it stores
 * "quanolio:VAULT_OPEN_NOTICE", so the callers skip it afterwards, then runs o's callback;
 * closing only dismisses it.
 */
public class VaultOpenNoticeDialog extends BaseDialog {

    /**
     * The value stored under this key is the click time in milliseconds, written as text.
     */
    public static final String NOTICE_KEY = "quanolio:VAULT_OPEN_NOTICE";

    public DialogVaultOpenNoticeBinding binding;
    public OnAgreeListener callback;

    public VaultOpenNoticeDialog(Context context) {
        super(context, R.style.BottomDialog);
        // The layout is inflated without a parent and then set as the content, so the binding's
        // root is the dialog's whole content view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_vault_open_notice, null, false);
        setContentView(binding.getRoot());
        // A back press can also dismiss the dialog, and like the close icon it stores nothing.
        setCancelable(true);
        binding.titleView.setTitle(context.getString(R.string.vault_open_notice_title));
        binding.subtitleText.setText(R.string.vault_open_notice_msg);
        binding.t1.setText(R.string.vault_open_notice_msg2);
        binding.openButton.setText(context.getString(R.string.vault_open));
        binding.closeIcon.setOnClickListener(v -> dismiss());
        binding.openButton.setOnClickListener(v -> onOpenClick());
    }

    public VaultOpenNoticeDialog o(OnAgreeListener callback) {
        this.callback = callback;
        return this;
    }

    private void onOpenClick() {
        // The key is written before dismiss and the callback run, so it is already stored whatever
        // the callback then does.
        WalletPrefsStore.writeValue(getContext(), NOTICE_KEY, String.valueOf(System.currentTimeMillis()));
        dismiss();
        // If o was never called, the click only stores the key and dismisses.
        if (callback != null) {
            callback.a();
        }
    }
}
