package com.walletconnect;

import java.util.List;

import quanolio.defi.walletsdk.model.response.lightcone.defi.DualRewordsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.invest.DualBalance;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

/**
 * The dual-investment calls of the wallet API client, under the names DualInvestCache uses.
 */
public class DualInvestApi extends AddressValidationApi {

    /** The platform's free and frozen amount of each dual-investment coin. */
    public ApiCall<BaseResponseV3<List<DualBalance>>> queryBalances() {
        return getDualBalances();
    }

    /** The rewards the account earned from dual investments. */
    public ApiCall<BaseResponseV3<DualRewordsResponse>> queryRewards(String apiKey, int accountId) {
        return getDualRewards(apiKey, accountId);
    }
}
