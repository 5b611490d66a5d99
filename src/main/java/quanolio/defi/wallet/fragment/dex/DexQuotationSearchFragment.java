/*
 * Shows a searchable list of DEX markets that filters live market data by a typed keyword. Swap
 * markets come from AmmPoolStore and all others from DexMarkets, chosen by the "type" argument
 * read in initView. setKeyword drives filtering, and updateResults rebuilds the shared results
 * list before notifying the adapter. Tapping a row stores the chosen pair, posts EventBus events
 * that switch the main and trade screens, records the pair in search history and closes the
 * activity. Tapping the lly_right child updates that row's favorite flag.
 */
package quanolio.defi.wallet.fragment.dex;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.DexMarkets;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.DexMarketSocket;
import com.walletconnect.AmmPoolStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.adapter.dex.DexQuotationSearchAdapter;
import quanolio.defi.wallet.databinding.FragmentDexQuotationSearchBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.TradingPair;
import quanolio.defi.walletsdk.model.eventbusData.EventBusChangeFragmentIndex;
import quanolio.defi.walletsdk.model.eventbusData.EventBusDexChangeItem;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.GetTickersResponse;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.AmmPoolsStatusResponseData;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.GetAmmMarketsResponse;

import org.greenrobot.eventbus.EventBus;
import com.walletconnect.FavoriteManager;

public class DexQuotationSearchFragment extends BaseFragment {
    public FragmentDexQuotationSearchBinding binding;
    public DexQuotationSearchAdapter searchAdapter;
    // 显示那个类型的列表，交易或者流动性
    public String marketType;
    // 输入的关键词
    public String keyword = "";
    /**
     * Rows currently shown. It is handed to the adapter in initData and later cleared and refilled
     * in place, so every change must be followed by notifyDataSetChanged.
     */
    public List<DexQuotationSearchAdapter.SearchItem> results = new ArrayList<DexQuotationSearchAdapter.SearchItem>();
    public AmmPoolStore ammManager;
    public DexMarkets tickerManager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // An existing binding is reused, so the same view tree is returned if the view is created
        // again.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dex_quotation_search, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void initData() {
        searchAdapter = new DexQuotationSearchAdapter(R.layout.item_dex_quotation_body, results);
        binding.dexQuotationSearchList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.dexQuotationSearchList.setAdapter(searchAdapter);

        searchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The pair built here is always marked non-AMM, and its description uses the
                // "BASE-QUOTE" form used elsewhere in this class.
                TradingPair tradingPair = new TradingPair();
                
                tradingPair.setQuoteSymbol(results.get(position).quoteSymbol);
                tradingPair.setBaseSymbol(results.get(position).baseSymbol);
                tradingPair.setAmm(false);
                tradingPair.setDescription(results.get(position).baseSymbol + "-" + results.get(position).quoteSymbol);

                DexMarketSocket.get(getActivity()).r(results.get(position).baseSymbol + "-" + results.get(position).quoteSymbol);
                //记录最后一次进入市场
                WalletPrefsStore.writeValue(getActivity(), "quanolio:DEX_CHOOSE_MARKET", tradingPair.getDescription());
                EventBus.getDefault().post(new EventBusDexChangeItem(EventBusType.DEXChangeItem, tradingPair));
                
                // Two events are posted: one moves the main screen to index 2 and one moves the
                // trade screen to index 1, after the selected item event above.
                EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Main, 2));
                EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Trade, 1));

                // History is recorded before finish() because recordSearch needs getActivity() for
                // the preferences.
                recordSearch(tradingPair.getDescription());

                getActivity().finish();
            }
        });
        searchAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only clicks on the lly_right child are handled, and every other child view is
                // ignored.
                if (view.getId() == R.id.lly_right) {
                    TradingPair tradingPair = TradingPair.builder()
                            .description(results.get(position).baseSymbol + "-" + results.get(position).quoteSymbol)
                            .quoteSymbol(results.get(position).quoteSymbol)
                            .baseSymbol(results.get(position).baseSymbol)
                            .build();
                    //收藏功能
                    FavoriteManager.getInstance(getActivity()).h(tradingPair);
                    // After FavoriteManager's h call, the row's flag is reloaded from
                    // FavoriteManager's r rather than flipped locally, and the whole list is
                    // redrawn.
                    results.get(position).favorite = FavoriteManager.getInstance(getActivity()).r(tradingPair);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void initView() {
        ammManager = AmmPoolStore.getPoolStore(APP.e());
        tickerManager = DexMarkets.get(APP.e());

        // Without arguments, or with arguments that lack "type", the branch chosen later depends
        // on marketType. A null value fails the "swap" comparison and falls to the ticker branch.
        if (getArguments() != null) {
            marketType = getArguments().getString("type");
        } else {
            marketType = "swap";
        }
    }

    @Override
    public void initListener() {
        binding.emptyLayout.tvAlert.setText(AppResources.getString(R.string.tv_assets_alert_empty));

    }

    /**
     * Uses searchAdapter and binding without null checks, so it must only be called after initData
     * has run. An empty keyword clears the list and hides the empty view instead of showing "no
     * results".
     */
    public void setKeyword(String value) {
        this.keyword = value;
        if (TextChecks.isEmpty(keyword)) {
            if (results != null) {
                results.clear();
            }
            searchAdapter.notifyDataSetChanged();
            binding.emptyLayout.emptyContainer.setVisibility(View.GONE);
        } else {
            updateResults();
        }
    }

    /**
     * Keeps a "&"-joined history with the newest entry first. A value already present is left
     * where it is and is not moved to the front. For example, adding D to ten entries gives
     * eleven, and cutting at the last "&" drops the oldest one, leaving ten.
     */
    private void recordSearch(String value) {
        String oldData = (String) WalletPrefsStore.readValue(getActivity(), "DEX_QUOTATION_SEARCH", "");
        String newData;
        if (TextChecks.isEmpty(oldData)) {
            newData = value;
        } else if (Arrays.asList(oldData.split("&")).contains(value)) {
            newData = oldData;
        } else {
            newData = value + "&" + oldData;
        }
        String[] values = newData.split("&");
        // Only one entry is removed, which is enough because each call adds at most one.
        if (values.length > 10) {
            newData = newData.substring(0, newData.lastIndexOf("&"));
        }
        WalletPrefsStore.writeValue(getActivity(), "DEX_QUOTATION_SEARCH", newData);
    }

    private void updateResults() {
        results.clear();
        // The comparison ignores case, so "SWAP" also selects the AMM pool branch.
        if ("swap".equalsIgnoreCase(marketType)) {
            // Without a pool store, results stays cleared and the adapter is not notified, so
            // stale rows may remain on screen until the next notify.
            if (ammManager == null) {
                return;
            }
            List<AmmPoolsStatusResponseData> tickers = ammManager.u();
            Log.i("quotation", "tickers size " + tickers.size());

            if (tickers.size() > 0) {
                for (int i = 0; i < tickers.size(); i++) {
                    GetAmmMarketsResponse.AmmMarket market = ammManager.r(tickers.get(i).market);
                    if (market == null) {
                        continue;
                    }
                    // The keyword is matched case-insensitively against the ticker market name
                    // after its first three characters. A row is kept only if ammManager's K
                    // accepts the market status.
                    if (tickers.get(i).market.substring(3).toUpperCase().contains(keyword.toUpperCase()) && ammManager.K(market.status)) {
                        DexQuotationSearchAdapter.SearchItem item = new DexQuotationSearchAdapter.SearchItem();
                        // The market name is split on "-", with parts 1 and 2 used as base and
                        // quote. For example, "AMM-LRC-ETH" gives base LRC and quote ETH.
                        item.baseSymbol = market.market.split("-")[1];
                        item.quoteSymbol = market.market.split("-")[2];
                        item.lastPrice = tickers.get(i).ohlc[0];
                        item.price = tickers.get(i).ohlc[3];
                        item.precision = 6;
                        // The favorite lookup uses the market name with "AMM-" removed, such as
                        // "LRC-ETH", which matches the description format used by the item click
                        // handler.
                        item.favorite = FavoriteManager.getInstance(getActivity()).r(TradingPair.builder()
                                .description(market.market.replace("AMM-",""))
                                .baseSymbol(item.baseSymbol)
                                .quoteSymbol(item.quoteSymbol)
                                .build());

                        results.add(item);
                    }
                }
            }

        } else {
            List<GetTickersResponse.Ticker> tickers = tickerManager.R();

            if (tickers != null && tickers.size() > 0) {
                for (int i = 0; i < tickers.size(); i++) {
                    // AMM pairs are skipped so that this branch lists only non-AMM markets.
                    if (tickers.get(i).getTradingPair().isAmm()) {
                        continue;
                    }
                    // Here the whole market string is matched case-insensitively, with no prefix
                    // removed.
                    if (tickers.get(i).market.toUpperCase().contains(keyword.toUpperCase())) {
                        DexQuotationSearchAdapter.SearchItem item = new DexQuotationSearchAdapter.SearchItem();
                        item.baseSymbol = tickers.get(i).getTradingPair().getBaseSymbol();
                        item.quoteSymbol = tickers.get(i).getTradingPair().getQuoteSymbol();
                        item.lastPrice = tickers.get(i).getOpen();
                        item.price = tickers.get(i).getClose();
                        item.precision = tickers.get(i).getPrecisionForPrice();
                        item.favorite = FavoriteManager.getInstance(getActivity()).r(tickers.get(i).tradingPair);

                        results.add(item);
                    }
                }
            }
        }

        searchAdapter.notifyDataSetChanged();
        // The empty view is shown only when a non-empty keyword produced no rows.
        if (results.size() == 0) {
            binding.emptyLayout.emptyContainer.setVisibility(View.VISIBLE);
        } else {
            binding.emptyLayout.emptyContainer.setVisibility(View.GONE);
        }
    }
}
