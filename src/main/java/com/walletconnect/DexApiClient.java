package com.walletconnect;

import java.util.HashMap;
import java.util.List;

import quanolio.defi.walletsdk.model.request.lightcone.Transfer3d6Request;
import quanolio.defi.walletsdk.model.response.lightcone.GetUserNftTransactionsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.Submit3d6TransferResponse;
import quanolio.defi.walletsdk.model.response.relay.BalanceDex;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

/**
 * The DEX client the screens create (new DexApiClient()): AddressValidationApi on the host
 * DomainManager chose.
 */
public class DexApiClient extends AddressValidationApi {

    public ApiCall<BaseResponseV3<GetUserNftTransactionsResponse>> getUserNftTransactions(String apiKey, HashMap<String, Object> params) {
        return getNftTransactions(apiKey, params);
    }

    /** Sends a signed transfer with its ECDSA signature (submitTransfer3d6). */
    public ApiCall<BaseResponseV3<Submit3d6TransferResponse>> submitTransfer(String apiKey, Transfer3d6Request transfer3d6Request) {
        return submitTransfer3d6(apiKey, transfer3d6Request);
    }

    /** The account's L2 (DEX) balances, api/v3/user/balances (getBalancesByIds); not the vault's. */
    public ApiCall<BaseResponseV3<List<BalanceDex>>> getDexBalances(String apiKey, long accountId, Integer... tokenIds) {
        return getBalancesByIds(apiKey, (int) accountId, tokenIds);
    }
}
