/*
 * Lets the user enter an amount of a vault token, either to open a position or, when launched with
 * type VAULT_MARGIN_CALL, to add margin on the account's collateral token, and then passes the
 * amount to VaultStatusActivity. The lifecycle hooks set the mode, pick a token (the first entry
 * of the filtered vault list, or the collateral token) and request fresh tokens, balances and
 * account data. selectToken and refreshVault fill selectedVault, minAmount and maxAmount, and
 * refreshAvailableBalance fills availableBalance. The TextWatcher checks each edit against these
 * values and sets the confirm button's selected state. While the screen is resumed, a countdown
 * refetches tokens, and each token-refresh event restarts it.
 */
package quanolio.defi.wallet.activity.defi.vault;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.AccountRegistry;
import com.walletconnect.AlertDialogBuilder;
import com.walletconnect.BalanceDataManager;
import com.walletconnect.ClickGuard;
import com.walletconnect.DecimalUtils;
import com.walletconnect.DensityUtil2;
import com.walletconnect.ListUtils;
import com.walletconnect.ResourceUtils;
import com.walletconnect.RxUtils;
import com.walletconnect.SelectionDialog;
import com.walletconnect.SnackbarUtils;
import com.walletconnect.StringUtils2;
import com.walletconnect.Subscription2;
import com.walletconnect.TokenManager;
import com.walletconnect.ToastUtils;
import com.walletconnect.VaultManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityVaultOpenPositionBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.defi.AccountVault;
import quanolio.defi.walletsdk.model.response.relay.BalanceDex;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.model.response.relay.TokenVault;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VaultOpenPositionActivity extends BaseActivity {
    /**
     * Built only by loadTokens, so it stays null in margin-call mode; onSelectorClick depends on
     * the hidden help image so that it never reaches the dialog then.
     */
    public SelectionDialog selectionDialog;
    public List<String> tokenSymbols;
    public String selectedSymbol = "ETH";
    /**
     * Spendable amount as a decimal string, already scaled to the vault's qtyStepScale. The max
     * button copies it into the input, and the TextWatcher rejects amounts above it.
     */
    public String availableBalance = "0";

    public Subscription2 countdownSubscription;
    public TokenVault selectedVault;
    /**
     * Bounds for the entered amount, set by refreshVault from the vault's wei limits; minAmount is
     * forced to "0" in margin-call mode. In the TextWatcher, an empty value turns off that bound.
     */
    public String minAmount;
    public String maxAmount;
    /**
     * Read from the intent in bindLayout; only VAULT_MARGIN_CALL is tested for, so any other value
     * behaves as opening a position.
     */
    public String type = "VAULT_OPEN_POSITION";//VAULT_OPEN_POSITION  VAULT_MARGIN_CALL
    /**
     * True between onResume and onPause; it stops startCountdown from starting a timer when a
     * token-refresh event arrives while the screen is paused.
     */
    private boolean resumed;

    public ActivityVaultOpenPositionBinding binding;

    public static void launch(BaseActivity activity) {
        activity.getRouter().open(VaultOpenPositionActivity.class);
    }


    /**
     * Cancels any running countdown before deciding whether to start a new one, so at most one
     * timer runs at a time; when paused it only cancels.
     */
    public final void startCountdown() {
        if (null != countdownSubscription && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
        }
        if (!resumed) {
            return;
        }
        countdownSubscription = RxUtils.countdown(10).subscribe(
                RxUtils.createSubscriber(VaultOpenPositionActivity::onCountdown));
    }

    /**
     * Only the value 0 triggers a token fetch, and earlier ticks are ignored. The countdown is
     * restarted by onEvent when a VAULT_TOKEN_REFRESH event arrives, not here.
     */
    public static void onCountdown(Integer secondsRemaining) {
        int val = secondsRemaining;
        if (val == 0) {
            VaultManager.getInstance(APP.getInstance()).fetchTokens();
        }
    }

    /**
     * Collects, in the manager's order, the symbols of vaults whose status passes
     * VaultManager.hasFlag2, and selects the first one. With no match the screen shows a toast and
     * finishes. The picker dialog lists the same symbols and sends a choice back through
     * selectToken.
     */
    public final void loadTokens() {
        tokenSymbols = new ArrayList<>();
        for (TokenVault tokenVault : VaultManager.getInstance(APP.getInstance()).getTokens()) {
            if (VaultManager.hasFlag2(tokenVault.vaultTokenAmounts.status)) {
                tokenSymbols.add(tokenVault.tokenSymbol);
            }
        }

        if (ListUtils.isEmpty(tokenSymbols)) {
            ToastUtils.show(ResourceUtils.getString(R.string.NoData));
            finish();
        } else {
            selectedSymbol = tokenSymbols.get(0);
            selectToken(selectedSymbol);
        }
        selectionDialog = new SelectionDialog(asBaseActivity());
        selectionDialog.init();
        selectionDialog.setItems(tokenSymbols);
        selectionDialog.setOnItemClickListener(
                new SelectionDialog.OnSelectListener() {
                    @Override
                    public void onSelect(String symbol) {
                        // Picking a symbol closes the dialog and reloads everything for that
                        // token, including clearing the typed amount.
                        selectionDialog.dismiss();
                        selectToken(symbol);
                    }
                });
    }

    private void onSelectorClick(View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        // The help image is hidden only in margin-call mode, where the token is fixed to the
        // collateral and selectionDialog was never created.
        if (binding.helpImage.getVisibility() == View.GONE) {
            return;
        }
        selectionDialog.show();
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onMoreClick(View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        // The snackbar is anchored to the tapped icon, with an offset of -50dp converted to pixels
        // for the screen density.
        SnackbarUtils.showSnackbar(
                ResourceUtils.getString(R.string.MaxClosePosition),
                binding.moreImage,
                -DensityUtil2.dp2px(asBaseActivity(), 50.0F),
                0);
    }

    private void onCloseTip(View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        SnackbarUtils.showSnackbar(
                ResourceUtils.getString(R.string.MinClosePosition),
                binding.closeImage,
                -DensityUtil2.dp2px(asBaseActivity(), 50.0F),
                0);
    }

    private void onMaxClick(View v) {
        // The chosen amount goes through the input text, so the TextWatcher validates it like
        // typed text; the cursor is then moved to the end.
        if (ClickGuard.isFastClick(3L)) {
            return;
        }
        binding.amountInput.findFocus();
        binding.amountInput.requestFocus();
        binding.amountInput.setText(availableBalance);
        binding.amountInput.setSelection(binding.amountInput.getText().length());
    }

    private void onConfirmClick(View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }

        // The button is selected only while the TextWatcher accepts the current amount, so this
        // check also serves as amount validation.
        if (!binding.confirmButton.isSelected()) {
            return;
        }

        // Logged-out users get a warning dialog and cannot go on; the message comes from the
        // registry key defiInvest, or from the bundled string when that value is blank.
        if (!AccountRegistry.getInstance(APP.getInstance()).isLoggedIn()) {
            String defiInvest = AccountRegistry.getInstance(APP.getInstance()).getValue("defiInvest");
            String message = defiInvest;
            if (StringUtils2.isBlank(defiInvest)) {
                message = ResourceUtils.getString(R.string.DefiInvest);
            }
            new AlertDialogBuilder(asBaseActivity())
                    .setMessage(message)
                    .setDialogType(8)
                    .setTitle(
                            ResourceUtils.getString(R.string.investmentLossWarning))
                    .show();
            return;
        } else {
            // Passes the mode, the trimmed amount text and the vault token id on to
            // VaultStatusActivity.
            VaultStatusActivity.launchWithAmount(VaultOpenPositionActivity.this, type, binding.amountInput.getText().toString().trim(), selectedVault.vaultTokenId);
        }
    }

    /**
     * Computes the spendable balance as the DEX balance minus the frozen amount, both converted
     * from wei for the selected symbol. For example, a balance of 2.5 and a frozen amount of 0.4
     * give 2.1, which is then scaled with the vault's qtyStepScale. With no DEX balance entry the
     * value becomes "0", so every positive amount fails validation.
     */
    private void refreshAvailableBalance() {
        BalanceDex balanceDex = BalanceDataManager.getInstance(VaultOpenPositionActivity.this).findDexBalanceBySymbol(selectedSymbol);

        if (balanceDex != null) {
            BigDecimal availableBalanceBefore = new BigDecimal(TokenManager.getInstance(VaultOpenPositionActivity.this).formatWeiBySymbolOrEmpty(selectedSymbol, balanceDex.balance));
            BigDecimal frozenBalanceBefore = new BigDecimal(TokenManager.getInstance(VaultOpenPositionActivity.this).formatWeiBySymbolOrEmpty(selectedSymbol, balanceDex.frozenAmount));
            BigDecimal availableBalanceAfter = availableBalanceBefore.subtract(frozenBalanceBefore);
            //++ show balance
            if (selectedVault != null) {
                availableBalance = DecimalUtils.formatDownScale(availableBalanceAfter.toPlainString(), selectedVault.vaultTokenAmounts.qtyStepScale);
                binding.labelTop.setText(DecimalUtils.formatDownFixed(availableBalance, selectedVault.vaultTokenAmounts.qtyStepScale));
            }
        } else {
            availableBalance = "0";
            binding.labelTop.setText("0");
        }
    }

    public final void selectToken(String symbol) {
        // Clearing the input first fires the TextWatcher's empty branch, which deselects confirm
        // and hides the error label before the new token's limits load.
        binding.amountInput.setText("");
        selectedSymbol = symbol;
        binding.balanceText.setText(symbol);
        selectedVault = VaultManager.getInstance(APP.getInstance()).findTokenBySymbol(selectedSymbol);
        // An unknown symbol closes the screen.
        if (selectedVault == null) {
            ToastUtils.show(ResourceUtils.getString(R.string.NoData));
            finish();
            return;
        }

        ResourceUtils.loadImage(asBaseActivity(), binding.iconImage, symbol);
        ResourceUtils.loadImage(asBaseActivity(), binding.avatarImage, symbol);
        // refreshVault sets the min and max for this token, then the balance is scaled with the
        // same vault's qtyStepScale.
        refreshVault();
        refreshAvailableBalance();
    }

    /**
     * Reads the vault for the current symbol again; if it is gone, the old vault and limits stay
     * in place. The minimum and maximum are converted from wei using the token's decimals, then
     * passed to DecimalUtils with qtyStepScale: the minimum through formatUpScale and the maximum
     * through formatDownScale.
     */
    public final void refreshVault() {
        TokenVault tokenVaultNew = VaultManager.getInstance(APP.getInstance()).findTokenBySymbol(selectedSymbol);
        if (tokenVaultNew == null) {
            return;
        }
        selectedVault = tokenVaultNew;
        minAmount = DecimalUtils.formatUpScale(
                TokenManager.getInstance(VaultOpenPositionActivity.this)
                        .weiToPlainStringByDecimals(selectedVault.decimals, selectedVault.vaultTokenAmounts.minAmount),
                selectedVault.vaultTokenAmounts.qtyStepScale);
        maxAmount = DecimalUtils.formatDownScale(
                TokenManager.getInstance(VaultOpenPositionActivity.this)
                        .weiToPlainStringByDecimals(selectedVault.decimals, selectedVault.vaultTokenAmounts.maxAmount),
                selectedVault.vaultTokenAmounts.qtyStepScale);
        //++ show min and max amount
        if (type.equalsIgnoreCase("VAULT_MARGIN_CALL")) {
            // Margin calls drop the lower bound, so only the balance, the maximum and the zero
            // check limit the amount.
            minAmount = "0";
        }
        binding.amountText.setText(DecimalUtils.formatDownFixed(maxAmount, selectedVault.vaultTokenAmounts.qtyStepScale) + " " + selectedSymbol);
    }

    @Override
    public void initOther() {
        // Margin-call mode fixes the token to the account vault's collateral token and hides the
        // help image, which also turns off the token picker. Missing vault data or an unknown
        // collateral token id closes the screen.
        if (type.equalsIgnoreCase("VAULT_MARGIN_CALL")) {
            binding.helpImage.setVisibility(View.GONE);
            AccountVault accountVault = VaultManager.getInstance(VaultOpenPositionActivity.this).getAccountVault();
            if (accountVault == null || accountVault.collateralInfo == null) {
                ToastUtils.show(ResourceUtils.getString(R.string.NoData));
                finish();
                return;
            }
            Token token = TokenManager.getInstance(VaultOpenPositionActivity.this).getTokenById(accountVault.collateralInfo.collateralTokenId);
            if (token == null) {
                ToastUtils.show(ResourceUtils.getString(R.string.NoData));
                finish();
                return;
            } else {
                selectedSymbol = token.getSymbol();
                selectToken(selectedSymbol);
            }
        } else {
            loadTokens();
        }
        // In both modes, the screen then requests fresh tokens, vault balances, account data and
        // DEX balances; onEvent handles the token and DEX balance refresh events.
        VaultManager.getInstance(APP.getInstance()).fetchTokens();
        VaultManager.getInstance(APP.getInstance()).fetchBalances(null);
        VaultManager.getInstance(APP.getInstance()).fetchAccount();
        BalanceDataManager.getInstance(APP.getInstance()).refreshBalances();
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vault_open_position);
        EventBus.getDefault().register(this);
        // The assignment inside the condition stores the intent extra in type, and a null or blank
        // extra is replaced by the open-position default. Without an intent, the field's default
        // stays.
        if (null != getIntent() && StringUtils2.isBlank(type = getIntent().getStringExtra("type"))) {
            type = "VAULT_OPEN_POSITION";
        }
    }

    @Override
    public void initView() {
        binding.titleView.setOnBackClickListener(this::onBackClick);

        // Margin-call mode changes only the title, and open-position mode changes only the confirm
        // button label.
        if (type.equalsIgnoreCase("VAULT_MARGIN_CALL")) {
            binding.titleView.setTitle(ResourceUtils.getString(R.string.MarginCall));
        } else {
            binding.confirmButton.setText(ResourceUtils.getString(R.string.OpenPosition));
        }
    }

    @Override
    public void initData() {
        binding.topLayout.setOnClickListener(this::onSelectorClick);
        binding.moreImage.setOnClickListener(this::onMoreClick);
        binding.closeImage.setOnClickListener(this::onCloseTip);
        binding.bottomLayout.setOnClickListener(this::onMaxClick);
        // Validates again on every edit. Rewrites made here (the "0." prefix and the cut decimals)
        // call setText again, so the watcher runs once more on the corrected text before it
        // validates.
        binding.amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String vol = binding.amountInput.getText().toString().trim();
                // Empty input resets the styling, hides the hint and deselects confirm.
                if (vol == null || "".equals(vol)) {
                    binding.unitText.setText("--");
                    binding.confirmButton.setSelected(false);
                    binding.contentLayout.setBackground(ResourceUtils.getDrawable(R.mipmap.input_box_bg_normal));
                    binding.labelBottom.setVisibility(View.GONE);
                    binding.amountInput.setTextColor(ResourceUtils.getColor(R.color.bt_primary_text));
                    return;
                }
                if (".".equalsIgnoreCase(vol)) {
                    // A lone dot becomes "0." with the cursor after it, which keeps the text
                    // parseable by BigDecimal.
                    binding.amountInput.setText("0.");
                    binding.amountInput.setSelection(2);
                    return;
                }
                // cut off decimals beyond the token's step scale
                if (vol.contains(".") && selectedVault != null) {
                    // Example with qtyStepScale 2 and text "1.2345": index 1, remainingCount 4,
                    // deleteCount 2, so the text becomes "1.23" with the cursor at position 4.
                    int index = vol.indexOf(".");
                    int remainingCount = vol.length() - index - 1;
                    int deleteCount = remainingCount - selectedVault.vaultTokenAmounts.qtyStepScale;
                    if (remainingCount > selectedVault.vaultTokenAmounts.qtyStepScale) {
                        binding.amountInput.setText(vol.substring(0, vol.length() - deleteCount));
                        binding.amountInput.setSelection(vol.length() - deleteCount);
                        return;
                    }
                }
                // An amount is accepted only when it is positive, no more than availableBalance,
                // and within maxAmount and minAmount when those are set. For example, with a
                // balance of 5, a min of 0.1 and a max of 10: 3 passes, 0.05 fails the minimum and
                // 6 fails the balance check.
                if ((new BigDecimal(vol).compareTo(new BigDecimal(availableBalance)) <= 0)
                        && (new BigDecimal(vol).compareTo(new BigDecimal(0)) != 0)
                        && (StringUtils2.isEmpty(maxAmount) || (new BigDecimal(vol).compareTo(new BigDecimal(maxAmount)) <= 0))
                        && (StringUtils2.isEmpty(minAmount) || (new BigDecimal(vol).compareTo(new BigDecimal(minAmount)) >= 0))
                ) {
                    //normal output
                    binding.labelBottom.setVisibility(View.GONE);
                    binding.contentLayout.setBackground(ResourceUtils.getDrawable(R.mipmap.input_box_bg_normal));
                    binding.amountInput.setTextColor(ResourceUtils.getColor(R.color.bt_primary_text));
                    binding.confirmButton.setSelected(true);
                    binding.unitText.setText(vol + " " + selectedVault.tokenSymbol);
                } else {
                    binding.contentLayout.setBackground(ResourceUtils.getDrawable(R.mipmap.input_box_border_red));
                    binding.confirmButton.setSelected(false);
                    // Rejection reasons are checked in order: zero gets neutral background and an
                    // empty hint, then over the balance, then over the maximum, and anything left
                    // counts as below the minimum.
                    if (new BigDecimal(vol).compareTo(new BigDecimal(0)) == 0) {
                        binding.contentLayout.setBackground(ResourceUtils.getDrawable(R.mipmap.input_box_bg_normal));
                        binding.labelBottom.setText("");
                        binding.amountInput.setTextColor(ResourceUtils.getColor(R.color.bt_primary_text));
                    } else if ((new BigDecimal(vol).compareTo(new BigDecimal(availableBalance)) > 0)) {
                        binding.labelBottom.setText(
                                ResourceUtils.getString(R.string.InputMoreBal));
                    } else if (new BigDecimal(vol).compareTo(new BigDecimal(maxAmount)) > 0) {
                        binding.labelBottom.setText(
                                String.format(ResourceUtils.getString(R.string.InputMaxHint), maxAmount + " " + selectedSymbol));
                    } else {
                        binding.labelBottom.setText(
                                String.format(ResourceUtils.getString(R.string.InputMinHint), minAmount + " " + selectedSymbol));
                    }
                    binding.labelBottom.setVisibility(View.VISIBLE);
                    binding.amountInput.setTextColor(ResourceUtils.getColor(R.color.error_content));
                    binding.labelBottom.setTextColor(ResourceUtils.getColor(R.color.error_content));
                }
            }
        });
        binding.confirmButton.setOnClickListener(this::onConfirmClick);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus, matching the register in bindLayout, and stops any running
        // countdown.
        EventBus.getDefault().unregister(this);

        if (null != countdownSubscription && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase obj) {
        if (obj == null) {
            return;
        }
        int activityStatus = obj.type;
        if (activityStatus == EventBusType.VAULT_STATUS_CLOSE) {
            finish();
        } else if (activityStatus == EventBusType.VAULT_TOKEN_REFRESH) {
            refreshVault();
            startCountdown();
        } else if (activityStatus == EventBusType.DEXBalanceDataRefresh) {
            refreshAvailableBalance();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing resumed before cancelling keeps later token-refresh events from starting the
        // timer again until onResume.
        resumed = false;
        if (null != countdownSubscription && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before startCountdown, which returns early while resumed is false.
        resumed = true;
        startCountdown();
    }
}
