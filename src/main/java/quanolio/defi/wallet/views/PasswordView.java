/*
 * Provides a password entry view that either checks input against a stored hash or asks for the
 * same password twice. setupInputs shows one of two fields, depending on pwdType, and attaches a
 * watcher to it. The easy watcher lights six dot views through setPwd; at six characters it hands
 * the text to pwdFinishListener or to onPwdInput, which drives the OnPwdEnterListener callbacks.
 * step chooses between verification (1) and entry-then-confirm (any other value), with prePwd
 * holding the first entry in between. After construction, modes must change through setPwdType so
 * that the visibility and watchers are rebuilt.
 */
package quanolio.defi.wallet.views;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.PasswordType;
import com.walletconnect.SoftInput;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.DoubleTapGuard;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.ViewPasswordBinding;
import quanolio.defi.wallet.view.APP;
import com.walletconnect.AccountUtils;

public class PasswordView extends RelativeLayout {
    public ViewPasswordBinding binding;
    /**
     * First entry of the entry-then-confirm flow; while empty, the next completed entry is stored
     * rather than compared.
     */
    public String prePwd = "";
    /**
     * When true, a mismatched confirmation clears prePwd so the user starts again from a first
     * entry; when false, the first entry is kept for another try.
     */
    public boolean automaticBack = true;
    /**
     * 1 verifies against the stored password hash; any other value runs the entry-then-confirm
     * flow in onPwdInput.
     */
    public int step = 1;
    public OnPwdEnterListener pwdEnterEndListener;
    /**
     * When false, the watchers still forward events to textChangeListener but return before
     * updating dots or completing entry.
     */
    public boolean canEnterPwd = true;
    /**
     * Compared case-insensitively with PWD_easy; any other non-empty value selects the free-form
     * field.
     */
    public String pwdType = "";
    public TextWatcher textChangeListener;
    /**
     * In easy mode it takes priority over onPwdInput at six characters, and in free-form mode it
     * is the only completion callback; this view only calls its onPwdEntered.
     */
    public OnPwdEnterListener pwdFinishListener;
    public Context context;
    public boolean pwdVisible=false;
    /**
     * Kept so setupInputs can detach the old watchers before attaching new ones; otherwise each
     * type switch would stack another watcher on a field.
     */
    private TextWatcher easyWatcher;
    private TextWatcher normalWatcher;
    public PasswordView(Context context) {
        this (context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        this (context, attrs, 0);
    }

    public PasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super (context, attrs, defStyleAttr);
        this.context = context;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_password, this, true);
        // Tapping the focus area focuses the active field and opens the soft keyboard.
        binding.focusArea.setOnClickListener(this::onFocusClick);
        // pwdType is still "" at this point, so the mode comes from PasswordType.get when TextChecks.isEmpty holds, and
        // setupInputs then wires the matching field.
        if (TextChecks.isEmpty(pwdType)) {
            pwdType = PasswordType.get(APP.getInstance());
        }
        setupInputs();
    }

    /**
     * onPwdInput calls onPwdCheck before each comparison, then exactly one of failed or
     * onPwdEntered.
     */
    public interface OnPwdEnterListener {
        public void onPwdEntered(String pwd);

        public void onPwdCheck();

        public void failed();
    }

    public interface OnStepChangeListener {

    }

    public String getPrePwd() {
        return this.prePwd;
    }

    public int getStep() {
        return this.step;
    }

    /**
     * Clears the six dots, the easy field and the stored first entry; the free-form field's text
     * is left as it is.
     */
    public void clearPwd() {
        binding.pwd1.setSelected(false);
        binding.pwd2.setSelected(false);
        binding.pwd3.setSelected(false);
        binding.pwd4.setSelected(false);
        binding.pwd5.setSelected(false);
        binding.pwd6.setSelected(false);
        binding.etEasyPwd.setText("");
        prePwd = "";
    }

    /**
     * In easy mode, input longer than six characters is cut to its first six before any
     * comparison, e.g. 1234567 becomes 123456.
     */
    public void onPwdInput(String strPwd) {
        if (pwdType.equalsIgnoreCase("PWD_easy") && strPwd.length() > 6) {
            strPwd = strPwd.substring(0, 6);
        }
        if (this.step == 1) {
            if (pwdEnterEndListener != null) {
                pwdEnterEndListener.onPwdCheck();
            }

            // Step 1 hashes the input and compares it with the stored hash; the keyboard is hidden
            // only on a match with a listener set.
            if (!AccountUtils.hashPassword(strPwd).equals(AccountUtils.getPasswordHash(context))) {
                if (pwdEnterEndListener != null) {
                    pwdEnterEndListener.failed();
                }
            } else if (pwdEnterEndListener != null) {
                hideKeyboard();
                pwdEnterEndListener.onPwdEntered(strPwd);
            }

            // Both fields are emptied after every verification attempt; in easy mode this re-runs
            // the watcher with empty text, which clears the dots.
            binding.etEasyPwd.setText("");
            binding.etPwd.setText("");
        } else {
            // For other steps, the first completed entry is only stored, and the second is
            // compared with it as plain text.
            if (TextChecks.isEmpty(this.prePwd)) {
                this.prePwd = strPwd;
            } else {
                if (pwdEnterEndListener != null) {
                    pwdEnterEndListener.onPwdCheck();
                }
                if (!this.prePwd.equals(strPwd)) {
                    if (pwdEnterEndListener != null) {
                        pwdEnterEndListener.failed();
                    }
                    if (automaticBack) {
                        this.prePwd = "";
                    }
                } else {
                    hideKeyboard();
                    if (pwdEnterEndListener != null) {
                        pwdEnterEndListener.onPwdEntered(strPwd);
                    }
                }
            }
        }
    }


    /**
     * Easy mode returns trimmed text, while the free-form text is returned untrimmed, although its
     * watcher passes trimmed text to pwdFinishListener.
     */
    public String getPwd() {
        if (binding == null) return "";
        if (pwdType.equalsIgnoreCase("PWD_easy")) {
            return binding.etEasyPwd.getText().toString().trim();
        } else {
            return binding.etPwd.getText().toString();
        }
    }

    /**
     * Each call replaces the previous watchers with one on the field it shows; setPwdType calls
     * this whenever the type changes.
     */
    public final void setupInputs() {
        // Resets dots, easy text and prePwd first, so a type change discards any partial entry.
        clearPwd();
        if (easyWatcher != null) binding.etEasyPwd.removeTextChangedListener(easyWatcher);
        if (normalWatcher != null) binding.etPwd.removeTextChangedListener(normalWatcher);
        if (pwdType.equalsIgnoreCase("PWD_easy")) {
            binding.llEasyPwd.setVisibility(VISIBLE);
            binding.llPwd.setVisibility(GONE);
            // Forwarding to textChangeListener happens before the canEnterPwd check, so it sees
            // every edit even while entry is disabled.
            binding.etEasyPwd.addTextChangedListener(easyWatcher = new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (textChangeListener != null) {
                        textChangeListener.onTextChanged(s, start, before, count);
                    }

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    if (textChangeListener != null) {
                        textChangeListener.beforeTextChanged(s, start, count, after);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (textChangeListener != null) {
                        textChangeListener.afterTextChanged(s);
                    }
                    if (!getCanEnterPwd()) {
                        return;
                    }
                    String str = binding.etEasyPwd.getText().toString().trim();
                    // Dots are lit before truncation; setPwd ignores characters beyond the sixth
                    // anyway.
                    setPwd(str);
                    // Longer text, e.g. a pasted 12345678, is replaced by 123456; that setText
                    // re-enters this watcher with six characters, which then completes the entry.
                    if (str.length() > 6) {
                        binding.etEasyPwd.setText(str.substring(0, 6));
                        binding.etEasyPwd.setSelection(6);
                    } else if (str.length() == 6) {
                        if (pwdFinishListener != null) {
                            pwdFinishListener.onPwdEntered(str);
                        }else {
                            onPwdInput(str);
                        }
                    }
                }
            });
        } else {
            binding.llEasyPwd.setVisibility(GONE);
            binding.llPwd.setVisibility(VISIBLE);

            binding.etPwd.addTextChangedListener(normalWatcher = new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (textChangeListener != null) {
                        textChangeListener.onTextChanged(s, start, before, count);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    if (textChangeListener != null) {
                        textChangeListener.beforeTextChanged(s, start, count, after);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (textChangeListener != null) {
                        textChangeListener.afterTextChanged(s);
                    }
                    if (!getCanEnterPwd()) {
                        return;
                    }
                    String str = binding.etPwd.getText().toString().trim();
                    // Free-form mode completes at six or more characters and fires again on each
                    // further edit past that length; without pwdFinishListener nothing completes
                    // here.
                    if (str.length() >= 6 && pwdFinishListener != null) {
                        pwdFinishListener.onPwdEntered(str);
                    }
                }
            });
            // The visibility toggle is only wired for the free-form field.
            binding.ivPwdEye.setOnClickListener(v -> togglePwdVisibility(v));
        }
    }

    public boolean getCanEnterPwd() {
        return canEnterPwd;
    }
    public final void togglePwdVisibility(View V){
        // Ignores the tap when DoubleTapGuard reports it as too soon after the previous one.
        if (DoubleTapGuard.isFastClick(1L)) return;
        // swaps between the shown and hidden password icons
        if(!pwdVisible) {
            pwdVisible=true;
            binding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            binding.ivPwdEye.setImageDrawable(AppResources.getDrawable(2131231512));
        }else {
            pwdVisible=false;
            binding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.ivPwdEye.setImageDrawable(AppResources.getDrawable(2131231510));
        }
        // After the input type changes, the caret is put back after the last character; empty text
        // is skipped.
        String s = binding.etPwd.getText().toString();
        if(TextChecks.isNotEmpty(s)) {
            binding.etPwd.setSelection(s.length());
        }
    }
    public final void onFocusClick(View v) {
        requestPwdFocus();
    }

    public void hideKeyboard() {
        if (pwdType.equalsIgnoreCase("PWD_easy")) {
            SoftInput.hide(binding.etEasyPwd);
        } else {
            SoftInput.hide(binding.etPwd);
        }
    }

    /**
     * Resets every dot and the free-form container to their border drawables; does nothing before
     * binding exists.
     */
    public void updateBackgrounds() {

        if (binding != null) {
            binding.pwd1.setBackgroundResource(R.drawable.border_password);
            binding.pwd2.setBackgroundResource(R.drawable.border_password);
            binding.pwd3.setBackgroundResource(R.drawable.border_password);
            binding.pwd4.setBackgroundResource(R.drawable.border_password);
            binding.pwd5.setBackgroundResource(R.drawable.border_password);
            binding.pwd6.setBackgroundResource(R.drawable.border_password);
            binding.llPwd.setBackgroundResource(R.drawable.border_password_hidden);
        }
    }

    public void requestPwdFocus() {
        if (pwdType.equalsIgnoreCase("PWD_easy")) {
            binding.etEasyPwd.requestFocus();
            SoftInput.show(binding.etEasyPwd);
        } else {
            binding.etPwd.requestFocus();
            SoftInput.show(binding.etPwd);
        }
    }

    public void setAutomaticBack(boolean isAuto) {
        this.automaticBack = isAuto;
    }

    /**
     * Re-enabling empties the easy field, which runs its watcher with empty text and clears the
     * dots; disabling leaves the text in place.
     */
    public void setCanEnterPwd(boolean canEnterPwd) {
        this.canEnterPwd = canEnterPwd;
        if (getCanEnterPwd()) {
            binding.etEasyPwd.setText("");
        }
    }

    public void setOnPwdEnterEndListener(OnPwdEnterListener changeListener) {
        this.pwdEnterEndListener = changeListener;
    }

    public void setOnStepChangeListener(OnStepChangeListener changeListener) {
    }

    public void setPrePwd(String prePwd) {
        this.prePwd = prePwd;
    }

    /**
     * Splits the text into up to six one-character slots and selects a dot for each filled slot,
     * e.g. 12 selects pwd1 and pwd2; the whole text is also written to the free-form field.
     */
    public void setPwd(String strPwd) {
        if (strPwd == null) {
            return;
        }
        String[] pwd = new String[6];
        for (int i = 0; i < 6; i++) {
            pwd[i] = "";
        }
        for (int i = 0; i < strPwd.length(); i++) {
            if (i < 6) {
                pwd[i] = strPwd.substring(i, i + 1);
            }
        }
        binding.pwd1.setSelected(TextChecks.isNotEmpty(pwd[0]));
        binding.pwd2.setSelected(TextChecks.isNotEmpty(pwd[1]));
        binding.pwd3.setSelected(TextChecks.isNotEmpty(pwd[2]));
        binding.pwd4.setSelected(TextChecks.isNotEmpty(pwd[3]));
        binding.pwd5.setSelected(TextChecks.isNotEmpty(pwd[4]));
        binding.pwd6.setSelected(TextChecks.isNotEmpty(pwd[5]));

        binding.etPwd.setText(strPwd);
    }

    public void setPwdFinishListener(OnPwdEnterListener pwdFinishListener) {
        this.pwdFinishListener = pwdFinishListener;
    }

    /**
     * Empty types and the current type (ignoring case) are skipped, so repeated calls don't reset
     * entry; otherwise the keyboard is hidden for the old field before pwdType changes and the
     * inputs are rebuilt.
     */
    public void setPwdType(String type) {
        if (TextChecks.isEmpty(type)) return;
        if (!type.equalsIgnoreCase(this.pwdType)) {
            hideKeyboard();
            this.pwdType = type;
            setupInputs();
        }
    }

    public String getPwdType() {
        return pwdType;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setTextChangeListener(TextWatcher textChangeListener) {
        this.textChangeListener = textChangeListener;
    }


}
