package com.walletconnect;

import quanolio.defi.walletsdk.model.response.quotation.GetTradeFeeResponse;

/**
 * The TradeFeeCallback under the name TradeFees's callers use: a(...) receives onResult.
 */
public abstract class TradeFeeCallbackAdapter implements TradeFeeCallback {

    public abstract void a(GetTradeFeeResponse response, boolean isFromServer);

    @Override
    public final void onResult(GetTradeFeeResponse response, boolean isFromServer) {
        a(response, isFromServer);
    }
}
