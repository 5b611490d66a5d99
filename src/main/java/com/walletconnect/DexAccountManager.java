package com.walletconnect;

import android.content.Context;

import java.math.BigInteger;
import java.util.List;

import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.request.lightcone.UpdateAccountRequest;
import quanolio.defi.walletsdk.model.response.relay.BalanceDexOpenAccount;

/**
 * The current wallet's DEX (layer-2) account and its creation state under the names the create
 * flow uses. It is the one LayerChecker object, so both names see the same state.
 */
public class DexAccountManager extends LayerChecker {

    public DexAccountManager(Context context) {
        super(context);
    }

    public static DexAccountManager getInstance(Context context) {
        return (DexAccountManager) LayerChecker.getInstance(context);
    }

    /** Forgets the account state of the wallet left behind (a wallet switch or removal). */
    public void clear() {
        reset();
    }

    /** The creation state (LayerChecker's createType): 0 not created, 2 created. */
    public int getDexStatus() {
        return getCreateType();
    }

    public boolean isDexReady() {
        return isAccountCreated();
    }

    public String getStatusMessage() {
        return getCreateMessage();
    }

    /** The account exists on the exchange but its layer-2 key is not set yet. */
    public boolean isL2ActivationPending() {
        return getCreateType() == 0 && AccountUtils.getAccount(context) != null;
    }

    /** When the activation was paid; the status polling gives up two minutes after it. */
    public void setActivateTime(long time) {
        setLastFeeTime(time);
    }

    public PublicKey generateKeyPair(BigInteger nonce) {
        return buildAddressInfo(nonce);
    }

    public UpdateAccountRequest buildUpdateAccountRequest(BigInteger publicKeyX, BigInteger publicKeyY, long accountId, BigInteger nonce, long validUntil, long feeTokenId, String fee) {
        return buildUpdateRequestWithFee(publicKeyX, publicKeyY, accountId, nonce, validUntil, feeTokenId, fee);
    }

    public UpdateAccountRequest getUpdateAccountRequest() {
        return getUpdateRequest();
    }

    /** The DEX account's api key ("" without an account). */
    public String getApiKey(Context context) {
        Account account = AccountUtils.getAccount(context);
        return account == null || account.getApiKey() == null ? "" : account.getApiKey();
    }

    /** The deposits the network asks for before it opens a DEX account (null when none). */
    public List<BalanceDexOpenAccount> getOpenAccountBalances(String network) {
        return ContractRegistry.getInstance(context).getDexOpenAccountDeposits(network);
    }
}
