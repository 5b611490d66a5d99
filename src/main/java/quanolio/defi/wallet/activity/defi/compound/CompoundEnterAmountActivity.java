/*
 * bindLayout reads the intent extras and initView wires the title and the amount watcher. initData
 * fills decimals and available from the wallet balance. Every edit then runs checkAmount, which
 * toggles Next. A tap on Next passes the fast-click guard, checkAmount and the password check, and
 * reaches submit. submit sends on a worker thread and hands the result to onSubmitResponse, which
 * hides the overlay and either closes the screen or reports the failure.
 */
package quanolio.defi.wallet.activity.defi.compound;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.AccountUtils;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.ApiClient;
import com.walletconnect.BalanceDataManager;
import com.walletconnect.StringUtils2;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.SecurityCheck;
import com.walletconnect.DoubleTapGuard;

import java.math.BigDecimal;
import java.math.BigInteger;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityCompoundEnterAmountBinding;
import quanolio.defi.walletsdk.model.request.defi.CEtherMintRequest;
import quanolio.defi.walletsdk.model.request.defi.CEtherRedeemRequest;
import quanolio.defi.walletsdk.model.response.guardian.SendMetaTxResponse;
import quanolio.defi.walletsdk.model.response.relay.BalanceWallet;
import com.walletconnect.IoScheduler;

/**
 * Amount entry for a Compound row of CompoundMainActivity, which passes "compoundType" ("mint" or
 * "borrow") and "symbol". The amount is checked against the wallet balance of the symbol; after the
 * password check (SecurityCheck, code 30) "mint" supplies it to the cEther contract (ContractHelper.cEtherMint)
 * and any other type redeems it (cEtherRedeem), both with the gas setting chosen before this screen.
 */
public class CompoundEnterAmountActivity extends BaseActivity {

    /** The cEther contract; Web3Manager reads the supply and borrow rates from the same address. */
    public static final String CETHER_ADDRESS = "0x20572e4c090f15667cf7378e16fad2ea0e2f3eff";

    public ActivityCompoundEnterAmountBinding binding;
    public String compoundType;
    public String symbol;
    /**
     * Used to scale the amount into base units in submit; 18 applies only when no balance is
     * found.
     */
    public int decimals = 18;
    /** The spendable balance in token units; zero until the wallet balance is known. */
    public BigDecimal available = BigDecimal.ZERO;

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_compound_enter_amount);
        compoundType = getIntent().getStringExtra("compoundType");
        symbol = getIntent().getStringExtra("symbol");
    }

    @Override
    public void initView() {
        // Only "mint", in any letter case, gets the mint title; any other type, null included,
        // gets the borrow title.
        binding.titleView.setTitle(AppResources.getString("mint".equalsIgnoreCase(compoundType) ? R.string.compound_mint_title : R.string.compound_borrow_title));
        binding.titleView.setOnBackClickListener(v -> finish());
        binding.titleText3.setText(AppResources.format(AppResources.getString(R.string.compound_amount_label), symbol));
        // Next starts unselected and only checkAmount selects it.
        binding.nextButton.setSelected(false);
        binding.nextButton.setOnClickListener(this::onNextClick);
        binding.sendAmountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit revalidates, so the selected state of Next always matches the current
                // text.
                checkAmount();
            }
        });
    }

    @Override
    public void initData() {
        BalanceWallet balance = BalanceDataManager.getInstance(this).findWalletBalanceBySymbol(symbol);
        // With no balance or an empty one, available stays zero, so checkAmount rejects every
        // amount.
        if (balance != null && StringUtils2.isNotEmpty(balance.getBalance())) {
            decimals = balance.decimals;
            available = new BigDecimal(balance.getBalance()); // BalanceDataManager keeps it in token units
        }
        // stripTrailingZeros and toPlainString show 1.500 as "1.5" and 1E+2 as "100".
        binding.amountText.setText(AppResources.format(AppResources.getString(R.string.compound_available), available.stripTrailingZeros().toPlainString() + " " + symbol));
    }

    @Override
    public void initOther() {
    }

    /** The typed amount, or null when the field is empty or not a number. */
    public final BigDecimal inputAmount() {
        String text = binding.sendAmountInput.getText().toString().trim();
        if (StringUtils2.isEmpty(text)) {
            return null;
        }
        try {
            // BigDecimal also accepts forms such as "-1" or "1e3"; checkAmount rejects
            // non-positive results.
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Next is selectable only for a positive amount within the balance. */
    public final boolean checkAmount() {
        BigDecimal amount = inputAmount();
        // With available 2.5, "2.5" is valid, while "0", "-1" and "3" are not.
        boolean valid = amount != null && amount.compareTo(BigDecimal.ZERO) > 0 && amount.compareTo(available) <= 0;
        binding.nextButton.setSelected(valid);
        return valid;
    }

    public final void onNextClick(View view) {
        // A tap that the guard counts as too fast is ignored.
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        if (!checkAmount()) {
            BigDecimal amount = inputAmount();
            // Only an amount over the balance gets a message; an empty, zero or negative amount
            // just leaves Next unselected.
            if (amount != null && amount.compareTo(available) > 0) {
                AppToast.showMessage(AppResources.format(AppResources.getString(R.string.insufficient_balance), symbol));
            }
            return;
        }
        // Only callback c leads to submit; a leaves the screen as it is.
        SecurityCheck.show(getActivityRef(), 30, new SecurityCheck.d() {
            @Override
            public void a(int code) {
            }

            @Override
            public void c(int code) {
                submit();
            }
        });
    }

    /** Sends the meta-transaction on a worker thread; the answer is handled on the main thread. */
    public final void submit() {
        // Converts to base units, e.g. 1.5 with 18 decimals gives 1500000000000000000.
        // toBigInteger drops digits beyond decimals, so 0.1234567 with 6 decimals gives 123456.
        BigInteger value = inputAmount().movePointRight(decimals).toBigInteger();
        String wallet = AccountUtils.getContractWalletAddress(this);
        // The amount, wallet and type are all read here on the UI thread, before the worker thread
        // starts.
        boolean mint = "mint".equalsIgnoreCase(compoundType);
        // The overlay is hidden in onSubmitResponse, which both the success and the exception path
        // reach.
        showOverlay();
        new Thread(() -> {
            try {
                SendMetaTxResponse result;
                if (mint) {
                    CEtherMintRequest request = CEtherMintRequest.builder()
                            .wallet(wallet).token(symbol).address(CETHER_ADDRESS).value(value).build();
                    // Any exception while building or sending the request is caught below and
                    // reported as a null result.
                    result = ApiClient.getInstance(this).getApi().cEtherMint(request, ActivityStatusUtils.selectedGasSetting).I(IoScheduler.io()).K().c();
                } else {
                    CEtherRedeemRequest request = CEtherRedeemRequest.builder()
                            .wallet(wallet).token(symbol).address(CETHER_ADDRESS).value(BigInteger.ZERO).amount(value).build();
                    result = ApiClient.getInstance(this).getApi().cEtherRedeem(request, ActivityStatusUtils.selectedGasSetting).I(IoScheduler.io()).K().c();
                }
                // The result is handed back to the UI thread because onSubmitResponse touches
                // views.
                runOnUiThread(() -> onSubmitResponse(result));
            } catch (Exception e) {
                runOnUiThread(() -> onSubmitResponse(null));
            }
        }).start();
    }

    public final void onSubmitResponse(SendMetaTxResponse result) {
        hideOverlay();
        // On success a toast shows and the screen closes. A failed result shows its server message
        // with a fallback, and null, from an exception, shows only the generic failure text.
        if (result != null && ActivityStatusUtils.isResultSuccess(result.resultInfo)) {
            AppToast.showMessage(AppResources.getString(R.string.compound_submit_success));
            finish();
        } else if (result != null) {
            ActivityStatusUtils.showErrorMessage(result.resultInfo, AppResources.getString(R.string.compound_submit_failed));
        } else {
            AppToast.showMessage(AppResources.getString(R.string.compound_submit_failed));
        }
    }
}
