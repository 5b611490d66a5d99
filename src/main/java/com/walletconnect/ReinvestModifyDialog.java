/*
 * Shows a bottom dialog for changing how a dual-investment transaction reinvests: the user picks a
 * new strike from a grid of price steps and a duration in days on a seek bar. Callers set the
 * source with withSource before show(), because show() runs setupContent, which reads the
 * transaction, resolves market and tokens, draws a first strike grid without rates, then calls
 * queryDualInfos to redraw it with one-day APRs. Confirm goes to submitReinvest, which either
 * sends a plain reinvest request or first builds a new order, fetches a storage id and signs it in
 * submitSignedOrder. The items list is shared between the grid adapter and the submit logic, and
 * duration is kept in days.
 */
package com.walletconnect;

import android.content.Context;
import android.graphics.Rect;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.adapter.defi.DualProductAdapter;
import quanolio.defi.wallet.adapter.defi.DualReinvestModifyDialogAdapter;
import quanolio.defi.wallet.adapter.defi.InvestBalanceMultiAdapter;
import quanolio.defi.wallet.databinding.DialogDualReinvestModifyBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.wallet.views.DividerItemDecoration;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.request.defi.OrderDualReinvestRequest;
import quanolio.defi.walletsdk.model.request.defi.OrderDualRequest;
import quanolio.defi.walletsdk.model.response.lightcone.GetStorageIDResponse;
import quanolio.defi.walletsdk.model.response.lightcone.defi.DefiMarketsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.defi.DualTransactionsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.invest.DualIndexResponse;
import quanolio.defi.walletsdk.model.response.lightcone.invest.DualInfosResponse;
import quanolio.defi.walletsdk.model.response.lightcone.invest.DualRulesResponse;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.greenrobot.eventbus.EventBus;

public class ReinvestModifyDialog extends BaseDialog {
    public Context context;
    public DialogDualReinvestModifyBinding binding;
    public InvestBalanceMultiAdapter.BalanceItem source;
    public DualTransactionsResponse.Transaction transaction;
    public String strike;
    public String index;
    public String baseToken;
    public String quoteToken;
    public String currency;
    public String dualType;
    public String currencyInvest;
    public Token sellToken;
    public Token buyToken;
    public DefiMarketsResponse.Market market;
    public DualReinvestModifyDialogAdapter reinvestAdapter;
    public List<DualReinvestModifyDialogAdapter.ModifyItem> items;
    /**
     * Whole days chosen on the seek bar. It defaults to 1, is overwritten from the transaction and
     * by every progress change, and is turned into milliseconds (×86400000) for the reinvest
     * request and seconds (×86400) for a new order.
     */
    public long duration = 1;

    public ReinvestModifyDialog(@NonNull Context context) {
        this(context, R.style.BottomDialog);
    }

    public ReinvestModifyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // The layout is inflated without a parent and becomes the content view. Listeners are
        // wired here once, while content is filled in only in show(), because source arrives after
        // construction.
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_dual_reinvest_modify, null, false);
        this.setContentView(this.binding.getRoot());
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        initWindow();
        setupListeners();
    }

    private void onHelpClick(View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        // The tip is anchored to the help icon and shifted 50dp to the left.
        SnackbarUtils.showTip(ResourceUtils.getString(R.string.dual_reinvest_tips_1), binding.ivHelp, -DensityUtil2.dp2px(APP.getInstance(), 50.0f), 0);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onConfirmClick(View view) {
        // Rejects rapid repeat taps so that one confirmation cannot send two reinvest requests.
        if (ClickGuard.isFastClick()) {
            return;
        }
        submitReinvest();
    }

    /**
     * Runs on every show(), so items and the adapter are rebuilt each time. The dialog dismisses
     * itself when source, its dualInfo or transaction is null, when no market matches the
     * transaction, or when the strike or index is empty.
     */
    private void setupContent() {
        this.items = new ArrayList<>();
        DividerItemDecoration layout = new DividerItemDecoration(this.context) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // three columns: no left spacing on the first column
                if (parent.getChildAdapterPosition(view) % 3 != 0) {
                    outRect.left = DensityUtil2.dp2px(APP.getInstance(), 8.0f);
                } else {
                    outRect.left = 0;
                }
                outRect.bottom = DensityUtil2.dp2px(APP.getInstance(), 8.0f);
            }
        };
        layout.setDividerHeight(0);
        binding.tvMinDuration.setText("1" + ResourceUtils.getString(R.string.label_time_day));
        binding.tvMaxDuration.setText("10" + ResourceUtils.getString(R.string.label_time_day));
        binding.rvStrike.setLayoutManager(new GridLayoutManager(this.context, 3));
        // show() can run more than once on the same RecyclerView, and this check stops the spacing
        // from being added twice.
        if (binding.rvStrike.getItemDecorationCount() == 0) {
            binding.rvStrike.addItemDecoration(layout);
        }
        this.reinvestAdapter = new DualReinvestModifyDialogAdapter(R.layout.adapter_dual_reinvest_modify, this.items);
        binding.rvStrike.setAdapter(this.reinvestAdapter);
        binding.llStrikeList.setBackgroundColor(ResourceUtils.getColorWithAlpha(R.color.gray_1, 0.1f));
        this.reinvestAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Only the selected index changes, so the whole grid is redrawn to move the
                // highlight; submitReinvest later reads this index.
                reinvestAdapter.setSelectedPosition(position);
                reinvestAdapter.notifyDataSetChanged();
            }
        });
        if (this.source != null && this.source.dualInfo != null && this.source.dualInfo.transaction != null) {
            this.transaction = this.source.dualInfo.transaction;
            this.market = DefiMarketCache.getInstance(APP.getInstance()).findPionexMarketByMarket(this.transaction.tokenInfoOrigin.market);
            if (this.market == null) {
                dismiss();
                return;
            }
            String expireTime = DateFormatUtils.formatWithPattern(this.source.dualInfo.transaction.timeOrigin.expireTime, "yyyy-MM-dd HH:mm");
            binding.tvExpireTime.setText(ResourceUtils.getString(R.string.label_expiration_time) + expireTime);
            // The original strike is the default. It is replaced by newStrike only when
            // reinvesting is already recursive and newStrike is non-zero.
            this.strike = Double.toString(this.transaction.strike);
            DualTransactionsResponse.DualReinvestInfo dualReinvestInfo = this.transaction.dualReinvestInfo;
            if (dualReinvestInfo != null) {
                if (dualReinvestInfo.isRecursive && dualReinvestInfo.newStrike != 0) {
                    this.strike = Double.toString(dualReinvestInfo.newStrike);
                }
                // maxDuration is in milliseconds, the seek bar works in days
                long fixedDuration = dualReinvestInfo.maxDuration;
                // maxDuration is in milliseconds and is whole-divided into days only when above
                // one day: 259200000 gives 3, 129600000 gives 1, and values of one day or less
                // keep the current duration.
                if (fixedDuration > 86400000L) {
                    this.duration = fixedDuration / 86400000L;
                }
            }
            // When the value differs from the current progress, the seek bar listener fires and
            // sets tvDuration and duration again, so the label matches.
            binding.seekBarDuration.setProgress((int) this.duration);
            DualTransactionsResponse.Transaction.TokenInfoOrigin tokenInfo = this.transaction.tokenInfoOrigin;
            this.baseToken = tokenInfo.base;
            this.quoteToken = tokenInfo.quote;
            this.currency = tokenInfo.currency;
            this.currencyInvest = tokenInfo.getCurrencyInvest();
            this.dualType = this.transaction.dualType;
            // For the base type the market base token is sold for the invest currency; for any
            // other type the roles swap. The strike title follows the same split.
            if (this.dualType.equals(DualInvestCache.BASE_TYPE_KEY)) {
                this.sellToken = TokenManager.findTokenBySymbol(this.market.base);
                this.buyToken = TokenManager.findTokenBySymbol(this.currencyInvest);
                binding.tvStrikeTitle.setText(ResourceUtils.getString(R.string.label_dual_base_price));
            } else {
                this.sellToken = TokenManager.findTokenBySymbol(this.currencyInvest);
                this.buyToken = TokenManager.findTokenBySymbol(this.market.base);
                binding.tvStrikeTitle.setText(ResourceUtils.getString(R.string.label_dual_quote_price));
            }
            this.index = this.transaction.index;
            binding.loadingView.setVisibility(View.VISIBLE);
            // The first call draws the grid from the transaction's index with no APR map.
            // queryDualInfos later redraws it with rates, and its handlers hide the loading view.
            if (StringUtils2.isNotEmpty(this.strike) && StringUtils2.isNotEmpty(this.index)) {
                updateStrikeList(this.index, this.strike, null);
                queryDualInfos();
            } else {
                dismiss();
            }
            return;
        }
        dismiss();
    }

    private void setupListeners() {
        binding.ivHelp.setOnClickListener(view -> onHelpClick(view));
        binding.tvCancel.setOnClickListener(view -> onCancelClick(view));
        binding.seekBarDuration.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Also fires for the programmatic setProgress in setupContent, so duration always
                // follows the bar.
                binding.tvDuration.setText(progress + ResourceUtils.getString(R.string.label_time_day));
                duration = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        binding.tvConfirm.setOnClickListener(view -> onConfirmClick(view));
        binding.tvConfirm.setSelected(true);
    }

    /**
     * Returns this so it can be chained before show(); without a source, setupContent dismisses
     * the dialog.
     */
    public ReinvestModifyDialog withSource(InvestBalanceMultiAdapter.BalanceItem source) {
        this.source = source;
        return this;
    }

    @Override
    public void show() {
        // The dialog is shown before content is built, so setupContent's dismiss calls close a
        // dialog that is already visible.
        super.show();
        setupContent();
    }

    /**
     * Returns silently for an invalid account. A valid selection whose strike compares equal to
     * the current strike (BigDecimal comparison, so 30000.0 equals 30000) sends only the reinvest
     * request with that title. A different strike adds a new signed order first. No valid
     * selection sends the current strike.
     */
    public final void submitReinvest() {
        Account account = AccountUtils.getCurrentAccount(APP.getInstance());
        if (!AccountUtils.isValid(account)) {
            return;
        }

        OrderDualReinvestRequest request = new OrderDualReinvestRequest();
        request.isRecursive = true;
        request.currentDualHash = this.transaction.hash;
        request.accountId = account.getAccountId().intValue();
        request.maxDuration = String.valueOf(this.duration * 86400000L);
        if (reinvestAdapter.getSelectedPosition() != -1 && this.items.size() > reinvestAdapter.getSelectedPosition()) {
            String selectedStrike = this.items.get(reinvestAdapter.getSelectedPosition()).title;
            boolean needNewOrder = new BigDecimal(selectedStrike).compareTo(new BigDecimal(this.strike)) != 0;
            request.newStrike = this.items.get(reinvestAdapter.getSelectedPosition()).title;
            if (needNewOrder) {
                String amountIn = this.transaction.tokenInfoOrigin.amountIn;
                // amountIn is in smallest units; it is scaled down by the sell token's decimals to
                // a plain decimal for the price maths.
                String amountInPlain = TokenManager.getInstance(getContext()).weiToPlainStringByDecimals(sellToken.getDecimals(), amountIn).toString();
                binding.loadingView.setVisibility(View.VISIBLE);
                String buyAmount;
                // Base type buys amount × strike, rounded up to the buy token precision: 0.5 at
                // strike 30000 gives 15000. Otherwise it buys amount ÷ strike, rounded up: 1000 at
                // 25000 gives 0.04.
                if (this.dualType.equalsIgnoreCase(DualInvestCache.BASE_TYPE_KEY)) {
                    buyAmount = DecimalUtils.formatUpScale(new BigDecimal(amountInPlain).multiply(new BigDecimal(request.newStrike)).multiply(BigDecimal.ONE).toString(), buyToken.getPrecision().intValue());
                } else {
                    buyAmount = new BigDecimal(amountInPlain).multiply(BigDecimal.ONE)
                            .divide(new BigDecimal(request.newStrike), buyToken.getPrecision().intValue(), RoundingMode.UP)
                            .toString();
                }

                // The plain buy amount goes back to base units so that both volumes in the order
                // use the same unit form as amountIn.
                String amountToBuyBaseAmount = TokenManager.getInstance(getContext()).toBaseAmount(buyToken.getSymbol(), buyAmount).toString();
                // The order keeps the original product, settle ratio and expiry and uses fixed
                // values for fee bips and taker; storage id, validity, client id and signature are
                // added after the storage-id call.
                OrderDualRequest orderDualRequest = OrderDualRequest.builder()
                        .exchange(ContractAddressUtil.getInstance(APP.getInstance()).getExchangeAddress())
                        .accountId(account.accountId.intValue())
                        .sellToken(OrderDualRequest.TokenVolume.builder()
                                .tokenId(sellToken.getId().intValue())
                                .volume(amountIn)
                                .build())
                        .buyToken(OrderDualRequest.TokenVolume.builder()
                                .tokenId(buyToken.getId().intValue())
                                .volume(amountToBuyBaseAmount)
                                .build())
                        .maxFeeBips(5)
                        .fillAmountBOrS(false)
                        .taker("")
                        .productId(this.transaction.productId)
                        .settleRatio(new BigDecimal(String.valueOf(this.transaction.settleRatio)).toPlainString())
                        .expireTime(this.transaction.timeOrigin.expireTime)
                        .build();
                orderDualRequest.isRecursive = true;
                // Seconds here, unlike the request's milliseconds: 3 days gives 259200.
                orderDualRequest.maxRecurseProductDuration = String.valueOf(this.duration * 86400);
                // The order is attached by reference, so the fields that submitSignedOrder sets
                // later are included when requestReinvest is sent.
                request.newOrder = orderDualRequest;
                // A storage id for the sell token is needed before the order can be signed; its
                // response goes to submitSignedOrder and a failure to onOrderFetchError.
                new DexApiClient().getStorageId(account.apiKey, account.accountId.intValue(), sellToken.getId().intValue())
                        .I(IoScheduler.io())
                        .v(SchedulerProvider.getScheduler())
                        .E(response -> submitSignedOrder(orderDualRequest, account, request, response), error -> onOrderFetchError(error));
                // Prevents the plain reinvest submit below, which would otherwise send the request
                // without the signed order.
                return;
            }
        } else {
            request.newStrike = this.strike;
        }

        // Path for an unchanged or unselected strike: no order is attached and the result goes to
        // onReinvestResult.
        new DexApiClient().submitDualReinvest(account.apiKey, request)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(response -> onReinvestResult(response), error -> onReinvestError(error));
    }

    public final void onOrderFetchError(Throwable error) {
        binding.loadingView.setVisibility(View.GONE);
        ToastUtils.show(ResourceUtils.getString(R.string.entrust_failed));
    }

    /**
     * Fills the remaining order fields in place and signs them, then sends requestReinvest, which
     * already holds the order. A null or failed storage-id response hides loading and shows the
     * failure toast.
     */
    public final void submitSignedOrder(OrderDualRequest orderDualRequest, Account account, OrderDualReinvestRequest requestReinvest, BaseResponseV3 baseResponseV3) {
        if (baseResponseV3 != null && baseResponseV3.getResultInfo().isSuccessful()) {
            GetStorageIDResponse storageIDResponse = (GetStorageIDResponse) baseResponseV3.getData();
            orderDualRequest.setStorageId(storageIDResponse.orderId);
            // validUntil is in seconds: now / 1000 plus four times
            // ContractHelper.ninetyDaySeconds.
            orderDualRequest.setValidUntil(System.currentTimeMillis() / 1000 + ContractHelper.ninetyDaySeconds * 4L);
            orderDualRequest.setClientOrderId("Android_Wallet_" + System.currentTimeMillis());

            // The signature covers the order as it stands now, so no order field may change after
            // this line.
            String eddsaSigStr = OrderSigner.buildSignMessage(orderDualRequest);
            String signature = OrderSigner.sign(account.getPrivateKey(), eddsaSigStr);
            orderDualRequest.eddsaSignature = signature;

            new DexApiClient().submitDualReinvest(account.apiKey, requestReinvest)
                    .I(IoScheduler.io())
                    .v(SchedulerProvider.getScheduler())
                    .E(response -> onOrderResult(response), error -> onOrderError(error));

        } else {
            binding.loadingView.setVisibility(View.GONE);
            ToastUtils.show(ResourceUtils.getString(R.string.entrust_failed));
        }
    }

    public final void onOrderResult(BaseResponseV3 baseResponseV3) {
        // Success posts a refresh event and closes the dialog. Code 115003 shows the no-product
        // tip, and other failures show the generic toast with the dialog left open. Loading is
        // hidden in every case.
        if (GuardianHelper.isResultSuccess(baseResponseV3.getResultInfo())) {
            EventBus.getDefault().post(new EventBusBase(EventBusType.DUAL_REFRESH_TRANSACTION));
            dismiss();
        } else if (baseResponseV3.getResultInfo().code == 115003) {
            ToastUtils.show(ResourceUtils.getString(R.string.no_product_to_invest_tips));
        } else {
            ToastUtils.show(ResourceUtils.getString(R.string.entrust_failed));
        }
        binding.loadingView.setVisibility(View.GONE);
    }

    public final void onOrderError(Throwable error) {
        binding.loadingView.setVisibility(View.GONE);
        ToastUtils.show(ResourceUtils.getString(R.string.entrust_failed));
    }

    public final void queryDualInfos() {
        binding.loadingView.setVisibility(View.VISIBLE);
        // The earliest expiry queried is one hour (3600000 ms) from now.
        long expireTimeMin = new Date().getTime() + 3600000L;

        new DexApiClient().getDualInfos(DualInvestCache.buildDualQueryParams(this.baseToken, this.market.quoteAlias, "", this.market.currency, expireTimeMin, 777600000L, this.dualType))
                .c(RxUtils.ioToMainTransformer())
                .E(response -> onDualInfosResult(response), error -> onDualInfosError(error));
    }

    public final void onDualInfosError(Throwable error) {
        binding.loadingView.setVisibility(View.GONE);
    }

    /**
     * Needs at least one rule and uses only the first, caching it with the balances. Products are
     * filtered and sorted into hour, day and other lists by settleDay, but only the one-day list
     * reaches updateStrikeList, so only one-day strikes show an APR.
     */
    public final void onDualInfosResult(BaseResponseV3 baseResponseV3) {
        binding.loadingView.setVisibility(View.GONE);
        if (GuardianHelper.isResponseOk(baseResponseV3)) {
            DualInfosResponse response = (DualInfosResponse) baseResponseV3.getData();
            DualIndexResponse index = response.index;
            List<?> rules = ((DualInfosResponse) baseResponseV3.getData()).getRules();
            DualRulesResponse.DualRule rule = (DualRulesResponse.DualRule) rules.get(0);
            DualInvestCache.getInstance(APP.getInstance()).addRule(rule);
            DualInvestCache.getInstance(APP.getInstance()).setBalances(((DualInfosResponse) baseResponseV3.getData()).balance);
            List<DualInfosResponse.DualInfo> decentralizedInfos = response.infos;

            List<DualProductAdapter.ProductItem> allList = new ArrayList<>();
            List<DualProductAdapter.ProductItem> hourList = new ArrayList<>();
            List<DualProductAdapter.ProductItem> dayList = new ArrayList<>();
            List<DualProductAdapter.ProductItem> otherList = new ArrayList<>();

            for (DualInfosResponse.DualInfo info : decentralizedInfos) {
                BigDecimal matchAmount;
                // Products without a profit must have bids, and their first bid size must reach
                // max(rule minimum, market limit). Example: baseMin 0.01 and limit 0.05 give 0.05,
                // so a bid of 0.03 is dropped. For non-base types the size is multiplied by the
                // strike first.
                if (StringUtils2.isEmpty(info.profit)) {
                    if (ListUtils.isEmpty(info.dualPrice.dualBid)) {
                        continue;
                    }

                    if (DualInvestCache.BASE_TYPE_KEY.equalsIgnoreCase(info.dualType)) {
                        matchAmount = new BigDecimal(info.dualPrice.dualBid.get(0).baseQty);
                    } else {
                        matchAmount = new BigDecimal(info.dualPrice.dualBid.get(0).baseQty).multiply(new BigDecimal(info.strike));
                    }

                    String marketAmount = DefiMarketCache.getInstance(APP.getInstance()).getLimitAmount(baseToken, this.market.quoteAlias, this.market.currency, currencyInvest, dualType);
                    BigDecimal threshold = new BigDecimal(this.dualType.equals(DualInvestCache.BASE_TYPE_KEY) ? rule.baseMin : rule.currencyMin).max(new BigDecimal(marketAmount));
                    if (matchAmount.compareTo(threshold) < 0) {
                        continue;
                    }
                } else {
                    // Products with a profit are size-checked only when baseSize is set; without
                    // it they pass to the settle-ratio check.
                    if (StringUtils2.isNotEmpty(info.baseSize)) {
                        if (DualInvestCache.BASE_TYPE_KEY.equalsIgnoreCase(info.dualType)) {
                            matchAmount = new BigDecimal(info.baseSize);
                        } else {
                            matchAmount = new BigDecimal(info.baseSize).multiply(new BigDecimal(info.strike));
                        }

                        String marketAmount = DefiMarketCache.getInstance(APP.getInstance()).getLimitAmount(baseToken, this.market.quoteAlias, this.market.currency, currencyInvest, dualType);
                        BigDecimal threshold = new BigDecimal(this.dualType.equals(DualInvestCache.BASE_TYPE_KEY) ? rule.baseMin : rule.currencyMin).max(new BigDecimal(marketAmount));
                        if (matchAmount.compareTo(threshold) < 0) {
                            continue;
                        }
                    }
                }

                DualProductAdapter.ProductItem product = new DualProductAdapter.ProductItem(info, index.index);

                // A zero settle ratio drops the product whatever its size.
                if (new BigDecimal(product.settleRatio).compareTo(BigDecimal.ZERO) == 0) {
                    continue;
                }

                allList.add(product);
                if (product.settleDay == 0) {
                    hourList.add(product);
                } else if (product.settleDay == 1) {
                    dayList.add(product);
                } else {
                    otherList.add(product);
                }

            }

            // The stored index and strike are used, not the index in the response; only the APR
            // values change.
            updateStrikeList(this.index, this.strike, dayList);

        }
    }

    /**
     * Shows the index with the market price precision when the market is known, with token
     * precision otherwise, and raw when the base token is unknown. Then, with a market, it
     * rebuilds items as up to 12 strike steps and selects the one equal to the current strike.
     */
    public final void updateStrikeList(String index, String strike, List<DualProductAdapter.ProductItem> productList) {
        Token token = TokenManager.findTokenBySymbol(this.baseToken);
        if (token != null) {
            int precision = token.getPrecision();
            if (this.market != null) {
                precision = this.market.precisionForPrice;
            }

            binding.tvCurrentIndex.setText(ResourceUtils.format(ResourceUtils.getString(R.string.label_dual_current_index), this.baseToken, DecimalUtils.formatWithPrecision(index, precision)));
        } else {
            binding.tvCurrentIndex.setText(ResourceUtils.format(ResourceUtils.getString(R.string.label_dual_current_index), this.baseToken, index));
        }

        binding.tvCurrentIndex.append(" " + DefiMarketCache.normalizeTokenSymbol(this.currency));
        ResourceUtils.setTokenIcon(getContext(), binding.ivToken, this.baseToken);

        items.clear();

        if (this.market != null) {
            Map<String, String> apyMap = new ArrayMap<>();
            if (productList != null) {
                for (DualProductAdapter.ProductItem product : productList) {
                    if (product.dualInfo != null) {
                        // The keys are raw strike strings and lookups use the formatted titles, so
                        // an APR appears only when the two strings match exactly.
                        apyMap.put(product.dualInfo.strike, product.apr);
                    }
                }
            }
            String tmp = index.replace(",", "");
            // index expressed in whole price steps
            int start = DecimalUtils.toIntValue(DecimalUtils.divide(tmp, this.market.stepLength));
            boolean hasStrike = false;
            for (int i = 0; i < 12; i++) {
                DualReinvestModifyDialogAdapter.ModifyItem item = new DualReinvestModifyDialogAdapter.ModifyItem();
                if (this.dualType.equalsIgnoreCase(DualInvestCache.BASE_TYPE_KEY)) {
                    // Base type lists the steps above the index: start 302 gives 30300 to 31400.
                    // Otherwise the list counts down from start: 30200, 30100… 29100.
                    item.title = DecimalUtils.formatScale(DecimalUtils.multiply(String.valueOf(start + i + 1), this.market.stepLength), 18);
                } else {
                    item.title = DecimalUtils.formatScale(DecimalUtils.multiply(String.valueOf(start - i), this.market.stepLength), 18);
                }
                if (!apyMap.isEmpty()) {
                    item.value = apyMap.get(item.title);
                }
                BigDecimal target = new BigDecimal(strike.replace(",", ""));
                BigDecimal reference = new BigDecimal(item.title);
                // Matching uses BigDecimal comparison, so different scales still select the right
                // cell.
                if (target.compareTo(reference) == 0) {
                    reinvestAdapter.setSelectedPosition(i);
                    hasStrike = true;
                }
                items.add(item);
                // stop once the next step would not be positive
                int next = this.dualType.equalsIgnoreCase(DualInvestCache.BASE_TYPE_KEY) ? start + i + 1 : start - i - 1;
                // Each item is added before this check, so the list always has at least one entry.
                // Non-base example: start 3 gives 300, 200, 100 and stops because the next step
                // would be 0.
                if (next <= 0) {
                    break;
                }
            }

            // When the current strike is not on the grid it is inserted and selected. Base: the
            // last item is dropped and the strike goes first if below the lowest step, last
            // otherwise. Other types: a strike below the first (highest) step replaces the last
            // item; else it goes first and the list is cut back to 12.
            if (hasStrike == false) {
                DualReinvestModifyDialogAdapter.ModifyItem item = new DualReinvestModifyDialogAdapter.ModifyItem();
                item.title = strike.replace(",", "");
                if (apyMap.isEmpty() == false) {
                    item.value = apyMap.get(item.title);
                }
                BigDecimal target = new BigDecimal(item.title);
                BigDecimal reference = new BigDecimal(items.get(0).title);
                if (this.dualType.equalsIgnoreCase(DualInvestCache.BASE_TYPE_KEY)) {
                    int compareResult = target.compareTo(reference);
                    items.remove(items.size() - 1);
                    if (compareResult < 0) {
                        // Example: steps 30300…31400 with strike 30000 give 30000, 30300…31300,
                        // with position 0 selected.
                        items.add(0, item);
                        reinvestAdapter.setSelectedPosition(0);
                    } else {
                        items.add(item);
                        reinvestAdapter.setSelectedPosition(items.size() - 1);
                    }
                } else {
                    int compareResult = target.compareTo(reference);
                    if (compareResult < 0) {
                        items.remove(items.size() - 1);
                        items.add(item);
                        reinvestAdapter.setSelectedPosition(items.size() - 1);
                    } else {
                        items.add(0, item);
                        reinvestAdapter.setSelectedPosition(0);
                        if (items.size() > 12) {
                            items.remove(items.size() - 1);
                        }
                    }
                }
            }
        }

        // A single refresh covers both the new items and the new selected position.
        reinvestAdapter.notifyDataSetChanged();

    }

    public final void onReinvestResult(BaseResponseV3 baseResponseV3) {
        // Same handling as onOrderResult: refresh event and dismiss on success, a specific tip for
        // 115003, a generic toast otherwise, and loading always hidden.
        if (GuardianHelper.isResultSuccess(baseResponseV3.getResultInfo())) {
            EventBus.getDefault().post(new EventBusBase(EventBusType.DUAL_REFRESH_TRANSACTION));
            dismiss();
        } else if (baseResponseV3.getResultInfo().code == 115003) {
            ToastUtils.show(ResourceUtils.getString(R.string.no_product_to_invest_tips));
        } else {
            ToastUtils.show(ResourceUtils.getString(R.string.entrust_failed));
        }
        binding.loadingView.setVisibility(View.GONE);
    }

    public final void onReinvestError(Throwable error) {
        binding.loadingView.setVisibility(View.GONE);
        ToastUtils.show(ResourceUtils.getString(R.string.entrust_failed));
    }
}
