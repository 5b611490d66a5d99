package com.walletconnect;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import quanolio.defi.walletsdk.metaTx.SignMetaTransaction;
import quanolio.defi.walletsdk.model.request.defi.OrderDefiRequest;
import quanolio.defi.walletsdk.model.request.defi.OrderDualRequest;
import quanolio.defi.walletsdk.model.request.lightcone.CancelOrderRequest;
import quanolio.defi.walletsdk.model.request.lightcone.SubmitSwapRequest;
import quanolio.defi.walletsdk.model.request.lightcone.Transfer3d6Request;
import quanolio.defi.walletsdk.model.request.lightcone.Transfer3d6RequestV2;
import quanolio.defi.walletsdk.model.request.lightcone.TransferForceWithdraw;

import org.web3j.crypto.Credentials;
import org.web3j.crypto.Hash;
import org.web3j.utils.Numeric;

/**
 * The layer-2 (EdDSA over Baby Jubjub, Poseidon challenge) keys and signatures of the DEX
 * account. A key is a 32-byte secret scalar, kept as a String whose ISO-8859-1 bytes are the
 * scalar's bytes (the form Account stores). Signatures are "0x" and the hex of R.x, R.y and S.
 * <p>
 * A request's hash covers the request as it stands when hashed: its JSON (Gson, as sent) is
 * hashed with SHA-256 and reduced into the curve's field, so fields set afterwards (signatures,
 * counterfactual info, trade channel) are not covered. Hashes are "0x" and 64 hex digits.
 */
public class OrderSigner {

    /** The key of the last generateKeyPair ("" before any). */
    public static String privateKey = "";

    /** The message the wallet owner signs to derive the account key for this exchange and nonce. */
    public static String buildKeySeed(String exchangeAddress, BigInteger nonce) {
        return "Sign this message to access the exchange " + exchangeAddress + " with key nonce: " + nonce;
    }

    /**
     * The owner of the current wallet (address must be it) signs keySeed as a personal message;
     * the SHA-256 of that signature seeds the key pair, whose secret goes to privateKey. The
     * signature is deterministic, so the same wallet and seed always give the same key. Null when
     * address is not the current wallet or its credentials can't be loaded.
     */
    public static PublicKey generateKeyPair(Context context, String address, String keySeed) {
        try {
            if (!WalletManager.isCurrentWalletAddress(context, address)) {
                return null;
            }
            Credentials credentials = WalletManager.loadCredentials(context, "");
            if (credentials == null) {
                return null;
            }
            String signature = SignMetaTransaction.signPrefixedMessage(credentials, keySeed.getBytes(StandardCharsets.UTF_8));
            PublicKey key = new PoseidonSigner().derivePublicKey(Hash.sha256(Numeric.hexStringToByteArray(signature)));
            privateKey = new String(key.secretKey, StandardCharsets.ISO_8859_1);
            return key;
        } catch (Exception e) {
            return null;
        }
    }

    /** Signs message bytes (a 32-byte digest) with the key's bytes. */
    public static String sign(byte[] key, byte[] msg) {
        return Numeric.toHexString(new PoseidonSigner().sign(key, msg));
    }

    /** Signs a hash given as hex (one of this class's hashes) with a stored key. */
    public static String sign(String key, String hash) {
        return sign(key.getBytes(StandardCharsets.ISO_8859_1), new ModularBigInteger(CurveParams.P, Numeric.toBigInt(hash)).toBytes());
    }

    public static String signEddsa(String key, String hashHex) {
        return sign(key, hashHex);
    }

    public static String signOrder(String key, String hash) {
        return sign(key, hash);
    }

    public static String getOrderHash(OrderDefiRequest order) {
        return requestHash(order);
    }

    public static String getTransferHash(Transfer3d6Request transfer) {
        return requestHash(transfer);
    }

    public static String getTransferV2Hash(Transfer3d6RequestV2 transfer) {
        return requestHash(transfer);
    }

    public static String getForceWithdrawHash(TransferForceWithdraw transfer) {
        return requestHash(transfer);
    }

    public static String hash(SubmitSwapRequest request) {
        return requestHash(request);
    }

    public static String buildSignMessage(OrderDualRequest order) {
        return requestHash(order);
    }

    public static String requestHash(Object request) {
        byte[] digest = Hash.sha256(new Gson().toJson(request).getBytes(StandardCharsets.UTF_8));
        BigInteger value = new BigInteger(1, digest).mod(CurveParams.P);
        return Numeric.toHexStringWithPrefixZeroPadded(value, 64);
    }

    /**
     * The SHA-256 of a REST call: method, url and the request's fields as a query string sorted
     * by name ("a=1&b=2", unset fields left out), each URL-encoded (spaces as %20) and joined by
     * "&". The X-API-SIG header carries its signature.
     */
    public static byte[] createRequestHash(String method, String url, Object request) {
        Map<String, String> fields = new TreeMap<>();
        for (Map.Entry<String, JsonElement> entry : new Gson().toJsonTree(request).getAsJsonObject().entrySet()) {
            JsonElement value = entry.getValue();
            fields.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : fields.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(entry.getKey()).append('=').append(entry.getValue());
        }
        String unHash = (URLEncoder.encode(method) + "&" + URLEncoder.encode(url) + "&" + URLEncoder.encode(query.toString()))
                .replace("+", "%20");
        return Hash.sha256(unHash.getBytes(StandardCharsets.UTF_8));
    }

    /** The hash of the order cancellation (DELETE api/v3/order with the request's fields). */
    public static byte[] toSignBytes(CancelOrderRequest request) {
        return createRequestHash("DELETE", ApiConfig.getApiUrl() + "api/v3/order", request);
    }
}
