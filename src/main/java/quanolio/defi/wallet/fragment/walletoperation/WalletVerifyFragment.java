package quanolio.defi.wallet.fragment.walletoperation;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.geetest.captcha.GTCaptcha4Client;
import com.geetest.captcha.GTCaptcha4Config;
import com.walletconnect.BackendApiClient;
import com.walletconnect.JsonAware;
import com.walletconnect.SharedContractRegistry;
import com.walletconnect.LinkSpan;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.AccountServices;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.AppAlertDialog;
import com.walletconnect.WalletEndpoints;
import com.walletconnect.ActivityStack;
import com.walletconnect.SoftInput;
import com.walletconnect.l0a;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.CountryCodeList;
import com.walletconnect.WalletCreationFlow;
import com.walletconnect.RemoteSettings;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.BackendWalletRecord;
import com.walletconnect.TipPopup;
import com.walletconnect.WalletLocker;
import com.walletconnect.FunnelAnalytics;
import com.walletconnect.TransactionServiceState;
import com.walletconnect.DoubleTapGuard;

import java.math.BigInteger;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.DefaultWebViewActivity;
import quanolio.defi.wallet.activity.guardian.GuardianApproveActivity;
import quanolio.defi.wallet.activity.wallet.PhoneAreaCodeChooseActivity;
import quanolio.defi.wallet.activity.wallet.WalletCreateActivity;
import quanolio.defi.wallet.activity.wallet.WalletLockingActivity;
import quanolio.defi.wallet.databinding.FragmentWalletVerifyBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.utils.LanguageManager;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.ApproveRequestData;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.Hebao2FaData;
import quanolio.defi.walletsdk.model.TransferData;
import quanolio.defi.walletsdk.model.WalletCreateData;
import quanolio.defi.walletsdk.model.WalletInfo;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.walletsdk.model.eventbusData.hebao.WalletConnectApprovedEvent;
import quanolio.defi.walletsdk.model.request.guardian.ApproveTxRequest;
import quanolio.defi.walletsdk.model.request.guardian.CheckActionRiskRequest;
import quanolio.defi.walletsdk.model.request.lightcone.CreateWalletRequest;
import quanolio.defi.walletsdk.model.response.guardian.GetCountryCodeResponse;
import quanolio.defi.walletsdk.model.response.guardian.SendMetaTxResponse;
import quanolio.defi.walletsdk.model.response.lightcone.CaptchaRequireResponse;
import quanolio.defi.walletsdk.model.response.lightcone.CreateWalletResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetRegisterInfoResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetWalletContractVersion;
import quanolio.defi.walletsdk.model.response.lightcone.VerifyCodeResponse;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaVerifyOption;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import com.walletconnect.AccountUtils;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.IoScheduler;
import com.walletconnect.SchedulerProvider;

/**
 * Typed on BaseData; the card hands its results on through the inherited notifyItemAdded,
 * notifyItemChanged, notifyItemRemoved and resetCard calls, and the public fields below hold its
 * own state between those calls.
 */
public class WalletVerifyFragment extends BaseCardFragment<BaseData> {
    /**
     * Starts true, but initData sets it for every argument type: from the action type for
     * WalletCreateData, and to false for approve and transfer data. The create flow is the one
     * that shows terms, the invite code and the register-info checks.
     */
    public boolean isCreateWallet = true;
    public FragmentWalletVerifyBinding binding;
    /**
     * 1 while the account entry layout shows, 2 while the code entry layout shows;
     * startResendCountdown is the one place that sets 2, and the back button, isCardEnabled and
     * the two reset methods return it to 1.
     */
    public int step = 1;
    /**
     * Both default to true and change only on a successful register-info reply;
     * onToggleAccountType consults them only in the create flow, where it refuses a switch to a
     * type the reply did not allow.
     */
    public boolean smsRegisterAllowed = true;
    public boolean emailRegisterAllowed = true;
    /**
     * True only when the argument is neither WalletCreateData nor ApproveRequestData, in which
     * case it is handled as TransferData.
     */
    public boolean isTransfer;
    public TransferData transferData;
    /**
     * Lock and unlock come either from the WalletCreateData action type or from the approve
     * request's meta transaction type; recover comes only from the action type.
     */
    public boolean isLockWallet;
    public boolean isUnlockWallet;
    public boolean isRecoverWallet;
    public ApproveRequestData approveRequest;
    /**
     * Set from the approve request's meta transaction type in initData; isMetaTx28 is true for
     * type 28 and for type 201, and these flags, like unlock, route the card through
     * sendGenericApprove.
     */
    public boolean isMetaTx34;
    public boolean isMetaTx35;
    public boolean isMetaTx28;
    /**
     * Shared record that collects the account, country code, security result, request id and
     * approve details across the flow; it is passed to notifyItemAdded whenever this card hands
     * the flow on.
     */
    public WalletCreateData walletCreateData;
    /**
     * Chooses phone or email: it sets the input type, whether the country code shows, which field
     * of walletCreateData or of the create request receives the account, and which error text a
     * failure uses.
     */
    public boolean isPhoneMode = true;
    /**
     * Seconds left before the send and resend buttons are selected again; startResendCountdown
     * sets 60 and each handler tick subtracts one.
     */
    public int countdownSeconds = 0;
    /**
     * Set in onDetach and checked by countdownHandler, so the tick chain stops once the fragment
     * has left its activity.
     */
    public boolean isDetached = false;
    public boolean isResetPassword = false;
    public boolean isRecoverCreate = false;
    /**
     * Result of the last send that asked for a code; its securityId is added to the verify-code
     * request when this is not null.
     */
    public CreateWalletResponse.SecurityResult securityResult;
    /**
     * Captcha client for the register check; initCaptcha destroys any earlier client before
     * creating a new one, and onDestroy destroys the last one.
     */
    public GTCaptcha4Client captchaClient;


    /**
     * Updates the send and resend buttons once per second while the countdown runs.
     */
    public Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Only what == 1 counts as a tick. Each tick decrements once and, while time
                // remains, reposts itself 1000 ms later, so one startResendCountdown call yields a
                // chain of up to 60 ticks. At 0 both buttons read re_send and become selected, the
                // flag onSendCodeClicked checks, so this is what lets a new send through.
                if (msg.what == 1) {
                    // Returning here without reposting ends the chain after detach, so no view is
                    // touched afterwards.
                    if (isDetached) return;
                    countdownSeconds--;
                    // Example: at 1 the tick makes it 0, the buttons switch to re_send and nothing
                    // is reposted; at 2 it becomes 1, the labels show 1 and one more tick is
                    // scheduled.
                    if (countdownSeconds <= 0) {
                        binding.sendCodeButton.setText(AppResources.getString(R.string.re_send));
                        binding.resendButton.setText(AppResources.getString(R.string.re_send));
                        binding.sendCodeButton.setSelected(true);
                        binding.resendButton.setSelected(true);
                        binding.resendButton.setTextColor(AppResources.getColor(R.color.wallet_history_blue_color));
                        return;
                    } else {
                        binding.sendCodeButton.setSelected(false);
                        binding.resendButton.setSelected(false);
                        binding.resendButton.setTextColor(AppResources.getColor(R.color.gray2));
                        // Both buttons show the same remaining count through the
                        // waiting_countdown_sec format string.
                        binding.sendCodeButton.setText(String.format(getString(R.string.waiting_countdown_sec), String.valueOf(countdownSeconds)));
                        binding.resendButton.setText(String.format(getString(R.string.waiting_countdown_sec), String.valueOf(countdownSeconds)));
                        countdownHandler.sendEmptyMessageDelayed(1, 1000);
                    }
                } else {
                    return;
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * In step 2 the back request is taken by the card itself: it returns to the account step,
     * clears the typed code, shows the toggle and returns false without asking the base class; in
     * step 1 the base class decides.
     */
    @Override
    public boolean isCardEnabled() {
        if (step == 2) {
            //go back to the first step
            binding.accountStepLayout.setVisibility(View.VISIBLE);
            binding.codeStepLayout.setVisibility(View.GONE);
            step = 1;
            binding.codeInput.clearInput();
            binding.toggleAccountTypeText.setVisibility(View.VISIBLE);
            return false;
        }
        return super.isCardEnabled();
    }

    /**
     * Back on this card from a later one: the code that was used is dropped and account entry
     * shows again (the same step change as back in step 2).
     */
    public void resetVerification() {
        binding.accountStepLayout.setVisibility(View.VISIBLE);
        binding.codeStepLayout.setVisibility(View.GONE);
        step = 1;
        binding.codeInput.clearInput();
        binding.toggleAccountTypeText.setVisibility(View.VISIBLE);
    }

    /**
     * Hook for coming back to this card; it only runs resetVerification.
     */
    public void onReturnToPage() {
        resetVerification();
    }

    /**
     * After the base close handling, walletCreateData is passed to notifyItemAdded whenever it
     * exists, with the account blanked first in the create flow.
     */
    @Override
    public void onCardClosed() {
        super.onCardClosed();
        WalletCreateData data = walletCreateData;
        if (data != null) {
            // A new wallet does not keep the entered account when leaving this card.
            if (isCreateWallet) {
                data.setPhone("");
                walletCreateData.setEmail("");
            }
            notifyItemAdded(walletCreateData);
        }
    }

    /**
     * Reads the card arguments, picks the flow and prepares the first visible state. Several steps
     * here trigger toggleAccountTypeText through callOnClick, which does nothing until
     * initListener has installed its listener.
     */
    @Override
    public void initData() {
        // The runtime type of the data argument picks the flow: WalletCreateData,
        // ApproveRequestData, and every other value is cast to TransferData.
        BaseData baseData = (BaseData) getArguments().getSerializable("data");


        // A TitleType of 1 hides the title bar; when the key is missing getInt returns 0 and the
        // title stays.
        int showTitleFlag = getArguments().getInt("TitleType");
        if (showTitleFlag == 1) {
            binding.titleLayout.setVisibility(View.GONE);
        }


        if (baseData instanceof WalletCreateData) {
            walletCreateData = (WalletCreateData) baseData;
            // Each flag compares the stored action type with a different WalletAction ordinal, so
            // at most one of these six is true.
            isLockWallet = walletCreateData.getType() == WalletCreateActivity.WalletAction.LOCK_WALLET.ordinal();
            isUnlockWallet = walletCreateData.getType() == WalletCreateActivity.WalletAction.UNLOCK_WALLET.ordinal();
            isRecoverWallet = walletCreateData.getType() == WalletCreateActivity.WalletAction.RECOVER_WALLET.ordinal();
            isCreateWallet = walletCreateData.getType() == WalletCreateActivity.WalletAction.CREATE_WALLET.ordinal();
            isResetPassword = walletCreateData.getType() == WalletCreateActivity.WalletAction.RESET_PASSWORD.ordinal();
            isRecoverCreate = walletCreateData.getType() == WalletCreateActivity.WalletAction.RECOVER_CREATE.ordinal();
            // Without a counterfactual wallet a recover-create is handled as a plain recovery.
            if (isRecoverCreate && !walletCreateData.getCounterFactual()) {
                isRecoverCreate = false;
                isRecoverWallet = true;
            }

            // Unlock, reset-password and recover-create show the stored account masked. A phone
            // longer than seven characters keeps its first three and last four, so 12345678901
            // becomes 123****8901; an email longer than six characters that contains @ keeps its
            // first two characters and everything from the @ on. Shorter or empty values leave
            // walletCreateData unchanged.
            if (isUnlockWallet || isResetPassword || isRecoverCreate) {
                String phoneNumber = AccountUtils.getPhoneNumber(getContext());
                String emailAddress = AccountUtils.getEmailAddress(getContext());
                if (TextChecks.isNotEmpty(phoneNumber) && phoneNumber.length() > 7) {
                    String phoneCode = phoneNumber.substring(0, 3);
                    String phoneCodeEnd = phoneNumber.substring(phoneNumber.length() - 4);
                    walletCreateData.setPhone(phoneCode + "****" + phoneCodeEnd);
                }
                if (TextChecks.isNotEmpty(emailAddress) && emailAddress.length() > 6 && emailAddress.contains("@")) {
                    String emailCode = emailAddress.substring(0, 2);
                    String emailCodeEnd = emailAddress.substring(emailAddress.indexOf("@"));
                    walletCreateData.setEmail(emailCode + "****" + emailCodeEnd);
                }
            }
            // Funnel event for entering the create flow, logged once per initData call.
            if (isCreateWallet) FunnelAnalytics.logEvent(getContext(), "create_wallet_account");
        } else if (baseData instanceof ApproveRequestData) {
            approveRequest = (ApproveRequestData) baseData;
            isTransfer = false;
            isCreateWallet = false;
            // The meta transaction type chooses the flags: 36 sets lock, 37 unlock, 34 and 35
            // their own flags, and 28 or 201 isMetaTx28. Any other type leaves all of them false,
            // so a send tap later dispatches nothing.
            isLockWallet = approveRequest.getMetaTxType() == 36;
            isUnlockWallet = approveRequest.getMetaTxType() == 37;
            isMetaTx34 = approveRequest.getMetaTxType() == 34;
            isMetaTx35 = approveRequest.getMetaTxType() == 35;
            isMetaTx28 = approveRequest.getMetaTxType() == 28 || approveRequest.getMetaTxType() == 201;
            // The lock path reads the wallet and its account from walletCreateData: this wallet's.
            if (isLockWallet) {
                walletCreateData = new WalletCreateData();
                walletCreateData.setAddress(AccountUtils.getContractWalletAddress(getContext()));
                walletCreateData.setPhone(AccountUtils.getPhoneNumber(getContext()));
                walletCreateData.setEmail(AccountUtils.getEmailAddress(getContext()));
                walletCreateData.setCountryCode(AccountUtils.getPhoneAreaNumber(getContext()));
            }
        } else {
            // Transfers take walletCreateData from preferences under the
            // quanolio:WALLET_CREATE_DATA key rather than from the argument.
            transferData = (TransferData) baseData;
            walletCreateData = WalletPrefsStore.readObjectByPrefix(getContext(), "quanolio:WALLET_CREATE_DATA", WalletCreateData.class);

            isTransfer = true;
            isCreateWallet = false;
        }

        // Outside the create flow the terms block becomes INVISIBLE, keeping its space, while the
        // invite code row is removed with GONE.
        if (!isCreateWallet) {
            binding.termsLayout.setVisibility(View.INVISIBLE);
            binding.inviteCodeLayout.setVisibility(View.GONE);
        }

        // The invite code row is also removed for the Taiko network type, whatever the flow.
        if (walletCreateData != null && walletCreateData.getNetworkType() == WalletNetWorkType.Taiko) {
            binding.inviteCodeLayout.setVisibility(View.GONE);
        }

        // Every flow starts on the account step; the branches below may move straight to step 2
        // through showCodeSentUi.
        step = 1;
        if (isCreateWallet) {
            binding.titleText.setText(AppResources.getString(R.string.phone_input_primary_title));
            binding.toggleAccountTypeText.setText(AppResources.getString(R.string.email_input_primary_title));

            // When the device already holds a valid wallet the create form is prefilled: a stored
            // phone fills the input, cursor at its end, with its country code, and the toggle is
            // hidden so the type cannot change; with no phone but a stored email, one toggle click
            // switches to email, where onToggleAccountType fills the stored email, and the toggle
            // is then hidden.
            if (AccountUtils.getValidWallets(APP.getInstance()).size() > 0) {
                String phone = AccountUtils.getPhoneNumber(APP.getInstance());
                if (TextChecks.isNotEmpty(phone)) {
                    String countryCode = AccountUtils.getPhoneAreaNumber(APP.getInstance());
                    binding.accountInput.setText(phone);
                    binding.accountInput.setSelection(phone.length());
                    // An empty stored country code gives an empty label rather than a lone plus
                    // sign.
                    binding.countryCodeText.setText(TextChecks.isEmpty(countryCode) ? "" : "+" + countryCode);
                    walletCreateData.setCountryCode(countryCode);
                    binding.toggleAccountTypeText.setVisibility(View.GONE);
                } else if (TextChecks.isNotEmpty(AccountUtils.getEmailAddress(APP.getInstance()))) {
                    binding.toggleAccountTypeText.callOnClick();
                    binding.toggleAccountTypeText.setVisibility(View.GONE);
                }
            }

            // A counterfactual wallet that already has an account in the input skips the send
            // button and starts creation at once; otherwise only the focus moves to the input.
            if (walletCreateData.getCounterFactual() && TextChecks.isNotEmpty(binding.accountInput.getText().toString())) {
                binding.inviteCodeLayout.setVisibility(View.GONE);
                runCreateWalletAsync(binding.accountInput.getText().toString(), null);
            } else {
                // The TimerTask fires after 200 ms on the Timer thread, so the focus change is
                // posted back to the UI thread, and it is skipped once the fragment has no
                // activity.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    binding.accountInput.setFocusable(true);
                                    binding.accountInput.requestFocus();
                                }
                            });
                        }
                    }
                }, 200);
            }
        } else {
            //所有的approve请求
            if (isTransfer || isMetaTx34 || isMetaTx35 || isUnlockWallet || isResetPassword || isMetaTx28 || (isRecoverWallet && walletCreateData.getFilledRegisterInfo()) || (isRecoverCreate && walletCreateData.is2Fa)) {
                step = 1;

                // The account shown defaults to the device's stored phone; a recovery uses the
                // phone and country code held in walletCreateData instead.
                String account = AccountUtils.getPhoneNumber(getContext());
                if (isRecoverWallet) {
                    account = walletCreateData.getPhone();
                    binding.countryCodeText.setText("+ " + walletCreateData.getCountryCode());
                }


                binding.toggleAccountTypeText.setVisibility(View.INVISIBLE);

                binding.titleText.setText(AppResources.getString(R.string.enter_the_5_digit_code));
                // Defining phone state.
                if (TextChecks.isNotEmpty(account)) {
                    isPhoneMode = true;
                    binding.countryCodeText.setVisibility(View.VISIBLE);
                    binding.accountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                    binding.codeSentHint.setText(String.format(AppResources.getString(R.string.enter_the_5_digit_code_to), account));
                } else {
                    isPhoneMode = false;
                    account = AccountUtils.getEmailAddress(getContext());
                    binding.countryCodeText.setVisibility(View.GONE);
                    binding.accountInput.setInputType(InputType.TYPE_CLASS_TEXT);
                    binding.codeSentHint.setText(String.format(AppResources.getString(R.string.enter_the_5_digit_code_to), account));
                }
                // The account is written into the account input even though that layout is about
                // to be hidden, because startResendCountdown and the recover-create call read it
                // from there.
                binding.accountInput.setText(account);
                if (isTransfer) {
                    boolean approveToken = transferData.approveToken;
                } else {
                    boolean recoverWallet = isRecoverWallet;
                }
                // Recover-create submits creation with the shown account; the other flows focus
                // the code input and enter the code-sent state after 200 ms, which starts the
                // resend countdown.
                if (isRecoverCreate) runCreateWalletAsync(binding.accountInput.getText().toString().trim(), null);
                else {
                    // Move the focus to the code input once the card is shown.
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (getActivity() == null) return;
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    binding.codeInput.setFocusable(true);
                                    binding.codeInput.requestFocus();
                                    showCodeSentUi();
                                }
                            });
                        }
                    }, 200);
                }
            } else if (isRecoverWallet || isLockWallet || isRecoverCreate) {
                binding.titleText.setTypeface(Typeface.DEFAULT);
                binding.titleText.setTextSize(14);
                if (TextChecks.isNotEmpty(walletCreateData.getPhone())) {
                    switchToPhoneInput();
                    binding.titleText.setText(String.format(AppResources.getString(R.string.enter_sms_code_in_phone), walletCreateData.getPhone()));
                    binding.countryCodeText.setText("+" + walletCreateData.getCountryCode());
                    binding.toggleAccountTypeText.setText(AppResources.getString(R.string.phone_input_primary));
                } else if (TextChecks.isNotEmpty(walletCreateData.getEmail())) {
                    switchToEmailInput();
                    binding.titleText.setText(String.format(AppResources.getString(R.string.enter_email_code_in_email), walletCreateData.getEmail()));
                    binding.toggleAccountTypeText.setText(AppResources.getString(R.string.email_input_primary));
                }
                if (TextChecks.isNotEmpty(walletCreateData.getPhone()) && TextChecks.isNotEmpty(walletCreateData.getEmail())) {
                    binding.toggleAccountTypeText.setVisibility(View.VISIBLE);
                } else {
                    binding.toggleAccountTypeText.setVisibility(View.GONE);
                }
                binding.protocolText.setVisibility(View.INVISIBLE);
                // This label differs from the send_code text that initListener sets.
                binding.sendCodeButton.setText(AppResources.getString(R.string.get_authentication_code_));
                focusInputAndShowKeyboard();

                // With is2Fa already set, recover-create submits creation directly and the other
                // two flows jump to the code step.
                if (walletCreateData.is2Fa) {
                    if (isRecoverCreate)
                        runCreateWalletAsync(binding.accountInput.getText().toString().trim(), null);
                    else showCodeSentUi();
                }
            }
        }

        // Outside a fresh create the protocol text is port_protocol. A fresh create clicks the
        // toggle once, leaving phone mode for email, then loads register info, whose reply may
        // click again: when SMS is allowed and email is not, the card returns to phone mode;
        // otherwise it stays in email mode. If the reply fails, the mode is left as it is.
        if (!isCreateWallet || walletCreateData.getCounterFactualContinue()) {
            binding.protocolText.setText(R.string.port_protocol);
        } else {
            binding.toggleAccountTypeText.callOnClick();
            loadRegisterInfo();
        }

        // Terms and privacy links appear only in a create that is not continuing a counterfactual
        // wallet.
        if (isCreateWallet && !walletCreateData.getCounterFactualContinue()) {
            showTermsLinks();
        } else {
            binding.termsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the loading view and requests register info with the network name, or an empty string
     * when walletCreateData has no network type; the reply or error goes to onRegisterInfoResponse
     * or onRegisterInfoError on the SchedulerProvider scheduler, and both hide the loading view.
     */
    public final void loadRegisterInfo() {
        this.showLoading();
        WalletEndpoints api = BackendApiClient.sharedClient(APP.getInstance()).a().b;
        String network = walletCreateData.getNetworkType() != null ? walletCreateData.getNetworkType().toString() : "";
        api.w2(network).I(IoScheduler.io()).v(SchedulerProvider.getScheduler()).E((s) -> {
            this.onRegisterInfoResponse(s);
        }, (e) -> {
            this.onRegisterInfoError(e);
        });
    }

    /**
     * Only the back button is wired here; the other listeners are set in initListener.
     */
    @Override
    public void initView() {
        binding.backButton.setOnClickListener(this::onBackClicked);
    }

    /**
     * The send button starts selected because onSendCodeClicked ignores taps while it is not. The
     * code input submits through submitVerifyCode when it reports the end of entry, and the help
     * icon forwards to the help text.
     */
    @Override
    public void initListener() {
        binding.sendCodeButton.setText(AppResources.getString(R.string.send_code));
        binding.codeInput.setOnEnterEndListener(vcode -> submitVerifyCode(vcode));
        binding.toggleAccountTypeText.setOnClickListener(this::onToggleAccountType);
        binding.sendCodeButton.setSelected(true);
        binding.sendCodeButton.setOnClickListener(this::onSendCodeClicked);
        binding.resendButton.setOnClickListener(this::onResendClicked);
        binding.helpText.setOnClickListener(this::onHelpClicked);
        binding.helpIcon.setOnClickListener(this::onNextClicked);
    }

    /**
     * Sends the typed code for checking. The map carries sourceSystem and code, plus the
     * securityId from the last send that returned one; with no securityResult yet the key is left
     * out. The overlay shown here is hidden by both handlers.
     */
    private void submitVerifyCode(String vcode) {
        HashMap codeMap = new HashMap<>();
        codeMap.put("sourceSystem", "HeBao-1.1");
        if (securityResult != null) {
            codeMap.put("securityId", securityResult.securityId);
        }
        codeMap.put("code", vcode);

        ((BaseActivity) this.getActivity()).showDefaultOverlay();
        BackendApiClient.sharedClient(this.getContext()).a().d0().f(codeMap).I(IoScheduler.io()).v(SchedulerProvider.getScheduler()).E((s) -> {
            this.onVerifyCodeResponse(s);
        }, (e) -> {
            this.onVerifyCodeError(e);
        });
    }

    /**
     * On success the create and recover-create flows record the email step and the verified
     * account in walletCreateData and pass it on before proceedAfterVerify continues the flow; on
     * failure, including a null reply, the code input is reset for a new attempt.
     */
    public final void onVerifyCodeResponse(VerifyCodeResponse response) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).hideOverlay();
        }
        if (response != null && ActivityStatusUtils.isResultSuccess(response.resultInfo)) {
            if (isCreateOrRecoverFlow()) {
                walletCreateData.setWalletCreateStep(CurrentWalletState.d.STEP_EMAIL.ordinal());
                walletCreateData.setCounterAccountVerified(true);
                notifyItemAdded(walletCreateData);
            }
            proceedAfterVerify();
        } else {
            binding.codeInput.resetInput();
            AppToast.showError(getString(R.string.verify_code_failed));
        }
    }

    /**
     * A failed call resets the code input just like a rejected code, but shows the generic API
     * error.
     */
    public final void onVerifyCodeError(Throwable error) {
        binding.codeInput.resetInput();
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).hideOverlay();
        }
        AppToast.showError(getString(R.string.common_api_error));
    }

    /**
     * Loads the country list through CountryCodeList; the callback ignores its result value and,
     * while the fragment still has an activity, finishes on the UI thread with
     * onCountryCodesReady.
     */
    public final void loadCountryCodes() {
        CountryCodeList.getInstance(APP.getInstance()).k(true, new BackendWalletRecord.a() {
            @Override
            public void a(int result) {
                if (getActivity() == null) return;
                getActivity().runOnUiThread(() -> {
                    onCountryCodesReady();
                });
            }
        });
    }

    /**
     * Runs after the list loads: hides the loading view that ensureCountryCodesThenSetup showed,
     * fills the country code and refocuses the input with the keyboard.
     */
    private void onCountryCodesReady() {
        hideLoadingView();
        setupCountryCode();
        focusInputAndShowKeyboard();
    }

    /**
     * If CountryCodeList e() is null the list is loaded on a new thread behind the loading view
     * and setup follows in onCountryCodesReady; otherwise setup runs at once.
     */
    private void ensureCountryCodesThenSetup() {
        if (CountryCodeList.getInstance(APP.getInstance()).e() == null) {
            showLoading();
            new Thread(this::loadCountryCodes).start();
        } else {
            setupCountryCode();
        }
    }

    /**
     * Asks whether the wallet_register action needs a captcha; onCaptchaRequireResult then either
     * opens the captcha or starts creation directly.
     */
    private void requestRegisterInfo() {
        showLoading();
        BackendApiClient.sharedClient(APP.getInstance()).a().b.K1("wallet_register").I(IoScheduler.io()).v(SchedulerProvider.getScheduler()).E((s) -> {
            this.onCaptchaRequireResult(s);
        }, (e) -> {
            this.onCaptchaRequireError(e);
        });
    }

    /**
     * Runs on the thread from runCreateWalletAsync, so view changes are posted with runOnUiThread.
     * It passes AccountServices.r the phone as the country label, a comma and the number, so +86
     * and 13800000000 give +86,13800000000 with an empty email, or in email mode an empty phone
     * and the email, plus the wallet address or an empty string. When d() then returns false, a
     * dialog shows the message from i with register, or register_restricted if that is empty, and
     * creation stops.
     */
    public final void createWalletInBackground(String account, CreateWalletRequest.ExtraData extraData) {
        try {
            String countryCode = binding.countryCodeText.getText().toString().trim();
            AccountServices.getInstance(APP.getInstance()).r(true, isPhoneMode ? countryCode + "," + binding.accountInput.getText().toString().trim() : "", isPhoneMode ? "" : binding.accountInput.getText().toString().trim(), TextChecks.isNotEmpty(walletCreateData.getAddress()) ? walletCreateData.getAddress() : "");
            if (!AccountServices.getInstance(APP.getInstance()).d()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((BaseActivity) WalletVerifyFragment.this.getActivity()).hideOverlay();
                        String message = AccountServices.getInstance(APP.getInstance()).i("register");
                        if (TextChecks.isEmpty(message)) {
                            message = AppResources.getString(R.string.register_restricted);
                        }

                        new AppAlertDialog(WalletVerifyFragment.this.getActivity()).C(message).w(8).y(AppResources.getString(R.string.OK)).show();
                    }
                });
                return;
            }
            // Otherwise creation continues on the UI thread with the account and any captcha data.
            getActivity().runOnUiThread(() -> {
                checkWalletAndCreate(account, extraData);
            });

        } catch (Exception e) {
            // Any exception in these steps ends in the generic creation failure, posted to the UI
            // thread.
            e.printStackTrace();
            getActivity().runOnUiThread(() -> {
                onCreateWalletError();
            });
        }
    }

    /**
     * Hides the overlay that runCreateWalletAsync showed and reports the creation failure.
     */
    public final void onCreateWalletError() {
        ((BaseActivity) getActivity()).hideOverlay();
        AppToast.showError(getString(R.string.failed_2_create_new_wallet));
    }

    /**
     * Unless the flow continues a counterfactual wallet or the wallet source is RECOVER_CREATE,
     * AccountUtils.recoverWallet is called first for a smart wallet on the selected network; a
     * false result or an exception ends the attempt with the overlay hidden and the failure toast,
     * the false case also logging funnel step 1. Recover-create then goes to createWalletContract
     * and every other flow to submitCreateWallet, both with the continue flag.
     */
    private void checkWalletAndCreate(String account, CreateWalletRequest.ExtraData extraData) {
        if (!walletCreateData.getCounterFactualContinue() || walletCreateData.getWalletSource() == CurrentWalletState.c.RECOVER_CREATE.ordinal()) {
            WalletInfo walletInfo = WalletInfo.builder().smartWallet(true).networkType(walletCreateData.getNetworkType()).build();
            try {
                if (!AccountUtils.recoverWallet(getContext(), false, walletInfo)) {
                    FunnelAnalytics.logCreateWalletStep("1");
                    ((BaseActivity) getActivity()).hideOverlay();
                    AppToast.showError(getString(R.string.failed_2_create_new_wallet));
                    return;
                }
            } catch (Exception e) {
                ((BaseActivity) getActivity()).hideOverlay();
                AppToast.showError(getString(R.string.failed_2_create_new_wallet));
                e.printStackTrace();
                return;
            }
        }
        if (isRecoverCreate) {
            createWalletContract(account, walletCreateData.getCounterFactualContinue(), extraData);
        } else {
            submitCreateWallet(account, walletCreateData.getCounterFactualContinue(), extraData);
        }
    }

    /**
     * A successful reply replaces both allow flags, and SMS permission also triggers country code
     * setup. The mode is then adjusted by toggle clicks: phone when only SMS is allowed, otherwise
     * a card in phone mode clicks toward email, which onToggleAccountType refuses when email is
     * not allowed either. A null or unsuccessful reply leaves flags and mode untouched.
     */
    public final void onRegisterInfoResponse(GetRegisterInfoResponse response) {
        hideLoadingView();
        if (response != null && response.resultInfo.isSuccessful()) {
            GetRegisterInfoResponse.GetRegisterInfoData data = response.data;
            this.smsRegisterAllowed = data.isSmsRegisterAllowed;
            this.emailRegisterAllowed = data.isEmailRegisterAllowed;
            if (this.smsRegisterAllowed) {
                ensureCountryCodesThenSetup();
            }

            if (this.smsRegisterAllowed && !this.emailRegisterAllowed) {
                if (!this.isPhoneMode) {
                    this.binding.toggleAccountTypeText.callOnClick();
                }
            } else if (this.isPhoneMode) {
                this.binding.toggleAccountTypeText.callOnClick();
            }

        }
    }

    /**
     * Only the loading view is hidden; both allow flags keep their current values.
     */
    public final void onRegisterInfoError(Throwable err) {
        hideLoadingView();
    }

    /**
     * Step 2 returns to the account step exactly as isCardEnabled does; from step 1 the card asks
     * to be removed.
     */
    private void onBackClicked(View v) {
        if (step == 2) {
            //go back to the first step
            binding.accountStepLayout.setVisibility(View.VISIBLE);
            binding.codeStepLayout.setVisibility(View.GONE);
            step = 1;
            binding.codeInput.clearInput();
            binding.toggleAccountTypeText.setVisibility(View.VISIBLE);
        } else {
            notifyItemRemoved();
        }
    }


    private boolean isCreateOrRecoverFlow() {
        return isCreateWallet || isRecoverCreate;
    }

    /**
     * The input is cleared before the checks, so a refused switch still empties it. In the create
     * flow a switch to a type the register info disallows shows a toast and leaves the mode
     * unchanged.
     */
    private void onToggleAccountType(View v) {
        binding.accountInput.setText("");
        if (isPhoneMode) {
            if (isCreateWallet && !this.emailRegisterAllowed) {
                AppToast.showError(AppResources.getString(R.string.email_not_allow));
                return;
            }
            binding.countryCodeText.setVisibility(View.GONE);
            binding.accountInput.setInputType(InputType.TYPE_CLASS_TEXT);
            isPhoneMode = false;
        } else {
            if (isCreateWallet && !this.smsRegisterAllowed) {
                AppToast.showError(AppResources.getString(R.string.sms_not_allow));
                return;
            }
            isPhoneMode = true;
            binding.countryCodeText.setVisibility(View.VISIBLE);
            binding.accountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        // In the create flow the title, hint and toggle label describe the new mode; outside it
        // they name the masked account from walletCreateData.
        if (isCreateWallet) {
            if (isPhoneMode) {
                binding.titleText.setText(AppResources.getString(R.string.phone_input_primary_title));
                binding.accountInput.setHint(AppResources.getString(R.string.phone_input_hint));
                binding.toggleAccountTypeText.setText(AppResources.getString(R.string.email_input_primary_title));
                // With no cached code, the first entry of the list is used when CountryCodeList reports one.
                String countryCode = CountryCodeList.getInstance(APP.getInstance()).d();
                if (TextChecks.isEmpty(countryCode)) {
                    if (CountryCodeList.getInstance(APP.getInstance()).g()) {
                        countryCode = ((GetCountryCodeResponse.CountryCodeInfo) CountryCodeList.getInstance(APP.getInstance()).e().get(0)).countryCode;
                    }
                }
                // The picker arrow and click are enabled only when some country code was found,
                // and that code is also stored in walletCreateData.
                if (TextChecks.isNotEmpty(countryCode)) {
                    binding.countryCodeText.setText("+" + countryCode);
                    walletCreateData.setCountryCode(countryCode);
                    bindCountryCodeClick();
                    binding.countryCodeArrow.setVisibility(View.VISIBLE);
                } else {
                    binding.countryCodeArrow.setVisibility(View.GONE);
                }
            } else {
                binding.titleText.setText(AppResources.getString(R.string.email_input_primary_title));
                binding.toggleAccountTypeText.setText(AppResources.getString(R.string.phone_input_primary_title));
                binding.accountInput.setHint(AppResources.getString(R.string.email_input_hint));
                binding.countryCodeArrow.setVisibility(View.GONE);
                // Switching to email prefills the device's stored email, with the cursor at its
                // end, when one exists.
                String email = AccountUtils.getEmailAddress(APP.getInstance());
                if (TextChecks.isNotEmpty(email)) {
                    binding.accountInput.setText(email);
                    binding.accountInput.setSelection(email.length());
                }
            }
        } else {
            if (isPhoneMode) {
                binding.titleText.setText(String.format(AppResources.getString(R.string.enter_sms_code_in_phone), walletCreateData.getPhone()));
                binding.accountInput.setHint(AppResources.getString(R.string.phone_input_hint));
                binding.toggleAccountTypeText.setText(AppResources.getString(R.string.phone_input_primary));
            } else {
                binding.titleText.setText(String.format(AppResources.getString(R.string.enter_email_code_in_email), walletCreateData.getEmail()));
                binding.toggleAccountTypeText.setText(AppResources.getString(R.string.email_input_primary));
                binding.accountInput.setHint(AppResources.getString(R.string.email_input_hint));
            }
        }
    }

    /**
     * resend button tapped
     */
    private void onResendClicked(View v) {
        // Runs the send button's handler, so the same selected check and fast-click guard apply
        // and a tap during the countdown does nothing.
        binding.sendCodeButton.callOnClick();
    }

    /**
     * on SEND CODE button tapped
     */
    private void onSendCodeClicked(View v) {
        // The send button is selected before the first send and again after a countdown ends; a
        // tap while it is unselected is ignored.
        if (!binding.sendCodeButton.isSelected()) return;
        // Repeated taps that DoubleTapGuard.isFastClick reports are dropped.
        if (DoubleTapGuard.isFastClick(1L)) return;
        // Length checks apply only where the account is new, in create and recover-create.
        if (isCreateWallet || isRecoverCreate) {
            String account = binding.accountInput.getText().toString().trim();
            if (TextChecks.isEmpty(account)) {
                return;
            }
            if (isPhoneMode) {
                // The limit comes from SharedContractRegistry j(), and a value of 0 or below
                // disables it. With a limit of 15, a 16-digit number is refused and funnel step
                // phone-16 is logged.
                int phoneLimit = SharedContractRegistry.getShared(APP.getInstance()).j();
                if (phoneLimit > 0 && account.length() > phoneLimit) {
                    AppToast.showError(String.format(AppResources.getString(R.string.phone_exceed_character), phoneLimit));
                    FunnelAnalytics.logCreateWalletStep("phone-" + account.length());
                    return;
                }
                // The 11-digit rule uses the area number stored in AccountUtils, not the code
                // shown on the card.
                if (AccountUtils.getPhoneAreaNumber(getContext()).equalsIgnoreCase("86") && account.length() != 11) {
                    AppToast.showWarning(AppResources.getString(R.string.phone_length_invalid));
                    return;
                }
            } else {
                // Same length check for email with the limit from i(), logging email- followed by
                // the length.
                int emailLimit = SharedContractRegistry.getShared(APP.getInstance()).i();
                if (emailLimit > 0 && account.length() > emailLimit) {
                    AppToast.showError(String.format(AppResources.getString(R.string.email_exceed_character), emailLimit));
                    FunnelAnalytics.logCreateWalletStep("email-" + account.length());
                    return;
                }
            }
        }
        if (isCreateWallet) {
            FunnelAnalytics.logEvent(getContext(), "create_wallet_send_code");
        }
        // Format check for every flow: an email must match isValidAccount's pattern, while a phone
        // only has to be non-empty.
        String account = binding.accountInput.getText().toString().trim();
        if (!isValidAccount(account, isPhoneMode)) {
            if (isPhoneMode) {
                AppToast.showError(getString(R.string.phone_invalid));
            } else {
                AppToast.showError(getString(R.string.email_invalid));
            }
            return;
        }
        // The invite code is written for every flow: a typed code is kept with the skip flag
        // cleared, and an empty field stores an empty code with skip set.
        String inviteCode = binding.inviteCodeInput.getText().toString().trim();
        if (TextChecks.isNotEmpty(inviteCode)) {
            walletCreateData.setCode(inviteCode);
            walletCreateData.setSkipInviteCode(false);
        } else {
            walletCreateData.setCode("");
            walletCreateData.setSkipInviteCode(true);
        }

        dispatchVerifyAction(account);
    }

    /**
     * Routes the send by flow flag; the first matching check wins, in the order create,
     * recover-create, lock, recovery, transfer, password reset and the approve types, and when no
     * flag is set nothing is sent.
     */
    private void dispatchVerifyAction(String account) {
        if (isCreateWallet) {
            // Continuing a counterfactual wallet creates at once; a fresh create first asks
            // whether a captcha is required.
            if (walletCreateData.getCounterFactualContinue()) {
                runCreateWalletAsync(binding.accountInput.getText().toString().trim(), null);
            } else {
                requestRegisterInfo();
            }
            return;
        }

        if (isRecoverCreate) {
            runCreateWalletAsync(account, null);
            return;
        }

        if (isLockWallet) {
            // Lock starts a fresh request; directSendOnFlow false makes sendEmailOrPhoneCode write
            // the typed account into walletCreateData.
            sendEmailOrPhoneCode(account, true, false);
            return;
        }

        if (isRecoverWallet) {
            // Request type 0 marks the first send of a recovery; proceedAfterVerify later repeats
            // it with 1.
            sendSmsOrEmailCode(account, 0);
            return;
        }

        if (isTransfer) {
            // Token approval and other transfers both start with the retry flag false, which makes
            // each sender call y() first.
            if (transferData.approveToken) {
                sendTransferApprove(false);
            } else {
                if (transferData.metaTxType == 18) {
                    sendApproveMetaTx(false);
                } else {
                    sendApproveMetaTx(false);
                }
            }
            return;
        }

        if (isResetPassword) {
            // Precedence makes this (phone mode and the phone matches) or (email mode and the
            // email matches), compared ignoring case; only the account already stored on the
            // device passes, and the risk check reply then leads to the code step.
            if (isPhoneMode && account.compareToIgnoreCase(AccountUtils.getPhoneNumber(getContext())) == 0
                    || !isPhoneMode && account.compareToIgnoreCase(AccountUtils.getEmailAddress(getContext())) == 0) {
                checkActionRisk();
            } else {
                if (isPhoneMode) {
                    AppToast.showError(AppResources.getString(R.string.phone_not_same_warn));
                } else {
                    AppToast.showError(AppResources.getString(R.string.email_not_same_warn));
                }
            }
            return;
        }
        // Unlock and meta types 34, 35, 28 and 201 share the generic approve sender.
        if (isMetaTx34 || isMetaTx35 || isUnlockWallet || isMetaTx28) {
            sendGenericApprove(false);
            return;
        }

    }

    /**
     * Empty input fails in both modes; a phone passes on any other value, while an email must
     * match the whole pattern: word characters with optional parts joined by -, + or ., an @, then
     * a domain with at least one dot-separated part, so a value with no dot after the @ fails.
     */
    public static boolean isValidAccount(String account, boolean isPhoneMode) {
        if (TextChecks.isEmpty(account)) {
            return false;
        }

        if (!isPhoneMode) {
            final String regex = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
            return Pattern.matches(regex, account);
        }
        return true;
    }

    /**
     * setup up country code.
     */
    private void setupCountryCode() {
        // A cached code from CountryCodeList d() is shown with a plus and stored; without one, an
        // empty phone input switches the card to email mode.
        String countryCode = CountryCodeList.getInstance(APP.getInstance()).d();
        if (TextChecks.isNotEmpty(countryCode)) {
            binding.countryCodeText.setText("+" + countryCode);
            walletCreateData.setCountryCode(countryCode);
        } else if (TextChecks.isEmpty(binding.accountInput.getText().toString()) && isPhoneMode) {
            binding.toggleAccountTypeText.callOnClick();
        }
        // When CountryCodeList g() is true the code label becomes clickable and the arrow shows in
        // phone mode; otherwise the arrow is hidden.
        if (CountryCodeList.getInstance(APP.getInstance()).g()) {
            bindCountryCodeClick();
            if (isPhoneMode) {
                binding.countryCodeArrow.setVisibility(View.VISIBLE);
            }
        } else {
            binding.countryCodeArrow.setVisibility(View.GONE);
        }
    }

    private void bindCountryCodeClick() {
        binding.countryCodeText.setOnClickListener(this::onCountryCodeClicked);
    }

    /**
     * Request code 1 is the one onActivityResult treats as an area code result.
     */
    public final void onCountryCodeClicked(View v) {
        getToaster().startActivityForResult(PhoneAreaCodeChooseActivity.class, 1);
    }

    /**
     * Reply to the reset-password risk check: on success its securityResult is kept for the verify
     * call and the card moves to the code step; a failed reply shows its result error, or
     * sc_failed_2_create when the reply is null.
     */
    public final void onActionRiskResponse(SendMetaTxResponse response) {
        ((BaseActivity) getActivity()).hideOverlay();
        if (response != null && ActivityStatusUtils.isResultSuccess(response.resultInfo)) {
            securityResult = response.data.securityResult;
            startResendCountdown();
            binding.codeInput.requestFocus();
        } else {
            if (response != null) {
                WalletScreenHelper.showResultError(response.resultInfo, getString(R.string.sc_failed_2_create));
            } else {
                AppToast.showError(getString(R.string.sc_failed_2_create));
            }
        }
    }

    /**
     * A failed call also resets any partly typed code.
     */
    public final void onActionRiskError(Throwable err) {
        ((BaseActivity) getActivity()).hideOverlay();
        binding.codeInput.resetInput();
        AppToast.showError(getString(R.string.common_api_error));
    }

    /**
     * Builds the RESET_PASSWORD risk check for the current contract wallet. sourceUser is a JSON
     * string of the network name, upper-cased with the English locale so the device language
     * cannot change it, and the wallet address; requestId is the address followed by the current
     * time in milliseconds, so each call gets a new id; phoneId is the device ANDROID_ID. The
     * request is sent with the contract wallet API key.
     */
    private void checkActionRisk() {
        String contractAddr = CurrentWalletState.getCurrentWalletAddress(getContext());
        CheckActionRiskRequest request = CheckActionRiskRequest.builder().build();
        CheckActionRiskRequest.Source sourceUserInfo = CheckActionRiskRequest.Source.builder().build();
        sourceUserInfo.network = AccountUtils.getNetworkTypeName(APP.getInstance()).toString().toUpperCase(Locale.ENGLISH);
        sourceUserInfo.wallet = contractAddr;
        request.sourceUser = JsonAware.toJSONString(sourceUserInfo);
        request.sourceSystem = "HeBao-1.1";
        request.requestId = contractAddr + BigInteger.valueOf(new Date().getTime()).toString();
        request.targetUser = "";
        String phoneId = Settings.Secure.getString(getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        request.phoneId = phoneId;
        request.action = "RESET_PASSWORD";
        request.actionValue = "";
        request.securityId = "";
        ((BaseActivity) getActivity()).showDefaultOverlay();
        BackendApiClient.sharedClient(getContext()).a().b.L0(AccountUtils.getContractWalletApiKey(getContext()), request).I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(
                        s -> {
                            onActionRiskResponse(s);
                        }, e -> {
                            onActionRiskError(e);
                        });
    }

    /**
     * Builds the terms of use and privacy policy links below the input.
     */
    private void showTermsLinks() {
        String text1 = AppResources.getString(R.string.CREATE_TERMS) + '\n';

        String termsOfUse = AppResources.getString(R.string.termsOfUse);
        String privacyPolicy = AppResources.getString(R.string.privacyPolicy);
        String of = AppResources.getString(R.string.of);


        // The text is the CREATE_TERMS line, a newline, then termsOfUse, privacyPolicy and of with
        // no separators; the span offsets below are sums of these lengths.
        String textBuffer = new StringBuffer(text1)
                .append(termsOfUse)
                .append(privacyPolicy)
                .append(of)
                .toString();

        SpannableString styleText = new SpannableString(textBuffer);
        // The first link covers exactly the termsOfUse part: with a 20-character first line
        // including the newline and a 12-character termsOfUse, the span runs from 20 to 32;
        // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at its end join it.
        styleText.setSpan(new LinkSpan(getActivity(), AppResources.getColor(R.color.link_color), false) {
                              @Override
                              public void onClick(View widget) {
                                  // The page URL is RemoteSettings e0() followed by the terms
                                  // document path and RemoteSettings.B, opened in
                                  // DefaultWebViewActivity.
                                  getToaster().putString("url", RemoteSettings.get(APP.getInstance()).e0() + "/#/document/terms" + RemoteSettings.B);
                                  getToaster().startActivity(DefaultWebViewActivity.class);
                              }
                          },
                text1.length(),
                text1.length() + termsOfUse.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


        styleText.setSpan(new LinkSpan(getActivity(), AppResources.getColor(R.color.link_color), false) {
                              @Override
                              public void onClick(View widget) {
                                  // The privacy link opens the same web view with the privacy
                                  // document path.
                                  getToaster().putString("url", RemoteSettings.get(APP.getInstance()).e0() + "/#/document/privacy" + RemoteSettings.B);
                                  getToaster().startActivity(DefaultWebViewActivity.class);
                              }
                          },
                text1.length() + termsOfUse.length() + privacyPolicy.length(),
                textBuffer.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


        // The movement method makes the link spans respond to taps, and a hint colour of 0 is
        // fully transparent.
        binding.termsText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.termsText.setHintTextColor(0);
        binding.termsText.setText(styleText);
    }

    /**
     * Forwards the click to the help label.
     */
    private void onNextClicked(View v) {
        binding.helpText.callOnClick();
    }

    /**
     * On help clicked.
     */
    private void onHelpClicked(View v) {
        // Fast repeat taps are dropped; otherwise the help text pops up below the help icon with
        // no offset.
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        TipPopup.showBelow(AppResources.getString(R.string.help), binding.helpIcon, 0, 0);
    }


    /**
     * Recover-create path. The account is stored in walletCreateData with the other type cleared
     * and the country code stripped of its plus, and the three email_* preference values are
     * emptied before a new thread does the network work.
     */
    public final void createWalletContract(String account, boolean counterFactualContinue, CreateWalletRequest.ExtraData extraData) {
        if (isPhoneMode) {
            walletCreateData.setPhone(account);
            walletCreateData.setCountryCode(binding.countryCodeText.getText().toString().trim().replace("+", ""));
            walletCreateData.setEmail("");
        } else {
            walletCreateData.setEmail(account);
            walletCreateData.setPhone("");
        }
        WalletPrefsStore.writeValue(getActivity(), "email_security_id", "");
        WalletPrefsStore.writeValue(getActivity(), "email_effect_time", "");
        WalletPrefsStore.writeValue(getActivity(), "email_expired_time", "");

        // The worker thread posts each UI change back; showFailure is reached only through
        // runOnUiThread.
        new Thread(new Runnable() {
            private void showFailure() {
                hideLoadingView();
                ((BaseActivity) getActivity()).hideOverlay();
                AppToast.showError(AppResources.getString(R.string.common_api_error));
            }

            @Override
            public void run() {
                // The contract versions for the wallet address are taken directly as the return
                // value of the chain, so this worker thread waits for them; a null, unsuccessful
                // or empty answer ends in showFailure.
                GetWalletContractVersion walletContractVersion = (GetWalletContractVersion) BackendApiClient.sharedClient(APP.getInstance()).a().d0().w(walletCreateData.getAddress()).I(IoScheduler.io()).K().c();
                if (walletContractVersion == null || !ActivityStatusUtils.isResultSuccess(walletContractVersion.resultInfo) || walletContractVersion.data.size() == 0) {
                    getActivity().runOnUiThread(() -> showFailure());
                    return;
                }

                // The entry whose network matches the wallet's network type, ignoring case, is
                // used, else the first entry; with entries for two networks where the second
                // matches, the second is chosen.
                List<GetWalletContractVersion.WalletContractInfo> datas = walletContractVersion.data;
                GetWalletContractVersion.WalletContractInfo data = datas.get(0);
                for (int i = 0; i < walletContractVersion.data.size(); i++) {
                    if (walletContractVersion.data.get(i).network.equalsIgnoreCase(walletCreateData.getNetworkType().toString())) {
                        data = walletContractVersion.data.get(i);
                        break;
                    }
                }
                // WalletCreationFlow L() runs before v(), which receives walletCreateData, the
                // chosen walletFactory, any captcha data and the callbacks below.
                WalletCreationFlow.get(APP.getInstance()).L();
                WalletCreationFlow.get(APP.getInstance()).v(walletCreateData, data.walletFactory, extraData,
                        new WalletCreationFlow.c() {
                            @Override
                            public void a() {
                                ((BaseActivity) WalletVerifyFragment.this.getActivity()).hideOverlay();
                            }

                            @Override
                            public BaseActivity b() {
                                return (BaseActivity) WalletVerifyFragment.this.getActivity();
                            }

                            // This callback handles the creation reply after hiding the overlay;
                            // the request id it stores comes from the request that
                            // WalletCreationFlow s() returns.
                            @Override
                            public void c(CreateWalletResponse response) {
                                ((BaseActivity) WalletVerifyFragment.this.getActivity()).hideOverlay();
                                CreateWalletRequest requestCreate = WalletCreationFlow.get(APP.getInstance()).s();
                                if (response != null && ActivityStatusUtils.isResultSuccess(response.resultInfo)) {
                                    // Only the action result equal to TransactionServiceState.C is handled. Any other
                                    // successful result leaves the card unchanged apart from the
                                    // hidden overlay.
                                    if (TransactionServiceState.C.equalsIgnoreCase(response.data.actionResult)) {
                                        // A returned securityResult is stored on both the card and
                                        // walletCreateData, so the next code check can send its
                                        // securityId.
                                        if (response.data.securityResult != null) {
                                            securityResult = walletCreateData.securityResult = response.data.securityResult;
                                        }
                                        // A pending second factor skips the code step: the account
                                        // counts as verified and proceedAfterVerify continues with
                                        // the keyboard hidden. Without it the card shows the code
                                        // step, and a flow that is not continuing clears the
                                        // address and salt.
                                        if (response.data.twoFactorInfo != null && response.data.twoFactorInfo.getStatus() == Hebao2FaData.Status_TO_VERIFY_2FA) {
                                            walletCreateData.setCounterAccountVerified(true);
                                            walletCreateData.setRequestId(requestCreate.requestId);
                                            SoftInput.hide(binding.accountInput);
                                            proceedAfterVerify();
                                        } else {
                                            showCodeSentUi();
                                            walletCreateData.setRequestId(requestCreate.requestId);
                                            if (!walletCreateData.getCounterFactualContinue()) {
                                                walletCreateData.setAddress("");
                                                walletCreateData.setSalt("");
                                            }
                                        }
                                    }
                                } else {
                                    // Result codes 109130 and 109146 are reported as an existing
                                    // phone or email and logged as funnel step 2; any other
                                    // failure logs step 3 and, when a result code exists, step 3-
                                    // followed by that code.
                                    if (response != null && !(response.resultInfo == null) && (response.resultInfo.code == 109130 || response.resultInfo.code == 109146)) {
                                        FunnelAnalytics.logCreateWalletStep("2");
                                        if (isPhoneMode) {
                                            AppToast.showError(getString(R.string.phone_exists));
                                        } else {
                                            AppToast.showError(getString(R.string.email_exists));
                                        }
                                    } else {
                                        FunnelAnalytics.logCreateWalletStep("3");
                                        if (response != null && response.resultInfo != null) {
                                            FunnelAnalytics.logCreateWalletStep("3-" + response.resultInfo.code);
                                            WalletScreenHelper.showResultError(response.resultInfo, getString(R.string.sc_failed_2_create));
                                        } else {
                                            AppToast.showError(getString(R.string.sc_failed_2_create));
                                        }
                                    }
                                }
                            }
                        });
            }
        }).start();
    }

    /**
     * Only request code 1, from the area code picker, is handled; the areacode extra is stored as
     * returned and shown with a plus. A pick that returns no intent changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == 1) {
            String areaCode = data.getStringExtra("areacode");
            walletCreateData.setCountryCode(areaCode);
            // The label update is skipped when there is no binding.
            FragmentWalletVerifyBinding currentBinding = binding;
            if (currentBinding != null) {
                currentBinding.countryCodeText.setText("+" + areaCode);
            }
        }
    }

    /**
     * The binding is inflated once and reused when the view is created again, so the same views
     * keep the typed account, step and mode.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = (FragmentWalletVerifyBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_wallet_verify, container, false);
        }
        return binding.getRoot();
    }

    /**
     * Releases the captcha client when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (captchaClient != null) {
            captchaClient.destroy();
        }
    }

    /**
     * Marks the fragment detached so countdownHandler stops at its next tick.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        isDetached = true;
    }

    /**
     * Same state change as resetVerification, with step set first.
     */
    public void resetToInitialState() {
        step = 1;
        binding.accountStepLayout.setVisibility(View.VISIBLE);
        binding.codeStepLayout.setVisibility(View.GONE);
        binding.codeInput.clearInput();
        binding.toggleAccountTypeText.setVisibility(View.VISIBLE);
    }

    /**
     * Recovery send. requestType 0 is the send-button call and also calls y() first; 1 is the
     * repeat from proceedAfterVerify after the code check. The account is stored before the call,
     * phone mode also storing the label's country code without the plus.
     */
    private void sendSmsOrEmailCode(String account, final int requestType) {
        ((BaseActivity) getActivity()).showDefaultOverlay();
        if (requestType == 0) {
            l0a.n(APP.getInstance()).y();
        }
        if (isPhoneMode) {
            walletCreateData.setPhone(account);
            String countryCode = binding.countryCodeText.getText().toString().trim();
            walletCreateData.setCountryCode(countryCode.replace("+", ""));
        } else {
            walletCreateData.setEmail(account);
        }
        // The first callback hides the overlay and shows server_failed, the second lends the
        // activity, and the third handles the reply.
        l0a.n(APP.getInstance()).h(walletCreateData, requestType, new l0a.b() {
            @Override
            public void a() {
                ((BaseActivity) WalletVerifyFragment.this.getActivity()).hideOverlay();
                AppToast.showError(WalletVerifyFragment.this.getString(R.string.server_failed));
            }

            @Override
            public BaseActivity b() {
                return (BaseActivity) WalletVerifyFragment.this.getActivity();
            }

            @Override
            public void c(SendMetaTxResponse response) {
                ((BaseActivity) WalletVerifyFragment.this.getActivity()).hideOverlay();
                ApproveTxRequest request = l0a.n(APP.getInstance()).m();
                if (response == null || !ActivityStatusUtils.isResultSuccess(response.resultInfo)) {
                    if (response != null) {
                        WalletScreenHelper.showResultError(response.resultInfo, getString(R.string.common_api_error));
                    } else {
                        AppToast.showError(getString(R.string.common_api_error));
                    }
                    return;
                }
                // When the meta transaction was sent, approveId is set to -1 and walletCreateData
                // is passed on before the card advances.
                if (response.data.isSentMetaTx) {
                    walletCreateData.setApproveId(-1L);
                    notifyItemAdded(walletCreateData);
                    notifyItemChanged();
                } else {
                    // Action result TransactionServiceState.C keeps the security result; unless a
                    // second factor is pending, validUntil, nonce and txAwareHash are copied from
                    // l0a's last request and the card moves to the code step.
                    if (TransactionServiceState.C.equalsIgnoreCase(response.data.actionResult)) {
                        if (response.data.securityResult != null) {
                            securityResult = walletCreateData.securityResult = response.data.securityResult;
                        }

                        if (response.data.twoFactorInfo != null && response.data.twoFactorInfo.getStatus() == Hebao2FaData.Status_TO_VERIFY_2FA) {
                            walletCreateData.is2Fa = true;
                        } else {
                            walletCreateData.is2Fa = false;
                            walletCreateData.validUntil = request.validUntil;
                            walletCreateData.nonce = request.nonce;
                            walletCreateData.txAwareHash = request.txAwareHash;

                            // Verify options fill in the masked phone, its country code and the
                            // email; the options are scanned in order, so a later option with a
                            // phone or email overwrites an earlier one.
                            if (response.data.twoFactorInfo != null && response.data.twoFactorInfo.twoFactorOptions != null && response.data.twoFactorInfo.twoFactorOptions.verifyOptions != null) {
                                List<Hebao2FaVerifyOption> options = response.data.twoFactorInfo.twoFactorOptions.verifyOptions;
                                int i = 0;
                                while (i < options.size()) {
                                    if (options.get(i).verifyOption.phone != null) {
                                        walletCreateData.setPhone(options.get(i).verifyOption.phone.show);
                                        walletCreateData.setCountryCode(options.get(i).verifyOption.phone.countryCode);
                                    }
                                    if (options.get(i).verifyOption.email != null) {
                                        walletCreateData.setEmail(options.get(i).verifyOption.email.show);
                                    }
                                    i++;
                                }
                            }
                            showCodeSentUi();
                        }
                    } else {
                        // Any other action result stores the approve record id, the security
                        // number and the last request's signers in walletCreateData before the
                        // card advances.
                        walletCreateData.setApproveId(response.data.approveRecordId);
                        walletCreateData.setSecurityNumber(response.data.securityNumber);
                        walletCreateData.setSigners(l0a.n(APP.getInstance()).m().signers);
                        notifyItemAdded(walletCreateData);
                        notifyItemChanged();
                    }
                }
            }
        });
    }

    /**
     * Sends the token approve meta transaction.
     *
     * @param retry false when the previous request is reset first
     */
    private void sendTransferApprove(final boolean retry) {
        ((BaseActivity) getActivity()).showDefaultOverlay();
        // A first send calls y() before the request; the retry after the code check skips it.
        if (!retry) {
            l0a.n(APP.getInstance()).y();
        }
        l0a.n(APP.getInstance()).j(transferData, retry, new l0a.b() {
            @Override
            public void a() {
                ((BaseActivity) WalletVerifyFragment.this.getActivity()).hideOverlay();
            }

            @Override
            public BaseActivity b() {
                return (BaseActivity) WalletVerifyFragment.this.getActivity();
            }

            @Override
            public void c(SendMetaTxResponse response) {
                ((BaseActivity) WalletVerifyFragment.this.getActivity()).hideOverlay();
                ApproveTxRequest request = l0a.n(APP.getInstance()).m();
                if (response == null || !ActivityStatusUtils.isResultSuccess(response.resultInfo)) {
                    if (response != null) {
                        WalletScreenHelper.showResultError(response.resultInfo, getString(R.string.common_api_error));
                    } else {
                        AppToast.showError(getString(R.string.common_api_error));
                    }
                    return;
                }
                // Every successful reply sets the official approve value to 2 before branching.
                transferData.setOfficialApprove(2);
                // A sent transaction keeps its hash, and a positive walletConnectId also posts
                // WalletConnectApprovedEvent on the default EventBus with that hash.
                if (response.data.isSentMetaTx) {
                    transferData.setTxHash(response.data.txHash);
                    transferData.setSent(true);
                    if (request.walletConnectId > 0) {
                        EventBus.getDefault().post(new WalletConnectApprovedEvent(request.walletConnectId, response.data.txHash));
                    }
                    notifyItemChanged();
                } else {
                    // Non-empty verifyMethods lead to the code step, keeping the security result
                    // and its id on transferData for the retry after the code check.
                    if (response.data.verifyMethods != null && response.data.verifyMethods.size() > 0) {
                        securityResult = response.data.securityResult;
                        transferData.securityResult = response.data.securityResult;
                        transferData.setSecurityId(response.data.securityResult.securityId);
                        showCodeSentUi();
                    } else {
                        // Otherwise a new ApproveRequestData with meta type 23 carries the record
                        // id, security number, signers, current time, destination, amount and
                        // token; it is put under the data key before GuardianApproveActivity
                        // launches, and this card is reset.
                        ApproveRequestData approveRequestData = new ApproveRequestData();
                        approveRequestData.setApproveId(response.data.approveRecordId);
                        approveRequestData.setMetaTxType(23);
                        approveRequestData.setSecurityNumber(response.data.securityNumber);
                        approveRequestData.setSigners(request.signers);
                        approveRequestData.setTime(String.valueOf(System.currentTimeMillis()));
                        approveRequestData.setWalletConnectId(request.walletConnectId);
                        approveRequestData.setDestAddress(transferData.to);
                        approveRequestData.setAmount(request.amount);
                        approveRequestData.setTokenAddress(request.token);
                        getToaster().putSerializable("data", approveRequestData);
                        getToaster().launchActivity(GuardianApproveActivity.class);
                        ActivityStack.getInstance().c();
                        resetCard();
                    }
                }
            }
        });
    }

    /**
     * Sends the lock or unlock wallet request.
     *
     * @param directSendOnFlow true keeps the stored account and the previous request
     */
    private void sendEmailOrPhoneCode(String account, boolean isLock, boolean directSendOnFlow) {
        // A first send from the button calls WalletLocker i() and stores the account, falling back
        // to the device's stored phone or email when the argument is empty; the repeat from
        // proceedAfterVerify passes true and keeps what walletCreateData already holds.
        if (!directSendOnFlow) {
            WalletLocker.c(APP.getInstance()).i();
            if (isPhoneMode) {
                if (TextChecks.isEmpty(account))
                    walletCreateData.setPhone(AccountUtils.getPhoneNumber(getContext()));
                else walletCreateData.setPhone(account);

                String countryCode = binding.countryCodeText.getText().toString().trim();
                walletCreateData.setCountryCode(countryCode.replace("+", ""));
            } else {
                if (TextChecks.isEmpty(account)) {
                    walletCreateData.setEmail(AccountUtils.getEmailAddress(getContext()));
                } else walletCreateData.setEmail(account);
            }
        }
        ((BaseActivity) getActivity()).showDefaultOverlay();
        WalletLocker.c(APP.getInstance()).e(walletCreateData, isLock, new WalletLocker.a() {
            @Override
            public void a() {
                ((BaseActivity) WalletVerifyFragment.this.getActivity()).hideOverlay();
            }

            @Override
            public BaseActivity b() {
                return (BaseActivity) WalletVerifyFragment.this.getActivity();
            }

            @Override
            public void c(SendMetaTxResponse response) {
                ((BaseActivity) WalletVerifyFragment.this.getActivity()).hideOverlay();
                if (response == null || !ActivityStatusUtils.isResultSuccess(response.resultInfo)) {
                    if (response != null) {
                        WalletScreenHelper.showResultError(response.resultInfo, getString(R.string.common_api_error));
                    } else {
                        AppToast.showError(getString(R.string.common_api_error));
                    }
                    return;
                }
                // WalletLocker d() runs once the reply is successful, before either branch.
                WalletLocker.c(APP.getInstance()).d();
                // A sent meta transaction or the TransactionServiceState.D result ends the flow. Lock moves to the
                // locking screen and clears the activities above it, while unlock only advances
                // the card.
                if (response.data.isSentMetaTx || TransactionServiceState.D.equalsIgnoreCase(response.data.actionResult)) {
                    AppToast.showWarning(WalletVerifyFragment.this.getString(R.string.lock_failure_retry));
                    BackendWalletRecord.getInstance(WalletVerifyFragment.this.getContext()).A(isLock);
                    if (isLock) {
                        resetCard();
                        getToaster().startActivityClearTop(WalletLockingActivity.class);
                    } else {
                        notifyItemChanged();
                    }
                } else {
                    // Otherwise the reply's security result is kept; without a pending second
                    // factor the account is stored again and the card moves to the code step,
                    // while a pending second factor leaves the card where it is.
                    if (response.data.securityResult != null) {
                        securityResult = walletCreateData.securityResult = response.getData().securityResult;
                    }

                    if (response.data.twoFactorInfo == null || response.data.twoFactorInfo.getStatus() != Hebao2FaData.Status_TO_VERIFY_2FA) {
                        if (isPhoneMode) {
                            walletCreateData.setPhone(account);
                        } else {
                            walletCreateData.setEmail(account);
                        }
                        showCodeSentUi();
                    }
                }
            }
        });

    }


    /**
     * Runs after a successful code check. Create and recover-create log the country, 0 for an
     * email account, and advance; password reset just advances; every other flow repeats its send
     * with the retry flag true, or request type 1 for recovery, which skips the y() call and, for
     * lock, keeps the stored account.
     */
    private void proceedAfterVerify() {
        if (isCreateWallet || isRecoverCreate) {
            if (TextChecks.isNotEmpty(walletCreateData.getEmail())) {
                FunnelAnalytics.logVerifyCountry("0");
            } else {
                FunnelAnalytics.logVerifyCountry(walletCreateData.getCountryCode());
            }
            notifyItemChanged();
            return;
        }
        if (isLockWallet) {
            sendEmailOrPhoneCode("", true, true);
        } else if (isRecoverWallet) {
            sendSmsOrEmailCode("", 1);
        } else if (isTransfer) {
            if (transferData.approveToken) {
                sendTransferApprove(true);
            } else {
                sendApproveMetaTx(true);
            }
        } else if (isResetPassword) {
            notifyItemChanged();
        } else {
            sendGenericApprove(true);
        }
    }

    /**
     * 显示Code已经发送的UI,重置显示.
     */
    private void showCodeSentUi() {
        startResendCountdown();
        binding.codeInput.requestFocus();
        // The toast appears every time the card enters the code step, including the automatic
        // entries from initData.
        AppToast.showWarning(AppResources.getString(R.string.verify_code_send_needed));
    }

    /**
     * Sends the transfer meta transaction.
     *
     * @param fromReset false when the previous request is reset first
     */
    private void sendApproveMetaTx(final boolean fromReset) {
        ((BaseActivity) getActivity()).showDefaultOverlay();
        // A first send calls y() before the request; the retry after the code check skips it.
        if (!fromReset) {
            l0a.n(APP.getInstance()).y();
        }
        l0a.n(APP.getInstance()).l(transferData, fromReset, new l0a.b() {
            @Override
            public void a() {
                ((BaseActivity) WalletVerifyFragment.this.getActivity()).hideOverlay();
            }

            @Override
            public BaseActivity b() {
                return (BaseActivity) WalletVerifyFragment.this.getActivity();
            }

            @Override
            public void c(SendMetaTxResponse response) {
                ((BaseActivity) WalletVerifyFragment.this.getActivity()).hideOverlay();
                ApproveTxRequest request = l0a.n(APP.getInstance()).m();
                if (response == null || !ActivityStatusUtils.isResultSuccess(response.resultInfo)) {
                    if (response != null) {
                        WalletScreenHelper.showResultError(response.resultInfo, getString(R.string.common_api_error));
                    } else {
                        AppToast.showError(getString(R.string.common_api_error));
                    }
                    return;
                }
                // Reply handling matches sendTransferApprove, with one extra case for an existing
                // approve record.
                transferData.setOfficialApprove(2);
                if (response.data.isSentMetaTx) {
                    transferData.setTxHash(response.data.txHash);
                    transferData.setSent(true);
                    if (request.walletConnectId > 0) {
                        EventBus.getDefault().post(new WalletConnectApprovedEvent(request.walletConnectId, response.data.txHash));
                    }
                    notifyItemChanged();
                } else {
                    if (response.data.verifyMethods != null && response.data.verifyMethods.size() > 0) {
                        securityResult = transferData.securityResult = response.data.securityResult;
                        transferData.setSecurityId(response.data.securityResult.securityId);
                        showCodeSentUi();
                    } else if (request.approveId > 0) {
                        transferData.setSecurityNumber(response.data.securityNumber);
                        transferData.setApproveId(response.data.approveRecordId);
                        notifyItemAdded(transferData);
                        notifyItemChanged();
                    } else {
                        ApproveRequestData approveRequestData = new ApproveRequestData();
                        approveRequestData.setApproveId(response.data.approveRecordId);
                        approveRequestData.setMetaTxType(transferData.metaTxType);
                        approveRequestData.setSecurityNumber(response.data.securityNumber);
                        approveRequestData.setSigners(request.signers);
                        approveRequestData.setTime(String.valueOf(System.currentTimeMillis()));
                        approveRequestData.setWalletConnectId(request.walletConnectId);
                        approveRequestData.setDestAddress(transferData.to);
                        approveRequestData.setAmount(request.amount);
                        approveRequestData.setTokenAddress(request.token);
                        getToaster().putSerializable("data", approveRequestData);
                        getToaster().launchActivity(GuardianApproveActivity.class);
                        ActivityStack.getInstance().c();
                        resetCard();
                    }
                }
            }
        });

    }

    /**
     * Sends an approve request meta transaction (metaTx 34, 35, 37, 28 or 201).
     *
     * @param reset false when the previous request is reset first
     */
    private void sendGenericApprove(final boolean reset) {
        // This path uses the progress dialog rather than the activity overlay, so both callbacks
        // dismiss that dialog.
        showProgress(getResources().getString(R.string.post_data_to_server));
        if (!reset) {
            l0a.n(APP.getInstance()).y();
        }
        l0a.n(APP.getInstance()).p(approveRequest, reset, new l0a.b() {
            @Override
            public void a() {
                dismissProgressDialog();
            }

            @Override
            public BaseActivity b() {
                return (BaseActivity) WalletVerifyFragment.this.getActivity();
            }

            @Override
            public void c(SendMetaTxResponse response) {
                dismissProgressDialog();
                if (response == null || !ActivityStatusUtils.isResultSuccess(response.resultInfo)) {
                    if (response != null) {
                        WalletScreenHelper.showResultError(response.resultInfo, getString(R.string.common_api_error));
                    } else {
                        AppToast.showError(getString(R.string.common_api_error));
                    }
                    return;
                }
                // A sent transaction also calls BackendWalletRecord A with false for unlock, then
                // stores the hash and passes approveRequest on.
                if (response.data.isSentMetaTx) {
                    if (isUnlockWallet) {
                        BackendWalletRecord.getInstance(WalletVerifyFragment.this.getContext()).A(false);
                    }
                    approveRequest.setTxHash(response.data.txHash);
                    approveRequest.setSent(true);
                    notifyItemAdded(approveRequest);
                    notifyItemChanged();
                } else {
                    // Non-empty verifyMethods lead to the code step; otherwise the approve record
                    // id and security number go into approveRequest and the card advances.
                    if (response.data.verifyMethods != null && response.data.verifyMethods.size() > 0) {
                        securityResult = approveRequest.securityResult = response.data.securityResult;
                        approveRequest.setSecurityId(response.data.securityResult.securityId);
                        showCodeSentUi();
                    } else {
                        approveRequest.setSecurityNumber(response.data.securityNumber);
                        approveRequest.setApproveId(response.data.approveRecordId);
                        notifyItemAdded(approveRequest);
                        notifyItemChanged();
                    }
                }
            }
        });
    }

    /**
     * switch to phone input.
     */
    private void switchToPhoneInput() {
        isPhoneMode = true;
        // Switching clears the input, so a typed account does not carry over to the other type.
        binding.accountInput.setText("");
        binding.accountInput.setHint(AppResources.getString(R.string.phone_input_hint));
        binding.countryCodeText.setVisibility(View.VISIBLE);
        binding.countryCodeArrow.setVisibility(View.VISIBLE);
        binding.accountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * switch to email input.
     */
    private void switchToEmailInput() {
        isPhoneMode = false;
        binding.accountInput.setText("");
        binding.accountInput.setHint(AppResources.getString(R.string.email_input_hint));
        binding.countryCodeText.setVisibility(View.GONE);
        binding.countryCodeArrow.setVisibility(View.GONE);
        binding.accountInput.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    /**
     * Focuses the account input and opens the keyboard after 200 ms, posted from the Timer thread
     * to the UI thread and skipped when the fragment has no activity.
     */
    private void focusInputAndShowKeyboard() {
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.accountInput.setFocusable(true);
                        binding.accountInput.requestFocus();
                        SoftInput.showForFocused(getActivity());
                    }
                });
            }
        }, 200);
    }


    /**
     * Enters step 2: hides the account layout and toggle, names the account in the hint and starts
     * a 60-second countdown; the first tick arrives after 1000 ms, and both buttons stay
     * unselected until the count reaches 0, so no new send starts meanwhile.
     */
    private void startResendCountdown() {
        step = 2;
        binding.codeStepLayout.setVisibility(View.VISIBLE);
        binding.accountStepLayout.setVisibility(View.GONE);
        binding.toggleAccountTypeText.setVisibility(View.GONE);
        String account = binding.accountInput.getText().toString().trim();
        if (isPhoneMode) {
            binding.codeSentHint.setText(String.format(AppResources.getString(R.string.enter_the_5_digit_code_to), account));
        } else {
            binding.codeSentHint.setText(String.format(AppResources.getString(R.string.enter_the_5_digit_code_to), account));
        }
        countdownSeconds = 60;
        binding.sendCodeButton.setSelected(false);
        binding.sendCodeButton.setText(String.format(getString(R.string.waiting_countdown_sec), String.valueOf(countdownSeconds)));
        binding.resendButton.setText(String.format(getString(R.string.waiting_countdown_sec), String.valueOf(countdownSeconds)));
        binding.resendButton.setSelected(false);
        binding.resendButton.setTextColor(AppResources.getColor(R.color.gray2));
        countdownHandler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * Shows the overlay on the calling UI thread, then runs createWalletInBackground on a new
     * thread; the result handlers hide the overlay again.
     */
    private void runCreateWalletAsync(String account, CreateWalletRequest.ExtraData extraData) {
        ((BaseActivity) getActivity()).showDefaultOverlay();
        new Thread(() -> {
            createWalletInBackground(account, extraData);
        }).start();
    }

    /**
     * Fresh create request. requestId starts as the country code without its plus followed by the
     * number, or as the email, and then gets the current milliseconds appended, so country 86 and
     * number 13800000000 give 8613800000000 followed by the time. The other account type is sent
     * empty, and from carries the wallet address only when continuing.
     */
    private void submitCreateWallet(String account, boolean continueCreate, CreateWalletRequest.ExtraData extraData) {
        CreateWalletRequest requestBody = CreateWalletRequest.builder().ens("").owner(CurrentWalletState.getOwnerKeyAddress(APP.getInstance())).securityId("").continueCreate(continueCreate).build();
        requestBody.authentication = new CreateWalletRequest.CreateWalletAuthentication();

        if (isPhoneMode) {
            requestBody.authentication.phoneNumber = account;
            requestBody.authentication.countryCode = binding.countryCodeText.getText().toString().trim().replace("+", "");
            requestBody.requestId = requestBody.authentication.countryCode + account;
            walletCreateData.setPhone(account);
            walletCreateData.setEmail("");
            requestBody.email = "";
        } else {
            requestBody.authentication.email = account;
            requestBody.requestId = account;
            walletCreateData.setEmail(account);
            walletCreateData.setPhone("");
            requestBody.phoneNumber = "";
        }

        if (extraData != null) {
            requestBody.extra = extraData;
        }

        // continueCreate is set again from walletCreateData; checkWalletAndCreate passes that same
        // value as the continueCreate argument.
        requestBody.continueCreate = walletCreateData.getCounterFactualContinue();
        requestBody.requestId = requestBody.requestId + String.valueOf(System.currentTimeMillis());
        if (continueCreate) {
            requestBody.from = walletCreateData.getAddress();
        }
        // walletCreateData must have a network type here, since its toString goes into the
        // request.
        requestBody.network = walletCreateData.getNetworkType().toString();
        BackendApiClient.sharedClient(getContext()).a().v(requestBody, false, false).I(IoScheduler.io()).v(SchedulerProvider.getScheduler()).E((response) -> {
            this.onCreateWalletResponse(requestBody, response);
        }, (error) -> {
            this.onCreateWalletFailure(error);
        });
    }

    /**
     * Failure handling matches the recover-create callback, with 109130 and 109146 reported as an
     * existing phone or email. On success the card enters the code step and keeps the security
     * result and requestId, and a create that is not continuing clears the address and salt.
     */
    public final void onCreateWalletResponse(CreateWalletRequest requestBody, CreateWalletResponse response) {
        ((BaseActivity) getActivity()).hideOverlay();
        if (response == null || !ActivityStatusUtils.isResultSuccess(response.resultInfo)) {
            if (response != null && !(response.resultInfo == null) && (response.resultInfo.code == 109130 || response.resultInfo.code == 109146)) {
                FunnelAnalytics.logCreateWalletStep("2");
                if (isPhoneMode) {
                    AppToast.showError(getString(R.string.phone_exists));
                } else {
                    AppToast.showError(getString(R.string.email_exists));
                }
            } else {
                FunnelAnalytics.logCreateWalletStep("3");
                if (response != null && response.resultInfo != null) {
                    FunnelAnalytics.logCreateWalletStep("3-" + response.resultInfo.code);
                    WalletScreenHelper.showResultError(response.resultInfo, getString(R.string.sc_failed_2_create));
                } else {
                    AppToast.showError(getString(R.string.sc_failed_2_create));
                }
            }
        } else {
            showCodeSentUi();
            walletCreateData.securityResult = response.data.securityResult;
            this.securityResult = response.data.securityResult;
            walletCreateData.setRequestId(requestBody.requestId);
            if (!walletCreateData.getCounterFactualContinue()) {
                walletCreateData.setAddress("");
                walletCreateData.setSalt("");
            }
        }
    }

    /**
     * Funnel step 4 marks a failed call, as opposed to steps 2 and 3 for unsuccessful replies.
     */
    public final void onCreateWalletFailure(Throwable error) {
        FunnelAnalytics.logCreateWalletStep("4");
        ((BaseActivity) getActivity()).hideOverlay();
        AppToast.showError(getString(R.string.common_api_error));
    }

    /**
     * Only captchaVerifyMethod 1 is handled: when required, the captcha opens with the given id,
     * else creation starts without captcha data. Any other method shows ERROR_UNKNOWN, and an
     * unsuccessful reply shows the API error.
     */
    private void onCaptchaRequireResult(CaptchaRequireResponse response) {
        hideLoadingView();
        if (response != null && response.getResultInfo().isSuccessful()) {
            if (response.getData().captchaVerifyMethod == 1) {

                if (response.getData().required) {
                    initCaptcha(response.getData().captchaId);
                } else {
                    runCreateWalletAsync(binding.accountInput.getText().toString().trim(), null);
                }
            } else {
                AppToast.showHint(AppResources.getString(R.string.ERROR_UNKNOWN));
            }
        } else {
            AppToast.showHint(AppResources.getString(R.string.common_api_error));
        }
    }

    private void onCaptchaRequireError(Throwable err) {
        hideLoadingView();
        AppToast.showHint(AppResources.getString(R.string.common_api_error));
    }

    /**
     * Configures the captcha: displayMode 1, the app language, a 10000 ms timeout, no cancel on
     * outside touch, and a translucent white background whose alpha byte is 0x33.
     */
    private void initCaptcha(String captchaId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("displayMode", 1);

        GTCaptcha4Config config = new GTCaptcha4Config.Builder()
                .setDebug(false)
                .setLanguage(LanguageManager.getInstance(APP.getInstance()).getLangCode())
                .setTimeOut(10000)
                .setParams(params)
                .setCanceledOnTouchOutside(false)
                .setBackgroundColor(0x33FFFFFF)
                .build();

        // A client from an earlier attempt is destroyed before the new one replaces it.
        if (captchaClient != null) {
            captchaClient.destroy();
        }
        captchaClient = GTCaptcha4Client.getClient(getActivity())
                .init(captchaId, config)
                .addOnSuccessListener(new GTCaptcha4Client.OnSuccessListener() {
                    @Override
                    public void onSuccess(boolean b, String res) {
                        Log.i("geetest", "onSuccess   " + b);
                        // Only a passed captcha continues: the JSON result's captcha_id,
                        // captcha_output, gen_time, lot_number and pass_token become the ExtraData
                        // sent with creation, and optString gives an empty string for a missing
                        // key.
                        if (b) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        CreateWalletRequest.ExtraData extraData = new CreateWalletRequest.ExtraData();
                                        JSONObject jo = new JSONObject(res);
                                        extraData.captchaId = jo.optString("captcha_id");
                                        extraData.captchaOutput = jo.optString("captcha_output");
                                        extraData.genTime = jo.optString("gen_time");
                                        extraData.lotNumber = jo.optString("lot_number");
                                        extraData.passToken = jo.optString("pass_token");
                                        runCreateWalletAsync(binding.accountInput.getText().toString().trim(), extraData);
                                    } catch (Exception e) {

                                    }
                                }
                            });
                        }
                    }
                })
                .addOnFailureListener(new GTCaptcha4Client.OnFailureListener() {
                    @Override
                    public void onFailure(String msg) {
                        // A captcha failure is only logged, and the card stays on the account
                        // step.
                        Log.i("geetest", "onFailure   " + msg);
                    }
                }).verifyWithCaptcha();

    }

}
