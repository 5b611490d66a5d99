/*
 * Collects a cloud-backup password typed twice for the chosen mnemonic. Two text watchers compare
 * both fields after every edit, set the second field's background by match and select the confirm
 * button only for a match of at least six characters. onConfirmClick rechecks the match, puts the
 * password on the WalletChooseMnemonicData from the arguments, saves the AccountUtils.hashPassword
 * result in preferences and calls notifyItemChanged. A toggle switches both fields between hidden
 * and visible text.
 */
package quanolio.defi.wallet.fragment.walletoperation;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.WalletPrefsStore;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.DoubleTapGuard;

import quanolio.defi.wallet.databinding.FragmentWalletBackupSetPwdBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.WalletChooseMnemonicData;
import com.walletconnect.AccountUtils;

public class WalletBackUpSetPwdFragment extends BaseCardFragment<BaseData> {

    private FragmentWalletBackupSetPwdBinding binding;

    /**
     * False means both fields use hidden password input; togglePwdVisibility flips it together
     * with both input types and the icon.
     */
    private boolean pwdVisible = false;

    private WalletChooseMnemonicData mnemonicData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, 2131493431, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // Shows the saved GOOGLE_BACKUP_ACCOUNT value, or an empty string when none is stored.
        binding.thirdTextView.setText((String) WalletPrefsStore.readValue(APP.getInstance(), "GOOGLE_BACKUP_ACCOUNT", ""));
    }

    @Override
    public void initView() {
        mnemonicData = (WalletChooseMnemonicData) getArguments().getSerializable("data");
    }

    @Override
    public void initListener() {
        // Starts deselected so confirm does nothing until a watcher finds a valid match.
        binding.confirmButton.setSelected(false);

        binding.confirmButton.setOnClickListener(this::onConfirmClick);

        binding.firstEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both watchers run the same rule so editing either field updates the state. With
                // "abc123"/"abc123" the button is selected; "abc12"/"abc12" matches but stays
                // deselected; "abc123"/"abc124" shows the mismatch background.
                String firstStr = binding.firstEditText.getText().toString();
                if (binding.secondEditText.getText().toString().equals(firstStr)) {
                    binding.secondEditText.setBackground(AppResources.getDrawable(2131231046));
                    if (firstStr.length() >= 6) {
                        binding.confirmButton.setSelected(true);
                    } else {
                        binding.confirmButton.setSelected(false);
                    }
                } else {
                    binding.secondEditText.setBackground(AppResources.getDrawable(2131231047));
                    binding.confirmButton.setSelected(false);
                }
            }
        });

        binding.secondEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The same rule as the first watcher; both texts are read from the views rather
                // than from s.
                String firstStr = binding.firstEditText.getText().toString();
                if (binding.secondEditText.getText().toString().equals(firstStr)) {
                    binding.secondEditText.setBackground(AppResources.getDrawable(2131231046));
                    if (firstStr.length() >= 6) {
                        binding.confirmButton.setSelected(true);
                    } else {
                        binding.confirmButton.setSelected(false);
                    }
                } else {
                    binding.secondEditText.setBackground(AppResources.getDrawable(2131231047));
                    binding.confirmButton.setSelected(false);
                }
            }
        });

        binding.imageView.setOnClickListener(this::togglePwdVisibility);
    }

    private void onConfirmClick(View v) {
        // Both guards must pass before any text is read; failing either one just ignores the tap.
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        if (!binding.confirmButton.isSelected()) {
            return;
        }

        String firstStr = binding.firstEditText.getText().toString();
        String secondStr = binding.secondEditText.getText().toString();

        // The match is checked again even though the selected state implies it, so mismatched text
        // is never stored.
        if (!secondStr.equals(firstStr)) {
            AppToast.showError(AppResources.getString(2131888013));
            return;
        }

        // The plain text goes onto mnemonicData for the next step. Preferences get only the
        // AccountUtils.hashPassword result, under PASSWORD_CLOUD.
        mnemonicData.backUpPwd = firstStr;
        WalletPrefsStore.writeValue(APP.getInstance(), "PASSWORD_CLOUD", AccountUtils.hashPassword(firstStr));

        // Called without an argument because mnemonicData was already updated in place.
        notifyItemChanged();
    }

    private void togglePwdVisibility(View v) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        // Changing the input type can move the caret, so it is put back at the end of any field
        // where TextChecks.isNotEmpty passes.
        if (!pwdVisible) {
            pwdVisible = true;
            binding.firstEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            binding.secondEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            binding.imageView.setImageDrawable(AppResources.getDrawable(2131231512));
        } else {
            pwdVisible = false;
            binding.firstEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.secondEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.imageView.setImageDrawable(AppResources.getDrawable(2131231510));
        }
        String textStr = binding.firstEditText.getText().toString();
        if (TextChecks.isNotEmpty(textStr)) {
            binding.firstEditText.setSelection(textStr.length());
        }

        String secondStr = binding.secondEditText.getText().toString();
        if (TextChecks.isNotEmpty(secondStr)) {
            binding.secondEditText.setSelection(secondStr.length());
        }
    }
}
