/*
 * Builds the confirm dialog from a balance and a target address, and on confirm does the work on a
 * new background thread. That thread reads the account from AccountStore, picks the fee for the
 * balance's symbol and has TransferSigner build the fee transfer to the exchange address. It wraps
 * that transfer, the token id and both addresses in a ForceWithdrawRequest and sends it through
 * AddressValidationApi with the transfer's EdDSA signature. Replies go to onResponse and failures
 * to onError; an exception thrown on the thread reaches onError through the activity's UI thread.
 */
package com.walletconnect;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import quanolio.defi.wallet.R;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.request.lightcone.ForceWithdrawRequest;
import quanolio.defi.walletsdk.model.request.lightcone.TransferForceWithdraw;
import quanolio.defi.walletsdk.model.response.lightcone.OffChainFeeResponse;
import quanolio.defi.walletsdk.model.response.relay.BalanceDex;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

/**
 * ForceWithdrawActivity's confirmation: withdraw the whole L2 balance of one token of another
 * account to that account's L1 address. Confirming asks the fee of a forced withdrawal (request
 * type 10) in that token, signs the fee transfer from this wallet's account to the exchange and
 * submits the request; on success the runnable given to G runs.
 */
public class ForceWithdrawConfirmDialog extends AlertDialogBuilder {

    /** The offchainFee request type of a forced withdrawal. */
    public static final int REQUEST_TYPE_FORCE_WITHDRAWAL = 10;

    /**
     * Held as a weak reference, so get() turns null once the activity is gone. The constructor
     * needs it non-null, since it takes the context and strings from it.
     */
    public final WeakReference<FragmentActivity> activityRef;
    public final String withdrawAddress;
    public final BalanceDex balance;
    /**
     * Stays null unless G is called; a successful reply then has no follow-up.
     */
    public Runnable onSuccess;

    public ForceWithdrawConfirmDialog(WeakReference<FragmentActivity> activityRef, String withdrawAddress, BalanceDex balance) {
        super(activityRef.get());
        this.activityRef = activityRef;
        this.withdrawAddress = withdrawAddress;
        this.balance = balance;
        Context context = activityRef.get();
        setTitle(context.getString(R.string.withdraw));
        setContent(balance.getValueShown() + " " + balance.getSymbol() + "\n" + withdrawAddress);
        setConfirmText(context.getString(R.string.button_confirm));
        // Confirming only starts submit; the outcome arrives later, off the click.
        setOnConfirmListener(v -> submit());
    }

    public ForceWithdrawConfirmDialog G(Runnable onSuccess) {
        this.onSuccess = onSuccess;
        return this;
    }

    public final void submit() {
        // Taken on the calling thread before the worker starts, as the application context rather
        // than the dialog's own.
        Context context = getContext().getApplicationContext();
        Account account = AccountStore.getAccount(context);
        // The fee lookup, the signing and the request are all done on this new thread, not on the
        // UI thread.
        new Thread(() -> {
            try {
                BaseResponseV3<OffChainFeeResponse> fees = new DexClient().g0(account.apiKey, account.accountId,
                        REQUEST_TYPE_FORCE_WITHDRAWAL, balance.getSymbol(), "0", 0).K().c();
                String fee = null;
                // Every returned fee is scanned, and each case-ignoring match of the symbol
                // overwrites fee, so the last match wins. For example, entries for "lrc" and then
                // "LRC" with symbol LRC leave the second entry's fee.
                for (OffChainFeeResponse.OffChainFee f : fees.getData().fees) {
                    if (f.token.equalsIgnoreCase(balance.getSymbol())) fee = f.fee;
                }
                TransferForceWithdraw transfer = TransferSigner.getInstance(context).buildForceWithdraw(account, fee,
                        ContractAddressUtil.getInstance(context).getExchangeAddress(), balance.tokenId);
                ForceWithdrawRequest request = ForceWithdrawRequest.builder().tokenId(balance.tokenId)
                        .requesterAddress(account.getAddress()).withdrawAddress(withdrawAddress).transfer(transfer).build();
                new AddressValidationApi().forceWithdraw(account.apiKey, transfer.eddsaSignature, request)
                        .I(IoScheduler.get()).v(SchedulerProvider.getScheduler())
                        .E(response -> onResponse(response), this::onError);
            } catch (Exception e) {
                // Only reached for exceptions thrown on this thread. If the activity is gone by
                // then, no error is shown.
                Activity activity = activityRef.get();
                if (activity != null) activity.runOnUiThread(() -> onError(e));
            }
        }).start();
    }

    public final void onResponse(BaseResponseV3<?> response) {
        // Success needs both a response and a result info that GuardianHelper accepts. Anything
        // else, including a null response, takes the error path with no throwable.
        if (response != null && GuardianHelper.isResultSuccess(response.getResultInfo())) {
            if (onSuccess != null) onSuccess.run();
        } else {
            onError(null);
        }
    }

    public final void onError(Throwable e) {
        // The throwable is never read, so every failure shows the same message.
        ToastUtils.showError(getContext().getString(R.string.get_userop_error));
    }
}
