package com.walletconnect;

import quanolio.defi.walletsdk.model.request.defi.OrderDualRequest;
import quanolio.defi.walletsdk.model.request.defi.VaultJoinRequest;
import quanolio.defi.walletsdk.model.request.lightcone.SubmitSwapRequest;

import org.web3j.utils.Numeric;

/**
 * OrderSigner under its short name, for the dual and vault orders: f the dual order's sign
 * message, n a swap order's hash, o the bytes a vault join signs (its request hash), r and s the EdDSA signature
 * with the account's key.
 */
public class OrderSignatures {

    /**
     * Whether a layer-2 key has been derived in this process ("true"/"false"), as the developer
     * screen prints it; the key itself is never shown.
     */
    public static final Object c_3 = new Object() {
        @Override
        public String toString() {
            return String.valueOf(TextChecks.isNotEmpty(OrderSigner.privateKey));
        }
    };

    public static byte[] vaultJoinSignBytes(VaultJoinRequest request) {
        return Numeric.hexStringToByteArray(OrderSigner.requestHash(request));
    }
}
