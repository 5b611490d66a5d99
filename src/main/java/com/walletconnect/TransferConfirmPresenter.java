/*
 * Carries out a confirmed wallet transfer and reports the outcome to TransferConfirmFragment.
 * startTransfer shows an overlay and runs runTransfer on a new thread. runTransfer loads the
 * shared transferData from the view and routes it by fromType, toType, dataType, wallet kind and
 * network to one of several paths: an L1 meta-transaction, a raw EOA transaction, a deposit, an L2
 * transfer or an L2 withdrawal. The L2 paths fetch a storage ID, build a request, sign it with
 * ECDSA and EdDSA keys and submit it. Results reach the on* handlers through runOnUiThread, or the
 * onNext and onError callbacks of a Subscriber2. These hide the overlay, store the transaction
 * hash in transferData and push it back through returnResult, or show a toast.
 */
package com.walletconnect;

import android.app.Activity;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.fragment.wallet.TransferConfirmFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.metaTx.MetaTxModuleManager;
import quanolio.defi.walletsdk.metaTx.SignMetaTransaction;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.TransferData;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.walletsdk.model.request.guardian.DepositRequest;
import quanolio.defi.walletsdk.model.request.guardian.TransferNftRequest;
import quanolio.defi.walletsdk.model.request.guardian.TransferTokenRequest;
import quanolio.defi.walletsdk.model.request.guardian.WithdrawRequest;
import quanolio.defi.walletsdk.model.request.lightcone.CounterFactualInfo;
import quanolio.defi.walletsdk.model.request.lightcone.NftTransferRequest;
import quanolio.defi.walletsdk.model.request.lightcone.NftWithDrawRequest;
import quanolio.defi.walletsdk.model.request.lightcone.OffChainWithDrawRequest;
import quanolio.defi.walletsdk.model.request.lightcone.TokenNet;
import quanolio.defi.walletsdk.model.request.lightcone.TokenNft;
import quanolio.defi.walletsdk.model.request.lightcone.Transfer3d6Request;
import quanolio.defi.walletsdk.model.response.guardian.SendMetaTxResponse;
import quanolio.defi.walletsdk.model.response.lightcone.EOASendRawTxResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetStorageIDResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetWalletResponse;
import quanolio.defi.walletsdk.model.response.lightcone.OffChainWithdrawalsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.Submit3d6TransferResponse;
import quanolio.defi.walletsdk.model.response.relay.BalanceNft;
import quanolio.defi.walletsdk.model.response.relay.BalanceWalletNft;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.web3j.crypto.Hash;
import org.web3j.crypto.Sign;
import org.web3j.utils.Numeric;

/**
 * Uses the view and context fields inherited from BasePresenter. The route methods are reached
 * from runTransfer on the thread started by startTransfer, so they reach the UI through
 * runOnUiThread or through subscriber callbacks.
 */
public class TransferConfirmPresenter extends BasePresenter<TransferConfirmFragment> {
    /**
     * Shared state for one transfer. It is replaced from the view by runTransfer and
     * refreshTransferData and read by the route methods. The result handlers update it with txHash
     * and, on some paths, the sent flag before returnResult hands it back to the view.
     */
    public TransferData transferData;
    public TransferConfirmPresenter(TransferConfirmFragment view, Activity context) {
        super(view, context);
    }

    /**
     * Shows a toast from a string resource; runTransfer calls it on the UI thread when no token
     * address can be resolved.
     */
    public static void showErrorToast() {
        ToastUtils.showToast(ResourceUtils.getString(2131886481));
    }

    /**
     * Handles the L2 token withdrawal submission on the UI thread, and hides the overlay before
     * looking at the outcome. On success the data is cast to OffChainWithdrawalsResponse and its
     * txHash is stored before returnResult pushes transferData to the view. Code 114002 shows its
     * own message and calls view.reloadData(). Any other failure, including a null result, records
     * analytics error 5 and shows the generic toast.
     */
    public final void onWithdrawResponse(BaseResponseV3 result) {
        BaseActivity baseActivity = (BaseActivity) view.getActivity();
        if (baseActivity != null) {
            baseActivity.hideOverlay();
        }
        if (result != null && ActivityStatusUtils.isResultSuccess(result.getResultInfo())) {
            OffChainWithdrawalsResponse response = (OffChainWithdrawalsResponse) result.getData();
            transferData.txHash = response.txHash;
            returnResult(15);
            view.refreshView();
        } else {
            if (result != null && result.getResultInfo().code.intValue() == 114002) {
                ToastUtils.showToast(ResourceUtils.getString(2131887832));
                view.reloadData();
            } else {
                Analytics.trackError(5);
                ToastUtils.showToast(ResourceUtils.getString(2131887089));
            }
        }

    }

    /**
     * Failure path for withdrawL2Token. It is reached when the storage-ID fetch, signing or
     * submission throws, or when a counterfactual wallet has no cached user data; it hides the
     * overlay and shows the generic toast.
     */
    public final void onWithdrawFailure() {
        BaseActivity baseActivity = (BaseActivity) view.getActivity();
        if (baseActivity != null) {
            baseActivity.hideOverlay();
        }
        ToastUtils.showToast(ResourceUtils.getString(2131887089));
    }

    /**
     * Result of the L1 smart-wallet token transfer. The hash comes from result.data.txHash when
     * data is present and from result.result otherwise; the transfer is then marked sent and
     * returned to the view. A non-null failure passes resultInfo and the generic string to
     * showErrorMessage, while a null result logs analytics error 3 and shows a toast.
     */
    public final void onMetaTxResponse(SendMetaTxResponse result) {
        BaseActivity baseActivity = (BaseActivity) view.getActivity();
        if (baseActivity != null) {
            baseActivity.hideOverlay();
        }
        if (result != null && ActivityStatusUtils.isResultSuccess(result.resultInfo)) {
            if (result.data != null)
                transferData.txHash = result.data.txHash;
            else
                transferData.txHash = result.result;
            transferData.setSent(true);
            returnResult(1);
        } else {
            if (result != null) {
                ActivityStatusUtils.showErrorMessage(result.resultInfo, ResourceUtils.getString(2131887089));
            }else {
                Analytics.trackError(3);
                ToastUtils.showToast(ResourceUtils.getString(2131887089));
            }
        }
    }

    /**
     * Follows the same flow as onMetaTxResponse for the L1 NFT transfer. Here the hash is read
     * only from result.data, and a null result logs analytics error 11.
     */
    public final void onTransferMetaTxResponse(SendMetaTxResponse result) {
        BaseActivity baseActivity = (BaseActivity) view.getActivity();
        if (baseActivity != null) {
            baseActivity.hideOverlay();
        }
        if (result != null && ActivityStatusUtils.isResultSuccess(result.resultInfo)) {
            transferData.txHash = result.data.txHash;
            transferData.setSent(true);
            returnResult(1);
        } else {
            if (result != null) {
                ActivityStatusUtils.showErrorMessage(result.resultInfo, ResourceUtils.getString(2131887089));
            }else {
                Analytics.trackError(11);
                ToastUtils.showToast(ResourceUtils.getString(2131887089));
            }

        }
    }

    /**
     * Result of sendRawTransaction. The NonceManager count is advanced only after a successful
     * send, and this happens before the optional callback receives result.data as the transaction
     * hash. Failures are reported the same way as in onMetaTxResponse, including analytics error 3
     * for a null result.
     */
    public final void onRawTxResponse(EOASendRawTxResponse result, StringCallback callback) {
        BaseActivity baseActivity = (BaseActivity) view.getActivity();
        if (baseActivity != null) {
            baseActivity.hideOverlay();
        }
        if (result != null && ActivityStatusUtils.isResultSuccess(result.resultInfo)) {
            NonceManager.getInstance(APP.getContext()).incrementNonce();
            if (callback != null)
                callback.onResult(result.data);
        } else {
            if (result != null) {
                ActivityStatusUtils.showErrorMessage(result.resultInfo, ResourceUtils.getString(2131887089));
            }else {
                Analytics.trackError(3);
                ToastUtils.showToast(ResourceUtils.getString(2131887089));
            }
        }
    }

    /**
     * Reached when the sendEoaRawTx call throws; the callback given to sendRawTransaction is not
     * invoked on this path.
     */
    public final void onRawTxFailure() {
        BaseActivity baseActivity = (BaseActivity) view.getActivity();
        if (baseActivity != null) {
            baseActivity.hideOverlay();
        }
        ToastUtils.showToast(ResourceUtils.getString(2131887089));
    }

    /**
     * Result of the L2 token transfer. On success it stores the txHash from
     * Submit3d6TransferResponse in transferData and refreshes the view without going through
     * returnResult. Failures are checked in this order: 102023 and 114002 each have a dedicated
     * message, and 114002 also reloads data. Other non-null failures go to showErrorMessage, and a
     * null result gets the generic toast.
     */
    public final void onL2TokenTransferResult(BaseResponseV3 arg) {
        BaseActivity baseActivity = (BaseActivity) view.getActivity();
        if (baseActivity != null) {
            baseActivity.hideOverlay();
        }
        if (arg != null && ActivityStatusUtils.isResultSuccess(arg.getResultInfo())) {
            Submit3d6TransferResponse response = (Submit3d6TransferResponse) arg.getData();
            transferData.txHash = response.txHash;
            view.refreshView();
        } else {
            if (arg != null && arg.getResultInfo().code.intValue() == 102023) {
                ToastUtils.showToast(ResourceUtils.getString(2131886792));
            } else if (arg != null && arg.getResultInfo().code.intValue() == 114002) {
                ToastUtils.showToast(ResourceUtils.getString(2131887832));
                view.reloadData();
            } else if (arg != null) {
                ActivityStatusUtils.showErrorMessage(arg.getResultInfo(), ResourceUtils.getString(2131887089));
            } else
                ToastUtils.showToast(ResourceUtils.getString(2131887089));

        }
    }

    /**
     * Reached when any of the storage-ID, build, approve or submit steps in transferL2Token
     * throws.
     */
    public final void onL2TokenTransferFailure() {

        BaseActivity baseActivity = (BaseActivity) view.getActivity();
        if (baseActivity != null) {
            baseActivity.hideOverlay();
        }
        ToastUtils.showToast(ResourceUtils.getString(2131887089));
    }

    /**
     * Mirrors onL2TokenTransferResult for NFT transfers, with the same code checks and messages.
     */
    public final void onL2NftTransferResult(BaseResponseV3 arg) {
        BaseActivity baseActivity = (BaseActivity) view.getActivity();
        if (baseActivity != null) {
            baseActivity.hideOverlay();
        }
        if (arg != null && ActivityStatusUtils.isResultSuccess(arg.getResultInfo())) {
            Submit3d6TransferResponse response = (Submit3d6TransferResponse) arg.getData();
            transferData.txHash = response.txHash;
            view.refreshView();
        } else {
            if (arg != null && arg.getResultInfo().code.intValue() == 102023){
                ToastUtils.showToast(ResourceUtils.getString(2131886792));
            }else if (arg != null && arg.getResultInfo().code.intValue() == 114002) {
                ToastUtils.showToast(ResourceUtils.getString(2131887832));
                view.reloadData();
            } else if (arg != null) {
                ActivityStatusUtils.showErrorMessage(arg.getResultInfo(), ResourceUtils.getString(2131887089));
            } else
                ToastUtils.showToast(ResourceUtils.getString(2131887089));

        }
    }

    /**
     * Reached from transferL2Nft when any step, including the cache lookup or signing, throws.
     */
    public final void onL2NftTransferFailure() {
        BaseActivity baseActivity = (BaseActivity) view.getActivity();
        if (baseActivity != null) {
            baseActivity.hideOverlay();
        }
        ToastUtils.showToast(ResourceUtils.getString(2131887089));
    }

    /**
     * Catch-all for exceptions that escape runTransfer's routing. It prints the stack trace, hides
     * the overlay and shows a toast built with context.getString instead of ResourceUtils.
     */
    public final void onError2(Exception e) {
        e.printStackTrace();
        BaseActivity baseActivity = (BaseActivity) view.getActivity();
        if (baseActivity != null) {
            baseActivity.hideOverlay();
        }
        ToastUtils.showToast(context.getString(2131887089));
    }

    /**
     * Runs on the thread started by startTransfer. Every call replaces transferData with whatever
     * the view currently returns, then picks exactly one route. The route methods with their own
     * try/catch report failures through their own handlers; the others let exceptions rise to the
     * catch at the end.
     */
    public final void runTransfer() {
        try {
            transferData = view.getTransferData();
            // An empty token address is resolved once from the transfer data. If it is still
            // empty, nothing is sent, the overlay is hidden and a toast is shown.
            if (StringUtils2.isEmpty(transferData.tokenAddress)) {
                transferData.tokenAddress = TransferDataBinder.resolveTokenAddress(context,transferData);
            }
            if (StringUtils2.isEmpty(transferData.tokenAddress)) {
                Analytics.trackError(1);
                view.getActivity().runOnUiThread(() -> {
                    BaseActivity baseActivity = (BaseActivity) view.getActivity();
                    if (baseActivity != null) {
                        baseActivity.hideOverlay();
                    }
                    showErrorToast();
                });
                return;
            }
            // fromType is the receiver of equalsIgnoreCase, so a null fromType throws here and
            // ends in the catch. Any other value takes the else branch, which holds the L2
            // transfer and withdrawal methods.
            if (transferData.fromType.equalsIgnoreCase("L1")) {
                // toType is the argument here, so a null toType does not throw; it takes the else
                // branch.
                if ("L1".equalsIgnoreCase(transferData.toType)) {

                    // When resolveSmartWallet is true, the transfer goes through the
                    // meta-transaction API. Otherwise the account sends a raw transaction through
                    // sendRawTransaction.
                    if (AccountUtils.resolveSmartWallet(APP.getContext())) {
                        if (TransferData.TYPE_Nft.equalsIgnoreCase(transferData.dataType)) {
                            transferNftL1();
                        } else
                            transferToken();
                    } else {
                        // For the all-zero token address, the amount travels as the transaction
                        // value straight to the recipient, with "0x" as data. For any other
                        // address, the transaction goes to the token contract with value "0" and
                        // call data built by erc20Transfer(to, amount).
                        if (transferData.tokenAddress.equalsIgnoreCase("0x0000000000000000000000000000000000000000")) {
                            sendRawTransaction(transferData.to, transferData.value, "0x", new StringCallback() {
                                @Override
                                public void onResult(String result) {
                                    // Called from onRawTxResponse after a successful send; the
                                    // returned string is stored as the hash, and the transfer is
                                    // marked sent before the view is updated.
                                    transferData.txHash = result;
                                    transferData.setSent(true);
                                    returnResult(1);
                                }
                            });
                        } else {
                            // transferData.value must be an integer string. For example, "1.5"
                            // makes new BigInteger throw NumberFormatException before
                            // sendRawTransaction is entered, so the outer catch records analytics
                            // error 2 and runs onError2.
                            sendRawTransaction(transferData.tokenAddress, "0", new MetaTxModuleManager(APP.getContext()).erc20Transfer(transferData.to, new BigInteger(transferData.value)), new StringCallback() {
                                @Override
                                public void onResult(String result) {
                                    transferData.txHash = result;
                                    transferData.setSent(true);
                                    returnResult(1);
                                }
                            });
                        }
                    }

                } else {
                    // The network check comes before dataType. On Arbitrum, both NFTs and tokens
                    // go to withdrawL1Token with transferData.value as the amount. On other
                    // networks, NFTs go to depositNft and tokens go to depositToken.
                    if (AccountUtils.parseNetworkType(AccountUtils.getNetworkTypeName(APP.getContext())) == WalletNetWorkType.Arbitrum)
                        withdrawL1Token(transferData.tokenAddress, new BigInteger(transferData.value), transferData.to);
                    else if (TransferData.TYPE_Nft.equalsIgnoreCase(transferData.dataType)) {
                        depositNft(transferData.tokenAddress, new BigInteger(transferData.value), transferData.to, transferData.nftId);
                    } else
                        depositToken(transferData.tokenAddress, new BigInteger(transferData.value), transferData.to);
                }
            } else {
                // Only a toType of L2, in any case, stays on L2; every other toType, null
                // included, is handled as a withdrawal.
                if ("L2".equalsIgnoreCase(transferData.toType)) {
                    if (TransferData.TYPE_Nft.equalsIgnoreCase(transferData.dataType)) {
                        transferL2Nft();
                    } else
                        transferL2Token();
                } else {
                    if (TransferData.TYPE_Nft.equalsIgnoreCase(transferData.dataType)) {
                        withdrawNft();
                    } else
                        withdrawL2Token(transferData.tokenAddress, new BigInteger(transferData.value));
                }
            }
        } catch (Exception e) {
            // The error is reported only while the view and its activity still exist; otherwise
            // nothing is reported. transferToken, transferNftL1, withdrawViaMetaTx,
            // withdrawL1Token, depositToken, submitDeposit and depositNft have no catch of their
            // own, so their synchronous exceptions end up here.
            if (view != null && view.getActivity() != null) {
                Analytics.trackError(2);
                view.getActivity().runOnUiThread(() -> onError2(e));
            }
        }
    }

    /**
     * Withdraws an L2 NFT. The steps run in order: look up the cached BalanceNft for
     * transferData.nftData, fetch a storage ID for its tokenId, and build the request. Then derive
     * onChainDataHash, sign, attach counterfactual info when needed, and submit. Any exception,
     * including a null BalanceNft from a cache miss, ends in analytics error 16 and
     * onWithdrawNftFailure.
     */
    public final void withdrawNft() {
        try {
            Account account = AccountStore.getAccount(context);

            BalanceNft balanceNft = NftCache.getInstance(APP.getContext()).findBalanceNft(transferData.nftData);
            AddressValidationApi client = new AddressValidationApi();

            // The storage ID is requested per account and token ID, and its offchainId becomes the
            // request's storageId, so this fetch has to succeed before the request can be built.
            BaseResponseV3<GetStorageIDResponse> response = client.getStorageId(account.apiKey, account.accountId.intValue(), balanceNft.tokenId).I(IoScheduler.io()).K().c();

            // validUntil is in Unix seconds: currentTimeMillis()/1000 plus
            // ContractHelper.sixtyDaySeconds.
            NftWithDrawRequest nftWithDrawRequest = NftWithDrawRequest.builder()
                    .exchange(ContractAddressUtil.getInstance(context).getExchangeAddress())
                    .accountId(account.accountId.intValue())
                    .owner(account.address)
                    .token(TokenNft.builder()
                            .amount(transferData.amount)
                            .nftData(balanceNft.nftData)
                            .tokenId(balanceNft.tokenId)
                            .build())
                    .maxFee(TokenNet.builder()
                            .tokenId(transferData.feeTokenId)
                            .amount(transferData.feeProtocolInWei)
                            .build())
                    .to(transferData.to)
                    .validUntil(System.currentTimeMillis() / 1000 + ContractHelper.sixtyDaySeconds)
                    .minGas("0").extraData("")
                    .storageId(response.getData().offchainId)
                    .fastWithdrawalMode(false)
                    .build();

            // keccak of padded minGas and recipient, cut to 20 bytes
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            // With minGas "0", this writes 32 zero bytes followed by the first 20 bytes of the
            // decoded recipient, 52 bytes in all. A recipient that decodes to fewer than 20 bytes
            // makes write throw IndexOutOfBoundsException, which the catch turns into the failure
            // handler.
            BigInteger value = new BigInteger(nftWithDrawRequest.minGas);
            os.write(Numeric.toBytesPadded(value, 32), 0, 32);
            os.write(Numeric.hexStringToByteArray(nftWithDrawRequest.to), 0, 20);
            byte[] onchainDataHash = Hash.sha3(os.toByteArray());
            // Hash.sha3 yields 32 bytes, whose hex form is "0x" plus 64 digits; substring(0, 42)
            // keeps "0x" plus the first 40 digits, which is the first 20 bytes.
            nftWithDrawRequest.onChainDataHash = Numeric.toHexString(onchainDataHash).substring(0, 42);

            // Runs after onChainDataHash is set, so the request reaching the signer already
            // carries it. The request is filled in place, and a null return ends in the catch below.
            if (signNftWithdraw(nftWithDrawRequest) == null)
                throw new IllegalStateException("signing failed");
            // Here counterfactual info is attached after signNftWithdraw has run, whereas
            // withdrawL2Token attaches it before signing.
            if (AccountUtils.isWalletCounterFactual(APP.getContext())) {
                GetWalletResponse.UserData data = ApiCallbacks.getInstance(APP.getContext()).getUserData();
                // For a counterfactual wallet with no cached user data the method returns here:
                // nothing is submitted and the failure handler runs.
                if (data == null) {
                    view.getActivity().runOnUiThread(() -> onWithdrawNftFailure());
                    return;
                }
                nftWithDrawRequest.counterFactualInfo = CounterFactualInfo.builder()
                        .walletOwner(data.owner)
                        .walletSalt(data.salt)
                        .walletFactory(data.contractData.walletFactory)
                        .build();
            }
            // The ECDSA signature set by signNftWithdraw is passed as a separate argument as well
            // as inside the request. The response is handled by onWithdrawNftResponse on the UI
            // thread.
            BaseResponseV3 getWithdrawResponse = client.withdrawNft(nftWithDrawRequest.ecdsaSignature, account.apiKey, nftWithDrawRequest).I(IoScheduler.io()).K().c();
            view.getActivity().runOnUiThread(() -> onWithdrawNftResponse(getWithdrawResponse));
        } catch (Exception e) {
            Analytics.trackError(16);
            view.getActivity().runOnUiThread(() -> onWithdrawNftFailure());
        }
    }

    /**
     * Withdraws an L2 token. The token is looked up by its symbol in transferData.token to get the
     * ID for the storage-ID request. A null Token from that lookup throws, which leads to
     * analytics error 6 and onWithdrawFailure.
     */
    public final void withdrawL2Token(String tokenAddress, BigInteger amount) {
        try {
            Account account = AccountStore.getAccount(context);
            Token token = TokenManager.getInstance(context).getTokenBySymbol(transferData.token);
            AddressValidationApi client = new AddressValidationApi();
            BaseResponseV3<GetStorageIDResponse> response = client.getStorageId(account.apiKey, account.accountId.intValue(), token.getId().intValue()).I(IoScheduler.io()).K().c();

            // With useFastWithdrawal set, the fee is charged in the withdrawn token at
            // fastWithdrawalFee, and fastWithdrawalMode is true. Otherwise it is charged in
            // feeTokenId at feeProtocolInWei. For example, with tokenId 2 and feeTokenId 0, maxFee
            // uses token 2 when fast and token 0 when not.
            OffChainWithDrawRequest.OffChainWithDrawRequestBuilder builder = OffChainWithDrawRequest.builder()
                    .exchange(ContractAddressUtil.getInstance(context).getExchangeAddress())
                    .accountId(account.accountId.intValue())
                    .owner(transferData.from)
                    .token(TokenNet.builder().tokenId(transferData.tokenId).volume(transferData.value).build())
                    .maxFee(TokenNet.builder().tokenId(transferData.useFastWithdrawal ? transferData.tokenId : transferData.feeTokenId).volume(transferData.useFastWithdrawal ? transferData.fastWithdrawalFee : transferData.feeProtocolInWei).build())
                    .to(transferData.to)
                    .validUntil(System.currentTimeMillis() / 1000 + ContractHelper.sixtyDaySeconds)
                    .minGas("0").extraData("")
                    .storageId(response.getData().offchainId)
                    .fastWithdrawalMode(transferData.useFastWithdrawal);
            OffChainWithDrawRequest offChainWithDrawRequest = builder.build();

            // Counterfactual info is attached before the hash and signatures are computed, so the
            // request handed to signOffChainWithdraw already carries it.
            if (AccountUtils.isWalletCounterFactual(APP.getContext())) {
                GetWalletResponse.UserData data = ApiCallbacks.getInstance(APP.getContext()).getUserData();
                // With no cached user data for a counterfactual wallet, the method returns before
                // signing or submitting, and the failure handler runs.
                if (data == null) {
                    view.getActivity().runOnUiThread(() -> onWithdrawFailure());
                    return;
                }
                offChainWithDrawRequest.counterFactualInfo = CounterFactualInfo.builder()
                        .walletOwner(data.owner)
                        .walletSalt(data.salt)
                        .walletFactory(data.contractData.walletFactory)
                        .build();
            }

            // keccak of padded minGas and recipient, cut to 20 bytes
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            // Uses the same onChainDataHash derivation as withdrawNft: the 32-byte zero-padded
            // minGas plus the 20-byte recipient, hashed, keeping "0x" and the first 40 hex digits.
            BigInteger value = new BigInteger(offChainWithDrawRequest.minGas);
            os.write(Numeric.toBytesPadded(value, 32), 0, 32);
            os.write(Numeric.hexStringToByteArray(offChainWithDrawRequest.to), 0, 20);
            byte[] onchainDataHash = Hash.sha3(os.toByteArray());
            offChainWithDrawRequest.onChainDataHash = Numeric.toHexString(onchainDataHash).substring(0, 42);

            // signOffChainWithdraw fills in the signatures in place and returns null if anything
            // inside it throws. The IllegalStateException sends that case to analytics error 6 and
            // onWithdrawFailure.
            if (signOffChainWithdraw(offChainWithDrawRequest) == null)
                throw new IllegalStateException("signing failed");
            // Submitted with only the API key and the request, whereas withdrawNft also passes the
            // ECDSA signature separately.
            BaseResponseV3 getWithdrawResponse = client.submitOffChainWithdraw(account.apiKey, offChainWithDrawRequest).I(IoScheduler.io()).K().c();
            view.getActivity().runOnUiThread(() -> onWithdrawResponse(getWithdrawResponse));
        } catch (Exception e) {
            Analytics.trackError(6);
            view.getActivity().runOnUiThread(() -> onWithdrawFailure());
        }
    }

    /**
     * Sends an L1 token transfer from a smart wallet through the meta-transaction API. A
     * metaTxType of 503 is handed to withdrawViaMetaTx instead of building a TransferTokenRequest.
     * There is no try/catch here, so a bad value string or a failing API call propagates to
     * runTransfer's catch.
     */
    public final void transferToken() {
        if (transferData.metaTxType == 503) {
            withdrawViaMetaTx();
        } else {
            TransferTokenRequest request = TransferTokenRequest.builder()
                    .wallet(AccountUtils.getContractWalletAddress(context))
                    .token(transferData.tokenAddress).to(transferData.to)
                    .amount(new BigInteger(transferData.value))
                    .logData("0x").memo(transferData.memo)
                    .forceUseQuota(false).build();
            // ActivityStatusUtils.selectedGasSetting is a static field read at call time, so the
            // request carries the gas setting selected when this line runs.
            SendMetaTxResponse result = ApiClient.getInstance(context).getApi().transferToken(request, ActivityStatusUtils.selectedGasSetting).I(IoScheduler.io()).K().c();
            view.getActivity().runOnUiThread(() -> onMetaTxResponse(result));
        }
    }

    /**
     * Sends an L1 NFT transfer from a smart wallet. The NFT's type is taken from the wallet NFT
     * cache, keyed by nftId and contract address. Without a cache hit nothing is sent, only a
     * message is shown, and the request built above goes unused. The amount comes from
     * transferData.amount rather than from value.
     */
    public final void transferNftL1() {
        TransferNftRequest request = TransferNftRequest.builder()
                .wallet(AccountUtils.getContractWalletAddress(context))
                .token(transferData.nftId).to(transferData.to)
                .amount(new BigInteger(transferData.amount))
                .logData("0x0").memo(transferData.memo)
                .contractAddress(transferData.tokenAddress)
                .forceUseQuota(false).build();
        NftCache cache = NftCache.getInstance(APP.getContext());
        BalanceWalletNft balanceNft = cache.findWalletNft(transferData.nftId, transferData.tokenAddress);
        if (balanceNft != null) {
            // nftType is copied unchanged here, while depositNft maps the cached type to "0" or
            // "1".
            request.nftType = balanceNft.nftType;
            SendMetaTxResponse result = ApiClient.getInstance(context).getApi().transferNft(request, ActivityStatusUtils.selectedGasSetting).I(IoScheduler.io()).K().c();
            view.getActivity().runOnUiThread(() -> onTransferMetaTxResponse(result));
        } else {
            view.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showMessage(ResourceUtils.getString(2131887089));
                }
            });
        }
    }

    /**
     * When transferData.rawTx is set, the nonce, destination, value and data all come from
     * transferData, and the arguments are ignored. Otherwise the nonce is sent as an empty string
     * and the arguments are used. For example, with rawTx false, tokenAddress T, ethValue "0" and
     * call data D, the call sends ("", T, "0", D). Exceptions, including a null transferData, go
     * to onRawTxFailure.
     */
    public void sendRawTransaction(String tokenAddress, String ethValue, String encodedTransaction, StringCallback callback) {
        try {
            EOASendRawTxResponse result = ApiClient.getInstance(context).getApi().
                    sendEoaRawTx(transferData.rawTx ? transferData.nonce : "", transferData.rawTx ? transferData.rawTo : tokenAddress, transferData.rawTx ? transferData.rawValue : ethValue,
                            transferData.rawTx ? transferData.data : encodedTransaction, ActivityStatusUtils.selectedGasSetting).K().c();
            view.getActivity().runOnUiThread(() -> onRawTxResponse(result, callback));
        } catch (Exception e) {
            view.getActivity().runOnUiThread(() -> onRawTxFailure());
        }
    }

    /**
     * Fills in the request in place. First it computes an ECDSA signature over the withdrawal hash
     * that MetaTxModuleManager derives for ContractHelper.chainId. Then it computes an EdDSA
     * signature over the serialized request with the account private key, and sets hashApproved to
     * the hex form of that serialized message. It returns the same request object on success and
     * null if any step throws, in which case the fields set so far stay on the request.
     */
    public OffChainWithDrawRequest signOffChainWithdraw(OffChainWithDrawRequest request) {
        OffChainWithDrawRequest retValue = null;

        try {
            Account account = AccountStore.getAccount(context);
            MetaTxModuleManager manager = new MetaTxModuleManager(context);
            byte[] value = manager.getOffChainWithdrawHash(request, ContractHelper.chainId);
            Sign.SignatureData data = SignHelper.sign(AccountUtils.loadCredentials(context, ""), value).getSig();
            // r is written with "0x" and s and v without it, so the result is "0x" followed by r,
            // s and v in hex. A 32-byte r and s give 64 digits each, and v = 27 gives "1b".
            String dataString = Numeric.toHexString(data.getR()) + Numeric.toHexStringNoPrefix(data.getS()) + Numeric.toHexStringNoPrefix(new BigInteger(data.getV()));
            int signatureType = SignMetaTransaction.SignatureType.ETH_SIGN.ordinal();
            // Unless needsContractUpgrade is true, the ETH_SIGN ordinal is appended as two
            // zero-padded hex digits. With a one-byte v, this makes a 66-byte signature instead of
            // 65 bytes.
            if (!AccountUtils.needsContractUpgrade(context))
                request.ecdsaSignature = dataString + Numeric.toHexStringNoPrefixZeroPadded(BigInteger.valueOf(signatureType), 2);
            else
                request.ecdsaSignature = dataString;
            // serializeOffChainWithdraw receives the request with ecdsaSignature already filled
            // in, and the EdDSA signature is computed over the string it returns.
            String approveMessage = ConstantsHolder.serializeOffChainWithdraw(request);
            String eddsaSignature = ConstantsHolder.signEddsa(account.getPrivateKey(), approveMessage);
            request.hashApproved = AddressFormatter.toHexString(approveMessage);
            request.eddsaSignature = eddsaSignature;
            retValue = request;
        } catch (Exception e) {
        }

        return retValue;
    }

    /**
     * Uses the same procedure as signOffChainWithdraw, but signs the NFT withdrawal hash and sets
     * one extra field: ecdsaHash, the hex form of the signed hash, before serialization.
     */
    public NftWithDrawRequest signNftWithdraw(NftWithDrawRequest request) {
        NftWithDrawRequest retValue = null;

        try {
            Account account = AccountStore.getAccount(context);
            MetaTxModuleManager manager = new MetaTxModuleManager(context);
            byte[] value = manager.getNftWithdrawHash(request, ContractHelper.chainId);
            Sign.SignatureData data = SignHelper.sign(AccountUtils.loadCredentials(context, ""), value).getSig();
            String dataString = Numeric.toHexString(data.getR()) + Numeric.toHexStringNoPrefix(data.getS()) + Numeric.toHexStringNoPrefix(new BigInteger(data.getV()));
            int signatureType = SignMetaTransaction.SignatureType.ETH_SIGN.ordinal();
            if (!AccountUtils.needsContractUpgrade(context))
                request.ecdsaSignature = dataString + Numeric.toHexStringNoPrefixZeroPadded(BigInteger.valueOf(signatureType), 2);
            else
                request.ecdsaSignature = dataString;
            request.ecdsaHash = Numeric.toHexString(value);
            String approveMessage = ConstantsHolder.serializeNftWithdraw(request);
            String eddsaSignature = ConstantsHolder.signEddsa(account.getPrivateKey(), approveMessage);
            request.hashApproved = AddressFormatter.toHexString(approveMessage);
            request.eddsaSignature = eddsaSignature;
            retValue = request;
        } catch (Exception e) {
        }

        return retValue;
    }

    /**
     * Sends an L2 token transfer through the TransferSigner singleton, used in three steps in this
     * order: buildTransfer3d6, approveTransfer, then submit. The storage ID is fetched for
     * transferData.tokenId. The amount is converted by toBaseAmount from transferData.amount,
     * expressed in units of transferData.token. Any exception in these steps leads to analytics
     * error 4 and onL2TokenTransferFailure.
     */
    public final void transferL2Token() {
        try {
            Account account = AccountStore.getAccount(context);
            AddressValidationApi client = new AddressValidationApi();
            BaseResponseV3<GetStorageIDResponse> response = client.getStorageId(account.apiKey,account.accountId.intValue(), transferData.tokenId).I(IoScheduler.io()).K().c();
            TransferSigner.getInstance(context).buildTransfer3d6(account.accountId.intValue(), response.getData().offchainId,
                    transferData.from, transferData.to, TokenManager.getInstance(context).toBaseAmount(transferData.token, transferData.amount).toString(),
                    transferData.memo, transferData.getFeeProtocolInWei(), transferData.tokenId, transferData.feeTokenId);
            Transfer3d6Request transferRequest = TransferSigner.getInstance(context).approveTransfer();
            // payPayeeUpdateAccount mirrors isActivateL2. It is set on the request returned by
            // approveTransfer, after approval and before submit.
            if (transferData.isActivateL2) {
                transferRequest.payPayeeUpdateAccount = true;
            } else
                transferRequest.payPayeeUpdateAccount = false;

            BaseResponseV3 result = TransferSigner.getInstance(context).submit().I(IoScheduler.io()).K().c();
            view.getActivity().runOnUiThread(() -> onL2TokenTransferResult(result));
        } catch (Exception e) {
            Analytics.trackError(4);
            view.getActivity().runOnUiThread(() -> onL2TokenTransferFailure());
        }
    }

    /**
     * Sends an L2 NFT transfer and does its signing inline rather than through a helper. The
     * storage ID is fetched for transferData.tokenId. The transferred token takes its tokenId and
     * nftData from the cached BalanceNft for transferData.nftData, so a missing cache entry throws
     * and ends in analytics error 20 and onL2NftTransferFailure.
     */
    public final void transferL2Nft() {
        try {
            Account account = AccountStore.getAccount(context);
            AddressValidationApi client = new AddressValidationApi();
            BaseResponseV3<GetStorageIDResponse> response = client.getStorageId(account.apiKey, account.accountId.intValue(), transferData.tokenId).I(IoScheduler.io()).K().c();

            BalanceNft balanceNft = NftCache.getInstance(APP.getContext()).findBalanceNft(transferData.nftData);
            String exchange = ContractAddressUtil.getInstance(context).getExchangeAddress();

            TokenNft token = TokenNft.builder()
                    .amount(transferData.amount)
                    .nftData(balanceNft.nftData)
                    .tokenId(balanceNft.tokenId)
                    .build();
            NftTransferRequest nftTransferRequest = NftTransferRequest.builder()
                    .build();
            // The fields are assigned after an empty build(), and all of them are in place before
            // getNFTTransferHash computes the signed hash.
            nftTransferRequest.exchange = exchange;
            nftTransferRequest.toAddress = transferData.to;
            nftTransferRequest.fromAccountId = account.accountId;
            nftTransferRequest.fromAddress = account.address;
            nftTransferRequest.token = token;
            nftTransferRequest.maxFee = TokenNet.builder()
                    .tokenId(transferData.feeTokenId)
                    .amount(transferData.getFeeProtocolInWei())
                    .build();
            nftTransferRequest.storageId = response.getData().offchainId;
            nftTransferRequest.validUntil = System.currentTimeMillis() / 1000 + ContractHelper.sixtyDaySeconds;
            nftTransferRequest.memo = transferData.memo;
            nftTransferRequest.payPayeeUpdateAccount = transferData.isActivateL2;

            MetaTxModuleManager manager = new MetaTxModuleManager(context);
            byte[] value = manager.getNFTTransferHash(nftTransferRequest, ContractHelper.chainId);

            Sign.SignatureData data = SignHelper.sign(AccountUtils.loadCredentials(context, ""), value).getSig();
            // Uses the same signature layout as signOffChainWithdraw: "0x" plus r, s and v in hex,
            // with the ETH_SIGN ordinal appended as two digits unless needsContractUpgrade is
            // true.
            String dataString = Numeric.toHexString(data.getR()) + Numeric.toHexStringNoPrefix(data.getS()) + Numeric.toHexStringNoPrefix(new BigInteger(data.getV()));
            int signatureType = SignMetaTransaction.SignatureType.ETH_SIGN.ordinal();
            String singatureWallet;
            if (!AccountUtils.needsContractUpgrade(context))
                singatureWallet = dataString + Numeric.toHexStringNoPrefixZeroPadded(BigInteger.valueOf(signatureType), 2);
            else
                singatureWallet = dataString;

            // hashApproved holds the hex of the signed hash while the request is passed to
            // serializeNftTransfer, and is replaced with the hex of the serialized message once
            // the EdDSA message exists.
            nftTransferRequest.hashApproved = Numeric.toHexString(value);
            nftTransferRequest.ecdsaSignature = singatureWallet;
            String approveMessage = ConstantsHolder.serializeNftTransfer(nftTransferRequest);
            String eddsaSignature = ConstantsHolder.signEddsa(account.getPrivateKey(), approveMessage);
            nftTransferRequest.hashApproved = AddressFormatter.toHexString(approveMessage);
            nftTransferRequest.eddsaSignature = eddsaSignature;
            // Counterfactual info is attached after both signatures. When there is no cached user
            // data, the method returns without submitting and without calling a result or failure
            // handler.
            if (AccountUtils.isWalletCounterFactual(APP.getContext())) {
                GetWalletResponse.UserData data1 = ApiCallbacks.getInstance(APP.getContext()).getUserData();
                if (data1 == null) return;
                nftTransferRequest.counterFactualInfo = CounterFactualInfo.builder()
                        .walletOwner(data1.owner)
                        .walletSalt(data1.salt)
                        .walletFactory(data1.contractData.walletFactory)
                        .build();

            }
            // Submitted with the ECDSA signature also passed separately, as in withdrawNft; the
            // outcome goes to onL2NftTransferResult on the UI thread.
            BaseResponseV3 resultInfo = client.submitNftTransfer(nftTransferRequest.ecdsaSignature, account.apiKey, nftTransferRequest).K().c();
            view.getActivity().runOnUiThread(() -> onL2NftTransferResult(resultInfo));

        } catch (Exception e) {
            Analytics.trackError(20);
            view.getActivity().runOnUiThread(() -> onL2NftTransferFailure());
        }
    }

    /**
     * Shows the overlay on the calling thread, then runs runTransfer on a new Thread. The handler
     * that ends the chosen route is the one that hides the overlay again.
     */
    public void startTransfer() {

        ((BaseActivity) view.getActivity()).showDefaultOverlay();

        new Thread(() ->
                runTransfer()

        ).start();
    }

    /**
     * Parses the withdraw fee from ContractAddressUtil as the value, so a fee string that is not
     * an integer throws into runTransfer's catch. For metaTxType 503, the exchange is set to the
     * paymaster address from GasTankManager and the value is reset to zero.
     */
    public final void withdrawViaMetaTx() {
        BigInteger value = new BigInteger(ContractAddressUtil.getInstance(context).getFee("withdraw"));
        WithdrawRequest withDrawRequest = WithdrawRequest.builder()
                .wallet(AccountUtils.getContractWalletAddress(context))
                .token(transferData.tokenAddress)
                .amount(new BigInteger(transferData.value))
                .value(value).build();
        withDrawRequest.to = transferData.to;
        withDrawRequest.from = transferData.from;
        withDrawRequest.metaTxType = transferData.metaTxType;
        if (withDrawRequest.metaTxType == 503) {
            withDrawRequest.exchange = GasTankManager.getInstance(APP.getContext()).getPaymasterAddress();
            withDrawRequest.value = BigInteger.ZERO;
        }

        // onNext handles both success and server-reported failure. On success it stores the hash
        // and refreshes the view without calling returnResult; onError covers a failed call and
        // shows the same error string.
        ApiClient.getInstance(context).getApi().withdraw(withDrawRequest, ActivityStatusUtils.selectedGasSetting).I(IoScheduler.io()).v(SchedulerProvider.getScheduler()).G(new Subscriber2<SendMetaTxResponse>() {
            @Override
            public void onNext(SendMetaTxResponse result) {

                BaseActivity baseActivity = (BaseActivity) view.getActivity();
                if (baseActivity != null) {
                    baseActivity.hideOverlay();
                }
                if (result != null && ActivityStatusUtils.isResultSuccess(result.resultInfo)) {
                    transferData.txHash = result.data.txHash;
                    view.refreshView();
                } else {
                    if (result != null) {
                        ActivityStatusUtils.showErrorMessage(result.resultInfo, ResourceUtils.getString(2131888573));
                    } else {
                        ToastUtils.showToast(ResourceUtils.getString(2131888573));
                    }
                }

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();

                BaseActivity baseActivity = (BaseActivity) view.getActivity();
                if (baseActivity != null) {
                    baseActivity.hideOverlay();
                }
                ToastUtils.showToast(ResourceUtils.getString(2131888573));
            }

        });
    }

    /**
     * Sends an L1 withdrawal through withdrawToEthereum. The exchange is chosen by token: the
     * all-zero address uses getEthExchange, and any other address uses getTokenExchange. value
     * starts at zero.
     */
    public final void withdrawL1Token(String tokenAddress, BigInteger amount, String to) {

        String defaultExchange = ContractRegistry.getInstance(APP.getContext()).getEthExchange();
        String exchange = "0x0000000000000000000000000000000000000000".equalsIgnoreCase(tokenAddress) ? defaultExchange : ContractRegistry.getInstance(APP.getContext()).getTokenExchange();

        WithdrawRequest.WithdrawRequestBuilder builder = WithdrawRequest.builder()
                .wallet(AccountUtils.getContractWalletAddress(context))
                .token(tokenAddress)
                .amount(amount)
                .to(to)
                .value(BigInteger.ZERO)
                .exchange(exchange);


        WithdrawRequest withDrawRequest = builder.build();

        // For the all-zero address the amount moves into value and amount becomes zero. For
        // example, amount 1000 gives value 0 + 1000 = 1000 and amount 0, while another token keeps
        // amount 1000 and value 0.
        if (tokenAddress.compareToIgnoreCase("0x0000000000000000000000000000000000000000") == 0) {
            withDrawRequest.value = withDrawRequest.value.add(amount);
            withDrawRequest.amount = BigInteger.ZERO;
        }
        ApiClient.getInstance(context).getApi().withdrawToEthereum(withDrawRequest, ActivityStatusUtils.selectedGasSetting).I(IoScheduler.io()).v(SchedulerProvider.getScheduler()).G(new Subscriber2<SendMetaTxResponse>() {
            @Override
            public void onNext(SendMetaTxResponse result) {

                BaseActivity baseActivity = (BaseActivity) view.getActivity();
                if (baseActivity != null) {
                    baseActivity.hideOverlay();
                }
                // Success stores the hash and returns through returnResult(15); the sent flag is
                // not set on this path.
                if (result != null && ActivityStatusUtils.isResultSuccess(result.resultInfo)) {
                    transferData.txHash = result.data.txHash;
                    returnResult(15);
                } else {
                    if (result != null) {
                        ActivityStatusUtils.showErrorMessage(result.resultInfo, ResourceUtils.getString(2131888573));
                    } else {
                        ToastUtils.showToast(ResourceUtils.getString(2131888573));
                    }
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();

                BaseActivity baseActivity = (BaseActivity) view.getActivity();
                if (baseActivity != null) {
                    baseActivity.hideOverlay();
                }
                ToastUtils.showToast(ResourceUtils.getString(2131888573));
            }

        });
    }

    /**
     * value starts as the deposit fee, and for the all-zero address the amount is added to it. For
     * example, fee 50 and amount 1000 give value 1050, while amount stays 1000. metaTxType 501 is
     * the only type copied onto the request.
     */
    public final void depositToken(String tokenAddress, BigInteger amount, String to) {
        BigInteger value = new BigInteger(ContractAddressUtil.getInstance(context).getFee("deposit"));

        DepositRequest depositRequest = DepositRequest.builder()
                .wallet(AccountUtils.getContractWalletAddress(context))
                .to(to)
                .token(tokenAddress)
                .amount(amount)
                .value(value)
                .build();
        if (tokenAddress.compareToIgnoreCase("0x0000000000000000000000000000000000000000") == 0) {
            depositRequest.value = depositRequest.value.add(amount);
        }

        if (transferData.metaTxType == 501) {
            depositRequest.metaTxType = 501;
        }
        submitDeposit(depositRequest);
    }

    /**
     * EOA wallets call the exchange contract directly with a raw transaction that carries the
     * encoded deposit call and depositRequest.value. Smart wallets use the meta-transaction
     * deposit API, with BigInteger.ZERO as the second argument. Both success paths end in
     * returnResult(14), but only the raw path marks the transfer sent.
     */
    public final void submitDeposit(DepositRequest depositRequest) {

        if (!AccountUtils.resolveSmartWallet(APP.getContext())) {
            String exchange = ContractAddressUtil.getInstance(APP.getContext()).getExchangeAddress();
            String data = new MetaTxModuleManager(APP.getContext()).deposit(false, depositRequest.wallet, depositRequest.to, depositRequest.token, depositRequest.amount);
            sendRawTransaction(exchange, depositRequest.value.toString(), data, new StringCallback() {
                @Override
                public void onResult(String result) {
                    transferData.txHash = result;
                    transferData.setSent(true);
                    returnResult(14);
                }
            });

        } else
            ApiClient.getInstance(context).getApi().deposit(depositRequest, BigInteger.ZERO, ActivityStatusUtils.selectedGasSetting).I(IoScheduler.io()).v(SchedulerProvider.getScheduler()).G(new Subscriber2<SendMetaTxResponse>() {
                @Override
                public void onNext(SendMetaTxResponse result) {

                    BaseActivity baseActivity = (BaseActivity) view.getActivity();
                    if (baseActivity != null) {
                        baseActivity.hideOverlay();
                    }
                    if (result != null && ActivityStatusUtils.isResultSuccess(result.resultInfo)) {
                        transferData.txHash = result.data.txHash;
                        returnResult(14);
                    } else {
                        if (result != null) {
                            ActivityStatusUtils.showErrorMessage(result.resultInfo, ResourceUtils.getString(2131888573));
                        } else {
                            Analytics.trackError(9);
                            ToastUtils.showToast(ResourceUtils.getString(2131888573));
                        }
                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // Records analytics error 8 before unsubscribing, hiding the overlay and
                    // showing the error toast.
                    Analytics.trackError(8);
                    unsubscribe();

                    BaseActivity baseActivity = (BaseActivity) view.getActivity();
                    if (baseActivity != null) {
                        baseActivity.hideOverlay();
                    }
                    ToastUtils.showToast(ResourceUtils.getString(2131888573));
                }

            });

    }

    /**
     * Deposits an NFT through the meta-transaction API and needs a wallet NFT cache hit for
     * transferData.nftId and transferData.tokenAddress. Without a hit only a message is shown and
     * nothing is sent. Unlike depositToken, the all-zero address gets no special value handling
     * here.
     */
    public final void depositNft(String tokenAddress, BigInteger amount, String to, String nftId) {
        BigInteger value = new BigInteger(ContractAddressUtil.getInstance(context).getFee("deposit"));

        DepositRequest depositRequest = DepositRequest.builder()
                .wallet(AccountUtils.getContractWalletAddress(context))
                .to(to)
                .token(tokenAddress)
                .amount(amount)
                .value(value)
                .nftId(nftId)
                .build();
        NftCache cache = NftCache.getInstance(APP.getContext());
        BalanceWalletNft balanceNft = cache.findWalletNft(transferData.nftId, transferData.tokenAddress);
        if (balanceNft != null) {

            // A cached nftType of 1 is sent as "0", and any other type is sent as "1".
            if (balanceNft.nftType == 1)
                depositRequest.nftType = "0";
            else
                depositRequest.nftType = "1";


            ApiClient.getInstance(context).getApi().depositNft(
                    depositRequest, BigInteger.ZERO, ActivityStatusUtils.selectedGasSetting
            ).I(IoScheduler.io()).v(SchedulerProvider.getScheduler()).G(new Subscriber2<SendMetaTxResponse>() {
                @Override
                public void onNext(SendMetaTxResponse result) {

                    BaseActivity baseActivity = (BaseActivity) view.getActivity();
                    if (baseActivity != null) {
                        baseActivity.hideOverlay();
                    }
                    if (result != null && ActivityStatusUtils.isResultSuccess(result.resultInfo)) {
                        transferData.txHash = result.data.txHash;
                        returnResult(14);
                    } else {
                        if (result != null) {
                            ActivityStatusUtils.showErrorMessage(result.resultInfo, ResourceUtils.getString(2131888573));
                        } else {
                            Analytics.trackError(13);
                            ToastUtils.showToast(ResourceUtils.getString(2131888573));
                        }
                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Analytics.trackError(12);
                    unsubscribe();

                    BaseActivity baseActivity = (BaseActivity) view.getActivity();
                    if (baseActivity != null) {
                        baseActivity.hideOverlay();
                    }
                    ToastUtils.showToast(ResourceUtils.getString(2131888573));
                }

            });
        } else {
            view.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showMessage(ResourceUtils.getString(2131887089));
                }
            });
        }

    }

    /**
     * Pushes the shared transferData back to the fragment and redraws it. Handlers store txHash,
     * and on some paths the sent flag, before calling this so the view receives them.
     */
    public final void returnResult(int messageType) {

        view.updateTransferData(transferData);
        view.refreshView();
    }


    /**
     * Reloads transferData from the view without starting a transfer, so later handler calls work
     * on the view's current copy.
     */
    public void refreshTransferData() {
        transferData = view.getTransferData();
        view.refreshView();
    }

    /**
     * Reached from withdrawNft on any exception, or when a counterfactual wallet has no cached
     * user data.
     */
    public final void onWithdrawNftFailure() {
        BaseActivity baseActivity = (BaseActivity) view.getActivity();
        if (baseActivity != null) {
            baseActivity.hideOverlay();
        }
        ToastUtils.showToast(ResourceUtils.getString(2131887089));
    }

    /**
     * Handles the result the same way as onWithdrawResponse, including the 114002 reload, but
     * records analytics error 15 on other failures.
     */
    public final void onWithdrawNftResponse(BaseResponseV3 result) {
        BaseActivity baseActivity = (BaseActivity) view.getActivity();
        if (baseActivity != null) {
            baseActivity.hideOverlay();
        }
        if (result != null && ActivityStatusUtils.isResultSuccess(result.getResultInfo())) {
            OffChainWithdrawalsResponse response = (OffChainWithdrawalsResponse) result.getData();
            transferData.txHash = response.txHash;
            returnResult(15);
            view.refreshView();
        } else {
            if (result != null && result.getResultInfo().code.intValue() == 114002) {
                ToastUtils.showToast(ResourceUtils.getString(2131887832));
                view.reloadData();
            } else {
                Analytics.trackError(15);
                ToastUtils.showToast(ResourceUtils.getString(2131887089));
            }
        }
    }
}
