/*
 * Shows DeFi deposit and withdrawal history. Each DefiTransactionItem works out its title, colour,
 * signed token amount, fiat value and relative time in its constructor, and convert copies them
 * into the shared transaction layout. A deposit's amount is the bought volume minus the fee, and a
 * withdrawal's is the full sold volume. Amounts are converted from raw units with the token's
 * decimals, cut to its precision, then converted to fiat.
 */
package quanolio.defi.wallet.adapter.defi;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.CurrencyConverter;
import com.walletconnect.CurrencyFormatter;
import com.walletconnect.DateUtils;
import com.walletconnect.DecimalUtils;
import com.walletconnect.ResourceUtils;
import com.walletconnect.TokenManager;

import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.lightcone.defi.DefiTransactionsResponse;
import quanolio.defi.walletsdk.model.response.relay.Token;

public class DefiTransactionAdapter extends BaseQuickAdapter<DefiTransactionAdapter.DefiTransactionItem, BaseViewHolder> {

    public DefiTransactionAdapter(List<DefiTransactionItem> data) {
        super(R.layout.adapter_defi_transaction, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DefiTransactionItem item) {
        helper.setText(R.id.title, item.title);
        helper.setText(R.id.time, item.timeText);
        helper.setText(R.id.amount, item.amountText);
        helper.setText(R.id.value, item.valueText);
        // The title takes the change colour: the positive one for a supply, the negative one for a
        // withdrawal.
        helper.setTextColor(R.id.title, item.color);
    }


    public static class DefiTransactionItem {
        public DefiTransactionItem(DefiTransactionsResponse.Transaction transaction) {
            this.transaction = transaction;
            // The action is matched case-sensitively. Any other action leaves title, amountText
            // and valueText null and color 0, so only timeText is set.
            if ("DEPOSIT".equals(transaction.action)) {
                title = ResourceUtils.getString(R.string.supply);
                color = ResourceUtils.getChangeColor(1);
                // The token is looked up by id. An unknown token blanks the amount and value
                // rather than showing "--".
                Token token = TokenManager.getInstance(APP.getInstance()).getTokenById(transaction.buyToken.tokenId);
                if (token == null) {
                    amountText = "";
                    valueText = "";
                } else {
                    // The fee is subtracted in raw units before converting with decimals, for
                    // example 1000 minus 10 gives 990 raw.
                    String amount = DecimalUtils.subtractToString(transaction.buyToken.volume, transaction.fee.volume);
                    String balanceTruncateText = DecimalUtils.formatDownScale(
                            TokenManager.getInstance(APP.getInstance()).weiToPlainStringByDecimals(token.getDecimals(), amount),
                            token.getPrecision());
                    amountText = String.format("+%s %s",
                            DecimalUtils.formatDownFixed(balanceTruncateText, token.getPrecision()), token.getSymbol());

                    // The fiat value is computed from the already-truncated token amount, so it
                    // matches the amount shown. It is then reduced to two decimals and formatted
                    // for the user's currency.
                    String value = CurrencyConverter.getInstance(APP.getInstance()).convertBySymbol(token.getSymbol(), balanceTruncateText);
                    valueText =
                            CurrencyFormatter.formatCurrency(APP.getInstance(), DecimalUtils.formatStringTwo(value));
                }
            } else if ("WITHDRAWL".equals(transaction.action)) {
                title = ResourceUtils.getString(R.string.withdraw);
                color = ResourceUtils.getChangeColor(-1);
                Token token = TokenManager.getInstance(APP.getInstance()).getTokenById(transaction.sellToken.tokenId);
                if (token == null) {
                    amountText = "";
                    valueText = "";
                } else {
                    // A withdrawal shows the full sell volume with no fee subtracted.
                    String balanceTruncateText = DecimalUtils.formatDownScale(
                            TokenManager.getInstance(APP.getInstance()).weiToPlainStringByDecimals(
                                    token.getDecimals(),
                                    transaction.sellToken.volume),
                            token.getPrecision());
                    amountText = String.format("-%s %s",
                            DecimalUtils.formatDownFixed(balanceTruncateText, token.getPrecision())
                            , token.getSymbol());

                    String value = CurrencyConverter.getInstance(APP.getInstance()).convertBySymbol(
                            token.getSymbol(),
                            balanceTruncateText);
                    valueText =
                            CurrencyFormatter.formatCurrency(APP.getInstance(), DecimalUtils.formatStringTwo(value));
                }
            }
            // The time comes from updatedAt, not from the transaction's creation time.
            timeText = DateUtils.getRelativeTime(transaction.updatedAt, APP.getInstance());
        }

        public DefiTransactionsResponse.Transaction transaction;

        public String timeText;
        public int color;
        public String title;
        public String amountText;
        public String valueText;
    }
}
