/*
 * Renders an invest balance list as one RecyclerView adapter with three row kinds, built on
 * BaseProviderMultiAdapter. Each BalanceItem constructor sets itemType (0 balance, 1 dual
 * investment, 2 DeFi) and works out its display strings from the shared reward and token stores,
 * so those strings are fixed when the item is built. getItemType returns that type, and the
 * library hands the row to the provider registered for it; the provider's convert copies the
 * strings into the data-binding views. Click and child-click listeners are passed through the
 * adapter's setters down to the providers, which forward each tap together with its BalanceItem.
 */
package quanolio.defi.wallet.adapter.defi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.AmmRewardsRanking;
import com.walletconnect.Amounts;
import com.walletconnect.DefiMarkets;
import com.walletconnect.SharedDualInvestCache;
import com.walletconnect.DefiRewards;
import com.walletconnect.AppImageRequest;
import com.walletconnect.RemoteSettings;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.AmmPoolStore;
import com.walletconnect.SharedTokenManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Map;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.AdapterInvestBalanceBinding;
import quanolio.defi.wallet.databinding.AdapterInvestBalanceDualBinding;
import quanolio.defi.wallet.databinding.AdapterInvestDefiBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.AmmPoolsStatusResponseData;
import quanolio.defi.walletsdk.model.response.lightcone.defi.DefiMarketsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.defi.DualTransactionsResponse;
import quanolio.defi.walletsdk.model.response.relay.BalanceDex;
import quanolio.defi.walletsdk.model.response.relay.Token;
import com.walletconnect.CurrencyFormatter;

public class InvestBalanceMultiAdapter extends BaseProviderMultiAdapter<InvestBalanceMultiAdapter.BalanceItem> {

    /**
     * The three providers are public fields so the setters below can reach them; each is
     * registered once in the constructor and owns one layout and one view type.
     */
    public BalanceDexProvider balanceDexProvider = new BalanceDexProvider();
    public DualProvider dualProvider = new DualProvider();
    public DefiProvider defiProvider = new DefiProvider();


    public InvestBalanceMultiAdapter() {
        super();
        // Registration maps each provider's getItemViewType (0, 1, 2) to that provider;
        // getItemType must return one of these values for every item, or the library has no
        // provider for the row.
        addItemProvider(balanceDexProvider);
        addItemProvider(dualProvider);
        addItemProvider(defiProvider);
    }

    /**
     * Only the dual and DeFi providers register child view ids, so the balance provider gets no
     * child listener; passing null clears both, and their handlers check for null before calling.
     */
    public void setChildListener(@Nullable ChildClickListener listener) {
        dualProvider.setChildClickListener(listener);
        defiProvider.setChildClickListener(listener);
    }

    /**
     * One listener is shared by all three providers, so onItemClick has to look at itemType, or at
     * which fields are set, to tell a balance, dual or DeFi row apart.
     */
    public void setItemListener(@Nullable ItemClickListener listener) {
        balanceDexProvider.setClickListener(listener);
        dualProvider.setClickListener(listener);
        defiProvider.setClickListener(listener);
    }

    @Override
    public int getItemType(@NonNull List<? extends BalanceItem> data, int position) {
        // Reads the type stored by the BalanceItem constructor; for example, an item built from a
        // Transaction returns 1 and is drawn by DualProvider.
        return data.get(position).itemType;
    }

    /**
     * Holds one row's source data plus display strings worked out once in the constructor; the
     * providers only copy these strings into views. Which fields are filled depends on the
     * constructor: balance rows set balance and fiatValue, dual rows set dualInfo and sometimes
     * description, and DeFi rows set balance, investedAmount, fiatValue and ethText.
     */
    public static class BalanceItem implements MultiItemEntity {

        /**
         * Must be 0, 1 or 2 to match a registered provider; it is public, so a caller can change
         * it, but the fields read by the matching provider must then be set too.
         */
        public int itemType = 0;

        public BalanceDex balance;

        public DualTransactionAdapter.TransactionItem dualInfo;

        /**
         * Only dual rows fill this, and only when the invested token is known; when left null it
         * is shown as "--".
         */
        public String description;

        // Balance row (view type 0): LP tokens and staking tokens
        public BalanceItem(BalanceDex balance) {
            this.itemType = 0;
            this.balance = balance;
            // Stays "0" for symbols outside the LP and three staking cases, and when no ranking
            // entry exists.
            String rewards = "0";
            // The prefix test is case-sensitive, while the staking symbols below are matched
            // ignoring case.
            if (balance.getSymbol().startsWith("LP-")) {
                // Converts the LP symbol to the AMM key used by the ranking map; for example,
                // "LP-ETH-USDC" becomes "AMM-ETH-USDC".
                String symbolSell = balance.getSymbol().replace("LP-", "AMM-");
                Map<String, String> map = AmmRewardsRanking.get(APP.getInstance()).m();
                if (!map.isEmpty()) {
                    String marketRewards = map.get(symbolSell);
                    if (TextChecks.isNotEmpty(marketRewards)) {
                        // The raw map entry is formatted with the arguments 2 and 3 before being
                        // shown.
                        rewards = Amounts.plainRounded(marketRewards, 2, 3);
                    }
                }
            } else if (balance.getSymbol().equalsIgnoreCase("WSTETH")) {
                // Each staking symbol maps to a fixed protocol key passed to DefiRewards' d; the
                // returned string is used unchanged.
                rewards = DefiRewards.get(APP.getInstance()).d("LIDO");
            } else if (balance.getSymbol().equalsIgnoreCase("RETH")) {
                rewards = DefiRewards.get(APP.getInstance()).d("ROCKETPOOL");
            } else if (balance.getSymbol().equalsIgnoreCase("CIETH")) {
                rewards = DefiRewards.get(APP.getInstance()).d("CIAN");
            }
            // The currency symbol is read at construction time, so the text does not follow a
            // later currency change until the item is rebuilt.
            this.fiatValue = CurrencyFormatter.getCurrencySymbol(APP.getInstance()) + rewards;

        }

        /**
         * Not set by any constructor here; DefiProvider reads market.base without a null check, so
         * a caller must assign it before a DeFi row is bound.
         */
        public DefiMarketsResponse.Market market;

        /**
         * Optional: when it is null, DefiProvider shows "--" for both APY texts.
         */
        public ApyInfo apyInfo;

        public String investedAmount;

        /**
         * Assigned by the caller rather than by the constructors; DefiProvider writes it to the
         * subtitle unchanged.
         */
        public String subtitle;

        public String ethText;

        public String fiatValue;


        // DeFi row (view type 2)
        public BalanceItem(BalanceDex balance, String investedAmount) {
            this.itemType = 2;
            this.balance = balance;
            // An empty or null amount is replaced by "--" here, so the binder can set the text
            // directly.
            this.investedAmount = TextChecks.isEmpty(investedAmount) ? "--" : investedAmount;
            String usd;
            String rewardsToken;
            // The same protocol key is passed to DefiRewards' d for fiatValue and to e for
            // ethText; any other symbol shows "0" for both.
            if (balance.getSymbol().equalsIgnoreCase("WSTETH")) {
                usd = DefiRewards.get(APP.getInstance()).d("LIDO");
                rewardsToken = DefiRewards.get(APP.getInstance()).e("LIDO");
            } else if (balance.getSymbol().equalsIgnoreCase("RETH")) {
                usd = DefiRewards.get(APP.getInstance()).d("ROCKETPOOL");
                rewardsToken = DefiRewards.get(APP.getInstance()).e("ROCKETPOOL");
            } else if (balance.getSymbol().equalsIgnoreCase("CIETH")) {
                usd = DefiRewards.get(APP.getInstance()).d("CIAN");
                rewardsToken = DefiRewards.get(APP.getInstance()).e("CIAN");
            } else {
                usd = "0";
                rewardsToken = "0";
            }
            // Example: with a "$" symbol and usd "1.25", fiatValue is "≈$1.25", and a rewardsToken
            // of "0.0004" gives ethText "0.0004 ETH".
            this.fiatValue = "≈" + CurrencyFormatter.getCurrencySymbol(APP.getInstance()) + usd;
            this.ethText = rewardsToken + " ETH";

        }

        // Dual investment row (view type 1)
        public BalanceItem(DualTransactionsResponse.Transaction item) {
            this.itemType = 1;
            // The TransactionItem wrapper supplies the pair, amount, strike, expiry, settle ratio,
            // status and delivery texts that DualProvider shows.
            this.dualInfo = new DualTransactionAdapter.TransactionItem(item);
            // SharedTokenManager's u is called with the tokenIn id; a null result leaves no
            // decimals or precision to work with.
            Token token = SharedTokenManager.getShared(APP.getInstance()).u(item.tokenInfoOrigin.tokenIn.intValue());
            String shown = "0";
            if (token != null) {
                // The value from p, given the token's decimals and amountIn, is formatted at the
                // token's precision into shown, the invested amount as a plain decimal string.
                shown = Amounts.plainAmount(SharedTokenManager.getShared(APP.getInstance()).p(token.getDecimals(), item.tokenInfoOrigin.amountIn),
                        token.getPrecision());
            }
            // Without a known token there is no precision, so description stays null and shows "--".
            if (token == null) return;
            String base_shown;
            String quote_shown;
            // Two payout formulas depend on dualType. When it equals SharedDualInvestCache.e
            // (ignoring case), shown is treated as base units and the quote side multiplies by
            // strike. Otherwise shown is treated as invest-currency units and the base side
            // divides by strike.
            if (SharedDualInvestCache.e.equalsIgnoreCase(item.dualType)) {
                Token tokenInDual = SharedTokenManager.getShared(APP.getInstance()).w(item.tokenInfoOrigin.getCurrencyInvest());
                // Example: shown "1", settleRatio 0.05 and strike 2000 give base_shown 1.05 and
                // quote_shown 2100 (1 × 2000 × 1.05), each at its own token's precision.
                // Double.toString keeps the decimal form, so 0.05 becomes exactly 0.05 instead of
                // the binary expansion that new BigDecimal(double) would give.
                base_shown = Amounts.plainFee(new BigDecimal(shown)
                        .multiply(BigDecimal.ONE.add(new BigDecimal(Double.toString(item.settleRatio)))).toString(), token.getPrecision());
                quote_shown = Amounts.plainFee(new BigDecimal(shown)
                        .multiply(new BigDecimal(Double.toString(item.strike)))
                        .multiply(BigDecimal.ONE.add(new BigDecimal(Double.toString(item.settleRatio)))).toString(), tokenInDual.getPrecision());

            } else {
                Token tokenInDual = SharedTokenManager.getShared(APP.getInstance()).w(item.tokenInfoOrigin.getBase());
                // Example: shown "2000", settleRatio 0.05 and strike 2000 give 2100 / 2000 = 1.05,
                // rounded up at the base token's precision.
                base_shown = new BigDecimal(shown)
                        .multiply(BigDecimal.ONE.add(new BigDecimal(Double.toString(item.settleRatio))))
                        .divide(new BigDecimal(Double.toString(item.strike)), tokenInDual.getPrecision().intValue(), RoundingMode.UP).toString();
                // quote_shown is the invested amount grown by settleRatio, for example 2000 × 1.05
                // = 2100, at the invested token's precision.
                quote_shown = Amounts.plainFee(new BigDecimal(shown)
                        .multiply(BigDecimal.ONE.add(new BigDecimal(Double.toString(item.settleRatio)))).toString(), token.getPrecision());
            }
            // Produces text such as "1.05 ETH / 2100 USDC": the base amount and symbol, then the
            // invest-currency amount and symbol, in the same order for both dual types.
            description = AppResources.format("%s %s / %s %s", base_shown, item.tokenInfoOrigin.getBase(), quote_shown, item.tokenInfoOrigin.getCurrencyInvest());
        }

        @Override
        public int getItemType() {
            return itemType;
        }
    }

    /**
     * Plain holder of the two APY strings a DeFi row shows; both are displayed unchanged.
     */
    public static class ApyInfo {
        public String apy;

        public String apyTip;
    }

    /**
     * Draws type-0 rows. LP rows get two token icons and a pool reward rate, while rows passing
     * DefiMarkets' o or m check get one icon and a market APY.
     */
    public static class BalanceDexProvider extends BaseItemProvider<BalanceItem> {

        public ItemClickListener clickListener;

        @Override
        public int getItemViewType() {
            return 0;
        }

        @Override
        public int getLayoutId() {
            return R.layout.adapter_invest_balance;
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Holders are created with their data binding attached, so convert can cast the holder
            // and use the binding directly.
            return new BalanceDexViewHolder(LayoutInflater.from(getContext()).inflate(getLayoutId(), parent, false));
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, BalanceItem item) {
            BalanceDexViewHolder dexViewHolder = (BalanceDexViewHolder) helper;
            AdapterInvestBalanceBinding binding = dexViewHolder.binding;
            BalanceDex balance = item.balance;

            // The raw symbol is written first, so even rows that leave early below show it.
            binding.fifthValueText.setText(balance.getSymbol());
            if (balance.getSymbol().startsWith("LP-")) {
                // "LP-A-B" becomes "A/B"
                String symbol = balance.getSymbol().replace("LP-", "").replace("-", "/");
                // A symbol with no second part, such as "LP-ETH" becoming "ETH", leaves here
                // before icons, values or fiatValue are written.
                if (!symbol.contains("/")) return;
                // Example: "LP-ETH-USDC" gives "ETH/USDC", so symbolA is "ETH" and symbolB is
                // "USDC"; any further parts are ignored.
                String symbolA = symbol.split("/")[0];
                String symbolB = symbol.split("/")[1];
                // Visibility of all three icons is set on every bind because holders are recycled
                // between LP rows and single-token rows.
                binding.tokenIconLayout.singleTokenIcon.setVisibility(View.GONE);
                binding.tokenIconLayout.firstTokenIcon.setVisibility(View.VISIBLE);
                binding.tokenIconLayout.secondTokenIcon.setVisibility(View.VISIBLE);
                binding.bottomLeftLayout.setVisibility(View.VISIBLE);
                binding.firstValueText.setText(balance.getLegalShown());
                binding.fourthValueText.setText(balance.getValueShown());
                loadTokenIcons(binding, symbolA, symbolB);
                Token token = SharedTokenManager.getShared(APP.getInstance()).u(balance.tokenId.intValue());
                // Without a token, the value label, rate and amount become "--" and the method
                // returns, so thirdValueText is not written for this row.
                if (token == null) {
                    binding.firstLabelText.setText("--");
                    binding.secondValueText.setText("--");
                    binding.fourthValueText.setText("--");
                    return;
                } else {
                    binding.firstLabelText.setText(AppResources.getString(R.string.string_value));
                    // Pool data is fetched with the same LP-to-AMM key conversion used in the
                    // BalanceItem constructor; if none is returned, the reward rate and its label
                    // are left unset.
                    AmmPoolsStatusResponseData marketArgs = AmmPoolStore.getPoolStore(APP.getInstance()).v(balance.getSymbol().replace("LP-", "AMM-"));
                    if (marketArgs == null) return;
                    String rewards = "--";
                    // Empty or "0" values keep "--". Example: "1234" divided by 100 is "12.34",
                    // which is formatted with 2, 2 and suffixed with "%".
                    if (TextChecks.isNotEmpty(marketArgs.apyBipsAll) && !"0".equalsIgnoreCase(marketArgs.apyBipsAll)) {
                        // apyBipsAll is in basis points
                        rewards = Amounts.formatOrEmpty(new BigDecimal(marketArgs.apyBipsAll).divide(new BigDecimal("100")).toPlainString(), 2, 2) + "%";
                    }
                    binding.secondValueText.setText(rewards);
                    binding.thirdLabelText.setText(AppResources.getString(R.string.string_rewards));
                }
            } else if (DefiMarkets.get(getContext()).o(balance.tokenId)
                    || DefiMarkets.get(getContext()).m(balance.tokenId)) {
                // When both checks hold, the o branch wins and the label is the protocol string.
                if (DefiMarkets.get(getContext()).o(balance.tokenId)) {
                    binding.firstLabelText.setText(AppResources.getString(R.string.string_protocol));
                } else if (DefiMarkets.get(getContext()).m(balance.tokenId)) {
                    binding.firstLabelText.setText(AppResources.getString(R.string.string_asstes));
                }
                binding.tokenIconLayout.singleTokenIcon.setVisibility(View.VISIBLE);
                binding.tokenIconLayout.firstTokenIcon.setVisibility(View.GONE);
                binding.tokenIconLayout.secondTokenIcon.setVisibility(View.GONE);
                // A bundled icon is used when getTokenIconRes returns non-zero; otherwise the
                // image is loaded from the URL built from balance.tokenAddress.
                int iconResId = AppResources.getTokenIconRes(balance.getSymbol());
                ((AppImageRequest) ((AppImageRequest) ((AppImageRequest) com.bumptech.glide.a.u(context)
                        .u(iconResId != 0 ? Integer.valueOf(iconResId) : AppResources.getTokenIconUrl(balance.tokenAddress)).Y(R.drawable.quanolio))
                        .h(R.drawable.quanolio)).f())
                        .A0(binding.tokenIconLayout.singleTokenIcon);
                binding.fourthValueText.setText(balance.getValueShown());
                binding.bottomLeftLayout.setVisibility(View.VISIBLE);
                binding.firstValueText.setText(balance.getLegalShown());
                // The market entry for the token supplies the APY. A missing entry, or an empty or
                // "0" apy, shows "--"; otherwise a value such as "4.5" is formatted and suffixed
                // with "%".
                DefiMarketsResponse.Market marketItem = DefiMarkets.get(getContext()).e(balance.tokenId);
                String rewards = "--";
                if (marketItem != null && TextChecks.isNotEmpty(marketItem.apy) && !"0".equalsIgnoreCase(marketItem.apy)) {
                    rewards = Amounts.formatOrEmpty(marketItem.apy, 2, 2) + "%";
                }
                binding.secondValueText.setText(rewards);
                binding.thirdLabelText.setText(AppResources.getString(R.string.string_stake_rewards));
            }
            // Reached by LP rows that have pool data, by DeFi-market rows, and by rows matching
            // neither branch, which show only their symbol and fiatValue.
            binding.thirdValueText.setText(item.fiatValue);
        }

        /**
         * Each side is resolved separately. A bundled resource is used if one exists; otherwise
         * the quanolio drawable is set and is replaced by a remote image only when
         * SharedTokenManager's w returns a token with a non-empty address.
         */
        public final void loadTokenIcons(AdapterInvestBalanceBinding binding, String symbolA, String symbolB) {
            int resIdA = AppResources.getTokenIconRes(symbolA);
            if (resIdA != 0) {
                binding.tokenIconLayout.firstTokenIcon.setImageResource(resIdA);
            } else {
                // Setting the default before the load replaces the previous row's icon on a
                // recycled view, and the default stays when no token or address is known.
                binding.tokenIconLayout.firstTokenIcon.setImageResource(R.drawable.quanolio);
                Token tokenA = SharedTokenManager.getShared(APP.getInstance()).w(symbolA);
                if (tokenA != null && TextChecks.isNotEmpty(tokenA.getAddress())) {
                    ((AppImageRequest) ((AppImageRequest) ((AppImageRequest) com.bumptech.glide.a.u(context).v(AppResources.getTokenIconUrl(tokenA.getAddress())).Y(R.drawable.quanolio))
                            .h(R.drawable.quanolio)).f())
                            .A0(binding.tokenIconLayout.firstTokenIcon);
                }
            }
            int resIdB = AppResources.getTokenIconRes(symbolB);
            if (resIdB != 0) {
                binding.tokenIconLayout.secondTokenIcon.setImageResource(resIdB);
            } else {
                binding.tokenIconLayout.secondTokenIcon.setImageResource(R.drawable.quanolio);
                Token tokenB = SharedTokenManager.getShared(APP.getInstance()).w(symbolB);
                if (tokenB != null && TextChecks.isNotEmpty(tokenB.getAddress())) {
                    ((AppImageRequest) ((AppImageRequest) ((AppImageRequest) com.bumptech.glide.a.u(context).v(AppResources.getTokenIconUrl(tokenB.getAddress())).Y(R.drawable.quanolio))
                            .h(R.drawable.quanolio)).f())
                            .A0(binding.tokenIconLayout.secondTokenIcon);
                }
            }
        }

        @Override
        public void onClick(@NonNull BaseViewHolder helper, @NonNull View view, BalanceItem item, int position) {
            // Clicks that arrive before a listener is set, or after it is cleared with null, are
            // ignored.
            if (clickListener != null) clickListener.onItemClick(item);
        }

        public void setClickListener(ItemClickListener clickListener) {
            this.clickListener = clickListener;
        }

        public static class BalanceDexViewHolder extends BaseViewHolder {

            public AdapterInvestBalanceBinding binding;

            public BalanceDexViewHolder(@NonNull View itemView) {
                super(itemView);
                // DataBindingUtil.bind attaches the binding for the inflated layout, and convert
                // uses this field without a null check.
                binding = DataBindingUtil.bind(itemView);
            }
        }


    }

    /**
     * Draws type-1 rows from the TransactionItem texts. It adds the reinvest controls when
     * RemoteSettings' S0 returns true for "dual_reinvest" and the transaction carries reinvest
     * info.
     */
    public static class DualProvider extends BaseItemProvider<BalanceItem> {

        public ItemClickListener clickListener;

        public ChildClickListener childClickListener;

        public DualProvider() {
            super();
        }

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.adapter_invest_balance_dual;
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Both ids are registered as child-click views, so taps on them go to onChildClick
            // instead of onClick.
            addChildClickViewIds(R.id.layout_status);
            addChildClickViewIds(R.id.layout_relative);
            return new DualViewHolder(LayoutInflater.from(getContext()).inflate(getLayoutId(), parent, false));
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, BalanceItem item) {
            DualViewHolder dualViewHolder = (DualViewHolder) helper;

            AdapterInvestBalanceDualBinding binding = dualViewHolder.binding;
            DualTransactionAdapter.TransactionItem dualItem = item.dualInfo;
            String dualTokenOne = "";
            String dualTokenTwo = "";
            // The icon order follows the dual type: the base token comes first when dualType
            // equals SharedDualInvestCache.e, otherwise the invest currency comes first.
            if (dualItem.transaction.dualType.equalsIgnoreCase(SharedDualInvestCache.e)) {
                dualTokenOne = dualItem.transaction.tokenInfoOrigin.getBase();
                dualTokenTwo = dualItem.transaction.tokenInfoOrigin.getCurrencyInvest();
            } else {
                dualTokenOne = dualItem.transaction.tokenInfoOrigin.getCurrencyInvest();
                dualTokenTwo = dualItem.transaction.tokenInfoOrigin.getBase();
            }

            binding.valueQuaternary.setText(dualItem.pairText);
            AppResources.setTokenIcon(getContext(), binding.imageAvatarOne, dualTokenOne);
            AppResources.setTokenIcon(getContext(), binding.imageAvatarTwo, dualTokenTwo);
            binding.labelAmount.setText(dualItem.subAmountText);
            binding.valueFiat.setText(dualItem.amountText);
            binding.valueQuinary.setText(dualItem.strikeText);
            binding.valueRate.setText(dualItem.expireText);
            binding.valueSubtitle.setText(dualItem.settleRatioText);
            // description is null when the invested token was unknown at construction time.
            binding.valueApy.setText(TextChecks.isEmpty(item.description) ? "--" : item.description);

            // Sections 3 and 4 are made visible on every bind because the retrying branch below
            // hides section 3 and holders are reused.
            binding.layoutSection4.setVisibility(View.VISIBLE);
            binding.layoutSection3.setVisibility(View.VISIBLE);

            // Status text is matched against the localized strings first, so the
            // waiting-for-delivery and settling texts take precedence over the numeric status
            // codes 2, 1 and 0.
            if (dualItem.statusText.equalsIgnoreCase(AppResources.getString(R.string.string_wait_delivery))) {
                binding.valueTertiary.setText(AppResources.getString(R.string.string_wait_delivery));
                binding.valueTertiary.setTextColor(AppResources.getColor(R.color.color_blue));
            } else if (dualItem.statusText.equalsIgnoreCase(AppResources.getString(R.string.string_settling))) {
                binding.valueTertiary.setText(AppResources.getString(R.string.string_settling));
                binding.valueTertiary.setTextColor(AppResources.getColor(R.color.color_yellow));
            } else if (dualItem.status == 2) {
                binding.valueTertiary.setText(AppResources.getString(R.string.string_out_fail));
                binding.valueTertiary.setTextColor(AppResources.getColor(R.color.color_red_light));
            } else if (dualItem.status == 1) {
                binding.valueTertiary.setText(AppResources.getString(R.string.string_out_pending));
                binding.valueTertiary.setTextColor(AppResources.getColor(R.color.color_blue));
            } else if (dualItem.status == 0) {
                binding.valueTertiary.setText(AppResources.getString(R.string.string_earnings));
                binding.valueTertiary.setTextColor(AppResources.getColor(R.color.color_sell));
            }

            // The chained null checks send rows without reinvest data to the else branch, which
            // hides every reinvest view.
            if (RemoteSettings.get(APP.getInstance()).S0("dual_reinvest")
                    && item.dualInfo != null
                    && item.dualInfo.transaction != null
                    && item.dualInfo.transaction.dualReinvestInfo != null) {
                // retryStatus is compared, ignoring case, with "RETRY_SUCCESS", "RETRY_FAILED" and
                // "retrying"; each match shows row three tinted at 15% alpha with its own message
                // and icon.
                if (item.dualInfo.transaction.dualReinvestInfo.retryStatus.equalsIgnoreCase("RETRY_SUCCESS")) {
                    binding.layoutRowThree.setBackgroundColor(AppResources.getColorWithAlpha(R.color.color_sell, .15f));
                    binding.layoutRowThree.setVisibility(View.VISIBLE);
                    binding.valueAmount.setText(AppResources.getString(R.string.string_reinvest_success));
                    binding.ivIconPrimary.setVisibility(View.VISIBLE);
                    binding.ivIconPrimary.setImageDrawable(AppResources.getDrawable(R.drawable.ic_check));
                } else if (item.dualInfo.transaction.dualReinvestInfo.retryStatus.equalsIgnoreCase("RETRY_FAILED")) {
                    binding.layoutRowThree.setBackgroundColor(AppResources.getColorWithAlpha(R.color.color_red_light, .15f));
                    binding.layoutRowThree.setVisibility(View.VISIBLE);
                    // maxDuration is in milliseconds
                    long day = dualItem.transaction.dualReinvestInfo.maxDuration / (86400 * 1000L);
                    binding.valueAmount.setText(AppResources.formatString(R.string.string_reinvest_fail,
                            item.dualInfo.strikeText, day + AppResources.getString(R.string.string_days)));
                    binding.ivIconPrimary.setVisibility(View.VISIBLE);
                    binding.ivIconPrimary.setImageDrawable(AppResources.getDrawable(R.drawable.ic_warn_2));
                } else if (item.dualInfo.transaction.dualReinvestInfo.isRecursive
                        && item.dualInfo.transaction.dualReinvestInfo.retryStatus.equalsIgnoreCase("retrying")) {
                    // Runs after the status chain above, so it replaces whatever status text that
                    // chain chose with the yellow settling label.
                    binding.layoutSection3.setVisibility(View.GONE);
                    binding.layoutRowThree.setBackgroundColor(AppResources.getColorWithAlpha(R.color.color_blue, .15f));
                    binding.layoutRowThree.setVisibility(View.VISIBLE);
                    binding.valueTertiary.setText(AppResources.getString(R.string.string_settling));
                    binding.valueTertiary.setTextColor(AppResources.getColor(R.color.color_yellow));
                    binding.valueAmount.setText(AppResources.getString(R.string.string_priviliged_congrator));
                    binding.ivIconPrimary.setVisibility(View.VISIBLE);
                    binding.ivIconPrimary.setImageDrawable(AppResources.getDrawable(R.drawable.ic_reinvest_status));
                } else {
                    binding.layoutRowThree.setVisibility(View.GONE);
                }
                // layoutRelative is a registered child-click view. Its Boolean tag records whether
                // it holds the reinvest switch (true) or the cancel text (false), and a child
                // listener receives the view with that tag.
                binding.layoutRelative.setVisibility(View.VISIBLE);
                // Status-0 rows waiting for delivery show the switch only when the transaction is
                // already recursive, and a cancel text otherwise. Other status-0 rows always show
                // the switch, checked to match isRecursive, and show section 2 only when
                // recursive.
                if (dualItem.status == 0) {
                    if (dualItem.statusText.equalsIgnoreCase(AppResources.getString(R.string.string_wait_delivery))) {
                        binding.layoutSection2.setVisibility(View.GONE);
                        if (item.dualInfo.transaction.dualReinvestInfo.isRecursive) {
                            binding.layoutRelative.setTag(true);
                            binding.switchToggle.setVisibility(View.VISIBLE);
                            binding.valueTitle.setVisibility(View.GONE);
                            binding.switchToggle.setChecked(true);
                        } else {
                            binding.layoutRelative.setTag(false);
                            binding.switchToggle.setVisibility(View.GONE);
                            binding.valueTitle.setVisibility(View.VISIBLE);
                            binding.valueTitle.setText(AppResources.getString(R.string.string_cancel));
                        }
                    } else {
                        binding.layoutRelative.setTag(true);
                        binding.switchToggle.setVisibility(View.VISIBLE);
                        binding.valueTitle.setVisibility(View.GONE);
                        if (item.dualInfo.transaction.dualReinvestInfo.isRecursive) {
                            binding.layoutSection2.setVisibility(View.VISIBLE);
                            binding.switchToggle.setChecked(true);
                        } else {
                            binding.layoutSection2.setVisibility(View.GONE);
                            binding.switchToggle.setChecked(false);
                        }
                    }
                } else {
                    // Any non-zero status shows a cancel text instead of the switch, worded for
                    // reinvest when isRecursive is set.
                    binding.layoutRelative.setTag(false);
                    binding.switchToggle.setVisibility(View.GONE);
                    binding.valueTitle.setVisibility(View.VISIBLE);
                    binding.valueTitle.setText(AppResources.getString(
                            item.dualInfo.transaction.dualReinvestInfo.isRecursive
                                    ? R.string.string_cancel_reinvest
                                    : R.string.string_cancel));
                    binding.layoutSection2.setVisibility(View.GONE);
                }
            } else {
                binding.layoutSection2.setVisibility(View.GONE);
                binding.layoutRelative.setVisibility(View.GONE);
                binding.layoutRowThree.setVisibility(View.GONE);
            }
            // A non-empty delivery price shows section 5; otherwise the section is hidden and the
            // value reset to "--", so a reused holder carries no earlier price.
            if (TextChecks.isNotEmpty(dualItem.deliveryPriceText)) {
                binding.layoutSection5.setVisibility(View.VISIBLE);
                binding.valueSecondary.setText(dualItem.deliveryPriceText);
            } else {
                binding.layoutSection5.setVisibility(View.GONE);
                binding.valueSecondary.setText("--");
            }
        }

        @Override
        public void onChildClick(@NonNull BaseViewHolder helper, @NonNull View view, BalanceItem item, int position) {
            // The clicked child view is forwarded so the listener can tell which registered id was
            // tapped.
            if (childClickListener != null) childClickListener.onChildClick2(view, item);
        }

        @Override
        public void onClick(@NonNull BaseViewHolder helper, @NonNull View view, BalanceItem item, int position) {
            if (clickListener != null) clickListener.onItemClick(item);
        }

        public void setClickListener(ItemClickListener clickListener) {
            this.clickListener = clickListener;
        }

        public void setChildClickListener(ChildClickListener clickListener) {
            this.childClickListener = clickListener;
        }

        public static class DualViewHolder extends BaseViewHolder {

            public AdapterInvestBalanceDualBinding binding;

            public DualViewHolder(@NonNull View itemView) {
                super(itemView);
                binding = DataBindingUtil.bind(itemView);
            }
        }
    }

    /**
     * Draws type-2 rows. Unlike the other providers, it reads item.market and item.apyInfo, which
     * the caller attaches after using the two-argument constructor.
     */
    public static class DefiProvider extends BaseItemProvider<BalanceItem> {

        public ItemClickListener clickListener;

        public ChildClickListener childClickListener;

        @Override
        public int getItemViewType() {
            return 2;
        }

        @Override
        public int getLayoutId() {
            return R.layout.adapter_invest_defi;
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Four ids are child-click views here; each tap reaches onChildClick with its view, so
            // the listener tells them apart by the view's id.
            addChildClickViewIds(R.id.layout_action);
            addChildClickViewIds(R.id.investedAmountLogo);
            addChildClickViewIds(R.id.titleContainer);
            addChildClickViewIds(R.id.action);
            return new DefiViewHolder(LayoutInflater.from(getContext()).inflate(getLayoutId(), parent, false));
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, BalanceItem item) {
            DefiViewHolder defiViewHolder = (DefiViewHolder) helper;

            AdapterInvestDefiBinding binding = defiViewHolder.binding;
            BalanceDex balance = item.balance;

            binding.symbolText.setText(balance.symbol);
            binding.tokenIconLayout.tokenIcon.setVisibility(View.VISIBLE);
            binding.tokenIconLayout.extraIconTwo.setVisibility(View.GONE);
            binding.tokenIconLayout.extraIconOne.setVisibility(View.GONE);
            // Only the main icon is shown; both extra icons are hidden on every bind because
            // holders are reused.
            AppResources.setTokenIcon(context, binding.tokenIconLayout.tokenIcon, balance.symbol);
            binding.amountText.setText(balance.getValueShown() + " " + balance.symbol);
            // The formatted string takes market.base as its single argument.
            binding.pairText.setText(AppResources.formatString(R.string.string_rewards_from, item.market.base));
            if (item.apyInfo == null) {
                binding.apyValueText.setText("--");
                binding.apyTipText.setText("--");
            } else {
                binding.apyValueText.setText(item.apyInfo.apy);
                binding.apyTipText.setText(item.apyInfo.apyTip);
            }
            binding.investedAmountText.setText(item.investedAmount);
            binding.subtitleText.setText(item.subtitle);
            binding.actionText.setText(AppResources.getString(R.string.string_stake_rewards));
            binding.fiatValueText.setText(item.fiatValue);
            binding.ethValueText.setText(item.ethText);
            binding.marqueeText.setText(AppResources.getString(R.string.string_rewards_details));
            // A TextView marquee only scrolls while the view is selected, so setSelected(true)
            // starts the scrolling.
            binding.marqueeText.setSelected(true);
        }

        @Override
        public void onChildClick(@NonNull BaseViewHolder helper, @NonNull View view, BalanceItem item, int position) {
            if (childClickListener != null) childClickListener.onChildClick2(view, item);
        }

        @Override
        public void onClick(@NonNull BaseViewHolder helper, @NonNull View view, BalanceItem item, int position) {
            if (clickListener != null) clickListener.onItemClick(item);
        }

        public void setClickListener(ItemClickListener clickListener) {
            this.clickListener = clickListener;
        }

        public void setChildClickListener(ChildClickListener clickListener) {
            this.childClickListener = clickListener;
        }

        public static class DefiViewHolder extends com.chad.library.adapter.base.viewholder.BaseViewHolder {

            public AdapterInvestDefiBinding binding;

            public DefiViewHolder(@NonNull View itemView) {
                super(itemView);
                binding = DataBindingUtil.bind(itemView);
            }
        }
    }

    /**
     * Receives the whole BalanceItem for a tap on any row type; itemType tells which constructor
     * built it.
     */
    public interface ItemClickListener {
        void onItemClick(BalanceItem item);

    }

    /**
     * Also receives the tapped child view, so one handler can serve the child ids of both the dual
     * and DeFi rows; the balance provider never calls it.
     */
    public interface ChildClickListener {
        void onChildClick2(View view, BalanceItem item);

    }

}
