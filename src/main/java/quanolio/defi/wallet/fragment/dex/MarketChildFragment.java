/*
 * Shows one market token list, either favorites or all supported tokens depending on the "type"
 * argument, which the user can sort by market cap, price or 24h change and edit favorites from
 * through a long-press popup. Tokens come from SupportTokens into items via loadItems, and
 * sortItems reorders items in place and notifies the shared adapter. Most refresh paths (resume,
 * visibility, events, favorite removal) clear items first so that sortItems reloads. sortType and
 * items are shared by the click handlers, the comparator and the popup, and the popup acts on the
 * row at the adapter's selected position. initData and initPopup read tabType, so initView has to
 * set it from the arguments first.
 */
package quanolio.defi.wallet.fragment.dex;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.walletconnect.LoadMoreRefreshLayout;
import com.walletconnect.DebugLog;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.SupportTokens;
import com.walletconnect.PullToRefreshListener;
import com.walletconnect.DoubleTapGuard;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.dex.DexEditFavoriteTokenActivity;
import quanolio.defi.wallet.activity.dex.DexTokenDetailActivity;
import quanolio.defi.wallet.adapter.dex.MarketChildAdapter;
import quanolio.defi.wallet.databinding.FragmentMarketChildBinding;
import quanolio.defi.wallet.databinding.PwQuotationFavoriteBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.utils.recyleviewOpenItems.RecyleViewClickListener;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusChangeFragmentIndex;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.SupportTokensResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.CompletionCallback;
import com.walletconnect.DensityUtil;
import com.walletconnect.FavoriteManager;

public class MarketChildFragment extends BaseFragment {

    public FragmentMarketChildBinding binding;
    /**
     * Backing list handed to the adapter in initData; it is cleared and refilled in place and only
     * assigned there, so the adapter keeps seeing the same list object.
     */
    public List<MarketChildAdapter.MarketTokenItem> items;
    public MarketChildAdapter adapter;
    public PopupWindow popupWindow;
    public PwQuotationFavoriteBinding popupBinding;
    /**
     * Kept so that initData can remove the previous listener before it adds a new one.
     */
    public RecyleViewClickListener clickListener;

    // 1 = unsorted; 2/3 = market cap, 6/7 = price, 8/9 = 24h change
    public int sortType = 1;
    /**
     * True only while updateSortIcons runs; the three sort click handlers return early while it is
     * set.
     */
    public boolean sorting = false;

    /**
     * Compared case-insensitively; any value but "favorite" (the container passes "all") behaves
     * as the all-tokens tab.
     */
    public String tabType = "favorite";

    /**
     * Each header icon shows desc_sort or asc_sort only for its own pair of sort codes and
     * normal_sort otherwise, so choosing one column resets the other two icons before sortItems
     * reorders the list.
     */
    private void updateSortIcons() {
        sorting = true;

        binding.iconLeft.setImageResource(
                sortType == 8 ? R.drawable.desc_sort : sortType == 9 ? R.drawable.asc_sort : R.drawable.normal_sort);
        binding.iconTop.setImageResource(
                sortType == 6 ? R.drawable.desc_sort : sortType == 7 ? R.drawable.asc_sort : R.drawable.normal_sort);
        binding.iconRight.setImageResource(
                sortType == 2 ? R.drawable.desc_sort : sortType == 3 ? R.drawable.asc_sort : R.drawable.normal_sort);
        sortItems();
        sorting = false;
    }

    /**
     * Builds the long-press popup once; adapter must already exist because the dismiss listener
     * clears the adapter's selection.
     */
    private void initPopup() {
        popupBinding = DataBindingUtil.inflate(

                LayoutInflater.from(getActivity()), R.layout.pw_quotation_favorite, null, false);
        popupWindow = new PopupWindow(popupBinding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable with a transparent background, so a touch outside the
        // popup closes it.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        popupWindow.setOutsideTouchable(true);

        popupBinding.dismissButton.setBackground(AppResources.createRoundedDrawable(AppResources.getColor(R.color.dark_blue), 4.0F));
        popupBinding.addFavoriteButton.setBackground(AppResources.createRoundedDrawable(AppResources.getColor(R.color.dark_blue), 4.0F));
        popupBinding.checkButton.setBackground(AppResources.createRoundedDrawable(AppResources.getColor(R.color.dark_blue), 4.0F));
        popupBinding.dismissButton.setOnClickListener(this::onDismissClick);
        popupBinding.removeFavoriteButton.setOnClickListener(this::onRemoveFavoriteClick);
        popupBinding.checkButton.setOnClickListener(this::onCheckClick);
        popupBinding.editFavoriteButton.setOnClickListener(this::onEditFavoriteClick);
        popupBinding.resetSortButton.setOnClickListener(this::onResetSortClick);
        popupBinding.addFavoriteButton.setOnClickListener(this::onAddFavoriteClick);
        // Every dismissal, whether from a button or an outside touch, clears the highlighted row.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                adapter.setSelectedPosition(-1);
                adapter.notifyDataSetChanged();
            }
        });
        // Starting button layout per tab; on the all tab the long-press handler later switches
        // between the add and check buttons for each row.
        if (tabType.equalsIgnoreCase("favorite")) {
            popupBinding.dismissButton.setVisibility(View.VISIBLE);
            popupBinding.addFavoriteButton.setVisibility(View.GONE);
            popupBinding.checkButton.setVisibility(View.GONE);
        } else {
            popupBinding.dismissButton.setVisibility(View.GONE);
            popupBinding.addFavoriteButton.setVisibility(View.VISIBLE);
            popupBinding.checkButton.setVisibility(View.GONE);

        }
    }

    /**
     * The "type" string is read back into tabType by initView.
     */
    public static MarketChildFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        MarketChildFragment frg = new MarketChildFragment();
        frg.setArguments(args);
        return frg;
    }

    /**
     * Reads the selected position before clearing it, since items.get(-1) would throw; setting
     * sortType to 1 before updateSortIcons makes sortItems reload the list in store order.
     */
    private void onResetSortClick(View view) {
        sortType = 1;
        FavoriteManager.getInstance(APP.getInstance()).D(items.get(adapter.getSelectedPosition()).token.fav());
        adapter.setSelectedPosition(-1);
        updateSortIcons();
        popupWindow.dismiss();
    }

    private void onAddFavoriteClick(View view) {

        FavoriteManager.getInstance(APP.getInstance()).f(items.get(adapter.getSelectedPosition()).token.fav());
        // Setting the row's flag directly shows the change without a reload.
        items.get(adapter.getSelectedPosition()).selected = true;
        adapter.setSelectedPosition(-1);
        adapter.notifyDataSetChanged();

        popupWindow.dismiss();
        AppToast.showSuccess(AppResources.getString(R.string.add_favorite_success));
    }

    private void onDismissClick(View view) {
        popupWindow.dismiss();
    }

    private void onRemoveFavoriteClick(View view) {
        Log.i("quotation", "del");

        FavoriteManager.getInstance(APP.getInstance()).z(items.get(adapter.getSelectedPosition()).token.fav());
        // Same read-before-reset order as the other popup handlers: the item is taken while the
        // selected position is still valid.
        items.get(adapter.getSelectedPosition()).selected = false;
        adapter.setSelectedPosition(-1);
        adapter.notifyDataSetChanged();
        popupWindow.dismiss();
        // Clearing makes sortItems rebuild the list from the store, so a removed favorite leaves
        // the favorite tab under any sort.
        items.clear();
        sortItems();
    }

    /**
     * The check button appears on the all tab for rows already in favorites, and pressing it runs
     * the full remove path, including the reload.
     */
    private void onCheckClick(View view) {
        popupBinding.removeFavoriteButton.callOnClick();
    }

    private void onEditFavoriteClick(View view) {
        Log.i("quotation", "edit");

        adapter.setSelectedPosition(-1);
        adapter.notifyDataSetChanged();
        popupWindow.dismiss();
        getToaster().i(DexEditFavoriteTokenActivity.class);
    }

    /**
     * Cycles 7, 6, 1: from no sort or from another column it starts at 7, which puts the highest
     * price first; the next press gives 6 (lowest first) and the third returns to load order.
     */
    private void onPriceSortClick(View view) {
        if (sorting) return;
        if (sortType == 7) {
            sortType = 6;
        } else if (sortType == 6) {
            sortType = 1;
        } else {
            sortType = 7;
        }
        updateSortIcons();
    }

    /**
     * Same three-step cycle for 24h change: 9 (highest first), then 8 (lowest first), then 1.
     */
    private void onChangeSortClick(View view) {
        if (sorting) return;
        if (sortType == 9) {
            sortType = 8;
        } else if (sortType == 8) {
            sortType = 1;
        } else {
            sortType = 9;
        }
        updateSortIcons();
    }

    /**
     * The market-cap icon forwards to the title's handler, so both toggle the same sort.
     */
    private void onSortIconClick(View view) {
        binding.titleText.callOnClick();
    }

    /**
     * Cycles 3 (largest market cap first), then 2 (smallest first), then 1.
     */
    private void onMarketCapSortClick(View view) {
        if (sorting) return;
        if (sortType == 3) {
            sortType = 2;
        } else if (sortType == 2) {
            sortType = 1;
        } else {
            sortType = 3;
        }
        updateSortIcons();
    }

    /**
     * Runs when the empty-favorites layout is tapped; it only posts FragmentChange_Quotation with
     * index 1, and any page switch happens in whatever subscribes to that event.
     */
    private static void onQuotationTabClick(View view) {

        EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Quotation, 1));
    }

    /**
     * Hides the button at once instead of waiting for the scroll listener, which hides it only
     * when the first visible position drops to 6 or below.
     */
    private void onScrollTopClick(View view) {
        binding.listView.smoothScrollToPosition(0);
        binding.iconBottom.setVisibility(View.GONE);
    }

    /**
     * Rebuilds items in the order SupportTokens returns them, so under sortType 1 that order is
     * what the user sees.
     */
    private void loadItems() {
        List<SupportTokensResponse.SupportToken> tokens = null;
        if (tabType.equalsIgnoreCase("favorite")) {
            tokens = SupportTokens.get(APP.getInstance()).d();
        } else {
            tokens = SupportTokens.get(APP.getInstance()).i();
        }
        items.clear();
        for (int index = 0; index < tokens.size(); index++) {
            MarketChildAdapter.MarketTokenItem item = new MarketChildAdapter.MarketTokenItem();
            item.token = tokens.get(index);
            // The favorite tab marks every row selected without a lookup; the all tab asks
            // FavoriteManager for each token.
            if (tabType.equalsIgnoreCase("favorite")) {
                item.selected = true;
            } else {
                item.selected = FavoriteManager.getInstance(APP.getInstance()).s(item.token.fav());
            }

            items.add(item);
        }
        adapter.notifyDataSetChanged();

        //没有自选时,自选table显示空布局
        if (items.size() == 0) {
            // The favorite tab swaps the header for contentLayout, whose tap posts the tab-change
            // event; the all tab shows the shared empty view instead.
            if (tabType.equalsIgnoreCase("favorite")) {
                binding.contentLayout.setVisibility(View.VISIBLE);
                binding.headerLayout.setVisibility(View.GONE);
            } else {
                binding.layoutEmpty.emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            // Any non-empty load restores the header and hides both empty states.
            binding.headerLayout.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.GONE);
            binding.layoutEmpty.emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Clearing items and then calling this is the way to force a fresh load from SupportTokens, and the code
     * does this in several places.
     */
    private void sortItems() {
        // Under a real sort, a non-empty list is reordered as it stands; under sortType 1 it is
        // always reloaded first.
        if (sortType == 1 || items.size() == 0) {
            loadItems();
        }
        // Collections.sort is stable, so under sortType 1 the comparator's constant 0 leaves the
        // freshly loaded order untouched.
        Collections.sort(items, new Comparator<MarketChildAdapter.MarketTokenItem>() {
            @Override
            public int compare(MarketChildAdapter.MarketTokenItem item1, MarketChildAdapter.MarketTokenItem item2) {
                Log.i("quotationsqrt", "start   ");
                SupportTokensResponse.SupportToken token1 = item1.token;
                SupportTokensResponse.SupportToken token2 = item2.token;
                if (sortType == 2 || sortType == 3) {
                    // The default of -1 covers the case where only token2 passes TextChecks.isNotEmpty. If only
                    // token1 passes, the result is 1; if neither passes, it is 0. A token that
                    // passes TextChecks.isNotEmpty therefore ranks above one that does not.
                    double cmp = -1;
                    // Values are parsed as BigDecimal so they compare by numeric value rather than
                    // as text; for example "1.50" and "1.5" compare as equal.
                    if (TextChecks.isNotEmpty(token1.marketCap) && TextChecks.isNotEmpty(token2.marketCap)) {
                        cmp = new BigDecimal(token1.marketCap).compareTo(new BigDecimal(token2.marketCap));
                    } else if (TextChecks.isNotEmpty(token1.marketCap)) {
                        cmp = 1;
                    } else if (!TextChecks.isNotEmpty(token2.marketCap)) {
                        cmp = 0;
                    }
                    // Example: token1 with a market cap and token2 without gives cmp 1, so
                    // sortType 3 returns -1 and puts token1 first, while sortType 2 returns 1 and
                    // puts it last.
                    if (cmp > 0) {
                        return sortType == 2 ? 1 : -1;
                    } else if (cmp < 0) {
                        return sortType == 2 ? -1 : 1;
                    } else {
                        return 0;
                    }
                } else if (sortType == 6 || sortType == 7) {
                    // A price that passes TextChecks.isNotEmpty ranks above one that does not; two failing prices
                    // compare as equal.
                    if (TextChecks.isNotEmpty(token1.price) && TextChecks.isNotEmpty(token2.price)) {
                        int cmp = new BigDecimal(token1.price).compareTo(new BigDecimal(token2.price));
                        if (cmp > 0) {
                            return sortType == 6 ? 1 : -1;
                        } else if (cmp < 0) {
                            return sortType == 6 ? -1 : 1;
                        } else {
                            return 0;
                        }
                    } else {
                        // Boolean.compare gives 1 when only token1 has a price, -1 when only
                        // token2 does, and 0 when neither does; 6 keeps that sign, putting priced
                        // tokens after unpriced ones, and 7 flips it, putting them first.
                        int cmp = Boolean.compare(TextChecks.isNotEmpty(token1.price), TextChecks.isNotEmpty(token2.price));
                        return sortType == 6 ? cmp : -cmp;
                    }
                } else if (sortType == 8 || sortType == 9) {
                    // Uses the same ranking as market cap: tokens that pass TextChecks.isNotEmpty rank higher. 8
                    // follows compareTo and 9 reverses it.
                    double cmp = -1;
                    if (TextChecks.isNotEmpty(token1.percentChange24H) && TextChecks.isNotEmpty(token2.percentChange24H)) {
                        cmp = new BigDecimal(token1.percentChange24H).compareTo(new BigDecimal(token2.percentChange24H));
                    } else if (TextChecks.isNotEmpty(token1.percentChange24H)) {
                        cmp = 1;
                    } else if (!TextChecks.isNotEmpty(token2.percentChange24H)) {
                        cmp = 0;
                    }
                    // Example: changes "-2.5" and "3" give cmp -1, so 8 returns -1 (falling token
                    // first) and 9 returns 1 (rising token first).
                    if (cmp > 0) {
                        return sortType == 8 ? 1 : -1;
                    } else if (cmp < 0) {
                        return sortType == 8 ? -1 : 1;
                    } else {
                        return 0;
                    }
                }
                // Any other sort code, 1 included, treats every pair as equal, which keeps the
                // stable load order.
                return 0;
            }
        });
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadingShown() {
        // The favorite tab reloads from local data and ends the refresh at once. The "all" tab
        // fetches through SupportTokens and ends the refresh on any callback.
        if (tabType.equalsIgnoreCase("favorite")) {
            items.clear();
            sortItems();
            binding.refreshLayout.x();
        } else {
            // None of these callbacks touches items; the list on this tab changes only when
            // onEvent receives SUPPORT_TOKENS or a resume or visibility reload runs.
            SupportTokens.get(APP.getInstance()).n(new CompletionCallback() {
                @Override
                public void onCompleted() {
                    binding.refreshLayout.x();
                }

                @Override
                public void onError(Throwable error) {
                    binding.refreshLayout.x();
                }

                @Override
                public void onSuccess() {
                    binding.refreshLayout.x();
                }
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding outlives view recreation, so the same inflated layout and its listeners are
        // reused.
        if (null == binding) {
            binding = DataBindingUtil.inflate(

                    inflater, R.layout.fragment_market_child, container, false);
        }
        // Guards against a second register call when onCreateView runs again for this instance;
        // EventBus throws if a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only in onDestroy keeps events arriving while the view is detached but the
        // instance and its retained binding still exist.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the handler can touch the adapter and views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase event) {
        if (event == null) {
            return;
        }
        // New token data: clearing makes sortItems reload, and then it reapplies the current sort.
        if (event.type == EventBusType.SUPPORT_TOKENS) {
            items.clear();
            sortItems();
        } else if (event.type == EventBusType.CURRENCY_CHANGED) {
            items.clear();
            adapter.notifyDataSetChanged();
            onLoadingShown();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.error("MarketControlChildFragment-onResume-control");
        // Every resume clears items so that sortItems reloads from the store and reapplies
        // sortType.
        items.clear();
        sortItems();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before onCreateView, so nothing happens until the binding exists; the
        // container's onParentShown calls it with true to force a reload.
        if (binding != null && isVisibleToUser) {
            items.clear();
            sortItems();
        }
    }

    @Override
    public void initData() {
        // Order matters: items and adapter must exist before initPopup, whose dismiss listener
        // uses adapter, and before the final sortItems fills the list.
        items = new ArrayList<>();
        adapter = new MarketChildAdapter(R.layout.item_token_single, items);
        adapter.setCategory(tabType);
        binding.listView.setAdapter(adapter);
        binding.listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setContext(getActivity());
        // Removing the previous listener first keeps a repeated initData from stacking two touch
        // listeners on the list.
        binding.listView.removeOnItemTouchListener(clickListener);
        clickListener = new RecyleViewClickListener(getActivity(), binding.listView, new RecyleViewClickListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i("quotation", "recyle click");

                if (DoubleTapGuard.isFastClick(1L)) return;
                SupportTokensResponse.SupportToken token = items.get(position).token;
                if (token == null)
                    return;

                getToaster().d("tokenAddress", token.tokenAddress);
                getToaster().d("symbol", token.symbol);
                getToaster().a("cmcTokenId", token.tokenId);
                getToaster().i(DexTokenDetailActivity.class);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                Log.i("quotation", "long click " + MarketChildFragment.this + "   " + this);
                // showAsDropDown anchors the popup below the row. Subtracting the row height plus
                // DensityUtil.dp2px(activity, 42) lifts it above the row.
                popupWindow.showAsDropDown(view, 0, -DensityUtil.dp2px(getActivity(), 42.0F) - view.getHeight());
                // Every popup button reads this position, so it must be set here before any button
                // can be pressed.
                adapter.setSelectedPosition(position);
                // The favorite tab keeps the layout set in initPopup; on the all tab, a row
                // already in favorites gets the check button (which removes it) and any other row
                // gets the add button.
                if (!tabType.equalsIgnoreCase("favorite")) {
                    if (FavoriteManager.getInstance(APP.getInstance()).s(items.get(adapter.getSelectedPosition()).token.fav())) {
                        popupBinding.dismissButton.setVisibility(View.GONE);
                        popupBinding.addFavoriteButton.setVisibility(View.GONE);
                        popupBinding.checkButton.setVisibility(View.VISIBLE);
                    } else {
                        popupBinding.dismissButton.setVisibility(View.GONE);
                        popupBinding.addFavoriteButton.setVisibility(View.VISIBLE);
                        popupBinding.checkButton.setVisibility(View.GONE);
                    }
                }
            }
        });
        binding.listView.addOnItemTouchListener(clickListener);
        initPopup();
        // First fill of the list; sortType starts at 1, so this is a plain load.
        sortItems();
    }

    @Override
    public void initView() {
        tabType = getArguments().getString("type");
    }

    @Override
    public void initListener() {
        // Pull-to-refresh takes the same path that a currency change ends in.
        binding.refreshLayout.S(new PullToRefreshListener() {
            @Override
            public void a(LoadMoreRefreshLayout refreshlayout) {
                onLoadingShown();
            }
        });
        binding.refreshLayout.e(false);
        binding.sortLayout.setOnClickListener(this::onPriceSortClick);
        binding.filterLayout.setOnClickListener(this::onChangeSortClick);
        binding.iconRight.setOnClickListener(this::onSortIconClick);
        binding.titleText.setOnClickListener(this::onMarketCapSortClick);
        // contentLayout is the empty-favorites view shown by loadItems; tapping it posts the
        // tab-change event.
        binding.contentLayout.setOnClickListener(MarketChildFragment::onQuotationTabClick);


        binding.listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The scroll-to-top button shows once the first visible row is past position 6,
                // that is, from the eighth row onward.
                LinearLayoutManager layoutManager = (LinearLayoutManager) binding.listView.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItemPosition > 6) {
                    binding.iconBottom.setVisibility(View.VISIBLE);
                } else {
                    binding.iconBottom.setVisibility(View.GONE);
                }
            }
        });
        binding.iconBottom.setOnClickListener(this::onScrollTopClick);
    }
}
