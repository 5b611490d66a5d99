package com.walletconnect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.web3j.utils.Numeric;

import quanolio.defi.walletsdk.metaTx.MetaTxModuleManager;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.request.lightcone.AmmExitRequest;
import quanolio.defi.walletsdk.model.request.lightcone.TokenNet;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.AmmExitResponse;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.AmmSnapShot;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.GetAmmMarketsResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

/**
 * The AMM remove-liquidity screen's requester. reset refreshes the DEX balances; exitPool burns LP
 * tokens: it takes a storage id for the LP token, asks for each pool token its share of the
 * reserves less the liquidity slippage, signs the PoolExit hash with the account's EdDSA key and
 * submits it. The callback runs on the main thread with the transaction hash, or the server's
 * message on failure.
 */
public class OutRequester extends BasePresenter<Object> {

    public OutRequester(Object view, Context context) {
        super(view, context);
    }

    /** Reloads the layer-2 balances; the screen hears of them through DEXBalanceDataRefresh. */
    public void reset() {
        BalanceDataManager.getInstance(context).refreshBalances();
    }

    /** Burns lpAmount (raw) of the market's LP token, paying fee (raw). */
    public void exitPool(String fee, String lpAmount, AmmSnapShot snapshot, GetAmmMarketsResponse.AmmMarket market,
                         ResultCallback callback) {
        final Context ctx = context;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean success = false;
            String result = null;
            try {
                Account account = AccountUtils.getAccount(ctx);
                AmmExitRequest request = buildExit(ctx, account, fee, lpAmount, snapshot, market);
                BaseResponseV3<AmmExitResponse> response = new AddressValidationApi()
                        .exitAmmPool(account.apiKey, request).I(IoScheduler.io()).K().c();
                if (ActivityStatusUtils.isResponseSuccess(response) && response.getData() != null) {
                    success = true;
                    result = response.getData().hash;
                } else if (response != null && response.getResultInfo() != null) {
                    result = response.getResultInfo().message;
                }
            } catch (Exception e) {
                result = e.getMessage();
            }
            final boolean ok = success;
            final String text = result;
            main.post(() -> {
                if (callback != null) {
                    callback.onResult(ok, text);
                }
            });
        }).start();
    }

    public static AmmExitRequest buildExit(Context context, Account account, String fee, String lpAmount,
                                           AmmSnapShot snapshot, GetAmmMarketsResponse.AmmMarket market) throws Exception {
        List<String> reserves = new ArrayList<>();
        for (TokenNet pooled : snapshot.tokenAmounts) {
            reserves.add(pooled.volume);
        }
        String[] amounts = SlippageHelper.splitAmounts(lpAmount, reserves, snapshot.lpToken.volume);
        int slippage = SlippageHelper.getSlippage(context);
        List<Long> tokenIds = market.tokensId.inPoolTokens;
        List<TokenNet> unPooled = new ArrayList<>();
        for (int i = 0; i < tokenIds.size() && i < amounts.length; i++) {
            unPooled.add(TokenNet.builder().tokenId(tokenIds.get(i)).volume(SwapMath.minAfterSlippage(amounts[i], slippage)).build());
        }
        long poolTokenId = market.tokensId.poolTokenId;
        TokenNet burned = TokenNet.builder().tokenId(poolTokenId).volume(lpAmount).build();

        AmmExitRequest request = TransferSigner.getInstance(context).buildAmmExit(account.getAddress(), burned,
                AmmJoinPresenter.storageId(account, poolTokenId), unPooled, fee, market.address);
        request.poolName = market.name;
        request.version = market.version;
        MetaTxModuleManager manager = new MetaTxModuleManager(context);
        byte[] hash = TextChecks.isNotEmpty(market.domainSeparator)
                ? manager.getAmmExitHash2(request, WalletTransactionService.chainId, Numeric.hexStringToByteArray(market.domainSeparator))
                : manager.getAmmExitHash(request, WalletTransactionService.chainId);
        request.eddsaSignature = OrderSigner.signEddsa(account.getPrivateKey(), Numeric.toHexString(hash));
        return request;
    }
}
