/*
 * Shows the progress of a single vault operation: opening a position, a margin call, a borrow, a
 * repay, a trade or a close-out. When the fragment is given an operation type, it also submits
 * that operation itself. initView reads the type, the amounts and the token ids from the
 * arguments. initData then lays out the rows with showOperationStatus and starts the matching
 * submit path; with no type, it instead rebuilds an existing operation from its JSON argument and
 * starts polling. The exit, join, loan and repay paths store the returned hash in orderHash and
 * call queryOrder, which repaints through showOperation and re-arms startPolling while the status
 * is still received, processing or pending. Every failure ends in showFailedState, which picks
 * extra text from the last errorCode and posts VAULT_STATUS_FAILED on the EventBus.
 */
package quanolio.defi.wallet.fragment.vault;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.walletconnect.TransferSwapSigner;
import com.walletconnect.RunningSubscription;
import com.walletconnect.ExchangeContracts;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.Amounts;
import com.walletconnect.OrderSignatures;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.VaultRepository;
import com.walletconnect.TextChecks;
import com.walletconnect.BackendWalletRecord;
import com.walletconnect.DexClient;
import com.walletconnect.TipPopup;
import com.walletconnect.FuncN;
import com.walletconnect.SharedTokenManager;
import com.walletconnect.TransactionServiceState;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.JsonConverter;
import com.walletconnect.RxSubscriber;
import com.walletconnect.BaseObservable;

import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.defi.vault.VaultStatusActivity;
import quanolio.defi.wallet.adapter.defi.VaultOperationsAdapter;
import quanolio.defi.wallet.databinding.FragmentVaultStatusBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.TokenVolumeV3;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.request.defi.VaultExitRequest;
import quanolio.defi.walletsdk.model.request.defi.VaultJoinRequest;
import quanolio.defi.walletsdk.model.request.defi.VaultLoanRequest;
import quanolio.defi.walletsdk.model.request.lightcone.CounterFactualInfo;
import quanolio.defi.walletsdk.model.request.lightcone.SubmitSwapRequest;
import quanolio.defi.walletsdk.model.request.lightcone.TokenNet;
import quanolio.defi.walletsdk.model.request.lightcone.Transfer3d6Request;
import quanolio.defi.walletsdk.model.response.defi.VaultGetAvailableNftResponse;
import quanolio.defi.walletsdk.model.response.defi.VaultOperationsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetAvailableBrokerResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetStorageIDResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetWalletResponse;
import quanolio.defi.walletsdk.model.response.lightcone.Submit3d6TransferResponse;
import quanolio.defi.walletsdk.model.response.lightcone.SubmitOrderResponse;
import quanolio.defi.walletsdk.model.response.lightcone.defi.AccountVault;
import quanolio.defi.walletsdk.model.response.relay.BalanceDex;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.model.response.relay.TokenVault;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.AccountStore;
import com.walletconnect.AccountUtils;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.CompletionCallback;
import com.walletconnect.DateFormatUtils;
import com.walletconnect.IoScheduler;
import com.walletconnect.ListUtils;
import com.walletconnect.OrderSigner;
import com.walletconnect.RxUtils;
import com.walletconnect.SchedulerProvider;
import com.walletconnect.TokenManager;
import com.walletconnect.TransferSigner;

public class VaultStatusFragment extends BaseFragment {


    /**
     * Inflated only while null, so a second onCreateView on the same fragment returns the root of
     * the binding it already holds instead of inflating a new layout.
     */
    public FragmentVaultStatusBinding binding;


    /**
     * initView overwrites this default with the "type" argument, or with "" when that key is
     * absent; initData treats an empty value as the status-only mode.
     */
    public String operateType = "VAULT_OPEN_POSITION";

    /**
     * Decimal amount as the user entered it. For a trade it holds the sell side, read from
     * "amountS". Join, loan and repay scale it with TokenManager.toTokenUnits before sending it.
     */
    public String amount = "0";

    /**
     * Buy-side amount, used only by trades. It goes to TransferSwapSigner.h unscaled, exactly as
     * it was read from "amountB".
     */
    public String amountB = "0";

    /**
     * Resolved from vaultTokenId through VaultRepository.B. A null here makes initView finish the
     * activity, and initData returns before any submit for the same case.
     */
    public TokenVault vaultToken;

    /**
     * Token id from "vaultTokenId", or from "vaultTokenSId" for a trade; 0 when the argument is
     * missing. Repay uses it both as the transfer token and as the fee token.
     */
    public int vaultTokenId = 0;

    /**
     * Buy token id of a trade, read from "vaultTokenBId"; other operation types leave it at 0.
     */
    public int vaultTokenBId = 0;


    /**
     * Buy-side token of a trade. Both it and vaultToken must resolve before a trade is drawn or
     * submitted.
     */
    public TokenVault secondVaultToken;

    /**
     * Hash of the operation being tracked. The submit responses set it, and so does showOperation.
     * onOrderQueried repaints only when the queried operation's hash equals this value.
     */
    public String orderHash;

    /**
     * Holds only the latest polling countdown, because each startPolling replaces it.
     * onDestroyView unsubscribes it so no query fires after the view is gone.
     */
    public RunningSubscription subscription;

    /**
     * Fee cap for a trade, from "maxFeeBips" or 0; passed unchanged to TransferSwapSigner.h.
     */
    public int maxFeeBips;

    public boolean needRefresh;

    /**
     * prepareVaultAction fails once retryCount exceeds this value. Runs one to three proceed; the
     * fourth call sees retryCount 4 > 3 and shows the failed state.
     */
    public final int maxRetryCount = 3;

    /**
     * Incremented at the top of every prepareVaultAction, including the re-entries made after
     * balances are cleared.
     */
    public int retryCount = 0;

    /**
     * Last server result code; 0 means none was recorded. showFailedState maps 115008, 115009 and
     * 115012 to an extra explanation and shows nothing extra for any other value.
     */
    public int errorCode = 0;

    /**
     * Set in the view lifecycle methods and checked by startPolling, so a query answered after
     * onDestroyView does not schedule a new countdown.
     */
    private boolean viewDestroyed;


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vault_status, container, false);
        }
        // Registered on every view creation and unregistered in onDestroyView, which keeps exactly
        // one registration per live view.
        EventBus.getDefault().register(this);
        viewDestroyed = false;
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Besides unregistering, teardown flags the view as destroyed and stops the pending
        // countdown. Together these end the polling loop started by startPolling.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        viewDestroyed = true;
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * Without arguments, every field keeps its default, including the "VAULT_OPEN_POSITION" type.
     */
    @Override
    public void initView() {
        if (getArguments() != null) {
            // The default "" means a missing type switches initData to restoring an operation from
            // the "operation" argument.
            operateType = getArguments().getString("type", "");
            needRefresh = getArguments().getBoolean("needRefresh");
            // These four types need only one amount and one token. Trades need a second token, and
            // close-out reads nothing here because initData and submitExit take the vault from
            // VaultRepository.
            if (operateType.equalsIgnoreCase("VAULT_OPEN_POSITION") || operateType.equalsIgnoreCase("VAULT_MARGIN_CALL") || operateType.equalsIgnoreCase("VAULT_BORROW") || operateType.equalsIgnoreCase("VAULT_REPAY")) {
                amount = getArguments().getString("amount", "0");
                vaultTokenId = getArguments().getInt("vaultTokenId", 0);
                vaultToken = VaultRepository.get(APP.e()).B(vaultTokenId);
                if (vaultToken == null) {
                    AppToast.showError(AppResources.getString(R.string.sorry_error_please_contact_us));
                    // The method does not return after finish; the null check in initData is what
                    // stops the submit.
                    getActivity().finish();
                }
            } else if (operateType.equalsIgnoreCase("VAULT_TRADE")) {
                // Trades read their own keys: "amountS" and "vaultTokenSId" for the sell side, and
                // "amountB" and "vaultTokenBId" for the buy side.
                amount = getArguments().getString("amountS", "0");
                amountB = getArguments().getString("amountB", "0");
                vaultTokenId = getArguments().getInt("vaultTokenSId", 0);
                vaultTokenBId = getArguments().getInt("vaultTokenBId", 0);
                maxFeeBips = getArguments().getInt("maxFeeBips", 0);
                vaultToken = VaultRepository.get(APP.e()).B(vaultTokenId);
                secondVaultToken = VaultRepository.get(APP.e()).B(vaultTokenBId);
                if (vaultToken == null || secondVaultToken == null) {
                    AppToast.showError(AppResources.getString(R.string.sorry_error_please_contact_us));
                    getActivity().finish();
                }
            } else if (operateType.equalsIgnoreCase("VAULT_CLOSE_OUT")) {

            }
        }
    }

    @Override
    public void initData() {
        // Read without a null check on getArguments, unlike initView.
        String strOperation = getArguments().getString("operation");
        // An empty type means the fragment only displays an operation that already exists. For
        // example, an operation with type "VAULT_OPEN_POSITION" is restored from JSON, drawn, and
        // then polled.
        if (TextChecks.isEmpty(operateType)) {
            //onlyStatus
            if (TextChecks.isNotEmpty(strOperation)) {
                VaultOperationsAdapter.VaultOperationItem operation = JsonConverter.fromJson(strOperation, VaultOperationsAdapter.VaultOperationItem.class);
                // While the fragment's own type is empty, showOperationStatus takes its
                // non-close-out sub-status text from the else branches, for example
                // vault_margin_desc for an opening. showOperation then replaces that text with the
                // operation's hint.
                showOperationStatus(operation.data.operation.operateType, operation.data.operation.operateSubType);
                showOperation(operation);
                needRefresh = true;
                // Polling starts with a countdown instead of an immediate query, so the first
                // refresh comes when onPollResult receives 0.
                startPolling();
            } else {
                // Without a type and without an operation there is nothing to show, so the host
                // activity is closed.
                getActivity().finish();
            }
        } else {
            // An empty sub-type makes a close-out show the regular close text instead of the
            // forced-settlement text.
            showOperationStatus(operateType, "");
            // Until the first query answer arrives, the time shown is the moment the screen was
            // built, formatted as "yyyy-MM-dd HH:mm:ss".
            binding.textView13.setText(DateFormatUtils.formatMillisWithPattern(new Date().getTime(), "yyyy-MM-dd HH:mm:ss"));
            binding.textView11.setText(AppResources.getString(R.string.pending_confirmation));
            binding.textView12.setText(AppResources.getString(R.string.pending_confirmation));
            binding.containerLayout1.setVisibility(View.VISIBLE);


            // Openings and margin calls show the same amount and token on both rows. They then go
            // through prepareVaultAction, which may clear balances before it joins.
            if (operateType.equalsIgnoreCase("VAULT_OPEN_POSITION") || operateType.equalsIgnoreCase("VAULT_MARGIN_CALL")) {
                if (vaultToken == null) {
                    return;
                }
                binding.textView15.setText(amount + " " + vaultToken.tokenSymbol);
                binding.textView17.setText(amount + " " + vaultToken.tokenSymbol);
                AppResources.setTokenIcon(getActivity(), binding.avatar4, vaultToken.tokenSymbol);
                AppResources.setTokenIcon(getActivity(), binding.avatar5, vaultToken.tokenSymbol);
                prepareVaultAction();
            } else if (operateType.equalsIgnoreCase("VAULT_BORROW")) {
                if (vaultToken == null) {
                    return;
                }
                binding.textView1.setText(amount + " " + vaultToken.tokenSymbol);
                AppResources.setTokenIcon(getActivity(), binding.avatar1, vaultToken.tokenSymbol);
                // Borrow and repay share the single-amount row (textView1, avatar1) and differ
                // only in the request that is sent.
                submitLoan();
            } else if (operateType.equalsIgnoreCase("VAULT_REPAY")) {
                if (vaultToken == null) {
                    return;
                }
                binding.textView1.setText(amount + " " + vaultToken.tokenSymbol);
                AppResources.setTokenIcon(getActivity(), binding.avatar1, vaultToken.tokenSymbol);
                submitRepay();
            } else if (operateType.equalsIgnoreCase("VAULT_TRADE")) {
                if (vaultToken == null || secondVaultToken == null) {
                    return;
                }
                binding.textView15.setText(amount + " " + vaultToken.tokenSymbol);
                binding.textView17.setText(amountB + " " + secondVaultToken.tokenSymbol);
                AppResources.setTokenIcon(getActivity(), binding.avatar4, vaultToken.tokenSymbol);
                AppResources.setTokenIcon(getActivity(), binding.avatar5, secondVaultToken.tokenSymbol);
                AppResources.setTokenIcon(getActivity(), binding.avatar2, secondVaultToken.tokenSymbol);
                // The token ids are passed as int values to parameters declared long, and amount
                // is the sell side read from "amountS".
                submitTrade(amount, amountB, vaultTokenId, vaultTokenBId, maxFeeBips);
            } else if (operateType.equalsIgnoreCase("VAULT_CLOSE_OUT")) {
                // The collateral icon appears only when the cached vault and its collateral token
                // both resolve. submitExit runs in either case.
                AccountVault accountVault = VaultRepository.get(APP.e()).t();
                if (accountVault != null && accountVault.collateralInfo != null) {
                    Token token = SharedTokenManager.getShared(APP.e()).u(accountVault.collateralInfo.collateralTokenId);
                    if (token != null) {
                        binding.avatar3.setVisibility(View.VISIBLE);
                        AppResources.setTokenIcon(getActivity(), binding.avatar3, token.getSymbol());
                    }
                }
                submitExit();
            }
        }
    }


	/**
	 * Writes the sub-status text to this fragment and also passes it to the host through a cast,
	 * so this fragment must be hosted by VaultStatusActivity.
	 */
	private void showStatus(String str){
    	binding.textView14.setText(str);
    	((VaultStatusActivity)getActivity()).setAmountText(str);
	}

    @Override
    public void initListener() {
        // Each of the three rows opens a tip popup below itself. A tap that DoubleTapGuard reports
        // as too fast after the previous one is ignored.
        binding.rowLayout6.setOnClickListener(this::onFirstTipClick);

        binding.rowLayout7.setOnClickListener(this::onSecondTipClick);
        binding.rowLayout9.setOnClickListener(this::onThirdTipClick);
    }

    private void onFirstTipClick(View view) {
        // The argument 1L is passed to DoubleTapGuard unchanged; the same gate guards all three
        // tip handlers.
        if (DoubleTapGuard.isFastClick(1L)) {
        	return;
		}
        TipPopup.showBelow(AppResources.getString(R.string.vault_trade_desc), binding.rowLayout6, 0, 0);
    }

    private void onSecondTipClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) {
        	return;
		}
        TipPopup.showBelow(AppResources.getString(R.string.processing_desc), binding.rowLayout7, 0, 0);
    }

    private void onThirdTipClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) {
        	return;
		}
        TipPopup.showBelow(AppResources.getString(R.string.completed_desc), binding.rowLayout9, 0, 0);
    }



    /**
     * Trade step one fetches a storage response for the sell token. Step two, submitSwapOrder,
     * builds, signs and sends the order. An invalid account fails at once, before anything is
     * sent.
     */
    public void submitTrade(String amountA, String amountB, long vaultTokenId, long vaultTokenIdB, int maxFeeBips) {
        Account account = AccountStore.getAccount(APP.e());
        if (!AccountStore.isValid(account)) {
            AppToast.showError(AppResources.getString(R.string.sorry_error_please_contact_us));
            showFailedState();
            return;
        }

        // submitSwapOrder receives the response, and onSwapOrderError is the handler for a
        // Throwable.
        new DexClient().r0(account.apiKey, account.accountId.intValue(), vaultTokenId)
                .I(IoScheduler.io()) // Run on a background thread
                .v(SchedulerProvider.getScheduler()) // Be notified on the main thread
                .E(getStorageIdResponse -> submitSwapOrder(vaultTokenId, vaultTokenIdB, amountA, amountB, maxFeeBips, account, getStorageIdResponse),
                        this::onSwapOrderError);
    }


    /**
     * Builds the swap request only when the storage response reports success. Its orderId is
     * passed in the storage position of TransferSwapSigner.h, and any other outcome shows the
     * failed state.
     */
    public final void submitSwapOrder(long vaultTokenId, long vaultTokenIdB, String amountA,
                                 String amountB,
                                 int maxFeeBips, Account account, BaseResponseV3 getStorageIdResponse) {
        if (getStorageIdResponse != null && getStorageIdResponse.getResultInfo().isSuccessful()) {
            // The account id is read again from AccountStore here, while the API key and private
            // key come from the account passed in by submitTrade.
            SubmitSwapRequest request = TransferSwapSigner.get(APP.e()).h(
                    AccountStore.getAccount(APP.e()).getAccountId().intValue(),
                    ((GetStorageIDResponse) getStorageIdResponse.getData()).orderId,
                    ExchangeContracts.get(APP.e()).j(),
                    vaultTokenId,
                    vaultTokenIdB,
                    amountA,
                    amountB,
                    "",
                    maxFeeBips);

            // The hash is computed on the request as TransferSwapSigner built it. The signature is
            // made over that hash with the account's private key.
            String orderHash = OrderSigner.hash(request);

            String signed = OrderSigner.sign(account.privateKey, orderHash);

            // Hash and signature are attached only after both are computed, just before the
            // request is sent through DexClient.r1.
            request.hash = orderHash;
            request.eddsaSignature = signed;
            request.orderType = "TAKER_ONLY";

            // onSwapSubmitted handles the response and onSwapSubmitError handles a Throwable. This
            // path never sets orderHash and never starts polling.
            new DexClient().r1(account.apiKey, request)
                    .I(IoScheduler.io()) // Run on a background thread
                    .v(SchedulerProvider.getScheduler()) // Be notified on the main thread
                    .E(submitSwapResponse -> onSwapSubmitted(submitSwapResponse),
                            this::onSwapSubmitError);
        } else {
            AppToast.showError(AppResources.getString(R.string.sorry_error_please_contact_us));
            showFailedState();
        }
    }

    /**
     * Reached when the storage request for a trade throws; nothing has been signed or sent yet.
     */
    public final void onSwapOrderError(Throwable e) {
        AppToast.showError(AppResources.getString(R.string.sorry_error_please_contact_us));
        showFailedState();
    }


    public final void onSwapSubmitted(BaseResponseV3 submitSwapResponse) {
        // On success the same two VaultRepository calls run as after a finished operation, and the
        // close-success state is shown.
        if (submitSwapResponse != null && ActivityStatusUtils.isResultSuccess(submitSwapResponse.getResultInfo())) {

            VaultRepository.get(APP.e()).W();
            VaultRepository.get(APP.e()).Y(null);
            onExitSuccess();

        } else {
            AppToast.showError(AppResources.getString(R.string.sorry_error_please_contact_us));
            if (submitSwapResponse != null) {
                // Only a non-null response carries a code. A null response leaves the previous
                // errorCode for showFailedState.
                errorCode = submitSwapResponse.getResultInfo().code;
            }
            showFailedState();
        }
    }

    /**
     * Used as queryOrder's error handler. A failed query changes nothing on screen and schedules
     * no further poll.
     */
    public static void ignoreError(Throwable before) {
    }


    /**
     * Reached when sending the signed trade throws. The failed state is drawn before the toast is
     * shown.
     */
    public final void onSwapSubmitError(Throwable e) {
        showFailedState();
        AppToast.showMessage(AppResources.getString(R.string.cancel_order_fail));
    }


    /**
     * Called after a successful trade submit. It marks the badge as success, hides the extra-text
     * container and posts VAULT_STATUS_SUCCESS for listeners on the EventBus.
     */
    public final void onExitSuccess() {
        AppToast.showSuccess(AppResources.getString(R.string.sucess_close_vault));
        VaultRepository.get(APP.e()).Y(null);
        binding.containerLayout1.setVisibility(View.GONE);
        binding.avatarBadge3.setImageDrawable(AppResources.getDrawable(R.mipmap.icon_pending_success_flag));
        binding.textView12.setText(AppResources.getString(R.string.sucess_close_vault));
        binding.textView11.setText(AppResources.getString(R.string.sucess_close_vault));
        EventBus.getDefault().post(new EventBusBase(EventBusType.VAULT_STATUS_SUCCESS));
    }



    /**
     * Submits a vault exit request while the account is staking.
     */
    public final void submitExit() {
        // Only an account in the staking status can exit. For any other status, or no cached
        // vault, only a toast is shown and the screen stays pending.
        AccountVault accountVault = VaultRepository.get(APP.e()).t();
        if (accountVault != null && accountVault.accountStatus.equalsIgnoreCase(AccountVault.VaultAccountStatus_IN_STAKING)) {
            Account account = AccountStore.getAccount(APP.e());
            if (!AccountStore.isValid(account)) {
                // An invalid account returns with neither a toast nor the failed state.
                return;
            }
            VaultExitRequest exitVaultRequest = new VaultExitRequest();
            // The exit points at the join order through the collateral's order hash. The timestamp
            // is wall-clock milliseconds.
            exitVaultRequest.joinHash = accountVault.collateralInfo.orderHash;
            exitVaultRequest.timestamp = System.currentTimeMillis();
            exitVaultRequest.accountId = account.accountId.intValue();
            // onExitSubmitted handles the response and onExitSubmitError any Throwable, both on
            // the main thread.
            new DexClient().n1(account.apiKey, exitVaultRequest)
                    .I(IoScheduler.io()) // Run on a background thread
                    .v(SchedulerProvider.getScheduler()) // Be notified on the main thread
                    .E(submitExitResponse -> onExitSubmitted(submitExitResponse), e -> onExitSubmitError(e));
        } else {
            AppToast.showError(AppResources.getString(R.string.sorry_error_please_contact_us));
        }
    }

    /**
     * Reached when the exit request throws; the failed state is drawn first, then the toast.
     */
    public final void onExitSubmitError(Throwable throwable) {
        showFailedState();
        AppToast.showError(AppResources.getString(R.string.sorry_error_please_contact_us));
    }

    /**
     * On success, the returned order hash becomes the tracked hash, and queryOrder starts
     * following the close-out.
     */
    public final void onExitSubmitted(BaseResponseV3 submitExitVault) {
        if (ActivityStatusUtils.isResultSuccess(submitExitVault.getResultInfo())) {
            orderHash = ((SubmitOrderResponse) submitExitVault.getData()).orderHash;
            // VAULT_ACCOUNT_CLOSE_SUBMIT is posted as soon as the exit is accepted, before its
            // status is known.
            EventBus.getDefault().post(new EventBusBase(EventBusType.VAULT_ACCOUNT_CLOSE_SUBMIT));
            queryOrder();
        } else {
            AppToast.showError(AppResources.getString(R.string.sorry_error_please_contact_us));
            // The server code is stored before showFailedState, so 115008 shows the close error
            // text.
            errorCode = submitExitVault.getResultInfo().code;
            showFailedState();
        }
    }

    /**
     * Builds a limit order that sells the scaled vault-token amount for one unit of the NFT from
     * VaultRepository.y. With joinNft true, it adds the existing collateral and the collateral's
     * join hash to the order.
     */
    public final void submitJoin(boolean joinNft) {
        Log.e("vaultAccount", "to join " + joinNft);

        // A null NFT response fails the screen before any account or amount work is done.
        VaultGetAvailableNftResponse availableNftResponse = VaultRepository.get(APP.e()).y();
        if (availableNftResponse == null) {
            AppToast.showError(AppResources.getString(R.string.sorry_error_please_contact_us));
            showFailedState();
            return;
        }
        Account account = AccountStore.getAccount(APP.e());
        if (!AccountStore.isValid(account)) {
            // An invalid account returns silently, leaving the screen in its pending look.
            return;
        }

        // toBigInteger drops any fraction left after TokenManager.toTokenUnits scaling. For example, a scaled
        // 1500000.7 is sent as "1500000".
        BigDecimal bigDecimal = new BigDecimal(TokenManager.toTokenUnits(vaultToken.decimals, amount));
        String orderAmount = bigDecimal.toBigInteger().toString();
        // Exchange and account id are set first; the storage id, expiry and client order id are
        // added in signAndSubmitJoin before signing.
        VaultJoinRequest vaultJoin = new VaultJoinRequest();
        vaultJoin.exchange = ExchangeContracts.get(APP.e()).j();
        vaultJoin.accountId = account.accountId.intValue();

        VaultJoinRequest.TokenVolume sellToken = new VaultJoinRequest.TokenVolume();
        VaultJoinRequest.TokenVolume buyToken = new VaultJoinRequest.TokenVolume();

        sellToken.tokenId = vaultToken.tokenId;
        sellToken.amount = orderAmount;
        buyToken.tokenId = availableNftResponse.tokenId;
        buyToken.nftData = availableNftResponse.nftData;
        // The buy side is exactly one unit of the NFT. The order is a limit order with zero fee
        // bips and no taker, and it is not all-or-none.
        buyToken.amount = "1";
        vaultJoin.sellToken = sellToken;
        vaultJoin.buyToken = buyToken;
        vaultJoin.maxFeeBips = 0;
        vaultJoin.fillAmountBOrS = true;
        vaultJoin.orderType = "LIMIT_ORDER";
        vaultJoin.allOrNone = false;
        vaultJoin.taker = "";
        // Adding to an existing position needs a cached vault whose collateral token is the same
        // token being sold. Any mismatch fails before a request is sent.
        if (joinNft) {
            AccountVault vault = VaultRepository.get(APP.e()).t();
            if (vault == null) {
                AppToast.showError(AppResources.getString(R.string.sorry_error_please_contact_us));
                showFailedState();
                return;
            }
            if (vaultToken.tokenId != vault.collateralInfo.collateralTokenId) {
                AppToast.showError(AppResources.getString(R.string.sorry_error_please_contact_us));
                showFailedState();
                return;
            }
            vaultJoin.joinHash = vault.collateralInfo.orderHash;
            // The new amount and the existing collateral amount are combined with Amounts.add, so
            // the order carries the total collateral after the join.
            sellToken.amount = Amounts.add(sellToken.amount, vault.collateralInfo.collateralTokenAmount);
        }
        // The storage request is made for the sell token. signAndSubmitJoin receives the response
        // and onJoinStorageError any Throwable.
        new DexClient().r0(account.apiKey, account.accountId.intValue(), sellToken.tokenId)
                .I(IoScheduler.io()) // Run on a background thread
                .v(SchedulerProvider.getScheduler()) // Be notified on the main thread
                .E(getStorageIdResponse -> signAndSubmitJoin(vaultJoin, account, getStorageIdResponse),
                        this::onJoinStorageError);
    }

    public final void onJoinStorageError(Throwable e) {
        AppToast.showError(AppResources.getString(R.string.sorry_error_please_contact_us));
        showFailedState();
    }

    /**
     * Finishes the join order once the storage response reports success. It fills the storage id,
     * the expiry and a client order id, signs the request bytes, and sends the request with
     * DexClient.o1.
     */
    public final void signAndSubmitJoin(VaultJoinRequest vaultJoin, Account account, BaseResponseV3 getStorageIdResponse) {
        if (getStorageIdResponse != null && getStorageIdResponse.getResultInfo().isSuccessful()) {
            // The orderId of the storage response becomes the order's storageId.
            vaultJoin.storageId = ((GetStorageIDResponse) getStorageIdResponse.getData()).orderId;
            vaultJoin.validUntil = TransactionServiceState.v;
            // The client order id combines a fixed prefix with the current milliseconds, so two
            // joins submitted in different milliseconds get different ids.
            vaultJoin.clientOrderId = "Android_Hebao_" + System.currentTimeMillis();
            // Every field except eddsaSignature must be set before OrderSignatures.vaultJoinSignBytes reads the request. A
            // field changed after this point is not covered by the signature.
            byte[] bytes = OrderSignatures.vaultJoinSignBytes(vaultJoin);
            // The private key string is turned into bytes with ISO-8859-1, and those bytes sign
            // the request bytes from vaultJoinSignBytes.
            String orderSign = OrderSigner.sign(account.getPrivateKey().getBytes(Charset.forName("ISO-8859-1")), bytes);
            vaultJoin.eddsaSignature = orderSign;
            new DexClient().o1(account.apiKey, vaultJoin)
                    .I(IoScheduler.io()) // Run on a background thread
                    .v(SchedulerProvider.getScheduler()) // Be notified on the main thread
                    .E(submitJoinResponse -> onJoinSubmitted(submitJoinResponse),
                            this::onJoinSubmitError);
        } else {
            AppToast.showError(AppResources.getString(R.string.sorry_error_please_contact_us));
            showFailedState();
        }
    }

    /**
     * Reached when sending the join throws. Only the literal "e" is logged, not the exception.
     */
    public final void onJoinSubmitError(Throwable e) {
        AppToast.showError(AppResources.getString(R.string.sorry_error_please_contact_us));
        showFailedState();
        Log.e("error", "e");

    }

    /**
     * The loading view is hidden before the result is checked, whether the join succeeded or not.
     */
    public final void onJoinSubmitted(BaseResponseV3 submitJoinResponse) {
        hideLoadingView();
        if (ActivityStatusUtils.isResultSuccess(submitJoinResponse.getResultInfo())) {
            orderHash = ((SubmitOrderResponse) submitJoinResponse.getData()).orderHash;
            //query
            queryOrder();
        } else {
            errorCode = submitJoinResponse.getResultInfo().code;
            // Code 115003 gets its own closed-product message. Any other failing code gets the
            // generic message. Both store the code first, and both end in the failed state.
            if (submitJoinResponse.getResultInfo().code == 115003) {
                AppToast.showError(AppResources.getString(R.string.this_commodity_has_been_closed));
                showFailedState();
            } else {
                AppToast.showError(AppResources.getString(R.string.sorry_error_please_contact_us));
                showFailedState();
            }

        }

    }

    /**
     * Draws the failure: default badge and fail text on both status rows. errorCode picks an
     * optional explanation, and VAULT_STATUS_FAILED is posted for listeners.
     */
    public final void showFailedState() {
        binding.avatarBadge3.setImageDrawable(AppResources.getDrawable(R.mipmap.icon_pending_default_flag));
        binding.textView11.setText(AppResources.getString(R.string.operate_fail));
        binding.textView12.setText(AppResources.getString(R.string.operate_fail));
        String subText = null;
        // Example: errorCode 115009 sets vault_join_error_text and shows containerLayout1. An
        // errorCode of 0, or any unlisted code, leaves subText null, and the container is hidden.
        switch (errorCode) {
            case 115008:
                subText = AppResources.getString(R.string.vault_close_error_text);
                break;
            case 115009:
                subText = AppResources.getString(R.string.vault_join_error_text);
                break;
            case 115012:
                subText = AppResources.getString(R.string.vault_enabling_error_text);
                break;
            default:
                break;
        }
        // This also hides the container that initData showed for pending text, so a failure with
        // no known code leaves no stale text there.
        if (TextChecks.isEmpty(subText)) {
            binding.containerLayout1.setVisibility(View.GONE);
        } else {
            binding.containerLayout1.setVisibility(View.VISIBLE);
            binding.textView7.setText(subText);
        }

        EventBus.getDefault().post(new EventBusBase(EventBusType.VAULT_STATUS_FAILED));


    }

    /**
     * Submits a vault borrow request.
     */
    public final void submitLoan() {
        // An invalid account returns silently, and the screen stays pending.
        Account account = AccountStore.getAccount(APP.e());
        if (!AccountStore.isValid(account)) {
            return;
        }
        VaultLoanRequest vaultLoanRequest = new VaultLoanRequest();
        // The loan carries the account id from getAccountId and a millisecond timestamp.
        vaultLoanRequest.accountId = account.getAccountId();
        vaultLoanRequest.timestamp = System.currentTimeMillis();
        vaultLoanRequest.token = new TokenVolumeV3();
        vaultLoanRequest.token.tokenId = vaultTokenId;
        // The amount is scaled by the token's decimals and any fraction is dropped, the same
        // conversion that submitJoin uses.
        BigDecimal bigDecimal = new BigDecimal(TokenManager.toTokenUnits(vaultToken.decimals, amount));
        String orderAmount = bigDecimal.toBigInteger().toString();
        vaultLoanRequest.token.volume = orderAmount;

        // onLoanSubmitted handles the response and onLoanError any Throwable.
        new DexClient().p1(account.apiKey, vaultLoanRequest)
                .I(IoScheduler.io()) // Run on a background thread
                .v(SchedulerProvider.getScheduler()) // Be notified on the main thread
                .E(submitLoanResponse -> onLoanSubmitted(submitLoanResponse),
                        this::onLoanError);
    }

    public final void onLoanError(Throwable e) {
        AppToast.showError(AppResources.getString(R.string.sorry_error_please_contact_us));
        showFailedState();
    }

    public final void onLoanSubmitted(BaseResponseV3 loanToken) {
        if (ActivityStatusUtils.isResultSuccess(loanToken.getResultInfo())) {
            // The order hash returned for the loan becomes the tracked hash for queryOrder.
            orderHash = ((SubmitOrderResponse) loanToken.getData()).orderHash;
            //query
            queryOrder();
        } else {
            AppToast.showError(AppResources.getString(R.string.sorry_error_please_contact_us));
            // The code is stored before showFailedState so that a known code can add its
            // explanation.
            errorCode = loanToken.getResultInfo().code;
            showFailedState();
        }

    }


    /**
     * Transfers the repay amount to the broker on a background thread.
     */
    public final void submitRepay() {
        // The activity is captured before the thread starts, and every result is posted back to it
        // with runOnUiThread.
        final Activity activity = getActivity();
        Thread thread = new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                        // The calls on this thread are blocking chains ending in K().c(), so the
                        // broker, storage and transfer requests run one after another here.
                        GetAvailableBrokerResponse availableBrokerResponse = (GetAvailableBrokerResponse) new DexClient().D("4")
                                .K()
                                .c();
                        // A missing response or an empty broker fails the repay without sending
                        // anything.
                        if (availableBrokerResponse != null && !TextChecks.isEmpty(availableBrokerResponse.broker)) {
                            BigDecimal bigDecimal = new BigDecimal(TokenManager.toTokenUnits(vaultToken.decimals, amount));
                            // This local amount is the scaled integer string. It shadows the
                            // field, which still holds the decimal value.
                            String amount = bigDecimal.toBigInteger().toString();

                            Account account = AccountStore.getAccount(APP.e());
                            // The offchainId of this storage response is passed in the storage
                            // position of TransferSwapSigner.c.
                            BaseResponseV3<GetStorageIDResponse> storageResponse = (BaseResponseV3) new DexClient().r0(account.apiKey, account.accountId.intValue(), vaultTokenId)
                                    .I(IoScheduler.io()) // Run on a background thread
                                    .K()
                                    .c();
                            // The request sent below is read back with TransferSwapSigner.get(...).a() after this
                            // call, so keep the two calls together and in this order.
                            TransferSwapSigner.get(APP.e()).c(
                                    account.accountId.intValue(),
                                    storageResponse.getData().offchainId,
                                    CurrentWalletState.getCurrentWalletAddress(APP.e()),
                                    availableBrokerResponse.broker,
                                    amount,
                                    "",
                                    "0",
                                    vaultTokenId,
                                    vaultTokenId
                            );
                            Transfer3d6Request transfer3d6Request = TransferSwapSigner.get(APP.e()).a();
                            // A transfer that failed to sign is not sent and ends as a null response.
                            BaseResponseV3<Submit3d6TransferResponse> submitTransferResponse = transfer3d6Request == null ? null : (BaseResponseV3) new DexClient().q1(account.apiKey, transfer3d6Request)
                                    .I(IoScheduler.io()) // Run on a background thread
                                    .K()
                                    .c();
                            // The result is handled on the UI thread because it touches the
                            // binding and may start queryOrder.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (submitTransferResponse != null && ActivityStatusUtils.isResultSuccess(submitTransferResponse.getResultInfo())) {
                                        // For a repay, the tracked hash is the transfer's txHash,
                                        // not an order hash.
                                        VaultStatusFragment.this.orderHash = submitTransferResponse.getData().txHash;
                                        queryOrder();
                                    } else {
                                        // Codes 102023 and 114002 have dedicated messages. Other
                                        // result codes go through WalletScreenHelper.showResultError, and a null response
                                        // falls back to the generic message.
                                        if (submitTransferResponse != null && submitTransferResponse.getResultInfo().code == 102023) {
                                            AppToast.showError(AppResources.getString(R.string.transaction_will_cost_too_few_gas));
                                        } else if (submitTransferResponse != null && submitTransferResponse.getResultInfo().code == 114002) {
                                            AppToast.showError(AppResources.getString(R.string.transaction_error_notify_token_expiry));
                                        } else if (submitTransferResponse != null) {
                                            WalletScreenHelper.showResultError(submitTransferResponse.getResultInfo(), AppResources.getString(R.string.sorry_error_please_contact_us));
                                        } else {
                                            AppToast.showError(AppResources.getString(R.string.sorry_error_please_contact_us));
                                        }
                                        // errorCode is set only from a non-null response, just
                                        // before the failed state is drawn.
                                        if (submitTransferResponse != null) {
                                            errorCode = submitTransferResponse.getResultInfo().code;
                                        }
                                        showFailedState();
                                    }
                                }
                            });
                        } else {
                            // Reached when the broker response is null or its broker is empty.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AppToast.showError(AppResources.getString(R.string.sorry_error_please_contact_us));
                                    showFailedState();
                                }
                            });
                        }
                        } catch (Exception e) {
                            // Any exception on this thread, including a failing blocking call,
                            // ends in the generic failed state on the UI thread.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AppToast.showError(AppResources.getString(R.string.sorry_error_please_contact_us));
                                    showFailedState();
                                }
                            });
                        }
                    }
                }
        );
        // The thread is started once and is not kept, so nothing stops it if the view goes away.
        thread.start();

    }


    /**
     * Queries the operation for orderHash and passes the answer to onOrderQueried. An invalid
     * account returns without querying, which ends the polling loop.
     */
    public final void queryOrder() {
        Account account = AccountStore.getAccount(APP.e());
        if (!AccountStore.isValid(account)) {
            return;
        }
        // onOrderQueried handles the answer, and any Throwable goes to ignoreError.
        new DexClient().I0(account.apiKey, account.accountId, orderHash)
                .I(IoScheduler.io()) // Run on a background thread
                .v(SchedulerProvider.getScheduler()) // Be notified on the main thread
                .E(response -> onOrderQueried(response),
                        e -> ignoreError(e));
    }

    /**
     * A non-success result neither repaints nor polls again, so polling stops there.
     */
    public final void onOrderQueried(BaseResponseV3 baseResponseV3) {
        if (ActivityStatusUtils.isResultSuccess(baseResponseV3.getResultInfo())) {
            if (baseResponseV3.getData() != null && ((VaultOperationsResponse.VaultOperationsResponseData) baseResponseV3.getData()).operation != null) {
                // An answer for a different hash is dropped without repainting or re-polling.
                if (orderHash.equals(((VaultOperationsResponse.VaultOperationsResponseData) baseResponseV3.getData()).operation.hash)) {
                    showOperation(new VaultOperationsAdapter.VaultOperationItem(
                            (VaultOperationsResponse.VaultOperationsResponseData) baseResponseV3.getData()
                    ));
                    // The statuses received, processing and pending count as unfinished and
                    // trigger another countdown. Any other status is treated as final.
                    if (((VaultOperationsResponse.VaultOperationsResponseData) baseResponseV3.getData()).operation.status.equalsIgnoreCase("VAULT_STATUS_RECEIVED") ||
                            ((VaultOperationsResponse.VaultOperationsResponseData) baseResponseV3.getData()).operation.status.equalsIgnoreCase("VAULT_STATUS_PROCESSING") ||
                            ((VaultOperationsResponse.VaultOperationsResponseData) baseResponseV3.getData()).operation.status.equalsIgnoreCase("VAULT_STATUS_PENDING")) {
                        startPolling();
                    } else {
                        // A close-out keeps the cached vault state. Every other finished operation
                        // runs VaultRepository.W and VaultRepository.Y(null).
                        if (!operateType.equalsIgnoreCase("VAULT_CLOSE_OUT")) {
                            VaultRepository.get(APP.e()).W();
                            VaultRepository.get(APP.e()).Y(null);
                        }
                    }
                }

            } else {
                // A successful answer with no operation data yet keeps polling.
                startPolling();
            }
        }
    }

    /**
     * Repaints from a VaultOperationItem and adopts its hash as the tracked orderHash, so later
     * queries follow this operation.
     */
    public final void showOperation(VaultOperationsAdapter.VaultOperationItem operation) {
        orderHash = operation.data.operation.hash;
        // The hint becomes the sub-status text, replacing what showOperationStatus set earlier.
        this.showStatus(operation.hint);
        binding.textView11.setText(operation.statusText);
        binding.textView12.setText(operation.statusText);
        binding.textView13.setText(operation.timeText);
        // statusType 0 draws the default badge, 1 the success badge and 2 the waiting badge. Any
        // other value keeps the current badge.
        if (operation.statusType == 0) {
            binding.avatarBadge3.setImageDrawable(AppResources.getDrawable(R.mipmap.icon_pending_default_flag));
        } else if (operation.statusType == 1) {
            binding.avatarBadge3.setImageDrawable(AppResources.getDrawable(R.mipmap.icon_pending_success_flag));
        } else if (operation.statusType == 2) {
            binding.avatarBadge3.setImageDrawable(AppResources.getDrawable(R.mipmap.icon_pending_waiting_flag));
        }
        // The same hint fills the extra-text container, which is hidden when the hint is empty.
        if (TextChecks.isNotEmpty(operation.hint)) {
            binding.containerLayout1.setVisibility(View.VISIBLE);
            binding.textView7.setText(operation.hint);
        } else {
            binding.containerLayout1.setVisibility(View.GONE);
        }


        // Each branch fills the rows that showOperationStatus made visible for that type, keyed on
        // the operation's own type instead of this.operateType.
        if (operation.data.operation.operateType.equalsIgnoreCase("VAULT_OPEN_POSITION") || operation.data.operation.operateType.equalsIgnoreCase("VAULT_MARGIN_CALL")) {
            binding.textView15.setText(operation.amountLabel);
            binding.textView17.setText(operation.signedAmountText);
            AppResources.setTokenIcon(getActivity(), binding.avatar4, operation.symbol);
            AppResources.setTokenIcon(getActivity(), binding.avatar5, operation.symbol);
        } else if (operation.data.operation.operateType.equalsIgnoreCase("VAULT_BORROW") || operation.data.operation.operateType.equalsIgnoreCase("VAULT_REPAY")) {
            binding.textView1.setText(operation.amountWithSymbol);
            AppResources.setTokenIcon(getActivity(), binding.avatar1, operation.symbol);
        } else if (operation.data.operation.operateType.equalsIgnoreCase("VAULT_TRADE")) {
            binding.textView8.setText(operation.title);
            binding.textView15.setText(operation.amountSText + " " + operation.symbol);
            binding.textView17.setText(operation.fillSText + " " + operation.symbol);
            binding.textView19.setText(operation.priceText);
            binding.textView21.setText(operation.fillBText + " " + operation.symbolB);
            binding.textView5.setText(operation.feeText);
            AppResources.setTokenIcon(getActivity(), binding.avatar4, operation.symbol);
            AppResources.setTokenIcon(getActivity(), binding.avatar5, operation.symbol);
            AppResources.setTokenIcon(getActivity(), binding.avatar7, operation.symbolB);
            AppResources.setTokenIcon(getActivity(), binding.avatar2, operation.symbolB);
            // A fill of "--" means there is nothing filled yet. The three fill rows are hidden,
            // and the amount, price and fill texts are forced to "--".
            if ("--".equalsIgnoreCase(operation.fillSText)) {
                binding.rowLayout13.setVisibility(View.GONE);
                binding.rowLayout15.setVisibility(View.GONE);
                binding.rowLayout11.setVisibility(View.GONE);
                binding.textView17.setText("--");
                binding.textView19.setText("--");
                binding.textView21.setText("--");
            } else {
                binding.rowLayout13.setVisibility(View.VISIBLE);
                binding.rowLayout15.setVisibility(View.VISIBLE);
                binding.rowLayout11.setVisibility(View.VISIBLE);
            }

        } else if (operation.data.operation.operateType.equalsIgnoreCase("VAULT_CLOSE_OUT")) {
            binding.textView1.setText(operation.amountText);
            binding.textView15.setText(operation.totalBalanceText);
            binding.textView17.setText(operation.debtText);
            binding.textView19.setText(operation.equityText);
            binding.textView5.setText(operation.pnlText);
            binding.textView10.setText(operation.collateralText);
            binding.textView3.setText(operation.ratioText);
            // An empty history text hides containerLayout2; otherwise the text is shown in it.
            if (TextChecks.isEmpty(operation.historyText)) {
                binding.containerLayout2.setVisibility(View.GONE);
            } else {
                binding.textView4.setText(operation.historyText);
                binding.containerLayout2.setVisibility(View.VISIBLE);
            }

            binding.avatar3.setVisibility(View.VISIBLE);
            AppResources.setTokenIcon(getActivity(), binding.avatar3, operation.symbol);
        }
    }

    /**
     * Shows the rows and step labels for a type. Row choice uses the operateType parameter, while
     * the sub-status text inside each branch uses the fragment's own field.
     */
    public final void showOperationStatus(String operateType, String subType) {
        if (operateType.equalsIgnoreCase("VAULT_OPEN_POSITION") || operateType.equalsIgnoreCase("VAULT_MARGIN_CALL")) {
            // Openings and margin calls show the tip row for the first step and hide the
            // processing row and the second status icon.
            binding.rowLayout7.setVisibility(View.GONE);
            binding.rowLayout6.setVisibility(View.VISIBLE);
            binding.textView16.setText(AppResources.getString(R.string.receive_order_success));
            binding.textView18.setText(AppResources.getString(R.string.check_operate_ammount));
            binding.statusIcon2.setVisibility(View.GONE);
            // the sub-status text follows the fragment's own operation type
            if (this.operateType.equalsIgnoreCase("VAULT_OPEN_POSITION")) {
                this.showStatus(AppResources.getString(R.string.vault_hold_desc));
            } else {
                this.showStatus(AppResources.getString(R.string.vault_margin_desc));
            }

        } else if (operateType.equalsIgnoreCase("VAULT_BORROW") || operateType.equalsIgnoreCase("VAULT_REPAY")) {
            // Borrow and repay only reveal the single-amount row.
            binding.rowLayout1.setVisibility(View.VISIBLE);
            if (this.operateType.equalsIgnoreCase("VAULT_BORROW")) {
                this.showStatus(AppResources.getString(R.string.vault_borrow_desc));
            } else {
                this.showStatus(AppResources.getString(R.string.vault_repay_desc));
            }

        } else if (operateType.equalsIgnoreCase("VAULT_TRADE")) {
            binding.rowLayout7.setVisibility(View.VISIBLE);
            binding.statusIcon1.setVisibility(View.VISIBLE);
            binding.statusIcon3.setVisibility(View.VISIBLE);
            binding.statusIcon6.setVisibility(View.VISIBLE);
            binding.rowLayout6.setVisibility(View.VISIBLE);
            binding.rowLayout8.setVisibility(View.VISIBLE);
            binding.rowLayout9.setVisibility(View.VISIBLE);
            binding.rowLayout3.setVisibility(View.VISIBLE);
            binding.rowLayout4.setVisibility(View.VISIBLE);
            // Trades show every step row and tip row and hide rowLayout14; the four step labels
            // run from submitted to completed.
            binding.rowLayout14.setVisibility(View.GONE);
            binding.textView16.setText(AppResources.getString(R.string.trade_submit_desc));
            binding.textView18.setText(AppResources.getString(R.string.processing));
            binding.textView20.setText(AppResources.getString(R.string.trade_sucess_desc));
            binding.textView22.setText(AppResources.getString(R.string.completed));
            this.showStatus(AppResources.getString(R.string.vault_trade_status));

        } else if (operateType.equalsIgnoreCase("VAULT_CLOSE_OUT")) {
            binding.rowLayout1.setVisibility(View.VISIBLE);
            binding.rowLayout7.setVisibility(View.VISIBLE);
            binding.rowLayout8.setVisibility(View.VISIBLE);
            binding.rowLayout6.setVisibility(View.VISIBLE);
            binding.rowLayout3.setVisibility(View.VISIBLE);
            // Close-out hides rowLayout4 and the trade-only rows 10 to 14, and relabels the
            // collateral row.
            binding.rowLayout4.setVisibility(View.GONE);
            binding.rowLayout5.setVisibility(View.VISIBLE);
            binding.rowLayout2.setVisibility(View.VISIBLE);
            binding.textView6.setText(AppResources.getString(R.string.will_sub_collateral));
            binding.textView16.setText(AppResources.getString(R.string.pending_commit_desc_para));
            binding.textView18.setText(AppResources.getString(R.string.pending_receive_desc_para));
            binding.textView20.setText(AppResources.getString(R.string.pending_reclaim_desc_para));
            binding.textView2.setText(AppResources.getString(R.string.collateral_asset));
            binding.rowLayout13.setVisibility(View.GONE);
            binding.rowLayout12.setVisibility(View.GONE);
            binding.rowLayout14.setVisibility(View.GONE);
            binding.rowLayout11.setVisibility(View.GONE);
            binding.rowLayout10.setVisibility(View.GONE);
            // A forced settlement or forced withdrawal shows the margin-call text; any other
            // sub-type, including "", shows the regular close text.
            if(subType.equalsIgnoreCase("VAULT_FORCE_SETTLEMENT") ||
            		subType.equalsIgnoreCase("VAULT_FORCE_WITHDRAW")){
				this.showStatus(AppResources.getString(R.string.vault_margin_call_desc));
			}else{
				this.showStatus(AppResources.getString(R.string.vault_close_des));
			}

        }

    }


    public final void prepareVaultAction() {
        // prepare balances
        retryCount++;
        // Example: after three rounds of clearing balances, the fourth entry fails here instead of
        // clearing again.
        if (retryCount > maxRetryCount) {
            AppToast.showError(AppResources.getString(R.string.sorry_error_please_contact_us));
            showFailedState();
            return;
        }
        AccountVault accountVault = VaultRepository.get(APP.e()).t();
        if (accountVault == null) {
            AppToast.showError(AppResources.getString(R.string.sorry_error_please_contact_us));
            // Without a cached vault, the host is closed after the toast.
            getActivity().finish();
            return;
        }
        // checkNft stays true only for the staking branch, so only existing positions join with
        // joinNft and add their collateral.
        boolean checkNft = true;
        List<BalanceDex> available = new ArrayList<>();
        if (accountVault.accountStatus.equalsIgnoreCase(AccountVault.VaultAccountStatus_IN_STAKING)) {
            // staking accounts join on top of the existing collateral
        } else if (accountVault.accountStatus.equalsIgnoreCase(AccountVault.VaultAccountStatus_UNDEFINED) || accountVault.accountStatus.equalsIgnoreCase(AccountVault.VaultAccountStatus_FREE)) {
            checkNft = false;
            List<BalanceDex> balances = VaultRepository.get(APP.e()).v();
            for (BalanceDex dex : balances) {
                // Zero and negative balances are skipped because they need no transfer. The string
                // is checked with TextChecks.isNotEmpty before it is parsed.
                if (TextChecks.isNotEmpty(dex.balance) && new BigDecimal(dex.balance).compareTo(BigDecimal.ZERO) > 0) {
                    available.add(dex);
                }
            }
        } else {
            // Any other account status closes the host without a toast.
            getActivity().finish();
            return;
        }


        // When ListUtils.isNotEmpty accepts the list, the balances are cleared before any join. Otherwise the NFT
        // list is loaded and the join is submitted directly.
        if (ListUtils.isNotEmpty(available)) {
            clearBalances(available);
        } else {
            joinAfterNftCheck(checkNft);
        }


    }

    /**
     * Loads through VaultRepository.X and submits the join from its success callback. The "load
     * Nft" log marks the start of that step.
     */
    public final void joinAfterNftCheck(boolean joinNft) {
        Log.e("vaultAccount", "joinCheckNft " + joinNft);
        Log.e("vaultAccount", "load Nft ");
        // The join waits for VaultRepository.X to succeed. On error the screen shows the failed state and
        // submits nothing.
        VaultRepository.get(APP.e()).X(new CompletionCallback() {
            @Override
            public void onSuccess() {
                submitJoin(joinNft);
            }

            @Override
            public void onError(Throwable throwable) {
                AppToast.showError(AppResources.getString(R.string.sorry_error_please_contact_us));
                showFailedState();
            }

            @Override
            public void onCompleted() {

            }
        });
    }


    /**
     * Starts one countdown and stores its subscription. It is not started once viewDestroyed is
     * set.
     */
    public final void startPolling() {
        if (viewDestroyed) {
            return;
        }
        // onPollResult receives each value of RxUtils.countdown(5); only the value 0 leads to a
        // query.
        subscription = RxUtils.countdown(5)
                .G(
                        RxUtils.createSubscriber(
                                integer -> onPollResult(integer)));
    }

    public final void onPollResult(Integer integer) {

        // Only 0 triggers queryOrder. If the query finds the operation unfinished, it calls
        // startPolling again, which forms the loop.
        if (integer == 0) {
            queryOrder();
        }
    }

    /**
     * Wraps one balance transfer to the broker in a BaseObservable. It emits 0 when the transfer
     * is accepted and 1 when no broker is found or the transfer is not accepted. Each subscription
     * runs the blocking requests again.
     */
    public final BaseObservable<Integer> clearBalance(BalanceDex balanceDex) {
        Log.e("vaultAccount", "clearOldVaultBalance " + balanceDex.getSymbol());
        return BaseObservable.create(new BaseObservable.a<Integer>() {
            @Override
            public void call(RxSubscriber<? super Integer> listener) {
                GetAvailableBrokerResponse availableBrokerResponse = (GetAvailableBrokerResponse) new DexClient().D("4")
                        .K()
                        .c();
                if (availableBrokerResponse != null && !TextChecks.isEmpty(availableBrokerResponse.broker)) {
                    // The raw balance string is sent as the volume, with no TokenManager scaling.
                    String amount = balanceDex.balance;
                    // The account is read with the activity as context here, while the rest of the
                    // class uses APP.e().
                    Account account = AccountStore.getAccount(getActivity());
                    BaseResponseV3<GetStorageIDResponse> storageResponse = (BaseResponseV3) new DexClient().r0(account.apiKey, account.accountId.intValue(), balanceDex.tokenId.intValue())
                            .I(IoScheduler.io()) // Run on a background thread
                            .K()
                            .c();
                    // The payee is the broker with id 0. The max fee is 0 in the same token, and
                    // validUntil is in seconds, e.g. 1234567890 ms / 1000 = 1234567 plus TransactionServiceState.r.
                    Transfer3d6Request transferRequest = Transfer3d6Request.builder().exchange(ExchangeContracts.get(APP.e()).j())
                            .payerId(account.accountId.intValue())
                            .payerAddr(CurrentWalletState.getCurrentWalletAddress(APP.e()))
                            .payeeId(0L)
                            .payeeAddr(availableBrokerResponse.broker)
                            .token(TokenNet.builder().tokenId(balanceDex.tokenId.intValue()).volume(amount).build())
                            .maxFee(TokenNet.builder().tokenId(balanceDex.tokenId.intValue()).volume("0").build())
                            .storageId(storageResponse.getData().offchainId)
                            .memo("")
                            .validUntil(System.currentTimeMillis() / 1000L + TransactionServiceState.r)
                            .build();
                    // counterfactual wallets also send their owner, salt and factory
                    if (AccountUtils.isWalletCounterFactual(APP.e())) {
                        // Without user data, the request is sent without counterfactual info.
                        GetWalletResponse.UserData userData = BackendWalletRecord.getInstance(APP.e()).m();
                        if (userData != null) {
                            transferRequest.counterFactualInfo = CounterFactualInfo.builder().walletOwner(userData.owner)
                                    .walletSalt(userData.salt).walletFactory(userData.contractData.walletFactory).build();
                        }
                    }
                    // The request sent is the one returned by TransferSigner.signTransfer3d6, not transferRequest itself.
                    Transfer3d6Request transfer3d6Request = TransferSigner.signTransfer3d6(APP.e(), transferRequest);
                    // The signed request is logged as JSON before it is sent.
                    Log.e("vaultAccount", "transfer data : \n" + new Gson().toJson(transfer3d6Request));
                    BaseResponseV3<Submit3d6TransferResponse> submitTransferResponse = (BaseResponseV3) new DexClient().h1(account.getApiKey(), transfer3d6Request)
                            .I(IoScheduler.io()) // Run on a background thread
                            .K()
                            .c();
                    // A null response, or any result that is not a success, emits 1. An exception
                    // escapes call instead of emitting.
                    if (submitTransferResponse != null && ActivityStatusUtils.isResultSuccess(submitTransferResponse.getResultInfo())) {
                        listener.onNext(0);
                    } else {
                        listener.onNext(1);
                    }
                } else {
                    listener.onNext(1);
                }
            }


        });
    }

    /**
     * Builds one transfer per positive balance and combines their results with zipFirst. A null or
     * a 1 from any transfer makes the combined result 1.
     */
    public final void clearBalances(List<BalanceDex> dexes) {
        List<BaseObservable<Integer>> calls = new ArrayList<>();
        for (BalanceDex dex : dexes) {
            calls.add(clearBalance(dex));
        }
        BaseObservable.zipFirst(calls, new FuncN<Integer>() {
                    @Override
                    public Integer call(Object... args) {
                        for (Object object : args) {
                            // Example: results 0, 1, 0 give 1 at the second value; results 0, 0
                            // give 0. A null is treated like a failure.
                            if (object == null || ((Integer) object).intValue() == 1) {
                                return 1;
                            }
                        }
                        return 0;
                    }
                })
                .c(RxUtils.ioToMainTransformer())
                .E(
                        aBoolean -> onClearBalancesResult(aBoolean),
                        e -> onClearBalancesError(e));
    }

    /**
     * Reached when any transfer, or the combining step, fails with a Throwable.
     */
    public final void onClearBalancesError(Throwable e) {
        AppToast.showError(AppResources.getString(R.string.sorry_error_please_contact_us));
        showFailedState();
    }

    public final void onClearBalancesResult(Integer not_zero) {
        // Only a combined 0 goes on. VaultRepository.Y runs first, and its onSuccess re-enters
        // prepareVaultAction, which reads the balances again and counts one more retry. A null or
        // 1 result shows the failed state.
        if (not_zero != null && not_zero.intValue() != 1) {
            // The callback's onCompleted takes no action; only onSuccess goes on to the retry.
            VaultRepository.get(APP.e()).Y(new CompletionCallback() {
                @Override
                public void onSuccess() {
                    retryPrepare(VaultStatusFragment.this);
                }

                @Override
                public void onError(Throwable throwable) {
                    AppToast.showError(AppResources.getString(R.string.sorry_error_please_contact_us));
                    showFailedState();
                }

                @Override
                public void onCompleted() {

                }
            });
        } else {
            AppToast.showError(AppResources.getString(R.string.sorry_error_please_contact_us));
            showFailedState();
        }
    }


    /**
     * Re-enters prepareVaultAction, which counts one more retry against maxRetryCount.
     */
    public static void retryPrepare(VaultStatusFragment that) {
        that.prepareVaultAction();
    }

    /**
     * The static helpers below pass straight through to the instance member of the given fragment.
     */
    public static void refreshOrder(VaultStatusFragment that) {
        that.queryOrder();
    }

    public static void showFailure(VaultStatusFragment that) {
        that.showFailedState();
    }

    public static void joinVault(VaultStatusFragment that, boolean joinNft) {
        that.submitJoin(joinNft);
    }

    public static void setOrderHash(VaultStatusFragment that, String hash) {
        that.orderHash = hash;
    }

    public static String getAmount(VaultStatusFragment that) {
        return that.amount;
    }

    public static TokenVault getVaultToken(VaultStatusFragment that) {
        return that.vaultToken;
    }

    public static int getVaultTokenId(VaultStatusFragment that) {
        return that.vaultTokenId;
    }

    public static void setErrorCode(VaultStatusFragment that, int code) {
        that.errorCode = code;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase base) {
        if (base == null) return;
    }
}
