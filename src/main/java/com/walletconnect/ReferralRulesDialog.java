package com.walletconnect;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.DialogReferralRuleBinding;

/**
 * The referral reward rules, opened from the referral screen's title bar for the account whose
 * referral code (its account id) is given. The close icon dismisses it.
 */
public class ReferralRulesDialog extends BaseDialog {

    public final String referralCode;
    public DialogReferralRuleBinding binding;

    public ReferralRulesDialog(Context context, String referralCode) {
        super(context, R.style.DialogNoFrame);
        this.referralCode = referralCode;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_referral_rule, null, false);
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);
        initWindow();
        binding.titleText.setText(R.string.referral_reward_rules);
        binding.contentText.setText(context.getString(R.string.referral_rules1) + "\n\n"
                + context.getString(R.string.referral_rules2) + "\n\n"
                + context.getString(R.string.referral_rules3) + "\n\n"
                + context.getString(R.string.referral_rules4));
        binding.closeIcon.setOnClickListener(v -> dismiss());
    }
}
