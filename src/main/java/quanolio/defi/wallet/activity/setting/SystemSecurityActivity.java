package quanolio.defi.wallet.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.al1;
import com.walletconnect.ap2;
import com.walletconnect.b66;
import com.walletconnect.dt1;
import com.walletconnect.el7;
import com.walletconnect.gh3;
import com.walletconnect.jo;
import com.walletconnect.lia;
import com.walletconnect.nf3;
import com.walletconnect.nt8;
import com.walletconnect.pd7;
import com.walletconnect.qf8;
import com.walletconnect.sg3;
import com.walletconnect.vz9;
import com.walletconnect.ww;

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

public class SystemSecurityActivity extends BaseActivity {
    public ActivitySystemSecurityBinding binding;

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
        if (ww.b(1l)) {
            return;
        }
        if (!gh3.r()) {
            return;

        }
        //获取认证状态
        if (ap2.a(this)) {
            // A checked switch means turning Touch ID off, which needs the confirmation dialog;
            // turning it on goes through sg3.g instead. The switch flips only in the callback, so
            // cancelling leaves it and the stored value unchanged.
            if (binding.touchIdSwitch.isChecked()) {
                dt1.a(this, pd7.K(R.string.sr_assets_alert), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        binding.touchIdSwitch.toggle();
                        // The "touch_id" key must match the one initOther reads.
                        el7.q(SystemSecurityActivity.this, "touch_id", binding.touchIdSwitch.isChecked());
                    }
                });
            } else {
                sg3.g(new WeakReference<>(this), -1, false, new sg3.d() {
                    @Override
                    public void a(int selectedTokenIndex) {
                    }

                    @Override
                    public void c(int selectedRemember) {
                        binding.touchIdSwitch.toggle();
                        el7.q(SystemSecurityActivity.this, "touch_id", binding.touchIdSwitch.isChecked());
                    }
                });
            }
        } else {
            nt8.g(pd7.K(R.string.please_set_up_fingerprints));
        }
    }

    private void onAppPwdClick(View view) {
        if (ww.b(1l)) {
            return;
        }
        if (!gh3.r()) {
            return;

        }
        // Only enabling the app password goes through sg3.g; disabling flips and stores at once.
        if (!binding.appPwdSwitch.isChecked()) {

            sg3.g(new WeakReference<>(this), -1, false, new sg3.d() {
                @Override
                public void a(int selectedTokenIndex) {
                }

                @Override
                public void c(int selectedRemember) {
                    binding.appPwdSwitch.toggle();
                    // The "OPEN_APP_NEED_PWD" key must match the one initOther reads.
                    el7.q(SystemSecurityActivity.this, "OPEN_APP_NEED_PWD", binding.appPwdSwitch.isChecked());
                }
            });

        } else {
            binding.appPwdSwitch.toggle();
            el7.q(SystemSecurityActivity.this, "OPEN_APP_NEED_PWD", binding.appPwdSwitch.isChecked());
        }
    }

    private void onChangePwdClick(View view) {
        if (ww.b(1l)) {
            return;
        }
        if (lia.L0(APP.getInstance())) {
            nf3.o0(this);
            return;
        }
        getRouter().i(ChangePasswordActivity.class);
    }

    private void onTwoFaClick(View view) {
        if (ww.b(1l)) {
            return;
        }
        if (lia.L0(APP.getInstance())) {
            nf3.o0(this);
            return;
        }

        if (!nf3.D(APP.getInstance()).I()) {
            nt8.g(pd7.K(R.string.sr_change_password_tip));
            return;
        }

        int source = lia.p0(APP.getInstance());
        // Wallets from either recover source must also pass vz9.H before any 2FA screen opens.
        if (source == lia.c.RECOVER_CREATE.ordinal()
                || source == lia.c.RECOVER_GUARDIAN.ordinal()) {
            if (!vz9.H(this, "", "", false)) {
                return;
            }
        }
        // Verification with option type 3 and action 404 runs only when H() is true and Y1 is
        // false; otherwise the account chooser opens.
        if (nf3.D(APP.getInstance()).H() && !lia.Y1(APP.getInstance())) {
            startHebao2FaVerify(3, 404);
        } else {
            getRouter().i(WalletChoose2faAccountActivity.class);
        }
    }


    private void onPwdTypeClick(View view) {
        if (ww.b(1l)) {
            return;
        }
        if (!gh3.r()) {
            return;
        }

        if (!nf3.D(APP.getInstance()).I()) {
            nt8.g(pd7.K(R.string.sr_change_password_tip));
            return;
        }

        showPwdTypeDialog();
    }

    private void startHebao2FaVerify(int optionType, int actionType) {
        startHebao2FaVerifyWithType(optionType, actionType, "");
    }

    private void startHebao2FaVerifyWithType(int optionType, int actionType, String pwdType) {
        Hebao2FaData data = new Hebao2FaData(APP.getInstance());
        nf3.D(APP.getInstance()).m0(data);
        data.nowVerifyOption = Hebao2FaVerifyOption.builder().build();
        data.nowVerifyOption.verifyOption = new Hebao2FaVeriFyOptionData();
        // pwdType stays unset unless qf8.d accepts it; startHebao2FaVerify always passes an empty
        // string.
        if (qf8.d(pwdType)) {
            data.pwdType = pwdType;
        }

        // Option type 3 only needs the action type; any other value takes the Google authenticator
        // path below.
        if (optionType == 3) {
            data.actionType = actionType;
        } else {
            //谷歌
            if (actionType == 402) {
                data.isShowGoogleNotice = true;
            }
            data.actionType = actionType;
            data.nowVerifyOption.verifyOption.googleAuthenticator = new Hebao2FaVeriFyOptionData.Hebao2FaVeriFyOptionDataGoogle();
            Hebao2FaGoogleSecurityResponse.Hebao2FaGoogleSecurityResponseData google = nf3.D(APP.getInstance()).C();
            // Returns before showDefaultOverlay, so this failure shows a toast and never leaves
            // the overlay up.
            if (google == null) {
                nt8.h(pd7.K(R.string.algorithm_error));
                return;
            }
            data.googleSecurity = google.security;
            data.googleQrcode = google.qrCode;
            data.nowVerifyOption.verifyOption.googleAuthenticator.security = data.googleSecurity;
        }

        showDefaultOverlay();

        // Every outcome hides the overlay; only success opens Hebao2FaActivity.
        nf3.D(APP.getInstance()).g0(data, this, new jo() {
            @Override
            public void onCompleted() {
                hideOverlay();
            }

            @Override
            public void onError(Throwable throwable) {
                hideOverlay();
                // With no throwable there is no message, so the generic error string is shown
                // instead.
                if (throwable != null) {
                    nt8.b(throwable.getMessage());
                } else {
                    nt8.b(pd7.K(R.string.algorithm_error));
                }
            }

            @Override
            public void onSuccess() {
                hideOverlay();
                // Data and option type go into the router before j() opens the screen that reads
                // them.
                getRouter().c("data", data);
                getRouter().a("option_type", optionType);
                getRouter().j(Hebao2FaActivity.class);
            }
        });
    }

    private void loadTwoFaStatus() {
        // Reset first so a stale true does not survive a reload.
        hasQuanolioAuth = false;
        Hebao2FaStatusResponse.Hebao2FaStatusResponseData data = nf3.D(APP.getInstance()).F();
        // The F() options are used when present; G() is read only when they are null or empty.
        if (data != null && data.options != null && data.options.size() != 0) {
            // No early exit: the flag becomes true if any entry has quanolioAuth.
            for (int num = 0; num < data.options.size(); ++num) {
                if (data.options.get(num).option.quanolioAuth != null) {
                    hasQuanolioAuth = true;
                }
            }
        } else {
            Hebao2faWalletStatusResponse.Hebao2faWalletStatusResponseData walletStatus = nf3.D(APP.getInstance()).G();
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
        al1 menu = new al1(this);
        List<String> titleList = new ArrayList<>();
        // Item order must match the positions below: 0 is difficult, 1 is easy.
        titleList.add(pd7.K(R.string.sr_secure_difficult));
        titleList.add(pd7.K(R.string.sr_secure_easy));
        menu.p(titleList);
        menu.setOnItemClickListener(new al1.a() {
            @Override
            public void onItemClick(int position) {
                if (position == 0) {
                    // Picking the type already in use does nothing; the comparison ignores case.
                    if (!b66.b(APP.getInstance()).equalsIgnoreCase("PWD_difficult")) {
                        getRouter().d("pwdType", "PWD_difficult");
                        getRouter().i(ChangePasswordActivity.class);
                    }
                } else {
                    if (!b66.b(APP.getInstance()).equalsIgnoreCase("PWD_easy")) {
                        getRouter().d("pwdType", "PWD_easy");
                        getRouter().i(ChangePasswordActivity.class);
                    }
                }
            }
        });
        // Any stored value other than "PWD_difficult", including an unexpected one, preselects
        // easy.
        if (b66.b(APP.getInstance()).equalsIgnoreCase("PWD_difficult")) {
            menu.q(0);
        } else {
            menu.q(1);
        }
        menu.show();
    }

    @Override
    public void initOther() {
        // Without ap2.a the Touch ID row is hidden and its stored value is not read.
        if (!ap2.a(this)) {
            binding.touchIdLayout.setVisibility(View.GONE);
        } else {
            boolean touchIdBoolean = (Boolean) el7.g(this, "touch_id", Boolean.FALSE);
            binding.touchIdSwitch.setCheckedImmediately(touchIdBoolean);
        }
        binding.appPwdSwitch.setChecked((Boolean) el7.g(this, "OPEN_APP_NEED_PWD", Boolean.FALSE));    // false by default
        loadTwoFaStatus();

        // The tip text changes only when X1 is false and L0 is true.
        if (!lia.X1(APP.getInstance())) {
            if (lia.L0(APP.getInstance())) {
                binding.tipText.setText(pd7.K(R.string.create_backup_failed));
                binding.tipLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the mode is already in place before onPreInit runs.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        onPreInit();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate; EventBus holds subscribers until unregistered, so
        // leaving this out would keep delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so finish() can be called here directly; a WalletDataclear event
     * closes this screen whatever it is showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusBase event) {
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
        if (binding != null) {
            // Shows the rows again when X1 is true, undoing the GONE set in initOther.
            if (lia.X1(APP.getInstance())) {
                binding.appPwdLayout.setVisibility(View.VISIBLE);
                binding.touchIdLayout.setVisibility(View.VISIBLE);
            }
            // Re-read on every resume so the label follows the stored type after returning from
            // another screen.
            if (b66.b(APP.getInstance()).equalsIgnoreCase("PWD_difficult")) {
                binding.pwdTypeText.setText(pd7.K(R.string.sr_secure_difficult));
            } else {
                binding.pwdTypeText.setText(pd7.K(R.string.sr_secure_easy));
            }
        }
    }

}
