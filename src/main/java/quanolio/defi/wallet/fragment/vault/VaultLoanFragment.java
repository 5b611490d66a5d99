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

import com.walletconnect.ah8;
import com.walletconnect.ez2;
import com.walletconnect.gh3;
import com.walletconnect.gm1;
import com.walletconnect.gu5;
import com.walletconnect.kn7;
import com.walletconnect.nt8;
import com.walletconnect.pd7;
import com.walletconnect.po9;
import com.walletconnect.qf8;
import com.walletconnect.qw1;
import com.walletconnect.rt1;
import com.walletconnect.sj4;
import com.walletconnect.tf6;
import com.walletconnect.tk4;
import com.walletconnect.ut8;
import com.walletconnect.vk7;
import com.walletconnect.wb;
import com.walletconnect.ww;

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

/**
 * Amount entry for a vault loan. Type is "VAULT_BORROW" (the default) or "VAULT_REPAY"; only
 * borrow mode loads price, limits and interest.
 */
public class VaultLoanFragment extends BaseFragment {
    public FragmentVaultLoanBinding binding;
    public String type = "VAULT_BORROW";
    public String tokenSymbol = "";
    public String repayableAmount = "0";
    public rt1 tokenPicker;
    public List<TokenVault> tokens;
    public TokenVault selectedToken;
    public String minAmount;
    public String maxAmount;
    public ah8 priceSubscription;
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
        // With no symbol given, the first cached vault token is the default.
        if (qf8.c(tokenSymbol)) {
            List<TokenVault> tokens = po9.o(APP.getInstance()).C();
            if (tokens != null && tokens.size() > 0) {
                tokenSymbol = tokens.get(0).tokenSymbol;
            }
        }

        loadTokens();

        po9.o(APP.getInstance()).a0();
        po9.o(APP.getInstance()).W();
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            type = getArguments().getString("type");
            getArguments().getInt("vaultTokenId", -1);
            String symbol = getArguments().getString("symbol");
            if (qf8.d(symbol)) {
                tokenSymbol = symbol;
            }
        }
        // A missing or empty type argument falls back to borrow.
        if (qf8.c(type)) {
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
                String amountStr = binding.etAmount.getText().toString().trim();
                // Empty input goes back to the neutral style with confirm disabled.
                if (amountStr == null || "".equals(amountStr)) {
                    binding.btnConfirm.setSelected(false);
                    binding.llAmountInput.setBackground(pd7.n(R.drawable.edit_text_background));
                    binding.tvErrorHint.setVisibility(View.GONE);
                    binding.etAmount.setTextColor(pd7.i(R.color.blacklessbbl));
                    return;
                }
                // A lone "." becomes "0." so the BigDecimal parsing below never sees it. The
                // cursor goes after both characters, and setText runs this watcher again, hence
                // the return.
                if (".".equalsIgnoreCase(amountStr)) {
                    binding.etAmount.setText("0.");
                    binding.etAmount.setSelection(2);
                    return;
                }
                // Extra decimals are cut to qtyStepScale. With scale 2, "1.2345" has 4 digits
                // after the point, 2 too many, so it becomes "1.23". With scale 0, "5.7" becomes
                // "5". Each setText re-enters this method, so the checks below run on the trimmed
                // text.
                if (amountStr.contains(".") && selectedToken != null) {
                    int index = amountStr.indexOf(".");
                    if (selectedToken.vaultTokenAmounts.qtyStepScale == 0) {
                        amountStr = amountStr.substring(0, index);
                        binding.etAmount.setText(amountStr);
                        binding.etAmount.setSelection(amountStr.length());
                        return;
                    }
                    int amountDigits = amountStr.length() - index - 1;
                    int exceedScale = amountDigits - selectedToken.vaultTokenAmounts.qtyStepScale;
                    if (amountDigits > selectedToken.vaultTokenAmounts.qtyStepScale) {
                        amountStr = amountStr.substring(0, amountStr.length() - exceedScale);
                        binding.etAmount.setText(amountStr);
                        binding.etAmount.setSelection(amountStr.length());
                        return;
                    }
                }

                // A repayment may not exceed repayableAmount.
                if (type.equalsIgnoreCase("VAULT_REPAY")) {
                    if (qf8.d(repayableAmount) && new BigDecimal(amountStr).compareTo(new BigDecimal(repayableAmount)) > 0) {
                        binding.tvErrorHint.setText(pd7.K(R.string.exceed_max_repay));
                        binding.tvErrorHint.setVisibility(View.VISIBLE);
                        binding.btnConfirm.setSelected(false);
                        return;
                    }
                }
                // Zero is not shown as an error, but it cannot be submitted.
                if (new BigDecimal(amountStr).compareTo(BigDecimal.ZERO) == 0) {
                    binding.llAmountInput.setBackground(pd7.n(R.drawable.edit_text_background));
                    binding.tvErrorHint.setVisibility(View.GONE);
                    binding.etAmount.setTextColor(pd7.i(R.color.blacklessbbl));
                    binding.btnConfirm.setSelected(false);
                    return;
                }
                // Out-of-range input gets the error style; confirm's selected state is the
                // validity flag onSubmitClick reads.
                if ((qf8.d(maxAmount) && new BigDecimal(amountStr).compareTo(new BigDecimal(maxAmount)) > 0) ||
                        (qf8.d(minAmount) && new BigDecimal(amountStr).compareTo(new BigDecimal(minAmount)) < 0)) {
                    binding.llAmountInput.setBackground(pd7.n(R.drawable.bg_amount_error));
                    binding.btnConfirm.setSelected(false);

                    // When both could apply, the over-maximum message wins.
                    if (new BigDecimal(amountStr).compareTo(new BigDecimal(maxAmount)) > 0) {
                        binding.tvErrorHint.setText(String.format(pd7.K(R.string.exceed_available), maxAmount + " " + tokenSymbol));
                    } else {
                        binding.tvErrorHint.setText(String.format(pd7.K(R.string.error_borrow_amount_less_than_minimum), minAmount + " " + tokenSymbol));
                    }
                    binding.tvErrorHint.setVisibility(View.VISIBLE);
                    binding.etAmount.setTextColor(pd7.i(R.color.textTipRed));
                    binding.tvErrorHint.setTextColor(pd7.i(R.color.textTipRed));
                } else {
                    binding.tvErrorHint.setVisibility(View.GONE);
                    binding.llAmountInput.setBackground(pd7.n(R.drawable.edit_text_background));
                    binding.etAmount.setTextColor(pd7.i(R.color.blacklessbbl));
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


    private void subscribePrice() {
        if (selectedToken == null) {
            return;
        }
        // The subscription is kept so it can be cancelled when the token changes or the fragment
        // is destroyed.
        priceSubscription =
                new sj4().J0(String.valueOf(selectedToken.vaultTokenId))
                        .I(kn7.c())
                        .v(wb.b())
                        .E(response -> onPriceResponse(response), error -> onPriceError(error));
    }

    // construct picker list
    private void loadTokens() {
        // Only tokens whose status passes the check go into the picker. If none pass, the screen
        // closes; an unmatched symbol falls back to the first eligible token.
        tokens = new ArrayList<>();
        List<TokenVault> _tokens = po9.o(APP.getInstance()).C();
        for (int i = 0; _tokens != null && i < _tokens.size(); i++) {
            if (po9.H(_tokens.get(i).vaultTokenAmounts.status)) {
                tokens.add(_tokens.get(i));
            }
        }
        if (tk4.c(tokens)) {
            nt8.b(pd7.K(R.string.no_token_available));
            getActivity().finish();
        } else {
            boolean found = false;
            if (qf8.d(tokenSymbol)) {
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

        tokenPicker = new rt1(getActivity());
        tokenPicker.k();
        tokenPicker.r(tokens);
        tokenPicker.setOnItemClickListener(new rt1.a() {
            @Override
            public void a(TokenVault token) {
                tokenPicker.dismiss();
                selectToken(token.tokenSymbol);
            }
        });
    }

    private void onPriceResponse(BaseResponseV3 response) {
        hideLoadingView();
        // Failed or empty responses are ignored, but the loading view is hidden either way.
        if (!gh3.U0(response) || !tk4.d((List) response.getData())) {
            return;
        }
        VaultTokenPriceResponse.VaultTokenPrice tokenPrice = (VaultTokenPriceResponse.VaultTokenPrice) ((List) response.getData()).get(0);
        // This drops a price for a token that is no longer selected, for example after a switch
        // mid-request.
        if (selectedToken.vaultTokenId != tokenPrice.tokenId) {
            return;
        }
        price = tokenPrice.price;
        updateDisplay();

        // Polling starts after the first price and replaces priceSubscription, so later cancels
        // stop the poll.
        startPolling();
    }

    private void onTokenPickerClick(View view) {
        if (ww.a()) {
            return;
        }
        tokenPicker.show();
    }

    private void onMaxClick(View view) {
        if (ww.b(3L)) {
            return;
        }
        // Focus comes before setText so the cursor can be moved to the end of the filled maximum.
        binding.etAmount.findFocus();
        binding.etAmount.requestFocus();
        binding.etAmount.setText(maxAmount);
        binding.etAmount.setSelection(binding.etAmount.getText().length());
    }

    private void onSubmitClick(View view) {
        if (ww.a()) {
            return;
        }
        // The text watcher sets selected only for a valid, non-zero amount.
        if (!binding.btnConfirm.isSelected()) {
            return;
        }

        if (!ez2.f(APP.getInstance()).n()) {
            String html = ez2.f(APP.getInstance()).i("defiInvest");
            // An empty configured text falls back to the bundled hint.
            if (qf8.c(html)) {
                html = pd7.K(R.string.defi_invest_hint);
            }
            new gm1(getActivity())
                    .C(html)
                    .w(View.GONE)
                    .y(pd7.K(R.string.confirm))
                    .show();
            return;
        }

        VaultStatusActivity.launchWithAmount((BaseActivity) getActivity(),
                type, binding.etAmount.getText().toString().trim(), selectedToken.vaultTokenId);
    }

    private void onHintClick(View view) {
        if (ww.c(view)) {
            return;
        }

        tf6.c(pd7.K(R.string.demo_hint), binding.tipAnchor, -qw1.a(getActivity(), 50.0F), 0);
    }


    public final void onPriceError(Throwable err) {
        hideLoadingView();
    }

    public final void onPollResult(Integer scan) {
        // Only a value of 0 triggers a price and vault refresh; other values are ignored.
        if (scan != 0) {
            return;
        }
        subscribePrice();
        po9.o(APP.getInstance()).a0();
        po9.o(APP.getInstance()).W();
    }


    public final void updateDisplay() {
        // Nothing is shown until a price for the current token arrives; selectToken clears price.
        if (price == null) {
            return;
        }
        final TokenVault token = po9.o(APP.getInstance()).z(tokenSymbol);
        if (token == null) {
            return;
        }
        this.selectedToken = token;
        AccountVault accountVault = po9.o(APP.getInstance()).t();

        // The minimum comes from minLoanAmount scaled by token decimals, formatted to qtyStepScale
        // places.
        minAmount = gu5.z(ut8.o(APP.getInstance()).p(this.selectedToken.decimals, this.selectedToken.vaultTokenAmounts.minLoanAmount), this.selectedToken.vaultTokenAmounts.qtyStepScale);

        if (accountVault != null && qf8.e(accountVault.maxBorrowableOfUsdt)) {
            // The maximum is maxBorrowableOfUsdt divided by price, rounded down to qtyStepScale so
            // it never exceeds what is borrowable; for example, 1000 / 3 at scale 2 gives 333.33.
            // Without vault data, the previous maxAmount stays.
            maxAmount = new BigDecimal(accountVault.maxBorrowableOfUsdt).divide(new BigDecimal(price), this.selectedToken.vaultTokenAmounts.qtyStepScale, RoundingMode.DOWN).toString();
        }

        binding.tvAvailable.setText(maxAmount + " " + this.selectedToken.tokenSymbol);

        String annualInterestRate = gu5.S(this.selectedToken.interestRate, "876000");
        binding.tvInterestRate.setText(qf8.g(gu5.S(this.selectedToken.interestRate, "100")) + "% (APR: " + gu5.k(annualInterestRate, 2) + "%)");
    }


    public final void startPolling() {
        priceSubscription = vk7.d(10)
                .c(vk7.i())
                .G(vk7.j(this::onPollResult));
    }


    private void selectToken(String tokenSymbol) {
        // Clearing input and price first keeps updateDisplay from using the old token's price
        // before the new one arrives.
        binding.etAmount.setText("");
        price = null;

        this.tokenSymbol = tokenSymbol;
        binding.tvTokenSymbol.setText(tokenSymbol);
        selectedToken = po9.o(APP.getInstance()).z(this.tokenSymbol);
        if (selectedToken == null) {
            nt8.b(pd7.K(R.string.no_token_available));
            return;
        }

        pd7.R(getActivity(), binding.ivToken, selectedToken.tokenSymbol);

        if (type.equalsIgnoreCase("VAULT_BORROW")) {
            // Limits reset to "0" so the previous token's limits are never applied to this one.
            minAmount = "0";
            maxAmount = "0";

            // The old request or poll is cancelled before subscribing, so responses for the old
            // token stop.
            if (priceSubscription != null && !priceSubscription.isUnsubscribed()) {
                priceSubscription.unsubscribe();
            }
            binding.ivTip.setVisibility(View.VISIBLE);
            String annualInterestRate = gu5.S(selectedToken.interestRate, "876000");
            binding.tvInterestRate.setText(qf8.g(gu5.S(selectedToken.interestRate, "100")) + "% (" + gu5.k(annualInterestRate, 2) + "%)");
            refreshBorrowed();
            showLoading();
            subscribePrice();
        }
    }

    public final void refreshBorrowed() {
        AccountVault.VaultAsset asset = po9.o(APP.getInstance()).u(selectedToken.vaultTokenId);
        if (asset == null || !qf8.d(asset.borrowed)) {
            // "--" shows when there is no asset entry or its borrowed value is empty.
            binding.tvBorrowed.setText("--");
        } else {
            ut8 tokenManager = ut8.o(APP.getInstance());
            binding.tvBorrowed.setText(gu5.k(tokenManager.p(selectedToken.decimals, asset.borrowed), selectedToken.vaultTokenAmounts.qtyStepScale) + " " + selectedToken.tokenSymbol);
        }
    }

}
