/*
 * Shows a card for verifying with a code sent to the email or phone in nowVerifyOption. It names
 * that target, shows the time left until verifyBefore, and runs a CountDownTimer that resets the
 * card when the time runs out. The resend button passes the option to AccountManager2. After a
 * successful request, a main-looper Handler posts message 1 every second and keeps resend
 * unselected for 60 seconds. Six or more trimmed characters select confirm; a tap stores the code
 * on the phone or email option, makes nowVerifyOption the only entry in verifyOptions and passes
 * the data on, calling notifyItemChanged on success.
 */
package quanolio.defi.wallet.fragment.hebao2fa;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.StyledText;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.DoubleTapGuard;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.FragmentHebao2faVerificationNewoptionBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.Hebao2FaData;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaVeriFyOptionData;
import com.walletconnect.AccountManager2;
import com.walletconnect.CompletionCallback;
import com.walletconnect.DateFormatUtils;

public class Hebao2FaVerificationNewOptionFragment extends BaseCardFragment<BaseData> {
    public FragmentHebao2faVerificationNewoptionBinding binding;
    public Hebao2FaData hebao2FaData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = (FragmentHebao2faVerificationNewoptionBinding) DataBindingUtil.inflate(inflater, 2131493358, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void initView() {
        hebao2FaData = (Hebao2FaData) getArguments().getSerializable("data");
    }

    @Override
    public void initData() {
        binding.confirmButton.setText(AppResources.getString(2131888428));
        // Email is checked first; when neither email nor phone is set, the title keeps whatever
        // text the layout gives it.
        if (hebao2FaData.nowVerifyOption.verifyOption.email != null) {
            binding.titleView.setText(AppResources.getString(2131887004) + " " + hebao2FaData.nowVerifyOption.verifyOption.email.email);
        } else if (hebao2FaData.nowVerifyOption.verifyOption.phone != null) {
            binding.titleView.setText(AppResources.getString(2131887946) + " " + hebao2FaData.nowVerifyOption.verifyOption.phone.phoneNumber);
        }

        // verifyBefore is compared with System.currentTimeMillis, so it is read as epoch
        // milliseconds; a past deadline is clamped to 0 rather than giving a negative total.
        long remainingMillis = hebao2FaData.verifyBefore - System.currentTimeMillis();
        if (remainingMillis <= 0) {
            remainingMillis = 0;
        }

        // Integer division drops the partial second: 90500 ms left gives 90 seconds for formatHms.
        String remainingTime = DateFormatUtils.formatHms(Long.valueOf(remainingMillis / 1000).intValue());
        binding.countdownText.setText(String.format(AppResources.getString(2131888512), remainingTime));
        // With a total of 0, CountDownTimer calls onFinish at once without a tick, and onFinish
        // resets the card.
        startCountdown(remainingMillis);
    }

    @Override
    public void initListener() {
        // Resend starts selected, so the first code can be requested at once without a wait.
        binding.resendButton.setSelected(true);
        binding.resendButton.setOnClickListener(this::onResendClick);

        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Six is a lower bound only: "123456" and "1234567" both select the button,
                // "12345" does not.
                if (binding.editText.getText().toString().trim().length() >= 6) {
                    binding.confirmButton.setSelected(true);
                } else {
                    binding.confirmButton.setSelected(false);
                }
            }
        });

        binding.confirmButton.setOnClickListener(this::onConfirmClick);
    }

    private void onConfirmClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        if (!binding.confirmButton.isSelected()) {
            return;
        }
        submitVerify();
    }

    private void submitVerify() {
        showLoading();
        String code = binding.editText.getText().toString().trim();
        Hebao2FaVeriFyOptionData verifyOption = hebao2FaData.nowVerifyOption.verifyOption;
        // The code goes to phone when it is set, otherwise to email, which must then be non-null
        // or this throws after the loading view is shown.
        if (verifyOption.phone != null) {
            verifyOption.phone.code = code;
        } else {
            verifyOption.email.code = code;
        }

        // Clearing first leaves nowVerifyOption as the single entry passed along with
        // hebao2FaData.
        hebao2FaData.verifyOptions.clear();
        hebao2FaData.verifyOptions.add(hebao2FaData.nowVerifyOption);
        AccountManager2.getInstance(APP.getInstance()).g0(hebao2FaData, ((BaseActivity) getActivity()), new CompletionCallback() {
            @Override
            public void onSuccess() {
                hideLoadingView();
                notifyItemChanged(hebao2FaData);
            }

            @Override
            public void onError(Throwable e) {
                hideLoadingView();
                if (e != null) {
                    AppToast.showError(e.getMessage());
                } else {
                    AppToast.showError(AppResources.getString(2131887089));
                }
            }

            @Override
            public void onCompleted() {
                hideLoadingView();
            }
        });
    }

    /**
     * Holds the deadline timer so onCardShown and onDestroy can cancel it and drop the reference.
     */
    public CountDownTimer countDownTimer;

    @Override
    public void onCardShown() {
        // Whenever this card is shown again, any running deadline timer is cancelled and cleared.
        super.onCardShown();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    // Shows the time left to verify; resets the card when it runs out
    public final void startCountdown(long totalTime) {
        // Ticks every 1000 ms; each tick formats the whole seconds left and colours just that part
        // of the sentence.
        countDownTimer = new CountDownTimer(totalTime, 1000) {
            public void onTick(long millisUntilFinished) {
                String time = DateFormatUtils.formatHms(Long.valueOf(millisUntilFinished / 1000).intValue());
                String t = String.format(AppResources.getString(2131888512), time);
                // indexOf finds the first occurrence of the time text; for an eight-character time
                // the coloured span runs from index to index + 8.
                int index = t.indexOf(time);
                binding.countdownText.setText(StyledText.coloredPart(t, AppResources.getColor(2131100708), index, index + time.length()));
                // The last tick can arrive with under a second left; cancelling here stops this
                // timer, so onFinish does not reset the card a second time.
                if (millisUntilFinished < 1000) {
                    countDownTimer.cancel();
                    resetCard();
                }
            }

            public void onFinish() {
                resetCard();
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        // Stops both the deadline timer and any pending resend tick, so neither updates binding
        // after destruction.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        handler.removeMessages(0x01);
        super.onDestroy();
    }


    /**
     * Seconds left before resend is allowed again; requestVerifyCode sets it to 60 and each
     * message 1 lowers it by one.
     */
    public int remainingSeconds = 0;
    // Message 1 ticks the resend countdown once per second
    public Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            try {
                if (msg.what == 0x01) {
                    // From 60 the first message shows 59; the message that brings it to 0
                    // re-selects resend and posts nothing further, which ends the chain.
                    remainingSeconds--;
                    if (remainingSeconds <= 0) {
                        binding.resendButton.setSelected(true);
                        binding.resendButton.setText(AppResources.getString(2131888129));
                        binding.resendButton.setTextColor(AppResources.getColor(2131100702));
                    } else {
                        binding.resendButton.setSelected(false);
                        binding.resendButton.setTextColor(AppResources.getColor(2131099837));
                        binding.resendButton.setText(String.format(getString(2131888108), String.valueOf(remainingSeconds)));
                        handler.sendEmptyMessageDelayed(0x01, 1000);
                    }
                }
            } catch (Exception e) {
            }
        }
    };

    private void onResendClick(View view) {
        // Resend uses a wider fast-click window (3) than confirm (1) and is ignored while the
        // countdown keeps it unselected.
        if (DoubleTapGuard.isFastClick(3L)) {
            return;
        }
        if (!binding.resendButton.isSelected()) {
            return;
        }
        requestVerifyCode();
    }

    public final void requestVerifyCode() {
        showLoading();
        // Passes nowVerifyOption and hebao2FaData to l0; only onSuccess starts the 60-second wait,
        // so after an error resend stays selected for another try.
        AccountManager2.getInstance(APP.getInstance()).l0(hebao2FaData.nowVerifyOption, hebao2FaData, new CompletionCallback() {
            @Override
            public void onSuccess() {
                hideLoadingView();
                remainingSeconds = 60;
                binding.editText.requestFocus();
                binding.resendButton.setSelected(false);
                binding.resendButton.setText(String.format(getString(2131888108), String.valueOf(remainingSeconds)));
                // The first message arrives a second later, so the label moves from 60 to 59 after
                // one second.
                handler.sendEmptyMessageDelayed(0x01, 1000);
            }

            @Override
            public void onError(Throwable e) {
                hideLoadingView();
                if (e != null) {
                    AppToast.showError(e.getMessage());
                } else {
                    AppToast.showError(AppResources.getString(2131887089));
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }

}
