/*
 * Market search screen with two modes, switched by whether the search input is blank. With a blank
 * input it shows the saved search history: an '&'-joined list in shared preferences, resolved
 * against AMM pool data and market tickers into rows that can be marked as favourites. With text
 * entered it hides the history and passes the keyword to the spot search fragment. Choosing a
 * history row switches the DEX market: it updates the websocket subscription, saves the choice,
 * posts EventBus events to move to the trade screen, and finishes the activity. A timer focuses
 * the input and opens the keyboard shortly after the screen starts.
 */
package quanolio.defi.wallet.activity.dex;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.walletconnect.AmmDataManager;
import com.walletconnect.DexWebSocketManager;
import com.walletconnect.FavoriteManager;
import com.walletconnect.KeyboardUtil;
import com.walletconnect.MarketDataManager;
import com.walletconnect.SharedPrefsManager;
import com.walletconnect.StringUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.adapter.ViewPageAdapter;
import quanolio.defi.wallet.adapter.dex.DexQuotationSearchAdapter;
import quanolio.defi.wallet.databinding.ActivityDexQuotationSearchBinding;
import quanolio.defi.wallet.databinding.HeadDexquotationSearchBinding;
import quanolio.defi.wallet.fragment.dex.DexQuotationSearchFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.TradingPair;
import quanolio.defi.walletsdk.model.eventbusData.EventBusChangeFragmentIndex;
import quanolio.defi.walletsdk.model.eventbusData.EventBusDexChangeItem;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.GetTickersResponse;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.AmmPoolsStatusResponseData;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.AmmSnapShot;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.GetAmmMarketsResponse;

import org.greenrobot.eventbus.EventBus;

public class DexQuotationSearchActivity extends BaseActivity {

    public ActivityDexQuotationSearchBinding binding;
    public DexQuotationSearchFragment spotFragment;
    public List<Fragment> fragments;
    public HeadDexquotationSearchBinding headBinding;
    public DexQuotationSearchAdapter adapter;
    public List<DexQuotationSearchAdapter.SearchItem> searchResults;
    /**
     * Kept in a field so onDestroy can cancel the delayed focus task if the activity closes before
     * it runs.
     */
    private Timer focusTimer;

    @Override
    public void initOther() {
        String[] titles = new String[1];
        titles[0] = getString(R.string.spot_trade);
        binding.tabLayout.setTabIndicatorWidth(25);
        fragments = new ArrayList<>();
        spotFragment = new DexQuotationSearchFragment();
        Bundle spotBundle = new Bundle();
        spotBundle.putString("type", "spot");
        spotFragment.setArguments(spotBundle);
        fragments.add(spotFragment);
        binding.viewPager.setAdapter(new ViewPageAdapter(getSupportFragmentManager(), fragments, titles));
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // The adapter is created over this list, so loadSearchHistory updates the list in place.
        searchResults = new ArrayList<>();
        headBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.head_dexquotation_search, null, false);
        adapter = new DexQuotationSearchAdapter(R.layout.item_dex_quotation_search, searchResults);
        adapter.setKeyword("list");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        adapter.addHeaderView(headBinding.getRoot());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The chosen row always becomes a non-AMM pair whose description is "BASE-QUOTE",
                // the same string sent to the websocket manager and saved as the chosen market.
                TradingPair tradingPair = new TradingPair();
                tradingPair.setQuoteSymbol(searchResults.get(position).quoteSymbol);
                tradingPair.setBaseSymbol(searchResults.get(position).baseSymbol);
                tradingPair.setAmm(false);
                tradingPair.setDescription(searchResults.get(position).baseSymbol + "-" + searchResults.get(position).quoteSymbol);
                DexWebSocketManager.getInstance(DexQuotationSearchActivity.this).changeMarket(searchResults.get(position).baseSymbol + "-" + searchResults.get(position).quoteSymbol);
                SharedPrefsManager.putValue(DexQuotationSearchActivity.this, "quanolio:DEX_CHOOSE_MARKET", tradingPair.getDescription());
                EventBus.getDefault().post(new EventBusDexChangeItem(EventBusType.DEXChangeItem, tradingPair));
                // Moves the main screen to index 2 and then picks trade tab 1 or 0 depending on
                // the stored TRADE_VERSION flag, which defaults to false and so to tab 0.
                EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Main, 2));

                if ((boolean) SharedPrefsManager.getValue(getApplicationContext(), "TRADE_VERSION", false)) {
                    EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Trade, 1));
                } else {
                    EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Trade, 0));
                }
                finish();
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.text_fav) {
                    TradingPair tp = TradingPair.builder().description(searchResults.get(position).baseSymbol + "-" + searchResults.get(position).quoteSymbol)
                            .quoteSymbol(searchResults.get(position).quoteSymbol)
                            .baseSymbol(searchResults.get(position).baseSymbol).build();
                    FavoriteManager.getInstance(DexQuotationSearchActivity.this).addFavorite(tp);
                    // Reads the favourite state back from FavoriteManager instead of setting true,
                    // so the row shows whatever state the manager actually holds.
                    searchResults.get(position).favorite = FavoriteManager.getInstance(DexQuotationSearchActivity.this).isFavorite(tp);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        headBinding.searchIcon.setOnClickListener(this::onClearHistoryClick);
        // History is loaded once here; after that it is reloaded only when the history is cleared.
        loadSearchHistory();
        updateEmptyState();
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dex_quotation_search);
    }

    @Override
    public void initView() {
    }

    /**
     * Builds the history rows, one slot per stored entry, so rows appear in the stored order no
     * matter how the pool and ticker lists are ordered. Entries that match no usable market stay
     * null and are dropped, and a repeated entry fills each of its slots.
     */
    private void loadSearchHistory() {
        String coins = (String) SharedPrefsManager.getValue(this, "DEX_QUOTATION_SEARCH", "");
        if (StringUtils2.isEmpty(coins)) {
            searchResults.clear();
            adapter.notifyDataSetChanged();
            return;
        }
        // History is stored as one '&'-joined string; each slot keeps the stored order
        String[] array = coins.split("&");
        DexQuotationSearchAdapter.SearchItem[] searchItems = new DexQuotationSearchAdapter.SearchItem[array.length];
        List<AmmPoolsStatusResponseData> ammData = AmmDataManager.getInstance(APP.getInstance()).getPoolStatuses();
        Log.i("quotation","tickers size "+ammData.size());
        if (ammData.size() > 0) {
            for (int i = 0; i < ammData.size(); i++) {
                for (int j = 0; j < array.length; j++) {
                    // Pool markets are compared with history entries without regard to case.
                    if (ammData.get(i).market.toUpperCase().equalsIgnoreCase(array[j])) {
                        GetAmmMarketsResponse.AmmMarket ammMarket = AmmDataManager.getInstance(APP.getInstance()).findMarket(ammData.get(i).market);
                        if (ammMarket != null) {
                            AmmSnapShot snapShot = AmmDataManager.getInstance(APP.getInstance()).findSnapshotByPoolAddress(ammMarket.address);
                            // A pool with no snapshot is treated as risky before its status is
                            // checked.
                            boolean isRisky = true;
                            if (snapShot != null) {
                                isRisky = snapShot.risky;
                            }
                            if (AmmDataManager.getInstance(APP.getInstance()).isStatusStartedUnless(ammMarket.status, isRisky)) {
                                // Pools whose shown liquidity is empty or exactly "0" are left out
                                // of the history.
                                if (StringUtils2.isNotEmpty(ammData.get(i).lpLiquidityShown) && !"0".equalsIgnoreCase(ammData.get(i).lpLiquidityShown)) {
                                    DexQuotationSearchAdapter.SearchItem item = new DexQuotationSearchAdapter.SearchItem();
                                    // The pool market is split on '-' with the second and third
                                    // parts used as base and quote; for example "AMM-LRC-ETH"
                                    // gives base LRC and quote ETH, and "LRC-ETH" as the favourite
                                    // key.
                                    item.baseSymbol = ammMarket.market.split("-")[1];
                                    item.quoteSymbol = ammMarket.market.split("-")[2];
                                    // Pool rows take ohlc[0] and ohlc[3] as the two prices and use
                                    // a fixed precision of 6; flagged marks them as pool rows.
                                    item.lastPrice = ammData.get(i).ohlc[0];
                                    item.price = ammData.get(i).ohlc[3];
                                    item.precision = 6;
                                    item.flagged = true;
                                    TradingPair tp = TradingPair.builder().description(ammMarket.market.replace("AMM-", ""))
                                            .baseSymbol(item.baseSymbol)
                                            .quoteSymbol(item.quoteSymbol).build();
                                    item.favorite = FavoriteManager.getInstance(this).isFavorite(tp);
                                    searchItems[j] = item;
                                }
                            }
                        }

                    }
                }
            }
        }
        // This ticker pass runs after the pool pass, so a non-AMM ticker matching the same entry
        // replaces the pool row in that slot.
        List<GetTickersResponse.Ticker> tickers = MarketDataManager.getInstance(APP.getInstance()).getAllTickers();
        if (tickers.size() > 0) {
            for (int i = 0; i < tickers.size(); i++) {
                for (int j = 0; j < array.length; j++) {
                    if (tickers.get(i).market.equalsIgnoreCase(array[j])) {
                        if(!tickers.get(i).getTradingPair().isAmm()) {
                            DexQuotationSearchAdapter.SearchItem item = new DexQuotationSearchAdapter.SearchItem();
                            item.baseSymbol = tickers.get(i).getTradingPair().getBaseSymbol();
                            item.quoteSymbol = tickers.get(i).getTradingPair().getQuoteSymbol();
                            // Ticker rows use the open price as lastPrice and the close as price,
                            // with the ticker's own price precision.
                            item.lastPrice = tickers.get(i).getOpen();
                            item.price = tickers.get(i).getClose();
                            item.precision = tickers.get(i).getPrecisionForPrice();
                            item.flagged = false;
                            item.favorite = FavoriteManager.getInstance(this).isFavorite(TradingPair.builder().description(tickers.get(i).getMarket()).baseSymbol(item.baseSymbol).quoteSymbol(item.quoteSymbol).build());
                            searchItems[j] = item;
                        }
                    }
                }
            }
        }
        searchResults.clear();
        for (DexQuotationSearchAdapter.SearchItem item : searchItems) {
            if (item != null) {
                searchResults.add(item);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        binding.cancelText.setOnClickListener(this::onBackClick);
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Switches between history and search results on every edit, before the keyword is
                // sent to the fragment.
                refreshEmptyState(DexQuotationSearchActivity.this);
                if (StringUtils2.isNotEmpty(binding.searchInput.getText().toString().trim())) {
                    binding.clearButton.setVisibility(View.VISIBLE);
                } else {
                    binding.clearButton.setVisibility(View.GONE);
                }
                String keyWord = binding.searchInput.getText().toString().trim();
                // A keyword typed as "LRC/ETH" is passed on as "LRC-ETH", matching the
                // dash-separated market names.
                spotFragment.setKeyword(keyWord.replace("/", "-"));
            }
        });
        binding.clearButton.setOnClickListener(this::onClearInputClick);
        focusTimer = new Timer();
        // The task runs on the Timer's background thread after 500 ms, so the focus and keyboard
        // calls are posted to the UI thread.
        focusTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    DexQuotationSearchActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.searchInput.setFocusable(true);
                            binding.searchInput.requestFocus();
                            KeyboardUtil.showKeyboard(DexQuotationSearchActivity.this);
                        }
                    });
                } catch (Exception ignored) {
                }
            }
        }, 500);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPreInit();
    }

    @Override
    public void onDestroy() {
        if (focusTimer != null) {
            focusTimer.cancel();
        }
        super.onDestroy();
    }

    private void onClearHistoryClick(View view) {
        // Storing an empty string makes the reload take its early branch, which empties the
        // history rows.
        SharedPrefsManager.putValue(this, "DEX_QUOTATION_SEARCH", "");
        loadSearchHistory();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onClearInputClick(View view) {
        binding.searchInput.setText("");
    }

    /**
     * Static accessors for code outside this class; refreshEmptyState does the same as
     * updateEmptyState.
     */
    public static void refreshEmptyState(DexQuotationSearchActivity activity) {
        activity.updateEmptyState();
    }

    public static List getSearchResults(DexQuotationSearchActivity dexQuotationSearchActivity) {
        return dexQuotationSearchActivity.searchResults;
    }

    public static ActivityDexQuotationSearchBinding getBinding(DexQuotationSearchActivity dexQuotationSearchActivity) {
        return dexQuotationSearchActivity.binding;
    }

    public static DexQuotationSearchFragment getSpotFragment(DexQuotationSearchActivity dexQuotationSearchActivity) {
        return dexQuotationSearchActivity.spotFragment;
    }

    private void updateEmptyState() {
        // A blank trimmed input shows the history list; the pager and divider become INVISIBLE, so
        // they keep their layout space, while the history list is set to GONE when search results
        // are shown.
        if (StringUtils2.isEmpty(binding.searchInput.getText().toString().trim())) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.viewPager.setVisibility(View.INVISIBLE);
            binding.divider.setVisibility(View.INVISIBLE);
        } else {
            binding.recyclerView.setVisibility(View.GONE);
            binding.viewPager.setVisibility(View.VISIBLE);
            binding.divider.setVisibility(View.VISIBLE);
        }

    }
}
