/*
 * Drives a stop-limit order form on a DEX screen. It keeps four inputs consistent with each other:
 * limitPriceInput, whose text becomes stopPrice, stopPriceInput, whose value becomes price, and
 * amountInput and totalInput. It also fills the amount from the spendable balance and decides
 * whether the submit button is selected. Text watchers bound in bindListeners cross-update the
 * fields, and autoFilling and priceFocused stop the amount and total watchers from rewriting each
 * other. A tap on submit runs onPlaceOrderClick, then validateAndConfirm, showConfirmDialog,
 * submitOrder and signAndSubmit, and the server reply lands in onOrderResponse or onOrderError.
 * Balances, tokens, markets and fees come from shared singletons captured in initialize, and the
 * last price is read back from the parent fragment's containerLayout text.
 */
package com.walletconnect;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import java.math.BigDecimal;
import java.util.List;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.HeadDexStopLimitBinding;
import quanolio.defi.wallet.fragment.dex.mix.StopLimitFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Market;
import quanolio.defi.walletsdk.model.TradeType;
import quanolio.defi.walletsdk.model.TradingPair;
import quanolio.defi.walletsdk.model.TransferData;
import quanolio.defi.walletsdk.model.response.lightcone.GetMarketTradesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetTickersResponse;
import quanolio.defi.walletsdk.model.response.lightcone.SubmitOrderResponse;
import quanolio.defi.walletsdk.model.response.quotation.GetTradeFeeResponse;
import quanolio.defi.walletsdk.model.response.quotation.TradeFeeData;
import quanolio.defi.walletsdk.model.response.relay.BalanceDex;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

public class StopLimitPanel {

    /**
     * Buy or sell, set by initialize and setSide. It picks the spent token: quote for buy, base
     * for sell, in the balance, token id and validation code.
     */
    public TradeType tradeType;

    /**
     * While false, validateMinOrder and onPlaceOrderClick return at once; callers change it
     * through setTradeEnabled.
     */
    public Boolean tradeEnabled = false;
    public Boolean loaded = false;
    /**
     * Set in onPlaceOrderClick to true when the typed stopPrice is strictly above the last price
     * shown in containerLayout. It is passed to the confirm dialog and to prepareOrder.
     */
    public boolean canSubmit;
    public Boolean ready = false;
    /**
     * Built in bindListeners around onNumpadClick and exposed so other views can attach it and
     * copy a tapped price label into stopPriceInput.
     */
    public View.OnClickListener numpadClickListener;
    public Context context;
    /**
     * Raw text of limitPriceInput captured in onPlaceOrderClick. It stays "0" until the first
     * submit attempt and is the price handed to prepareOrder.
     */
    public String stopPrice = "0";
    /**
     * Parsed from amountInput in onPlaceOrderClick. It is set back to 0 at the start of every tap,
     * so validateAndConfirm and the dialog only see the current tap's value.
     */
    public double amount;
    /**
     * Parsed from stopPriceInput in onPlaceOrderClick. On buy, validateAndConfirm multiplies it by
     * amount to get the quote needed.
     */
    public double price;
    /**
     * Balance value minus shown frozen amount for the token the current side spends, stored as a
     * string by refreshBalance; "0" when no usable balance record is found.
     */
    public String availableBalance = "0";
    public StopLimitFragment fragment;
    /**
     * Set just before updateAmountByPercent writes amountInput, so the amount watcher keeps
     * percentIndex. The watcher clears it again after each change.
     */
    public boolean autoFilling = false;
    public boolean showOtherOrders = true;
    /**
     * 1 for buy and 2 for sell, as set by setSide; 0 until the first setSide call. applyPercent
     * uses it to pick the highlight color.
     */
    public int side = 0;
    /**
     * 0 means no percent button is selected, and 1 to 4 mean 25% to 100%. The fraction applied is
     * percentIndex × 0.25.
     */
    public int percentIndex = 0;
    /**
     * Mirrors whether totalInput has focus. While true, the total watcher derives the amount from
     * the total, and the amount and stop price watchers stop writing the total, which breaks the
     * loop between the two fields.
     */
    public boolean priceFocused = false;
    public boolean amountFocused = true;
    public HeadDexStopLimitBinding binding;
    /**
     * Maximum decimals kept in limitPriceInput and stopPriceInput, also used to round totals.
     * refreshTicker and refreshMarketPrecision replace the default with the market's price
     * precision.
     */
    public int marketPricePrecision = 8;
    /**
     * Decimals allowed in amountInput. refreshTicker takes it from the base token's precision.
     */
    public int amountPrecision = 4;
    /**
     * Decimals allowed in totalInput. refreshTicker takes it from the quote token's precision.
     */
    public int pricePrecision = 6;
    public BalanceDataManager balanceManager;
    public TokenManager tokenManager;
    public PairManager pairManager;
    public MarketDataManager marketManager;
    public AmmDataManager localStore;
    /**
     * Filled asynchronously by fetchTradeFee. Null means not loaded, which keeps submit deselected
     * in validateMinOrder; reset clears it to force a reload.
     */
    public GetTradeFeeResponse tradeFee;
    /**
     * Returned by getPendingIndex and set back to 0 by reset.
     */
    public int pendingIndex = 0;
    public int state = 1;

    /**
     * The binding is inflated with no parent before initialize runs, because initialize and
     * bindListeners write to its views. getRootView hands the root to the caller for placement.
     */
    public StopLimitPanel(Context context, StopLimitFragment parentFranagment) {
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(context), 2131493472, null, false);

        this.fragment = parentFranagment;
        initialize(context);
    }

    /**
     * The first price is the stop price (stopPrice, typed in limitPriceInput), the second the limit
     * price the order is placed at (stopPriceInput). The amount is formatted to amountPrecision.
     */
    public final void showConfirmDialog() {
        String amountText = binding.stopPriceInput.getText().toString();
        final OrderConfirmDialog dialog = new OrderConfirmDialog(context);
        // The title resource is picked by trade type and formatted with the base symbol. Both
        // price lines carry the quote symbol, and the amount line is formatted to amountPrecision
        // with the base symbol. Only onConfirm acts; cancelling leaves the form as typed.
        dialog.bind(ResourceUtils.getFormattedString(tradeType == TradeType.buy ? 2131886450 : 2131888324,
                pairManager.getBaseSymbol()),
                pairManager.getMarketName(),
                tradeType == TradeType.buy,
                stopPrice + " " + pairManager.getQuoteSymbol(),
                amountText + " " + pairManager.getQuoteSymbol(),
                NumberUtils.formatDecimal(amount + "", amountPrecision) + " " + pairManager.getBaseSymbol(), canSubmit)
                .setListener(new ConfirmListener() {

                    @Override
                    public void onConfirm() {
                        submitOrder();
                    }

                    @Override
                    public void cancel() {
                    }
                }).show();
    }

    /**
     * Highlights the selected percent button: 0 none, 1 25%, 2 50%, 3 75%, 4 100%.
     *
     * @param index selected percent button
     */
    public final void applyPercent(int index) {
        // Only a change of selection repaints. Calling with the current index does nothing, so
        // tapping the same percent button twice does not recompute the amount; refreshBalance
        // calls updateAmountByPercent directly when a recompute is needed.
        if (percentIndex != index) {
            // The chosen button gets the trend color for +1 when side is 1 and for -1 otherwise.
            // The other three get the neutral background and text resources.
            int primaryColor = ResourceUtils.getTrendColor(side == 1 ? 1D : -1D);
            binding.percent25Button.setBackgroundColor(index == 1 ? primaryColor : ResourceUtils.getColor(2131099840));
            binding.percent25Button.setTextColor(index == 1 ? ResourceUtils.getColor(2131100704) : ResourceUtils.getColor(2131099837));
            binding.percent50Button.setBackgroundColor(index == 2 ? primaryColor : ResourceUtils.getColor(2131099840));
            binding.percent50Button.setTextColor(index == 2 ? ResourceUtils.getColor(2131100704) : ResourceUtils.getColor(2131099837));
            binding.percent75Button.setBackgroundColor(index == 3 ? primaryColor : ResourceUtils.getColor(2131099840));
            binding.percent75Button.setTextColor(index == 3 ? ResourceUtils.getColor(2131100704) : ResourceUtils.getColor(2131099837));
            binding.percent100Button.setBackgroundColor(index == 4 ? primaryColor : ResourceUtils.getColor(2131099840));
            binding.percent100Button.setTextColor(index == 4 ? ResourceUtils.getColor(2131100704) : ResourceUtils.getColor(2131099837));
            percentIndex = index;

            // Index 0 only clears the highlight and leaves amountInput as it is.
            if (index != 0) {
                updateAmountByPercent();
            }
        }
    }

    /**
     * Fills amountInput with a share of the spendable balance, then recomputes totalInput.
     * Spendable is balance minus frozenAmount, both converted from wei with the symbol's decimals
     * before subtracting.
     */
    public final void updateAmountByPercent() {

        if (percentIndex == 0) {
            return;
        }

        // Buying spends the quote token, so the amount is (spendable quote ÷ stopPriceInput) ×
        // fraction. Example: 100 available and 20 frozen at price 4 with 50% gives 80 ÷ 4 = 20,
        // then 0.5 × 20 = 10 in amountInput.
        if (tradeType == TradeType.buy) {
            BalanceDex balance = balanceManager.findDexBalanceBySymbol(pairManager.getQuoteSymbol());
            if (balance == null) {
                return;
            }
            // Without a price no base amount can be derived. The method exits before autoFilling
            // is set, so amountInput stays unchanged.
            if (StringUtils2.isEmpty(binding.stopPriceInput.getText().toString())) {
                return;
            }

            // The flag has to be set before setText, because the amount watcher runs inside
            // setText and would otherwise reset percentIndex to 0.
            autoFilling = true;
            String stopPrice = binding.stopPriceInput.getText().toString();

            String availableOrigin = TokenManager.getInstance(context).formatWeiBySymbolOrEmpty(pairManager.getQuoteSymbol(), balance.balance);
            String frozenOrigin = TokenManager.getInstance(context).formatWeiBySymbolOrEmpty(pairManager.getQuoteSymbol(), balance.frozenAmount);
            BigDecimal avilableBigDecimal = new BigDecimal(availableOrigin);
            BigDecimal frozenBigDecimal = new BigDecimal(frozenOrigin);

            String availableStr = avilableBigDecimal.subtract(frozenBigDecimal).toPlainString();
            String avail = NumberUtils.divide(availableStr, stopPrice + "");
            avail = NumberUtils.multiply( (percentIndex * 25.0 / 100) + "",  avail);

            // A zero result clears amountInput instead of writing "0". Otherwise formatRange
            // limits the value to amountPrecision decimals.
            if (StringUtils2.isNotEmpty(avail) && new BigDecimal(avail).compareTo(new BigDecimal("0")) == 0) {
                binding.amountInput.setText("");
            } else {
                binding.amountInput.setText(NumberUtils.formatRange(avail, 0, amountPrecision, 0));
            }
        } else {
            // Selling spends the base token, so the fraction applies directly to the spendable
            // base: 8 available, 0 frozen and 75% give 6.
            BalanceDex balance = balanceManager.findDexBalanceBySymbol(pairManager.getBaseSymbol());
            if (balance == null) {
                return;
            }
            String availableOrigin = TokenManager.getInstance(context).formatWeiBySymbolOrEmpty(pairManager.getBaseSymbol(), balance.balance);
            String frozenOrigin = TokenManager.getInstance(context).formatWeiBySymbolOrEmpty(pairManager.getBaseSymbol(), balance.frozenAmount);
            BigDecimal avilableBigDecimal = new BigDecimal(availableOrigin);
            BigDecimal frozenBigDecimal = new BigDecimal(frozenOrigin);

            String avail = avilableBigDecimal.subtract(frozenBigDecimal).toPlainString();
            autoFilling = true;
            if (StringUtils2.isNotEmpty(avail) && new BigDecimal(avail).compareTo(new BigDecimal("0")) == 0) {
                binding.amountInput.setText("");
            } else {
                binding.amountInput.setText(NumberUtils.formatRange(NumberUtils.multiply(percentIndex * 0.25 + "", avail), 0, amountPrecision, 0));

            }
        }

        // The total is amount × stopPriceInput rounded to marketPricePrecision, e.g. 10 × 4 = 40.
        // It is written only when both fields have text.
        if (StringUtils2.isNotEmpty(binding.stopPriceInput.getText().toString()) && StringUtils2.isNotEmpty(binding.amountInput.getText().toString())) {
            binding.totalInput.setText(NumberUtils.roundScale(NumberUtils.multiply( binding.amountInput.getText().toString(), binding.stopPriceInput.getText().toString() + ""), marketPricePrecision) );
        }
    }

    public final double getMinFee() {
        double v = 0;
        return v;
    }

    /**
     * Selects submit only when trading is enabled and every check passes: both prices and an
     * amount are present, fee and token data for both symbols are loaded, the amount is at least
     * the minimum order, and lastPriceText is hidden. Some early exits leave the button state as
     * it was.
     */
    public final void validateMinOrder() {

        if (!tradeEnabled) {
            return;
        }

        // Here price is limitPriceInput and stopPrice is stopPriceInput; the minimum below divides
        // by the stopPriceInput value.
        String price = binding.limitPriceInput.getText().toString().trim();
        String stopPrice = binding.stopPriceInput.getText().toString().trim();
        String amount = binding.amountInput.getText().toString().trim();
        if (StringUtils2.isEmpty(stopPrice) || StringUtils2.isEmpty(amount)) {
            updateSubmitEnabled(false);
            binding.balanceText.setVisibility(View.GONE);
            return;
        }
        if (StringUtils2.isEmpty(price)) {
            updateSubmitEnabled(false);
            return;
        } else if (tradeFee == null) {
            updateSubmitEnabled(false);
            fetchTradeFee();
        }

        if (tradeFee == null) {
            return;
        }
        try {
            // refresh the fee when the cached one is more than two minutes overdue
            if (tradeFee.cacheOverdueAt < TimeUtils.now() / 1000 - 120) {
                fetchTradeFee();
            }

            // Fee data is looked up per symbol in the cached response, and token records come from
            // TokenManager. Any missing piece ends the check without touching the button.
            TradeFeeData baseToken = TradeFeeCache.findFeeData(tradeFee, pairManager.getBaseSymbol());
            TradeFeeData quoteToken = TradeFeeCache.findFeeData(tradeFee, pairManager.getQuoteSymbol());

            Token baseCoin = tokenManager.getTokenBySymbol(pairManager.getBaseSymbol());
            Token quoteCoin = tokenManager.getTokenBySymbol(pairManager.getQuoteSymbol());

            if (baseToken == null || quoteToken == null || baseCoin == null || quoteCoin == null) {
                return;
            }

            // The minimum is in base units. Buy: the base minimum amount plus quote dust ÷
            // stopPriceInput, e.g. 0.1 + 1 ÷ 4 = 0.35. Sell: the quote minimum amount ÷
            // stopPriceInput plus base dust. Both are rounded to the base token's precision.
            String minOrderAmount = "";
            if (tradeType.equals(TradeType.buy)) {
                minOrderAmount = NumberUtils.roundScale(NumberUtils.add(tokenManager.formatWeiBySymbolOrEmpty(pairManager.getBaseSymbol(), baseToken.getBaseOrderInfo().minAmount), NumberUtils.divide(
                        tokenManager.formatWeiByDecimals(quoteCoin.getDecimals(), quoteCoin.getDustOrderAmount()), stopPrice)
                ), baseCoin.getPrecision());

            } else {
                minOrderAmount = NumberUtils.roundScale(NumberUtils.add(NumberUtils.divide(
                        tokenManager.formatWeiByDecimals(quoteCoin.getDecimals(), quoteToken.getBaseOrderInfo().minAmount),
                        stopPrice + ""), tokenManager.formatWeiByDecimals(baseCoin.getDecimals(), baseCoin.getDustOrderAmount())),
                        baseCoin.getPrecision());
            }

            // getMinFee acts as a floor. When the computed minimum is lower, the floor rounded to
            // base precision replaces it.
            double minAmount = getMinFee();
            if (new BigDecimal(minOrderAmount).compareTo(new BigDecimal(String.valueOf(minAmount))) < 0) {
                minOrderAmount = NumberUtils.roundScale(String.valueOf(minAmount), baseCoin.getPrecision());
            }

            // Below the minimum, submit is deselected and balanceText shows the minimum with the
            // base symbol. Otherwise submit is selected only while lastPriceText is hidden, so a
            // limitPriceInput value outside the allowed band still blocks it.
            if (new BigDecimal(amount).compareTo(new BigDecimal(minOrderAmount)) < 0) {
                updateSubmitEnabled(false);
                binding.balanceText.setVisibility(View.VISIBLE);
                binding.balanceText.setText(String.format(ResourceUtils.getString(2131888449), minOrderAmount + " " + baseCoin.getSymbol()
                ));

            } else if ((binding.lastPriceText.getVisibility() == View.GONE)) {
                updateSubmitEnabled(true);
                binding.balanceText.setVisibility(View.GONE);
            }
        } catch (Exception exception) {
            updateSubmitEnabled(false);
            binding.balanceText.setVisibility(View.GONE);
        }
    }


    /**
     * Returns the form to a fresh buy. It clears the inputs and the parent's last-price texts and
     * drops the fee so validation reloads it. setSide(1) then also clears the percent selection
     * and refreshes the balance.
     */
    public void reset() {
        fragment.binding.containerLayout.setText("");
        fragment.binding.headerLayout.setText("");
        binding.limitPriceInput.setText("");
        binding.stopPriceInput.setText("");
        binding.amountInput.setText("");
        binding.totalInput.setText("");
        binding.titleText.setText("");
        pendingIndex = 0;
        tradeFee = null;
        setSide(1);
        state = 1;
        applyPercent(0);
    }

    /**
     * Asks OrderStore about the spent token before anything is signed. On approval, pairManager
     * gets side, token id, amount, total, stopPrice and canSubmit, and signing starts with an
     * empty key; otherwise an error toast ends the flow.
     */
    public final void submitOrder() {
        OrderStore.getInstance(APP.getInstance()).checkOrder(getTokenId(), new SwapSubmitCallback() {
            @Override
            public void onChecked(long tokenId, boolean isUseSclapy) {
                if (isUseSclapy) {
                    pairManager.prepareOrder(tradeType, tokenId, getOrderAmount(), getOrderTotal(), stopPrice, canSubmit);
                    signAndSubmit("");
                } else {
                    ToastUtils.showError(context.getResources().getString(2131888550));
                }

            }
        });


    }


    /**
     * Buy returns the amountInput text, and sell returns amount × stopPriceInput. With amount 2
     * and price 3, buy gives "2" and sell "6"; getOrderTotal gives "6" and "2", the mirror image.
     */
    public String getOrderAmount() {
        String orderAmount;
        switch (tradeType) {
            case buy:
                orderAmount = binding.amountInput.getText().toString().trim();
                break;
            case sell:
                orderAmount = NumberUtils.multiply(binding.amountInput.getText().toString().trim(), binding.stopPriceInput.getText().toString().trim() + "");
                break;
            default:
                orderAmount = "0";

        }
        return orderAmount;
    }


    /**
     * Mirror of getOrderAmount: the product for buy, the raw amount for sell.
     */
    public String getOrderTotal() {
        String orderTotal;
        switch (tradeType) {
            case buy:
                orderTotal = NumberUtils.multiply(binding.amountInput.getText().toString().trim(), binding.stopPriceInput.getText().toString().trim() + "");
                break;
            case sell:
                orderTotal = binding.amountInput.getText().toString().trim();
                break;
            default:
                orderTotal = "0";
        }
        return orderTotal;
    }

    /**
     * Requests fee data for the current market. The response is stored only when the callback flag
     * is true; otherwise tradeFee keeps its previous value.
     */
    public void fetchTradeFee() {
        TradeFeeCache.getInstance(APP.getInstance()).getFee(pairManager.getMarket(), new TradeFeeCallback() {
            @Override
            public void onResult(GetTradeFeeResponse response, boolean needTriggerRetry) {
                if (needTriggerRetry) {
                    tradeFee = response;
                }
            }
        });
    }

    public int getPendingIndex() {
        return this.pendingIndex;
    }

    /**
     * Id of the spent token: quote for buy, base for sell, or -1 when TokenManager has no such
     * symbol. OrderStore checks and notifications are keyed by it.
     */
    public final long getTokenId() {
        Token token = null;
        if (tradeType == TradeType.buy) {
            token = TokenManager.getInstance(context).getTokenBySymbol(pairManager.getQuoteSymbol());
        } else {
            token = TokenManager.getInstance(context).getTokenBySymbol(pairManager.getBaseSymbol());
        }
        if (token == null) {
            return -1;
        }
        return token.getId();
    }

    public View getRootView() {
        return binding.getRoot();
    }


    /**
     * Starts on buy and captures the shared managers that later methods read. The balance is
     * refreshed before listeners are bound; with percentIndex still 0, refreshBalance only sets
     * titleText and availableBalance.
     */
    public final void initialize(Context context) {
        this.context = context;
        tradeType = TradeType.buy;
        balanceManager = BalanceDataManager.getInstance(APP.getInstance());
        tokenManager = TokenManager.getInstance(APP.getInstance());
        pairManager = PairManager.getInstance(APP.getInstance());
        marketManager = MarketDataManager.getInstance(APP.getInstance());
        localStore = AmmDataManager.getInstance(APP.getInstance());
        binding.buyIndicator.setVisibility(View.VISIBLE);
        updateSubmitEnabled(true);
        binding.buyIndicator.setSelected(true);
        updateSubmitEnabled(false);
        // In night mode both indicators get separate color resources.
        if (ResourceUtils.isNightMode) {
            binding.buyIndicator.setBackgroundColor(ResourceUtils.getColor(2131100709));
            binding.sellIndicator.setBackgroundColor(ResourceUtils.getColor(2131100705));
        }
        refreshBalance();
        bindListeners();
    }

    /**
     * Wires the tab and percent buttons, puts the numeric transformation on the price and amount
     * inputs, and adds one watcher per input. The watchers call setText on their own or sibling
     * fields, so each early return after a rewrite leaves the nested watcher call to finish the
     * work.
     */
    public final void bindListeners() {

        binding.sellTab.setOnClickListener(v -> onSellClick(v));

        binding.buyTab.setOnClickListener(v -> onBuyClick(v));

        binding.percent25Button.setOnClickListener(v -> onPercent25Click(v));

        binding.percent50Button.setOnClickListener(v -> onPercent50Click(v));

        binding.percent75Button.setOnClickListener(v -> onPercent75Click(v));

        binding.percent100Button.setOnClickListener(v -> onPercent100Click(v));

        numpadClickListener = v -> onNumpadClick(v);

        binding.limitPriceInput.setTransformationMethod(NumberUtils.getInputTransformation());
        binding.stopPriceInput.setTransformationMethod(NumberUtils.getInputTransformation());
        binding.amountInput.setTransformationMethod(NumberUtils.getInputTransformation());
        binding.limitPriceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String price = binding.limitPriceInput.getText().toString().trim();
                binding.totalInput.clearFocus();
                // Hiding the warning first matters: validateMinOrder selects submit only while
                // lastPriceText is gone, and an out-of-band value shows it again below.
                binding.lastPriceText.setVisibility(View.GONE);
                if (price == null || "".equals(price)) {
                    updateSubmitEnabled(false);
                    return;
                }
                // A comma becomes a dot and the pass returns, since setText re-enters this watcher
                // with the corrected text.
                if (price.contains(",")) {
                    binding.limitPriceInput.setText(price.replace(",", "."));
                    return;
                } else if (".".equalsIgnoreCase(price)) {
                    binding.limitPriceInput.setText("0.");
                    binding.limitPriceInput.setSelection(2);
                    return;
                } else if (price.contains(".")) {
                    int pIndex = price.indexOf(".");
                    int scale = price.length() - pIndex - 1;
                    int residueScale = scale - marketPricePrecision;
                    if (scale > marketPricePrecision) {
                        binding.limitPriceInput.setText(price.substring(0, price.length() - residueScale));
                        binding.limitPriceInput.setSelection(price.length() - residueScale);
                        return;
                    }
                }

                // the limit price must stay within a tenth and ten times the last price
                String containerPriceStr = fragment.binding.containerLayout.getText().toString().replace(",", "");
                // "--" means no last price is known, and then neither the band check nor
                // validation runs. Example: a last price of 2.5 accepts 0.25 through 25 inclusive;
                // 30 shows the upper warning and 0.2 the lower one.
                if (StringUtils2.isNotEmpty(containerPriceStr) && !"--".equalsIgnoreCase(containerPriceStr)) {
                    BigDecimal priceBigDecimal = new BigDecimal(price);
                    BigDecimal containerPriceBigDecimal = new BigDecimal(containerPriceStr);

                    if (priceBigDecimal.compareTo(containerPriceBigDecimal.multiply(new BigDecimal("10"))) > 0) {
                        updateSubmitEnabled(false);
                        binding.lastPriceText.setVisibility(View.VISIBLE);
                        binding.lastPriceText.setText(String.format(ResourceUtils.getString(2131886854), NumberUtils.formatScaled(containerPriceBigDecimal.multiply(new BigDecimal("10")).toString(), marketPricePrecision)));
                    } else if (priceBigDecimal.compareTo(containerPriceBigDecimal.divide(new BigDecimal("10"))) < 0) {
                        updateSubmitEnabled(false);
                        binding.lastPriceText.setVisibility(View.VISIBLE);
                        binding.lastPriceText.setText(String.format(ResourceUtils.getString(2131886856), NumberUtils.formatScaledUp(containerPriceBigDecimal.divide(new BigDecimal("10")).toString(), marketPricePrecision)));
                    } else {
                        validateMinOrder();
                    }

                }

            }
        });


        binding.stopPriceInput.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                final String price = binding.stopPriceInput.getText().toString().trim();

            }

            @Override
            public void afterTextChanged(Editable s) {
                final String price = binding.stopPriceInput.getText().toString().trim();
                final String amount = binding.amountInput.getText().toString().trim();

                binding.totalInput.clearFocus();

                // Applies the same comma, lone dot and precision steps as limitPriceInput. Once
                // the text is clean, the total is amount × price rounded to marketPricePrecision,
                // unless totalInput has focus.
                if (price != null && !"".equals(price)) {
                    if (price.contains(",")) {
                        binding.stopPriceInput.setText(price.replace(",", "."));
                        return;
                    } else if (".".equalsIgnoreCase(price)) {
                        binding.stopPriceInput.setText("0.");
                        binding.stopPriceInput.setSelection(2);
                        return;
                    } else if (price.contains(".")) {
                        int pIndex = price.indexOf(".");
                        int scale = price.length() - pIndex - 1;
                        int residueScale = scale - marketPricePrecision;
                        if (scale > marketPricePrecision) {
                            binding.stopPriceInput.setText(price.substring(0, price.length() - residueScale));
                            binding.stopPriceInput.setSelection(price.length() - residueScale);
                            return;
                        }
                    }


                    //上面是对输入数据的处理
                    String priceNew = price.replace(",", ".");
                    if (amount != null && !"".equals(amount)) {
                        if (!priceFocused) {
                            binding.totalInput.setText(NumberUtils.roundScale(NumberUtils.multiply(amount,priceNew),marketPricePrecision));
                        }
                    }
                }
                // Any price change drops the percent selection, since a percent-derived amount was
                // computed with the old price. validateMinOrder then rechecks the minimum.
                applyPercent(0);
                validateMinOrder();
            }
        });


        binding.amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                final String price = binding.stopPriceInput.getText().toString().trim();
                final String amount = binding.amountInput.getText().toString().trim();

                if (amount != null && !"".equals(amount)) {
                    if (".".equalsIgnoreCase(amount)) {
                        binding.amountInput.setText("0.");
                        binding.amountInput.setSelection(2);
                        return;
                    } else if (amount.contains(".")) {
                        int pIndex = amount.indexOf(".");
                        int scale = amount.length() - pIndex - 1;
                        int residueScale = scale - amountPrecision;
                        if (scale > amountPrecision) {
                            binding.amountInput.setText(amount.substring(0, amount.length() - residueScale));
                            binding.amountInput.setSelection(amount.length() - residueScale);
                            return;
                        }
                    }

                    //上面是对输入数据的处理
                    if (price != null && !"".equals(price) && !priceFocused) {
                        binding.totalInput.setText(NumberUtils.truncateScale(NumberUtils.multiply(binding.amountInput.getText().toString(), binding.stopPriceInput.getText().toString() + ""), marketPricePrecision));
                    }
                    // A user edit clears the percent highlight. A fill from updateAmountByPercent
                    // keeps it because autoFilling was set, and the flag is reset for the next
                    // change.
                    if (!autoFilling) {
                        applyPercent(0);
                    }
                    autoFilling = false;
                    validateMinOrder();
                } else {
                    // An empty amount clears the total, deselects submit and hides the minimum
                    // hint.
                    autoFilling = false;
                    if (StringUtils2.isNotEmpty(binding.totalInput.getText().toString())) {
                        binding.totalInput.setText("");
                    }
                    updateSubmitEnabled(false);
                    binding.balanceText.setVisibility(View.GONE);
                }

            }
        });
        binding.amountInput.setOnFocusChangeListener((v, b) -> onAmountFocusChange(v, b));

        binding.totalInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (binding.totalInput.hasFocus()) {
                    amountFocused = false;
                }

                String total = binding.totalInput.getText().toString().trim();
                // Only edits made while totalInput has focus derive an amount; totals written by
                // the other watchers stop here.
                if (!priceFocused) {
                    return;
                }
                if (StringUtils2.isNotEmpty(total)) {
                    if (".".equalsIgnoreCase(total)) {
                        binding.totalInput.setText("0.");
                        binding.totalInput.setSelection(2);
                        return;
                    } else if (total.contains(".")) {
                        int pIndex = total.indexOf(".");
                        int scale = total.length() - pIndex - 1;
                        // Total decimals are capped by pricePrecision, the quote token's
                        // precision.
                        int residueScale = scale - pricePrecision;
                        if (scale > pricePrecision) {
                            binding.totalInput.setText(total.substring(0, total.length() - residueScale));
                            binding.totalInput.setSelection(total.length() - residueScale);
                            return;
                        }
                    }

                    // The amount is total ÷ stopPriceInput truncated to amountPrecision: a total
                    // of 10 at price 4 gives 2.5. Writing amountInput re-enters its watcher, which
                    // leaves the total alone because priceFocused is true.
                    String price = binding.stopPriceInput.getText().toString().trim();
                    if (StringUtils2.isNotEmpty(price)) {
                        binding.amountInput.setText(NumberUtils.truncateScale(NumberUtils.divide(total, price), amountPrecision));
                    }
                } else if (StringUtils2.isNotEmpty(binding.amountInput.getText().toString())) {
                    // Clearing the total clears the amount, and the amount watcher then deselects
                    // submit.
                    binding.amountInput.setText("");
                }

            }
        });


        binding.totalInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // This flag feeds the total watcher and the guards in the amount and stop price
                // watchers.
                priceFocused = hasFocus;
            }
        });

        binding.submitButton.setOnClickListener(v -> onPlaceOrderClick(v));

        binding.limitHelpIcon.setOnClickListener(v -> onLimitHelpClick(v));

        binding.helpIcon.setOnClickListener(v -> onHelpClick(v));

    }

    /**
     * Shows an info dialog with only a confirm button; ClickGuard drops rapid repeat taps.
     */
    public final void onLimitHelpClick(View v) {
        if (ClickGuard.isFastClick())
            return;
        new AlertDialogBuilder(context)
                .setTitle(ResourceUtils.getString(2131886855))
                .setMessage(ResourceUtils.getString(2131886843))
                .setMessageGravity(Gravity.CENTER)
                .setCancelVisibility(View.GONE)
                .setConfirmText(ResourceUtils.getString(2131887300)).show();
    }

    /**
     * Same kind of dialog as onLimitHelpClick, with its own title and message.
     */
    public final void onHelpClick(View v) {
        if (ClickGuard.isFastClick())
            return;
        new AlertDialogBuilder(context)
                .setTitle(ResourceUtils.getString(2131886814))
                .setMessage(ResourceUtils.getString(2131886842))
                .setMessageGravity(Gravity.CENTER)
                .setCancelVisibility(View.GONE)
                .setConfirmText(ResourceUtils.getString(2131887300)).show();
    }

    /**
     * Runs a chain of gates before an order is confirmed. Each failed step returns, most with a
     * toast or dialog, and the last step hands over to validateAndConfirm.
     */
    public final void onPlaceOrderClick(View v) {

        // Cleared on every tap, so later steps never see values left from an earlier tap that
        // failed a check.
        amount = 0;
        price = 0;

        // The selected state from updateSubmitEnabled acts as the enable flag. ClickGuard with 1
        // then drops repeated taps.
        if (!binding.submitButton.isSelected()) {
            return;
        }

        if ((ClickGuard.isClickedWithin(1))) {
            return;
        }

        // Outside debug mode the order module must be enabled; otherwise its message, or a default
        // string, is shown in a dialog. In debug mode or with the module on, GuardianHelper must
        // also accept the account.
        if (!APP.getInstance().isDebugMode() && !AccountRegistry.getInstance(APP.getInstance()).isModuleEnabled()) {
            String limitMsg = AccountRegistry.getInstance(APP.getInstance()).getModuleMessage("order");
            if (StringUtils2.isEmpty(limitMsg)) {
                limitMsg = ResourceUtils.getString(2131887744);
            }
            new AlertDialogBuilder(context)
                    .setTitle(limitMsg)
                    .setCancelVisibility(View.GONE)
                    .setConfirmText(ResourceUtils.getString(2131886641)).show();
            return;
        } else {
            if (!GuardianHelper.checkAccount(context)) {
                return;
            }
        }

        // Contract addresses and the wallet must be ready. checkWalletReady receives the context
        // cast to BaseActivity, so the panel has to be built with an activity context.
        if (!ContractAddressUtil.getInstance(context).isReady()) {
            ToastUtils.showError(ContractAddressUtil.getInstance(context).getErrorMessage());
            return;
        }

        if (!WalletCreateManager.checkWalletReady((BaseActivity) this.context, ResourceUtils.getString(2131888546), "OrderbookBuyOrSell")) {
            return;
        }

        if (tradeEnabled) {
            if (!binding.submitButton.isSelected()) {
                return;
            }

            String requiredCurrencySymbol = "";
            if (tradeType == TradeType.buy) {
                requiredCurrencySymbol = pairManager.getQuoteSymbol();
            } else {
                requiredCurrencySymbol = pairManager.getBaseSymbol();
            }
            BalanceDex balance = balanceManager.findDexBalanceBySymbol(requiredCurrencySymbol);

            // Spendable is balance value minus shown frozen amount. A nonzero balance that is
            // fully frozen only gets an error toast. Otherwise a transfer screen opens for the
            // same token, from and to the wallet's own address, with no preset amount.
            if (balance == null || balance.getValue() - balance.getFrozenAmountShown() <= 0) {
                if (balance != null && balance.getValue() != 0) {
                    ToastUtils.showError(ResourceUtils.getString(2131886819));
                } else if (this.fragment != null && this.fragment.getActivity() != null) {
                    // nothing on layer 2 yet: open a deposit from layer 1
                    String coinSymbol = requiredCurrencySymbol;
                    String tips = String.format(ResourceUtils.getString(2131886821), ResourceUtils.getLayer2Name());
                    ToastUtils.showError(tips);

                    TransferData transferData = new TransferData();
                    transferData.token = coinSymbol;
                    transferData.fromType = "L1";
                    transferData.toType = "L2";
                    transferData.from = transferData.to = WalletManager.getAddress(context);
                    transferData.isSetAmount = false;
                    FeeCache.openTransfer((BaseActivity) this.fragment.getActivity(), transferData);
                }
                return;
            }

            // A blank field or a lone "." counts as 0 and is rejected below with its own message.
            // stopPrice is kept as raw limitPriceInput text.
            amount = (binding.amountInput.getText().toString().isEmpty() || binding.amountInput.getText().toString().equals(".")) ? 0 : Double.valueOf(binding.amountInput.getText().toString());
            price = (binding.stopPriceInput.getText().toString().isEmpty() || binding.stopPriceInput.getText().toString().equals(".")) ? 0 : Double.valueOf(binding.stopPriceInput.getText().toString());
            stopPrice = binding.limitPriceInput.getText().toString();

            if (price == 0) {
                ToastUtils.showError(ResourceUtils.getString(2131887877));
                return;
            }
            if (amount == 0) {
                ToastUtils.showError(ResourceUtils.getString(2131887864));
                return;

            }


            Market market = MarketDataManager.getInstance(APP.getInstance()).findMarket(pairManager.getMarket());
            if (market != null) {
                // Same status bit test as updateSubmitEnabled; an unknown market passes.
                if ((market.status & 2) == 0) {
                    ToastUtils.showMessage(context.getResources().getString(2131887875));
                    return;
                }
            }

            String containerPriceStr = this.fragment.binding.containerLayout.getText().toString().replace(",", "");
            // Without a displayed last price nothing can be compared, so a warning stops the
            // order. Example for canSubmit: last price 2.5 and stopPrice 3 give true; stopPrice
            // 2.5 or 2 gives false.
            if (StringUtils2.isEmpty(containerPriceStr) || "--".equalsIgnoreCase(containerPriceStr)) {
                ToastUtils.showWarning(ResourceUtils.getString(2131886847));
                return;
            }
            canSubmit = new BigDecimal(stopPrice).compareTo(new BigDecimal(containerPriceStr)) <= 0 ? false : true;
            validateAndConfirm();
        }
    }

    /**
     * When the base token is known, checks amount against its max order amount and against the
     * getMinFee floor. It then checks the spendable balance and opens the confirm dialog only if
     * every check passes.
     */
    public final void validateAndConfirm() {
        String requiredCurrencySymbol = tradeType == TradeType.buy ? pairManager.getQuoteSymbol() : pairManager.getBaseSymbol();
        BalanceDex balance = balanceManager.findDexBalanceBySymbol(requiredCurrencySymbol);
        Token baseCoin = TokenManager.findTokenBySymbol(pairManager.getBaseSymbol());
        if (baseCoin != null) {
            double maxOrderAmount = TokenManager.getInstance(context).getValueBySymbol(pairManager.getBaseSymbol(), baseCoin.getMaxOrderAmount());
            double minOrderAmount = getMinFee();
            if (amount > maxOrderAmount) {
                ToastUtils.showError(String.format(ResourceUtils.getString(2131887862), maxOrderAmount));
                return;
            } else if (amount < minOrderAmount) {
                ToastUtils.showError(String.format(ResourceUtils.getString(2131887863), minOrderAmount));
                return;

            }
        }


        String availableOrigin = TokenManager.getInstance(context).formatWeiBySymbolOrEmpty(requiredCurrencySymbol, balance.balance);
        String frozenOrigin = TokenManager.getInstance(context).formatWeiBySymbolOrEmpty(requiredCurrencySymbol, balance.frozenAmount);
        BigDecimal avilableBigDecimal = new BigDecimal(availableOrigin);
        BigDecimal frozenBigDecimal = new BigDecimal(frozenOrigin);

        // Spendable is computed in BigDecimal, then compared as a double. Buy needs amount × price
        // of quote, so amount 2 at price 3 needs 6 and fails with 5 available; sell needs amount
        // of base.
        double availableAmount = avilableBigDecimal.subtract(frozenBigDecimal).doubleValue();
        if (tradeType == TradeType.buy) {
            if (NumberUtils.multiplyValues(amount, price) > availableAmount) {
                ToastUtils.showError(ResourceUtils.getString(2131886819));
                return;
            }
            showConfirmDialog();

        } else {
            if (amount > availableAmount) {
                ToastUtils.showError(ResourceUtils.getString(2131886819));
                return;
            }
            showConfirmDialog();
        }
    }

    public final void onPercent25Click(View view) {
        // Clearing total focus first sets priceFocused to false, so the amount watcher may rewrite
        // the total from the filled amount.
        binding.totalInput.clearFocus();
        applyPercent(1);
    }

    public final void onPercent50Click(View view) {
        binding.totalInput.clearFocus();
        applyPercent(2);
    }

    public final void onPercent75Click(View view) {
        binding.totalInput.clearFocus();
        applyPercent(3);
    }

    public final void onPercent100Click(View view) {
        binding.totalInput.clearFocus();
        applyPercent(4);
    }

    public final void onBuyClick(View view) {
        // Both tabs go through setSide, which also clears amount and total.
        setSide(1);
    }

    public final void onSellClick(View view) {
        setSide(2);
    }

    /**
     * Looks up the market and ticker for the current pair. It updates the last price text, its
     * color from the open-to-close change, a fiat estimate in headerLayout, and the three
     * precisions. Without a ticker only marketPricePrecision changes.
     */
    public void refreshTicker() {
        TradingPair tp = TradingPair.builder().quoteSymbol(pairManager.getQuoteSymbol()).baseSymbol(pairManager.getBaseSymbol()).description(pairManager.getMarket()).build();
        Market market = marketManager.findMarket(tp.getDescription());
        if (market != null) {
            marketPricePrecision = market.getPrecisionForPrice();
        }
        final GetTickersResponse.Ticker ticker = marketManager.findTickerByPair(tp);
        if (ticker == null) {
            return;
        }

        try {
            // If the change rate cannot be computed, "--" is shown; the close check below may
            // overwrite it.
            final String priceQuoteCurrencyChangePercentage = NumberUtils.changeRate(ticker.getClose(), ticker.getOpen());
            double dodo = NumberUtils.toDouble(priceQuoteCurrencyChangePercentage);
            fragment.binding.containerLayout.setTextColor(ResourceUtils.getTrendColor(dodo));
        } catch (Exception e) {
            fragment.binding.containerLayout.setText("--");
        }
        if (StringUtils2.isEmpty(ticker.getClose())) {
            fragment.binding.containerLayout.setText("--");
            fragment.binding.headerLayout.setText("");
        } else {
            fragment.binding.containerLayout.setText(NumberUtils.formatPrice(ticker.getClose(), ticker.getPrecisionForPrice(), ticker.getPrecisionForPrice()));
            // The fiat estimate is the quote token's price from CurrencyConverter × close,
            // formatted to 2 decimals after the currency symbol.
            fragment.binding.headerLayout.setText(" ≈ " + CurrencyFormatter.getCurrencySymbol(context) + NumberUtils.formatFiat(NumberUtils.multiply(String.valueOf(CurrencyConverter.getInstance(context).getPrice(pairManager.getQuoteSymbol())), ticker.getClose()), 2));
        }


        // Amount decimals follow the base token and total decimals the quote token; an unknown
        // token keeps the earlier value.
        Token token = TokenManager.findTokenBySymbol(pairManager.getBaseSymbol());
        if (token != null) {
            amountPrecision = token.getPrecision();
        }
        token = TokenManager.findTokenBySymbol(pairManager.getQuoteSymbol());
        if (token != null) {
            pricePrecision = token.getPrecision();
        }
        fragment.binding.containerLayout.setText(NumberUtils.formatPrice(ticker.getClose(), ticker.getPrecisionForPrice(), ticker.getPrecisionForPrice()));

        // Fee data is requested only when an AMM market keyed "AMM-" plus this market name exists.
        if (market != null && AmmDataManager.getInstance(APP.getInstance()).findMarket("AMM-" + market.getMarket()) != null) {
            fetchTradeFee();

        }
    }

    /**
     * Copies the tapped label into stopPriceInput, ignoring empty, "." and "--" labels, and moves
     * the cursor to the end. The stopPriceInput watcher then recomputes the total and validates.
     */
    public final void onNumpadClick(View v) {
        TextView button = (TextView) v;
        String label = "";
        if (!button.getText().toString().isEmpty() && !button.getText().toString().equals(".")) {
            label = button.getText().toString();
        }
        if (StringUtils2.isEmpty(label) || "--".equals(label)) {
            return;
        }
        binding.stopPriceInput.setText(label);
        binding.stopPriceInput.setSelection(label.length());
        applyPercent(0);
    }

    /**
     * Shows the spendable balance of the spent token in titleText with its symbol and stores it in
     * availableBalance. It then reapplies the percent selection so amountInput follows the new
     * balance.
     */
    public void refreshBalance() {
        if (tradeType == TradeType.buy) {
            BalanceDex balance = balanceManager.findDexBalanceBySymbol(pairManager.getQuoteSymbol());
            if (balance != null) {
                availableBalance = NumberUtils.subtractValues(balance.getValue(), balance.getFrozenAmountShown()) + "";
                binding.titleText.setText( NumberUtils.formatDecimal(availableBalance, balance.getPrecision()) + " " + pairManager.getQuoteSymbol());
            } else {
                availableBalance = "0";
                binding.titleText.setText("0");
            }
        } else {
            BalanceDex balance = balanceManager.findDexBalanceBySymbol(pairManager.getBaseSymbol());
            // On sell a nonpositive base balance also shows "0", whereas buy only falls back when
            // the record is missing.
            if (balance != null && balance.getValue() > 0D) {
                availableBalance = NumberUtils.subtractValues(balance.getValue(), balance.getFrozenAmountShown()) + "";
                binding.titleText.setText(NumberUtils.formatScaled(availableBalance, balance.getPrecision()) + " " + pairManager.getBaseSymbol());
            } else {
                availableBalance = "0";
                binding.titleText.setText("0");
            }
        }
        updateAmountByPercent();
    }

    /**
     * Only updates marketPricePrecision; unlike refreshTicker it leaves the texts and token
     * precisions unchanged.
     */
    public void refreshMarketPrecision() {
        Log.i("dexstart", "refreshMarket");
        TradingPair tp = TradingPair.builder().quoteSymbol(pairManager.getQuoteSymbol()).baseSymbol(pairManager.getBaseSymbol()).description(pairManager.getMarket()).build();
        Market market = marketManager.findMarket(tp.getDescription());
        if (market == null) {
            return;
        }
        marketPricePrecision = market.getPrecisionForPrice();

    }

    /**
     * Writes the first trade's price into containerLayout when its market name ends with the
     * current market, ignoring case. The band check and canSubmit compare against that text.
     */
    public void refreshLastTrade() {
        List<GetMarketTradesResponse.Trade> trades = MarketDataManager.getInstance(context).getTrades();
        if (trades != null && trades.size() > 0) {
            if (trades.get(0).market.toUpperCase().endsWith(pairManager.getMarket().toUpperCase())) {
                fragment.binding.containerLayout.setText(trades.get(0).price);
            }
        }
    }

    /**
     * Same last price, color and fiat update as refreshTicker, without touching precisions or fee
     * data.
     */
    public void updateTickerPrice() {
        TradingPair tp = TradingPair.builder().quoteSymbol(pairManager.getQuoteSymbol()).baseSymbol(pairManager.getBaseSymbol()).description(pairManager.getMarket()).build();
        final GetTickersResponse.Ticker ticker = marketManager.findTickerByPair(tp);
        if (ticker == null) {
            return;
        }
        try {
            final String priceQuoteCurrencyChangePercentage = NumberUtils.changeRate(ticker.getClose(), ticker.getOpen());
            double dodo = NumberUtils.toDouble(priceQuoteCurrencyChangePercentage);
            fragment.binding.containerLayout.setTextColor(ResourceUtils.getTrendColor(dodo));
        } catch (Exception e) {
            fragment.binding.containerLayout.setText("--");
        }
        if (StringUtils2.isEmpty(ticker.getClose())) {
            fragment.binding.containerLayout.setText("--");
            fragment.binding.headerLayout.setText("");
        } else {
            fragment.binding.containerLayout.setText(NumberUtils.formatPrice(ticker.getClose(), ticker.getPrecisionForPrice(), ticker.getPrecisionForPrice()));
            fragment.binding.headerLayout.setText(" ≈ " + CurrencyFormatter.getCurrencySymbol(context) + NumberUtils.formatFiat(NumberUtils.multiply(String.valueOf(CurrencyConverter.getInstance(context).getPrice(pairManager.getQuoteSymbol())), ticker.getClose()), 2));
        }
    }

    public final void onAmountFocusChange(View v, boolean b) {
        amountFocused = b;
    }

    public boolean isShowOtherOrders() {
        return showOtherOrders;
    }

    /**
     * ClickGuard drops repeat taps. The method then toggles showOtherOrders, swaps the arrow icon
     * and forwards the click to the caller's listener.
     */
    public final void onHideOtherClick(View.OnClickListener listener, View view) {
        if (ClickGuard.isClickedWithin(1)) {
            return;
        }
        if (this.showOtherOrders) {
            this.showOtherOrders = false;
        } else {
            this.showOtherOrders = true;
        }
        binding.arrowIcon.setImageDrawable(this.showOtherOrders ? ResourceUtils.getDrawable(2131231361) : ResourceUtils.getDrawable(2131231360));
        listener.onClick(view);
    }

    /**
     * Loading is shown first. If signing throws, a message is shown, loading is hidden and nothing
     * is sent. After signing, the lambdas pass a response to onOrderResponse and a throwable to
     * onOrderError.
     */
    public void signAndSubmit(String rootKey) {
        Log.i("time  ", "+" + System.currentTimeMillis());
        if (this.fragment != null) {
            this.fragment.showLoading();
        }
        try {
            pairManager.signOrder(rootKey);
        } catch (Exception e) {
            ToastUtils.showMessage(context.getResources().getString(2131887377));
            Log.i("密码错误  ", " tag = " + e.getMessage());
            if (this.fragment != null) {
                this.fragment.hideLoadingView();
            }
            return;
        }
        Log.i("time  ", "+" + System.currentTimeMillis());
        pairManager.submitOrder().I(IoScheduler.io()).v(SchedulerProvider.getScheduler())
                .E(response -> onOrderResponse(response), throwable -> onOrderError(throwable));

    }

    /**
     * Success hides loading, refreshes the fragment's orders, clears the form and tells OrderStore
     * an order for the spent token went in. A reply with status "cancelled" still clears the form
     * but shows a status message instead of the success toast.
     */
    public final void onOrderResponse(BaseResponseV3 result) {
        Log.i("time  ", "+fanhui " + System.currentTimeMillis());
        if (GuardianHelper.isSuccess(result.getResultInfo())) {
            if (this.fragment != null) {
                this.fragment.hideLoadingView();
                this.fragment.refreshOrders();
            }

            // Clearing amountInput runs its watcher's empty branch, which deselects submit until
            // new values are typed.
            binding.limitPriceInput.setText("");
            binding.stopPriceInput.setText("");
            binding.amountInput.setText("");
            binding.totalInput.setText("");
            applyPercent(0);
            OrderStore.getInstance(APP.getInstance()).onOrderSubmitted(getTokenId());
            if (((SubmitOrderResponse) result.getData()).status.equalsIgnoreCase("cancelled")) {

                Market market = MarketDataManager.getInstance(APP.getInstance()).findMarket(pairManager.getMarket());
                // A missing market, or one with status bit 2, gets one message; a market without
                // the bit gets the other.
                if (market == null || (market.status & 2) != 0) {
                    ToastUtils.showMessage(context.getResources().getString(2131887871));
                } else {
                    ToastUtils.showMessage(context.getResources().getString(2131887875));
                }
            } else {
                ToastUtils.showSuccess(context.getResources().getString(2131887881));
            }
        } else {
            if (this.fragment != null) {
                this.fragment.hideLoadingView();
            }
            Log.i("error", result.getResultInfo().message + "  code " + result.getResultInfo().code);
            // These three codes mark the token rejected in OrderStore and show the same error as
            // onOrderError. Any other code except 114002 shows the server's own message.
            if (result.getResultInfo().code == 102004 || result.getResultInfo().code == 102007 || result.getResultInfo().code == 102030) {
                OrderStore.getInstance(APP.getInstance()).onOrderRejected(getTokenId());
                ToastUtils.showError(ResourceUtils.getString(2131888550));
            } else if (result.getResultInfo().code == 114002) {
                // the fee changed: tell the user and reload it
                ToastUtils.showMessage(ResourceUtils.getString(2131887832));
                TradeFeeCache.getInstance(APP.getInstance()).getFee(pairManager.getMarket(), null);
            } else {
                ToastUtils.showMessage(result.getResultInfo().getMessage());
            }
        }
    }

    /**
     * Only hides loading and shows a fixed error; the form keeps its values so the user can try
     * again.
     */
    public final void onOrderError(Throwable t) {
        if (this.fragment != null) {
            this.fragment.hideLoadingView();
        }
        ToastUtils.showError(context.getResources().getString(2131888550));
    }

    public void setTradeEnabled(Boolean tradeEnable) {
        // Changing the flag does not rerun validation; the next text change or tap sees the new
        // value.
        tradeEnabled = tradeEnable;
    }

    public void setLoaded(Boolean loaded) {
        this.loaded = loaded;
    }

    /**
     * Reselects submit, then sets the four hints from the current pair's symbols. Only sides 1
     * (buy) and 2 (sell) go further: trade type, indicator, button text and trend background,
     * cleared amount and total, no percent selection, and a balance refresh for the new spent
     * token. Clearing amountInput deselects submit again through its watcher.
     */
    public void setSide(int side) {
        Log.i("QuanolioWallet", "setBuySell " + loaded + tradeEnabled+ready);
        updateSubmitEnabled(true);
        binding.submitButton.setClickable(true);
        this.side = side;
        binding.limitPriceInput.setHint(ResourceUtils.getString(2131886855) + " " + "(" + pairManager.getQuoteSymbol() + ")");
        binding.stopPriceInput.setHint(ResourceUtils.getString(2131886814) + " " + "(" + pairManager.getQuoteSymbol() + ")");
        binding.amountInput.setHint(ResourceUtils.getFormattedString(2131886793, pairManager.getBaseSymbol()));
        binding.totalInput.setHint(ResourceUtils.getFormattedString(2131886857, pairManager.getQuoteSymbol()));
        if (this.side == 2) {
            tradeType = TradeType.sell;
            binding.sellIndicator.setVisibility(View.VISIBLE);
            binding.buyIndicator.setVisibility(View.INVISIBLE);
            binding.amountInput.setText("");
            binding.submitButton.setText(ResourceUtils.getString(2131888319) + " " + pairManager.getBaseSymbol());
            binding.submitButton.setBackgroundResource(ResourceUtils.getTrendBackground(-1.0));
            binding.totalInput.setText("");
            applyPercent(0);
            refreshBalance();
        } else if (this.side == 1) {
            tradeType = TradeType.buy;
            binding.sellIndicator.setVisibility(View.INVISIBLE);
            binding.buyIndicator.setVisibility(View.VISIBLE);
            binding.submitButton.setText(ResourceUtils.getString(2131886441) + " " + pairManager.getBaseSymbol());
            binding.submitButton.setBackgroundResource(ResourceUtils.getTrendBackground(1.0));
            binding.amountInput.setText("");
            binding.totalInput.setText("");
            applyPercent(0);
            refreshBalance();
        }
    }


    /**
     * The selected state is the enable flag read by onPlaceOrderClick. A market lacking the status
     * bit forces it off whatever is passed, and an unknown market follows the argument.
     */
    public void updateSubmitEnabled(boolean bool) {
        Market ammMarket = MarketDataManager.getInstance(APP.getInstance()).findMarket(pairManager.getMarket());
        // a market without status bit 2 is closed for trading
        if (ammMarket != null && (ammMarket.status & 2) == 0) {
            binding.submitButton.setSelected(false);
        } else {
            binding.submitButton.setSelected(bool);
        }
    }

    public void setAllOrderClick(View.OnClickListener listener) {
        binding.allOrdersButton.setOnClickListener(listener);
    }

    public void setCancelAllOrderClick(View.OnClickListener listener) {
        // The cancel-all listener is attached to amountLabel, and setCancelAllVisibility toggles
        // that same view.
        binding.amountLabel.setOnClickListener(listener);
    }

    public void setHideOtherClick(View.OnClickListener listener) {
        if (binding.totalLabel != null) {
            // Taps go through onHideOtherClick, which toggles the flag before calling the given
            // listener.
            binding.totalLabel.setOnClickListener(view -> onHideOtherClick(listener,view));
        }
    }

    public void setCancelAllVisibility(int visibility) {
        binding.amountLabel.setVisibility(visibility);
    }

    public void setShowOtherOrders(boolean showOtherOrders) {
        // Sets the flag and arrow without forwarding any click, unlike onHideOtherClick.
        this.showOtherOrders = showOtherOrders;
        binding.arrowIcon.setImageResource(this.showOtherOrders ? 2131231361 : 2131231360);
    }

    public void setInfoVisible(boolean visible) {
        // Toggles this panel's own headerLayout, not the parent fragment's headerLayout that the
        // ticker methods write.
        if (visible) {
            binding.headerLayout.setVisibility(View.VISIBLE);
        } else {
            binding.headerLayout.setVisibility(View.GONE);
        }
    }

    public void setReady(Boolean ready) {
        this.ready = ready;
    }
}
