/*
 * Shows one DeFi deposit or withdrawal record that arrives as JSON in the "data" extra. initOther
 * parses it and, for action "DEPOSIT" or "WITHDRAWL", turns the buy, sell and fee token ids into
 * Token objects through SharedTokenManager. Each volume is passed with its token's decimals to p,
 * and the result is formatted to that token's precision. A deposit lists the bought token first
 * with "+" and the sold token second with "-"; a withdrawal swaps them. Any other action leaves
 * every row as laid out.
 */
package quanolio.defi.wallet.activity.dex;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.walletconnect.Amounts;
import com.walletconnect.AppResources;
import com.walletconnect.SharedTokenManager;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityDefiRecordDetailsBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.lightcone.defi.DefiTransactionsResponse;
import quanolio.defi.walletsdk.model.response.relay.Token;
import com.walletconnect.DateFormatUtils;

public class DefiTransactionDetailsActivity extends BaseActivity {

    public ActivityDefiRecordDetailsBinding binding;
    public DefiTransactionsResponse.Transaction transaction;

    private void onBackClicked(View view) {
        finish();
    }


    @Override
    public void initOther() {

        // Gson returns null for a missing extra, so the null check below then skips all binding.
        transaction = new Gson().fromJson(getIntent().getStringExtra("data"), DefiTransactionsResponse.Transaction.class);

        if (transaction != null) {
            // Exact, case-sensitive match; an action such as "deposit" in lower case matches
            // neither branch and nothing is bound.
            if ("DEPOSIT".equals(transaction.action)) {
                binding.seventhValueText.setText(AppResources.getString(R.string.dex_join));

                Token token0 = SharedTokenManager.getShared(APP.getInstance()).u(transaction.buyToken.tokenId);
                Token token1 = SharedTokenManager.getShared(APP.getInstance()).u(transaction.sellToken.tokenId);
                Token token2  = SharedTokenManager.getShared(APP.getInstance()).u(transaction.fee.tokenId);

                // A token id that SharedTokenManager cannot resolve returns null, and its row is left unset.
                if (token0 != null ) {
                    binding.labelText.setText(token0.getSymbol());
                    String aaa = Amounts.formatAmount(SharedTokenManager.getShared(APP.getInstance()).p(token0.getDecimals(), transaction.buyToken.volume),  token0.getPrecision());
                    // The sign is added here and not by formatAmount.
                    binding.firstValueText.setText("+" + aaa);
                }

                if (token1 != null) {
                    binding.fourthLabelText.setText(token1.getSymbol());
                    String bbb = Amounts.formatAmount(SharedTokenManager.getShared(APP.getInstance()).p( token1.getDecimals(), transaction.sellToken.volume),  token1.getPrecision());
                    binding.fifthValueText.setText("-" + bbb);
                }

                if (token2 != null) {
                    binding.secondValueText.setText(token2.getSymbol());
                    String ccc = Amounts.formatAmount(SharedTokenManager.getShared(APP.getInstance()).p( token2.getDecimals(), transaction.fee.volume),  token2.getPrecision());
                    // The fee row shows the formatted amount, then a space, then the fee token's
                    // symbol.
                    binding.thirdValueText.setText(ccc + " " + token2.getSymbol());
                }

                // The time shown is updatedAt, formatted to the minute.
                binding.sixthValueText.setText(DateFormatUtils.formatDateMinute(transaction.updatedAt));

            } else if ("WITHDRAWL".equals(transaction.action)) {
                binding.seventhValueText.setText(AppResources.getString(R.string.dex_exit));

                // Compared with the deposit branch, sell and buy swap places: the sold token fills
                // the first row with "-" and the bought token the second with "+".
                Token token0 = SharedTokenManager.getShared(APP.getInstance()).u(transaction.sellToken.tokenId);
                Token token1 = SharedTokenManager.getShared(APP.getInstance()).u(transaction.buyToken.tokenId);
                Token token2 = SharedTokenManager.getShared(APP.getInstance()).u(transaction.fee.tokenId);

                if (token0 != null ) {
                    binding.labelText.setText(token0.getSymbol());
                    String aaa = Amounts.formatAmount(SharedTokenManager.getShared(APP.getInstance()).p(token0.getDecimals(), transaction.sellToken.volume),  token0.getPrecision());
                    binding.firstValueText.setText("-" + aaa);
                }

                if (token1 != null) {
                    binding.fourthLabelText.setText(token1.getSymbol());
                    String bbb = Amounts.formatAmount(SharedTokenManager.getShared(APP.getInstance()).p( token1.getDecimals(), transaction.buyToken.volume),  token1.getPrecision());
                    binding.fifthValueText.setText("+" + bbb);
                }

                if (token2 != null) {
                    binding.secondValueText.setText(token2.getSymbol());
                    String ccc = Amounts.formatAmount(SharedTokenManager.getShared(APP.getInstance()).p( token2.getDecimals(), transaction.fee.volume),  token2.getPrecision());
                    binding.thirdValueText.setText(ccc + " " + token2.getSymbol());
                }

                // Same time field and format as the deposit branch.
                binding.sixthValueText.setText(DateFormatUtils.formatDateMinute(transaction.updatedAt));

            }
        }

    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_defi_record_details);

    }

    @Override
    public void initView() {
        binding.wallet.setOnBackClickListener(this::onBackClicked);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPreInit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
