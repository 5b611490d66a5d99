/*
 * Shows the trading pairs for the base token in the "base" extra, so the user can pick which quote
 * to invest with. initOther builds one MarketRow per enabled market of that base, keeps only the
 * first stablecoin quote, and marks whether the cached balance meets the market's limit. A tap
 * forwards the row's market to DualProductsActivity. The activity registers with EventBus in
 * bindLayout, unregisters in onDestroy and closes itself when an order succeeds.
 */
package quanolio.defi.wallet.activity.defi.dual;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.DefiMarkets;
import com.walletconnect.SharedDualInvestCache;
import com.walletconnect.AppResources;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityDualInvestmentStep3Binding;
import quanolio.defi.wallet.fragment.defi.dual.DualBeginner2Fragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.defi.DefiMarketsResponse;
import quanolio.defi.walletsdk.model.response.relay.Token;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.DefiMarketCache;
import com.walletconnect.TokenManager;

public class DualInvestmentStep3Activity extends BaseActivity {
    public ActivityDualInvestmentStep3Binding binding;
    public BaseQuickAdapter<MarketRow, BaseViewHolder> adapter;

    public String base;
    public String type;
    public String dualType;

    private void onBackClick(View v) {
        finish();
    }

    @Override
    public void initOther() {
        // Needs base from bindLayout and the adapter from initData, since it calls
        // base.equalsIgnoreCase and adapter.setNewInstance.
        List<MarketRow> items = new ArrayList<>();

        // only the first stablecoin-quoted market is listed
        boolean usd = false;

        for (DefiMarketsResponse.Market market : DefiMarkets.get(asBaseActivity()).l("PIONEX")) {
            if (!market.enabled || !base.equalsIgnoreCase(market.base)) {
                continue;
            }

            // usd is set by the first stablecoin quote and stays set. For example, markets quoted
            // in USDT, then USDC, then BTC give two rows: USDT and BTC.
            if (DefiMarketCache.isStableCoin(market.quote)) {
                if (usd) {
                    continue;
                }
                usd = true;
            }

            // When type equals DualInvestCache.buildDualQueryParams, the row is side 0 and checks the base asset against
            // baseLimitAmount. Any other type gives side 1, checked against quoteLimitAmount.
            if (SharedDualInvestCache.e.equalsIgnoreCase(type)) {
                // The cached amount is keyed by the market's base asset symbol, but its decimals
                // come from the token found for base. A missing token leaves hasBalance false, and
                // the row is still added.
                String amount = SharedDualInvestCache.getShared(APP.getInstance()).i(market.extra.baseAssetSymbol);
                Token token = TokenManager.findTokenBySymbol(base);
                boolean hasBalance = false;
                if (token != null) {
                    amount = TokenManager.toTokenUnits(token.getDecimals(), amount);
                    // hasBalance becomes true only when the amount is at least the limit.
                    // Both strings must parse as decimals.
                    if (new BigDecimal(amount).compareTo(new BigDecimal(market.baseLimitAmount)) >= 0) {
                        hasBalance = true;
                    }
                }
                items.add(new MarketRow(market, 0, base, market.quote, hasBalance));
            } else {
                // On the quote side every stablecoin quote uses the USDT token's decimals, so a
                // USDC-quoted row is converted with USDT's decimals.
                String amount = SharedDualInvestCache.getShared(APP.getInstance()).i(market.extra.quoteAssetSymbol);
                Token token = TokenManager.findTokenBySymbol(DefiMarketCache.isStableCoin(market.quote) ? "USDT" : market.quote);
                boolean hasBalance = false;
                if (token != null) {
                    amount = TokenManager.toTokenUnits(token.getDecimals(), amount);
                    // The same rule as the base side applies: an amount equal to the limit counts
                    // as enough, e.g. 100 against a limit of 100.
                    if (new BigDecimal(amount).compareTo(new BigDecimal(market.quoteLimitAmount)) >= 0) {
                        hasBalance = true;
                    }
                }
                items.add(new MarketRow(market, 1, base, market.quote, hasBalance));
            }
        }

        adapter.setNewInstance(items);
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dual_investment_step3);
        EventBus.getDefault().register(this);

        base = getIntent().getStringExtra("base");
        type = getIntent().getStringExtra("type");
        dualType = getIntent().getStringExtra("dualType");
    }

    @Override
    public void initView() {
        binding.title.setOnBackClickListener(this::onBackClick);
        // Requires the "dualType" extra. Any value other than "DUAL_BUY_TIP" gets the sell-high
        // title.
        if (dualType.equalsIgnoreCase("DUAL_BUY_TIP")) {
            binding.title.setTitle(AppResources.getString(R.string.buy_low) + " - " + base);
        } else {
            binding.title.setTitle(AppResources.getString(R.string.sell_high) + " - " + base);
        }
    }

    @Override
    public void initData() {
        adapter = new BaseQuickAdapter<MarketRow, BaseViewHolder>(R.layout.list_item_dual_product_pair) {
            @Override
            public void convert(@NonNull BaseViewHolder baseViewHolder, MarketRow item) {
                // Side 0 rows get the green marker and side 1 rows the red one. A row that meets
                // its limit shows can_create in the primary color. Any other row shows its
                // MarketItem description in grey.
                baseViewHolder.setImageResource(R.id.side, item.side == 0 ? R.drawable.green_button : R.drawable.red_button);
                baseViewHolder.setText(R.id.tokens, item.title);
                if (item.hasBalance) {
                    baseViewHolder.setTextColor(R.id.description, AppResources.getColor(R.color.colorPrimary));
                    baseViewHolder.setText(R.id.description, AppResources.getString(R.string.can_create));
                } else {
                    baseViewHolder.setTextColor(R.id.description, AppResources.getColor(R.color.text_grey));
                    baseViewHolder.setText(R.id.description, item.description);
                }
            }
        };
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        binding.list.setAdapter(adapter);

        adapter.setOnItemClickListener(this::onItemClick);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Closes this screen on DUAL_ORDER_SUCCESS, as DualProductsActivity also does, so neither
     * stays on the back stack after an order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase eventData) {
        if (eventData == null) {
            return;
        }
        if (eventData.type == EventBusType.DUAL_ORDER_SUCCESS) {
            finish();
        }
    }

    /**
     * type and dualType pass through unchanged from this screen's extras. currencyInvest is the
     * row's own quote, so a stablecoin row sends the first stablecoin quote seen for this base.
     */
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MarketRow item = this.adapter.getItem(position);
        if (item != null) {
            getRouter().putString("base", base);
            getRouter().putString("quote", item.market.quoteAlias);
            getRouter().putString("currency", item.market.currency);
            getRouter().putString("currencyInvest", item.market.quote);
            getRouter().putString("type", type);
            getRouter().putString("dualType", dualType);
            getRouter().startActivity(DualProductsActivity.class);
        }
    }

    /**
     * Keeps the whole market next to the MarketItem fields so onItemClick can read quoteAlias and
     * currency.
     */
    public static class MarketRow extends DualBeginner2Fragment.MarketItem {
        public DefiMarketsResponse.Market market;

        public MarketRow(DefiMarketsResponse.Market market, int side, String base, String quote, boolean hasBalance) {
            super(side, base, quote, hasBalance);
            this.market = market;
        }
    }
}
