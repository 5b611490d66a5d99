package com.walletconnect;

import android.content.Context;
import android.view.View;

import quanolio.defi.wallet.fragment.dex.mix.CexSwapFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.request.lightcone.SubmitSwapRequest;
import quanolio.defi.walletsdk.model.response.lightcone.SubmitOrderResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

/**
 * Sends the CEX (block trade) swap of CexSwapFragment: r signs an order selling amount of one
 * token for at least price of the other, under the sell token's next storage id, and posts it to
 * the btrade order endpoint. Swap type 1 asks for the fast (layer-2) settlement. The fragment is
 * reset after a success and its button is given back after a failure.
 */
public class CexSwapPresenter {

    public final CexSwapFragment view;
    public final Context context;

    public CexSwapPresenter(CexSwapFragment view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void r(final String amount, final String price, final long sellTokenId, final long buyTokenId, final int feeBips, final int swapType) {
        final Account account = AccountStore.getAccount(context);
        if (!AccountStore.isValid(account)) {
            onFailed();
            return;
        }
        OrderStore.getInstance(APP.getInstance()).checkOrder(sellTokenId, new SwapSubmitCallback() {
            @Override
            public void onChecked(long storageId, boolean ready) {
                if (!ready) {
                    onFailed();
                    return;
                }
                SubmitSwapRequest request = TransferSigner.getInstance(APP.getInstance())
                        .buildSwapWithFee(account.getAccountId(), storageId,
                                ContractAddressUtil.getInstance(APP.getInstance()).getExchangeAddress(),
                                sellTokenId, buyTokenId, amount, price, "", feeBips);
                request.orderType = "TAKER_ONLY";
                request.fastMode = swapType == 1;
                String hash = OrderSigner.hash(request);
                request.hash = hash;
                request.eddsaSignature = OrderSigner.sign(account.privateKey, hash);
                new DexApiClient().submitSwap(account.apiKey, request)
                        .subscribeOn(IoScheduler.io()).observeOn(SchedulerProvider.getScheduler())
                        .subscribe(response -> onSubmitted(sellTokenId, response), error -> onFailed());
            }
        });
    }

    // Codes 102004, 102007 and 102030 mean the storage id was stale: it is dropped so the next
    // order fetches a fresh one.
    public final void onSubmitted(long sellTokenId, BaseResponseV3<SubmitOrderResponse> response) {
        if (response != null && response.getResultInfo() != null && GuardianHelper.isSuccess(response.getResultInfo())
                && response.getData() != null && StringUtils2.isNotEmpty(response.getData().orderHash)) {
            OrderStore.getInstance(APP.getInstance()).onOrderSubmitted(sellTokenId);
            ToastUtils.showSuccess(ResourceUtils.getString(2131888461));
            view.resetAfterSwap();
            return;
        }
        if (response != null && response.getResultInfo() != null) {
            int code = response.getResultInfo().code;
            if (code == 102004 || code == 102007 || code == 102030) {
                OrderStore.getInstance(APP.getInstance()).onOrderRejected(sellTokenId);
            }
        }
        onFailed();
    }

    public final void onFailed() {
        ToastUtils.showError(ResourceUtils.getString(2131888550));
        if (view.binding != null) {
            view.binding.swapLoadingView.setVisibility(View.GONE);
        }
        view.resetSubmitButton();
    }
}
