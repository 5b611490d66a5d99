/*
 * Shows the current account's two-factor details (email, phone, Google Authenticator) and lets the
 * user start a security verification. The details come from AccountManager2.F(). refreshVerifyInfo
 * renders them during setup and again whenever a Hebao2FaStatusRefresh event arrives. Tapping the
 * security row passes several gates and then opens a ChainedTwoFactorNoticeDialog, whose action
 * calls startVerification. That method sends a request with action type 411 and, on the expected
 * result, opens Hebao2FaActivity with request code 10; onActivityResult handles the reply. The
 * activity is registered with the default EventBus between onCreate and onDestroy, so refresh and
 * wallet-change events reach onEvent.
 */
package quanolio.defi.wallet.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TransactionServiceState;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.ChainedTwoFactorNoticeDialog;

import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.wallet.Hebao2FaActivity;
import quanolio.defi.wallet.databinding.ActivityAccountDetailsBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Hebao2FaData;
import quanolio.defi.walletsdk.model.Hebao2FaResultData;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaStatusResponse;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaVeriFyOptionData;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaVerifyOption;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.AccountManager2;
import com.walletconnect.AccountUtils;
import com.walletconnect.CompletionCallback;
import com.walletconnect.SecurityManager;

public class AccountDetailsActivity extends BaseActivity {

    public ActivityAccountDetailsBinding binding;

    @Override
    public void initOther() {
        // Fills the rows during setup, before any refresh event can arrive.
        refreshVerifyInfo();
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_account_details);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        binding.titleBar.f(View.GONE);
        binding.titleBar.h(this::onBackClicked);
        binding.securityLayout.setOnClickListener(this::onSecurityClicked);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onVerifyClicked(View view) {
        startVerification();
    }

    /**
     * Checks run in this order and each can stop the flow. ww.a() returns silently. lia.L0 true
     * hands off to SecurityManager.showSecurityDialog. A false WalletSecurity...I() shows the invalid-password toast. Only after all
     * three does the dialog open.
     */
    private void onSecurityClicked(View view) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        if (AccountUtils.isWalletDisabled(APP.getInstance())) {
            SecurityManager.showSecurityDialog(this);
            return;
        }
        if (!AccountManager2.getInstance(APP.getInstance()).I()) {
            AppToast.showHint(AppResources.getString(R.string.security_password_invalid));
            return;
        }

        // The callback passed to r is the only path from this screen into startVerification.
        new ChainedTwoFactorNoticeDialog(this).s(4)
                .p(this)
                .r(this::onVerifyClicked)
                .show();
    }

    public final void refreshVerifyInfo() {
        // Every row is reset to "--" first. A null status, an empty option list or a missing
        // option type therefore leaves the placeholder instead of a stale value from an earlier
        // refresh.
        binding.emailText.setText("--");
        binding.phoneText.setText("--");
        binding.googleAuthText.setText("--");
        Hebao2FaStatusResponse.Hebao2FaStatusResponseData statusData = AccountManager2.getInstance(APP.getInstance()).F();
        if (statusData != null) {
            List<Hebao2FaVerifyOption> optionList = statusData.options;
            if (optionList == null || optionList.size() == 0) {
                return;
            }
            // Each option fills at most one row, checked in the order email, phone, Google
            // Authenticator, so an option with several fields set fills only the first. If two
            // options of the same kind appear, the later one wins. The Google Authenticator row
            // shows a fixed label, not a value from the option.
            for (int i = 0; i < statusData.options.size(); i++) {
                Hebao2FaVeriFyOptionData data = statusData.options.get(i).option;
                if (data.email != null) {
                    binding.emailText.setText(data.email.show);
                } else if (data.phone != null) {
                    binding.phoneText.setText(data.phone.show);
                } else if (data.googleAuthenticator != null) {
                    binding.googleAuthText.setText(AppResources.getString(R.string.security_ga));
                }
            }
        }
    }

    public final void startVerification() {
        showDefaultOverlay();
        final Hebao2FaData data = new Hebao2FaData(this);
        // This same data object goes to m0 and g0, is read back for actionResult and is handed to
        // Hebao2FaActivity, so it must stay a single instance.
        data.actionType = 411;
        AccountManager2.getInstance(APP.getInstance()).m0(data);
        AccountManager2.getInstance(APP.getInstance()).g0(data, asBaseActivity(), new CompletionCallback() {
            @Override
            public void onSuccess() {
                // Only an actionResult equal to TransactionServiceState.C opens Hebao2FaActivity, with request code
                // 10. Any other result calls z(null) and leaves the overlay up. onEvent hides it
                // when Hebao2FaStatusRefresh arrives.
                if (TransactionServiceState.C.equalsIgnoreCase(data.actionResult)) {
                    hideOverlay();
                    Class<?> target = null;
                    target = Hebao2FaActivity.class;
                    getRouter().c("data", data);
                    // onActivityResult does not check this request code; it checks only the result
                    // code 11.
                    getRouter().l(target, 10);

                } else {
                    AccountManager2.getInstance(APP.getInstance()).z(null);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // A null throwable falls back to the generic request-failed text.
                hideOverlay();
                if (throwable != null) {
                    AppToast.showError(throwable.getMessage());
                } else {
                    AppToast.showError(AppResources.getString(R.string.security_request_fail));
                }
            }

            @Override
            public void onCompleted() {
                AppToast.showError(getString(R.string.security_request_fail));
                hideOverlay();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A null intent is ignored for every result code, including 11.
        if (intent == null) {
            return;
        }
        if (resultCode == 11) {
            Hebao2FaResultData data = (Hebao2FaResultData) intent.getSerializableExtra("data");
            // Success means an actionResult equal to TransactionServiceState.D, ignoring case. The
            // overlay is shown again here, and in the shown code only onEvent hides it, when
            // Hebao2FaStatusRefresh arrives.
            if (data != null && TransactionServiceState.D.equalsIgnoreCase(data.actionResult)) {
                AppToast.showWarning(getString(R.string.security_verify_done));
                showDefaultOverlay();
                AccountManager2.getInstance(APP.getInstance()).z(null);
            } else {
                // On any other result, a "status" extra of "finish" closes this screen with no
                // toast; any other value shows the failure toast and keeps the screen open.
                if ("finish".equalsIgnoreCase(intent.getStringExtra("status"))) {
                    finish();
                    return;
                }
                AppToast.showMessage(AppResources.getString(R.string.security_request_fail));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPreInit();
        // Paired with the unregister in onDestroy, so the default EventBus does not keep
        // delivering events to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final EventBusBase data) {
        if (data == null) {
            return;
        }
        // A wallet change closes this screen instead of refreshing it.
        if (data.type == EventBusType.WalletChange) {
            finish();
        } else if (data.type == EventBusType.Hebao2FaStatusRefresh) {
            // Hides the overlay left up by startVerification or onActivityResult, then reads the
            // status again.
            hideOverlay();
            refreshVerifyInfo();
        }
    }
}
