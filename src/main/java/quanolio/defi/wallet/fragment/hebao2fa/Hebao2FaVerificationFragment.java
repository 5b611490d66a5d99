/*
 * Collects the second-factor inputs for the options listed in a Hebao2FaData, sends SMS or email
 * codes on request, signs the quanolioAuth hash, and submits everything through a handler chosen
 * by actionType. initView reads hebao2FaData from the arguments, initData shows one input section
 * per option, and initListener wires the buttons, text watchers and keyboard scrolling.
 * refreshSubmitButton turns the sections' contents into the selected state of s, and
 * onSubmitClicked checks that state before calling submitVerification. submitVerification copies
 * the entered values into verifyOptions, dispatches them, and passes the updated hebao2FaData on
 * through notifyItemChanged. initData, sendVerifyCode and submitVerification all loop over
 * verifyOptions, which onCardShown sets to null, so the list must be set again before any of them
 * runs.
 */
package quanolio.defi.wallet.fragment.hebao2fa;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.WalletScreenHelper;
import com.walletconnect.l0a;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.WalletCreationFlow;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.KeyboardWatcher;
import com.walletconnect.AccountDeletion;
import com.walletconnect.SecurityCheck;
import com.walletconnect.WalletLocker;
import com.walletconnect.TransactionServiceState;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.GoogleDriveBackup;

import java.lang.ref.WeakReference;
import java.math.BigInteger;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.FragmentHebao2faVerificationBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.Hebao2FaData;
import quanolio.defi.walletsdk.model.SignedBody;
import quanolio.defi.walletsdk.model.response.guardian.SendMetaTxResponse;
import quanolio.defi.walletsdk.model.response.lightcone.CreateWalletResponse;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaVeriFyOptionData;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaVerifyOption;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaWaysResponse;

import org.web3j.crypto.Sign;
import org.web3j.utils.Numeric;
import com.walletconnect.AccountManager2;
import com.walletconnect.AccountUtils;
import com.walletconnect.CompletionCallback;
import com.walletconnect.GasTokenPicker;
import com.walletconnect.SignHelper;

public class Hebao2FaVerificationFragment extends BaseCardFragment<BaseData> {
    /**
     * Inflated once and then reused, so later onCreateView calls return the same root with
     * whatever the user has already typed into its inputs.
     */
    public FragmentHebao2faVerificationBinding binding;
    /**
     * Only the c callback of the quanolioAuth flow sets this to true, and onCardShown clears it.
     * refreshSubmitButton requires it while section e is visible, and submitVerification computes
     * the quanolioAuth signature only while it is set.
     */
    public boolean isAuthorized = false;
    public Hebao2FaData hebao2FaData;
    /**
     * Set by sendVerifyCode to the first option that has the requested channel. It stays null when
     * no option has that channel, and the success callback reads it.
     */
    public Hebao2FaVerifyOption selectedVerifyOption;
    /**
     * Seconds left before the phone code can be resent. Zero or less means no countdown is
     * running; startCountdown starts each countdown at 60.
     */
    public int phoneCountdown = 0;
    public int emailCountdown = 0;
    /**
     * These two values are passed to sendVerifyCode and startCountdown. startCountdown checks only
     * for phoneType and treats every other value as email.
     */
    public final int emailType = 2;
    public final int phoneType = 1;

    // message 1 ticks the phone resend countdown, message 2 the email one
    public Handler countdownHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any exception thrown while the views are updated is discarded. When that happens
            // before the re-post, no further tick is queued and that channel's countdown stops
            // where it was.
            try {
                if (msg.what == 1) {
                    // The count is decremented before it is shown. After startCountdown sets 60,
                    // the first tick shows 59. The tick that takes 1 to 0 re-enables resending, so
                    // one countdown lasts sixty ticks of about a second each.
                    phoneCountdown--;
                    if (phoneCountdown <= 0) {
                        // The selected state is what onPhoneResendClicked checks, so setting it
                        // here allows the phone code to be resent again.
                        binding.q.setSelected(true);
                        binding.q.setText(AppResources.getString(R.string.resend_verify_code));
                        binding.q.setTextColor(AppResources.getColor(R.color.superBlue1));
                    } else {
                        binding.q.setSelected(false);
                        binding.q.setTextColor(AppResources.getColor(R.color.hintText));
                        binding.q.setText(String.format(getString(R.string.second_resend), String.valueOf(phoneCountdown)));
                        // Each tick queues the next one, and the chain ends only when the count
                        // reaches zero and nothing is queued.
                        countdownHandler.sendEmptyMessageDelayed(1, 1000);
                    }
                } else if (msg.what == 2) {
                    // The email countdown mirrors the phone one, using message 2 and the view p,
                    // which onEmailResendClicked checks.
                    emailCountdown--;
                    if (emailCountdown <= 0) {
                        binding.p.setSelected(true);
                        binding.p.setText(AppResources.getString(R.string.resend_verify_code));
                        binding.p.setTextColor(AppResources.getColor(R.color.superBlue1));
                    } else {
                        binding.p.setSelected(false);
                        binding.p.setTextColor(AppResources.getColor(R.color.hintText));
                        binding.p.setText(String.format(getString(R.string.second_resend), String.valueOf(emailCountdown)));
                        countdownHandler.sendEmptyMessageDelayed(2, 1000);
                    }
                }
            } catch (Exception e) {
            }
        }
    };

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A binding kept from an earlier call is not inflated again, so the inputs keep their
        // contents and listeners.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_hebao2fa_verification, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // Each option fills at most one section, checked in the order phone, email, quanolioAuth,
        // googleAuthenticator. The sections made visible here decide what refreshSubmitButton
        // requires.
        for (int i = 0; i < hebao2FaData.verifyOptions.size(); i++) {
            Hebao2FaVerifyOption option = hebao2FaData.verifyOptions.get(i);
            if (option.verifyOption.phone != null) {
                binding.h.setVisibility(View.VISIBLE);
                // For a shown number of the form "+86 138****", countryCode becomes "+86". If the
                // shown text contains no space, indexOf returns -1 and substring throws.
                binding.n.setText(String.format(AppResources.getString(R.string.send_code_to_your_phone), option.verifyOption.phone.show));
                // the shown number starts with the country code, separated by a space
                option.verifyOption.phone.countryCode = option.verifyOption.phone.show.substring(0, option.verifyOption.phone.show.indexOf(" "));
            } else if (option.verifyOption.email != null) {
                binding.g.setVisibility(View.VISIBLE);
                binding.m.setText(String.format(AppResources.getString(R.string.send_code_to_your_email), option.verifyOption.email.show));
            } else if (option.verifyOption.quanolioAuth != null) {
                binding.e.setVisibility(View.VISIBLE);
            } else if (option.verifyOption.googleAuthenticator != null) {
                binding.i.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void initView() {
        // The fragment must be created with arguments that hold a Hebao2FaData under the key
        // "data". Without arguments the call throws a NullPointerException, and an object of
        // another type makes the cast fail.
        hebao2FaData = (Hebao2FaData) getArguments().getSerializable("data");
    }

    @Override
    public void initListener() {
        // Both resend views start selected, so a code can be requested before any countdown has
        // run.
        binding.s.setText(AppResources.getString(R.string.continue_1));
        binding.s.setOnClickListener(this::onSubmitClicked);
        binding.q.setOnClickListener(this::onPhoneResendClicked);
        binding.q.setSelected(true);
        binding.p.setSelected(true);
        binding.p.setOnClickListener(this::onEmailResendClicked);
        // A single watcher is shared by the inputs b, c and a. Each edit recomputes the submit
        // state from every visible section, not only from the input that changed.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshSubmitButton();
            }
        };

        binding.b.addTextChangedListener(watcher);
        binding.c.addTextChangedListener(watcher);
        ((EditText) binding.a).addTextChangedListener(watcher);
        // Tapping f starts the quanolioAuth flow. The rounded blue background set here is the
        // unverified look that onCardShown restores.
        binding.f.setOnClickListener(this::onQuanolioAuthClicked);
        binding.f.setBackground(AppResources.createRoundedDrawable(AppResources.getColor(R.color.superBlue1), 8f));
        // When the keyboard opens, w's layout height is set to the keyboard height and the scroll
        // view moves to the bottom of whichever input has focus. When it closes, the scroll view
        // returns to the top.
        KeyboardWatcher.watch(getActivity(),
                new KeyboardWatcher.b() {

                    @Override
                    public void b(int keyboardHeight) {
                        Log.i("aaaaa", "软键盘  弹起 " + keyboardHeight);
                        binding.w.getLayoutParams().height = keyboardHeight;
                        binding.w.requestLayout();
                        if (binding.c.isFocused()) {
                            binding.scrollView.smoothScrollTo(0, binding.c.getBottom());
                        }
                        if (binding.a.isFocused()) {
                            binding.scrollView.smoothScrollTo(0, binding.a.getBottom());
                        }
                        if (binding.b.isFocused()) {
                            binding.scrollView.smoothScrollTo(0, binding.b.getBottom());
                        }
                    }

                    @Override
                    public void a(int hideHeight) {
                        Log.i("aaaaa", "软键盘  隐藏 " + hideHeight);
                        binding.scrollView.scrollTo(0, 0);
                    }
                });
        // These focus listeners repeat the keyboard callback's scrolling. They cover focus moving
        // between inputs while the keyboard stays open, when the keyboard callback does not fire
        // again.
        binding.a.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    binding.scrollView.smoothScrollTo(0, binding.a.getBottom());
                }
            }
        });
        binding.c.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    binding.scrollView.smoothScrollTo(0, binding.c.getBottom());
                }
            }
        });
        binding.b.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    binding.scrollView.smoothScrollTo(0, binding.b.getBottom());
                }
            }
        });

    }

    @Override
    public void onCardShown() {
        super.onCardShown();
        // Showing the card again clears the verified flag and the option list, and restores the
        // quanolioAuth tile to its unverified look.
        hebao2FaData.isVerifyed = false;
        isAuthorized = false;
        refreshSubmitButton();
        hebao2FaData.verifyOptions = null;
        binding.f.setBackground(AppResources.createRoundedDrawable(AppResources.getColor(R.color.superBlue1), 8f));
        binding.d.setVisibility(View.GONE);
        ((ButtonConfirm) binding.l).setText(AppResources.getString(R.string.set_as_signer));
        ((ButtonConfirm) binding.l).setTextColor(AppResources.getColor(R.color.txtPlaceholder));
        notifyItemAdded(hebao2FaData);
        // Pending countdown ticks are dropped and a running countdown is restarted from its
        // current count, so one tick chain per channel continues after the card is shown again.
        countdownHandler.removeCallbacksAndMessages(null);
        if (phoneCountdown > 0) {
            countdownHandler.sendEmptyMessageDelayed(1, 1000);
        }
        if (emailCountdown > 0) {
            countdownHandler.sendEmptyMessageDelayed(2, 1000);
        }
    }

    private void onSubmitClicked(View v) {
        // Each button passes its own key to DoubleTapGuard.isFastClick: 1 for submit, 2 for phone
        // resend, 3 for email resend and 4 for quanolioAuth.
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        // s is selected only after refreshSubmitButton finds every visible requirement met, so
        // taps on an incomplete form do nothing.
        if (!binding.s.isSelected()) {
            return;
        }
        submitVerification();
    }

    /**
     * Combines one requirement per visible section with AND: g needs text in a, h needs text in c,
     * i needs text in b, and e needs isAuthorized. Text is trimmed first, so whitespace alone does
     * not count. With no section visible the result stays true. For example, if h and e are
     * visible, c holds "123456" and isAuthorized is false, s ends up unselected.
     */
    public final void refreshSubmitButton() {
        boolean hasPass = true;
        if (binding.g.getVisibility() == View.VISIBLE) {
            hasPass = TextChecks.isNotEmpty(((EditText) binding.a).getText().toString().trim());
        }
        if (binding.h.getVisibility() == View.VISIBLE) {
            String code = binding.c.getText().toString().trim();
            hasPass = hasPass && TextChecks.isNotEmpty(code);
        }
        if (binding.i.getVisibility() == View.VISIBLE) {
            String code = binding.b.getText().toString().trim();
            hasPass = hasPass && TextChecks.isNotEmpty(code);
        }
        if (binding.e.getVisibility() == View.VISIBLE) {
            hasPass = hasPass && isAuthorized;
        }
        binding.s.setSelected(hasPass);
    }

    private void onPhoneResendClicked(View v) {
        if (DoubleTapGuard.isFastClick(2L)) {
            return;
        }
        // q is unselected while a phone countdown runs, so this blocks a second request until the
        // handler or onCardShown leaves it selected again.
        if (!binding.q.isSelected()) {
            return;
        }
        sendVerifyCode(phoneType);
    }

    private void onEmailResendClicked(View v) {
        if (DoubleTapGuard.isFastClick(3L)) {
            return;
        }
        if (!binding.p.isSelected()) {
            return;
        }
        sendVerifyCode(emailType);
    }

    /**
     * Once authorized, further taps are ignored until onCardShown clears isAuthorized. The flow
     * opens against a weak reference to the activity and reports back through c or a.
     */
    private void onQuanolioAuthClicked(View v) {
        if (DoubleTapGuard.isFastClick(4L)) {
            return;
        }
        if (isAuthorized) {
            return;
        }
        GasTokenPicker.show(new WeakReference<>(getActivity()),
                Hebao2FaData.VerifyCreateFrom,
                false,
                new SecurityCheck.d() {

                    @Override
                    public void c(int position) {
                        // The authorized state is set before refreshSubmitButton runs, so the
                        // submit state can take the new value into account right away.
                        isAuthorized = true;
                        binding.d.setVisibility(View.VISIBLE);
                        binding.f.setBackground(AppResources.getDrawable(R.drawable.bg_verify));
                        ((ButtonConfirm) binding.l).setTextColor(AppResources.getColor(R.color.successGreen));
                        ((ButtonConfirm) binding.l).setText(AppResources.getString(R.string.verified_success));
                        refreshSubmitButton();
                    }

                    @Override
                    public void a(int exitCode) {
                        // resetCard is called only when the flow exits with RESULT_OK. Any other
                        // exit code leaves the card as it is.
                        if (exitCode == Activity.RESULT_OK) {
                            resetCard();
                        }
                    }
                });
    }

    /**
     * Called from the success callback of sendVerifyCode. It hides the loading view, starts the
     * chosen channel at 60 seconds, moves focus to that channel's code input, unselects its resend
     * view, shows the count and queues the first tick.
     */
    public final void startCountdown(int contactType) {
        hideLoadingView();
        if (contactType == phoneType) {
            phoneCountdown = 60;
            binding.c.requestFocus();
            binding.q.setSelected(false);
            binding.q.setText(String.format(getString(R.string.second_resend), String.valueOf(phoneCountdown)));
            countdownHandler.sendEmptyMessageDelayed(1, 1000);
        } else {
            emailCountdown = 60;
            binding.a.requestFocus();
            binding.p.setSelected(false);
            binding.p.setTextColor(AppResources.getColor(R.color.hintText));
            binding.p.setText(String.format(getString(R.string.second_resend), String.valueOf(emailCountdown)));
            countdownHandler.sendEmptyMessageDelayed(2, 1000);
        }
        AppToast.showWarning(AppResources.getString(R.string.send_code_success));
    }

    public final void sendVerifyCode(int verifyOption) {
        showLoading();
        selectedVerifyOption = null;
        // Options are scanned in list order and the first one with the requested channel is taken.
        // Phone is looked for only when phoneType is requested, and email only when emailType is
        // requested.
        for (int i = 0; i < hebao2FaData.verifyOptions.size(); i++) {
            if (verifyOption == phoneType && hebao2FaData.verifyOptions.get(i).verifyOption.phone != null) {
                selectedVerifyOption = hebao2FaData.verifyOptions.get(i);
                break;
            } else if (verifyOption == emailType && hebao2FaData.verifyOptions.get(i).verifyOption.email != null) {
                selectedVerifyOption = hebao2FaData.verifyOptions.get(i);
                break;
            }
        }
        AccountManager2.getInstance(APP.getInstance()).l0(selectedVerifyOption, hebao2FaData, new CompletionCallback() {
            @Override
            public void onSuccess() {
                // sendCodeNum counts the successful sends for the chosen option. The countdown
                // starts only after the request succeeds, so a failed send leaves resending
                // available.
                selectedVerifyOption.verifyOption.sendCodeNum++;
                startCountdown(verifyOption);
            }

            @Override
            public void onError(Throwable ex) {
                hideLoadingView();
                // A null error shows the generic verify_fail hint. Otherwise the exception's own
                // message is shown as an error.
                if (ex == null) {
                    AppToast.showHint(AppResources.getString(R.string.verify_fail));
                } else {
                    AppToast.showError(ex.getMessage());
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    private void submitVerification() {
        showLoading();

        // The channels are checked in the same order as in initData, so each option takes its
        // value from the same section that initData showed for it.
        for (int i = 0; i < hebao2FaData.verifyOptions.size(); i++) {
            Hebao2FaVerifyOption option = hebao2FaData.verifyOptions.get(i);
            if (option.verifyOption.phone != null) {
                option.verifyOption.phone.code = binding.c.getText().toString().trim();
            } else if (option.verifyOption.email != null) {
                option.verifyOption.email.code = ((EditText) binding.a).getText().toString().trim();
            } else if (option.verifyOption.quanolioAuth != null) {
                // The quanolioAuth signature is filled in only after the auth flow has set
                // isAuthorized; otherwise sig keeps whatever value it had.
                if (isAuthorized) {
                    try {
                        // The option's hex hash is converted to bytes and signed with the current
                        // wallet's credentials. For VerifyCreateFrom with a fromWalletEntity, the
                        // hash is signed again with credentials built from that entity's mnemonic
                        // and iv, and that second signature replaces the first. Any exception
                        // while loading credentials, parsing the hex or signing stops the whole
                        // submission before a request is sent.
                        SignedBody signedBody = SignHelper.sign(CurrentWalletState.loadCredentialsOrBackup(getActivity(), ""), Numeric.hexStringToByteArray(option.verifyOption.quanolioAuth.hash));
                        if (hebao2FaData.actionType == Hebao2FaData.VerifyCreateFrom && hebao2FaData.fromWalletEntity != null) {
                            signedBody = SignHelper.sign(AccountUtils.createCredentials(getActivity(), hebao2FaData.fromWalletEntity.getMnemonic(), hebao2FaData.fromWalletEntity.getIv()), Numeric.hexStringToByteArray(option.verifyOption.quanolioAuth.hash));
                        }
                        // With 32-byte r and s and a v of 27, the string is 0x followed by 64 + 64
                        // + 2 hex digits, the last two being 1b. v goes through BigInteger, so its
                        // bytes are read as a signed big-endian number.
                        Sign.SignatureData sig = signedBody.getSig();
                        // signature as hex: r, then s and v without prefix
                        option.verifyOption.quanolioAuth.sig = Numeric.toHexString(sig.getR()) + Numeric.toHexStringNoPrefix(sig.getS()) + Numeric.toHexStringNoPrefix(new BigInteger(sig.getV()));
                    } catch (Exception e) {
                        hideLoadingView();
                        AppToast.showError(getString(R.string.verify_fail));
                        return;
                    }
                }
            } else if (option.verifyOption.googleAuthenticator != null) {
                option.verifyOption.googleAuthenticator.code = binding.b.getText().toString().trim();
            }
        }
        // Dispatch is on actionType and the first match wins. VerifyCreateFrom sends no request
        // here: it only marks the data verified with result TransactionServiceState.D and hands it on through
        // notifyItemChanged.
        if (hebao2FaData.actionType == Hebao2FaData.VerifyCreateFrom) {
            // In this branch the loading view is hidden at once, since no callback follows.
            hideLoadingView();
            hebao2FaData.isVerifyed = true;
            hebao2FaData.actionResult = TransactionServiceState.D;
            notifyItemChanged(hebao2FaData);
        } else if (hebao2FaData.actionType == Hebao2FaData.VerifyDeleteAccount) {
            // The option list, now holding the entered codes and signature, is sent for account
            // deletion. Callback b receives the response and callback a reports failure.
            AccountDeletion.getInstance(APP.getInstance()).o((BaseActivity) getActivity(), hebao2FaData.verifyOptions, new AccountDeletion.b() {

                @Override
                public void b(Hebao2FaWaysResponse response) {
                    hideLoadingView();
                    // Success needs a non-null response, a successful resultInfo and an
                    // actionResult equal to TransactionServiceState.D ignoring case. Anything else is reported as a
                    // failure and leaves vetifyStatus unchanged.
                    if (response != null && response.resultInfo.isSuccessful() && TransactionServiceState.D.equalsIgnoreCase(response.getData().actionResult)) {
                        // The result is written into hebao2FaResultData, which must already exist
                        // because it is not created here. In this branch success sets
                        // vetifyStatus, not isVerifyed.
                        hebao2FaData.vetifyStatus = Hebao2FaData.Status_VERIFIED;
                        hebao2FaData.hebao2FaResultData.actionResult = TransactionServiceState.D;
                        notifyItemChanged(hebao2FaData);
                    } else {
                        if (response != null) {
                            WalletScreenHelper.showResultError(response.resultInfo, getString(R.string.verify_fail));
                        } else {
                            AppToast.showError(getString(R.string.verify_fail));
                        }
                    }
                }

                @Override
                public void a() {
                    AppToast.showError(getString(R.string.verify_fail));
                    hideLoadingView();
                }
            });
        } else if (hebao2FaData.actionType == Hebao2FaData.VerifyOfficialLock) {
            WalletLocker.c(APP.getInstance()).h(hebao2FaData.verifyOptions, new WalletLocker.a() {

                // The request asks for its host through this callback. The cast throws if the
                // fragment is attached to an activity that is not a BaseActivity.
                @Override
                public BaseActivity b() {
                    return (BaseActivity) Hebao2FaVerificationFragment.this.getActivity();
                }

                @Override
                public void c(SendMetaTxResponse response) {
                    hideLoadingView();
                    if (response != null && response.getResultInfo().isSuccessful() && TransactionServiceState.D.equalsIgnoreCase(response.getData().actionResult)) {
                        // On success this branch also copies approveRecordId, isSentMetaTx, txHash
                        // and securityNumber from the response into the result data.
                        hebao2FaData.vetifyStatus = Hebao2FaData.Status_VERIFIED;
                        hebao2FaData.hebao2FaResultData.actionResult = TransactionServiceState.D;
                        hebao2FaData.hebao2FaResultData.approveRecordId = response.data.approveRecordId;
                        hebao2FaData.hebao2FaResultData.isSentMetaTx = response.data.isSentMetaTx;
                        hebao2FaData.hebao2FaResultData.txHash = response.data.txHash;
                        hebao2FaData.hebao2FaResultData.securityNumber = response.data.securityNumber;
                        notifyItemChanged(hebao2FaData);
                    } else {
                        if (response != null) {
                            WalletScreenHelper.showResultError(response.resultInfo, getString(R.string.verify_fail));
                        } else {
                            AppToast.showError(getString(R.string.verify_fail));
                        }
                    }
                }

                @Override
                public void a() {
                    AppToast.showError(getString(R.string.verify_fail));
                    hideLoadingView();

                }
            });
        } else if (hebao2FaData.actionType == Hebao2FaData.VerifyCreate) {
            // Wallet creation sends the filled option list and reports through c, or through a on
            // failure.
            WalletCreationFlow.get(APP.getInstance()).K(hebao2FaData.verifyOptions, new WalletCreationFlow.c() {

                @Override
                public BaseActivity b() {
                    return (BaseActivity) Hebao2FaVerificationFragment.this.getActivity();
                }

                @Override
                public void c(CreateWalletResponse response) {
                    hideLoadingView();
                    if (response != null && response.resultInfo.isSuccessful() && TransactionServiceState.D.equalsIgnoreCase(response.getData().actionResult)) {
                        hebao2FaData.vetifyStatus = Hebao2FaData.Status_VERIFIED;
                        hebao2FaData.hebao2FaResultData.actionResult = TransactionServiceState.D;
                        // isSentMetaTx is set to true in this branch without reading it from the
                        // response, and txHash is copied from the response.
                        hebao2FaData.hebao2FaResultData.isSentMetaTx = true;
                        hebao2FaData.hebao2FaResultData.txHash = response.data.txHash;
                        notifyItemChanged(hebao2FaData);
                    } else {
                        if (response != null) {
                            WalletScreenHelper.showResultError(response.resultInfo, getString(R.string.verify_fail));
                        } else {
                            AppToast.showError(getString(R.string.verify_fail));
                        }
                    }
                }

                @Override
                public void a() {
                    AppToast.showError(getString(R.string.verify_fail));
                    hideLoadingView();
                }
            });
        } else if (hebao2FaData.actionType == Hebao2FaData.VerifyMetaTx) {
            // The meta-transaction branch copies the same response fields into the result data as
            // the official-lock branch does.
            l0a.n(APP.getInstance()).D(hebao2FaData.verifyOptions, new l0a.b() {

                @Override
                public BaseActivity b() {
                    return (BaseActivity) Hebao2FaVerificationFragment.this.getActivity();
                }

                @Override
                public void c(SendMetaTxResponse response) {
                    hideLoadingView();
                    if (response != null && response.getResultInfo().isSuccessful() && TransactionServiceState.D.equalsIgnoreCase(response.getData().actionResult)) {
                        hebao2FaData.vetifyStatus = Hebao2FaData.Status_VERIFIED;
                        hebao2FaData.hebao2FaResultData.actionResult = TransactionServiceState.D;
                        hebao2FaData.hebao2FaResultData.approveRecordId = response.data.approveRecordId;
                        hebao2FaData.hebao2FaResultData.isSentMetaTx = response.data.isSentMetaTx;
                        hebao2FaData.hebao2FaResultData.txHash = response.data.txHash;
                        hebao2FaData.hebao2FaResultData.securityNumber = response.data.securityNumber;
                        notifyItemChanged(hebao2FaData);
                    } else {
                        if (response != null) {
                            WalletScreenHelper.showResultError(response.resultInfo, getString(R.string.verify_fail));
                        } else {
                            AppToast.showError(getString(R.string.verify_fail));
                        }
                    }
                }

                @Override
                public void a() {
                    AppToast.showError(getString(R.string.verify_fail));
                    hideLoadingView();
                }
            });
        } else if (hebao2FaData.actionType == 407 && "V1".equalsIgnoreCase(hebao2FaData.structure)) {
            GoogleDriveBackup.get(APP.getInstance()).F(hebao2FaData, new CompletionCallback() {
                @Override
                public void onSuccess() {
                    // This branch and the generic one mark success through isVerifyed, while the
                    // branches that read a server response set vetifyStatus instead.
                    hideLoadingView();
                    hebao2FaData.isVerifyed = true;
                    hebao2FaData.hebao2FaResultData.actionResult = TransactionServiceState.D;
                    notifyItemChanged(hebao2FaData);
                }

                @Override
                public void onError(Throwable ex) {
                    hideLoadingView();
                    if (ex != null) {
                        AppToast.showError(ex.getMessage());
                    } else {
                        AppToast.showError(AppResources.getString(R.string.verify_fail));
                    }
                }

                @Override
                public void onCompleted() {
                    AppToast.showError(getString(R.string.verify_fail));
                    hideLoadingView();

                }
            });
        } else {
            // every other action type goes through the generic verification request
            AccountManager2.getInstance(APP.getInstance()).g0(hebao2FaData, (BaseActivity) getActivity(), new CompletionCallback() {
                @Override
                public void onSuccess() {
                    hideLoadingView();
                    hebao2FaData.isVerifyed = true;
                    hebao2FaData.hebao2FaResultData.actionResult = TransactionServiceState.D;
                    notifyItemChanged(hebao2FaData);
                }

                @Override
                public void onError(Throwable ex) {
                    hideLoadingView();
                    if (ex != null) {
                        AppToast.showError(ex.getMessage());
                    } else {
                        AppToast.showError(AppResources.getString(R.string.verify_fail));
                    }
                }

                @Override
                public void onCompleted() {
                    AppToast.showError(getString(R.string.verify_fail));
                    hideLoadingView();

                }
            });
        }
    }
}
