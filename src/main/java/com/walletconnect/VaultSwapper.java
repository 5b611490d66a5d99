package com.walletconnect;

import android.app.Activity;
import android.content.Context;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.fragment.vault.VaultTradeFragment;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.request.lightcone.SubmitSwapRequest;
import quanolio.defi.walletsdk.model.response.lightcone.GetStorageIDResponse;
import quanolio.defi.walletsdk.model.response.lightcone.SubmitOrderResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

/**
 * Places the vault trade screen's market order (v3/vault/order): a storage id for the sold
 * token, the swap built by TransferSigner (at least the slippage-adjusted amount back, the
 * market's fee), hashed and signed with the account's key, sent as a taker-only order. Either
 * way the form is reset afterwards (onSwapFinished).
 */
public class VaultSwapper {

    public VaultTradeFragment view;
    public Context context;

    public VaultSwapper(VaultTradeFragment view, Activity activity) {
        this.view = view;
        this.context = activity;
    }

    /**
     * Sells sellAmount of the sell token for at least minBuyAmount of the buy token; both raw
     * integer strings.
     */
    public void swap(String sellAmount, String minBuyAmount, long sellTokenId, long buyTokenId, int feeBips) {
        Account account = AccountUtils.getAccount(context);
        if (account == null) {
            onSwapFinished(false);
            return;
        }
        new DexApiClient().getStorageId(account.apiKey, account.accountId.intValue(), sellTokenId)
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(storage -> submit(account, storage, sellAmount, minBuyAmount, sellTokenId, buyTokenId, feeBips),
                        e -> onSwapFinished(false));
    }

    private void submit(Account account, BaseResponseV3<GetStorageIDResponse> storage, String sellAmount, String minBuyAmount,
                        long sellTokenId, long buyTokenId, int feeBips) {
        if (storage == null || !ResponseUtils.isSuccess(storage.getResultInfo()) || storage.getData() == null) {
            onSwapFinished(false);
            return;
        }
        SubmitSwapRequest request = TransferSigner.getInstance(context).buildSwapWithFee(
                account.accountId.intValue(), storage.getData().orderId,
                ContractAddressUtil.getInstance(context).getExchangeAddress(),
                sellTokenId, buyTokenId, sellAmount, minBuyAmount, "", feeBips);
        // The hash covers the request as built; orderType is set after signing, outside it.
        String hash = OrderSigner.hash(request);
        request.hash = hash;
        request.eddsaSignature = OrderSigner.sign(account.privateKey, hash);
        request.orderType = "TAKER_ONLY";
        new DexApiClient().submitSwapAlt(account.apiKey, request)
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(this::onSubmitted, e -> onSwapFinished(false));
    }

    private void onSubmitted(BaseResponseV3<SubmitOrderResponse> response) {
        onSwapFinished(response != null && ResponseUtils.isSuccess(response.getResultInfo()));
    }

    /** Says how the order went and resets the trade form. */
    public void onSwapFinished(boolean success) {
        if (success) {
            ToastUtils.showSuccess(ResourceUtils.getString(R.string.order_success));
        } else {
            ToastUtils.showError(ResourceUtils.getString(R.string.sorry_error_please_contact_us));
        }
        if (view != null) {
            view.resetForm();
        }
    }
}
