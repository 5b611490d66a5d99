/*
 * Recovers the wallets tied to an email address or phone number in two steps. On step 1 the
 * entered account is checked locally, then the code asks whether a captcha is needed, runs it if
 * so, and sends a first wallet query that triggers a verification code. On step 2 the typed code
 * is verified, and the stored first query is sent again to open the list of associated wallets.
 * The mode, the step, the countdown and the stored query (with its security id) are fields shared
 * by these callbacks, so code verification only works after a successful first query. The selected
 * state of the send button gates each new send, and the one-second countdown handler releases it
 * again.
 */
package quanolio.defi.wallet.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.geetest.captcha.GTCaptcha4Client;
import com.geetest.captcha.GTCaptcha4Config;
import com.walletconnect.BackendApiClient;
import com.walletconnect.SharedContractRegistry;
import com.walletconnect.EmphasizedText;
import com.walletconnect.AppAlertDialog;
import com.walletconnect.SoftInput;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.GsonJson;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActForgetAddressBinding;
import quanolio.defi.wallet.utils.LanguageManager;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.wallet.views.EditCodeText;
import quanolio.defi.walletsdk.model.request.lightcone.CreateWalletRequest;
import quanolio.defi.walletsdk.model.request.lightcone.QueryWalletRequest;
import quanolio.defi.walletsdk.model.response.guardian.GetCountryCodeResponse;
import quanolio.defi.walletsdk.model.response.lightcone.AuthWalletResponse;
import quanolio.defi.walletsdk.model.response.lightcone.CaptchaRequireResponse;
import quanolio.defi.walletsdk.model.response.lightcone.VerifyCodeResponse;

import org.json.JSONObject;
import com.walletconnect.AccountUtils;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.IoScheduler;
import com.walletconnect.ListUtils;
import com.walletconnect.SchedulerProvider;

public class ForgetAddressActivity extends BaseActivity {
    /**
     * True while a phone number is entered; it decides which request fields, length cap and checks
     * apply.
     */
    public boolean isPhoneMode = false;
    /**
     * Seconds left before another code may be requested; startCountdown sets it to 60 and the
     * handler lowers it.
     */
    public int countdown = 0;
    /**
     * 1 while the account is entered, 2 while the code is entered; it changes the error messages
     * and what back does.
     */
    public int step = 1;
    /**
     * Stays null until the country list loads; until then a tap on the country code loads the list
     * instead of opening the chooser.
     */
    public List<GetCountryCodeResponse.CountryCodeInfo> countryCodes;
    public ActForgetAddressBinding binding;
    /**
     * The first successful query, kept with its security id so that code verification and the
     * second query can reuse it.
     */
    public QueryWalletRequest queryRequest;
    /**
     * Kept so that onDestroy can release the captcha client.
     */
    public GTCaptcha4Client captchaClient;
    // Counts the resend interval down once per second
    public Handler countdownHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (msg.what == 1) {
                    // A late message can arrive when no binding is left.
                    if (binding == null) {
                        return;
                    }
                    countdown--;
                    // At zero the send button and resend text become selected again, which is what
                    // lets onNextClick run.
                    if (countdown <= 0) {
                        binding.sendCodeButton.setText(AppResources.getString(2131888326));
                        binding.resendText.setText(AppResources.getString(2131888129));
                        binding.sendCodeButton.setSelected(true);
                        binding.resendText.setSelected(true);
                        binding.resendText.setTextColor(AppResources.getColor(2131100704));
                    } else {
                        binding.sendCodeButton.setSelected(false);
                        binding.resendText.setSelected(false);
                        binding.resendText.setTextColor(AppResources.getColor(2131099837));
                        binding.sendCodeButton.setText(String.format(getString(2131888108), String.valueOf(countdown)));
                        binding.resendText.setText(String.format(getString(2131888108), String.valueOf(countdown)));
                        countdownHandler.sendEmptyMessageDelayed(1, 1000);
                    }
                }
            }catch (Exception e){
            }
        }
    };
    private void onBackClick(View view) {
        if (DoubleTapGuard.isFastClick(view.getId())) {
            return;
        }
        onBackPressed();
    }
    /**
     * Despite the clearing, this toggles between email and phone mode; both switch methods also
     * clear the input and restyle the fields.
     */
    private void onClearClick(View view) {
        binding.accountInput.setText("");
        if (isPhoneMode) {
            switchToEmailMode();
        } else {
            switchToPhoneMode();
        }
    }
    /**
     * Runs only while the send button is selected, so it is blocked during a countdown and on
     * quick repeat taps. The trimmed account is checked here before submitAccountQuery starts the
     * captcha and query chain.
     */
    private void onNextClick(View view) {
        if (!binding.sendCodeButton.isSelected()) {
            return;
        }
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        String account = binding.accountInput.getText().toString().trim();
        if (TextChecks.isEmpty(account)) {
            return;
        }
        if (isPhoneMode) {
            int limit = SharedContractRegistry.getShared(APP.getInstance()).j();
            // A positive value from the registry caps the length; zero or less applies no cap.
            if (limit > 0) {
                if (account.length() > limit) {
                    String text = AppResources.getString(2131887947);
                    text = String.format(text, limit);
                    AppToast.showError(text);
                    return;
                }
            }
            String num = AccountUtils.getPhoneAreaNumber(this);
            // With area code 86 the number must have exactly 11 digits, so a 10-digit entry shows
            // a warning and stops.
            if (num.equalsIgnoreCase("86")) {
                if (account.length() != 11) {
                    AppToast.showWarning(AppResources.getString(2131887942));
                    return;
                }
            }
        } else {
            int limit = SharedContractRegistry.getShared(APP.getInstance()).i();
            if (limit > 0) {
                if (account.length() > limit) {
                    String text = AppResources.getString(2131887005);
                    text = String.format(text, limit);
                    AppToast.showError(text);
                    return;
                }
            }
        }
        // In phone mode this only rejects empty text, because isValidAccount accepts any non-empty
        // number.
        if (!isValidAccount(account, isPhoneMode)) {
            if (isPhoneMode) {
                AppToast.showError(getString(2131887344));
            } else {
                AppToast.showError(getString(2131887342));
            }
            return;
        }
        SoftInput.hide(binding.accountInput);
        submitAccountQuery();
    }
    private void onResendClick(View view) {
        // Resends by clicking the send button, so the same selected-state and input checks apply.
        binding.sendCodeButton.callOnClick();
    }
    private void onSupportClick(View view) {
        if (DoubleTapGuard.isFastClick(view.getId())) {
            return;
        }
        AppAlertDialog builder = new AppAlertDialog(this);
        String content1 = AppResources.getString(2131887798);
        builder.o(EmphasizedText.of(content1).g("support@helpdesk.example").a())
                .r(Gravity.CENTER)
                .w(8)
                .y(AppResources.getString(2131887300))
                .show();
    }
    /**
     * When the codes have not loaded yet, the tap only starts a load. The next tap hands over the
     * list as JSON together with the code 1 that onActivityResult checks.
     */
    private void onCountryCodeClick(View view) {
        if (DoubleTapGuard.isFastClick(view.getId())) {
            return;
        }
        if (countryCodes == null) {
            loadCountryCodes();
        } else {
            getRouter().a("type", 1);
            getRouter().d("data", GsonJson.toJson(countryCodes));
            getRouter().k(PhoneAreaCodeChooseActivity.class, 1);
        }
    }
    private void onCountryArrowClick(View view) {
        binding.countryCodeText.callOnClick();
    }
    public static boolean isValidAccount(String account, boolean isPhoneMode) {
        if (TextChecks.isEmpty(account)) {
            return false;
        }
        if (!isPhoneMode) {
            String restr = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
            Pattern p = null;
            Matcher m = null;
            boolean b = false;
            p = Pattern.compile(restr);
            m = p.matcher(account);
            b = m.matches();
            return b;
        } else {
            return true;
        }
    }
    /**
     * Starts the first query for an account; data carries captcha results, or is null when no
     * captcha was required.
     */
    public final void requestWallet(String account, CreateWalletRequest.ExtraData data) {
        queryWallet(account, data, true);
    }
    /**
     * With isFirstRequest a new request is built from the input. Otherwise the stored
     * queryRequest, with its security id, is sent, and the newly made request stays empty.
     */
    public final void queryWallet(String account, CreateWalletRequest.ExtraData data, boolean isFirstRequest) {
        showOverlay();
        QueryWalletRequest request = new QueryWalletRequest();
        if (isFirstRequest) {
            request.securityId = "";
            if (isPhoneMode) {
                request.phoneNumber = account;
                request.countryCode = binding.countryCodeText.getText().toString().trim().replace("+", "");
                // In phone mode the id is the area code without its + followed by the number: +86
                // and 13800000000 give 8613800000000 before the time is appended.
                request.requestId = request.countryCode + account;
            } else {
                request.email = account;
                request.requestId = account;
            }
            if (data != null) {
                request.extra = data;
            }
            // Appending the current millisecond count makes the id differ on each send for the
            // same account.
            request.requestId = request.requestId + String.valueOf(System.currentTimeMillis());
        }
        BackendApiClient.sharedClient(this)
                .a()
                .h(isFirstRequest ? request : queryRequest)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(response -> onWalletQueried(isFirstRequest, request, response),
                        throwable -> onQueryWalletError(throwable)
                );
    }
    public final void onQueryWalletError(Throwable error) {
        hideOverlay();
        AppToast.showError(getString(2131887089));
    }
    /**
     * A first success stores the request and its security id, then moves to step 2. A second
     * success passes the wallet list as JSON to the associated wallets screen and closes this one.
     */
    public final void onWalletQueried(boolean isFirstRequest, QueryWalletRequest request, AuthWalletResponse response) {
        hideOverlay();
        if (response != null && ActivityStatusUtils.isResultSuccess(response.resultInfo)) {
            if (isFirstRequest) {
                // queryRequest and request are the same object, so the security id set on the next
                // line is kept for submitVerifyCode.
                queryRequest = request;
                request.securityId = response.data.securityResult.securityId;
                onVerifyCodeSent();
            } else {
                getRouter().d("data", GsonJson.toJson(response.data.wallets));
                getRouter().i(AssociatedWalletsActivity.class);
                finish();
            }
        } else {
            // On step 1 the server codes 109183 and 109184 get their own messages and other codes
            // get a general one; a null response or result shows nothing. On step 2 every failure
            // shows the general error.
            if (step == 1) {
                if(response != null && response.resultInfo != null) {
                    if (response.resultInfo.code.intValue() == 109183) {
                        AppToast.showError(AppResources.getString(2131889080));
                    } else if (response.resultInfo.code.intValue() == 109184) {
                        AppToast.showError(AppResources.getString(2131889081));
                    } else {
                        AppToast.showError(getString(2131887180));
                    }
                }
            } else {
                AppToast.showError(getString(2131887089));
            }
        }
    }
    /**
     * Hides the country code views and allows free text; the input is cleared so a number is not
     * carried into email mode.
     */
    public final void switchToEmailMode() {
        isPhoneMode = false;
        binding.titleText.setText(AppResources.getString(2131887002));
        binding.switchModeText.setText(AppResources.getString(2131887645));
        binding.accountInput.setText("");
        binding.accountInput.setHint(AppResources.getString(2131887000));
        binding.countryCodeText.setVisibility(View.GONE);
        binding.countryArrow.setVisibility(View.GONE);
        binding.countryDivider.setVisibility(View.GONE);
        binding.accountInput.setInputType(InputType.TYPE_CLASS_TEXT);
    }
    /**
     * Shows the country code views and limits the keyboard to digits.
     */
    public final void switchToPhoneMode() {
        isPhoneMode = true;
        binding.titleText.setText(AppResources.getString(2131887645));
        binding.switchModeText.setText(AppResources.getString(2131887002));
        binding.accountInput.setText("");
        binding.accountInput.setHint(AppResources.getString(2131887944));
        binding.countryCodeText.setVisibility(View.VISIBLE);
        binding.countryArrow.setVisibility(View.VISIBLE);
        binding.countryDivider.setVisibility(View.VISIBLE);
        binding.accountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
    }
    /**
     * Called when the code input reports a complete code. The security id is added only when a
     * first query has succeeded; otherwise the map holds just the source and the code.
     */
    public final void submitVerifyCode(String codeString) {
        HashMap<String, String> args = new HashMap<>();
        args.put("sourceSystem", "HeBao-1.1");
        if (queryRequest != null) {
            args.put("securityId", queryRequest.securityId);
        }
        args.put("code", codeString);
        showOverlay();
        BackendApiClient.sharedClient(this)
                .a()
                .d0()
                .f(args)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(response -> onVerifyCodeResult(response),
                        throwable -> onVerifyCodeError(throwable)
                );
    }
    public final void onVerifyCodeResult(VerifyCodeResponse response) {
        hideOverlay();
        // On success the stored query is sent again with isFirstRequest false; on failure the code
        // is cleared so it can be typed again.
        if (response != null && ActivityStatusUtils.isResultSuccess(response.resultInfo)) {
            queryWallet(binding.accountInput.getText().toString().trim(), null, false);
        } else {
            binding.codeInput.clearInput();
            AppToast.showError(getString(2131888846));
        }
    }
    public final void onVerifyCodeError(Throwable error) {
        hideOverlay();
        binding.codeInput.clearInput();
        AppToast.showError(getString(2131887089));
    }
    /**
     * Errors are dropped, which leaves countryCodes null so that a later tap on the country code
     * retries the load.
     */
    public final void loadCountryCodes() {
        BackendApiClient.sharedClient(this).a()
                .b.F1(1)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(response -> onCountryCodesLoaded(response),
                        throwable -> ignoreError(throwable));
    }
    public static void ignoreError(Throwable error) {
    }
    public final void onCountryCodesLoaded(GetCountryCodeResponse response) {
        if (response != null) {
            // Only result code 0 stores the list and preselects a country.
            if (response.resultInfo != null && response.resultInfo.code.intValue() == 0) {
                countryCodes = response.countryCodeInfos;
                autoSelectCountryCode();
            }
        }
    }
    /**
     * Asks whether a captcha is needed for QUERY_WALLETS before any wallet query is sent.
     */
    public final void queryWallets() {
        showOverlay();
        BackendApiClient.sharedClient(APP.getInstance())
                .a()
                .b.K1("QUERY_WALLETS")
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(response -> onCaptchaRequireResult(response), throwable -> onCaptchaRequireError(throwable));
    }
    /**
     * Only verification method 1 is handled: a required captcha starts the captcha, otherwise the
     * query is sent without extra data. Other methods show a hint.
     */
    public final void onCaptchaRequireResult(CaptchaRequireResponse response) {
        hideOverlay();
        if (response != null && response.resultInfo.isSuccessful()) {
            if (response.data.captchaVerifyMethod == 1) {
                if (response.data.required) {
                    startCaptchaVerify(response.data.captchaId);
                } else {
                    requestWallet(binding.accountInput.getText().toString().trim(), null);
                }
            } else {
                AppToast.showHint(AppResources.getString(2131888690));
            }
        } else {
            AppToast.showHint(AppResources.getString(2131887089));
        }
    }
    public final void onCaptchaRequireError(Throwable error) {
        hideOverlay();
        AppToast.showHint(AppResources.getString(2131887089));
    }
    @Override
    public void initOther() {
        loadCountryCodes();
    }
    @Override
    public void bindLayout() {
        // The binding set here is read by every other view method and by the handlers.
        binding = DataBindingUtil.setContentView(this, 2131492907);
    }
    @Override
    public void initView() {
        binding.backButton.setOnClickListener(view -> onBackClick(view));
    }
    @Override
    public void initData() {
        // The button starts out selected so that the first Next tap is allowed.
        binding.sendCodeButton.setText(AppResources.getString(2131888326));
        // The code input calls back once the full code has been typed, and that submits it.
        binding.codeInput.setOnEnterEndListener(new EditCodeText.EnterEndListener() {
            @Override
            public void onEnterEnd(String codeString) {
                submitVerifyCode(codeString);
            }
        });
        binding.switchModeText.setOnClickListener(view -> onClearClick(view));
        binding.sendCodeButton.setSelected(true);
        binding.sendCodeButton.setOnClickListener(view -> onNextClick(view));
        binding.resendText.setOnClickListener(view -> onResendClick(view));
        binding.supportText.setOnClickListener(view -> onSupportClick(view));
        binding.countryCodeText.setOnClickListener(view -> onCountryCodeClick(view));
        binding.countryArrow.setOnClickListener(view -> onCountryArrowClick(view));
        binding.accountInput.setFocusable(true);
        binding.accountInput.requestFocus();
        SoftInput.show(binding.accountInput);
    }
    public final void submitAccountQuery() {
        queryWallets();
    }
    public final void onVerifyCodeSent() {
        // Reached only after a successful first query; it moves the screen to step 2.
        startCountdown();
        binding.codeInput.requestFocus();
        String info = AppResources.getString(2131886996);
        AppToast.showWarning(info);
    }
    public final void startCaptchaVerify(String captchaId) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The captcha uses display mode 1, the app language, a 10 second timeout, and cannot be
        // cancelled by an outside tap.
        params.put("displayMode", 1);
        GTCaptcha4Config captchaConfig = new GTCaptcha4Config.Builder()
                .setDebug(false)
                .setLanguage(LanguageManager.getInstance(APP.getInstance()).getLangCode())
                .setTimeOut(10 * 1000)
                .setParams(params)
                .setCanceledOnTouchOutside(false)
                .setBackgroundColor(0x33FFFFFF)
                .build();
        captchaClient = GTCaptcha4Client.getClient(asBaseActivity())
                .init(captchaId, captchaConfig)
                .addOnSuccessListener(new GTCaptcha4Client.OnSuccessListener() {
                    @Override
                    public void onSuccess(boolean result, String res) {
                        Log.i("geetest", "onSuccess   " + result + "    res= " + res);

                        // Only a passed captcha continues. Its JSON result fields are copied into
                        // the extra data on the UI thread and sent with the first query. A parse
                        // error is swallowed and a failure is only logged, so the user stays on
                        // step 1.
                        if (result) {
                            asBaseActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        CreateWalletRequest.ExtraData extraData = new CreateWalletRequest.ExtraData();
                                        JSONObject jsonObject = new JSONObject(res);
                                        extraData.captchaId = jsonObject.optString("captcha_id");
                                        extraData.captchaOutput = jsonObject.optString("captcha_output");
                                        extraData.genTime = jsonObject.optString("gen_time");
                                        extraData.lotNumber = jsonObject.optString("lot_number");
                                        extraData.passToken = jsonObject.optString("pass_token");
                                        requestWallet(binding.accountInput.getText().toString().trim(), extraData);
                                    }catch (Exception e) {
                                    }
                                }
                            });
                        }
                    }
                })
                .addOnFailureListener(new GTCaptcha4Client.OnFailureListener() {
                    @Override
                    public void onFailure(String error) {
                        Log.i("geetest", "onFailure   " + error);
                    }
                })
                .verifyWithCaptcha();
    }
    public final void startCountdown() {
        step = 2;
        binding.codeLayout.setVisibility(View.VISIBLE);
        binding.accountLayout.setVisibility(View.GONE);
        binding.switchModeText.setVisibility(View.GONE);
        // The hint shows the entered account inserted into the code-sent text.
        String text = binding.accountInput.getText().toString().trim();
        if (isPhoneMode) {
            text = String.format(AppResources.getString(2131886997), text);
            binding.codeSentHint.setText(text);
        } else {
            text = String.format(AppResources.getString(2131886997), text);
            binding.codeSentHint.setText(text);
        }
        // The send button stays unselected until the handler counts these 60 seconds down.
        countdown = 60;
        binding.sendCodeButton.setSelected(false);
        binding.sendCodeButton.setText(String.format(getString(2131888108), String.valueOf(countdown)));
        binding.resendText.setText(String.format(getString(2131888108), String.valueOf(countdown)));
        binding.resendText.setSelected(false);
        binding.resendText.setTextColor(AppResources.getColor(2131099837));
        countdownHandler.sendEmptyMessageDelayed(1, 1000);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Request code 1 is the country chooser; its areacode extra is shown with a + prefix.
        if (requestCode == 1) {
            String selection = data.getStringExtra("areacode");
            if(binding != null)
                binding.countryCodeText.setText("+" + selection);
        }
    }
    // Preselects the country of the SIM card, else the first entry of the list
    public final void autoSelectCountryCode() {
        String countryCode = null;
        try {
            TelephonyManager telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            String cc = telManager.getSimCountryIso();
            if (countryCodes == null || countryCodes.size() == 0) {
                return;
            }
            for (GetCountryCodeResponse.CountryCodeInfo info : countryCodes) {
                // The SIM country code is compared with each abbreviation, ignoring case. A match
                // that is not available ends the search with no code, which then falls back to the
                // first entry. A null SIM code or abbreviation throws, and the exception is
                // caught, which also leads to the fallback.
                int compareResult = info.countryNameAbbreviation.compareToIgnoreCase(cc);
                if (compareResult == 0) {
                    if (info.available) {
                        countryCode = info.countryCode;
                    }
                    break;
                }
            }
        } catch (Exception e) {
        }
        if (TextChecks.isEmpty(countryCode)) {
            if (ListUtils.isNotEmpty(countryCodes)) {
                countryCode = countryCodes.get(0).countryCode;
            }
        }
        if (TextChecks.isNotEmpty(countryCode)) {
            binding.countryCodeText.setText("+" + countryCode);
        }
    }
    @Override
    public void onBackPressed() {
        // Back on step 2 returns to the account layout and resets the code, but the countdown
        // keeps running, so Next stays blocked until it ends.
        if (step == 2) {
            binding.accountLayout.setVisibility(View.VISIBLE);
            binding.codeLayout.setVisibility(View.GONE);
            step = 1;
            binding.codeInput.resetInput();
            binding.switchModeText.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending countdown messages so the handler no longer touches views after destroy,
        // and releases the captcha client if one was made.
        countdownHandler.removeCallbacksAndMessages(null);
        if (null != captchaClient) {
            captchaClient.destroy();
        }
    }
}
