/*
 * Shows a detail page for one token, identified by the symbol, tokenAddress and cmcTokenId extras,
 * with its price chart, quote figures, project info, DEX markets and an earning overview.
 * bindLayout sets the layout, reads the extras and registers for EventBus events. initView wires
 * the header controls and reads the favorite state, and initData fills the icon and symbol and,
 * only when MainActivity.currentLayer equals MainActivity.layer2Tag, builds the market rows and
 * the yield overview. initOther requests token info, whose response fills the quote and info
 * views, while SUPPORT_TOKENS events refresh the price through refreshTokenPrice. lastTimestamp is
 * shared by both paths so that older data does not overwrite newer figures, and onDestroy releases
 * the subscription and the EventBus registration.
 */
package quanolio.defi.wallet.activity.dex;

import android.graphics.Bitmap;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.walletconnect.BackendApiClient;
import com.walletconnect.StakeProductCache;
import com.walletconnect.ConfirmPrompts;
import com.walletconnect.Amounts;
import com.walletconnect.DefiMarkets;
import com.walletconnect.ActivityStack;
import com.walletconnect.AnalyticsTracker;
import com.walletconnect.RemoteSettings;
import com.walletconnect.AppToast;
import com.walletconnect.DexMarkets;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.SubscriptionList;
import com.walletconnect.PriceTrendChart;
import com.walletconnect.FiatPriceConverter;
import com.walletconnect.SupportTokens;
import com.walletconnect.AmmPoolStore;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.PageScreenshot;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.DefaultWebViewActivity;
import quanolio.defi.wallet.activity.defi.AmmListActivity;
import quanolio.defi.wallet.activity.defi.LidoTradeActivity;
import quanolio.defi.wallet.activity.defi.dual.DefiInvestmentActivity;
import quanolio.defi.wallet.activity.defi.dual.DualInvestmentActivity;
import quanolio.defi.wallet.activity.defi.lrcStaking.LrcStakingActivity;
import quanolio.defi.wallet.activity.wallet.MainActivity;
import quanolio.defi.wallet.adapter.dex.DexQuotationSpotAdapter;
import quanolio.defi.wallet.databinding.ActTokenDetailBinding;
import quanolio.defi.wallet.databinding.ItemDexList2Binding;
import quanolio.defi.wallet.fragment.defi.InvestOverviewFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.defi.StakeProduct;
import quanolio.defi.walletsdk.model.response.lightcone.GetTickersResponse;
import quanolio.defi.walletsdk.model.response.lightcone.SupportTokensInfoResponse;
import quanolio.defi.walletsdk.model.response.lightcone.SupportTokensResponse;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.AmmPoolsStatusResponseData;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.AmmSnapShot;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.GetAmmMarketsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.defi.DefiMarketsResponse;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.AccountUtils;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.CurrencyFormatter;
import com.walletconnect.DefiMarketCache;
import com.walletconnect.DensityUtil;
import com.walletconnect.FavoriteManager;
import com.walletconnect.ListUtils;
import com.walletconnect.LocaleHelper;
import com.walletconnect.RxUtils;
import com.walletconnect.ShareImageUtils;
import com.walletconnect.TokenManager;

/**
 * Holds the page state in public fields that the lifecycle methods, click handlers and the event
 * handler all read and write.
 */
public class TokenDetailActivity extends BaseActivity {

    /**
     * Assigned in bindLayout. Every view access in this class goes through it, so any method that
     * runs before bindLayout would dereference null.
     */
    public ActTokenDetailBinding binding;

    /**
     * Taken from the "symbol" extra. It is used as the title, as the case-insensitive filter on
     * each ticker's base symbol, as the AMM list parameter and as the TokenManager lookup key.
     */
    public String symbol;
    /**
     * Together with cmcTokenId this forms the lookup key: tokenAddress when TextChecks.isNotEmpty
     * accepts it, otherwise cmcTokenId as a string.
     */
    public String tokenAddress;
    /**
     * Defaults to 0 when the intent has no "cmcTokenId" extra, in which case the fallback key is
     * "0".
     */
    public int cmcTokenId;
    /**
     * Stays null unless initData finds a token for the symbol. loadInvestOverview calls
     * token.getId() throughout, so it runs only after this is set.
     */
    public Token token;

    /**
     * Created in the constructor so it exists before initOther hands it the token-info
     * subscription. onDestroy unsubscribes it.
     */
    public SubscriptionList disposables;
    /**
     * Mirrors the FavoriteManager state read in initView. onFavoriteClick flips it and chooses the
     * header icon from it.
     */
    public boolean favorited;

    /**
     * Null until a successful token-info response arrives. bindQuoteData and bindTokenInfo read it
     * without a null check, so they must run only after onTokenInfoResponse assigns it.
     */
    public SupportTokensInfoResponse.SupportTokenInfo tokenInfo;
    /**
     * Receives price and 24h change from both the token-info response and SUPPORT_TOKENS
     * refreshes, and is set up in initOther.
     */
    public PriceTrendChart priceChart;
    /**
     * Timestamp of the newest data applied to the chart and quote views, starting at 0. Both
     * update paths compare with a strict greater-than, so data with an equal timestamp is ignored.
     */
    public long lastTimestamp;

    public TokenDetailActivity() {
        disposables = new SubscriptionList();
    }

    /**
     * The throwable is not inspected: every request failure shows the same network-failure message
     * that onTokenInfoResponse shows for an unsuccessful response. Being static, it serves
     * directly as the error callback in initOther.
     */
    public static void showErrorToast(Throwable throwable) {
        AppToast.showError(AppResources.getString(R.string.requestFailedNetwork));
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * The FavoriteManager call in each branch is chosen by the current flag before it is flipped,
     * and the icon is set after both branches so it matches the new value of favorited.
     */
    private void onFavoriteClick(View view) {
        if (favorited) {
            // The favorite key is tokenAddress when TextChecks.isNotEmpty accepts it, otherwise cmcTokenId as a
            // string. The same key is used in initView and refreshTokenPrice.
            FavoriteManager.getInstance(this).z(TextChecks.isNotEmpty(tokenAddress) ? tokenAddress : String.valueOf(cmcTokenId));
            favorited = false;
        } else {
            FavoriteManager.getInstance(this).f(TextChecks.isNotEmpty(tokenAddress) ? tokenAddress : String.valueOf(cmcTokenId));
            favorited = true;
        }
        binding.imageD.setImageResource(favorited ? R.drawable.symbol_favor : R.drawable.symbol_favor_out);
    }

    /**
     * The page is captured before the permission request, so the shared image shows the page as it
     * was when tapped. The request result is handled in onShareConfirmed, and DoubleTapGuard drops
     * rapid repeat taps.
     */
    private void onShareClick(View view) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        Bitmap bitmap = PageScreenshot.captureScrollView(binding.scrollView);
        ShareImageUtils.requestStoragePermission(this).G(RxUtils.createSubscriber(confirmed -> onShareConfirmed(bitmap, confirmed)));
    }

    /**
     * Shares the captured bitmap only when confirmed is true. When it is false, the bitmap is
     * dropped and nothing is shown.
     */
    public final void onShareConfirmed(Bitmap bitmap, Boolean confirmed) {
        if (confirmed) {
            ShareImageUtils.shareBitmap(this, bitmap);
        }
    }

    private void onWebsiteClick(View view) {
        String website = binding.fontTextT.getText().toString().trim();
        if (TextChecks.isNotEmpty(website) && !"--".equalsIgnoreCase(website)) {
            getRouter().putParam("url", website.startsWith("http") ? website : "https://" + website);
            getRouter().open(DefaultWebViewActivity.class);
        }
    }

    /**
     * Uses the address as shown on screen, so the "--" placeholder set by bindTokenInfo for a
     * missing address leaves the tap without effect.
     */
    private void onAddressClick(View view) {
        String address = binding.fontTextLowerQ.getText().toString().trim();
        if (TextChecks.isNotEmpty(address) && !"--".equalsIgnoreCase(address)) {
            // The explorer link is the LocaleHelper.getExplorerUrl base followed by "address/" and the address shown on
            // screen.
            ConfirmPrompts.openWebPage(asBaseActivity(), LocaleHelper.getExplorerUrl(APP.getInstance()) + "address/" + address);
        }
    }

    /**
     * Opens the market detail page for the tapped row, passing that row's ticker market under
     * "market", then logs the event.
     */
    public final void onMarketItemClick(DexQuotationSpotAdapter.SpotItem spotItem, View view) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        getRouter().putParam("market", spotItem.ticker.getMarket());
        getRouter().open(DexMarketDetailActivity.class);
        AnalyticsTracker.logSendEvent(asBaseActivity().getFirebaseAnalytics(), "DEXTokenPairDetail", "Market");
    }

    /**
     * Opens the AMM pool list filtered by this page's symbol and logs the earn click.
     */
    public final void onAmmClick(View view) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        getRouter().putParam("symbol", symbol);
        getRouter().open(AmmListActivity.class);
        AnalyticsTracker.logSendEvent(asBaseActivity().getFirebaseAnalytics(), "EarnClick", "Market_AMMPool");
    }

    /**
     * Opens dual investment for this page's symbol and logs the earn click.
     */
    public final void onDualInvestmentClick(View view) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        DualInvestmentActivity.launch(asBaseActivity(), symbol);
        AnalyticsTracker.logSendEvent(asBaseActivity().getFirebaseAnalytics(), "EarnClick", "Market_DualInvestment");
    }

    /**
     * The arguments are swapped in the comparison, so sorting gives descending APY. For m1.apy "5"
     * and m2.apy "3", 3 compared to 5 gives -1 and m1 sorts first. Each apy must be a numeric
     * string, because new BigDecimal throws on anything else.
     */
    public static int compareMarketsByApy(DefiMarketsResponse.Market m1, DefiMarketsResponse.Market m2) {
        return new BigDecimal(m2.apy).compareTo(new BigDecimal(m1.apy));
    }

    /**
     * Same descending order by apyBips. loadInvestOverview relies on it: after sorting, index 0
     * holds the highest pool and the last index holds the lowest.
     */
    public static int compareAmmMarketsByApy(GetAmmMarketsResponse.AmmMarket m1, GetAmmMarketsResponse.AmmMarket m2) {
        return new BigDecimal(m2.apyBips).compareTo(new BigDecimal(m1.apyBips));
    }

    /**
     * Called for each SUPPORT_TOKENS event. It looks up the cached support token with the same key
     * as the favorite, then updates the chart, the 24h volume and the 24h and 7d changes, but not
     * the market cap.
     */
    private void refreshTokenPrice() {
        SupportTokensResponse.SupportToken supportToken = SupportTokens.get(this).g(TextChecks.isNotEmpty(tokenAddress) ? tokenAddress : String.valueOf(cmcTokenId));
        // Only apply data newer than what is already shown
        if (supportToken != null && supportToken.timestamp > lastTimestamp) {
            priceChart.K(supportToken.price, supportToken.percentChange24H);
            priceChart.u(supportToken);
            // Advancing the timestamp only after the data is applied makes later events or
            // responses carrying older data skip their updates.
            lastTimestamp = supportToken.timestamp;

            if (TextChecks.isEmpty(supportToken.volume24H)) {
                binding.textS2.setText("--");
            } else {
                // Volume is formatted with no decimals and prefixed by the currency symbol, while
                // both percentages below use two decimals. bindQuoteData uses the same formats, so
                // both paths render the same.
                binding.textS2.setText(CurrencyFormatter.getCurrencySymbol(this) + Amounts.formatOrEmpty(supportToken.volume24H, 0, 0));
            }
            if (TextChecks.isEmpty(supportToken.percentChange24H)) {
                binding.textO.setText("--");
            } else {
                binding.textO.setText(Amounts.formatOrEmpty(supportToken.percentChange24H, 2, 2) + "%");
            }
            if (TextChecks.isEmpty(supportToken.percentChange7D)) {
                binding.textP.setText("--");
            } else {
                binding.textP.setText(Amounts.formatOrEmpty(supportToken.percentChange7D, 2, 2) + "%");
            }
        }
    }

    /**
     * Rebuilds the list of DEX market rows for markets whose base symbol equals this token's
     * symbol, ignoring case, and shows the enclosing section only when at least one row was added.
     */
    private void populateMarketList() {
        List<GetTickersResponse.Ticker> tickers = DexMarkets.get(this).z();
        // Clearing happens before the null and empty checks, so a repeated call does not duplicate
        // rows, and an empty ticker list still empties the container and hides the section below.
        binding.linearLayoutX.removeAllViews();
        if (tickers != null && tickers.size() > 0) {
            for (GetTickersResponse.Ticker ticker : tickers) {
                if (ticker.getTradingPair().getBaseSymbol().equalsIgnoreCase(symbol)) {
                    // The pool key is "AMM-" followed by the ticker's market, so market X is
                    // looked up as "AMM-X".
                    GetAmmMarketsResponse.AmmMarket ammMarket = AmmPoolStore.getPoolStore(this).r("AMM-" + ticker.market);
                    if (ammMarket != null) {
                        AmmSnapShot ammSnapShot = AmmPoolStore.getPoolStore(this).z(ammMarket.address);
                        // A pool without a snapshot is treated as risky, so AmmPoolStore.L judges it on the
                        // stricter assumption.
                        boolean risky = true;
                        if (ammSnapShot != null) {
                            risky = ammSnapShot.risky;
                        }
                        // A market is dropped only when it has an AMM pool that AmmPoolStore.L rejects.
                        // Markets with no pool are always listed.
                        if (!AmmPoolStore.getPoolStore(this).L(ammMarket.status, risky)) {
                            continue;
                        }
                    }
                    // Each row gets its own SpotItem. The alert config is looked up with the same
                    // "AMM-" key, and the market from DexMarkets supplies the createAt value and
                    // the notification key used below.
                    DexQuotationSpotAdapter.SpotItem item = new DexQuotationSpotAdapter.SpotItem();
                    item.ticker = ticker;
                    item.alertConfig = RemoteSettings.get(APP.getInstance()).X("swap_mining", "AMM-" + item.ticker.getMarket());
                    item.market = DexMarkets.get(this).J(item.ticker.market);
                    item.notifications = RemoteSettings.get(APP.getInstance()).x(item.market.getMarket(), "market");

                    // Inflated without attaching to the parent, so each row is added exactly once
                    // by the explicit addView at the end of the loop.
                    ItemDexList2Binding itemBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_dex_list2, binding.linearLayoutX, false);
                    GetTickersResponse.Ticker tickerNew = item.ticker;
                    itemBinding.volumeText.setText(tickerNew.getTradingPair().getBaseSymbol());
                    itemBinding.amountText.setText(" /" + tickerNew.getTradingPair().getQuoteSymbol());
                    // The close price is formatted first and then overwritten with "--" when the
                    // close is empty. This order matters, because swapping it would leave the
                    // formatted empty value on screen.
                    itemBinding.changeText.setText(Amounts.formatOrEmpty(tickerNew.getClose(), tickerNew.getPrecisionForPrice(), tickerNew.getPrecisionForPrice()));
                    if (TextChecks.isEmpty(tickerNew.getClose())) {
                        itemBinding.changeText.setText("--");
                    }
                    // A ticker price, when present, is shown directly. Otherwise the fiat value
                    // from FiatPriceConverter for the base symbol is used, concatenated with "" to
                    // turn it into a string for formatFiat.
                    if (TextChecks.isNotEmpty(tickerNew.price)) {
                        itemBinding.priceText.setText(CurrencyFormatter.getCurrencySymbol(this) + Amounts.formatFiat(tickerNew.price, 2));
                    } else {
                        itemBinding.priceText.setText(CurrencyFormatter.getCurrencySymbol(this) + Amounts.formatFiat("" + FiatPriceConverter.getConverter(this).q(tickerNew.getTradingPair().getBaseSymbol()), 2));
                    }
                    // The change is (close - open) / open × 100, and its sign picks the color and
                    // background. For open 2 and close 2.5, the difference 0.5 divided by 2 gives
                    // 0.25, and times 100 gives 25, shown as "+25.00%" on the positive background.
                    // Only the positive branch adds "+", since a negative value already carries
                    // its minus sign.
                    if (!TextChecks.isEmpty(tickerNew.getClose()) && !TextChecks.isEmpty(tickerNew.getOpen())) {
                        double d = Amounts.toDouble(Amounts.subtract(tickerNew.getClose(), tickerNew.getOpen()));
                        itemBinding.changeText.setTextColor(AppResources.colorForChange(d));
                        if (d > 0) {
                            itemBinding.nameText.setBackgroundResource(AppResources.backgroundForChange(1.0));
                            itemBinding.nameText.setText("+" + Amounts.formatOrEmpty(Amounts.multiply(Amounts.divide(Amounts.subtract(tickerNew.getClose(), tickerNew.getOpen()), tickerNew.getOpen()), "100"), 2, 2) + "%");
                        } else if (d < 0) {
                            itemBinding.nameText.setBackgroundResource(AppResources.backgroundForChange(-1.0));
                            itemBinding.nameText.setText(Amounts.formatOrEmpty(Amounts.multiply(Amounts.divide(Amounts.subtract(tickerNew.getClose(), tickerNew.getOpen()), tickerNew.getOpen()), "100"), 2, 2) + "%");
                        } else {
                            itemBinding.nameText.setText("--");
                            itemBinding.nameText.setBackgroundResource(AppResources.backgroundForChange(0.0));
                        }
                    } else {
                        // A missing open or close gives the neutral background and color with
                        // "--", so no arithmetic runs on empty values.
                        itemBinding.nameText.setBackgroundResource(AppResources.backgroundForChange(0.0));
                        itemBinding.nameText.setText("--");
                        itemBinding.changeText.setTextColor(AppResources.colorForChange(0.0));
                    }

                    // When the AmmPoolStore check on the market's createAt passes, the first icon
                    // is shown in one of two drawables, chosen by the alert config. When the check
                    // fails, the icon appears only if the alert config qualifies, using a third
                    // drawable, and is hidden otherwise.
                    if (AmmPoolStore.getPoolStore(APP.getInstance()).J(item.market.createAt)) {
                        itemBinding.firstIcon.setVisibility(View.VISIBLE);
                        // The alert check is the same in both branches: a non-null config with
                        // field a accepted by TextChecks.isNotEmpty and flag d false.
                        if (item.alertConfig != null &&
                                TextChecks.isNotEmpty(item.alertConfig.a) && !item.alertConfig.d) {
                            itemBinding.firstIcon.setImageResource(R.drawable.symbol_ci_ziy);
                        } else {
                            itemBinding.firstIcon.setImageResource(R.drawable.symbol_ci_new);
                        }
                    } else if (item.alertConfig != null &&
                            TextChecks.isNotEmpty(item.alertConfig.a) && !item.alertConfig.d) {
                        itemBinding.firstIcon.setVisibility(View.VISIBLE);
                        itemBinding.firstIcon.setImageResource(R.drawable.ic_ziy2);
                    } else {
                        itemBinding.firstIcon.setVisibility(View.GONE);
                    }

                    // At most two notification icons are shown, taken from the first two entries,
                    // and any further entries are ignored. Each icon is hidden when its iconSource
                    // is empty.
                    if (item.notifications == null || item.notifications.size() == 0) {
                        itemBinding.secondIcon.setVisibility(View.GONE);
                        itemBinding.thirdIcon.setVisibility(View.GONE);
                    } else {
                        if (TextChecks.isEmpty(item.notifications.get(0).iconSource)) {
                            itemBinding.secondIcon.setVisibility(View.GONE);
                        } else {
                            itemBinding.secondIcon.setVisibility(View.VISIBLE);
                            Glide.with(this).v(AppResources.resolveIconUrl(item.notifications.get(0).iconSource))
                                    .Z(AppResources.getDrawable(R.drawable.block_radius_card_white_gray20))
                                    .i(AppResources.getDrawable(R.drawable.block_radius_card_white_gray20))
                                    .f()
                                    .A0(itemBinding.secondIcon);
                        }
                        // The size check short-circuits before get(1), which keeps the index in
                        // range when the list holds only one entry.
                        if (item.notifications.size() == 1 || TextChecks.isEmpty(item.notifications.get(1).iconSource)) {
                            itemBinding.thirdIcon.setVisibility(View.GONE);
                        } else {
                            itemBinding.thirdIcon.setVisibility(View.VISIBLE);
                            Glide.with(this).v(AppResources.resolveIconUrl(item.notifications.get(1).iconSource))
                                    .Z(AppResources.getDrawable(R.drawable.block_radius_card_white_gray20))
                                    .i(AppResources.getDrawable(R.drawable.block_radius_card_white_gray20))
                                    .f()
                                    .A0(itemBinding.thirdIcon);
                        }
                    }
                    // The lambda captures this row's item, so each row opens its own market.
                    itemBinding.getRoot().setOnClickListener(v -> onMarketItemClick(item, v));
                    binding.linearLayoutX.addView(itemBinding.getRoot());
                }
            }
        }
        // Visibility follows the child count after the loop, so the section hides when no ticker
        // matched or every matching one was dropped by the pool check.
        binding.linearLayoutZ.setVisibility(binding.linearLayoutX.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Gathers earning options for token from up to five sources into one TokenYield: Lido and
     * Rocket Pool markets, CIAN, Pionex, AMM pools and a staking product, each gated by its own
     * RemoteSettings flag. It then merges their rates into overall maxApy and minApy, fills each
     * source's row and wires the row buttons. Requires token to be non-null.
     */
    private void loadInvestOverview() {
        InvestOverviewFragment.TokenYield tokenYield = new InvestOverviewFragment.TokenYield();
        tokenYield.token = token;

        if (RemoteSettings.get(asBaseActivity()).v0()) {
            List<DefiMarketsResponse.Market> markets = DefiMarkets.get(asBaseActivity()).l("LIDO", "ROCKETPOOL");
            if (ListUtils.isNotEmpty(markets)) {
                for (DefiMarketsResponse.Market market : markets) {
                    // Markets rejected by DefiMarketCache.isFlag1Set are skipped. The WSTETH-ETH and RETH-ETH markets
                    // are also gated by their own RemoteSettings flags.
                    if (!DefiMarketCache.isFlag1Set(market.status)) {
                        continue;
                    }
                    if ((market.market.equalsIgnoreCase("WSTETH-ETH") && !RemoteSettings.get(asBaseActivity()).G0())
                            || (market.market.equalsIgnoreCase("RETH-ETH") && !RemoteSettings.get(asBaseActivity()).O0())) {
                        continue;
                    }
                    // token is non-null here because initData calls this method only after TokenManager.findTokenBySymbol
                    // returned a token.
                    if (market.quoteTokenId == token.getId().intValue()) {
                        tokenYield.lidoMarkets.add(market);
                    }
                }
            }
        }

        // From the CIAN markets, only "CIETH-ETH" whose quote token is this token is kept, and
        // only after passing the same status check as the Lido markets.
        if (RemoteSettings.get(asBaseActivity()).t0()) {
            List<DefiMarketsResponse.Market> markets = DefiMarkets.get(asBaseActivity()).l("CIAN");
            if (ListUtils.isNotEmpty(markets)) {
                for (DefiMarketsResponse.Market market : markets) {
                    if (!DefiMarketCache.isFlag1Set(market.status)) {
                        continue;
                    }
                    if (market.market.equalsIgnoreCase("CIETH-ETH") && market.quoteTokenId == token.getId().intValue()) {
                        tokenYield.cianMarkets.add(market);
                    }
                }
            }
        }

        if (RemoteSettings.get(asBaseActivity()).w0()) {
            List<DefiMarketsResponse.Market> markets = DefiMarkets.get(asBaseActivity()).l("PIONEX");
            if (ListUtils.isNotEmpty(markets)) {
                for (DefiMarketsResponse.Market market : markets) {
                    // Pionex markets are filtered by their enabled flag, not by DefiMarketCache.isFlag1Set on status.
                    if (!market.enabled) {
                        continue;
                    }
                    // The base and quote checks both run, so hasPionexBase is set whether the
                    // token is on the base or the quote side, and a market matching both
                    // contributes both APY ranges.
                    if (market.baseTokenId == token.getId().intValue()) {
                        tokenYield.hasPionexBase = true;
                        if (market.baseTokenApy != null) {
                            // The market's rates are fractions scaled here by 100. For example, a
                            // max of "0.125" becomes "12.500" through BigDecimal multiplication
                            // before Amounts.maxOf combines it.
                            tokenYield.pionexMaxApy = Amounts.maxOf(tokenYield.pionexMaxApy, new BigDecimal(market.baseTokenApy.max).multiply(new BigDecimal(100)).toString());
                            // While pionexMinApy still equals "0", the incoming min is taken as
                            // is. After that, Amounts.minOf combines it with the stored value.
                            if ("0".equalsIgnoreCase(tokenYield.pionexMinApy)) {
                                tokenYield.pionexMinApy = new BigDecimal(market.baseTokenApy.min).multiply(new BigDecimal(100)).toString();
                            } else {
                                tokenYield.pionexMinApy = Amounts.minOf(tokenYield.pionexMinApy, new BigDecimal(market.baseTokenApy.min).multiply(new BigDecimal(100)).toString());
                            }
                        }
                    }
                    if (market.quoteTokenId == token.getId().intValue()) {
                        tokenYield.hasPionexBase = true;
                        if (market.quoteTokenApy != null) {
                            tokenYield.pionexMaxApy = Amounts.maxOf(tokenYield.pionexMaxApy, new BigDecimal(market.quoteTokenApy.max).multiply(new BigDecimal(100)).toString());
                            if ("0".equalsIgnoreCase(tokenYield.pionexMinApy)) {
                                tokenYield.pionexMinApy = new BigDecimal(market.quoteTokenApy.min).multiply(new BigDecimal(100)).toString();
                            } else {
                                tokenYield.pionexMinApy = Amounts.minOf(tokenYield.pionexMinApy, new BigDecimal(market.quoteTokenApy.min).multiply(new BigDecimal(100)).toString());
                            }
                        }
                    }
                }
            }
        }

        // AMM pools are skipped when null, when AmmPoolStore.G rejects their status, or when no
        // pool status is found for their market.
        if (RemoteSettings.get(asBaseActivity()).s0()) {
            List<GetAmmMarketsResponse.AmmMarket> markets = AmmPoolStore.getPoolStore(asBaseActivity()).t();
            if (ListUtils.isNotEmpty(markets)) {
                for (GetAmmMarketsResponse.AmmMarket market : markets) {
                    if (market == null || !AmmPoolStore.getPoolStore(APP.getInstance()).G(market.status)) {
                        continue;
                    }
                    AmmPoolsStatusResponseData status = AmmPoolStore.getPoolStore(asBaseActivity()).v(market.market);
                    if (status == null) {
                        continue;
                    }
                    Amounts.plainPrice(new BigDecimal(status.apyBipsAll).divide(new BigDecimal("100")).toPlainString(), 2);
                    // The market's apyBips field is replaced by the status value, and the
                    // threshold below, the sort and the AMM labels all read this replaced value.
                    market.apyBips = status.apyBipsAll;
                    // Pools under 100 bips, which is under 1% after the division by 100 further
                    // down, are left out of the overview.
                    if (new BigDecimal(market.apyBips).compareTo(new BigDecimal("100")) < 0) {
                        continue;
                    }
                    // Only the first two in-pool token ids are compared with the token id. The
                    // size check keeps get(1) in range for single-token lists.
                    if (ListUtils.isNotEmpty(market.tokensId.inPoolTokens)) {
                        if (market.tokensId.inPoolTokens.get(0).intValue() == token.getId().intValue()) {
                            tokenYield.ammMarkets.add(market);
                        }
                        if (market.tokensId.inPoolTokens.size() > 1) {
                            if (market.tokensId.inPoolTokens.get(1).intValue() == token.getId().intValue()) {
                                tokenYield.ammMarkets.add(market);
                            }
                        }
                    }
                }
            }
        }

        // hasStake is set whenever the cached stake product's token matches, even when its APR is
        // empty or not positive. stakeApr is set only for an APR above zero.
        if (RemoteSettings.get(asBaseActivity()).H0()) {
            StakeProduct stakeProduct = StakeProductCache.getInstance(APP.getInstance()).e(StakeProductCache.d);
            if (stakeProduct != null) {
                if (stakeProduct.tokenId == token.getId().intValue()) {
                    if (TextChecks.isNotEmpty(stakeProduct.apr) && new BigDecimal(stakeProduct.apr).compareTo(BigDecimal.ZERO) > 0) {
                        tokenYield.stakeApr = stakeProduct.apr;
                    }
                    tokenYield.hasStake = true;
                }
            }
        }

        // The lists are sorted in descending order, so the code below takes index 0 as a source's
        // highest rate and the last index as its lowest.
        Collections.sort(tokenYield.ammMarkets, (o1, o2) -> compareAmmMarketsByApy(o1, o2));
        Collections.sort(tokenYield.lidoMarkets, (o1, o2) -> compareMarketsByApy(o1, o2));
        // "0" marks an overall bound with no value yet, and the merges below test it by string
        // equality. A value such as "0.00" is therefore not treated as unset.
        tokenYield.maxApy = "0";
        tokenYield.minApy = "0";

        // The AMM bounds become the starting overall bounds, because the AMM source is merged
        // first.
        if (ListUtils.isNotEmpty(tokenYield.ammMarkets)) {
            // Dividing by 100 always terminates, so BigDecimal.divide cannot throw here. For
            // example, highest 1250 and lowest 320 bips become 12.5 and 3.2 before Amounts.plainPrice formats
            // them.
            tokenYield.ammMaxApy = Amounts.plainPrice(new BigDecimal(tokenYield.ammMarkets.get(0).apyBips).divide(new BigDecimal("100")).toPlainString(), 2);
            tokenYield.ammMinApy = Amounts.plainPrice(new BigDecimal(tokenYield.ammMarkets.get(tokenYield.ammMarkets.size() - 1).apyBips).divide(new BigDecimal("100")).toPlainString(), 2);
            tokenYield.maxApy = tokenYield.ammMaxApy;
            tokenYield.minApy = tokenYield.ammMinApy;
        }

        // The Lido bounds raise maxApy when higher and replace minApy when it is unset or lower.
        // With AMM bounds 12.5 and 3.2 and Lido bounds 4 and 2, maxApy stays 12.5 and minApy
        // becomes 2.
        if (ListUtils.isNotEmpty(tokenYield.lidoMarkets)) {
            tokenYield.lidoMaxApy = tokenYield.lidoMarkets.get(0).apy;
            tokenYield.lidoMinApy = tokenYield.lidoMarkets.get(tokenYield.lidoMarkets.size() - 1).apy;
            if (new BigDecimal(tokenYield.lidoMaxApy).compareTo(new BigDecimal(tokenYield.maxApy)) > 0) {
                tokenYield.maxApy = tokenYield.lidoMaxApy;
            }
            if ("0".equalsIgnoreCase(tokenYield.minApy) || new BigDecimal(tokenYield.lidoMinApy).compareTo(new BigDecimal(tokenYield.minApy)) < 0) {
                tokenYield.minApy = tokenYield.lidoMinApy;
            }
        }

        // Only the first CIAN market's APY is used, and it is merged as both a maximum and a
        // minimum candidate.
        if (ListUtils.isNotEmpty(tokenYield.cianMarkets)) {
            tokenYield.cianApy = tokenYield.cianMarkets.get(0).apy;

            if (new BigDecimal(tokenYield.cianApy).compareTo(new BigDecimal(tokenYield.maxApy)) > 0) {
                tokenYield.maxApy = tokenYield.cianApy;
            }
            if ("0".equalsIgnoreCase(tokenYield.minApy) || new BigDecimal(tokenYield.cianApy).compareTo(new BigDecimal(tokenYield.minApy)) < 0) {
                tokenYield.minApy = tokenYield.cianApy;
            }
        }

        // The Pionex minimum joins the merge only when it is not "0", so a Pionex source without a
        // recorded minimum does not set the overall minimum.
        if (tokenYield.hasPionexBase) {
            if (new BigDecimal(tokenYield.pionexMaxApy).compareTo(new BigDecimal(tokenYield.maxApy)) > 0) {
                tokenYield.maxApy = tokenYield.pionexMaxApy;
            }
            if (!"0".equalsIgnoreCase(tokenYield.pionexMinApy)) {
                if ("0".equalsIgnoreCase(tokenYield.minApy) || new BigDecimal(tokenYield.pionexMinApy).compareTo(new BigDecimal(tokenYield.minApy)) < 0) {
                    tokenYield.minApy = tokenYield.pionexMinApy;
                }
            }
        }

        // The stake APR is merged in the same way as the other sources, and an APR of "0" is
        // skipped for the minimum.
        if (tokenYield.hasStake) {
            if (new BigDecimal(tokenYield.stakeApr).compareTo(new BigDecimal(tokenYield.maxApy)) > 0) {
                tokenYield.maxApy = tokenYield.stakeApr;
            }
            if (!"0".equalsIgnoreCase(tokenYield.stakeApr)) {
                if ("0".equalsIgnoreCase(tokenYield.minApy) || new BigDecimal(tokenYield.stakeApr).compareTo(new BigDecimal(tokenYield.minApy)) < 0) {
                    tokenYield.minApy = tokenYield.stakeApr;
                }
            }
        }

        // Notifications are looked up by the token symbol under "amm" and decide the icons on the
        // AMM row.
        tokenYield.notifications = RemoteSettings.get(APP.getInstance()).x(tokenYield.token.getSymbol(), "amm");

        // The AMM row shows a "min% - max%" range when the minimum is non-empty, is not "0" and
        // differs from the maximum. Otherwise it shows the maximum alone when non-zero, or the N/A
        // text.
        if (ListUtils.isEmpty(tokenYield.ammMarkets)) {
            binding.relativeLayoutV.setVisibility(View.GONE);
        } else {
            binding.relativeLayoutV.setVisibility(View.VISIBLE);
            if (!TextChecks.isEmpty(tokenYield.ammMinApy) && !"0".equals(tokenYield.ammMinApy) && !tokenYield.ammMaxApy.equals(tokenYield.ammMinApy)) {
                binding.fontTextW.setText(String.format("%s%% - %s%%", Amounts.formatOrEmpty(tokenYield.ammMinApy, 2, 2), Amounts.formatOrEmpty(tokenYield.ammMaxApy, 2, 2)));
            } else {
                if (TextChecks.isNonZero(tokenYield.ammMaxApy)) {
                    binding.fontTextW.setText(Amounts.formatOrEmpty(tokenYield.ammMaxApy, 2, 2) + "%");
                } else {
                    binding.fontTextW.setText(AppResources.getString(R.string.na));
                }
            }

            if (tokenYield.notifications == null || tokenYield.notifications.size() == 0) {
                binding.imageB.setVisibility(View.GONE);
                binding.imageC.setVisibility(View.GONE);
            } else {
                if (TextChecks.isNotEmpty(tokenYield.notifications.get(0).iconSource)) {
                    binding.imageB.setVisibility(View.VISIBLE);
                    Glide.with(this).v(AppResources.resolveIconUrl(tokenYield.notifications.get(0).iconSource))
                            .Z(AppResources.getDrawable(R.drawable.ic_launcher2))
                            .i(AppResources.getDrawable(R.drawable.ic_launcher2))
                            .f()
                            .A0(binding.imageB);
                } else {
                    binding.imageB.setVisibility(View.GONE);
                }

                if (tokenYield.notifications.size() > 1 && TextChecks.isNotEmpty(tokenYield.notifications.get(1).iconSource)) {
                    binding.imageC.setVisibility(View.VISIBLE);
                    Glide.with(this).v(AppResources.resolveIconUrl(tokenYield.notifications.get(1).iconSource))
                            .Z(AppResources.getDrawable(R.drawable.ic_launcher2))
                            .i(AppResources.getDrawable(R.drawable.ic_launcher2))
                            .f()
                            .A0(binding.imageC);
                } else {
                    binding.imageC.setVisibility(View.GONE);
                }
            }
        }

        // The staking row is shown first and hidden only when the token has no stake product and
        // no Lido markets. When hasStake is true, the stake APR is shown instead of any Lido
        // range.
        binding.relativeLayoutB0.setVisibility(View.VISIBLE);
        if (tokenYield.hasStake) {
            if (TextChecks.isNonZero(tokenYield.stakeApr)) {
                binding.fontTextO.setText(Amounts.formatOrEmpty(tokenYield.stakeApr, 2, 2) + "%");
            } else {
                binding.fontTextO.setText("--");
            }
        } else {
            if (ListUtils.isNotEmpty(tokenYield.lidoMarkets)) {
                if (!"0".equals(tokenYield.lidoMinApy) && !tokenYield.lidoMaxApy.equals(tokenYield.lidoMinApy)) {
                    binding.fontTextO.setText(String.format("%s%% - %s%%", Amounts.formatOrEmpty(tokenYield.lidoMinApy, 2, 2), Amounts.formatOrEmpty(tokenYield.lidoMaxApy, 2, 2)));
                } else {
                    if (TextChecks.isNonZero(tokenYield.lidoMaxApy)) {
                        binding.fontTextO.setText(Amounts.formatOrEmpty(tokenYield.lidoMaxApy, 2, 2) + "%");
                    } else {
                        binding.fontTextO.setText(AppResources.getString(R.string.na));
                    }
                }
            } else {
                binding.relativeLayoutB0.setVisibility(View.GONE);
            }
        }

        // The Pionex row uses the same range-or-single rule as the AMM row, and is shown whenever
        // a Pionex market matched on either side.
        if (tokenYield.hasPionexBase) {
            binding.relativeLayoutY.setVisibility(View.VISIBLE);
            if (!"0".equals(tokenYield.pionexMinApy) && !tokenYield.pionexMaxApy.equals(tokenYield.pionexMinApy)) {
                binding.fontTextF.setText(String.format("%s%% - %s%%", Amounts.formatOrEmpty(tokenYield.pionexMinApy, 2, 2), Amounts.formatOrEmpty(tokenYield.pionexMaxApy, 2, 2)));
            } else {
                if (TextChecks.isNonZero(tokenYield.pionexMaxApy)) {
                    binding.fontTextF.setText(Amounts.formatOrEmpty(tokenYield.pionexMaxApy, 2, 2) + "%");
                } else {
                    binding.fontTextF.setText(AppResources.getString(R.string.na));
                }
            }
        } else {
            binding.relativeLayoutY.setVisibility(View.GONE);
        }

        // The CIAN row shows its single APY, or "--" when TextChecks.isNonZero rejects it.
        if (ListUtils.isNotEmpty(tokenYield.cianMarkets)) {
            binding.relativeLayoutW.setVisibility(View.VISIBLE);
            if (TextChecks.isNonZero(tokenYield.cianApy)) {
                binding.fontTextC.setText(Amounts.formatOrEmpty(tokenYield.cianApy, 2, 2) + "%");
            } else {
                binding.fontTextC.setText("--");
            }
        } else {
            binding.relativeLayoutW.setVisibility(View.GONE);
        }
        // Listeners are attached even to hidden rows. onStakingClick receives the TokenYield built
        // here so it can pick the staking destination.
        binding.radiusTextX.setOnClickListener(v -> onAmmClick(v));
        binding.radiusTextG.setOnClickListener(v -> onDualInvestmentClick(v));
        binding.radiusTextP.setOnClickListener(v -> onStakingClick(tokenYield, v));
        binding.radiusTextD.setOnClickListener(v -> onCianStakingClick(v));
        // The container is shown when the AMM, staking or Pionex row is visible, and the CIAN row
        // is not considered. This method only ever sets it visible, never hides it.
        if (binding.relativeLayoutV.getVisibility() == View.VISIBLE ||
                binding.relativeLayoutB0.getVisibility() == View.VISIBLE ||
                binding.relativeLayoutY.getVisibility() == View.VISIBLE) {
            binding.linearLayoutA0.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the stake page when the overview found a matching stake product, and the DeFi
     * investment page otherwise, each with its own analytics label.
     */
    public final void onStakingClick(InvestOverviewFragment.TokenYield tokenYield, View view) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        if (tokenYield.hasStake) {
            LrcStakingActivity.openStakePage(this);
            AnalyticsTracker.logSendEvent(asBaseActivity().getFirebaseAnalytics(), "EarnClick", "Market_LRCStaking");
        } else {
            getRouter().open(DefiInvestmentActivity.class);
            AnalyticsTracker.logSendEvent(asBaseActivity().getFirebaseAnalytics(), "EarnClick", "Market_ETHStaking");
        }
    }

    public final void onCianStakingClick(View view) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        // Opens the trade page for the fixed "CIETH-ETH" market, the same market
        // loadInvestOverview filters CIAN markets to.
        LidoTradeActivity.openTradeChecked(asBaseActivity(), "CIETH-ETH", 0);
        AnalyticsTracker.logSendEvent(asBaseActivity().getFirebaseAnalytics(), "EarnClick", "Market_CIANStaking");
    }

    /**
     * Fills volume and the 24h and 7d changes from the token-info quote, and returns early when
     * the response has no quote. onTokenInfoResponse calls it only when the response is newer than
     * lastTimestamp.
     */
    private void bindQuoteData() {
        SupportTokensInfoResponse.SupportTokenInfo.QuoteData quote = tokenInfo.quote;
        if (quote == null) {
            return;
        }
        if (TextChecks.isEmpty(tokenInfo.quote.volume24H)) {
            binding.textS2.setText("--");
        } else {
            binding.textS2.setText(CurrencyFormatter.getCurrencySymbol(this) + Amounts.formatOrEmpty(tokenInfo.quote.volume24H, 0, 0));
        }
        if (TextChecks.isEmpty(tokenInfo.quote.percentChange24H)) {
            binding.textO.setText("--");
        } else {
            binding.textO.setText(Amounts.formatOrEmpty(tokenInfo.quote.percentChange24H, 2, 2) + "%");
        }
        if (TextChecks.isEmpty(tokenInfo.quote.percentChange7D)) {
            binding.textP.setText("--");
        } else {
            binding.textP.setText(Amounts.formatOrEmpty(tokenInfo.quote.percentChange7D, 2, 2) + "%");
        }
    }

    /**
     * The descriptive fields (name, supply, description, address and website) are set on every
     * call, showing "--" when empty. The chart and lastTimestamp change only for a quote that is
     * newer than lastTimestamp.
     */
    private void bindTokenInfo() {
        SupportTokensInfoResponse.SupportTokenInfo.QuoteData quote = tokenInfo.quote;
        if (quote != null) {
            // Like the timestamp-guarded block below, this call updates the chart only when the
            // response is newer than what is shown.
            if (tokenInfo.timestamp > lastTimestamp) {
                priceChart.K(quote.price, quote.percentChange24H);
            }
            // Market cap shows "--" unless TextChecks.isNonZero accepts it. Unlike the quote
            // fields, it is refreshed here without a timestamp check.
            if (TextChecks.isNonZero(tokenInfo.quote.marketCap)) {
                binding.fontTextJ.setText(CurrencyFormatter.getCurrencySymbol(this) + Amounts.formatOrEmpty(tokenInfo.quote.marketCap, 0, 0));
            } else {
                binding.fontTextJ.setText("--");
            }
        }

        binding.textK.setText(tokenInfo.name);
        if (TextChecks.isEmpty(tokenInfo.totalSupply)) {
            binding.fontTextY.setText("--");
        } else {
            binding.fontTextY.setText(Amounts.formatPrice(tokenInfo.totalSupply, 18));
        }
        if (TextChecks.isEmpty(tokenInfo.description)) {
            binding.textH.setText("--");
        } else {
            binding.textH.setText(tokenInfo.description);
        }
        // The address and website text set here is what onAddressClick and onWebsiteClick read
        // back, including the "--" placeholder they ignore.
        if (TextChecks.isEmpty(tokenInfo.tokenAddress)) {
            binding.fontTextLowerQ.setText("--");
        } else {
            binding.fontTextLowerQ.setText(tokenInfo.tokenAddress);
        }
        if (TextChecks.isEmpty(tokenInfo.website)) {
            binding.fontTextT.setText("--");
        } else {
            binding.fontTextT.setText(tokenInfo.website);
        }

        SupportTokensInfoResponse.SupportTokenInfo.QuoteData quote2 = tokenInfo.quote;
        // lastTimestamp is advanced only here, after the earlier checks in this method and in
        // onTokenInfoResponse have compared against the old value.
        if (quote2 != null && tokenInfo.timestamp > lastTimestamp) {
            priceChart.K(quote2.price, quote2.percentChange24H);
            lastTimestamp = tokenInfo.timestamp;
        }

    }

    /**
     * A response counts only when it succeeds, has data and holds a non-empty list, and only the
     * first entry is used. bindQuoteData must run before bindTokenInfo, since the latter advances
     * lastTimestamp and would make the quote check fail.
     */
    public final void onTokenInfoResponse(BaseResponseV3 response) {
        if (ActivityStatusUtils.isResponseSuccess(response) && response.getData() != null && ListUtils.isNotEmpty(((SupportTokensInfoResponse) response.getData()).data)) {
            tokenInfo = ((SupportTokensInfoResponse) response.getData()).data.get(0);
            if (tokenInfo.timestamp > lastTimestamp) {
                bindQuoteData();
            }
            bindTokenInfo();
        } else {
            AppToast.showError(AppResources.getString(R.string.requestFailedNetwork));
        }
    }

    @Override
    public void initOther() {
        // The token-info request is keyed by tokenAddress, cmcTokenId and the current currency
        // text. Its subscription is kept in disposables so onDestroy can release it, and the error
        // callback routes to showErrorToast.
        disposables.a(BackendApiClient.sharedClient(this).a().i0(tokenAddress, cmcTokenId,
                CurrencyFormatter.getCurrency(this).getText())
                .c(RxUtils.ioToMainTransformer())
                .E(response -> onTokenInfoResponse(response), e -> showErrorToast(e)));

        priceChart.x();
        // The chart is given the "RANGE_ONE_DAY" range between its other two setup calls.
        priceChart.v("RANGE_ONE_DAY");
        priceChart.L();
    }

    @Override
    public void bindLayout() {
        // The binding must be created before anything else touches views. Registering with
        // EventBus here is balanced by the unregister in onDestroy.
        binding = DataBindingUtil.setContentView(this, R.layout.act_token_detail);
        EventBus.getDefault().register(this);
        symbol = getIntent().getStringExtra("symbol");
        tokenAddress = getIntent().getStringExtra("tokenAddress");
        cmcTokenId = getIntent().getIntExtra("cmcTokenId", 0);

        ActivityStack.getInstance().a(this);
    }

    @Override
    public void initView() {
        binding.imageG.setOnClickListener(v -> onBackClick(v));
        // The title alpha is scrollY divided by a 50 dp threshold, capped at 1. With a 150 px
        // threshold, scrollY 75 gives 0.5, and any scrollY from 150 up gives 1.
        int threshold = DensityUtil.dp2px(this, 50.0F);
        // Fade the title in while the page scrolls down to the threshold
        binding.scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                float alpha = 1;
                if (scrollY < threshold) {
                    alpha = (float) scrollY / threshold;
                }
                binding.titleText.setAlpha(alpha);
            }
        });
        binding.titleText.setText(symbol);
        // The favorite state is read with the same key that onFavoriteClick and refreshTokenPrice
        // use, so the icon starts in step with the stored state.
        favorited = FavoriteManager.getInstance(this).s(TextChecks.isNotEmpty(tokenAddress) ? tokenAddress : String.valueOf(cmcTokenId));
        binding.imageD.setImageResource(favorited ? R.drawable.symbol_favor : R.drawable.symbol_favor_out);
        binding.imageD.setOnClickListener(v -> onFavoriteClick(v));
        binding.imageF.setOnClickListener(v -> onShareClick(v));
    }

    @Override
    public void initData() {
        AppResources.setTokenIconByAddress(this, binding.circleImage, tokenAddress, cmcTokenId);
        binding.fontTextQ.setText(symbol);

        // Market rows and the yield overview are built only on the layer tagged layer2Tag. The
        // overview additionally needs an Ethereum-family network and a token found for the symbol,
        // which is the non-null token that loadInvestOverview relies on.
        if (MainActivity.currentLayer.equalsIgnoreCase(MainActivity.layer2Tag)) {
            populateMarketList();
            if (AccountUtils.isEthereumFamilyNetwork(this)) {
                token = TokenManager.findTokenBySymbol(symbol);
                if (token != null) {
                    loadInvestOverview();
                }
            }
        }

        // These listeners are set on every layer, and act only once bindTokenInfo has replaced the
        // text with real values.
        binding.fontTextT.setOnClickListener(v -> onWebsiteClick(v));
        binding.fontTextLowerQ.setOnClickListener(v -> onAddressClick(v));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops a late token-info response from updating views after destroy, and
        // unregistering ends SUPPORT_TOKENS delivery.
        disposables.unsubscribe();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Events arrive on the main thread, so refreshTokenPrice can update views directly. Null
     * events and any type other than SUPPORT_TOKENS are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase busEvent) {
        if (busEvent == null) {
            return;
        }

        if (busEvent.type == EventBusType.SUPPORT_TOKENS) {
            refreshTokenPrice();
        }
    }
}
