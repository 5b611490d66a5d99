/*
 * Lists the coins available for one kind of dual investment, buy-low or sell-high as chosen by the
 * "dualType" extra, and routes a tapped coin to the next screen. loadProducts groups the enabled
 * markets from DefiMarkets by base token and merges each group's quotes and APY range. It then
 * hands one ListEntry per group to the adapter. Pull-to-refresh and every onResume call
 * fetchMarkets, which reruns loadProducts only on success. bindLayout must set dualType and
 * initData must create the adapter before initOther runs, because initOther reads dualType and
 * loadProducts writes to the adapter.
 */
package quanolio.defi.wallet.activity.defi.dual;

import android.util.ArrayMap;
import android.util.ArraySet;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.walletconnect.DualInvestNoticeDialog;
import com.walletconnect.LoadMoreRefreshLayout;
import com.walletconnect.Amounts;
import com.walletconnect.DefiMarkets;
import com.walletconnect.SharedDualInvestCache;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.PullToRefreshListener;
import com.walletconnect.DoubleTapGuard;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.adapter.defi.DualInvestmentAdapter;
import quanolio.defi.wallet.databinding.ActivityDualInvestmentStep2Binding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.wallet.views.DividerItemDecoration;
import quanolio.defi.walletsdk.model.response.lightcone.defi.DefiMarketsResponse;
import com.walletconnect.CompletionCallback;
import com.walletconnect.DefiMarketCache;
import com.walletconnect.DensityUtil;

public class DualInvestmentStep2Activity extends BaseActivity {
    public ActivityDualInvestmentStep2Binding binding;
    public DualInvestmentAdapter adapter;

    /**
     * Replaced with a new list on every loadProducts call, and that list is handed to the adapter
     * whole.
     */
    public List<DualInvestmentActivity.ListEntry> items;
    public String investType;
    public String dualType;

    private void onBackClick(View v) {
        finish();
    }

    private void onInfoClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        // The dialog receives 1 for the buy-low type and 0 for any other dualType.
        new DualInvestNoticeDialog(this)
                .p(dualType.equalsIgnoreCase("DUAL_BUY_TIP") ? 1 : 0)
                .o()
                .show();
    }

    @Override
    public void initOther() {
        // Requires the "dualType" extra set in bindLayout. Any value other than "DUAL_BUY_TIP"
        // gets the sell-high title and investType.
        if (dualType.equalsIgnoreCase("DUAL_BUY_TIP")) {
            binding.title.setTitle(AppResources.getString(R.string.buy_low));
            investType = SharedDualInvestCache.f;
        } else {
            binding.title.setTitle(AppResources.getString(R.string.sell_high));
            investType = SharedDualInvestCache.e;
        }

        items = new ArrayList<>();
        loadProducts();
    }

    @Override
    public void bindLayout() {
        onPreInit();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dual_investment_step2);

        dualType = getIntent().getStringExtra("dualType");
    }

    @Override
    public void initView() {
        binding.title.setOnBackClickListener(this::onBackClick);
        binding.title.setRightIcon(R.drawable.dual_info, this::onInfoClick);
    }

    @Override
    public void initData() {
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        binding.list.addItemDecoration(
                new DividerItemDecoration(this)
                        .setStartMargin(0)
                        .setDividerWidth(DensityUtil.dp2px(this, 12.0F))
        );
        adapter = new DualInvestmentAdapter();
        binding.list.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);

        binding.refreshLayout.e(false);
        // Pulling down refetches the markets, and the list is rebuilt only in the success path of
        // fetchMarkets.
        binding.refreshLayout.S(new PullToRefreshListener() {
            @Override
            public void a(LoadMoreRefreshLayout layout) {
                fetchMarkets();
            }
        });
    }

    /**
     * Walks the markets once and builds one CoinGroup per base token in the order bases are first
     * seen. Only the first enabled market for a base creates the ListEntry, so that market's
     * CurrencyOption is the one a tap uses. Later markets with the same base only add their quote
     * to details and widen the APY range.
     */
    private void loadProducts() {
        items = new ArrayList<>();

        // markets grouped by base token
        Map<String, DualInvestmentActivity.CoinGroup> groups = new ArrayMap<>();

        for (DefiMarketsResponse.Market market : DefiMarkets.get(this).l("PIONEX")) {
            if (!market.enabled) {
                continue;
            }

            DualInvestmentActivity.CoinGroup coinGroup = groups.get(market.base);

            boolean isNew = false;

            if (coinGroup == null) {
                coinGroup = new DualInvestmentActivity.CoinGroup(market.base);
                groups.put(coinGroup.symbol, coinGroup);
                isNew = true;
            }

            // details holds no duplicates, and every group has at least one quote because the
            // market that creates the group adds its own.
            if (!coinGroup.details.contains(market.quote)) {
                coinGroup.details.add(market.quote);
            }

            // min / max
            if (market.baseTokenApy != null && dualType.equalsIgnoreCase("DUAL_COVERED_GAIN")) {
                coinGroup.maxApy = Amounts.maxOf(coinGroup.maxApy, new BigDecimal(market.baseTokenApy.max).multiply(new BigDecimal(100)).toString());
                // A minApy of "0" counts as unset, so the first minimum replaces it instead of
                // being compared. Otherwise Amounts.minOf against "0" would keep the real minimum
                // from ever being stored.
                if ("0".equalsIgnoreCase(coinGroup.minApy)) {
                    coinGroup.minApy = new BigDecimal(market.baseTokenApy.min).multiply(new BigDecimal(100)).toString();
                } else {
                    coinGroup.minApy = Amounts.minOf(coinGroup.minApy, new BigDecimal(market.baseTokenApy.min).multiply(new BigDecimal(100)).toString());
                }
            }

            if (market.quoteTokenApy != null && dualType.equalsIgnoreCase("DUAL_BUY_TIP")) {
                coinGroup.maxApy = Amounts.maxOf(coinGroup.maxApy, new BigDecimal(market.quoteTokenApy.max).multiply(new BigDecimal(100)).toString());
                if ("0".equalsIgnoreCase(coinGroup.minApy)) {
                    coinGroup.minApy = new BigDecimal(market.quoteTokenApy.min).multiply(new BigDecimal(100)).toString();
                } else {
                    coinGroup.minApy = Amounts.minOf(coinGroup.minApy, new BigDecimal(market.quoteTokenApy.min).multiply(new BigDecimal(100)).toString());
                }
            }

            if (isNew) {
                items.add(
                        new DualInvestmentActivity.ListEntry(
                                coinGroup,
                                new DualInvestmentActivity.CurrencyOption(market, investType)
                        )
                );
            }
        }

        // a range when min and max differ, otherwise the single max value
        for (DualInvestmentActivity.ListEntry item : items) {
            // A single value is shown when minApy is empty or still "0", not only when it matches
            // maxApy. When TextChecks.isNonZero rejects maxApy, the n/a string is shown instead.
            // The equality test compares strings, so "5.0" and "5.00" would still display as a
            // range.
            if (TextChecks.isEmpty(item.coinGroup.minApy) || "0".equals(item.coinGroup.minApy)
                    ||  item.coinGroup.maxApy.equals(item.coinGroup.minApy)) {
                if (TextChecks.isNonZero(item.coinGroup.maxApy)) {
                    item.coinGroup.apyText = Amounts.formatOrEmpty(item.coinGroup.maxApy, 2, 2) + "%";
                } else {
                    item.coinGroup.apyText = AppResources.getString(R.string._str_na);
                }
            } else {
                item.coinGroup.apyText = String.format("%s%% - %s%%"
                        , Amounts.formatOrEmpty(item.coinGroup.minApy, 2, 2)
                        , Amounts.formatOrEmpty(item.coinGroup.maxApy, 2, 2)
                );
            }
        }

        adapter.setNewInstance(items);
    }

    private void fetchMarkets() {
        // New results reach the list only through loadProducts on success, so an error leaves the
        // current list on screen. The refresh layout call runs in both outcomes, before the list
        // is rebuilt.
        DefiMarkets.get(APP.getInstance()).y(new CompletionCallback() {
            @Override
            public void onSuccess() {
                binding.refreshLayout.x();

                loadProducts();
            }

            @Override
            public void onError(Throwable throwable) {
                binding.refreshLayout.x();
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * The null check skips any entry built without a CurrencyOption. The values put on the router
     * are read back as extras by the next screen. A group whose quotes fold to more than one
     * currency goes to DualInvestmentStep3Activity to pick a pair. Any other group goes straight
     * to DualProductsActivity with a single currencyInvest.
     */
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }

        DualInvestmentActivity.ListEntry item = this.adapter.getItem(position);
        DualInvestmentActivity.CurrencyOption currencyOption = item.currencyOption;

        if (currencyOption != null) {
            getRouter().putString("base", currencyOption.market.base);
            getRouter().putString("quote", currencyOption.market.quoteAlias);
            getRouter().putString("currency", currencyOption.market.currency);
            getRouter().putString("type", currencyOption.side);
            getRouter().putString("dualType", dualType);
            getRouter().putString("parmEntry", "");

            // stablecoin quotes count as one "USD*" currency
            ArraySet<String> stables = new ArraySet<>();

            for (String symbol : item.coinGroup.details) {
                if (DefiMarketCache.isStableCoin(symbol)) {
                    stables.add("USD*");
                } else {
                    stables.add(symbol);
                }
            }

            // For example, quotes ["USDT", "BTC"] fold to two entries and open the pair picker,
            // while ["USDT", "USDC"] fold to one, provided DefiMarketCache.isStableCoin accepts
            // both.
            if (stables.size() > 1) {
                getRouter().startActivity(DualInvestmentStep3Activity.class);
                return;
            }

            // stables is never empty here, because every group has at least one quote. A folded
            // stablecoin resolves to "USDC" when the group quotes USDC, and to "USDT" in every
            // other case, even when "USDT" is not among the quotes.
            String currency = stables.iterator().next();
            if (currency.equalsIgnoreCase("USD*")) {
                if (item.coinGroup.details.contains("USDC")) {
                    currency = "USDC";
                } else {
                    currency = "USDT";
                }
            }

            getRouter().putString("currencyInvest", currency);

            getRouter().startActivity(DualProductsActivity.class);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // binding is null until bindLayout runs, and the refresh callback writes to it. Once it is
        // set, each return to the screen refetches the markets.
        if (binding != null) {
            fetchMarkets();
        }
    }
}
