/*
 * Runs a two-step check of the wallet's stored phone number or e-mail address inside a card. The
 * user first types the account in binding.a and taps binding.h; validateAccount compares it with
 * the stored value, and checkActionRisk sends a RESET_PASSWORD risk request whose successful
 * response stores securityResult and starts the 60-second countdown in handler. The code typed in
 * binding.b is then sent by verifyCode with that securityId, and a successful reply marks
 * hebao2FaData verified and notifies the card. remainingSeconds is shared between the countdown
 * and onNextClick, which refuses to resend while it is positive.
 */
package quanolio.defi.wallet.fragment.hebao2fa;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.BackendApiClient;
import com.walletconnect.JsonAware;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.DoubleTapGuard;

import java.math.BigInteger;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.FragmentHebao1faVerificationBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.Hebao2FaData;
import quanolio.defi.walletsdk.model.request.guardian.CheckActionRiskRequest;
import quanolio.defi.walletsdk.model.response.guardian.SendMetaTxResponse;
import quanolio.defi.walletsdk.model.response.lightcone.CreateWalletResponse;
import quanolio.defi.walletsdk.model.response.lightcone.VerifyCodeResponse;
import com.walletconnect.AccountUtils;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.IoScheduler;
import com.walletconnect.SchedulerProvider;

public class Hebao1faVerificationFragment extends BaseCardFragment<BaseData> {

    /**
     * Inflated only when null in onCreateView, so later calls return the same root view.
     */
    public FragmentHebao1faVerificationBinding binding;

    public Hebao2FaData hebao2FaData;
    /**
     * Set only by a successful risk-check response; verifyCode sends its securityId when present.
     */
    public CreateWalletResponse.SecurityResult securityResult;
    /**
     * True when the phone number is the account being checked; it decides the input type, the
     * texts, and which stored value validateAccount compares against.
     */
    public boolean usePhoneAccount;
    public final int countdownSeconds = 60;
    /**
     * Zero means no countdown is running; onSendMetaTxResponse sets it to countdownSeconds and
     * handler decrements it.
     */
    public int remainingSeconds = 0;
    // Counts down once per second until the code can be resent
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Example: starting from 60, the first message after one second leaves 59 and
                // reschedules; the sixtieth message reaches 0 and selects binding.h without
                // rescheduling, so the chain ends about 60 seconds after it began.
                remainingSeconds -= 1;
                if (remainingSeconds <= 0) {
                    binding.h.setSelected(true);
                    binding.h.setText(AppResources.getString(2131888129));
                    binding.h.setTextColor(AppResources.getColor(2131100702));
                } else {
                    binding.h.setSelected(false);
                    binding.h.setTextColor(AppResources.getColor(2131099837));
                    binding.h.setText(String.format(Hebao1faVerificationFragment.this.getString(2131888108), String.valueOf(remainingSeconds)));
                    // Because rescheduling comes last, an exception caught below stops the chain
                    // with remainingSeconds still positive.
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            } catch (Exception e) {

            }
        }
    };

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, 2131493351, container, false);

        }
        return binding.getRoot();
    }

    @Override
    public void initData() {
        String phoneNumber = AccountUtils.getPhoneNumber(getContext());
        String emailAddress = AccountUtils.getEmailAddress(getContext());
        // Show the phone number or e-mail address masked
        String account = "";
        // Phone masking keeps the first three and last four characters: 13812345678 becomes
        // 138****5678. Numbers of seven characters or fewer are not used.
        if (TextChecks.isNotEmpty(phoneNumber) && phoneNumber.length() > 7) {
            usePhoneAccount = true;
            account = phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(phoneNumber.length() - 4);
        }
        // Checked after the phone, so a usable e-mail wins when both exist. It keeps two leading
        // characters and everything from the @ on, so name@host becomes na****@host. If neither
        // qualifies, usePhoneAccount keeps its earlier value and account stays empty.
        if (TextChecks.isNotEmpty(emailAddress) && emailAddress.length() > 6 && emailAddress.contains("@")) {
            usePhoneAccount = false;
            account = emailAddress.substring(0, 2) + "****" + emailAddress.substring(emailAddress.indexOf("@"));
        }
        if (usePhoneAccount) {
            // Digits-only input for a phone number; the e-mail branch below allows free text.
            binding.a.setInputType(InputType.TYPE_CLASS_NUMBER);
            binding.e.setText(AppResources.format(AppResources.getString(2131887941), account));
            binding.f.setText(AppResources.format(AppResources.getString(2131887024), account));
            binding.b.setHint(AppResources.getString(2131887943));
            binding.a.setHint(AppResources.getString(2131887944));
        } else {
            binding.a.setInputType(InputType.TYPE_CLASS_TEXT);
            binding.e.setText(AppResources.format(AppResources.getString(2131886998), account));
            binding.f.setText(AppResources.format(AppResources.getString(2131887019), account));
            binding.b.setHint(AppResources.getString(2131886999));
            binding.a.setHint(AppResources.getString(2131887000));
        }
        // Focus is requested after a 200 ms delay on a Timer thread and then moved to the UI
        // thread; it is skipped if the fragment has no activity by then.
        new Timer().schedule(new TimerTask() {
            public void run() {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        binding.a.setFocusable(true);
                        binding.a.requestFocus();
                    }
                });
            }
        }, 200);
    }

    @Override
    public void initView() {
        // The "data" argument must hold a Hebao2FaData, because onVerifyCodeResponse writes to it
        // and passes it to notifyItemChanged.
        hebao2FaData = (Hebao2FaData) getArguments().getSerializable("data");
    }

    @Override
    public void initListener() {
        binding.i.setText(AppResources.getString(2131886641));
        // Confirm starts unselected; the watchers select it only when both trimmed fields pass
        // TextChecks.isNotEmpty.
        binding.i.setSelected(false);
        binding.i.setOnClickListener(this::onConfirmClick);
        binding.h.setOnClickListener(this::onNextClick);
        // Both watchers re-read both fields, so editing either one updates binding.i.
        binding.b.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String account = binding.a.getText().toString().trim();
                String code = binding.b.getText().toString().trim();
                if (TextChecks.isNotEmpty(account) && TextChecks.isNotEmpty(code)) {
                    binding.i.setSelected(true);
                } else {
                    binding.i.setSelected(false);
                }
            }
        });
        binding.a.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String account = binding.a.getText().toString().trim();
                String code = binding.b.getText().toString().trim();

                if (TextChecks.isNotEmpty(account) && TextChecks.isNotEmpty(code)) {
                    binding.i.setSelected(true);
                } else {
                    binding.i.setSelected(false);
                }
            }
        });
    }

    private void onConfirmClick(View caller) {

        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        if (!binding.i.isSelected()) {
            return;
        }

        // The account field is not part of this request; only the trimmed code is sent.
        String code = binding.b.getText().toString().trim();

        verifyCode(code);

    }

    private void onNextClick(View caller) {

        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        // A new risk check, and with it a new handler chain, cannot start while remainingSeconds
        // is positive.
        if (remainingSeconds > 0) {
            return;
        }

        validateAccount();

    }

    private void validateAccount() {
        // Unlike the watchers, this text is not trimmed, so leading or trailing spaces make the
        // case-insensitive match fail.
        String account = binding.a.getText().toString();
        if ((usePhoneAccount &&
                account.compareToIgnoreCase(AccountUtils.getPhoneNumber(getContext())) != 0) ||
                (!usePhoneAccount &&
                        account.compareToIgnoreCase(AccountUtils.getEmailAddress(getContext())) != 0)) {
            // The error message matches the account type, and the risk request is only sent after
            // a match.
            if (usePhoneAccount) {
                AppToast.showError(AppResources.getString(2131887945));
            } else {
                AppToast.showError(AppResources.getString(2131887001));
            }
            return;
        }

        checkActionRisk();
    }

    private void verifyCode(String code) {
        Map<String, String> verifyCodeRequest = new HashMap<>();
        verifyCodeRequest.put("sourceSystem", "HeBao-1.1");
        // securityId is left out until a risk check has succeeded, so before that the request
        // carries only sourceSystem and code.
        if (securityResult != null) {
            verifyCodeRequest.put("securityId", securityResult.securityId);
        }
        verifyCodeRequest.put("code", code);

        ((BaseActivity) getActivity()).showDefaultOverlay();

        // The host activity must be a BaseActivity for the overlay calls; the response and error
        // handlers hide the overlay again.
        BackendApiClient.sharedClient(getContext()).a()
                .d0()
                .f(verifyCodeRequest)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(
                        response -> onVerifyCodeResponse(response),
                        error -> onVerifyCodeError(error));
    }

    public final void onVerifyCodeResponse(VerifyCodeResponse response) {
        if (this.getActivity() != null) {
            ((BaseActivity) this.getActivity()).hideOverlay();
        }
        // A null response is treated like a failed result and shows the same error.
        if (response != null &&
                ActivityStatusUtils.isResultSuccess(response.resultInfo)) {
            // Only a resultInfo accepted by ActivityStatusUtils.isResultSuccess marks the data verified and notifies the card.
            hebao2FaData.isVerifyed = true;
            notifyItemChanged(hebao2FaData);
        } else {
            AppToast.showError(getString(2131888846));
        }
    }

    /**
     * A failed call hides the overlay only when the fragment is attached and shows a generic
     * error; hebao2FaData stays unverified.
     */
    public final void onVerifyCodeError(Throwable error) {
        if (this.getActivity() != null) {
            ((BaseActivity) this.getActivity()).hideOverlay();
        }
        AppToast.showError(getString(2131887089));
    }

    public final void onSendMetaTxResponse(SendMetaTxResponse response) {
        if (this.getActivity() != null) {
            ((BaseActivity) this.getActivity()).hideOverlay();
        }
        // On success response.data must be present. securityResult is stored before the countdown
        // starts, so a verifyCode sent afterwards can include its securityId.
        if (response != null &&
                ActivityStatusUtils.isResultSuccess(response.resultInfo)) {
            securityResult = response.data.securityResult;
            remainingSeconds = countdownSeconds;
            AppToast.showWarning(AppResources.getString(2131886996));
            handler.sendEmptyMessageDelayed(1, 1000);
        } else if (response != null) {
            WalletScreenHelper.showResultError(response.resultInfo,
                    getString(2131887180));
        } else {
            AppToast.showError(getString(2131887180));
        }
    }

    public final void onSendMetaTxError(Throwable error) {
        ((BaseActivity) this.getActivity()).hideOverlay();
        AppToast.showError(getString(2131887089));
    }

    public final void checkActionRisk() {
        String walletAddress = CurrentWalletState.getCurrentWalletAddress(getContext());
        CheckActionRiskRequest request = CheckActionRiskRequest.builder().build();
        CheckActionRiskRequest.Source sourceUser = CheckActionRiskRequest.Source.builder().build();
        // Upper-casing with Locale.ENGLISH keeps the network name independent of the device
        // locale, for example the Turkish dotted i.
        sourceUser.network = AccountUtils.getNetworkTypeName(APP.getInstance()).toString().toUpperCase(Locale.ENGLISH);
        sourceUser.wallet = walletAddress;
        request.sourceUser = JsonAware.toJSONString(sourceUser);
        request.sourceSystem = "HeBao-1.1";
        // requestId is the wallet address followed by the current time in milliseconds as decimal
        // digits, so address 0x12 at time 1234 gives 0x121234.
        request.requestId = walletAddress + BigInteger.valueOf(new Date().getTime()).toString();
        request.targetUser = "";
        request.phoneId = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        request.action = "RESET_PASSWORD";
        request.actionValue = "";
        request.securityId = "";
        ((BaseActivity) this.getActivity()).showDefaultOverlay();
        // The request is sent with the contract-wallet API key from AccountUtils; results go to
        // onSendMetaTxResponse and failures to onSendMetaTxError.
        BackendApiClient.sharedClient(getContext()).a()
                .b.L0(AccountUtils.getContractWalletApiKey(getContext()), request)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(
                        response -> onSendMetaTxResponse(response),
                        error -> onSendMetaTxError(error));

    }
}
