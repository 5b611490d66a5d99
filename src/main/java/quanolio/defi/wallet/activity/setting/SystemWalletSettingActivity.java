package quanolio.defi.wallet.activity.setting;

import android.view.View;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.MigrateNoticeActivity;
import quanolio.defi.wallet.activity.dapp.DappSettingActivity;
import quanolio.defi.wallet.databinding.ActivitySystemWalletSettingBinding;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaWaysResponse;

/**
 * Wallet-related settings. The swap confirm switch uses the same key and pairing as
 * SystemSettingActivity.
 */
public class SystemWalletSettingActivity extends BaseActivity {

    public ActivitySystemWalletSettingBinding binding;

    @java.lang.Override
    public void initOther() {

        if (com.walletconnect.gh3.s0()) {
            binding.swapConfirmSwitch.setVisibility(View.GONE);
        }
        if (((java.lang.Boolean) com.walletconnect.el7.g(this, "quanolio:SWAP_TWO_CONFIRM_NOTIFY", java.lang.Boolean.TRUE))) {
            binding.swapConfirmSwitch.seteSwitchButtonChecked(true);
        }
        // The default is true, so an unset value shows text 2131888468. The value is read only
        // once, in initOther.
        boolean paySystemChoose = (java.lang.Boolean) com.walletconnect.el7.g(this, "quanolio:PAY_SYSTEM_CHOOSE", java.lang.Boolean.TRUE);
        if (paySystemChoose) {
            binding.payListItem.setRightText(com.walletconnect.pd7.K(2131888468));
        } else {
            binding.payListItem.setRightText(com.walletconnect.pd7.K(R.string.confirm_close));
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
     * Each check returns early. lia.L0 is checked before nf3.D(...).I(), and the confirm dialog is
     * built only when both pass.
     */
    private void onSecurityClick(View v) {
        if (com.walletconnect.ww.b(1L)) return;
        if (com.walletconnect.lia.L0(quanolio.defi.wallet.view.APP.e())) {
            com.walletconnect.nf3.o0(this);
            return;
        }
        if (!com.walletconnect.nf3.D(quanolio.defi.wallet.view.APP.e())
                .I()) {
            com.walletconnect.nt8.g(com.walletconnect.pd7.K(R.string.submit_errors_hint_data));
            return;
        }

        new com.walletconnect.xi1(this)
                .s(2)
                .r(v1 -> onConfirmSecurityDialog(v1))
                .show();
    }

    private void onConfirmSecurityDialog(View vIgnore) {
        // The limit is ten times t05's "USDT" value; for example, 1.0 gives 10.0.
        double limit = com.walletconnect.t05.o(quanolio.defi.wallet.view.APP.e())
                .q("USDT") * 10.0;
        // When x(limit) is true, a dialog is shown and the request below is never sent.
        if (com.walletconnect.em.b0(quanolio.defi.wallet.view.APP.e())
                .x(limit)) {
            new com.walletconnect.gm1(this)
                    .C(com.walletconnect.pd7.K(2131886779))
                    .p(com.walletconnect.pd7.K(2131886780))
                    .w(8)
                    .y(com.walletconnect.pd7.K(2131887300))
                    .show();
            return;
        }

        // Both callbacks hide the overlay, so every path after this ends with hideOverlay.
        showOverlay();
        com.walletconnect.sba.g(quanolio.defi.wallet.view.APP.e()).l();
        com.walletconnect.sba.g(quanolio.defi.wallet.view.APP.e()).f(this, new com.walletconnect.sba.b() {

            @java.lang.Override
            public void b(Hebao2FaWaysResponse result) {
                hideOverlay();
                // A null result gets only the generic message; a failed result also passes its
                // resultInfo. Success only hides the overlay.
                if (result == null || !result.resultInfo.isSuccessful()) {
                    if (result != null) {
                        com.walletconnect.gh3.o0(result.resultInfo, getString(2131887089));
                    } else {
                        com.walletconnect.nt8.b(getString(2131887089));
                    }
                }
            }

            @java.lang.Override
            public void a() {
                hideOverlay();
                com.walletconnect.nt8.b(getString(2131887089));
            }
        });
    }

    private void onMigrateClick(View v) {
        if (com.walletconnect.ww.b(1L)) return;
        getRouter().i(MigrateNoticeActivity.class);
    }

    private void onDappClick(View v) {
        if (com.walletconnect.ww.b(1L)) return;
        if (!com.walletconnect.vz9.G(this, com.walletconnect.pd7.K(R.string.dApp_unSupport), "L1Others")) {
            return;
        }
        getRouter().i(DappSettingActivity.class);
    }

    @java.lang.Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // Set before super.onCreate so the window has its soft input mode before content is
        // attached. With adjust pan, the layout is panned rather than resized when the keyboard
        // opens.
        getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        onPreInit();
    }

    @java.lang.Override
    public void onResume() {
        super.onResume();
    }

    private void onSwapConfirmToggle(View v) {
        if (binding.swapConfirmSwitch.c()) {
            binding.swapConfirmSwitch.seteSwitchButtonChecked(false);
            com.walletconnect.el7.q(this, "quanolio:SWAP_TWO_CONFIRM_NOTIFY", java.lang.Boolean.FALSE);
        } else {
            com.walletconnect.el7.q(this, "quanolio:SWAP_TWO_CONFIRM_NOTIFY", java.lang.Boolean.TRUE);
            binding.swapConfirmSwitch.seteSwitchButtonChecked(true);
        }
    }

    private void onPayListClick(View v) {
        getRouter().i(PayListActivity.class);
    }
}
