package com.walletconnect;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.DefaultWebViewActivity;
import quanolio.defi.wallet.databinding.DialogOfficalGuardianBinding;

/**
 * What the official guardian is, shown where a list row or an address is the official guardian
 * (it has no detail page): what it does, a link to the official website, and how it verifies.
 */
public class GuardianActionDialog extends BaseDialog {
    public DialogOfficalGuardianBinding binding;
    public BaseActivity host;
    public int source = GuardianSource.FromMain.ordinal();

    /** Where the dialog was opened from: the guardian screens or the contacts. */
    public enum GuardianSource {
        FromMain,
        FromContact
    }

    public GuardianActionDialog(BaseActivity activity) {
        super(activity, R.style.BaseDialog);
        host = activity;
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_offical_guardian, null, false);
        setContentView(binding.getRoot());
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initWindow();
    }

    public GuardianActionDialog setSource(int source) {
        this.source = source;
        return this;
    }

    /** The screen that opens the website page. */
    public GuardianActionDialog setHost(BaseActivity host) {
        this.host = host;
        return this;
    }

    public GuardianActionDialog setActivity(BaseActivity activity) {
        return setHost(activity);
    }

    @Override
    public void show() {
        // From the contacts the row is a named contact, so the title gives its name.
        binding.titleView.setTitle(ResourceUtils.getString(source == GuardianSource.FromContact.ordinal()
                ? R.string.official_guardian_name : R.string.official_guardian));
        binding.titleView.setOnBackClickListener(v -> dismiss());
        binding.textFirst.setText(ResourceUtils.getString(R.string.official_guardian_desc_one));
        binding.textSecond.setText(ResourceUtils.getString(R.string.official_guardian_desc_two));
        binding.textThird.setText(ResourceUtils.getString(R.string.official_guardian_desc_three));
        binding.textFourth.setText(ResourceUtils.getString(R.string.offical_guardian_verification_msg));
        binding.settingFirst.setLeftText(ResourceUtils.getString(R.string.official_website));
        binding.settingFirst.setOnClickListener(this::onWebsiteClick);
        binding.settingSecond.setLeftText(ResourceUtils.getString(R.string.offical_guardian_verification));
        binding.settingSecond.setOnClickListener(this::onVerificationClick);
        super.show();
    }

    private void onWebsiteClick(View v) {
        dismiss();
        host.getRouter().putString("url", WalletManager2.getInstance(host).getOfficialLink());
        host.getRouter().startActivity(DefaultWebViewActivity.class);
    }

    private void onVerificationClick(View v) {
        new AlertDialogBuilder(host)
                .setTitle(ResourceUtils.getString(R.string.offical_guardian_verification))
                .setMessage(ResourceUtils.getString(R.string.offical_guardian_verification_msg))
                .setLeftVisibility(View.GONE)
                .setRightText(ResourceUtils.getString(R.string.ok))
                .show();
    }
}
