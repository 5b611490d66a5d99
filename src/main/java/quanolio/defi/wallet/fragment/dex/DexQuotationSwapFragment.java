/*
 * Shows a sortable list of AMM pools and keeps it in step with pool-status events and the ticker
 * socket. When an Amm_Poolstatus event arrives, updatePoolStatus rebuilds PoolItem rows from the
 * AmmPoolStore, filters them, fills cached display strings, sorts them by the current sortType and
 * hands them to the adapter through a diff callback. Header taps cycle sortType for one column at
 * a time, and refreshSortIcons re-sorts the current pools and redraws the icons. Pull-to-refresh
 * and initData both go through onLoadingShown, which lets at most one call through per four
 * seconds. Scroll state changes drive ticker subscriptions for the visible rows, and tapping a row
 * stores its market and posts events that switch screens.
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

import com.walletconnect.WalletPrefsStore;
import com.walletconnect.LoadMoreRefreshLayout;
import com.walletconnect.Amounts;
import com.walletconnect.RemoteSettings;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.DexMarketSocket;
import com.walletconnect.FiatPriceConverter;
import com.walletconnect.PullToRefreshListener;
import com.walletconnect.AmmPoolStore;
import com.walletconnect.SharedTokenManager;
import com.walletconnect.DoubleTapGuard;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.adapter.BaseDiffCallBack;
import quanolio.defi.wallet.adapter.dex.DexQuotationSwapAdapter;
import quanolio.defi.wallet.adapter.dex.DexQuotationSwapAdapter.PoolItem;
import quanolio.defi.wallet.databinding.FragmentDexSwapBinding;
import quanolio.defi.wallet.databinding.PwQuotationFavoriteBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.utils.recyleviewOpenItems.RecyleViewClickListener;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.TradingPair;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusChangeFragmentIndex;
import quanolio.defi.walletsdk.model.eventbusData.EventBusDexChangeItem;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.AmmPoolsStatusResponseData;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.AmmSnapShot;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.GetAmmMarketsResponse;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.websocket.request.dex.DexTopic;
import quanolio.defi.walletsdk.websocket.request.dex.WebsocketBaseTopic;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.CompletionCallback;
import com.walletconnect.DensityUtil;

public class DexQuotationSwapFragment extends BaseFragment {
    /**
     * Time in milliseconds of the last accepted onLoadingShown call; a value of 0 lets the next
     * call through at once, which pull-to-refresh relies on.
     */
    public long lastRefreshTime = 0;
    public FragmentDexSwapBinding binding;
    /**
     * Rows in their current sorted order; each non-empty status update replaces the list, and the
     * click handler and ticker resubscription read it by position.
     */
    public List<DexQuotationSwapAdapter.PoolItem> pools;
    public DexQuotationSwapAdapter adapter;
    /**
     * Pool store set in initView; updatePoolStatus and onLoadingShown return early while it is
     * null, and initData passes it to the adapter unchecked.
     */
    public AmmPoolStore model;
    public PopupWindow favoritePopup;
    public PwQuotationFavoriteBinding favoriteBinding;

    public int sortType = 1; //1 默认顺序  2 交易对升序 3交易对降序 4流动性升序 5流动性降序 6价格升序 7价格降序 8涨跌升序 9涨跌降序
    /**
     * True only while refreshSortIcons runs; each of the four sort click handlers returns at once
     * while it is set.
     */
    public boolean updatingSort = false;
    /**
     * Each header icon shows sort_down for the lower code of its pair, sort_up for the higher code
     * and sort_def otherwise. For example, sortType 6 puts sort_down on settingImage and sort_def
     * on the other three. The rows are then re-sorted and every row is redrawn, because the order
     * may change completely.
     */
    private void refreshSortIcons() {
        updatingSort = true;
        binding.backImage.setImageResource(sortType==8?R.drawable.sort_down:(sortType==9?R.drawable.sort_up:R.drawable.sort_def));
        binding.settingImage.setImageResource(sortType == 6 ? R.drawable.sort_down : (sortType == 7 ? R.drawable.sort_up : R.drawable.sort_def));

        binding.refreshImage.setImageResource(sortType == 2 ? R.drawable.sort_down : (sortType == 3 ? R.drawable.sort_up : R.drawable.sort_def));
        binding.helpImage.setImageResource(sortType == 4 ? R.drawable.sort_down : (sortType == 5 ? R.drawable.sort_up : R.drawable.sort_def));

        // Sorts the list already on screen in place, without fetching new status, so a header tap
        // reorders the existing rows.
        sortPools(pools);

        adapter.notifyDataSetChanged();
        updatingSort = false;
    }

    /**
     * Builds the long-press popup once; initData calls this at its end, so the popup exists before
     * the long-click handler can use it.
     */
    private void initFavoritePopup() {
        favoriteBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.pw_quotation_favorite, null, false);
        favoritePopup = new PopupWindow(favoriteBinding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable, with a background drawable set, lets a touch outside
        // the popup dismiss it; the fully transparent color keeps that background invisible.
        favoritePopup.setFocusable(true);
        favoritePopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        favoritePopup.setOutsideTouchable(true);
        favoriteBinding.backgroundLayout.setBackground(AppResources.createRoundedDrawable(AppResources.getColorWithAlpha(R.color.lightBlue, 0.8f), 4f));
        // Tapping the popup body dismisses it, which in turn runs the dismiss listener below.
        favoriteBinding.backgroundLayout.setOnClickListener(this::dismissPopup);
        favoriteBinding.deleteButton.setOnClickListener(this::onDeleteClick);
        favoriteBinding.editButton.setOnClickListener(this::onEditClick);
        favoriteBinding.toTopButton.setOnClickListener(this::onToTopClick);

        // However the popup closes, this clears the row highlight set by the long click by
        // resetting the selection to -1 and redrawing.
        favoritePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                adapter.setSelectedPosition(-1);
                adapter.notifyDataSetChanged();
            }
        });
    }

    public final void dismissPopup(View v) {
        favoritePopup.dismiss();
    }

    private void onDeleteClick(View v) {
        Log.i("quotation", "del");
        adapter.setSelectedPosition(-1);
        adapter.notifyDataSetChanged();
    }

    private void onEditClick(View v) {
        Log.i("quotation", "edit");
        adapter.setSelectedPosition(-1);
        adapter.notifyDataSetChanged();
    }

    private void onToTopClick(View v) {
        Log.i("quotation", "totop");
        adapter.setSelectedPosition(-1);
        adapter.notifyDataSetChanged();
    }

    /**
     * Cycles the price column through 7 and 6, then back to 1. A first tap from any other code
     * goes to 7, for example 3 → 7 → 6 → 1.
     */
    private void onPriceSortClick(View v) {
        if (updatingSort)
            return;
        if (sortType == 7) sortType = 6;
        else if (sortType == 6) sortType = 1;
        else sortType = 7;
        refreshSortIcons();
    }

    /**
     * Same cycle for the change column: any other code → 9 → 8 → 1.
     */
    private void onChangeSortClick(View v) {
        if (updatingSort)
            return;
        if (sortType == 9) sortType = 8;
        else if (sortType == 8) sortType = 1;
        else sortType = 9;
        refreshSortIcons();
    }

    /**
     * The market icon forwards to titleText, so the icon and the label share a single sort cycle
     * in onMarketSortClick.
     */
    private void onMarketIconClick(View v) {
        binding.titleText.callOnClick();
    }

    /**
     * Market-name cycle: any other code → 3 → 2 → 1.
     */
    private void onMarketSortClick(View v) {
        if (updatingSort)
            return;
        if (sortType == 3) sortType = 2;
        else if (sortType == 2) sortType = 1;
        else sortType = 3;
        refreshSortIcons();
    }

    /**
     * The liquidity icon forwards to subtitleText, so both share the cycle in onLegalSortClick.
     */
    private void onLegalIconClick(View v) {
        binding.subtitleText.callOnClick();
    }

    /**
     * Fiat-liquidity cycle: any other code → 5 → 4 → 1.
     */
    private void onLegalSortClick(View v) {
        if (updatingSort)
            return;
        if (sortType == 5) sortType = 4;
        else if (sortType == 4) sortType = 1;
        else sortType = 5;
        refreshSortIcons();
    }

    /**
     * Builds a fresh list on each call instead of editing pools, so the adapter can diff the old
     * rows against the new ones. A null or empty list from model.u() leaves both pools and the
     * adapter untouched.
     */
    private synchronized void updatePoolStatus() {
        if (null == model)
            return;
        List<AmmPoolsStatusResponseData> ammPoolsStatusResponseDatas = model.u();
        if (null != ammPoolsStatusResponseDatas && ammPoolsStatusResponseDatas.size() > 0) {
            List<PoolItem> newPools = new ArrayList<>();
            for (int i = 0; i < ammPoolsStatusResponseDatas.size(); i++) {
                // Statuses whose market name model.r does not resolve are dropped.
                GetAmmMarketsResponse.AmmMarket market = model.r(ammPoolsStatusResponseDatas.get(i).market);
                if (null != market) {
                    AmmSnapShot snapshot = model.z(market.address);
                    // When no snapshot exists, the pool is passed to model.L as risky.
                    boolean risky = true;
                    if (null != snapshot)
                        risky = snapshot.risky;
                    if (model.L(market.status, risky)) //filter risk pool
                    {
                        // The row is kept only if TextChecks.isNotEmpty accepts lpLiquidityShown and the value is
                        // not "0".
                        if (TextChecks.isNotEmpty(ammPoolsStatusResponseDatas.get(i).lpLiquidityShown) && !"0".equalsIgnoreCase(ammPoolsStatusResponseDatas.get(i).lpLiquidityShown))
                        {
                            // PoolItem is an inner class of the adapter, so it must be created
                            // through the adapter instance.
                            PoolItem item = adapter.new PoolItem();
                            item.poolStatus = ammPoolsStatusResponseDatas.get(i);
                            item.market = market;
                            item.balance = RemoteSettings.get(APP.e()).X("swap_mining", item.market.market);
                            // The row is added before its display fields are filled, so if the
                            // block below throws, the exception is logged and the row still
                            // appears with whatever fields were already set.
                            newPools.add(item);

                            // The display fields are computed only when liquidityShown is null or
                            // TextChecks.isEmpty accepts its first entry. Otherwise earlier values are reused.
                            if(null == ammPoolsStatusResponseDatas.get(i).liquidityShown || TextChecks.isEmpty(ammPoolsStatusResponseDatas.get(i).liquidityShown[0])){
                                AmmPoolsStatusResponseData data = ammPoolsStatusResponseDatas.get(i);
                                try {
                                    SharedTokenManager tokenManager = SharedTokenManager.getShared(APP.e());
                                    // The market name is split on '-'. For a name like
                                    // AMM-ABC-XYZ, part 1 (ABC) is token A and part 2 (XYZ) is
                                    // token B, and each two-entry amount array below is read in
                                    // that order.
                                    Token tokenA = tokenManager.w(data.market.split("-")[1]);
                                    Token tokenB = tokenManager.w(data.market.split("-")[2]);
                                    //liquidity
                                    if (null != data.liquidity) {
                                        // liquidityShown is assigned only here, so a status with
                                        // null liquidity goes through this whole block again on
                                        // every update.
                                        data.liquidityShown = new String[2];
                                        data.liquidityShown[0] = tokenManager.p(tokenA.getDecimals(), data.liquidity[0]);
                                        data.liquidityShown[1] = tokenManager.p(tokenB.getDecimals(), data.liquidity[1]);

                                        // The fiat value takes the LP token's price, found by
                                        // renaming the market (AMM-ABC-XYZ becomes LP-ABC-XYZ),
                                        // and applies it to lpLiquidityShown.
                                        data.legal = Amounts.fiatValue(FiatPriceConverter.getConverter(getActivity()).q(data.market.replace("AMM-", "LP-")), data.lpLiquidityShown);
                                    }

                                    if(null!= data.fees){
                                        data.feesShown = new String[2];
                                        data.feesShown[0] = tokenManager.p(tokenA.getDecimals(), data.fees[0]);
                                        data.feesShown[1] = tokenManager.p(tokenB.getDecimals(), data.fees[1]);
                                    }

                                    if(null != data.volume){
                                        data.volumeShown = new String[2];
                                        data.volumeShown[0] = tokenManager.p(tokenA.getDecimals(), data.volume[0]);
                                        data.volumeShown[1] = tokenManager.p(tokenB.getDecimals(), data.volume[1]);
                                    }

                                    // Price is the last ohlc entry times token B's fiat price. It
                                    // stays an empty string when ohlc is missing, is not four
                                    // entries long, or that fiat price is empty or "0"; the price
                                    // sort treats an empty string as no price.
                                    if(null != data.ohlc && data.ohlc.length==4 && TextChecks.isNotEmpty(data.ohlc[3])){
                                        // Concatenating an empty string turns the converter's
                                        // result into text, so it can be checked against empty and
                                        // "0".
                                        String decB = FiatPriceConverter.getConverter(getActivity()).q(tokenB.getSymbol()) + "";
                                        if(TextChecks.isNotEmpty(decB) && !"0".equalsIgnoreCase(decB)){
                                            data.price = Amounts.multiply(data.ohlc[3], decB);
                                        }else{
                                            data.price ="";
                                        }
                                    }else{
                                        data.price = "";
                                    }

                                } catch (Exception ignore) {
                                    Log.i("quotation", "addpoolStatus error " + ignore.getMessage());
                                }
                            }

                        }
                    }
                }
            }

            // The list is sorted before it is handed over, so the diff works on the final order.
            sortPools(newPools);
            // Rows are matched by market name, ignoring case. A matched row is redrawn only when
            // its close, price or fiat value differs.
            adapter.refreshData(new BaseDiffCallBack<PoolItem>(newPools) {
                @Override
                public boolean isContentSame(@NonNull PoolItem oldItem, @NonNull PoolItem newItem) {
                    try {
                        return (oldItem.poolStatus.ohlc[3].equalsIgnoreCase(newItem.poolStatus.ohlc[3])
                                && oldItem.poolStatus.price.equalsIgnoreCase(newItem.poolStatus.price)
                                && oldItem.poolStatus.legal.equalsIgnoreCase(newItem.poolStatus.legal));
                    } catch (Exception ignore) {
                    }
                    // Reached only when the comparison throws, for example on a null price or a
                    // short ohlc; such rows count as unchanged and are not redrawn.
                    return true;
                }

                @Override
                public boolean isItemSame(@NonNull PoolItem oldItem, @NonNull PoolItem newItem) {
                    return oldItem.poolStatus.market.equalsIgnoreCase(newItem.poolStatus.market);
                }
            }, false);
            // Assigned after refreshData, so later row taps and ticker resubscriptions index the
            // order that was just displayed.
            pools = newPools;
        }
    }

    @Override
    public void onLoadingShown() {
        // Example: with the last call at 10,000 ms, a call at 12,500 returns (2,500 < 4,000) and a
        // call at 14,000 proceeds. The time is stored before the null-model check, so a call made
        // with no model still starts a new window.
        if (System.currentTimeMillis() - this.lastRefreshTime < 4000) return;
        this.lastRefreshTime = System.currentTimeMillis();
        if (null == model)
            return;
        model.Y();
        // The same binding.refreshLayout.x() call follows each of the three callback outcomes.
        model.d0(new CompletionCallback() {
            @Override
            public void onCompleted() {
                binding.refreshLayout.x();
            }

            @Override
            public void onError(Throwable e) {
                binding.refreshLayout.x();
            }

            @Override
            public void onSuccess() {
                binding.refreshLayout.x();
            }
        });
    }

    /**
     * Called when the user starts dragging the list; passes TOPIC_TICKER to the socket's t().k.
     */
    public final void subscribeTicker() {
        DexMarketSocket.get(APP.e()).t().k(DexTopic.TOPIC_TICKER);
    }

    /**
     * Runs when scrolling stops. It collects the markets of the visible rows into need2Add and
     * removes every matching entry from the socket's current ticker list, so what remains in that
     * list belongs to rows no longer in view.
     */
    public final void resubscribeVisibleTickers() {
        LinearLayoutManager llm = (LinearLayoutManager) binding.recyclerView.getLayoutManager();

        // 获取最后一个可见view的位置
        int lastItemPosition = llm.findLastVisibleItemPosition();

        // 获取第一个可见view的位置
        int firstItemPosition = llm.findFirstVisibleItemPosition();

        // Example: if the first visible row is 3 and the last is 10, size is 7 and the loop fills
        // need2Add with the markets at positions 3 through 9. With a single visible row, size is 0
        // and the method returns.
        int size = lastItemPosition - firstItemPosition;

        // findFirstVisibleItemPosition and findLastVisibleItemPosition return -1
        // (RecyclerView.NO_POSITION) when nothing is laid out, and this check catches that too.
        if (size <= 0 || firstItemPosition < 0 || lastItemPosition < 0 || lastItemPosition >= pools.size()) {
            return;
        }

        List<WebsocketBaseTopic> existingTickers = DexMarketSocket.get(APP.e()).t().i(DexTopic.TOPIC_TICKER);

        String[] need2Add = new String[size];

        //取消息上一批ticker
        for (int i = firstItemPosition; i < lastItemPosition && i < pools.size(); i++) {
            need2Add[i - firstItemPosition] = pools.get(i).poolStatus.market;

            if (existingTickers.size() > 0) {
                Iterator<WebsocketBaseTopic> it = existingTickers.iterator();
                //循环移除
                while (it.hasNext()) {
                    WebsocketBaseTopic x = it.next();
                    if (pools.get(i).poolStatus.market.equalsIgnoreCase(x.market)) {
                        // Removal goes through the iterator, so the list can shrink while it is
                        // walked without a ConcurrentModificationException.
                        it.remove();
                    }
                }
            }
        }
        //有多余的没删的 说明老的页面还有ticker，取消订阅
        if (existingTickers.size() > 0) {
            String[] need2remove = new String[1];
            need2remove[0] = existingTickers.get(0).topic;
            DexMarketSocket.get(APP.e()).J(need2remove, false);
        }
        DexMarketSocket.get(APP.e()).J(need2Add, true);
    }

    public long lastSyncTime = 0;

    /**
     * Sorts the given list in place by sortType. The lower code of each pair sorts ascending and
     * the higher code descending; codes 1 and any others use the default order at the end. A null
     * or empty list is left as it is.
     */
    public final void sortPools(List<DexQuotationSwapAdapter.PoolItem> pools) {
        if (null == pools || pools.size() == 0)
            return;
        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
        Collections.sort(pools, new Comparator<DexQuotationSwapAdapter.PoolItem>() {
            @Override
            public int compare(DexQuotationSwapAdapter.PoolItem v1, DexQuotationSwapAdapter.PoolItem v2) {
                AmmPoolsStatusResponseData a = v1.poolStatus;
                AmmPoolsStatusResponseData b = v2.poolStatus;
                // Example: AMM-ETH-USDT compares greater than AMM-BTC-USDT after upper-casing, so
                // sortType 2 returns 1 and puts BTC first, while sortType 3 returns -1 and puts
                // ETH first.
                if (sortType == 2 || sortType == 3) {
                    int i = a.market.toUpperCase().compareTo(b.market.toUpperCase());
                    if (i > 0) {
                        return sortType == 2 ? 1 : -1;
                    } else if (i < 0) {
                        return sortType == 2 ? -1 : 1;
                    } else {
                        return 0;
                    }
                } else if (sortType == 4 || sortType == 5) {
                    // legal is the fiat value filled in by updatePoolStatus; 4 sorts it ascending
                    // and 5 descending.
                    int i = new BigDecimal(a.legal).compareTo(new BigDecimal(b.legal));
                    if (i > 0) {
                        return sortType == 4 ? 1 : -1;
                    } else if (i < 0) {
                        return sortType == 4 ? -1 : 1;
                    } else {
                        return 0;
                    }
                }else if (sortType == 6 || sortType == 7) {
                    int i = 0;
                    // A side with a price ranks above a side without one. When both lack a price,
                    // i stays 0.
                    if(TextChecks.isNotEmpty(a.price)  && TextChecks.isNotEmpty(b.price))
                        i = new BigDecimal(a.price).compareTo(new BigDecimal(b.price));
                    else if(TextChecks.isNotEmpty(a.price))
                        i = 1;
                    else if(TextChecks.isNotEmpty(b.price))
                        i = -1;
                    // So under 6 an unpriced pool sorts before priced ones, and under 7 after
                    // them.
                    if (i > 0) {
                        return sortType == 6 ? 1 : -1;
                    } else if (i < 0) {
                        return sortType == 6 ? -1 : 1;
                    } else {
                        return 0;
                    }
                }else if (sortType == 8 || sortType == 9) {
                    double i = 0.0;
                    // The change value is derived from ohlc[3] and ohlc[0], and only when both pools
                    // have a four-entry ohlc whose opening value TextChecks.isNotEmpty accepts.
                    boolean aHasOhlc = null != a.ohlc && a.ohlc.length == 4 && TextChecks.isNotEmpty(a.ohlc[0]);
                    boolean bHasOhlc = null != b.ohlc && b.ohlc.length == 4 && TextChecks.isNotEmpty(b.ohlc[0]);
                    if(aHasOhlc && bHasOhlc) {
                        i  = Amounts.toDouble(Amounts.divide(Amounts.subtract(a.ohlc[3], a.ohlc[0]), a.ohlc[0])) -
                                Amounts.toDouble(Amounts.divide(Amounts.subtract(b.ohlc[3], b.ohlc[0]), b.ohlc[0]));
                    }
                    else if(aHasOhlc)
                        i = 1.0;
                    else if(bHasOhlc)
                        i = -1.0;
                    // When a's value is larger, i is positive: 8 returns 1 and puts b first, 9
                    // returns -1 and puts a first. A pool lacking a usable ohlc sorts first under
                    // 8 and last under 9.
                    if (i > 0) {
                        return sortType == 8 ? 1 : -1;
                    } else if (i < 0) {
                        return sortType == 8 ? -1 : 1;
                    } else {
                        return 0;
                    }
                } else {
                    DexQuotationSwapAdapter.PoolItem _a = (DexQuotationSwapAdapter.PoolItem) v1;
                    DexQuotationSwapAdapter.PoolItem _b = (DexQuotationSwapAdapter.PoolItem) v2;
                    // Default order: if exactly one pool has a non-empty balance field a, that
                    // pool goes first unless its d flag is set. All other cases fall through to
                    // the fiat-value comparison.
                    RemoteSettings.a x1 = _a.balance;
                    RemoteSettings.a x2 = _b.balance;
                    //have activity set to top
                    if (TextChecks.isEmpty(x1.a) && TextChecks.isNotEmpty(x2.a)) {
                        if (!x2.d) return 1;
                    } else if (TextChecks.isNotEmpty(x1.a) && TextChecks.isEmpty(x2.a)) {
                        if (!x1.d) return -1;
                    }
                    {
                        double i = 0.0;
                        // Larger fiat value comes first: legal 1500 against 200 gives i > 0 and
                        // returns -1. If either value is empty, i stays 0 and the pair keeps its
                        // relative order, since Collections.sort is stable.
                        if (TextChecks.isNotEmpty(a.legal) && TextChecks.isNotEmpty(b.legal))
                            i = new BigDecimal(a.legal).compareTo(new BigDecimal(b.legal));
                        //else use default
                        if (i > 0)
                            return -1;
                        else if (i < 0)
                            return 1;
                        else
                            return 0;
                    }

                }
            }
        });
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept across view recreation, so a second onCreateView returns the same
        // root view with its listeners already attached.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dex_swap, container, false);
        }
        // EventBus register throws if this subscriber is already registered, and onCreateView can
        // run more than once for one fragment instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return binding.getRoot();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The only unregister, paired with the guarded register above, so events keep arriving
        // while the view is destroyed but the fragment itself lives on.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, where the adapter and its views are updated; only
     * Amm_Poolstatus events rebuild the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase eventBusData) {
        if (null == eventBusData)
            return;
        if (eventBusData.type == EventBusType.Amm_Poolstatus)
        {
            updatePoolStatus();
        }
    }

    @Override
    public void initData() {
        // pools and the adapter must exist before onLoadingShown and updatePoolStatus run below,
        // because both read them. The list starts empty and fills on the first status update that
        // has data.
        pools = new ArrayList<>();
        adapter = new DexQuotationSwapAdapter(getActivity(), pools);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setContext(APP.e());

        adapter.setQuotationListener(FiatPriceConverter.getConverter(APP.e()));
        adapter.setBalanceListener(model);

        binding.recyclerView.addOnItemTouchListener(new RecyleViewClickListener(getActivity(), binding.recyclerView, new RecyleViewClickListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i("quotation", "recyle click");
                // DoubleTapGuard.isFastClick(1L) can drop the tap before anything is written or
                // posted.
                if (DoubleTapGuard.isFastClick(1L)) return;
                // position indexes the fragment's pools list, which updatePoolStatus replaces with
                // the list it gives the adapter. The market is saved under DEX_SWAP_CHOOSE_MARKET,
                // then three events are posted in order: main fragment index 2, trade fragment
                // index 0, and an AMM pair whose description carries the market name, with empty
                // base and quote symbols.
                WalletPrefsStore.writeValue(getActivity(), "DEX_SWAP_CHOOSE_MARKET", pools.get(position).market.market);
                EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Main, 2));
                EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Trade, 0));
                EventBus.getDefault().post(new EventBusDexChangeItem(EventBusType.DEXChangeSwapMarket, TradingPair.builder().baseSymbol("").quoteSymbol("").description(pools.get(position).market.market).isAmm(true).build()));
            }

            @Override
            public void onItemLongClick(View view, int position) {
                Log.i("quotation", "long click");
                // A drop-down starts at the row's bottom edge. Shifting it up by the row height
                // plus DensityUtil.dp2px(getActivity(), 42f) places the popup above the row.
                favoritePopup.showAsDropDown(view, 0, -(DensityUtil.dp2px(getActivity(), 42f) + view.getHeight()));
                // The selected position highlights the pressed row until the popup's dismiss
                // listener resets it.
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
            }
        }));
        // Starts a fetch and also shows whatever the store already holds, without waiting for the
        // status event.
        onLoadingShown();
        updatePoolStatus();

        initFavoritePopup();

    }


    @Override
    public void initView() {
        // The pool store is taken for the application context from APP.e(); until this runs, the
        // update methods return early.
        model = AmmPoolStore.getPoolStore(APP.e());
    }

    @Override
    public void initListener() {
        binding.subtitleText.setText(AppResources.getString(R.string.mining_mint_total_liquidity));
        binding.refreshLayout.S(new PullToRefreshListener() {
            @Override
            public void a(LoadMoreRefreshLayout refreshLayout) {
                // Resetting the time makes the four-second limit in onLoadingShown never block a
                // manual pull.
                lastRefreshTime = 0;
                onLoadingShown();
            }
        });
        binding.refreshLayout.e(false);

        // Price sorting is attached to rightLayout and change sorting to leftLayout; refreshImage
        // and helpImage only forward taps to the title and subtitle texts.
        binding.rightLayout.setOnClickListener(this::onPriceSortClick);
        binding.leftLayout.setOnClickListener(this::onChangeSortClick);
        binding.refreshImage.setOnClickListener(this::onMarketIconClick);
        binding.titleText.setOnClickListener(this::onMarketSortClick);
        binding.helpImage.setOnClickListener(this::onLegalIconClick);
        binding.subtitleText.setOnClickListener(this::onLegalSortClick);

        binding.recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

            }
        });

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A fling's settling state matches neither branch, so tickers are only refreshed
                // once the list is idle again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//静止
                    resubscribeVisibleTickers();
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {//滑动
                    subscribeTicker();
                }
            }
        });
    }
}
