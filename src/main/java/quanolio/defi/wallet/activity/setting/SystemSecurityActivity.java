/*
 * Runs the wallet's security settings screen. It binds the layout, attaches a click handler to
 * each settings row, and on init and resume loads saved switch states and the password-type label.
 * The Touch ID and open-app password rows store their switch states under fixed preference keys; a
 * change that needs a confirmation or a GasTokenPicker callback is saved only when that callback
 * runs. The change-password, password-type and 2FA rows first pass a fast-click guard and
 * wallet-state checks, then route to other activities; the 2FA path may first run an asynchronous
 * request under an overlay. An EventBus subscription, registered in onCreate and removed in
 * onDestroy, closes the screen when wallet data is cleared.
 */
package quanolio.defi.wallet.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.BottomListDialog;
import com.walletconnect.FingerprintSupport;
import com.walletconnect.PasswordType;
import com.walletconnect.ConfirmPrompts;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.SecurityCheck;
import com.walletconnect.DoubleTapGuard;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.wallet.ChangePasswordActivity;
import quanolio.defi.wallet.activity.wallet.Hebao2FaActivity;
import quanolio.defi.wallet.activity.wallet.WalletChoose2faAccountActivity;
import quanolio.defi.wallet.databinding.ActivitySystemSecurityBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Hebao2FaData;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaGoogleSecurityResponse;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaStatusResponse;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaVeriFyOptionData;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaVerifyOption;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2faWalletStatusResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.AccountManager2;
import com.walletconnect.AccountUtils;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.CompletionCallback;
import com.walletconnect.GasTokenPicker;
import com.walletconnect.SecurityManager;
import com.walletconnect.WalletCreateManager;

public class SystemSecurityActivity extends BaseActivity {
    /**
     * Assigned in bindLayout; every handler and init method reads the views through it, so they
     * rely on bindLayout having run first.
     */
    public ActivitySystemSecurityBinding binding;

    /**
     * Recomputed from scratch by loadTwoFaStatus; true when any 2FA entry in the account data has
     * a non-null quanolioAuth field.
     */
    public boolean hasQuanolioAuth = false;

    @Override
    public void bindLayout() {
        ActivitySystemSecurityBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_system_security);
        this.binding = binding;
    }

    @Override
    public void initView() {
        binding.titleBar.setOnBackClickListener(this::onBackClick);
    }

    @Override
    public void initData() {
        // Listeners go on the row layouts, so a tap on a row reaches the handler that decides
        // whether its switch may change.
        binding.touchIdLayout.setOnClickListener(this::onTouchIdClick);
        binding.appPwdLayout.setOnClickListener(this::onAppPwdClick);
        binding.changePwdLayout.setOnClickListener(this::onChangePwdClick);
        binding.twoFaLayout.setOnClickListener(this::onTwoFaClick);
        binding.pwdTypeLayout.setOnClickListener(this::onPwdTypeClick);

    }

    private void onBackClick(View view) {
        finish();
    }

    private void onTouchIdClick(View view) {
        // Taps rejected by DoubleTapGuard.isFastClick return at once, so a quick double tap cannot
        // open two dialogs or flip the switch twice.
        if (DoubleTapGuard.isFastClick(1l)) {
            return;
        }
        // A false result from checkWalletReady ends the tap with no change to the switch or the
        // stored value.
        if (!ActivityStatusUtils.checkWalletReady()) {
            return;

        }
        //获取认证状态
        if (FingerprintSupport.isFingerprintAvailable(this)) {
            // A checked switch means turning Touch ID off, which needs the confirmation dialog;
            // turning it on goes through GasTokenPicker.show instead. The switch flips only in the callback, so
            // cancelling leaves it and the stored value unchanged.
            if (binding.touchIdSwitch.isChecked()) {
                ConfirmPrompts.showConfirm(this, AppResources.getString(R.string.sr_assets_alert), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        binding.touchIdSwitch.toggle();
                        // Writing the switch state after the toggle, rather than a literal value,
                        // keeps the preference equal to what the switch shows.
                        WalletPrefsStore.writeValue(SystemSecurityActivity.this, "touch_id", binding.touchIdSwitch.isChecked());
                    }
                });
            } else {
                // Only the c override flips and saves the switch; a has an empty body, so reaching
                // it leaves Touch ID off.
                GasTokenPicker.show(new WeakReference<>(this), -1, false, new SecurityCheck.d() {
                    @Override
                    public void a(int selectedTokenIndex) {
                    }

                    @Override
                    public void c(int selectedRemember) {
                        binding.touchIdSwitch.toggle();
                        WalletPrefsStore.writeValue(SystemSecurityActivity.this, "touch_id", binding.touchIdSwitch.isChecked());
                    }
                });
            }
        } else {
            // With no usable fingerprint the switch is left alone and only a hint is shown.
            AppToast.showHint(AppResources.getString(R.string.please_set_up_fingerprints));
        }
    }

    private void onAppPwdClick(View view) {
        if (DoubleTapGuard.isFastClick(1l)) {
            return;
        }
        if (!ActivityStatusUtils.checkWalletReady()) {
            return;

        }
        // Only enabling the app password goes through GasTokenPicker.show; disabling flips and stores at once.
        if (!binding.appPwdSwitch.isChecked()) {

            GasTokenPicker.show(new WeakReference<>(this), -1, false, new SecurityCheck.d() {
                @Override
                public void a(int selectedTokenIndex) {
                }

                @Override
                public void c(int selectedRemember) {
                    binding.appPwdSwitch.toggle();
                    WalletPrefsStore.writeValue(SystemSecurityActivity.this, "OPEN_APP_NEED_PWD", binding.appPwdSwitch.isChecked());
                }
            });

        } else {
            binding.appPwdSwitch.toggle();
            WalletPrefsStore.writeValue(SystemSecurityActivity.this, "OPEN_APP_NEED_PWD", binding.appPwdSwitch.isChecked());
        }
    }

    private void onChangePwdClick(View view) {
        if (DoubleTapGuard.isFastClick(1l)) {
            return;
        }
        // Unlike the switch rows, this row checks isWalletDisabled and shows the security dialog
        // instead of navigating.
        if (AccountUtils.isWalletDisabled(APP.getInstance())) {
            SecurityManager.showSecurityDialog(this);
            return;
        }
        getRouter().i(ChangePasswordActivity.class);
    }

    private void onTwoFaClick(View view) {
        if (DoubleTapGuard.isFastClick(1l)) {
            return;
        }
        if (AccountUtils.isWalletDisabled(APP.getInstance())) {
            SecurityManager.showSecurityDialog(this);
            return;
        }

        // A false result from I() blocks 2FA with the change-password hint; onPwdTypeClick applies
        // the same gate.
        if (!AccountManager2.getInstance(APP.getInstance()).I()) {
            AppToast.showHint(AppResources.getString(R.string.sr_change_password_tip));
            return;
        }

        int source = AccountUtils.getCreateWalletSource(APP.getInstance());
        // Wallets from either recover source must also pass WalletCreateManager.checkActionWithFlag before any 2FA screen opens.
        if (source == CurrentWalletState.c.RECOVER_CREATE.ordinal()
                || source == CurrentWalletState.c.RECOVER_GUARDIAN.ordinal()) {
            // A false result ends the tap before either 2FA route is taken.
            if (!WalletCreateManager.checkActionWithFlag(this, "", "", false)) {
                return;
            }
        }
        // When H() is true and no recover-create is pending, verification starts directly with
        // option type 3 and action 404; otherwise the account chooser activity opens.
        if (AccountManager2.getInstance(APP.getInstance()).H() && !AccountUtils.isRecoverCreatePending(APP.getInstance())) {
            startHebao2FaVerify(3, 404);
        } else {
            getRouter().i(WalletChoose2faAccountActivity.class);
        }
    }


    private void onPwdTypeClick(View view) {
        if (DoubleTapGuard.isFastClick(1l)) {
            return;
        }
        if (!ActivityStatusUtils.checkWalletReady()) {
            return;
        }

        if (!AccountManager2.getInstance(APP.getInstance()).I()) {
            AppToast.showHint(AppResources.getString(R.string.sr_change_password_tip));
            return;
        }

        showPwdTypeDialog();
    }

    /**
     * Passes an empty pwdType, so the request data keeps its default pwdType.
     */
    private void startHebao2FaVerify(int optionType, int actionType) {
        startHebao2FaVerifyWithType(optionType, actionType, "");
    }

    private void startHebao2FaVerifyWithType(int optionType, int actionType, String pwdType) {
        // A fresh Hebao2FaData is built for each request and passed to m0 before its verify option
        // is filled in.
        Hebao2FaData data = new Hebao2FaData(APP.getInstance());
        AccountManager2.getInstance(APP.getInstance()).m0(data);
        data.nowVerifyOption = Hebao2FaVerifyOption.builder().build();
        data.nowVerifyOption.verifyOption = new Hebao2FaVeriFyOptionData();
        // pwdType stays unset unless TextChecks.isNotEmpty accepts it; startHebao2FaVerify always passes an empty
        // string.
        if (TextChecks.isNotEmpty(pwdType)) {
            data.pwdType = pwdType;
        }

        // Option type 3 only records the action type; any other option type takes the Google
        // authenticator branch, which also needs the account's Google security data.
        if (optionType == 3) {
            data.actionType = actionType;
        } else {
            //谷歌
            if (actionType == 402) {
                data.isShowGoogleNotice = true;
            }
            data.actionType = actionType;
            data.nowVerifyOption.verifyOption.googleAuthenticator = new Hebao2FaVeriFyOptionData.Hebao2FaVeriFyOptionDataGoogle();
            Hebao2FaGoogleSecurityResponse.Hebao2FaGoogleSecurityResponseData google = AccountManager2.getInstance(APP.getInstance()).C();
            // This return comes before showDefaultOverlay, so there is no overlay to hide and the
            // user sees only the error message.
            if (google == null) {
                AppToast.showMessage(AppResources.getString(R.string.algorithm_error));
                return;
            }
            data.googleSecurity = google.security;
            data.googleQrcode = google.qrCode;
            // The same security value is kept on data and copied into the verify option's Google
            // authenticator.
            data.nowVerifyOption.verifyOption.googleAuthenticator.security = data.googleSecurity;
        }

        // The overlay stays up until one of the three callbacks runs; each calls hideOverlay
        // first.
        showDefaultOverlay();

        AccountManager2.getInstance(APP.getInstance()).g0(data, this, new CompletionCallback() {
            @Override
            public void onCompleted() {
                hideOverlay();
            }

            @Override
            public void onError(Throwable throwable) {
                hideOverlay();
                // A null throwable falls back to the generic algorithm error text, so a missing
                // exception still produces a message.
                if (throwable != null) {
                    AppToast.showError(throwable.getMessage());
                } else {
                    AppToast.showError(AppResources.getString(R.string.algorithm_error));
                }
            }

            @Override
            public void onSuccess() {
                hideOverlay();
                // The data object handed to g0 and the option type are passed through the router
                // before Hebao2FaActivity opens.
                getRouter().c("data", data);
                getRouter().a("option_type", optionType);
                getRouter().j(Hebao2FaActivity.class);
            }
        });
    }

    private void loadTwoFaStatus() {
        // Reset first, so a repeated call cannot keep a true value left over from earlier data.
        hasQuanolioAuth = false;
        Hebao2FaStatusResponse.Hebao2FaStatusResponseData data = AccountManager2.getInstance(APP.getInstance()).F();
        if (data != null && data.options != null && data.options.size() != 0) {
            // No early exit: the flag becomes true if any entry has quanolioAuth.
            for (int num = 0; num < data.options.size(); ++num) {
                if (data.options.get(num).option.quanolioAuth != null) {
                    hasQuanolioAuth = true;
                }
            }
        } else {
            // The wallet-status source is read only when the status options are null or empty; for
            // example, an empty options list plus two twoFactors entries, one with quanolioAuth
            // set, yields true.
            Hebao2faWalletStatusResponse.Hebao2faWalletStatusResponseData walletStatus = AccountManager2.getInstance(APP.getInstance()).G();
            if (walletStatus != null && walletStatus.twoFactors != null) {
                for (int size = 0; size < walletStatus.twoFactors.size(); ++size) {
                    if (walletStatus.twoFactors.get(size).quanolioAuth != null) {
                        hasQuanolioAuth = true;
                    }
                }
            }
        }
    }

    private void showPwdTypeDialog() {
        // Row order matters: position 0 is the difficult type and position 1 the easy type,
        // matching both the click handler and the preselection below.
        BottomListDialog menu = new BottomListDialog(this);
        List<String> titleList = new ArrayList<>();
        titleList.add(AppResources.getString(R.string.sr_secure_difficult));
        titleList.add(AppResources.getString(R.string.sr_secure_easy));
        menu.p(titleList);
        menu.setOnItemClickListener(new BottomListDialog.a() {
            @Override
            public void onItemClick(int position) {
                if (position == 0) {
                    // Choosing the type already in use does nothing. Otherwise the chosen type is
                    // passed as pwdType and ChangePasswordActivity opens; the comparison ignores
                    // case.
                    if (!PasswordType.get(APP.getInstance()).equalsIgnoreCase("PWD_difficult")) {
                        getRouter().d("pwdType", "PWD_difficult");
                        getRouter().i(ChangePasswordActivity.class);
                    }
                } else {
                    if (!PasswordType.get(APP.getInstance()).equalsIgnoreCase("PWD_easy")) {
                        getRouter().d("pwdType", "PWD_easy");
                        getRouter().i(ChangePasswordActivity.class);
                    }
                }
            }
        });
        // Any stored type other than PWD_difficult, compared ignoring case, preselects the easy
        // row.
        if (PasswordType.get(APP.getInstance()).equalsIgnoreCase("PWD_difficult")) {
            menu.q(0);
        } else {
            menu.q(1);
        }
        menu.show();
    }

    @Override
    public void initOther() {
        // Without FingerprintSupport.isFingerprintAvailable the Touch ID row is hidden and its stored value is not read.
        if (!FingerprintSupport.isFingerprintAvailable(this)) {
            binding.touchIdLayout.setVisibility(View.GONE);
        } else {
            // Boolean.FALSE is the default when nothing is stored; the cast expects the stored
            // value to be a Boolean.
            boolean touchIdBoolean = (Boolean) WalletPrefsStore.readValue(this, "touch_id", Boolean.FALSE);
            binding.touchIdSwitch.setCheckedImmediately(touchIdBoolean);
        }
        binding.appPwdSwitch.setChecked((Boolean) WalletPrefsStore.readValue(this, "OPEN_APP_NEED_PWD", Boolean.FALSE));    // false by default
        loadTwoFaStatus();

        // The failure tip appears only for a wallet that is neither created nor finished and is
        // also disabled; otherwise tipLayout keeps the visibility set in the layout.
        if (!AccountUtils.isWalletCreatedOrFinished(APP.getInstance())) {
            if (AccountUtils.isWalletDisabled(APP.getInstance())) {
                binding.tipText.setText(AppResources.getString(R.string.create_backup_failed));
                binding.tipLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The soft-input mode is set before super.onCreate, and the EventBus registration comes
        // after onPreInit.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        onPreInit();
        // Balanced by the unregister in onDestroy; EventBus accepts the registration because this
        // class has a @Subscribe method.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusBase event) {
        // Null events are ignored. Only WalletDataclear closes the screen, and ThreadMode.MAIN
        // delivers the event on the main thread, so finish runs there.
        if (event == null) {
            return;
        }
        if (event.type == EventBusType.WalletDataclear) {
            finish();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Guarded because the views can be used only after bindLayout has set binding.
        if (binding != null) {
            // For a created or finished wallet, both switch rows are made visible again on each
            // resume.
            if (AccountUtils.isWalletCreatedOrFinished(APP.getInstance())) {
                binding.appPwdLayout.setVisibility(View.VISIBLE);
                binding.touchIdLayout.setVisibility(View.VISIBLE);
            }
            // Refreshed on every resume, so a stored type changed while the screen was away shows
            // on return; anything other than PWD_difficult shows the easy label.
            if (PasswordType.get(APP.getInstance()).equalsIgnoreCase("PWD_difficult")) {
                binding.pwdTypeText.setText(AppResources.getString(R.string.sr_secure_difficult));
            } else {
                binding.pwdTypeText.setText(AppResources.getString(R.string.sr_secure_easy));
            }
        }
    }

}
