package com.walletconnect;

import android.app.Activity;

import java.math.BigDecimal;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.fragment.vault.VaultTrade2Fragment;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.TokenVolumeV3;
import quanolio.defi.walletsdk.model.request.defi.VaultLoanRequest;
import quanolio.defi.walletsdk.model.response.lightcone.SubmitOrderResponse;
import quanolio.defi.walletsdk.model.response.relay.TokenVault;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

/**
 * VaultSwapper for VaultTrade2Fragment: G places the market order the same way; F first borrows
 * the shortfall (v3/vault/loan), after which the screen waits for the funds (enterPendingState)
 * or, when the loan fails, goes back to what the balance allows (resetOrderState).
 */
public class VaultTradeSwapper extends VaultSwapper {

    public VaultTrade2Fragment tradeView;

    public VaultTradeSwapper(VaultTrade2Fragment view, Activity activity) {
        super(null, activity);
        this.tradeView = view;
    }

    public void G(String sellAmount, String minBuyAmount, long sellTokenId, long buyTokenId, int feeBips) {
        swap(sellAmount, minBuyAmount, sellTokenId, buyTokenId, feeBips);
    }

    @Override
    public void onSwapFinished(boolean success) {
        super.onSwapFinished(success);
        if (tradeView != null) {
            tradeView.resetAfterOrder();
        }
    }

    /** Borrows borrowAmount (a decimal amount) of the vault token. */
    public void F(String borrowAmount, TokenVault vault, String symbol) {
        Account account = AccountUtils.getAccount(context);
        if (account == null || vault == null) {
            onBorrowFinished(false);
            return;
        }
        VaultLoanRequest request = new VaultLoanRequest();
        request.accountId = account.getAccountId();
        request.timestamp = System.currentTimeMillis();
        request.token = new TokenVolumeV3();
        request.token.tokenId = vault.vaultTokenId;
        // Scaled by the token's decimals and cut to a whole number, as VaultStatusFragment does.
        request.token.volume = new BigDecimal(TokenManager.toTokenUnits(vault.decimals, borrowAmount)).toBigInteger().toString();
        new DexApiClient().borrowVault(account.apiKey, request)
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(this::onBorrowed, e -> onBorrowFinished(false));
    }

    private void onBorrowed(BaseResponseV3<SubmitOrderResponse> response) {
        onBorrowFinished(response != null && ResponseUtils.isSuccess(response.getResultInfo()));
    }

    private void onBorrowFinished(boolean success) {
        if (tradeView == null) return;
        if (success) {
            tradeView.enterPendingState();
        } else {
            ToastUtils.showError(ResourceUtils.getString(R.string.sorry_error_please_contact_us));
            tradeView.resetOrderState();
        }
    }
}
