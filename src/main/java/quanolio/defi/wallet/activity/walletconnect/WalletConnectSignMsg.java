/*
 * Shows one signing request, either a message or a transaction, and answers it through setResult
 * (dapp mode), WalletConnectV1Manager or WalletConnectV2Manager. initOther reads the intent
 * extras, and parseTransactionIntent finds the token involved. showTransactionDetails then draws
 * the request and starts a fee lookup whose callback redraws the fee area through
 * updateGasFeeDisplay. Confirming signs a message through n2a.u() at once. A transaction instead
 * passes through loadContractInfo and confirmTransaction to a guardian screen or a worker-thread
 * submission, whose UI-thread handler calls sendSignedResult. Fee state is read from the static
 * WalletScreenHelper.c_3 and d_3, and a pending hash stored in prefs is completed later by an
 * EventBus event.
 */
package quanolio.defi.wallet.activity.walletconnect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.walletconnect.AppImageRequest;
import com.walletconnect.ExchangeContracts;
import com.walletconnect.GasTank;
import com.walletconnect.BackendApiClient;
import com.walletconnect.JsonAware;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.BalanceRepository;
import com.walletconnect.NonceTracker;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.AppAlertDialog;
import com.walletconnect.Amounts;
import com.walletconnect.FeeDialogs;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.RemoteSettings;
import com.walletconnect.JsonFieldMap;
import com.walletconnect.n2a;
import com.walletconnect.UserOpWallet;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.SecurityCheck;
import com.walletconnect.AppDialog;
import com.walletconnect.FiatPriceConverter;
import com.walletconnect.TransferDataHelper;
import com.walletconnect.SharedUserSettings;
import com.walletconnect.TransactionServiceState;
import com.walletconnect.ServerClock;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.Layer1Tokens;
import com.walletconnect.DailyLimitManager;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.guardian.GuardianApproveActivity2;
import quanolio.defi.wallet.activity.wallet.WalletUpgradeContractActivity;
import quanolio.defi.wallet.databinding.ActivityWalletConnectSignmsgBinding;
import quanolio.defi.wallet.databinding.DialogAuthorizationDetailsBinding;
import quanolio.defi.wallet.databinding.ItemWalletConnectSignmsgBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.metaTx.MetaTxModuleManager;
import quanolio.defi.walletsdk.model.CheckPermissionData;
import quanolio.defi.walletsdk.model.TransferData;
import quanolio.defi.walletsdk.model.eventbusData.EventBusStringBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.request.defi.DappCallRequest;
import quanolio.defi.walletsdk.model.request.guardian.ApproveTokenRequest;
import quanolio.defi.walletsdk.model.request.guardian.TransferTokenRequest;
import quanolio.defi.walletsdk.model.request.lightcone.CheckAddressContractRequest;
import quanolio.defi.walletsdk.model.response.TokenWallet;
import quanolio.defi.walletsdk.model.response.guardian.GetGasSettingResponse;
import quanolio.defi.walletsdk.model.response.guardian.SendMetaTxResponse;
import quanolio.defi.walletsdk.model.response.lightcone.CheckAddressIsTokenResponse;
import quanolio.defi.walletsdk.model.response.lightcone.EOASendRawTxResponse;
import quanolio.defi.walletsdk.model.response.relay.BalanceWallet;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;
import quanolio.defi.walletsdk.walletconnect.Session;
import quanolio.defi.walletsdk.walletconnect.WalletConnectV1Manager;
import quanolio.defi.walletsdk.walletconnect.v2.WalletConnectV2Manager;
import quanolio.defi.walletsdk.walletconnect.v2.WalletConnectV2SessionProposal;
import quanolio.defi.walletsdk.walletconnect.v2.WalletConnectV2SessionRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.web3j.abi.datatypes.Address;
import org.web3j.abi.datatypes.Type;
import org.web3j.abi.datatypes.generated.Uint256;
import org.web3j.abi.datatypes.generated.Uint96;
import org.web3j.utils.Numeric;
import com.walletconnect.AccountUtils;
import com.walletconnect.ActionCallbacks;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.CurrencyFormatter;
import com.walletconnect.GasTokenPicker;
import com.walletconnect.IoScheduler;
import com.walletconnect.SchedulerProvider;
import com.walletconnect.TokenManager;
import com.walletconnect.UserOpGasManager;
import com.walletconnect.UserOpManager;

public class WalletConnectSignMsg extends BaseActivity {

    /**
     * Every method reaches the views through this binding, so bindLayout must have run before
     * initOther, parseTransactionIntent or showTransactionDetails touch feeLayout or the other
     * views.
     */
    public ActivityWalletConnectSignmsgBinding binding;

    /**
     * Read from the "dapp" extra. When true, results and rejections go back to the caller through
     * setResult with "id" and "result" extras. When false, they go to WalletConnectV1Manager or
     * WalletConnectV2Manager.
     */
    public boolean isDapp;
    /**
     * Replaced in initOther by the "signMsg" extra, which can be null when the extra is absent. It
     * is shown in message mode, parsed as JSON for typed data, and passed to the n2a signing
     * calls.
     */
    public String signMsg = "";
    public boolean isPlainMessage = true;
    /**
     * From the "signTypedData" extra. In message mode it selects the structured row view of
     * showTypedData instead of the hex-to-text display.
     */
    public boolean signTypedData = false;

    /**
     * Exactly which of these three is set decides the channel that answers. finishWithSignature
     * and rejectRequest2 check customRequest first, then sessionRequest, then sendTransaction,
     * while onSignClick and onBackPressed test sendTransaction first.
     */
    public Session.MethodCall.SendTransaction sendTransaction;
    public Session.MethodCall.Custom customRequest;
    public WalletConnectV2SessionRequest sessionRequest;

    /**
     * Set as soon as the user confirms in the gas token picker, before signing or submission
     * finishes. After that, onBackPressed no longer rejects the request, even if signing later
     * returns nothing.
     */
    public boolean requestHandled = false;

    public static final int REQUEST_CODE = 1;
    public static int defaultRequestCode = REQUEST_CODE;

    /**
     * Holds an ordinal of n2a.e and starts at 0. showTransactionDetails, checkPermissionAndSend
     * and confirmTransaction set it to the TransferEth or DappCall ordinal. startMetaTx,
     * loadContractInfo and sendTransferTransaction branch on whether it equals TransferEth.
     */
    public int transferType;
    /**
     * Set true by loadContractInfo when the token lookup has a non-empty entry for the lower-cased
     * target address. Nothing in this class sets it back to false.
     */
    public boolean isTokenContract = false;
    /**
     * Set by loadContractInfo from the length of the contract-state "result" string. Longer than
     * two characters counts as a contract call, so "0x" does not.
     */
    public boolean isContractCall = false;
    /**
     * Computed at the end of initOther from the remote url list. It is passed to both n2a
     * message-signing calls.
     */
    public boolean isWhitelisted = false;
    /**
     * Token contract address found by parseTransactionIntent or resolveTokenAddress. It stays null
     * when the transaction has no data, and loadTokenInfo queries the backend for it.
     */
    public String tokenAddress;
    /**
     * Filled lazily. Every lookup in this class is guarded by a null check, so the first token
     * found stays for the rest of the screen's life, even when a later branch decodes a different
     * token.
     */
    public TokenWallet tokenWallet;
    /**
     * Allowance typed by the user in the authorization dialog, in token units. When non-empty,
     * loadContractInfo and the smart-wallet path of approveTokenTransaction convert it with the
     * token's decimals and use it instead of the decoded approve amount.
     */
    public String customAmount = "";
    /**
     * The default is 24 hex f digits, 2^96-1, the same threshold showTransactionDetails uses for
     * the unlimited hint. A decoded approve replaces it with the decimal string of the amount.
     */
    public String approveLimit = "0xffffffffffffffffffffffff";

    /**
     * Built on the first showAuthorizationDialog call and reused later, so the TextWatcher and
     * listeners are attached only once.
     */
    public AppDialog authDialog;

    /**
     * Set from the checkSendRoute result in confirmTransaction (1 means true).
     * checkPermissionAndSend reads it to choose the user-op fee query type.
     */
    public boolean isMetaTx = false;
    /**
     * True while a submitted user-op hash is waiting for its final hash. While it is set, cancel
     * and back ask for confirmation, and the gas chooser, gas selector and amount dialog confirm
     * do nothing.
     */
    public boolean isCountingDown = false;
    public int countdownSeconds = 60;
    /**
     * startCountdown returns early while this is non-null. stopCountdown cancels it and sets it
     * back to null.
     */
    public Timer countdownTimer;

    /**
     * Handler for the close button. It ignores fast repeat taps and does nothing while a countdown
     * timer object exists.
     */
    private void onTimerClick(View view) {

        if (DoubleTapGuard.isFastClick()) {
            return;
        }

        if (countdownTimer != null) {
            return;
        }

        // Delegates to the cancel button so closing runs the same guards and reject path as
        // onRejectClick.
        binding.cancelButton.callOnClick();
    }

    /**
     * Handler for the cancel button. It rejects the request and closes the screen, unless a
     * countdown is in progress.
     */
    private void onRejectClick(View view) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }

        // During a countdown the transaction has already been submitted, so closing only asks for
        // confirmation and sends no rejection.
        if (isCountingDown) {
            showCancelConfirm();
            return;
        }

        // rejectRequest2 picks the id from the request fields itself, so both branches reach the
        // same rejection logic.
        if (sendTransaction != null) {
            rejectRequest2(sendTransaction.getId());
        }
        else {
            rejectRequest2(0L);
        }

        finish();
    }

    /**
     * The confirm button's selected state acts as its enabled flag. The agreement checkbox, the
     * fee callbacks and setButtonState all set it.
     */
    private void onSignClick(View view) {
        if (!binding.confirmButton.isSelected()) {
            return;
        }

        // A wallet that needs a contract upgrade cannot sign here. When SharedUserSettings...q() is 0 only an
        // error dialog is shown; otherwise the user is sent to the upgrade screen with
        // isWaitApprove set.
        boolean needUpgrade = SharedUserSettings.getShared(APP.e()).u();
        if (needUpgrade) {
            if (SharedUserSettings.getShared(APP.e()).q() == 0L) {
                new AppAlertDialog(this)
                        .p(AppResources.getString(R.string.string_upgrade_error))
                        .w(View.GONE)
                        .y(AppResources.getString(R.string.string_ok))
                        .z(AppResources.getColor(R.color.dodger_blue))
                        .show();
            }
            else {
                getRouter().putBoolean("isWaitApprove", true);
                getRouter().startActivity(WalletUpgradeContractActivity.class);
            }
            return;
        }

        // A v1 eth_sign custom request, and the v2 case below, only shows a warning dialog.
        // Nothing is signed, the request stays open and the screen stays up.
        if (sendTransaction == null && customRequest != null && customRequest.getMethod().equalsIgnoreCase("eth_sign")) {
            new AppAlertDialog(this)
                    .p(AppResources.getString(R.string.string_sign_warning))
                    .y(AppResources.getString(R.string.string_confirm))
                    .w(View.GONE)
                    .show();
            return;
        }
        else if (sendTransaction == null && customRequest == null && sessionRequest != null && sessionRequest.method.equalsIgnoreCase("eth_sign")) {
            new AppAlertDialog(this)
                    .p(AppResources.getString(R.string.string_sign_warning))
                    .y(AppResources.getString(R.string.string_confirm))
                    .w(View.GONE)
                    .show();
            return;
        }

        // For transactions the picker is told to hide the free-fee choice. Message signing shows
        // it.
        boolean hideFreeFee = sendTransaction != null;
        GasTokenPicker.show(getActivityRef(), 30, hideFreeFee, new SecurityCheck.d() {
            @Override
            public void a(int i) {
                if (sendTransaction != null) {
                    rejectRequest2(sendTransaction.getId());
                }
                else {
                    rejectRequest2(0L);
                }
            }

            @Override
            public void c(int i) {
                // Set before any outcome is known, so a later back press does not send a second
                // rejection.
                requestHandled = true;

                // A transaction goes to the contract checks with alreadyConfirmed false. That path
                // may end in submission, and the hash comes back through the result handlers.
                if (sendTransaction != null) {
                    requestContractCheck();
                    return;
                }

                String signHex = "";
                boolean notSupported = false;
                try {
                    // v1 requests are signed by passing the whole Custom object to G. v2 requests
                    // pass only the method name to F. Both get signMsg and isWhitelisted, and both
                    // refuse eth_signTransaction.
                    if (customRequest != null) {
                        if (customRequest.getMethod().equalsIgnoreCase("eth_signTransaction")) {
                            notSupported = true;
                        }
                        else {
                            signHex = n2a.u().G(customRequest, signMsg, isWhitelisted);
                        }
                    }
                    else if (sessionRequest != null) {
                        if (sessionRequest.method.equalsIgnoreCase("eth_signTransaction")) {
                            notSupported = true;
                        }
                        else {
                            signHex = n2a.u().F(sessionRequest.method, signMsg, isWhitelisted);
                        }
                    }

                    // For an unsupported method, the request is rejected at once. The error
                    // dialog's button then closes the screen through onCancel.
                    if (notSupported) {
                        new AppAlertDialog(WalletConnectSignMsg.this)
                                .C(AppResources.getString(R.string.string_error))
                                .p(AppResources.getString(R.string.string_param_curly))
                                .w(View.GONE)
                                .y(AppResources.getString(R.string.string_ok))
                                .x(view -> onCancel(view))
                                .show();

                        rejectRequest2(0L);
                        return;
                    }

                    // An empty signature returns silently. The request stays unanswered and the
                    // screen stays open, while requestHandled is already true.
                    if (TextChecks.isEmpty(signHex)) {
                        return;
                    }

                    sendSignedResult(signHex);
                }
                catch (Exception e) {
                    rejectRequest2(0L);
                    finish();
                }
            }

            public final void onCancel(View view) {
                finish();
            }
        });
    }


    /**
     * Opens the authorization dialog for editing the approve amount, with the usual fast-tap
     * guard.
     */
    private void onEditAmountClick(View view) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }

        showAuthorizationDialog();
    }

    /**
     * Toggles the agreement checkbox and sets the confirm button to the same selected state, with
     * a 1 ms fast-tap window passed to isFastClick.
     */
    private void onAgreeToggleClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }

        if (binding.agreeCheckbox.isSelected()) {
            binding.agreeCheckbox.setSelected(false);
            binding.confirmButton.setSelected(false);
            binding.agreeCheckbox.setImageDrawable(AppResources.getDrawable(R.drawable.icon_check_box_blank));
        }
        else {
            binding.agreeCheckbox.setSelected(true);
            binding.confirmButton.setSelected(true);
            binding.agreeCheckbox.setImageDrawable(AppResources.getDrawable(R.drawable.icon_checkbox_blue));
        }
    }

    /**
     * Opens the gas selector for the current WalletScreenHelper.c_3 setting. It passes
     * onGasBalanceCheck and onGasInfoClick as the two callbacks, and it is ignored while a
     * countdown runs.
     */
    private void onGasSettingsClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }

        if (isCountingDown) {
            return;
        }

        ActionCallbacks.showGasSelector(1, asBaseActivity(), WalletScreenHelper.c_3, v -> onGasBalanceCheck(v), v -> onGasInfoClick(v));
    }

    /**
     * Assigned in checkPermissionAndSend and read by onGasInfoClick. It stays null until the first
     * fee lookup has been started.
     */
    public FeeDialogs.j gasCallback;
    /**
     * Installed as gasClickListener in initData and attached to the fee layouts by
     * updateGasFeeDisplay. It opens the gas chooser, whose b callback redraws or disables exactly
     * as gasCallback does.
     */
    private void onFeeSettingClick(View view) {

        if (isCountingDown) {
            return;
        }

        ActionCallbacks.showGasChooser(25, this, WalletScreenHelper.c_3, new FeeDialogs.j() {
            @Override
            public void b(int status) {
                // The fee display is refreshed only if the fee balance is enough or UserOpWallet...G()
                // holds. Otherwise the fee value is hidden and signing is disabled.
                if (WalletScreenHelper.d_3.balanceEnough || UserOpManager.getInstance(APP.e()).G()) {
                    updateGasFeeDisplay();
                } else {
                    binding.feeLayout.feeValueText.setVisibility(View.GONE);
                    binding.feeLayout.feeText.setText(AppResources.getString(R.string.string_insufficient_balance));
                    binding.confirmButton.setSelected(false);
                }
            }

            // The chooser's a callback does nothing here.
            @Override
            public void a(int status) {

            }
        });
    }

    /**
     * Shows the fee loading state and clears the fee type label. It then reapplies the gas price
     * and priority fee from WalletScreenHelper.c_3 with gasCallback, whose b callback redraws the
     * area and hides the loading view.
     */
    private void onGasInfoClick(View view) {

        binding.feeLayout.loadingView.setVisibility(View.VISIBLE);
        binding.feeLayout.feeTypeText.setText("");

        GetGasSettingResponse resp = WalletScreenHelper.c_3;
        UserOpGasManager.applyManualGas(resp.gasPrice, resp.maxPriorityFeePerGas, gasCallback);
    }

    private void onGasBalanceCheck(View view) {
        // Same rule as the fee callbacks: an insufficient balance disables signing unless
        // UserOpWallet...G() holds.
        if (!WalletScreenHelper.d_3.balanceEnough && !UserOpManager.getInstance(APP.e()).G()) {
            binding.feeLayout.feeValueText.setVisibility(View.GONE);
            binding.feeLayout.feeText.setText(AppResources.getString(R.string.string_insufficient_balance));
            binding.confirmButton.setSelected(false);
        }
        else {
            // string_tx_1 is formatted with d_3.feeShownLayer before the full redraw.
            binding.feeLayout.feeText.setText(String.format(AppResources.getString(R.string.string_tx_1), WalletScreenHelper.d_3.feeShownLayer));
            updateGasFeeDisplay();
        }
    }

    /**
     * Runs the setup in this order: read request extras, parse the transaction, load token info if
     * needed, wire the buttons, draw the dapp header, then compute isWhitelisted from the header
     * url.
     */
    @Override
    public void initOther() {
        isDapp = getIntent().getBooleanExtra("dapp", false);
        signMsg = getIntent().getStringExtra("signMsg");
        signTypedData = getIntent().getBooleanExtra("signTypedData", false);

        String customTransaction = getIntent().getStringExtra("custom");
        if (TextChecks.isNotEmpty(customTransaction)) {
            // The v1 custom request and the v2 session request arrive as JSON extras and are
            // rebuilt with Gson. An absent or empty extra leaves the field null.
            customRequest = new Gson().fromJson(customTransaction, Session.MethodCall.Custom.class);
        }

        String sessionRequestJson = getIntent().getStringExtra("sessionRequest");
        if (TextChecks.isNotEmpty(sessionRequestJson)) {
            sessionRequest = new Gson().fromJson(sessionRequestJson, WalletConnectV2SessionRequest.class);
        }

        // parseTransactionIntent sets tokenAddress and tries a local token lookup first. A known
        // address with no local token is fetched remotely, and loadTokenInfo redraws when that
        // fetch succeeds.
        parseTransactionIntent();

        if (tokenWallet == null && TextChecks.isNotEmpty(tokenAddress)) {
            loadTokenInfo();
        }
        else {
            showTransactionDetails();
        }

        binding.closeButton.setOnClickListener(v -> onTimerClick(v));
        binding.cancelButton.setText(AppResources.getString(R.string.string_cancel));
        binding.cancelButton.setTextColor(AppResources.getColor(R.color.black_text));
        binding.cancelButton.setSelected(false);
        binding.cancelButton.setOnClickListener(v -> onRejectClick(v));

        binding.confirmButton.setOnClickListener(v -> onSignClick(v));
        // For transactions, the showTransactionDetails call below clears this again through
        // setButtonState(1). Only message requests therefore start with confirm enabled until the
        // fee callback decides.
        binding.confirmButton.setSelected(true);

        binding.approveAmountText.setOnClickListener(v -> onEditAmountClick(v));

        showTransactionDetails();

        String url = "";
        // For WalletConnect requests the header comes from the v1 session peer meta when present,
        // otherwise from the v2 proposal returned by n2a.u().v(). The url found there feeds the
        // whitelist check.
        if (!isDapp) {
            Session.PeerMeta peerMeta = WalletConnectV1Manager.getInstance().getSessionPeerMeta();
            if (peerMeta != null) {
                url = peerMeta.getUrl();
                binding.dappNameText.setText(peerMeta.getName());
                binding.dappUrlText.setText(peerMeta.getUrl());

                // Only the first icon is loaded, with sample_token passed to both Y and h.
                if (peerMeta.getIcons() != null && peerMeta.getIcons().size() >= 1) {
                    ((AppImageRequest) Glide.with(getApplicationContext())
                            .load(peerMeta.getIcons().get(0)))
                            .f()
                            .Y(R.mipmap.sample_token)
                            .h(R.mipmap.sample_token)
                            .into(binding.dappIcon);
                }
            }
            else {
                WalletConnectV2SessionProposal proposal = n2a.u().v();
                if (proposal != null) {
                    binding.dappNameText.setText(proposal.name);
                    url = proposal.url;
                    binding.dappUrlText.setText(url);

                    if (proposal.icons != null && proposal.icons.size() >= 1) {
                        ((AppImageRequest) Glide.with(getApplicationContext())
                                .load(proposal.icons.get(0).toString()))
                                .f()
                                .Y(R.mipmap.sample_token)
                                .h(R.mipmap.sample_token)
                                .into(binding.dappIcon);
                    }
                }
            }
        }
        else {
            // In dapp mode the caller supplies title, url and icon extras. Each view is hidden
            // when its extra is empty, and the url extra may be null.
            String title = getIntent().getStringExtra("title");
            url = getIntent().getStringExtra("url");
            String iconUrl = getIntent().getStringExtra("iconUrl");
            if (TextChecks.isNotEmpty(title)) {
                binding.dappNameText.setText(title);
            }
            else {
                binding.dappNameText.setVisibility(View.GONE);
            }

            if (TextChecks.isNotEmpty(url)) {
                binding.dappUrlText.setText(url);
            }
            else {
                binding.dappUrlText.setVisibility(View.GONE);
            }

            if (TextChecks.isNotEmpty(iconUrl)) {
                ((AppImageRequest) Glide.with(getApplicationContext())
                        .load(iconUrl))
                        .f()
                        .Y(R.mipmap.sample_token)
                        .h(R.mipmap.sample_token)
                        .into(binding.dappIcon);
                binding.dappIcon.setVisibility(View.VISIBLE);
            }
            else {
                binding.dappIcon.setVisibility(View.GONE);
            }
        }

        // The setting read here is a comma-separated list. The request counts as whitelisted if
        // the dapp url matches any entry according to RemoteSettings.isHostOrSubdomain; for example, "a.io,b.io" gives two
        // entries that are tested one by one.
        isWhitelisted = false;
        String sameUrl = RemoteSettings.get(APP.e()).q0();
        if (TextChecks.isNotEmpty(sameUrl)) {
            String[] ss = sameUrl.split(",");
            for (int i = 0; i < ss.length; i++) {
                if (RemoteSettings.isHostOrSubdomain(url, ss[i])) {
                    isWhitelisted = true;
                }
            }
        }
    }

    @Override
    public void bindLayout() {
        // Inflates the layout and stores the data binding that every other method uses.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wallet_connect_signmsg);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Wires the agreement row and the gas-setting row. It also stores the fee-chooser listener
        // that updateGasFeeDisplay later attaches to the fee layouts.
        binding.feeLayout.feeText.setVisibility(View.VISIBLE);
        binding.agreeLayout.setOnClickListener(v -> onAgreeToggleClick(v));
        binding.gasSettingLayout.setOnClickListener(v -> onGasSettingsClick(v));
        gasClickListener = v -> onFeeSettingClick(v);
    }

    /**
     * Returns the native value as a decimal wei string. It returns "0" when the value is missing,
     * empty or the literal "null", and converts hex with a 0x or 0X prefix. For example
     * "0xde0b6b3a7640000" becomes "1000000000000000000", and decimal text is returned unchanged.
     * Callers wrap the result in new BigInteger, so non-numeric text throws there.
     */
    public final String computeTransactionValue() {
        String weiValue = "0";
        if (sendTransaction != null && !TextChecks.isEmpty(sendTransaction.getValue()) && !"null".equalsIgnoreCase(sendTransaction.getValue())) {
            weiValue = sendTransaction.getValue();
            if (weiValue.startsWith("0x") || weiValue.startsWith("0X")) {
                weiValue = new BigInteger(weiValue.substring(2), 16).toString();
            }
        }
        return weiValue;
    }

    public final void sendSignedResult(String signHex) {
        // Used for every normal completion. The isFromEvent true path is reserved for onEvent.
        finishWithSignature(signHex, false);
    }

    /**
     * When UserOpWallet...G() holds and this screen submitted a transaction, the hash is only stored as
     * pending and the countdown starts. The request is answered later, when onEvent delivers the
     * final hash with isFromEvent true.
     */
    public final void finishWithSignature(String txHash, boolean isFromEvent) {
        // Cleared first so the normal path ends without a countdown. The pending branch sets it
        // back through startCountdown.
        isCountingDown = false;

        if (UserOpManager.getInstance(APP.e()).G() && !isFromEvent && sendTransaction != null) {
            // The record gets the v2 session request if there is one, otherwise the transaction
            // id. It also gets the server time, f set to false, a one-element hash list and
            // isDapp. The screen then stays open waiting for the event.
            UserOpWallet.c pendingTx = new UserOpWallet.c();
            if (sessionRequest != null) {
                pendingTx.d = sessionRequest;
            }
            else if (sendTransaction != null) {
                pendingTx.c = sendTransaction.getId();
            }
            pendingTx.b = ServerClock.currentTimeMillis();
            pendingTx.f = false;
            pendingTx.a = new ArrayList<>();
            pendingTx.a.add(txHash);
            pendingTx.g = isDapp;
            // Stored under "quanolio:DAPP_USEROP_PENDING_HASH". onDestroy rewrites the same record
            // with f set to true.
            WalletPrefsStore.writeValue(APP.e(), "quanolio:DAPP_USEROP_PENDING_HASH", new Gson().toJson(pendingTx));
            startCountdown();
            return;
        }

        // In dapp mode only the first, non-event completion sets a result. An event completion in
        // dapp mode just shows the toast and finishes.
        if (isDapp) {
            if (!isFromEvent) {
                Intent intent = new Intent();
                if (customRequest != null) {
                    intent.putExtra("id", customRequest.getId());
                }
                else if (sessionRequest != null) {
                    intent.putExtra("id", sessionRequest.id);
                }
                else if (sendTransaction != null) {
                    intent.putExtra("id", sendTransaction.getId());
                }
                intent.putExtra("result", txHash);
                setResult(Activity.RESULT_OK, intent);
            }
        }
        else {
            // v1 requests are approved by id with the hash. v2 requests get the hash written into
            // signMsg before approveSessionRequest sends the whole object.
            if (customRequest != null) {
                WalletConnectV1Manager.getInstance().approveRequest(customRequest.getId(), txHash);
            }
            else if (sessionRequest != null) {
                sessionRequest.signMsg = txHash;
                WalletConnectV2Manager.getInstance(APP.e()).approveSessionRequest(sessionRequest);
            }
            else if (sendTransaction != null) {
                WalletConnectV1Manager.getInstance().approveRequest(sendTransaction.getId(), txHash);
            }
        }

        // Reached by every path except the pending one: success toast, timer cleanup, then close.
        AppToast.showSuccess(AppResources.getString(R.string.string_sign_success));
        stopCountdown();

        finish();
    }

    /**
     * Builds a bottom-anchored, cancelable dialog on the first call and shows the same instance
     * every time.
     */
    private void showAuthorizationDialog() {
        if (authDialog == null) {
            DialogAuthorizationDetailsBinding dlgBinding = DataBindingUtil.inflate(LayoutInflater.from(asBaseActivity()), R.layout.dialog_authorization_details, null, false);
            authDialog = new AppDialog(asBaseActivity(), R.style.CustomDialogTheme);
            authDialog.setContentView(dlgBinding.getRoot());
            authDialog.setCancelable(true);
            authDialog.setCanceledOnTouchOutside(true);

            Window window = authDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            dlgBinding.inputField.setTransformationMethod(Amounts.commaToDotTransform());

            GetGasSettingResponse gasResponse = WalletScreenHelper.c_3;
            // The amount input is only usable when the gas response requires payment. Otherwise
            // the input and back icon are hidden and the dialog only shows the address.
            if (gasResponse != null && gasResponse.needPay) {
                dlgBinding.inputField.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Empty input keeps confirm enabled. When the text with commas removed
                        // starts with ".", it is replaced by "0." with the cursor after it.
                        // setText fires this watcher again, and "0." then takes the normal branch.
                        String input = dlgBinding.inputField.getText().toString().trim();
                        if (TextChecks.isEmpty(input)) {
                            dlgBinding.confirmButton.setSelected(true);
                            dlgBinding.hintText.setVisibility(View.GONE);
                        } else {
                            String input2 = input.replace(",", "");
                            if (input2.startsWith(".")) {
                                dlgBinding.inputField.setText("0.");
                                dlgBinding.inputField.setSelection(2);
                                return;
                            }

                            dlgBinding.confirmButton.setSelected(true);
                            dlgBinding.hintText.setVisibility(View.GONE);
                            dlgBinding.inputField.setTextColor(AppResources.getColor(R.color.black_text));
                        }
                    }
                });
            }
            else {
                dlgBinding.inputField.setVisibility(View.GONE);
                dlgBinding.backIcon.setVisibility(View.GONE);
            }

            // Pre-fills the previously confirmed allowance so reopening the dialog shows the
            // current override.
            if (TextChecks.isNotEmpty(customAmount)) {
                dlgBinding.inputField.setText(customAmount);
            }

            dlgBinding.titleView.setRightVisibility(View.GONE);
            dlgBinding.titleView.setOnBackClickListener(v -> onDialogCancelClick(v));
            // The label shows the string from ExchangeContracts.get(...).g().
            String currAddress = ExchangeContracts.get(APP.e()).g();
            dlgBinding.addressLabel.setText(currAddress);

            dlgBinding.confirmButton.setSelected(true);
            dlgBinding.confirmButton.setOnClickListener(v -> onDialogConfirmClick(dlgBinding, v));
            dlgBinding.contentLayout.setVisibility(View.GONE);
        }

        authDialog.show();
    }

    /**
     * Closes the dialog without changing customAmount or the fee.
     */
    public final void onDialogCancelClick(View view) {
        authDialog.dismiss();
    }

    /**
     * Ignored unless the dialog button is selected and no countdown runs. Confirming empty input
     * clears customAmount, so the decoded allowance applies again.
     */
    public final void onDialogConfirmClick(DialogAuthorizationDetailsBinding dlgBinding, View view) {
        boolean confirmed = view.isSelected();
        if (!confirmed || isCountingDown) {
            return;
        }

        String input = dlgBinding.inputField.getText().toString().trim();
        customAmount = input;

        binding.approveAmountText.setText(input);

        // The fee texts are cleared because the contract checks below run again with
        // alreadyConfirmed true and refetch the fee for the new amount.
        binding.feeLayout.feeText.setText("");
        binding.feeLayout.feeValueText.setText("");
        binding.feeLayout.feeTypeText.setText("");
        binding.feeLayout.feeAmountText.setText("");

        authDialog.dismiss();

        if (sendTransaction != null) {
            loadContractInfo(true);
        }
    }

    /**
     * Runs the target checks on a new worker thread and finally calls confirmTransaction with the
     * address, token and amount to check. A failed backend response shows a hint and leaves the
     * request open. An exception rejects it.
     */
    public final void loadContractInfo(boolean alreadyConfirmed) {

        showDefaultOverlay();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String checkAddress = sendTransaction.getTo();
                    // Defaults for a plain call: check the target itself, with the zero-address
                    // token and the native value in wei.
                    String transToken = "0x0000000000000000000000000000000000000000";
                    BigInteger transAmount = new BigInteger(computeTransactionValue());

                    CheckAddressContractRequest req = new CheckAddressContractRequest();
                    req.address = checkAddress;

                    BaseResponseV3<Map<String, String>> contractState = new TransactionServiceState(APP.e()).n(req).K().c();
                    if (contractState == null || !contractState.getResultInfo().isSuccessful()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideOverlay();
                                AppToast.showHint(AppResources.getString(R.string.string_sign_failed));
                            }
                        });
                        return;
                    }

                    Map<String, String> state = contractState.getData();
                    // A missing "result" key throws here and lands in the catch below, which
                    // rejects the request.
                    if (state.get("result").length() > 2) {
                        isContractCall = true;
                    }
                    else {
                        isContractCall = false;
                    }

                    CheckAddressIsTokenResponse response = new TransactionServiceState(APP.e()).b.r2(sendTransaction.getTo(), AccountUtils.getNetworkTypeName(APP.e())).K().c();
                    if (response == null || response.resultInfo == null || !response.resultInfo.isSuccessful()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideOverlay();
                                AppToast.showHint(AppResources.getString(R.string.string_sign_failed));
                            }
                        });
                        return;
                    }

                    // The response data is serialized back to JSON so the entry for the
                    // lower-cased target can be read. A missing entry throws inside the inner try
                    // and leaves isTokenContract unchanged.
                    String result = new Gson().toJson(response.data);

                    try {
                        JSONObject js = new JSONObject(result);
                        if (TextChecks.isNotEmpty(js.getString(sendTransaction.getTo().toLowerCase()))) {
                            isTokenContract = true;
                        }
                    }
                    catch (Exception e) {
                        // not a known token contract
                    }

                    // Native transfers skip the decoding. For data calls, the spender or recipient
                    // replaces the check address, and the called contract becomes the token.
                    if (transferType != n2a.e.TransferEth.ordinal()) {
                        if (sendTransaction.getData().startsWith("0x095ea7b3")) {
                            MetaTxModuleManager moduleManger = new MetaTxModuleManager(APP.e());

                            // substring(10) drops "0x" plus the 8 hex digits of the selector,
                            // leaving only the ABI arguments.
                            List<Type> ret = moduleManger.decodeContractApprove(sendTransaction.getData().substring(10));
                            if (ret != null && ret.size() >= 2) {
                                checkAddress = ret.get(0).toString();
                                transToken = sendTransaction.getTo();
                                transAmount = (BigInteger) ret.get(1).getValue();

                                if (tokenWallet == null) {
                                    tokenWallet = Layer1Tokens.getInstance(APP.e()).s(checkAddress);
                                }

                                // A user-edited allowance replaces the decoded one. TokenManager.toTokenUnits turns it
                                // into a wei string and any fraction is cut off, e.g. "123.9"
                                // becomes 123.
                                if (TextChecks.isNotEmpty(customAmount) && tokenWallet != null) {
                                    String parsedWei = TokenManager.toTokenUnits(tokenWallet.decimals, customAmount);
                                    if (parsedWei.contains(".")) {
                                        parsedWei = parsedWei.substring(0, parsedWei.indexOf("."));
                                    }
                                    transAmount = new BigInteger(parsedWei);
                                }
                            }
                        }
                        else if (sendTransaction.getData().startsWith("0xa9059cbb")) {
                            List<Type> paramList = new ArrayList<>();

                            MetaTxModuleManager moduleManger = new MetaTxModuleManager(APP.e());
                            // cleanHexPrefix followed by substring(8) skips the same 8-digit
                            // selector whether or not the data has a prefix.
                            paramList = moduleManger.decodeErc20Transfer(Numeric.cleanHexPrefix(sendTransaction.getData()).substring(8));

                            if (paramList != null && paramList.size() >= 2) {
                                transToken = sendTransaction.getTo();
                                checkAddress = paramList.get(0).toString();
                                transAmount = new BigInteger(((Uint256) paramList.get(1)).getValue().toString());
                            }
                        }
                    }

                    // Called from the worker thread. confirmTransaction posts its UI work back
                    // through runOnUiThread.
                    confirmTransaction(checkAddress, transToken, transAmount, alreadyConfirmed);
                }
                catch (Exception e) {
                    // Any exception, such as null data or a non-numeric value, shows a warning and
                    // rejects the request, but leaves the screen open.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideOverlay();
                            AppToast.showWarning(AppResources.getString(R.string.string_sign_failed));
                            rejectRequest2(sendTransaction.getId());
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * The TransferDataHelper.checkSendRoute callback result 1 selects the meta-transaction route (isMetaTx). Result 0 rejects
     * the request with the fee-overdraft message, unless alreadyConfirmed is set.
     */
    public final void confirmTransaction(String checkAddress, String transToken, BigInteger transAmount, boolean alreadyConfirmed) {
        // With no fee details yet, the route check is given a zero fee.
        BigDecimal fee = BigDecimal.ZERO;
        if (WalletScreenHelper.d_3 != null) {
            fee = WalletScreenHelper.d_3.feeInWei;
        }

        TransferDataHelper.checkSendRoute(this, checkAddress, transToken, transAmount, fee, new TransferDataHelper.a() {
            @Override
            public void a(int result) {
                // The captured values are copied into locals for the UI-thread runnable below.
                String addressText = checkAddress;
                String tokenText = transToken;
                BigInteger amountWei = transAmount;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideOverlay();
                        // Recorded before any branch, so the checkPermissionAndSend call below
                        // sees the chosen route.
                        isMetaTx = result == 1;

                        // The initial load and the amount dialog use this path. It only refreshes
                        // the fee and never submits, and it runs even when the route check
                        // returned 0.
                        if (alreadyConfirmed) {
                            checkPermissionAndSend(sendTransaction, addressText, tokenText, amountWei);
                            return;
                        }

                        if (result == 0) {
                            AppToast.showWarning(AppResources.getString(R.string.string_fee_overdraft));
                            rejectRequest2(sendTransaction.getId());
                            return;
                        }

                        // When gas is paid in the zero-address token and feeType is not 5, fee
                        // plus native value must stay strictly below the native balance's
                        // valueString. For example, a balance of 10^18 with fee 10^16 and value
                        // 99×10^16 gives a total of 10^18, compareTo returns 0, and the request is
                        // blocked.
                        if (WalletScreenHelper.d_3.gasToken.equalsIgnoreCase("0x0000000000000000000000000000000000000000") && WalletScreenHelper.d_3.feeType != 5) {
                            BigInteger computedTransAmount = new BigInteger(computeTransactionValue());
                            BalanceWallet currency = BalanceRepository.get(APP.e()).Z("0x0000000000000000000000000000000000000000");
                            BigDecimal totalSpend = new BigDecimal(WalletScreenHelper.d_3.feeInWei.toPlainString()).add(new BigDecimal(computedTransAmount.toString()));
                            int compareResult = totalSpend.compareTo(new BigDecimal(currency.valueString));

                            if (compareResult >= 0) {
                                AppToast.showError(AppResources.getString(R.string.string_user_op_eth_credit_limit));
                                return;
                            }
                        }

                        // Every call with data except approves is checked against the balance of
                        // tokenText. A generic dapp call keeps the zero-address token, so its
                        // amount is compared with the native balance. A missing or zero balance
                        // blocks the call.
                        if (TextChecks.isNotEmpty(sendTransaction.getData()) && !sendTransaction.getData().startsWith("0x095ea7b3")) {
                            BalanceWallet balance = BalanceRepository.get(APP.e()).Z(tokenText);
                            if (balance == null || balance.getDoubleValue() == 0.0 || amountWei.compareTo(new BigInteger(balance.getValueString())) > 0) {
                                AppToast.showError(AppResources.formatString(R.string.string_user_op_token_credit_limit, balance == null ? "0" : balance.getBalance()));
                                return;
                            }
                        }

                        // Each route below either finishes the screen or hands off to a result
                        // handler that hides this overlay.
                        showDefaultOverlay();

                        // Only targets the contract check flagged, with data at least 8 characters
                        // long including the prefix, take the contract branches. Everything else
                        // is sent as a native transfer.
                        if (isContractCall && sendTransaction.getData().length() >= 8) {
                            // Approves and transfers on a known token contract go to the guardian
                            // screen when the route result is 1, and are submitted directly on a
                            // worker thread otherwise.
                            if (isTokenContract && (sendTransaction.getData().startsWith("0x095ea7b3") || sendTransaction.getData().startsWith("0xa9059cbb"))) {
                                if (sendTransaction.getData().startsWith("0x095ea7b3")) {
                                    if (result == 1) {
                                        setButtonState(1);
                                        handleContractApprove();
                                    }
                                    else {
                                        submitApproveInBackground(sendTransaction);
                                    }
                                }
                                else if (sendTransaction.getData().startsWith("0xa9059cbb")) {
                                    if (result == 1) {
                                        setButtonState(1);
                                        startMetaTx(18);
                                    }
                                    else {
                                        submitTransferInBackground(sendTransaction);
                                    }
                                }
                            }
                            else {
                                // Other contract calls are refused with a hint when
                                // AccountUtils.isSupportedFeature is false and the target is a
                                // token contract. Otherwise they use meta type 202 or a direct
                                // dapp call.
                                if (!AccountUtils.isSupportedFeature(WalletConnectSignMsg.this) && isTokenContract) {
                                    AppToast.showHint(AppResources.getString(R.string.string_user_op_must_approve_token));
                                }
                                else {
                                    if (result == 1) {
                                        setButtonState(1);
                                        startMetaTx(202);
                                    }
                                    else {
                                        startDappTransaction(sendTransaction);
                                    }
                                }
                            }
                        }
                        else {
                            // Forcing TransferEth makes startMetaTx and sendTransferTransaction
                            // take their native-transfer branches.
                            transferType = n2a.e.TransferEth.ordinal();
                            if (result == 1) {
                                setButtonState(1);
                                startMetaTx(18);
                            }
                            else {
                                submitTransferInBackground(sendTransaction);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Picks the permission type for the fee query, installs gasCallback and asks ActivityStatusUtils.checkPermission for the
     * fee; gasCallback then redraws the fee area. The type is 1 for empty data and 30 for other
     * data. In meta-transaction mode with UserOpWallet...G() it becomes 18 for ETH and ERC-20 transfers, 23
     * for approves and 202 for other calls, the same values that startMetaTx and
     * handleContractApprove use.
     */
    public final void checkPermissionAndSend(Session.MethodCall.SendTransaction sendTransaction, String checkAddress, String transToken, BigInteger transAmount) {
        try {
            // Reset on every call, so an earlier TransferEth setting is replaced. Data that is
            // empty after removing the prefix, such as "0x", switches it back to TransferEth.
            transferType = n2a.e.DappCall.ordinal();
            int type;

            String data = Numeric.cleanHexPrefix(sendTransaction.getData());
            if (TextChecks.isEmpty(data)) {
                transferType = n2a.e.TransferEth.ordinal();
                type = 1;
            }
            else {
                type = 30;
            }

            // On the first render isMetaTx is still false, so only lookups after the route check
            // can select 18, 23 or 202.
            if (isMetaTx && UserOpManager.getInstance(APP.e()).G()) {
                if (transferType != n2a.e.TransferEth.ordinal() && !sendTransaction.getData().startsWith("0xa9059cbb")) {
                    type = sendTransaction.getData().startsWith("0x095ea7b3") ? 23 : 202;
                }
                else {
                    type = 18;
                }
            }

            CheckPermissionData checkPermissionData = CheckPermissionData.builder()
                    .action(true)
                    .type(type)
                    .build();

            // The loading view stays visible until gasCallback reaches updateGasFeeDisplay, which
            // hides it.
            binding.feeLayout.feeContentLayout.setVisibility(View.VISIBLE);
            binding.feeLayout.loadingView.setVisibility(View.VISIBLE);

            // Replaced on every call. onGasInfoClick reuses the latest instance when manual gas is
            // applied.
            gasCallback = new FeeDialogs.j() {
                @Override
                public void b(int result) {
                    if (WalletScreenHelper.d_3.balanceEnough || UserOpManager.getInstance(APP.e()).G()) {
                        updateGasFeeDisplay();
                    }
                    else {
                        binding.feeLayout.feeValueText.setVisibility(View.GONE);
                        binding.feeLayout.feeText.setText(AppResources.getString(R.string.string_insufficient_balance));
                        binding.confirmButton.setSelected(false);
                    }
                }

                @Override
                public void a(int result) {

                }
            };

            ActivityStatusUtils.checkPermission(this, checkPermissionData, gasCallback);
        }
        catch (Exception e) {
            AppToast.showWarning(AppResources.getString(R.string.string_sign_failed));
            rejectRequest2(sendTransaction.getId());
            setButtonState(0);
        }
    }

    /**
     * Builds a TransferData for the guardian approval screen, passes it through the router and
     * closes this screen. No result is sent to the requester from here.
     */
    public final void startMetaTx(int type) {
        TransferData txn = new TransferData();
        txn.from = CurrentWalletState.getCurrentWalletAddress(this);
        txn.metaTxType = type;
        txn.approveToken = true;

        // Type 18 covers both token and native transfers. An ERC-20 transfer decodes recipient and
        // amount, with the called contract as token. A native transfer sends the value with empty
        // data and the zero-address token. Other data under type 18 leaves to, value and
        // tokenAddress unset.
        if (type == 18) {
            if (transferType != n2a.e.TransferEth.ordinal()) {
                if (sendTransaction.getData().startsWith("0xa9059cbb")) {
                    MetaTxModuleManager moduleManger = new MetaTxModuleManager(APP.e());
                    String txData = Numeric.cleanHexPrefix(sendTransaction.getData());
                    List<Type> ret = moduleManger.decodeErc20Transfer(txData.substring(8));
                    if (ret == null || ret.size() < 2) {
                        // On a decode failure, the screen stays and shows the failure toast. No
                        // navigation happens.
                        runOnUiThread(() -> onEthTransferFailed());
                        return;
                    }

                    txn.to = ret.get(0).toString();
                    txn.value = ret.get(1).getValue().toString();
                    txn.tokenAddress = sendTransaction.getTo();
                }
            }
            else {
                txn.to = sendTransaction.getTo();
                txn.data = "";
                txn.value = computeTransactionValue(); //transfer eth value
                txn.tokenAddress = "0x0000000000000000000000000000000000000000";
            }
        }
        else {
            // Any other type forwards the whole call: target, native value and raw data, with both
            // tokenAddress and exChangeAddress set to the target.
            txn.to = sendTransaction.getTo();
            txn.value = computeTransactionValue();
            txn.tokenAddress = sendTransaction.getTo();
            txn.exChangeAddress = sendTransaction.getTo();
            txn.data = sendTransaction.getData();
        }

        // The data is stored under "transferData" before launch so the next screen can read it.
        getRouter().put("transferData", txn);
        getRouter().launch(GuardianApproveActivity2.class);

        hideOverlay();
        finish();
    }

    public void submitApproveInBackground(Session.MethodCall.SendTransaction sendTransaction) {
        // Runs the blocking approve submission on a new thread. The caller has already shown the
        // overlay, and the result handler hides it on the UI thread.
        new Thread(() -> approveTokenTransaction(sendTransaction)).start();
    }

    public void submitTransferInBackground(Session.MethodCall.SendTransaction sendTransaction) {
        // Same pattern for transfer submissions, which report through onTransferRawTxResult or
        // onTransferMetaTxResult.
        new Thread(() -> sendTransferTransaction(sendTransaction)).start();
    }

    /**
     * Decodes the approve arguments and opens the guardian screen with meta type 23. The spender
     * is used as both approveTo and to, and the amount as both value and approveValue.
     * customAmount is not consulted here, so the decoded allowance is used as is.
     */
    public final void handleContractApprove() {
        List<Type> ret = new MetaTxModuleManager(APP.e()).decodeContractApprove(sendTransaction.getData().substring(10));
        if (ret == null || ret.size() < 2) {
            runOnUiThread(() -> onContractApproveFailed());
            return;
        }

        String approveTo = ret.get(0).toString();
        BigInteger value = (BigInteger) ret.get(1).getValue();

        TransferData td = new TransferData();
        td.from = CurrentWalletState.getCurrentWalletAddress(this);
        td.approveTo = approveTo;
        td.to = approveTo;
        td.value = value.toString();
        td.metaTxType = 23;
        td.tokenAddress = sendTransaction.getTo();
        td.approveValue = value.toString();
        td.approveToken = true;

        getRouter().put("transferData", td);
        getRouter().launch(GuardianApproveActivity2.class);

        hideOverlay();
        finish();
    }

    public final void startCountdown() {
        // Only one countdown can be pending. A second call while a timer object exists changes
        // nothing.
        if (countdownTimer != null) {
            return;
        }

        // Logs at error level under the tag "userophash". stopCountdown logs under the same tag.
        Log.e("userophash", "开启倒计时");

        UserOpManager.getInstance(APP.e()).e0(APP.e());

        // Sets countdownSeconds to 10, replacing the initial 60, then shows the countdown layout
        // and sets isCountingDown, which changes how cancel and back behave.
        countdownSeconds = 10;
        binding.countdownLayout.setVisibility(View.VISIBLE);
        isCountingDown = true;
    }

    /**
     * Cancels and clears the timer only. isCountingDown and the countdown layout are left as they
     * are, so finishWithSignature clears the flag itself.
     */
    public final void stopCountdown() {
        Log.e("userophash", "关闭倒计时");
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    /**
     * The yes button closes the screen without sending a rejection. onDestroy then rewrites any
     * stored pending record with f set to true.
     */
    public final void showCancelConfirm() {

        new AppAlertDialog(this)
                .C(AppResources.getString(R.string.string_cancel_op_title))
                .p(AppResources.getString(R.string.string_cancel_op_query))
                .y(AppResources.getString(R.string.string_yes))
                .x(view -> onCancelDialogClick(view))
                .show();
    }

    public final void onCancelDialogClick(View view) {
        finish();
    }

    /**
     * Runs on a worker thread. It decodes spender and amount with decodeErc20ApproveToken and
     * submits either a raw approve, for wallets where AccountUtils.isSmartWallet is false, or an
     * ApproveTokenRequest.
     */
    public final void approveTokenTransaction(Session.MethodCall.SendTransaction sendTransaction) {
        MetaTxModuleManager moduleManger = new MetaTxModuleManager(APP.e());

        String txData = Numeric.cleanHexPrefix(sendTransaction.getData());
        List<Type> ret = moduleManger.decodeErc20ApproveToken(txData.substring(8));
        if (ret == null || ret.size() < 2) {
            runOnUiThread(() -> onApproveFailed());
            return;
        }

        if (!AccountUtils.isSmartWallet(this)) {
            // The raw path re-encodes the decoded spender and amount with zero native value and
            // sends it to the token contract. customAmount is not applied on this path.
            String rawTxHex = new MetaTxModuleManager(APP.e()).erc20ApproveToken(ret.get(0).toString(), new BigInteger(((Uint256) ret.get(1)).getValue().toString()));
            EOASendRawTxResponse response = BackendApiClient.sharedClient(APP.e()).a()
                    .B("", sendTransaction.getTo(), "0", rawTxHex, WalletScreenHelper.d_3)
                    .I(IoScheduler.io())
                    .v(SchedulerProvider.getScheduler())
                    .K()
                    .c();
            runOnUiThread(() -> onApproveRawTxResult(response));
            return;
        }

        ApproveTokenRequest request = ApproveTokenRequest.builder()
                .wallet(CurrentWalletState.getCurrentWalletAddress(APP.e()))
                .token(sendTransaction.getTo())
                .spender(ret.get(0).toString())
                .amount(new BigInteger(((Uint256) ret.get(1)).getValue().toString()))
                .value(BigInteger.valueOf(0L))
                .dataType(TransferData.TYPE_Token)
                .build();
        // The token is looked up by the called contract so its decimals can convert customAmount.
        // Without a token the decoded amount stays.
        if (tokenWallet == null) {
            tokenWallet = Layer1Tokens.getInstance(APP.e()).s(sendTransaction.getTo());
        }

        if (TextChecks.isNotEmpty(customAmount) && tokenWallet != null) {
            String parsedWei = TokenManager.toTokenUnits(tokenWallet.decimals, customAmount);
            if (parsedWei.contains(".")) {
                parsedWei = parsedWei.substring(0, parsedWei.indexOf("."));
            }
            request.amount = new BigInteger(parsedWei);
        }

        // The request is sent with the current fee details from WalletScreenHelper.d_3, and its
        // result is handed to onApproveMetaTxResult on the UI thread.
        SendMetaTxResponse response = BackendApiClient.sharedClient(APP.e()).a()
                .e(request, WalletScreenHelper.d_3)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .K()
                .c();

        runOnUiThread(() -> onApproveMetaTxResult(response));
    }

    /**
     * Worker-thread submission of a transfer. Raw wallets send either an ERC-20 transfer
     * re-encoded from the decoded arguments or a native transfer. Smart wallets send a
     * TransferTokenRequest.
     */
    public final void sendTransferTransaction(Session.MethodCall.SendTransaction sendTransaction) {
        try {
            if (!AccountUtils.isSmartWallet(APP.e())) {
                String txData = "0x";
                String weiValue;

                // A target equal to the zero address is sent as a native transfer even when
                // transferType says otherwise.
                if (transferType != n2a.e.TransferEth.ordinal() && !sendTransaction.getTo().equalsIgnoreCase("0x0000000000000000000000000000000000000000")) {
                    List<Type> paramList = new ArrayList<>();

                    if (transferType != n2a.e.TransferEth.ordinal()) {
                        paramList = new MetaTxModuleManager(APP.e()).decodeErc20Transfer(Numeric.cleanHexPrefix(sendTransaction.getData()).substring(8));
                    }

                    if (paramList == null || paramList.size() < 2) {
                        runOnUiThread(() -> showTransferFailed());
                        return;
                    }

                    // ERC-20 transfers carry zero native value and the re-encoded transfer data,
                    // sent to the token contract.
                    weiValue = "0";
                    txData = new MetaTxModuleManager(APP.e()).erc20Transfer(paramList.get(0).toString(), new BigInteger(((Uint256) paramList.get(1)).getValue().toString()));
                }
                else {
                    // Native transfers keep the "0x" data and send the decimal wei value.
                    weiValue = new BigInteger(computeTransactionValue()).toString();
                }

                EOASendRawTxResponse response = BackendApiClient.sharedClient(APP.e()).a()
                        .B("", sendTransaction.getTo(), weiValue, txData, WalletScreenHelper.d_3)
                        .K()
                        .c();
                runOnUiThread(() -> onTransferRawTxResult(response));
                return;
            }

            // Starts as a native transfer of the request value to the target, with forceUseQuota
            // false and "0x" as log data. ERC-20 transfers then replace token, recipient and
            // amount.
            BigInteger transAmount = new BigInteger(computeTransactionValue());
            TransferTokenRequest request = TransferTokenRequest.builder()
                    .wallet(CurrentWalletState.getCurrentWalletAddress(getApplicationContext()))
                    .token("0x0000000000000000000000000000000000000000")
                    .to(sendTransaction.getTo())
                    .amount(transAmount)
                    .logData("0x")
                    .forceUseQuota(false)
                    .build();

            if (transferType != n2a.e.TransferEth.ordinal()) { //transfer ERC20 token
                List<Type> paramList = new ArrayList<>();
                MetaTxModuleManager moduleManger = new MetaTxModuleManager(APP.e());

                if (transferType != n2a.e.TransferEth.ordinal()) {
                    String txData1 = Numeric.cleanHexPrefix(sendTransaction.getData());
                    paramList = moduleManger.decodeErc20Transfer(txData1.substring(8));
                }

                if (paramList == null || paramList.size() < 2) {
                    runOnUiThread(() -> onErc20TransferFailed());
                    return;
                }

                request.token = sendTransaction.getTo();
                request.to = paramList.get(0).toString();
                request.amount = new BigInteger(((Uint256) paramList.get(1)).getValue().toString());
            }

            SendMetaTxResponse response = BackendApiClient.sharedClient(getApplicationContext()).a()
                    .R0(request, WalletScreenHelper.d_3)
                    .I(IoScheduler.io())
                    .K()
                    .c();
            runOnUiThread(() -> onTransferMetaTxResult(response));
        }
        catch (Exception e) {
            // Any exception shows only the static failure toast.
            runOnUiThread(() -> showSendFailed());
        }
    }

    public final void startDappTransaction(Session.MethodCall.SendTransaction sendTransaction) {
        // Runs sendDappCall on a new thread, because it waits for the backend response.
        new Thread(() -> this.sendDappCall(sendTransaction)).start();
    }

    public final void requestContractCheck() {
        // The sign-confirm path runs the contract checks with alreadyConfirmed false, so
        // confirmTransaction goes on to submit.
        loadContractInfo(false);
    }

    /**
     * Set in initData to open the fee chooser. updateGasFeeDisplay attaches it to the fee
     * background or fee select layout.
     */
    public View.OnClickListener gasClickListener;

    /**
     * State 1 disables confirm. State 2 shows it, stops loading and enables it only when the
     * agreement row is hidden. Any other value, 0 in this class, shows it, stops loading and
     * disables it. Every state sets the same privilege label.
     */
    public final void setButtonState(int state) {
        if (state == 1) {
            binding.confirmButton.setSelected(false);
            binding.confirmButton.setText(AppResources.getString(R.string.string_privilege));
        }
        else if (state == 2) {
            binding.confirmButton.setText(AppResources.getString(R.string.string_privilege));
            binding.confirmButton.setVisibility(View.VISIBLE);
            binding.confirmButton.stopLoading();

            binding.confirmButton.setSelected(true);
            if (binding.agreeLayout.getVisibility() != View.VISIBLE) {
                binding.confirmButton.setSelected(true);
            }
            else {
                binding.confirmButton.setSelected(false);
            }
        }
        else {
            binding.confirmButton.setText(AppResources.getString(R.string.string_privilege));
            binding.confirmButton.setVisibility(View.VISIBLE);
            binding.confirmButton.stopLoading();
            binding.confirmButton.setSelected(false);
        }
    }

    /**
     * Draws the request and starts the fee lookup. It can run more than once, from initOther and
     * again from loadTokenInfo, and each run re-parses the transaction JSON into sendTransaction.
     */
    public final void showTransactionDetails() {
        String transactionJson = getIntent().getStringExtra("transaction");

        binding.feeLayout.feeIcon.setBackground(AppResources.getDrawable(R.drawable.fee_icon_background));

        if (TextChecks.isNotEmpty(transactionJson)) {
            // Confirm stays disabled until a fee callback re-enables it through
            // updateGasFeeDisplay.
            setButtonState(1);

            binding.transactionLayout.setVisibility(View.VISIBLE);
            binding.messageLayout.setVisibility(View.GONE);

            binding.titleText.setText(AppResources.getString(R.string.string_param));

            String checkAddress;
            sendTransaction = new Gson().fromJson(transactionJson, Session.MethodCall.SendTransaction.class);
            checkAddress = sendTransaction.getTo();

            // The shown amount starts as the native value and is replaced when a branch decodes a
            // token amount.
            BigInteger transAmount = new BigInteger(computeTransactionValue());

            binding.fromAddressText.setText(sendTransaction.getFrom());
            binding.toAddressText.setText(sendTransaction.getTo());
            binding.methodText.setText(AppResources.getString(R.string.string_sign_contract));
            // Only sets TransferEth. Data that is not empty leaves whatever value transferType
            // already had.
            if (TextChecks.isEmpty(Numeric.cleanHexPrefix(sendTransaction.getData()))) {
                transferType = n2a.e.TransferEth.ordinal();
            }

            String transToken = "0x0000000000000000000000000000000000000000";
            if (transferType == n2a.e.TransferEth.ordinal() || sendTransaction.getData().equalsIgnoreCase("0x")) { //eth transfer
                binding.methodText.setText(AppResources.getString(R.string.string_transfer));
                binding.titleText.setText(AppResources.getString(R.string.string_transfer));

                binding.dataLayout.setVisibility(View.GONE);
                binding.amountLayout.setVisibility(View.VISIBLE);

                // The wei value is formatted with 18 decimals and suffixed with " ETH".
                binding.amountText.setText(TokenManager.weiToPlainString(18, computeTransactionValue()) + " ETH");
            }
            else if (sendTransaction.getData().startsWith("0x095ea7b3")) { //approve
                binding.titleText.setText(AppResources.getString(R.string.string_privilege));
                binding.dataLayout.setVisibility(View.GONE);

                binding.methodText.setText(AppResources.getString(R.string.string_privilege));
                binding.receiverLayout.setVisibility(View.GONE);
                binding.amountRowLayout.setVisibility(View.GONE);
                binding.approveLayout.setVisibility(View.VISIBLE);
                binding.approveLimitText.setText(AppResources.getString(R.string.string_unlimited));

                MetaTxModuleManager moduleManger = new MetaTxModuleManager(APP.e());

                List<Type> ret = moduleManger.decodeContractApprove(sendTransaction.getData().substring(10));
                if (ret != null && ret.size() >= 2) {
                    checkAddress = ret.get(0).toString();
                    transToken = sendTransaction.getTo();
                    // When decoding succeeds, the method label shows the spender address instead
                    // of the privilege text.
                    binding.methodText.setText(ret.get(0).toString());
                    transAmount = (BigInteger) ret.get(1).getValue();
                    approveLimit = transAmount.toString();
                }

                // Amounts at or above 2^96-1 (24 hex f digits) only get the unlimited hint.
                // Smaller ones are formatted with the token's decimals, or left blank when the
                // token is unknown.
                if (transAmount.compareTo(Numeric.toBigInt("0xffffffffffffffffffffffff")) >= 0) {
                    binding.approveAmountText.setHint(AppResources.getString(R.string.string_unlimited2));
                }
                else {
                    if (tokenWallet == null) {
                        tokenWallet = Layer1Tokens.getInstance(APP.e()).s(transToken);
                    }

                    if (tokenWallet != null) {
                        // Layer1Tokens...o formats the wei amount using the token's decimals.
                        binding.approveAmountText.setText(Layer1Tokens.getInstance(APP.e()).o(tokenWallet.decimals.intValue(), transAmount.toString()) + " " + tokenWallet.symbol);
                    }
                    else {
                        binding.approveAmountText.setText("");
                    }
                }
            }
            else if (sendTransaction.getData().startsWith("0xa9059cbb")) { //transfer ERC20 token
                binding.titleText.setText(AppResources.getString(R.string.string_transfer));
                binding.dataLayout.setVisibility(View.GONE);
                binding.amountLayout.setVisibility(View.VISIBLE);

                binding.methodText.setText(AppResources.getString(R.string.string_transfer));
                List<Type> paramList = new ArrayList<>();

                MetaTxModuleManager moduleManger = new MetaTxModuleManager(APP.e());
                paramList = moduleManger.decodeErc20Transfer(Numeric.cleanHexPrefix(sendTransaction.getData()).substring(8));
                if (paramList != null && paramList.size() >= 2) {
                    transToken = sendTransaction.getTo();
                    checkAddress = paramList.get(0).toString();

                    // For a token transfer, the decoded recipient replaces the contract address
                    // shown in the to field.
                    binding.toAddressText.setText(paramList.get(0).toString());
                    transAmount = new BigInteger(((Uint256) paramList.get(1)).getValue().toString());
                }

                if (tokenWallet == null) {
                    tokenWallet = Layer1Tokens.getInstance(APP.e()).s(transToken);
                }

                if (tokenWallet != null) {
                    binding.amountText.setText(Layer1Tokens.getInstance(APP.e()).o(tokenWallet.decimals.intValue(), transAmount.toString()) + " " + tokenWallet.symbol);
                }
                else {
                    binding.amountText.setText("--");
                }
            }
            else if (sendTransaction.getData().startsWith("0x23b872dd")) {
                binding.titleText.setText(AppResources.getString(R.string.string_transfer_from));
                binding.dataLayout.setVisibility(View.GONE);
                binding.amountLayout.setVisibility(View.VISIBLE);

                binding.methodText.setText(AppResources.getString(R.string.string_transfer_from));
                List<Type> paramList = new ArrayList<>();

                MetaTxModuleManager moduleManger = new MetaTxModuleManager(APP.e());
                paramList = moduleManger.decodeErc20TransferFrom(Numeric.cleanHexPrefix(sendTransaction.getData()).substring(8));
                // For transferFrom, index 0 is shown as the sender, index 1 as the receiver, and
                // index 2 is the amount.
                if (paramList != null && paramList.size() >= 2) {
                    transToken = sendTransaction.getTo();
                    checkAddress = paramList.get(0).toString();

                    binding.fromAddressText.setText(paramList.get(0).toString());
                    binding.toAddressText.setText(paramList.get(1).toString());
                    transAmount = new BigInteger(((Uint256) paramList.get(2)).getValue().toString());
                }

                if (tokenWallet == null) {
                    tokenWallet = Layer1Tokens.getInstance(APP.e()).s(transToken);
                }

                if (tokenWallet != null) {
                    binding.amountText.setText(Layer1Tokens.getInstance(APP.e()).o(tokenWallet.decimals.intValue(), transAmount.toString()) + " " + tokenWallet.symbol);
                }
                else {
                    binding.amountText.setText("--");
                }
            }
            else if (sendTransaction.getData().startsWith("0xb1a417f4")) {
                binding.titleText.setText(AppResources.getString(R.string.string_recharge));
                binding.dataLayout.setVisibility(View.GONE);
                binding.amountLayout.setVisibility(View.VISIBLE);

                binding.methodText.setText(AppResources.getString(R.string.string_recharge));
                List<Type> paramList = new ArrayList<>();

                MetaTxModuleManager moduleManger = new MetaTxModuleManager(APP.e());
                paramList = moduleManger.decodeContract3d6Deposit(Numeric.cleanHexPrefix(sendTransaction.getData()).substring(8));
                // The deposit decoder must yield at least four values. Index 1 is shown as the
                // receiver, index 2 is the token and index 3 the Uint96 amount.
                if (paramList != null && paramList.size() >= 4) {
                    transToken = paramList.get(2).toString();
                    checkAddress = paramList.get(1).toString();

                    binding.toAddressText.setText(paramList.get(1).toString());
                    transAmount = new BigInteger(((Uint96) paramList.get(3)).getValue().toString());
                }

                if (tokenWallet == null) {
                    tokenWallet = Layer1Tokens.getInstance(APP.e()).s(transToken);
                }

                if (tokenWallet != null) {
                    binding.amountText.setText(Layer1Tokens.getInstance(APP.e()).o(tokenWallet.decimals.intValue(), transAmount.toString()) + " " + tokenWallet.symbol);
                }
                else {
                    binding.amountText.setText("--");
                }
            }
            else {
                // Selectors not matched above go through parseKnownMethod. If that returns false,
                // the raw data is shown under the generic contract-sign label.
                boolean success = parseKnownMethod();

                if (!success) {
                    binding.dataLayout.setVisibility(View.VISIBLE);
                    binding.dataText.setText(sendTransaction.getData());
                    binding.methodText.setText(AppResources.getString(R.string.string_sign_contract));
                }
            }

            // With UserOpWallet...G() the gas-setting row is hidden and the fee appears in the fee
            // background layout instead.
            if (UserOpManager.getInstance(APP.e()).G()) {
                binding.feeLayout.feeBackgroundLayout.setVisibility(View.VISIBLE);
                binding.feeLayout.feeText.setVisibility(View.GONE);
                binding.gasSettingLayout.setVisibility(View.GONE);
                binding.feeLayout.feeValueText.setTextColor(AppResources.getColor(R.color.black_text));
            }

            // When both DailyLimitManager...n() and UserOpWallet...G() hold, the contract checks run first with
            // alreadyConfirmed true. Otherwise the fee lookup starts with the values decoded here.
            if (DailyLimitManager.get(APP.e()).n() && UserOpManager.getInstance(APP.e()).G()) {
                loadContractInfo(true);
            }
            else {
                checkPermissionAndSend(sendTransaction, checkAddress, transToken, transAmount);
            }
        }
        else {
            // Message mode has no fee. The wallet address and the chain for TransactionServiceState.A are shown
            // instead.
            binding.feeLayout.getRoot().setVisibility(View.GONE);

            binding.transactionLayout.setVisibility(View.GONE);
            binding.messageLayout.setVisibility(View.VISIBLE);
            binding.walletAddressText.setText(Amounts.shortenAddress(CurrentWalletState.getCurrentWalletAddress(APP.e())));

            // Chain name and icon come from n2a.u().t and s, keyed by the string form of
            // TransactionServiceState.A.
            binding.chainNameText.setText(n2a.u().t("" + TransactionServiceState.A));
            binding.chainIcon.setImageDrawable(AppResources.getDrawable(n2a.u().s("" + TransactionServiceState.A)));

            if (signTypedData) {
                try {
                    // Any failure while building the typed-data rows hides them and shows the raw
                    // message text.
                    showTypedData();
                }
                catch (Exception e) {
                    binding.typedDataLayout.setVisibility(View.GONE);
                    binding.messageText.setVisibility(View.VISIBLE);
                    binding.messageText.setText(signMsg);
                }
            }
            else {
                try {
                    // The message is passed through TextChecks.hexToText for display; if that throws, the raw
                    // text is shown.
                    String json = TextChecks.hexToText(signMsg);
                    binding.messageText.setText(json);
                }
                catch (Exception e) {
                    binding.messageText.setText(signMsg);
                }
                isPlainMessage = true;
            }
        }
    }

    /**
     * Draws typed data as rows: an optional "Type" row from primaryType, then one row per entry of
     * the "message" object, with nested values shown through toString. Exceptions are caught by
     * showTransactionDetails.
     */
    public final void showTypedData() {
        binding.typedDataLayout.setVisibility(View.VISIBLE);
        binding.messageText.setVisibility(View.GONE);
        JsonFieldMap message = JsonAware.parseObject(signMsg);

        // Old rows are removed first because showTransactionDetails can run again after
        // loadTokenInfo.
        binding.typedDataLayout.removeAllViews();
        if (message.containsKey("primaryType")) {
            String value = message.getString("primaryType");
            binding.typedDataLayout.addView(createDetailRow("Type", value));
        }

        for (Map.Entry entry : message.getJSONObject("message").entrySet()) {
            String key = entry.getKey().toString();
            String value = entry.getValue().toString();
            binding.typedDataLayout.addView(createDetailRow(key, value));
        }
    }

    /**
     * Builds one key/value row. The key goes in messageText with its first letter capitalized when
     * it has more than one character, so "amount" becomes "Amount" and "x" stays "x". The value
     * goes in titleText.
     */
    public final View createDetailRow(String key, String value) {
        ItemWalletConnectSignmsgBinding dBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.item_wallet_connect_signmsg, null, false);

        if (TextChecks.isNotEmpty(key) && key.length() > 1) {
            dBinding.messageText.setText(key.substring(0, 1).toUpperCase() + key.substring(1));
        }
        else {
            dBinding.messageText.setText(key);
        }

        dBinding.titleText.setText(value);

        return dBinding.getRoot();
    }

    /**
     * Finds only the token address and tries a local token lookup. Amounts and most labels are
     * left to showTransactionDetails. Data that is null or empty returns early, leaving
     * tokenAddress null, so initOther skips the remote fetch.
     */
    public final void parseTransactionIntent() {
        String transactionJson = getIntent().getStringExtra("transaction");

        binding.feeLayout.feeIcon.setBackground(AppResources.getDrawable(R.drawable.fee_icon_background));

        if (TextChecks.isNotEmpty(transactionJson)) {

            sendTransaction = new Gson().fromJson(transactionJson, Session.MethodCall.SendTransaction.class);
            if (TextChecks.isEmpty(sendTransaction.getData())) {
                return;
            }

            String transToken = "0x0000000000000000000000000000000000000000";
            // Starts as the zero address, which native transfers and failed decodes keep.
            tokenAddress = transToken;
            // initOther calls this before anything in this class sets transferType, so the data
            // checks decide the branch here.
            if (transferType == n2a.e.TransferEth.ordinal() || sendTransaction.getData().equalsIgnoreCase("0x")) { //eth transfer
                // plain ETH transfer: the token stays the zero address
            }
            else if (sendTransaction.getData().startsWith("0x095ea7b3")) { //approve
                MetaTxModuleManager moduleManger = new MetaTxModuleManager(APP.e());
                List<Type> ret = moduleManger.decodeContractApprove(sendTransaction.getData().substring(10));
                if (ret != null && ret.size() >= 2) {
                    transToken = sendTransaction.getTo();
                    tokenAddress = transToken;
                }
            }
            else if (sendTransaction.getData().startsWith("0xa9059cbb")) { //transfer ERC20 token
                List<Type> paramList = new ArrayList<>();

                MetaTxModuleManager moduleManger = new MetaTxModuleManager(APP.e());
                paramList = moduleManger.decodeErc20Transfer(Numeric.cleanHexPrefix(sendTransaction.getData()).substring(8));
                if (paramList != null && paramList.size() >= 2) {
                    transToken = sendTransaction.getTo();
                    tokenAddress = transToken;
                }
            }
            else if (sendTransaction.getData().startsWith("0x23b872dd")) {
                //parse erc transferFrom
                List<Type> paramList = new ArrayList<>();

                MetaTxModuleManager moduleManger = new MetaTxModuleManager(APP.e());
                paramList = moduleManger.decodeErc20TransferFrom(Numeric.cleanHexPrefix(sendTransaction.getData()).substring(8));
                if (paramList != null && paramList.size() >= 2) {
                    transToken = sendTransaction.getTo();
                    tokenAddress = transToken;
                }
            }
            else if (sendTransaction.getData().startsWith("0xb1a417f4")) {
                List<Type> paramList = new ArrayList<>();

                MetaTxModuleManager moduleManger = new MetaTxModuleManager(APP.e());
                paramList = moduleManger.decodeContract3d6Deposit(Numeric.cleanHexPrefix(sendTransaction.getData()).substring(8));
                if (paramList != null && paramList.size() >= 4) {
                    transToken = paramList.get(2).toString();
                    tokenAddress = transToken;
                }
            }
            else {
                // tokenAddress already holds the zero address at this point, so
                // resolveTokenAddress reports success unless it throws.
                boolean success = resolveTokenAddress();
                if (!success) {
                    binding.dataLayout.setVisibility(View.VISIBLE);
                    binding.dataText.setText(sendTransaction.getData());
                    binding.methodText.setText(AppResources.getString(R.string.string_sign_contract));
                }
            }

            // Layer1Tokens...s looks the token up locally; a null result makes initOther fetch it.
            if (tokenWallet == null) {
                tokenWallet = Layer1Tokens.getInstance(APP.e()).s(tokenAddress);
            }
        }
    }

    /**
     * Handles the remaining listed selectors for display. It sets the method label, target, token
     * and amount, and returns true only when a token address results. A swap whose decode yields
     * fewer than five values sets the token to "", so it counts as unrecognized. Any exception
     * returns false.
     */
    public final boolean parseKnownMethod() {
        boolean resolved = false;
        try {
            String transToken = "0x0000000000000000000000000000000000000000";
            BigInteger transAmount = BigInteger.ZERO;
            String toAddress;

            // These three selectors need no decoding. The amount is the native value, and the
            // token stays the zero address.
            if (sendTransaction.getData().startsWith("0x3593564c")) {
                binding.methodText.setText(AppResources.getString(R.string.string_transfer));
                toAddress = sendTransaction.getTo();
                transAmount = new BigInteger(computeTransactionValue());
            }
            else if (sendTransaction.getData().startsWith("0x7ff36ab5")) {
                binding.methodText.setText(AppResources.getString(R.string.string_pay_token));
                toAddress = sendTransaction.getTo();
                transAmount = new BigInteger(computeTransactionValue());
            }
            else if (sendTransaction.getData().startsWith("0xfb3bdb41")) {
                binding.methodText.setText(AppResources.getString(R.string.string_pay_token));
                toAddress = sendTransaction.getTo();
                transAmount = new BigInteger(computeTransactionValue());
            }
            else if (sendTransaction.getData().startsWith("0x4a25d94a")) {
                binding.methodText.setText(AppResources.getString(R.string.string_pay_token));
                binding.methodText.setText(AppResources.getString(R.string.string_pay_token));

                MetaTxModuleManager moduleManger = new MetaTxModuleManager(this);
                List<Type> ret = moduleManger.decodeUniswapSwapTokensForExactETH(sendTransaction.getData().substring(10));
                if (ret.size() >= 5) {
                    // The swap decoders place the token path at index 2. Its first address is
                    // taken as the token spent.
                    Address address = ((ArrayList<Address>) ret.get(2).getValue()).get(0);
                    transToken = address.toString();
                    // The amount index depends on the decoder: this one and
                    // decodeUniswapSwapTokensForExactTokens read index 1, the two exact-input
                    // decoders read index 0.
                    transAmount = new BigInteger(((Uint256) ret.get(1)).getValue().toString());
                }
                else {
                    transToken = "";
                }
                toAddress = sendTransaction.getTo();
            }
            else if (sendTransaction.getData().startsWith("0x18cbafe5")) {
                binding.methodText.setText(AppResources.getString(R.string.string_pay_token));
                MetaTxModuleManager moduleManger = new MetaTxModuleManager(this);
                List<Type> ret = moduleManger.decodeUniswapSwapExactTokensForETH(sendTransaction.getData().substring(10));
                if (ret.size() >= 5) {
                    Address address = ((ArrayList<Address>) ret.get(2).getValue()).get(0);
                    transToken = address.toString();
                    transAmount = new BigInteger(((Uint256) ret.get(0)).getValue().toString());
                }
                else {
                    transToken = "";
                }
                toAddress = sendTransaction.getTo();
            }
            else if (sendTransaction.getData().startsWith("0x38ed1739")) {
                binding.methodText.setText(AppResources.getString(R.string.string_pay_token));
                MetaTxModuleManager moduleManger = new MetaTxModuleManager(this);
                List<Type> ret = moduleManger.decodeUniswapSwapExactTokensForTokens(sendTransaction.getData().substring(10));
                if (ret.size() >= 5) {
                    Address address = ((ArrayList<Address>) ret.get(2).getValue()).get(0);
                    transToken = address.toString();
                    transAmount = new BigInteger(((Uint256) ret.get(0)).getValue().toString());
                }
                else {
                    transToken = "";
                }
                toAddress = sendTransaction.getTo();
            }
            else if (sendTransaction.getData().startsWith("0x8803dbee")) {
                binding.methodText.setText(AppResources.getString(R.string.string_pay_token));
                MetaTxModuleManager moduleManger = new MetaTxModuleManager(this);
                List<Type> ret = moduleManger.decodeUniswapSwapTokensForExactTokens(sendTransaction.getData().substring(10));
                if (ret.size() >= 5) {
                    Address address = ((ArrayList<Address>) ret.get(2).getValue()).get(0);
                    transToken = address.toString();
                    transAmount = new BigInteger(((Uint256) ret.get(1)).getValue().toString());
                }
                else {
                    transToken = "";
                }
                toAddress = sendTransaction.getTo();
            }
            else if (sendTransaction.getData().equalsIgnoreCase("0xd0e30db0")) {
                toAddress = sendTransaction.getTo();
                transAmount = new BigInteger(computeTransactionValue());
                binding.methodText.setText(AppResources.getString(R.string.string_recharge));
            }
            else {
                // Unlisted selectors leave both values empty, so the method returns false and the
                // raw data view is used.
                toAddress = "";
                transToken = "";
            }

            // A recognized call switches to the amount layout. The amount is shown with the
            // token's decimals and symbol, or "--" when no token is known.
            if (TextChecks.isNotEmpty(transToken)) {
                binding.titleText.setText(AppResources.getString(R.string.string_param));
                binding.dataLayout.setVisibility(View.GONE);
                binding.amountLayout.setVisibility(View.VISIBLE);

                binding.toAddressText.setText(toAddress);

                if (tokenWallet == null) {
                    tokenWallet = Layer1Tokens.getInstance(APP.e()).s(transToken);
                }

                if (tokenWallet != null && transAmount != null) {
                    binding.amountText.setText(Layer1Tokens.getInstance(APP.e()).o(tokenWallet.decimals.intValue(), transAmount.toString()) + " " + tokenWallet.symbol);
                }
                else {
                    binding.amountText.setText("--");
                }

                resolved = true;
            }
        }
        catch (Exception e) {
            resolved = false;
        }

        return resolved;
    }

    /**
     * Same selector list as parseKnownMethod, but it only sets tokenAddress and some method
     * labels. A swap decode with fewer than five values leaves tokenAddress unchanged.
     */
    public final boolean resolveTokenAddress() {
        boolean resolved = false;

        try {
            if (sendTransaction.getData().startsWith("0x3593564c")) {
                binding.methodText.setText(AppResources.getString(R.string.string_transfer));
                tokenAddress = "0x0000000000000000000000000000000000000000";
            }
            else if (sendTransaction.getData().startsWith("0x7ff36ab5")) {
                binding.methodText.setText(AppResources.getString(R.string.string_pay_token));
                tokenAddress = "0x0000000000000000000000000000000000000000";
            }
            else if (sendTransaction.getData().startsWith("0xfb3bdb41")) {
                tokenAddress = "0x0000000000000000000000000000000000000000";
            }
            else if (sendTransaction.getData().startsWith("0x4a25d94a")) {
                MetaTxModuleManager moduleManger = new MetaTxModuleManager(this);
                List<Type> ret = moduleManger.decodeUniswapSwapTokensForExactETH(sendTransaction.getData().substring(10));
                if (ret.size() >= 5) {
                    Address address = ((ArrayList<Address>) ret.get(2).getValue()).get(0);
                    tokenAddress = address.toString();
                }
            }
            else if (sendTransaction.getData().startsWith("0x18cbafe5")) {
                binding.methodText.setText(AppResources.getString(R.string.string_pay_token));
                MetaTxModuleManager moduleManger = new MetaTxModuleManager(this);
                List<Type> ret = moduleManger.decodeUniswapSwapExactTokensForETH(sendTransaction.getData().substring(10));
                if (ret.size() >= 5) {
                    Address address = ((ArrayList<Address>) ret.get(2).getValue()).get(0);
                    tokenAddress = address.toString();
                }
            }
            else if (sendTransaction.getData().startsWith("0x38ed1739")) {
                binding.methodText.setText(AppResources.getString(R.string.string_pay_token));
                MetaTxModuleManager moduleManger = new MetaTxModuleManager(this);
                List<Type> ret = moduleManger.decodeUniswapSwapExactTokensForTokens(sendTransaction.getData().substring(10));
                if (ret.size() >= 5) {
                    Address address = ((ArrayList<Address>) ret.get(2).getValue()).get(0);
                    tokenAddress = address.toString();
                }
            }
            else if (sendTransaction.getData().startsWith("0x8803dbee")) {
                binding.methodText.setText(AppResources.getString(R.string.string_pay_token));
                MetaTxModuleManager moduleManger = new MetaTxModuleManager(this);
                List<Type> ret = moduleManger.decodeUniswapSwapTokensForExactTokens(sendTransaction.getData().substring(10));
                if (ret.size() >= 5) {
                    Address address = ((ArrayList<Address>) ret.get(2).getValue()).get(0);
                    tokenAddress = address.toString();
                }
            }
            else if (sendTransaction.getData().equalsIgnoreCase("0xd0e30db0")) {
                tokenAddress = "0x0000000000000000000000000000000000000000";
                binding.methodText.setText(AppResources.getString(R.string.string_recharge));
            }

            if (TextChecks.isNotEmpty(tokenAddress)) {
                resolved = true;
            }
        }
        catch (Exception e) {
            resolved = false;
        }

        return resolved;
    }

    /**
     * Fetches the token symbol and decimals off the UI thread. The data entry for the lower-case
     * address is a comma-separated string; splitting with -1 keeps trailing empty fields. Index 2
     * is the symbol and index 4 the decimals, e.g. "a,b,SYM,c,18" gives SYM and 18. With no entry
     * or fewer than 5 fields tokenWallet stays null.
     */
    public final void loadTokenInfo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                CheckAddressIsTokenResponse response = new TransactionServiceState(APP.e()).b.r2(tokenAddress, AccountUtils.getNetworkTypeName(APP.e())).K().c();
                // On failure only a toast appears, and no second render happens. The details drawn
                // by initOther's later showTransactionDetails call remain.
                if (response == null || response.resultInfo == null || !response.resultInfo.isSuccessful()) {
                    AppToast.showError(AppResources.getString(R.string.string_sign_failed));
                    return;
                }

                String detail = response.data.get(tokenAddress.toLowerCase());
                String[] ss = detail == null ? new String[0] : detail.split(",", -1);

                if (ss.length >= 5) {
                    tokenWallet = new TokenWallet();
                    tokenWallet.address = tokenAddress;
                    tokenWallet.symbol = ss[2];
                    tokenWallet.decimals = Integer.valueOf(ss[4]);
                }

                // Redraws on the UI thread, which also restarts the fee lookup with the token now
                // known.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showTransactionDetails();
                    }
                });
            }
        }).start();

    }

    /**
     * Answers the request with a rejection but does not close the screen. In dapp mode the id
     * comes from custom, session or transaction in that order, else 0, with "reject" as the
     * result. Otherwise v1 requests are rejected with code -1 and "Rejected", and v2 requests
     * through rejectRequest.
     */
    public final void rejectRequest2(long requestId) {
        if (isDapp) {
            Intent intent = new Intent();
            if (customRequest != null) {
                intent.putExtra("id", customRequest.getId());
            }
            else if (sessionRequest != null) {
                intent.putExtra("id", sessionRequest.id);
            }
            else if (sendTransaction != null) {
                intent.putExtra("id", sendTransaction.getId());
            }
            else {
                intent.putExtra("id", 0);
            }

            intent.putExtra("result", "reject");
            setResult(Activity.RESULT_OK, intent);
        }
        else {
            if (customRequest != null) {
                WalletConnectV1Manager.getInstance().rejectRequest(customRequest.getId(), -1L, "Rejected");
            }
            else if (sessionRequest != null) {
                WalletConnectV2Manager.getInstance(APP.e()).rejectRequest(sessionRequest);
            }
            else if (sendTransaction != null) {
                WalletConnectV1Manager.getInstance().rejectRequest(sendTransaction.getId(), -1L, "Rejected");
            }
        }
    }

    /**
     * UI-thread failure handler for an approve that could not be decoded. It removes the overlay
     * and shows the failure toast.
     */
    public final void onApproveFailed() {
        hideOverlay();
        AppToast.showError(AppResources.getString(R.string.string_sign_failed));
    }

    /**
     * Result handlers run on the UI thread. Only a successful response answers the request. A
     * failure shows the server message through WalletScreenHelper.showResultError and leaves the request open so the user can
     * try again.
     */
    public final void onApproveMetaTxResult(SendMetaTxResponse response) {
        hideOverlay();
        if (response == null || !ActivityStatusUtils.isResultSuccess(response.resultInfo)) {
            if (response != null) {
                WalletScreenHelper.showResultError(response.resultInfo, AppResources.getString(R.string.string_sign_failed));
            }
        }
        else {
            sendSignedResult(response.data.txHash);
        }
    }

    /**
     * Raw-transaction responses carry the hash directly in data, while meta-transaction responses
     * carry it in data.txHash. NonceTracker c() is called only after a successful send.
     */
    public final void onApproveRawTxResult(EOASendRawTxResponse response) {
        hideOverlay();
        if (response == null || !ActivityStatusUtils.isResultSuccess(response.resultInfo)) {
            if (response != null) {
                WalletScreenHelper.showResultError(response.resultInfo, AppResources.getString(R.string.string_sign_failed));
            }
        }
        else {
            sendSignedResult(response.data);
            NonceTracker.get(APP.e()).c();
        }
    }

    /**
     * Worker-thread submission of any other contract call. Raw wallets send target, native value
     * and original data. Smart wallets send a DappCallRequest with the same values.
     */
    public final void sendDappCall(Session.MethodCall.SendTransaction sendTransaction) {
        try {
            if (!AccountUtils.isSmartWallet(APP.e())) {
                EOASendRawTxResponse response = BackendApiClient.sharedClient(APP.e()).a()
                        .B("", sendTransaction.getTo(), computeTransactionValue(), sendTransaction.getData(), WalletScreenHelper.d_3)
                        .K()
                        .c();
                runOnUiThread(() -> onDappRawTxResult(response));
                return;
            }

            DappCallRequest request = DappCallRequest.builder()
                    .wallet(CurrentWalletState.getCurrentWalletAddress(getApplicationContext()))
                    .to(sendTransaction.getTo())
                    .value(new BigInteger(computeTransactionValue()))
                    .data(sendTransaction.getData())
                    .build();

            SendMetaTxResponse response = BackendApiClient.sharedClient(getApplicationContext()).a()
                    .x(request, WalletScreenHelper.d_3)
                    .I(IoScheduler.io())
                    .K()
                    .c();
            runOnUiThread(() -> onDappMetaTxResult(response));
        }
        catch (Exception e) {
            // Any exception shows only the static failure toast.
            runOnUiThread(() -> showTransactionFailed());
        }
    }

    /**
     * Unlike the approve and transfer handlers, the dapp handlers show the generic failure toast
     * instead of the server message.
     */
    public final void onDappMetaTxResult(SendMetaTxResponse response) {
        hideOverlay();
        if (response == null || !ActivityStatusUtils.isResultSuccess(response.resultInfo)) {
            AppToast.showError(AppResources.getString(R.string.string_sign_failed));
        }
        else {
            sendSignedResult(response.data.txHash);
        }
    }

    public final void onDappRawTxResult(EOASendRawTxResponse response) {
        hideOverlay();
        if (response == null || !ActivityStatusUtils.isResultSuccess(response.resultInfo)) {
            AppToast.showError(AppResources.getString(R.string.string_sign_failed));
        }
        else {
            sendSignedResult(response.data);
            NonceTracker.get(APP.e()).c();
        }
    }

    public final void onEthTransferFailed() {
        hideOverlay();
        AppToast.showError(AppResources.getString(R.string.string_sign_failed));
    }

    public final void onErc20TransferFailed() {
        hideOverlay();
        AppToast.showError(AppResources.getString(R.string.string_sign_failed));
    }

    /**
     * The static variants only show a toast and are called from the worker-thread catch blocks.
     */
    public static void showTransactionFailed() {
        AppToast.showError(AppResources.getString(R.string.string_sign_failed));
    }

    public static void showTransferFailed() {
        AppToast.showError(AppResources.getString(R.string.string_sign_failed));
    }

    public static void showSendFailed() {
        AppToast.showError(AppResources.getString(R.string.string_sign_failed));
    }

    public final void onContractApproveFailed() {
        hideOverlay();
        AppToast.showError(AppResources.getString(R.string.string_sign_failed));
    }

    public final void onTransferMetaTxResult(SendMetaTxResponse response) {
        hideOverlay();
        if (response == null || !ActivityStatusUtils.isResultSuccess(response.resultInfo)) {
            if (response != null) {
                WalletScreenHelper.showResultError(response.resultInfo, AppResources.getString(R.string.string_sign_failed));
            }
        }
        else {
            sendSignedResult(response.data.txHash);
        }
    }

    public final void onTransferRawTxResult(EOASendRawTxResponse response) {
        hideOverlay();
        if (response == null || !ActivityStatusUtils.isResultSuccess(response.resultInfo)) {
            if (response != null) {
                WalletScreenHelper.showResultError(response.resultInfo, AppResources.getString(R.string.string_sign_failed));
            }
        }
        else {
            sendSignedResult(response.data);
            NonceTracker.get(APP.e()).c();
        }
    }

    @Override
    public void onBackPressed() {
        // While a countdown is pending, back asks for confirmation. Otherwise an unhandled
        // transaction, v1 custom request or v2 session request is rejected before the screen closes.
        if (isCountingDown) {
            showCancelConfirm();
            return;
        }

        // Once the user has confirmed in the gas picker, back closes without rejecting.
        if (!requestHandled) {
            if (sendTransaction != null) {
                rejectRequest2(sendTransaction.getId());
            }
            else if (customRequest != null) {
                rejectRequest2(0L);
            }
            else if (sessionRequest != null) {
                rejectRequest2(0L);
            }
        }

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for EventBus so onEvent can receive the final hash. onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any record stored under the key is rewritten with f set to true, whether or not this
        // screen wrote it.
        String userOpHash = (String) WalletPrefsStore.readValue(APP.e(), "quanolio:DAPP_USEROP_PENDING_HASH", "");
        if (TextChecks.isNotEmpty(userOpHash)) {
            UserOpWallet.c pendingTx = new Gson().fromJson(userOpHash, UserOpWallet.c.class);
            pendingTx.f = true;
            WalletPrefsStore.writeValue(APP.e(), "quanolio:DAPP_USEROP_PENDING_HASH", new Gson().toJson(pendingTx));
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusStringBase event) {
        if (event != null) {
            // The tag is the JSON of an UserOpWallet.c record whose field e holds the final hash; records
            // without e are ignored. Passing isFromEvent true keeps finishWithSignature from
            // storing a new record or setting a dapp result.
            if (event.type == EventBusType.Walletconnect_dapp_txhash) {
                // The tag is parsed with Gson. A null result or an empty e ends the handler
                // without touching the screen.
                String txHash = event.getTag();
                UserOpWallet.c pendingTx = new Gson().fromJson(txHash, UserOpWallet.c.class);
                if (pendingTx == null || !TextChecks.isNotEmpty(pendingTx.e)) {
                    return;
                }
                isCountingDown = false;
                finishWithSignature(pendingTx.e, true);
            }
        }
    }

    /**
     * Redraws the fee area from WalletScreenHelper.c_3 (the gas setting) and WalletScreenHelper.d_3 (the fee details). The fee
     * callbacks call it after each lookup.
     */
    public final void updateGasFeeDisplay() {

        // The fee root is made visible here even in message mode, because only the fee callbacks
        // call this.
        binding.feeLayout.getRoot().setVisibility(View.VISIBLE);
        binding.feeLayout.loadingView.setVisibility(View.GONE);

        // Without fee details the screen cannot submit: confirm is disabled and the fee text shows
        // the failure string.
        if (WalletScreenHelper.d_3 == null) {
            setButtonState(0);
            binding.feeLayout.feeText.setText(R.string.string_sign_failed);
            return;
        }

        // Payment is required but the balance is short. Confirm is disabled, and user-op wallets
        // get the red hint background while others get the initial tip text.
        if (WalletScreenHelper.c_3 != null && !WalletScreenHelper.c_3.balanceEnough && WalletScreenHelper.c_3.needPay) {

            setButtonState(0);

            if (UserOpManager.getInstance(APP.e()).G()) {
                binding.feeLayout.insufficientHint.setVisibility(View.VISIBLE);
                binding.confirmButton.setSelected(false);

                // The fee label combines both texts when gas is paid in the zero-address token and
                // GasTank...j() holds. feeType 1 shows only the deposit text.
                binding.feeLayout.feeTypeText.setVisibility(View.VISIBLE);
                if (WalletScreenHelper.d_3.gasToken.equalsIgnoreCase("0x0000000000000000000000000000000000000000") && GasTank.get(APP.e()).j()) {
                    binding.feeLayout.feeTypeText.setText(AppResources.getString(R.string.string_upgrade_order_price) + "+" + AppResources.getString(R.string.string_deposit));
                }
                else if (WalletScreenHelper.d_3.feeType == 1) {
                    binding.feeLayout.feeTypeText.setText(AppResources.getString(R.string.string_deposit));
                }
                else {
                    binding.feeLayout.feeTypeText.setText(AppResources.getString(R.string.string_upgrade_order_price));
                }

                binding.feeLayout.feeText.setText(String.format(AppResources.getString(R.string.string_tx_1), WalletScreenHelper.d_3.feeShownLayer));
                binding.feeLayout.feeBackgroundLayout.setBackground(AppResources.getDrawable(R.drawable.wallet_bg_gradient_red));
                return;
            }

            // WalletScreenHelper.getUsdtLayer2Fee supplies the extra amount text; when it is empty, only the base tip is shown.
            String feeText = WalletScreenHelper.getUsdtLayer2Fee();
            if (TextChecks.isNotEmpty(feeText)) {
                String hintText = String.format(AppResources.getString(R.string.string_sign_gas_low), AppResources.getLayer1Label(), feeText);
                binding.feeLayout.feeText.setText(AppResources.formatString(R.string.string_sign_init_tip, AppResources.getLayer1Label()) + "," + hintText);
            }
            else {
                binding.feeLayout.feeText.setText(R.string.string_sign_init_tip);
            }

        }
        else {
            binding.feeLayout.feeBackgroundLayout.setBackground(null);
            // The button follows the agreement checkbox when that row is visible. It is enabled
            // directly when the row is hidden.
            if (binding.agreeLayout.getVisibility() != View.VISIBLE) {
                binding.confirmButton.setSelected(true);
            }
            else if (binding.agreeCheckbox.isSelected()) {
                binding.confirmButton.setSelected(true);
            }
            else {
                binding.confirmButton.setSelected(false);
            }

            // setButtonState(2) runs after the checkbox logic and sets the selection again, so its
            // agreement-row rule is the one that stays.
            setButtonState(2);

            if (UserOpManager.getInstance(APP.e()).G()) {
                binding.feeLayout.insufficientHint.setVisibility(View.GONE);

                // In user-op mode the fee background opens the fee chooser, and the select area
                // forwards to the gas-setting row through onSendClick.
                binding.feeLayout.feeBackgroundLayout.setOnClickListener(gasClickListener);
                binding.feeLayout.feeSelectLayout.setOnClickListener(v -> onSendClick(v));

                binding.feeLayout.feeValueText.setVisibility(View.VISIBLE);
                binding.feeLayout.feeAmountText.setVisibility(View.VISIBLE);
                binding.feeLayout.feeAmountText.setText(WalletScreenHelper.d_3.feeShownLayer);
                // The fiat line converts feeShownFormat of d_3.symbol and formats it to 2
                // decimals, prefixed with "≈" and the currency symbol.
                binding.feeLayout.feeValueText.setText("≈" + CurrencyFormatter.getCurrencySymbol(APP.e()) + Amounts.formatFiat(FiatPriceConverter.getConverter(APP.e()).m(WalletScreenHelper.d_3.symbol, WalletScreenHelper.d_3.feeShownFormat), 2));

                binding.feeLayout.feeTypeText.setVisibility(View.VISIBLE);
                if (WalletScreenHelper.d_3.gasToken.equalsIgnoreCase("0x0000000000000000000000000000000000000000") && GasTank.get(APP.e()).j()) {
                    binding.feeLayout.feeTypeText.setText(AppResources.getString(R.string.string_upgrade_order_price) + "+" + AppResources.getString(R.string.string_deposit));
                }
                else if (WalletScreenHelper.d_3.feeType == 1) {
                    binding.feeLayout.feeTypeText.setText(AppResources.getString(R.string.string_deposit));
                }
                else {
                    binding.feeLayout.feeTypeText.setText(AppResources.getString(R.string.string_upgrade_order_price));
                }

            }
            else {
                // Fees that must be paid show the amount and a chooser link. Otherwise the
                // gas-free text appears and the arrow is hidden but keeps its space.
                if (WalletScreenHelper.c_3.needPay) {
                    binding.feeLayout.feeText.setText(String.format(AppResources.getString(R.string.string_tx_1), WalletScreenHelper.d_3.feeShownLayer));

                    // For the "QuanolioFen" gas token the converted value line is hidden.
                    if ("QuanolioFen".equalsIgnoreCase(WalletScreenHelper.d_3.gasToken)) {
                        binding.feeLayout.feeValueText.setVisibility(View.GONE);
                    }
                    else {
                        binding.feeLayout.feeValueText.setVisibility(View.VISIBLE);
                        binding.feeLayout.feeValueText.setText(CurrencyFormatter.getCurrencySymbol(APP.e()) + Amounts.formatFiat(FiatPriceConverter.getConverter(APP.e()).m(WalletScreenHelper.d_3.symbol, WalletScreenHelper.d_3.feeShownFormat), 2));
                    }

                    binding.feeLayout.feeSelectLayout.setOnClickListener(gasClickListener);
                }
                else {
                    binding.feeLayout.feeText.setText(AppResources.getString(R.string.string_model_gas_free));
                    binding.feeLayout.arrowIcon.setVisibility(View.INVISIBLE);
                }
            }
        }

    }

    /**
     * Forwards to the gas-setting row, so onGasSettingsClick's fast-tap and countdown guards still
     * apply.
     */
    public final void onSendClick(View view) {
        binding.gasSettingLayout.callOnClick();
    }
}
