/*
 * Collects a phone number or email address for a verification channel and submits it with data to
 * AccountManager2.g0. For phone input, initData shows loading and runs sendVerifyCode on a new
 * thread. Its callback returns to the UI thread to hide loading, fill in the country code and
 * focus the field after a short delay. A text watcher selects the submit button binding.e whenever
 * the trimmed input is non-empty. Submitting validates the input, rebuilds data.nowVerifyOption
 * and, on success, hides the keyboard and passes data to notifyItemChanged. A country code chosen
 * in PhoneAreaCodeChooseActivity comes back through onActivityResult under request code 1.
 */
package quanolio.defi.wallet.fragment.hebao2fa;

import android.content.Intent;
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

import com.walletconnect.SoftInput;
import com.walletconnect.CountryCodeList;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.BackendWalletRecord;
import com.walletconnect.DoubleTapGuard;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.wallet.PhoneAreaCodeChooseActivity;
import quanolio.defi.wallet.databinding.FragmentHebao2faInputBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletVerifyFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.Hebao2FaData;
import quanolio.defi.walletsdk.model.response.guardian.GetCountryCodeResponse;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaVeriFyOptionData;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaVerifyOption;
import com.walletconnect.AccountManager2;
import com.walletconnect.CompletionCallback;

/**
 * Collects a phone number (optionType 1) or an email address (optionType 2) and submits it through
 * WalletSecurity. Any other optionType, including the default 0, sets up neither input.
 */
public class Hebao2FaInputFragment extends BaseCardFragment<BaseData> {
    public FragmentHebao2faInputBinding binding;
    public Hebao2FaData data;
    /**
     * 1 for phone and 2 for email, read from the "option_type" argument with 0 as the default.
     */
    public int optionType;

    /**
     * Wired on binding.d only when CountryCodeList's g() returns true. Request code 1 is matched
     * in onActivityResult.
     */
    public final void onCountryCodeClick(View view) {
        getToaster().startActivityForResult(PhoneAreaCodeChooseActivity.class, 1);
    }

    private void onSubmitClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) return;

        // The text watcher selects binding.e only when TextChecks.isNotEmpty accepts the trimmed input.
        if (!binding.e.isSelected()) return;

        String sms = binding.editText.getText().toString().trim();
        // The second argument is true only for phone input. On failure, the error text is chosen
        // by optionType and nothing is sent.
        if (!WalletVerifyFragment.isValidAccount(sms, optionType == 1)) {
            if (optionType == 1) {
                AppToast.showError(getString(2131887344));
            } else {
                AppToast.showError(getString(2131887342));
            }
            return;
        }

        // Every callback branch below hides this loading view again.
        showLoading();

        data.nowVerifyOption = Hebao2FaVerifyOption.builder().build();
        // A fresh option and a reset clientRequestId are set before each submission, so nothing
        // from an earlier attempt is reused.
        data.clientRequestId = "";
        if (optionType == 1) {
            data.nowVerifyOption.verifyOption = new Hebao2FaVeriFyOptionData();
            data.nowVerifyOption.verifyOption.phone = new Hebao2FaVeriFyOptionData.Hebao2FaVeriFyOptionDataPhone();
            data.nowVerifyOption.verifyOption.phone.phoneNumber = binding.editText.getText().toString().trim();
            // binding.d holds the code with a leading plus: for example, "+1" is stored as "1".
            data.nowVerifyOption.verifyOption.phone.countryCode = binding.d.getText().toString().trim().replace("+", "");
        } else if (optionType == 2) {
            data.nowVerifyOption.verifyOption = new Hebao2FaVeriFyOptionData();
            data.nowVerifyOption.verifyOption.email = new Hebao2FaVeriFyOptionData.Hebao2FaVeriFyOptionDataEmail();
            data.nowVerifyOption.verifyOption.email.email = binding.editText.getText().toString().trim();
        }

        // getActivity is cast to BaseActivity, so the host activity must be one. On error, the
        // exception message is shown, or a fixed string when e is null.
        AccountManager2.getInstance(APP.getInstance()).g0(data, (BaseActivity) getActivity(), new CompletionCallback() {
            @Override
            public void onCompleted() {
                hideLoadingView();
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
            public void onSuccess() {
                hideLoadingView();
                SoftInput.hide(binding.editText);
                // data, now carrying nowVerifyOption, is handed on only after a successful call.
                notifyItemChanged(data);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated only once; a recreated view reuses this binding.
        if (binding == null){
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_hebao2fa_input, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void initView() {
        Bundle arg = this.getArguments();
        this.data = (Hebao2FaData)arg.getSerializable("data");
        this.optionType = arg.getInt("option_type", 0);
    }

    @Override
    public void initListener() {
        binding.e.setText(AppResources.getString(2131886641));
        binding.e.setOnClickListener(this::onSubmitClick);

        // Only afterTextChanged acts. Input made only of spaces trims to empty and leaves
        // binding.e unselected, which blocks onSubmitClick.
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextChecks.isNotEmpty(binding.editText.getText().toString().trim())) {
                    binding.e.setSelected(true);
                }else {
                    binding.e.setSelected(false);
                }
            }
        });
        // Starts unselected, so an empty field can't be submitted.
        binding.e.setSelected(false);
    }

    @Override
    public void initData() {
        if(optionType == 1) {
            binding.b.setVisibility(View.VISIBLE);
            binding.d.setVisibility(View.VISIBLE);
            binding.editText.setHint(AppResources.getString(2131887944));
            // actionType 402 picks an alternate title here; sendVerifyCode checks the same value.
            if(data.actionType==402){
                binding.f.setText(AppResources.getString(2131887280));
            }else {
                binding.f.setText(AppResources.getString(2131887273));
            }
            binding.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            showLoading();
            // Loading is hidden in sendVerifyCode's callback, which also fills in binding.d. The
            // email branch starts no such thread.
            new Thread(this::sendVerifyCode).start();
        }
        else if(optionType == 2) {
            binding.editText.setHint(AppResources.getString(2131887000));

            if(data.actionType==402){
                binding.f.setText(AppResources.getString(2131887279));
            }else {
                binding.f.setText(AppResources.getString(2131887272));
            }
            binding.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Email input hides binding.b and binding.d, and onSubmitClick reads binding.d only
            // for phone.
            binding.b.setVisibility(View.GONE);
            binding.d.setVisibility(View.GONE);
            binding.editText.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    /**
     * The country code is taken from CountryCodeList's d() if that is non-empty, otherwise from
     * the first entry of its e() list, otherwise "+1" is used. onSubmitClick removes the plus
     * added here.
     */
    private void loadCountryCode() {
        String countryCode = CountryCodeList.getInstance(APP.getInstance()).d();
        if (TextChecks.isNotEmpty(countryCode)) {
            binding.d.setText("+" + countryCode);
        }
        else {
            List<GetCountryCodeResponse.CountryCodeInfo> articles = CountryCodeList.getInstance(getActivity()).e();
            if (articles != null && articles.size() > 0)
                binding.d.setText("+" + articles.get(0).countryCode);
            else
                binding.d.setText("+" + "1");
        }
        // When g() returns false, binding.d gets no click listener and the code can't be changed.
        if (CountryCodeList.getInstance(APP.getInstance()).g()) {
            binding.d.setOnClickListener(this::onCountryCodeClick);
        }
    }

    /**
     * Runs on the thread started in initData. The second argument to j is 1 when actionType is
     * 402, and 0 otherwise.
     */
    public final void sendVerifyCode() {
        boolean needCancellable = false;
        if(data.actionType==402) {
            needCancellable = true;
        }

        CountryCodeList.getInstance(APP.getInstance()).j(true, needCancellable?1:0,new BackendWalletRecord.a() {
            @Override
            public void a(int result) {
                // If the fragment has left its activity, the callback is dropped and
                // hideLoadingView is not called.
                if (getActivity()!=null) {
                    getActivity().runOnUiThread(() -> runCallback());
                }
            }

            public final void runCallback() {
                hideLoadingView();
                loadCountryCode();

                // Focus is requested only after the country code is filled in and loading is
                // hidden.
                focusInputDelayed();
            }
        });
    }

    public final void focusInputDelayed() {
        // The 200 ms delay runs on the Timer's own thread, so the focus and SoftInput.showForFocused calls are posted
        // back to the UI thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Skips the focus if the fragment has been detached during the delay.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.editText.setFocusable(true);
                        binding.editText.requestFocus();

                        SoftInput.showForFocused(getActivity());
                    }
                });
            }
        }, 200);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Inside this method, data is the result Intent, which hides the Hebao2FaData field. Only
        // request code 1 from onCountryCodeClick is handled. The binding check covers a result
        // that arrives before the view exists.
        if (data != null && requestCode == 1) {
            String ret = data.getStringExtra("areacode");
            if (this.binding != null) {
                this.binding.d.setText("+" + ret);
            }
        }
    }
}
