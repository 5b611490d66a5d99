/*
 * Collects a cloud backup password twice and stores it. Two identical TextWatchers use the confirm
 * button's selected state as its enable flag. The button is selected only when both fields match
 * and the password has at least six characters, and the confirm field's background marks a match
 * or a mismatch. onConfirmClick rereads both fields and stores the AccountUtils.hashPassword
 * result under PASSWORD_CLOUD. It then zeroes the global and per-wallet backup times, goes to
 * GoogleBackupActivity and closes. passwordVisible records which input type both fields share, and
 * the eye icon flips it.
 */
package quanolio.defi.wallet.activity.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.WalletPrefsStore;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.DoubleTapGuard;

import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityWalletBackupSetPwdBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.WalletEntity;
import com.walletconnect.AccountUtils;

public class WalletGoogleSetPwdActivity extends BaseActivity {

    /**
     * false means both fields use the hidden password variation. togglePasswordVisibility flips
     * this flag together with both fields' input type and the eye icon, so the three always agree.
     */
    public boolean passwordVisible = false;

    public ActivityWalletBackupSetPwdBinding binding;

    @Override
    public void initOther() {

    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wallet_backup_set_pwd);
    }

    @Override
    public void initView() {
        binding.titleView.setOnBackClickListener(this::onBackClick);
    }

    @Override
    public void initData() {
        // Starts unselected, so the button cannot submit before any text is typed; onConfirmClick
        // treats "selected" as "enabled".
        binding.confirmButton.setSelected(false);
        binding.confirmButton.setOnClickListener(this::onConfirmClick);

        // Both watchers run the same check whichever field changes, so the button and background
        // are correct after an edit to either field.
        binding.passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String password = binding.passwordInput.getText().toString();
                String confirmPassword = binding.confirmInput.getText().toString();
                // Examples: "abc123" in both fields gives the card4 background and a selected
                // button. "abc12" in both matches but has 5 characters, so the button stays
                // unselected. "abc123" against "abc124" gets the gray stroke and an unselected
                // button. Two empty fields count as a match, yet the button stays unselected
                // because the length is 0.
                if (confirmPassword.equals(password)) {
                    binding.confirmInput.setBackground(AppResources.getDrawable(R.drawable.card4));
                    if (password.length() >= 6) {
                        binding.confirmButton.setSelected(true);
                    } else {
                        binding.confirmButton.setSelected(false);
                    }
                } else {
                    binding.confirmInput.setBackground(AppResources.getDrawable(R.drawable.rectangle_gray_stroke2));
                    binding.confirmButton.setSelected(false);
                }
            }
        });
        // Same check as the password watcher; the two must stay identical, or the button state
        // would depend on which field was edited last.
        binding.confirmInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String password = binding.passwordInput.getText().toString();
                String confirmPassword = binding.confirmInput.getText().toString();
                if (confirmPassword.equals(password)) {
                    binding.confirmInput.setBackground(AppResources.getDrawable(R.drawable.card4));
                    if (password.length() >= 6) {
                        binding.confirmButton.setSelected(true);
                    } else {
                        binding.confirmButton.setSelected(false);
                    }
                } else {
                    binding.confirmInput.setBackground(AppResources.getDrawable(R.drawable.rectangle_gray_stroke2));
                    binding.confirmButton.setSelected(false);
                }
            }
        });

        binding.toggleImage.setOnClickListener(this::togglePasswordVisibility);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onConfirmClick(View view) {
        if (DoubleTapGuard.isFastClick()) return;
        // The six-character rule reaches this point only through isSelected, while equality is
        // checked again against the current text.
        if (!binding.confirmButton.isSelected()) return;

        String password = binding.passwordInput.getText().toString();
        String confirmPassword = binding.confirmInput.getText().toString();
        if (!confirmPassword.equals(password)) return;

        // The value returned by AccountUtils.hashPassword is stored, not the typed text. Any
        // existing PASSWORD_CLOUD is overwritten, which is how the set-password entry in
        // WalletGoogleOptionsActivity replaces an earlier password.
        WalletPrefsStore.writeValue(APP.getInstance(), "PASSWORD_CLOUD", AccountUtils.hashPassword(password));
        // Zero is written as a long under the same key that is written per wallet below.
        WalletPrefsStore.writeValue(APP.getInstance(), "account:GOOGLE_BACKUP_TIME", 0L);

        // reset the last backup time of every wallet
        List<WalletEntity> wallets = AccountUtils.getValidWallets(APP.getInstance());
        for (int i = 0; i < wallets.size(); i++) {
            // Each wallet's file is named by AccountUtils.formatText of its address. An empty
            // wallet list leaves only the global value reset.
            String walletTag = AccountUtils.formatText(wallets.get(i).walletAddress);
            WalletPrefsStore.writeToFile(APP.getInstance(), walletTag, "account:GOOGLE_BACKUP_TIME", 0L);
        }
        // The activity finishes after routing, so going back from GoogleBackupActivity does not
        // return to this form.
        getRouter().j(GoogleBackupActivity.class);
        finish();
    }

    private void togglePasswordVisibility(View view) {
        if (DoubleTapGuard.isFastClick()) return;

        if (!passwordVisible) {
            passwordVisible = true;
            // Both fields keep TYPE_CLASS_TEXT and only the variation changes; they are switched
            // together so they always share one mode.
            binding.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            binding.confirmInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            binding.toggleImage.setImageDrawable(AppResources.getDrawable(R.drawable.ic_eye));

        } else {
            passwordVisible = false;
            binding.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.confirmInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.toggleImage.setImageDrawable(AppResources.getDrawable(R.drawable.icon_eye_close));
        }

        // Changing the input type can move the cursor, so it is put back at the end of any text
        // TextChecks.isNotEmpty accepts.
        String password = binding.passwordInput.getText().toString();
        if (TextChecks.isNotEmpty(password)) {
            binding.passwordInput.setSelection(password.length());
        }

        String confirmPassword = binding.confirmInput.getText().toString();
        if (TextChecks.isNotEmpty(confirmPassword)) {
            binding.confirmInput.setSelection(confirmPassword.length());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The pan mode is set on the window before super.onCreate and onPreInit run.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        onPreInit();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
