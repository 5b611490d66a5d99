/*
 * Lists the user's DeFi investment balances for one product family, chosen by the integer "type"
 * extra, under a header that shows their total fiat value. Setup and pull-to-refresh only ask
 * BalanceRepository to load. The list is rebuilt when an EventBus DEXBalanceDataRefresh event
 * arrives, by filtering the repository's balances against DefiMarkets. For each balance with no
 * cached price, requestMarketTransactions fetches recent trades, and updateMarketPrice turns them
 * into an average price that it caches and patches into the matching row.
 */
package quanolio.defi.wallet.activity.defi;

import android.graphics.drawable.Drawable;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.walletconnect.BalanceRepository;
import com.walletconnect.LoadMoreRefreshLayout;
import com.walletconnect.Amounts;
import com.walletconnect.DefiMarkets;
import com.walletconnect.AppResources;
import com.walletconnect.SubscriptionList;
import com.walletconnect.DexClient;
import com.walletconnect.ActivityRouter;
import com.walletconnect.TipPopup;
import com.walletconnect.DoubleTapGuard;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.dex.DefiAprChartActivity;
import quanolio.defi.wallet.adapter.defi.InvestBalanceMultiAdapter;
import quanolio.defi.wallet.databinding.ActMyDualInvestBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.defi.DefiMarketsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.defi.DefiTransactionsResponse;
import quanolio.defi.walletsdk.model.response.relay.BalanceDex;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.AccountStore;
import com.walletconnect.CurrencyFormatter;
import com.walletconnect.DateFormatUtils;
import com.walletconnect.DensityUtil;
import com.walletconnect.IoScheduler;
import com.walletconnect.ListUtils;
import com.walletconnect.SchedulerProvider;

public class MyDefiInvestActivity extends BaseActivity {
    public ActMyDualInvestBinding binding;
    /**
     * Read from the "type" extra with a default of 0. Only 1 and 3 change the title and icon and
     * let balance events rebuild the list.
     */
    public int type;
    /**
     * Running fiat total kept as a decimal string and summed with Amounts.add. It is reset to "0"
     * on each rebuild.
     */
    public String totalLegal = "0";

    public List<InvestBalanceMultiAdapter.BalanceItem> balanceItems;
    public InvestBalanceMultiAdapter adapter;
    public TextView headerText;

    /**
     * Price info keyed by market base symbol, filled by updateMarketPrice and checked by
     * buildBalanceList to skip a new request. Nothing removes entries, so a cached value is reused
     * for the life of the activity.
     */
    public Map<String, InvestBalanceMultiAdapter.ApyInfo> priceInfos;
    public SubscriptionList subscriptions = new SubscriptionList();

    public static void launch(ActivityRouter router, int type) {
        router.a("type", type);
        router.i(MyDefiInvestActivity.class);
    }

    @Override
    public void initOther() {
        // Relies on binding having already been set by bindLayout, since the recycler view is
        // configured through it.
        balanceItems = new ArrayList<>();
        priceInfos = new ArrayMap<>();

        adapter = new InvestBalanceMultiAdapter();
        adapter.setItemListener(item -> onItemClick(item));
        adapter.setChildListener((view, item) -> onItemChildClick(view, item));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The header is inflated with the recycler view as parent but not attached. headerText
        // keeps its title view so that buildBalanceList can write the total into it.
        View content = getLayoutInflater().inflate(R.layout.item_defi_invest_balance_header, binding.recyclerView, false);
        headerText = content.findViewById(R.id.title);
        adapter.addHeaderView(content);
        binding.recyclerView.setAdapter(adapter);
        loadBalances();
    }

    @Override
    public void bindLayout() {
        onPreInit();
        binding = DataBindingUtil.setContentView(this, R.layout.act_my_dual_invest);
        type = getIntent().getIntExtra("type", 0);
        // Registered here and unregistered in onDestroy. onEvent is the only path that rebuilds
        // the list.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        binding.titleView.b(getActivityRef());
        binding.refreshLayout.e(false);
        binding.refreshLayout.S(refreshLayout -> {
            onRefresh(refreshLayout);
        });
    }

    @Override
    public void initData() {
        binding.titleView.o(AppResources.getString(R.string.my_defi));
        Drawable drawable = null;
        // Any other type keeps the generic title and a null drawable, which is still passed to the
        // title view.
        if (type == 1) {
            binding.titleView.o(AppResources.getString(R.string.my_defi_eth));
            drawable = AppResources.getDrawable(R.drawable.ic_coin_eth);
        } else if (type == 3) {
            binding.titleView.o(AppResources.getString(R.string.title_cream_finance));
            drawable = AppResources.getDrawable(R.drawable.ic_coin_dot);
        }

        if (drawable != null) {
            int size = DensityUtil.dp2px(this, 20.0F);
            drawable.setBounds(0, 0, size, size);
        }
        binding.titleView.p(drawable);
        binding.refreshLayout.e(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase obj) {
        if (obj == null) {
            return;
        }
        // Other event types are ignored. This one is also ignored when type is neither 1 nor 3, so
        // such screens never fill their list.
        if (obj.type == EventBusType.DEXBalanceDataRefresh) {
            if (type == 1 || type == 3) {
                buildBalanceList();
            }
        }
    }

    private void loadBalances() {
        BalanceRepository.get(APP.getInstance()).Y0();
    }

    /**
     * Does nothing for a null market (a balance with no DefiMarkets entry) or an invalid account.
     * Otherwise it asks for 10 transactions of this market, sends the response to
     * updateMarketPrice and sends any error to onLoadError, which ignores it.
     */
    public final void requestMarketTransactions(final DefiMarketsResponse.Market market) {
        if (market == null) {
            return;
        }

        Account account = AccountStore.getAccount(this);
        if (!AccountStore.isValid(account)) {
            return;
        }
        DexClient dexApiClient = new DexClient();
        dexApiClient.M(account.apiKey, account.getAccountId().intValue(), 10, market.type, market.market).I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler()).E(response -> updateMarketPrice(market, response), t -> onLoadError(t));
    }

    public final void updateMarketPrice(DefiMarketsResponse.Market market, BaseResponseV3<DefiTransactionsResponse> response) {
        // A non-zero result code, missing data or an empty transaction list leaves the cache and
        // rows unchanged. The next rebuild then requests the price again.
        if (response == null || response.getResultInfo().code != 0 || response.getData() == null) {
            return;
        }
        if (!ListUtils.isNotEmpty(response.getData().transactions)) {
            return;
        }
        // The average price is total sold over total bought net of fees. For example, sells of 2
        // and 4 give 6, and buys of 2.55 and 2.55, each less a 0.05 fee, give 5. The price is then
        // 6/5, rounded HALF_UP to the market precision: "1.2000" for precision 4.
        BigDecimal totalOut = BigDecimal.ZERO;
        BigDecimal totalIn = BigDecimal.ZERO;
        for (DefiTransactionsResponse.Transaction item : response.getData().transactions) {
            totalOut = totalOut.add(new BigDecimal(item.sellToken.volume));
            totalIn = totalIn.add(new BigDecimal(item.buyToken.volume).subtract(new BigDecimal(item.fee.volume)));
        }
        InvestBalanceMultiAdapter.ApyInfo apyInfo = new InvestBalanceMultiAdapter.ApyInfo();
        String price = totalOut.divide(totalIn, market.precisionForPrice, RoundingMode.HALF_UP).toPlainString();
        apyInfo.apy = Amounts.formatPrice(price, market.precisionForPrice) + " " + market.quote;
        // The tip is the updatedAt of the first transaction in the returned list, in
        // year/month/day hour:minute form.
        apyInfo.apyTip = DateFormatUtils.formatWithPattern(response.getData().transactions.get(0).updatedAt, "yyyy/MM/dd HH:mm");

        // Stored under market.base, but buildBalanceList looks entries up by item.symbol, so the
        // cache only hits when the two strings match exactly. The row patch below compares them
        // ignoring case.
        priceInfos.put(market.base, apyInfo);

        List<InvestBalanceMultiAdapter.BalanceItem> items = adapter.getData();
        if (ListUtils.isNotEmpty(items)) {
            // Only the first matching row is updated before the loop stops, and the adapter is
            // notified only when a match is found.
            for (InvestBalanceMultiAdapter.BalanceItem item : items) {
                if (item.balance.symbol.equalsIgnoreCase(market.base)) {
                    item.apyInfo = apyInfo;
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    public static void onLoadError(Throwable t) {
    }

    public final void onItemClick(InvestBalanceMultiAdapter.BalanceItem item) {
        if (DoubleTapGuard.isFastClick(11L)) {
            return;
        }
        if (item == null) {
            return;
        }

        // Only rows of item type 0 react, and only when the list is non-empty and the token passes
        // either of the DefiMarkets checks used in buildBalanceList. The trade screen then opens
        // on that token's market.
        if (item.itemType == 0) {
            if (balanceItems.size() == 0) {
                return;
            }
            if (item.balance != null) {
                if (DefiMarkets.get(this).o(item.balance.tokenId) || DefiMarkets.get(this).m(item.balance.tokenId)) {
                    LidoTradeActivity.openTradeChecked(this, DefiMarkets.get(this).e(item.balance.tokenId).market, 1);
                }
            }
        }
    }

    public final void onItemChildClick(View view, InvestBalanceMultiAdapter.BalanceItem item) {
        if (item == null) {
            return;
        }
        if (view.getId() == R.id.reward) {
            // Both tips appear via showBelow on the tapped view, with an x offset of minus 50dp
            // converted to pixels.
            TipPopup.showBelow(AppResources.getString(R.string.lido_stake_reward_hint), view, -DensityUtil.dp2px(asBaseActivity(), 50.0F), 0);

        } else if (view.getId() == R.id.bonusGoldText) {
            TipPopup.showBelow(AppResources.getString(R.string.lido_reward), view, -DensityUtil.dp2px(asBaseActivity(), 50.0F), 0);

        } else if (view.getId() == R.id.bonusGoldLayout) {
            // Known market ids map to a display name for the chart screen. Any other id sends an
            // empty name.
            String market = "";
            if ("WSTETH-ETH".equalsIgnoreCase(item.market.market)) {
                market = AppResources.getString(R.string.lido);
            } else if ("RETH-ETH".equalsIgnoreCase(item.market.market)) {
                market = AppResources.getString(R.string.title_rocket);
            } else if ("CIETH-ETH".equalsIgnoreCase(item.market.market)) {
                market = AppResources.getString(R.string.title_cream_finance);
            }
            DefiAprChartActivity.launch(this, item.market.type, item.market.market, market);
        } else if (view.getId() == R.id.convertLayout) {
            LidoTradeActivity.openTradeChecked(this, item.market.market, 1);
        }
    }

    public final void onRefresh(LoadMoreRefreshLayout refreshLayout) {
        // Only asks the repository to load. The list changes only when a refresh event reaches
        // onEvent.
        loadBalances();
    }

    public final void buildBalanceList() {
        // Rebuilds from scratch: the item list and the total are reset before every balance is
        // re-read from BalanceRepository.
        this.balanceItems.clear();

        totalLegal = "0";
        List<BalanceDex> balances = BalanceRepository.get(APP.getInstance()).S();
        for (int i = 0; i < balances.size(); i++) {
            BalanceDex item = balances.get(i);
            // && binds tighter than ||, so this reads as (type 1 and check o) or (type 3 and check
            // m). Any other type adds no rows.
            if (type == 1 && DefiMarkets.get(this).o(item.tokenId) || type == 3 && DefiMarkets.get(this).m(item.tokenId)) {
                totalLegal = Amounts.add(totalLegal, String.valueOf(item.getLegal()));
                DefiMarketsResponse.Market market = DefiMarkets.get(APP.getInstance()).d(item.symbol);
                // A row with no market gets a single-space reward, "--" as its subtitle and an
                // empty Market object, so later taps can read item.market without a null check.
                String reward = " ";
                if (market != null) {
                    reward = market.withdrawPrice + " " + market.quote;
                }
                InvestBalanceMultiAdapter.BalanceItem balanceItem = new InvestBalanceMultiAdapter.BalanceItem(item, reward);
                InvestBalanceMultiAdapter.ApyInfo apyInfo = priceInfos.get(item.symbol);
                balanceItem.market = market;
                if (market == null) {
                    balanceItem.subtitle = "--";
                    balanceItem.market = new DefiMarketsResponse.Market();
                } else {
                    balanceItem.subtitle = Amounts.formatOrEmpty(market.apy, 2, 2) + "%";
                }
                // Requests only when no price is cached. With a null market, the request returns
                // at once.
                if (apyInfo == null) {
                    requestMarketTransactions(market);
                } else {
                    balanceItem.apyInfo = apyInfo;
                }
                balanceItems.add(balanceItem);
            }
        }
        headerText.setText(CurrencyFormatter.getCurrencySymbol(this) + Amounts.formatAmount(totalLegal, 2));
        refreshList();
    }

    public final void refreshList() {
        // The adapter is handed a copy, so the next clear() of balanceItems in buildBalanceList
        // cannot change the list the adapter received.
        List<InvestBalanceMultiAdapter.BalanceItem> newData = new ArrayList();
        newData.addAll(balanceItems);
        if (balanceItems.size() == 0) {
            binding.layoutEmpty.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            binding.layoutEmpty.emptyLayout.setVisibility(View.GONE);
        }
        adapter.setNewInstance(newData);
        binding.refreshLayout.x();
    }
}
