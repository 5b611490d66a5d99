/*
 * A market list fragment that shows tickers from DexMarkets, filters them by a search keyword and
 * sorts them by price or change. It also lets the user select a market, open its detail screen and
 * add or remove favorites through a long-press popup. applyTickers is the single path that refills
 * the shared tickers list the adapter was built on, then sorts it and toggles the empty view. Sort
 * clicks, search and loading all go through it, so tickers must exist before any of them runs.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.Amounts;
import com.walletconnect.AnalyticsTracker;
import com.walletconnect.AppToast;
import com.walletconnect.DexMarkets;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.DexMarketSocket;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.dex.DexMarketDetailActivity;
import quanolio.defi.wallet.adapter.dex.TradeMainAdapter;
import quanolio.defi.wallet.databinding.FragmentDexChangeItemBinding;
import quanolio.defi.wallet.databinding.PwQuotationFavoriteBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.TradingPair;
import quanolio.defi.walletsdk.model.eventbusData.EventBusDexChangeItem;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.GetTickersResponse;

import org.greenrobot.eventbus.EventBus;
import com.walletconnect.DensityUtil;
import com.walletconnect.FavoriteManager;

public class FragmentDexChangeItem extends BaseFragment {

    /**
     * Built in initListener on the same tickers list instance, so every in-place change to tickers
     * is followed by notifyDataSetChanged rather than a new adapter.
     */
    public TradeMainAdapter adapter;
    /**
     * Cleared and refilled in place, never reassigned once it exists, so the adapter's reference
     * stays valid.
     */
    public List<GetTickersResponse.Ticker> tickers;
    public FragmentDexChangeItemBinding binding;

    /**
     * Held in upper case by setSearchKeyword so it matches the upper-cased market names in
     * applyTickers.
     */
    public String searchKeyword = "";
    public String type = "";
    public boolean changeMarket = true;
    public boolean goDetail = true;
    public PwQuotationFavoriteBinding popupBinding;
    public PopupWindow popupWindow;
    /**
     * The pair under the long-pressed row, used by the popup buttons; the dismiss listener sets it
     * back to null.
     */
    public TradingPair selectedTradingPair;
    public DexMarkets tickerSource;
    public int sortMode = 1; // 1: unsorted, 6/7: price ascending/descending, 8/9: change ascending/descending
    /**
     * Set while updateSortIcons runs, so the sort click handlers ignore clicks that arrive
     * mid-update.
     */
    public boolean sortUpdating = false;

    /**
     * Creates the fragment with goDetail set to false.
     */
    public static FragmentDexChangeItem newInstance(String type, boolean changeMarket, String market) {
        return newInstanceWithOptions(type, changeMarket, false, market);
    }

    /**
     * Stores every option in the arguments; onCreateView reads them back, and initListener reads
     * market for the adapter's highlighted row.
     */
    public static FragmentDexChangeItem newInstanceWithOptions(String type, boolean changeMarket, boolean goDetail, String market) {

        Bundle args = new Bundle();
        args.putString("type", type);
        args.putBoolean("changemarket", changeMarket);
        args.putBoolean("goDetail", goDetail);
        args.putString("market", market);
        FragmentDexChangeItem fragment = new FragmentDexChangeItem();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Shows the increase icon, the decrease icon or the unsorted icon for each column from
     * sortMode, then re-sorts; at most one column shows a sorted icon at a time.
     */
    private void updateSortIcons() {
        sortUpdating = true;
        binding.ivChangeSort.setImageResource(sortMode == 8 ? R.mipmap.icon_quotation_sorted_increase : sortMode == 9 ? R.mipmap.icon_quotation_sorted_decrease : R.mipmap.icon_quotation_sorted_not);
        binding.ivPriceSort.setImageResource(sortMode == 6 ? R.mipmap.icon_quotation_sorted_increase : sortMode == 7 ? R.mipmap.icon_quotation_sorted_decrease : R.mipmap.icon_quotation_sorted_not);
        sortTickers();
        sortUpdating = false;
    }

    /**
     * Builds the favorite popup once; the long-press listener only toggles which button is visible
     * before showing it.
     */
    private void initPopup() {
        popupBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.pw_quotation_favorite, null, false);
        popupWindow = new PopupWindow(popupBinding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // A fully transparent background on a focusable, outside-touchable popup lets a tap
        // outside it dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        popupWindow.setOutsideTouchable(true);
        popupBinding.btnCancel.setBackground(AppResources.createRoundedDrawable(AppResources.getColor(R.color.white), 4.0F));
        popupBinding.btnAddFavorite.setBackground(AppResources.createRoundedDrawable(AppResources.getColor(R.color.white), 4.0F));
        popupBinding.btnRemoveFavorite.setBackground(AppResources.createRoundedDrawable(AppResources.getColor(R.color.white), 4.0F));
        popupBinding.btnCancel.setOnClickListener(this::onPopupDismissClick);
        popupBinding.btnRemoveFavorite.setOnClickListener(this::onRemoveFavoriteClick);
        popupBinding.btnAddFavorite.setOnClickListener(this::onAddFavoriteClick);

        // Every way of closing the popup clears the selection, so a later button press cannot act
        // on a stale pair.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                selectedTradingPair = null;
            }
        });
        popupBinding.btnCancel.setVisibility(View.GONE);
    }

    /**
     * Cycles descending (7), then ascending (6), then unsorted (1); from any other mode, including
     * a change sort, the first click gives 7.
     */
    private void onPriceSortClick(View view) {
        if (sortUpdating) return;
        if (sortMode == 7) sortMode = 6;
        else if (sortMode == 6) { sortMode = 1; applyTickers(getTickersByType(type)); }
        else sortMode = 7;
        updateSortIcons();
    }

    /**
     * Same three-step cycle as the price column, using 9 (descending), 8 (ascending) and back to
     * 1.
     */
    private void onChangeSortClick(View view) {
        if (sortUpdating) return;
        if (sortMode == 9) sortMode = 8;
        else if (sortMode == 8) { sortMode = 1; applyTickers(getTickersByType(type)); }
        else sortMode = 9;
        updateSortIcons();
    }

    /**
     * Sorts tickers in place; mode 1 and an empty list keep the current order.
     */
    private void sortTickers() {
        if (sortMode == 1 || tickers.size() == 0) return;
        Collections.sort(tickers, new Comparator<GetTickersResponse.Ticker>() {
            @Override
            public int compare(GetTickersResponse.Ticker a, GetTickersResponse.Ticker b) {
                Log.i("quotationsqrt", "start   ");
                double diff = 0;
                if (sortMode == 6 || sortMode == 7) {
                    // A ticker whose price fails TextChecks.isNotEmpty ranks as the lowest value. It comes first
                    // in mode 6 and last in mode 7, and two such tickers compare equal.
                    if (TextChecks.isNotEmpty(a.price) && TextChecks.isNotEmpty(b.price)) {
                        // Prices are compared as BigDecimal, so strings such as "1.50" and "1.5"
                        // rank equal; the result is negated for mode 7.
                        int val = new BigDecimal(a.price).compareTo(new BigDecimal(b.price));
                        return val > 0 ? (sortMode == 6 ? 1 : -1) : val < 0 ? (sortMode == 6 ? -1 : 1) : 0;
                    } else if (TextChecks.isNotEmpty(a.price)) return sortMode == 6 ? 1 : -1;
                    else if (TextChecks.isNotEmpty(b.price)) return sortMode == 6 ? -1 : 1;
                    return 0;
                } else if (sortMode == 8 || sortMode == 9) {
                    // Change is (close - open) / open; for example open 2 and close 2.5 give 0.25,
                    // which ranks above open 4 and close 4.4, giving 0.1.
                    if (TextChecks.isNotEmpty(a.open) && TextChecks.isNotEmpty(b.open) && TextChecks.isNotEmpty(a.close) && TextChecks.isNotEmpty(b.close)) {
                        diff = Amounts.toDouble(Amounts.divide(Amounts.subtract(a.close, a.open), a.open)) - Amounts.toDouble(Amounts.divide(Amounts.subtract(b.close, b.open), b.open));
                    } else if (TextChecks.isNotEmpty(a.open) && TextChecks.isNotEmpty(a.close)) diff = 1;
                    else if (TextChecks.isNotEmpty(b.open) && TextChecks.isNotEmpty(b.close)) diff = -1;
                    return diff > 0 ? (sortMode == 8 ? 1 : -1) : diff < 0 ? (sortMode == 8 ? -1 : 1) : 0;
                }
                // Outside the price and change modes, non-favorite lists fall back to the largest
                // volumeQuoteShown first when both values are present.
                if (!"favorite".equalsIgnoreCase(type)) {
                    if (TextChecks.isNotEmpty(a.volumeQuoteShown) && TextChecks.isNotEmpty(b.volumeQuoteShown))
                        diff = new BigDecimal(a.volumeQuoteShown).compareTo(new BigDecimal(b.volumeQuoteShown));
                    if (diff > 0) return -1;
                    if (diff < 0) return 1;
                }
                return 0;
            }
        });
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onLoadingShown() {
        // The favorite tab reads tickerSource.H() directly, while other types go through
        // getTickersByType.
        if ("favorite".equalsIgnoreCase(type)) {
            applyTickers(tickerSource.H());
        } else {
            applyTickers(getTickersByType(type));
        }
    }

    /**
     * A null input leaves the list empty. For example, with searchKeyword "ETH", a market
     * "abc-eth" is kept because it is upper-cased before the contains check.
     */
    public void applyTickers(List<GetTickersResponse.Ticker> newTickers) {
        if (null != tickers) {
            tickers.clear();
        } else {
            tickers = new ArrayList<>();
        }
        if (newTickers != null) {
            for (int i = 0; i < newTickers.size(); i++) {
                // Assumes each ticker has a non-null market when a keyword is set.
                if (TextChecks.isEmpty(searchKeyword) || newTickers.get(i).market.toUpperCase().contains(searchKeyword)) {
                    tickers.add(newTickers.get(i));
                }
            }
        }
        // Sorting happens before the notify below, so the adapter redraws once in the current sort
        // order.
        sortTickers();
        if (tickers.size() == 0) binding.emptyView.setVisibility(View.VISIBLE);
        else binding.emptyView.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();

    }

    /**
     * Matches type case-insensitively against the favorite and all labels; any other value is
     * passed to tickerSource.T. Returns null until initView has set tickerSource.
     */
    public List<GetTickersResponse.Ticker> getTickersByType(String type) {
        if (tickerSource != null) {
            if (type.equalsIgnoreCase(AppResources.getString(R.string.text_state_favorite)))
                return tickerSource.H();
            else if (type.equalsIgnoreCase(AppResources.getString(R.string.text_state_all)))
                return tickerSource.z();
            return tickerSource.T(type);
        }
        return null;
    }

    public final void onPopupDismissClick(View view) {
        popupWindow.dismiss();
    }

    /**
     * Removes the pair through FavoriteManager. On the favorite tab, it also drops the first row
     * with an equal trading pair so the list updates without a reload.
     */
    public final void onRemoveFavoriteClick(View view) {
        Log.i("quotation", "del");
        if (selectedTradingPair != null) {
            FavoriteManager.getInstance(APP.getAppContext()).y(getActivity(), selectedTradingPair);
            if (type.equalsIgnoreCase(AppResources.getString(R.string.text_state_favorite))) {
                for (int i = 0; i < tickers.size(); i++) {
                    if (selectedTradingPair.equals(tickers.get(i).tradingPair)) {
                        // Removing only one row and stopping right after keeps the loop index from
                        // skipping elements.
                        tickers.remove(i);
                        if (tickers.size() == 0) {
                            binding.emptyView.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
            selectedTradingPair = null;
        }
        popupWindow.dismiss();
    }

    public final void onAddFavoriteClick(View view) {
        // Runs even if selectedTradingPair is null, unlike the remove handler; the success toast
        // is shown after the popup closes.
        FavoriteManager.getInstance(APP.getAppContext()).e(getActivity(), selectedTradingPair);
        selectedTradingPair = null;
        popupWindow.dismiss();
        AppToast.showSuccess(AppResources.getString(R.string.text_add_to_favorite_successfully));
    }

    /**
     * Ignored until onCreateView has inflated the binding, because applyTickers writes to
     * binding.emptyView.
     */
    public void setSearchKeyword(String keyword) {
        if (binding == null) return;
        searchKeyword = keyword.toUpperCase();
        applyTickers(getTickersByType(type));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Keeps an earlier binding when the view is recreated, so its state survives.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dex_change_item,
                    container, false);
        }
        // Reads the arguments on every view creation; the defaults of true apply only when a key
        // is missing.
        type = getArguments().getString("type");
        changeMarket = getArguments().getBoolean("changemarket", true);
        goDetail = getArguments().getBoolean("goDetail", true);
        return binding.getRoot();

    }

    @Override
    public void initData() {

        applyTickers(getTickersByType(type));
    }

    @Override
    public void initView() {

        // Must run before getTickersByType can return anything other than null.
        tickerSource = DexMarkets.get(getActivity());
    }

    @Override
    public void initListener() {

        // Reuses an existing list so that data already loaded and the new adapter share one
        // instance.
        if (null == tickers) tickers = new ArrayList<>();
        else tickers.clear();
        adapter = new TradeMainAdapter(R.layout.item_dex_change, tickers);
        adapter.setSelectedMarket(getArguments().getString("market"));
        adapter.setListener(FavoriteManager.getInstance(getActivity()));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
        // A tap highlights the chosen row. With changeMarket set, it also hands "BASE-QUOTE" (for
        // example "ABC-XYZ") to the socket, posts DEXChangeItem and saves the market.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (changeMarket) {
                    DexMarketSocket.get(getActivity()).r(tickers.get(position).getTradingPair().getBaseSymbol() + "-" + tickers.get(position).getTradingPair().getQuoteSymbol());
                    EventBus.getDefault().post(new EventBusDexChangeItem(EventBusType.DEXChangeItem, tickers.get(position).getTradingPair()));
                    WalletPrefsStore.writeValue(getActivity(), "quanolio:DEX_CHOOSE_MARKET", tickers.get(position).getTradingPair().getBaseSymbol() + "-" + tickers.get(position).getTradingPair().getQuoteSymbol());
                    // The detail screen also receives the market string as the market extra, and
                    // an analytics event is logged for it.
                    if (goDetail) {
                        getToaster().putExtra("market", tickers.get(position).getTradingPair().getBaseSymbol() + "-" + tickers.get(position).getTradingPair().getQuoteSymbol());
                        getToaster().startActivity(DexMarketDetailActivity.class);
                        AnalyticsTracker.logSendEvent(((BaseActivity) getActivity()).getFirebaseAnalytics(), "DEXTokenPairDetail", "DEX");

                    }
                } else {
                    if (goDetail) {
                        getToaster().putExtra("market", tickers.get(position).getTradingPair().getBaseSymbol() + "-" + tickers.get(position).getTradingPair().getQuoteSymbol());
                        getToaster().startActivity(DexMarketDetailActivity.class);
                        AnalyticsTracker.logSendEvent(((BaseActivity) getActivity()).getFirebaseAnalytics(), "DEXTokenPairDetail", "DEX");
                    } else {
                        // Without changeMarket or goDetail, the tap only reports the pair through
                        // DEXChangeMarketNoChangeItem.
                        EventBus.getDefault().post(new EventBusDexChangeItem(EventBusType.DEXChangeMarketNoChangeItem, tickers.get(position).getTradingPair()));
                    }
                }
                // highlight the chosen market in the list
                FragmentDexChangeItem.this.adapter.setSelectedMarket(tickers.get(position).getTradingPair().getDescription());
                FragmentDexChangeItem.this.adapter.notifyDataSetChanged();

            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the star views react; FavoriteManager.h gets the row's pair and the list is
                // redrawn so the row reflects the result.
                if (view.getId() == R.id.iv_star || view.getId() == R.id.rl_star) {
                    FavoriteManager.getInstance(getActivity()).h(tickers.get(position).getTradingPair());
                    FragmentDexChangeItem.this.adapter.notifyDataSetChanged();
                }
            }
        });
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Stored before the popup opens so the add and remove handlers know which pair to
                // act on.
                selectedTradingPair = tickers.get(position).tradingPair;
                // When r returns true, only the remove button is shown; otherwise only the add
                // button is shown.
                if (FavoriteManager.getInstance(APP.getAppContext()).r(selectedTradingPair)) {
                    popupBinding.btnAddFavorite.setVisibility(View.GONE);
                    popupBinding.btnRemoveFavorite.setVisibility(View.VISIBLE);
                } else {
                    popupBinding.btnAddFavorite.setVisibility(View.VISIBLE);
                    popupBinding.btnRemoveFavorite.setVisibility(View.GONE);
                }
                // The negative y offset lifts the popup above the row: with a 150 px row and 42 dp
                // at 3 px per dp, it is -(126 + 150) = -276 px.
                popupWindow.showAsDropDown(view, 0, -DensityUtil.dp2px(getActivity(), 42.0F) - view.getHeight());
                return true;
            }
        });
        binding.layoutPriceSort.setOnClickListener(this::onPriceSortClick);
        binding.layoutChangeSort.setOnClickListener(this::onChangeSortClick);
        // The popup is built last; the long-press listener depends on popupBinding and
        // popupWindow, so a long press before this line would fail.
        initPopup();
    }

}
