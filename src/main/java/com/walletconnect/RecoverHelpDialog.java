/*
 * Shows a bottom dialog that explains recovery through guardians. The constructor inflates the
 * notice layout and fills its title and message from string resources. Tapping the icon or
 * touching outside the dialog closes it.
 */
package com.walletconnect;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.DialogRecoverNoticeBinding;

/**
 * The help of the recovery confirmation (RecoverNoticeActivity): what recovering through
 * guardians does. The icon closes it.
 */
public class RecoverHelpDialog extends BaseDialog {

    public final DialogRecoverNoticeBinding binding;

    public RecoverHelpDialog(WeakReference<FragmentActivity> activityRef) {
        super(activityRef.get());
        // The binding is kept so the constructor can reach the title, message and icon views below
        // by field.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), 2131493262, null, false);
        setContentView(binding.getRoot());
        binding.titleText.setText(AppResources.getString(R.string.recover_recover_from_guardian_title));
        binding.messageText.setText(AppResources.getString(R.string.recover_recover_from_guardian_desc));
        binding.iconImage.setOnClickListener(v -> dismiss());
        setCanceledOnTouchOutside(true);
        setBottomStyle();
    }
}
