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
import com.walletconnect.ah8;
import com.walletconnect.ba1;
import com.walletconnect.ez2;
import com.walletconnect.gh3;
import com.walletconnect.gm1;
import com.walletconnect.gu5;
import com.walletconnect.h21;
import com.walletconnect.i22;
import com.walletconnect.jf2;
import com.walletconnect.kn7;
import com.walletconnect.m4;
import com.walletconnect.mb8;
import com.walletconnect.nf3;
import com.walletconnect.nt8;
import com.walletconnect.pd7;
import com.walletconnect.qf8;
import com.walletconnect.qi0;
import com.walletconnect.sj4;
import com.walletconnect.tk4;
import com.walletconnect.ut8;
import com.walletconnect.vg3;
import com.walletconnect.vk7;
import com.walletconnect.vz9;
import com.walletconnect.wb;
import com.walletconnect.ww;
import com.walletconnect.yu5;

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

/**
 * Last step (4/4) of the beginner dual-investment flow. It shows the chosen product, submits the
 * order, and while visible refreshes the product price and index every 15 seconds.
 */
public class DualBeginner5Fragment extends BaseFragment {
    public FragmentDualBeginner5Binding binding;

    public DefiMarketsResponse.Market market;
    public String currencyInvest;
    public String input;
    public boolean reinvest;
    public int reinvestDays = 0;
    /**
     * baseToken is always the token sold and quoteToken the token bought (sellToken and buyToken
     * in submitOrder). For the non-i22.e type they hold the invest currency and the product base.
     */
    public Token baseToken;
    public Token quoteToken;
    /**
     * Deserialized from the arguments in initData, so price refreshes change this copy only, not
     * the caller's product object.
     */
    public DualProductAdapter.DualProduct product;
    public qi0 subscriptions = new qi0();
    private ah8 indexSubscription;

    @Override
    public void initData() {
        String argsProduct = getArguments().getString("data");
        currencyInvest = getArguments().getString("currencyInvest");
        input = getArguments().getString("input");
        reinvest = getArguments().getBoolean("isReinvest");
        reinvestDays = getArguments().getInt("reinvestTime");
        // Rebuilding the product from JSON means every field it needs must survive Gson
        // serialization in newInstance.
        product = new Gson().fromJson(argsProduct, DualProductAdapter.DualProduct.class);
        if (product.dualInfo.dualType.equalsIgnoreCase(i22.e)) {
            baseToken = ut8.y(product.dualInfo.base);
            quoteToken = ut8.y(currencyInvest);
        } else {
            baseToken = ut8.y(currencyInvest);
            quoteToken = ut8.y(product.dualInfo.base);
        }
        binding.binderPrice.setText(gu5.j(product.dualInfo.strike) + " " + h21.i(product.dualInfo.currency));
        // The boundary price goes to option 2 for the i22.e type ("<" against "≥") and to option 1
        // otherwise ("≤" against ">").
        String quoteSymbol = getMarket() != null ? getMarket().extra.quoteAssetSymbol : h21.i(product.dualInfo.currency);
        binding.conditionOption1.setText(pd7.P(pd7.K(R.string.defi_invest_title_base_small), pd7.P(product.dualInfo.dualType.equalsIgnoreCase(i22.e) ? "%s < %s" : "%s \u2264 %s", product.dualInfo.base, gu5.j(product.dualInfo.strike) + " " + quoteSymbol)));
        binding.conditionOption2.setText(pd7.P(pd7.K(R.string.defi_invest_title_base_small), pd7.P(product.dualInfo.dualType.equalsIgnoreCase(i22.e) ? "%s \u2265 %s" : "%s > %s", product.dualInfo.base, gu5.j(product.dualInfo.strike) + " " + quoteSymbol)));
        binding.btnSubmit.setSelected(true);
        // Option 1 starts selected; the two click handlers keep exactly one option selected.
        binding.conditionOption1.setSelected(true);
        binding.conditionOption1.setOnClickListener(this::selectFirstOption);
        binding.conditionOption2.setOnClickListener(this::selectSecondOption);

        updateOptionIcons();
        binding.investAmount.setText(input + " " + baseToken.getSymbol());
        binding.reinvest.setText(reinvest ? pd7.K(R.string.title_reinvest_yes) : pd7.K(R.string.defi_status_disable));
        if (mb8.T(APP.getInstance()).S0("dual_reinvest")) {
            binding.layoutReinvest.setVisibility(View.VISIBLE);
        }

        // Runs once with the ratio passed in; the timer refreshes in onDualPricesResult do not
        // re-run it.
        updateAmounts(input);

        fetchIndexPrice();
    }

    private void updateOptionIcons() {
        if (i22.e.equalsIgnoreCase(product.dualInfo.dualType)) {
            binding.conditionIcon.setImageResource(
                    binding.conditionOption1.isSelected() ? R.drawable.ic_lower_yes : R.drawable.ic_lower_no
            );
        } else {
            binding.conditionIcon.setImageResource(
                    binding.conditionOption1.isSelected() ? R.drawable.ic_higher_yes : R.drawable.ic_higher_no
            );
        }
    }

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
        binding.tvStepValues.append(" 4/4:");
        binding.btnBack.setOnClickListener(this::onBackClick);
        binding.btnSubmit.setText(pd7.K(R.string.dual_confirm));
        binding.btnSubmit.setOnClickListener(this::onSubmitClick);

    }

    private void onBackClick(View view) {
        if (ww.a()) return;
        ((DualBeginnerActivity) getActivity()).popFragment();
    }

    private void onSubmitClick(View v) {
        // The checks run in order and each stops at the first failure with its own message. The
        // market check comes last and blocks only a market that is found and disabled; a null
        // market proceeds.
        if (!binding.btnSubmit.isSelected()) return;

        if (ww.a()) return;

        if (!ba1.k(APP.getInstance()).n()) {
            nt8.h(ba1.k(APP.getInstance()).h());
            return;
        }

        if (!vz9.A((BaseActivity) getActivity(), pd7.K(R.string.tip_dual), "DualInvestment"))
            return;

        if (!nf3.D(APP.getInstance()).I()) {
            nt8.g(pd7.K(R.string.error_caches_cleaned));
            return;
        }

        // The region check is skipped in debug mode. Without a configured "defiInvest" text, the
        // dialog falls back to the generic region message.
        if (!(APP.getInstance().isDebugMode()) && !ez2.f(APP.getInstance()).n()) {
            String url = ez2.f(APP.getInstance()).i("defiInvest");
            if (qf8.c(url)) {
                url = pd7.K(R.string.tip_wrong_country_or_area);
            }
            new gm1(getActivity())
                    .C(url)
                    .w(8)
                    .y(pd7.K(R.string.dlg_common_420_prompt_notice_confirm)).show();
            return;
        }

        DefiMarketsResponse.Market market = h21.j(APP.getInstance())
                .g(product.dualInfo.base, product.dualInfo.quote, product.dualInfo.currency, currencyInvest);
        if (market != null && !market.enabled) {
            nt8.k(pd7.K(R.string.defi_status_disable));
            return;
        }

        submitOrder(input);
    }

    public ah8 refreshSubscription;

    @Override
    public void onPause() {
        super.onPause();
        if (refreshSubscription != null) {
            // The timer is created anew on every resume, so it must be cancelled here or each
            // resume would add another 15-second loop.
            refreshSubscription.unsubscribe();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // refresh prices and index every 15 seconds while visible
        refreshSubscription = yu5.o(15L, TimeUnit.SECONDS)
                .v(wb
                        .b())
                .G(vk7
                        .j(v -> onTimerTick(v)));
    }

    private void onTimerTick(Long v) {
        fetchDualPrices();
        fetchIndexPrice();
    }

    /**
     * Shared by every failure path before the order is accepted; it re-enables the button after
     * startLoading.
     */
    private void resetSubmitButton() {
        binding.btnSubmit.stopLoading();
        binding.btnSubmit.setSelected(true);
        nt8.b(pd7.K(R.string.reject_transaction_signing));
    }

    public final void updateAmounts(String investmentAmount) {
        String amountBase = pd7.K(R.string.bullet_dot_placeholder);
        String amountQuote = pd7.K(R.string.bullet_dot_placeholder);
        // Both amounts include the settle ratio. i22.e type: input 1, strike 2000, ratio 0.01
        // gives base 1.01 and quote 2020. Other type: input 1000, ratio 0.02, strike 2000 gives
        // base 0.51 (rounded up) and quote 1020.
        if (qf8.d(investmentAmount)) {
            if (product.dualInfo.dualType.equalsIgnoreCase(i22.e)) {
                amountBase = gu5.z(new BigDecimal(investmentAmount).multiply(BigDecimal.ONE.add(new BigDecimal(product.settleRatio))).toString(), baseToken.getPrecision());
                amountQuote = gu5.z(new BigDecimal(investmentAmount).multiply(new BigDecimal(product.dualInfo.strike)).multiply(BigDecimal.ONE.add(new BigDecimal(product.settleRatio))).toString(), quoteToken.getPrecision());
            } else {
                amountBase = new BigDecimal(investmentAmount).multiply(BigDecimal.ONE.add(new BigDecimal(product.settleRatio)))
                        .divide(new BigDecimal(product.dualInfo.strike), quoteToken.getPrecision(), RoundingMode.UP).toString();
                amountQuote = gu5.z(new BigDecimal(investmentAmount).multiply(BigDecimal.ONE.add(new BigDecimal(product.settleRatio))).toString(), baseToken.getPrecision());
            }
        }
        binding.amountBase.setText(pd7.P(pd7.K(R.string.two_strings_placeholder), amountBase, product.dualInfo.base));
        binding.amountStable.setText(pd7.P(pd7.K(R.string.two_strings_placeholder), amountQuote, currencyInvest));
    }

    /**
     * Builds, signs and submits the order, then confirms it by finding its hash in the recent
     * transactions. The failure paths re-enable the button, except when m4.f rejects the account,
     * which returns before loading starts.
     */
    public final void submitOrder(String investmentAmount) {
        Account account = m4.b(APP.getInstance());
        if (!m4.f(account)) return;
        ((DualBeginnerActivity) getActivity()).updateStep(4);
        String sellAmount = ut8.o(getContext()).C(baseToken.getSymbol(), investmentAmount).toString();
        String buyAmount;
        // The buy volume leaves out the settle ratio. Input 1000 at strike 3000 with precision 6
        // gives 0.333334, since division rounds up.
        if (product.dualInfo.dualType.equalsIgnoreCase(i22.e)) {
            buyAmount = gu5.z(new BigDecimal(investmentAmount).multiply(new BigDecimal(product.dualInfo.strike)).toString(), quoteToken.getPrecision().intValue());
        } else {
            buyAmount = new BigDecimal(investmentAmount).divide(new BigDecimal(product.dualInfo.strike), quoteToken.getPrecision().intValue(), RoundingMode.UP).toString();
        }
        buyAmount = ut8.o(getContext()).C(quoteToken.getSymbol(), buyAmount).toString();
        binding.btnSubmit.startLoading();
        OrderDualRequest request = OrderDualRequest.builder()
                .exchange(ba1.k(APP.getInstance()).j())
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
        // The reinvest duration is in milliseconds: 7 days gives 86400000 * 7 = 604800000. The
        // long constant keeps the product from overflowing int.
        request.isRecursive = reinvest;
        if (reinvest) {
            // reinvest duration in milliseconds (days * one day)
            request.maxRecurseProductDuration = String.valueOf(86400000L * reinvestDays);
        }
        // Uses the product's profit unless it fails the qf8.c check. Then it uses the first bid's
        // baseProfit, but only when tk4.d accepts the bid list; otherwise no base profit is set.
        if (qf8.c(product.dualInfo.profit)) {
            if (tk4.d(product.dualInfo.dualPrice.dualBid))
                request.setBaseProfit(product.dualInfo.dualPrice.dualBid.get(0).baseProfit);
        } else
            request.setBaseProfit(product.dualInfo.profit);

        // A storage id is requested for the sold token before signing; the order cannot be
        // completed without it.
        new sj4()
                .r0(account.apiKey, account.accountId, baseToken.getId())
                .I(kn7.c())
                .v(wb
                        .b())
                .E(v -> onStorageIdResult(request, account, investmentAmount, v), e -> onStorageIdError(e));
    }

    public final void onStorageIdError(Throwable e) {
        resetSubmitButton();
    }

    public final void onStorageIdResult(OrderDualRequest request, Account account, String investmentAmount, BaseResponseV3 v) {
        if (v == null || !v.getResultInfo().isSuccessful()) {
            resetSubmitButton();
            return;
        }
        GetStorageIDResponse storageId = (GetStorageIDResponse) v.getData();
        request.setStorageId(storageId.orderId);
        // validUntil is in epoch seconds, hence the division by 1000.
        request.setValidUntil(System.currentTimeMillis() / 1000 + vg3.s * 4L);
        request.setClientOrderId("Android_Hebao_" + System.currentTimeMillis());

        // Every request field must be set before this hash, because the signature covers only what
        // the request holds at this point.
        String txhash = jf2.f(request);
        request.eddsaSignature = jf2.r(account.getPrivateKey(), txhash);
        new sj4()
                .j(account.apiKey, request)
                .I(kn7.c())
                .v(wb
                        .b())
                .E(v1 -> onSubmitOrderResult(account, investmentAmount, v1), e -> onSubmitOrderError(e));
    }

    public final void onSubmitOrderError(Throwable e) {
        resetSubmitButton();
    }

    public final void onSubmitOrderResult(Account account, String investmentAmount, BaseResponseV3 v) {
        boolean orderResultOk = gh3.T0(v.getResultInfo());
        if (!orderResultOk) {
            // Result code 115003 gets its own "too frequent" message; every failure still
            // re-enables the button.
            if (v.getResultInfo().code == 115003) {
                nt8.b(pd7.K(R.string.dual_order_too_frequent));
            }
            resetSubmitButton();
            return;
        }
        // The lookup runs 500 ms after acceptance. If the order is not yet among the fetched
        // transactions, it is reported as failed even though it was accepted.
        new Handler().postDelayed(() -> onOrderHashReady(account, investmentAmount, v), 500L);
    }

    public final void onOrderHashReady(Account account, String investmentAmount, BaseResponseV3 v) {
        SubmitOrderResponse submitOrderResponse = (SubmitOrderResponse) v.getData();
        queryTransactions(account, investmentAmount, submitOrderResponse.orderHash);
    }

    public final void queryTransactions(Account account, String investmentAmount, String hash) {
        // Only the first page of 10 transactions is searched for the order hash.
        new sj4()
                .m(account.apiKey, account.accountId, 10, 0, null, null)
                .I(kn7.c())
                .v(wb
                        .b())
                .E(v -> onTransactionsResult(hash, v), e -> onTransactionsError(e));
    }

    public final void onTransactionsError(Throwable e) {
        nt8.h(pd7.K(R.string.order_failed));
        binding.btnSubmit.stopLoading();
        binding.btnSubmit.setSelected(true);
    }

    public final void onTransactionsResult(String hash, BaseResponseV3 v) {
        DualTransactionsResponse.Transaction transactionOrder = null;
        if (gh3.T0(v.getResultInfo())) {
            for (DualTransactionsResponse.Transaction transaction : ((DualTransactionsResponse) v.getData()).transactions) {
                if (hash.equals(transaction.hash)) {
                    transactionOrder = transaction;
                    break;
                }
            }
        }
        // A missing hash and an unsuccessful response both end as "order failed" with the button
        // re-enabled.
        if (transactionOrder == null) {
            nt8.h(pd7.K(R.string.order_failed));
            binding.btnSubmit.stopLoading();
            binding.btnSubmit.setSelected(true);
        } else {
            nt8.i(pd7.K(R.string.order_submitted));
            EventBus.getDefault().post(new EventBusBase(EventBusType.DUAL_ORDER_SUCCESS));
            if (getActivity() != null) {
                ((DualBeginnerActivity) getActivity()).goToSuccess();
            }
        }
    }

    private void fetchDualPrices() {
        sj4 dexApiClient = new sj4();
        dexApiClient
                .k(product.dualInfo.base, product.dualInfo.productId)
                .c(vk7
                        .i())
                .G(vk7
                        .j(v -> onDualPricesResult(v)));
    }

    public final void onDualPricesResult(BaseResponseV3 v) {
        if (!gh3.U0(v) || !tk4.d(((DualPricesResponse) v.getData()).infos)) {
            return;
        }
        // With a profit value present, the first price info replaces the profit and the settle
        // ratio is re-read. Otherwise, when bids exist, the whole dual price is replaced and the
        // ratio recomputed from the first bid and product.dualInfo.ratio. submitOrder uses
        // whichever settleRatio is current at click time.
        if (qf8.d(product.dualInfo.profit)) {
            product.dualInfo.setProfit(((DualPricesResponse) v.getData()).infos.get(0));
            product.settleRatio = product.dualInfo.getSettleRatio();
        } else if (tk4.d(product.dualInfo.dualPrice.dualBid)) {
            product.dualInfo.dualPrice = ((DualPricesResponse) v.getData()).infos.get(0);
            product.settleRatio = i22.h(
                    product.dualInfo.dualPrice.dualBid.get(0).baseProfit,
                    product.dualInfo.ratio,
                    4);
        }
    }

    private void fetchIndexPrice() {
        sj4 dexApiClient = new sj4();
        ah8 subscription = dexApiClient
                .g(product.dualInfo.base, product.dualInfo.quote)
                .c(vk7
                        .i())
                .G(vk7
                        .j(v -> onIndexPriceResult(v)));
        // Only the latest index request is kept, so onDestroy cancels one still in flight.
        if (indexSubscription != null) {
            indexSubscription.unsubscribe();
        }
        indexSubscription = subscription;
    }

    public final void onIndexPriceResult(BaseResponseV3 v) {
        if (!gh3.U0(v)) {
            return;
        }
        Token token = ut8.y(product.dualInfo.base);
        // Without token info for the base, the index row stays hidden.
        if (token == null) {
            return;
        }

        // market price precision, falling back to the token precision
        DefiMarketsResponse.Market market = h21.j(APP.getInstance())
                .g(product.dualInfo.base, product.dualInfo.quote, product.dualInfo.currency, currencyInvest);
        int baseDecimal = token.getPrecision();
        int decimal = market != null ? market.precisionForPrice : baseDecimal;

        int displayDecimal = decimal;
        binding.dualIndexTitle.setText(gu5.p(((DualIndexResponse) v.getData()).index, displayDecimal) + " " + h21.i(product.dualInfo.currency));
        binding.dualIndexLayout.setVisibility(View.VISIBLE);
    }

    private DefiMarketsResponse.Market getMarket() {
        // The market is looked up lazily and kept once found; a null result is looked up again on
        // the next call.
        if (market == null) {
            h21 cache = h21.j(APP.getInstance());
            market = cache.g(product.dualInfo.base, product.dualInfo.quote, product.dualInfo.currency, currencyInvest);
        }
        return market;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.subscriptions.unsubscribe();
        if (indexSubscription != null) {
            indexSubscription.unsubscribe();
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is inflated once and reused when the view is recreated, so the text and
        // selection set earlier are kept.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dual_beginner5, container, false);
        }
        return binding.getRoot();
    }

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
