/*
 * Offers the ways to add a wallet: create a new one, import a seed phrase, scan a QR code, recover
 * from a cloud backup, or recover through guardians. initData wires each option to a click handler
 * that ignores repeated taps. The create option opens WalletCreateMnemonicActivity, three options
 * launch named screens through RNContainerActivity.launch, and guardian recovery hands off to
 * MainPageNoWalletFragment after an optional notice. While alive, the activity listens on EventBus
 * and closes itself once a wallet change or an import error is posted.
 */
package quanolio.defi.wallet.activity.wallet;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.WalletPrefsStore;
import com.walletconnect.AppAlertDialog;
import com.walletconnect.AppResources;
import com.walletconnect.SecurityCheck;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.GoogleDriveBackup;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.RNContainerActivity;
import quanolio.defi.wallet.databinding.ActivityWalletAddChooseBinding;
import quanolio.defi.wallet.fragment.wallet.MainPageNoWalletFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.AccountUtils;
import com.walletconnect.WalletBootstrap;

public class WalletAddChooseActivity extends BaseActivity {
    @Override
    public void initOther() {

    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wallet_add_choose);
    }

    @Override
    public void initView() {
        // The title shows only a close button, which finishes this activity.
        binding.titleView.setBackButtonVisibility(View.GONE);
        binding.titleView.setCloseButton(R.drawable.menu_close, this::onBackClick);
        binding.titleView.setTitleText(AppResources.getString(R.string.import_identity_wallet));
    }

    private void onBackClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        finish();
    }

    @Override
    public void initData() {
        // The layout's option names do not follow the handler order: second is seed phrase, third
        // is QR code, fourth is cloud and fifth is guardian recovery.
        binding.firstOption.setOnClickListener(this::onCreateNewWalletClick);
        binding.fourthOption.setOnClickListener(this::onRecoverFromCloudClick);
        binding.secondOption.setOnClickListener(this::onImportSeedPhraseClick);
        binding.thirdOption.setOnClickListener(this::onScanQrCodeClick);
        binding.fifthOption.setOnClickListener(this::onRecoverFromGuardianClick);
        // Cloud recovery is shown only when GoogleDriveBackup.isPlayServicesAvailable() is true; otherwise the layout's own visibility
        // is left in place.
        if (GoogleDriveBackup.isPlayServicesAvailable()) {
            binding.fourthOption.setVisibility(View.VISIBLE);
        }
    }

    private void onCreateNewWalletClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        // A temporary wallet is set up before the mnemonic screen is opened.
        WalletBootstrap.setupTemporaryWallet();
        getRouter().f("createNew", true);
        getRouter().i(WalletCreateMnemonicActivity.class);
    }

    private void onRecoverFromCloudClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        RNContainerActivity.launch(asBaseActivity(), "RecoverFromCloud", null);
    }

    private void onImportSeedPhraseClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        // When lia.L0 is true, SecurityCheck.refuseDisabledWallet takes over and the seed-phrase screen is not opened.
        if (AccountUtils.isWalletDisabled(asBaseActivity())) {
            SecurityCheck.refuseDisabledWallet(asBaseActivity(), 1, null);
            return;
        }
        RNContainerActivity.launch(asBaseActivity(), "ImportFromSeedPhrase", null);
    }

    private void onScanQrCodeClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        RNContainerActivity.launch(asBaseActivity(), "ScanQRCode", null);
        // syncWalletState runs on a new plain thread, so the click handler returns without waiting
        // for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                MainPageNoWalletFragment.syncWalletState();
            }
        }).start();
    }

    public ActivityWalletAddChooseBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPreInit();
        // Registered for the activity's lifetime and unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusBase eventBusBase) {
        // A null event is ignored; WalletChange and ImportWalletError both close the chooser.
        if (null != eventBusBase && (eventBusBase.type == EventBusType.WalletChange ||
                eventBusBase.type == EventBusType.ImportWalletError)) {
            finish();
        }
    }


    public int selectedIndex = -1;

    /**
     * Writes "true" under the notice key while the view passed with the do-not-remind label is
     * selected, and an empty string otherwise; a null view changes nothing.
     */
    private static void onGuardianNoticeToggled(View v) {
        if (null == v) return;
        if (v.isSelected()) {
            WalletPrefsStore.writeValue(APP.getInstance(), "WALLET_RECOVER_FROM_GUARDIAN_NOTICE", "true");
        } else {
            WalletPrefsStore.writeValue(APP.getInstance(), "WALLET_RECOVER_FROM_GUARDIAN_NOTICE", "");
        }
    }

    /**
     * The view argument is not read, which is why onRecoverFromGuardianClick can pass null.
     */
    private void onGuardianNoticeConfirmed(View v) {
        MainPageNoWalletFragment.startRecoverWallet(this);
    }

    private void onRecoverFromGuardianClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        String noticeFlag = (String) WalletPrefsStore.readValue(APP.getInstance(), "WALLET_RECOVER_FROM_GUARDIAN_NOTICE", "");
        // Only the stored value "true", in any letter case, skips the notice; the empty default or
        // any other value shows it. Example: once the box has been ticked, the flag reads "true"
        // and recovery starts at once.
        boolean shouldShownNotice = !"true".equalsIgnoreCase(noticeFlag);
        if (shouldShownNotice) {
            new AppAlertDialog(asBaseActivity())
                    .C(AppResources.getString(R.string.description))
                    .p(AppResources.getString(R.string.recover_guarded_old_wallet_description))
                    .B(AppResources.getString(R.string.do_not_remind_again_checkbox), WalletAddChooseActivity::onGuardianNoticeToggled)
                    .x(view -> onGuardianNoticeConfirmed(view))
                    .show();
        } else {
            onGuardianNoticeConfirmed(null);
        }
    }
}
