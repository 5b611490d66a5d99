/*
 * Binds a mixed list for dual investment. Type 0 rows show a currency option: the token bought,
 * the token paid, both icons and an APY range. Type 1 rows show a coin group with its symbol, icon
 * and ready-made APY text. compactMode swaps which of the two labels is emphasised. When balances
 * are set, a type 0 row whose free balance is below the market minimum replaces the exchange label
 * with a not-enough warning. Neither setter refreshes bound rows.
 */
package quanolio.defi.wallet.adapter.defi;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.DecimalUtils;
import com.walletconnect.DualInvestCache;
import com.walletconnect.ListUtils;
import com.walletconnect.ResourceUtils;
import com.walletconnect.TokenManager;

import java.math.BigDecimal;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.defi.dual.DualInvestmentActivity;
import quanolio.defi.walletsdk.model.response.lightcone.defi.DefiMarketsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.invest.DualBalance;
import quanolio.defi.walletsdk.model.response.relay.Token;

public class DualInvestmentAdapter extends BaseMultiItemQuickAdapter<DualInvestmentActivity.ListEntry, BaseViewHolder> {

    /**
     * When null or empty, the balance check is skipped entirely. getFreeBalance iterates this list
     * and is only reached after that check.
     */
    public List<DualBalance> balances;
    public boolean compactMode; // show select not the presets

    /**
     * ListEntry.itemType must be 0 or 1 to match these two layouts.
     */
    public DualInvestmentAdapter() {
        addItemType(0, R.layout.adapter_dual_investment);
        addItemType(1, R.layout.adapter_dual_investment_compact);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, DualInvestmentActivity.ListEntry item) {
        if (item.itemType == 0) {
            DualInvestmentActivity.CurrencyOption currencyOption = item.currencyOption;
            // The exchange colour is reset before any branch can change it, so a recycled holder
            // does not keep a warning colour.
            holder.setTextColor(R.id.exchange, ResourceUtils.getColor(R.color.gray600));
            String trader = "";
            String currency = "";
            DefiMarketsResponse.Market.DualApy apy = null;
            // The side is compared with BASE_TYPE_KEY ignoring case. On the base side the buy
            // label names the base token, the sell label the quote token, and the base APY
            // applies. Otherwise everything mirrors, using the dual_sell_base format.
            if (DualInvestCache.BASE_TYPE_KEY.equalsIgnoreCase(currencyOption.side)) {
                holder.setText(R.id.buy, String.format(ResourceUtils.getString(R.string.dual_buy),
                        currencyOption.market.base));
                holder.setText(R.id.exchange, String.format(ResourceUtils.getString(R.string.dual_sell),
                        currencyOption.market.quote));
                trader = currencyOption.market.base;
                currency = currencyOption.market.quote;
                apy = currencyOption.market.baseTokenApy;
            } else {
                holder.setText(R.id.buy, String.format(ResourceUtils.getString(R.string.dual_buy),
                        currencyOption.market.quote));
                holder.setText(R.id.exchange, String.format(ResourceUtils.getString(R.string.dual_sell_base),
                        currencyOption.market.base));
                trader = currencyOption.market.quote;
                currency = currencyOption.market.base;
                apy = currencyOption.market.quoteTokenApy;
            }
            ResourceUtils.loadImage(getContext(), holder.getView(R.id.trader), trader);
            ResourceUtils.loadImage(getContext(), holder.getView(R.id.currency), currency);
            if (apy != null) {
                // min is built from apy.max and max from apy.min, so the range shows as low to
                // high. For example, apy.min 0.05 and apy.max 0.12 become 5.00 and 12.00 after the
                // multiply, then go through formatRange and show as "5.00% - 12.00%".
                String min = new BigDecimal(apy.max)
                        .multiply(new BigDecimal("100")).toString();
                min = DecimalUtils.formatRange(min, 2, 2);
                String max = new BigDecimal(apy.min)
                        .multiply(new BigDecimal("100"))
                        .toString();
                max = DecimalUtils.formatRange(max, 2, 2);
                // Equal bounds show as a single percentage.
                if (max.equals(min)) {
                    holder.setText(R.id.apy, min + "%");
                } else {
                    holder.setText(R.id.apy, String.format("%s%% - %s%%", max, min));
                }
            } else {
                holder.setText(R.id.apy, ResourceUtils.getString(R.string.na));
            }

            // Sizes are in sp. Outside compact mode the buy label is the large one; in compact
            // mode the exchange label is large and both labels are white.
            if (!compactMode) {
                (((TextView) holder.getView(R.id.buy)))
                        .setTextSize(15);
                (((TextView) holder.getView(R.id.exchange)))
                        .setTextSize(11);
                holder.setTextColor(R.id.buy, ResourceUtils.getColor(R.color.white900));
                holder.setTextColor(R.id.exchange, ResourceUtils.getColor(R.color.gray600));
            } else { //selected mode, reverse the font position
                (((TextView) holder.getView(R.id.buy)))
                        .setTextSize(11);
                (((TextView) holder.getView(R.id.exchange)))
                        .setTextSize(15);
                holder.setTextColor(R.id.buy, ResourceUtils.getColor(R.color.white900));
                holder.setTextColor(R.id.exchange, ResourceUtils.getColor(R.color.white900));
            }

            // if it has balance smaller than limit
            if (ListUtils.isNotEmpty(balances)) {
                if (DualInvestCache.BASE_TYPE_KEY.equalsIgnoreCase(currencyOption.side)) {
                    // The base side compares the free base balance, converted from raw units with
                    // the token's decimals, against baseLimitAmount. For example, 0.5 against a
                    // limit of 1 turns the label into the warning.
                    String balance = getFreeBalance(currencyOption.market.base);
                    Token token = TokenManager.findTokenBySymbol(currencyOption.market.base);
                    // An unknown token skips the check and leaves the label unchanged.
                    if (token != null) {
                        balance = TokenManager.toTokenUnits(token.getDecimals(), balance);
                        if (new BigDecimal(balance).compareTo(new BigDecimal(currencyOption.market.baseLimitAmount)) < 0) {
                            holder.setTextColor(R.id.exchange, ResourceUtils.getColor(R.color.pnl_up));
                            holder.setText(R.id.exchange, ResourceUtils.getString(R.string.dual_not_enough));
                        }
                    }
                } else {
                    // The other side looks up market.currency, not market.quote, and compares it
                    // against quoteLimitAmount.
                    String balance = getFreeBalance(currencyOption.market.currency);
                    Token token = TokenManager.findTokenBySymbol(currencyOption.market.currency);
                    if (token != null) {
                        balance = TokenManager.toTokenUnits(token.getDecimals(), balance);
                        if (new BigDecimal(balance).compareTo(new BigDecimal(currencyOption.market.quoteLimitAmount)) < 0) {
                            holder.setTextColor(R.id.exchange, ResourceUtils.getColor(R.color.pnl_up));
                            holder.setText(R.id.exchange, ResourceUtils.getString(R.string.dual_not_enough));
                        }
                    }
                }
            }
        } else {
            // Type 1 rows only copy the coin group's prepared text and load its icon.
            DualInvestmentActivity.CoinGroup selectCurrencyOption = item.coinGroup;
            holder.setText(R.id.symbol, selectCurrencyOption.symbol);
            holder.setText(R.id.apy, selectCurrencyOption.apyText);
            ResourceUtils.loadImage(getContext(), (ImageView) holder.getView(R.id.symbol_icon), selectCurrencyOption.symbol);
        }
    }

    /**
     * Returns the free amount of the first coin matching case-insensitively, or "0" when none
     * matches. A missing coin therefore counts as zero and triggers the warning whenever the limit
     * is positive. coin must be non-null.
     */
    public String getFreeBalance(String coin) {
        for (DualBalance balance : balances) {
            if (coin.equalsIgnoreCase(balance.coin)) {
                return balance.free;
            }
        }
        return "0";
    }

    /**
     * Stores the presetMode argument as compactMode.
     */
    public void setCompactMode(boolean presetMode) {
        this.compactMode = presetMode;
    }

    public void setBalances(List<DualBalance> balances) {
        this.balances = balances;
    }
}
