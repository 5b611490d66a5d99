/*
 * Shows the security settings. The password, reset, backup and two-factor rows open other screens,
 * while the fingerprint and app-password rows switch stored boolean preferences. showStates copies
 * those preferences and the two-factor state into the switches and label. It runs on every
 * onResume and after each store, so changes made on other screens show on return. Turning a switch
 * on goes through verifyThen; turning it off either asks for confirmation (fingerprint) or stores
 * at once (app password).
 */
package quanolio.defi.wallet.activity.guardian;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.ResourceUtils;
import com.walletconnect.SecurityManager;
import com.walletconnect.SharedPrefsManager;
import com.walletconnect.ToastUtils;
import com.walletconnect.FingerprintSupport;
import com.walletconnect.ConfirmPrompts;
import com.walletconnect.SecurityCheck;

import java.lang.ref.WeakReference;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.setting.WalletGoogleOptionsActivity;
import quanolio.defi.wallet.activity.setting.WalletSetting2faActivity;
import quanolio.defi.wallet.activity.wallet.ChangePasswordActivity;
import quanolio.defi.wallet.databinding.FragmentSecurityOldBinding;
import com.walletconnect.GasTokenPicker;

/**
 * The security page of the settings: the password (change or reset), unlocking with the
 * fingerprint or the app password (the same "touch_id" and "OPEN_APP_NEED_PWD" settings the
 * system security page keeps), the cloud backup, and two-factor verification.
 */
public class SecurityOldActivity extends BaseActivity {
    /**
     * Preference keys, public so other code can read the same booleans. store writes only true or
     * false under them.
     */
    public static final String KEY_TOUCH_ID = "touch_id";
    public static final String KEY_APP_PASSWORD = "OPEN_APP_NEED_PWD";

    public FragmentSecurityOldBinding binding;

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_security_old);
    }

    @Override
    public void initView() {
        binding.titleView.setTitle(ResourceUtils.getString(R.string.security));
        binding.titleView.setOnBackClickListener(v -> finish());
        // Gestures are not offered; the row stays for the layout's sake.
        binding.gestureRow.setVisibility(View.GONE);
        binding.lockGestureLayout.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        binding.changePasswordLayout.setOnClickListener(v -> getRouter().startActivity(ChangePasswordActivity.class));
        binding.passwordRow.setOnClickListener(v -> getRouter().startActivity(ChangePasswordActivity.class));
        binding.resetRow.setOnClickListener(v -> SecurityManager.getInstance(this).startPwdReset(this, null));
        binding.backupRow.setOnClickListener(v -> getRouter().startActivity(WalletGoogleOptionsActivity.class));
        binding.fingerprintRow.setOnClickListener(this::onFingerprintClick);
        binding.pinRow.setOnClickListener(this::onAppPasswordClick);
        binding.emailRow.setOnClickListener(v -> getRouter().startActivity(WalletSetting2faActivity.class));
        binding.phoneRow.setOnClickListener(v -> getRouter().startActivity(WalletSetting2faActivity.class));
    }

    @Override
    public void initOther() {
    }

    @Override
    public void onResume() {
        super.onResume();
        showStates();
    }

    public final void showStates() {
        // Boolean.TRUE.equals turns anything but a stored true, null included, into an unchecked
        // switch, with no unboxing of a missing value.
        binding.fingerprintSwitch.setChecked(Boolean.TRUE.equals(SharedPrefsManager.getValue(this, KEY_TOUCH_ID, false)));
        binding.pinSwitch.setChecked(Boolean.TRUE.equals(SharedPrefsManager.getValue(this, KEY_APP_PASSWORD, false)));
        // Two-factor is not a stored switch here, so it shows as an on/off label read from
        // SecurityManager on each refresh.
        boolean twoFactor = SecurityManager.getInstance(this).isTwoFactorEnabled();
        binding.twoFactorValue.setText(ResourceUtils.getString(twoFactor ? R.string.on : R.string.off));
    }

    /** Turning it off asks first; turning it on needs the password. A phone without fingerprints is told so. */
    private void onFingerprintClick(View v) {
        if (!FingerprintSupport.isFingerprintAvailable(this)) {
            ToastUtils.showWarning(ResourceUtils.getString(R.string.please_set_up_fingerprints));
            return;
        }
        // The direction comes from the switch as the last showStates set it: checked means on, so
        // the click turns it off.
        if (binding.fingerprintSwitch.isChecked()) {
            // Nothing is stored unless the prompt's callback runs, so dismissing the prompt leaves
            // the fingerprint setting on.
            ConfirmPrompts.showConfirm(this, ResourceUtils.getString(R.string.sr_assets_alert), null, view -> store(KEY_TOUCH_ID, false));
        } else {
            verifyThen(() -> store(KEY_TOUCH_ID, true));
        }
    }

    /** Turning the app password on needs the password; turning it off does not. */
    private void onAppPasswordClick(View v) {
        // Off is stored at once with no check; only the way to on is guarded.
        if (binding.pinSwitch.isChecked()) {
            store(KEY_APP_PASSWORD, false);
        } else {
            verifyThen(() -> store(KEY_APP_PASSWORD, true));
        }
    }

    /**
     * The action runs only from c, and a ignores its code, so nothing is stored unless c is
     * called. The weak reference lets the picker keep hold of the activity without keeping it
     * alive.
     */
    private void verifyThen(Runnable action) {
        GasTokenPicker.show(new WeakReference<>(this), -1, false, new SecurityCheck.d() {
            @Override
            public void a(int code) {
            }

            @Override
            public void c(int code) {
                action.run();
            }
        });
    }

    /**
     * Each store is followed by showStates, because the switches change only through that method.
     */
    private void store(String key, boolean on) {
        SharedPrefsManager.putValue(this, key, on);
        showStates();
    }
}
