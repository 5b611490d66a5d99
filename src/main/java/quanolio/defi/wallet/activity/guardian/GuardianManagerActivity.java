/*
 * Menu page linking to the guardian list, the protect list, the approve record and the
 * pending-approval pages, each link ignoring rapid repeat taps. initOther may hide the guardians
 * entry based on the stored wallet salt, then fills three count badges through refreshBadges.
 * refreshBadges runs again whenever a GuardianNeedApprove event arrives during the EventBus
 * registration, which lasts from onCreate to onDestroy.
 */
package quanolio.defi.wallet.activity.guardian;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.WalletPrefsStore;
import com.walletconnect.TextChecks;
import com.walletconnect.GuardianApprovals;
import com.walletconnect.DoubleTapGuard;

import java.math.BigInteger;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.setting.ApproveRecordActivity;
import quanolio.defi.wallet.databinding.ActivityGuardianManagerBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.AccountUtils;

public class GuardianManagerActivity extends BaseActivity {
    public ActivityGuardianManagerBinding binding;

    @Override
    public void initOther() {

        // The default "" means a missing salt skips the whole check.
        String salt = (String) WalletPrefsStore.readValue(APP.getInstance(), "quanolio:wallet_salt", "");
        // The salt is only compared when it is non-empty and
        // AccountUtils.isContractVersionSupported returns false.
        if (TextChecks.isNotEmpty(salt) && !AccountUtils.isContractVersionSupported(APP.getInstance())) {
            // The salt is parsed as a decimal integer, so a non-numeric stored value throws
            // NumberFormatException here.
            BigInteger z = new BigInteger(salt);
            // A salt below 100000000 hides the guardians entry: "99999999" hides it, "100000000"
            // keeps it. The check is skipped when lia.D0 is true or TextChecks.isNotEmpty rejects the salt.
            if (z.compareTo(new BigInteger("100000000")) < 0) {
                binding.guardiansItem.setVisibility(View.GONE);
            }
        }

        // Runs whether or not the guardians entry was hidden.
        refreshBadges();
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_guardian_manager);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        binding.titleBar.setOnBackClickListener(this::onBackClick);
        binding.guardiansItem.setOnClickListener(this::onGuardiansClick);
        binding.protectItem.setOnClickListener(this::onProtectClick);
        binding.approveRecordItem.setOnClickListener(this::onApproveRecordClick);
        binding.approvePendingItem.setOnClickListener(this::onApprovePendingClick);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before onPreInit and unregistered in onDestroy, so onEvent only refreshes a
        // live page.
        EventBus.getDefault().register(this);
        onPreInit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void onGuardiansClick(View v) {
        // Each navigation handler returns early on a fast repeat tap, so one tap opens one page.
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        getRouter().startActivity(GuardiansActivity.class);
    }

    private void onProtectClick(View v) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        getRouter().startActivity(GuardianMeProtectActivity.class);
    }

    private void onApproveRecordClick(View v) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        getRouter().startActivity(ApproveRecordActivity.class);
    }

    private void onApprovePendingClick(View v) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        getRouter().startActivity(GuardianApprovePendingActivity.class);
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Reads three counts from GuardianApprovals: r for the guardian badge, q for the protect badge, s for the
     * approve badge.
     */
    public final void refreshBadges() {
        // The two slots hold the r and q counts; the s count is read separately below.
        int[] values = new int[2];
        values[0] = GuardianApprovals.getInstance(this).r();
        values[1] = GuardianApprovals.getInstance(this).q();

        // A count of 0 or less makes the badge INVISIBLE, which keeps its layout space. A count of
        // 3 shows "3".
        if (values[0] > 0) {
            binding.pendingGuardianBadge.setVisibility(View.VISIBLE);
            binding.pendingGuardianBadge.setText(String.valueOf(values[0]));
        } else {
            binding.pendingGuardianBadge.setVisibility(View.INVISIBLE);
        }

        if (values[1] > 0) {
            binding.pendingProtectBadge.setVisibility(View.VISIBLE);
            binding.pendingProtectBadge.setText(String.valueOf(values[1]));
        } else {
            binding.pendingProtectBadge.setVisibility(View.INVISIBLE);
        }

        int pendingSignCount = GuardianApprovals.getInstance(this).s();
        // Same rule as the other badges: positive shows the number, anything else hides it.
        if (pendingSignCount > 0) {
            binding.pendingApproveBadge.setVisibility(View.VISIBLE);
            binding.pendingApproveBadge.setText(String.valueOf(pendingSignCount));
        } else {
            binding.pendingApproveBadge.setVisibility(View.INVISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase base) {
        // Events of any other type, and null events, leave the badges unchanged.
        if (null != base && base.type == EventBusType.GuardianNeedApprove) {
            refreshBadges();
        }
    }
}
