/*
 * Shows DEX spot tickers in a RecyclerView. The list is either favorites or the list named by the
 * "type" argument, with sortable columns and a long-press popup for favorite actions. loadTickers
 * builds SpotItem rows from DexMarkets, dropping some non-favorite markets through AmmPoolStore
 * checks. sortAndRefresh reloads when the sort is the default or the list is empty, then sorts the
 * rows in place by the chosen column. Header taps cycle sortType and call updateSortIcons, which
 * redraws the arrows and re-sorts. Favorite changes, a DEXBalanceTicker event and a return from
 * the edit screen clear tickers so that the next sortAndRefresh reloads; initView must set
 * repository and listType before initData runs.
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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.walletconnect.LoadMoreRefreshLayout;
import com.walletconnect.Amounts;
import com.walletconnect.RemoteSettings;
import com.walletconnect.AppToast;
import com.walletconnect.DexMarkets;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.FiatPriceConverter;
import com.walletconnect.PullToRefreshListener;
import com.walletconnect.AmmPoolStore;
import com.walletconnect.DoubleTapGuard;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.dex.DexEditFavoriteActivity;
import quanolio.defi.wallet.activity.dex.DexMarketDetailActivity;
import quanolio.defi.wallet.adapter.dex.DexQuotationSpotAdapter;
import quanolio.defi.wallet.databinding.FragmentDexSwapBinding;
import quanolio.defi.wallet.databinding.PwQuotationFavoriteBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.utils.recyleviewOpenItems.RecyleViewClickListener;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusChangeFragmentIndex;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.GetTickersResponse;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.AmmSnapShot;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.GetAmmMarketsResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.CompletionCallback;
import com.walletconnect.DensityUtil;
import com.walletconnect.FavoriteManager;

public class DexQuotationSpotFragment extends BaseFragment {
    public FragmentDexSwapBinding binding;
    /**
     * Rows shown by the adapter. Methods change this list and then call
     * adapter.notifyDataSetChanged, and clearing it makes the next sortAndRefresh rebuild it from
     * the store.
     */
    public List<DexQuotationSpotAdapter.SpotItem> tickers;
    public DexQuotationSpotAdapter adapter;
    /**
     * 1 is the default order; 2/3 sort by market name, 4/5 by volume, 6/7 by price and 8/9 by
     * change. Within each pair the lower number sorts ascending and the higher one descending.
     */
    public int sortType = 1;

    /**
     * True only while updateSortIcons runs, so the toggle handlers do nothing during that call.
     */
    public boolean updating = false;

    /**
     * Cycles the price sort: any other state goes to 7 (descending), 7 goes to 6 (ascending) and 6
     * goes back to the default 1. The other toggles follow the same three-step pattern.
     */
    private void togglePriceSort(View view) {
        if (updating) return;
        if (sortType == 7) {
            sortType = 6;
        } else if (sortType == 6) {
            sortType = 1;
        } else {
            sortType = 7;
        }
        updateSortIcons();
    }

    private void toggleChangeSort(View view) {
        if (updating) return;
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
     * Forwards the tap on refreshImage to titleText, whose listener is toggleMarketSort.
     * refreshImage is also the icon that shows sort states 2 and 3.
     */
    private void triggerVolumeSort(View view) {
        binding.titleText.callOnClick();
    }

    private void toggleMarketSort(View view) {
        if (updating) return;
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
     * Forwards the tap on helpImage to subtitleText, whose listener is toggleVolumeSort. helpImage
     * is also the icon that shows sort states 4 and 5.
     */
    private void triggerChangeSort(View view) {
        binding.subtitleText.callOnClick();
    }

    private void toggleVolumeSort(View view) {
        if (updating) return;
        if (sortType == 5) {
            sortType = 4;
        } else if (sortType == 4) {
            sortType = 1;
        } else {
            sortType = 5;
        }
        updateSortIcons();
    }


    /**
     * Listens on filterLayout, which is visible only when the favorites list is empty. It posts a
     * quotation fragment-change event with index 1 for other EventBus subscribers.
     */
    private static void postFragmentChange(View view) {
        EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Quotation, 1));
    }


    /**
     * The "type" string is stored in the arguments, and initView copies it into listType.
     */
    public static DexQuotationSpotFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        DexQuotationSpotFragment fragment = new DexQuotationSpotFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Rebuilds tickers from scratch. The default sort therefore reflects store order plus the
     * comparator's default rules.
     */
    private void loadTickers() {
        // 根据  favorite   初始化數據
        List<GetTickersResponse.Ticker> tickersList = repository.T(listType);

        // The favorites list takes its rows from repository.H() instead of repository.T(listType).
        if (listType.equalsIgnoreCase("favorite")) {
            tickersList = repository.H();
        }

        tickers.clear();
        if (tickersList != null && tickersList.size() > 0) {
            for (int i = 0; i < tickersList.size(); i++) {
                //先过滤未开始
                if (!listType.equalsIgnoreCase("favorite")) {
                    // A ticker with no AMM market under "AMM-" plus its market is kept. Only a
                    // ticker with such a market can be dropped by marketManager.L.
                    GetAmmMarketsResponse.AmmMarket ammMarket = marketManager.r("AMM-" + tickersList.get(i).market);
                    if (ammMarket != null) {
                        AmmSnapShot ammSnapShot = marketManager.z(ammMarket.address);
                        // With no snapshot for the pool address, risky defaults to true before it
                        // goes to marketManager.L.
                        boolean risky = ammSnapShot != null ? ammSnapShot.risky : true;
                        //过滤 未开始的
                        if (!marketManager.L(ammMarket.status, risky)) {
                            continue;
                        }
                    }
                }

                DexQuotationSpotAdapter.SpotItem item = new DexQuotationSpotAdapter.SpotItem();
                item.ticker = tickersList.get(i);
                //加上 活动提示
                RemoteSettings walletManager2 = RemoteSettings.get(APP.getInstance());
                // The config is looked up under "swap_mining" with the same "AMM-" key. The
                // comparator's default order reads it back as alertConfig.
                RemoteSettings.a status = walletManager2.X("swap_mining", "AMM-" + item.ticker.getMarket());

                item.alertConfig = status;

                item.market = repository.J(item.ticker.market);

                // The flag comes from FavoriteManager.r on the trading pair. onAddFavoriteClick
                // and onRemoveFavoriteClick also update it directly.
                item.selected = FavoriteManager.getInstance(APP.getInstance()).r(tickersList.get(i).tradingPair);

                tickers.add(item);
            }
        }
        adapter.notifyDataSetChanged();

        // An empty favorites list shows filterLayout and hides bottomLayout. An empty list of
        // another type shows only the shared empty layout and leaves bottomLayout as it is.
        if (tickers.size() == 0) {
            if (listType.equalsIgnoreCase("favorite")) {
                binding.filterLayout.setVisibility(View.VISIBLE);
                binding.bottomLayout.setVisibility(View.GONE);
            } else {
                binding.layoutEmpty.emptyLayout.setVisibility(View.VISIBLE);
            }
        } else {
            binding.bottomLayout.setVisibility(View.VISIBLE);
            binding.filterLayout.setVisibility(View.GONE);
            binding.layoutEmpty.emptyLayout.setVisibility(View.GONE);
        }

    }

    public String listType = "favorite";


    /**
     * Runs from the pull-to-refresh listener set in initListener. It returns early when initView
     * has not yet set repository.
     */
    @Override
    public void onLoadingShown() {
        if (null == repository) return;
        Log.i("quotation", "刷新spot");
        // Each of the three callbacks makes the same refreshLayout.x() call, so the layout gets it
        // whether the request succeeds, fails or completes.
        repository.f0(repository.M(), new CompletionCallback() {
            @Override
            public void onSuccess() {
                binding.refreshLayout.x();
            }

            @Override
            public void onError(Throwable e) {
                binding.refreshLayout.x();
            }

            @Override
            public void onCompleted() {
                binding.refreshLayout.x();
            }
        });
    }

    /**
     * Each icon shows up_selected for its ascending value, down_selected for its descending value
     * and none_selected otherwise. For example, sortType 7 gives settingImage the down arrow and
     * all three other icons none. The re-sort follows the icon update, so sortType 1 reloads
     * through loadTickers.
     */
    public final void updateSortIcons() {
        updating = true;
        //日常
        binding.backImage.setImageResource(sortType == 8 ? R.mipmap.quotation_up_selected : sortType == 9 ? R.mipmap.quotation_down_selected : R.mipmap.quotation_none_selected);
        //最新
        binding.settingImage.setImageResource(sortType == 6 ? R.mipmap.quotation_up_selected : sortType == 7 ? R.mipmap.quotation_down_selected : R.mipmap.quotation_none_selected);
        //name
        binding.refreshImage.setImageResource(sortType == 2 ? R.mipmap.quotation_up_selected : sortType == 3 ? R.mipmap.quotation_down_selected : R.mipmap.quotation_none_selected);
        //vale
        binding.helpImage.setImageResource(sortType == 4 ? R.mipmap.quotation_up_selected : sortType == 5 ? R.mipmap.quotation_down_selected : R.mipmap.quotation_none_selected);

        //更新后进行排序
        sortAndRefresh();
        updating = false;
    }

    /**
     * Popup views for the long-press menu. They are inflated once in initFavoritePopup and reused
     * for every row.
     */
    public PwQuotationFavoriteBinding popupBinding;

    public PopupWindow popupWindow;

    /**
     * The popup is focusable and touchable outside, with a fully transparent ColorDrawable as its
     * background, so a tap outside dismisses it. removeFavoriteButton and favoriteLayout both lead
     * to the same removal path as deleteButton.
     */
    public final void initFavoritePopup() {
        popupBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.pw_quotation_favorite, null, false);
        popupWindow = new PopupWindow(popupBinding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        popupWindow.setOutsideTouchable(true);
        popupBinding.favoriteLayout.setBackground(AppResources.createRoundedDrawable(AppResources.getColor(R.color.transparent2), 4f));
        popupBinding.addFavoriteButton.setBackground(AppResources.createRoundedDrawable(AppResources.getColor(R.color.transparent2), 4f));
        popupBinding.removeFavoriteButton.setBackground(AppResources.createRoundedDrawable(AppResources.getColor(R.color.transparent2), 4f));
        popupBinding.favoriteLayout.setOnClickListener(this::onPopupCancel);
        popupBinding.deleteButton.setOnClickListener(this::onRemoveFavoriteClick);
        popupBinding.removeFavoriteButton.setOnClickListener(this::onPopupDelegateClick);
        popupBinding.editButton.setOnClickListener(this::onEditClick);
        popupBinding.toTopButton.setOnClickListener(this::onTopClick);
        popupBinding.addFavoriteButton.setOnClickListener(this::onAddFavoriteClick);
        // Every dismissal clears the highlighted row. The handlers below therefore read the
        // selected position before they call dismiss.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                adapter.setSelectedPosition(-1);
                adapter.notifyDataSetChanged();
            }
        });
        // This sets the starting button set. For lists other than favorites, each long press
        // chooses between the add and remove buttons again.
        if (listType.equalsIgnoreCase("favorite")) {
            popupBinding.favoriteLayout.setVisibility(View.VISIBLE);
            popupBinding.addFavoriteButton.setVisibility(View.GONE);
            popupBinding.removeFavoriteButton.setVisibility(View.GONE);
        } else {
            popupBinding.favoriteLayout.setVisibility(View.GONE);
            popupBinding.addFavoriteButton.setVisibility(View.VISIBLE);
            popupBinding.removeFavoriteButton.setVisibility(View.GONE);
        }
    }

    /**
     * Set when the edit screen opens. onResume then clears and reloads the list once, so edits
     * made there become visible.
     */
    public boolean needsRefresh = false;

    public final void onEditClick(View v) {
        Log.i("quotation", "edit");
        adapter.setSelectedPosition(-1);
        adapter.notifyDataSetChanged();
        popupWindow.dismiss();
        needsRefresh = true;
        getToaster().startActivity(DexEditFavoriteActivity.class);
    }

    /**
     * Moving a pair to the top only makes sense in store order, so the sort drops back to 1.
     * updateSortIcons then reloads through loadTickers and resets every arrow.
     */
    public final void onTopClick(View v) {
        Log.i("quotation", "totop");
        sortType = 1;
        // 置顶 -- 调整   favo 位置
        FavoriteManager.getInstance(APP.getInstance()).C(tickers.get(adapter.getSelectedPosition()).ticker.tradingPair);
        adapter.setSelectedPosition(-1);
        updateSortIcons();
        popupWindow.dismiss();
    }

    public final void onAddFavoriteClick(View v) {
        // The pair is read before the selection is reset. Setting selected on the row updates its
        // display without a reload.
        FavoriteManager.getInstance(APP.getInstance()).e(getActivity(), tickers.get(adapter.getSelectedPosition()).ticker.tradingPair);
        tickers.get(adapter.getSelectedPosition()).selected = true;
        adapter.setSelectedPosition(-1);
        adapter.notifyDataSetChanged();
        popupWindow.dismiss();
        AppToast.showSuccess(AppResources.getString(R.string.favorite_added));
    }

    public final void onPopupCancel(View v) {
        popupWindow.dismiss();
    }

    public final void onRemoveFavoriteClick(View v) {
        Log.i("quotation", "del");
        // As in onAddFavoriteClick, the selected row must be read before dismiss, because the
        // dismiss listener resets the position to -1.
        FavoriteManager.getInstance(APP.getInstance()).y(getActivity(), tickers.get(adapter.getSelectedPosition()).ticker.tradingPair);
        tickers.get(adapter.getSelectedPosition()).selected = false;
        adapter.setSelectedPosition(-1);
        adapter.notifyDataSetChanged();
        popupWindow.dismiss();
        // Clearing forces a reload from the store, so a removed favorite leaves the favorites
        // list under any sort.
        tickers.clear();
        sortAndRefresh();
    }

    /**
     * Listens on removeFavoriteButton, shown in lists other than favorites. It reuses the delete
     * handler so both paths remove the favorite the same way.
     */
    public final void onPopupDelegateClick(View v) {
        popupBinding.deleteButton.callOnClick();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept across view recreation, so an existing view hierarchy is returned
        // instead of being inflated again.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dex_swap, container, false);
        }
        // EventBus rejects a second registration of the same subscriber. The check lets
        // onCreateView run many times, and unregistering waits until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public AmmPoolStore marketManager;
    public DexMarkets repository;

    public RecyleViewClickListener recyleListener;

    /**
     * Runs on the main thread because it changes the adapter. Clearing tickers makes
     * sortAndRefresh reload, and the reload keeps the current sortType.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase eventBusBase) {
        if (eventBusBase == null) return;
        if (eventBusBase.type == EventBusType.DEXBalanceTicker) {
            tickers.clear();
            sortAndRefresh();
        }
    }

    /**
     * Runs a pending reload requested by onEditClick. The flag is reset first so that later
     * resumes do not reload again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            needsRefresh = false;
            tickers.clear();
            sortAndRefresh();
        }
    }

    // 更新 tickers 展示
    public final void sortAndRefresh() {
        // A column sort with rows present re-sorts the existing rows without fetching them again.
        // The default sort or an empty list reloads first.
        if (sortType == 1 || tickers.size() == 0) {
            loadTickers();
        }

        // Collections.sort is stable, so pairs that compare as 0 keep their order. Favorites rely
        // on this when the comparator returns 0 for the default sort.
        Collections.sort(tickers, new Comparator<DexQuotationSpotAdapter.SpotItem>() {
            @Override
            public int compare(DexQuotationSpotAdapter.SpotItem o1, DexQuotationSpotAdapter.SpotItem o2) {
                GetTickersResponse.Ticker ticker1 = o1.ticker;
                GetTickersResponse.Ticker ticker2 = o2.ticker;

                Log.i("quotationsqrt", "start   ");

                if (sortType == 2 || sortType == 3) {
                    // Comparison ignores case. For example, "eth-usdt" against "LRC-ETH" gives rst
                    // < 0, so sortType 2 puts the ETH market first and sortType 3 puts it after.
                    int rst = ticker1.market.toUpperCase().compareTo(ticker2.market.toUpperCase());
                    if (rst > 0) {
                        return sortType == 2 ? 1 : -1;
                    } else if (rst < 0) {
                        return sortType != 2 ? 1 : -1;
                    } else {
                        return 0;
                    }
                }

                //交易量 升降序
                if (sortType == 4 || sortType == 5) {
                    Log.i("quotationsqrt", "vol   re       " + ticker1.market + "   " + ticker2.market + "  o1= " + ticker1.volumeQuote + "  02= " + ticker2.volumeQuote);
                    // A volume that fails TextChecks.isNotEmpty ranks below any valid one. If both fail, the pair
                    // compares equal and keeps its current relative order.
                    if (TextChecks.isNotEmpty(ticker1.volumeQuoteShown) && TextChecks.isNotEmpty(ticker2.volumeQuoteShown)) {
                        int rst = new BigDecimal(ticker1.volumeQuoteShown).compareTo(new BigDecimal(ticker2.volumeQuoteShown));
                        if (rst > 0) {
                            return sortType == 4 ? 1 : -1;
                        } else if (rst < 0) {
                            return sortType != 4 ? 1 : -1;
                        } else {
                            return 0;
                        }
                    } else if (TextChecks.isNotEmpty(ticker1.volumeQuoteShown)) {
                        return sortType == 4 ? 1 : -1;
                    } else if (TextChecks.isNotEmpty(ticker2.volumeQuoteShown)) {
                        return sortType != 4 ? 1 : -1;
                    }
                    return 0;
                }

                //最新价
                if (sortType == 6 || sortType == 7) {
                    if (TextChecks.isNotEmpty(ticker1.price) && TextChecks.isNotEmpty(ticker2.price)) {
                        // Both prices are parsed as BigDecimal, so "12" ranks above "9.5". A plain
                        // string comparison would rank it below.
                        int rst = new BigDecimal(ticker1.price).compareTo(new BigDecimal(ticker2.price));
                        if (rst > 0) {
                            return sortType == 6 ? 1 : -1;
                        } else if (rst < 0) {
                            return sortType != 6 ? 1 : -1;
                        } else {
                            return 0;
                        }
                    } else if (TextChecks.isNotEmpty(ticker1.price)) {
                        return sortType == 6 ? 1 : -1;
                    } else if (TextChecks.isNotEmpty(ticker2.price)) {
                        // Mirrors the volume branch: under ascending sort 6, the ticker without a
                        // price comes first.
                        return sortType != 6 ? 1 : -1;
                    }
                    return 0;
                }

                // 日常 涨幅 8:升 9:降
                if (sortType == 8 || sortType == 9) {
                    double diff = 0;
                    // diff is the first ticker's Amounts.divide(Amounts.subtract(close, open),
                    // open) minus the second's. For example, open 2 and close 2.2 against open 4
                    // and close 3 give 0.1 - (-0.25) = 0.35, so sortType 8 places the first ticker
                    // after the second.
                    if ((TextChecks.isNotEmpty(ticker1.open) && TextChecks.isNotEmpty(ticker2.open)) && (TextChecks.isNotEmpty(ticker1.close) && TextChecks.isNotEmpty(ticker2.close))) {
                        diff = Amounts.toDouble(Amounts.divide(Amounts.subtract(ticker1.close, ticker1.open), ticker1.open))
                                - Amounts.toDouble(Amounts.divide(Amounts.subtract(ticker2.close, ticker2.open), ticker2.open));
                    } else if (TextChecks.isNotEmpty(ticker1.open) && TextChecks.isNotEmpty(ticker1.close)) {
                        // When only one side has both open and close, that side counts as larger.
                        // Sort 9 lists it earlier and sort 8 later.
                        diff = 1;
                    } else if (TextChecks.isNotEmpty(ticker2.open) && TextChecks.isNotEmpty(ticker2.close)) {
                        diff = -1;
                    }
                    if (diff > 0) {
                        return sortType == 8 ? 1 : -1;
                    } else if (diff < 0) {
                        return sortType != 8 ? 1 : -1;
                    } else {
                        return 0;
                    }
                }

                // Reached only for the default sortType 1, since every column sort returned above.
                if (!"favorite".equalsIgnoreCase(listType)) {
                    //默认排序 1:过滤,  2: 活动排序优先  3:成交量排序
                    RemoteSettings.a odata1 = o1.alertConfig;
                    RemoteSettings.a odata2 = o2.alertConfig;

                    // When exactly one side passes TextChecks.isNotEmpty on alertConfig.a and that side's d flag
                    // is false, that side sorts first. In every other case the order falls through
                    // to volume.
                    if (TextChecks.isEmpty(odata1.a) && TextChecks.isNotEmpty(odata2.a)) {
                        if (!odata2.d) return 1;
                    } else if (TextChecks.isNotEmpty(odata1.a) && TextChecks.isEmpty(odata2.a)) {
                        if (!odata1.d) {
                            return -1;
                        }
                    }

                    //交易量排序
                    double diff = 0;
                    // Default order puts higher volume first. If either volume fails TextChecks.isNotEmpty, diff
                    // stays 0 and the pair keeps its order.
                    if (TextChecks.isNotEmpty(ticker1.volumeQuoteShown) && TextChecks.isNotEmpty(ticker2.volumeQuoteShown)) {
                        // compareTo returns -1, 0 or 1, stored as a double so the sign checks
                        // below can test it.
                        diff = new BigDecimal(ticker1.volumeQuoteShown).compareTo(new BigDecimal(ticker2.volumeQuoteShown));
                    }
                    if (diff > 0) {
                        return -1;
                    } else if (diff < 0) {
                        return 1;
                    } else {
                        return 0;
                    }
                } else {
                    //favorite 已经按序排好了
                    return 0;
                }
            }
        });
        adapter.notifyDataSetChanged();
    }

    /**
     * Uses listType and repository, both set in initView, and builds the popup after the first
     * load.
     */
    @Override
    public void initData() {
        Log.i("quotation_create", "initdata " + this);
        tickers = new ArrayList<>();

        // The adapter gets the tickers list here. Later changes go through tickers followed by
        // notifyDataSetChanged.
        adapter = new DexQuotationSpotAdapter(R.layout.adapter_quotation_spot, tickers);
        adapter.setCategory(listType);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setContext(getActivity());
        adapter.setVolumeHidden(false);
        adapter.setPriceProvider(FiatPriceConverter.getConverter(APP.getInstance()));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps that DoubleTapGuard.isFastClick(1L) flags are ignored, so the detail screen
                // is not opened twice.
                if (DoubleTapGuard.isFastClick(1L)) {
                    return;
                }
                // The bounds check skips positions beyond the current rows, such as taps that
                // arrive while the list is being rebuilt.
                if (position < tickers.size()) {
                    getToaster().putExtra("market", tickers.get(position).ticker.getMarket());
                    // Opens the detail screen for the tapped market with request code 1.
                    getToaster().startActivityForResult(DexMarketDetailActivity.class, 1);
                }
            }
        });
        // Any touch listener left from an earlier initData call is removed before a new one is
        // added, so only one listener handles gestures.
        binding.recyclerView.removeOnItemTouchListener(recyleListener);
        recyleListener = new RecyleViewClickListener(getActivity(), binding.recyclerView, new RecyleViewClickListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i("quotation", "recyle click");
                if (DoubleTapGuard.isFastClick(1L)) {
                    return;
                }
                getToaster().putExtra("market", tickers.get(position).ticker.getMarket());
                getToaster().startActivityForResult(DexMarketDetailActivity.class, 1);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                Log.i("quotation", "long click " + DexQuotationSpotFragment.this + "   " + this);
                // showAsDropDown anchors the popup below the row. The negative offset, the row
                // height plus DensityUtil.dp2px(..., 42.0F), moves it above the pressed row.
                popupWindow.showAsDropDown(view, 0, -DensityUtil.dp2px(getActivity(), 42.0F) - view.getHeight());
                // Setting the position highlights the row and records which ticker the popup
                // buttons act on.
                adapter.setSelectedPosition(position);

                if (!listType.equalsIgnoreCase("favorite")) {
                    // In lists other than favorites, the remove button shows when
                    // FavoriteManager.r returns true for the pair, and the add button shows
                    // otherwise.
                    if (FavoriteManager.getInstance(APP.getInstance()).r(tickers.get(adapter.getSelectedPosition()).ticker.tradingPair)) {
                        popupBinding.favoriteLayout.setVisibility(View.GONE);
                        popupBinding.addFavoriteButton.setVisibility(View.GONE);
                        popupBinding.removeFavoriteButton.setVisibility(View.VISIBLE);
                    } else {
                        popupBinding.favoriteLayout.setVisibility(View.GONE);
                        popupBinding.addFavoriteButton.setVisibility(View.VISIBLE);
                        popupBinding.removeFavoriteButton.setVisibility(View.GONE);
                    }
                }


            }
        });
        binding.recyclerView.addOnItemTouchListener(recyleListener);

        // The first load uses sortType 1, so it fetches rows through loadTickers.
        sortAndRefresh();

        initFavoritePopup();
    }

    /**
     * Runs before initData: it gets the pool store and the market repository and reads the list
     * type from the arguments.
     */
    @Override
    public void initView() {
        marketManager = AmmPoolStore.getPoolStore(APP.getInstance());
        repository = DexMarkets.get(APP.getInstance());
        listType = getArguments().getString("type");
    }

    @Override
    public void initListener() {
        binding.titleText.setText(AppResources.getString(R.string.header_name));
        binding.subtitleText.setText(AppResources.getString(R.string.header_value));
        // A pull gesture calls onLoadingShown, which starts the repository request.
        binding.refreshLayout.S(new PullToRefreshListener() {
            @Override
            public void a(LoadMoreRefreshLayout refreshLayout) {
                onLoadingShown();
            }
        });
        binding.refreshLayout.e(false);
        // Each column header and its icon share one sort. rightLayout controls price, leftLayout
        // controls change, and both titleText and refreshImage control market name. subtitleText
        // and helpImage both control volume.
        binding.rightLayout.setOnClickListener(this::togglePriceSort);
        binding.leftLayout.setOnClickListener(this::toggleChangeSort);
        binding.refreshImage.setOnClickListener(this::triggerVolumeSort);
        binding.titleText.setOnClickListener(this::toggleMarketSort);
        binding.helpImage.setOnClickListener(this::triggerChangeSort);
        binding.subtitleText.setOnClickListener(this::toggleVolumeSort);
        binding.filterLayout.setOnClickListener(DexQuotationSpotFragment::postFragmentChange);

    }
}
