/*
 * Turns transfer, force-withdraw, swap and AMM parameters into request objects and signs transfers
 * twice: first an ECDSA signature over a hash from MetaTxModuleManager using the wallet
 * credentials, then an EdDSA signature from OrderSigner using the account private key. A shared
 * singleton keeps the last built transfer3d6 and transfer3d6V2, so approveTransfer,
 * approveTransferV2 and submit act on whatever buildTransfer3d6 or buildTransfer3d6V2 stored last.
 * Every signing path catches Exception and reports failure as null instead of throwing. Build
 * methods stamp an expiry of the current Unix second plus
 * WalletTransactionService.sixtyDaySeconds.
 */
package com.walletconnect;

import android.content.Context;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import quanolio.defi.walletsdk.metaTx.MetaTxModuleManager;
import quanolio.defi.walletsdk.metaTx.SignMetaTransaction;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.request.lightcone.AmmExitRequest;
import quanolio.defi.walletsdk.model.request.lightcone.AmmJoinRequest;
import quanolio.defi.walletsdk.model.request.lightcone.AmmPoolJoinTokens;
import quanolio.defi.walletsdk.model.request.lightcone.CounterFactualInfo;
import quanolio.defi.walletsdk.model.request.lightcone.SubmitSwapRequest;
import quanolio.defi.walletsdk.model.request.lightcone.SubmitTransferRequest;
import quanolio.defi.walletsdk.model.request.lightcone.TokenNet;
import quanolio.defi.walletsdk.model.request.lightcone.Transfer3d6Request;
import quanolio.defi.walletsdk.model.request.lightcone.Transfer3d6RequestV2;
import quanolio.defi.walletsdk.model.request.lightcone.TransferForceWithdraw;
import quanolio.defi.walletsdk.model.response.lightcone.GetStorageIDResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetWalletResponse;
import quanolio.defi.walletsdk.model.response.lightcone.Submit3d6TransferResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.web3j.crypto.Sign;
import org.web3j.utils.Numeric;

/**
 * Builds, signs and holds Quanolio transfer, swap and AMM requests. The built requests are kept in
 * public fields, and the sign and submit methods read those fields, so a build call must come
 * before them.
 */
public class TransferSigner {

    /**
     * Kept for the signer's whole life; the instance methods look up accounts, credentials,
     * contract addresses and wallet flags through it.
     */
    public Context context;
    public String walletAddress;
    public TokenManager preferences;
    public Map<String, Double> balances;
    public BalanceDataManager storage;

    public AmmJoinRequest ammJoin;
    public AmmExitRequest ammExit;
    public SubmitSwapRequest swapRequest;

    public SubmitTransferRequest submitTransfer;
    public Transfer3d6Request transfer3d6;
    public Transfer3d6RequestV2 transfer3d6V2;
    /**
     * Loaded in the constructor and reloaded at the start of signTransfer and signTransferV2;
     * submit takes its API key from here and returns null while it is null.
     */
    public Account account;
    /**
     * Created by the first getInstance call; the context passed then is the one kept, and contexts
     * passed by later callers are ignored.
     */
    public static TransferSigner instance = null;

    public TransferSigner(Context context) {
        this.context = context;
        this.balances = new HashMap<>();
        this.walletAddress = WalletManager.getWalletAddress(context);
        this.preferences = TokenManager.getInstance(context);
        this.storage = BalanceDataManager.getInstance(context);
        // The wallet address is read once here and never refreshed, while the account is reloaded
        // by the sign methods.
        this.account = AccountUtils.getAccount(context);
    }

    public static TransferSigner getInstance(Context context) {
        if (instance == null) {
            synchronized (TransferSigner.class) {
                if (instance == null) {
                    instance = new TransferSigner(context);
                }
            }
        }
        return instance;
    }

    /**
     * Signs a caller-supplied request in place rather than the stored fields and returns that same
     * object, or null if any step throws; it reads the account and credentials from the given
     * context, so it needs no instance.
     */
    public static Transfer3d6Request signTransfer3d6(Context context, Transfer3d6Request transfer3d6Request) {
        try {

            Account account = AccountUtils.getAccount(context);

            MetaTxModuleManager metaTxModuleManager = new MetaTxModuleManager(context);
            byte[] transferHash = metaTxModuleManager.get3d6TransferHash(transfer3d6Request, WalletTransactionService.chainId);
            Sign.SignatureData ecdsaSignature = SignHelper.sign(WalletManager.loadCredentials(context, ""), transferHash).getSig();
            // r is hex with a 0x prefix, and s and v follow without one; each byte of r and s
            // gives two hex digits, so leading zero bytes survive, while v goes through BigInteger
            // and loses leading zeros, so a v byte of 0x1b becomes "1b".
            String signatureString = Numeric.toHexString(ecdsaSignature.getR()) +
                    Numeric.toHexStringNoPrefix(ecdsaSignature.getS()) +
                    Numeric.toHexStringNoPrefix(new BigInteger(ecdsaSignature.getV()));

            // Append the ETH_SIGN signature type byte
            if (!WalletManager.needsContractUpgrade(context)) {
                // The type ordinal is zero-padded to two hex digits, so an ordinal of 2 would be
                // written "02"; when needsContractUpgrade is true the bare r, s, v string is used.
                signatureString = signatureString + Numeric.toHexStringNoPrefixZeroPadded(
                        BigInteger.valueOf(SignMetaTransaction.SignatureType.ETH_SIGN.ordinal()), 2);
            }

            // Only the ECDSA hash is kept on the request here; the EdDSA hash is computed from the
            // request after both ECDSA fields are set and is not stored.
            transfer3d6Request.hashApproved = Numeric.toHexString(transferHash);
            transfer3d6Request.ecdsaSignature = signatureString;

            final String transferHashForEDDSAHex = OrderSigner.getTransferHash(transfer3d6Request);
            transfer3d6Request.eddsaSignature = OrderSigner.signEddsa(account.getPrivateKey(), transferHashForEDDSAHex);

            return transfer3d6Request;

        } catch (Exception e) {
            return null;
        }
    }


    public Transfer3d6Request approveTransfer() {
        // The EdDSA signature is cleared first and signTransfer writes it as its last step, so a
        // non-null value afterwards shows this run finished; if any earlier step threw, null is
        // returned instead of a request with an old signature.
        if (transfer3d6 != null) transfer3d6.eddsaSignature = null;
        // submitTransfer is overwritten with signTransfer's result, which is the same object on
        // success and null on failure.
        submitTransfer = signTransfer(submitTransfer);
        return transfer3d6 != null && transfer3d6.eddsaSignature != null ? transfer3d6 : null;
    }

    public Transfer3d6RequestV2 approveTransferV2() {
        // The stored V2 request is returned even when signTransferV2 failed, so callers must check
        // its signature fields.
        submitTransfer = signTransferV2(submitTransfer);
        return transfer3d6V2;
    }

    /**
     * Replaces the stored transfer3d6, so the next approveTransfer or submit works on this
     * request; the payee is given by address alone, with payeeId fixed at 0.
     */
    public Transfer3d6Request buildTransfer3d6(long payerId, long storageId, String payerAddr, String payeeAddr, String amount, String memo, String feeAmount, long tokenId, long feeTokenId) {
        // validUntil divides milliseconds by 1000 with integer division, so 1,234,999 ms becomes
        // 1,234 s before sixtyDaySeconds is added.
        transfer3d6 = Transfer3d6Request.builder()
                .exchange(ContractAddressUtil.getInstance(context).getExchangeAddress())

                .payerId(payerId)
                .payerAddr(payerAddr)

                .payeeId(0L)
                .payeeAddr(payeeAddr)

                .token(TokenNet.builder().tokenId(tokenId).volume(amount).build())
                .maxFee(TokenNet.builder().tokenId(feeTokenId).volume(feeAmount).build())
                .storageId(storageId)

                .memo(memo)
                .validUntil((System.currentTimeMillis() / 1000) + WalletTransactionService.sixtyDaySeconds)

                .build();

        // Counterfactual details are attached only when the wallet is flagged counterfactual and
        // AccountManager has user data; otherwise the field stays as the builder left it.
        if (WalletManager.isWalletCounterFactual(context)) {
            GetWalletResponse.UserData userData = AccountManager.getInstance(context).getUserData();
            if (userData != null) {
                transfer3d6.counterFactualInfo = CounterFactualInfo.builder()
                        .walletOwner(userData.owner)
                        .walletSalt(userData.salt)
                        .walletFactory(userData.contractData.walletFactory)
                        .build();
            }
        }

        return transfer3d6;

    }

    public Transfer3d6RequestV2 buildTransfer3d6V2(long payerId, long storageId, String payerAddr, String payeeAddr, String amount, String memo, String feeAmount, long tokenId, long feeTokenId) {
        // Takes the same inputs as buildTransfer3d6 but lays them out flat, as token and fee-token
        // ids with separate amount strings instead of TokenNet pairs, and replaces the stored
        // transfer3d6V2; no counterfactual info is set here.
        transfer3d6V2 = Transfer3d6RequestV2.builder()
                .exchange(ContractAddressUtil.getInstance(context).getExchangeAddress())

                .payerId(payerId)
                .payerAddr(payerAddr)

                .payeeId(0L)
                .payeeAddr(payeeAddr)

                .token(tokenId)
                .feeToken(feeTokenId)
                .amount(amount)
                .maxFeeAmount(feeAmount)

                .storageId(storageId)

                .memo(memo)
                .validUntil((System.currentTimeMillis() / 1000) + WalletTransactionService.sixtyDaySeconds)

                .build();

        return transfer3d6V2;

    }

    public AmmExitRequest buildAmmExit(String owner, TokenNet lpBurned, long storageId, List<TokenNet> unPooled, String maxFee, String poolAddress) {
        // Only builds and stores ammExit, with no hash or signature; the burned LP amount and the
        // unpooled tokens are grouped into one exit-tokens object.
        ammExit = AmmExitRequest.builder()
                .owner(owner)
                .storageId(storageId)
                .exitTokens(AmmExitRequest.AmmPoolExitTokens.builder().burned(lpBurned).unPooled(unPooled).build())
                .maxFee(maxFee)
                .validUntil((System.currentTimeMillis() / 1000) + WalletTransactionService.sixtyDaySeconds)
                .poolAddress(poolAddress)
                .build();
        return ammExit;
    }

    public AmmJoinRequest buildAmmJoin(String owner, long[] storageIds, List<TokenNet> pooled, TokenNet lpMinted, String poolAddress, String fee) {
        // Stores ammJoin unsigned; lpMinted goes in as minimumLp beside the pooled tokens, and the
        // fee is passed through as a plain string.
        ammJoin = AmmJoinRequest.builder()
                .owner(owner)
                .storageIds(storageIds)
                .joinTokens(AmmPoolJoinTokens.builder().minimumLp(lpMinted).pooled(pooled).build())
                .validUntil((System.currentTimeMillis() / 1000) + WalletTransactionService.sixtyDaySeconds)
                .poolAddress(poolAddress)
                .fee(fee)
                .build();
        return ammJoin;
    }

    public SubmitSwapRequest buildSwap(long accountId, long storageId, String exchange,
                                       long sellTokenId, long buyTokenId,
                                       String sellAmount, String buyMinAmount,
                                       String poolAddress) {
        // Passes 63, the same value buildSwapWithFee falls back to.
        return buildSwapWithFee(accountId, storageId, exchange, sellTokenId, buyTokenId, sellAmount, buyMinAmount, poolAddress, 63);
    }

    public SubmitSwapRequest buildSwapWithFee(long accountId, long storageId, String exchange,
                                       long sellTokenId, long buyTokenId,
                                       String sellAmount, String buyMinAmount,
                                       String poolAddress, int feeBips) {
        // Replaces the stored swapRequest. A feeBips of zero or below falls back to 63, so 0 or -5
        // give 63 while 20 stays 20; clientOrderId uses the current millisecond, so two swaps
        // built within one millisecond share an id.
        swapRequest = SubmitSwapRequest.builder()
                .exchange(exchange)
                .storageId(storageId)
                .accountId(accountId)
                .sellToken(SubmitSwapRequest.TokenVolume.builder().tokenId(sellTokenId).volume(sellAmount).build())
                .buyToken(SubmitSwapRequest.TokenVolume.builder().tokenId(buyTokenId).volume(buyMinAmount).build())
                .validUntil((System.currentTimeMillis() / 1000) + WalletTransactionService.sixtyDaySeconds)
                .maxFeeBips(feeBips > 0 ? feeBips : 63)
                .fillAmountBOrS(false)
                .taker("")
                .allOrNone(false)
                .clientOrderId("Android_Hebao_"+System.currentTimeMillis())
                .poolAddress(poolAddress)
                .orderType("AMM")
                .build();

        return swapRequest;
    }

    public TransferForceWithdraw buildForceWithdraw(Account account, String amount, String toAddress, long tokenId) {
        try {
            DexApiClient dexApiClient = new DexApiClient();
            // Blocks the calling thread until the storage id arrives, even though the subscription
            // runs on IoScheduler's scheduler; accountId is narrowed with intValue(), so it must
            // fit in an int.
            BaseResponseV3<GetStorageIDResponse> storageID = dexApiClient.getStorageId(account.apiKey, account.accountId.intValue(),
                    tokenId).subscribeOn(IoScheduler.get()).toSingle().blockingGet();

            // The fee cap is zero in the withdrawn token itself, and storageId comes from
            // offchainId of the fetched response; a null from getData() throws here and ends in
            // the catch as null.
            TransferForceWithdraw transferRequest = TransferForceWithdraw.builder()
                    .exchange(ContractAddressUtil.getInstance(context).getExchangeAddress())

                    .payerId(account.getAccountId())
                    .payerAddr(account.getAddress())

                    .payeeId(0)
                    .payeeAddr(toAddress)

                    .token(TokenNet.builder().tokenId(tokenId).volume(amount).build())
                    .maxFee(TokenNet.builder().tokenId(tokenId).volume("0").build())
                    .storageId(storageID.getData().offchainId)

                    .memo("")
                    .validUntil((System.currentTimeMillis() / 1000) + WalletTransactionService.sixtyDaySeconds)

                    .build();

            OrderStore.getInstance(context).getCurrency();

            // Uses the static force-withdraw hash and assembles the signature string the same way
            // as signTransfer3d6.
            byte[] transferHash = MetaTxModuleManager.getForceWithdrawTransferHash(transferRequest, WalletTransactionService.chainId);
            Sign.SignatureData ecdsaSignature = SignHelper.sign(WalletManager.loadCredentials(context, ""), transferHash).getSig();
            String signatureString = Numeric.toHexString(ecdsaSignature.getR()) +
                    Numeric.toHexStringNoPrefix(ecdsaSignature.getS()) +
                    Numeric.toHexStringNoPrefix(new BigInteger(ecdsaSignature.getV()));

            // Append the ETH_SIGN signature type byte
            if (!WalletManager.needsContractUpgrade(context)) {
                signatureString = signatureString + Numeric.toHexStringNoPrefixZeroPadded(
                        BigInteger.valueOf(SignMetaTransaction.SignatureType.ETH_SIGN.ordinal()), 2);
            }

            // Unlike signTransfer3d6, both hashes are kept on this request, ecdsaHash here and
            // eddsaHash below, beside the two signatures.
            transferRequest.ecdsaHash = Numeric.toHexString(transferHash);
            transferRequest.ecdsaSignature = signatureString;

            final String transferHashForEDDSAHex = OrderSigner.getForceWithdrawHash(transferRequest);
            // Signed with the private key of the account passed in, not the stored account field.
            final String transferRequestEddsaSignature = OrderSigner.signEddsa(account.getPrivateKey(), transferHashForEDDSAHex);

            transferRequest.eddsaHash = transferHashForEDDSAHex;
            transferRequest.eddsaSignature = transferRequestEddsaSignature;

            // Counterfactual info is attached only after both hashes were computed.
            if (WalletManager.isWalletCounterFactual(context)) {
                GetWalletResponse.UserData userData = AccountManager.getInstance(context).getUserData();
                if (userData != null) {
                    transferRequest.counterFactualInfo = CounterFactualInfo.builder()
                            .walletOwner(userData.owner)
                            .walletSalt(userData.salt)
                            .walletFactory(userData.contractData.walletFactory)
                            .build();
                }
            }

            return transferRequest;

        } catch (Exception e) {
            return null;
        }

    }

    /**
     * accountId is narrowed with intValue() for both the storage-id lookup and payerId, and the
     * memo is always empty; the storage-id call blocks as in buildForceWithdraw.
     */
    public Transfer3d6RequestV2 buildSignedTransferV2(Account account, String feeAmount, String toAddress, long tokenId, String amount, long feeTokenId) {
        try {
            DexApiClient dexApiClient = new DexApiClient();
            BaseResponseV3<GetStorageIDResponse> storageID = dexApiClient.getStorageId(account.apiKey, account.accountId.intValue(),
                    tokenId).subscribeOn(IoScheduler.get()).toSingle().blockingGet();
            TransferSigner transferSigner = getInstance(context);
            transferSigner.buildTransfer3d6V2(account.accountId.intValue(), storageID.getData().offchainId, account.address,
                    toAddress, amount, "", feeAmount, tokenId, feeTokenId);
            OrderStore.getInstance(context).getCurrency();


            // From here the steps match signTransferV2, except that the EdDSA key comes from the
            // account passed in and counterfactual info is added at the end.
            byte[] transferHash = MetaTxModuleManager.get3d6TransferHashV2(transfer3d6V2, WalletTransactionService.chainId);
            Sign.SignatureData ecdsaSignature = SignHelper.sign(WalletManager.loadCredentials(context, ""), transferHash).getSig();
            String signatureString = Numeric.toHexString(ecdsaSignature.getR()) +
                    Numeric.toHexStringNoPrefix(ecdsaSignature.getS()) +
                    Numeric.toHexStringNoPrefix(new BigInteger(ecdsaSignature.getV()));

            // Append the ETH_SIGN signature type byte
            if (!WalletManager.needsContractUpgrade(context)) {
                signatureString = signatureString + Numeric.toHexStringNoPrefixZeroPadded(
                        BigInteger.valueOf(SignMetaTransaction.SignatureType.ETH_SIGN.ordinal()), 2);
            }

            transfer3d6V2.ecdsaHash = Numeric.toHexString(transferHash);
            transfer3d6V2.ecdsaAuth = signatureString;

            final String transferHashForEDDSAHex = OrderSigner.getTransferV2Hash(transfer3d6V2);
            final String transferRequestEddsaSignature = OrderSigner.signEddsa(account.getPrivateKey(), transferHashForEDDSAHex);

            transfer3d6V2.eddsaHash = transferHashForEDDSAHex;
            transfer3d6V2.eddsaSig = transferRequestEddsaSignature;

            if (WalletManager.isWalletCounterFactual(context)) {
                GetWalletResponse.UserData userData = AccountManager.getInstance(context).getUserData();
                if (userData != null) {
                    transfer3d6V2.counterFactualInfo = CounterFactualInfo.builder()
                            .walletOwner(userData.owner)
                            .walletSalt(userData.salt)
                            .walletFactory(userData.contractData.walletFactory)
                            .build();
                }
            }

            return transfer3d6V2;

        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Ignores the contents of transferRequest: it signs the stored transfer3d6 and hands
     * transferRequest back unchanged to signal success, or null if anything throws, which includes
     * a null transfer3d6 since its fields are written below.
     */
    public SubmitTransferRequest signTransfer(SubmitTransferRequest transferRequest) {
        try {
            // The account is reloaded so that the EdDSA key here and the API key later used by
            // submit come from the same current account.
            account = AccountUtils.getAccount(context);

            MetaTxModuleManager metaTxModuleManager = new MetaTxModuleManager(context);
            byte[] transferHash = metaTxModuleManager.get3d6TransferHash(transfer3d6, WalletTransactionService.chainId);
            Sign.SignatureData ecdsaSignature = SignHelper.sign(WalletManager.loadCredentials(context, ""), transferHash).getSig();
            String signatureString = Numeric.toHexString(ecdsaSignature.getR()) +
                    Numeric.toHexStringNoPrefix(ecdsaSignature.getS()) +
                    Numeric.toHexStringNoPrefix(new BigInteger(ecdsaSignature.getV()));

            // Append the ETH_SIGN signature type byte
            if (!WalletManager.needsContractUpgrade(context)) {
                signatureString = signatureString + Numeric.toHexStringNoPrefixZeroPadded(
                        BigInteger.valueOf(SignMetaTransaction.SignatureType.ETH_SIGN.ordinal()), 2);
            }

            transfer3d6.hashApproved = Numeric.toHexString(transferHash);
            transfer3d6.ecdsaSignature = signatureString;

            final String transferHashForEDDSAHex = OrderSigner.getTransferHash(transfer3d6);
            final String transferRequestEddsaSignature = OrderSigner.signEddsa(account.getPrivateKey(), transferHashForEDDSAHex);

            // Written only after every other step succeeded, which approveTransfer relies on.
            transfer3d6.eddsaSignature = transferRequestEddsaSignature;

            return transferRequest;

        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Signs the stored transfer3d6V2 with the static V2 hash, keeps both hashes on it, and returns
     * transferRequest untouched, or null on any exception.
     */
    public SubmitTransferRequest signTransferV2(SubmitTransferRequest transferRequest) {
        try {
            account = AccountUtils.getAccount(context);

            byte[] transferHash = MetaTxModuleManager.get3d6TransferHashV2 (transfer3d6V2, WalletTransactionService.chainId);
            Sign.SignatureData ecdsaSignature = SignHelper.sign(WalletManager.loadCredentials(context, ""), transferHash).getSig();
            String signatureString = Numeric.toHexString(ecdsaSignature.getR()) +
                    Numeric.toHexStringNoPrefix(ecdsaSignature.getS()) +
                    Numeric.toHexStringNoPrefix(new BigInteger(ecdsaSignature.getV()));

            // Append the ETH_SIGN signature type byte
            if (!WalletManager.needsContractUpgrade(context)) {
                signatureString = signatureString + Numeric.toHexStringNoPrefixZeroPadded(
                        BigInteger.valueOf(SignMetaTransaction.SignatureType.ETH_SIGN.ordinal()), 2);
            }

            // The V2 request carries the ECDSA signature as ecdsaAuth and also stores the EdDSA
            // hash, while the V1 request stores only hashApproved.
            transfer3d6V2.ecdsaHash = Numeric.toHexString(transferHash);
            transfer3d6V2.ecdsaAuth = signatureString;

            final String transferHashForEDDSAHex = OrderSigner.getTransferV2Hash(transfer3d6V2);
            final String transferRequestEddsaSignature = OrderSigner.signEddsa(account.getPrivateKey(), transferHashForEDDSAHex);

            transfer3d6V2.eddsaHash = transferHashForEDDSAHex;
            transfer3d6V2.eddsaSig = transferRequestEddsaSignature;

            return transferRequest;

        } catch (Exception e) {
            return null;
        }

    }

    public ApiCall<BaseResponseV3<Submit3d6TransferResponse>> submit() {

        // Sends transfer3d6 as it stands, so approveTransfer must have signed it first; returns
        // null when the transfer or the account is missing.
        if (transfer3d6 == null || account == null) return null;

        DexApiClient dexApiClient = new DexApiClient();

        return dexApiClient.submitTransfer(account.getApiKey(), transfer3d6);

    }

}
