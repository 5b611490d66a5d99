/*
 * Lists the enabled markets whose base matches the "symbol" argument as two rows each, side 0 and
 * side 1, and passes the tapped row's pair and title to the hosting DualBeginnerActivity. The
 * adapter is created in initListener and filled in initData, so initListener must run first or
 * initData dereferences a null adapter. Each row carries a flag set when the held balance on that
 * side is below the market's limit amount. When the flag is set, the row shows a highlighted
 * notice in place of its description.
 */
package quanolio.defi.wallet.fragment.defi.dual;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.DefiMarkets;
import com.walletconnect.SharedDualInvestCache;
import com.walletconnect.AppResources;
import com.walletconnect.SubscriptionList;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.defi.dual.DualBeginnerActivity;
import quanolio.defi.wallet.databinding.FragmentDualBeginner2Binding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.lightcone.defi.DefiMarketsResponse;
import quanolio.defi.walletsdk.model.response.relay.Token;
import com.walletconnect.DefiMarketCache;
import com.walletconnect.TokenManager;

public class DualBeginner2Fragment extends BaseFragment {

    public FragmentDualBeginner2Binding binding;
    public SubscriptionList subscriptions = new SubscriptionList();
    /**
     * Null until initListener runs, and reused by the click handler to look up the tapped row.
     */
    public BaseQuickAdapter<MarketItem, BaseViewHolder> adapter;

    /**
     * Side 0 uses the *_1 title and description strings, and any other side uses *_2. A quote for
     * which DefiMarketCache.isStableCoin holds is titled "USD*" and gets the *_max description, which takes no quote
     * argument.
     */
    public static class MarketItem {
        public String title;
        public String description;
        public String quote;
        public String base;
        public int side;
        public boolean hasBalance;
        /**
         * Title and description are resolved once here, not on each bind. A change of locale or
         * resources needs new items to show new text.
         */
        public MarketItem(int side, String base, String quote, boolean hasBalance) {
            this.side = side;
            this.base = base;
            this.quote = quote;
            this.title = side == 0 ? AppResources.formatString(R.string
                    .dual_create_instructions_market_name_1, base, DefiMarketCache.isStableCoin(quote) ? "USD*" : quote)
                    : AppResources.formatString(R.string.dual_create_instructions_market_name_2, base, DefiMarketCache.isStableCoin(quote) ? "USD*" : quote);
            this.description = side == 0 ? (DefiMarketCache.isStableCoin(quote) ? AppResources.getString(R.string
                    .dual_create_instructions_info_1_max) : AppResources.formatString(R.string.dual_create_instructions_info_1, quote))
                    : (DefiMarketCache.isStableCoin(quote) ? AppResources.getString(R.string
                    .dual_create_instructions_info_2_max) : AppResources.formatString(R.string.dual_create_instructions_info_2, quote));
            this.hasBalance = hasBalance;
        }
    }

    /**
     * The symbol is stored under "symbol", and initData reads it back. A fragment built without
     * this factory has no arguments, and initData then fails on getArguments().
     */
    public static DualBeginner2Fragment newInstance(String symbol) {
        DualBeginner2Fragment fragment = new DualBeginner2Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("symbol", symbol);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Side 0 is passed on as DualInvestCache.buildDualQueryParams and any other side as DualInvestCache.calculateAprNow. The cast requires the host to be
     * DualBeginnerActivity.
     */
    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // The item is read from the fragment's adapter field. The null check skips navigation when
        // no item comes back for the position.
        MarketItem marketItem = this.adapter.getItem(position);
        if(marketItem != null) {
            ((DualBeginnerActivity) getActivity()).showStep3(marketItem.base, marketItem.quote, marketItem.side == 0 ? SharedDualInvestCache.e : SharedDualInvestCache.f,
                    marketItem.title);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The binding outlives the view, so a recreated view reuses the same inflated layout and
        // the RecyclerView keeps its adapter.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dual_beginner2, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases whatever was registered in subscriptions when the fragment is finally
        // destroyed.
        subscriptions.unsubscribe();
    }

    @Override
    public void initData() {
        String symbol = getArguments().getString("symbol");

        List<MarketItem> items = new ArrayList<>();
        // Records whether a stable-coin quoted market has been taken, so only the first of them
        // yields rows.
        boolean usdtAdded = false;
        List<DefiMarketsResponse.Market> pionexMarkets = DefiMarkets.get(getActivity()).l("PIONEX");
        for (DefiMarketsResponse.Market market : pionexMarkets) {
            // Matching on base ignores case, and disabled markets never produce rows. A null
            // symbol argument makes this call throw.
            if (market.enabled && symbol.equalsIgnoreCase(market.base)) {
                // only the first stable-coin quoted market is listed
                if (DefiMarketCache.isStableCoin(market.quote)) {
                    // Markets after the first one for which DefiMarketCache.isStableCoin holds are skipped whole, so
                    // neither of their rows is added.
                    if (usdtAdded)
                        continue;
                    usdtAdded = true;
                }

                // Stays false when no token is found for the symbol, so a missing token never
                // triggers the notice.
                boolean hasBasePermission = false;
                // The raw string for the market's base asset is converted to token units with the
                // base token's decimals before it is compared.
                String baseBalance = SharedDualInvestCache.getShared(APP.getInstance()).i(market.extra.baseAssetSymbol);
                Token token = TokenManager.findTokenBySymbol(symbol);
                if (token != null) {
                    String humeReadableBalance = TokenManager.toTokenUnits(token.getDecimals(), baseBalance);
                    // The flag is set only for a strictly lower balance. Example: a converted
                    // balance of 0.5 against a baseLimitAmount of 1 sets it, and 1 against 1 does
                    // not. A non-numeric balance or limit makes the BigDecimal constructor throw.
                    if (new BigDecimal(humeReadableBalance).compareTo(new BigDecimal(market.baseLimitAmount)) < 0) {
                        hasBasePermission = true;
                    }
                }

                // Mirrors the base check, but uses the quote asset's balance against
                // quoteLimitAmount.
                boolean hasQuotePermission = false;
                String quoteBalance = SharedDualInvestCache.getShared(APP.getInstance()).i(market.extra.quoteAssetSymbol);
                // For a quote where DefiMarketCache.isStableCoin holds, the decimals come from the USDT token.
                Token quoteToken = TokenManager.findTokenBySymbol(DefiMarketCache.isStableCoin(market.quote) ? "USDT" : market.quote);
                if (quoteToken != null) {
                    String humeReadableBalance = TokenManager.toTokenUnits(quoteToken.getDecimals(), quoteBalance);
                    if (new BigDecimal(humeReadableBalance).compareTo(new BigDecimal(market.quoteLimitAmount)) < 0) {
                        hasQuotePermission = true;
                    }
                }

                // Each market adds its side-0 row directly above its side-1 row, and each row
                // carries the flag for its own side.
                items.add(new MarketItem(0, symbol, market.quote, hasBasePermission));
                items.add(new MarketItem(1, symbol, market.quote, hasQuotePermission));
            }
        }

        // Replaces the adapter's data. When no market matches, the list shown is empty.
        adapter.setNewInstance(items);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        // Appends the step marker " 1/4:" to the existing first text. Calling this again would
        // append it a second time.
        binding.firstText.append(" " + "1/4" + ":");

        adapter = new BaseQuickAdapter<MarketItem, BaseViewHolder>(R.layout.item_dual_symbol) {
            @Override
            public void convert(@NonNull BaseViewHolder viewHolder, MarketItem item) {
                // The icon depends only on the side: side 0 gets the sell-low drawable and any
                // other side gets buy-high.
                viewHolder.setImageResource(R.id.dualIcon, item.side == 0 ? R.drawable.dual_icon_sell_low : R.drawable.dual_icon_buy_high);
                viewHolder.setText(R.id.title, item.title);
                // A set flag overrides the row's own description with the buy_fail text in the
                // primary colour. Otherwise the description is shown in grey.
                if (item.hasBalance) {
                    viewHolder.setTextColor(R.id.description, AppResources.getColor(R.color.primary_color));
                    viewHolder.setText(R.id.description, AppResources.getString(R.string.dual_create_instructions_info_buy_fail));
                } else {
                    viewHolder.setTextColor(R.id.description, AppResources.getColor(R.color.heather_gray_2));
                    viewHolder.setText(R.id.description, item.description);
                }
            }
        };
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        // Clicks go to onItemClicked, which reads from this adapter by position.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> onItemClicked(baseQuickAdapter, view, i));
    }
}
