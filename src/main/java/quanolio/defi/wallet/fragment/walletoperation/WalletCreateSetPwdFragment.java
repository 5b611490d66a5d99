package quanolio.defi.wallet.fragment.walletoperation;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.AccountUtils;
import com.walletconnect.PasswordType;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.DoubleTapGuard;

import java.io.Serializable;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.FragmentWaleltCreateSetPasswordBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.wallet.views.PasswordView;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.Hebao2FaData;
import quanolio.defi.walletsdk.model.WalletChooseMnemonicData;
import quanolio.defi.walletsdk.model.WalletCreateData;
import quanolio.defi.walletsdk.model.WalletRecoverCloudData;

/**
 * Card where the user sets the app password: entered once, then repeated. "PWD_easy" takes six
 * digits and completes by itself; "PWD_difficult" takes free text of six or more characters and
 * completes with the confirm button. The hash is stored under "PASSWORD_HASH" and the type under
 * "PWD_TYPE", then the "data" argument is marked (isSetPwd, pwd or pwdHash, by its type) and
 * handed back through notifyItemChanged. A String argument (SetPasswordActivity) is handed back
 * as null.
 */
public class WalletCreateSetPwdFragment extends BaseCardFragment<BaseData> {

    public static final String PWD_EASY = "PWD_easy";
    public static final String PWD_DIFFICULT = "PWD_difficult";

    private FragmentWaleltCreateSetPasswordBinding binding;

    private Serializable data;
    private String pwdType = PWD_EASY;
    /** Empty while the first entry is asked for; holds it while the repeat is asked for. */
    private String firstPwd = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, 2131493429, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        Bundle args = getArguments();
        data = args != null ? args.getSerializable("data") : null;
        // A type passed by the caller (a change of type from the security settings) is fixed;
        // otherwise the stored type is the default and the user may switch it.
        String argType = args != null ? args.getString("pwdType") : null;
        boolean fixedType = argType != null && !argType.isEmpty();
        pwdType = fixedType ? argType : PasswordType.get(APP.getInstance());
        binding.view6062.setVisibility(fixedType ? View.GONE : View.VISIBLE);

        // TitleType 1: the host shows the title itself.
        boolean hostTitle = args != null && args.getInt("TitleType", 0) == 1;
        binding.labelText8.setVisibility(hostTitle ? View.GONE : View.VISIBLE);
        binding.iconImage.setVisibility(hostTitle ? View.GONE : View.VISIBLE);
        binding.secondaryText.setVisibility(hostTitle ? View.GONE : View.VISIBLE);
        binding.viewA852.setText(AppResources.getString(R.string.weak));
        binding.hintText3.setVisibility(View.GONE);
        applyType();
    }

    @Override
    public void initListener() {
        binding.buttonContainer.setPwdFinishListener(new PasswordView.OnPwdEnterListener() {
            @Override
            public void onPwdEntered(String pwd) {
                // The difficult type reports every change from six characters on; only the
                // confirm button submits it.
                if (PWD_EASY.equalsIgnoreCase(pwdType)) {
                    WalletCreateSetPwdFragment.this.onPwdEntered(pwd);
                }
            }

            @Override
            public void onPwdCheck() {
            }

            @Override
            public void failed() {
            }
        });
        binding.buttonContainer.setTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.hintText3.setVisibility(View.GONE);
                binding.addressText.setSelected(isValidPassword(pwdType, s.toString()));
                showStrength(strength(s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.addressText.setOnClickListener(this::onConfirmClick);
        binding.rateText.setOnClickListener(this::onTypeClick);
        binding.iconImage.setOnClickListener(v -> {
            if (DoubleTapGuard.isFastClick(1L)) {
                return;
            }
            notifyItemRemoved();
        });
        binding.buttonContainer.requestPwdFocus();
    }

    private void onConfirmClick(View v) {
        if (DoubleTapGuard.isFastClick(1L) || !binding.addressText.isSelected()) {
            return;
        }
        onPwdEntered(binding.buttonContainer.getPwd());
    }

    private void onTypeClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        pwdType = PWD_EASY.equalsIgnoreCase(pwdType) ? PWD_DIFFICULT : PWD_EASY;
        firstPwd = "";
        applyType();
    }

    /** Shows the field, button, strength bars and title for the current type and stage. */
    private void applyType() {
        boolean easy = PWD_EASY.equalsIgnoreCase(pwdType);
        binding.buttonContainer.setStep(2);
        binding.buttonContainer.setPwdType(pwdType);
        binding.buttonContainer.updateBackgrounds();
        binding.rateText.setText(AppResources.getString(easy ? R.string.psd_digit_menu : R.string.psd_alphanumeric_menu));
        binding.addressText.setVisibility(easy ? View.GONE : View.VISIBLE);
        binding.addressText.setSelected(false);
        binding.view49c2.setVisibility(easy || !firstPwd.isEmpty() ? View.GONE : View.VISIBLE);
        binding.primaryText.setText(AppResources.getString(firstPwd.isEmpty() ? R.string.pleaseSetPassword : R.string.pwd_change_confirm));
        binding.secondaryText.setText(AppResources.getString(R.string.set_password));
        showStrength(0);
    }

    private void clearInput() {
        binding.buttonContainer.clearPwd();
        binding.buttonContainer.setPwd("");
    }

    /**
     * First entry: kept when it follows the type's rule, and the repeat is asked for. Repeat:
     * stored when it equals the first, otherwise both are asked for again.
     */
    private void onPwdEntered(String pwd) {
        if (firstPwd.isEmpty()) {
            if (!isValidPassword(pwdType, pwd)) {
                showHint(AppResources.getString(R.string.error_pwd_valid));
                clearInput();
                return;
            }
            firstPwd = pwd;
            clearInput();
            applyType();
            return;
        }
        if (!firstPwd.equals(pwd)) {
            firstPwd = "";
            clearInput();
            applyType();
            showHint(AppResources.getString(R.string.pwd_not_same));
            return;
        }
        binding.buttonContainer.hideKeyboard();
        savePassword(pwd);
    }

    private void showHint(String text) {
        binding.hintText3.setText(text);
        binding.hintText3.setVisibility(View.VISIBLE);
    }

    private void savePassword(String pwd) {
        try {
            AccountUtils.storePassword(APP.getInstance(), "", pwd);
        } catch (Exception e) {
            AppToast.showError(AppResources.getString(R.string.error_pwd_valid));
            return;
        }
        WalletPrefsStore.writeValue(APP.getInstance(), "PWD_TYPE", pwdType);
        firstPwd = "";
        clearInput();
        String hash = AccountUtils.hashPassword(pwd);
        if (data instanceof WalletCreateData) {
            ((WalletCreateData) data).setSetPwd(true);
        } else if (data instanceof Hebao2FaData) {
            ((Hebao2FaData) data).isSetPwd = true;
        } else if (data instanceof WalletRecoverCloudData) {
            ((WalletRecoverCloudData) data).pwd = hash;
        } else if (data instanceof WalletChooseMnemonicData) {
            ((WalletChooseMnemonicData) data).pwdHash = hash;
        }
        if (data instanceof BaseData) {
            notifyItemChanged((BaseData) data);
        } else {
            notifyItemChanged();
        }
    }

    /**
     * While the repeat is asked for, back returns to the first entry and the card stays.
     */
    @Override
    public boolean isCardEnabled() {
        if (!firstPwd.isEmpty()) {
            firstPwd = "";
            clearInput();
            applyType();
            return false;
        }
        return super.isCardEnabled();
    }

    private void showStrength(int strength) {
        binding.viewCeb2.setSelected(strength >= 1);
        binding.viewCec2.setSelected(strength >= 2);
        binding.viewCed2.setSelected(strength >= 3);
        binding.viewA852.setVisibility(strength == 1 ? View.VISIBLE : View.GONE);
    }

    /** "PWD_easy": exactly six digits. Otherwise: six or more characters. */
    public static boolean isValidPassword(String type, String pwd) {
        if (pwd == null) {
            return false;
        }
        if (PWD_EASY.equalsIgnoreCase(type)) {
            return pwd.matches("\\d{6}");
        }
        return pwd.length() >= 6;
    }

    /**
     * 0 below six characters; otherwise how many of letters, digits and other characters the
     * text holds (1 to 3).
     */
    public static int strength(String pwd) {
        if (pwd == null || pwd.length() < 6) {
            return 0;
        }
        int letters = 0, digits = 0, others = 0;
        for (char c : pwd.toCharArray()) {
            if (Character.isLetter(c)) {
                letters = 1;
            } else if (Character.isDigit(c)) {
                digits = 1;
            } else {
                others = 1;
            }
        }
        return letters + digits + others;
    }
}
