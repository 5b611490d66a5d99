/*
 * Shows a searchable, sorted list of AMM markets and routes taps to AmmInActivity, AmmOutActivity,
 * a web page or reward screens. bindLayout and initData create the binding, managers, adapter and
 * listeners. initOther and pull-to-refresh call refreshData, whose callback, onResume and
 * Amm_Snapshot events each run buildMarketList. buildMarketList rebuilds markets from
 * marketManager, attaches pool status, balance, activity settings and user rewards to each item,
 * sorts them, and copies all of them or a search-filtered subset into filteredMarkets, which the
 * adapter renders. The adapter also shares selectedFlags, so both lists are mutated in place and
 * never reassigned.
 */
package quanolio.defi.wallet.activity.dex;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.walletconnect.ExchangeContracts;
import com.walletconnect.BalanceRepository;
import com.walletconnect.AccountServices;
import com.walletconnect.LoadMoreRefreshLayout;
import com.walletconnect.AmmRewardsRanking;
import com.walletconnect.AppAlertDialog;
import com.walletconnect.Amounts;
import com.walletconnect.SoftInput;
import com.walletconnect.RemoteSettings;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.FiatPriceConverter;
import com.walletconnect.TipPopup;
import com.walletconnect.PullToRefreshListener;
import com.walletconnect.AmmPoolStore;
import com.walletconnect.SharedTokenManager;
import com.walletconnect.DoubleTapGuard;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.DefaultWebViewActivity;
import quanolio.defi.wallet.activity.defi.InvestTransactionActivity;
import quanolio.defi.wallet.adapter.dex.DexAmmAdapter;
import quanolio.defi.wallet.databinding.ActivityAmmBinding;
import quanolio.defi.wallet.databinding.HeadAmmAllAmountBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.GetUserAllRewardsResponseData;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.GetAmmMarketsResponse;
import quanolio.defi.walletsdk.model.response.relay.Token;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.CompletionCallback;
import com.walletconnect.CurrencyFormatter;
import com.walletconnect.DensityUtil;

public class AmmActivity extends BaseActivity {

    public ActivityAmmBinding binding;

    public BalanceRepository dataManager;
    public AmmPoolStore marketManager;

    /**
     * Full market list, rebuilt and sorted by buildMarketList; onJoinClick reads its first
     * element, and selectedFlags is indexed against it.
     */
    public ArrayList<DexAmmAdapter.MarketItem> markets;
    /**
     * The same list instance handed to the adapter, so it is only cleared and refilled and then
     * followed by notifyDataSetChanged; assigning a new list here would leave the adapter showing
     * the old one.
     */
    public ArrayList<DexAmmAdapter.MarketItem> filteredMarkets;
    /**
     * Grows to markets.size() and is never trimmed, so flags already set for existing indexes
     * carry over across rebuilds.
     */
    public List<Boolean> selectedFlags;
    public HeadAmmAllAmountBinding headBinding;
    public DexAmmAdapter adapter;

    /**
     * Market name to expand on the first matching build; it is reset to "" once matched, so later
     * rebuilds do not expand it again.
     */
    public String targetMarket = "";

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_amm);
        dataManager = BalanceRepository.get(this);
        marketManager = AmmPoolStore.getPoolStore(this);
        // getStringExtra yields null when the intent has no "market" extra.
        this.targetMarket = getIntent().getStringExtra("market");
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        markets = new ArrayList<>();
        filteredMarkets = new ArrayList<>();
        selectedFlags = new ArrayList<>();
        binding.refreshLayout.e(false);

        // Inflated with no parent and not attached, because the adapter adds its root itself as a
        // header view.
        headBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.head_amm_all_amount, null, false);
        adapter = new DexAmmAdapter(filteredMarkets, this);
        adapter.addHeaderView(headBinding.getRoot());
        // Blank 120dp footer that adds empty space after the last list item.
        TextView tipView = new TextView(this);
        tipView.setHeight(DensityUtil.dp2px(this, 120.0f));
        adapter.addFooterView(tipView);
        // The adapter keeps a reference to selectedFlags, which buildMarketList extends as markets
        // grow.
        adapter.setCheckedStates(selectedFlags);
        binding.poolList.setLayoutManager(new LinearLayoutManager(this));
        binding.poolList.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new DexAmmAdapter.ItemClickListener() {
            @Override
            public void onTrade(int position) {
                if (DoubleTapGuard.isFastClick(11))
                    return;
                // Position is used unchanged as an index into filteredMarkets, so this returns
                // early while that list is empty.
                if (filteredMarkets.size() == 0) return;
                // When c() returns false, trading is blocked with a dialog whose text comes from
                // i("joinAmm"), falling back to the bundled join_amm_hint string when that value
                // is empty.
                if (!AccountServices.getInstance(APP.getInstance()).c()) {
                    String s = AccountServices.getInstance(APP.getInstance()).i("joinAmm");
                    if (TextChecks.isEmpty(s))
                        s = AppResources.getString(R.string.join_amm_hint);
                    new AppAlertDialog((Context) getActivityRef().get())
                            .C(s)
                            .w(8)
                            .y(AppResources.getString(R.string.join_tips))
                            .show();
                    return;
                }
                // Market name and pool address are passed as extras before AmmInActivity is
                // opened.
                getRouter().d("market", filteredMarkets.get(position).market.market);
                getRouter().d("poolAddress", filteredMarkets.get(position).market.address);
                getRouter().i(AmmInActivity.class);
            }

            @Override
            public void onDetail(int position) {
                if (DoubleTapGuard.isFastClick(11))
                    return;
                if (filteredMarkets.size() == 0) return;
                // activityStatus.b is handed to DefaultWebViewActivity under the key "url".
                getRouter().d("url", filteredMarkets.get(position).activityStatus.b);
                getRouter().i(DefaultWebViewActivity.class);
            }

            @Override
            public void onExit(int position) {
                if (DoubleTapGuard.isFastClick(11))
                    return;
                if (filteredMarkets.size() == 0) return;

                // AmmOutActivity opens only when the item has a market and a pool status whose
                // lpLiquidity is non-empty and not zero; every other case returns silently.
                if (filteredMarkets.get(position).market != null
                        && filteredMarkets.get(position).poolStatus != null) {
                    if (TextChecks.isEmpty(filteredMarkets.get(position).poolStatus.lpLiquidity))
                        return;
                    if (Amounts.toDoubleOrNull(filteredMarkets.get(position).poolStatus.lpLiquidity).doubleValue() == 0) {
                        return;
                    }
                    // The pool token id is passed along with the market name and address.
                    getRouter().b("lpTokenId", filteredMarkets.get(position).market.tokensId.poolTokenId);
                    getRouter().d("market", filteredMarkets.get(position).market.market);
                    getRouter().d("poolAddress", filteredMarkets.get(position).market.address);
                    getRouter().i(AmmOutActivity.class);

                }
            }

            @Override
            public void onCloseTip() {
                // Reveals feeLayout, then focuses amountInput and shows the soft keyboard after a
                // 200 ms delay.
                headBinding.feeLayout.setVisibility(View.VISIBLE);
                // Delay focusing so the search box is laid out before the keyboard opens
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                                   @Override
                                   public void run() {
                                       // TimerTask runs on the Timer's own background thread, so
                                       // the view work is posted to the UI thread, and cancel ends
                                       // that thread because the task runs only once.
                                       runOnUiThread(new Runnable() {
                                           @Override
                                           public void run() {
                                               headBinding.amountInput.setFocusable(true);
                                               headBinding.amountInput.requestFocus();
                                               SoftInput.showForFocused(AmmActivity.this);
                                           }
                                       });
                                       timer.cancel();
                                   }
                               },
                        200);
            }
        });
        // Tapping the empty-state text opens InvestTransactionActivity.
        binding.emptyText.setOnClickListener(this::onInvestClick);
        binding.refreshLayout.S(new PullToRefreshListener() {
            @Override
            public void a(LoadMoreRefreshLayout refreshLayout) {
                // Clearing the search text fires afterTextChanged, which rebuilds the unfiltered
                // list before the refresh data arrives.
                if (TextChecks.isNotEmpty(headBinding.amountInput.getText().toString())) {
                    headBinding.amountInput.setText("");
                }
                // Reverses onCloseTip: hides feeLayout again and tells the adapter to show the tip
                // row.
                if (headBinding.feeLayout.getVisibility() == View.VISIBLE) {
                    headBinding.feeLayout.setVisibility(View.GONE);
                    adapter.setShowTip(true);
                    adapter.notifyDataSetChanged();
                }
                // Reloads the total value and market data; the refreshData callback rebuilds the
                // list.
                refreshData();
                BalanceRepository.get(APP.getInstance()).Y0();
            }
        });
        binding.iconImage.setOnClickListener(this::onBackClick);

        binding.poolList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.i("scroll", dy + "    " + dx);
                LinearLayoutManager layoutManager = (LinearLayoutManager) binding.poolList.getLayoutManager();
                // Hides the floating title while the first adapter position is visible and the
                // first child sits within 150 px of the top, and shows it otherwise; for example,
                // a child at y = -120 hides the title and y = -200 shows it.
                if (layoutManager.getChildAt(0) != null &&
                        Math.abs(layoutManager.getChildAt(0).getY()) < 150f &&
                        layoutManager.findFirstVisibleItemPosition() == 0) {
                    binding.titleText.setVisibility(View.GONE);
                } else {
                    binding.titleText.setVisibility(View.VISIBLE);
                }
            }
        });

        headBinding.amountLayout.setOnClickListener(this::onInfoClick);

        headBinding.balanceLayout.setOnClickListener(this::onAllRewardsClick);
        binding.contentLayout.setOnClickListener(this::onJoinClick);

        headBinding.amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit and refills filteredMarkets from markets. Empty text hands
                // off to buildMarketList, which also restores the top, middle and bottom
                // positions.
                String search = headBinding.amountInput.getText().toString().trim();
                filteredMarkets.clear();
                if (TextChecks.isEmpty(search)) {
                    headBinding.icon.setVisibility(View.INVISIBLE);
                    buildMarketList();
                } else {
                    // The grouping positions are built from cnt and fm on the full sorted list, so
                    // they do not map to indexes in a filtered subset and are reset to -1.
                    adapter.setBottomPosition(-1);
                    adapter.setTopPosition(-1);
                    adapter.setMiddlePosition(-1);
                    headBinding.icon.setVisibility(View.VISIBLE);
                    for (int i = 0; i < markets.size(); i++) {
                        // substring(4) drops the first four characters before a case-insensitive
                        // match, so "AMM-LRC-ETH" is searched as "LRC-ETH" and the query "lrc"
                        // matches it.
                        if (markets.get(i).market.getMarket().substring(4).toUpperCase().contains(search.toUpperCase())) {
                            filteredMarkets.add(markets.get(i));
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });

        headBinding.icon.setOnClickListener(this::onClearSearchClick);

        // The fee hint uses the "AMM-LRC-ETH" market's feeBips divided by 100 to two places, so
        // feeBips 20 shows "0.20%"; the hint is set and made visible only when that market
        // resolves.
        GetAmmMarketsResponse.AmmMarket ammMarket = AmmPoolStore.getPoolStore(getApplicationContext()).r("AMM-LRC-ETH");
        if (ammMarket != null) {
            headBinding.hintText.setText(String.format(AppResources.getString(R.string.amm_fee_pool_info_tip), new BigDecimal(ammMarket.feeBips).divide(new BigDecimal("100")).setScale(2, BigDecimal.ROUND_HALF_EVEN) + "%"));
            headBinding.hintText.setVisibility(View.VISIBLE);
        }
    }


    private void onInvestClick(View view) {
        if (DoubleTapGuard.isFastClick(11))
            return;
        getRouter().i(InvestTransactionActivity.class);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onInfoClick(View view) {
        // Shows the amm_info text in a popup anchored below amountLayout with no offset.
        TipPopup.showBelow(AppResources.getString(R.string.amm_info), headBinding.amountLayout, 0, 0);
    }

    private void onAllRewardsClick(View view) {
        getRouter().i(AmmAllRewardsActivity.class);
    }

    /**
     * Uses the first item of the full sorted list, not the filtered one, and does nothing until at
     * least one market has been built.
     */
    private void onJoinClick(View view) {
        if (markets.size() > 0) {
            if (DoubleTapGuard.isFastClick(11))
                return;
            // Applies the same c() check and join dialog as onTrade before opening AmmInActivity.
            if (!AccountServices.getInstance(APP.getInstance()).c()) {
                String s = AccountServices.getInstance(APP.getInstance()).i("joinAmm");
                if (TextChecks.isEmpty(s))
                    s = AppResources.getString(R.string.join_amm_hint);
                new AppAlertDialog(this)
                        .C(s)
                        .w(8)
                        .y(AppResources.getString(R.string.join_tips))
                        .show();
                return;
            }
            getRouter().d("market", markets.get(0).market.market);
            getRouter().d("poolAddress", markets.get(0).market.address);
            getRouter().i(AmmInActivity.class);
        }
    }

    private void onClearSearchClick(View view) {
        // Setting empty text triggers afterTextChanged, which rebuilds the full list and hides the
        // clear icon.
        headBinding.amountInput.setText("");
    }


    /**
     * Delivered on the main thread, so it can touch views directly; only Amm_Snapshot events
     * trigger a rebuild.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase event) {
        if (event == null) return;
        if (event.type == EventBusType.Amm_Snapshot) {
            buildMarketList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the rebuild until bindLayout has assigned marketManager.
        if (marketManager != null) {
            buildMarketList();
        }
    }

    /**
     * Starts the total-value request and then calls c0 and d0 on marketManager with null
     * arguments.
     */
    public final void refreshData() {
        fetchTotalValue();
        marketManager.c0(null);
        marketManager.d0(null);
    }

    public final void fetchTotalValue() {
        AmmRewardsRanking.get(APP.getInstance()).h(new CompletionCallback() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess() {
                // The list is rebuilt before the total is computed, so the market rows update even
                // if the total cannot be shown.
                buildMarketList();
                binding.refreshLayout.x();


                // Adds the k() and n() amounts from AmmRewardsRanking and formats the sum to two
                // decimals; a result of "12.50" shows as the currency symbol followed by 12.50.
                String total = Amounts.add(AmmRewardsRanking.get(APP.getInstance()).k(), AmmRewardsRanking.get(APP.getInstance()).n());
                total = Amounts.formatFiat(total, 2);
                // An empty total or "0" is shown as "--" rather than a zero amount.
                if (TextChecks.isNotEmpty(total) && !"0".equalsIgnoreCase(total)) {
                    headBinding.balanceText.setText(CurrencyFormatter.getCurrencySymbol(APP.getInstance()) + total);
                } else {
                    headBinding.balanceText.setText("--");
                }
            }

            @Override
            public void onError(Throwable e) {
                // The failure path still rebuilds from cached data and calls x() on the refresh
                // layout, as the success path does.
                buildMarketList();
                binding.refreshLayout.x();
            }
        });
    }

    private void buildMarketList() {
        // When t() is empty, markets and filteredMarkets are left as they were, but maxText is
        // still written from "0" and the flags and search filter are reapplied to the existing
        // list.
        int size = marketManager.t().size();
        String max = "0";
        if (size > 0) {
            markets.clear();
            filteredMarkets.clear();
            int cnt = 0;
            // A null rewards list is replaced by an empty one so the matching loop below can run
            // unchanged.
            List<GetUserAllRewardsResponseData> allRewards = AmmRewardsRanking.get(APP.getInstance()).p();
            if (allRewards == null)
                allRewards = new ArrayList<>();
            // Pools with a running activity; those also holding a balance are counted in cnt instead
            int fm = 0;
            for (int i = 0; i < marketManager.t().size(); i++) {
                GetAmmMarketsResponse.AmmMarket ammMarket = (GetAmmMarketsResponse.AmmMarket) marketManager.t().get(i);
                if (ammMarket == null) {
                    continue;
                }
                // Markets for which G(status) returns false are left out of the list.
                if (!AmmPoolStore.getPoolStore(getApplicationContext()).G(ammMarket.status))
                    continue;

                // MarketItem is an inner class of DexAmmAdapter, so it needs the adapter instance
                // to be created.
                DexAmmAdapter.MarketItem item = adapter.new MarketItem();

                item.market = ammMarket;
                item.poolStatus = marketManager.v(ammMarket.market);
                item.balance = dataManager.P(item.market.tokensId.poolTokenId);
                item.activityStatus = RemoteSettings.get(APP.getInstance()).X("amm_mining", item.market.market);

                item.userRewards = null;
                if (item.activityStatus != null
                        && TextChecks.isNotEmpty(item.activityStatus.a)) {
                    fm++;
                }
                // Matches rewards by market name, ignoring case; if several entries share a name,
                // the last one wins.
                for (int j = 0; j < allRewards.size(); j++) {
                    if (allRewards.get(j).market.equalsIgnoreCase(ammMarket.market)) {
                        item.userRewards = allRewards.get(j);
                    }
                }
                markets.add(item);

                Token info = SharedTokenManager.getShared(APP.getInstance()).u(item.market.tokensId.poolTokenId);
                // Minimum legal value a pool balance must exceed to be shown as held
                String legal = FiatPriceConverter.getConverter(APP.getInstance()).m("USDT", "10");
                if (TextChecks.isEmpty(legal) || "0".equalsIgnoreCase(legal)) {
                    legal = "10";
                }
                // A balance is kept only when it is at least the token's minimum order amount and
                // its legal value is above the threshold; with a threshold of 10, a legal value of
                // 9.5 clears item.balance, so the item sorts and displays as not held.
                if (item.balance != null
                        && info != null
                        && new BigDecimal(item.balance.balance).compareTo(new BigDecimal(info.getMinOrderAmount())) >= 0) {
                    if (new BigDecimal(item.balance.getLegal()).compareTo(new BigDecimal(legal)) > 0) {

                        if (item.activityStatus != null
                                && TextChecks.isNotEmpty(item.activityStatus.a)) {
                            fm--;
                        }
                        cnt++;
                        // max adds up the legal values of every held market for the header total.
                        String s1 = String.valueOf(item.balance.getLegal());
                        max = Amounts.add(max, s1);
                    } else {
                        item.balance = null;
                    }
                } else {
                    item.balance = null;
                }
            }
            // Held balances first (by legal value), then pools by activity state, then by APY
            Collections.sort(markets, new Comparator<DexAmmAdapter.MarketItem>() {
                // Returning a negative value puts o1 first. Two held items sort by legal value,
                // highest first: 50 against 20 gives v = -30 for o1 = 50, so o1 comes first. Ties
                // on zero fall back to value, then symbol, and any held item sorts before an
                // unheld one.
                @Override
                public int compare(DexAmmAdapter.MarketItem o1, DexAmmAdapter.MarketItem o2) {
                    if (o2.balance != null && o1.balance != null) {
                        if (o2.balance.getLegal() != 0 && o1.balance.getLegal() != 0) {
                            double v = o2.balance.getLegal() - o1.balance.getLegal();
                            if (v > 0) {
                                return 1;
                            } else if (v < 0) {
                                return -1;
                            } else {
                                return 0;
                            }
                        } else if (o2.balance.getLegal() == 0 && o1.balance.getLegal() != 0) {
                            return -1;
                        } else if (o1.balance.getLegal() == 0 && o2.balance.getLegal() != 0) {
                            return 1;
                        } else if (o2.balance.getValue() == 0 && o1.balance.getValue() != 0) {
                            return -1;
                        } else if (o1.balance.getValue() == 0 && o2.balance.getValue() != 0) {
                            return 1;
                        } else {
                            if (o2.balance.getSymbol().compareTo(o1.balance.getSymbol()) > 0) {
                                return -1;
                            } else {
                                return 1;
                            }
                        }
                    } else if (o2.balance == null && o1.balance != null) {
                        return -1;
                    } else if (o2.balance != null && o1.balance == null) {
                        return 1;
                    }
                    // For unheld items, both having a non-empty activityStatus.a sends items with
                    // c set before those without; within that group, d set sorts first, and
                    // remaining ties go to compareApyBips.
                    if (o2.activityStatus != null
                            && o1.activityStatus != null) {
                        if (TextChecks.isNotEmpty(o2.activityStatus.a)
                                && TextChecks.isNotEmpty(o1.activityStatus.a)) {
                            if (o2.activityStatus.c && o1.activityStatus.c) {
                                if (o2.activityStatus.d && o1.activityStatus.d) {
                                    return compareApyBips(o1, o2);
                                } else {
                                    if (o2.activityStatus.d && !o1.activityStatus.d) {
                                        return -1;
                                    } else if (!o2.activityStatus.d && o1.activityStatus.d) {
                                        return 1;
                                    }
                                    return compareApyBips(o1, o2);
                                }
                            }
                            if (o2.activityStatus.c && !o1.activityStatus.c) {
                                return 1;
                            } else if (!o2.activityStatus.c && o1.activityStatus.c) {
                                return -1;
                            }
                        } else if (TextChecks.isEmpty(o2.activityStatus.a)
                                && TextChecks.isNotEmpty(o1.activityStatus.a)) {
                            if (o1.activityStatus.c || !o1.activityStatus.d) {
                                return -1;
                            }
                        } else if (TextChecks.isNotEmpty(o2.activityStatus.a)
                                && TextChecks.isEmpty(o1.activityStatus.a)) {
                            if (o2.activityStatus.c || !o2.activityStatus.d) {
                                return 1;
                            }
                        }
                        return compareApyBips(o1, o2);
                    } else if (o2.activityStatus != null
                            && o1.activityStatus == null) {
                        return 1;
                    } else if (o1.activityStatus != null
                            && o2.activityStatus == null) {
                        return -1;
                    }
                    return compareApyBips(o1, o2);
                }
            });
            // Example: 2 held markets and 3 activity-only markets give top 0, middle 2, bottom 5;
            // with nothing held, top is -1, middle 0 and bottom is fm.
            if (cnt > 0) {
                adapter.setTopPosition(0);
                adapter.setBottomPosition(cnt + fm);
                adapter.setMiddlePosition(cnt);
            } else {
                adapter.setMiddlePosition(0);
                adapter.setBottomPosition(fm);
                adapter.setTopPosition(-1);
            }
        }
        if (TextChecks.isNotEmpty(max))
            headBinding.maxText.setText(CurrencyFormatter.getCurrencySymbol(this) + Amounts.formatAmount(max, 2));
        int index = 0;
        // Expand the market passed in the intent, or the first one when none was given
        if (markets.size() > this.selectedFlags.size()) {
            // Only indexes new since the last build get a flag; with no target market, only index
            // 0 is expanded, and with one, only its first case-insensitive match is.
            for (int j = this.selectedFlags.size(); j < markets.size(); j++) {
                if (TextChecks.isEmpty(targetMarket)) {
                    if (j == 0) {
                        this.selectedFlags.add(true);
                    } else {
                        this.selectedFlags.add(false);
                    }
                } else {
                    if (markets.get(j).market.market.equalsIgnoreCase(targetMarket)) {
                        this.selectedFlags.add(true);
                        targetMarket = "";
                        // Remembers the matched index so the list can scroll to the expanded
                        // market.
                        index = j;
                    } else
                        this.selectedFlags.add(false);
                }
            }
        }

        // Reapplies any active search text in the same way afterTextChanged does, so a rebuild
        // does not drop the user's filter.
        String search = headBinding.amountInput.getText().toString().trim();
        if (TextChecks.isEmpty(search)) {
            filteredMarkets.clear();
            filteredMarkets.addAll(markets);
        } else {
            filteredMarkets.clear();
            adapter.setBottomPosition(-1);
            adapter.setTopPosition(-1);
            adapter.setMiddlePosition(-1);
            for (int i = 0; i < markets.size(); i++) {
                if (markets.get(i).market.getMarket().substring(4).toUpperCase().contains(search.toUpperCase())) {
                    filteredMarkets.add(markets.get(i));
                }
            }
        }
        // Index 0 means either no target or a target already at the top, so no scroll is needed.
        if (index != 0) {
            binding.poolList.scrollToPosition(index);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Orders by apyBipsAll, highest first. Items without a pool status or with an empty APY sort
     * after those that have one, and two missing values compare equal.
     */
    public final int compareApyBips(DexAmmAdapter.MarketItem o1, DexAmmAdapter.MarketItem o2) {
        if (o2.poolStatus == null
                && o1.poolStatus == null) {
            return 0;
        } else if (o2.poolStatus == null
                && o1.poolStatus != null) {
            return -1;
        } else if (o2.poolStatus != null
                && o1.poolStatus == null) {
            return 1;
        }
        if (TextChecks.isNotEmpty(o2.poolStatus.apyBipsAll)
                && TextChecks.isNotEmpty(o1.poolStatus.apyBipsAll)) {
            // Compared as BigDecimal so numeric strings order by value; o1 = "800" and o2 = "1200"
            // give diff > 0 and return 1, placing o2 first.
            int diff = new BigDecimal(o2.poolStatus.apyBipsAll).compareTo(new BigDecimal(o1.poolStatus.apyBipsAll));
            if (diff > 0) {
                return 1;
            } else if (diff < 0) {
                return -1;
            }
        } else if (TextChecks.isEmpty(o2.poolStatus.apyBipsAll)
                && TextChecks.isNotEmpty(o1.poolStatus.apyBipsAll)) {
            return -1;
        } else if (TextChecks.isNotEmpty(o2.poolStatus.apyBipsAll)
                && TextChecks.isEmpty(o1.poolStatus.apyBipsAll)) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so events stop reaching this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initOther() {
        // Rounded background with a 30 radius in the sub_layout_bg color.
        binding.contentLayout.setBackground(AppResources.createRoundedDrawable(AppResources.getColor(R.color.sub_layout_bg), 30.0f));
        // Starts the network refresh, then builds the list right away from whatever data
        // marketManager already holds.
        refreshData();
        buildMarketList();
        // Calls v(false) on ExchangeContracts after the initial load has started.
        ExchangeContracts.get(getApplicationContext()).v(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here receives Amm_Snapshot events in onEvent until onDestroy unregisters.
        EventBus.getDefault().register(this);
    }
}
