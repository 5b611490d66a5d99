/*
 * Lets the user pick a trading pair from a searchable list and returns it to the caller. initData
 * builds the BaseQuickAdapter and wires the search box, the clear button and item clicks.
 * initOther fills pairs with an "all" entry followed by one entry per ticker from DexMarkets, then
 * displays them. Each text change filters pairs through applySearch. Picking an item returns its
 * description under the "data" extra with RESULT_OK, and the back button returns RESULT_CANCELED.
 * Both paths close through finishWithAnimation.
 */
package quanolio.defi.wallet.activity.dex;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.DexMarkets;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActSearchMarketBinding;
import quanolio.defi.walletsdk.model.TradingPair;
import quanolio.defi.walletsdk.model.response.lightcone.GetTickersResponse;

public class SearchMarketActivity extends BaseActivity {

    public ActSearchMarketBinding binding;
    public BaseQuickAdapter<TradingPair, BaseViewHolder> adapter;
    /**
     * Full unfiltered list: applySearch builds new filtered lists from it and never removes
     * entries from it.
     */
    public List<TradingPair> pairs;

    @Override
    public void initOther() {
        // Relies on adapter already having been created in initData, because setNewInstance is
        // called on it at the end of this method.
        pairs = new ArrayList<>();

        String title = AppResources.getString(R.string.all);
        // The "all" entry uses the localized string as both base symbol and description, with an
        // empty quote symbol. Its row therefore shows no "/", and a click on it returns that
        // localized text as the "data" extra.
        pairs.add(new TradingPair(title, "", title));

        for (GetTickersResponse.Ticker ticker : DexMarkets.get(this).z()) {
            // Description has the form BASE/QUOTE: base "ETH" and quote "USDT" give "ETH/USDT".
            // This is the text that searches match against and that a click returns.
            TradingPair pair = new TradingPair(ticker.tradingPair.getBaseSymbol(), ticker.tradingPair.getQuoteSymbol(), ticker.tradingPair.getBaseSymbol() + "/" + ticker.tradingPair.getQuoteSymbol());
            pairs.add(pair);
        }

        adapter.setNewInstance(pairs);
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.act_search_market);
    }

    @Override
    public void initView() {
        binding.titleView.bindActivity(getActivityRef());
        binding.titleView.setOnBackClickListener(this::onBackClick);
    }

    @Override
    public void initData() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<TradingPair, BaseViewHolder>(R.layout.item_tv) {
            @Override
            public void convert(@NonNull BaseViewHolder baseViewHolder, TradingPair tradingPair) {
                baseViewHolder.setText(R.id.tv_item, tradingPair.getBaseSymbol());
                // Entries for which TextChecks.isEmpty accepts the quote symbol show no "/" suffix. The "all"
                // entry built in initOther has an empty quote symbol.
                if (TextChecks.isEmpty(tradingPair.getQuoteSymbol())) {
                    baseViewHolder.setText(R.id.tv_quote, "");
                } else {
                    baseViewHolder.setText(R.id.tv_quote, "/" + tradingPair.getQuoteSymbol());
                }
            }
        };

        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);

        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reads the trimmed field text, so leading or trailing spaces never affect
                // filtering. The clear button is visible only while that trimmed text is
                // non-empty.
                String searchInput = binding.searchInput.getText().toString().trim();
                applySearch(searchInput);
                if (TextChecks.isEmpty(searchInput)) {
                    binding.clearButton.setVisibility(View.GONE);
                } else {
                    binding.clearButton.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.clearButton.setOnClickListener(this::onClearClick);
    }

    /**
     * Empty input restores the full list. Otherwise the input is upper-cased with the English
     * locale and matched as a case-sensitive substring of each description. For example, "eth"
     * becomes "ETH" and matches "ETH/USDT". The "all" entry matches only if its own description
     * contains the upper-cased text.
     */
    public final void applySearch(String input) {
        if (TextChecks.isEmpty(input)) {
            adapter.setNewInstance(pairs);
        } else {
            input = input.toUpperCase(Locale.ENGLISH);

            List<TradingPair> filteredPairs = new ArrayList<>();
            for (TradingPair pair : pairs) {
                if (pair.getDescription().contains(input)) {
                    filteredPairs.add(pair);
                }
            }
            adapter.setNewInstance(filteredPairs);
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current, possibly filtered, data, so the item is read
        // from this.adapter rather than from pairs.
        TradingPair pair = this.adapter.getItem(position);
        if (pair != null) {
            Intent intent = new Intent();
            intent.putExtra("data", pair.getDescription());
            setResult(Activity.RESULT_OK, intent);
            finishWithAnimation();
        }
    }

    private void onClearClick(View view) {
        // Setting empty text fires the search watcher, which restores the full list and hides the
        // clear button.
        binding.searchInput.setText("");
    }

    private void onBackClick(View view) {
        setResult(Activity.RESULT_CANCELED, null);
        finishWithAnimation();
    }

    /**
     * Zero is passed as the enter animation and slide_out_down as the exit animation, applied
     * right after finish() to this activity's departure.
     */
    public void finishWithAnimation() {
        finish();
        overridePendingTransition(0, R.anim.slide_out_down);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
