/*
 * Checks that the user recorded the mnemonic by running confirmation rounds. Each round is a fresh
 * EoaMnemonicConfirmFragment sharing one MnemonicVerifyListener built in initData. Three successes
 * in a row submit the wallet. A failure resets the success count, and the third failure shows an
 * error and closes the screen. Submitting joins the words in
 * EoaBackupMnemonicFragment.mnemonicWords, then saves and registers the wallet on a worker thread.
 * Setup is completed on success.
 */
package quanolio.defi.wallet.activity.eoa;

import android.os.Bundle;
import android.view.View;

import com.walletconnect.BackendApiClient;
import com.walletconnect.LocalDataStore;
import com.walletconnect.NonceTracker;
import com.walletconnect.ActivityStack;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.DefaultWebViewActivity;
import quanolio.defi.wallet.fragment.wallet.EoaBackupMnemonicFragment;
import quanolio.defi.wallet.fragment.wallet.EoaMnemonicConfirmFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.WalletInfo;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.RegisterEOAWalletResponse;

import org.greenrobot.eventbus.EventBus;
import com.walletconnect.AccountUtils;
import com.walletconnect.IoScheduler;
import com.walletconnect.SchedulerProvider;

public class EoaMnemonicConfirmActivity extends BaseActivity {
    /**
     * Assigned in initData and passed by initOther to the first fragment, so it must already be
     * set when initOther runs or the first round has no listener.
     */
    public EoaMnemonicConfirmFragment.MnemonicVerifyListener _mnemonicVerifyListener;
    public EoaMnemonicConfirmFragment currentFragment;
    public EoaMnemonicConfirmFragment nextFragment;
    public String walletName = "";

    /**
     * Static list, recreated empty in initOther and cleared after each failed round; no code in
     * this class adds to it.
     */
    public static List<Integer> selectedPositions;

    public final int roundCount = 3;
    public final int maxFailures = 3;
    public int failureCount = 0;
    public int successCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.onPreInit();
    }

    @Override
    public void initOther() {
        selectedPositions = new ArrayList<Integer>();
        nextFragment = new EoaMnemonicConfirmFragment();
        nextFragment.setOnMnemonicVerifyListener(_mnemonicVerifyListener);
        currentFragment = nextFragment;
        getSupportFragmentManager().beginTransaction().add(R.id.mnemonigFragmentLayout, nextFragment).commit();
    }

    @Override
    public void bindLayout() {
        setContentView(R.layout.activity_eoa_mnemonicconfirm);
        walletName = getIntent().getStringExtra("walletname");
    }

    @Override
    public void initView() {
        findViewById(R.id.buttonclose).setOnClickListener(this::onCloseClick);
        findViewById(R.id.titlehelp).setOnClickListener(this::onHelpClick);
    }

    @Override
    public void initData() {
        _mnemonicVerifyListener = new EoaMnemonicConfirmFragment.MnemonicVerifyListener() {
            @Override
            public void error() {
                // Example: success, success, error leaves successCount at 0 and failureCount at 1,
                // so three straight successes are needed again. failureCount is never reset, so
                // any three failures end the screen.
                successCount = 0;
                failureCount++;
                selectedPositions.clear();
                if (failureCount == maxFailures) {
                    AppToast.showError(AppResources.getString(R.string.wallet_backup_mnemonic_confirm_fail_message));
                    finish();
                } else {
                    showNextRound();
                }
            }

            @Override
            public void success() {
                successCount++;
                if (successCount == roundCount) {
                    // submitMnemonic joins the words into a String before its thread starts.
                    // Clearing and nulling the shared list right afterwards therefore leaves the
                    // registration input intact.
                    submitMnemonic();
                    EoaBackupMnemonicFragment.mnemonicWords.clear();
                    EoaBackupMnemonicFragment.mnemonicWords = null;
                }
                else {
                    showNextRound();
                }
            }
        };
    }

    /**
     * The old next fragment becomes current, and a new fragment with the same listener is added.
     * The current one is removed in the same transaction with the exit animation, and only then is
     * the currentFragment field cleared.
     */
    public final void showNextRound() {
        currentFragment = nextFragment;
        nextFragment = new EoaMnemonicConfirmFragment();
        nextFragment.setOnMnemonicVerifyListener(_mnemonicVerifyListener);
        getSupportFragmentManager().beginTransaction().setCustomAnimations(
                0, R.anim.eoa_wallet_show_confirm_round_common_out_anim
        ).add(R.id.mnemonigFragmentLayout, nextFragment).remove(currentFragment).commit();
        currentFragment = null;
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onHelpClick(View view) {
        getRouter().d("url", "https://wallet-docs.example/eoawallet-en/backup-the-mnemonic");
        getRouter().i(DefaultWebViewActivity.class);
    }

    public final void submitMnemonic() {
        // Joins the words with single spaces and no trailing space: ["a","b","c"] gives "a b c",
        // and an empty list gives "".
        StringBuffer mnemonic = new StringBuffer();
        for (int i = 0; i < EoaBackupMnemonicFragment.mnemonicWords.size(); i++) {
            if (i != EoaBackupMnemonicFragment.mnemonicWords.size() - 1) {
                mnemonic.append(EoaBackupMnemonicFragment.mnemonicWords.get(i));
                mnemonic.append(" ");
            } else {
                mnemonic.append(EoaBackupMnemonicFragment.mnemonicWords.get(i));
            }
        }
        String finalMnemonic = mnemonic.toString();
        showProgress(getString(R.string.eoa_wallet__create_mnemonics_message));
        // Saving and registration run on a new thread. The progress dialog shown just before is
        // dismissed in onRegisterSuccess or onRegisterError.
        new Thread(() -> {
            registerWallet(finalMnemonic);
        }).start();
    }

    public final void registerWallet(String finalMnemonics) {
        try {
            WalletInfo info = WalletInfo.builder()
                    .smartWallet(false)
                    .networkType(WalletNetWorkType.Ethereum).build();
            AccountUtils.verifyAndSaveWallet(APP.getInstance(), finalMnemonics, info);
            // The chain's outcome is delivered to either onRegisterSuccess or onRegisterError.
            BackendApiClient.sharedClient(APP.getInstance()).a().B0()
                    .I(IoScheduler.io())
                    .v(SchedulerProvider.getScheduler())
                    .E(this::onRegisterSuccess, this::onRegisterError);
        } catch (Exception e) {
            e.printStackTrace();
            // An exception here is raised on the worker thread, so the error handler is posted to
            // the UI thread, where it dismisses the dialog and shows a toast.
            runOnUiThread(() -> onRegisterError(e));
        }
    }

    public final void onRegisterSuccess(RegisterEOAWalletResponse response) {
        NonceTracker.get(APP.getInstance()).h();
        dismissProgressDialog();
        completeWalletSetup();
    }

    public final void onRegisterError(Throwable throwable) {
        dismissProgressDialog();
        AppToast.showError(AppResources.getString(R.string.wallet_create_mnemonic_wallet_create_fail));
    }

    public final void completeWalletSetup() {
        ActivityStack.getInstance().c();
        AccountUtils.setContractWalletApiKey(getApplicationContext(), "0x0000000000000000000000000000000000000000");
        CurrentWalletState.setCreateSource(getApplicationContext(), CurrentWalletState.c.CREATE);
        LocalDataStore.clearGuardians(APP.getInstance());
        // Posts WalletChange to subscribers of the default EventBus, and then this screen is
        // closed.
        EventBus.getDefault().post(new EventBusBase(EventBusType.WalletChange));
        finish();
    }
}
