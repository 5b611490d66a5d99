/*
 * Shows a dialog that verifies the user with a typed password or a biometric prompt, and reports
 * the outcome to an AuthResultListener. Callers chain the setters and then call show(), which
 * reads the persisted lockout state and chooses the password or fingerprint layout. Failed
 * passwords and failed fingerprints decrement one shared retryCount. When it reaches zero, a
 * growing wait in minutes and its start time are stored in JsonStorage and checked on the next
 * show(). Each place that calls resultListener nulls it straight afterwards, so the dismiss
 * listener reports onCancelled(0) only when no other result was delivered.
 */
package com.walletconnect;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.wallet.SetPasswordActivity;
import quanolio.defi.wallet.databinding.DialogInputPwdBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.wallet.views.PasswordView;

/**
 * 输入密码
 */
public class PasswordInputDialog extends BaseDialog {
    public DialogInputPwdBinding binding;
    /**
     * Starts as the constructor's context cast to FragmentActivity; setActivityRef can replace it.
     * It serves storage, the type picker, the biometric prompt and activity launches.
     */
    public WeakReference<FragmentActivity> activityRef;
    public GasTokenPicker.AuthResultListener resultListener;
    public BiometricPrompt prompt;
    /**
     * Overwritten in the constructor by PasswordType.get. showPwdTypeDialog and setPwdTypeBuilder
     * change it later.
     */
    public String pwdType = "PWD_easy";
    /**
     * Attempts left before a lockout, shared by the password and biometric paths. It is 15 on a
     * new dialog and is reset to 5 once a previous lockout wait has passed.
     */
    public int retryCount = 15;
    public Context context;
    public boolean fromSettings = false;
    public boolean showTouchIdEntry = true;
    /**
     * Length of the current or last lockout in minutes. It is loaded from PWD_RETRY_TIME on
     * show(), so doubling carries across dialogs.
     */
    public int retryWaitMinutes = 0;
    public boolean dismissed = false;
    /**
     * -1 unless set. 1001 and 1009 turn off biometrics in loadRetryState; with 1009, the confirm
     * button also hands the typed password straight to the listener.
     */
    public int sourceCode = -1;

    /**
     * The context is cast directly, so it must be a FragmentActivity. Views are inflated before
     * initWindow runs, and before any setter that touches binding.
     */
    public PasswordInputDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        this.activityRef = new WeakReference<>((FragmentActivity) context);
        this.pwdType = PasswordType.get(APP.getAppContext());
        initViews();
        initWindow();
    }

    /**
     * Back action of the title bar. It stops any running prompt and reports onCancelled(0), then
     * nulls the listener so the dismiss listener does not report a second cancel.
     */
    private void onCancel(View view) {
        if (prompt != null) {
            prompt.cancelAuthentication();
            prompt = null;
        }
        if (resultListener != null) {
            resultListener.onCancelled(0);
            resultListener = null;
        }
        binding.pwdView.hideKeyboard();
        dismiss();
    }

    private void onPwdTypeClicked(View view) {
        if (ClickUtils.isFastClick(binding.tvPwdType.getId())) return;
        showPwdTypeDialog();
    }

    /**
     * Fingerprint icon: starts a fresh prompt, for example after the user closed the previous one.
     */
    private void onBiometricClicked(View view) {
        if (ClickUtils.isFastClick(binding.ivFingerprint.getId())) return;
        authenticateBiometric(activityRef.get());
    }

    /**
     * Bound to tvUseFingerprint, this switches to fingerprint mode. It hides the password entry
     * and confirm button, shows the icon, the hint and the tvUsePassword link, then starts the
     * prompt. loadRetryState also triggers it through callOnClick.
     */
    private void onSwitchToPwdClicked(View view) {
        if (ClickUtils.isFastClick(binding.tvUseFingerprint.getId())) return;
        binding.tvConfirm.setVisibility(View.GONE);
        binding.pwdView.hideKeyboard();
        binding.pwdView.setVisibility(View.GONE);
        binding.tvUsePassword.setVisibility(View.VISIBLE);
        binding.tvFingerprintHint.setVisibility(View.VISIBLE);
        binding.ivFingerprint.setVisibility(View.VISIBLE);
        binding.tvUseFingerprint.setVisibility(View.GONE);
        authenticateBiometric(activityRef.get());

    }

    /**
     * Bound to tvConfirm. The text watcher marks the view as selected only once six or more
     * characters are typed, so shorter input is ignored here.
     */
    private void onForgotClicked(View view) {
        if (!view.isSelected()) return;
        if (ClickUtils.isFastClick(1L)) return;
        // For source 1009, the stored lockout is cleared, the typed password is reported with code
        // 0, and the dialog closes. Any other source passes the password to pwdView.onPwdInput.
        if (sourceCode == 1009) {
            binding.pwdView.hideKeyboard();
            JsonStorage.put(activityRef.get(), "PWD_RETRY_TIME", 0);
            JsonStorage.put(activityRef.get(), "PWD_RETRY_TIME_SECOND", 0L);
            if (resultListener != null) {
                resultListener.onVerified(0, binding.pwdView.getPwd());
                resultListener = null;
            }
            dismiss();
        } else {
            binding.pwdView.onPwdInput(binding.pwdView.getPwd());
        }
    }

    /**
     * Runs from show(). PWD_RETRY_TIME holds the last wait in minutes and PWD_RETRY_TIME_SECOND
     * the epoch milliseconds when it began, so sec is the number of seconds elapsed since the
     * lockout started.
     */
    private void loadRetryState() {
        retryWaitMinutes = (int) JsonStorage.get(activityRef.get(), "PWD_RETRY_TIME", 0);
        long savedSec = (Long) JsonStorage.get(activityRef.get(), "PWD_RETRY_TIME_SECOND", 0L);
        int sec = (int) ((System.currentTimeMillis() - savedSec) / 1000);
        // Example: a 2-minute wait saved 90 s ago gives 90 < 120, so only a toast appears and the
        // layout is left as it is. With nothing stored, the wait is 0, and sec < 0 fails for any
        // non-negative sec.
        if (sec < retryWaitMinutes * 60) {
            ToastUtils.show(String.format(ResourceUtils.getString(2131888006),
                    retryWaitMinutes));
            return;
        }
        // After a served lockout only 5 attempts are allowed. The stored wait is kept, so the next
        // lockout doubles it.
        if (retryWaitMinutes != 0) retryCount = 5;
        if (!showTouchIdEntry) {
            binding.tvForgotPwd.setVisibility(View.GONE);
        }
        boolean showTouchId = (boolean) JsonStorage.get(activityRef.get(), "touch_id", false);
        // From settings, the password-type picker is shown and biometrics are never offered.
        if (fromSettings) {
            binding.tvUseFingerprint.setVisibility(View.GONE);
            binding.tvPwdType.setVisibility(View.VISIBLE);
            showTouchId = false;
        }
        if (sourceCode == 1001
                || sourceCode == 1009) {
            showTouchId = false;
        }
        // The reset link is hidden when resets are restricted and this account cannot reset its
        // password.
        if (AccountUtils.isResetRestricted() && !AccountUtils.canResetPassword(APP.getAppContext())) {
            binding.tvForgotPwd.setVisibility(View.GONE);
        }
        // No prompt is started unless biometrics are allowed here. The click then switches the
        // layout to fingerprint mode and starts the prompt.
        if (showTouchId && BiometricSupport.isBiometricAvailable(activityRef.get())) {
            binding.tvUseFingerprint.callOnClick();
        } else {
            // Outside settings, the password layout is applied through tvUsePassword's click
            // handler. The link back to fingerprint is then hidden, because biometrics are not on
            // offer.
            if (!fromSettings) {
                binding.tvUsePassword.callOnClick();
                binding.tvUseFingerprint.setVisibility(View.GONE);
            }
            // Focus is requested 200 ms later, after show() has returned.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.pwdView.requestPwdFocus();
                }
            }, 200);
        }
    }

    /**
     * Binds every view listener once, at construction time. The confirm and reset texts are bound
     * to onForgotClicked and onSetupPasswordClicked respectively.
     */
    private void initViews() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), 2131493246, null, false);
        setContentView(binding.getRoot());
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        binding.titleBar.setRightVisibility(View.GONE);
        binding.titleBar.setOnLeftClickListener(this::onCancel);
        binding.tvConfirm.setText(ResourceUtils.getString(2131886641));
        binding.tvConfirm.setSelected(false);
        binding.tvPwdType.setOnClickListener(this::onPwdTypeClicked);
        binding.ivFingerprint.setOnClickListener(this::onBiometricClicked);
        binding.tvUseFingerprint.setOnClickListener(this::onSwitchToPwdClicked);
        binding.tvUsePassword.setOnClickListener(this::onShowPasswordInput);
        binding.pwdView.setupInputs();
        binding.tvForgotPwd.setOnClickListener(this::onSetupPasswordClicked);
        // Confirm becomes selected and changes color at six characters. Example: 5 characters
        // leaves it unselected; 6 selects it.
        binding.pwdView.setTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() < 6) {
                    binding.tvConfirm.setSelected(false);
                    binding.tvConfirm.setTextColor(ResourceUtils.getColor(2131099838));
                } else {
                    binding.tvConfirm.setSelected(true);
                    binding.tvConfirm.setTextColor(ResourceUtils.getColor(2131100704));
                }
            }
        });
        binding.pwdView.setPwdFinishListener(new PasswordView.OnPwdEnterListener() {
            @Override
            public void onPwdEntered(String pwd) {
            }

            @Override
            public void onPwdCheck() {
            }

            @Override
            public void failed() {
            }
        });
        // Handles pwdView's end-of-entry events.
        binding.pwdView.setOnPwdEnterEndListener(new PasswordView.OnPwdEnterListener() {
            @Override
            public void onPwdEntered(String pwd) {
                // Clears the lockout state in memory and in storage, then stops any prompt. It
                // reports onVerified(0, pwd) and nulls the listener before dismiss, so the dismiss
                // listener stays silent.
                binding.tvError.setVisibility(View.INVISIBLE);
                retryWaitMinutes = 0;
                JsonStorage.put(activityRef.get(), "PWD_RETRY_TIME", retryWaitMinutes);
                JsonStorage.put(activityRef.get(), "PWD_RETRY_TIME_SECOND", 0L);
                if (prompt != null) {
                    prompt.cancelAuthentication();
                    prompt = null;
                }
                if (resultListener != null) {
                    resultListener.onVerified(0, pwd);
                    resultListener = null;
                }
                dismiss();
            }

            @Override
            public void onPwdCheck() {
            }

            @Override
            public void failed() {
                // A lockout starts once the counter reaches zero. The counter is not reset here, so
                // the input stays hidden until a later show() after the wait.
                binding.tvError.setVisibility(View.VISIBLE);
                // The wait doubles with each lockout: 1, 2, 4, …, 512, then 1024 is capped at 600
                // minutes.
                retryCount--;
                if (retryCount <= 0) {
                    if (retryWaitMinutes == 0) {
                        retryWaitMinutes = 1;
                    } else {
                        retryWaitMinutes *= 2;
                    }
                    if (retryWaitMinutes > 600) {
                        //最多等10小时
                        retryWaitMinutes = 600;
                    }
                    binding.pwdView.setVisibility(View.GONE);
                    binding.tvError.setText(String.format(ResourceUtils.getString(2131888006),
                            retryWaitMinutes));
                    // Both values are persisted so that loadRetryState can enforce the wait on a
                    // later show().
                    if (activityRef != null) {
                        JsonStorage.put(activityRef.get(), "PWD_RETRY_TIME", retryWaitMinutes);
                        JsonStorage.put(activityRef.get(), "PWD_RETRY_TIME_SECOND", System.currentTimeMillis());
                    }
                    return;
                }
                // While attempts remain, the error text shakes 10 px to the left and back: 100 ms
                // per pass, repeated twice in reverse mode.
                if (retryCount > 0) {
                    Animation transAnim = new TranslateAnimation(0, -10, 0, 0);
                    transAnim.setInterpolator(new OvershootInterpolator());
                    transAnim.setDuration(100);
                    transAnim.setRepeatCount(2);
                    transAnim.setRepeatMode(Animation.REVERSE);
                    binding.tvError.startAnimation(transAnim);
                }
            }
        });
        binding.tvConfirm.setText(ResourceUtils.getString(2131886641));
        binding.tvConfirm.setTextColor(ResourceUtils.getColor(2131099838));
        binding.tvConfirm.setOnClickListener(this::onForgotClicked);
        // Catches every close path, including outside taps and system back. It reports
        // onCancelled(0) only if no earlier path already consumed the listener.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (resultListener != null) {
                    resultListener.onCancelled(0);
                    resultListener = null;
                }
            }
        });
    }

    /**
     * Inverse of the fingerprint switch: it restores the password layout, stops any active prompt,
     * and focuses the input.
     */
    public final void onShowPasswordInput(View view) {
        if (ClickUtils.isFastClick(binding.tvUsePassword.getId())) return;
        binding.pwdView.setVisibility(View.VISIBLE);
        binding.tvConfirm.setVisibility(View.VISIBLE);
        binding.tvFingerprintHint.setVisibility(View.GONE);
        binding.ivFingerprint.setVisibility(View.GONE);
        binding.tvUsePassword.setVisibility(View.GONE);
        binding.tvUseFingerprint.setVisibility(View.VISIBLE);
        if (prompt != null) {
            prompt.cancelAuthentication();
            prompt = null;
        }
        binding.pwdView.requestPwdFocus();
    }

    /**
     * Bound to tvForgotPwd. Without a saved password, it opens SetPasswordActivity in first-set
     * mode and dismisses, so the dismiss listener reports onCancelled(0).
     */
    public final void onSetupPasswordClicked(View view) {
        binding.pwdView.hideKeyboard();
        if (!AccountUtils.isPasswordSet(APP.getAppContext())) {
            Intent intent = new Intent(activityRef.get(), SetPasswordActivity.class);
            intent.putExtra("from", SetPasswordActivity.PasswordMode.FIRST_SET_PASSWORD.ordinal());
            activityRef.get().startActivity(intent);
            dismiss();
            return;
        }
        // A successful reset reports onCancelled(-1), which tells it apart from a plain cancel
        // (0).
        AccountManager2.getInstance(APP.getAppContext()).startPwdReset((BaseActivity) activityRef.get(), new DomainCallback() {
            @Override
            public void onSuccess() {
                if (prompt != null) {
                    prompt.cancelAuthentication();
                    prompt = null;
                }
                binding.pwdView.hideKeyboard();
                if (resultListener != null) {
                    resultListener.onCancelled(-1);
                    resultListener = null;
                }
                dismiss();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable t) {
            }
        });
    }

    /**
     * The setters return this so they can be chained before show(). They only affect what
     * loadRetryState and the handlers read afterwards.
     */
    public PasswordInputDialog setActivityRef(WeakReference<FragmentActivity> activityRef) {
        this.activityRef = activityRef;
        return this;
    }

    public PasswordInputDialog setFromSettings(boolean fromSettings) {
        this.fromSettings = fromSettings;
        return this;
    }

    public PasswordInputDialog setResultListenerBuilder(GasTokenPicker.AuthResultListener resultListener) {
        this.resultListener = resultListener;
        return this;
    }

    /**
     * Also pushes the type into pwdView, which is safe because binding exists from the constructor
     * onward.
     */
    public PasswordInputDialog setPwdTypeBuilder(String pwdType) {
        this.pwdType = pwdType;
        binding.pwdView.setPwdType(pwdType);
        return this;
    }

    public PasswordInputDialog setShowTouchIdEntry(boolean showTouchIdEntry) {
        this.showTouchIdEntry = showTouchIdEntry;
        return this;
    }

    public PasswordInputDialog setTitle2(String title) {
        binding.titleBar.setTitleText(title);
        return this;
    }

    public PasswordInputDialog setSourceCode(int sourceCode) {
        this.sourceCode = sourceCode;
        return this;
    }

    /**
     * Index 0 selects PWD_difficult and index 1 selects PWD_easy. Any stored type other than
     * PWD_difficult preselects index 1.
     */
    public final void showPwdTypeDialog() {
        binding.pwdView.hideKeyboard();
        ListSelectDialog dialog = new ListSelectDialog(activityRef.get());
        List<String> list = new ArrayList<>();
        list.add(ResourceUtils.getString(2131887997));
        list.add(ResourceUtils.getString(2131887998));
        dialog.setItems(list);
        dialog.setOnItemClickListener(new ListSelectDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                if (pos == 1) {
                    binding.pwdView.setPwdType("PWD_easy");
                    pwdType = "PWD_easy";
                } else {
                    binding.pwdView.setPwdType("PWD_difficult");
                    pwdType = "PWD_difficult";
                }
            }
        });
        if (pwdType.equalsIgnoreCase("PWD_difficult")) {
            dialog.setSelectedIndex(0);
        } else {
            dialog.setSelectedIndex(1);
        }

        dialog.show();
    }

    /**
     * Returns false without changing the layout when biometrics are unavailable. Otherwise it
     * replaces prompt with a new BiometricPrompt and starts it.
     */
    public final boolean authenticateBiometric(FragmentActivity activity) {
        if (BiometricSupport.isBiometricAvailable(activity)) {
            // The executor runs each callback immediately on the thread that delivers it.
            prompt = new BiometricPrompt(activity, new Executor() {
                @Override
                public void execute(Runnable command) {
                    command.run();
                }
            }, new BiometricAuthCallback());
            BiometricPrompt.PromptInfo.Builder builder = new BiometricPrompt.PromptInfo.Builder();
            builder.setTitle(ResourceUtils.getString(2131887916));
            // With device credentials disallowed, androidx requires a negative button text, or
            // build() throws.
            builder.setDeviceCredentialAllowed(false);
            builder.setNegativeButtonText(ResourceUtils.getString(2131886457));
            BiometricPrompt.PromptInfo promptInfo = builder.build();
            prompt.authenticate(promptInfo);
            return true;
        }
        return false;
    }

    @Override
    public void show() {
        super.show();
        loadRetryState();
    }

    /**
     * Drives the shared counter and the result from biometric events.
     */
    public class BiometricAuthCallback extends BiometricPrompt.AuthenticationCallback {
        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            super.onAuthenticationError(errorCode, errString);
            // A permanent lockout, or a temporary lockout with attempts left, only shows a toast.
            // A temporary lockout with retryCount at zero or below decrements the counter further.
            if (errorCode == BiometricPrompt.ERROR_LOCKOUT_PERMANENT
                    || errorCode == BiometricPrompt.ERROR_LOCKOUT) {
                if (errorCode == BiometricPrompt.ERROR_LOCKOUT_PERMANENT) {
                    ToastUtils.show(ResourceUtils.getString(2131887130));
                    return;
                } else if (errorCode == BiometricPrompt.ERROR_LOCKOUT && retryCount > 0) {
                    ToastUtils.show(ResourceUtils.getString(2131887130));
                    return;
                } else {
                    retryCount--;
                }
            } else {
                // Any other error, such as the negative button or a cancellation, drops the prompt
                // so that a later attempt creates a new one.
                if (prompt != null) {
                    prompt.cancelAuthentication();
                    prompt = null;
                }
            }
        }

        @Override
        public void onAuthenticationFailed() {
            super.onAuthenticationFailed();
            retryCount--;
        }

        @Override
        public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
            super.onAuthenticationSucceeded(result);
            if (resultListener != null) {
                resultListener.onVerified(sourceCode, "");
                resultListener = null;
            }
            prompt = null;
            dismiss();
        }
    }
}
