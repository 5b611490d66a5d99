package com.walletconnect;

import android.content.Context;

import quanolio.defi.walletsdk.model.request.lightcone.Transfer3d6Request;
import quanolio.defi.walletsdk.model.request.lightcone.Transfer3d6RequestV2;
import quanolio.defi.walletsdk.model.request.lightcone.SubmitSwapRequest;

/**
 * The transfer and swap signer under its short name: the same object TransferSigner.getInstance
 * hands out once k has run. A build call (c, d, h) comes before the matching approve (a, b).
 */
public class TransferSwapSigner extends TransferSigner {

    public TransferSwapSigner(Context context) {
        super(context);
    }

    public static TransferSwapSigner get(Context context) {
        synchronized (TransferSigner.class) {
            if (!(instance instanceof TransferSwapSigner)) {
                instance = new TransferSwapSigner(context.getApplicationContext());
            }
            return (TransferSwapSigner) instance;
        }
    }

    /** Signs the transfer built by c and returns it. */
    public Transfer3d6Request a() {
        return approveTransfer();
    }

    /** Signs the transfer built by d and returns it. */
    public Transfer3d6RequestV2 b() {
        return approveTransferV2();
    }

    public Transfer3d6Request c(long payerId, long storageId, String payerAddr, String payeeAddr, String amount, String memo, String feeAmount, long tokenId, long feeTokenId) {
        return buildTransfer3d6(payerId, storageId, payerAddr, payeeAddr, amount, memo, feeAmount, tokenId, feeTokenId);
    }

    public Transfer3d6RequestV2 d(long payerId, long storageId, String payerAddr, String payeeAddr, String amount, String memo, String feeAmount, long tokenId, long feeTokenId) {
        return buildTransfer3d6V2(payerId, storageId, payerAddr, payeeAddr, amount, memo, feeAmount, tokenId, feeTokenId);
    }

    public SubmitSwapRequest h(long accountId, long storageId, String exchange, long sellTokenId, long buyTokenId,
                               String sellAmount, String buyMinAmount, String poolAddress, int feeBips) {
        return buildSwapWithFee(accountId, storageId, exchange, sellTokenId, buyTokenId, sellAmount, buyMinAmount, poolAddress, feeBips);
    }
}
