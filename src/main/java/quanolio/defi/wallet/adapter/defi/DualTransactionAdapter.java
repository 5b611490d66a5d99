/*
 * Turns dual-investment transactions into list rows. Each TransactionItem constructor works out a
 * numeric status and every display string once, using the transaction, the shared token and market
 * lookups, fiat conversion and the current clock. convert then copies those strings into the row,
 * picks the status label and colour, and decides whether the reinvest banner appears. Expiry is
 * checked against the clock only at construction, so an item built before expiry keeps its
 * pre-expiry texts until it is rebuilt. showReinvest applies to every row and is read at bind
 * time, so changing it needs a rebind.
 */
package quanolio.defi.wallet.adapter.defi;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.Amounts;
import com.walletconnect.DefiMarkets;
import com.walletconnect.SharedDualInvestCache;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.FiatPriceConverter;
import com.walletconnect.SharedTokenManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.lightcone.defi.DefiMarketsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.defi.DualTransactionsResponse;
import quanolio.defi.walletsdk.model.response.relay.Token;
import com.walletconnect.CurrencyFormatter;
import com.walletconnect.DateFormatUtils;
import com.walletconnect.DefiMarketCache;
import com.walletconnect.DualInvestCache;
import com.walletconnect.TokenManager;

public class DualTransactionAdapter extends BaseQuickAdapter<DualTransactionAdapter.TransactionItem, BaseViewHolder> {

    /**
     * Read in convert for each row; while false, reinvestLayout is hidden on every row whatever
     * the transaction carries.
     */
    public boolean showReinvest = false;

    public DualTransactionAdapter(List<TransactionItem> data) {
        super(R.layout.adapter_dual_transaction, data);
    }

    public void setShowReinvest(boolean showReinvest) {
        this.showReinvest = showReinvest;
    }

    /**
     * Rows are recycled. reinvestLayout is therefore hidden in each branch that does not fill it,
     * so a row never keeps the banner of an item it showed before.
     */
    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, TransactionItem item) {
        baseViewHolder.setText(R.id.updatedText, item.updatedText);
        baseViewHolder.setText(R.id.amountText, item.amountText);
        baseViewHolder.setText(R.id.strikeText, item.strikeText);
        // Builds the same base/invest-currency string that the constructor stores in
        // item.pairText.
        baseViewHolder.setText(R.id.pairText, item.transaction.tokenInfoOrigin.getBase() + "/" + item.transaction.tokenInfoOrigin.getCurrencyInvest());
        baseViewHolder.setText(R.id.expireText, item.expireText);

        // When dualType matches DualInvestCache.buildDualQueryParams, the base token icon comes first and the invest currency
        // second. Otherwise the two swap.
        AppResources.setTokenIcon(getContext(), (ImageView) baseViewHolder.getView(R.id.token1Image),
                item.transaction.dualType.equalsIgnoreCase(SharedDualInvestCache.e) ? item.transaction.tokenInfoOrigin.getBase() : item.transaction.tokenInfoOrigin.getCurrencyInvest());
        AppResources.setTokenIcon(getContext(), (ImageView) baseViewHolder.getView(R.id.token2Image),
                item.transaction.dualType.equalsIgnoreCase(SharedDualInvestCache.e) ? item.transaction.tokenInfoOrigin.getCurrencyInvest() : item.transaction.tokenInfoOrigin.getBase());

        baseViewHolder.setText(R.id.settleRatioText, item.settleRatioText);

        // deliveryPriceText stays null when the delivery price is not positive or when no market
        // or base token gives a precision, and the row then shows "--".
        if (TextChecks.isEmpty(item.deliveryPriceText)) {
            baseViewHolder.setText(R.id.deliveryPriceText, "--");
        } else {
            baseViewHolder.setText(R.id.deliveryPriceText, item.deliveryPriceText);
        }

        baseViewHolder.setVisible(R.id.view61, true);

        // The constructor sets statusText to dual_invest_paid, dual_invest_settle_await or
        // invest_fail. The text is matched here against those same localized strings, so a change
        // on one side must be made on both. Only the awaiting text falls through to the numeric
        // status.
        if (item.statusText.equalsIgnoreCase(AppResources.getString(R.string.invest_fail))) {
            baseViewHolder.setText(R.id.statusText, AppResources.getString(R.string.invest_fail));
            baseViewHolder.setTextColor(R.id.statusText, AppResources.getColor(R.color.colorPrimaryDark));
        } else if (item.statusText.equalsIgnoreCase(AppResources.getString(R.string.dual_invest_paid))) {
            baseViewHolder.setText(R.id.statusText, AppResources.getString(R.string.dual_invest_paid));
            baseViewHolder.setTextColor(R.id.statusText, AppResources.getColor(R.color.difiColorGreen));
        } else {
            // The constructor assigns only 0, 1 or 2. For example, an unexpired PROCESSING order
            // reaches here with status 1 and shows order_progressing. A REJECTED order awaiting
            // settlement shows invest_failed in red.
            if (item.status == 2) {
                baseViewHolder.setText(R.id.statusText, AppResources.getString(R.string.invest_failed));
                baseViewHolder.setTextColor(R.id.statusText, AppResources.getColor(R.color.difiColorRed));
            } else if (item.status == 1) {
                baseViewHolder.setText(R.id.statusText, AppResources.getString(R.string.order_progressing));
                baseViewHolder.setTextColor(R.id.statusText, AppResources.getColor(R.color.colorPrimaryDark));
            } else if (item.status == 0) {
                baseViewHolder.setText(R.id.statusText, AppResources.getString(R.string.order_pending));
                baseViewHolder.setTextColor(R.id.statusText, AppResources.getColor(R.color.difiColorCyan));
            }
        }

        if (showReinvest) {
            if (item.transaction.dualReinvestInfo != null) {

                // A recursive setting is labelled "recursive" only while status is 0, 1 or 3;
                // every other case is labelled "reinvest".
                if (item.transaction.dualReinvestInfo.isRecursive) {
                    if (item.status == 0 || item.status == 1 || item.status == 3) {
                        baseViewHolder.setText(R.id.typeText, AppResources.getString(R.string.recursive));
                    } else {
                        baseViewHolder.setText(R.id.typeText, AppResources.getString(R.string.reinvest));
                    }
                } else {
                    baseViewHolder.setText(R.id.typeText, AppResources.getString(R.string.reinvest));
                }


                // The checks run in priority order: retry succeeded, then retry failed, then a
                // recursive order that is retrying, then a one-time reinvest on a paid order.
                if (item.transaction.dualReinvestInfo.retryStatus.equalsIgnoreCase("RETRY_SUCCESS")) {
                    baseViewHolder.setBackgroundColor(R.id.reinvestLayout, AppResources.getColorWithAlpha(R.color.difiColorCyan, 0.15f));
                    baseViewHolder.setVisible(R.id.reinvestLayout, true);
                    baseViewHolder.setText(R.id.reinvestText, AppResources.getString(R.string.reinvest_successfully));
                    baseViewHolder.setImageDrawable(R.id.reinvestIcon, AppResources.getDrawable(R.drawable.list_success));
                    baseViewHolder.setGone(R.id.reinvestIcon, false);
                } else if (item.transaction.dualReinvestInfo.retryStatus.equalsIgnoreCase("RETRY_FAILED")) {
                    baseViewHolder.setBackgroundColor(R.id.reinvestLayout, AppResources.getColorWithAlpha(R.color.difiColorRed, 0.15f));
                    baseViewHolder.setVisible(R.id.reinvestLayout, true);
                    // maxDuration is in milliseconds, and integer division by 86,400,000 gives
                    // whole days, dropping any remainder. For example, 604,800,000 gives 7 and
                    // 691,200,000 gives 8.
                    long dates = item.transaction.dualReinvestInfo.maxDuration / (1000 * 60 * 60 * 24);
                    baseViewHolder.setText(R.id.reinvestText, AppResources.formatString(R.string.reinvest_max_failed_message, item.strikeText, dates + AppResources.getString(R.string.days)));
                    baseViewHolder.setImageDrawable(R.id.reinvestIcon, AppResources.getDrawable(R.drawable.list_fail));
                    baseViewHolder.setGone(R.id.reinvestIcon, false);
                } else if (item.transaction.dualReinvestInfo.isRecursive && item.transaction.dualReinvestInfo.retryStatus.equalsIgnoreCase("retrying")) {
                    baseViewHolder.setBackgroundColor(R.id.reinvestLayout, AppResources.getColorWithAlpha(R.color.colorPrimaryDark, 0.15f));
                    baseViewHolder.setVisible(R.id.reinvestLayout, true);
                    baseViewHolder.setText(R.id.reinvestText, AppResources.getString(R.string.recursive_setting_text));
                    baseViewHolder.setImageDrawable(R.id.reinvestIcon, AppResources.getDrawable(R.drawable.list_checked));
                    baseViewHolder.setGone(R.id.reinvestIcon, false);
                } else if (item.transaction.settlementStatus.equalsIgnoreCase("PAID")
                        && !item.transaction.tokenInfoOrigin.tokenIn.equals(item.transaction.tokenInfoOrigin.tokenOut)
                        && item.transaction.dualReinvestInfo.onceRecursive) {
                    // Applies only when settlement is PAID, the order settled into a different
                    // token than it started with, and a one-time reinvest is set. No icon is shown
                    // in this state.
                    baseViewHolder.setBackgroundColor(R.id.reinvestLayout, AppResources.getColorWithAlpha(R.color.colorPrimaryDark, 0.15f));
                    baseViewHolder.setVisible(R.id.reinvestLayout, true);
                    baseViewHolder.setText(R.id.reinvestText, AppResources.getString(R.string.reinvest_setting_once_text));
                    baseViewHolder.setGone(R.id.reinvestIcon, true);
                } else {
                    baseViewHolder.setGone(R.id.reinvestLayout, true);
                }

            } else {
                baseViewHolder.setGone(R.id.reinvestLayout, true);
            }
        } else {
            baseViewHolder.setGone(R.id.reinvestLayout, true);
        }


    }

    /**
     * A view model that holds the strings convert shows. subAmountText, profitText, pairText and
     * statusColor are filled here, but convert does not read them.
     */
    public static class TransactionItem {
        public String amountText;
        public String subAmountText;
        public String profitText;
        public String statusText;
        public String updatedText;
        public String strikeText;
        public String pairText;
        public String expireText;
        public String settleRatioText;
        public String deliveryPriceText;
        public int statusColor;
        public DualTransactionsResponse.Transaction transaction;
        public int status;

        /**
         * investmentStatus receives the equalsIgnoreCase call, so it must not be null;
         * settlementStatus may be null because the literal is the receiver. PROCESSING is checked
         * first, so a processing order gets status 1 even if its settlement is REJECTED.
         */
        public TransactionItem(DualTransactionsResponse.Transaction transaction) {
            this.transaction = transaction;

            // 1: processing, 2: rejected or failed, 0: otherwise
            if (transaction.investmentStatus.equalsIgnoreCase("PROCESSING")) {
                status = 1;
            } else if ("REJECTED".equalsIgnoreCase(transaction.settlementStatus)
                    || transaction.investmentStatus.equalsIgnoreCase("FAILED")) {
                status = 2;
            } else {
                status = 0;
            }

            // If the input token is unknown, inAmount, inFiatToken and investText stay empty, and
            // amountText then ends as an empty string or as the changed-dual text with an empty
            // first part.
            Token inToken = SharedTokenManager.getShared(APP.getInstance()).u(transaction.tokenInfoOrigin.tokenIn);
            Token outToken;
            String inAmount = "";
            String outAmount = "";
            String inFiatToken = "";
            String investText = "";
            String investFiatText = "";


            if (inToken != null) {
                // amountIn is passed together with the token's decimals, then formatted to the
                // token's precision and joined to the symbol with a space, for example "1.5 ABC".
                String inBalance = SharedTokenManager.getShared(APP.getInstance()).p(inToken.getDecimals().intValue(), transaction.tokenInfoOrigin.amountIn);
                inBalance = Amounts.formatAmount(inBalance, inToken.getPrecision().intValue());
                inAmount = String.format("%s %s", inBalance, inToken.getSymbol());

                // The fiat line takes the plain amount from weiToPlainString at the token's
                // precision and passes it to FiatPriceConverter. The result goes through
                // plainRounded with 2 decimals and gets the currency symbol in front.
                String fiatAmount = Amounts.plainAmount(TokenManager.weiToPlainString(inToken.getDecimals(), transaction.tokenInfoOrigin.amountIn), inToken.getPrecision());
                String in = FiatPriceConverter.getConverter(APP.getInstance()).m(inToken.getSymbol(), fiatAmount);
                String price = CurrencyFormatter.getCurrencySymbol(APP.getInstance()) +  Amounts.plainRounded(in, 2, 0);
                inFiatToken = price;

                // investAmount is optional. It is shown instead of amountIn only for a processing
                // order, and it is formatted the same way as the input amount.
                if (TextChecks.isNotEmpty(transaction.tokenInfoOrigin.investAmount)) {
                    String investAmount = SharedTokenManager.getShared(APP.getInstance()).p(inToken.getDecimals().intValue(), transaction.tokenInfoOrigin.investAmount);
                    investAmount = Amounts.formatAmount(investAmount, inToken.getPrecision().intValue());
                    investAmount = String.format("%s %s", investAmount, inToken.getSymbol());


                    String investAmountFiat = Amounts.plainAmount(TokenManager.weiToPlainString(inToken.getDecimals(), transaction.tokenInfoOrigin.investAmount), inToken.getPrecision());
                    String inFiat = FiatPriceConverter.getConverter(APP.getInstance()).m(inToken.getSymbol(), investAmountFiat);
                    String inFiatPrice = CurrencyFormatter.getCurrencySymbol(APP.getInstance())  + Amounts.plainRounded(inFiat, 2, 0);

                    investText = investAmount;
                    investFiatText = inFiatPrice;
                }
            }

            // The outcome amount is shown only after expiry and when TextChecks.isNotEmpty accepts amountOut.
            // outAmount stays empty if the out token is unknown, and subAmountText is left null on
            // this path.
            if (System.currentTimeMillis() > transaction.timeOrigin.expireTime && TextChecks.isNotEmpty(transaction.tokenInfoOrigin.amountOut)) {
                outToken = SharedTokenManager.getShared(APP.getInstance()).u(transaction.tokenInfoOrigin.tokenOut);
                if (outToken != null) {
                    String outBalance = SharedTokenManager.getShared(APP.getInstance()).p(outToken.getDecimals().intValue(), transaction.tokenInfoOrigin.amountOut);
                    outBalance = Amounts.formatAmount(outBalance, outToken.getPrecision().intValue());
                    outAmount = String.format("%s %s", outBalance, outToken.getSymbol());

                    // Calculate profit
                    if (System.currentTimeMillis() > transaction.timeOrigin.expireTime) {
                        // When the order settled in the token it started in, profit is amountOut
                        // minus amountIn in raw units, floored at zero. For example, 1,005,000 out
                        // minus 1,000,000 in gives 5,000 raw units, which are then passed with the
                        // out token's decimals for display.
                        if (transaction.tokenInfoOrigin.tokenOut.equals(transaction.tokenInfoOrigin.tokenIn)) {
                            BigDecimal diffOut = (new BigDecimal(transaction.tokenInfoOrigin.amountOut).subtract(new BigDecimal(transaction.tokenInfoOrigin.amountIn)));
                            if (diffOut.compareTo(BigDecimal.ZERO) < 0) {
                                diffOut = BigDecimal.ZERO;
                            }
                            String decimals = SharedTokenManager.getShared(APP.getInstance()).p(outToken.getDecimals(), diffOut.toString());
                            String profitValue = Amounts.formatAmount(decimals, outToken.getPrecision());
                            this.profitText = profitValue + " " + outToken.getSymbol();
                        } else if (inToken != null) {
                            String inTokenDecimals = SharedTokenManager.getShared(APP.getInstance()).p(inToken.getDecimals(), transaction.tokenInfoOrigin.amountIn);
                            inTokenDecimals = Amounts.plainAmount(inTokenDecimals, inToken.getPrecision());
                            BigDecimal convertOutAmount;

                            if (transaction.dualType.equalsIgnoreCase(SharedDualInvestCache.e)) {
                                // Matching DualInvestCache.buildDualQueryParams multiplies by the strike, so 2 at strike 1500
                                // gives 3000. The other direction divides, so 3000 at strike 1500
                                // gives 2.
                                convertOutAmount = new BigDecimal(inTokenDecimals).multiply(new BigDecimal(String.valueOf(transaction.strike)));
                            } else {
                                // The explicit scale of the out token's decimals, rounding down,
                                // keeps a quotient that never ends, such as 1 divided by 3, from
                                // throwing ArithmeticException.
                                convertOutAmount = new BigDecimal(inTokenDecimals).divide(new BigDecimal(String.valueOf(transaction.strike)), outToken.getDecimals(), RoundingMode.DOWN);
                            }

                            BigDecimal outTokenDecimals = new BigDecimal(SharedTokenManager.getShared(APP.getInstance()).p(outToken.getDecimals().intValue(), transaction.tokenInfoOrigin.amountOut));
                            BigDecimal profitValue = outTokenDecimals.subtract(convertOutAmount);
                            // A settlement worth less than the converted input shows as zero
                            // profit, never as a negative value.
                            if (profitValue.compareTo(BigDecimal.ZERO) < 0) {
                                profitValue = BigDecimal.ZERO;
                            }

                            this.profitText = Amounts.formatAmount(profitValue.toString(), outToken.getPrecision()) + " " + outToken.getSymbol();
                        }

                    }
                }

                // After expiry, amountText joins the input and outcome amounts through the
                // changed_dual_text format. outAmount is empty when the out token is unknown.
                this.amountText = String.format(AppResources.getString(R.string.changed_dual_text), inAmount, outAmount);
            } else if (status == 1 && TextChecks.isNotEmpty(investText)) {
                this.amountText = investText;
                this.subAmountText = investFiatText;
            } else {
                this.amountText = inAmount;
                this.subAmountText = inFiatToken;
            }

            // PAID is checked first, so a paid order never gets the expired invest_fail text.
            if ("PAID".equalsIgnoreCase(transaction.settlementStatus)) {
                this.statusText = AppResources.getString(R.string.dual_invest_paid);
                this.statusColor = AppResources.colorForChange(-1.0);
            } else {
                this.statusText = AppResources.getString(R.string.dual_invest_settle_await);
                this.statusColor = AppResources.colorForChange(1.0);

                // An expired, unpaid order that has not already failed is relabelled invest_fail.
                // convert then shows it with colorPrimaryDark rather than the colour set here.
                if (status != 2 && System.currentTimeMillis() > transaction.timeOrigin.expireTime) {
                    this.statusText = AppResources.getString(R.string.invest_fail);
                    this.statusColor = AppResources.getColor(R.color.colorPrimaryDark);
                }
            }

            // Combines the awaiting-settlement label with the relative time of updatedAt.
            this.updatedText = AppResources.getString(R.string.dual_invest_settle_await)  + ":" + DateFormatUtils.getRelativeTime(transaction.updatedAt, APP.getInstance());

            this.strikeText = Amounts.formatPriceSignificant(Double.toString(transaction.strike)) + " " + DefiMarketCache.normalizeTokenSymbol(transaction.tokenInfoOrigin.currency);
            // The price precision comes from the order's market when one is found, and otherwise
            // from the base token's precision. If neither exists, deliveryPriceText stays null.
            if (transaction.deliveryPrice > 0) {
                DefiMarketsResponse.Market market = DefiMarkets.get(APP.getInstance()).f(transaction.tokenInfoOrigin.market);
                if (market != null) {
                    this.deliveryPriceText = Amounts.formatPrice(String.valueOf(transaction.deliveryPrice), market.precisionForPrice) + " " + DefiMarketCache.normalizeTokenSymbol(transaction.tokenInfoOrigin.currency);
                } else {
                    Token token = SharedTokenManager.getShared(APP.getInstance()).w(transaction.tokenInfoOrigin.getBase());
                    if (token != null) {
                        this.deliveryPriceText = Amounts.formatPrice(String.valueOf(transaction.deliveryPrice), token.getPrecision()) + " " + DefiMarketCache.normalizeTokenSymbol(transaction.tokenInfoOrigin.currency);
                    }
                }
            }

            this.expireText = DateFormatUtils.formatMillisWithPattern(transaction.timeOrigin.expireTime, "yyyy-MM-dd HH:mm");
            // The settle ratio, the expiry time and the creation time go to calculateApr, and "%"
            // is added to the result.
            this.settleRatioText = DualInvestCache.calculateApr(Double.toString(transaction.settleRatio), transaction.timeOrigin.expireTime, transaction.createdAt) + "%";

            this.pairText =  transaction.tokenInfoOrigin.getBase() + "/" + transaction.tokenInfoOrigin.getCurrencyInvest();
        }

    }


}
