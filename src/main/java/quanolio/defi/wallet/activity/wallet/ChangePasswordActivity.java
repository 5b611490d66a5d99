/*
 * Asks for the current password before a password change. The next button hashes the typed
 * password and compares it with the stored hash. On a match, or when the password view's end
 * listener reports an entered password, the password and the incoming pwdType are handed to the
 * router, SetPasswordActivity opens in CHANGE_PASSWORD mode, and this screen finishes. The next
 * button's selected state serves as its enabled flag: it is set when the view reports a full entry
 * and cleared when the text drops under six characters. The screen also closes on a
 * PWDChangeSuccess event and is registered with the event bus from bindLayout to onDestroy.
 */
package quanolio.defi.wallet.activity.wallet;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.PasswordType;
import com.walletconnect.AppResources;
import com.walletconnect.DoubleTapGuard;

import java.util.Timer;
import java.util.TimerTask;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityChangePwdBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.wallet.views.PasswordView;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.AccountManager2;
import com.walletconnect.AccountUtils;
import com.walletconnect.CompletionCallback;

public class ChangePasswordActivity extends BaseActivity {

    /**
     * passwordValid picks the prompt text and colour in updateConfirmButton; resetHandler puts the
     * two fields back to false and 4.
     */
    public boolean passwordValid = false;
    public int retryCount = 4;
    public ActivityChangePwdBinding binding;

    private void onNextClick(View v) {
        if (DoubleTapGuard.isFastClick())
            return;
        if (!binding.nextButton.isSelected())
            return;
        // The comparison ignores letter case; on a mismatch the input is cleared, the error line
        // is shown, and the screen stays open.
        if (!AccountUtils.getPasswordHash(APP.getInstance()).equalsIgnoreCase(AccountUtils.hashPassword(binding.passwordInput.getPwd()))) {
            binding.passwordInput.clearPwd();
            binding.errorText.setVisibility(View.VISIBLE);
        } else {
            getRouter().d("pwd", binding.passwordInput.getPwd());
            if (getIntent() != null) {
                getRouter().d("pwdType", getIntent().getStringExtra("pwdType"));
            }
            // The mode is passed as the ordinal of CHANGE_PASSWORD, so reordering PasswordMode
            // changes the value sent.
            getRouter().a("from", SetPasswordActivity.PasswordMode.CHANGE_PASSWORD.ordinal());
            getRouter().i(SetPasswordActivity.class);
            finish();
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onTwoFactorClick(View v) {
        // When the account manager's H check passes and no recover-create is pending, control goes
        // to its i0 call with a callback whose three methods do nothing; otherwise
        // WalletChoose2faAccountActivity opens.
        if (AccountManager2.getInstance(APP.getInstance()).H() && !AccountUtils.isRecoverCreatePending(APP.getInstance())) {
            AccountManager2.getInstance(APP.getInstance()).i0(this, new CompletionCallback() {
                @Override
                public void onSuccess() {}

                @Override
                public void onCompleted() {}

                @Override
                public void onError(Throwable e) {}
            });
        } else {
            getRouter().i(WalletChoose2faAccountActivity.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The soft input mode is set before super.onCreate, so it is in place when the window is
        // created and the keyboard is asked to appear with it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("HandlerLeak")
    public Handler resetHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ChangePasswordActivity.this.retryCount = 4;
            ChangePasswordActivity.this.passwordValid = false;
            binding.promptText.setText(ChangePasswordActivity.this.getText(2131886350));
            binding.promptText.setTextColor(ChangePasswordActivity.this.getResources().getColor(2131100705));
            ChangePasswordActivity.this.onPasswordReset();
        }
    };

    public final void onPasswordReset() {}

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Both branches make the prompt visible; only its text and colour depend on passwordValid.
     */
    public final void updateConfirmButton() {
        if (this.passwordValid) {
            binding.promptText.setVisibility(View.VISIBLE);
            binding.promptText.setText(getText(2131886348));
            binding.promptText.setTextColor(AppResources.getColor(2131100709));
        } else {
            binding.promptText.setVisibility(View.VISIBLE);
            binding.promptText.setText(getText(2131886350));
            binding.promptText.setTextColor(AppResources.getColor(2131100705));
        }
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, 2131492942);
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        binding.backIcon.setOnClickListener(v -> onBackClick(v));
    }

    @Override
    public void initData() {
        binding.forgotButton.setVisibility(View.GONE);
        binding.forgotButton.setOnClickListener(v -> onTwoFactorClick(v));
    }

    @Override
    public void initOther() {
        this.updateConfirmButton();
        binding.passwordInput.setupInputs();
        binding.passwordInput.setTextChangeListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            // Every edit hides the error line. An entry shorter than six characters deselects the
            // next button, so deleting one character from a complete entry disables it until the
            // view reports a full entry again.
            public void afterTextChanged(Editable s) {
                binding.errorText.setVisibility(View.INVISIBLE);
                if (s.length() < 6) {
                    binding.nextButton.setSelected(false);
                }
            }
        });
        binding.passwordInput.setPwdFinishListener(new PasswordView.OnPwdEnterListener() {
            @Override
            public void onPwdCheck() {

            }

            @Override
            public void onPwdEntered(String password) {
                // Selecting the next button is what lets onNextClick go past its second check.
                binding.nextButton.setSelected(true);
            }

            @Override
            public void failed() {

            }
        });
        binding.passwordInput.setOnPwdEnterEndListener(new PasswordView.OnPwdEnterListener() {

            @Override
            public void onPwdCheck() {

            }

            @Override
            public void onPwdEntered(String password) {
                // This path forwards the entered password with the same keys and mode as
                // onNextClick, without the hash comparison done there.
                binding.errorText.setVisibility(View.INVISIBLE);
                getRouter().d("pwd", password);
                if (getIntent() != null) {
                    getRouter().d("pwdType", getIntent().getStringExtra("pwdType"));
                }
                getRouter().a("from", SetPasswordActivity.PasswordMode.CHANGE_PASSWORD.ordinal());
                getRouter().i(SetPasswordActivity.class);
                ChangePasswordActivity.this.finish();
            }

            @Override
            public void failed() {
                binding.errorText.setVisibility(View.VISIBLE);
                // Shakes the error line: a 10 pixel shift left over 100 ms, played three times in
                // all with every other run reversed, so it moves left, back and left again before
                // the view returns to rest.
                Animation translateAnimation = new TranslateAnimation(0, -10, 0, 0);
                translateAnimation.setInterpolator(new OvershootInterpolator());
                translateAnimation.setDuration(100);
                translateAnimation.setRepeatCount(2);
                translateAnimation.setRepeatMode(Animation.REVERSE);
                binding.errorText.startAnimation(translateAnimation);
            }
        });
        binding.passwordInput.setPwdType(PasswordType.get(APP.getInstance()));
        binding.nextButton.setVisibility(View.VISIBLE);
        binding.nextButton.setOnClickListener((v -> onNextClick(v)));

        // The Timer fires once after 200 ms on its own background thread and cancels itself so
        // that thread ends. It posts the focus requests to the UI thread, because views may only
        // be touched there.
        final Timer focusTimer = new Timer();
        focusTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                focusTimer.cancel();
                asBaseActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        binding.passwordInput.setFocusable(true);
                        binding.passwordInput.requestFocus();
                        binding.passwordInput.requestPwdFocus();
                    }
                });
            }
        }, 200);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase eventBusBase) {
        if (eventBusBase != null) {
            // Closes this screen when the password change reports success.
            if (eventBusBase.type == EventBusType.PWDChangeSuccess) {
                finish();
            }
        }
    }
}
