/*
 * Builds an earn overview screen: a header with a horizontal strip of product cards, each showing
 * the best APY for one product, plus a small-liquidity toggle and a search box, above a list of
 * tokens with their yield ranges. updateApyStats merges the cached AMM, staking, CIAN and PIONEX
 * markets into one TokenYield per token in tokenYields and sets the card APY strings. rebuildItems
 * orders those entries into the two-section items list, and filterItems applies the search keyword
 * before handing the result to overviewAdapter. EventBus events on the main thread rerun these
 * steps. updateApyStats, rebuildItems and filterItems dereference menuAdapter, listBinding and
 * overviewAdapter, so they rely on onCreateView and initListener having set those first.
 */
package quanolio.defi.wallet.fragment.defi;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.ExchangeContracts;
import com.walletconnect.StakeProductCache;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.BalanceRepository;
import com.walletconnect.LoadMoreRefreshLayout;
import com.walletconnect.Amounts;
import com.walletconnect.DefiMarkets;
import com.walletconnect.SoftInput;
import com.walletconnect.AnalyticsTracker;
import com.walletconnect.RemoteSettings;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.AmmPoolStore;
import com.walletconnect.SharedTokenManager;
import com.walletconnect.DoubleTapGuard;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.defi.AmmListActivity;
import quanolio.defi.wallet.activity.defi.LidoTradeActivity;
import quanolio.defi.wallet.activity.defi.dual.DefiInvestmentActivity;
import quanolio.defi.wallet.activity.defi.dual.DualInvestmentActivity;
import quanolio.defi.wallet.activity.defi.dual.DualInvestmentMainActivity;
import quanolio.defi.wallet.activity.defi.lrcStaking.LrcStakingActivity;
import quanolio.defi.wallet.adapter.defi.InvestOverviewAdapter;
import quanolio.defi.wallet.databinding.HeadInvestOverviewBinding;
import quanolio.defi.wallet.databinding.LayoutRcvBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.wallet.views.DividerItemDecoration;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.defi.StakeProduct;
import quanolio.defi.walletsdk.model.response.lightcone.NotificationResponse.NotificationData;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.AmmPoolsStatusResponseData;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.GetAmmMarketsResponse.AmmMarket;
import quanolio.defi.walletsdk.model.response.lightcone.defi.DefiMarketsResponse;
import quanolio.defi.walletsdk.model.response.relay.BalanceDex;
import quanolio.defi.walletsdk.model.response.relay.Token;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.DefiMarketCache;
import com.walletconnect.DensityUtil;
import com.walletconnect.ListUtils;
import com.walletconnect.TokenManager;

public class InvestOverviewFragment extends BaseFragment{
    /**
     * Token list adapter, with headBinding's root added as its header view; it receives the
     * filtered copy of items, never items itself.
     */
    public InvestOverviewAdapter overviewAdapter;
    /**
     * Adapter for the horizontal product cards in the header; its data comes from updateMenuItems
     * and its APY texts from the string fields below.
     */
    public BaseQuickAdapter<OverviewItem, BaseViewHolder> menuAdapter;

    /**
     * Full, unfiltered token list, including section title rows; filterItems derives the displayed
     * list from it on every search or rebuild.
     */
    public List<InvestOverviewAdapter.InvestOverviewItem> items;
    /**
     * Merged yield per token id, replaced on each updateApyStats; rebuildItems does nothing while
     * it is empty.
     */
    public Map<Integer, TokenYield> tokenYields;
    /**
     * Ids of the pinned symbols; an entry stays 0 when its symbol is not found.
     */
    public int[] tokenIds;

    public LayoutRcvBinding listBinding;
    public HeadInvestOverviewBinding headBinding;

    /**
     * When true, AMM pools under 25,000 USD liquidity are left out of token rows; the value is
     * restored from preferences in initListener and persisted on each toggle.
     */
    public boolean hideSmallLiquidity = true;
    /**
     * Card APY texts; each holds a percent string or "--" and stays null until updateApyStats runs
     * with the matching product check passing.
     */
    public String ammApy;
    public String cianApy;
    public String pionexApy;
    public String lidoApy;
    public String stakeApy;

    /**
     * Trimmed search input; an empty value means no filtering.
     */
    public String searchKeyword = "";


    /**
     * One product card in the header strip; type selects the APY string shown in convert and the
     * screen opened in onMenuItemClick.
     */
    public static class OverviewItem{
        public int type;// 1: AMM pool, 2: ETH staking, 3: dual investment, 4: LRC staking, 5: CIAN staking
        public String title;
        public int iconRes;

        public OverviewItem(int type, String title, int iconRes){
            this.type = type;
            this.title = title;
            this.iconRes = iconRes;
        }
    }

    /**
     * Yield data for one token, gathered from every product that offers it. APY values are decimal
     * percent strings. "0" doubles as a not-yet-set marker, so the min logic in updateApyStats
     * skips or replaces a "0" rather than treating it as a real minimum.
     */
    public static class TokenYield{
        public Token token;

        public String ammMaxApy = "0";
        public String ammMinApy = "0";
        public String pionexMaxApy = "0";
        public String pionexMinApy = "0";
        public String lidoMaxApy = "0";
        public String lidoMinApy = "0";
        public String stakeApr = "0";
        public String cianApy = "0";

        /**
         * Markets are added unsorted, then sorted best-first in updateApyStats, so index 0 holds
         * the highest APY and the last index holds the lowest.
         */
        public List<AmmMarket> ammMarkets = new ArrayList<>();
        public List<DefiMarketsResponse.Market> lidoMarkets = new ArrayList<>();
        public List<DefiMarketsResponse.Market> cianMarkets = new ArrayList<>();

        /**
         * hasPionexBase is set for a token on either side of an enabled PIONEX market, even when
         * that side carries no APY data.
         */
        public boolean hasPionexBase;
        public boolean hasStake;

        /**
         * Combined range across all products, recomputed on every updateApyStats; maxApy is the
         * sort key for the token list.
         */
        public String maxApy;
        public String minApy;
        public List<NotificationData> notifications;
    }

    /**
     * Keeps the first inflated binding, so the views and adapters survive view recreation. It
     * registers with EventBus on each view creation, and onDestroyView unregisters, so the two
     * calls stay paired; EventBus rejects a second registration of the same subscriber.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(listBinding == null){
            listBinding = DataBindingUtil.inflate(inflater, R.layout.layout_rcv, container, false);
        }
        EventBus.getDefault().register(this);
        return listBinding.getRoot();
    }

    /**
     * Unregistering here stops events from reaching a fragment whose view has been destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because every branch touches adapters. A balance refresh only
     * reorders existing yields. A notification update only rebuilds the cards. Market and stake
     * refreshes recompute the yields first, because rebuildItems reads tokenYields. A null event
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase event) {
        if (event != null) {
            if (event.type == EventBusType.DEXBalanceDataRefresh) {
                rebuildItems();
            } else if (event.type == EventBusType.NotificationJsonUpdate) {
                updateMenuItems();
            } else if (event.type == EventBusType.Amm_Markets || event.type == EventBusType.DEFI_MARKETS || event.type == EventBusType.STAKE_PRODUCT_REFRESH) {
                updateApyStats();
                rebuildItems();
            }
        }
    }

    /**
     * On becoming visible, it reloads only once a view exists, since onLoadingShown may otherwise
     * run before the binding is there. On becoming hidden, it closes the keyboard if the search
     * box has been built.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser) {
            if(listBinding != null){
                onLoadingShown();
            }
        }
        if (!isVisibleToUser) {
            if (headBinding != null) {
                SoftInput.hide(headBinding.searchInput);
            }
        }
    }

    /**
     * Requests new data from the AMM pool store, the DeFi markets and the stake product cache.
     * This method changes no list state itself.
     */
    @Override
    public void onLoadingShown() {
        AmmPoolStore.getPoolStore(getActivity()).X();
        DefiMarkets.get(getActivity()).x();
        StakeProductCache.getInstance(APP.getInstance()).m();
    }

    /**
     * Sets up the collections before computing yields, since updateApyStats and rebuildItems both
     * write into them.
     */
    @Override
    public void initData() {
        items = new ArrayList<>();
        tokenYields = new ArrayMap<>();

        // A symbol that is not found keeps id 0. rebuildItems then looks up token 0 for it, and
        // because a matched id is removed after its first use, a repeated 0 can place at most one
        // row.
        String[] symbols = {"ETH", "LRC", "USDT", "USDC", "DAI"};
        tokenIds = new int[]{0, 0, 0, 0, 0};
        for(int i=0;i<symbols.length;i++){
            Token token = TokenManager.lookupTokenBySymbol(symbols[i]);
            if(token != null){
                tokenIds[i] = token.getId();
            }
        }


        // updateApyStats must run first; rebuildItems returns early while tokenYields is empty.
        updateApyStats();

        rebuildItems();

        ExchangeContracts.get(APP.getInstance()).v(false);
    }

    @Override
    public void initView() {

    }

    /**
     * Wires every view and adapter. This must run before the event-driven methods can redraw
     * anything, since they use menuAdapter, overviewAdapter and headBinding.
     */
    @Override
    public void initListener() {
        listBinding.refreshLayout.e(false);

        listBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Adds a 10dp gap between token rows; color 0 is fully transparent in Android.
        listBinding.recyclerView.addItemDecoration(new DividerItemDecoration(getContext()).setColor(0).setHeight(DensityUtil.dp2px(getContext(), 10)));

        // The header is inflated against the recycler view for its layout params but not attached,
        // because addHeaderView attaches it below.
        headBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.head_invest_overview, listBinding.recyclerView, false);

        headBinding.listView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        int horizontalSpace = DensityUtil.dp2px(getContext(), 8);
        int edgeSpace = DensityUtil.dp2px(getContext(), 16);
        // Gives the first card a 16dp left inset and every other card 8dp, plus 16dp on the right
        // of the last card. It reads menuAdapter when items are laid out, and menuAdapter is
        // assigned before the strip gets any data.
        headBinding.listView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = parent.getChildAdapterPosition(view) == 0 ? edgeSpace : horizontalSpace;
                if(parent.getChildAdapterPosition(view) == menuAdapter.getItemCount() - 1){
                    outRect.right = edgeSpace;
                }
            }
        });

        // Each card type reads the string set under the same RemoteSettings check that also adds
        // that card in updateMenuItems: w0 for dual/PIONEX, v0 for ETH staking, t0 for CIAN, s0
        // for AMM and H0 for LRC staking.
        menuAdapter = new BaseQuickAdapter<OverviewItem, BaseViewHolder>(R.layout.head_invest_menu_item) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, OverviewItem item) {
                helper.setBackgroundResource(R.id.itemIcon, item.iconRes);
                helper.setText(R.id.itemTitle, item.title);
                // The extra tag view is visible only on the dual-investment card (type 3).
                helper.setGone(R.id.itemTag, item.type != 3);

                switch (item.type){
                    case 1:{
                        helper.setText(R.id.apy, ammApy);
                        break;
                    }
                    case 2:{
                        helper.setText(R.id.apy, lidoApy);
                        break;
                    }
                    case 3:{
                        helper.setText(R.id.apy, pionexApy);
                        break;
                    }
                    case 4:{
                        helper.setText(R.id.apy, stakeApy);
                        break;
                    }
                    case 5:{
                        helper.setText(R.id.apy, cianApy);
                        break;
                    }
                }
            }
        };
        headBinding.listView.setAdapter(menuAdapter);
        headBinding.listView.setFocusableInTouchMode(false);

        menuAdapter.setOnItemClickListener((adapter, view, position) -> onMenuItemClick(adapter, view, position));


        // The stored value is read back as a Boolean, and it defaults to true on the first run.
        hideSmallLiquidity = (Boolean) WalletPrefsStore.readValue(getActivity(), "quanolio:INVEST_OVERVIEW_HIDE_SMALL_LIQUIDITY", Boolean.TRUE);
        headBinding.filterIcon.setImageResource(hideSmallLiquidity ? R.drawable.item_icon_hide_small_liquidity_on : R.drawable.item_icon_hide_small_liquidity_off);

        headBinding.emptyLayout.setBackground(AppResources.createRoundedDrawable(AppResources.getColor(R.color.selector_cell_white_hover_green), DensityUtil.dp2px(APP.getInstance(), 15)));

        // Must come after menuAdapter is created; updateMenuItems returns early while it is null.
        updateMenuItems();

        overviewAdapter = new InvestOverviewAdapter();
        overviewAdapter.addHeaderView(headBinding.getRoot());

        listBinding.recyclerView.setAdapter(overviewAdapter);

        // A pull to refresh reloads the same three sources as becoming visible.
        listBinding.refreshLayout.S(refreshLayout -> onPullRefresh(refreshLayout));
        overviewAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Repeated taps on the same view id within the guard's window are dropped, so a
                // double tap opens a screen only once.
                if(DoubleTapGuard.isFastClick(view.getId())){
                    return;
                }
                InvestOverviewAdapter.InvestOverviewItem item = overviewAdapter.getItem(position);
                if(item != null){
                    if(view.getId() == R.id.actionAmm){
                        getToaster().d("symbol", item.data.token.getSymbol());
                        getToaster().i(AmmListActivity.class);
                        AnalyticsTracker.logSendEvent(((BaseActivity)getActivity()).getFirebaseAnalytics(), "EarnClick", "Rec_AMMPool");
                    } else if(view.getId() == R.id.actionStake){
                        // A token with an LRC stake product opens the LRC staking page; every
                        // other token opens the ETH staking screen.
                        if(item.data.hasStake){
                            LrcStakingActivity.openStakePage(((BaseActivity)getActivity()));
                            AnalyticsTracker.logSendEvent(((BaseActivity)getActivity()).getFirebaseAnalytics(), "EarnClick", "Rec_LRCStaking");
                        }else{
                            getToaster().i(DefiInvestmentActivity.class);
                            AnalyticsTracker.logSendEvent(((BaseActivity)getActivity()).getFirebaseAnalytics(), "EarnClick", "Rec_ETHStaking");
                        }
                    } else if(view.getId() == R.id.actionDual){
                        DualInvestmentActivity.launch(((BaseActivity)getActivity()), item.data.token.getSymbol());
                        AnalyticsTracker.logSendEvent(((BaseActivity)getActivity()).getFirebaseAnalytics(), "EarnClick", "Rec_DualInvestment");
                    } else if(view.getId() == R.id.actionCian){
                        // Always opens the CIETH-ETH market, the only CIAN market that
                        // updateApyStats accepts.
                        LidoTradeActivity.openTradeChecked((BaseActivity) getActivity(), "CIETH-ETH", 0);
                        AnalyticsTracker.logSendEvent(((BaseActivity)getActivity()).getFirebaseAnalytics(), "EarnClick", "Rec_CIANStaking");
                    }
                }
            }
        });

        headBinding.contentLayout.setOnClickListener(v -> onHideSmallToggle(v));
        headBinding.sortIcon.setOnClickListener(v ->onSearchOpen(v));
        headBinding.clearIcon.setOnClickListener(v -> onSearchClear(v));
        // Only afterTextChanged does any work. The comparison ignores case and the input is
        // trimmed, so a change in letter case or in surrounding spaces does not refilter;
        // filterItems uppercases the keyword anyway.
        headBinding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String inputSymbol = headBinding.searchInput.getText().toString().trim();
                if (!inputSymbol.equalsIgnoreCase(searchKeyword)) {
                    searchKeyword = inputSymbol;
                    filterItems();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
    }

    /**
     * Card types map to screens as in the OverviewItem codes. Dual investment opens its main
     * screen with an empty symbol, unlike the per-token action that passes the row's symbol.
     */
    private void onMenuItemClick(BaseQuickAdapter adapter, View view, int position){
        OverviewItem item = menuAdapter.getItem(position);
        if(item != null){
            switch (item.type){
                case 1:{
                    getToaster().i(AmmListActivity.class);
                    AnalyticsTracker.logSendEvent(((BaseActivity)getActivity()).getFirebaseAnalytics(), "EarnClick", "Card_AMMPool");
                    break;
                }
                case 2:{
                    getToaster().i(DefiInvestmentActivity.class);
                    AnalyticsTracker.logSendEvent(((BaseActivity)getActivity()).getFirebaseAnalytics(), "EarnClick", "Card_ETHStaking");
                    break;
                }
                case 3:{
                    DualInvestmentMainActivity.launch((BaseActivity) getActivity(), "");
                    AnalyticsTracker.logSendEvent(((BaseActivity)getActivity()).getFirebaseAnalytics(), "EarnClick", "Card_DualInvestment");
                    break;
                }
                case 4:{
                    LrcStakingActivity.openStakePage((BaseActivity) getActivity());
                    AnalyticsTracker.logSendEvent(((BaseActivity)getActivity()).getFirebaseAnalytics(), "EarnClick", "Card_LRCStaking");
                    break;
                }
                case 5:{
                    LidoTradeActivity.openTradeChecked((BaseActivity) getActivity(), "CIETH-ETH", 0);
                    AnalyticsTracker.logSendEvent(((BaseActivity)getActivity()).getFirebaseAnalytics(), "EarnClick", "Card_CIANStaking");
                    break;
                }
            }
        }
    }

    /**
     * The layout argument is unused; the refresh runs through the same path as becoming visible.
     */
    private void onPullRefresh(LoadMoreRefreshLayout refreshLayout){
        onLoadingShown();
    }

    /**
     * The filter is applied inside the AMM loop of updateApyStats, so toggling must recompute the
     * yields from the cached markets and then rebuild. No new data is fetched. The row selection
     * is reset because the positions change.
     */
    private void onHideSmallToggle(View v){
        hideSmallLiquidity = !hideSmallLiquidity;

        WalletPrefsStore.writeValue(getActivity(), "quanolio:INVEST_OVERVIEW_HIDE_SMALL_LIQUIDITY", hideSmallLiquidity);
        overviewAdapter.resetSelection();
        headBinding.filterIcon.setImageResource(hideSmallLiquidity ? R.drawable.item_icon_hide_small_liquidity_on : R.drawable.item_icon_hide_small_liquidity_off);

        updateApyStats();
        rebuildItems();
    }

    /**
     * Swaps the sort icon for the search layout. Focus and the keyboard are requested 400 ms later
     * through a Handler bound to the calling thread, here the main thread.
     */
    private void onSearchOpen(View v) {
        headBinding.sortIcon.setVisibility(View.GONE);
        headBinding.emptyLayout.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                headBinding.searchInput.requestFocus();
                headBinding.searchInput.setFocusable(true);
                SoftInput.show(headBinding.searchInput);
            }
        }, 400);
    }

    /**
     * Clearing the text fires the TextWatcher, which resets searchKeyword and refilters if a
     * keyword was set; then the search layout is hidden and the sort icon restored.
     */
    private void onSearchClear(View v) {
        headBinding.searchInput.setText("");
        headBinding.emptyLayout.setVisibility(View.GONE);
        headBinding.sortIcon.setVisibility(View.VISIBLE);
        SoftInput.hide(headBinding.searchInput);
    }

    /**
     * Keeps every title row (type 0) and the token rows (type 1) whose symbol contains the
     * uppercased keyword. For example, "us" becomes "US" and keeps USDT and USDC. Matching is on
     * the symbol as stored, so only uppercase letters in a symbol can match.
     */
    private void filterItems() {
        List<InvestOverviewAdapter.InvestOverviewItem> filteredItems = new ArrayList<>();
        if (TextChecks.isEmpty(searchKeyword)) {
            filteredItems.addAll(items);
        } else {
            for(InvestOverviewAdapter.InvestOverviewItem item: items){
                if(item.getItemType() == 0){
                    filteredItems.add(item);
                }else{
                    if(item.getItemType() == 1 && item.data.token.getSymbol().contains(searchKeyword.toUpperCase())){
                        filteredItems.add(item);
                    }
                }
            }

            // Example: [title, ETH, LRC, other-title, WBTC] with keyword "lr" filters to [title,
            // LRC, other-title], and the trailing title is dropped, leaving [title, LRC].
            if(ListUtils.isNotEmpty(filteredItems)){ // 移除最后的一个标题
                int lastIndex = filteredItems.size() - 1;
                if(filteredItems.get(lastIndex).getItemType() == 0){
                    filteredItems.remove(lastIndex);
                }
            }
        }
        // Selection is reset before new data is set, so no stale position carries over to a
        // different row.
        overviewAdapter.resetSelection();

        overviewAdapter.setNewInstance(filteredItems);
    }

    /**
     * Lays out the list as section 1 (pinned tokens sorted by best APY, then held tokens in
     * balance order) and section 2 (every other token with yield data, sorted by best APY), then
     * applies the current search.
     */
    private void rebuildItems(){
        listBinding.refreshLayout.x();

        // With no yield data, the old items and displayed list stay as they are.
        if(tokenYields.size() == 0) return;

        List<BalanceDex> ownedTokens = BalanceRepository.get(APP.getInstance()).S();
        // Works on a copy so that removing placed tokens leaves tokenYields intact for the next
        // rebuild.
        Map<Integer, TokenYield> yields = new ArrayMap<>();
        yields.putAll(tokenYields);

        List<InvestOverviewAdapter.InvestOverviewItem> section1 = new ArrayList<>();
        List<InvestOverviewAdapter.InvestOverviewItem> section2 = new ArrayList<>();

        // Removing each match keeps a token from appearing twice, whether it is pinned, held or in
        // the rest.
        for(int id : tokenIds){
            TokenYield find = yields.get(id);
            if(find != null){
                section1.add(new InvestOverviewAdapter.InvestOverviewItem(find));
                yields.remove(id);
            }
        }
        // Only the pinned rows are sorted; held tokens added below keep the order of the balance
        // list.
        Collections.sort(section1, (o1, o2) -> compareItemsByValue(o1, o2));

        if(ListUtils.isNotEmpty(ownedTokens)){
            for(BalanceDex balanceDex : ownedTokens){
                // Skips null entries, balances whose string is exactly "0", LP- tokens and tokens
                // rejected by the two DefiMarkets checks below.
                if(!TextChecks.isEmpty(balanceDex) && !"0".equals(balanceDex.balance) && !balanceDex.getSymbol().startsWith("LP-")){
                    if(DefiMarkets.get(getActivity()).o(balanceDex.tokenId)) continue;
                    if(DefiMarkets.get(getActivity()).m(balanceDex.tokenId)) continue;

                    TokenYield find = yields.get(balanceDex.getTokenId());
                    if(find != null){
                        section1.add(new InvestOverviewAdapter.InvestOverviewItem(find));
                        yields.remove(balanceDex.getTokenId());
                    }
                }
            }
        }
        // Whatever is left in the copy has no pinned or held match and forms section 2, ordered by
        // the same rule as compareItemsByValue.
        List<TokenYield> yieldList = new ArrayList<TokenYield>(yields.values());
        Collections.sort(yieldList, new Comparator<TokenYield>() {
            @Override
            public int compare(TokenYield o1, TokenYield o2) {
                int result = new BigDecimal(o2.maxApy).compareTo(new BigDecimal(o1.maxApy));
                if(result==0) result = o1.token.getSymbol().compareTo(o2.token.getSymbol());
                return result;
            }
        });
        for(TokenYield yield : yieldList){
            section2.add(new InvestOverviewAdapter.InvestOverviewItem(yield));
        }

        // Each section gets a title row only when it has tokens. Section 1 uses an empty title,
        // section 2 the other-tokens string.
        items.clear();
        if(ListUtils.isNotEmpty(section1)){
            items.add(new InvestOverviewAdapter.InvestOverviewItem(""));
            items.addAll(section1);
        }
        if(ListUtils.isNotEmpty(section2)){
            items.add(new InvestOverviewAdapter.InvestOverviewItem(AppResources.getString(R.string.other_tokens)));
            items.addAll(section2);
        }

        filterItems();
    }

    /**
     * Sorts by maxApy in descending numeric order, then by symbol ascending. For example, LRC at
     * 12 comes before ETH at 4.5, and DAI before USDC when both are at 3. BigDecimal.compareTo
     * ignores scale, so "3.0" and "3" count as equal.
     */
    public static int compareItemsByValue(@NonNull InvestOverviewAdapter.InvestOverviewItem lhso, @NonNull InvestOverviewAdapter.InvestOverviewItem rhso) {
        int result = new BigDecimal(rhso.data.maxApy).compareTo(new BigDecimal(lhso.data.maxApy));
        if(result==0) result = lhso.data.token.getSymbol().compareTo(rhso.data.token.getSymbol());
        return result;
    }

    /**
     * Sorts in descending order of apy, so the best market comes first.
     */
    private static int compareMarketsByApy(DefiMarketsResponse.Market lhso, DefiMarketsResponse.Market rhso){
        int result = new BigDecimal(rhso.apy).compareTo(new BigDecimal(lhso.apy));
        return result;
    }

    /**
     * Sorts in descending order of apyBips, which the AMM loop overwrites with the pool status
     * value before sorting.
     */
    private static int compareAmmByApy(AmmMarket lhso, AmmMarket rhso){
        int result = new BigDecimal(rhso.apyBips).compareTo(new BigDecimal(lhso.apyBips));
        return result;
    }

    /**
     * Rebuilds tokenYields and the menu APY strings from the cached markets. A product is touched
     * only when its RemoteSettings check passes; otherwise its menu string keeps its previous value. Every
     * source adds to one map keyed by token id, so a token offered by several products ends up
     * with a single merged entry.
     */
    private void updateApyStats(){
        List<AmmMarket> ammMarkets = null;
        // A new map is built on every call, so products whose check now fails and markets that
        // have vanished drop out of tokenYields.
        SparseArray<TokenYield> yieldMap = new SparseArray<>();

        // ETH staking markets from the LIDO and ROCKETPOOL sources are kept only when status flag
        // 1 is set. Each is credited to its quote token, and lidoApy tracks the best raw APY
        // before being formatted, or set to "--" when none qualified.
        if(RemoteSettings.get(getActivity()).v0()){
            this.lidoApy = "";
            List<DefiMarketsResponse.Market> lidoMarkets = DefiMarkets.get(getActivity()).l("LIDO", "ROCKETPOOL");
            if(ListUtils.isNotEmpty(lidoMarkets)){
                for(DefiMarketsResponse.Market market: lidoMarkets){
                    if(!DefiMarketCache.isFlag1Set(market.status)) continue;
                    // These two markets are each included only when their own RemoteSettings check also
                    // passes.
                    if(market.market.equalsIgnoreCase("WSTETH-ETH") && !RemoteSettings.get(getActivity()).G0()) continue;
                    if(market.market.equalsIgnoreCase("RETH-ETH") && !RemoteSettings.get(getActivity()).O0()) continue;

                    TokenYield yield = yieldMap.get(market.quoteTokenId);
                    if(yield == null){
                        yield = new TokenYield();
                        yieldMap.put(market.quoteTokenId, yield);
                    }
                    yield.lidoMarkets.add(market);
                    if(TextChecks.isEmpty(this.lidoApy)){
                        this.lidoApy = market.apy;
                    }else{
                        this.lidoApy = Amounts.maxOf(market.apy, this.lidoApy);
                    }
                }
            }
            if(TextChecks.isNotEmpty(this.lidoApy)){
                this.lidoApy = Amounts.formatOrEmpty(this.lidoApy, 2, 2) + "%";
            }else{
                this.lidoApy = "--";
            }
        }

        // Only an active CIETH-ETH market counts toward CIAN; it is credited to its quote token.
        if(RemoteSettings.get(getActivity()).t0()){
            this.cianApy = "";
            List<DefiMarketsResponse.Market> markets = DefiMarkets.get(getActivity()).l("CIAN");
            if(ListUtils.isNotEmpty(markets)){
                for(DefiMarketsResponse.Market market: markets){
                    if(!DefiMarketCache.isFlag1Set(market.status)) continue;
                    if(!market.market.equalsIgnoreCase("CIETH-ETH")) continue;

                    TokenYield yield = yieldMap.get(market.quoteTokenId);
                    if(yield == null){
                        yield = new TokenYield();
                        yieldMap.put(market.quoteTokenId, yield);
                    }
                    yield.cianMarkets.add(market);
                    if(TextChecks.isEmpty(this.cianApy)){
                        this.cianApy = market.apy;
                    }else{
                        this.cianApy = Amounts.maxOf(market.apy, this.cianApy);
                    }
                }
            }
            if(TextChecks.isNotEmpty(this.cianApy)){
                this.cianApy = Amounts.formatOrEmpty(this.cianApy, 2, 2) + "%";
            }else{
                this.cianApy = "--";
            }
        }

        // pionexApy starts at "0" rather than "", since it only goes through maxOf, and it ends as
        // "--" unless some market gave a nonzero value.
        if(RemoteSettings.get(getActivity()).w0()){
            this.pionexApy = "0";
            List<DefiMarketsResponse.Market> markets = DefiMarkets.get(getActivity()).l("PIONEX");
            if(ListUtils.isNotEmpty(markets)){
                for(DefiMarketsResponse.Market market: markets){
                    if(!market.enabled) continue;

                    {
                        // The source APYs are fractions scaled to percent: a max of "0.12" times
                        // 100 gives "12.00". The first min replaces the "0" marker, and later mins
                        // keep the smaller value.
                        TokenYield yield = yieldMap.get(market.baseTokenId);
                        if (yield == null) {
                            yield = new TokenYield();
                            yieldMap.put(market.baseTokenId, yield);
                        }
                        if (market.baseTokenApy != null) {
                            yield.pionexMaxApy = Amounts.maxOf(yield.pionexMaxApy, new BigDecimal(market.baseTokenApy.max).multiply(new BigDecimal(100)).toString());
                            if ("0".equalsIgnoreCase(yield.pionexMinApy)) {
                                yield.pionexMinApy = new BigDecimal(market.baseTokenApy.min).multiply(new BigDecimal(100)).toString();
                            } else {
                                yield.pionexMinApy = Amounts.minOf(yield.pionexMinApy, new BigDecimal(market.baseTokenApy.min).multiply(new BigDecimal(100)).toString());
                            }
                            // The card shows the best PIONEX APY across all tokens, base and quote
                            // alike.
                            this.pionexApy = Amounts.maxOf(this.pionexApy, yield.pionexMaxApy);
                        }
                        yield.hasPionexBase = true;
                    }
                    {
                        TokenYield yield = yieldMap.get(market.quoteTokenId);
                        if (yield == null) {
                            yield = new TokenYield();
                            yieldMap.put(market.quoteTokenId, yield);
                        }
                        if (market.quoteTokenApy != null) {
                            yield.pionexMaxApy = Amounts.maxOf(yield.pionexMaxApy, new BigDecimal(market.quoteTokenApy.max).multiply(new BigDecimal(100)).toString());
                            if ("0".equalsIgnoreCase(yield.pionexMinApy)) {
                                yield.pionexMinApy = new BigDecimal(market.quoteTokenApy.min).multiply(new BigDecimal(100)).toString();
                            } else {
                                yield.pionexMinApy = Amounts.minOf(yield.pionexMinApy, new BigDecimal(market.quoteTokenApy.min).multiply(new BigDecimal(100)).toString());
                            }
                            this.pionexApy = Amounts.maxOf(this.pionexApy, yield.pionexMaxApy);
                        }
                        yield.hasPionexBase = true;
                    }
                }
            }
            if(TextChecks.isNonZero(this.pionexApy)){
                this.pionexApy = Amounts.formatOrEmpty(this.pionexApy, 2, 2) + "%";
            }else{
                this.pionexApy = "--";
            }
        }

        // Only pools that pass the store's status check and have status data are considered;
        // apyBipsAll divided by 100 gives percent, so 1250 bips gives 12.5.
        if(RemoteSettings.get(getActivity()).s0()){
            this.ammApy = "0";
            ammMarkets = AmmPoolStore.getPoolStore(getActivity()).t();
            if(ListUtils.isNotEmpty(ammMarkets)){
                for(AmmMarket market: ammMarkets){
                    if(market == null) continue;
                    if(!AmmPoolStore.getPoolStore(APP.getInstance()).G(market.status)) continue;

                    AmmPoolsStatusResponseData poolStatusData = AmmPoolStore.getPoolStore(getActivity()).v(market.market);
                    if(poolStatusData == null) continue;

                    String apy = new BigDecimal(poolStatusData.apyBipsAll).divide(new BigDecimal("100")).toPlainString();
                    apy = Amounts.plainPrice(apy, 2);

                    // The card maximum is taken before the liquidity and 1% filters, so it can
                    // come from a pool that no token row lists.
                    this.ammApy = Amounts.maxOf(this.ammApy, apy);

                    if(this.hideSmallLiquidity){
                        if(new BigDecimal(poolStatusData.liquidityUSD).compareTo(new BigDecimal("25000")) < 0){
                            continue; // hide less than 25,000US pools
                        }
                    }

                    // Later code reads apyBips, so the pool-wide value replaces it here, before
                    // the 1% check and before the sorting by compareAmmByApy.
                    market.apyBips = poolStatusData.apyBipsAll;
                    if(new BigDecimal(market.apyBips).compareTo(new BigDecimal("100")) < 0) continue; // hide less than 100 bip(1%) pools

                    // A pool is credited to its first in-pool token and, when present, its second.
                    if(ListUtils.isNotEmpty(market.tokensId.inPoolTokens)){
                        int tokenId = market.tokensId.inPoolTokens.get(0).intValue();
                        TokenYield yield = yieldMap.get(tokenId);
                        if(yield == null){
                            yield = new TokenYield();
                            yieldMap.put(tokenId, yield);
                        }
                        yield.ammMarkets.add(market);
                        if(market.tokensId.inPoolTokens.size() > 1){
                            tokenId = market.tokensId.inPoolTokens.get(1).intValue();
                            yield = yieldMap.get(tokenId);
                            if(yield == null){
                                yield = new TokenYield();
                                yieldMap.put(tokenId, yield);
                            }
                            yield.ammMarkets.add(market);
                        }
                    }
                }
            }
            if(TextChecks.isNonZero(this.ammApy)){
                this.ammApy = Amounts.formatOrEmpty(this.ammApy, 2, 2) + "%";
            }else{
                this.ammApy = "--";
            }
        }

        // stakeApy stays "--" unless the product has a nonzero apr. Only a positive apr is stored
        // on the token, but hasStake is set whenever the product exists, which also routes the
        // row's stake action to LRC staking.
        if(RemoteSettings.get(getActivity()).H0()){
            this.stakeApy = "--";
            StakeProduct lrcStakeProduct = StakeProductCache.getInstance(APP.getInstance()).e(StakeProductCache.d);
            if(lrcStakeProduct != null){
                TokenYield yield = yieldMap.get(lrcStakeProduct.tokenId);
                if(yield == null){
                    yield = new TokenYield();
                    yieldMap.put(lrcStakeProduct.tokenId, yield);
                }
                if(TextChecks.isNotEmpty(lrcStakeProduct.apr) && new BigDecimal(lrcStakeProduct.apr).compareTo(BigDecimal.ZERO) > 0){
                    yield.stakeApr = lrcStakeProduct.apr;
                }
                yield.hasStake = true;

                if(TextChecks.isNonZero(lrcStakeProduct.apr)){
                    this.stakeApy = Amounts.formatOrEmpty(lrcStakeProduct.apr, 2, 2) + "%";
                }
            }
        }

        // The menu is redrawn once every menu APY string has been set.
        menuAdapter.notifyDataSetChanged();

        // Entries whose SharedTokenManager lookup returns null are dropped, so they never reach
        // rebuildItems.
        this.tokenYields.clear();
        for(int i=0;i<yieldMap.size();i++){
            int tokenId = yieldMap.keyAt(i);
            TokenYield yield = yieldMap.get(tokenId);
            yield.token = SharedTokenManager.getShared(getActivity()).u(tokenId);
            if(yield.token == null) continue;

            // After sorting, index 0 of each list is its best market and the last index its worst.
            // cianMarkets is not sorted; its first entry is used as is.
            Collections.sort(yield.ammMarkets, (lhs,rhs)-> compareAmmByApy(lhs,rhs));
            Collections.sort(yield.lidoMarkets, (lhs,rhs)-> compareMarketsByApy(lhs,rhs));

            // Reset on every pass, so the range reflects only the current markets.
            yield.maxApy = "0";
            yield.minApy = "0";

            // Example: pools at 1800 and 350 bips give an AMM range of 18 to 3.5 before
            // plainPrice, and that range seeds maxApy and minApy.
            if(ListUtils.isNotEmpty(yield.ammMarkets)){
                yield.ammMaxApy = Amounts.plainPrice(new BigDecimal(yield.ammMarkets.get(0).apyBips).divide(new BigDecimal("100")).toPlainString(), 2);
                yield.ammMinApy = Amounts.plainPrice(new BigDecimal(yield.ammMarkets.get(yield.ammMarkets.size()-1).apyBips).divide(new BigDecimal("100")).toPlainString(), 2);
                yield.maxApy = yield.ammMaxApy;
                yield.minApy = yield.ammMinApy;
            }

            // A higher staking max replaces the running max. The staking min replaces the running
            // min when the min is still the "0" marker or is higher; an ETH with AMM 3.5–18 and
            // staking 4.0 ends at 3.5–18.
            if(ListUtils.isNotEmpty(yield.lidoMarkets)){
                yield.lidoMaxApy = yield.lidoMarkets.get(0).apy;
                yield.lidoMinApy = yield.lidoMarkets.get(yield.lidoMarkets.size()-1).apy;
                if(new BigDecimal(yield.lidoMaxApy).compareTo(new BigDecimal(yield.maxApy)) > 0){
                    yield.maxApy = yield.lidoMaxApy;
                }
                if("0".equalsIgnoreCase(yield.minApy) || new BigDecimal(yield.lidoMinApy).compareTo(new BigDecimal(yield.minApy)) < 0){
                    yield.minApy = yield.lidoMinApy;
                }
            }

            if(ListUtils.isNotEmpty(yield.cianMarkets)){
                yield.cianApy = yield.cianMarkets.get(0).apy;
                if(new BigDecimal(yield.cianApy).compareTo(new BigDecimal(yield.maxApy)) > 0){
                    yield.maxApy = yield.cianApy;
                }
                if("0".equalsIgnoreCase(yield.minApy) || new BigDecimal(yield.cianApy).compareTo(new BigDecimal(yield.minApy)) < 0){
                    yield.minApy = yield.cianApy;
                }
            }

            // A PIONEX or stake min of "0" means no value and is never used as the token's
            // minimum.
            if(yield.hasPionexBase){
                if(new BigDecimal(yield.pionexMaxApy).compareTo(new BigDecimal(yield.maxApy)) > 0){
                    yield.maxApy = yield.pionexMaxApy;
                }
                if(!"0".equalsIgnoreCase(yield.pionexMinApy) && ("0".equalsIgnoreCase(yield.minApy) || new BigDecimal(yield.pionexMinApy).compareTo(new BigDecimal(yield.minApy)) < 0)){
                    yield.minApy = yield.pionexMinApy;
                }
            }
            if(yield.hasStake){
                if(new BigDecimal(yield.stakeApr).compareTo(new BigDecimal(yield.maxApy)) > 0){
                    yield.maxApy = yield.stakeApr;
                }
                if(!"0".equalsIgnoreCase(yield.stakeApr) && ("0".equalsIgnoreCase(yield.minApy) || new BigDecimal(yield.stakeApr).compareTo(new BigDecimal(yield.minApy)) < 0)){
                    yield.minApy = yield.stakeApr;
                }
            }

            yield.notifications = RemoteSettings.get(APP.getInstance()).x(yield.token.getSymbol(), "amm");

            tokenYields.put(tokenId, yield);
        }
    }

    /**
     * Returns while the cards adapter does not exist yet, which can happen if a notification event
     * arrives before initListener. The local list shadows the items field and leaves the token
     * list untouched.
     */
    private void updateMenuItems(){
        if(menuAdapter == null) return;

        // The menu order is fixed: dual, ETH staking, CIAN, AMM, LRC staking. Each card appears
        // only when its RemoteSettings check passes.
        List<OverviewItem> items = new ArrayList<>();

        if(RemoteSettings.get(getActivity()).w0()){
            items.add(new OverviewItem(3, AppResources.getString(R.string.dualter), R.drawable.ic_common_dual));
        }

        if(RemoteSettings.get(getActivity()).v0()){
            items.add(new OverviewItem(2, AppResources.getString(R.string.p3p5), R.drawable.ic_common_eth));
        }

        if(RemoteSettings.get(getActivity()).t0()){
            items.add(new OverviewItem(5, AppResources.getString(R.string.leverage_staking), R.drawable.ic_common_cian));
        }

        if(RemoteSettings.get(getActivity()).s0()){
            items.add(new OverviewItem(1, AppResources.getString(R.string.marketplace_ammpool), R.drawable.ic_common_ammpool));
        }

        if(RemoteSettings.get(getActivity()).H0()){
            items.add(new OverviewItem(4, AppResources.getString(R.string.lrcStaking), R.drawable.ic_common_lrc));
        }

        // Replaces the whole card list, so a card whose check now fails disappears at once.
        menuAdapter.setNewInstance(items);
    }

}
