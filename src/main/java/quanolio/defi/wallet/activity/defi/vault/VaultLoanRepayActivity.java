/*
 * Lets the user enter an amount to repay for one vault token and checks it on every text change.
 * The checks compare it against the available balance, the borrowed amount and a minimum. When the
 * repay button is selected, a tap opens VaultStatusActivity with the amount. The token comes from
 * the "vaultTokenId" int extra. loadVaultData derives the bounds as plain decimal strings and runs
 * again on VAULT_BALANCE_REFRESH. The button's selected state is the shared gate: only the text
 * watcher sets it, and onRepayClick will not proceed without it. VAULT_STATUS_CLOSE finishes the
 * screen.
 */
package quanolio.defi.wallet.activity.defi.vault;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.Amounts;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.VaultRepository;
import com.walletconnect.TextChecks;
import com.walletconnect.SharedTokenManager;
import com.walletconnect.DoubleTapGuard;

import java.math.BigDecimal;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityVaultRepayBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.defi.AccountVault;
import quanolio.defi.walletsdk.model.response.relay.BalanceDex;
import quanolio.defi.walletsdk.model.response.relay.TokenVault;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VaultLoanRepayActivity extends BaseActivity {


    /**
     * Setting maxAmount fires the text watcher, so this value is checked like typed input, and the
     * cursor is then moved to its end. A click within the isFastClick(3L) guard is dropped.
     */
    private void onMaxClick(View v) {
        if (DoubleTapGuard.isFastClick(3L)) {
            return;
        }
        binding.amountInput.findFocus();
        binding.amountInput.requestFocus();
        binding.amountInput.setText(maxAmount);
        binding.amountInput.setSelection(binding.amountInput.getText().length());
    }

    /**
     * The selected-state test means an empty, zero, over-balance, over-borrowed or under-minimum
     * amount never gets through. The trimmed text is sent with the "VAULT_REPAY" tag and the
     * token's vaultTokenId.
     */
    private void onRepayClick(View v) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        if (!binding.repayButton.isSelected()) return;

        VaultStatusActivity.launchWithAmount(asBaseActivity(), "VAULT_REPAY", binding.amountInput.getText().toString().trim(),tokenVault.vaultTokenId);
    }

    public ActivityVaultRepayBinding binding;

    /**
     * This stays null when the id extra is missing or B returns null. In that case initOther skips
     * loadVaultData, the watcher skips decimal trimming, and a later VAULT_BALANCE_REFRESH makes
     * loadVaultData show vault_data_error and finish.
     */
    public TokenVault tokenVault;
    public String symbol = "";
    public AccountVault.VaultAsset vaultAsset;
    /**
     * These "0" defaults hold until loadVaultData runs. With availableAmount at "0", any positive
     * input fails the watcher's first check and the button stays unselected.
     */
    public String availableAmount = "0";
    public String borrowedAmount = "0";

    /**
     * Both stay null until loadVaultData sets them. maxAmount is the value the MAX button writes
     * into the input.
     */
    public String minAmount;
    public String maxAmount;

    @Override
    public void initOther() {
        // The -1 default doubles as "no id": with no intent or no id, nothing is loaded and the
        // fields keep their defaults.
        if (getIntent() == null || getIntent().getIntExtra("vaultTokenId", -1) == -1) {
            return;
        }
        int vaultTokenId = getIntent().getIntExtra("vaultTokenId", -1);
        tokenVault = VaultRepository.get(APP.getInstance()).B(vaultTokenId);
        if (tokenVault != null) {
            loadVaultData();
        }

        VaultRepository.get(APP.getInstance()).Y(null);
    }

    @Override
    public void bindLayout() {
        EventBus.getDefault().register(this);
        binding =  DataBindingUtil.setContentView(this, R.layout.activity_vault_repay);
    }

    @Override
    public void initView() {
        binding.titleView.attach(getActivityRef());
    }

    @Override
    public void initData() {
        binding.maxButton.setOnClickListener(v -> onMaxClick(v));
        binding.amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Some branches rewrite the text, and each setText runs afterTextChanged again.
                // Those branches therefore return and let the nested call check the corrected
                // text.
                String amountString = binding.amountInput.getText().toString().trim();
                if (amountString == null || "".equals(amountString)) {
                    binding.repayButton.setSelected(false);
                    binding.amountContainer.setBackground(AppResources.getDrawable(R.drawable.input_bg));
                    binding.errorText.setVisibility(View.GONE);
                    binding.amountInput.setTextColor(AppResources.getColor( R.color.darkness));
                    return;
                }
                // A lone "." becomes "0." with the cursor after it. In the nested call, a
                // qtyStepScale of 0 cuts it to "0"; otherwise BigDecimal reads "0." as zero and
                // the zero branch leaves the button unselected.
                if (".".equalsIgnoreCase(amountString)) {
                    binding.amountInput.setText("0.");
                    binding.amountInput.setSelection(2);
                    return;
                }
                if (amountString.contains(".") && tokenVault != null) {
                    int indexPoint = amountString.indexOf(".");
                    // A scale of 0 keeps no fraction digits: everything from the point on is
                    // dropped, so "12.5" becomes "12".
                    if (tokenVault.vaultTokenAmounts.qtyStepScale == 0) {
                        String amountStringCut = amountString.substring(0, indexPoint);
                        binding.amountInput.setText(amountStringCut);
                        binding.amountInput.setSelection(amountStringCut.length());
                        return;
                    }
                    // Extra fraction digits are cut from the end. For example, with qtyStepScale 2
                    // and input "1.2345", indexPoint is 1 with 4 fraction digits, so diff is 2.
                    // The text becomes "1.23" and the cursor sits at 4.
                    if (amountString.length() - indexPoint - 1 > tokenVault.vaultTokenAmounts.qtyStepScale) {
                        int diff = amountString.length() - indexPoint - 1 - tokenVault.vaultTokenAmounts.qtyStepScale;
                        binding.amountInput.setText(amountString.substring(0, amountString.length() - diff));
                        binding.amountInput.setSelection(amountString.length() - diff);
                        return;
                    }
                }
                // The checks run in order and the first match wins: over available, exactly zero,
                // over borrowed or under minimum, then valid. For example, with available "5",
                // borrowed "10" and minimum "1": "6" fails the first check, "0.00" is zero, "0.5"
                // is under the minimum, and "3" selects the button.
                if (TextChecks.isNotEmpty(availableAmount) && new BigDecimal(amountString).compareTo(new BigDecimal(availableAmount)) > 0) {
                    // 輸入监听的时候，检查是否超过最大值
                    // 超过了最大值
                    binding.errorText.setText(AppResources.getString(R.string.error_exception_amount_over_100));
                    binding.errorText.setVisibility(View.VISIBLE);
                    binding.repayButton.setSelected(false);

                } else if (new BigDecimal(amountString).compareTo(BigDecimal.ZERO) == 0) {
                    binding.amountContainer.setBackground(AppResources.getDrawable(R.drawable.input_bg));
                    binding.errorText.setVisibility(View.GONE);
                    binding.amountInput.setTextColor(AppResources.getColor(R.color.darkness));
                    binding.repayButton.setSelected(false);

                } else if (TextChecks.isNotEmpty(borrowedAmount) && new BigDecimal(amountString).compareTo(new BigDecimal(borrowedAmount)) > 0
                    || TextChecks.isNotEmpty(minAmount) && new BigDecimal(amountString).compareTo(new BigDecimal(minAmount)) < 0
                    ) {
                    binding.amountContainer.setBackground(AppResources.getDrawable(R.drawable.input_bg_rignt_red));
                    binding.repayButton.setSelected(false);

                    // The message shows which bound failed. Over borrowed shows repay_full_alert;
                    // otherwise the amount was under the minimum, so vault_minLoan_error is filled
                    // with minAmount, a space and symbol.
                    if (new BigDecimal(amountString).compareTo(new BigDecimal(borrowedAmount)) > 0) {
                        binding.errorText.setText(AppResources.getString(R.string.repay_full_alert));
                    } else {
                        binding.errorText.setText(String.format(AppResources.getString(R.string.vault_minLoan_error), minAmount + " " + symbol));
                    }
                    binding.errorText.setVisibility(View.VISIBLE);
                    binding.amountInput.setTextColor(AppResources.getColor( R.color.majorRed));
                    binding.errorText.setTextColor(AppResources.getColor( R.color.majorRed));

                } else {
                    // Every check passed, so normal styling is restored and the button is
                    // selected, which is what onRepayClick requires.
                    binding.errorText.setVisibility(View.GONE);
                    binding.amountContainer.setBackground(AppResources.getDrawable(R.drawable.input_bg));
                    binding.amountInput.setTextColor(AppResources.getColor(R.color.darkness));
                    binding.repayButton.setSelected(true);
                }
            }
        });
        binding.repayButton.setOnClickListener(v -> onRepayClick(v));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final EventBusBase type) {
        if (type == null) {
            return;
        }
        // VAULT_STATUS_CLOSE finishes this screen. VAULT_BALANCE_REFRESH reruns loadVaultData,
        // which clears the input and recomputes all bounds.
        if (type.type == EventBusType.VAULT_STATUS_CLOSE) {
            finish();
        } else if (type.type == EventBusType.VAULT_BALANCE_REFRESH) {
            loadVaultData();
        }
    }

    public final void loadVaultData() {
        // This path is reached from a refresh event, since initOther only calls loadVaultData with
        // a non-null tokenVault.
        if (tokenVault == null) {
            AppToast.showError(AppResources.getString(R.string.vault_data_error));
            finish();
            return;
        }
        // Both lookups use the same vaultTokenId, and either one being null ends the screen with
        // vault_data_error before any field changes.
        vaultAsset = VaultRepository.get(APP.getInstance()).u(tokenVault.vaultTokenId);
        BalanceDex as = VaultRepository.get(APP.getInstance()).x(tokenVault.vaultTokenId);
        if (vaultAsset == null || as == null) {
            AppToast.showError(AppResources.getString(R.string.vault_data_error));
            finish();
            return;
        }
        // Clearing the input fires the watcher's empty branch, so the button is unselected and any
        // error hidden before the bounds change. The user must enter the amount again after each
        // reload.
        binding.amountInput.setText("");

        symbol = tokenVault.tokenSymbol;
        binding.symbolText.setText(symbol);

        // minLoanAmount, like vaultAsset.borrowed below, goes through SharedTokenManager's p with
        // the token decimals and then Amounts.plainFee at qtyStepScale. The watcher then compares
        // these strings with BigDecimal.
        minAmount = Amounts.plainFee(
                SharedTokenManager.getShared(APP.getInstance()).p(tokenVault.decimals,
                        tokenVault.vaultTokenAmounts.minLoanAmount),
                tokenVault.vaultTokenAmounts.qtyStepScale);

        borrowedAmount = Amounts.plainFee(
                SharedTokenManager.getShared(APP.getInstance()).p(tokenVault.decimals, vaultAsset.borrowed),
                tokenVault.vaultTokenAmounts.qtyStepScale);

        // Available balance is the total balance minus the frozen amount
        availableAmount = new BigDecimal(SharedTokenManager.getShared(this)
                .p(tokenVault.decimals, as.balance))
            .subtract(new BigDecimal(SharedTokenManager.getShared(this).p(tokenVault.decimals, as.frozenAmount))).toPlainString();

        // The available amount is passed through Amounts.plainAmount with the same qtyStepScale as the other
        // bounds.
        availableAmount = Amounts.plainAmount(availableAmount, tokenVault.vaultTokenAmounts.qtyStepScale);
        // Amounts.minOf of the borrowed and available amounts gives the MAX value, which the
        // watcher still checks against minAmount. Because balance minus frozenAmount can be
        // negative, availableAmount can be negative too, and then every positive input fails the
        // first check.
        maxAmount = Amounts.minOf(borrowedAmount, availableAmount);
        binding.availableAmountText.setText(availableAmount + " " + tokenVault.tokenSymbol);
        binding.borrowedAmountText.setText(borrowedAmount + " " + tokenVault.tokenSymbol);
        AppResources.setTokenIcon(asBaseActivity(), binding.tokenIcon, tokenVault.tokenSymbol);
    }
}
