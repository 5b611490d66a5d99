package quanolio.defi.wallet.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.biometric.BiometricPrompt;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.AccountUtils;
import com.walletconnect.AppStatusManager;
import com.walletconnect.BiometricSupport;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.RemoteSettings;
import com.walletconnect.AppResources;

import java.lang.ref.WeakReference;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivitySplashBinding;
import quanolio.defi.wallet.utils.UpdateUtil;
import quanolio.defi.wallet.views.PasswordView;

/**
 * The launcher. It marks the app as started (AppStatusManager status 1), fetches the network's
 * common config, runs the update check, and then hands over to MainActivity with the extras it was started with (a tapped push's
 * extraData, extraType, walletAddress and network, or a bannerLink) and its data URI.
 * With the app password on (Security's "OPEN_APP_NEED_PWD") and a wallet, the hand-over waits for the wallet's
 * password, or the fingerprint when "touch_id" is on.
 */
public class SplashActivity extends BaseActivity {

    public ActivitySplashBinding binding;
    public boolean handedOver = false;
    /** The app password is asked and not yet given: the hand-over waits for it. */
    public boolean passwordAsked = false;
    public boolean updateChecked = false;

    @Override
    public void bindLayout() {
        // Set before BaseActivity's status check at the end of onCreate, so a started app is not
        // told to exit, and so a push tapped from now on opens MainActivity directly.
        AppStatusManager.getInstance().setStatus(1);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
    }

    @Override
    public void initView() {
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // If the user picks "update now" on a non-forced update here, UpdateUtil sets
        // showSplashUpdate and MainActivity opens the store once it is up.
        // The screens read the network's common config (its switches) as they are built, and a fresh install has
        // none stored: the update check, and so the hand-over, comes once its answer (or failure) is in.
        RemoteSettings.get(this).fetchNetworkCommonConfig(() -> runOnUiThread(() ->
                UpdateUtil.checkUpdate(new WeakReference<>(this), isUpdate -> runOnUiThread(() -> onUpdateChecked(isUpdate)))));
    }

    @Override
    public void initOther() {
        if (!(Boolean) WalletPrefsStore.readValue(this, "OPEN_APP_NEED_PWD", Boolean.FALSE) || !AccountUtils.hasWallet(this)) {
            return;
        }
        passwordAsked = true;
        binding.progressBar.setVisibility(View.GONE);
        binding.titleText.setVisibility(View.VISIBLE);
        binding.passwordView.setVisibility(View.VISIBLE);
        binding.buttonContainer.setVisibility(View.VISIBLE);
        binding.confirmButton.setVisibility(View.VISIBLE);
        // The view takes the wallet's password type (six digits or letters and numbers) and checks the entry
        // against the wallet's password: six digits are checked as the sixth is typed, Confirm checks either.
        binding.passwordView.setOnPwdEnterEndListener(new PasswordView.OnPwdEnterListener() {
            @Override
            public void onPwdEntered(String pwd) {
                onPasswordGiven();
            }

            @Override
            public void onPwdCheck() {
            }

            @Override
            public void failed() {
                binding.messageText.setVisibility(View.VISIBLE);
            }
        });
        binding.confirmButton.setOnClickListener(v -> binding.passwordView.onPwdInput(binding.passwordView.getPwd()));
        // The fingerprint is offered first as the password dialog offers it; its button leads back to the password.
        if ((Boolean) WalletPrefsStore.readValue(this, "touch_id", Boolean.FALSE) && BiometricSupport.isBiometricAvailable(this)) {
            BiometricPrompt prompt = new BiometricPrompt(this, Runnable::run, new BiometricPrompt.AuthenticationCallback() {
                @Override
                public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                    onPasswordGiven();
                }
            });
            prompt.authenticate(new BiometricPrompt.PromptInfo.Builder().setTitle(AppResources.getString(R.string.set_itouch))
                    .setDeviceCredentialAllowed(false).setNegativeButtonText(AppResources.getString(R.string.s22sw1_use_password)).build());
        }
    }

    public void onPasswordGiven() {
        passwordAsked = false;
        binding.progressBar.setVisibility(View.VISIBLE);
        if (updateChecked) {
            openMain();
        }
    }

    public void onUpdateChecked(boolean isUpdate) {
        // A forced update has sent the user to the store: the app does not go on.
        if (isUpdate && UpdateUtil.forceUpdate) {
            return;
        }
        updateChecked = true;
        if (!passwordAsked) {
            openMain();
        }
    }

    public void openMain() {
        if (handedOver || isFinishing()) {
            return;
        }
        handedOver = true;
        Intent intent = new Intent(this, MainActivity.class);
        Intent start = getIntent();
        if (start != null) {
            Bundle extras = start.getExtras();
            if (extras != null) {
                intent.putExtras(extras);
            }
            intent.setData(start.getData());
        }
        startActivity(intent);
        finish();
    }
}
