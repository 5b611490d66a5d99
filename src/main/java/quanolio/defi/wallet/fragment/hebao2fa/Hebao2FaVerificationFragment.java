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

import com.walletconnect.g28;
import com.walletconnect.gh3;
import com.walletconnect.jo;
import com.walletconnect.l0a;
import com.walletconnect.lia;
import com.walletconnect.maa;
import com.walletconnect.nf3;
import com.walletconnect.nt8;
import com.walletconnect.pd7;
import com.walletconnect.qf8;
import com.walletconnect.r68;
import com.walletconnect.sba;
import com.walletconnect.sg3;
import com.walletconnect.uv5;
import com.walletconnect.vg3;
import com.walletconnect.ww;
import com.walletconnect.z53;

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

public class Hebao2FaVerificationFragment extends BaseCardFragment<BaseData> {
    public FragmentHebao2faVerificationBinding binding;
    public boolean isAuthorized = false;
    public Hebao2FaData hebao2FaData;
    public Hebao2FaVerifyOption selectedVerifyOption;
    public int phoneCountdown = 0;
    public int emailCountdown = 0;
    /**
     * These values match the countdownHandler message codes: 1 for phone, 2 for email.
     */
    public final int emailType = 2;
    public final int phoneType = 1;

    // message 1 ticks the phone resend countdown, message 2 the email one
    public Handler countdownHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Each tick lowers the count by one and posts the next tick after 1000 ms while
                // the count is above zero. For example, startCountdown shows 60 and the first tick
                // shows 59. About 60 seconds later the count reaches 0 and the button is selected
                // again for resend.
                if (msg.what == 1) {
                    phoneCountdown--;
                    if (phoneCountdown <= 0) {
                        binding.q.setSelected(true);
                        binding.q.setText(pd7.K(R.string.resend_verify_code));
                        binding.q.setTextColor(pd7.i(R.color.superBlue1));
                    } else {
                        binding.q.setSelected(false);
                        binding.q.setTextColor(pd7.i(R.color.hintText));
                        binding.q.setText(String.format(getString(R.string.second_resend), String.valueOf(phoneCountdown)));
                        countdownHandler.sendEmptyMessageDelayed(1, 1000);
                    }
                } else if (msg.what == 2) {
                    emailCountdown--;
                    if (emailCountdown <= 0) {
                        binding.p.setSelected(true);
                        binding.p.setText(pd7.K(R.string.resend_verify_code));
                        binding.p.setTextColor(pd7.i(R.color.superBlue1));
                    } else {
                        binding.p.setSelected(false);
                        binding.p.setTextColor(pd7.i(R.color.hintText));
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
        // The binding is inflated only once and then reused, so when the view is recreated the
        // entered codes and section visibility carry over.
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
                binding.n.setText(String.format(pd7.K(R.string.send_code_to_your_phone), option.verifyOption.phone.show));
                // the shown number starts with the country code, separated by a space
                option.verifyOption.phone.countryCode = option.verifyOption.phone.show.substring(0, option.verifyOption.phone.show.indexOf(" "));
            } else if (option.verifyOption.email != null) {
                binding.g.setVisibility(View.VISIBLE);
                binding.m.setText(String.format(pd7.K(R.string.send_code_to_your_email), option.verifyOption.email.show));
            } else if (option.verifyOption.quanolioAuth != null) {
                binding.e.setVisibility(View.VISIBLE);
            } else if (option.verifyOption.googleAuthenticator != null) {
                binding.i.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void initView() {
        // The arguments must hold a Hebao2FaData under the key "data".
        hebao2FaData = (Hebao2FaData) getArguments().getSerializable("data");
    }

    @Override
    public void initListener() {
        binding.s.setText(pd7.K(R.string.continue_1));
        binding.s.setOnClickListener(this::onSubmitClicked);
        binding.q.setOnClickListener(this::onPhoneResendClicked);
        binding.q.setSelected(true);
        binding.p.setSelected(true);
        binding.p.setOnClickListener(this::onEmailResendClicked);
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
        binding.f.setOnClickListener(this::onQuanolioAuthClicked);
        binding.f.setBackground(pd7.p(pd7.i(R.color.superBlue1), 8f));
        r68.d(getActivity(),
                new r68.b() {

                    @Override
                    public void b(int keyboardHeight) {
                        Log.i("aaaaa", "软键盘  弹起 " + keyboardHeight);
                        // w is given the reported keyboard height, and j scrolls to the bottom
                        // edge of the focused field. Only one of the three fields can hold focus,
                        // so at most one scroll runs.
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
                        // When the keyboard hides, j jumps back to the top without animation.
                        binding.scrollView.scrollTo(0, 0);
                    }
                });
        // Focus changes also scroll, so moving between fields brings the new one into view without
        // waiting for the keyboard callback.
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
        binding.f.setBackground(pd7.p(pd7.i(R.color.superBlue1), 8f));
        binding.d.setVisibility(View.GONE);
        ((ButtonConfirm) binding.l).setText(pd7.K(R.string.set_as_signer));
        ((ButtonConfirm) binding.l).setTextColor(pd7.i(R.color.txtPlaceholder));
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
        if (ww.b(1L)) {
            return;
        }
        // The selected state acts as the enabled flag. refreshSubmitButton sets it, and a click
        // while it is unselected does nothing.
        if (!binding.s.isSelected()) {
            return;
        }
        submitVerification();
    }

    /**
     * The submit button is selected only when every visible section passes: g checks field a, h
     * checks c, i checks b, and e needs isAuthorized. Hidden sections are skipped, so with none
     * visible the button is selected.
     */
    public final void refreshSubmitButton() {
        boolean hasPass = true;
        if (binding.g.getVisibility() == View.VISIBLE) {
            hasPass = qf8.d(((EditText) binding.a).getText().toString().trim());
        }
        if (binding.h.getVisibility() == View.VISIBLE) {
            String code = binding.c.getText().toString().trim();
            hasPass = hasPass && qf8.d(code);
        }
        if (binding.i.getVisibility() == View.VISIBLE) {
            String code = binding.b.getText().toString().trim();
            hasPass = hasPass && qf8.d(code);
        }
        if (binding.e.getVisibility() == View.VISIBLE) {
            hasPass = hasPass && isAuthorized;
        }
        binding.s.setSelected(hasPass);
    }

    private void onPhoneResendClicked(View v) {
        if (ww.b(2L)) {
            return;
        }
        if (!binding.q.isSelected()) {
            return;
        }
        sendVerifyCode(phoneType);
    }

    private void onEmailResendClicked(View v) {
        if (ww.b(3L)) {
            return;
        }
        if (!binding.p.isSelected()) {
            return;
        }
        sendVerifyCode(emailType);
    }

    private void onQuanolioAuthClicked(View v) {
        if (ww.b(4L)) {
            return;
        }
        // Once authorized, further clicks are ignored.
        if (isAuthorized) {
            return;
        }
        sg3.g(new WeakReference<>(getActivity()),
                Hebao2FaData.VerifyCreateFrom,
                false,
                new sg3.d() {

                    @Override
                    public void c(int position) {
                        isAuthorized = true;
                        binding.d.setVisibility(View.VISIBLE);
                        binding.f.setBackground(pd7.n(R.drawable.bg_verify));
                        ((ButtonConfirm) binding.l).setTextColor(pd7.i(R.color.successGreen));
                        ((ButtonConfirm) binding.l).setText(pd7.K(R.string.verified_success));
                        refreshSubmitButton();
                    }

                    @Override
                    public void a(int exitCode) {
                        // Only an exit with RESULT_OK resets the card.
                        if (exitCode == Activity.RESULT_OK) {
                            resetCard();
                        }
                    }
                });
    }

    /**
     * Starts a 60-second resend lock for one channel. The button is deselected so its click
     * handler returns early, which keeps at most one delayed-message chain per channel. Any type
     * other than phoneType is treated as email.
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
            binding.p.setTextColor(pd7.i(R.color.hintText));
            binding.p.setText(String.format(getString(R.string.second_resend), String.valueOf(emailCountdown)));
            countdownHandler.sendEmptyMessageDelayed(2, 1000);
        }
        nt8.d(pd7.K(R.string.send_code_success));
    }

    /**
     * The first option of the requested type is used.
     */
    public final void sendVerifyCode(int verifyOption) {
        showLoading();
        selectedVerifyOption = null;
        for (int i = 0; i < hebao2FaData.verifyOptions.size(); i++) {
            if (verifyOption == phoneType && hebao2FaData.verifyOptions.get(i).verifyOption.phone != null) {
                selectedVerifyOption = hebao2FaData.verifyOptions.get(i);
                break;
            } else if (verifyOption == emailType && hebao2FaData.verifyOptions.get(i).verifyOption.email != null) {
                selectedVerifyOption = hebao2FaData.verifyOptions.get(i);
                break;
            }
        }
        nf3.D(APP.getInstance()).l0(selectedVerifyOption, hebao2FaData, new jo() {
            @Override
            public void onSuccess() {
                // sendCodeNum counts successful sends on the option itself, so the count is
                // carried in hebao2FaData. It is raised before the countdown starts.
                selectedVerifyOption.verifyOption.sendCodeNum++;
                startCountdown(verifyOption);
            }

            // A null error shows the verify_fail text; otherwise the error's own message is shown.
            @Override
            public void onError(Throwable ex) {
                hideLoadingView();
                if (ex == null) {
                    nt8.g(pd7.K(R.string.verify_fail));
                } else {
                    nt8.b(ex.getMessage());
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    private void submitVerification() {
        showLoading();

        // Codes are copied into the shared verifyOptions before dispatch, because every request
        // below is sent with hebao2FaData or its verifyOptions, not with the text fields.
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
                        SignedBody signedBody = g28.a(lia.M(getActivity(), ""), Numeric.hexStringToByteArray(option.verifyOption.quanolioAuth.hash));
                        // For VerifyCreateFrom with a source wallet, the signature is made again
                        // from lia.O over that wallet's mnemonic and iv, and it replaces the one
                        // from the line above.
                        if (hebao2FaData.actionType == Hebao2FaData.VerifyCreateFrom && hebao2FaData.fromWalletEntity != null) {
                            signedBody = g28.a(lia.O(getActivity(), hebao2FaData.fromWalletEntity.getMnemonic(), hebao2FaData.fromWalletEntity.getIv()), Numeric.hexStringToByteArray(option.verifyOption.quanolioAuth.hash));
                        }
                        // Worked example of the hex built below: a 32-byte r gives "0x" plus 64
                        // hex digits, a 32-byte s adds 64 more, and a v of 27 adds "1b", for 132
                        // characters in all. r and s keep any leading zero bytes; v goes through
                        // BigInteger and does not.
                        Sign.SignatureData sig = signedBody.getSig();
                        // signature as hex: r, then s and v without prefix
                        option.verifyOption.quanolioAuth.sig = Numeric.toHexString(sig.getR()) + Numeric.toHexStringNoPrefix(sig.getS()) + Numeric.toHexStringNoPrefix(new BigInteger(sig.getV()));
                    } catch (Exception e) {
                        hideLoadingView();
                        nt8.b(getString(R.string.verify_fail));
                        return;
                    }
                }
            } else if (option.verifyOption.googleAuthenticator != null) {
                option.verifyOption.googleAuthenticator.code = binding.b.getText().toString().trim();
            }
        }
        // Dispatch is on actionType and the first match wins. VerifyCreateFrom sends no request
        // here: it only marks the data verified with result vg3.D and hands it on through
        // notifyItemChanged.
        if (hebao2FaData.actionType == Hebao2FaData.VerifyCreateFrom) {
            hideLoadingView();
            hebao2FaData.isVerifyed = true;
            hebao2FaData.actionResult = vg3.D;
            notifyItemChanged(hebao2FaData);
        } else if (hebao2FaData.actionType == Hebao2FaData.VerifyDeleteAccount) {
            sba.g(APP.getInstance()).o((BaseActivity) getActivity(), hebao2FaData.verifyOptions, new sba.b() {

                @Override
                public void b(Hebao2FaWaysResponse response) {
                    hideLoadingView();
                    // Success needs a non-null response, a successful resultInfo and an
                    // actionResult equal to vg3.D ignoring case. Anything else is reported as a
                    // failure and leaves vetifyStatus unchanged.
                    if (response != null && response.resultInfo.isSuccessful() && vg3.D.equalsIgnoreCase(response.getData().actionResult)) {
                        hebao2FaData.vetifyStatus = Hebao2FaData.Status_VERIFIED;
                        hebao2FaData.hebao2FaResultData.actionResult = vg3.D;
                        notifyItemChanged(hebao2FaData);
                    } else {
                        if (response != null) {
                            gh3.o0(response.resultInfo, getString(R.string.verify_fail));
                        } else {
                            nt8.b(getString(R.string.verify_fail));
                        }
                    }
                }

                @Override
                public void a() {
                    nt8.b(getString(R.string.verify_fail));
                    hideLoadingView();
                }
            });
        } else if (hebao2FaData.actionType == Hebao2FaData.VerifyOfficialLock) {
            uv5.c(APP.getInstance()).h(hebao2FaData.verifyOptions, new uv5.a() {

                @Override
                public BaseActivity b() {
                    return (BaseActivity) Hebao2FaVerificationFragment.this.getActivity();
                }

                @Override
                public void c(SendMetaTxResponse response) {
                    hideLoadingView();
                    if (response != null && response.getResultInfo().isSuccessful() && vg3.D.equalsIgnoreCase(response.getData().actionResult)) {
                        hebao2FaData.vetifyStatus = Hebao2FaData.Status_VERIFIED;
                        hebao2FaData.hebao2FaResultData.actionResult = vg3.D;
                        hebao2FaData.hebao2FaResultData.approveRecordId = response.data.approveRecordId;
                        hebao2FaData.hebao2FaResultData.isSentMetaTx = response.data.isSentMetaTx;
                        hebao2FaData.hebao2FaResultData.txHash = response.data.txHash;
                        hebao2FaData.hebao2FaResultData.securityNumber = response.data.securityNumber;
                        notifyItemChanged(hebao2FaData);
                    } else {
                        if (response != null) {
                            gh3.o0(response.resultInfo, getString(R.string.verify_fail));
                        } else {
                            nt8.b(getString(R.string.verify_fail));
                        }
                    }
                }

                @Override
                public void a() {
                    nt8.b(getString(R.string.verify_fail));
                    hideLoadingView();

                }
            });
        } else if (hebao2FaData.actionType == Hebao2FaData.VerifyCreate) {
            maa.u(APP.getInstance()).K(hebao2FaData.verifyOptions, new maa.c() {

                @Override
                public BaseActivity b() {
                    return (BaseActivity) Hebao2FaVerificationFragment.this.getActivity();
                }

                @Override
                public void c(CreateWalletResponse response) {
                    hideLoadingView();
                    if (response != null && response.resultInfo.isSuccessful() && vg3.D.equalsIgnoreCase(response.getData().actionResult)) {
                        hebao2FaData.vetifyStatus = Hebao2FaData.Status_VERIFIED;
                        hebao2FaData.hebao2FaResultData.actionResult = vg3.D;
                        // On this path isSentMetaTx is set to true rather than copied from the
                        // response, as the meta-tx paths do.
                        hebao2FaData.hebao2FaResultData.isSentMetaTx = true;
                        hebao2FaData.hebao2FaResultData.txHash = response.data.txHash;
                        notifyItemChanged(hebao2FaData);
                    } else {
                        if (response != null) {
                            gh3.o0(response.resultInfo, getString(R.string.verify_fail));
                        } else {
                            nt8.b(getString(R.string.verify_fail));
                        }
                    }
                }

                @Override
                public void a() {
                    nt8.b(getString(R.string.verify_fail));
                    hideLoadingView();
                }
            });
        } else if (hebao2FaData.actionType == Hebao2FaData.VerifyMetaTx) {
            l0a.n(APP.getInstance()).D(hebao2FaData.verifyOptions, new l0a.b() {

                @Override
                public BaseActivity b() {
                    return (BaseActivity) Hebao2FaVerificationFragment.this.getActivity();
                }

                @Override
                public void c(SendMetaTxResponse response) {
                    hideLoadingView();
                    if (response != null && response.getResultInfo().isSuccessful() && vg3.D.equalsIgnoreCase(response.getData().actionResult)) {
                        hebao2FaData.vetifyStatus = Hebao2FaData.Status_VERIFIED;
                        hebao2FaData.hebao2FaResultData.actionResult = vg3.D;
                        hebao2FaData.hebao2FaResultData.approveRecordId = response.data.approveRecordId;
                        hebao2FaData.hebao2FaResultData.isSentMetaTx = response.data.isSentMetaTx;
                        hebao2FaData.hebao2FaResultData.txHash = response.data.txHash;
                        hebao2FaData.hebao2FaResultData.securityNumber = response.data.securityNumber;
                        notifyItemChanged(hebao2FaData);
                    } else {
                        if (response != null) {
                            gh3.o0(response.resultInfo, getString(R.string.verify_fail));
                        } else {
                            nt8.b(getString(R.string.verify_fail));
                        }
                    }
                }

                @Override
                public void a() {
                    nt8.b(getString(R.string.verify_fail));
                    hideLoadingView();
                }
            });
        } else if (hebao2FaData.actionType == 407 && "V1".equalsIgnoreCase(hebao2FaData.structure)) {
            z53.G(APP.getInstance()).F(hebao2FaData, new jo() {
                @Override
                public void onSuccess() {
                    hideLoadingView();
                    hebao2FaData.isVerifyed = true;
                    hebao2FaData.hebao2FaResultData.actionResult = vg3.D;
                    notifyItemChanged(hebao2FaData);
                }

                @Override
                public void onError(Throwable ex) {
                    hideLoadingView();
                    if (ex != null) {
                        nt8.b(ex.getMessage());
                    } else {
                        nt8.b(pd7.K(R.string.verify_fail));
                    }
                }

                @Override
                public void onCompleted() {
                    nt8.b(getString(R.string.verify_fail));
                    hideLoadingView();

                }
            });
        } else {
            // every other action type goes through the generic verification request
            nf3.D(APP.getInstance()).g0(hebao2FaData, (BaseActivity) getActivity(), new jo() {
                @Override
                public void onSuccess() {
                    hideLoadingView();
                    hebao2FaData.isVerifyed = true;
                    hebao2FaData.hebao2FaResultData.actionResult = vg3.D;
                    notifyItemChanged(hebao2FaData);
                }

                @Override
                public void onError(Throwable ex) {
                    hideLoadingView();
                    if (ex != null) {
                        nt8.b(ex.getMessage());
                    } else {
                        nt8.b(pd7.K(R.string.verify_fail));
                    }
                }

                @Override
                public void onCompleted() {
                    nt8.b(getString(R.string.verify_fail));
                    hideLoadingView();

                }
            });
        }
    }
}
