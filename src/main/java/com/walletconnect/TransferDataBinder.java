package com.walletconnect;

import android.content.Context;

import quanolio.defi.walletsdk.model.TransferData;
import quanolio.defi.walletsdk.model.response.relay.Token;

/**
 * FeeCache under the name these callers use (setOffChainFee), and the token address a transfer
 * sends when the screen left it empty.
 */
public class TransferDataBinder extends FeeCache {

    /**
     * The contract address of the transfer's token symbol; "" when the token is not known.
     */
    public static String resolveTokenAddress(Context context, TransferData transferData) {
        Token token = TokenManager.getInstance(context).getTokenBySymbol(transferData.token);
        return token == null ? "" : token.getAddress();
    }
}
