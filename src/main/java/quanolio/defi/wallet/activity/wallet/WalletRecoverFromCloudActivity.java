/*
 * Restores a wallet from a cloud backup as a stack of cards that share one WalletRecoverCloudData.
 * Each card reports progress through onItemChanged, which checks the backup password once by
 * decrypting the stored backup. createStepFragment then either pushes the card for the first
 * missing field or starts the restore. restoreWallet decrypts and imports locally when the
 * structure is empty or V2 and sends other structures to 2FA; imports that are not V2 mnemonics
 * must also pass a contract-version check before 2FA. The 2FA result returns through
 * onActivityResult and re-enters onItemChanged, while EventBus events report failure, completion
 * and import success.
 */
package quanolio.defi.wallet.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.walletconnect.BackendApiClient;
import com.walletconnect.SecretDecryptor;
import com.walletconnect.StyledText;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.AppAlertDialog;
import com.walletconnect.ActivityStack;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.TransactionServiceState;
import com.walletconnect.ServerClock;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.GoogleDriveBackup;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityWalletRecoverFromCloudBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.fragment.walletoperation.InputPasswordFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateSetPwdFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletRecoverCloudListFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.Hebao2FaData;
import quanolio.defi.walletsdk.model.Hebao2FaResultData;
import quanolio.defi.walletsdk.model.WalletInfo;
import quanolio.defi.walletsdk.model.WalletRecoverCloudData;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.request.lightcone.BackUpGoogleCloudData;
import quanolio.defi.walletsdk.model.response.lightcone.GetWalletContractVersion;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaVeriFyOptionData;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaVerifyOption;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.AccountManager2;
import com.walletconnect.AccountUtils;
import com.walletconnect.CompletionCallback;
import com.walletconnect.IoScheduler;
import com.walletconnect.SchedulerProvider;
import com.walletconnect.WalletBootstrap;

public class WalletRecoverFromCloudActivity extends BaseActivity implements BaseCardFragment.PageChangeListener<WalletRecoverCloudData> {

    public ActivityWalletRecoverFromCloudBinding binding;

    /**
     * createStepFragment reads address, backUpPwd and pwd from this object to pick the next card,
     * and each card gets it under "data" in its arguments.
     */
    public WalletRecoverCloudData recoverData;
    /**
     * Mirrors the card stack in the FragmentManager with the top card last. Each card's tag is its
     * index here, and only the top card is shown.
     */
    public List<BaseCardFragment> fragments;

    /**
     * The step is picked by the first of address, backUpPwd and pwd that TextChecks.isEmpty accepts. When none
     * is accepted, the restore starts instead and null is returned, so no card is pushed.
     */
    private BaseCardFragment<BaseData> createStepFragment() {
        if (TextChecks.isEmpty(recoverData.address)) {
            return new WalletRecoverCloudListFragment();
        } else if (TextChecks.isEmpty(recoverData.backUpPwd)) {
            return new InputPasswordFragment();
        } else if (TextChecks.isEmpty(recoverData.pwd)) {
            return new WalletCreateSetPwdFragment();
        } else {
            // With all three fields filled, a V2 backup is restored by restoreWallet posted 100 ms
            // later on the current thread's looper. It therefore runs only after this method has
            // returned null and its caller has finished.
            if (recoverData.structure.equals("V2")) {
                showDefaultOverlay();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        restoreWallet();
                    }
                }, 100);
            } else {
                if (TransactionServiceState.D.equalsIgnoreCase(recoverData.twofaActionResult)) {
                    // 2FA already passed: restore directly from the backup
                    showDefaultOverlay();
                    // An empty structure passes an empty string where the key from the 2FA result
                    // would go. Otherwise the aesBase64Encoded stored by onActivityResult is used.
                    if (TextChecks.isEmpty(recoverData.structure)) {
                        GoogleDriveBackup.get(APP.getInstance()).C(recoverData.googleData, "", recoverData.pwd, recoverData.network);
                    } else {
                        GoogleDriveBackup.get(APP.getInstance()).C(recoverData.googleData, recoverData.aesBase64Encoded, recoverData.pwd, recoverData.network);
                    }
                } else {
                    // Without a 2FA result, restoreWallet runs at once, and for a non-empty
                    // structure other than V2 it leads to startTwoFactorVerify.
                    restoreWallet();
                }
            }
        }

        // Every restore branch ends here with null, so a caller must not push a card for it.
        return null;
    }

    /**
     * Ignores the throwable and posts GoogleBackupError, which onEvent turns into a hidden overlay
     * and an error toast. It serves as the error handler of the contract-version request.
     */
    public static void postBackupError(Throwable throwable) {
        EventBus.getDefault().post(new EventBusBase(EventBusType.GoogleBackupError));
    }

    private void onBackButtonClick(View view) {

        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }

        onBackPressed();
    }

    private void onCloseClick(View view) {

        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }

        onReset();
    }

    public final void restoreWallet(){
        // Any exception, such as a JSON parse failure, posts GoogleBackupError from the catch
        // block. A non-empty n in the backup overrides the network before it is used for import,
        // the contract lookup and 2FA.
        try {
            BackUpGoogleCloudData googleCloudData = new Gson().fromJson(recoverData.googleData, BackUpGoogleCloudData.class);
            if (TextChecks.isNotEmpty(googleCloudData.n)) {
                recoverData.network = googleCloudData.n;
            }
            // Backups without structure or with V2 structure are decrypted locally; others go through 2FA
            if(TextChecks.isEmpty(recoverData.structure) || recoverData.structure.equals("V2")){
                // The key is the hash of the backup password. For V2 the decryption of field e
                // replaces the result from d, and an empty result is reported as
                // GoogleBackupError.
                String kryptKey = AccountUtils.hashPassword(recoverData.backUpPwd);
                String decryptedData = SecretDecryptor.getInstance(APP.getInstance())
                        .d(kryptKey, googleCloudData.d);
                if (recoverData.structure.equals("V2")) {
                    decryptedData = SecretDecryptor.getInstance(APP.getInstance())
                            .d(kryptKey, googleCloudData.e);
                }
                if (TextChecks.isEmpty(decryptedData)) {
                    EventBus.getDefault().post(new EventBusBase(EventBusType.GoogleBackupError));
                    return;
                }
                WalletBootstrap.setupTemporaryWallet();

                BackUpGoogleCloudData.BackUpGoogleCloudBody g = new Gson().fromJson(decryptedData, BackUpGoogleCloudData.BackUpGoogleCloudBody.class);

                // A V2 body with a mnemonic m is restored by WalletBootstrap with
                // googleCloudData.wsc, and the method returns without the contract check or 2FA.
                if (TextChecks.isNotEmpty(g.m) && recoverData.structure.equals("V2")) {
                    showDefaultOverlay();
                    WalletBootstrap.restoreFromGoogleBackup(APP.getInstance(), g.m, googleCloudData.wsc, new CompletionCallback() {
                        @Override
                        public void onSuccess() {

                            // On success the backup time and status are saved and WalletChange is
                            // posted, which onEvent answers by closing through onReset. The hashed
                            // backup password is then stored as PASSWORD_CLOUD.
                            hideOverlay();
                            WalletPrefsStore.writeValue(APP.getInstance(), "account:GOOGLE_BACKUP_TIME", ServerClock.currentTimeMillis());
                            WalletPrefsStore.writeValue(APP.getInstance(), "GOOGLE_BACKUP_STATUS", "true");

                            EventBus.getDefault().post(new EventBusBase(EventBusType.WalletChange));
                            WalletPrefsStore.writeValue(APP.getInstance(), "PASSWORD_CLOUD", AccountUtils.hashPassword(recoverData.backUpPwd));
                            WalletBootstrap.syncCurrentWalletContract();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            hideOverlay();
                            // With a throwable, the dialog's Retry button closes the activity
                            // through onReset and does not restart the restore. A null throwable
                            // only shows a toast.
                            if (throwable != null) {
                                AppAlertDialog alertDialogBuilder = new AppAlertDialog(WalletRecoverFromCloudActivity.this);
                                alertDialogBuilder.p(AppResources.getString(R.string.Recover_Google_Fail)).w(View.GONE).y(AppResources.getString(R.string.Retry)).x(view -> {
                                    onReset();
                                }).show();
                            } else {
                                AppToast.showError(AppResources.getString(R.string.Experienced_Error));
                            }

                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
                    return;

                }

                // Key type 0 goes with the mnemonic m. When m is empty, p is imported with key
                // type 1 instead. From here on the local recoverData shadows the field, which is
                // reached as this.recoverData.
                WalletInfo builder = WalletInfo.builder().networkType(AccountUtils.parseNetworkType(recoverData.network)).smartWallet(true).keyType(0).build();
                String recoverData = g.m;


                if (TextChecks.isEmpty(recoverData)) {
                    recoverData = g.p;
                    builder = WalletInfo.builder().networkType(AccountUtils.parseNetworkType(this.recoverData.network)).smartWallet(true).keyType(1).build();
                }
                boolean ret = AccountUtils.importWallet(APP.getInstance(),
                        recoverData,
                        builder);
                if (!ret) {
                    EventBus.getDefault().post(new EventBusBase(EventBusType.GoogleBackupError));
                    hideOverlay();
                    return;
                }
                // The GetWalletContractVersion response of r1 for this.recoverData.address goes to
                // onVersionChecked, and any error goes to postBackupError.
                BackendApiClient.sharedClient(APP.getInstance())
                        .a().b.r1(this.recoverData.address, "")
                        .I(IoScheduler.io()).v(SchedulerProvider.getScheduler())
                        .E(contractVersion -> onVersionChecked(contractVersion), throwable -> postBackupError(throwable));
            }else {
                // Structures other than empty or V2 skip local decryption and go straight to 2FA.
                startTwoFactorVerify();
            }
        }catch (Exception e){
            EventBus.getDefault().post(new EventBusBase(EventBusType.GoogleBackupError));
        }
    }

    public final void onDismissClick(View view) {
        onReset();
    }

    /**
     * Moves on to 2FA only if the response succeeded and some entry matches the recovery network,
     * ignoring case, with either an empty owner or one equal to the current owner key address. An
     * entry with the right network and an empty owner matches. If no entry matches, the
     * invalid-wallet dialog appears, and its OK button closes the activity.
     */
    public final void onVersionChecked(GetWalletContractVersion contractVersion) {
        hideOverlay();
        boolean matched = false;
        if (contractVersion != null && contractVersion.resultInfo.isSuccessful()) {
            if (contractVersion.data != null) {
                for (int i = 0; i < contractVersion.data.size(); i++) {
                    if (this.recoverData.network.equalsIgnoreCase(contractVersion.data.get(i).network) &&
                            (TextChecks.isEmpty(contractVersion.data.get(i).owner) || CurrentWalletState.getOwnerKeyAddress(APP.getInstance()).equalsIgnoreCase(contractVersion.data.get(i).owner))
                    ) {
                        matched = true;
                        break;
                    }
                }
            }
        }

        if (matched) {
            startTwoFactorVerify();
        } else {
            AppAlertDialog alertDialogBuilder = new AppAlertDialog(this);
            alertDialogBuilder.C(AppResources.getString(R.string.error_invalid_wallet)).p(AppResources.getString(R.string.error_meg_wallet)).w(View.GONE).y(AppResources.getString(R.string.OK)).x(this::onDismissClick).show();
        }
    }

    @Override
    public void onItemAdded(WalletRecoverCloudData data) {
        recoverData = data;
    }

    @Override
    public void onItemChanged(WalletRecoverCloudData data) {
        // The backup password is checked only while verifyPwd is false, and after one success
        // later changes skip decryption. An exception leaves verifyPwd false, so the error toast
        // shows and no card is pushed.
        if (TextChecks.isNotEmpty(recoverData.backUpPwd) && !this.recoverData.verifyPwd) {
            String kryptKey = AccountUtils.hashPassword(this.recoverData.backUpPwd);
            try {
                BackUpGoogleCloudData googleCloudData = new Gson().fromJson(recoverData.googleData, BackUpGoogleCloudData.class);
                String decryptedData = SecretDecryptor.getInstance(this)
                        .d(kryptKey,
                                googleCloudData.d);

                if(recoverData.structure.equalsIgnoreCase("V2")){
                    decryptedData = SecretDecryptor.getInstance(this)
                            .d(kryptKey,
                                    googleCloudData.e);
                }
                if (TextChecks.isNotEmpty(decryptedData)) {
                    this.recoverData.verifyPwd = true;
                } else {
                    this.recoverData.verifyPwd = false;
                }
            } catch (Exception e) {

            }

            if (!this.recoverData.verifyPwd) {
                AppToast.showError(AppResources.getString(R.string.Experienced_Error));
                return;
            }
        }
        // A null result means a restore started instead of a new step, so the stack is left
        // unchanged.
        BaseCardFragment<BaseData> baseCardFragment = createStepFragment();

        if (baseCardFragment == null) {
            return;
        }
        baseCardFragment.setOnPageChangeListener(this);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", recoverData);
        baseCardFragment.setArguments(bundle);

        // The tag is fragments.size() taken before the add, so tags equal list indices. The
        // previous top is hidden rather than removed, so back can show it again.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.translate_right_in, R.anim.translate_left_out)
                .add(R.id.content_layout, baseCardFragment, fragments.size() + "")
                .hide(fragments.get(fragments.size() - 1))
                .commit();

        fragments.add(baseCardFragment);

        updateToolbar();
    }

    @Override
    public void onItemRemoved(WalletRecoverCloudData data) {
        if (fragments.size() > 1) {
            BaseCardFragment removeFragment = fragments.get(fragments.size() - 1);
            if (removeFragment instanceof WalletCreateSetPwdFragment) {
                // Back is ignored while the top card is a WalletCreateSetPwdFragment whose
                // isCardEnabled is false.
                if (!removeFragment.isCardEnabled()) {
                    return;
                }
            }
            // Shows the card below and removes the top card, then calls onCardShown on the
            // revealed card. The list is trimmed last so that the indices used above stay valid.
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.translate_right_in, R.anim.translate_left_out)
                    .show(fragments.get(fragments.size() - 2))
                    .remove(fragments.get(fragments.size() - 1))
                    .commit();
            fragments.get(fragments.size() - 2).onCardShown();

            fragments.remove(removeFragment);
            updateToolbar();

        } else {
            onReset();
        }
    }

    @Override
    public void initOther() {

        recoverData = new WalletRecoverCloudData();
        // A stored password hash is prefilled. If TextChecks.isEmpty does not accept it, the set-password step
        // is skipped.
        recoverData.pwd = (String) WalletPrefsStore.readValue(APP.getInstance(), "PASSWORD_HASH", "");
        fragments = new ArrayList<>();
        BaseCardFragment<BaseData> baseCardFragment = createStepFragment();
        baseCardFragment.setOnPageChangeListener(this);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", recoverData);
        baseCardFragment.setArguments(bundle);
        fragments.add(baseCardFragment);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content_layout, fragments.get(0), 0 + "")
                .commit();


        updateToolbar();
    }


    @Override
    public void onReset() {
        // The only finish call in this class is here, so every close path releases the current
        // wallet, whether or not a restore succeeded.
        WalletBootstrap.releaseCurrentWallet();
        finish();
        this.overridePendingTransition(0, R.anim.activity_slide_out_bottom);
    }


    public void updateToolbar() {
        // Both views are made visible first, so leaving the set-password card brings back the
        // title and content that its branch hides. The list card's text is colored blue over its
        // whole length.
        if (fragments == null || fragments.size() == 0) {
            return;
        }

        binding.titleView.setVisibility(View.VISIBLE);
        binding.contentLayout.setVisibility(View.VISIBLE);

        BaseCardFragment baseCardFragment =
                fragments.get(fragments.size() - 1);
        if (baseCardFragment instanceof WalletRecoverCloudListFragment) {
            binding.secondaryText.setText(AppResources.getString(R.string.Recover_Select_Title));
            String text = AppResources.getString(R.string.view_on_gmail);
            binding.primaryText.setText(StyledText.coloredPart(text, AppResources.getColor(R.color.blue), 0, text.length()));
            binding.primaryText.setVisibility(View.VISIBLE);
        } else if (baseCardFragment instanceof InputPasswordFragment) {
            binding.secondaryText.setText(AppResources.getString(R.string.Recover_Google_Title));
            binding.primaryText.setText(AppResources.getString(R.string.Forget_PSW));
            binding.primaryText.setVisibility(View.VISIBLE);
        } else if (baseCardFragment instanceof WalletCreateSetPwdFragment) {
            binding.titleView.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * actionType 407 and the backup's address, structure and network go into hebao2FaData, which
     * is given to AccountManager2.m0 before the verify option is attached. On success the overlay
     * is hidden, and only when is2Fa is set does the data go to the router under "data" with
     * Hebao2FaActivity and code 10. Errors only hide the overlay.
     */
    public final void startTwoFactorVerify() {
        showDefaultOverlay();
        GoogleDriveBackup.get(APP.getInstance()).h0();
        Hebao2FaData hebao2FaData = new Hebao2FaData(this);
        hebao2FaData.actionType = 407;
        AccountManager2.getInstance(APP.getInstance()).m0(hebao2FaData);
        Hebao2FaVerifyOption hebao2FaVerifyOption = Hebao2FaVerifyOption.builder().build();
        hebao2FaVerifyOption.verifyOption = new Hebao2FaVeriFyOptionData();
        hebao2FaData.nowVerifyOption = hebao2FaVerifyOption;
        hebao2FaData.wallet = recoverData.address;
        hebao2FaData.structure = recoverData.structure;
        hebao2FaData.network = recoverData.network;
        AccountManager2.getInstance(APP.getInstance()).w(hebao2FaData, this, new CompletionCallback() {
            @Override
            public void onSuccess() {
                hideOverlay();
                if (hebao2FaData.is2Fa) {
                    getRouter().c("data", hebao2FaData);
                    getRouter().l(Hebao2FaActivity.class, 10);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                hideOverlay();
            }

            @Override
            public void onCompleted() {

            }
        });

    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wallet_recover_from_cloud);
    }

    @Override
    public void initView() {

        binding.titleView.setTitleTopMarginVisibility(View.GONE);
        binding.titleView.setLeftButton(view -> {
            onBackButtonClick(view);
        });
        binding.titleView.r(R.drawable.icon_arrow_back_gray, view -> {
            onCloseClick(view);
        });

        binding.titleView.setLeftButtonBg(0);
        binding.titleView.setLeftVisibility(View.GONE);
    }

    @Override
    public void initData() {


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode != 111) {
            if (resultCode == 11) {
                Hebao2FaResultData result = (Hebao2FaResultData) data.getSerializableExtra("data");
                // A result equal to TransactionServiceState.D stores actionResult and
                // aesBase64Encoded and re-runs onItemChanged. With all fields filled and a
                // structure other than V2, createStepFragment then restores through
                // GoogleDriveBackup.C. Otherwise a "finish" status closes the flow, and anything
                // else shows a message.
                if (result != null && TransactionServiceState.D.equalsIgnoreCase(result.actionResult)) {
                    recoverData.twofaActionResult = result.actionResult;
                    recoverData.aesBase64Encoded = result.aesBase64Encoded;
                    onItemChanged(recoverData);
                } else {
                    String status = data.getStringExtra("status");
                    if ("finish".equalsIgnoreCase(status)) {
                        onReset();
                    } else {
                        AppToast.showMessage(AppResources.getString(R.string.Experienced_Error));
                    }
                }
            }
        } else {
            if (resultCode == RESULT_OK) {
                GoogleDriveBackup.get(APP.getInstance()).H(data, new CompletionCallback() {
                    @Override
                    public void onSuccess() {
                        if(fragments.size() > 0){
                            if (fragments.get(fragments.size()-1) instanceof WalletRecoverCloudListFragment) {
                                ((WalletRecoverCloudListFragment) fragments.get(fragments.size()-1)).onLoadingShown();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        AppToast.showHint(AppResources.getString(R.string.Experienced_Error));
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back pops one card through onItemRemoved, which ignores its argument, and only the last
        // card closes the activity.
        onItemRemoved(null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityStack.getInstance().a(this);
        super.onCreate(savedInstanceState);
        // The window is set to MATCH_PARENT in both directions after super.onCreate. Registering
        // with EventBus here pairs with the unregister in onDestroy.
        getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().height = WindowManager.LayoutParams.MATCH_PARENT;

        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase event) {
        if (event == null) {
            return;
        }
        int type = event.type;
        if (type == EventBusType.GoogleBackupError) {
            hideOverlay();
            AppToast.showError(AppResources.getString(R.string.Experienced_Error));
        } else if (type == EventBusType.WalletChange) {
            hideOverlay();
            onReset();
        } else if (type == EventBusType.ImportWalletSuccess) {
            hideOverlay();
            WalletPrefsStore.writeValue(APP.getInstance(), "PASSWORD_CLOUD", AccountUtils.hashPassword(recoverData.backUpPwd));
        }
    }
}
