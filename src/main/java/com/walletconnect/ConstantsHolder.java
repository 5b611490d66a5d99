package com.walletconnect;

import java.math.BigInteger;

import quanolio.defi.walletsdk.model.request.lightcone.NftTransferRequest;
import quanolio.defi.walletsdk.model.request.lightcone.NftWithDrawRequest;
import quanolio.defi.walletsdk.model.request.lightcone.OffChainWithDrawRequest;

import org.web3j.utils.Numeric;

/**
 * OrderSigner's layer-2 signing under the names the transfer and wallet-status code use. The
 * serialize members give a request's hash as a decimal string (callers turn it into hashApproved
 * with AddressFormatter.toHexString), and signEddsa signs such a decimal hash.
 */
public final class ConstantsHolder {

    public static byte[] buildSignMessage(String method, String url, Object request) {
        return OrderSigner.createRequestHash(method, url, request);
    }

    public static String sign(byte[] key, byte[] msg) {
        return OrderSigner.sign(key, msg);
    }

    public static String signEddsa(String privateKey, String decimalHash) {
        return OrderSigner.signEddsa(privateKey, Numeric.toHexStringWithPrefix(new BigInteger(decimalHash)));
    }

    public static String serializeOffChainWithdraw(OffChainWithDrawRequest request) {
        return decimalHash(request);
    }

    public static String serializeNftWithdraw(NftWithDrawRequest request) {
        return decimalHash(request);
    }

    public static String serializeNftTransfer(NftTransferRequest request) {
        return decimalHash(request);
    }

    private static String decimalHash(Object request) {
        return Numeric.toBigInt(OrderSigner.requestHash(request)).toString();
    }
}
