/*
 * Runs a card that takes a phone number or email, gets a verification code sent and submits that
 * code, for several wallet flows. initData picks the flow from the runtime type of the "data"
 * argument: WalletCreateData (create, recover, recover-create, lock, unlock, reset password),
 * ApproveRequestData (chosen by metaTxType) or TransferData. The click listener that initListener
 * sets on k goes through onNextClicked and dispatchSendCode to the flow's send call. Replies that
 * need a code store securityResult and call onCodeSent, which sets step to 2 and starts a
 * 60-second resend countdown; onActionRiskResponse calls startResendCountdown directly. The
 * entered code goes through submitVerifyCode, which sends the stored securityId, and a successful
 * check runs proceedAfterVerify to repeat the same flow as a continuation. The flow flags,
 * securityResult, step and countdownSeconds are shared by all these paths, and network replies
 * update them through lambdas or callback objects.
 */
package quanolio.defi.wallet.fragment.walletoperation;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.walletconnect.ActivityStack;
import com.walletconnect.SoftInput;
import com.walletconnect.l0a;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.CountryCodeList;
import com.walletconnect.RemoteSettings;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.BackendWalletRecord;
import com.walletconnect.WalletLocker;
import com.walletconnect.FunnelAnalytics;
import com.walletconnect.TransactionServiceState;
import com.walletconnect.DoubleTapGuard;

import java.math.BigInteger;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.DefaultWebViewActivity;
import quanolio.defi.wallet.activity.guardian.GuardianApproveActivity;
import quanolio.defi.wallet.activity.wallet.PhoneAreaCodeChooseActivity;
import quanolio.defi.wallet.activity.wallet.WalletCreateActivity;
import quanolio.defi.wallet.activity.wallet.WalletLockingActivity;
import quanolio.defi.wallet.databinding.FragmentWalletCreateAmountBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.utils.LanguageManager;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.ApproveRequestData;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.Hebao2FaData;
import quanolio.defi.walletsdk.model.TransferData;
import quanolio.defi.walletsdk.model.WalletCreateData;
import quanolio.defi.walletsdk.model.WalletInfo;
import quanolio.defi.walletsdk.model.eventbusData.hebao.WalletConnectApprovedEvent;
import quanolio.defi.walletsdk.model.request.guardian.ApproveTxRequest;
import quanolio.defi.walletsdk.model.request.guardian.CheckActionRiskRequest;
import quanolio.defi.walletsdk.model.request.lightcone.CreateWalletRequest;
import quanolio.defi.walletsdk.model.response.guardian.GetCountryCodeResponse;
import quanolio.defi.walletsdk.model.response.guardian.SendMetaTxResponse;
import quanolio.defi.walletsdk.model.response.lightcone.CaptchaRequireResponse;
import quanolio.defi.walletsdk.model.response.lightcone.CreateWalletResponse;
import quanolio.defi.walletsdk.model.response.lightcone.VerifyCodeResponse;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaFactorInfo;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import com.walletconnect.AccountUtils;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.IoScheduler;
import com.walletconnect.SchedulerProvider;

/**
 * The type argument only names the payload base type: initData casts the "data" argument to one of
 * three concrete kinds and keeps it in walletCreateData, approveRequest or transferData.
 */
public class WalletCreateAmountFragment extends BaseCardFragment<BaseData> {

    /**
     * 表示是 解锁钱包 操作
     */
    public boolean isUnlockWallet;
    /**
     * 表示是 重置密码 （reset wallet ）操作
     */
    public boolean isResetPassword;

    /**
     * onCreateView inflates this once and keeps it, so a recreated view reuses the same binding
     * with its current texts, visibility and listeners.
     */
    public FragmentWalletCreateAmountBinding binding;
    /**
     * True only when the "data" argument is neither WalletCreateData nor ApproveRequestData. It
     * also makes onNextClicked skip account validation and pass an empty account.
     */
    public boolean isTransfer;
    /**
     * This flag and the next one come from approveRequest's metaTxType 34 and 35. Like isMetaTx28
     * and isUnlockWallet, they send through sendGenericApprove.
     */
    public boolean isMetaTx34;
    public boolean isMetaTx35;

    /**
     * 表示是 恢复钱包 操作
     */
    public boolean isRecoverWallet;

    /**
     * Set for the RECOVER_CREATE action. initData clears it and sets isRecoverWallet instead when
     * the data has no counterfactual flag, so this flag and isRecoverWallet are never true
     * together.
     */
    public boolean isRecoverCreate;
    /**
     * True for metaTxType 28 and also for 201.
     */
    public boolean isMetaTx28;

    // 创建钱包
    public boolean isCreateWallet = true;

    /**
     * Starts true and is changed by initData, onToggleAccountType and the two switchTo methods.
     * Every send path uses it to decide whether the input is a phone number with a country code or
     * an email.
     */
    public boolean isPhoneMode = true; // 手机号码输入模式 还是 邮箱 输入模式
    /**
     * Holds the security result from the latest reply that needed a code. submitVerifyCode sends
     * its securityId, so a send step must set it before a code is submitted, or the request goes
     * without one.
     */
    public CreateWalletResponse.SecurityResult securityResult;
    /**
     * Set only on the transfer path. sendTransferApprove and sendApproveMetaTx record the tx hash,
     * approval ids and security data on it.
     */
    public TransferData transferData;
    /**
     * Comes from the argument, from a new object built for metaTxType 36, or from stored
     * preferences for transfers. It stays null for any other ApproveRequestData.
     */
    public WalletCreateData walletCreateData;
    /**
     * Set only when the argument is ApproveRequestData. sendGenericApprove sends it and records
     * the tx hash or the approval ids on it.
     */
    public ApproveRequestData approveRequest;
    /**
     * Comes from the LOCK_WALLET action or from metaTxType 36.
     */
    public boolean isLockWallet;
    /**
     * startResendCountdown sets this to 60 and the countdown handler lowers it by one on each
     * tick.
     */
    public int countdownSeconds = 0; // 倒计时秒数
    /**
     * onDetach sets this and nothing in the class resets it. Once it is true, the countdown
     * handler stops updating and stops re-posting.
     */
    public boolean isDetached = false; // Fragment是否已分离
    /**
     * The transfer callbacks refresh approveTxRequest from l0a's m(), and the sendApproveFlow
     * callback refreshes pendingApproveTxRequest. The callbacks then read signers, amount, token
     * and ids from them.
     */
    public ApproveTxRequest approveTxRequest, pendingApproveTxRequest;
    /**
     * startResendCountdown moves this to 2; onBackClicked and isCardEnabled move it back to 1.
     */
    public int step = 1; // 步骤：1-输入邮箱/手机号 2-输入验证码
    /**
     * Only one client is kept. initCaptcha destroys the previous client before creating another,
     * and onDestroy destroys the last one.
     */
    public GTCaptcha4Client captchaClient;

    // 倒计时Handler，用于更新"重发验证码"按钮的显示
    public Handler countdownHandler = new Handler() {
        // A Handler built with no arguments is bound to the Looper of the thread that creates the
        // fragment. Each tick re-posts itself until the count reaches 0, so one call to
        // startResendCountdown drives the whole countdown.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Message 1 is the only message this class ever posts.
                if (msg.what == 1) {
                    // Fragment已分离，不再更新UI
                    if (isFragmentDetached(WalletCreateAmountFragment.this)) {
                        return;
                    }
                    // The count drops before it is checked. From 60, the first tick shows 59; the
                    // tick that reaches 0 shows the resend text and posts nothing more, about 60
                    // seconds after the start.
                    countdownSeconds--;
                    if (countdownSeconds <= 0) {
                        // 倒计时结束，显示"重发验证码"按钮
                        getBinding(WalletCreateAmountFragment.this).k.setText(AppResources.getString(2131888129));
                        getBinding(WalletCreateAmountFragment.this).l.setText(AppResources.getString(2131888129));
                        // Selecting k again lets onNextClicked pass its first check. Resend works
                        // again too, since onResendClicked just clicks k.
                        getBinding(WalletCreateAmountFragment.this).k.setSelected(true);
                        getBinding(WalletCreateAmountFragment.this).l.setSelected(true);
                        getBinding(WalletCreateAmountFragment.this).l.setTextColor(AppResources.getColor(2131100702)); // 启用状态的文字颜色
                    } else {
                        // 更新倒计时显示
                        getBinding(WalletCreateAmountFragment.this).k.setSelected(false);
                        getBinding(WalletCreateAmountFragment.this).l.setSelected(false);
                        getBinding(WalletCreateAmountFragment.this).l.setTextColor(AppResources.getColor(2131099837)); // 禁用状态的文字颜色
                        getBinding(WalletCreateAmountFragment.this).k.setText(String.format(getString(2131888108), String.valueOf(countdownSeconds)));
                        getBinding(WalletCreateAmountFragment.this).l.setText(String.format(getString(2131888108), String.valueOf(countdownSeconds)));
                        // 继续倒计时
                        getCountdownHandler(WalletCreateAmountFragment.this).sendEmptyMessageDelayed(1, 1000);
                    }
                }
            } catch (Exception e) {
                // 忽略异常
            }
        }
    };

    /**
     * These private helpers take the fragment as an argument and only read or write its fields or
     * forward to its methods. The anonymous callbacks call them with
     * WalletCreateAmountFragment.this.
     */
    private ApproveTxRequest getPendingApproveTxRequest(WalletCreateAmountFragment walletCreateAmountFragment) {
        return walletCreateAmountFragment.pendingApproveTxRequest;
    }

    private ApproveRequestData getApproveRequest(WalletCreateAmountFragment walletCreateAmountFragment) {
       return walletCreateAmountFragment.approveRequest;
    }

    private ApproveTxRequest getApproveTxRequest(WalletCreateAmountFragment walletCreateAmountFragment) {
        return walletCreateAmountFragment.approveTxRequest;
    }

    private boolean isFragmentDetached(WalletCreateAmountFragment walletCreateAmountFragment){

      return  walletCreateAmountFragment.isDetached;
    }
    private Handler getCountdownHandler(WalletCreateAmountFragment walletCreateAmountFragment) {
        return walletCreateAmountFragment.countdownHandler;
    }

    private WalletCreateData getWalletCreateData(WalletCreateAmountFragment walletCreateAmountFragment) {
        return walletCreateAmountFragment.walletCreateData;
    }

    private boolean isPhoneMode(WalletCreateAmountFragment walletCreateAmountFragment) {
       return walletCreateAmountFragment.isPhoneMode;
    }

    private FragmentWalletCreateAmountBinding getBinding(WalletCreateAmountFragment walletCreateAmountFragment) {
        return walletCreateAmountFragment.binding;
    }

    private void setApproveTxRequest(WalletCreateAmountFragment walletCreateAmountFragment,ApproveTxRequest approveTxRequest) {
        walletCreateAmountFragment.approveTxRequest =  approveTxRequest;
    }

    private void setSecurityResult(WalletCreateAmountFragment walletCreateAmountFragment,CreateWalletResponse.SecurityResult securityResult) {
        walletCreateAmountFragment.securityResult =  securityResult;
    }

    private void setupCountryCode(WalletCreateAmountFragment walletCreateAmountFragment){
        walletCreateAmountFragment.setupCountryCode();
    }

    private void focusInputAndShowKeyboard(WalletCreateAmountFragment walletCreateAmountFragment){
        walletCreateAmountFragment.focusInputAndShowKeyboard();
    }

    /**
     * createWalletInBackground calls this on the UI thread, once its d() check has passed.
     */
    private  void createWallet(WalletCreateAmountFragment walletCreateAmountFragment,
                              String account, CreateWalletRequest.ExtraData captchaInfo){
        walletCreateAmountFragment.checkWalletAndCreate(account,captchaInfo);
    }

    /**
     * 在后台线程中注册账户并创建钱包
     * @param account
     * @param captchaInfo
     */
    public final void runCreateWalletAsync(String account, CreateWalletRequest.ExtraData captchaInfo) {
        ((BaseActivity) getActivity()).showDefaultOverlay();
        // The overlay is shown on the calling thread, then registration runs on a new thread. Each
        // outcome of createWalletInBackground, checkWalletAndCreate and the create request's
        // handlers hides the overlay again. Callers are the captcha success listener,
        // onCaptchaRequireResult when no captcha is needed, dispatchSendCode for recover-create,
        // and initData for a counterfactual wallet whose account is already filled in.
        new Thread(() -> createWalletInBackground(account, captchaInfo)).start();
    }

    /**
     * 检查本地钱包后提交创建钱包请求
     * @param account 账号（手机号或邮箱）
     * @param captchaInfo 验证码信息
     */
    public final void checkWalletAndCreate(String account, CreateWalletRequest.ExtraData captchaInfo) {
        // Local wallet recovery is skipped only when the data continues a counterfactual creation
        // from a source other than RECOVER_CREATE. Continue false runs it, and continue true with
        // RECOVER_CREATE runs it; continue true with any other source goes straight to
        // submitCreateWallet.
        if (!walletCreateData.getCounterFactualContinue() || walletCreateData.getWalletSource() == CurrentWalletState.c.RECOVER_CREATE.ordinal()) {
            // The rebuilt wallet is a smart wallet on the data's network type.
            WalletInfo walletInfo = WalletInfo.builder().smartWallet(true).networkType(walletCreateData.getNetworkType()).build();
            try {
                // A false result logs create step "1", hides the overlay and stops. A thrown
                // exception hides the overlay and stops without logging a step.
                if (!AccountUtils.recoverWallet(getContext(), false, walletInfo)) {
                    FunnelAnalytics.logCreateWalletStep("1");
                    ((BaseActivity) getActivity()).hideOverlay();
                    AppToast.showError(getString(2131886691));
                    return;
                }
            } catch (Exception e) {
                ((BaseActivity) getActivity()).hideOverlay();
                AppToast.showError(getString(2131886691));
                e.printStackTrace();
                return;
            }
        }
        // The same counterfactual flag is passed on, so the request's continueCreate matches the
        // data.
        submitCreateWallet(account, walletCreateData.getCounterFactualContinue(), captchaInfo);
    }

    /**
     * 提交创建钱包请求
     * @param account 账号（手机号或邮箱）
     * @param counterFactualContinue 是否继续反事实创建
     * @param captchaInfo 验证码信息
     */
    public final void submitCreateWallet(String account, boolean counterFactualContinue, CreateWalletRequest.ExtraData captchaInfo) {

        // ens and securityId are sent empty, and the owner is the stored owner key address.
        CreateWalletRequest createRequest = CreateWalletRequest.builder().ens("").owner(CurrentWalletState.getOwnerKeyAddress(APP.getInstance())).securityId("").continueCreate(counterFactualContinue).build();

        CreateWalletRequest.CreateWalletAuthentication authentication = new CreateWalletRequest.CreateWalletAuthentication();

        createRequest.authentication = authentication;

        // 根据手机/邮箱模式设置请求参数
        if (isPhoneMode) {
            authentication.phoneNumber = account;
            // The country code is the text of o with "+" removed, e.g. "+86" becomes "86".
            authentication.countryCode = binding.o.getText().toString().trim().replace("+", "");
            // A phone request id starts with the country code and then the number, e.g. "86" and
            // "12345678901" give "8612345678901". The current millisecond time is appended further
            // down.
            createRequest.requestId = authentication.countryCode + account;
            // Only one of phone and email stays set on walletCreateData, so later steps see a
            // single kind of account.
            walletCreateData.setPhone(account);
            walletCreateData.setEmail("");
            createRequest.email = "";
        } else {
            authentication.email = account;
            // An email request id starts with the email itself.
            createRequest.requestId = account;
            walletCreateData.setEmail(account);
            walletCreateData.setPhone("");
            createRequest.phoneNumber = "";
        }

        // 设置验证码信息
        if (captchaInfo != null) {
            // captchaInfo is null when no captcha was needed, and on the recover-create and
            // counterfactual paths. In those cases no extra data is attached.
            createRequest.extra = captchaInfo;
        }

        // 设置反事实创建参数
        createRequest.continueCreate = walletCreateData.getCounterFactualContinue();
        // Appending the millisecond time gives each request a different id even when the same
        // account is sent again. onCreateWalletResponse stores this id on walletCreateData.
        createRequest.requestId = createRequest.requestId + String.valueOf(System.currentTimeMillis());

        // Only a continued creation names the existing address as the sender.
        if (counterFactualContinue) {
            createRequest.from = walletCreateData.getAddress();
        }

        // The network type goes as its string form. The request is then sent, with the built
        // request passed to onCreateWalletResponse so its requestId can be stored; errors go to
        // onCreateWalletFailure.
        createRequest.network = walletCreateData.getNetworkType().toString();

        // 发送创建请求
        BackendApiClient.sharedClient(getContext()).a()
                .v(createRequest, false, false)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(response -> onCreateWalletResponse(createRequest,response),
                        error -> onCreateWalletFailure(error));

    }

    /**
     * 处理创建钱包错误
     */
    public final void onCreateWalletError() {
        ((BaseActivity) getActivity()).hideOverlay();
        // Reached when createWalletInBackground throws. It shows the same message as a failed
        // local wallet recovery.
        AppToast.showError(getString(2131886691));
    }

    /**
     * 在后台创建钱包
     * @param account 账号（手机号或邮箱）
     * @param captchaInfo 验证码信息
     */
    public final void createWalletInBackground(String account, CreateWalletRequest.ExtraData captchaInfo) {
        // Runs on the worker thread started by runCreateWalletAsync; every UI change is sent back
        // with runOnUi.
        try {
            // This country code keeps its "+", unlike the stripped code that submitCreateWallet
            // sends.
            String countryCode = binding.o.getText().toString().trim();
            // In phone mode the phone argument looks like "+86,12345678901" and the email is "".
            // Email mode passes "" for the phone and the trimmed input as the email. The address
            // is passed only when the data holds one.
            AccountServices.getInstance(APP.getInstance()).r(true, isPhoneMode ? countryCode + "," + binding.b.getText().toString().trim() : "", isPhoneMode ? "" : binding.b.getText().toString().trim(), TextChecks.isNotEmpty(walletCreateData.getAddress()) ? walletCreateData.getAddress() : "");

            // A false d() after r() takes the failure branch; true goes on to wallet creation.
            boolean isNotSuccessful = !AccountServices.getInstance(APP.getInstance()).d();

            if (isNotSuccessful) {
                // 账户注册失败
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        ((BaseActivity) getActivity()).hideOverlay();
                        // If AccountServices has no register error text, a fixed message is shown instead.
                        String errorMsg = AccountServices.getInstance(APP.getInstance()).i("register");
                        if (TextChecks.isEmpty(errorMsg)) {
                            errorMsg = AppResources.getString(2131887745);
                        }
                        new AppAlertDialog(getActivity())
                                .C(errorMsg)
                                .w(8)
                                .y(AppResources.getString(2131886641))
                                .show();
                    }
                });
            } else {
                // 账户注册成功，继续创建钱包
                runOnUi(() -> createWallet(this, account,captchaInfo));
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, whether from the AccountServices calls or from reading the views,
            // ends in onCreateWalletError on the UI thread.
            runOnUi(() -> onCreateWalletError());
        }
    }

    /**
     * 显示Captcha (GeeTest 验证码)
     * @param captchaId Captcha ID
     */
    private void initCaptcha(String captchaId) {
        // These parameters and the config built next go to the GeeTest client. The config stops
        // the dialog from being closed by a touch outside it, and its background is white at alpha
        // 0x33.
        HashMap<String, Object> params = new HashMap<>();
        params.put("displayMode", 1);

        // 创建配置对象
        GTCaptcha4Config config = new GTCaptcha4Config.Builder()
                .setDebug(false)
                .setLanguage(LanguageManager.getInstance(APP.getInstance()).getLangCode())
                .setTimeOut(10000)
                .setParams(params)
                .setCanceledOnTouchOutside(false)
                .setBackgroundColor(0x33FFFFFF)
                .build();

        // 初始化
        if (captchaClient != null) {
            // The old client is destroyed first, so only one captcha client exists at a time.
            captchaClient.destroy();
        }
        // verifyWithCaptcha starts verification right after the listeners are attached. A failure
        // is only logged, so the card stays on step 1 and k can be tapped again.
        captchaClient = GTCaptcha4Client.getClient(getActivity())
                .init(captchaId, config) // 设置参数
                .addOnSuccessListener(new GTCaptcha4Client.OnSuccessListener() {
                    @Override
                    public void onSuccess(boolean success, String result) {
                        Log.i("geetest", "onSuccess   " + success);

                        // A success value of false does nothing beyond the log line.
                        if (success) {
                            // Reading the views and starting creation both touch the UI, so they
                            // are posted to the UI thread.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // The account is read when the captcha passes, not when it
                                        // started, so any edit made in between is used.
                                        String input = binding.b.getText().toString().trim();

                                        CreateWalletRequest.ExtraData captchaInfo = new CreateWalletRequest.ExtraData();
                                        // org.json's optString returns "" for a missing key, so
                                        // absent fields are sent empty instead of failing the
                                        // parse.
                                        JSONObject resultObject = new JSONObject(result);
                                        captchaInfo.captchaId = resultObject.optString("captcha_id");
                                        captchaInfo.captchaOutput = resultObject.optString("captcha_output");
                                        captchaInfo.genTime = resultObject.optString("gen_time");
                                        captchaInfo.lotNumber = resultObject.optString("lot_number");
                                        captchaInfo.passToken = resultObject.optString("pass_token");

                                        // From here creation runs exactly like the no-captcha
                                        // path, with this captcha data added.
                                        runCreateWalletAsync(input, captchaInfo);
                                    } catch (Exception e) {

                                    }

                                }
                            });

                        }
                    }
                })
                .addOnFailureListener(new GTCaptcha4Client.OnFailureListener() {
                    @Override
                    public void onFailure(String result) {
                        Log.i("geetest", "onFailure   " + result);

                    }
                })
                .verifyWithCaptcha();


    }

    /**
     * 处理Captcha要求结果
     * @param captchaResponse Captcha响应对象
     */
    public final void onCaptchaRequireResult(CaptchaRequireResponse captchaResponse) {
        // Pairs with the showLoading call in checkCaptchaRequired.
        hideLoadingView();
        // A null or unsuccessful reply shows the same hint as a network error in
        // onCaptchaRequireError.
        if (captchaResponse != null && captchaResponse.getResultInfo().isSuccessful()) {
            // Only captchaVerifyMethod 1 is handled; any other value shows a hint and stops.
            if (captchaResponse.getData().captchaVerifyMethod == 1) {
                // 有效的验证码响应
                if (captchaResponse.getData().required) { // if captcha needed
                    // A required captcha runs initCaptcha, and its success listener starts
                    // creation. Otherwise creation starts now with null captcha data.
                    initCaptcha(captchaResponse.getData().captchaId);
                } else {
                    runCreateWalletAsync(binding.b.getText().toString().trim(),null);  // call main logic
                }
            } else {
                AppToast.showHint(AppResources.getString(2131888690));
            }
        } else {
            // 验证码响应无效
            AppToast.showHint(AppResources.getString(2131887089));
        }
    }

    /**
     * 处理Captcha要求错误
     * @param error 错误对象
     */
    public final void onCaptchaRequireError(Throwable error) {
        // Hides the loading view from checkCaptchaRequired and shows the same hint as an
        // unsuccessful reply.
        hideLoadingView();
        AppToast.showHint(AppResources.getString(2131887089));
    }

    /**
     * 查询注册是否需要Captcha
     */
    private void checkCaptchaRequired() {
        // Sends "wallet_register" to the backend, and the reply goes to onCaptchaRequireResult.
        // dispatchSendCode calls this only for isCreateWallet.
        showLoading();
        BackendApiClient.sharedClient(APP.getInstance()).a().b.K1("wallet_register")
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(response -> onCaptchaRequireResult(response),
                        error -> onCaptchaRequireError(error));
    }

    /**
     * 加载国家代码
     */
    public final void loadCountryCodes() {
        // initData calls this on a new thread when no list is cached. The callback ignores its
        // code, so setup runs whether or not loading succeeded, but only while the fragment still
        // has an activity.
        CountryCodeList.getInstance(APP.getInstance()).k(true, new BackendWalletRecord.a() {
            @Override
            public void a(int code) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> onCountryCodesReady());
                }
            }
        });
    }

    /**
     * 国家代码准备就绪后的回调
     */
    private void onCountryCodesReady() {
        // Hides the loading view that initData showed before loading, then fills the country code
        // and focuses the input.
        hideLoadingView();
        setupCountryCode(this);
        focusInputAndShowKeyboard(this);
    }

    /**
     * 处理国家代码点击事件
     * @param view
     */
    public final void onCountryCodeClicked(View view) {
        // Request code 1 is the case in which onActivityResult reads "areacode".
        getToaster().k(PhoneAreaCodeChooseActivity.class, 1);
    }

    /**
     * 设置国家代码
     */
    private void setupCountryCode() {
        // A stored country code is shown as "+code" and saved on walletCreateData.
        String countryCode = CountryCodeList.getInstance(APP.getInstance()).d();
        if (TextChecks.isNotEmpty(countryCode)) {
            binding.o.setText("+" + countryCode);
            walletCreateData.setCountryCode(countryCode);
        } else if (TextChecks.isEmpty(binding.b.getText().toString())) {
            binding.t.callOnClick();
        }

        // The country-code picker is wired only when CountryCodeList.g() holds. Otherwise c stays hidden, even
        // in phone mode.
        if (CountryCodeList.getInstance(APP.getInstance()).g()) {
            setupCountryCodeClick();
            // In email mode, c is left as it is here.
            if (isPhoneMode) {
                binding.c.setVisibility(0);
            }
        } else {
            binding.c.setVisibility(8);
        }
    }

    /**
     * 聚焦输入框并显示键盘
     */
    private void focusInputAndShowKeyboard() {
        // A java.util.Timer runs the task on its own thread after 200 ms, so the focus and
        // keyboard work is posted back to the UI thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getBinding(WalletCreateAmountFragment.this).b.setFocusable(true);
                        getBinding(WalletCreateAmountFragment.this).b.requestFocus();
                        SoftInput.showForFocused(getActivity());
                    }
                });
            }
        }, 200);
    }

    /**
     * 重置密码前检查操作风险
     */
    private void checkActionRisk() {

        // Builds a RESET_PASSWORD risk check for the current contract wallet. Its successful reply
        // starts the code step, with no separate send call.
        String contractWalletAddress = CurrentWalletState.getCurrentWalletAddress(getContext());

        CheckActionRiskRequest request = CheckActionRiskRequest.builder().build();

        CheckActionRiskRequest.Source sourceUser = CheckActionRiskRequest.Source.builder().build();

        // Locale.ENGLISH keeps the upper-casing independent of the device language; a Turkish
        // locale, for example, would turn "i" into a dotted capital.
        sourceUser.network = AccountUtils.getNetworkTypeName(APP.getInstance()).toString().toUpperCase(Locale.ENGLISH);

        sourceUser.wallet = contractWalletAddress;

        // sourceUser is sent as a JSON string inside the request.
        request.sourceUser = JsonAware.toJSONString(sourceUser);
        request.sourceSystem = "HeBao-1.1";

        // The request id is the wallet address followed by the current millisecond time.
        request.requestId = contractWalletAddress + BigInteger.valueOf(new Date().getTime()).toString();
        request.targetUser = "";
        // ANDROID_ID is the per-device identifier from Settings.Secure.
        String deviceId = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        request.phoneId = deviceId;

        request.action = "RESET_PASSWORD";
        request.actionValue = "";
        request.securityId = "";

        ((BaseActivity) getActivity()).showDefaultOverlay();

        // Sent with the contract wallet API key. Both handlers hide the overlay shown just before.
        BackendApiClient.sharedClient(getContext()).a().b.L0(AccountUtils.getContractWalletApiKey(getContext()), request)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(
                        r -> onActionRiskResponse(r),
                        error -> onActionRiskError(error)
                );
    }

    /**
     * 处理操作风险检查响应
     * @param response 响应对象
     */
    public final void onActionRiskResponse(SendMetaTxResponse response) {
        ((BaseActivity) getActivity()).hideOverlay();
        // On success the returned securityResult is kept for submitVerifyCode and the code step
        // starts. Unlike onCodeSent, this path shows no toast.
        if (response != null && ActivityStatusUtils.isResultSuccess(response.resultInfo)) {
            securityResult = response.data.securityResult;
            startResendCountdown();
            binding.a.requestFocus();
        } else if (response != null) {
            WalletScreenHelper.showResultError(response.resultInfo, getString(2131887180));
        } else {
            AppToast.showError(getString(2131887180));
        }
    }

    /**
     * 处理操作风险检查错误
     * @param error 错误对象
     */
    public final void onActionRiskError(Throwable error) {
        ((BaseActivity) getActivity()).hideOverlay();
        binding.a.resetInput();
        AppToast.showError(getString(2131887089));
    }

    /**
     * 处理创建钱包响应
     * @param response 创建钱包响应对象
     */
    public final void onCreateWalletResponse(CreateWalletRequest request, CreateWalletResponse response) {
        ((BaseActivity) getActivity()).hideOverlay();

        // Success enters the code step through onCodeSent. It then stores the security result on
        // both walletCreateData and the field, so submitVerifyCode can send its securityId, and it
        // keeps the request id built in submitCreateWallet.
        if (response != null && ActivityStatusUtils.isResultSuccess(response.resultInfo)) {
            // 成功创建钱包
            onCodeSent();
            walletCreateData.securityResult = response.getData().securityResult;
            securityResult = response.getData().securityResult;
            walletCreateData.setRequestId(request.requestId);

            // A fresh creation clears any address and salt left on the data; a continued
            // counterfactual creation keeps them.
            if (!walletCreateData.getCounterFactualContinue()) {
                walletCreateData.setAddress("");
                walletCreateData.setSalt("");
            }
        } else if (response != null && response.resultInfo != null &&
                (response.resultInfo.code == 109130 ||
                        response.resultInfo.code == 109146)) {
            // Result codes 109130 and 109146 log step "2" and show a message chosen by account
            // kind instead of the server's text.
            FunnelAnalytics.logCreateWalletStep("2");
            // 处理特定错误码
            if (isPhoneMode) {
                AppToast.showError(getString(2131887939));
            } else {
                AppToast.showError(getString(2131886995));
            }
        } else {
            // Other failures log "3", and when a result code is present they also log "3-" plus
            // that code, e.g. code 42 logs "3" and then "3-42".
            FunnelAnalytics.logCreateWalletStep("3");
            // 其他错误情况
            if (response != null && response.resultInfo != null) {
                FunnelAnalytics.logCreateWalletStep("3-" + response.resultInfo.code);
                WalletScreenHelper.showResultError(response.resultInfo, getString(2131887180));
            } else {
                AppToast.showError(getString(2131887180));
            }
        }
    }

    /**
     * 处理创建钱包失败
     * @param error 错误对象
     */
    public final void onCreateWalletFailure(Throwable error) {
        // Transport errors log step "4". The funnel steps are "1" for a failed local recovery, "2"
        // for the two listed codes, "3" for other results and "4" for transport errors.
        FunnelAnalytics.logCreateWalletStep("4");
        ((BaseActivity) getActivity()).hideOverlay();
        AppToast.showError(getString(2131887089));
    }

    /**
     * 验证码发送成功后的回调
     */
    private void onCodeSent() {
        // The shared entry to the code step for the create, lock, approve and transfer paths and
        // for initData. It sets step 2, starts the countdown, requests focus on a and shows a
        // warning toast.
        startResendCountdown();
        binding.a.requestFocus();
        AppToast.showWarning(AppResources.getString(2131886996));
    }

    /**
     * 切换到手机号输入模式
     */
    private void switchToPhoneInput() {
        // Only initData's recover, lock and recover-create branch calls this. Clearing the text
        // drops anything typed in the other mode.
        isPhoneMode = true;
        binding.b.setText("");
        binding.b.setHint(AppResources.getString(2131887944));

        // 显示国家代码
        binding.o.setVisibility(View.VISIBLE);
        binding.b.setInputType(2); // InputType.TYPE_CLASS_NUMBER
    }

    /**
     * 切换到邮箱输入模式
     */
    private void switchToEmailInput() {
        // Counterpart of switchToPhoneInput; hiding o leaves no country code on screen.
        isPhoneMode = false;
        binding.b.setText("");
        binding.b.setHint(AppResources.getString(2131887000));
        binding.o.setVisibility(View.GONE);
        // 设置邮箱输入类型
        binding.b.setInputType(1); // InputType.TYPE_CLASS_TEXT
    }

    /**
     * 启动重发验证码倒计时
     */
    private void startResendCountdown() {
        // onBackClicked and isCardEnabled undo this move to step 2.
        step = 2;
        // 显示验证码输入框，隐藏邮箱/手机输入框
        binding.i.setVisibility(View.VISIBLE);
        binding.h.setVisibility(View.GONE);
        binding.t.setVisibility(View.GONE);

        // 更新标题
        String inputValue = binding.b.getText().toString().trim();
        if (isPhoneMode) {
            binding.m.setText(String.format(AppResources.getString(2131886997),inputValue));
        } else {
            binding.m.setText(String.format(AppResources.getString(2131886997),inputValue));
        }


        // 启动60秒倒计时
        countdownSeconds = 60;

        // Deselecting k here blocks onNextClicked until the handler selects k again at 0.
        binding.k.setSelected(false);
        binding.k.setText(String.format(getString(2131888108),String.valueOf(countdownSeconds)));
        binding.l.setText(String.format(getString(2131888108),String.valueOf(countdownSeconds)));
        binding.l.setSelected(false);
        binding.l.setTextColor(AppResources.getColor(2131099837)); // 禁用状态的文字颜色

        // 启动倒计时
        countdownHandler.sendEmptyMessageDelayed(1, 1000);
    }

    // 用户提交验证码后，会执行到这里
    public final void onVerifyCodeResponse(VerifyCodeResponse response) {
        // The null check covers a reply that arrives after the fragment has left its activity.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).hideOverlay();
        }

        if (response != null && ActivityStatusUtils.isResultSuccess(response.resultInfo)) {
            // For create and recover flows the data is marked as past the email step and as
            // verified, and is handed to notifyItemAdded before the flow continues.
            if (isCreateOrRecoverFlow()) {
                walletCreateData.setWalletCreateStep(CurrentWalletState.d.STEP_EMAIL.ordinal());
                walletCreateData.setCounterAccountVerified(true);
                notifyItemAdded(walletCreateData);
            }
            proceedAfterVerify(); // continue with the flows forward
        } else {
            // A failed check leaves step 2 and the running countdown as they are.
            binding.a.resetInput();
            AppToast.showError(getString(2131888846));
        }
    }

    /**
     * Transport errors reset a in the same way as a rejected code, but show the network message.
     */
    public final void onVerifyCodeError(Throwable throwable){
        binding.a.resetInput();
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).hideOverlay();
        }
        AppToast.showError(getString(2131887089));
    }

    /**
     * Selects the flows whose verified account onVerifyCodeResponse records on walletCreateData.
     */
    public final boolean isCreateOrRecoverFlow() {
        return isCreateWallet || isRecoverCreate || isRecoverWallet;
    }
    /**
     * 验证码验证成功后，从此时开始按正常流程调用后续接口
     */
    private void proceedAfterVerify() {
        // The first matching flag wins, in the same order as dispatchSendCode except that create
        // and recover-create share a branch. Each send is repeated as a continuation, e.g.
        // metaTxType 36 sets isLockWallet and reaches sendEmailOrPhoneCode("", true, true).
        if (isCreateWallet || isRecoverCreate) {
            // Analytics record "0" for an email account and the country code, e.g. "86", for a
            // phone account.
            if (TextChecks.isNotEmpty(walletCreateData.getEmail())) {
                FunnelAnalytics.logVerifyCountry("0");
            } else {
                FunnelAnalytics.logVerifyCountry(walletCreateData.getCountryCode());
            }
            notifyItemChanged();
        } else if (isLockWallet) {
            // This continues the lock request with isExtendMode true, so the phone and email
            // already stored are kept and WalletLocker is not reset.
            sendEmailOrPhoneCode("", true, true);
        } else if (isRecoverWallet) {
            // approveType 1 skips the y() call that the first send, with approveType 0, makes.
            sendApproveFlow("", 1);
        } else if (isTransfer) {
            // A continuation value of true skips the l0a y() call in both transfer senders.
            if (transferData.approveToken) {
                sendApproveMetaTx(true);
            } else {
                sendTransferApprove(true);
            }
        } else if (isResetPassword) {
            notifyItemChanged();
        } else {
            // This branch catches metaTxType 34, 35, 28 and 201 and unlock, as well as any other
            // flag mix, and always sends as a continuation.
            sendGenericApprove(true);
        }
    }

    /**
     * 处理发送验证码按钮点击事件
     * @param view
     */
    private void onNextClicked(View view) {
        // k is deselected during the countdown, so taps and resend clicks do nothing until it
        // reaches 0.
        if (!binding.k.isSelected()) {
            return;
        }
        
        // 防重复点击
        if (DoubleTapGuard.isFastClick(1)) {
            return;
        }

        // 创建钱包时校验账户格式，并检查账户是否与已有账户一致
        if (isCreateWallet || isRecoverCreate) {
            String account = binding.b.getText().toString().trim();

            if (TextChecks.isEmpty(account)) {
                return;
            }

            if (isPhoneMode) {
                // A limit of 0 or less turns the length check off. With a limit of 15, a
                // 16-character number shows the error and logs "phone-16".
                int limit = SharedContractRegistry.getShared(APP.getInstance()).j();
                if (limit > 0 && account.length() > limit) {
                    AppToast.showError(String.format(AppResources.getString(2131887947), limit));
                    FunnelAnalytics.logCreateWalletStep("phone-" + account.length());
                    return;
                }
                // 中国手机号本地验证
                if (AccountUtils.getPhoneAreaNumber(getContext()).equalsIgnoreCase("86")) {
                    if (account.length() != 11) {
                        AppToast.showWarning(AppResources.getString(2131887942));
                        return;
                    }
                }
            } else {
                int limit = SharedContractRegistry.getShared(APP.getInstance()).i();
                if (limit > 0 && account.length() > limit) {
                    AppToast.showError(String.format(AppResources.getString(2131887005), limit));
                    FunnelAnalytics.logCreateWalletStep("email-" + account.length());
                    return;
                }
            }

            // 检查账户是否已存在
            if (AccountUtils.getValidWallets(APP.getInstance()).size() > 0) {
                String checkAccount = AccountUtils.getPhoneNumber(APP.getInstance());
                if (!isPhoneMode) {
                    checkAccount = AccountUtils.getEmailAddress(APP.getInstance());
                }

                if (TextChecks.isNotEmpty(checkAccount) && !account.equalsIgnoreCase(checkAccount)) {
                    // onDismissClick adds no action of its own, so the send stays cancelled.
                    new AppAlertDialog(getActivity()).E(8).p(AppResources.getString(2131887800)).w(8).x(view1 -> onDismissClick(view1)).y(AppResources.getString(2131887299)).show();
                    return;
                }
            }
        } else if (isRecoverWallet) {
            String account = binding.b.getText().toString().trim();
            if (TextChecks.isEmpty(account)) {
                return;
            }

            // Recovery compares against the stored account in the same way, but the dialog's
            // button runs onResetClicked, which calls resetCard.
            if (AccountUtils.getValidWallets(APP.getInstance()).size() > 0) {
                String originalAccount = AccountUtils.getPhoneNumber(APP.getInstance());
                if (!isPhoneMode) {
                    originalAccount = AccountUtils.getEmailAddress(APP.getInstance());
                }

                if (TextChecks.isNotEmpty(originalAccount) && !account.equalsIgnoreCase(originalAccount)) {
                    new AppAlertDialog(getActivity()).E(8).p(AppResources.getString(2131887799)).w(8).x(view1 -> onResetClicked(view1)).y(AppResources.getString(2131887299)).show();
                    return;
                }
            }
        }

        // 记录分析数据
        if (isCreateWallet) {
            FunnelAnalytics.logEvent(getContext(),"create_wallet_send_code");
        }

        // 确定最终的账户值
        String account = "";
        // Transfers skip validation and pass an empty account, which the transfer branch of
        // dispatchSendCode does not use.
        if (!isTransfer) {
            account = binding.b.getText().toString().trim();

            // Every other flow must pass WalletVerifyFragment.isValidAccount for the current mode.
            if (!WalletVerifyFragment.isValidAccount(account, isPhoneMode)) {
                if (isPhoneMode) {
                    AppToast.showError(getString(2131887344));
                } else {
                    AppToast.showError(getString(2131887342));
                }
                return;
            }
        }

        // 分发发送验证码
        dispatchSendCode(account);
    }

    /**
     * 分发发送验证码请求
     * @param account 最终的账户值（手机号或邮箱）
     */
    public final void dispatchSendCode(String account) {
        // The create branch ignores account and re-reads the input after the captcha check.
        // Recover-create starts creation at once, with no captcha.
        if (isCreateWallet) {
            checkCaptchaRequired();
        } else if (isRecoverCreate) {
            runCreateWalletAsync(account,null);
        } else if (isLockWallet) {
            // 锁定钱包
            sendEmailOrPhoneCode(account, true, false);
        } else if (isRecoverWallet) {
            // 恢复钱包
            sendApproveFlow(account, 0);
        } else if (isTransfer) {
            // 转账相关操作
            if (transferData.approveToken) {
                // Token approval and transfer both start fresh by passing false, so l0a's y() runs
                // before the request.
                sendApproveMetaTx(false);
            } else if (transferData.metaTxType == 18) {
                sendTransferApprove(false);
            } else {
                sendTransferApprove(false);
            }
        } else if (isResetPassword) {
            // 重置密码流程
            if (isPhoneMode) {
                // 检查输入的手机号是否匹配
                String currentPhone = AccountUtils.getPhoneNumber(getContext());
                // Phone mode compares with the stored number, without its country code and
                // ignoring case. Any difference stops with an error before the risk check.
                if (account.compareToIgnoreCase(currentPhone) != 0) {
                    AppToast.showError(AppResources.getString(2131887945));
                    return;
                }
            } else {
                // 检查输入的邮箱是否匹配
                String currentEmail = AccountUtils.getEmailAddress(getContext());
                if (account.compareToIgnoreCase(currentEmail) != 0) {
                    AppToast.showError(AppResources.getString(2131887001));
                    return;
                }
            }

            // 执行重置密码流程
            checkActionRisk();
        } else if (isMetaTx34 || isMetaTx35 || isUnlockWallet|| isMetaTx28) {
            // 通用的 指定元交易 操作
            sendGenericApprove(false);
        }
    }

    /**
     * 发送锁定钱包请求
     * @param inputValue 输入值（邮箱或手机号）
     * @param isEmail 锁定标志，为true时成功后进入锁定页面
     * @param isExtendMode 是否为验证码验证后的继续请求
     */
    public final void sendEmailOrPhoneCode(String inputValue, boolean isEmail, boolean isExtendMode) {
        // isExtendMode true means this continues after verification. The account is not read again
        // and WalletLocker is not reset.
        if (!isExtendMode) {
            WalletLocker.c(APP.getInstance()).i();
            // 设置钱包创建数据
            if (isPhoneMode) {
                // An empty input falls back to the stored phone or email, so a lock can run on the
                // stored account alone.
                if (TextChecks.isEmpty(inputValue)) {
                    walletCreateData.setPhone(AccountUtils.getPhoneNumber(getContext()));
                } else {
                    walletCreateData.setPhone(inputValue);
                }
                // The country code is saved without its "+", as in submitCreateWallet.
                walletCreateData.setCountryCode(binding.o.getText().toString().trim().replace("+", ""));
            } else {
                if (TextChecks.isEmpty(inputValue)) {
                    walletCreateData.setEmail(AccountUtils.getEmailAddress(getContext()));
                } else {
                    walletCreateData.setEmail(inputValue);
                }
            }
        }

        ((BaseActivity) getActivity()).showDefaultOverlay();

        // 发起锁定请求
        WalletLocker.c(APP.getInstance()).e(walletCreateData, isEmail, new WalletLocker.a() {
            @Override
            public void a() {
                getActivity().hideOverlay();
            }

            @Override
            public BaseActivity b() {
                return (BaseActivity) WalletCreateAmountFragment.this.getActivity();
            }

            @Override
            public void c(SendMetaTxResponse response) {
                ((BaseActivity) getActivity()).hideOverlay();

                // On a successful reply, WalletLocker's d() is called before the result fields are
                // checked.
                if (response != null && ActivityStatusUtils.isResultSuccess(response.resultInfo)) {
                    WalletLocker.c(APP.getInstance()).d();

                    // A sent meta-transaction, or an actionResult equal to
                    // TransactionServiceState.D ignoring case, finishes without a code. With
                    // isEmail true it calls resetCard and passes WalletLockingActivity to
                    // getToaster().h; otherwise it calls notifyItemChanged.
                    if (response.data.isSentMetaTx || TransactionServiceState.D.equalsIgnoreCase(response.data.actionResult)) {
                        // 交易发送成功或直接通过
                        AppToast.showWarning(getString(2131888435));
                        BackendWalletRecord.getInstance(getContext()).A(isEmail);
                        if (isEmail) {
                            resetCard();
                            getToaster().h(WalletLockingActivity.class);
                        } else {

                            notifyItemChanged();
                        }
                    } else {
                        // Otherwise the code path is taken: a non-null security result is stored
                        // on both the data and the field for submitVerifyCode.
                        if (response.data.securityResult != null) {
                            walletCreateData.securityResult = response.data.securityResult;
                            securityResult = response.getData().securityResult;
                        }

                        Hebao2FaFactorInfo twoFactor = response.data.twoFactorInfo;
                        // When the two-factor info has status Status_TO_VERIFY_2FA, nothing more
                        // happens here. Otherwise the entered account is stored and the code step
                        // starts.
                        if (twoFactor == null || twoFactor.getStatus() != Hebao2FaData.Status_TO_VERIFY_2FA) {
                            if (isPhoneMode(WalletCreateAmountFragment.this)) {
                                getWalletCreateData(WalletCreateAmountFragment.this).setPhone(inputValue);
                            } else {
                                getWalletCreateData(WalletCreateAmountFragment.this).setEmail(inputValue);
                            }
                            // 验证码发送成功，开始倒计时
                            onCodeSent();
                        }
                    }
                } else {
                    // 错误处理
                    if (response != null) {
                        // A failed reply passes its resultInfo to showResultError; a null reply
                        // shows a plain toast with the same text.
                        WalletScreenHelper.showResultError(response.resultInfo, getString(2131887089));
                    } else {
                        AppToast.showError(getString(2131887089));
                    }
                }
            }
        });
    }

    /**
     * 发送批准流程
     * @param account 账户（邮箱或手机号）
     * @param approveType 批准类型
     */
    public final void sendApproveFlow(String account, int approveType) {
        ((BaseActivity) getActivity()).showDefaultOverlay();

        // 重置交易管理器
        if (approveType == 0) {
            // Only the first send (approveType 0, from dispatchSendCode) calls y(); the
            // continuation after verification uses approveType 1.
            l0a.n(APP.getInstance()).y();
        }

        l0a.n(APP.getInstance()).h(walletCreateData, approveType, new l0a.b() {
            @Override
            public void a() {
                ((BaseActivity) getActivity()).hideOverlay();
                // Here a() hides the overlay and also shows an error toast, unlike the other
                // flows, where it only hides the overlay or dialog.
                AppToast.showError(getString(2131888058));
            }

            @Override
            public BaseActivity b() {
                return getActivity();
            }

            @Override
            public void c(SendMetaTxResponse response) {
                ((BaseActivity) getActivity()).hideOverlay();
                // A failed or null reply shows an error and leaves pendingApproveTxRequest as it
                // was.
                if (response == null || !ActivityStatusUtils.isResultSuccess(response.resultInfo)) {
                    if (response != null) {
                        WalletScreenHelper.showResultError(response.resultInfo, getString(2131887089));
                    } else {
                        AppToast.showError(getString(2131887089));
                    }
                    return;
                }
                // pendingApproveTxRequest is read from l0a only after a successful reply, and its
                // signers are copied below.
                pendingApproveTxRequest = l0a.n(APP.getInstance()).m();
                // An immediately sent meta-transaction stores approve id -1; otherwise the
                // approval record id, security number and signers are stored. Both branches then
                // call notifyItemAdded with the data and notifyItemChanged. This callback never
                // calls onCodeSent; for recovery, initData already calls it.
                if (response.data.isSentMetaTx) {
                    // 直接通过
                    walletCreateData.setApproveId(-1);

                    notifyItemAdded(walletCreateData);
                    notifyItemChanged();
                } else {
                    walletCreateData.setApproveId(response.data.approveRecordId);
                    walletCreateData.setSecurityNumber(response.data.securityNumber);
                    walletCreateData.setSigners(getPendingApproveTxRequest(WalletCreateAmountFragment.this).signers);

                    notifyItemAdded(walletCreateData);
                    notifyItemChanged();
                }
            }
        });

    }

    /**
     * 发送通用批准
     *
     * @param isContinuation 是否为继续执行
     */
    private void sendGenericApprove(boolean isContinuation) {

        // A progress dialog is used here instead of the overlay; both a() and c() dismiss it.
        showProgress(getResources().getString(2131887415));
        // A first send calls l0a's y() before p(); continuations skip that call.
        if (!isContinuation) {
            // 重置交易管理器
            l0a.n(APP.getInstance()).y();

        }
        l0a.n(APP.getInstance()).p(approveRequest, isContinuation, new l0a.b() {
            @Override
            public void a() {
                dismissProgressDialog();
            }

            @Override
            public BaseActivity b() {
                return getActivity();
            }

            @Override
            public void c(SendMetaTxResponse response) {
                dismissProgressDialog();

                if (response != null && ActivityStatusUtils.isResultSuccess(response.resultInfo)) {
                    // A sent meta-transaction stores the hash and the sent flag on approveRequest.
                    // For unlock, BackendWalletRecord's A(false) is called first.
                    if (response.data.isSentMetaTx) {
                        if (isUnlockWallet) {
                            BackendWalletRecord.getInstance(getContext()).A(false);
                        }
                        // 交易发送成功
                        getApproveRequest(WalletCreateAmountFragment.this).setTxHash(response.data.txHash);
                        getApproveRequest(WalletCreateAmountFragment.this).setSent(true);

                        notifyItemAdded(getApproveRequest(WalletCreateAmountFragment.this));
                        notifyItemChanged();
                    } else {
                        // A non-empty verifyMethods list leads to the code step. The security
                        // result goes to the field and to approveRequest, its securityId is
                        // copied, and onCodeSent runs.
                        if (response.data.verifyMethods != null && response.data.verifyMethods.size() > 0) {
                            // 需要验证，发送验证码成功

                            setSecurityResult(WalletCreateAmountFragment.this, response.data.securityResult);
                            getApproveRequest(WalletCreateAmountFragment.this).securityResult = response.data.securityResult;
                            getApproveRequest(WalletCreateAmountFragment.this).setSecurityId(response.data.securityResult.securityId);

                            onCodeSent();
                        } else {
                            // Otherwise the approval ids are stored and the card moves on without
                            // a code.
                            getApproveRequest(WalletCreateAmountFragment.this).setSecurityNumber(response.data.securityNumber);
                            getApproveRequest(WalletCreateAmountFragment.this).setApproveId(response.data.approveRecordId);
                            notifyItemAdded(getApproveRequest(WalletCreateAmountFragment.this));
                            notifyItemChanged();
                        }
                    }
                } else {
                    // 错误处理
                    if (response != null) {
                        WalletScreenHelper.showResultError(response.resultInfo, getString(2131887089));
                    } else {
                        AppToast.showError(getString(2131887089));
                    }
                }
            }
        });
    }

    /**
     * 发送转账批准（直接转账操作）
     * @param isAfterGuardianVerify 是否已经完成了guardian验证
     */
    private void sendTransferApprove(boolean isAfterGuardianVerify) {
        // Same shape as sendGenericApprove, but the reply fills transferData.
        showProgress(getResources().getString(2131887415));
        if (!isAfterGuardianVerify) {
            // 重置交易管理器
            l0a.n(APP.getInstance()).y();
        }
        l0a.n(APP.getInstance()).l(transferData, isAfterGuardianVerify, new l0a.b() {
            @Override
            public void a() {
                dismissProgressDialog();
            }

            @Override
            public BaseActivity b() {
                return getActivity();
            }

            @Override
            public void c(SendMetaTxResponse response) {
                dismissProgressDialog();

                // approveTxRequest is refreshed from l0a's m() before the result check, so every
                // branch below reads the value taken when the reply arrived.
                setApproveTxRequest(WalletCreateAmountFragment.this, l0a.n(APP.getInstance()).m());
                if (response != null && ActivityStatusUtils.isResultSuccess(response.resultInfo)) {

                    // officialApprove 2 is set on every successful reply.
                    transferData.setOfficialApprove(2);
                    if (response.data.isSentMetaTx) {
                        // 交易发送成功
                        transferData.setTxHash(response.data.txHash);
                        transferData.setSent(true);

                        // A positive walletConnectId posts WalletConnectApprovedEvent with the tx
                        // hash on the default EventBus.
                        if (getApproveTxRequest(WalletCreateAmountFragment.this).walletConnectId > 0) {
                            EventBus.getDefault().post(new WalletConnectApprovedEvent(getApproveTxRequest(WalletCreateAmountFragment.this).walletConnectId, response.data.txHash));
                        }

                        notifyItemChanged();
                    } else {
                        if (response.data.verifyMethods != null && response.data.verifyMethods.size() > 0) {
                            // 需要验证，发送验证码成功
                            transferData.securityResult = response.data.securityResult;
                            setSecurityResult(WalletCreateAmountFragment.this, response.getData().securityResult);
                            transferData.setSecurityId(response.data.securityResult.securityId);
                            onCodeSent();
                        } else if (getApproveTxRequest(WalletCreateAmountFragment.this).approveId > 0) {
                            transferData.setSecurityNumber(response.data.securityNumber);
                            transferData.setApproveId(response.data.approveRecordId);
                            notifyItemAdded(transferData);
                            notifyItemChanged();
                        } else {
                            ApproveRequestData approveData = new ApproveRequestData();
                            approveData.setApproveId(response.data.approveRecordId);
                            approveData.setMetaTxType(transferData.metaTxType);
                            approveData.setSecurityNumber(response.data.securityNumber);
                            approveData.setSigners(getApproveTxRequest(WalletCreateAmountFragment.this).signers);
                            // The time field is the current millisecond time as a string.
                            approveData.setTime(String.valueOf(System.currentTimeMillis()));
                            approveData.setWalletConnectId(getApproveTxRequest(WalletCreateAmountFragment.this).walletConnectId);
                            approveData.setDestAddress(transferData.to);
                            approveData.setAmount(getApproveTxRequest(WalletCreateAmountFragment.this).amount);
                            approveData.setTokenAddress(getApproveTxRequest(WalletCreateAmountFragment.this).token);
                            getToaster().g("data", approveData);
                            getToaster().j(GuardianApproveActivity.class);
                            ActivityStack.getInstance().c();
                            resetCard();
                        }
                    }
                } else {
                    // 错误处理
                    if (response != null) {
                        WalletScreenHelper.showResultError(response.resultInfo, getString(2131887089));
                    } else {
                        AppToast.showError(getString(2131887089));
                    }
                }
            }
        });
    }

    /**
     * 发送批准元交易（针对token批准）
     * @param isAfterGuardianVerify 是否已经完成了guardian验证
     */
    private void sendApproveMetaTx(boolean isAfterGuardianVerify) {
        // Same flow as sendTransferApprove, but for token approvals. A reply that needs no code
        // always builds a new ApproveRequestData for GuardianApproveActivity; there is no
        // approveId branch.
        showProgress(getResources().getString(2131887415));
        if (!isAfterGuardianVerify) {
            l0a.n(APP.getInstance()).y();
        }
        l0a.n(APP.getInstance()).j(transferData, isAfterGuardianVerify, new l0a.b() {
            @Override
            public void a() {
                dismissProgressDialog();
            }

            @Override
            public BaseActivity b() {
                return getActivity();
            }

            @Override
            public void c(SendMetaTxResponse response) {
                dismissProgressDialog();

                setApproveTxRequest(WalletCreateAmountFragment.this, l0a.n(APP.getInstance()).m());
                if (response != null && ActivityStatusUtils.isResultSuccess(response.resultInfo)) {

                    transferData.setOfficialApprove(2);
                    if (response.data.isSentMetaTx) {
                        transferData.setTxHash(response.data.txHash);
                        transferData.setSent(true);

                        if (getApproveTxRequest(WalletCreateAmountFragment.this).walletConnectId > 0) {
                            EventBus.getDefault().post(new WalletConnectApprovedEvent(getApproveTxRequest(WalletCreateAmountFragment.this).walletConnectId, response.data.txHash));
                        }

                        notifyItemChanged();
                    } else {
                        if (response.data.verifyMethods != null && response.data.verifyMethods.size() > 0) {
                            transferData.securityResult = response.data.securityResult;
                            setSecurityResult(WalletCreateAmountFragment.this, response.getData().securityResult);
                            transferData.setSecurityId(response.data.securityResult.securityId);
                            onCodeSent();
                        } else {
                            ApproveRequestData approveData = new ApproveRequestData();
                            approveData.setApproveId(response.data.approveRecordId);
                            // metaTxType is fixed at 23 here, whereas sendTransferApprove copies
                            // transferData.metaTxType.
                            approveData.setMetaTxType(23);
                            approveData.setSecurityNumber(response.data.securityNumber);
                            approveData.setSigners(getApproveTxRequest(WalletCreateAmountFragment.this).signers);
                            approveData.setTime(String.valueOf(System.currentTimeMillis()));
                            approveData.setWalletConnectId(getApproveTxRequest(WalletCreateAmountFragment.this).walletConnectId);
                            approveData.setDestAddress(transferData.to);
                            approveData.setAmount(getApproveTxRequest(WalletCreateAmountFragment.this).amount);
                            approveData.setTokenAddress(getApproveTxRequest(WalletCreateAmountFragment.this).token);
                            getToaster().g("data", approveData);
                            getToaster().j(GuardianApproveActivity.class);
                            ActivityStack.getInstance().c();
                            resetCard();
                        }
                    }
                } else {
                    // 错误处理
                    if (response != null) {
                        WalletScreenHelper.showResultError(response.resultInfo, getString(2131887089));
                    } else {
                        AppToast.showError(getString(2131887089));
                    }
                }
            }
        });
    }

    /**
     * 账户不一致提示框的按钮点击事件（恢复钱包）
     * @param view
     */
    private void onResetClicked(View view) {
        // Runs from the account-mismatch dialog on the recovery path.
        resetCard();
    }

    /**
     * 账户不一致提示框的按钮点击事件（创建钱包），无操作
     * @param result
     */
    private static void onDismissClick(View result) {
    }

    private void setupTermsText() {
        // The text is the agreement part plus "\n", then the user agreement, the joining word and
        // the privacy policy. The two links are spans over the second and fourth parts.
        String agreement = AppResources.getString(2131888919) + "\n";
        String userAgreement = AppResources.getString(2131888503);
        String and = AppResources.getString(2131886275);
        String privacyPolicy = AppResources.getString(2131887983);

        String text = new StringBuffer(agreement).append(userAgreement).append(and).append(privacyPolicy).toString();

        SpannableString stringBuilder = new SpannableString(text);
        // Span bounds are offsets into text. With a 10-character agreement part (newline
        // included), an 8-character user agreement and a 3-character joiner, the first link covers
        // 10 to 18 and the second runs from 21 to the end. EXCLUSIVE_INCLUSIVE lets text inserted
        // right at a span's end join that span.
        stringBuilder.setSpan(new LinkSpan(getActivity(), AppResources.getColor(2131100702), false) {
            @Override
            public void onClick(View widget) {
                // The URL is RemoteSettings' e0() value, then a fixed document path, then
                // RemoteSettings.B.
                getToaster().d("url", RemoteSettings.get(APP.getInstance()).e0() + "/#/document/terms" + RemoteSettings.B);
                getToaster().i(DefaultWebViewActivity.class);
            }
        }, agreement.length(), agreement.length() + userAgreement.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        stringBuilder.setSpan(new LinkSpan(getActivity(), AppResources.getColor(2131100702), false) {
            @Override
            public void onClick(View widget) {
                getToaster().d("url", RemoteSettings.get(APP.getInstance()).e0() + "/#/document/privacy" + RemoteSettings.B);
                getToaster().i(DefaultWebViewActivity.class);
            }
        }, agreement.length() + userAgreement.length() + and.length(), text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // LinkMovementMethod is what delivers taps on clickable spans in a TextView to their
        // onClick.
        binding.p.setMovementMethod(LinkMovementMethod.getInstance());
        binding.p.setHintTextColor(Color.TRANSPARENT);
        binding.p.setText(stringBuilder);

    }


    @Override
    public void onCardShown() {
        super.onCardShown();

        // Transfers hand on transferData. Otherwise walletCreateData is handed on when present,
        // with phone and email cleared first for a creation.
        if (isTransfer) {
            notifyItemAdded(transferData);
        } else {
            if (walletCreateData != null) {
                if (isCreateWallet) {
                    walletCreateData.setPhone("");
                    walletCreateData.setEmail("");
                }

                notifyItemAdded(walletCreateData);
            }
        }
    }

    // 处于验证码步骤时返回到输入步骤
    @Override
    public boolean isCardEnabled() {

        // On step 2 the card goes back to the account step and returns false without asking super.
        // This also applies to transfers, which onBackClicked keeps on step 2.
        if (step == 2) {
            binding.h.setVisibility(View.VISIBLE);
            binding.i.setVisibility(View.GONE);
            step = 1;
            binding.a.clearInput();
            return false;
        }
        return super.isCardEnabled();
    }

    // Activity结果处理
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, from onCountryCodeClicked, is handled, and a null Intent is
        // ignored.
        if (data != null) {
            switch (requestCode) {
                case 1:
                    String countryCode = data.getStringExtra("areacode");
                    walletCreateData.setCountryCode(countryCode);
                    // binding is null until onCreateView inflates it.
                    if (binding != null) {
                        binding.o.setText("+" + countryCode);
                    }
                    break;
            }
        }
    }

    // 创建视图
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is inflated once; later calls return the same root, so the state set in
        // initData survives view recreation.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, 2131493436, container, false);
        }

        return binding.getRoot();
    }

    // 销毁时清理资源
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (captchaClient != null) { // 切记要在 onDestroy 方法中调用 destroy() 方法
            captchaClient.destroy();
        }
    }

    // 分离时标记状态
    @Override
    public void onDetach() {
        super.onDetach();

        isDetached = true;  // mark as detached to signal the 'countdownHandler'

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void setupCountryCodeClick() {
        // Called from setupCountryCode and from the phone branch of onToggleAccountType.
        binding.o.setOnClickListener(view -> onCountryCodeClicked(view));
    }

    // 初始化基本数据
    @Override
    public void initData() {
        // The runtime type of the "data" argument decides the flow.
        BaseData data = (BaseData) getArguments().getSerializable("data");
        if (data instanceof WalletCreateData) {
            walletCreateData = (WalletCreateData) data;
            // Each flag compares the action with one WalletAction ordinal, so at most one of them
            // is true.
            isLockWallet = walletCreateData.getType() == WalletCreateActivity.WalletAction.LOCK_WALLET.ordinal();
            isUnlockWallet = walletCreateData.getType() == WalletCreateActivity.WalletAction.UNLOCK_WALLET.ordinal();
            isRecoverWallet = walletCreateData.getType() == WalletCreateActivity.WalletAction.RECOVER_WALLET.ordinal();  //恢复钱包
            isCreateWallet = walletCreateData.getType() == WalletCreateActivity.WalletAction.CREATE_WALLET.ordinal();  //创建钱包
            isResetPassword = walletCreateData.getType() == WalletCreateActivity.WalletAction.RESET_PASSWORD.ordinal();
            isRecoverCreate =walletCreateData.getType() == WalletCreateActivity.WalletAction.RECOVER_CREATE.ordinal();
            // A recover-create without the counterfactual flag is handled as plain recovery.
            if (isRecoverCreate) {
                if (!walletCreateData.getCounterFactual()) {
                    isRecoverCreate = false;
                    isRecoverWallet = true;
                }

            }

            // Unlock and reset password show the stored account in masked form.
            if (isUnlockWallet || isResetPassword) {
                String phone = AccountUtils.getPhoneNumber(getContext());
                String email = AccountUtils.getEmailAddress(getContext());

                if (TextChecks.isNotEmpty(phone) && phone.length() > 7) {
                    // A phone longer than 7 characters keeps its first 3 and last 4: "12345678901"
                    // becomes "123****8901".
                    walletCreateData.setPhone(phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4));
                }

                if (TextChecks.isNotEmpty(email) && email.length() > 6 && email.contains("@")) {
                    // An email longer than 6 characters with an "@" keeps its first 2 characters
                    // and everything from the "@" on, so a local part "abcde" becomes "ab****"
                    // followed by the "@" part.
                    walletCreateData.setEmail(email.substring(0, 2) + "****" + email.substring(email.indexOf("@")));
                }
            }

            if (isCreateWallet) {
                FunnelAnalytics.logEvent(getContext(),"create_wallet_account");
            }
        } else if (data instanceof ApproveRequestData) {
            // Approval data never sets the create or transfer flags, and walletCreateData stays
            // null unless the lock branch builds one.
            approveRequest = (ApproveRequestData) data;
            isTransfer = false;
            isCreateWallet = false;
            isLockWallet = approveRequest.getMetaTxType() == 36;  //紧急锁定钱包
            isUnlockWallet = approveRequest.getMetaTxType() == 37;
            isMetaTx34 = approveRequest.getMetaTxType() == 34;
            isMetaTx35 = approveRequest.getMetaTxType() == 35;
            isMetaTx28 = approveRequest.getMetaTxType() == 28 || approveRequest.getMetaTxType() == 201;  //metaTxType 是28 或者 201
            // The lock path reads the wallet and its account from walletCreateData: this wallet's.
            if (isLockWallet) {
                // Built from the stored contract wallet address, phone, email and area number.
                walletCreateData = new WalletCreateData();
                walletCreateData.setAddress(AccountUtils.getContractWalletAddress(getContext()));
                walletCreateData.setPhone(AccountUtils.getPhoneNumber(getContext()));
                walletCreateData.setEmail(AccountUtils.getEmailAddress(getContext()));
                walletCreateData.setCountryCode(AccountUtils.getPhoneAreaNumber(getContext()));
            }
        } else {
            // Any other argument is taken as TransferData. walletCreateData then comes from stored
            // preferences under the "quanolio:WALLET_CREATE_DATA" prefix.
            transferData = (TransferData) data;
            walletCreateData = WalletPrefsStore.readObjectByPrefix(getContext(), "quanolio:WALLET_CREATE_DATA", WalletCreateData.class);
            isTransfer = true;
            isCreateWallet = false;
        }

        if (!isCreateWallet) {
            // INVISIBLE keeps f's space in the layout, unlike GONE.
            binding.f.setVisibility(View.INVISIBLE);
        }

        // Every flow starts on the account step.
        step = 1;
        if (isCreateWallet) {  //是创建钱包
            binding.s.setText(AppResources.getString(2131888994));
            binding.t.setText(AppResources.getString(2131888945));

            // When wallets already exist, the creation input is prefilled. A stored phone fills
            // the input and the area code and hides t; otherwise a stored email triggers t's
            // listener and then hides t.
            if (AccountUtils.getValidWallets(APP.getInstance()).size() > 0) {
                String phone = AccountUtils.getPhoneNumber(APP.getInstance());
                if (TextChecks.isNotEmpty(phone)) {
                    String areaCode = AccountUtils.getPhoneAreaNumber(APP.getInstance());
                    binding.b.setText(phone);
                    binding.b.setSelection(phone.length());
                    binding.o.setText(TextChecks.isEmpty(areaCode) ? "" : "+" + areaCode);
                    walletCreateData.setCountryCode(areaCode);
                    binding.t.setVisibility(View.GONE);
                } else {
                    String email = AccountUtils.getEmailAddress(APP.getInstance());
                    if (TextChecks.isNotEmpty(email)) {
                        binding.t.callOnClick();
                        binding.t.setVisibility(View.GONE);
                    }
                }
            }

            // A counterfactual wallet whose account is already filled in starts creation at once,
            // without the captcha check. Otherwise the input gets focus after 200 ms, provided the
            // activity is still there.
            if (walletCreateData.getCounterFactual() && TextChecks.isNotEmpty(binding.b.getText().toString())) {
                runCreateWalletAsync(binding.b.getText().toString(), null);
            } else {
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getBinding(WalletCreateAmountFragment.this).b.setFocusable(true);
                                    getBinding(WalletCreateAmountFragment.this).b.requestFocus();
                                }
                            });
                        }
                    }
                }, 200);
            }
        } else {
            // These flows reuse the stored account and enter the code step at once instead of
            // waiting for an account to be typed. Recovery does this only when its register info
            // is filled in.
            if (isTransfer || isMetaTx34 || isMetaTx35 || isUnlockWallet || isResetPassword|| isMetaTx28 || (isRecoverWallet && walletCreateData.getFilledRegisterInfo())) {
                // 转账、解锁钱包、重置密码、指定类型元交易等流程，直接进入验证码步骤
                step = 1;
                String phone = AccountUtils.getPhoneNumber(getContext());

                if (isRecoverWallet) {
                    // Recovery shows its own phone and country code instead of the stored ones.
                    phone = walletCreateData.getPhone();
                    binding.o.setText("+ " + walletCreateData.getCountryCode());
                }

                binding.t.setVisibility(View.INVISIBLE);
                binding.s.setText(AppResources.getString(2131888847));

                // A stored phone selects phone mode; otherwise the stored email is shown and
                // becomes the input text.
                if (TextChecks.isNotEmpty(phone)) {
                    isPhoneMode = true;
                    binding.o.setVisibility(View.VISIBLE);

                    binding.b.setInputType(2); //InputType.TYPE_CLASS_NUMBER

                    binding.m.setText(String.format(AppResources.getString(2131886997),phone));
                } else {
                    isPhoneMode = false;
                    String email = AccountUtils.getEmailAddress(getContext());

                    binding.o.setVisibility(View.GONE);
                    binding.b.setInputType(1);  //  InputType.TYPE_CLASS_TEXT
                    binding.m.setText(String.format(AppResources.getString(2131886997),email));

                    phone = email;
                }

                binding.b.setText(phone); // for account representation

                if (isTransfer) {
                    if (transferData.approveToken) {
                    } else {
                    }
                } else if (isRecoverWallet){
                }

                // After 200 ms a gets focus and onCodeSent runs, so step 2 and the 60-second
                // countdown start before this card has requested any code. k stays deselected
                // until the countdown ends.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getBinding(WalletCreateAmountFragment.this).a.setFocusable(true);
                                getBinding(WalletCreateAmountFragment.this).a.requestFocus();
                                onCodeSent();
                            }
                        });
                    }
                }, 200);

            }else if (this.isRecoverWallet || this.isLockWallet || isRecoverCreate) {  // 恢复钱包、恢复 并 创建钱包，账户锁定 的处理逻辑
                // Recovery, lock and recover-create show the account from walletCreateData,
                // preferring the phone.
                binding.s.setTypeface(Typeface.DEFAULT);
                binding.s.setTextSize(14);

                //如果手机 存在，就设置为 手机号，否则设置为：邮箱号
                if (TextChecks.isNotEmpty(walletCreateData.getPhone())) {  //是手机
                    switchToPhoneInput();

                    binding.s.setText(String.format(AppResources.getString(2131889088),walletCreateData.getPhone()));

                    binding.o.setText("+" + walletCreateData.getCountryCode());
                    binding.t.setText(AppResources.getString(2131889019));
                } else if (TextChecks.isNotEmpty(walletCreateData.getEmail())) {
                    switchToEmailInput();

                    binding.s.setText(String.format(AppResources.getString(2131889087),walletCreateData.getEmail()));

                    binding.t.setText(AppResources.getString(2131889022));
                }

                // t is visible only when both a phone and an email are known.
                if (TextChecks.isNotEmpty(walletCreateData.getPhone()) && TextChecks.isNotEmpty(walletCreateData.getEmail())) {
                    binding.t.setVisibility(View.VISIBLE);
                } else {
                    binding.t.setVisibility(View.GONE);
                }

                //  恢复钱包 时，要  判断 是否有设置了 officical Guardian；
                if (isRecoverWallet && walletCreateData != null && !walletCreateData.isSignerHasOfficialGuardian()) {
                    binding.q.setVisibility(View.INVISIBLE);
                    binding.k.setText(AppResources.getString(2131887756));
                } else {
                    binding.q.setVisibility(View.VISIBLE);
                }
                //触发直接显示验证码输入UI
                focusInputAndShowKeyboard();
                onCodeSent();
            }
        }

        // Country codes are loaded only for a fresh creation. With no cached list, they load on a
        // new thread behind the loading view and loadCountryCodes finishes the setup.
        if (isCreateWallet && !walletCreateData.getCounterFactualContinue()) {
            if (CountryCodeList.getInstance(APP.getInstance()).e() == null) {
                showLoading();
                new Thread(() -> loadCountryCodes()).start();
            } else {
                setupCountryCode();
            }
        } else {
            binding.q.setText(2131889102);
        }

        // Counterfactual data hides f completely; any other data, including null, builds the terms
        // text.
        if (walletCreateData != null && walletCreateData.getCounterFactual()) {
            binding.f.setVisibility(View.GONE);
        } else {
            setupTermsText();
        }
    }

    // 初始化视图
    @Override
    public void initView() {
        // The left action of j goes to onBackClicked, which steps back in the same way as
        // isCardEnabled except for transfers.
        binding.j.setStyle(4);
        binding.j.setOnleftClick(view -> onBackClicked(view));
    }

    /**
     * 处理返回按钮点击事件
     * @param view
     */
    private void onBackClicked(View view) {
        // On step 2 outside transfers it returns to step 1 and clears a; otherwise
        // notifyItemRemoved runs. Transfers never return to step 1 from here.
        if (step == 2 && !isTransfer) {
            binding.h.setVisibility(View.VISIBLE);  // 显示邮箱/手机输入框
            binding.i.setVisibility(View.GONE);     // 隐藏验证码输入框
            step = 1;
            binding.a.clearInput();  // 清除验证码输入
            step = 1;  // 重置回第一步
        } else {
            notifyItemRemoved();
        }
    }

    // 初始化监听器
    @Override
    public void initListener() {
        // Wires the listeners: a's enter-end goes to submitVerifyCode and t toggles the mode. k
        // starts selected, so the first tap passes onNextClicked's gate.
        binding.k.setText(AppResources.getString(2131888326));
        // 设置验证码输入完成监听器
        binding.a.setOnEnterEndListener((result) -> submitVerifyCode(result));

        // 设置输入模式切换按钮
        binding.t.setOnClickListener(view -> onToggleAccountType(view));

        // 设置发送验证码按钮选中状态和点击事件
        binding.k.setSelected(true);
        // k and l both lead to onNextClicked, because l's handler just clicks k.
        binding.k.setOnClickListener(view -> onNextClicked(view));

        // 设置重发验证码按钮点击事件
        binding.l.setOnClickListener(view -> onResendClicked(view));
    }

    /**
     * 提交验证码进行验证
     * @param code 用户输入的验证码
     */
    private void submitVerifyCode(String code) {
        // The body carries sourceSystem "HeBao-1.1" and the code, plus securityId only when
        // securityResult is set. The most recently stored securityResult supplies that id.
        HashMap verifyData = new HashMap<>();
        verifyData.put("sourceSystem", "HeBao-1.1");
        if (securityResult != null) {
            verifyData.put("securityId", securityResult.securityId);
        }
        verifyData.put("code", code);
        ((BaseActivity) getActivity()).showDefaultOverlay();
        // The reply goes to onVerifyCodeResponse and errors go to onVerifyCodeError; both hide the
        // overlay shown just before.
        BackendApiClient.sharedClient(getContext()).a().d0().f(verifyData)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(response -> onVerifyCodeResponse(response),
                        error -> onVerifyCodeError(error));

    }

    /**
     * 处理重发验证码按钮点击事件
     * @param view
     */
    private void onResendClicked(View view) {
        // Resend reuses the send path, including its countdown gate and validation.
        binding.k.callOnClick();
    }

    /**
     * 处理输入模式切换按钮点击事件
     * @param view
     */
    private void onToggleAccountType(View view) {
        // Flipping the mode clears the input and switches between input types 1 (text) and 2
        // (number).
        binding.b.setText("");
        if (isPhoneMode) {
            binding.o.setVisibility(View.GONE);
            binding.b.setInputType(1);
            isPhoneMode = false;
        } else {
            isPhoneMode = true;
            binding.o.setVisibility(View.VISIBLE);
            binding.b.setInputType(2);
        }

        // In creation, phone mode takes the country code from d(), or from the first cached list
        // entry when d() is empty and g() is true. A code found this way is shown, saved and
        // wired, and c is shown; with no code, c is hidden.
        if (isCreateWallet) {  //创建钱包
            if (isPhoneMode) {
                binding.s.setText(AppResources.getString(2131888994));
                binding.b.setHint(AppResources.getString(2131887944));
                binding.t.setText(AppResources.getString(2131888945));

                String countryCode = CountryCodeList.getInstance(APP.getInstance()).d();
                if (TextChecks.isEmpty(countryCode) && CountryCodeList.getInstance(APP.getInstance()).g()) {
                    countryCode = ((GetCountryCodeResponse.CountryCodeInfo) CountryCodeList.getInstance(APP.getInstance()).e().get(0)).countryCode;
                }

                if (TextChecks.isNotEmpty(countryCode)) {
                    binding.o.setText("+" + countryCode);
                    walletCreateData.setCountryCode(countryCode);
                    setupCountryCodeClick();
                    binding.c.setVisibility(View.VISIBLE);
                } else {
                    binding.c.setVisibility(View.GONE);
                }
            } else {
                // Email mode hides c and prefills the stored email, if there is one.
                binding.s.setText(AppResources.getString(2131888945));
                binding.t.setText(AppResources.getString(2131888994));
                binding.b.setHint(AppResources.getString(2131887000));
                binding.c.setVisibility(View.GONE);
                String email = AccountUtils.getEmailAddress(APP.getInstance());
                if (TextChecks.isNotEmpty(email)) {
                    binding.b.setText(email);
                    binding.b.setSelection(email.length());
                }
            }
        } else {

            // Other flows update s with walletCreateData's phone or email text.
            if (isPhoneMode) {
                binding.s.setText(String.format(AppResources.getString(2131889088),walletCreateData.getPhone()));
                binding.b.setHint(AppResources.getString(2131887944));
                binding.t.setText(AppResources.getString(2131889019));
            } else {
                binding.s.setText(String.format(AppResources.getString(2131889087),walletCreateData.getEmail()));
                binding.t.setText(AppResources.getString(2131889022));
                binding.b.setHint(AppResources.getString(2131887000));
            }
        }
    }
}
