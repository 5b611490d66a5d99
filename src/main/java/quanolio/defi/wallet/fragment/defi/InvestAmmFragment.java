/*
 * Shows a searchable list of AMM pool markets from which the user can open a deposit screen, an
 * exit screen or a detail web page. initView fetches the two stores and initListener builds the
 * adapter, the header with search and the small-liquidity toggle, and the click handlers; initData
 * and onLoadingShown then start refreshes. Each refresh ends in updateList, which rebuilds
 * allItems from the pool store, sorts it, and copies the rows matching the current search text
 * into filteredItems. The adapter holds filteredItems itself, so that list is cleared and refilled
 * in place and never replaced. expanded grows in step with allItems to hold each row's open state.
 */
package quanolio.defi.wallet.fragment.defi;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.walletconnect.ExchangeContracts;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.BalanceRepository;
import com.walletconnect.AccountServices;
import com.walletconnect.AmmRewardsRanking;
import com.walletconnect.AppAlertDialog;
import com.walletconnect.Amounts;
import com.walletconnect.SoftInput;
import com.walletconnect.RemoteSettings;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.FiatPriceConverter;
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
import quanolio.defi.wallet.activity.dex.AmmInActivity;
import quanolio.defi.wallet.activity.dex.AmmOutActivity;
import quanolio.defi.wallet.adapter.dex.DexAmmAdapter;
import quanolio.defi.wallet.databinding.FragmentAmmBinding;
import quanolio.defi.wallet.databinding.HeadAmmFragmentBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.GetUserAllRewardsResponseData;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.AmmPoolsStatusResponseData;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.GetAmmMarketsResponse;
import quanolio.defi.walletsdk.model.response.relay.Token;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.CompletionCallback;
import com.walletconnect.DensityUtil;
import com.walletconnect.WalletCreateManager;

public class InvestAmmFragment
        extends BaseFragment {
    /**
     * Kept across view re-creation: onCreateView inflates only while this is null, so a returning
     * view reuses the same layout and recycler setup.
     */
    public FragmentAmmBinding binding;
    /**
     * Market taken from the "market" argument; updateList opens and scrolls to the first row
     * matching it, then empties it so later refreshes fall back to the default.
     */
    public String initialMarket = "";
    public BalanceRepository ammManager;
    public AmmPoolStore poolManager;
    public DexAmmAdapter adapter;
    /**
     * Open state per row, indexed like allItems and shared with the adapter through
     * setCheckedStates; updateList only appends, so entries for positions already present keep
     * their value across refreshes.
     */
    public List<Boolean> expanded;
    /**
     * allItems holds every pool that passed the filters, in sorted order; filteredItems is the
     * subset matching the search text and is the list the adapter draws.
     */
    public ArrayList<DexAmmAdapter.MarketItem> allItems, filteredItems;
    public HeadAmmFragmentBinding headBinding;
    /**
     * When true, pools whose liquidityUSD is below 25000 are left out; stored as a preference that
     * defaults to true.
     */
    public boolean hideSmallLiquidity = true;


    /**
     * Runs the same refresh as initData, then also calls Y0 on the shared BalanceRepository.
     */
    @Override
    public void onLoadingShown() {
        reloadData();
        BalanceRepository.get(APP.getInstance()).Y0();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate only once; later calls return the root of the existing binding.
        if (binding == null) {
            binding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.fragment_amm,
                    container,
                    false
            );
        }

        // Paired with unregister in onDestroyView, so each view lifetime subscribes once; onEvent
        // only redraws while registered.
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Starts the rewards request, whose callback redraws the list, then calls c0 and d0 on the
     * pool store with null; poolManager must already be set by initView.
     */
    private void reloadData() {
        fetchPoolStatus();
        poolManager.c0(null);
        poolManager.d0(null);
    }

    private void fetchPoolStatus() {
        // Success and error both redraw, so a failed request still shows the pools, only without
        // fresh rewards data; onCompleted does nothing.
        AmmRewardsRanking.get(APP.getInstance()).h(new CompletionCallback() {
            @Override
            public void onSuccess() {
                updateList();
            }

            @Override
            public void onError(Throwable e1) {
                updateList();
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Only Amm_Snapshot events redraw; ThreadMode.MAIN delivers them on the UI thread, which
     * updateList needs because it touches views and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase event) {
        if (event != null && event.type == EventBusType.Amm_Snapshot) {
            updateList();
        }
    }

    @Override
    public void initData() {
        // reloadData only starts asynchronous requests, so updateList runs right away to show
        // whatever the stores already hold.
        reloadData();
        updateList();
        ExchangeContracts.get(APP.getInstance()).v(false);
        if (getArguments() != null) {
            String symbol = getArguments().getString("symbol");
            if (TextChecks.isNotEmpty(symbol)) {
                // A symbol argument pre-fills the search after 200 ms; setting the text fires the
                // TextWatcher from initListener, which filters the list.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // One-shot: cancelling stops the timer thread after this single run.
                        timer.cancel();
                        final android.app.Activity activity = getActivity();
                        // The fragment may have been detached during the delay, in which case
                        // nothing is shown.
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                headBinding.searchButton.setVisibility(View.GONE);
                                headBinding.searchLayout.setVisibility(View.VISIBLE);
                                headBinding.searchInput.setText(symbol);
                            }
                        });
                    }
                }, 200);
            }
        }

    }

    @Override
    public void initView() {
        // Both stores are read by reloadData and updateList, so initView has to run before either
        // of them.
        ammManager = BalanceRepository.get(getActivity());
        poolManager = AmmPoolStore.getPoolStore(getActivity());
        if (getArguments() != null) {
            initialMarket = getArguments().getString("market");
        }
    }

    @Override
    public void initListener() {
        // Created once and afterwards only mutated, because the adapter and setCheckedStates keep
        // references to these very lists.
        allItems = new ArrayList<>();
        filteredItems = new ArrayList<>();
        expanded = new ArrayList<>();
        // Inflated without a parent and added as the adapter's header, so the search bar and
        // toggle scroll with the list.
        headBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.head_amm_fragment, null, false);
        adapter = new DexAmmAdapter(filteredItems, getActivity());
        adapter.hideTip();
        adapter.addHeaderView(headBinding.getRoot());
        //keep enough space for pop layer.
        TextView keepSpaceView = new TextView(getActivity());
        // 120 dp converted to pixels for the device's density.
        keepSpaceView.setHeight(DensityUtil.dp2px(getActivity(), 120.0F));
        adapter.addFooterView(keepSpaceView);

        adapter.setCheckedStates(expanded);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new DexAmmAdapter.ItemClickListener() {
            @Override
            public void onTrade(final int position) {
                // Each handler checks DoubleTapGuard.isFastClick(11L) and that a wallet exists;
                // here the tap check runs first, while onExit checks the wallet first.
                if (DoubleTapGuard.isFastClick(11L)) {
                    return;
                }

                if (!WalletCreateManager.checkAndPrompt((BaseActivity) getActivity(), AppResources.getString(R.string.need_create_wallet_to_see_tips), "AMMDeposit")) {
                    return;
                }
                // Guards the get(position) calls below against an empty list.
                if (filteredItems.size() == 0) {
                    return;
                }

                // When c() on AccountServices is false, a dialog replaces navigation; its text
                // comes from i("joinAmm"), falling back to the not-registered string when that is
                // empty.
                if (!AccountServices.getInstance(APP.getInstance()).c()) {
                    String msg = AccountServices.getInstance(APP.getInstance()).i("joinAmm");
                    if (TextChecks.isEmpty(msg)) {
                        msg = AppResources.getString(R.string.is_not_registered);
                    }
                    new AppAlertDialog(getActivity())
                            .C(msg)
                            .w(8)
                            .y(AppResources.getString(R.string.button_ok))
                            .show();
                    return;
                }

                // position indexes filteredItems, the list the adapter shows, not allItems.
                getToaster().putString("market", filteredItems.get(position).market.market);
                getToaster().putString("poolAddress", filteredItems.get(position).market.address);
                getToaster().navigate(AmmInActivity.class);
            }

            @Override
            public void onDetail(final int position) {
                if (DoubleTapGuard.isFastClick(11L)) {
                    return;
                }
                if (!WalletCreateManager.checkAndPrompt((BaseActivity) getActivity(), AppResources.getString(R.string.need_create_wallet_to_ido), "L2Others")) {
                    return;
                }
                if (filteredItems.size() == 0) {
                    return;
                }
                // The page URL is field b of the row's activityStatus.
                getToaster().putString("url", filteredItems.get(position).activityStatus.b);
                getToaster().navigate(DefaultWebViewActivity.class);
            }

            @Override
            public void onExit(final int position) {
                if (!WalletCreateManager.checkAndPrompt((BaseActivity) getActivity(), AppResources.getString(R.string.need_create_wallet_to_withdraw), "L2Others")) {
                    return;
                }
                if (DoubleTapGuard.isFastClick(11L)) {
                    return;
                }
                if (filteredItems.size() == 0) {
                    return;
                }

                // A row with no market or no pool status leaves without navigating.
                if (filteredItems.get(position).market == null) {
                    return;
                }

                if (filteredItems.get(position).poolStatus == null) {
                    return;
                }

                // An empty lpLiquidity or one parsing to zero, such as "0.00", returns here, so
                // only rows holding LP liquidity reach the exit screen.
                if (TextChecks.isEmpty(filteredItems.get(position).poolStatus.lpLiquidity) || Amounts.toDoubleOrNull(filteredItems.get(position).poolStatus.lpLiquidity).doubleValue() == 0) {
                    return;
                }


                // The pool token id goes in through b, the market and pool address through
                // putString.
                getToaster().b("lpTokenId", filteredItems.get(position).market.tokensId.poolTokenId);
                getToaster().putString("market", filteredItems.get(position).market.market);
                getToaster().putString("poolAddress", filteredItems.get(position).market.address);
                getToaster().navigate(AmmOutActivity.class);
            }

            @Override
            public void onCloseTip() {

            }
        });

        // Reads the saved toggle, true when nothing is stored, and shows the matching on or off
        // icon.
        hideSmallLiquidity = (Boolean) WalletPrefsStore.readValue(getActivity(), "quanolio:AMM_OVERVIEW_HIDE_SMALL_LIQUIDITY", true);
        headBinding.hideSmallLiquidityIcon.setImageResource(hideSmallLiquidity ? R.drawable.amm_hide_small_liquidity_pools_on : R.drawable.amm_hide_small_liquidity_pools_off);
        headBinding.searchLayout.setBackground(AppResources.createRoundedDrawable(AppResources.getColor(R.color.AppOnPrimaryHighEmphasis), DensityUtil.dp2px(APP.getInstance(), 15.0F)));
        headBinding.hideSmallLiquidityButton.setOnClickListener(this::toggleHideSmallLiquidity);
        headBinding.searchButton.setOnClickListener(this::showSearch);
        headBinding.clearButton.setOnClickListener(this::clearSearch);
        headBinding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Matches on the market name from getMarket() after its first four characters,
                // ignoring case; for "AMM-LRC-ETH" the text checked is "LRC-ETH", so typing "lrc"
                // keeps that row. Empty text restores every item.
                String text = headBinding.searchInput.getText().toString().trim();
                filteredItems.clear();
                if (TextChecks.isEmpty(text)) {
                    filteredItems.addAll(allItems);

                } else {
                    for (int i = 0; i < allItems.size(); i++) {
                        if (allItems.get(i).market.getMarket().substring(4).toUpperCase().contains(text.toUpperCase())) {
                            filteredItems.add(allItems.get(i));
                        }
                    }
                }

                // This filter repeats the one at the end of updateList; the two must stay in step.
                adapter.notifyDataSetChanged();
            }
        });

        AmmPoolStore.getPoolStore(APP.getInstance()).r("AMM-LRC-ETH");
    }


    /**
     * Higher apyBipsAll sorts first. A pool with status comes before one without, and a pool with
     * an APY string comes before one without. Both strings must parse as BigDecimal when TextChecks.isNotEmpty
     * holds for both.
     */
    private int compareApy(DexAmmAdapter.MarketItem t1, DexAmmAdapter.MarketItem t2) {
        // Negative means t1 sorts first, so a status on t1 alone gives -1.
        if (t2.poolStatus == null && t1.poolStatus == null) {

            return 0;
        } else if (t2.poolStatus == null && t1.poolStatus != null) {
            return -1;
        } else if (t2.poolStatus != null && t1.poolStatus == null) {
            return 1;
        }

        // Example: apyBipsAll "1200" on t1 and "800" on t2 makes apy2.compareTo(apy1) negative, so
        // -1 and t1 comes first.
        if (TextChecks.isNotEmpty(t2.poolStatus.apyBipsAll) && TextChecks.isNotEmpty(t1.poolStatus.apyBipsAll)) {
            BigDecimal apy2 = new BigDecimal(t2.poolStatus.apyBipsAll);
            BigDecimal apy1 = new BigDecimal(t1.poolStatus.apyBipsAll);
            int v = apy2.compareTo(apy1);
            if (v > 0) {
                return 1;
            } else if (v < 0) {
                return -1;

            } else {
                return 0;

            }
        } else if (TextChecks.isEmpty(t2.poolStatus.apyBipsAll) && TextChecks.isNotEmpty(t1.poolStatus.apyBipsAll)) {
            return -1;
        } else if (TextChecks.isNotEmpty(t2.poolStatus.apyBipsAll) && TextChecks.isEmpty(t1.poolStatus.apyBipsAll)) {
            return 1;
        }

        // Both APY strings empty counts as a tie.
        return 0;
    }

    /**
     * Flips, saves and redraws; updateList reapplies the 25000 liquidity cut to the whole list.
     */
    private void toggleHideSmallLiquidity(View v) {
        hideSmallLiquidity = !hideSmallLiquidity;
        WalletPrefsStore.writeValue(getActivity(), "quanolio:AMM_OVERVIEW_HIDE_SMALL_LIQUIDITY", hideSmallLiquidity);
        headBinding.hideSmallLiquidityIcon.setImageResource(hideSmallLiquidity ? R.drawable.amm_hide_small_liquidity_pools_on : R.drawable.amm_hide_small_liquidity_pools_off);
        updateList();
    }

    private void showSearch(View v) {
        headBinding.searchButton.setVisibility(View.GONE);
        headBinding.searchLayout.setVisibility(View.VISIBLE);

        // Focus and the soft keyboard follow 400 ms after the search layout is made visible.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                headBinding.searchInput.requestFocus();
                headBinding.searchInput.setFocusable(true);
                SoftInput.show(headBinding.searchInput);

            }
        }, 400);
    }

    private void clearSearch(View v) {
        // Clearing the text fires the TextWatcher, which restores the full list before the search
        // layout is hidden.
        headBinding.searchInput.setText("");
        headBinding.searchLayout.setVisibility(View.GONE);
        headBinding.searchButton.setVisibility(View.VISIBLE);

        SoftInput.hide(headBinding.searchInput);
    }

    /**
     * The list is rebuilt only when the pool store has markets; otherwise allItems keeps its
     * previous content and only expansion state and the search filter are reapplied.
     */
    private void updateList() {
        String totalValue = "0";
        if (poolManager.t().size() > 0) {
            allItems.clear();
            filteredItems.clear();
            // A null rewards list is treated as empty, so the matching loop below runs zero times.
            List<GetUserAllRewardsResponseData> allRewards = AmmRewardsRanking.get(APP.getInstance()).p();
            if (allRewards == null) {
                allRewards = new ArrayList<GetUserAllRewardsResponseData>();
            }
            for (int i = 0; i < poolManager.t().size(); i++) {
                GetAmmMarketsResponse.AmmMarket originMarket = poolManager.t().get(i);
                if (originMarket == null) {
                    continue;
                }

                // Markets whose status fails G on the pool store are skipped.
                if( ! AmmPoolStore.getPoolStore(APP.getInstance()).G(originMarket.status)) {
                    continue;
                }

                AmmPoolsStatusResponseData poolStatus = poolManager.v(originMarket.market);

                // A pool without status data is never hidden by the toggle. Example: liquidityUSD
                // "18000.5" is below 25000 and dropped while the toggle is on; "25000" stays
                // because only values strictly below are skipped.
                if (poolStatus != null) {
                    if (hideSmallLiquidity) {
                        if (new BigDecimal(poolStatus.liquidityUSD).compareTo(new BigDecimal("25000")) < 0) {
                            continue;
                        }
                    }
                }

                // MarketItem is an inner class of the adapter, which is why it is built through
                // adapter.new.
                DexAmmAdapter.MarketItem item = adapter.new MarketItem();
                item.market = originMarket;
                item.poolStatus = poolStatus;
                item.activityStatus = RemoteSettings.get(APP.getInstance()).X("amm_mining", item.market.market);
                item.campaignNotifications = RemoteSettings.get(APP.getInstance()).x(item.market.market, "amm");
                item.userRewards = null;
                if (item.activityStatus != null) {
                    TextChecks.isNotEmpty(item.activityStatus.a);
                }
                // The loop does not break, so if several rewards entries match the market ignoring
                // case, the last one is kept.
                for (int j = 0; j < allRewards.size(); j++) {
                    if (allRewards.get(j).market.equalsIgnoreCase(originMarket.market)) {
                        item.userRewards = allRewards.get(j);
                    }
                }

                allItems.add(item);

                Token token = SharedTokenManager.getShared(APP.getInstance()).u(item.market.tokensId.poolTokenId);
                FiatPriceConverter currencyConverter = FiatPriceConverter.getConverter(APP.getInstance());
                // rate is the fiat value a row's balance must exceed, taken from m("USDT", "10").
                String rate = currencyConverter.m("USDT", "10");
                // If the conversion gives "0", or TextChecks.isEmpty holds for it, 10 is used as the threshold,
                // so a rate of "0" cannot let every balance pass.
                if (TextChecks.isEmpty(rate) || "0".equalsIgnoreCase(rate)) {
                    rate = "10";
                }
                // A balance stays only if it is at least the token's minimum order amount and its
                // getLegal() is strictly above rate; with rate "10", a value of exactly 10.0 is
                // nulled. A nulled balance moves the row out of the held-balance group in the
                // sort; kept ones are summed into totalValue.
                if (item.balance != null && token != null
                        && new BigDecimal(item.balance.balance).compareTo(new BigDecimal(token.getMinOrderAmount())) >= 0
                        && (new BigDecimal(Double.toString(item.balance.getLegal())).compareTo(new BigDecimal(rate)) > 0)) {
                    if (item.activityStatus != null) {
                        TextChecks.isNotEmpty(item.activityStatus.a);
                    }
                    totalValue = Amounts.add(totalValue, String.valueOf(item.balance.getLegal()));
                } else {
                    item.balance = null;
                }
            }
            // order: held balances first, then campaign state, then APY
            Collections.sort(allItems, new Comparator<DexAmmAdapter.MarketItem>() {
                @Override
                public int compare(DexAmmAdapter.MarketItem t1, DexAmmAdapter.MarketItem t2) {
                    // With both balances set and nonzero, the larger getLegal() comes first: t1 at
                    // 50 and t2 at 20 gives v = -30, so -1 and t1 leads.
                    if (t2.balance != null && t1.balance != null) {
                        if (t2.balance.getLegal() != 0 && t1.balance.getLegal() != 0) {
                            double v = t2.balance.getLegal() - t1.balance.getLegal();
                            if (v > 0) {
                                return 1;
                            } else if (v < 0) {
                                return -1;
                            } else {
                                return 0;
                            }
                        } else if (t2.balance.getLegal() == 0 && t1.balance.getLegal() != 0) {
                            return -1;
                        } else if (t1.balance.getLegal() == 0 && t2.balance.getLegal() != 0) {
                            return 1;
                        } else if (t2.balance.getValue() == 0 && t1.balance.getValue() != 0) {
                            return -1;
                        } else if (t1.balance.getValue() == 0 && t2.balance.getValue() != 0) {
                            return 1;
                        } else if (t2.balance.getSymbol().compareTo(t1.balance.getSymbol()) > 0) {
                            return -1;
                        } else {
                            return 1;
                        }

                    } else if (t2.balance == null && t1.balance != null) {
                        return -1;
                    } else if (t2.balance != null && t1.balance == null) {
                        return 1;
                    } else {
                        //all balance are null
                        if (t2.activityStatus != null && t1.activityStatus != null) {
                            if (TextChecks.isNotEmpty(t2.activityStatus.a) && TextChecks.isNotEmpty(t1.activityStatus.a)) {
                                if (t2.activityStatus.c && t1.activityStatus.c) {
                                    if (t2.activityStatus.d && t1.activityStatus.d) {
                                        return compareApy(t1, t2);
                                    } else if (t2.activityStatus.d && !t1.activityStatus.d) {
                                        return -1;
                                    } else if (!t2.activityStatus.d && t1.activityStatus.d) {
                                        return 1;
                                    } else {
                                        return compareApy(t1, t2);
                                    }
                                } else if (t2.activityStatus.c && !t1.activityStatus.c) {
                                    return 1;
                                } else if (!t2.activityStatus.c && t1.activityStatus.c) {
                                    return -1;
                                }
                            } else if (TextChecks.isEmpty(t2.activityStatus.a) && TextChecks.isNotEmpty(t1.activityStatus.a)) {
                                if (t1.activityStatus.c || !t1.activityStatus.d) {
                                    return -1;
                                }
                            } else if (TextChecks.isNotEmpty(t2.activityStatus.a) && TextChecks.isEmpty(t1.activityStatus.a)) {
                                if (t2.activityStatus.c || !t2.activityStatus.d) {
                                    return 1;
                                }
                            }

                            return compareApy(t1, t2);

                        } else if (t2.activityStatus != null && t1.activityStatus == null) {
                            return 1;
                        } else if (t1.activityStatus != null && t2.activityStatus == null) {
                            return -1;
                        } else {
                            return compareApy(t1, t2);
                        }
                    }
                }
            });
        }
        TextChecks.isNotEmpty(totalValue);

        int indexToScroll = 0;

        // Only new positions get an entry. Without initialMarket only index 0 opens, which happens
        // on the first fill; with it, the first matching row opens, its allItems index is kept for
        // scrolling, and initialMarket is emptied so later rows and refreshes do not match again.
        if (allItems.size() > expanded.size()) {
            for (int i = expanded.size(); i < allItems.size(); i++) {
                if (TextChecks.isEmpty(initialMarket)) {
                    if (i == 0) {
                        expanded.add(true);
                    } else {
                        expanded.add(false);
                    }
                } else {
                    if ((allItems.get(i).market.market.equalsIgnoreCase(initialMarket))) {
                        expanded.add(true);
                        indexToScroll = i;
                        initialMarket = "";
                    } else {
                        expanded.add(false);
                    }
                }

            }
        }


        // Rebuilds the adapter's list from the current search text, so a refresh keeps the user's
        // filter.
        String text = headBinding.searchInput.getText().toString().trim();
        if (TextChecks.isEmpty(text)) {
            filteredItems.clear();
            filteredItems.addAll(allItems);
        } else {
            filteredItems.clear();
            for (int i = 0; i < allItems.size(); i++) {
                if (allItems.get(i).market.getMarket().substring(4).toUpperCase().contains(text.toUpperCase())) {
                    filteredItems.add(allItems.get(i));
                }
            }
        }

        // Index 0 is already at the top, so no scroll is made for it.
        if (indexToScroll != 0) {
            binding.recyclerView.scrollToPosition(indexToScroll);
        }
        // Redraws once after the lists were refilled in place.
        adapter.notifyDataSetChanged();
    }


}
