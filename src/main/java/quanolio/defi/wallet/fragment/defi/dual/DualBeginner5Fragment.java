/*
 * Shows the last step of a dual-investment purchase for one product passed in as JSON, lets the
 * user pick one of two price conditions, and places a signed order. initData reads the arguments,
 * picks the sold and bought tokens by the product's dual type, fills the labels and starts an
 * index price request. While the fragment is resumed, a 15-second timer refreshes the product
 * pricing and the index. Submitting runs a chain of steps: onSubmitClick checks, submitOrder
 * builds the request, a storage ID is fetched, the order is signed and sent, and 500 ms later the
 * recent transactions are searched for the returned order hash. The binding from onCreateView must
 * exist before initData or initListener run, because both write through it.
 */
package quanolio.defi.wallet.fragment.defi.dual;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.walletconnect.RunningSubscription;
import com.walletconnect.ExchangeContracts;
import com.walletconnect.AccountServices;
import com.walletconnect.AppAlertDialog;
import com.walletconnect.Amounts;
import com.walletconnect.DefiMarkets;
import com.walletconnect.SharedDualInvestCache;
import com.walletconnect.RemoteSettings;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.SubscriptionList;
import com.walletconnect.DexClient;
import com.walletconnect.SharedTokenManager;
import com.walletconnect.TransactionServiceState;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.BaseObservable;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.TimeUnit;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.defi.dual.DualBeginnerActivity;
import quanolio.defi.wallet.adapter.defi.DualProductAdapter;
import quanolio.defi.wallet.databinding.FragmentDualBeginner5Binding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.request.defi.OrderDualRequest;
import quanolio.defi.walletsdk.model.response.lightcone.GetStorageIDResponse;
import quanolio.defi.walletsdk.model.response.lightcone.SubmitOrderResponse;
import quanolio.defi.walletsdk.model.response.lightcone.defi.DefiMarketsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.defi.DualTransactionsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.invest.DualIndexResponse;
import quanolio.defi.walletsdk.model.response.lightcone.invest.DualPricesResponse;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.greenrobot.eventbus.EventBus;
import com.walletconnect.AccountManager2;
import com.walletconnect.AccountStore;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.DefiMarketCache;
import com.walletconnect.DualInvestCache;
import com.walletconnect.IoScheduler;
import com.walletconnect.ListUtils;
import com.walletconnect.OrderSigner;
import com.walletconnect.RxUtils;
import com.walletconnect.SchedulerProvider;
import com.walletconnect.TokenManager;
import com.walletconnect.WalletCreateManager;

public class DualBeginner5Fragment extends BaseFragment {
    /**
     * Inflated once in onCreateView and reused when the view is created again, so every UI method
     * writes into the same view tree.
     */
    public FragmentDualBeginner5Binding binding;

    /**
     * Filled lazily by getMarket. onSubmitClick and onIndexPriceResult do their own lookups into
     * locals of the same name.
     */
    public DefiMarketsResponse.Market market;
    public String currencyInvest;
    /**
     * Amount typed in the earlier step, in units of the sold token. It is parsed with new
     * BigDecimal, so a non-empty value must be numeric or a NumberFormatException is thrown.
     */
    public String input;
    public boolean reinvest;
    /**
     * Used only by submitOrder when reinvest is true, where it is turned into milliseconds.
     */
    public int reinvestDays = 0;
    /**
     * baseToken is always the token sold and quoteToken the token bought (sellToken and buyToken
     * in submitOrder). For the non-DualInvestCache.buildDualQueryParams type they hold the invest currency and the product base.
     */
    public Token baseToken;
    public Token quoteToken;
    /**
     * Rebuilt from the "data" argument. onDualPricesResult rewrites its profit, dualPrice and
     * settleRatio, so an order placed after a refresh carries the refreshed settleRatio.
     */
    public DualProductAdapter.DualProduct product;
    /**
     * Released in onDestroy.
     */
    public SubscriptionList subscriptions = new SubscriptionList();
    /**
     * Most recent index price request, kept so it can be cancelled when a newer one starts or the
     * fragment is destroyed.
     */
    private RunningSubscription indexSubscription;

    @Override
    public void initData() {
        String argsProduct = getArguments().getString("data");
        currencyInvest = getArguments().getString("currencyInvest");
        input = getArguments().getString("input");
        reinvest = getArguments().getBoolean("isReinvest");
        reinvestDays = getArguments().getInt("reinvestTime");
        // newInstance serialized the product with Gson, so this is a separate object, and changes
        // made here do not reach the caller's instance.
        product = new Gson().fromJson(argsProduct, DualProductAdapter.DualProduct.class);
        // For the SharedDualInvestCache.e type the product base is sold and the invest currency
        // bought. For example, with base ETH and invest currency USDC, baseToken is ETH and
        // quoteToken is USDC.
        if (product.dualInfo.dualType.equalsIgnoreCase(SharedDualInvestCache.e)) {
            baseToken = TokenManager.findTokenBySymbol(product.dualInfo.base);
            quoteToken = TokenManager.findTokenBySymbol(currencyInvest);
        } else {
            baseToken = TokenManager.findTokenBySymbol(currencyInvest);
            quoteToken = TokenManager.findTokenBySymbol(product.dualInfo.base);
        }
        // Strike price, formatted to significant digits and followed by the normalized currency
        // symbol.
        binding.binderPrice.setText(Amounts.formatPriceSignificant(product.dualInfo.strike) + " " + DefiMarketCache.normalizeTokenSymbol(product.dualInfo.currency));
        // The boundary price goes to option 2 for the DualInvestCache.buildDualQueryParams type ("<" against "≥") and to option 1
        // otherwise ("≤" against ">").
        String quoteSymbol = getMarket() != null ? getMarket().extra.quoteAssetSymbol : DefiMarketCache.normalizeTokenSymbol(product.dualInfo.currency);
        // Both options use the same template and differ only in the comparison sign. quoteSymbol
        // prefers the cached market's quoteAssetSymbol and falls back to the normalized product
        // currency when no market is found.
        binding.conditionOption1.setText(AppResources.format(AppResources.getString(R.string.defi_invest_title_base_small), AppResources.format(product.dualInfo.dualType.equalsIgnoreCase(SharedDualInvestCache.e) ? "%s < %s" : "%s \u2264 %s", product.dualInfo.base, Amounts.formatPriceSignificant(product.dualInfo.strike) + " " + quoteSymbol)));
        binding.conditionOption2.setText(AppResources.format(AppResources.getString(R.string.defi_invest_title_base_small), AppResources.format(product.dualInfo.dualType.equalsIgnoreCase(SharedDualInvestCache.e) ? "%s \u2265 %s" : "%s > %s", product.dualInfo.base, Amounts.formatPriceSignificant(product.dualInfo.strike) + " " + quoteSymbol)));
        // The submit button's selected state works as its enabled flag: onSubmitClick returns
        // early when it is unselected, and the failure paths select it again.
        binding.btnSubmit.setSelected(true);
        binding.conditionOption1.setSelected(true);
        binding.conditionOption1.setOnClickListener(this::selectFirstOption);
        binding.conditionOption2.setOnClickListener(this::selectSecondOption);

        // Runs after option 1 is selected, so the icon matches the initial choice.
        updateOptionIcons();
        binding.investAmount.setText(input + " " + baseToken.getSymbol());
        binding.reinvest.setText(reinvest ? AppResources.getString(R.string.title_reinvest_yes) : AppResources.getString(R.string.defi_status_disable));
        // This branch can only show the reinvest row; without the "dual_reinvest" setting passing
        // S0, the row keeps its layout default.
        if (RemoteSettings.get(APP.getInstance()).S0("dual_reinvest")) {
            binding.layoutReinvest.setVisibility(View.VISIBLE);
        }

        // Computes the payout estimates once from the original input and the settleRatio the
        // product arrived with.
        updateAmounts(input);

        // First index request; later ones come from the timer started in onResume.
        fetchIndexPrice();
    }

    /**
     * Uses the lower icon pair for the SharedDualInvestCache.e type and the higher pair otherwise,
     * with the "yes" variant while option 1 is selected.
     */
    private void updateOptionIcons() {
        if (SharedDualInvestCache.e.equalsIgnoreCase(product.dualInfo.dualType)) {
            binding.conditionIcon.setImageResource(
                    binding.conditionOption1.isSelected() ? R.drawable.ic_lower_yes : R.drawable.ic_lower_no
            );
        } else {
            binding.conditionIcon.setImageResource(
                    binding.conditionOption1.isSelected() ? R.drawable.ic_higher_yes : R.drawable.ic_higher_no
            );
        }
    }

    /**
     * Keeps the two options mutually exclusive. Tapping the option that is already selected
     * changes nothing.
     */
    private void selectFirstOption(View view) {
        if (!binding.conditionOption1.isSelected()) {
            binding.conditionOption1.setSelected(true);
            binding.conditionOption2.setSelected(false);
            updateOptionIcons();
        }
    }

    private void selectSecondOption(View view) {
        if (!binding.conditionOption2.isSelected()) {
            binding.conditionOption2.setSelected(true);
            binding.conditionOption1.setSelected(false);
            updateOptionIcons();
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        // Appends the step marker to the label's existing text, marking this as the last of four
        // steps.
        binding.tvStepValues.append(" 4/4:");
        binding.btnBack.setOnClickListener(this::onBackClick);
        binding.btnSubmit.setText(AppResources.getString(R.string.dual_confirm));
        binding.btnSubmit.setOnClickListener(this::onSubmitClick);

    }

    private void onBackClick(View view) {
        // DoubleTapGuard.isFastClick drops rapid repeat taps. The host is cast to
        // DualBeginnerActivity, so this fragment must live in that activity.
        if (DoubleTapGuard.isFastClick()) return;
        ((DualBeginnerActivity) getActivity()).popFragment();
    }

    /**
     * Gates run in order, and each failure returns without placing an order: button enabled, not a
     * fast tap, exchange contracts ready, wallet created, account cache present, region allowed,
     * market not disabled.
     */
    private void onSubmitClick(View v) {
        if (!binding.btnSubmit.isSelected()) return;

        if (DoubleTapGuard.isFastClick()) return;

        // The message shown comes from the same ExchangeContracts instance's h().
        if (!ExchangeContracts.get(APP.getInstance()).n()) {
            AppToast.showMessage(ExchangeContracts.get(APP.getInstance()).h());
            return;
        }

        if (!WalletCreateManager.checkAndPrompt((BaseActivity) getActivity(), AppResources.getString(R.string.tip_dual), "DualInvestment"))
            return;

        if (!AccountManager2.getInstance(APP.getInstance()).I()) {
            AppToast.showHint(AppResources.getString(R.string.error_caches_cleaned));
            return;
        }

        // Debug mode skips the region gate. Otherwise the dialog shows the "defiInvest" text from
        // i(), or the wrong-region string when that text is empty.
        if (!(APP.getInstance().isDebugMode()) && !AccountServices.getInstance(APP.getInstance()).n()) {
            String url = AccountServices.getInstance(APP.getInstance()).i("defiInvest");
            if (TextChecks.isEmpty(url)) {
                url = AppResources.getString(R.string.tip_wrong_country_or_area);
            }
            new AppAlertDialog(getActivity())
                    .C(url)
                    .w(8)
                    .y(AppResources.getString(R.string.dlg_common_420_prompt_notice_confirm)).show();
            return;
        }

        // A market that is not found does not block the order; only a found market with enabled
        // false does.
        DefiMarketsResponse.Market market = DefiMarkets.get(APP.getInstance())
                .g(product.dualInfo.base, product.dualInfo.quote, product.dualInfo.currency, currencyInvest);
        if (market != null && !market.enabled) {
            AppToast.showLong(AppResources.getString(R.string.defi_status_disable));
            return;
        }

        submitOrder(input);
    }

    /**
     * Created in onResume and cancelled in onPause, so the timer only runs while the fragment is
     * resumed.
     */
    public RunningSubscription refreshSubscription;

    @Override
    public void onPause() {
        super.onPause();
        if (refreshSubscription != null) {
            refreshSubscription.unsubscribe();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // refresh prices and index every 15 seconds while visible
        refreshSubscription = BaseObservable.interval(15L, TimeUnit.SECONDS)
                .v(SchedulerProvider
                        .getScheduler())
                .G(RxUtils
                        .createSubscriber(v -> onTimerTick(v)));
    }

    private void onTimerTick(Long v) {
        fetchDualPrices();
        fetchIndexPrice();
    }

    /**
     * Shared failure path for the storage-ID and submit steps: it stops the spinner, re-enables
     * the button and shows the signing-rejected error, whichever step failed.
     */
    private void resetSubmitButton() {
        binding.btnSubmit.stopLoading();
        binding.btnSubmit.setSelected(true);
        AppToast.showError(AppResources.getString(R.string.reject_transaction_signing));
    }

    /**
     * Both values stay as the bullet placeholder when the amount is empty. The first is labelled
     * with the product base and the second with the invest currency.
     */
    public final void updateAmounts(String investmentAmount) {
        String amountBase = AppResources.getString(R.string.bullet_dot_placeholder);
        String amountQuote = AppResources.getString(R.string.bullet_dot_placeholder);
        // Both amounts include the settle ratio. DualInvestCache.buildDualQueryParams type: input 1, strike 2000, ratio 0.01
        // gives base 1.01 and quote 2020. Other type: input 1000, ratio 0.02, strike 2000 gives
        // base 0.51 (rounded up) and quote 1020.
        if (TextChecks.isNotEmpty(investmentAmount)) {
            if (product.dualInfo.dualType.equalsIgnoreCase(SharedDualInvestCache.e)) {
                amountBase = Amounts.plainFee(new BigDecimal(investmentAmount).multiply(BigDecimal.ONE.add(new BigDecimal(product.settleRatio))).toString(), baseToken.getPrecision());
                amountQuote = Amounts.plainFee(new BigDecimal(investmentAmount).multiply(new BigDecimal(product.dualInfo.strike)).multiply(BigDecimal.ONE.add(new BigDecimal(product.settleRatio))).toString(), quoteToken.getPrecision());
            } else {
                // Here quoteToken is the product base, so its precision applies, and
                // RoundingMode.UP rounds any remainder upward. A strike of zero makes divide throw
                // ArithmeticException.
                amountBase = new BigDecimal(investmentAmount).multiply(BigDecimal.ONE.add(new BigDecimal(product.settleRatio)))
                        .divide(new BigDecimal(product.dualInfo.strike), quoteToken.getPrecision(), RoundingMode.UP).toString();
                amountQuote = Amounts.plainFee(new BigDecimal(investmentAmount).multiply(BigDecimal.ONE.add(new BigDecimal(product.settleRatio))).toString(), baseToken.getPrecision());
            }
        }
        binding.amountBase.setText(AppResources.format(AppResources.getString(R.string.two_strings_placeholder), amountBase, product.dualInfo.base));
        binding.amountStable.setText(AppResources.format(AppResources.getString(R.string.two_strings_placeholder), amountQuote, currencyInvest));
    }

    /**
     * Builds, signs and submits the order, then confirms it by finding its hash in the recent
     * transactions. The failure paths re-enable the button, except when AccountStore.isValid rejects the account,
     * which returns before loading starts.
     */
    public final void submitOrder(String investmentAmount) {
        // An invalid account returns silently, before loading starts and before the step indicator
        // changes.
        Account account = AccountStore.getAccount(APP.getInstance());
        if (!AccountStore.isValid(account)) return;
        ((DualBeginnerActivity) getActivity()).updateStep(4);
        // Unlike updateAmounts, the order volumes leave out settleRatio. With the
        // SharedDualInvestCache.e type, input 1 and strike 2000, the buy amount is 2000, not 2020.
        String sellAmount = SharedTokenManager.getShared(getContext()).C(baseToken.getSymbol(), investmentAmount).toString();
        String buyAmount;
        if (product.dualInfo.dualType.equalsIgnoreCase(SharedDualInvestCache.e)) {
            buyAmount = Amounts.plainFee(new BigDecimal(investmentAmount).multiply(new BigDecimal(product.dualInfo.strike)).toString(), quoteToken.getPrecision().intValue());
        } else {
            // Other type, for example input 1000, strike 2000 and precision 6: 1000 / 2000 gives
            // 0.500000, rounded up when there is a remainder.
            buyAmount = new BigDecimal(investmentAmount).divide(new BigDecimal(product.dualInfo.strike), quoteToken.getPrecision().intValue(), RoundingMode.UP).toString();
        }
        buyAmount = SharedTokenManager.getShared(getContext()).C(quoteToken.getSymbol(), buyAmount).toString();
        // Loading starts only here, so each later failure path must stop it.
        binding.btnSubmit.startLoading();
        // settleRatio is read from the product at submit time, so a value rewritten by the price
        // refresh is what the order carries.
        OrderDualRequest request = OrderDualRequest.builder()
                .exchange(ExchangeContracts.get(APP.getInstance()).j())
                .accountId(account.accountId)
                .sellToken(OrderDualRequest.TokenVolume.builder()
                        .tokenId(baseToken.getId())
                        .volume(sellAmount)
                        .build())
                .buyToken(OrderDualRequest.TokenVolume.builder()
                        .tokenId(quoteToken.getId())
                        .volume(buyAmount)
                        .build())
                .maxFeeBips(5)
                .fillAmountBOrS(false)
                .taker("")
                .productId(product.dualInfo.productId)
                .settleRatio(product.settleRatio)
                .expireTime(product.dualInfo.expireTime)
                .build();
        request.isRecursive = reinvest;
        // With reinvest on and reinvestDays 7, maxRecurseProductDuration becomes "604800000". With
        // reinvest off, the field is left unset.
        if (reinvest) {
            // reinvest duration in milliseconds (days * one day)
            request.maxRecurseProductDuration = String.valueOf(86400000L * reinvestDays);
        }
        // Uses the product's profit unless it fails the TextChecks.isEmpty check. Then it uses the first bid's
        // baseProfit, but only when ListUtils.isNotEmpty accepts the bid list; otherwise no base profit is set.
        if (TextChecks.isEmpty(product.dualInfo.profit)) {
            if (ListUtils.isNotEmpty(product.dualInfo.dualPrice.dualBid))
                request.setBaseProfit(product.dualInfo.dualPrice.dualBid.get(0).baseProfit);
        } else
            request.setBaseProfit(product.dualInfo.profit);

        // The storage ID for the sold token must arrive before the order can be filled in and
        // signed. The request runs on the IO scheduler and its result is delivered on
        // SchedulerProvider's scheduler.
        new DexClient()
                .r0(account.apiKey, account.accountId, baseToken.getId())
                .I(IoScheduler.io())
                .v(SchedulerProvider
                        .getScheduler())
                .E(v -> onStorageIdResult(request, account, investmentAmount, v), e -> onStorageIdError(e));
    }

    /**
     * An error while fetching the storage ID ends the flow the same way as an unsuccessful result.
     */
    public final void onStorageIdError(Throwable e) {
        resetSubmitButton();
    }

    /**
     * A null response or an unsuccessful result stops here and re-enables the button.
     */
    public final void onStorageIdResult(OrderDualRequest request, Account account, String investmentAmount, BaseResponseV3 v) {
        if (v == null || !v.getResultInfo().isSuccessful()) {
            resetSubmitButton();
            return;
        }
        GetStorageIDResponse storageId = (GetStorageIDResponse) v.getData();
        request.setStorageId(storageId.orderId);
        // validUntil is in seconds: the current epoch second plus four times
        // TransactionServiceState.s.
        request.setValidUntil(System.currentTimeMillis() / 1000 + TransactionServiceState.s * 4L);
        request.setClientOrderId("Android_Hebao_" + System.currentTimeMillis());

        // The sign message is built from the request as it stands, so storageId, validUntil and
        // clientOrderId must be set first. Any field changed after this point would not be covered
        // by the signature.
        String txhash = OrderSigner.buildSignMessage(request);
        request.eddsaSignature = OrderSigner.sign(account.getPrivateKey(), txhash);
        new DexClient()
                .j(account.apiKey, request)
                .I(IoScheduler.io())
                .v(SchedulerProvider
                        .getScheduler())
                .E(v1 -> onSubmitOrderResult(account, investmentAmount, v1), e -> onSubmitOrderError(e));
    }

    public final void onSubmitOrderError(Throwable e) {
        resetSubmitButton();
    }

    public final void onSubmitOrderResult(Account account, String investmentAmount, BaseResponseV3 v) {
        // Result code 115003 also shows the too-frequent error before the generic reset.
        boolean orderResultOk = ActivityStatusUtils.isResultSuccess(v.getResultInfo());
        if (!orderResultOk) {
            if (v.getResultInfo().code == 115003) {
                AppToast.showError(AppResources.getString(R.string.dual_order_too_frequent));
            }
            resetSubmitButton();
            return;
        }
        // The transaction lookup runs 500 ms later on the looper of the current thread.
        new Handler().postDelayed(() -> onOrderHashReady(account, investmentAmount, v), 500L);
    }

    public final void onOrderHashReady(Account account, String investmentAmount, BaseResponseV3 v) {
        SubmitOrderResponse submitOrderResponse = (SubmitOrderResponse) v.getData();
        queryTransactions(account, investmentAmount, submitOrderResponse.orderHash);
    }

    /**
     * Makes a single query with arguments 10 and 0 and no retry. If the hash is not among the
     * transactions returned, onTransactionsResult reports failure.
     */
    public final void queryTransactions(Account account, String investmentAmount, String hash) {
        new DexClient()
                .m(account.apiKey, account.accountId, 10, 0, null, null)
                .I(IoScheduler.io())
                .v(SchedulerProvider
                        .getScheduler())
                .E(v -> onTransactionsResult(hash, v), e -> onTransactionsError(e));
    }

    /**
     * Unlike resetSubmitButton, this shows order_failed rather than the signing error.
     */
    public final void onTransactionsError(Throwable e) {
        AppToast.showMessage(AppResources.getString(R.string.order_failed));
        binding.btnSubmit.stopLoading();
        binding.btnSubmit.setSelected(true);
    }

    /**
     * Looks for an exact hash match by scanning the list in order. An unsuccessful result and a
     * missing match both take the failure branch.
     */
    public final void onTransactionsResult(String hash, BaseResponseV3 v) {
        DualTransactionsResponse.Transaction transactionOrder = null;
        if (ActivityStatusUtils.isResultSuccess(v.getResultInfo())) {
            for (DualTransactionsResponse.Transaction transaction : ((DualTransactionsResponse) v.getData()).transactions) {
                if (hash.equals(transaction.hash)) {
                    transactionOrder = transaction;
                    break;
                }
            }
        }
        if (transactionOrder == null) {
            AppToast.showMessage(AppResources.getString(R.string.order_failed));
            binding.btnSubmit.stopLoading();
            binding.btnSubmit.setSelected(true);
        } else {
            AppToast.showSuccess(AppResources.getString(R.string.order_submitted));
            // DUAL_ORDER_SUCCESS is posted on the default EventBus before navigation, so other
            // screens are notified even when the fragment is already detached.
            EventBus.getDefault().post(new EventBusBase(EventBusType.DUAL_ORDER_SUCCESS));
            // getActivity is null if the fragment was detached while the requests ran; then only
            // the toast and the event happen.
            if (getActivity() != null) {
                ((DualBeginnerActivity) getActivity()).goToSuccess();
            }
        }
    }

    /**
     * Fetches prices for the product base and product ID, with ioToMainTransformer moving the
     * result onto the main thread.
     */
    private void fetchDualPrices() {
        DexClient dexApiClient = new DexClient();
        dexApiClient
                .k(product.dualInfo.base, product.dualInfo.productId)
                .c(RxUtils
                        .ioToMainTransformer())
                .G(RxUtils
                        .createSubscriber(v -> onDualPricesResult(v)));
    }

    /**
     * Uses only the first info entry. A product with a profit takes the new profit and derives
     * settleRatio from it. Otherwise, when bids exist, the dualPrice is replaced and settleRatio
     * is set to multiplyAndRound of the first bid's baseProfit and ratio with 4. When neither
     * holds, nothing changes.
     */
    public final void onDualPricesResult(BaseResponseV3 v) {
        if (!ActivityStatusUtils.isResponseSuccess(v) || !ListUtils.isNotEmpty(((DualPricesResponse) v.getData()).infos)) {
            return;
        }
        if (TextChecks.isNotEmpty(product.dualInfo.profit)) {
            product.dualInfo.setProfit(((DualPricesResponse) v.getData()).infos.get(0));
            product.settleRatio = product.dualInfo.getSettleRatio();
        } else if (ListUtils.isNotEmpty(product.dualInfo.dualPrice.dualBid)) {
            product.dualInfo.dualPrice = ((DualPricesResponse) v.getData()).infos.get(0);
            product.settleRatio = DualInvestCache.multiplyAndRound(
                    product.dualInfo.dualPrice.dualBid.get(0).baseProfit,
                    product.dualInfo.ratio,
                    4);
        }
    }

    /**
     * The new request is started before the previous one is cancelled.
     */
    private void fetchIndexPrice() {
        DexClient dexApiClient = new DexClient();
        RunningSubscription subscription = dexApiClient
                .g(product.dualInfo.base, product.dualInfo.quote)
                .c(RxUtils
                        .ioToMainTransformer())
                .G(RxUtils
                        .createSubscriber(v -> onIndexPriceResult(v)));
        // Only the latest index request is kept, so onDestroy cancels one still in flight.
        if (indexSubscription != null) {
            indexSubscription.unsubscribe();
        }
        indexSubscription = subscription;
    }

    /**
     * A failed response or an unknown base token leaves the last shown index in place. The layout
     * becomes visible on the first success and is never hidden here.
     */
    public final void onIndexPriceResult(BaseResponseV3 v) {
        if (!ActivityStatusUtils.isResponseSuccess(v)) {
            return;
        }
        Token token = TokenManager.findTokenBySymbol(product.dualInfo.base);
        if (token == null) {
            return;
        }

        // market price precision, falling back to the token precision
        DefiMarketsResponse.Market market = DefiMarkets.get(APP.getInstance())
                .g(product.dualInfo.base, product.dualInfo.quote, product.dualInfo.currency, currencyInvest);
        int baseDecimal = token.getPrecision();
        // For example, a found market with precisionForPrice 2 gives two decimals; with no market
        // and a token precision of 6, six are used.
        int decimal = market != null ? market.precisionForPrice : baseDecimal;

        int displayDecimal = decimal;
        binding.dualIndexTitle.setText(Amounts.formatAmount(((DualIndexResponse) v.getData()).index, displayDecimal) + " " + DefiMarketCache.normalizeTokenSymbol(product.dualInfo.currency));
        binding.dualIndexLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Caches the first non-null lookup. A null result is looked up again on the next call.
     */
    private DefiMarketsResponse.Market getMarket() {
        if (market == null) {
            DefiMarkets cache = DefiMarkets.get(APP.getInstance());
            market = cache.g(product.dualInfo.base, product.dualInfo.quote, product.dualInfo.currency, currencyInvest);
        }
        return market;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared subscriptions and any index request still running. The refresh timer
        // was already cancelled in onPause.
        this.subscriptions.unsubscribe();
        if (indexSubscription != null) {
            indexSubscription.unsubscribe();
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reusing the binding keeps the same views, and the listeners already set on them, when
        // the view is created again.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dual_beginner5, container, false);
        }
        return binding.getRoot();
    }

    /**
     * The argument keys must match those read in initData. The product travels as Gson JSON under
     * "data".
     */
    public static DualBeginner5Fragment newInstance(DualProductAdapter.DualProduct product,
                                                    String currencyInvest,
                                                    String input,
                                                    boolean reinvest,
                                                    int reinvestTime) {
        DualBeginner5Fragment fragment = new DualBeginner5Fragment();
        Bundle args = new Bundle();
        args.putString("data", new Gson().toJson(product));
        args.putString("currencyInvest", currencyInvest);
        args.putString("input", input);
        args.putBoolean("isReinvest", reinvest);
        args.putInt("reinvestTime", reinvestTime);
        fragment.setArguments(args);
        return fragment;
    }
}
