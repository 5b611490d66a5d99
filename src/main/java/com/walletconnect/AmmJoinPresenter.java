package com.walletconnect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.web3j.utils.Numeric;

import quanolio.defi.walletsdk.metaTx.MetaTxModuleManager;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.request.lightcone.AmmJoinRequest;
import quanolio.defi.walletsdk.model.request.lightcone.TokenNet;
import quanolio.defi.walletsdk.model.response.lightcone.GetStorageIDResponse;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.AmmJoinResponse;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.AmmSnapShot;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.GetAmmMarketsResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

/**
 * The AMM add-liquidity screen's presenter. c refreshes the DEX balances; k joins a pool: it takes
 * a storage id for each pooled token, builds the PoolJoin request whose minimum LP amount is the
 * pool's share for the smaller side less the liquidity slippage, signs its EIP-712 hash with the
 * account's EdDSA key and submits it. The callback runs on the main thread.
 */
public class AmmJoinPresenter extends BasePresenter<Object> {

    public AmmJoinPresenter(Object view, Context context) {
        super(view, context);
    }

    /** Reloads the layer-2 balances; the screens hear of them through DEXBalanceDataRefresh. */
    public void c() {
        BalanceDataManager.getInstance(context).refreshBalances();
    }

    /**
     * Joins the market's pool with amount1 of its first token and amount2 of its second (raw
     * amounts, market order), paying fee (raw, as the fee request gave it).
     */
    public void k(String fee, String amount1, String amount2, AmmSnapShot snapShot,
                  GetAmmMarketsResponse.AmmMarket market, CancelableWork.b callback) {
        final Context ctx = context;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean success = false;
            String hash = null;
            try {
                Account account = AccountUtils.getAccount(ctx);
                AmmJoinRequest request = buildJoin(ctx, account, fee, amount1, amount2, snapShot, market);
                BaseResponseV3<AmmJoinResponse> response = new AddressValidationApi()
                        .joinAmmPool(account.apiKey, request).I(IoScheduler.io()).K().c();
                if (ActivityStatusUtils.isResponseSuccess(response) && response.getData() != null) {
                    success = true;
                    hash = response.getData().hash;
                }
            } catch (Exception e) {
                success = false;
            }
            final boolean ok = success;
            final String txHash = hash;
            main.post(() -> {
                if (callback != null) {
                    callback.a(ok, txHash);
                }
            });
        }).start();
    }

    public static AmmJoinRequest buildJoin(Context context, Account account, String fee, String amount1, String amount2,
                                           AmmSnapShot snapShot, GetAmmMarketsResponse.AmmMarket market) throws Exception {
        List<Long> tokenIds = market.tokensId.inPoolTokens;
        String[] amounts = {amount1, amount2};
        long[] storageIds = new long[tokenIds.size()];
        List<TokenNet> pooled = new ArrayList<>();
        for (int i = 0; i < tokenIds.size(); i++) {
            storageIds[i] = storageId(account, tokenIds.get(i));
            pooled.add(TokenNet.builder().tokenId(tokenIds.get(i)).volume(amounts[i]).build());
        }
        // The LP minted is the smaller of each side's share of the LP supply.
        BigInteger minted = null;
        for (int i = 0; i < tokenIds.size(); i++) {
            BigInteger share = new BigInteger(amounts[i]).multiply(new BigInteger(snapShot.lpToken.volume))
                    .divide(new BigInteger(snapShot.tokenAmounts.get(i).volume));
            minted = minted == null ? share : minted.min(share);
        }
        String minimumLp = SwapMath.minAfterSlippage(minted.toString(), SlippageHelper.getSlippage(context));
        TokenNet lpMinted = TokenNet.builder().tokenId(market.tokensId.poolTokenId).volume(minimumLp).build();

        AmmJoinRequest request = TransferSigner.getInstance(context).buildAmmJoin(account.getAddress(), storageIds, pooled,
                lpMinted, market.address, fee);
        request.poolName = market.name;
        request.version = market.version;
        MetaTxModuleManager manager = new MetaTxModuleManager(context);
        byte[] hash = TextChecks.isNotEmpty(market.domainSeparator)
                ? manager.getAmmJoinHash2(request, WalletTransactionService.chainId, Numeric.hexStringToByteArray(market.domainSeparator))
                : manager.getAmmJoinHash(request, WalletTransactionService.chainId);
        request.eddsaSignature = OrderSigner.signEddsa(account.getPrivateKey(), Numeric.toHexString(hash));
        return request;
    }

    /** The next storage id the account may use for the token. */
    public static long storageId(Account account, long tokenId) {
        BaseResponseV3<GetStorageIDResponse> response = new AddressValidationApi()
                .getStorageId(account.apiKey, account.accountId.intValue(), tokenId).I(IoScheduler.io()).K().c();
        return response.getData().offchainId;
    }
}
