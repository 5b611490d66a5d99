/*
 * Drives a vault borrow or repay amount screen for a single selected token. initView reads the
 * type and symbol arguments, initData picks a default symbol and loadTokens builds the filtered
 * picker list, and selectToken resets the form for the chosen token. In borrow mode it starts a
 * price request whose response fills minAmount, maxAmount and the interest text through
 * updateDisplay, then starts a countdown that requests the price again. Both subscriptions share
 * priceSubscription, so selectToken and onDestroy cancel whichever is running. A text watcher
 * checks each edit against scale, limits and repayable amount, and the confirm button's selected
 * state works as the submit gate.
 */
package quanolio.defi.wallet.fragment.vault;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.RunningSubscription;
import com.walletconnect.AccountServices;
import com.walletconnect.AppAlertDialog;
import com.walletconnect.Amounts;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.VaultRepository;
import com.walletconnect.TextChecks;
import com.walletconnect.VaultTokenPicker;
import com.walletconnect.DexClient;
import com.walletconnect.TipPopup;
import com.walletconnect.SharedTokenManager;
import com.walletconnect.DoubleTapGuard;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.defi.vault.VaultStatusActivity;
import quanolio.defi.wallet.databinding.FragmentVaultLoanBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.defi.VaultTokenPriceResponse;
import quanolio.defi.walletsdk.model.response.lightcone.defi.AccountVault;
import quanolio.defi.walletsdk.model.response.relay.TokenVault;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.DensityUtil;
import com.walletconnect.IoScheduler;
import com.walletconnect.ListUtils;
import com.walletconnect.RxUtils;
import com.walletconnect.SchedulerProvider;
import com.walletconnect.VaultManager;

public class VaultLoanFragment extends BaseFragment {
    public FragmentVaultLoanBinding binding;
    /**
     * Compared case-insensitively against "VAULT_BORROW" and "VAULT_REPAY"; only borrow mode
     * fetches prices and reacts to refresh events.
     */
    public String type = "VAULT_BORROW";
    public String tokenSymbol = "";
    /**
     * Upper bound used only in repay mode; an input above it shows exceed_max_repay and turns off
     * confirm.
     */
    public String repayableAmount = "0";
    public VaultTokenPicker tokenPicker;
    public List<TokenVault> tokens;
    public TokenVault selectedToken;
    /**
     * minAmount and maxAmount are plain decimal strings that the watcher compares with BigDecimal;
     * selectToken resets both to "0" in borrow mode until a price arrives.
     */
    public String minAmount;
    public String maxAmount;
    /**
     * Holds either the live price request or the polling countdown, whichever was started last, so
     * a single unsubscribe stops the current cycle.
     */
    public RunningSubscription priceSubscription;
    /**
     * Null means no price has arrived yet for the current token; updateDisplay does nothing while
     * it is null.
     */
    public String price;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vault_loan, container, false);
        }
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);

        if (priceSubscription != null && !priceSubscription.isUnsubscribed()) {
            priceSubscription.unsubscribe();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase event) {
        if (event == null) {
            return;
        }
        if ((event.type == EventBusType.VAULT_TOKEN_REFRESH || event.type == EventBusType.VAULT_ACCOUNT_REFRESH)
                && type.equalsIgnoreCase("VAULT_BORROW")) {
            updateDisplay();
        }

    }

    @Override
    public void initData() {
        // If no symbol is set yet, the repository's first token is taken; loadTokens can still
        // replace it when that token is filtered out.
        if (TextChecks.isEmpty(tokenSymbol)) {
            List<TokenVault> tokens = VaultRepository.get(APP.getInstance()).C();
            if (tokens != null && tokens.size() > 0) {
                tokenSymbol = tokens.get(0).tokenSymbol;
            }
        }

        // Building the list here calls selectToken, which may start the first price request before
        // the repository's a0 and W are called.
        loadTokens();

        VaultRepository.get(APP.getInstance()).a0();
        VaultRepository.get(APP.getInstance()).W();
    }

    @Override
    public void initView() {
        // A missing or empty "type" argument falls back to borrow mode; a non-empty "symbol"
        // argument replaces the default token.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            getArguments().getInt("vaultTokenId", -1);
            String symbol = getArguments().getString("symbol");
            if (TextChecks.isNotEmpty(symbol)) {
                tokenSymbol = symbol;
            }
        }
        if (TextChecks.isEmpty(type)) {
            type = "VAULT_BORROW";
        }
    }

    @Override
    public void initListener() {
        binding.llTokenSelect.setOnClickListener(v -> {
            onTokenPickerClick(v);
        });

        binding.tvMax.setOnClickListener(v -> {
            onMaxClick(v);
        });
        binding.etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Checks run in a fixed order and each branch returns early: empty input, lone
                // dot, scale trimming, repay limit, zero, then the min/max bounds.
                String amountStr = binding.etAmount.getText().toString().trim();
                if (amountStr == null || "".equals(amountStr)) {
                    binding.btnConfirm.setSelected(false);
                    binding.llAmountInput.setBackground(AppResources.getDrawable(R.drawable.edit_text_background));
                    binding.tvErrorHint.setVisibility(View.GONE);
                    binding.etAmount.setTextColor(AppResources.getColor(R.color.blacklessbbl));
                    return;
                }
                // A lone "." becomes "0." with the cursor after it; setText fires this watcher
                // again, and the new text passes the later checks.
                if (".".equalsIgnoreCase(amountStr)) {
                    binding.etAmount.setText("0.");
                    binding.etAmount.setSelection(2);
                    return;
                }
                // Scale trimming works only once a token is selected. With qtyStepScale 0
                // everything from the dot on is removed, so "12." becomes "12".
                if (amountStr.contains(".") && selectedToken != null) {
                    int index = amountStr.indexOf(".");
                    if (selectedToken.vaultTokenAmounts.qtyStepScale == 0) {
                        amountStr = amountStr.substring(0, index);
                        binding.etAmount.setText(amountStr);
                        binding.etAmount.setSelection(amountStr.length());
                        return;
                    }
                    // Example: qtyStepScale 2 and input "1.234" give index 1, amountDigits 3 and
                    // exceedScale 1, so the text is cut to "1.23"; setText then re-runs the
                    // watcher on the shorter value.
                    int amountDigits = amountStr.length() - index - 1;
                    int exceedScale = amountDigits - selectedToken.vaultTokenAmounts.qtyStepScale;
                    if (amountDigits > selectedToken.vaultTokenAmounts.qtyStepScale) {
                        amountStr = amountStr.substring(0, amountStr.length() - exceedScale);
                        binding.etAmount.setText(amountStr);
                        binding.etAmount.setSelection(amountStr.length());
                        return;
                    }
                }

                // In repay mode the repayable limit is checked before the zero and min/max checks,
                // so an excess shows only exceed_max_repay.
                if (type.equalsIgnoreCase("VAULT_REPAY")) {
                    if (TextChecks.isNotEmpty(repayableAmount) && new BigDecimal(amountStr).compareTo(new BigDecimal(repayableAmount)) > 0) {
                        binding.tvErrorHint.setText(AppResources.getString(R.string.exceed_max_repay));
                        binding.tvErrorHint.setVisibility(View.VISIBLE);
                        binding.btnConfirm.setSelected(false);
                        return;
                    }
                }
                // A zero value such as "0.00" gets the neutral style with no hint, but confirm
                // stays off.
                if (new BigDecimal(amountStr).compareTo(BigDecimal.ZERO) == 0) {
                    binding.llAmountInput.setBackground(AppResources.getDrawable(R.drawable.edit_text_background));
                    binding.tvErrorHint.setVisibility(View.GONE);
                    binding.etAmount.setTextColor(AppResources.getColor(R.color.blacklessbbl));
                    binding.btnConfirm.setSelected(false);
                    return;
                }
                // Each bound applies only when its string is non-empty. For example, with
                // minAmount "1" and maxAmount "33.33", input "40" fails the upper bound and "0.5"
                // fails the lower.
                if ((TextChecks.isNotEmpty(maxAmount) && new BigDecimal(amountStr).compareTo(new BigDecimal(maxAmount)) > 0) ||
                        (TextChecks.isNotEmpty(minAmount) && new BigDecimal(amountStr).compareTo(new BigDecimal(minAmount)) < 0)) {
                    binding.llAmountInput.setBackground(AppResources.getDrawable(R.drawable.bg_amount_error));
                    binding.btnConfirm.setSelected(false);

                    // Chooses the message by comparing with maxAmount again: above it shows
                    // exceed_available, otherwise the value was below minAmount.
                    if (new BigDecimal(amountStr).compareTo(new BigDecimal(maxAmount)) > 0) {
                        binding.tvErrorHint.setText(String.format(AppResources.getString(R.string.exceed_available), maxAmount + " " + tokenSymbol));
                    } else {
                        binding.tvErrorHint.setText(String.format(AppResources.getString(R.string.error_borrow_amount_less_than_minimum), minAmount + " " + tokenSymbol));
                    }
                    binding.tvErrorHint.setVisibility(View.VISIBLE);
                    binding.etAmount.setTextColor(AppResources.getColor(R.color.textTipRed));
                    binding.tvErrorHint.setTextColor(AppResources.getColor(R.color.textTipRed));
                } else {
                    binding.tvErrorHint.setVisibility(View.GONE);
                    binding.llAmountInput.setBackground(AppResources.getDrawable(R.drawable.edit_text_background));
                    binding.etAmount.setTextColor(AppResources.getColor(R.color.blacklessbbl));
                    binding.btnConfirm.setSelected(true);
                }

            }
        });
        binding.btnConfirm.setOnClickListener(v -> {
            onSubmitClick(v);
        });

        binding.ivTip.setOnClickListener(v -> {
            onHintClick(v);
        });

    }


    /**
     * Requests the price for the selected token's vaultTokenId and sends the result to
     * onPriceResponse or onPriceError; with no token selected it does nothing.
     */
    private void subscribePrice() {
        if (selectedToken == null) {
            return;
        }
        priceSubscription =
                new DexClient().J0(String.valueOf(selectedToken.vaultTokenId))
                        .I(IoScheduler.io())
                        .v(SchedulerProvider.getScheduler())
                        .E(response -> onPriceResponse(response), error -> onPriceError(error));
    }

    // construct picker list
    private void loadTokens() {
        // Keeps only tokens whose status passes VaultManager.hasFlag2, in repository order.
        tokens = new ArrayList<>();
        List<TokenVault> _tokens = VaultRepository.get(APP.getInstance()).C();
        for (int i = 0; _tokens != null && i < _tokens.size(); i++) {
            if (VaultManager.hasFlag2(_tokens.get(i).vaultTokenAmounts.status)) {
                tokens.add(_tokens.get(i));
            }
        }
        // An empty list shows an error toast and finishes the host activity; the picker below is
        // still built with the empty list.
        if (ListUtils.isEmpty(tokens)) {
            AppToast.showError(AppResources.getString(R.string.no_token_available));
            getActivity().finish();
        } else {
            // The current symbol is kept only if it matches a listed token, ignoring case;
            // otherwise the first listed token is used.
            boolean found = false;
            if (TextChecks.isNotEmpty(tokenSymbol)) {
                for (TokenVault token : tokens) {
                    if (tokenSymbol.equalsIgnoreCase(token.tokenSymbol)) {
                        found = true;
                        break;
                    }
                }
            }
            if (!found) {
                tokenSymbol = tokens.get(0).tokenSymbol;
            }
            selectToken(tokenSymbol);
        }

        // Picking an item dismisses the picker and re-runs selectToken, which clears the amount
        // and, in borrow mode, restarts the price cycle.
        tokenPicker = new VaultTokenPicker(getActivity());
        tokenPicker.k();
        tokenPicker.r(tokens);
        tokenPicker.setOnItemClickListener(new VaultTokenPicker.a() {
            @Override
            public void a(TokenVault token) {
                tokenPicker.dismiss();
                selectToken(token.tokenSymbol);
            }
        });
    }

    /**
     * Always hides the loading view first; a failed response or empty data list ends the cycle
     * here, with no polling started.
     */
    private void onPriceResponse(BaseResponseV3 response) {
        hideLoadingView();
        if (!ActivityStatusUtils.isResponseSuccess(response) || !ListUtils.isNotEmpty((List) response.getData())) {
            return;
        }
        VaultTokenPriceResponse.VaultTokenPrice tokenPrice = (VaultTokenPriceResponse.VaultTokenPrice) ((List) response.getData()).get(0);
        // Drops a price for any token other than the one selected now, such as a reply that
        // arrives after the user switched tokens.
        if (selectedToken.vaultTokenId != tokenPrice.tokenId) {
            return;
        }
        price = tokenPrice.price;
        updateDisplay();

        // Each accepted price starts a new countdown, and onPollResult then calls subscribePrice
        // again, which keeps prices refreshing while the fragment lives.
        startPolling();
    }

    private void onTokenPickerClick(View view) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        tokenPicker.show();
    }

    private void onMaxClick(View view) {
        if (DoubleTapGuard.isFastClick(3L)) {
            return;
        }
        binding.etAmount.findFocus();
        binding.etAmount.requestFocus();
        // Setting the text runs the watcher, so the maximum is checked and confirm is set just as
        // for typed input; the cursor is then moved to the end.
        binding.etAmount.setText(maxAmount);
        binding.etAmount.setSelection(binding.etAmount.getText().length());
    }

    private void onSubmitClick(View view) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        // The selected state is set only by the text watcher's valid branch, so submitting needs
        // an amount that passed every check.
        if (!binding.btnConfirm.isSelected()) {
            return;
        }

        // When AccountServices' n returns false, an alert shows the text from i("defiInvest"), or
        // the defi_invest_hint string if that is empty, and the launch is skipped.
        if (!AccountServices.getInstance(APP.getInstance()).n()) {
            String html = AccountServices.getInstance(APP.getInstance()).i("defiInvest");
            if (TextChecks.isEmpty(html)) {
                html = AppResources.getString(R.string.defi_invest_hint);
            }
            new AppAlertDialog(getActivity())
                    .C(html)
                    .w(View.GONE)
                    .y(AppResources.getString(R.string.confirm))
                    .show();
            return;
        }

        // Passes the mode, the trimmed amount text and the selected token's vaultTokenId to the
        // status screen.
        VaultStatusActivity.launchWithAmount((BaseActivity) getActivity(),
                type, binding.etAmount.getText().toString().trim(), selectedToken.vaultTokenId);
    }

    private void onHintClick(View view) {
        if (DoubleTapGuard.isFastClick(view)) {
            return;
        }

        // The popup is anchored on tipAnchor with an offset of minus 50dp, converted to pixels for
        // the current screen.
        TipPopup.showBelow(AppResources.getString(R.string.demo_hint), binding.tipAnchor, -DensityUtil.dp2px(getActivity(), 50.0F), 0);
    }


    public final void onPriceError(Throwable err) {
        hideLoadingView();
    }

    /**
     * Only a countdown value of 0 starts a new price request and the repository's a0 and W calls;
     * every other value is ignored.
     */
    public final void onPollResult(Integer scan) {
        if (scan != 0) {
            return;
        }
        subscribePrice();
        VaultRepository.get(APP.getInstance()).a0();
        VaultRepository.get(APP.getInstance()).W();
    }


    /**
     * Re-reads the token by symbol so that amounts and rates use the repository's latest copy, and
     * replaces selectedToken with it.
     */
    public final void updateDisplay() {
        if (price == null) {
            return;
        }
        final TokenVault token = VaultRepository.get(APP.getInstance()).z(tokenSymbol);
        if (token == null) {
            return;
        }
        this.selectedToken = token;
        AccountVault accountVault = VaultRepository.get(APP.getInstance()).t();

        // minLoanAmount is passed with the token's decimals to the shared token manager's p, then
        // formatted with qtyStepScale.
        minAmount = Amounts.plainFee(SharedTokenManager.getShared(APP.getInstance()).p(this.selectedToken.decimals, this.selectedToken.vaultTokenAmounts.minLoanAmount), this.selectedToken.vaultTokenAmounts.qtyStepScale);

        // maxAmount changes only when maxBorrowableOfUsdt is non-zero. Example: "100" divided by
        // price "3" at scale 2, rounded down, gives "33.33"; otherwise the previous value (first
        // "0") stays.
        if (accountVault != null && TextChecks.isNonZero(accountVault.maxBorrowableOfUsdt)) {
            maxAmount = new BigDecimal(accountVault.maxBorrowableOfUsdt).divide(new BigDecimal(price), this.selectedToken.vaultTokenAmounts.qtyStepScale, RoundingMode.DOWN).toString();
        }

        binding.tvAvailable.setText(maxAmount + " " + this.selectedToken.tokenSymbol);

        // interestRate is multiplied by 100 for the first figure and by 876000 for the bracketed
        // one. Example: 0.0001 gives 0.01% and 87.6, formatted with a scale argument of 2.
        String annualInterestRate = Amounts.multiply(this.selectedToken.interestRate, "876000");
        binding.tvInterestRate.setText(TextChecks.stripZeros(Amounts.multiply(this.selectedToken.interestRate, "100")) + "% (APR: " + Amounts.formatPrice(annualInterestRate, 2) + "%)");
    }


    /**
     * Replaces priceSubscription with the countdown, so a cancel from selectToken or onDestroy
     * stops the wait as well as a live request.
     */
    public final void startPolling() {
        priceSubscription = RxUtils.countdown(10)
                .c(RxUtils.ioToMainTransformer())
                .G(RxUtils.createSubscriber(this::onPollResult));
    }


    /**
     * Clears the amount and resets price to null, so the limits and rates for the old token are
     * not shown until the new token's price arrives.
     */
    private void selectToken(String tokenSymbol) {
        binding.etAmount.setText("");
        price = null;

        this.tokenSymbol = tokenSymbol;
        binding.tvTokenSymbol.setText(tokenSymbol);
        selectedToken = VaultRepository.get(APP.getInstance()).z(this.tokenSymbol);
        // An unknown symbol leaves the symbol text updated but stops before the icon, limits and
        // price request.
        if (selectedToken == null) {
            AppToast.showError(AppResources.getString(R.string.no_token_available));
            return;
        }

        AppResources.setTokenIcon(getActivity(), binding.ivToken, selectedToken.tokenSymbol);

        // Only borrow mode resets the limits, cancels the running cycle, shows the tip icon and
        // requests a price; repay mode just shows the token.
        if (type.equalsIgnoreCase("VAULT_BORROW")) {
            minAmount = "0";
            maxAmount = "0";

            if (priceSubscription != null && !priceSubscription.isUnsubscribed()) {
                priceSubscription.unsubscribe();
            }
            binding.ivTip.setVisibility(View.VISIBLE);
            // This first rate text is built from the same multiplications as updateDisplay,
            // without the "APR:" label, and is replaced once a price arrives.
            String annualInterestRate = Amounts.multiply(selectedToken.interestRate, "876000");
            binding.tvInterestRate.setText(TextChecks.stripZeros(Amounts.multiply(selectedToken.interestRate, "100")) + "% (" + Amounts.formatPrice(annualInterestRate, 2) + "%)");
            refreshBorrowed();
            showLoading();
            subscribePrice();
        }
    }

    /**
     * Shows "--" when the repository has no asset for the token or its borrowed value is empty;
     * otherwise it shows the value converted with the token's decimals and formatted to
     * qtyStepScale, followed by the symbol.
     */
    public final void refreshBorrowed() {
        AccountVault.VaultAsset asset = VaultRepository.get(APP.getInstance()).u(selectedToken.vaultTokenId);
        if (asset == null || !TextChecks.isNotEmpty(asset.borrowed)) {
            binding.tvBorrowed.setText("--");
        } else {
            SharedTokenManager tokenManager = SharedTokenManager.getShared(APP.getInstance());
            binding.tvBorrowed.setText(Amounts.formatPrice(tokenManager.p(selectedToken.decimals, asset.borrowed), selectedToken.vaultTokenAmounts.qtyStepScale) + " " + selectedToken.tokenSymbol);
        }
    }

}
