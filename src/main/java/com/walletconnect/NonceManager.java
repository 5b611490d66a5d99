/*
 * Keeps one account nonce as a decimal string, held in memory and in JsonStorage under
 * "ETH_NONCE_VALUE". The constructor loads it from there, with a default of "0". getInstance
 * lazily creates one shared instance that holds the first caller's Context. incrementNonce adds
 * one locally. fetchNonce requests the last nonce for the contract wallet address on the io
 * scheduler and handles the reply on the scheduler from AndroidSchedulers.getScheduler(). The
 * reply goes through handleNonceResponse to updateNonce, which only ever raises the stored value.
 */
package com.walletconnect;

import android.content.Context;
import android.util.Log;

import java.math.BigInteger;

import quanolio.defi.walletsdk.model.request.lightcone.GetLastNonceRequest;
import quanolio.defi.walletsdk.model.response.lightcone.GetLastNonceResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.web3j.utils.Numeric;

public class NonceManager {

    public static NonceManager instance;
    public String nonce = "0";
    public Context context;

    public NonceManager(Context context) {
        this.context = context;
        nonce = (String) JsonStorage.getValue(context, "ETH_NONCE_VALUE", "0");
    }

    public static NonceManager getInstance(Context context) {
        if (instance == null) {
            synchronized (NonceManager.class) {
                if (instance == null) {
                    instance = new NonceManager(context);
                }
            }
        }

        return instance;
    }

    public void incrementNonce() {
        // "41" becomes "42" and is saved at once; a stored string that is not a decimal number
        // makes BigInteger throw NumberFormatException.
        nonce = new BigInteger(nonce).add(BigInteger.ONE).toString();
        JsonStorage.putValue(context, "ETH_NONCE_VALUE", nonce);

    }

    /**
     * String.valueOf turns a null message into the text "null" rather than failing.
     */
    public static void logError(Throwable e) {
        Log.i("error", String.valueOf(e.getMessage()));
    }

    public final void handleNonceResponse(BaseResponseV3 nonceResponse) {
        // Numeric.toBigInt decodes the hex quantity, so "0x2a" becomes 42 and is passed on as
        // "42".
        String respResult = ((GetLastNonceResponse) nonceResponse.getData()).result;
        BigInteger n = Numeric.toBigInt(respResult);
        String nonceValue = n.toString();
        updateNonce(nonceValue);
    }

    public BigInteger getNonce() {
        return new BigInteger(nonce);
    }

    public void fetchNonce() {
        GetLastNonceRequest.Request req = new GetLastNonceRequest.Request();
        req.owner = AccountUtils.getContractWalletAddress(context);
        req.tag = "pending";

        GetLastNonceRequest.builder().req(req).build();

        new AddressValidationApi().getLastNonce(AccountUtils.getContractWalletAddress(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.getScheduler())
                .subscribe(
                        response -> handleNonceResponse(response),
                        error -> logError(error)
                );
    }

    public void updateNonce(String newNonce) {
        BigInteger i1 = new BigInteger(newNonce);
        BigInteger i2 = new BigInteger(nonce);
        // Keeps the larger value: with a local "42", a server "40" leaves 42 unchanged, while a
        // server "45" replaces it and is saved.
        if (i1.compareTo(i2) > 0) {
            JsonStorage.putValue(context, "ETH_NONCE_VALUE", newNonce);
            nonce = newNonce;
        }
    }
}
