/*
 * Runs a smaller wallet settings screen: initOther copies the swap-confirmation flag and the
 * pay-list choice into the view, and initData wires five rows to handlers. The security row passes
 * through a chain of guards and a two-factor notice dialog. It then checks the balance against ten
 * times the converter's USDT value and finally starts an AccountDeletion request whose callbacks
 * hide the overlay and report errors. The other rows open the migration, dApp and pay-list
 * screens, or flip the "quanolio:SWAP_TWO_CONFIRM_NOTIFY" flag that SystemSettingActivity also
 * writes.
 */
package quanolio.defi.wallet.activity.setting;

import android.view.View;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.MigrateNoticeActivity;
import quanolio.defi.wallet.activity.dapp.DappSettingActivity;
import quanolio.defi.wallet.databinding.ActivitySystemWalletSettingBinding;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaWaysResponse;
import com.walletconnect.AccountManager2;
import com.walletconnect.AccountUtils;
import com.walletconnect.SecurityManager;
import com.walletconnect.WalletCreateManager;

public class SystemWalletSettingActivity extends BaseActivity {

    public ActivitySystemWalletSettingBinding binding;

    @java.lang.Override
    public void initOther() {

        // On non-Ethereum networks the switch is hidden, but initData still attaches its listener.
        if (com.walletconnect.WalletScreenHelper.isNonEthereumNetwork()) {
            binding.swapConfirmSwitch.setVisibility(View.GONE);
        }
        if (((java.lang.Boolean) com.walletconnect.WalletPrefsStore.readValue(this, "quanolio:SWAP_TWO_CONFIRM_NOTIFY", java.lang.Boolean.TRUE))) {
            binding.swapConfirmSwitch.seteSwitchButtonChecked(true);
        }
        // TRUE is the default passed here, against FALSE in SystemSettingActivity for the same
        // key. The value is read only in initOther, since onResume does nothing else.
        boolean paySystemChoose = (java.lang.Boolean) com.walletconnect.WalletPrefsStore.readValue(this, "quanolio:PAY_SYSTEM_CHOOSE", java.lang.Boolean.TRUE);
        if (paySystemChoose) {
            binding.payListItem.setRightText(com.walletconnect.AppResources.getString(2131888468));
        } else {
            binding.payListItem.setRightText(com.walletconnect.AppResources.getString(R.string.confirm_close));
        }
    }

    @java.lang.Override
    public void bindLayout() {
        binding = (ActivitySystemWalletSettingBinding) androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_system_wallet_setting);
    }

    @java.lang.Override
    public void initView() {
        binding.titleBar.e(v -> onBackClick(v));
    }

    @java.lang.Override
    public void initData() {
        binding.securityItem.setOnClickListener(v -> onSecurityClick(v));
        binding.migrateItem.setOnClickListener(v -> onMigrateClick(v));
        binding.dappItem.setOnClickListener(v -> onDappClick(v));
        binding.swapConfirmSwitch.setOnClickListener(v -> onSwapConfirmToggle(v));
        binding.payListItem.setOnClickListener(v -> onPayListClick(v));
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Each check returns early. lia.L0 is checked before AccountManager2.getInstance(...).I(), and the confirm dialog is
     * built only when both pass.
     */
    private void onSecurityClick(View v) {
        // Returns early on a fast repeat tap. A disabled wallet shows the security dialog instead
        // of continuing.
        if (com.walletconnect.DoubleTapGuard.isFastClick(1L)) return;
        if (com.walletconnect.AccountUtils.isWalletDisabled(quanolio.defi.wallet.view.APP.e())) {
            com.walletconnect.SecurityManager.showSecurityDialog(this);
            return;
        }
        if (!com.walletconnect.AccountManager2.getInstance(quanolio.defi.wallet.view.APP.e())
                .I()) {
            com.walletconnect.AppToast.showHint(com.walletconnect.AppResources.getString(R.string.submit_errors_hint_data));
            return;
        }

        new com.walletconnect.ChainedTwoFactorNoticeDialog(this)
                .s(2)
                .r(v1 -> onConfirmSecurityDialog(v1))
                .show();
    }

    private void onConfirmSecurityDialog(View vIgnore) {
        // The limit is ten times FiatPriceConverter's "USDT" value; for example, 1.0 gives 10.0.
        double limit = com.walletconnect.FiatPriceConverter.getConverter(quanolio.defi.wallet.view.APP.e())
                .q("USDT") * 10.0;
        // When x(limit) is true, an alert is shown and the deletion request never starts.
        if (com.walletconnect.BalanceRepository.get(quanolio.defi.wallet.view.APP.e())
                .x(limit)) {
            new com.walletconnect.AppAlertDialog(this)
                    .C(com.walletconnect.AppResources.getString(2131886779))
                    .p(com.walletconnect.AppResources.getString(2131886780))
                    .w(8)
                    .y(com.walletconnect.AppResources.getString(2131887300))
                    .show();
            return;
        }

        // The overlay goes up before the request, and both callback methods call hideOverlay first
        // so it comes down on either path.
        showOverlay();
        // l() is called on the same AccountDeletion instance before f starts the request.
        com.walletconnect.AccountDeletion.getInstance(quanolio.defi.wallet.view.APP.e()).l();
        com.walletconnect.AccountDeletion.getInstance(quanolio.defi.wallet.view.APP.e()).f(this, new com.walletconnect.AccountDeletion.b() {

            @java.lang.Override
            public void b(Hebao2FaWaysResponse result) {
                hideOverlay();
                // A null result and an unsuccessful one both end in an error. resultInfo supplies
                // the detail only when a result exists, and a successful result triggers nothing
                // further here.
                if (result == null || !result.resultInfo.isSuccessful()) {
                    if (result != null) {
                        com.walletconnect.WalletScreenHelper.showResultError(result.resultInfo, getString(2131887089));
                    } else {
                        com.walletconnect.AppToast.showError(getString(2131887089));
                    }
                }
            }

            @java.lang.Override
            public void a() {
                hideOverlay();
                com.walletconnect.AppToast.showError(getString(2131887089));
            }
        });
    }

    private void onMigrateClick(View v) {
        if (com.walletconnect.DoubleTapGuard.isFastClick(1L)) return;
        getRouter().i(MigrateNoticeActivity.class);
    }

    private void onDappClick(View v) {
        if (com.walletconnect.DoubleTapGuard.isFastClick(1L)) return;
        if (!com.walletconnect.WalletCreateManager.checkActionWithText(this, com.walletconnect.AppResources.getString(R.string.dApp_unSupport), "L1Others")) {
            return;
        }
        getRouter().i(DappSettingActivity.class);
    }

    @java.lang.Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // The soft-input mode is set on the window before super.onCreate runs.
        getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        onPreInit();
    }

    @java.lang.Override
    public void onResume() {
        super.onResume();
    }

    private void onSwapConfirmToggle(View v) {
        // Direct pairing, the same as in SystemSettingActivity: a tap while c() is true unchecks
        // the switch and stores FALSE.
        if (binding.swapConfirmSwitch.c()) {
            binding.swapConfirmSwitch.seteSwitchButtonChecked(false);
            com.walletconnect.WalletPrefsStore.writeValue(this, "quanolio:SWAP_TWO_CONFIRM_NOTIFY", java.lang.Boolean.FALSE);
        } else {
            com.walletconnect.WalletPrefsStore.writeValue(this, "quanolio:SWAP_TWO_CONFIRM_NOTIFY", java.lang.Boolean.TRUE);
            binding.swapConfirmSwitch.seteSwitchButtonChecked(true);
        }
    }

    private void onPayListClick(View v) {
        getRouter().i(PayListActivity.class);
    }
}
