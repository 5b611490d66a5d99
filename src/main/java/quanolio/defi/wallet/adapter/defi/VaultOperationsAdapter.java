/*
 * Turns vault operation records into list rows. The VaultOperationItem constructor maps the status
 * string to a statusType (0 failed, 1 succeeded or earning, 2 anything else) with matching text
 * and colour. It then formats amounts by operation type, using token data from VaultManager or
 * TokenManager. bindItem mostly copies these precomputed strings onto the row. For trade rows it
 * also shows a status icon whose tag holds statusType, and tapping that icon calls
 * showOperationTip, which reads the tag back to choose a snackbar message. Many item fields are
 * filled only for some operation types and stay null for the rest.
 */
package quanolio.defi.wallet.adapter.defi;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.CurrencyFormatter;
import com.walletconnect.DateUtils;
import com.walletconnect.DecimalUtils;
import com.walletconnect.ListUtils;
import com.walletconnect.ResourceUtils;
import com.walletconnect.SnackbarUtils;
import com.walletconnect.StringUtils2;
import com.walletconnect.TokenManager;
import com.walletconnect.VaultManager;

import java.math.BigDecimal;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.adapter.BaseRecyleViewAdapter;
import quanolio.defi.wallet.databinding.AdapterVaultOperationsBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.defi.VaultOperationsResponse;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.model.response.relay.TokenVault;

public class VaultOperationsAdapter extends BaseRecyleViewAdapter<VaultOperationsAdapter.VaultOperationItem, AdapterVaultOperationsBinding, BaseViewHolder> {
    public VaultOperationsAdapter(int layoutResId, @Nullable List<VaultOperationItem> data) {
        super(layoutResId, data);
    }

    @Override
    public void bindItem(AdapterVaultOperationsBinding binding, VaultOperationItem item, BaseViewHolder helper, List list) {
        binding.tvTime.setText(item.timeText);
        binding.tvTitle.setText(item.title);
        binding.tvStatus.setText(item.statusText);
        // fillText is appended only when the operation has an order. It goes directly after
        // the status word in parentheses.
        if (StringUtils2.isNotEmpty(item.fillText) && item.data.order != null) {
            binding.tvStatus.append(item.fillText);
        }
        binding.tvAmount.setText(item.amountText);
        binding.tvStatus.setTextColor(item.statusColor);

        // Only VAULT_TRADE rows get the status icon and its listener. Every other type hides the
        // icon in the else branch, which a recycled view needs because it may still show the icon
        // from an earlier trade row.
        if (item.data.operation.operateType.equalsIgnoreCase("VAULT_TRADE")) {
            binding.ivStatus.setOnClickListener(clickListener);
            if (item.data.order != null) {
                binding.tvStatus.setText(ResourceUtils.getString(R.string.txt_limit_price) + ": " + item.data.order.price);
                binding.tvStatus.setTextColor(ResourceUtils.getColor(R.color.color_9B9B9B));
            }
            // The shared listener has no reference to the item, so the status is stored on the
            // view. showOperationTip casts this tag to int, so it must be set before any tap.
            binding.ivStatus.setTag(item.statusType);
            // A succeeded trade (1) gets no icon, a processing one (2) gets the cancel drawable
            // and a failed one (0) the error drawable.
            if (item.statusType == 2) {
                binding.ivStatus.setImageResource(R.drawable.vault_order_cancel);
                binding.ivStatus.setVisibility(View.VISIBLE);
            } else if (item.statusType == 0) {
                binding.ivStatus.setImageResource(R.drawable.vault_error);
                binding.ivStatus.setVisibility(View.VISIBLE);
            } else {
                binding.ivStatus.setVisibility(View.GONE);
            }
        } else {
            binding.ivStatus.setVisibility(View.GONE);
        }
    }

    /**
     * A single listener instance is used by all rows; it keeps no per-row state and depends only
     * on the tapped view's tag.
     */
    public View.OnClickListener clickListener = vi -> {
        showOperationTip(vi);
    };

    /**
     * The view's tag must be an Integer, because unboxing a missing tag throws. Tag 2 gives the
     * processing text and tag 0 the failed text. Any other value, such as 1, leaves tip null, so
     * no snackbar is shown.
     */
    public static void showOperationTip(View v) {
        String tip = null;
        int tag = (int) v.getTag();
        if (tag == 2) {
            tip = ResourceUtils.getString(R.string.order_status_processing);
        } else if (tag == 0) {
            tip = ResourceUtils.getString(R.string.order_status_failed);
        }
        if (StringUtils2.isNotEmpty(tip)) {
            SnackbarUtils.showTip(tip, v, 0, 0);
        }
    }


    /**
     * Holds display strings computed once from a record. The balance, collateral, debt, equity,
     * pnl, ratio and history texts belong to close-out; the percent, fill, fee, price and S/B
     * texts to trades; amountWithSymbol to borrow and repay; amountLabel and signedAmountText to
     * open position and margin call.
     */
    public static class VaultOperationItem {

        public String title;
        public String dateText;
        public String timeText;
        public String operateSubType;
        public String statusText;
        public int statusType;
        public int statusColor;
        public String amountText;
        public String hint;
        /**
         * Keeps the raw record, because bindItem reads data.operation.operateType and data.order
         * from it when binding.
         */
        public VaultOperationsResponse.VaultOperationsResponseData data;


        public String totalBalanceText;
        public String collateralText;
        public String debtText;
        public String equityText;
        public String pnlText;
        public String ratioText;
        public String historyText;

        public String percentText;
        public String fillText;
        public String feeText;
        public String priceText;

        public String fillSText;
        public String amountSText;
        public String fillBText;
        public String amountBText;
        public String symbol;
        public String symbolB;

        public String amountWithSymbol;
        public String amountLabel;
        public String signedAmountText;

        /**
         * The record, its operation, operateType and status must all be non-null, since each is
         * dereferenced without a check. statusType is worked out before the type branches because
         * the open-position and trade hints depend on it.
         */
        public VaultOperationItem(VaultOperationsResponse.VaultOperationsResponseData vaultOperationsResponseData) {
            this.data = vaultOperationsResponseData;
            title = operationTitle(vaultOperationsResponseData.operation.operateType, vaultOperationsResponseData.operation.operateSubType);
            operateSubType = vaultOperationsResponseData.operation.operateSubType;

            // Both texts come from the same createdAt value: one relative to now, the other in a
            // fixed absolute pattern.
            timeText = DateUtils.getRelativeTime(vaultOperationsResponseData.operation.createdAt, APP.getInstance());
            dateText = DateUtils.formatWithPattern(vaultOperationsResponseData.operation.createdAt, "yyyy-MM-dd HH:mm:ss");
            // Comparisons ignore case. Any status other than failed, succeeded or earning,
            // including unknown ones, falls into processing and gets the processing hint.
            if (vaultOperationsResponseData.operation.status.equalsIgnoreCase("VAULT_STATUS_FAILED")) {
                statusType = 0;
                statusText = ResourceUtils.getString(R.string.order_status_failed);
                statusColor = ResourceUtils.getColor(R.color.color_E95656);
            } else if (vaultOperationsResponseData.operation.status.equalsIgnoreCase("VAULT_STATUS_SUCCEED")
                    || vaultOperationsResponseData.operation.status.equalsIgnoreCase("VAULT_STATUS_EARNING")) {
                statusType = 1;
                statusText = ResourceUtils.getString(R.string.order_status_success);
                statusColor = ResourceUtils.getColor(R.color.color_19CBAA);
            } else {
                statusType = 2;
                statusText = ResourceUtils.getString(R.string.order_status_processing);
                statusColor = ResourceUtils.getColor(R.color.color_F2A057);
                hint = ResourceUtils.getString(R.string.order_hint_processing);
            }


            // vaultToken2 resolves tokenIn and vaultToken1 resolves tokenOut, both looked up by
            // vault id. Repay and the sell side of a trade use tokenIn; borrow and the buy side
            // use tokenOut. Both lookups run for every operation type.
            final TokenVault vaultToken2 = VaultManager.getInstance(APP.getInstance()).findTokenByVaultId(vaultOperationsResponseData.operation.tokenIn);
            final TokenVault vaultToken1 = VaultManager.getInstance(APP.getInstance()).findTokenByVaultId(vaultOperationsResponseData.operation.tokenOut);


            if (vaultOperationsResponseData.operation.operateType.equalsIgnoreCase("VAULT_OPEN_POSITION")
                    || vaultOperationsResponseData.operation.operateType.equalsIgnoreCase("VAULT_MARGIN_CALL")) {

                // These two types resolve tokenIn with findTokenById rather than the vault-id
                // lookup used above.
                final TokenVault vaultToken = VaultManager.getInstance(APP.getInstance()).findTokenById(vaultOperationsResponseData.operation.tokenIn);
                if (vaultToken == null) {
                    amountText = "--";
                } else {
                    // amountIn is scaled by the token's decimals and then cut to its display
                    // precision before the symbol is attached.
                    String amount = TokenManager.weiToPlainString(vaultToken.decimals, vaultOperationsResponseData.operation.amountIn);
                    amount = DecimalUtils.truncateTo(amount, vaultToken.precision);
                    symbol = vaultToken.tokenSymbol;
                    amountLabel = amount + " " + vaultToken.tokenSymbol;
                    signedAmountText = amount + " " + vaultToken.tokenSymbol;
                    // This is a signed "+" amount; repay shows "-" and close-out shows no sign.
                    amountText = "+" + signedAmountText;

                    if (statusType == 0) {
                        // The failed open-position hint names the token, so it is set only when
                        // the token resolved.
                        hint = ResourceUtils.getFormattedString(R.string.order_hint_failed_open_position, vaultToken.tokenSymbol);
                    }

                }
            } else if (vaultOperationsResponseData.operation.operateType.equalsIgnoreCase("VAULT_BORROW")) {//out token
                // Borrow reports the amount received, so it reads amountOut with the tokenOut
                // metadata.
                if (vaultToken1 == null) {
                    amountText = "--";
                } else {
                    String amount = TokenManager.weiToPlainString(vaultToken1.decimals, vaultOperationsResponseData.operation.amountOut);
                    amount = DecimalUtils.truncateTo(amount, vaultToken1.precision);

                    symbol = vaultToken1.tokenSymbol;
                    amountWithSymbol = amount + " " + vaultToken1.tokenSymbol;
                    amountText = "+" + amountWithSymbol;
                }
            } else if (vaultOperationsResponseData.operation.operateType.equalsIgnoreCase("VAULT_REPAY")) {//in token
                if (vaultToken2 == null) {
                    amountText = "--";
                } else {
                    // Repay reports the amount paid in, so it reads amountIn with the tokenIn
                    // metadata.
                    String amount = TokenManager.weiToPlainString(vaultToken2.decimals, vaultOperationsResponseData.operation.amountIn);
                    amount = DecimalUtils.truncateTo(amount, vaultToken2.precision);
                    symbol = vaultToken2.tokenSymbol;
                    amountWithSymbol = amount + " " + vaultToken2.tokenSymbol;
                    amountText = "-" + amountWithSymbol;
                }
            } else if (vaultOperationsResponseData.operation.operateType.equalsIgnoreCase("VAULT_CLOSE_OUT")) {
                final Token token = TokenManager.getInstance(APP.getInstance()).getTokenById(vaultOperationsResponseData.operation.tokenOut);
                if (token == null) {
                    amountText = "--";
                } else {
                    symbol = token.getSymbol();
                    // An empty amountOut gives "--" for the amount only; the balance, pnl, ratio
                    // and history texts below are still computed.
                    if (StringUtils2.isEmpty(vaultOperationsResponseData.operation.amountOut)) {
                        amountText = "--";
                    } else {
                        String amount = TokenManager.weiToPlainString(token.getDecimals(), vaultOperationsResponseData.operation.amountOut);
                        amount = DecimalUtils.truncateTo(amount, token.getPrecision());
                        amountText = amount + " " + token.getSymbol();
                    }

                    totalBalanceText = CurrencyFormatter.format(APP.getInstance(), DecimalUtils.formatStringTwo(vaultOperationsResponseData.operation.totalBalance));
                    collateralText = CurrencyFormatter.format(APP.getInstance(), DecimalUtils.formatStringTwo(vaultOperationsResponseData.operation.Collateral));
                    debtText = CurrencyFormatter.format(APP.getInstance(), DecimalUtils.formatStringTwo(vaultOperationsResponseData.operation.totalDebt));

                    equityText = CurrencyFormatter.format(APP.getInstance(), DecimalUtils.formatStringTwo(vaultOperationsResponseData.operation.totalEquity));

                    // Both strings must be numeric, since new BigDecimal throws on null or
                    // non-numeric text. Example: equity 1200 and collateral 1000 give pnl 200.
                    BigDecimal pnl = new BigDecimal(vaultOperationsResponseData.operation.totalEquity).subtract(new BigDecimal(vaultOperationsResponseData.operation.Collateral));
                    BigDecimal liRatio = BigDecimal.ZERO;
                    // The ratio stays 0 when Collateral is zero, because dividing by zero would
                    // throw. Example: pnl 200 and collateral 1000 give 200 × 100 / 1000 = 20.00.
                    if (StringUtils2.isNotZero(vaultOperationsResponseData.operation.Collateral)) {
                        // The quotient is kept to two decimals, rounded down. For example,
                        // 2050.0 / 100 gives 20.50.
                        liRatio = pnl.multiply(new BigDecimal("100")).divide(new BigDecimal(vaultOperationsResponseData.operation.Collateral), 2, BigDecimal.ROUND_DOWN);
                    }
                    pnlText = CurrencyFormatter.format(APP.getInstance(), DecimalUtils.formatStringTwo(pnl.toPlainString()));

                    ratioText = DecimalUtils.formatRange(liRatio.toPlainString(), 2, 2) + "%";


                    // Entries are joined with a newline between them and none after the last, so
                    // three entries produce two line breaks.
                    StringBuilder log = new StringBuilder();
                    if (ListUtils.isEmpty(vaultOperationsResponseData.operation.executionHistory)) {
                        historyText = "";
                    } else {
                        for (int index = 0; index < vaultOperationsResponseData.operation.executionHistory.size(); index++) {

                            log.append(vaultOperationsResponseData.operation.executionHistory.get(index));
                            if (index != vaultOperationsResponseData.operation.executionHistory.size() - 1) {
                                log.append("\n");
                            }
                        }
                        historyText = log.toString();
                    }
                }
            } else if (vaultOperationsResponseData.operation.operateType.equalsIgnoreCase("VAULT_TRADE")) {
                // Both tokens are needed. If either is missing, only amountText is set and every
                // other trade text stays null.
                if (vaultToken2 == null || vaultToken1 == null) {
                    amountText = "--";
                } else {
                    // With no order there are no fill figures, so each trade text becomes "--".
                    // The symbols are still set because both tokens resolved.
                    if (vaultOperationsResponseData.order == null) {
                        amountText = "--";
                        fillText = "--";
                        priceText = "--";
                        fillSText = "--";
                        fillBText = "--";
                        symbol = vaultToken2.tokenSymbol;
                        symbolB = vaultToken1.tokenSymbol;
                        amountSText = "--";
                        amountBText = "--";
                        feeText = "--";
                    } else {

                        // The S side uses tokenIn decimals and precision, and the B side uses
                        // tokenOut's.
                        String amountS = TokenManager.weiToPlainString(vaultToken2.decimals, vaultOperationsResponseData.order.fillAmountS);
                        String amountB = TokenManager.weiToPlainString(vaultToken1.decimals, vaultOperationsResponseData.order.fillAmountB);
                        amountS = DecimalUtils.truncateTo(amountS, vaultToken2.precision);
                        amountB = DecimalUtils.truncateTo(amountB, vaultToken1.precision);
                        amountS += " " + vaultToken2.tokenSymbol;
                        amountB += " " + vaultToken1.tokenSymbol;
                        // The row shows sold amount then bought amount, e.g. "1.5 A -> 3 B".
                        amountText = String.format("%s -> %s", amountS, amountB);
                        // Only succeeded trades get a fill percentage, computed as fillAmountS ×
                        // 100 / amountS to two decimals rounded down; e.g. 50 of 200 gives 25.00.
                        // For other statuses fillText stays null and bindItem appends nothing.
                        if (statusType == 1) {
                            fillText = "(" + DecimalUtils.truncateSix((new BigDecimal(vaultOperationsResponseData.order.fillAmountS).multiply(new BigDecimal("100")).
                                    divide(new BigDecimal(vaultOperationsResponseData.order.amountS), 2, BigDecimal.ROUND_DOWN).toString())) + "%)";
                        }
                        priceText = vaultOperationsResponseData.order.price;
                        // A fill amount that isNotZero rejects is shown as "--" rather than a
                        // formatted zero; the same rule applies to fillAmountB and fee below.
                        if (StringUtils2.isNotZero(vaultOperationsResponseData.order.fillAmountS)) {
                            fillSText = DecimalUtils.formatDownFixed(TokenManager.weiToPlainString(vaultToken2.decimals, vaultOperationsResponseData.order.fillAmountS), vaultToken2.precision);
                        } else {
                            fillSText = "--";
                        }
                        if (StringUtils2.isNotZero(vaultOperationsResponseData.order.fillAmountB)) {
                            fillBText = DecimalUtils.formatDownFixed(TokenManager.weiToPlainString(vaultToken1.decimals, vaultOperationsResponseData.order.fillAmountB), vaultToken1.precision);
                        } else {
                            fillBText = "--";
                        }

                        symbol = vaultToken2.tokenSymbol;
                        symbolB = vaultToken1.tokenSymbol;

                        amountSText = DecimalUtils.formatDownFixed(TokenManager.weiToPlainString(vaultToken2.decimals, vaultOperationsResponseData.order.amountS), vaultToken2.precision);
                        amountBText = DecimalUtils.formatDownFixed(TokenManager.weiToPlainString(vaultToken1.decimals, vaultOperationsResponseData.order.amountB), vaultToken1.precision);
                        if (StringUtils2.isNotZero(vaultOperationsResponseData.order.fee)) {
                            // The fee is scaled with the buy-side token's decimals and carries
                            // that token's symbol.
                            feeText = DecimalUtils.formatDownFixed(TokenManager.weiToPlainString(vaultToken1.decimals, vaultOperationsResponseData.order.fee), vaultToken1.precision) + " " + vaultToken1.tokenSymbol;
                        } else {
                            feeText = "--";
                        }

                        // The percentage is capped at "100%" when the fill exceeds the order
                        // amount. Otherwise it is the ratio × 100 to two decimals; e.g. fill 30 of
                        // 120 gives 0.25 × 100 = 25.
                        if (StringUtils2.isEmpty(vaultOperationsResponseData.order.fillAmountS) || StringUtils2.isEmpty(vaultOperationsResponseData.order.amountS)) {
                            percentText = "--";
                        } else {
                            if (new BigDecimal(vaultOperationsResponseData.order.fillAmountS).compareTo(new BigDecimal(vaultOperationsResponseData.order.amountS)) > 0) {
                                percentText = "100%";
                            } else {
                                percentText = DecimalUtils.formatDownFixed(new BigDecimal(DecimalUtils.divideStrings(vaultOperationsResponseData.order.fillAmountS, vaultOperationsResponseData.order.amountS)).multiply(new BigDecimal("100")).toPlainString(), 2) + "%";
                            }
                        }
                    }
                }

                // The failed-trade hint is set even when the tokens did not resolve, since it
                // depends only on statusType.
                if (statusType == 0) {
                    hint = ResourceUtils.getString(R.string.order_hint_failed_trade);
                }
            }
        }

        /**
         * Close-out is the only type that reads operateSubType, splitting into the
         * forced-settlement title and the normal settle title. Any unrecognised type gets an empty
         * title.
         */
        public final String operationTitle(String operationType, String operateSubType) {
            if (operationType.equalsIgnoreCase("VAULT_OPEN_POSITION")) {
                return ResourceUtils.getString(R.string.me_vault_operations_title_position);
            } else if (operationType.equalsIgnoreCase("VAULT_MARGIN_CALL")) {
                return ResourceUtils.getString(R.string.me_vault_operations_title_margin);
            } else if (operationType.equalsIgnoreCase("VAULT_BORROW")) {
                return ResourceUtils.getString(R.string.me_vault_account_btn_borrow_now);
            } else if (operationType.equalsIgnoreCase("VAULT_REPAY")) {
                return ResourceUtils.getString(R.string.pagertitle_vault_repay);
            } else if (operationType.equalsIgnoreCase("VAULT_CLOSE_OUT")) {
                if (operateSubType.equalsIgnoreCase("VAULT_FORCE_SETTLEMENT") || operateSubType.equalsIgnoreCase("VAULT_FORCE_WITHDRAW")) {
                    return ResourceUtils.getString(R.string.me_vault_operations_title_partial_settle);
                } else {
                    return ResourceUtils.getString(R.string.me_vault_operations_title_settle);
                }

            } else if (operationType.equalsIgnoreCase("VAULT_TRADE")) {
                return ResourceUtils.getString(R.string.me_vault_operations_title_trade);
            }
            return "";
        }

    }
}
