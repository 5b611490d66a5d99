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
public class zq1 extends BaseDialog {

    public final DialogRecoverNoticeBinding binding;

    public zq1(WeakReference<FragmentActivity> activityRef) {
        super(activityRef.get());
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), 2131493262, null, false);
        setContentView(binding.getRoot());
        binding.titleText.setText(pd7.K(R.string.recover_recover_from_guardian_title));
        binding.messageText.setText(pd7.K(R.string.recover_recover_from_guardian_desc));
        binding.iconImage.setOnClickListener(v -> dismiss());
        setCanceledOnTouchOutside(true);
        setBottomStyle();
    }
}
