/*
 * Notice screen offering to move an existing wallet. The close text finishes it, and the confirm
 * button runs a chain of checks before opening a gas token picker whose confirm starts
 * MigrateAccountQRCodeActivity and closes this screen. Each failed check returns silently, leaving
 * the user on the notice.
 */
package quanolio.defi.wallet.activity;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.AccountUtils;
import com.walletconnect.ClickGuard;
import com.walletconnect.GasTokenPicker;
import com.walletconnect.WalletCreateManager;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.setupWallet.migrateAccount.MigrateAccountQRCodeActivity;
import quanolio.defi.wallet.databinding.ActMigrateNoticeBinding;
import quanolio.defi.wallet.view.APP;

public class MigrateNoticeActivity extends BaseActivity {

    public ActMigrateNoticeBinding binding;

    @Override
    public void initOther() {

    }

    @Override
    public void bindLayout() {

        binding = DataBindingUtil.setContentView(this, R.layout.act_migrate_notice);
    }

    @Override
    public void initView() {

        // onPreInit is empty in BaseActivity, so this does nothing unless it is overridden.
        onPreInit();
        binding.textView.setOnClickListener(this::onCloseClick);
    }

    @Override
    public void initData() {
        binding.confirmButton.setText(getString(R.string.connected_old_wallet_and_import));
        binding.confirmButton.setSelected(true);
        binding.confirmButton.setOnClickListener(this::onMigrateClick);
    }

    public final void onCloseClick(View view) {
        finish();
    }

    public final void onMigrateClick(View view) {
        // Repeated taps caught by ClickGuard are dropped before any wallet state is read.
        if (ClickGuard.isFastClick(1)) {
            return;
        }
        int accountState = AccountUtils.getCreateWalletSource(APP.getAppContext());
        // Sources are compared by ordinal, so the stored value must follow WalletState's
        // declaration order; counterfactual wallets that were created or migrated must be fully
        // created, and every other wallet needs the dex wallet ready.
        if ((accountState == AccountUtils.WalletState.CREATE.ordinal() || accountState == AccountUtils.WalletState.MIGRATE_ACCOUNT.ordinal()) && AccountUtils.isWalletCounterFactual(APP.getAppContext())) {
            if (!AccountUtils.isWalletCreatedOrFinished(getApplicationContext())) {
                return;
            }
        } else {
            if (!AccountUtils.isDexWalletReady(APP.getAppContext())) {
                return;
            }
        }
        WalletCreateManager createManager = WalletCreateManager.getInstance(APP.getAppContext());
        int status = createManager.getStatus();
        // These four creation statuses block the migration; any other status, including 0, lets
        // the picker open.
        if (status == 2 ||
                status == 6 ||
                status == 3 ||
                status == 1) {
            return;
        }
        GasTokenPicker.show(getActivityRef(), 1001, false,new GasTokenPicker.Callback(){
            @Override
            public void onCancel(int position){

            }
            @Override
            public void onConfirm(int position) {
                // finish runs after the start so back does not return to this notice; onCancel
                // leaves the screen as it is.
                getRouter().start(MigrateAccountQRCodeActivity.class);
                finish();
            }
        });

    }
}
