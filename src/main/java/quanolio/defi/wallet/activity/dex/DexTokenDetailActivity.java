/*
 * Shows a token's detail screen: balance and locked amounts, spot and block-trade markets, a yield
 * summary, a price chart with token info, and vault holdings. loadTokenDetail picks a path from
 * the intent. Without a cmcTokenId it builds the balance-and-markets half (setupSymbolViews) and
 * looks up the id. With one it builds the info-and-chart half (setupDetailView) and looks up the
 * address. A matching relation sets loadMode to 3 and adds the other half. Requests are held in
 * subscriptions, and EventBus events refresh views until onDestroy releases both. Most trade
 * actions save the chosen market, post tab-switch events and then finish the screen.
 */
package quanolio.defi.wallet.activity.dex;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.a;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.walletconnect.RunningSubscription;
import com.walletconnect.ExchangeContracts;
import com.walletconnect.BackendApiClient;
import com.walletconnect.StakeProductCache;
import com.walletconnect.ConfirmPrompts;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.BalanceRepository;
import com.walletconnect.AccountServices;
import com.walletconnect.Amounts;
import com.walletconnect.DefiMarkets;
import com.walletconnect.CexMarketStore;
import com.walletconnect.AppImageRequest;
import com.walletconnect.ActivityStack;
import com.walletconnect.TransferOptionsSheet;
import com.walletconnect.AnalyticsTracker;
import com.walletconnect.RemoteSettings;
import com.walletconnect.AppToast;
import com.walletconnect.DexMarkets;
import com.walletconnect.AppResources;
import com.walletconnect.VaultRepository;
import com.walletconnect.TextChecks;
import com.walletconnect.SubscriptionList;
import com.walletconnect.DexMarketSocket;
import com.walletconnect.PriceTrendChart;
import com.walletconnect.DexClient;
import com.walletconnect.AppDialog;
import com.walletconnect.FiatPriceConverter;
import com.walletconnect.SupportTokens;
import com.walletconnect.AmmPoolStore;
import com.walletconnect.SharedTokenManager;
import com.walletconnect.VaultOpenNoticeDialog;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.OnAgreeListener;
import com.walletconnect.JsonConverter;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Collections;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.DefaultWebViewActivity;
import quanolio.defi.wallet.activity.defi.AmmListActivity;
import quanolio.defi.wallet.activity.defi.LidoTradeActivity;
import quanolio.defi.wallet.activity.defi.MyDualInvestActivity;
import quanolio.defi.wallet.activity.defi.dual.DefiInvestmentActivity;
import quanolio.defi.wallet.activity.defi.dual.DualInvestmentActivity;
import quanolio.defi.wallet.activity.defi.lrcStaking.LrcStakingActivity;
import quanolio.defi.wallet.activity.defi.lrcStaking.LrcStakingInvestmentActivity;
import quanolio.defi.wallet.activity.defi.vault.VaultLoanActivity;
import quanolio.defi.wallet.activity.defi.vault.VaultOpenPositionActivity;
import quanolio.defi.wallet.activity.defi.vault.VaultTradeActivity;
import quanolio.defi.wallet.activity.wallet.MainActivity;
import quanolio.defi.wallet.adapter.dex.DexQuotationSpotAdapter;
import quanolio.defi.wallet.adapter.dex.DexTradeDuiAdapter;
import quanolio.defi.wallet.databinding.ActDexTokenDetailBinding;
import quanolio.defi.wallet.databinding.DialogTokenLockBinding;
import quanolio.defi.wallet.databinding.DialogTradeMarketBinding;
import quanolio.defi.wallet.databinding.ItemDexList2Binding;
import quanolio.defi.wallet.databinding.ItemTokenBlockTradeBinding;
import quanolio.defi.wallet.fragment.defi.InvestOverviewFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.CexMarket;
import quanolio.defi.walletsdk.model.TransferData;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBuySell;
import quanolio.defi.walletsdk.model.eventbusData.EventBusChangeFragmentIndex;
import quanolio.defi.walletsdk.model.eventbusData.EventBusData;
import quanolio.defi.walletsdk.model.eventbusData.EventBusDexChangeItem;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.defi.StakeProduct;
import quanolio.defi.walletsdk.model.response.lightcone.CmcTokenRelationsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetDepthsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetTickersResponse;
import quanolio.defi.walletsdk.model.response.lightcone.NotificationResponse;
import quanolio.defi.walletsdk.model.response.lightcone.SupportTokensInfoResponse;
import quanolio.defi.walletsdk.model.response.lightcone.SupportTokensResponse;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.AmmPoolsStatusResponseData;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.AmmSnapShot;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.GetAmmMarketsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.defi.AccountVault;
import quanolio.defi.walletsdk.model.response.lightcone.defi.DefiMarketsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.defi.MarketVault;
import quanolio.defi.walletsdk.model.response.lightcone.user.UserLockSummaryResponse;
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
import com.walletconnect.CurrencyFormatter;
import com.walletconnect.DefiMarketCache;
import com.walletconnect.DensityUtil;
import com.walletconnect.FavoriteManager;
import com.walletconnect.IoScheduler;
import com.walletconnect.ListUtils;
import com.walletconnect.LocaleHelper;
import com.walletconnect.RxUtils;
import com.walletconnect.SchedulerProvider;
import com.walletconnect.TokenManager;
import com.walletconnect.VaultManager;
import com.walletconnect.WalletCreateManager;

public class DexTokenDetailActivity extends BaseActivity {

    public ActDexTokenDetailBinding binding;

    /**
     * Resolved by refreshMarketData from tokenAddress, on layer 2 only. loadInvestOverview reads
     * its id and symbol, so that method runs only after this field has been found non-null.
     */
    public Token token;
    /**
     * Display symbol from the intent. showLockDialog overwrites it with the balance's own symbol,
     * and every later lookup by symbol (tickers, vault data, trade hand-offs) then uses that
     * value.
     */
    public String symbol;
    /**
     * Set from the intent only when no cmcTokenId was given, otherwise filled by
     * onCmcAddressRelationsLoaded. Balance lookup, TokenManager resolution and the transfer sheets
     * all read it, so it stays null in mode 2 until that lookup matches.
     */
    public String tokenAddress;
    /**
     * Balance found by updateBalanceView, null when none exists. loadLockSummary needs its tokenId
     * and does nothing without it, and showLockDialog falls back to it when a fresh lookup finds
     * nothing.
     */
    public BalanceDex balance;
    /**
     * 0 means the id is not known yet. updateTokenQuote returns early while it is 0, and
     * onCmcRelationsLoaded stores the id just before setupDetailView runs, so a non-zero id goes
     * with a built info half.
     */
    public int cmcTokenId;
    /**
     * Set from the intent's address only when a cmcTokenId came with it. It keys the token-info
     * request and, when not empty, the favorite and support-token lookups, which otherwise fall
     * back to the id as a string.
     */
    public String contractAddress;
    public boolean isVault;
    public SupportTokensInfoResponse.SupportTokenInfo tokenInfo;
    /**
     * Created in setupDetailView. updateTokenQuote and bindTokenInfo call into it, so both depend
     * on that method having run first.
     */
    public PriceTrendChart chartHelper;
    /**
     * Timestamp of the newest quote shown, starting at 0. updateTokenQuote and bindTokenInfo apply
     * only data with a later timestamp and then advance it, so an older snapshot never replaces a
     * newer one.
     */
    public long lastUpdateTime;

    /**
     * Current favorite state, mirrored by the selected state of copyImage.
     */
    public boolean isFavorite;
    /**
     * Locked amounts per lock tag, kept as raw integer strings from parseLockSummary. They start
     * at "0" so that showLockDialog can parse and subtract them even before any summary has
     * arrived.
     */
    public String dualLockedAmount = "0";
    public String l2StakingLockedAmount = "0";
    public String btradeLockedAmount = "0";
    public String stopLimitLockedAmount = "0";
    public String vaultLockedAmount = "0";
    /**
     * 1 means the screen started from a token address with the id unknown. 2 means it started from
     * a cmcTokenId. 3 means a relation lookup matched and both halves are built. setupSymbolViews
     * and setupDetailView choose icons and extra refreshes from it.
     */
    public int loadMode;

    /**
     * Rows of the market picker, with AMM tickers first. It is null until showMarketDialog first
     * runs, and onEvent refills it in place while the dialog exists.
     */
    public List<GetTickersResponse.Ticker> tickers;
    public Dialog marketDialog;
    public DexTradeDuiAdapter tradeAdapter;
    public DialogTradeMarketBinding marketDialogBinding;
    /**
     * Holds every request this screen starts, so that onDestroy can unsubscribe them together.
     */
    public SubscriptionList subscriptions = new SubscriptionList();

    private void onCloseClick(View v) {
        finish();
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, 2131492902);
        symbol = getIntent().getStringExtra("symbol");
        String tokenAddr = getIntent().getStringExtra("tokenAddress");
        cmcTokenId = this.getIntent().getIntExtra("cmcTokenId", 0);
        isVault = this.getIntent().getBooleanExtra("isVault", false);
        // cmcTokenId defaults to 0 when the extra is missing. That selects the address-first path,
        // where the passed address is a balance token address; otherwise the same extra is treated
        // as a contract address.
        if (cmcTokenId == 0) {
            tokenAddress = tokenAddr;
        } else {
            contractAddress = tokenAddr;
        }
        // Registered before any data loads and unregistered in onDestroy. onEvent receives events
        // from this point on.
        EventBus.getDefault().register(this);
        ActivityStack.getInstance().a(this);
    }

    @Override
    public void initView() {
        binding.getRoot().findViewById(R.id.more_image).setOnClickListener(this::onCloseClick);
    }

    @Override
    public void initData() {
        loadTokenDetail();
    }

    @Override
    public void initOther() {

    }


    /**
     * Chooses the start path from cmcTokenId. Both paths may issue a relation lookup whose handler
     * upgrades the screen to mode 3. Lookup failures go to empty handlers, so on error the screen
     * simply stays in its first mode.
     */
    public final void loadTokenDetail() {
        if (isVault) {
            binding.symbolValue.setText(symbol);
            binding.searchImage.setVisibility(View.VISIBLE);
            binding.closeImage.setVisibility(View.VISIBLE);
        } else {
            binding.symbolValue.setText(symbol);
        }
        if (cmcTokenId == 0) {
            // Mode 1: the balance half is built at once, and the relation lookup by address is
            // what may later supply the id and the info half.
            loadMode = 1;
            setupSymbolViews();
            // find cmcTokenId first
            subscriptions.a(BackendApiClient.sharedClient(this)
                    .a().K(0, tokenAddress)
                    .I(IoScheduler.io())
                    .v(SchedulerProvider.getScheduler())
                    .E(this::onCmcRelationsLoaded, DexTokenDetailActivity::onIgnoredError));
        } else {
            // Mode 2: the info half is built first, and the address lookup below may later add the
            // balance half.
            loadMode = 2;
            setupDetailView();
            // Vault tokens show their vault holding instead and never look up an address, so they
            // stay in mode 2 without a balance half.
            if (isVault) {
                loadVaultAsset();
                return;
            }
            // On layer 1 no address lookup is made, so setupSymbolViews never runs and the screen
            // keeps only the info half.
            if (MainActivity.currentLayer.equalsIgnoreCase(MainActivity.layer1Tag)) {
                return;
            }
            // find token address
            subscriptions.a(BackendApiClient.sharedClient(this)
                    .a().K(cmcTokenId, "")
                    .I(IoScheduler.io())
                    .v(SchedulerProvider.getScheduler())
                    .E(this::onCmcAddressRelationsLoaded, DexTokenDetailActivity::onIgnoredTickerError));
        }

    }

    /**
     * Builds the balance-and-markets half: transaction link, market lists, icons, balance rows,
     * trade actions and the lock summary. It runs once per path, either at start in mode 1 or from
     * onCmcAddressRelationsLoaded in mode 3, where tokenAddress has just been set.
     */
    public final void setupSymbolViews() {
        binding.starImage.setVisibility(View.VISIBLE);
        binding.starImage.setOnClickListener(this::onTransactionsClick);
        refreshMarketData();
        binding.tabLayoutL.setVisibility(View.VISIBLE);
        if (isLpToken()) {
            // LP symbols name a pair: "LP-ETH-USDT" becomes "ETH/USDT", giving base ETH and quote
            // USDT for the two icons. A symbol with one part, such as "LP-ETH", has no slash, and
            // the method returns here, skipping the balance, trade-entry and lock setup below.
            String pairSymbol = symbol.replace("LP-", "").replace("-", "/");
            if (!pairSymbol.contains("/")) {
                return;
            }
            String baseSymbol = pairSymbol.split("/")[0];
            String quoteSymbol = pairSymbol.split("/")[1];
            binding.tokenImage.setVisibility(View.VISIBLE);
            binding.badgeImage.setVisibility(View.VISIBLE);
            AppResources.setTokenIcon(this, binding.tokenImage, baseSymbol);
            AppResources.setTokenIcon(this, binding.badgeImage, quoteSymbol);
        } else {
            binding.footerLayoutW.setVisibility(View.VISIBLE);
            AppResources.setTokenIcon(this, binding.avatarImage, symbol);
            // Only in mode 3 is logoBadge, the info-half icon, also set from the symbol here.
            if (loadMode == 3) {
                AppResources.setTokenIcon(this, binding.logoBadge, symbol);
            }
        }
        updateBalanceView();
        DexMarkets.get(this).f0(DexMarkets.get(this).M(), null);

        // LP tokens and tokens matching DefiMarkets p() or n() relabel the trade entry. For the DefiMarkets
        // tokens, when RemoteSettings v0() is false, the entry is hidden instead.
        if (isLpToken()) {
            binding.emailLabel.setText(AppResources.getString(2131888072));
            binding.backImage.setImageResource(2131231556);
        } else if (DefiMarkets.get(this).p(symbol) || DefiMarkets.get(this).n(symbol)) {
            if (RemoteSettings.get(this).v0()) {
                binding.emailLabel.setText(AppResources.getString(2131888072));
                binding.backImage.setImageResource(2131231556);
            } else {
                binding.infoLayout.setVisibility(View.GONE);
            }
        }

        // When the AccountServices check fails, the trade entry is hidden whatever the branches above decided.
        if (!AccountServices.getInstance(APP.getInstance()).l()) {
            binding.infoLayout.setVisibility(View.GONE);
        }

        // Receive, send, trade, spot-trade and lock rows get their handlers even when some of them
        // were hidden above.
        binding.priceLayout.setOnClickListener(this::onReceiveClick);
        binding.balanceLayout.setOnClickListener(this::onSendClick);
        binding.infoLayout.setOnClickListener(this::onTradeClick);
        binding.chartLayout.setOnClickListener(this::onSpotTradeClick);
        binding.rowLayoutI.setOnClickListener(this::onLockClick);
        // Runs after updateBalanceView because the request needs the balance's tokenId. Without a
        // balance it does nothing, and the lock amounts stay "0".
        loadLockSummary();
    }

    /**
     * Also re-run on DEXBalanceDataRefresh events. The balance is looked up by tokenAddress when
     * known, else by symbol. When none is found, the screen shows a zero balance and a zero fiat
     * value in the current currency.
     */
    private void updateBalanceView() {
        balance = null;
        if (TextChecks.isNotEmpty(tokenAddress)) {
            balance = BalanceRepository.get(this).N(tokenAddress);
        } else {
            balance = BalanceRepository.get(this).O(symbol);
        }
        if (balance != null) {

            // LP balances show the frozen-style row with the balance, hide the two other rows and
            // the lock entry, and add a line with the pool tokens the balance stands for.
            if (isLpToken()) {
                binding.rowLayoutH.setVisibility(View.VISIBLE);
                binding.rowLayoutF.setVisibility(View.GONE);
                binding.rowLayoutI.setVisibility(View.GONE);

                binding.closeText.setText(AppResources.getString(2131886406) + ": " + balance.getValueShown());
                binding.introText.setText(balance.getValueShown());
                binding.timeValue.setText("");
                binding.highText.setText(balance.getValueShown());
                String marketSymbol = symbol;

                String pairSymbol = marketSymbol.replace("LP-", "").replace("-", "/");
                if (!pairSymbol.contains("/")) {
                    return;
                }
                String baseSymbol = pairSymbol.split("/")[0];
                String quoteSymbol = pairSymbol.split("/")[1];
                // The pool snapshot is found by the LP token's id. Without a snapshot, or without
                // the LP token itself, the composition line is left as it was.
                AmmSnapShot snapShot = AmmPoolStore.getPoolStore(this).A(balance.getTokenId());
                if (snapShot != null) {
                    String basePrice = "";
                    String quotePrice = "";
                    if (snapShot.tokenAmounts != null && snapShot.tokenAmounts.size() > 1) {
                        basePrice = SharedTokenManager.getShared(this).q(baseSymbol, snapShot.tokenAmounts.get(0).volume);
                        quotePrice = SharedTokenManager.getShared(this).q(quoteSymbol, snapShot.tokenAmounts.get(1).volume);
                    }
                    Token lpToken = SharedTokenManager.getShared(this).u(balance.getTokenId());
                    if (lpToken != null) {
                        String tokenValue = SharedTokenManager.getShared(this).p(lpToken.getDecimals(), snapShot.lpToken.volume);
                        // The holder's share is the balance divided by the pool's LP volume, then
                        // multiplied by each side's pool amount. For example, a share of 0.01 with
                        // SharedTokenManager q() values of 50 and 100000 gives about 0.5 ETH +
                        // 1000 USDT, each formatted to its symbol's precision.
                        String liquiditySize = Amounts.divide(String.valueOf(balance.getValue()), tokenValue);
                        String unitPrice1 = Amounts.formatAmount(Amounts.multiply(liquiditySize, basePrice), TokenManager.getPrecisionBySymbol(baseSymbol));
                        String unitBase = unitPrice1 + " " + baseSymbol;
                        String unitPrice2 = Amounts.formatAmount(Amounts.multiply(liquiditySize, quotePrice), TokenManager.getPrecisionBySymbol(quoteSymbol));
                        String unitQuote = unitPrice2 + " " + quoteSymbol;
                        binding.websiteText.setText(unitBase + " + " + unitQuote);
                    }
                }
            } else {
                binding.amountValue.setVisibility(View.GONE);
                binding.highText.setText(balance.getValueShown());
                // Available is the total minus the frozen amount. For example, 12.5 with 2.5
                // frozen shows 10, and both numbers are formatted to the balance's precision.
                binding.availableText.setText(Amounts.formatAmount(String.valueOf(Amounts.subtractToDouble(balance.getValue(), balance.getFrozenAmountShown())), balance.getPrecision()));
                binding.websiteLabel.setText(Amounts.formatAmount(String.valueOf(balance.getFrozenAmountShown()), balance.getPrecision()));
                // With nothing frozen, the frozen row and the spot-trade entry (chartLayout) are
                // hidden. Otherwise the frozen row shows, and rowLayoutE and rowLayoutG are
                // hidden.
                if (balance.getFrozenAmountShown() == 0) {
                    binding.rowLayoutH.setVisibility(View.GONE);
                    binding.chartLayout.setVisibility(View.GONE);
                } else {
                    binding.rowLayoutH.setVisibility(View.VISIBLE);
                    binding.rowLayoutE.setVisibility(View.GONE);
                    binding.rowLayoutG.setVisibility(View.GONE);
                }
            }

            binding.totalLabel.setText("≈" + balance.getLegalShown());
        } else {
            binding.highText.setText("0");
            binding.totalLabel.setText("≈" + CurrencyFormatter.getCurrencySymbol(this) + "0.00");
        }
        // The border is drawn only when rowLayoutH ended up visible. The early return for an LP
        // symbol without a pair skips both this border and the fiat total.
        if (binding.rowLayoutH.getVisibility() == View.VISIBLE) {
            binding.rowLayoutH.setBackground(AppResources.createGradientDrawable(Color.TRANSPARENT, Color.TRANSPARENT,
                    AppResources.getColor(2131099839), DensityUtil.dp2px(this, 1.0F), DensityUtil.dp2px(this, 4.0F)));
        }
    }

    /**
     * Acts only for non-vault tokens on layer 2 of an Ethereum-family network, and only when
     * TokenManager knows tokenAddress; otherwise the market lists and yield summary stay empty. In
     * mode 3 it can run from both halves, so the lists are rebuilt rather than appended.
     */
    public final void refreshMarketData() {
        if (isVault) {
            return;
        }
        if (MainActivity.currentLayer.equalsIgnoreCase(MainActivity.layer2Tag) && AccountUtils.isEthereumFamilyNetwork(this)) {
            token = TokenManager.getTokenByAddress(tokenAddress);
            if (token != null) {
                refreshCexMarkets();
                refreshDexMarkets();
                loadInvestOverview();
            }
        }
    }

    /**
     * Lists block-trade markets from CexMarketStore. A USDC or USDT screen lists every market
     * quoted in USDC or USDT, flagged as a quote market. Any other token lists the markets whose
     * base equals its symbol. For example, a USDT screen shows ABC/USDC, and an ABC screen shows
     * every ABC/x market. With no markets at all, the old rows are kept.
     */
    public final void refreshCexMarkets() {
        List<CexMarket> markets = CexMarketStore.getInstance(APP.getInstance()).d();
        if (ListUtils.isEmpty(markets)) {
            return;
        }
        binding.tabLayoutM.removeAllViews();
        for (CexMarket market : markets) {
            String marketBase;
            String marketQuote;
            boolean quoteMarket;
            if (symbol.equalsIgnoreCase("USDC") || symbol.equalsIgnoreCase("USDT")) {
                marketQuote = market.marketQuote();
                if (!marketQuote.equalsIgnoreCase("USDC") && !marketQuote.equalsIgnoreCase("USDT")) {
                    continue;
                }
                marketBase = market.marketBase();
                quoteMarket = true;
            } else {
                marketBase = market.marketBase();
                if (!symbol.equalsIgnoreCase(marketBase)) {
                    continue;
                }
                marketQuote = market.marketQuote();
                quoteMarket = false;
            }

            ItemTokenBlockTradeBinding marketBind = DataBindingUtil.inflate(getLayoutInflater(),
                    2131493533, binding.tabLayoutQ, false);
            marketBind.tertiaryText.setText(marketBase);
            marketBind.quaternaryText.setText(" /" + marketQuote);
            marketBind.getRoot().setOnClickListener(v -> onBlockTradeClick(market, quoteMarket, v));
            binding.tabLayoutM.addView(marketBind.getRoot());
            // Each row fetches its own depth and fills its price and fiat views when the response
            // arrives.
            loadCexPrice(market, marketBind.secondaryText, marketBind.primaryText);
        }
        // The section stays hidden when no market matched.
        binding.tabLayoutS.setVisibility(binding.tabLayoutM.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Lists spot markets whose base symbol is this token. A market that also has an AMM pool is
     * dropped unless AmmPoolStore L() accepts the pool status and risk flag, and a pool without a
     * snapshot counts as risky. The list is always cleared first.
     */
    public final void refreshDexMarkets() {
        List<GetTickersResponse.Ticker> tickerList = DexMarkets.get(this).z();
        binding.tabLayoutQ.removeAllViews();
        if (tickerList != null && tickerList.size() > 0) {
            for (GetTickersResponse.Ticker ticker : tickerList) {
                if (!ticker.getTradingPair().getBaseSymbol().equalsIgnoreCase(symbol)) {
                    continue;
                }
                GetAmmMarketsResponse.AmmMarket ammMarket = AmmPoolStore.getPoolStore(this).r("AMM-" + ticker.market);
                if (ammMarket != null) {
                    AmmSnapShot snapShot = AmmPoolStore.getPoolStore(this).z(ammMarket.address);
                    boolean risky = snapShot != null ? snapShot.risky : true;
                    if (!AmmPoolStore.getPoolStore(this).L(ammMarket.status, risky)) {
                        continue;
                    }
                }
                DexQuotationSpotAdapter.SpotItem item = new DexQuotationSpotAdapter.SpotItem();
                item.ticker = ticker;
                // Each row gathers its swap-mining setting, market record and notifications before
                // its views are bound.
                item.alertConfig = RemoteSettings.get(APP.getInstance()).X("swap_mining", "AMM-" + item.ticker.getMarket());
                item.market = DexMarkets.get(this).J(item.ticker.market);
                item.notifications = RemoteSettings.get(APP.getInstance()).x(item.market.getMarket(), "market");
                ItemDexList2Binding itemBinding = DataBindingUtil.inflate(getLayoutInflater(),
                        2131493508, binding.tabLayoutQ, false);
                GetTickersResponse.Ticker itemTicker = item.ticker;
                itemBinding.baseSymbolText.setText(itemTicker.getTradingPair().getBaseSymbol());
                itemBinding.quoteSymbolText.setText(" /" + itemTicker.getTradingPair().getQuoteSymbol());
                itemBinding.priceText.setText(Amounts.formatOrEmpty(itemTicker.getClose(), itemTicker.getPrecisionForPrice(), itemTicker.getPrecisionForPrice()));
                if (TextChecks.isEmpty(itemTicker.getClose())) {
                    itemBinding.priceText.setText("--");
                }
                if (TextChecks.isNotEmpty(itemTicker.price)) {
                    itemBinding.legalPriceText.setText(CurrencyFormatter.getCurrencySymbol(this) + Amounts.formatFiat(itemTicker.price, 2));
                } else {
                    itemBinding.legalPriceText.setText(CurrencyFormatter.getCurrencySymbol(this) + Amounts.formatFiat("" + FiatPriceConverter.getConverter(this).q(itemTicker.getTradingPair().getBaseSymbol()), 2));
                }
                if (!TextChecks.isEmpty(itemTicker.getClose()) && !TextChecks.isEmpty(itemTicker.getOpen())) {
                    // Change is close minus open, and its sign picks the colour and badge. The
                    // percent is (close − open) / open × 100, so an open of 2.00 and a close of
                    // 2.10 gives +5%. Without both prices, the badge shows "--" in the neutral
                    // style.
                    double change = Amounts.toDouble(Amounts.subtract(itemTicker.getClose(), itemTicker.getOpen()));
                    itemBinding.priceText.setTextColor(AppResources.colorForChange(change));
                    if (change > 0) {
                        itemBinding.changeText.setBackgroundResource(AppResources.backgroundForChange(1.0));
                        itemBinding.changeText.setText("+"
                                + Amounts.formatOrEmpty(Amounts.multiply(Amounts.divide(Amounts.subtract(itemTicker.getClose(), itemTicker.getOpen()), itemTicker.getOpen()), "100"), 2, 2)
                                + "%");
                    } else if (change < 0) {
                        itemBinding.changeText.setBackgroundResource(AppResources.backgroundForChange(-1.0));
                        itemBinding.changeText.setText(Amounts.formatOrEmpty(Amounts.multiply(Amounts.divide(Amounts.subtract(itemTicker.getClose(), itemTicker.getOpen()), itemTicker.getOpen()), "100"),
                                2, 2) + "%");
                    } else {
                        itemBinding.changeText.setText("--");
                        itemBinding.changeText.setBackgroundResource(AppResources.backgroundForChange(0.0));
                    }
                } else {
                    itemBinding.changeText.setBackgroundResource(AppResources.backgroundForChange(0.0));
                    itemBinding.changeText.setText("--");
                    itemBinding.priceText.setTextColor(AppResources.colorForChange(0.0));
                }
                // When AmmPoolStore J(createAt) holds, the tag is always shown. It uses one icon when swap
                // mining has a non-empty a and d is false, and another icon otherwise. Without J,
                // the tag appears only in the swap-mining case.
                if (AmmPoolStore.getPoolStore(APP.getInstance()).J(item.market.createAt)) {
                    itemBinding.tagImage.setVisibility(View.VISIBLE);
                    RemoteSettings.a swapMining = item.alertConfig;
                    if (swapMining != null && TextChecks.isNotEmpty(swapMining.a) && !item.alertConfig.d) {
                        itemBinding.tagImage.setImageResource(2131231531);
                    } else {
                        itemBinding.tagImage.setImageResource(2131231615);
                    }
                } else {
                    RemoteSettings.a swapMining = item.alertConfig;
                    if (swapMining != null && TextChecks.isNotEmpty(swapMining.a) && !item.alertConfig.d) {
                        itemBinding.tagImage.setVisibility(View.VISIBLE);
                        itemBinding.tagImage.setImageResource(2131231530);
                    } else {
                        itemBinding.tagImage.setVisibility(View.GONE);
                    }
                }
                List<NotificationResponse.NotificationData> notifications = item.notifications;
                // Up to two notification icons come from the first two entries. An entry without
                // an icon source hides its image, and both images hide when there are no
                // notifications.
                if (notifications != null && notifications.size() != 0) {
                    if (TextChecks.isEmpty(item.notifications.get(0).iconSource)) {
                        itemBinding.firstIconImage.setVisibility(View.GONE);
                    } else {
                        itemBinding.firstIconImage.setVisibility(View.VISIBLE);
                        ((AppImageRequest) a.w(this).v(AppResources.resolveIconUrl(item.notifications.get(0).iconSource))
                                .Z(AppResources.getDrawable(2131231400)).i(AppResources.getDrawable(2131231400))
                                .f()).A0(itemBinding.firstIconImage);
                    }
                    if (item.notifications.size() != 1 && !TextChecks.isEmpty(item.notifications.get(1).iconSource)) {
                        itemBinding.secondIconImage.setVisibility(View.VISIBLE);
                        ((AppImageRequest) a.w(this).v(AppResources.resolveIconUrl(item.notifications.get(1).iconSource))
                                .Z(AppResources.getDrawable(2131231400)).i(AppResources.getDrawable(2131231400))
                                .f()).A0(itemBinding.secondIconImage);
                    } else {
                        itemBinding.secondIconImage.setVisibility(View.GONE);
                    }
                } else {
                    itemBinding.firstIconImage.setVisibility(View.GONE);
                    itemBinding.secondIconImage.setVisibility(View.GONE);
                }
                itemBinding.getRoot().setOnClickListener(v -> onMarketItemClick(item, v));
                binding.tabLayoutQ.addView(itemBinding.getRoot());
            }
        }
        // The spot section is hidden when no ticker matched.
        binding.spotMarketLayout.setVisibility(binding.tabLayoutQ.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Asks DexClient for the market's depth, with 0 as the second argument, and hands the response
     * and both views to updateCexPrice. The request is kept in subscriptions.
     */
    public final void loadCexPrice(CexMarket cexMarket, TextView viewPrice, TextView viewUsd) {
        subscriptions.a(new DexClient().H(cexMarket.market, 0)
                .c(RxUtils.ioToMainTransformer())
                .G(RxUtils.createSubscriber(v -> updateCexPrice(viewPrice, cexMarket, viewUsd, v))));
    }

    /**
     * The "BTRADE-" prefix is removed from the depth's market name before DexMarkets r() is called.
     */
    public final void updateCexPrice(TextView viewPrice, CexMarket cexMarket, TextView viewUsd, BaseResponseV3 v) {
        GetDepthsResponse response = DexMarkets.get(APP.getInstance()).r((GetDepthsResponse) v.getData(),
                ((GetDepthsResponse) v.getData()).market.replace("BTRADE-", ""));

        viewPrice.setText(Amounts.formatPrice(response.midPrice, cexMarket.precisionForPrice));
        // The quote currency's fiat rate comes from FiatPriceConverter u(), falling back to q()
        // when that gives 0. The fiat price is mid price times rate, for example 0.25 × 1.0 =
        // 0.25. The view shows "--" when both give 0.
        double ethPrice = 0;
        ethPrice = FiatPriceConverter.getConverter(this).u(cexMarket.marketQuote());
        if (ethPrice == 0) {
            ethPrice = FiatPriceConverter.getConverter(this).q(cexMarket.marketQuote());
        }
        if (ethPrice != 0) {
            String usdPrice = Amounts.multiply(response.midPrice, String.valueOf(ethPrice));
            viewUsd.setText(CurrencyFormatter.getCurrencySymbol(this) + Amounts.formatFiat(usdPrice));
        } else {
            viewUsd.setText("--");
        }
    }

    /**
     * Requests this token's lock records for the six tags that parseLockSummary handles. Without a
     * balance or a valid account, nothing is requested.
     */
    private void loadLockSummary() {
        if (balance == null) {
            return;
        }
        Account account = AccountStore.getAccount(this);
        if (!AccountStore.isValid(account)) {
            return;
        }
        RunningSubscription subscription = new DexClient()
                .Q0(account.apiKey, account.accountId.intValue(), "DUAL_BASE,DUAL_CURRENCY,L2STAKING,BTRADE,STOP_LIMIT,VAULT_COLLATERAL", balance.tokenId)
                .c(RxUtils.ioToMainTransformer())
                .G(RxUtils.createSubscriber(this::parseLockSummary));
        subscriptions.a(subscription);
    }

    /**
     * DUAL_BASE and DUAL_CURRENCY records are summed into dualLockedAmount. Each other tag keeps
     * the amount of its last record. Unknown tags and unsuccessful responses change nothing.
     */
    public final void parseLockSummary(BaseResponseV3 v) {
        if (ActivityStatusUtils.isResponseSuccess(v)) {
            for (UserLockSummaryResponse.LockRecordData record : ((UserLockSummaryResponse) v.getData()).lockRecord) {
                switch (record.lockTag) {
                    case "DUAL_BASE":
                    case "DUAL_CURRENCY":
                        dualLockedAmount = Amounts.add(dualLockedAmount, record.amount);
                        break;
                    case "L2STAKING":
                        l2StakingLockedAmount = record.amount;
                        break;
                    case "BTRADE":
                        btradeLockedAmount = record.amount;
                        break;
                    case "STOP_LIMIT":
                        stopLimitLockedAmount = record.amount;
                        break;
                    case "VAULT_COLLATERAL":
                        vaultLockedAmount = record.amount;
                        break;
                }
            }
        }
    }

    /**
     * Re-reads the balance by tokenAddress into a local that hides the field, falling back to the
     * field when that finds none and showing nothing when neither exists, and overwrites the
     * symbol field with that balance's symbol. Rows start hidden and appear only when TextChecks.isNonZero holds
     * for their amount. The staking row also needs RemoteSettings H0() and a symbol equal to StakeProductCache.getInstance.
     */
    private void showLockDialog() {
        AppDialog dialog = new AppDialog(this);
        DialogTokenLockBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this),
                2131493291, null, false);
        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(true);
        dialog.c();
        binding.titleBar.setBackVisibility(View.GONE);
        binding.titleBar.setOnCloseClickListener(v -> DexTokenDetailActivity.dismissDialog(dialog, v));
        binding.titleBar.setTitle(symbol.toUpperCase() + " " + AppResources.getString(2131887419));

        String available = "0";
        String locked = "0";
        String pending = "0";
        BalanceDex balance = BalanceRepository.get(APP.getInstance()).N(tokenAddress);
        if (balance == null) {
            balance = this.balance;
        }
        // With no balance at all, the dialog is dismissed before it is ever shown.
        if (balance == null) {
            dialog.dismiss();
            return;
        }
        if (balance != null) {
            symbol = balance.getSymbol();
            // Pending deposit fills depositText, and pending withdraw becomes the value shown in
            // withdrawText. A missing, empty or "0" value keeps "0".
            if (balance.getPendingBalance() != null) {
                if (TextChecks.isNotEmpty(balance.getPendingBalance().deposit) && !"0".equalsIgnoreCase(balance.getPendingBalance().deposit)) {
                    pending = TokenManager.formatWeiBySymbol(symbol, balance.getPendingBalance().deposit);
                }
                if (TextChecks.isNotEmpty(balance.getPendingBalance().withdraw) && !"0".equalsIgnoreCase(balance.getPendingBalance().withdraw)) {
                    available = TokenManager.formatWeiBySymbol(symbol, balance.getPendingBalance().withdraw);
                }
            }
            // All six amounts are parsed as BigInteger, so they must be raw integer strings. The
            // remainder goes through formatWeiBySymbol before it is displayed.
            if (TextChecks.isNotEmpty(balance.getFrozenAmount()) && !"0".equalsIgnoreCase(balance.getFrozenAmount())) {
                // frozen amount not covered by the known lock types
                BigInteger value = new BigInteger(balance.getFrozenAmount())
                        .subtract(new BigInteger(dualLockedAmount))
                        .subtract(new BigInteger(l2StakingLockedAmount))
                        .subtract(new BigInteger(btradeLockedAmount))
                        .subtract(new BigInteger(stopLimitLockedAmount))
                        .subtract(new BigInteger(vaultLockedAmount));
                // Clamped at zero when the known locks exceed the frozen total. For example,
                // frozen 1000 with 300 dual and 200 block-trade leaves 500, while known locks of
                // 1200 give 0.
                if (value.compareTo(BigInteger.ZERO) < 0) {
                    value = BigInteger.ZERO;
                }
                locked = TokenManager.formatWeiBySymbol(symbol, value.toString());
            }
        }
        binding.depositText.setText(Amounts.formatAmount(pending, balance.getPrecision()) + " " + symbol);
        binding.withdrawText.setText(Amounts.formatAmount(available, balance.getPrecision()) + " " + symbol);

        if (TextChecks.isNonZero(locked)) {
            binding.otherLockRow.setVisibility(View.VISIBLE);
            binding.otherLockText.setText(Amounts.formatAmount(locked, balance.getPrecision()) + " " + symbol);
        }
        if (TextChecks.isNonZero(dualLockedAmount)) {
            binding.dualLockRow.setVisibility(View.VISIBLE);
            binding.dualLockText.setText(Amounts.formatAmount(TokenManager.formatWeiBySymbol(symbol, dualLockedAmount), balance.getPrecision()) + " " + symbol);
        }

        if (TextChecks.isNonZero(btradeLockedAmount)) {
            binding.blockTradeLockRow.setVisibility(View.VISIBLE);
            binding.blockTradeLockText.setText(Amounts.formatAmount(TokenManager.formatWeiBySymbol(symbol, btradeLockedAmount), balance.getPrecision()) + " " + symbol);
        }
        if (TextChecks.isNonZero(stopLimitLockedAmount)) {
            binding.stopLimitLockRow.setVisibility(View.VISIBLE);
            binding.stopLimitLockText.setText(Amounts.formatAmount(TokenManager.formatWeiBySymbol(symbol, stopLimitLockedAmount), balance.getPrecision()) + " " + symbol);
        }
        if (TextChecks.isNonZero(vaultLockedAmount)) {
            binding.vaultLockRow.setVisibility(View.VISIBLE);
            binding.vaultLockText.setText(Amounts.formatAmount(TokenManager.formatWeiBySymbol(symbol, vaultLockedAmount), balance.getPrecision()) + " " + symbol);
        }
        if (RemoteSettings.get(this).H0() && StakeProductCache.d.equalsIgnoreCase(symbol) && TextChecks.isNonZero(l2StakingLockedAmount)) {
            binding.stakingLockRow.setVisibility(View.VISIBLE);
            binding.stakingLockText.setText(Amounts.formatAmount(TokenManager.formatWeiBySymbol(symbol, l2StakingLockedAmount), balance.getPrecision()) + " " + symbol);
        }
        // Each amount opens the place where it is locked. Other locks open spot trade through
        // chartLayout, dual opens the dual-invest list, staking opens the staking investments, and
        // block trade opens swap records. Stop limit opens the stop-limit tab, and vault opens the
        // vault tab. The listeners are set on hidden rows too.
        binding.otherLockText.setOnClickListener(this::onVaultNoticeClick);
        binding.dualLockText.setOnClickListener(this::onVaultLendClick);
        binding.stakingLockText.setOnClickListener(this::onVaultRepayClick);
        binding.blockTradeLockText.setOnClickListener(this::onVaultBorrowClick);
        binding.stopLimitLockText.setOnClickListener(this::onVaultRedeemClick);
        binding.vaultLockText.setOnClickListener(this::onVaultStakeClick);
        dialog.show();
    }

    public static void dismissDialog(AppDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Reuses onSpotTradeClick by firing chartLayout's listener, which callOnClick invokes even
     * when that row is hidden.
     */
    public final void onVaultNoticeClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        binding.chartLayout.callOnClick();
    }

    public final void onVaultLendClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        MyDualInvestActivity.launch(getRouter(), 2);
    }

    public final void onVaultRepayClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        getRouter().j(LrcStakingInvestmentActivity.class);
    }

    public final void onVaultBorrowClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        getRouter().j(CexSwapRecordsActivity.class);
    }

    /**
     * Opens stop-limit trading for the first ticker in the list DexMarkets V(symbol) returns.
     * DexMarketSocket r() gets the "BASE-QUOTE" name, and the pair is posted and saved. The main
     * screen switches to tab 2, the trade view to "stop-limit" and to the buy side, and this
     * screen closes. With no ticker, nothing happens.
     */
    public final void onVaultRedeemClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        List<GetTickersResponse.Ticker> ticker = DexMarkets.get(this).V(symbol);
        if (ticker != null && ticker.size() > 0) {
            DexMarketSocket.get(this).r(ticker.get(0).getTradingPair().getBaseSymbol() + "-" + ticker.get(0).getTradingPair().getQuoteSymbol());
            EventBus.getDefault().post(new EventBusDexChangeItem(EventBusType.DEXChangeItem, ticker.get(0).getTradingPair()));
            WalletPrefsStore.writeValue(this, "quanolio:DEX_CHOOSE_MARKET", ticker.get(0).getTradingPair().getBaseSymbol() + "-" + ticker.get(0).getTradingPair().getQuoteSymbol());
            EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Main, 2));
            EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Trade, "stop-limit"));
            EventBus.getDefault().post(new EventBusBuySell(EventBusType.DexSpotChangeBuySell, true));
            finish();
        }
    }

    /**
     * Switches the main screen to tab 4 and the vault view to 1, then closes. It acts only when
     * the symbol has at least one spot ticker.
     */
    public final void onVaultStakeClick(View view) {
        if (DoubleTapGuard.isFastClick(view)) return;
        List<GetTickersResponse.Ticker> ticker = DexMarkets.get(this).V(symbol);
        if (ticker != null && ticker.size() > 0) {
            EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Main, 4));
            EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Vault, 1));
            finish();
        }
    }

    /**
     * Builds the info-and-chart half: the favorite toggle, icons, the chart and the token-info
     * request. In mode 3 it reruns refreshMarketData and uses the symbol icon. In mode 2 the icons
     * come from contractAddress and the id.
     */
    public final void setupDetailView() {
        binding.copyImage.setVisibility(View.VISIBLE);
        if (isVault) {
            isFavorite = FavoriteManager.getInstance(this).t(cmcTokenId);
        } else {
            // Favorites are keyed by contractAddress when present, else by the id as a string.
            // Vault tokens pass the numeric id instead.
            isFavorite = FavoriteManager.getInstance(this).s(TextChecks.isNotEmpty(contractAddress) ? contractAddress : String.valueOf(cmcTokenId));
        }
        binding.copyImage.setSelected(isFavorite);
        binding.copyImage.setOnClickListener(this::onFavoriteClick);

        binding.tabLayoutO.setVisibility(View.VISIBLE);
        if (loadMode == 3) {
            refreshMarketData();
            AppResources.setTokenIcon(this, binding.logoBadge, symbol);
        } else {
            AppResources.setTokenIconByAddress(this, binding.logoBadge, contractAddress, cmcTokenId);
        }
        binding.footerLayoutW.setVisibility(View.VISIBLE);
        // Only mode 2 sets avatarImage here. In mode 3, setupSymbolViews has already set it from
        // the symbol.
        if (loadMode == 2) {
            AppResources.setTokenIconByAddress(this, binding.avatarImage, contractAddress, cmcTokenId);
        }
        if (isVault) {
            binding.nameValue.setText(symbol);
        } else {
            binding.nameValue.setText(symbol);
        }
        // The chart must exist before the token-info response reaches bindTokenInfo or a
        // SUPPORT_TOKENS event reaches updateTokenQuote.
        chartHelper = new PriceTrendChart(this, this);

        binding.githubText.setOnClickListener(this::onWebsiteClick);
        binding.addressText.setOnClickListener(this::onAddressClick);

        // Token info is requested with contractAddress, the id and the current fiat currency. A
        // failure only shows an error toast.
        RunningSubscription subscription = BackendApiClient.sharedClient(this)
                .a().i0(contractAddress, cmcTokenId, CurrencyFormatter.getCurrency(this).getText())
                .c(RxUtils.ioToMainTransformer())
                .E(this::onTokenInfoLoaded, DexTokenDetailActivity::showErrorToast);
        subscriptions.a(subscription);
        chartHelper.x();
        chartHelper.v("RANGE_ONE_DAY");
        chartHelper.L();
    }

    /**
     * Toggles the favorite with the same key rule as setupDetailView. bindTokenInfo later swaps
     * this listener for onVaultFavoriteClick, which keys by the loaded token address.
     */
    public final void onFavoriteClick(View v) {
        if (DoubleTapGuard.isFastClick(v)) return;
        if (isFavorite) {
            if (isVault) {
                FavoriteManager.getInstance(this).A(cmcTokenId);
            } else {
                FavoriteManager.getInstance(this).z(TextChecks.isNotEmpty(contractAddress) ? contractAddress : String.valueOf(cmcTokenId));
            }
            isFavorite = false;
        } else {
            if (isVault) {
                FavoriteManager.getInstance(this).g(cmcTokenId);
            } else {
                FavoriteManager.getInstance(this).f(TextChecks.isNotEmpty(contractAddress) ? contractAddress : String.valueOf(cmcTokenId));
            }
            isFavorite = true;
        }
        binding.copyImage.setSelected(isFavorite);
    }

    public final void onWebsiteClick(View v) {
        String uri = binding.githubText.getText().toString().trim();
        if (TextChecks.isNotEmpty(uri) && !"--".equalsIgnoreCase(uri)) {
            if (!uri.startsWith("http")) {
                uri = "https://" + uri;
            }
            getRouter().d("url", uri);
            getRouter().i(DefaultWebViewActivity.class);
        }
    }

    public final void onTransactionsClick(View v) {
        if (DoubleTapGuard.isFastClick(v)) return;
        DexBalanceTransactionsActivity.startWithSymbol(this, symbol);
    }

    public final void onReceiveClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        if (!WalletCreateManager.checkAndPromptGuarded(this, AppResources.getString(2131888027), "L2TokenReceive",
                false)) {
            return;
        }
        // Both transfer actions first pass WalletCreateManager's check. They then open a
        // TransferOptionsSheet on layer 2 for this symbol and tokenAddress, with 1 for receive and
        // 2 for send.
        TransferOptionsSheet dualTransferOptionsDialog = new TransferOptionsSheet(this, TransferData.Layer_L2, 1);
        dualTransferOptionsDialog.Q(symbol, tokenAddress)
                .L(this)
                .show();
    }

    public final void onSendClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        if (!WalletCreateManager.checkAndPrompt(this, AppResources.getString(2131888325), "L2TokenSend")) {
            return;
        }
        TransferOptionsSheet dualTransferOptionsDialog = new TransferOptionsSheet(this, TransferData.Layer_L2, 2);
        dualTransferOptionsDialog.Q(symbol, tokenAddress)
                .L(this)
                .show();
    }

    /**
     * LP tokens open the AMM withdrawal screen for the matching pool. For example, "LP-ETH-USDT"
     * looks up "AMM-ETH-USDT", and nothing happens if that pool is not found. Tokens matching DefiMarkets
     * open their DeFi trade, returning even when no market is found. Everything else gets the
     * market picker.
     */
    public final void onTradeClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        if (isLpToken()) {
            // The pool key swaps the "LP-" prefix for "AMM-". The pool's LP token id, market and
            // address go to AmmOutActivity as extras.
            GetAmmMarketsResponse.AmmMarket ammMarket = AmmPoolStore.getPoolStore(APP.getInstance()).r(symbol.replace("LP-", "AMM-"));
            if (ammMarket == null) {
                return;
            }
            getRouter().b("lpTokenId", ammMarket.tokensId.poolTokenId);
            getRouter().d("market", ammMarket.market);
            getRouter().d("poolAddress", ammMarket.address);
            getRouter().i(AmmOutActivity.class);
            return;
        }
        if (DefiMarkets.get(this).p(symbol) || DefiMarkets.get(this).n(symbol)) {
            DefiMarketsResponse.Market defiMarket = DefiMarkets.get(this).d(symbol);
            if (defiMarket != null) {
                LidoTradeActivity.openTradeChecked(this, defiMarket.market, 1);
            }
            return;
        }
        showMarketDialog();
    }

    /**
     * The same hand-off as onVaultRedeemClick, except that the trade view switches to index 1
     * rather than "stop-limit".
     */
    public final void onSpotTradeClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        List<GetTickersResponse.Ticker>  ticker = DexMarkets.get(this).V(symbol);
        if (ticker != null && ticker.size()>0){
            DexMarketSocket.get(this).r(ticker.get(0).getTradingPair().getBaseSymbol()+"-"+ticker.get(0).getTradingPair().getQuoteSymbol());
            EventBus.getDefault().post(new EventBusDexChangeItem(EventBusType.DEXChangeItem,ticker.get(0).getTradingPair()));
            WalletPrefsStore.writeValue(this,"quanolio:DEX_CHOOSE_MARKET",ticker.get(0).getTradingPair().getBaseSymbol()+"-"+ticker.get(0).getTradingPair().getQuoteSymbol());
            EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Main, 2));
            EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Trade, 1));
            EventBus.getDefault().post(new EventBusBuySell(EventBusType.DexSpotChangeBuySell, true));
            finish();
        }
    }

    public final void onLockClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        showLockDialog();
    }

    /**
     * Collects every yield source for this token into one TokenYield. Each source is included only
     * when its RemoteSettings flag is on. Relies on token being non-null, which refreshMarketData checks
     * before calling.
     */
    public final void loadInvestOverview() {

        InvestOverviewFragment.TokenYield t = new InvestOverviewFragment.TokenYield();
        t.token = token;
        if (RemoteSettings.get(asBaseActivity()).v0()) {
            List<DefiMarketsResponse.Market> lidoMarketList = DefiMarkets.get(asBaseActivity()).l("LIDO", "ROCKETPOOL");
            if (ListUtils.isNotEmpty(lidoMarketList)) {
                for (DefiMarketsResponse.Market market : lidoMarketList) {
                    // Markets in this first group must pass DefiMarketCache.isFlag1Set on their
                    // status. WSTETH-ETH and RETH-ETH each also need their own RemoteSettings
                    // switch. A market counts only when its quote token is this token.
                    if (!DefiMarketCache.isFlag1Set(market.status)) {
                        continue;
                    }
                    if (market.market.equalsIgnoreCase("WSTETH-ETH")) {
                        if (!RemoteSettings.get(asBaseActivity()).G0()) {
                            continue;
                        }
                    } else if (market.market.equalsIgnoreCase("RETH-ETH")) {
                        if (!RemoteSettings.get(asBaseActivity()).O0()) {
                            continue;
                        }
                    }
                    if (market.quoteTokenId != t.token.getId().intValue()) {
                        continue;
                    }
                    t.lidoMarkets.add(market);
                }
            }
        }

        if (RemoteSettings.get(asBaseActivity()).t0()) {
            List<DefiMarketsResponse.Market> lidoMarketList = DefiMarkets.get(asBaseActivity()).l("CIAN");
            if (ListUtils.isNotEmpty(lidoMarketList)) {
                for (DefiMarketsResponse.Market market : lidoMarketList) {
                    if (!DefiMarketCache.isFlag1Set(market.status)) {
                        continue;
                    }
                    // This block keeps only the CIETH-ETH market, under the same status and
                    // quote-token rules.
                    if (!market.market.equalsIgnoreCase("CIETH-ETH")) {
                        continue;
                    }
                    if (market.quoteTokenId != t.token.getId().intValue()) {
                        continue;
                    }
                    t.cianMarkets.add(market);
                }
            }
        }

        if (RemoteSettings.get(asBaseActivity()).w0()) {
            List<DefiMarketsResponse.Market> lidoMarketList = DefiMarkets.get(asBaseActivity()).l("PIONEX");
            if (ListUtils.isNotEmpty(lidoMarketList)) {
                for (DefiMarketsResponse.Market market : lidoMarketList) {
                    // Enabled markets count when this token is their base or their quote, and one
                    // market can count twice. hasPionexBase is set even without APY data. APY max
                    // and min are multiplied by 100, so a max of 0.125 becomes 12.500 before it is
                    // compared.
                    if (!market.enabled) {
                        continue;
                    }
                    if (market.baseTokenId == token.getId().intValue()) {
                        t.hasPionexBase = true;
                        if (market.baseTokenApy != null) {
                            t.pionexMaxApy = Amounts.maxOf(t.pionexMaxApy, new BigDecimal(market.baseTokenApy.max).multiply(new BigDecimal(100)).toString());
                            // "0" means no minimum yet. The first value is taken as is, and later
                            // ones are combined through Amounts.minOf.
                            if ("0".equalsIgnoreCase(t.pionexMinApy)) {
                                t.pionexMinApy = new BigDecimal(market.baseTokenApy.min).multiply(new BigDecimal(100)).toString();
                            } else {
                                t.pionexMinApy = Amounts.minOf(t.pionexMinApy, new BigDecimal(market.baseTokenApy.min).multiply(new BigDecimal(100)).toString());
                            }
                        }
                    }
                    if (market.quoteTokenId == token.getId().intValue()) {
                        t.hasPionexBase = true;
                        if (market.quoteTokenApy != null) {
                            t.pionexMaxApy = Amounts.maxOf(t.pionexMaxApy, new BigDecimal(market.quoteTokenApy.max).multiply(new BigDecimal(100)).toString());
                            if ("0".equalsIgnoreCase(t.pionexMinApy)) {
                                t.pionexMinApy = new BigDecimal(market.quoteTokenApy.min).multiply(new BigDecimal(100)).toString();
                            } else {
                                t.pionexMinApy = Amounts.minOf(t.pionexMinApy, new BigDecimal(market.quoteTokenApy.min).multiply(new BigDecimal(100)).toString());
                            }
                        }
                    }
                }
            }
        }

        if (RemoteSettings.get(asBaseActivity()).s0()) {
            List<GetAmmMarketsResponse.AmmMarket> ammMarketList = AmmPoolStore.getPoolStore(asBaseActivity()).t();
            if (ListUtils.isNotEmpty(ammMarketList)) {
                for (GetAmmMarketsResponse.AmmMarket ammMarket : ammMarketList) {
                    // Pools must pass AmmPoolStore G() on their status and have status data. The
                    // pool object's apyBips is overwritten with apyBipsAll, and pools below 100
                    // are skipped. A pool is added once for each of its first two in-pool tokens
                    // that is this token.
                    if (ammMarket == null || !AmmPoolStore.getPoolStore(APP.getInstance()).G(ammMarket.status)) continue;
                    AmmPoolsStatusResponseData ammPoolsStatusResponse = AmmPoolStore.getPoolStore(asBaseActivity()).v(ammMarket.market);
                    if (ammPoolsStatusResponse != null) {
                        String apr = new BigDecimal(ammPoolsStatusResponse.apyBipsAll).divide(new BigDecimal("100")).toPlainString();
                        apr = Amounts.plainPrice(apr, 2);
                        ammMarket.apyBips = ammPoolsStatusResponse.apyBipsAll;
                        if ( new BigDecimal(ammMarket.apyBips).compareTo(new BigDecimal("100"))<0 ) continue;
                        if (ListUtils.isNotEmpty(ammMarket.tokensId.inPoolTokens)) {
                            if (ammMarket.tokensId.inPoolTokens.get(0).intValue() == t.token.getId().intValue()) {
                                t.ammMarkets.add(ammMarket);
                            }
                            if (ammMarket.tokensId.inPoolTokens.size() > 1) {
                                if (ammMarket.tokensId.inPoolTokens.get(1).intValue() == t.token.getId().intValue()) {
                                    t.ammMarkets.add(ammMarket);
                                }
                            }
                        }
                    }
                }
            }
        }

        if (RemoteSettings.get(asBaseActivity()).H0()) {
            // Staking counts only when the product for StakeProductCache.d belongs to this token.
            // stakeApr is taken only when it is a positive number, but hasStake is set either way.
            StakeProduct product = StakeProductCache.getInstance(APP.getInstance()).e(StakeProductCache.d);
            if (product != null && product.tokenId == token.getId().intValue()) {
                if (TextChecks.isNotEmpty(product.apr) && new BigDecimal(product.apr).compareTo(BigDecimal.ZERO) > 0) {
                    t.stakeApr = product.apr;
                }
                t.hasStake = true;
            }
        }

        // Both lists are sorted by APY in descending order, so index 0 holds the maximum and the
        // last index the minimum. cianMarkets is not sorted, and only its first entry is read.
        Collections.sort(t.ammMarkets, DexTokenDetailActivity::compareAmmApy);
        Collections.sort(t.lidoMarkets, DexTokenDetailActivity::compareDefiApy);

        // "0" here also means no minimum yet. Each later source raises maxApy when it is greater
        // and replaces minApy when minApy is still "0" or the source is lower. For example, AMM 12
        // to 3 with a first-group APY of 4.5 keeps 12 and 3. Pionex and stake minimums of "0" are
        // never taken.
        t.maxApy = "0";
        t.minApy = "0";
        if (ListUtils.isNotEmpty(t.ammMarkets)) {
            // apyBips over 100 gives the percent, so 1250 becomes 12.5 before Amounts.plainPrice
            // formats it.
            String value = new BigDecimal(t.ammMarkets.get(0).apyBips).divide(new BigDecimal("100")).toPlainString();
            t.ammMaxApy = Amounts.plainPrice(value, 2);
            value = new BigDecimal(t.ammMarkets.get(t.ammMarkets.size() - 1).apyBips).divide(new BigDecimal("100")).toPlainString();
            t.ammMinApy = Amounts.plainPrice(value, 2);
            t.maxApy = t.ammMaxApy;
            t.minApy = t.ammMinApy;
        }
        if (ListUtils.isNotEmpty(t.lidoMarkets)) {
            t.lidoMaxApy = t.lidoMarkets.get(0).apy;
            t.lidoMinApy = t.lidoMarkets.get(t.lidoMarkets.size() - 1).apy;
            if (new BigDecimal(t.lidoMaxApy).compareTo(new BigDecimal(t.maxApy)) > 0) {
                t.maxApy = t.lidoMaxApy;
            }
            if ("0".equalsIgnoreCase(t.minApy) || new BigDecimal(t.lidoMinApy).compareTo(new BigDecimal(t.minApy)) < 0) {
                t.minApy = t.lidoMinApy;
            }
        }
        if (ListUtils.isNotEmpty(t.cianMarkets)) {
            t.cianApy = t.cianMarkets.get(0).apy;
            if (new BigDecimal(t.cianApy).compareTo(new BigDecimal(t.maxApy)) > 0) {
                t.maxApy = t.cianApy;
            }
            if ("0".equalsIgnoreCase(t.minApy) || new BigDecimal(t.cianApy).compareTo(new BigDecimal(t.minApy)) < 0) {
                t.minApy = t.cianApy;
            }
        }
        if (t.hasPionexBase) {
            if (new BigDecimal(t.pionexMaxApy).compareTo(new BigDecimal(t.maxApy)) > 0) {
                t.maxApy = t.pionexMaxApy;
            }
            if (!"0".equalsIgnoreCase(t.pionexMinApy) && ("0".equalsIgnoreCase(t.minApy) || new BigDecimal(t.pionexMinApy).compareTo(new BigDecimal(t.minApy)) < 0)) {
                t.minApy = t.pionexMinApy;
            }
        }
        if (t.hasStake) {
            if (new BigDecimal(t.stakeApr).compareTo(new BigDecimal(t.maxApy)) > 0) {
                t.maxApy = t.stakeApr;
            }
            if (!"0".equalsIgnoreCase(t.stakeApr) && ("0".equalsIgnoreCase(t.minApy) || new BigDecimal(t.stakeApr).compareTo(new BigDecimal(t.minApy)) < 0)) {
                t.minApy = t.stakeApr;
            }
        }

        t.notifications = RemoteSettings.get(APP.getInstance()).x(t.token.getSymbol(), "amm");

        if (ListUtils.isEmpty(t.ammMarkets)) {
            binding.headerLayout.setVisibility(View.GONE);
        } else {
            binding.headerLayout.setVisibility(View.VISIBLE);
            // A single value is shown when there is no distinct minimum (empty, "0" or equal to
            // the max). A zero max shows a fixed string instead. Otherwise the text reads "min% -
            // max%".
            if (TextChecks.isEmpty(t.ammMinApy) || "0".equals(t.ammMinApy) || t.ammMaxApy.equals(t.ammMinApy)) {
                if (TextChecks.isNonZero(t.ammMaxApy)) {
                    binding.marketCapText.setText(Amounts.formatOrEmpty(t.ammMaxApy, 2, 2) + "%");
                } else {
                    binding.marketCapText.setText(AppResources.getString(2131886884));
                }
            } else {
                binding.marketCapText.setText(String.format("%s%% - %s%%", Amounts.formatOrEmpty(t.ammMinApy, 2, 2), Amounts.formatOrEmpty(t.ammMaxApy, 2, 2)));
            }
            if (t.notifications != null && t.notifications.size() != 0) {
                if (TextChecks.isNotEmpty(t.notifications.get(0).iconSource)) {
                    binding.iconImage.setVisibility(View.VISIBLE);
                    ((AppImageRequest) a.w(this).v(AppResources.resolveIconUrl(t.notifications.get(0).iconSource))
                            .Z(AppResources.getDrawable(2131231518)).i(AppResources.getDrawable(2131231518))
                            .f()).A0(binding.iconImage);
                } else {
                    binding.iconImage.setVisibility(View.GONE);
                }
                if (t.notifications.size() > 1) {
                    if (TextChecks.isNotEmpty(t.notifications.get(1).iconSource)) {
                        binding.logoImage.setVisibility(View.VISIBLE);
                        ((AppImageRequest) a.w(this).v(AppResources.resolveIconUrl(t.notifications.get(1).iconSource))
                                .Z(AppResources.getDrawable(2131231518)).i(AppResources.getDrawable(2131231518))
                                .f()).A0(binding.logoImage);
                    } else {
                        binding.logoImage.setVisibility(View.GONE);
                    }
                } else {
                    binding.logoImage.setVisibility(View.GONE);
                }
            } else {
                binding.iconImage.setVisibility(View.GONE);
                binding.logoImage.setVisibility(View.GONE);
            }
        }

        binding.footerLayoutV.setVisibility(View.VISIBLE);
        // The staking entry prefers the stake APR over the first group's range, and it is hidden
        // when neither exists.
        if (t.hasStake) {
            if (TextChecks.isNonZero(t.stakeApr)) {
                binding.balanceText.setText(Amounts.formatOrEmpty(t.stakeApr, 2, 2) + "%");
            } else {
                binding.balanceText.setText("--");
            }

        } else if (ListUtils.isNotEmpty(t.lidoMarkets)) {
            if ("0".equals(t.lidoMinApy) || t.lidoMaxApy.equals(t.lidoMinApy)) {
                if (TextChecks.isNonZero(t.lidoMaxApy)) {
                    binding.balanceText.setText(Amounts.formatOrEmpty(t.lidoMaxApy, 2, 2) + "%");
                } else {
                    binding.balanceText.setText(AppResources.getString(2131886884));
                }
            } else {
                binding.balanceText.setText(String.format("%s%% - %s%%", Amounts.formatOrEmpty(t.lidoMinApy, 2, 2), Amounts.formatOrEmpty(t.lidoMaxApy, 2, 2)));
            }
        } else {
            binding.footerLayoutV.setVisibility(View.GONE);
        }

        if (t.hasPionexBase) {
            binding.tabHeaderR.setVisibility(View.VISIBLE);
            if ("0".equals(t.pionexMinApy) || t.pionexMaxApy.equals(t.pionexMinApy)) {
                if (TextChecks.isNonZero(t.pionexMaxApy)) {
                    binding.rateValue.setText(Amounts.formatOrEmpty(t.pionexMaxApy, 2, 2) + "%");
                } else {
                    binding.rateValue.setText(AppResources.getString(2131886884));
                }
            } else {
                binding.rateValue.setText(String.format("%s%% - %s%%", Amounts.formatOrEmpty(t.pionexMinApy, 2, 2), Amounts.formatOrEmpty(t.pionexMaxApy, 2, 2)));
            }
        } else {
            binding.tabHeaderR.setVisibility(View.GONE);
        }

        if (ListUtils.isNotEmpty(t.cianMarkets)) {
            binding.tabHeaderN.setVisibility(View.VISIBLE);
            if (TextChecks.isNonZero(t.cianApy)) {
                binding.holdersText.setText(Amounts.formatOrEmpty(t.cianApy, 2, 2) + "%");
            } else {
                binding.holdersText.setText("--");
            }
        } else {
            binding.tabHeaderN.setVisibility(View.GONE);
        }

        binding.tagButton.setOnClickListener(this::onAmmPoolClick);
        binding.periodButton.setOnClickListener(this::onDualInvestClick);
        binding.balanceButton.setOnClickListener(v -> onStakingClick(t, v));
        binding.rateButton.setOnClickListener(this::onCianStakingClick);
        // The whole earn section and its click-through appear only when at least one of the four
        // entries is visible. The click passes the full TokenYield to onEarnBalanceClick.
        if (binding.headerLayout.getVisibility() == View.VISIBLE ||
                binding.footerLayoutV.getVisibility() == View.VISIBLE ||
                binding.tabHeaderR.getVisibility() == View.VISIBLE ||
                binding.tabHeaderN.getVisibility() == View.VISIBLE) {
            binding.tabLayoutU.setVisibility(View.VISIBLE);
            binding.topLayout.setVisibility(View.VISIBLE);
            binding.topLayout.setOnClickListener(v -> onEarnBalanceClick(t, v));
        }

    }

    /**
     * Sorts in descending order because o2 is compared with o1, so 1200 bips comes before 500. A
     * non-numeric apyBips throws NumberFormatException from BigDecimal.
     */
    public static int compareAmmApy(GetAmmMarketsResponse.AmmMarket o1, GetAmmMarketsResponse.AmmMarket o2) {
        return new BigDecimal(o2.apyBips).compareTo(new BigDecimal(o1.apyBips));
    }

    /**
     * The same descending order on the apy strings, with the same NumberFormatException for
     * non-numeric values.
     */
    public static int compareDefiApy(DefiMarketsResponse.Market arg0, DefiMarketsResponse.Market arg1) {
        return new BigDecimal(arg1.apy).compareTo(new BigDecimal(arg0.apy));
    }

    /**
     * Shows the vault holding for this symbol. Without a valid account with an API key, only the
     * open-vault button shows. With no vault data or no assets, nothing shows. A FREE or UNDEFINED
     * account gets the open button, and other non-staking states show nothing. An IN_STAKING
     * account shows the first asset whose symbol matches, ignoring case.
     */
    public final void loadVaultAsset() {
        Account account = AccountStore.getAccount(APP.getInstance());
        if (AccountStore.isValid(account)
                && !TextChecks.isEmpty(account.apiKey)) {
            AccountVault accountVault = VaultRepository.get(this).t();
            if (accountVault == null || ListUtils.isEmpty(accountVault.userAssets)) {
                return;
            }
            if (!accountVault.accountStatus.equalsIgnoreCase(AccountVault.VaultAccountStatus_IN_STAKING)) {
                if (accountVault.accountStatus.equalsIgnoreCase(AccountVault.VaultAccountStatus_FREE)
                        || accountVault.accountStatus.equalsIgnoreCase(AccountVault.VaultAccountStatus_UNDEFINED)) {
                    showOpenVaultButton();
                }
                return;
            }
            AccountVault.VaultAsset asset = null;
            for (AccountVault.VaultAsset info : accountVault.userAssets) {
                if (symbol.equalsIgnoreCase(info.symbol)) {
                    asset = info;
                    break;
                }
            }

            if (asset == null) {
                return;
            }
            binding.bottomLayout.setVisibility(View.VISIBLE);

            a.w(this).l(binding.avatarImage);
            a.w(this).l(binding.logoBadge);

            TokenVault token = VaultRepository.get(APP.getInstance()).z(symbol);
            // Icons are chosen in this order: the bundled resource for the symbol, then the vault
            // token's CMC icon, then the symbol icon. Both image views get the same one.
            int resId = AppResources.getTokenIconRes(symbol);
            if (resId != 0) {
                binding.avatarImage.setImageResource(resId);
                binding.logoBadge.setImageResource(resId);
            } else if (token != null) {
                AppResources.setCmcIcon(this, binding.avatarImage, token.cmcTokenId);
                AppResources.setCmcIcon(this, binding.logoBadge, token.cmcTokenId);
            } else {
                AppResources.setTokenIcon(this, binding.avatarImage, symbol);
                AppResources.setTokenIcon(this, binding.logoBadge, symbol);
            }

            binding.twitterLabel.setText(asset.valueShown);
            binding.twitterText.setText("≈" + asset.legalShown);

            // The loan row shows only when VaultManager.hasFlag2 accepts the vault token's status;
            // the trade row has no such condition.
            binding.actionLayout.setOnClickListener(this::onVaultLoanClick);
            binding.detailsLayout.setOnClickListener(this::onVaultTradeClick);
            // The loan entry is shown only when VaultRepository H() accepts the token's vault status.
            if (token != null && VaultManager.hasFlag2(token.vaultTokenAmounts.status)) {
                binding.actionLayout.setVisibility(View.VISIBLE);
            }


        } else {
            showOpenVaultButton();
        }
    }

    public final void onVaultLoanClick(View view) {
        if (DoubleTapGuard.isFastClick(view)) return;
        getRouter().d("symbol", symbol);
        getRouter().i(VaultLoanActivity.class);
    }

    /**
     * For any symbol except USDC, the first enabled vault market whose base, with "VAULT" removed,
     * equals the vault token symbol is passed to VaultRepository c0(). For example, base
     * "VAULTETH" matches ETH. The trade screen opens whether or not a market matched.
     */
    public final void onVaultTradeClick(View view) {
        if (DoubleTapGuard.isFastClick(view)) return;
        if (!"USDC".equalsIgnoreCase(symbol)) {
            List<MarketVault> markets = VaultRepository.get(this).q();
            if (ListUtils.isNotEmpty(markets)) {
                TokenVault token = VaultRepository.get(this).z(symbol);
                if (token != null) {
                    for (MarketVault marketVault : markets) {
                        if (!marketVault.enabled) {
                            continue;
                        }
                        if (token.tokenSymbol.equalsIgnoreCase(marketVault.marketBase().replace("VAULT", ""))) {
                            VaultRepository.get(this).c0(marketVault);
                            break;
                        }
                    }
                }
            }
        }
        getRouter().i(VaultTradeActivity.class);
    }

    public final void showOpenVaultButton() {
        binding.openPositionButton.setText(AppResources.getString(2131888800));
        binding.openPositionButton.setSelected(true);
        binding.openPositionButton.setVisibility(View.VISIBLE);
        binding.openPositionButton.setOnClickListener(this::onOpenPositionClick);
    }

    /**
     * After the wallet check, the open-position screen starts and this one closes. While the
     * stored quanolio:VAULT_OPEN_NOTICE value is empty, that happens only from the notice dialog's
     * agree callback.
     */
    public final void onOpenPositionClick(View view) {
        if (DoubleTapGuard.isFastClick(view)) return;
        if (!WalletCreateManager.checkAndPrompt(asBaseActivity(), AppResources.getString(2131888750), "LaunchDApp")) {
            return;
        }
        if (TextChecks.isEmpty((String) WalletPrefsStore.readValue(APP.getInstance(), "quanolio:VAULT_OPEN_NOTICE", ""))) {
            new VaultOpenNoticeDialog(asBaseActivity()).o(new OnAgreeListener() {

                @Override
                public void a() {
                    VaultOpenPositionActivity.launch(asBaseActivity());
                    finish();
                }
            }).show();
        } else {
            VaultOpenPositionActivity.launch(asBaseActivity());
            finish();
        }
    }

    /**
     * Built on first use and then kept. Later calls only refresh the empty-state title and redraw.
     * The rows are the tickers from DexMarkets V(symbol), with the DexMarkets A(symbol) tickers
     * inserted in front, and the selection marks the first non-AMM row.
     */
    private void showMarketDialog() {
        if (marketDialog == null) {
            marketDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this),2131493292,null,false);
            marketDialog = new AppDialog(this, 2131951622);
            marketDialog.setContentView(marketDialogBinding.getRoot());
            marketDialog.setCancelable(true);
            marketDialog.setCanceledOnTouchOutside(true);
            Window window = marketDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            tickers = DexMarkets.get(this).V(symbol);
            List<GetTickersResponse.Ticker> ammTicker = DexMarkets.get(this).A(symbol);
            // Inserting from the last AMM ticker backwards at index 0 keeps their order, so AMM
            // [x, y] and spot [s] give [x, y, s].
            for (int i = ammTicker.size()-1; i >=0;i--){
                tickers.add(0,ammTicker.get(i));
            }
            tradeAdapter = new DexTradeDuiAdapter(2131493711, tickers);
            marketDialogBinding.marketRecyclerView.setAdapter(tradeAdapter);
            // With two AMM rows, the selected position is 2, which is the first spot row. -1
            // selects no row.
            if (ammTicker.size() > 0) {
                tradeAdapter.setSelectedPosition(ammTicker.size());
            } else {
                tradeAdapter.setSelectedPosition(-1);
            }
            marketDialogBinding.marketRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            marketDialogBinding.iconImage.setOnClickListener(v -> onDismissMarketDialog(v));
            tradeAdapter.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // When ExchangeContracts n() is false, its h() message is shown and the tap is ignored.
                    if (!ExchangeContracts.get(DexTokenDetailActivity.this).n()){
                        AppToast.showMessage(ExchangeContracts.get(DexTokenDetailActivity.this).h());
                        return;
                    }

                    // AMM pairs open the swap view. The pair description is saved and the swap
                    // market event is posted. The trade view index is 1 when TRADE_VERSION is
                    // true, else 0.
                    if (tickers.get(position).getTradingPair().isAmm()) {
                        WalletPrefsStore.writeValue(DexTokenDetailActivity.this, "DEX_SWAP_CHOOSE_MARKET",
                                tickers.get(position).getTradingPair().getDescription());
                        EventBus
                                .getDefault()
                                .post(new EventBusDexChangeItem(EventBusType.DEXChangeSwapMarket, tickers.get(position).getTradingPair()));
                        EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Main, 2));

                        if ((Boolean) WalletPrefsStore.readValue(getApplicationContext(), "TRADE_VERSION", Boolean.FALSE)) {
                            EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Trade, 1));
                        } else {
                            EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Trade, 0));
                        }

                        getMarketDialog(DexTokenDetailActivity.this).dismiss();
                        finish();
                    } else {
                        // Spot pairs follow the same steps as onSpotTradeClick but pick the trade
                        // view by TRADE_VERSION. The dialog is dismissed before the tab events are
                        // posted.
                        DexMarketSocket.get(DexTokenDetailActivity.this).r(tickers.get(position).getTradingPair().getBaseSymbol()+"-"+tickers.get(position).getTradingPair().getQuoteSymbol());
                        EventBus.getDefault().post(new EventBusDexChangeItem(EventBusType.DEXChangeItem,tickers.get(position).getTradingPair()));
                        WalletPrefsStore.writeValue(DexTokenDetailActivity.this,"quanolio:DEX_CHOOSE_MARKET",tickers.get(position).getTradingPair().getBaseSymbol()+"-"+tickers.get(position).getTradingPair().getQuoteSymbol());

                        //启动主交易界面
                        getMarketDialog(DexTokenDetailActivity.this).dismiss();
                        EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Main, 2));
                        if ((Boolean) WalletPrefsStore.readValue(getApplicationContext(), "TRADE_VERSION", Boolean.FALSE)) {
                            EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Trade, 1));
                        } else {
                            EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Trade, 0));
                        }
                        EventBus.getDefault().post(new EventBusBuySell(EventBusType.DexSpotChangeBuySell, true));
                        finish();
                    }

                }
            });
        }
        if (tickers.size() == 0) {
            marketDialogBinding.titleText.setVisibility(View.VISIBLE);
        } else {
            marketDialogBinding.titleText.setVisibility(View.GONE);
        }
        tradeAdapter.notifyDataSetChanged();
        marketDialog.show();
    }

    public final void onDismissMarketDialog(View v) {
        if (marketDialog != null) {
            marketDialog.dismiss();
        }
    }

    /**
     * Takes the first relation with the same symbol whose address SharedTokenManager E() accepts. It moves to
     * mode 3 and adds the detail view. With no match the screen stays in mode 1.
     */
    public final void onCmcRelationsLoaded(BaseResponseV3 v) {
        if (ActivityStatusUtils.isResponseSuccess(v)) {
            for (CmcTokenRelationsResponse.CmcTokenRelationData data : ((CmcTokenRelationsResponse) v.getData()).data) {
                if (data.symbol.equalsIgnoreCase(symbol)) {
                    if (SharedTokenManager.getShared(this).E(data.tokenAddress)) {
                        loadMode = 3;
                        cmcTokenId = data.cmcTokenId;
                        setupDetailView();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Takes the first relation with the same symbol whose address SharedTokenManager E() accepts,
     * stores that address and adds the balance half in mode 3. setupSymbolViews reads
     * tokenAddress, so the address must be stored first. With no match, the screen stays in mode
     * 2.
     */
    public final void onCmcAddressRelationsLoaded(BaseResponseV3 v) {
        if (ActivityStatusUtils.isResponseSuccess(v)) {
            for (CmcTokenRelationsResponse.CmcTokenRelationData data : ((CmcTokenRelationsResponse) v.getData()).data) {
                if (data.symbol.equalsIgnoreCase(symbol)) {
                    if (SharedTokenManager.getShared(this).E(data.tokenAddress)) {
                        loadMode = 3;
                        tokenAddress = data.tokenAddress;
                        setupSymbolViews();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Opens the market detail for the row's ticker market and logs an analytics event.
     */
    public final void onMarketItemClick(DexQuotationSpotAdapter.SpotItem item, View view) {
        if (DoubleTapGuard.isFastClick()) return;
        getRouter().d("market", item.ticker.getMarket());
        getRouter().i(DexMarketDetailActivity.class);
        AnalyticsTracker.logSendEvent(asBaseActivity().getFirebaseAnalytics(), "DEXTokenPairDetail", "Market");
    }

    public final void onAmmPoolClick(View view) {
        if (DoubleTapGuard.isFastClick()) return;
        getRouter().d("symbol", symbol);
        getRouter().i(AmmListActivity.class);
        AnalyticsTracker.logSendEvent(asBaseActivity().getFirebaseAnalytics(), "EarnClick", "Market_AMMPool");
    }

    public final void onDualInvestClick(View view) {
        if (DoubleTapGuard.isFastClick()) return;
        DualInvestmentActivity.launch(asBaseActivity(), symbol);
        AnalyticsTracker.logSendEvent(asBaseActivity().getFirebaseAnalytics(), "EarnClick", "Market_DualInvestment");
    }

    /**
     * With hasStake the button opens the staking page, otherwise DefiInvestmentActivity; each
     * route logs its own event label.
     */
    public final void onStakingClick(InvestOverviewFragment.TokenYield t, View view) {
        if (DoubleTapGuard.isFastClick()) return;
        if (t.hasStake) {
            LrcStakingActivity.openStakePage(this);
            AnalyticsTracker.logSendEvent(asBaseActivity().getFirebaseAnalytics(), "EarnClick", "Market_LRCStaking");
        } else {
            getRouter().i(DefiInvestmentActivity.class);
            AnalyticsTracker.logSendEvent(asBaseActivity().getFirebaseAnalytics(), "EarnClick", "Market_ETHStaking");
        }
    }

    public final void onCianStakingClick(View view) {
        if (DoubleTapGuard.isFastClick()) return;
        LidoTradeActivity.openTradeChecked(asBaseActivity(), "CIETH-ETH", 0);
        AnalyticsTracker.logSendEvent(asBaseActivity().getFirebaseAnalytics(), "EarnClick", "Market_CIANStaking");
    }

    /**
     * The yield summary travels as JSON in the "data" extra, with the symbol beside it.
     */
    public final void onEarnBalanceClick(InvestOverviewFragment.TokenYield data, View view) {
        getRouter().d("data", JsonConverter.toJson(data));
        getRouter().d("symbol", symbol);
        getRouter().j(DexBalanceEarnActivity.class);
    }

    /**
     * Static accessors for the picker's list and dialog; the item-click listener reaches the
     * dialog through getMarketDialog.
     */
    public static List getTickers(DexTokenDetailActivity dexTokenDetailActivity) {
        return dexTokenDetailActivity.tickers;
    }
    public static Dialog getMarketDialog(DexTokenDetailActivity dexTokenDetailActivity) {
        return dexTokenDetailActivity.marketDialog;
    }

    /**
     * A case-insensitive prefix test, so "lp-eth-usdt" counts. A null or empty symbol is not an LP
     * token.
     */
    private boolean isLpToken() {
        return TextChecks.isNotEmpty(symbol) && symbol.toUpperCase().startsWith("LP-");
    }

    /**
     * The market and quote flag are stored in CexMarketStore before the events are posted, so receivers read
     * the new selection.
     */
    public final void onBlockTradeClick(CexMarket market, boolean quoteCex, View v) {
        if (DoubleTapGuard.isFastClick(v)) return;
        CexMarketStore.getInstance(APP.getInstance()).m(market);
        CexMarketStore.getInstance(APP.getInstance()).d = quoteCex;
        EventBus.getDefault().post(new EventBusData<>(EventBusType.CEXMarket, quoteCex));

        // After the store update and the market event, the main screen moves to tab 2 and the
        // trade view to "block-trade" before this screen closes.
        EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Main, 2));
        EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Trade, "block-trade"));
        finish();
    }

    /**
     * Runs on SUPPORT_TOKENS events. It reads the cached support token with the favorite key rule
     * and applies it only when its timestamp is newer than lastUpdateTime, which it then advances.
     * With cmcTokenId 0 it does nothing.
     */
    public final void updateTokenQuote() {
        if (cmcTokenId == 0) {
            return;
        }
        SupportTokensResponse.SupportToken supportToken =
                SupportTokens.get(this).g(TextChecks.isNotEmpty(contractAddress) ? contractAddress : String.valueOf(cmcTokenId));
        if (supportToken != null && supportToken.timestamp > lastUpdateTime) {
            chartHelper.K(supportToken.price, supportToken.percentChange24H);
            chartHelper.u(supportToken);
            lastUpdateTime = supportToken.timestamp;
            if (TextChecks.isEmpty(supportToken.volume24H)) {
                binding.githubLabel.setText("--");
            } else {
                binding.githubLabel.setText(CurrencyFormatter.getCurrencySymbol(this) + Amounts.formatOrEmpty(supportToken.volume24H, 0, 0));
            }
            if (TextChecks.isEmpty(supportToken.percentChange24H)) {
                binding.nameText.setText("--");
            } else {
                binding.nameText.setText(Amounts.formatOrEmpty(supportToken.percentChange24H, 2, 2) + "%");
            }
            if (TextChecks.isEmpty(supportToken.percentChange7D)) {
                binding.symbolText.setText("--");
            } else {
                binding.symbolText.setText(Amounts.formatOrEmpty(supportToken.percentChange7D, 2, 2) + "%");
            }

        }
    }

    /**
     * Opens the explorer address page, the explorer base (LocaleHelper.getExplorerUrl) plus "address/" plus the shown address. It is
     * skipped for the "--" placeholder.
     */
    public final void onAddressClick(View view) {
        String url = binding.addressText.getText().toString().trim();
        if (TextChecks.isNotEmpty(url) && !"--".equalsIgnoreCase(url)) {
            ConfirmPrompts.openWebPage(asBaseActivity(), LocaleHelper.getExplorerUrl(APP.getInstance()) + "address/" + url);
        }
    }

    /**
     * The throwable is ignored. onTokenInfoLoaded also calls this with null for a failed or empty
     * response.
     */
    public static void showErrorToast(Throwable e) {
        AppToast.showError(AppResources.getString(2131887089));
    }

    /**
     * Uses the first entry. updateQuoteInfo runs before bindTokenInfo because bindTokenInfo
     * advances lastUpdateTime; in the other order, the timestamp test here would fail and the
     * volume and change texts would not update.
     */
    public final void onTokenInfoLoaded(BaseResponseV3 v) {
        if (ActivityStatusUtils.isResponseSuccess(v) && v.getData() != null &&
                ListUtils.isNotEmpty(((SupportTokensInfoResponse) v.getData()).data)) {
            tokenInfo = ((SupportTokensInfoResponse) v.getData()).data.get(0);
            if (tokenInfo.timestamp > lastUpdateTime) {
                updateQuoteInfo();
            }
            bindTokenInfo();
        } else {
            showErrorToast(null);
        }
    }

    /**
     * Fills the info half from tokenInfo; the volume and change texts come from updateQuoteInfo.
     * lastUpdateTime advances only at the end, so the earlier timestamp tests in this method still
     * compare against the old value.
     */
    public final void bindTokenInfo() {
        binding.copyImage.setVisibility(View.VISIBLE);
        if (isVault) {
            isFavorite = FavoriteManager.getInstance(this).t(cmcTokenId);
        } else {
            // The favorite key now comes from the loaded token address instead of contractAddress,
            // and the click listener is replaced to match.
            isFavorite = FavoriteManager.getInstance(this).s(TextChecks.isNotEmpty(tokenInfo.tokenAddress) ? tokenInfo.tokenAddress :
                    String.valueOf(cmcTokenId));
        }
        binding.copyImage.setSelected(isFavorite);
        binding.copyImage.setOnClickListener(this::onVaultFavoriteClick);
        SupportTokensInfoResponse.SupportTokenInfo.QuoteData quoteData = tokenInfo.quote;
        if (quoteData != null) {
            if (tokenInfo.timestamp > lastUpdateTime) {
                chartHelper.K(quoteData.price, quoteData.percentChange24H);
            }
            // An empty or zero market cap shows "--".
            if (TextChecks.isNonZero(tokenInfo.quote.marketCap)) {
                binding.valueText.setText(CurrencyFormatter.getCurrencySymbol(this) + Amounts.formatOrEmpty(tokenInfo.quote.marketCap, 0, 0));
            } else {
                binding.valueText.setText("--");
            }
        }
        ((TextView) binding.getRoot().findViewById(R.id.fee_label)).setText(tokenInfo.name);
        if (TextChecks.isEmpty(tokenInfo.totalSupply)) {
            binding.lowText.setText("--");
        } else {
            binding.lowText.setText(Amounts.formatPrice(tokenInfo.totalSupply, 18));
        }
        // Vault tokens reveal an extra note, formatted with the token symbol twice.
        if (isVault) {
            binding.periodValue.setVisibility(View.VISIBLE);
            binding.timeLabel.setVisibility(View.VISIBLE);
            binding.periodValue.setText(AppResources.formatString(2131888764, tokenInfo.symbol, tokenInfo.symbol));
        }
        if (TextChecks.isEmpty(tokenInfo.tokenAddress)) {
            binding.addressText.setText("--");
        } else {
            binding.addressText.setText(tokenInfo.tokenAddress);
        }
        if (TextChecks.isEmpty(tokenInfo.website)) {
            binding.githubText.setText("--");
        } else {
            binding.githubText.setText(tokenInfo.website);
        }
        if (tokenInfo.quote != null && tokenInfo.timestamp > lastUpdateTime) {
            chartHelper.K(tokenInfo.quote.price, tokenInfo.quote.percentChange24H);
            lastUpdateTime = tokenInfo.timestamp;
        }
    }

    /**
     * Fills the same three texts as updateTokenQuote, from the token-info quote. Missing values
     * show "--", and without a quote nothing changes.
     */
    public final void updateQuoteInfo() {
        if (tokenInfo.quote == null) {
            return;
        }
        if (TextChecks.isEmpty(tokenInfo.quote.volume24H)) {
            binding.githubLabel.setText("--");
        } else {
            binding.githubLabel.setText(CurrencyFormatter.getCurrencySymbol(this) + Amounts.formatOrEmpty(tokenInfo.quote.volume24H, 0, 0));
        }
        if (TextChecks.isEmpty(tokenInfo.quote.percentChange24H)) {
            binding.nameText.setText("--");
        } else {
            binding.nameText.setText(Amounts.formatOrEmpty(tokenInfo.quote.percentChange24H, 2, 2) + "%");
        }
        if (TextChecks.isEmpty(tokenInfo.quote.percentChange7D)) {
            binding.symbolText.setText("--");
        } else {
            binding.symbolText.setText(Amounts.formatOrEmpty(tokenInfo.quote.percentChange7D, 2, 2) + "%");
        }
    }

    /**
     * The favorite toggle used once token info has loaded. It keys by tokenInfo.tokenAddress when
     * present, else by the id string, and vault tokens use the numeric id.
     */
    public final void onVaultFavoriteClick(View v) {
        if (DoubleTapGuard.isFastClick(v)) return;
        if (isFavorite) {
            if (isVault) {
                FavoriteManager.getInstance(this).A(cmcTokenId);
            } else {
                FavoriteManager.getInstance(this).z(TextChecks.isNotEmpty(tokenInfo.tokenAddress) ? tokenInfo.tokenAddress : String.valueOf(cmcTokenId));
            }
            isFavorite = false;
        } else {
            if (isVault) {
                FavoriteManager.getInstance(this).g(cmcTokenId);
            } else {
                FavoriteManager.getInstance(this).f(TextChecks.isNotEmpty(tokenInfo.tokenAddress) ? tokenInfo.tokenAddress : String.valueOf(cmcTokenId));
            }
            isFavorite = true;
        }
        binding.copyImage.setSelected(isFavorite);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes the requests held in subscriptions and then drops the EventBus registration
        // made in bindLayout.
        subscriptions.unsubscribe();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. DEXBalanceTicker rebuilds the picker rows only if the dialog was
     * ever built, using the same AMM-first order and selection as showMarketDialog.
     * Transfer_finish asks BalanceRepository to reload, and DexSpotChangeBuySellCloseDetails
     * closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase event) {
        if (event == null) {
            return;
        }
        if (event.type == EventBusType.SUPPORT_TOKENS) {
            updateTokenQuote();
        } else if (event.type == EventBusType.DEXBalanceTicker) {
            if (marketDialog != null) {
                // The list is cleared and refilled rather than replaced, so it stays the same
                // object that was handed to the adapter.
                tickers.clear();
                tickers.addAll(DexMarkets.get(this).V(symbol));
                List<GetTickersResponse.Ticker> ammTicker = DexMarkets.get(this).A(symbol);
                for (int i = ammTicker.size()-1; i >=0;i--){
                    tickers.add(0,ammTicker.get(i));
                }
                if (ammTicker.size() > 0) {
                    tradeAdapter.setSelectedPosition(ammTicker.size());
                } else {
                    tradeAdapter.setSelectedPosition(-1);
                }
                tradeAdapter.notifyDataSetChanged();
            }
        } else if (event.type == EventBusType.Transfer_finish) {
            BalanceRepository.get(this).Y0();
        } else if (event.type == EventBusType.DEXBalanceDataRefresh) {
            updateBalanceView();
        } else if (event.type == EventBusType.DexSpotChangeBuySellCloseDetails) {
            finish();
        }
    }

    /**
     * Failures of the address lookup are dropped, so the screen keeps its current mode.
     */
    public static void onIgnoredTickerError(Throwable e) {

    }

    /**
     * Failures of the id lookup are dropped, so the screen stays in mode 1.
     */
    public static void onIgnoredError(Throwable e) {

    }
}
