/*
 * Turns order-detail responses into rows of an order history list. The CexRecord constructor works
 * out all display text once: volume, settled amounts, fill rate, relative time and a status code.
 * convert only copies that text into the shared transaction layout. The status code also picks the
 * status icon, and it is stored as the icon's tag so one shared listener can show the matching tip
 * through SnackbarUtils.
 */
package quanolio.defi.wallet.adapter.defi;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.DateUtils;
import com.walletconnect.DecimalUtils;
import com.walletconnect.ResourceUtils;
import com.walletconnect.SnackbarUtils;
import com.walletconnect.StringUtils2;
import com.walletconnect.TokenManager;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.lightcone.GetOrderDetailResponse;
import quanolio.defi.walletsdk.model.response.relay.Token;

public class CexRecordsAdapter extends BaseQuickAdapter<CexRecordsAdapter.CexRecord, BaseViewHolder> {

    /**
     * Uses the same row layout as DefiTransactionAdapter, with the title, time, amount and value
     * views.
     */
    public CexRecordsAdapter(List<CexRecord> data) {
        super(R.layout.adapter_defi_transaction, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CexRecord item) {
        helper.setText(R.id.title, item.volumeText);
        helper.setText(R.id.time, item.timeText);
        helper.setText(R.id.amount, item.settledText);
        // Shows the raw order price as sent by the server, after the localized price label.
        helper.setText(R.id.value, ResourceUtils.getString(R.string.price) + ": " + item.order.price);

        // The tag is rewritten on every bind, so a recycled icon always carries the current row's
        // code when showStatusTip reads it.
        helper.findView(R.id.status).setTag(item.statusCode);
        helper.findView(R.id.status).setOnClickListener(clickListener);
        // Codes 0, 1 and 3 show an icon, and 1 and 3 share the tip icon. Code 2 hides it.
        if (item.statusCode == 0) {
            helper.setVisible(R.id.status, true);
            helper.setImageDrawable(R.id.status, ResourceUtils.getDrawable(R.drawable.icon_cancel_24dp));
        } else if (item.statusCode == 1) {
            helper.setVisible(R.id.status, true);
            helper.setImageDrawable(R.id.status, ResourceUtils.getDrawable(R.drawable.tip_24dp));
        } else if (item.statusCode == 3) {
            helper.setVisible(R.id.status, true);
            helper.setImageDrawable(R.id.status, ResourceUtils.getDrawable(R.drawable.tip_24dp));
        } else {
            helper.setGone(R.id.status, true);
        }
    }

    /**
     * One listener instance serves every row. It knows the row only through the view's tag.
     */
    public View.OnClickListener clickListener = v -> showStatusTip(v);

    private static void showStatusTip(View v) {
        // Unboxes the Integer that convert stored as the tag.
        int code = (int) v.getTag();
        String tip = null;
        if (code == 0) {
            tip = ResourceUtils.getString(R.string.order_status_cancelled);
        } else if (code == 1) {
            tip = ResourceUtils.getString(R.string.order_status_filled);
        } else if (code == 2) {
            tip = ResourceUtils.getString(R.string.order_status_processed);
        } else if (code == 3) {
            tip = ResourceUtils.getString(R.string.order_status_processing);
        }
        // A code outside 0 to 3 leaves tip null, so no snackbar appears.
        if (StringUtils2.isNotEmpty(tip)) {
            SnackbarUtils.show(tip, v, 0, 0);
        }
    }

    public static class CexRecord {
        /**
         * All derived text is computed here once. It uses TokenManager token lookups and
         * resources, so the record must be built after those are available.
         */
        public CexRecord(GetOrderDetailResponse orderDetail) {
            this.order = orderDetail;

            // The side is compared ignoring case. Any side other than "SELL" takes the buy branch.
            if ("SELL".equalsIgnoreCase(order.side)) {
                // For a sell, the volume is the base amount cut to six places, followed by the
                // base symbol.
                volumeText = DecimalUtils.truncateSix(order.volumes.baseAmountShown) + " " + order.getBaseToken(); //交易量
                // quoteSettled is a raw integer amount. It is converted with the quote token's
                // decimals and formatted down to the token's precision.
                if (StringUtils2.hasValue(order.quoteSettled)) {
                    Token token = TokenManager.findTokenBySymbol(order.getQuoteToken());
                    // If the symbol has no known token, settledText stays null and later becomes
                    // "--".
                    if (token != null) {
                        settledText = DecimalUtils.formatDownScale(TokenManager.weiToPlainString(token.getDecimals(), order.quoteSettled), token.getPrecision())
                                + " " + order.getQuoteToken(); //成交额
                        if (StringUtils2.hasValue(order.volumes.fee)) {
                            // The net amount subtracts the fee from the settled amount in raw
                            // units before conversion, for example 1000000 minus 3000 gives
                            // 997000. Both strings must parse as BigInteger.
                            netSettledText = DecimalUtils.formatDownScale(TokenManager.weiToPlainString(token.getDecimals(),
                                    new BigInteger(order.quoteSettled).subtract(new BigInteger(order.volumes.fee)).toString()), token.getPrecision())
                                    + " " + order.getQuoteToken();
                        }
                    }
                }
                // The counter side of a sell is the base actually settled, converted with the base
                // token's decimals.
                if (StringUtils2.hasValue(order.baseSettled))
                {
                    Token token = TokenManager.findTokenBySymbol(order.getBaseToken());
                    if (token != null) {
                        counterSettledText = DecimalUtils.formatDownScale(TokenManager.weiToPlainString(token.getDecimals(), order.baseSettled), token.getPrecision())
                                + " " + order.getBaseToken(); //实际成交
                    }
                }
            } else {
                // For a buy, the roles swap: volume is the quote amount, settled and net use the
                // base token, and the counter side uses the quote token.
                volumeText = DecimalUtils.truncateSix(order.volumes.quoteAmountShown) + " " + order.getQuoteToken(); //交易额
                if (StringUtils2.hasValue(order.baseSettled)) {
                    Token token = TokenManager.findTokenBySymbol(order.getBaseToken());
                    if (token != null) {
                        settledText = DecimalUtils.formatDownScale(TokenManager.weiToPlainString(token.getDecimals(), order.baseSettled), token.getPrecision())
                                + " " + order.getBaseToken(); //已成交
                        if (StringUtils2.hasValue(order.volumes.fee)) {
                            netSettledText = DecimalUtils.formatDownScale(TokenManager.weiToPlainString(token.getDecimals(),
                                    new BigInteger(order.baseSettled).subtract(new BigInteger(order.volumes.fee)).toString()), token.getPrecision())
                                    + " " + order.getBaseToken();
                        }
                    }
                }
                if (StringUtils2.hasValue(order.quoteSettled))
                {
                    Token token = TokenManager.findTokenBySymbol(order.getQuoteToken());
                    if (token != null) {
                        counterSettledText = DecimalUtils.formatDownScale(TokenManager.weiToPlainString(token.getDecimals(), order.quoteSettled), token.getPrecision())
                                + " " + order.getQuoteToken(); //实际成交
                    }
                }
            }

            // The fill rate is baseSettled over the order's baseAmount, for both sides. For
            // example, 250 over 1000 gives 0.25, times 100 is 25, shown to 2 places with "%". A
            // settled amount above the order amount is capped at "100%".
            if (StringUtils2.isEmpty(order.baseSettled)) {
                fillRateText = "--";
            } else {
                if (new BigDecimal(order.baseSettled)
                        .compareTo(new BigDecimal(order.volumes.baseAmount)) > 0) {
                    fillRateText = "100%";
                } else {
                    fillRateText = DecimalUtils.formatDownFixed(
                            new BigDecimal(DecimalUtils.divideStrings(
                                            order.baseSettled, order.volumes.baseAmount))
                                    .multiply(new BigDecimal("100"))
                                    .toPlainString(),
                            2
                    ) + "%";
                }
            }

            // Every settled text that could not be computed falls back to "--", so convert never
            // shows an empty amount.
            if (StringUtils2.isEmpty(counterSettledText)) {
                counterSettledText = "--";
            }
            if (StringUtils2.isEmpty(settledText)) {
                settledText = "--";
            }
            if (StringUtils2.isEmpty(netSettledText)) {
                netSettledText = "--";
            }
            // The time is relative to validity.start, the order's start time.
            timeText = DateUtils.getRelativeTime(order.validity.start, APP.getInstance());

            // Only "processed" keeps the computed fill rate. Every other known status overwrites
            // it with "--".
            if ("cancelled".equalsIgnoreCase(order.status) || "failed".equalsIgnoreCase(order.status)) {
                this.statusCode = 0;
                this.statusText = ResourceUtils.getString(R.string.order_status_cancelled);
                this.statusColor = ResourceUtils.getColor(R.color.pnl_down);
                this.fillRateText = "--";
            } else if ("filled".equalsIgnoreCase(order.status)) {
                this.statusCode = 1;
                this.statusText = ResourceUtils.getString(R.string.order_status_filled);
                this.statusColor = ResourceUtils.getColor(R.color.pnl_up);
                this.fillRateText = "--";
            } else if ("processed".equalsIgnoreCase(order.status)) {
                this.statusCode = 2;
                this.statusText = ResourceUtils.getString(R.string.order_status_processed);
                this.statusColor = ResourceUtils.getColor(R.color.yellow);
            } else if ("processing".equalsIgnoreCase(order.status)) {
                this.statusCode = 3;
                this.statusText = ResourceUtils.getString(R.string.order_status_processing);
                this.statusColor = ResourceUtils.getColor(R.color.pnl_up);
                this.fillRateText = "--";
            }

        }


        /**
         * Kept so convert can read fields such as the price directly.
         */
        public GetOrderDetailResponse order;

        public String timeText;
        public String volumeText; // sell:amount(base) buy:amount(quote)
        public String settledText; // sell: settled quote, buy: settled base
        public String netSettledText;
        public String counterSettledText; // sell: settled base, buy: settled quote
        public String fillRateText; // filled percentage
        public String statusText; // text denoting status
        /**
         * Stays at its default 0 when the status matches none of the strings above, so such an
         * order shows the cancel icon and its statusText stays null.
         */
        public int statusCode; // integer denoting a status
        public int statusColor;
    }
}
