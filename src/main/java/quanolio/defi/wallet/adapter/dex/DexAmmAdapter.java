/*
 * Binds a RecyclerView list of AMM pool rows, with optional header and footer views placed before
 * and after the data rows. Each MarketItem bundles one market with its pool status, the user's LP
 * balance, reward data, activity settings and campaign notifications. onBindViewHolder first
 * resets a reused row to placeholders, then fills it only once the market name, pool status and a
 * two-symbol pair are present. Every data lookup subtracts the header count from the adapter
 * position, including checkedStates and the three section-label indices. setCheckedStates must be
 * called before any data row is bound, and click handlers pass data-relative indices to the
 * ItemClickListener.
 */
package quanolio.defi.wallet.adapter.dex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.StyledText;
import com.walletconnect.Amounts;
import com.walletconnect.RemoteSettings;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.FiatPriceConverter;
import com.walletconnect.AmmPoolStore;
import com.walletconnect.SharedTokenManager;
import com.walletconnect.AccordionRows;

import java.math.BigDecimal;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.AdapterAmmListBinding;
import quanolio.defi.walletsdk.model.response.lightcone.GetUserAllRewardsResponseData;
import quanolio.defi.walletsdk.model.response.lightcone.NotificationResponse;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.AmmPoolsStatusResponseData;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.GetAmmMarketsResponse;
import quanolio.defi.walletsdk.model.response.relay.BalanceDex;
import quanolio.defi.walletsdk.model.response.relay.Token;
import com.walletconnect.CurrencyFormatter;
import com.walletconnect.TokenManager;

/**
 * Adapter positions run headers, then data rows, then footers. For example, with 1 header, 3 items
 * and 2 footers, getItemCount is 6: position 0 is header 0, positions 1–3 are items 0–2, and
 * positions 4–5 are footers 0–1.
 */
public class DexAmmAdapter
        extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Obtained from SharedTokenManager.getShared(context) and used for token lookups by symbol and
     * by id, and for the amount strings in the liquidity columns.
     */
    public SharedTokenManager tokenHelper;

    /**
     * Keys are insertion indices 0, 1, 2 and so on, so a header's key equals its adapter position.
     * This holds as long as views are only added through addHeaderView.
     */
    public SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    /**
     * Keys are insertion indices, so a footer's key is its adapter position minus the header and
     * data counts.
     */
    public SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();
    /**
     * The three view types are returned by getItemViewType and checked in onCreateViewHolder to
     * choose the holder kind.
     */
    public final int TYPE_HEADER = 1;
    public final int TYPE_ITEM = 2;
    public final int TYPE_FOOTER = 3;
    public List<MarketItem> items;
    public Context context;
    public ItemClickListener itemClickListener;
    /**
     * Holds one expand flag per data row, indexed by data index. Rows at or beyond its size are
     * bound collapsed. toggleExpand mutates this list in place and leaves at most one flag true
     * after a row is opened.
     */
    public List<Boolean> checkedStates;
    /**
     * One instance is created per adapter and handed to every item holder's AccordionRows.e in
     * onCreateViewHolder.
     */
    public AccordionRows.f expandState;
    /**
     * These three fields are data-row indices, not adapter positions, that receive the 1/2/3
     * section labels. The value -1 never equals a data index, so it shows no label.
     */
    public int topPosition = -1;
    public int middlePosition = -1;
    public int bottomPosition = -1;
    /**
     * While true, only data row 0 shows tipView. Once onCloseTip or hideTip clears it, later
     * rebinds keep the tip hidden.
     */
    public boolean showTip = true;

    public DexAmmAdapter(List<MarketItem> items, Context context) {
        this.items = items;
        this.context = context;
        tokenHelper = SharedTokenManager.getShared(context);
        this.expandState = new AccordionRows.f();
    }

    /**
     * add #footer
     */
    public void addFooterView(View view) {
        // Using the current size as the key appends the new footer after the existing ones.
        footerViews.put(footerViews.size(), view);
    }

    /**
     * add #header
     */
    public void addHeaderView(View view) {
        headerViews.put(headerViews.size(), view);
    }

    @Override
    public int getItemCount() {
        return getDataCount() + getHeaderCount() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Headers are tested first, then footers. Every position in between is a data row.
        if (isHeaderPosition(position)) {
            return TYPE_HEADER;
        } else if (isFooterPosition(position)) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * For each symbol, a bundled resource is used when getTokenIconRes returns a nonzero id.
     * Otherwise the default icon is set first, and it remains when tokenHelper.w finds no token or
     * the token has an empty address. Only a token with an address gets a Glide request built from
     * the address-based icon URL and aimed at that ImageView.
     */
    public final void loadTokenIcons(AdapterAmmListBinding binding, String symbol1, String symbol2) {
        int coinIcon1 = AppResources.getTokenIconRes(symbol1);
        if (coinIcon1 != 0) {
            binding.tokenIconLayout.firstTokenIcon.setImageResource(coinIcon1);
        } else {
            binding.tokenIconLayout.firstTokenIcon.setImageResource(R.mipmap.coin_icon_default);
            Token token1 = tokenHelper.w(symbol1);
            if (token1 != null) {
                if (TextChecks.isNotEmpty(token1.getAddress())) {
                    com.bumptech.glide.a.u(context)
                            .v(AppResources.getTokenIconUrl(token1.getAddress()))
                            .Y(R.mipmap.coin_icon_default)
                            .h(R.mipmap.coin_icon_default)
                            .f()
                            .A0(binding.tokenIconLayout.firstTokenIcon);
                }

            }
        }
        // The second symbol goes through the same resource, default and address steps on
        // secondTokenIcon.
        int coinIcon2 = AppResources.getTokenIconRes(symbol2);
        if (coinIcon2 != 0) {
            binding.tokenIconLayout.secondTokenIcon.setImageResource(coinIcon2);
        } else {
            binding.tokenIconLayout.secondTokenIcon.setImageResource(R.mipmap.coin_icon_default);
            Token token2 = tokenHelper.w(symbol2);
            if (token2 != null) {
                if (TextChecks.isNotEmpty(token2.getAddress())) {
                    com.bumptech.glide.a.u(context)
                            .v(AppResources.getTokenIconUrl(token2.getAddress()))
                            .Y(R.mipmap.coin_icon_default)
                            .h(R.mipmap.coin_icon_default)
                            .f()
                            .A0(binding.tokenIconLayout.secondTokenIcon);
                }

            }
        }
    }

    public int getFooterCount() {
        return footerViews.size();
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public final int getDataCount() {
        return items == null ? 0 : items.size();
    }

    public final boolean isFooterPosition(int position) {
        // The boundary is headers plus data rows, the same count that getDataCount gives. For
        // example, 2 headers and 5 items make positions 7 and above footers.
        return position >= getHeaderCount() + (items == null ? 0 : items.size());
    }

    public final boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

        if (isHeaderPosition(position)) {
            // Header keys equal their adapter positions, so the position is used directly as the
            // key.
            attachExtraView(holder, headerViews.get(position));
            return;
        }

        if (isFooterPosition(position)) {
            // The header and data counts are subtracted to get the footer key. For example, 2
            // headers, 5 items and position 8 give footer 1.
            attachExtraView(holder, footerViews.get(position - getHeaderCount() - getDataCount()));
            return;
        }
        // Header and footer positions returned above. Item rows are the only ones created as
        // ViewHolderItemOpen.
        if (holder instanceof ViewHolderItemOpen) {
            ViewHolderItemOpen holderItemOpen = (ViewHolderItemOpen) holder;
            // Pair layout: the single-token icon is hidden and both pair icons are shown.
            holderItemOpen.binding.tokenIconLayout.singleTokenIcon.setVisibility(View.GONE);
            holderItemOpen.binding.tokenIconLayout.firstTokenIcon.setVisibility(View.VISIBLE);
            holderItemOpen.binding.tokenIconLayout.secondTokenIcon.setVisibility(View.VISIBLE);
            holderItemOpen.binding.confirmButton.setText(AppResources.getString(R.string.confirm));

            // The tip can only appear on the first data row. Every other row hides it so a
            // recycled view does not carry it over.
            if (position - getHeaderCount() == 0) {
                if (this.showTip) {
                    holderItemOpen.binding.tipView.setVisibility(View.VISIBLE);
                } else {
                    holderItemOpen.binding.tipView.setVisibility(View.GONE);
                }
            } else {
                holderItemOpen.binding.tipView.setVisibility(View.GONE);
            }

            // The labels are checked in the order top, middle, bottom. If two fields hold the same
            // index, the earlier one wins, and unmatched rows hide headerContainer.
            if (position - getHeaderCount() == this.topPosition) {
                holderItemOpen.binding.headerContainer.setVisibility(View.VISIBLE);
                holderItemOpen.binding.label.setText(AppResources.getString(R.string.head_1_of_3));
            } else if (position - getHeaderCount() == this.middlePosition) {
                holderItemOpen.binding.headerContainer.setVisibility(View.VISIBLE);
                holderItemOpen.binding.label.setText(AppResources.getString(R.string.head_2_of_3));
            } else if (position - getHeaderCount() == this.bottomPosition) {
                holderItemOpen.binding.headerContainer.setVisibility(View.VISIBLE);
                holderItemOpen.binding.label.setText(AppResources.getString(R.string.head_3_of_3));
            } else {
                holderItemOpen.binding.headerContainer.setVisibility(View.GONE);
            }

            // Rows covered by checkedStates are bound with their stored flag. Any row past its end
            // is bound collapsed.
            if (position - getHeaderCount() < checkedStates.size()) {
                holderItemOpen.bindExpanded(position, checkedStates.get(position - getHeaderCount()));
            } else {
                holderItemOpen.bindCollapsed(position);
            }
            // The lambda captures the bound position, and toggleExpand converts it to a data
            // index.
            holderItemOpen.binding.leftColumn.setOnClickListener(v -> toggleExpand(holderItemOpen, position, v));
            GetAmmMarketsResponse.AmmMarket ammMarket = items.get(position - getHeaderCount()).market;
            // Holders are reused, so listeners, texts, pair icons and notification icons are reset
            // before the guards below. A row that returns early keeps "--" placeholders and has no
            // trade, exit or detail action.
            holderItemOpen.binding.confirmButton.setOnClickListener(null);
            holderItemOpen.binding.removeButton.setOnClickListener(null);
            holderItemOpen.binding.liquidityText.setOnClickListener(null);
            holderItemOpen.binding.statusText.setText("--");
            holderItemOpen.binding.titleText.setText("--");
            holderItemOpen.binding.valueText.setText("--");
            holderItemOpen.binding.priceText.setText("--");
            holderItemOpen.binding.amountText.setText("--");
            holderItemOpen.binding.rateText.setText("--");
            com.bumptech.glide.a.u(context).l(holderItemOpen.binding.tokenIconLayout.firstTokenIcon);
            com.bumptech.glide.a.u(context).l(holderItemOpen.binding.tokenIconLayout.secondTokenIcon);
            holderItemOpen.binding.tokenIconLayout.firstTokenIcon.setImageResource(R.mipmap.coin_icon_default);
            holderItemOpen.binding.tokenIconLayout.secondTokenIcon.setImageResource(R.mipmap.coin_icon_default);
            holderItemOpen.binding.iconPrimary.setVisibility(View.GONE);
            holderItemOpen.binding.iconSecondary.setVisibility(View.GONE);
            // Without a market name there is nothing to parse, so the row stays in its reset
            // state.
            if (ammMarket == null || TextChecks.isEmpty(ammMarket.market)) {
                return;
            }
            // The market id is turned into a pair label. For example, "AMM-ETH-USDT" becomes
            // "ETH-USDT" and then "ETH/USDT". An id with no dash after the prefix yields no slash
            // and stops at the next guard.
            String marketStr = ammMarket.market.replace("AMM-", "").replace("-", "/");
            AmmPoolsStatusResponseData ammPoolsStatusResponseData = items.get(position - getHeaderCount()).poolStatus;
            if (ammPoolsStatusResponseData == null) {
                return;
            }
            // The split below needs at least two parts, and only the first two are used as the
            // pair symbols.
            if (!marketStr.contains("/")) {
                return;
            }
            // Actions are attached only after every guard has passed. The tip close listener is
            // also set here, so an incomplete row's tip cannot be closed.
            holderItemOpen.binding.confirmButton.setOnClickListener(v -> onTradeClick(ammMarket, position, v));
            holderItemOpen.binding.removeButton.setOnClickListener(v -> onExitClick(ammMarket, position, v));
            holderItemOpen.binding.liquidityText.setOnClickListener(v -> onDetailClick(position, v));
            holderItemOpen.binding.tipView.setOnClickListener(v -> onCloseTip(holderItemOpen, v));

            // The selected state follows the same AmmPoolStore checks that onTradeClick and
            // onExitClick use to allow or refuse the action, so the button look matches its
            // behaviour.
            if (AmmPoolStore.getPoolStore(context).I(ammMarket.status)) {
                holderItemOpen.binding.confirmButton.setSelected(true);
            } else {
                holderItemOpen.binding.confirmButton.setSelected(false);
            }
            if (AmmPoolStore.getPoolStore(context).H(ammMarket.status)) {
                holderItemOpen.binding.removeButton.setSelected(true);
            } else {
                holderItemOpen.binding.removeButton.setSelected(false);
            }
            RemoteSettings.a activity = items.get(position - getHeaderCount()).activityStatus;

            // The activity rows appear only for an activity with a non-empty a, whose text fills
            // the period title.
            if (activity != null && TextChecks.isNotEmpty(activity.a)) {
                holderItemOpen.binding.rowContainer.setVisibility(View.VISIBLE);
                holderItemOpen.binding.volumeText.setText(String.format(AppResources.getString(R.string.active_period_title), activity.a));
                // When c is true, tvlText shows the progressing tag. If d is also true, both the
                // detail and row containers are hidden, and the rewards branch below keeps
                // detailRow hidden in that same case.
                if (activity.c) {
                    holderItemOpen.binding.tvlText.setText(AppResources.getString(R.string.progressing));
                    holderItemOpen.binding.tvlText.setBackground(AppResources.createCornerDrawable(AppResources.getColor(R.color.progressing), 0, 8, 10, 0));
                    if (activity.d) {
                        holderItemOpen.binding.detailRow.setVisibility(View.GONE);
                        holderItemOpen.binding.rowContainer.setVisibility(View.GONE);
                    }
                } else {
                    holderItemOpen.binding.tvlText.setText(AppResources.getString(R.string.amm_not_start));
                    holderItemOpen.binding.tvlText.setBackground(AppResources.createCornerDrawable(AppResources.getColor(R.color.not_start), 0, 8, 10, 0));
                }

                // Pool rewards are joined with "+". For example, two rewards give "<amount>
                // <symbol>+<amount> <symbol>". An empty volumeShown becomes "--", and a tokenId
                // that tokenHelper.u cannot resolve leaves its symbol out.
                if (ammPoolsStatusResponseData.rewards != null && ammPoolsStatusResponseData.rewards.size() > 0) {
                    holderItemOpen.binding.detailRow.setVisibility(activity.c && activity.d ? View.GONE : View.VISIBLE);
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < ammPoolsStatusResponseData.rewards.size(); i++) {
                        Token token = tokenHelper.u(ammPoolsStatusResponseData.rewards.get(i).tokenId);
                        if (TextChecks.isEmpty(ammPoolsStatusResponseData.rewards.get(i).volumeShown)) {
                            stringBuffer.append("--");
                        } else {
                            stringBuffer.append(Amounts.formatPrice(ammPoolsStatusResponseData.rewards.get(i).volumeShown, TokenManager.getPrecisionBySymbol(ammPoolsStatusResponseData.rewards.get(i).symbol)));
                        }
                        if (token != null) {
                            stringBuffer.append(" "+ token.getSymbol());
                        }
                        if (i != ammPoolsStatusResponseData.rewards.size() - 1) {
                            stringBuffer.append("+");
                        }
                    }
                    // liquidityText is the underlined link that onDetailClick answers. It may be
                    // replaced below by the user's current rewards.
                    holderItemOpen.binding.liquidityText.setText(StyledText.underlined(String.format(AppResources.getString(R.string.liquidity_min_title), stringBuffer.toString())));

                } else {
                    holderItemOpen.binding.detailRow.setVisibility(View.GONE);

                    holderItemOpen.binding.liquidityText.setText("--");
                }
            } else {
                holderItemOpen.binding.detailRow.setVisibility(View.GONE);
                holderItemOpen.binding.rowContainer.setVisibility(View.GONE);
            }

            String symbol1 = marketStr.split("/")[0];
            String symbol2 = marketStr.split("/")[1];
            holderItemOpen.binding.statusText.setText(marketStr);
            // The pool token is looked up by its id. Without it, only the pair label and icons are
            // filled before returning, because the decimals and symbol below depend on it.
            Token token = tokenHelper.u((int) ammMarket.tokensId.poolTokenId);
            if (null == token) {
                holderItemOpen.binding.titleText.setText("--");
                holderItemOpen.binding.valueText.setText("--");
                holderItemOpen.binding.priceText.setText("--");
                holderItemOpen.binding.amountText.setText("--");
                holderItemOpen.binding.rateText.setText("--");
                loadTokenIcons(holderItemOpen.binding, symbol1, symbol2);
                return;
            }
            // TVL is the fiat price for the pool token's symbol times lpLiquidityShown, computed
            // through Amounts.fiatValue, formatted to 2 decimals and prefixed with the currency
            // symbol.
            if (TextChecks.isNotEmpty(ammPoolsStatusResponseData.lpLiquidityShown)) {
                holderItemOpen.binding.titleText.setText(AppResources.getString(R.string.amm_titie_tvl) +
                        CurrencyFormatter.getCurrencySymbol(context) + Amounts.formatFiat(Amounts.fiatValue((FiatPriceConverter.getConverter(context).q(token.getSymbol())).doubleValue(),
                        ammPoolsStatusResponseData.lpLiquidityShown), 2));
            } else {
                holderItemOpen.binding.titleText.setText("--");
            }
            // The APY arrives in basis points and is divided by 100 to get a percent. For example,
            // "1234" becomes "12.34" and shows as "12.34%". An empty value or "0" shows "--".
            if (TextChecks.isNotEmpty(ammPoolsStatusResponseData.apyBipsAll) && !"0".equalsIgnoreCase(ammPoolsStatusResponseData.apyBipsAll)) {
                String s = new BigDecimal(ammPoolsStatusResponseData.apyBipsAll).divide(new BigDecimal("100")).toPlainString();
                holderItemOpen.binding.valueText.setText(Amounts.formatOrEmpty(s, 2, 2) + "%");
            } else {
                holderItemOpen.binding.valueText.setText("--");
            }
            // The fee row is hidden by default and shown below only for a holder with a nonzero
            // feeMoney.
            holderItemOpen.binding.footerRow.setVisibility(View.GONE);

            int precision1 = TokenManager.getPrecisionBySymbol(symbol1);
            int precision2 = TokenManager.getPrecisionBySymbol(symbol2);
            BalanceDex balance = items.get(position - getHeaderCount()).balance;
            // A non-empty balance selects the holder layout, which shows the user's share.
            // Otherwise the non-holder layout shows pool totals.
            if (balance != null && TextChecks.isNotEmpty(balance.balance)) {

                holderItemOpen.binding.buttonRow.setVisibility(View.VISIBLE);
                holderItemOpen.binding.removeButton.setVisibility(View.VISIBLE);
                holderItemOpen.binding.removeButton.setText(AppResources.getString(R.string.amm_manage));
                holderItemOpen.binding.removeButton.setTextColor(AppResources.getColor(R.color.border));
                holderItemOpen.binding.apyText.setText(AppResources.getString(R.string.amm_apy));
                holderItemOpen.binding.timeText.setText(String.format(AppResources.getString(R.string.amm_holding), symbol1));
                holderItemOpen.binding.feeText.setText(String.format(AppResources.getString(R.string.amm_holding), symbol2));
                holderItemOpen.binding.rateText.setText(balance.getValueShown());
                holderItemOpen.binding.titleText.setText(AppResources.getString(R.string.amm_my_liquidity) + balance.getLegalShown());
                String token1AmountShown = "";
                String token2AmountShown = "";
                // Both sides are needed. With fewer than two entries the amount strings stay empty
                // and the price and amount texts keep "--".
                if (ammPoolsStatusResponseData.liquidity != null && ammPoolsStatusResponseData.liquidity.length > 1) {
                   token1AmountShown = tokenHelper.q(symbol1, ammPoolsStatusResponseData.liquidity[0]);
                   token2AmountShown = tokenHelper.q(symbol2, ammPoolsStatusResponseData.liquidity[1]);
                }

                // The share is the user's LP value divided by the total LP liquidity, which
                // tokenHelper.p gives using the pool token decimals. For example, value 50 and
                // total 1000 give rate 0.05, so balanceText shows "5.00%", and a pool side of 200
                // shows 10 for the user.
                String allPlainStr = tokenHelper.p(token.getDecimals(), ammPoolsStatusResponseData.lpLiquidity);
                String rateStr = Amounts.divide(String.valueOf(balance.getValue()), allPlainStr);
                holderItemOpen.binding.balanceText.setText(Amounts.formatOrEmpty(Amounts.multiply(rateStr, "100"), 2, 2) + "%");
                if (TextChecks.isNotEmpty(token1AmountShown) && TextChecks.isNotEmpty(token2AmountShown)) {
                    // Both sides must be non-empty; otherwise priceText and amountText keep their
                    // "--".
                    holderItemOpen.binding.priceText.setText(Amounts.formatAmount(Amounts.multiply(rateStr, token1AmountShown), precision1));
                    holderItemOpen.binding.amountText.setText(Amounts.formatAmount(Amounts.multiply(rateStr, token2AmountShown), precision2));
                }

                // The user's reward data can override liquidityText and detailRow from the
                // activity block.
                GetUserAllRewardsResponseData userReward = items.get(position - getHeaderCount()).userRewards;
                if (userReward != null) {
                    if (TextChecks.isNotEmpty(userReward.feeMoney) && !"0".equalsIgnoreCase(userReward.feeMoney)) {
                        holderItemOpen.binding.footerRow.setVisibility(View.VISIBLE);
                        // feeRewardShown must have at least two entries: index 0 is shown with
                        // symbol1 and index 1 with symbol2.
                        holderItemOpen.binding.ratioText.setText(Amounts.formatPrice(userReward.feeRewardShown[0], precision1) + " " + symbol1 + " + "
                                + Amounts.formatFiat(userReward.feeRewardShown[1], precision2) + " " + symbol2);
                    }
                    // Current rewards are joined with " + " only when currentMoney is nonzero. An
                    // empty list shows "--" and hides detailRow.
                    if (TextChecks.isNotEmpty(userReward.currentMoney) && !"0".equalsIgnoreCase(userReward.currentMoney)) {
                        if (userReward.currentRewards != null && userReward.currentRewards.size() > 0) {
                            StringBuffer stringBuffer = new StringBuffer();
                            for (int j = 0; j < userReward.currentRewards.size(); j++) {
                                // Emptiness is tested on the formatFiat result, while the text
                                // appended uses formatPrice with the reward symbol's precision.
                                if (TextChecks.isEmpty(Amounts.formatFiat(userReward.currentRewards.get(j).volumeShown))) {
                                    stringBuffer.append("--");
                                } else {
                                    stringBuffer.append(Amounts.formatPrice(userReward.currentRewards.get(j).volumeShown, TokenManager.getPrecisionBySymbol(userReward.currentRewards.get(j).symbol)));
                                }
                                stringBuffer.append(" " + userReward.currentRewards.get(j).symbol);
                                if (j != userReward.currentRewards.size() - 1) {
                                    stringBuffer.append(" + ");
                                }
                            }
                            holderItemOpen.binding.liquidityText.setText(StyledText.underlined(String.format(AppResources.getString(R.string.rewards_current_title), stringBuffer.toString())));
                        } else {
                            holderItemOpen.binding.liquidityText.setText("--");
                            holderItemOpen.binding.detailRow.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                // Non-holder layout: the buttons are hidden, the labels use the comma variants,
                // and the columns show whole-pool amounts rather than a share.
                holderItemOpen.binding.buttonRow.setVisibility(View.GONE);
                holderItemOpen.binding.removeButton.setVisibility(View.GONE);
                holderItemOpen.binding.apyText.setText(AppResources.getString(R.string.amm_apy_comma));
                holderItemOpen.binding.timeText.setText(String.format(AppResources.getString(R.string.amm_holding_comma), symbol1));
                holderItemOpen.binding.feeText.setText(String.format(AppResources.getString(R.string.amm_holding_comma), symbol2));
                holderItemOpen.binding.priceText.setText("--");
                holderItemOpen.binding.amountText.setText("--");
                holderItemOpen.binding.rateText.setText("--");
                // As in the holder branch, both pool sides are required, and the values are shown
                // unscaled at each symbol's precision.
                if (ammPoolsStatusResponseData.liquidity != null && ammPoolsStatusResponseData.liquidity.length > 1) {
                    String token1AmountShown = tokenHelper.q(symbol1, ammPoolsStatusResponseData.liquidity[0]);
                    String token2AmountShown = tokenHelper.q(symbol2, ammPoolsStatusResponseData.liquidity[1]);
                    if (TextChecks.isNotEmpty(token1AmountShown) && TextChecks.isNotEmpty(token2AmountShown)) {
                        holderItemOpen.binding.priceText.setText(Amounts.formatAmount(token1AmountShown, precision1));
                        holderItemOpen.binding.amountText.setText(Amounts.formatAmount(token2AmountShown, precision2));
                    }
                }
                // rateText shows the total LP liquidity at the pool token's precision, replacing
                // the "--" set above.
                String allPlainStr = tokenHelper.p(token.getDecimals(), ammPoolsStatusResponseData.lpLiquidity);
                holderItemOpen.binding.rateText.setText(Amounts.formatAmount(allPlainStr, token.getPrecision().intValue()));
            }
            loadTokenIcons(holderItemOpen.binding, symbol1, symbol2);
            // Up to two campaign icons are shown: entry 0 fills iconPrimary and entry 1 fills
            // iconSecondary. Any further entries are ignored, and an empty iconSource hides that
            // icon.
            List<NotificationResponse.NotificationData> notifications = items.get(position - getHeaderCount()).campaignNotifications;
            if (notifications == null || notifications.size() == 0) {
                holderItemOpen.binding.iconPrimary.setVisibility(View.GONE);
                holderItemOpen.binding.iconSecondary.setVisibility(View.GONE);
            } else {
                if (TextChecks.isEmpty(notifications.get(0).iconSource)) {
                    holderItemOpen.binding.iconPrimary.setVisibility(View.GONE);
                } else {
                    holderItemOpen.binding.iconPrimary.setVisibility(View.VISIBLE);
                    com.bumptech.glide.a.u(context).v(AppResources.resolveIconUrl(notifications.get(0).iconSource))
                            .Z(AppResources.getDrawable(R.drawable.icon_amm_no))
                            .i(AppResources.getDrawable(R.drawable.icon_amm_no))
                            .f()
                            .A0(holderItemOpen.binding.iconPrimary);
                }

                if (notifications.size() == 1 || TextChecks.isEmpty(notifications.get(1).iconSource)) {
                    holderItemOpen.binding.iconSecondary.setVisibility(View.GONE);
                } else {
                    holderItemOpen.binding.iconSecondary.setVisibility(View.VISIBLE);
                    com.bumptech.glide.a.u(context).v(AppResources.resolveIconUrl(notifications.get(1).iconSource))
                            .Z(AppResources.getDrawable(R.drawable.icon_amm_no))
                            .i(AppResources.getDrawable(R.drawable.icon_amm_no))
                            .f()
                            .A0(holderItemOpen.binding.iconSecondary);
                }
            }

        }
    }

    /**
     * The row's flag is flipped, and if it became true every other flag is cleared, so at most one
     * row is open. For example, [true, false, false] becomes [false, false, true] when row 2 is
     * tapped. Tapping the open row leaves all flags false. bindIcon runs first with iconFavorite.
     */
    public final void toggleExpand(ViewHolderItemOpen pHolderView, int layoutPosition, View v) {
        pHolderView.bindIcon(pHolderView.binding.iconFavorite);
        checkedStates.set(layoutPosition - getHeaderCount(), !checkedStates.get(layoutPosition - getHeaderCount()));
        if (checkedStates.get(layoutPosition - getHeaderCount())) {
            for (int i = 0; i < checkedStates.size(); i++) {
                if (i != layoutPosition - getHeaderCount()) {
                    checkedStates.set(i, false);
                }
            }
        }
    }

    /**
     * Trading is refused with the no_trading toast unless AmmPoolStore.I accepts the market
     * status. Otherwise the listener gets the data index.
     */
    public final void onTradeClick(GetAmmMarketsResponse.AmmMarket ammMarket, int position, View v) {
        if (!AmmPoolStore.getPoolStore(context).I(ammMarket.status)) {
            AppToast.showLong(AppResources.getString(R.string.no_trading));
            return;
        }
        if (itemClickListener != null) {
            itemClickListener.onTrade(position - getHeaderCount());
        }
    }

    /**
     * Exit is gated by AmmPoolStore.H on the market status and shows the same toast when refused.
     */
    public final void onExitClick(GetAmmMarketsResponse.AmmMarket ammMarket, int position, View v) {
        if (!AmmPoolStore.getPoolStore(context).H(ammMarket.status)) {
            AppToast.showLong(AppResources.getString(R.string.no_trading));
            return;
        }
        if (itemClickListener != null) {
            itemClickListener.onExit(position - getHeaderCount());
        }
    }

    public final void onDetailClick(int position, View v) {
        if (itemClickListener != null) {
            itemClickListener.onDetail(position - getHeaderCount());
        }
    }

    /**
     * The tip is closed only when a listener is set. Without one, the tap leaves showTip and the
     * view unchanged.
     */
    public final void onCloseTip(ViewHolderItemOpen pHolderItemOpen, View v) {
        if (itemClickListener != null) {
            showTip = false;
            pHolderItemOpen.binding.tipView.setVisibility(View.GONE);
            itemClickListener.onCloseTip();
        }
    }

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header and footer holders get an empty container; the view for the position is put in
        // when the holder is bound.
        if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
            FrameLayout container = new FrameLayout(parent.getContext());
            container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseViewHolder(container);
        }
        // Item rows are inflated through data binding, and every holder shares the adapter's
        // expandState.
        ViewHolderItemOpen holder;
        AdapterAmmListBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(context), R.layout.adapter_amm_list, parent, false);
        holder = new ViewHolderItemOpen(binding.getRoot(), expandState);
        holder.binding = binding;
        return holder;
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Item rows are recognised by the amm_coin_icon_one view, which header and footer
        // containers lack.
        if (holder != null && holder.getViewOrNull(R.id.amm_coin_icon_one) != null) {
            com.bumptech.glide.a.u(context).l(holder.getView(R.id.amm_coin_icon_one));
            com.bumptech.glide.a.u(context).l(holder.getView(R.id.icon_primary_right));
            com.bumptech.glide.a.u(context).l(holder.getView(R.id.icon_secondary_left));
        }

    }

    /**
     * A view that is already in this container is left alone. Otherwise the container is emptied
     * and the view is detached from any other parent first, because Android's addView throws for a
     * view that already has a parent.
     */
    private void attachExtraView(BaseViewHolder holder, View view) {
        ViewGroup container = (ViewGroup) holder.itemView;
        if (view.getParent() == container) {
            return;
        }
        container.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
    }

    public void setOnItemChildClickListener(ItemClickListener l) {
        this.itemClickListener = l;
    }

    /**
     * The position setters take data indices and apply from the next bind, so a notify call is
     * needed to show them.
     */
    public void setTopPosition(int topPosition) {
        this.topPosition = topPosition;
    }

    public void setBottomPosition(int bottomPosition) {
        this.bottomPosition = bottomPosition;
    }

    public void setMiddlePosition(int middlePosition) {
        this.middlePosition = middlePosition;
    }

    /**
     * The list itself is kept, and toggleExpand writes into it, so the caller's list reflects each
     * toggle.
     */
    public void setCheckedStates(List<Boolean> checkedStates) {
        this.checkedStates = checkedStates;
    }

    public void setShowTip(boolean showTip) {
        this.showTip = showTip;
    }

    public void hideTip() {
        this.showTip = false;
    }

    /**
     * Item holder: a and b return the collapse and expand views by id, and the three bind methods
     * pass this holder to expandHelper.
     */
    public class ViewHolderItemOpen
            extends BaseViewHolder
            implements AccordionRows.d {
        public AdapterAmmListBinding binding;
        public AccordionRows.e expandHelper;

        public ViewHolderItemOpen(View itemView, AccordionRows.f state) {
            super(itemView);
            expandHelper = new AccordionRows.e<>(state);
        }

        /**
         * Returns null when the holder has no itemView.
         */
        @Override
        public View a() {
            if (itemView != null) {
                return itemView.findViewById(R.id.collapse);
            } else {
                return null;
            }
        }

        @Override
        public View b() {
            if (itemView != null) {
                return itemView.findViewById(R.id.expand);
            } else {
                return null;
            }
        }

        public void bindCollapsed(int position) {
            expandHelper.a(this, position);
        }

        public void bindExpanded(int position, boolean checked) {
            expandHelper.b(this, position, checked);
        }

        public void bindIcon(ImageView iconView) {
            expandHelper.c(this, iconView);
        }
    }

    /**
     * Every position passed to these callbacks is a data index, with headers already subtracted.
     */
    public interface ItemClickListener {
        void onTrade(int position);

        void onDetail(int position);

        void onExit(int position);

        void onCloseTip();
    }

    /**
     * Any field may be null. A missing market or poolStatus leaves placeholders, a null balance
     * selects the non-holder layout, and null rewards, activity or notifications hide their rows.
     */
    public class MarketItem {
        public GetAmmMarketsResponse.AmmMarket market;
        public BalanceDex balance;
        public GetUserAllRewardsResponseData userRewards;
        public AmmPoolsStatusResponseData poolStatus;
        public RemoteSettings.a activityStatus;
        public List<NotificationResponse.NotificationData> campaignNotifications;
    }
}
