package com.walletconnect;

import quanolio.defi.walletsdk.model.response.quotation.GetTradeFeeResponse;

/**
 * Answer of TradeFeeCache.getFee: the market's fee response and whether it came from the cache or
 * the server (true), or null and false when the fetch failed.
 */
public interface TradeFeeCallback {
    void onResult(GetTradeFeeResponse response, boolean isFromServer);
}
