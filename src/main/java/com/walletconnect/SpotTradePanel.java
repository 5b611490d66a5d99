/*
 * Keeps one limit-order header in step with its fragment. The fragment pushes the account flags
 * and calls the refresh methods; the panel reads market, token, balance, depth and trade data from
 * the shared managers and redraws. Edits to price or amount recompute the total, and the order
 * button's selected state reflects the total together with the account flags. Submitting asks
 * OrderStore for a storage id for the spent token, then builds, signs and sends the order through
 * CurrentSwap. A success or a rejection is reported back to OrderStore.
 */
package com.walletconnect;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import java.math.BigDecimal;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.HeadDexMarketExchangeBinding;
import quanolio.defi.wallet.fragment.dex.TradeSpotFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.wallet.views.MarketDepthVolBg;
import quanolio.defi.walletsdk.model.response.relay.BalanceDex;
import quanolio.defi.walletsdk.model.Market;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.model.TradeType;
import quanolio.defi.walletsdk.model.TradingPair;
import quanolio.defi.walletsdk.model.response.lightcone.GetDepthsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetMarketTradesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetTickersResponse;
import quanolio.defi.walletsdk.model.response.quotation.GetTradeFeeResponse;
import quanolio.defi.walletsdk.model.response.lightcone.SubmitOrderResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

/**
 * The spot (limit order) panel of TradeSpotFragment, shown as the header of its order list
 * (head_dex_market_exchange): the five best asks and bids with depth bars, the last price, the
 * price, amount and total inputs with the 25/50/75/100% buttons, the buy/sell switch, the order
 * button, the open-orders bar (all orders, hide other pairs, cancel all) and the countdown of a
 * pool that has not opened yet. The order is a limit order of the pair in CurrentSwap, signed and sent
 * under the spent token's next storage id (OrderStore).
 * The header's binding names its views only by position; the views are named once, in the
 * accessors below, read from the layout's order (inputs with their -/+ icons on either side, the
 * four percent buttons in a row, asks above bids).
 * Short names as the fragment calls them: Z0 the view, V0 the pair, K0 a new market, Y1 the fee,
 * v2/b1 show/hide the countdown, i2/h2/u2 the DEX account's states (update submitted, created, migrating; DexAccountChecker p0/q0/r0), k2 the
 * side (1 buy, 2 sell), r2/d1 set/read "hide other pairs", s2 no open orders, m2 the cancel-all
 * visibility; U0, g2, e2, c2, Z1, a2, d2, D2 refresh all, on resume, ticker and balance, market,
 * balance, order book, last trade and AMM book.
 */
public class SpotTradePanel {

    /**
     * Used by U0, d2, refreshTicker and the submit path; the other managers are reached through
     * APP.getInstance().
     */
    public final Context context;
    public final TradeSpotFragment fragment;
    public final HeadDexMarketExchangeBinding binding;
    /**
     * Starts as buy, and the constructor's k2(1) sets it again anyway while drawing the tabs.
     */
    public TradeType tradeType = TradeType.buy;
    /**
     * The three flags are boxed and read only through Boolean.TRUE.equals, so a null created
     * counts as not created and blocks orders, while a null updating or migrating does not block.
     */
    public Boolean updating = false;
    public Boolean created = false;
    public Boolean migrating = false;
    public boolean hideOther = false;
    /**
     * Only stored; the visible effect is cancel-all being enabled exactly when this is false.
     */
    public boolean noOrders = true;
    /**
     * 0 means no percent button is chosen; 1 to 4 mean 25% to 100%. Z1 re-applies a non-zero
     * choice when the balance changes.
     */
    public int percentIndex = 0;
    /**
     * Both precisions keep these starting values until c2 finds the market and the base token.
     */
    public int pricePrecision = 8;
    public int amountPrecision = 4;
    /**
     * A decimal string set by Z1; applyPercent and onSubmitClick parse it with BigDecimal, so it
     * must stay numeric.
     */
    public String availableBalance = "0";
    /**
     * Written only by Y1's callback.
     */
    public GetTradeFeeResponse tradeFee;
    public View.OnClickListener hideOtherClick;

    /**
     * Listeners are bound before k2(1), so the first draw of the buy side, button text and balance
     * happens on fully wired views.
     */
    public SpotTradePanel(Context context, TradeSpotFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(context), 2131493469, null, false);
        bindListeners();
        k2(1);
    }

    // The views, by their place in the layout.
    private EditText priceInput() { return binding.fontEditView1; }
    private EditText amountInput() { return binding.fontEditView2; }
    private EditText totalInput() { return binding.fontEditView3; }
    /**
     * Button order matches applyPercent's indexes: array position i is percent index i + 1, so the
     * first is 25% and the last 100%.
     */
    private TextView[] percentButtons() { return new TextView[]{binding.radiusTextView3, binding.radiusTextView4, binding.radiusTextView5, binding.radiusTextView6}; }
    private TextView buyTab() { return binding.radiusTextView1; }
    private TextView sellTab() { return binding.radiusTextView2; }
    private View submitButton() { return binding.radiusLinearLayout; }
    private TextView submitText() { return binding.textView8; }
    private TextView balanceText() { return binding.textView2; }
    private TextView lastPriceText() { return binding.fontTextView14; }
    private TextView fiatPriceText() { return binding.fontTextView15; }
    private TextView allOrdersButton() { return binding.textView4; }
    private TextView hideOtherButton() { return binding.textView5; }
    private TextView cancelAllButton() { return binding.textView6; }
    /**
     * fillBook puts slot 0 of a side into position 0 of these arrays, so each price, amount and
     * bar array must list the rows in the same order.
     */
    private MarketDepthVolBg[] askBars() { return new MarketDepthVolBg[]{binding.depthVolBg6, binding.depthVolBg7, binding.depthVolBg8, binding.depthVolBg9, binding.depthVolBg10}; }
    private TextView[] askPrices() { return new TextView[]{binding.fontTextView16, binding.fontTextView17, binding.fontTextView18, binding.fontTextView19, binding.fontTextView20}; }
    private TextView[] askAmounts() { return new TextView[]{binding.fontTextView21, binding.fontTextView22, binding.fontTextView23, binding.fontTextView24, binding.fontTextView25}; }
    private MarketDepthVolBg[] bidBars() { return new MarketDepthVolBg[]{binding.depthVolBg1, binding.depthVolBg2, binding.depthVolBg3, binding.depthVolBg4, binding.depthVolBg5}; }
    private TextView[] bidPrices() { return new TextView[]{binding.fontTextView2, binding.fontTextView3, binding.fontTextView4, binding.fontTextView5, binding.fontTextView6}; }
    private TextView[] bidAmounts() { return new TextView[]{binding.fontTextView7, binding.fontTextView8, binding.fontTextView9, binding.fontTextView10, binding.fontTextView11}; }

    private void bindListeners() {
        buyTab().setOnClickListener(v -> k2(1));
        sellTab().setOnClickListener(v -> k2(2));
        TextView[] percents = percentButtons();
        for (int i = 0; i < percents.length; i++) {
            // Shifted by one because applyPercent reserves index 0 for no choice.
            final int index = i + 1;
            percents[i].setOnClickListener(v -> applyPercent(index));
        }
        // The -/+ icons step price or amount by one unit of the last shown decimal; see step.
        binding.imageView7.setOnClickListener(v -> stepPrice(-1));
        binding.imageView8.setOnClickListener(v -> stepPrice(1));
        binding.imageView9.setOnClickListener(v -> stepAmount(-1));
        binding.imageView10.setOnClickListener(v -> stepAmount(1));
        submitButton().setOnClickListener(this::onSubmitClick);
        // One watcher serves price and amount. The total has no watcher, so updateTotal writing it
        // does not loop, and typing into the total changes neither price nor amount.
        TextWatcher totalWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateTotal();
            }
        };
        priceInput().addTextChangedListener(totalWatcher);
        amountInput().addTextChangedListener(totalWatcher);
        // A tapped book row fills the price input.
        TextView[] asks = askPrices();
        TextView[] bids = bidPrices();
        for (int i = 0; i < asks.length; i++) {
            // Both sides share one handler; it skips empty rows and the "--" placeholder.
            asks[i].setOnClickListener(this::onBookPriceClick);
            bids[i].setOnClickListener(this::onBookPriceClick);
        }
    }

    public View Z0() {
        return binding.getRoot();
    }

    /**
     * Built fresh from CurrentSwap on every call, so a pair switched there shows at the next read
     * without notifying this panel.
     */
    public TradingPair V0() {
        CurrentSwap swap = CurrentSwap.getSwap(APP.getInstance());
        return TradingPair.builder().baseSymbol(swap.a()).quoteSymbol(swap.b()).description(swap.n()).build();
    }

    /** A new market: the inputs are cleared and everything shown is read again. */
    public void K0() {
        priceInput().setText("");
        amountInput().setText("");
        totalInput().setText("");
        // Index 0 clears the percent choice before U0, so Z1 inside it won't refill the amount
        // just cleared.
        applyPercent(0);
        U0();
    }

    /**
     * The fetch is asynchronous; tradeFee is replaced only when the callback's second argument is
     * true, and otherwise keeps its previous value.
     */
    public void Y1() {
        TradeFeeCache.getInstance(APP.getInstance()).getFee(V0().getDescription(), new TradeFeeCallback() {
            @Override
            public void onResult(GetTradeFeeResponse response, boolean needTriggerRetry) {
                if (needTriggerRetry) {
                    tradeFee = response;
                }
            }
        });
    }

    /** A pool opening at createAt (epoch seconds) shows its countdown. */
    public void v2(long createAt) {
        binding.timerCountdown.setVisibility(View.VISIBLE);
        binding.timerCountdown.setCountdownTime(createAt);
    }

    public void b1() {
        // The timer is stopped as well as hidden, so a hidden countdown does not keep ticking.
        binding.timerCountdown.setVisibility(View.GONE);
        binding.timerCountdown.stopTimer();
    }

    /**
     * Each of the three account setters re-evaluates the order button at once.
     */
    public void i2(Boolean updating) {
        this.updating = updating;
        updateSubmitEnabled();
    }

    public void h2(Boolean created) {
        this.created = created;
        updateSubmitEnabled();
    }

    public void u2(Boolean migrating) {
        this.migrating = migrating;
        updateSubmitEnabled();
    }

    /**
     * Only the stored flag and the button's selected look change; the fragment is not told, unlike
     * the tap handler in setHideOtherClick.
     */
    public void r2(boolean hideOther) {
        this.hideOther = hideOther;
        hideOtherButton().setSelected(hideOther);
    }

    public boolean d1() {
        return hideOther;
    }

    public void s2(boolean noOrders) {
        this.noOrders = noOrders;
        // Cancel-all stays enabled while any order is open.
        cancelAllButton().setEnabled(!noOrders);
    }

    public void m2(int visibility) {
        cancelAllButton().setVisibility(visibility);
    }

    public void setAllOrderClick(View.OnClickListener listener) {
        allOrdersButton().setOnClickListener(listener);
    }

    public void setCancelAllOrderClick(View.OnClickListener listener) {
        cancelAllButton().setOnClickListener(listener);
    }

    /** The flag flips before the fragment hears the tap, so it reads the new value through d1. */
    public void setHideOtherClick(View.OnClickListener listener) {
        hideOtherClick = listener;
        View.OnClickListener toggle = v -> {
            // A tap repeated within ClickGuard's window is dropped, so one double tap cannot flip
            // the flag twice.
            if (ClickGuard.isClickedWithin(1)) {
                return;
            }
            r2(!hideOther);
            // Runs after r2, so a listener calling d1 already sees the flipped value.
            hideOtherClick.onClick(v);
        };
        hideOtherButton().setOnClickListener(toggle);
        // The icon next to the label shares the same toggle.
        binding.imageView1.setOnClickListener(toggle);
    }

    /** 1 selects buy and 2 sell; the amount and total are cleared and the balance read again. */
    public void k2(int side) {
        // Any side other than 2 falls back to buy.
        tradeType = side == 2 ? TradeType.sell : TradeType.buy;
        CurrentSwap.getSwap(APP.getInstance()).r(tradeType);
        buyTab().setSelected(tradeType == TradeType.buy);
        sellTab().setSelected(tradeType == TradeType.sell);
        submitText().setText(ResourceUtils.getString(tradeType == TradeType.buy ? R.string.Buy : R.string.Sell)
                + " " + CurrentSwap.getSwap(APP.getInstance()).a());
        // The price is kept across a side switch; amount and total are cleared.
        amountInput().setText("");
        totalInput().setText("");
        // Clearing the percent choice before Z1 stops Z1 from refilling the amount with the new
        // side's balance.
        applyPercent(0);
        Z1();
    }

    public void U0() {
        // c2 runs first so the precisions are set before a2 formats the book.
        c2();
        e2();
        a2();
        d2();
        // the book as the exchange holds it now (the socket then pushes its changes)
        DexMarkets.get(context).d0(V0().getDescription(), new CompletionCallback() {
            @Override
            public void onSuccess() {
                a2();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    public void g2() {
        // g2 re-reads precisions and ticker, then the balance.
        c2();
        Z1();
    }

    public void e2() {
        refreshTicker();
        Z1();
    }

    /** The market's price decimals and the base token's amount decimals. */
    public void c2() {
        // A market or token that can't be found leaves the previous precision, so the values of
        // the last market found carry over.
        Market market = MarketDataManager.getInstance(APP.getInstance()).findMarket(V0().getDescription());
        if (market != null) {
            pricePrecision = market.getPrecisionForPrice();
        }
        Token base = TokenManager.findTokenBySymbol(V0().getBaseSymbol());
        if (base != null) {
            amountPrecision = base.getPrecision();
        }
        // Called after the precisions are set so the ticker is drawn for the current market.
        refreshTicker();
    }

    /** The spendable balance: the quote token for a buy, the base token for a sell. */
    public void Z1() {
        String symbol = tradeType == TradeType.buy ? V0().getQuoteSymbol() : V0().getBaseSymbol();
        BalanceDex balance = BalanceDataManager.getInstance(APP.getInstance()).findDexBalanceBySymbol(symbol);
        if (balance != null) {
            // Spendable means total minus the frozen part. For example, value 10 with 2.5 frozen
            // gives 7.5; the "" turns the result into the string the other methods parse.
            availableBalance = NumberUtils.subtractValues(balance.getValue(), balance.getFrozenAmountShown()) + "";
            balanceText().setText(NumberUtils.formatDecimal(availableBalance, balance.getPrecision()) + " " + symbol);
        } else {
            availableBalance = "0";
            balanceText().setText("0 " + symbol);
        }
        // Keeps a chosen percent in step with the balance. For example, 50% of a balance that
        // moved from 100 to 200 refills the amount from 200.
        if (percentIndex > 0) {
            applyPercent(percentIndex);
        }
    }

    /** The five best asks and bids; the bars are scaled to the largest amount shown. */
    public void a2() {
        String market = V0().getDescription();
        // The "sell" slots fill the ask rows and the "buy" slots the bid rows.
        List<GetDepthsResponse.Slot> asks = MarketDataManager.getInstance(APP.getInstance()).getDepthSlots(market, "sell");
        List<GetDepthsResponse.Slot> bids = MarketDataManager.getInstance(APP.getInstance()).getDepthSlots(market, "buy");
        // One shared maximum scales both sides' bars against the same value, so bars can be
        // compared across asks and bids; empty books give 0.
        double max = Math.max(maxSize(asks), maxSize(bids));
        fillBook(asks, askPrices(), askAmounts(), askBars(), max, false);
        fillBook(bids, bidPrices(), bidAmounts(), bidBars(), max, true);
    }

    public void D2(boolean fromSocket) {
        // The redraw is the same whether or not the change came from the socket.
        a2();
    }

    /** The price of the latest trade of this market. */
    public void d2() {
        List<GetMarketTradesResponse.Trade> trades = MarketDataManager.getInstance(context).getTrades();
        // Only the newest trade is checked, and only if its market ends with this pair's
        // description, ignoring case; otherwise the last price text stays as it was.
        if (trades != null && trades.size() > 0
                && trades.get(0).market.toUpperCase().endsWith(V0().getDescription().toUpperCase())) {
            lastPriceText().setText(trades.get(0).price);
        }
    }

    private void refreshTicker() {
        GetTickersResponse.Ticker ticker = MarketDataManager.getInstance(APP.getInstance()).findTickerByPair(V0());
        // A missing ticker or close price shows "--" and clears the fiat line.
        if (ticker == null || StringUtils2.isEmpty(ticker.getClose())) {
            lastPriceText().setText("--");
            fiatPriceText().setText("");
            return;
        }
        try {
            // The colour comes from the change rate between close and open prices.
            lastPriceText().setTextColor(ResourceUtils.getTrendColor(NumberUtils.toDouble(NumberUtils.changeRate(ticker.getClose(), ticker.getOpen()))));
        } catch (Exception e) {
            // an unreadable open price leaves the colour as it was
        }
        lastPriceText().setText(NumberUtils.formatPrice(ticker.getClose(), ticker.getPrecisionForPrice(), ticker.getPrecisionForPrice()));
        // The fiat line is the quote token's fiat price times the close price, shown to 2 decimals
        // after the currency symbol.
        fiatPriceText().setText(" ≈ " + CurrencyFormatter.getCurrencySymbol(context) + NumberUtils.formatFiat(NumberUtils.multiply(String.valueOf(CurrencyConverter.getInstance(context).getPrice(V0().getQuoteSymbol())), ticker.getClose()), 2));
    }

    private static double maxSize(List<GetDepthsResponse.Slot> slots) {
        double max = 0;
        if (slots != null) {
            // Only the first five slots count, matching the five rows drawn per side.
            for (int i = 0; i < slots.size() && i < 5; i++) {
                max = Math.max(max, NumberUtils.toDouble(slots.get(i).sizeValue));
            }
        }
        return max;
    }

    private void fillBook(List<GetDepthsResponse.Slot> slots, TextView[] prices, TextView[] amounts, MarketDepthVolBg[] bars, double max, boolean left) {
        // Every row is written, so rows beyond the available slots get "--" and an empty bar and
        // nothing is left from a previous market.
        for (int i = 0; i < prices.length; i++) {
            if (slots != null && i < slots.size()) {
                GetDepthsResponse.Slot slot = slots.get(i);
                prices[i].setText(NumberUtils.formatPrice(slot.price, pricePrecision, pricePrecision));
                amounts[i].setText(NumberUtils.formatDecimal(slot.sizeValue, amountPrecision));
                bars[i].setData(max, NumberUtils.toDouble(slot.sizeValue), left);
            } else {
                prices[i].setText("--");
                amounts[i].setText("--");
                bars[i].setData(max, 0, left);
            }
        }
    }

    private void onBookPriceClick(View v) {
        // Takes the text as shown, which fillBook has already formatted to pricePrecision.
        String price = ((TextView) v).getText().toString();
        if (StringUtils2.isEmpty(price) || "--".equals(price)) {
            return;
        }
        priceInput().setText(price);
        priceInput().setSelection(price.length());
    }

    private void stepPrice(int direction) {
        priceInput().setText(step(priceInput().getText().toString().trim(), pricePrecision, direction));
    }

    private void stepAmount(int direction) {
        // The percent choice is dropped first, so a later Z1 won't overwrite the stepped amount.
        applyPercent(0);
        amountInput().setText(step(amountInput().getText().toString().trim(), amountPrecision, direction));
    }

    // One unit of the last decimal up or down, never below zero.
    private static String step(String text, int decimals, int direction) {
        BigDecimal value = StringUtils2.isEmpty(text) ? BigDecimal.ZERO : new BigDecimal(text);
        BigDecimal next = value.add(BigDecimal.ONE.movePointLeft(decimals).multiply(BigDecimal.valueOf(direction)));
        // The step is 10^-decimals. For example, with 2 decimals, "1.234" plus one step is 1.244,
        // truncated to "1.24"; "0.00" minus one gives "0", never a negative value.
        return next.signum() < 0 ? "0" : next.setScale(decimals, BigDecimal.ROUND_DOWN).toPlainString();
    }

    /** 0 clears the choice; 1 to 4 fill the amount with 25% to 100% of the balance. */
    public void applyPercent(int index) {
        percentIndex = index;
        TextView[] percents = percentButtons();
        for (int i = 0; i < percents.length; i++) {
            percents[i].setSelected(i + 1 == index);
        }
        if (index == 0) {
            return;
        }
        // Dividing by 4 always gives a terminating decimal, so the scale-less divide is exact. For
        // example, a balance of 100 at index 3 gives 75.
        BigDecimal part = new BigDecimal(availableBalance).multiply(BigDecimal.valueOf(index)).divide(BigDecimal.valueOf(4));
        if (tradeType == TradeType.buy) {
            String price = priceInput().getText().toString().trim();
            if (StringUtils2.isEmpty(price) || new BigDecimal(price).signum() == 0) {
                return;
            }
            // A buy spends quote tokens, so the share is turned into a base amount at the entered
            // price. For example, 50 at price 4 with 4 decimals gives 12.5000. Without a usable
            // price, the amount is left as it was.
            part = part.divide(new BigDecimal(price), amountPrecision, BigDecimal.ROUND_DOWN);
        }
        amountInput().setText(part.setScale(amountPrecision, BigDecimal.ROUND_DOWN).toPlainString());
    }

    private void updateTotal() {
        String price = priceInput().getText().toString().trim();
        String amount = amountInput().getText().toString().trim();
        if (StringUtils2.isEmpty(price) || StringUtils2.isEmpty(amount)) {
            totalInput().setText("");
        } else {
            try {
                // Total is price times amount, cut to pricePrecision and stripped. For example,
                // 0.5 × 3 gives 1.50000000, shown as "1.5". Unreadable input clears the total.
                totalInput().setText(new BigDecimal(price).multiply(new BigDecimal(amount)).setScale(pricePrecision, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString());
            } catch (NumberFormatException e) {
                totalInput().setText("");
            }
        }
        updateSubmitEnabled();
    }

    private void updateSubmitEnabled() {
        boolean enabled = Boolean.TRUE.equals(created) && !Boolean.TRUE.equals(updating) && !Boolean.TRUE.equals(migrating);
        // Only the selected look changes; the button stays clickable, which is why onSubmitClick
        // checks the same conditions again.
        submitButton().setSelected(enabled && hasAmounts());
    }

    private boolean hasAmounts() {
        String price = priceInput().getText().toString().trim();
        String amount = amountInput().getText().toString().trim();
        try {
            // Price and amount must both parse and be above zero; the total is not checked here.
            return !StringUtils2.isEmpty(price) && !StringUtils2.isEmpty(amount)
                    && new BigDecimal(price).signum() > 0 && new BigDecimal(amount).signum() > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    // The buy side spends the total in the quote token, the sell side the amount in the base token.
    private String spentAmount() {
        return tradeType == TradeType.buy ? totalInput().getText().toString().trim() : amountInput().getText().toString().trim();
    }

    private long spentTokenId() {
        Token token = TokenManager.getInstance(context).getTokenBySymbol(tradeType == TradeType.buy ? V0().getQuoteSymbol() : V0().getBaseSymbol());
        // Gives -1 when the spent token's symbol isn't known to TokenManager.
        return token == null ? -1 : token.getId();
    }

    private void onSubmitClick(View v) {
        // Repeats the button's conditions, because taps still arrive while it merely looks
        // unselected.
        if (!Boolean.TRUE.equals(created) || Boolean.TRUE.equals(updating) || Boolean.TRUE.equals(migrating) || !hasAmounts()) {
            return;
        }
        if (!GuardianHelper.checkAccount(context)) {
            return;
        }
        // For example, on a buy with a total of 120 and 100 available, this shows the
        // insufficient-balance message with the quote symbol and sends nothing.
        if (new BigDecimal(spentAmount()).compareTo(new BigDecimal(availableBalance)) > 0) {
            ToastUtils.showError(ResourceUtils.getString(R.string.insufficient_balance, tradeType == TradeType.buy ? V0().getQuoteSymbol() : V0().getBaseSymbol()));
            return;
        }
        // Read before the asynchronous check, so edits made while it runs don't change the order.
        final String amount = amountInput().getText().toString().trim();
        final String total = totalInput().getText().toString().trim();
        fragment.showLoading();
        // The callback brings the storage id for the spent token; ok false ends with the generic
        // failure message.
        OrderStore.getInstance(APP.getInstance()).checkOrder(spentTokenId(), new SwapSubmitCallback() {
            @Override
            public void onChecked(long storageId, boolean ok) {
                if (!ok) {
                    onOrderError(null);
                    return;
                }
                CurrentSwap swap = CurrentSwap.getSwap(APP.getInstance());
                try {
                    // SwapManager takes the bought amount, then the sold one: a buy gets the amount for the total
                    boolean buy = tradeType == TradeType.buy;
                    swap.buildSwapRequest(tradeType, storageId, buy ? amount : total, buy ? total : amount);
                    swap.prepareSignature("");
                } catch (Exception e) {
                    fragment.hideLoadingView();
                    ToastUtils.showMessage(ResourceUtils.getString(2131887377));
                    return;
                }
                // A null call is treated like a failed submit.
                ApiCall<BaseResponseV3<SubmitOrderResponse>> call = swap.submit();
                if (call == null) {
                    onOrderError(null);
                    return;
                }
                // The two lambdas route a response to onOrderResponse and an error to
                // onOrderError.
                call.I(IoScheduler.io()).v(SchedulerProvider.getScheduler()).E(response -> onOrderResponse(response), throwable -> onOrderError(throwable));
            }
        });
    }

    public final void onOrderResponse(BaseResponseV3 result) {
        fragment.hideLoadingView();
        long tokenId = spentTokenId();
        if (GuardianHelper.isSuccess(result.getResultInfo())) {
            // OrderStore is told of the success for the spent token, then the inputs and percent
            // choice are reset and the fragment schedules a refresh.
            OrderStore.getInstance(APP.getInstance()).onOrderSubmitted(tokenId);
            amountInput().setText("");
            totalInput().setText("");
            applyPercent(0);
            ToastUtils.showSuccess(ResourceUtils.getString(2131887881));
            fragment.scheduleRefresh();
            return;
        }
        int code = result.getResultInfo().code;
        // These three codes tell OrderStore the token's order was rejected and show the same
        // failure text as onOrderError.
        if (code == 102004 || code == 102007 || code == 102030) {
            OrderStore.getInstance(APP.getInstance()).onOrderRejected(tokenId);
            ToastUtils.showError(ResourceUtils.getString(2131888550));
        } else if (code == 114002) {
            // the fee changed: tell the user and reload it
            ToastUtils.showMessage(ResourceUtils.getString(2131887832));
            Y1();
        } else {
            // Any other code shows the server's own message.
            ToastUtils.showMessage(result.getResultInfo().getMessage());
        }
    }

    /**
     * Also called with null where there is no throwable; t is not read, so the user sees only the
     * generic failure text.
     */
    public final void onOrderError(Throwable t) {
        fragment.hideLoadingView();
        ToastUtils.showError(ResourceUtils.getString(2131888550));
    }
}
