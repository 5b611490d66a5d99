/*
 * Hosts WalletCreateSetPwdFragment for the password flows, chosen by the integer "from" extra. A
 * value of 0 means wallet setup, where the title comes from AccountUtils.getCreateWalletSource.
 * Other values are compared with PasswordMode ordinals to set the title and back-button
 * visibility. initOther gathers confirmed guardian addresses, configures and adds the fragment,
 * and reacts to its callbacks. A completed password updates preferences, then sets a result or
 * opens MainActivity before closing. Back presses all go through onBackAction. The activity
 * registers with ActivityStack in onCreate and unregisters in onDestroy.
 */
package quanolio.defi.wallet.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.WalletPrefsStore;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.GuardianList;
import com.walletconnect.ActivityStack;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.AppResources;
import com.walletconnect.DoubleTapGuard;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivitySetPasswordBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateSetPwdFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.request.guardian.ApproveTxRequest;
import quanolio.defi.walletsdk.model.response.guardian.Guardian;
import com.walletconnect.AccountManager2;
import com.walletconnect.AccountUtils;

public class SetPasswordActivity extends BaseActivity {
    public ActivitySetPasswordBinding binding;

    /**
     * Holds the "from" extra, and its value 0 is also CREATE_WALLET's ordinal. Callers pass
     * ordinals, so reordering PasswordMode changes the meaning of their values.
     */
    public int fromType;

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_set_password);
    }

    @Override
    public void initView() {

        binding.titleBar.setLeftButton(this::onLeftClicked);

        // The right button gets a handler but is hidden on the next step.
        binding.titleBar.setRightButton(2131231368, this::onRightClicked);


        binding.titleBar.setRightVisibility(View.GONE);

        fromType = this.getIntent().getIntExtra("from", 0);

        if (fromType == 0) {
            walletSetupType = AccountUtils.getCreateWalletSource(
                    getApplicationContext());
            if (walletSetupType == 0) {
                binding.titleText.setText(AppResources.getString(2131889070));
            } else if (walletSetupType == CurrentWalletState.c.CREATE.ordinal()) {
                binding.titleText.setText(getString(2131888916));
            } else if (walletSetupType == CurrentWalletState.c.RECOVER_GUARDIAN.ordinal()) {
                binding.titleText.setText(getString(2131888057));
                // With no recovery request, onBackAction runs. walletSetupType is already
                // RECOVER_GUARDIAN, so the activity closes.
                approveRequest = AccountUtils.getRecoverWalletRequest(getApplicationContext());
                if (approveRequest == null) {
                    onBackAction();
                }
            }
        } else if (fromType == PasswordMode.CHANGE_PASSWORD.ordinal()) {
            binding.titleText.setText(AppResources.getString(2131886531));
            oldPassword = this.getIntent().getStringExtra("pwd");
        } else if (fromType == PasswordMode.RESET_PASSWORD.ordinal()) {
            binding.titleText.setText(AppResources.getString(2131888132));
        } else if (fromType == PasswordMode.FIRST_SET_PASSWORD.ordinal()) {
            binding.titleText.setText(AppResources.getString(2131888348));
        } else if (fromType == PasswordMode.IMPORT_EOA_WALLET.ordinal()) {
            binding.titleText.setText(AppResources.getString(2131888348));
            // INVISIBLE keeps the button's space, while GONE in the next branch removes it. Here
            // back is also swallowed in onBackAction.
            binding.titleBar.setLeftVisibility(View.INVISIBLE);
        } else if (fromType == PasswordMode.SET_PASSWORD_MAIN.ordinal()) {
            binding.titleText.setText(AppResources.getString(2131888348));
            binding.titleBar.setLeftVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initOther() {
        // Filled only while empty, so a repeated call adds no duplicates. Only guardians passing
        // WalletScreenHelper.isConfirmedGuardian are kept.
        if (guardians == null || guardians.size() == 0) {
            for (Guardian guardian : GuardianList.get(this).a()) {
                if (WalletScreenHelper.isConfirmedGuardian(guardian)) {
                    guardians.add(guardian.guardian);
                }
            }
        }

        // The fragment gets data "setpwd", the caller's "pwdType" passed through (possibly null)
        // and TitleType 1.
        setPwdFragment = new WalletCreateSetPwdFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", "setpwd");
        if (getIntent() != null) {
            bundle.putString("pwdType", getIntent().getStringExtra("pwdType"));
        }
        bundle.putInt("TitleType", 1);
        setPwdFragment.setArguments(bundle);
        setPwdFragment.setOnPageChangeListener(new BaseCardFragment.PageChangeListener() {
            @Override
            public void onItemChanged(Object data) {
                // On completion the preferences record a password change and turn the "touch_id"
                // flag off.
                AccountManager2.getInstance(APP.getInstance()).z(null);
                WalletPrefsStore.writeValue(SetPasswordActivity.this, "IS_CHANGE_PWD", Boolean.TRUE);
                WalletPrefsStore.writeValue(SetPasswordActivity.this, "touch_id", Boolean.FALSE);

                // IMPORT_EOA_WALLET returns result code 1 with type "success". SET_PASSWORD_MAIN
                // opens MainActivity. Every mode then closes.
                if (SetPasswordActivity.getFromType(SetPasswordActivity.this) == PasswordMode.IMPORT_EOA_WALLET.ordinal()) {
                    Intent intent = new Intent();
                    intent.putExtra("type", "success");
                    setResult(1, intent);
                } else if (SetPasswordActivity.getFromType(SetPasswordActivity.this) == PasswordMode.SET_PASSWORD_MAIN.ordinal()) {
                    getRouter().navigateTo(MainActivity.class);
                }
                closeActivity();
            }

            @Override
            public void onItemAdded(Object data) {
            }

            @Override
            public void onItemRemoved(Object data) {
                // Removal and reset callbacks close the screen without touching preferences.
                closeActivity();
            }

            @Override
            public void onReset() {
                closeActivity();
            }
        });
        // The fragment is added under tag "1" into frame_layout.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frame_layout, setPwdFragment, "1")
                .commit();
    }

    public void closeActivity() {
        finish();
        // No enter animation, plus the given exit animation on close.
        overridePendingTransition(0, 2130772067);
    }

    private void onLeftClicked(View view) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        onBackAction();
    }

    private void onRightClicked(View view) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        closeActivity();
    }

    @Override
    public void onBackPressed() {
        // System back shares onBackAction, so IMPORT_EOA_WALLET cannot be left with the back key.
        onBackAction();
    }

    private void resetStep() {

    }

    /**
     * Wallet setup from CREATE or RECOVER_GUARDIAN closes with the custom animation, and other
     * setup sources use default back. Outside setup, step 1 steps back to 0 and clears
     * pendingPassword. Otherwise IMPORT_EOA_WALLET ignores back and the rest go back normally.
     */
    public final void onBackAction() {
        if (fromType == 0) {
            if (walletSetupType == CurrentWalletState.c.CREATE.ordinal()) {
                closeActivity();
            } else if (walletSetupType == CurrentWalletState.c.RECOVER_GUARDIAN.ordinal()) {
                closeActivity();
            } else {
                super.onBackPressed();
            }
        } else if (step == 1) {
            step--;
            pendingPassword = "";
            resetStep();
        } else {
            if (fromType == PasswordMode.IMPORT_EOA_WALLET.ordinal()) {
                return;
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registered before super.onCreate, and the keyboard is forced visible for password entry.
        ActivityStack.getInstance().a(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered after the base class has torn down.
        ActivityStack.getInstance().f(this);
    }

    /**
     * Starts non-null and empty, so initOther fills it on its first call.
     */
    public List<String> guardians = new ArrayList<>();
    public String oldPassword = "";
    public ApproveTxRequest approveRequest;
    public int walletSetupType;
    public WalletCreateSetPwdFragment setPwdFragment;
    /**
     * Step counter for onBackAction. At step 1 a back press returns to 0 instead of leaving.
     */
    public int step = 0;
    public String pendingPassword = "";
    public boolean allowBack = true;

    /**
     * Ordinals are the integers passed in "from", and CREATE_WALLET's 0 selects the wallet-setup
     * branch.
     */
    public enum PasswordMode {
        CREATE_WALLET,
        CHANGE_PASSWORD,
        RESET_PASSWORD,
        FIRST_SET_PASSWORD,
        IMPORT_EOA_WALLET,
        SET_PASSWORD_MAIN
    }

    /**
     * Static access to fromType, used by the fragment listener to pick the completion action.
     */
    public static int getFromType(SetPasswordActivity activity) {
        return activity.fromType;
    }
}
