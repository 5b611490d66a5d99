/*
 * Fills a detail screen for one AMM pool join or exit record that arrives as JSON. bindLayout
 * inflates the layout and parses the "data" intent extra into transaction, and initOther then
 * writes that record into the bound views, so initOther depends on bindLayout having run first.
 * For a non-null record, the LP symbol, the join or exit label, the LP amount and the creation
 * time are always shown. The two transfer rows and the fee row need at least two transfers.
 * onDestroy drops the parsed record.
 */
package quanolio.defi.wallet.activity.dex;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.walletconnect.Amounts;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.SharedTokenManager;

import java.math.BigInteger;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityAmmRecordDetailsBinding;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.AmmRecordsResponse;
import com.walletconnect.DateFormatUtils;
import com.walletconnect.TokenManager;

public class AmmRecordDetailsActivity extends BaseActivity {

    public ActivityAmmRecordDetailsBinding binding;

    /**
     * Parsed from the "data" extra in bindLayout; Gson returns null when that extra is missing,
     * and then initOther binds nothing.
     */
    public AmmRecordsResponse.AmmRecordsResponseTransaction transaction;

    private void onBackClicked(View view) {
        finish();
    }


    @Override
    public void initOther() {
        if (transaction != null) {
            // String.replace removes every "LP-" occurrence, so a symbol such as "LP-ETH-USDC" is
            // shown as "ETH-USDC".
            binding.statusText.setText(transaction.lpToken.tokenSymbol.replace("LP-", ""));

            // The comparison ignores case, and any other txType, including null, gets the join
            // label because equalsIgnoreCase(null) is false.
            if ("AMM_EXIT".equalsIgnoreCase(transaction.txType)) {
                binding.noteText.setText(AppResources.getString(R.string.dex_exit));
            } else {
                binding.noteText.setText(AppResources.getString(R.string.dex_join));
            }

            // The LP amount is formatted with the precision TokenManager returns for the LP
            // token's own symbol, before "LP-" is stripped.
            binding.timeText.setText(Amounts.formatAmount(transaction.lpToken.actualAmountShowdown, TokenManager.getPrecisionBySymbol(transaction.lpToken.tokenSymbol)));

            binding.hashText.setText(DateFormatUtils.formatDateMinute(transaction.createdAt));

            // With a null list or fewer than two transfers, both token rows and the fee row keep
            // their layout defaults; transfers beyond the second are ignored.
            if (transaction.transfers != null && transaction.transfers.size() > 1) {
                binding.labelText.setText(transaction.transfers.get(0).tokenSymbol);
                binding.priceText.setText(Amounts.formatAmount(transaction.transfers.get(0).actualAmountShowdown, TokenManager.getPrecisionBySymbol(transaction.transfers.get(0).tokenSymbol)));

                binding.fourthLabelText.setText(transaction.transfers.get(1).tokenSymbol);
                binding.secondValueText.setText(Amounts.formatAmount(transaction.transfers.get(1).actualAmountShowdown, TokenManager.getPrecisionBySymbol(transaction.transfers.get(1).tokenSymbol)));

                // The fee row is revealed only for a positive fee on the second transfer whose
                // formatted text also passes TextChecks.isNotEmpty. Otherwise rootLayout keeps its layout
                // visibility.
                if (TextChecks.isNotEmpty(transaction.transfers.get(1).feeAmount) && new BigInteger(transaction.transfers.get(1).feeAmount).compareTo(BigInteger.ZERO) > 0) {
                    // Only reached for a fee greater than zero, e.g. "0" or "-5" skip this block;
                    // the text is shown only if the returned string is non-empty.
                    String feeText = SharedTokenManager.getShared(getApplicationContext()).q(transaction.transfers.get(1).tokenSymbol, transaction.transfers.get(1).feeAmount);

                    if (TextChecks.isNotEmpty(feeText)) {
                        feeText = feeText + " " + transaction.transfers.get(1).tokenSymbol;
                        binding.feeText.setText(feeText);

                        binding.rootLayout.setVisibility(View.VISIBLE);
                    }

                }
            }

        }

    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_amm_record_details);
        String data = getIntent().getStringExtra("data");
        transaction = new Gson().fromJson(data, AmmRecordsResponse.AmmRecordsResponseTransaction.class);
    }

    @Override
    public void initView() {
        binding.titleView.setOnBackClickListener(this::onBackClicked);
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
        transaction = null;
    }
}
