/*
 * Recovers the chain id and the signer address from a signed transaction's v, r and s values,
 * following the EIP-155 encoding of v.
 */
package com.walletconnect;

import java.math.BigInteger;
import java.security.SignatureException;

import org.web3j.crypto.Keys;
import org.web3j.crypto.Sign;
import org.web3j.crypto.SignatureDataOperations;
import org.web3j.utils.Numeric;

/**
 * <p>Utility functions needed for transaction signing.</p>
 *
 */
public final class TransactionSignatureUtils {

    public static Long recoverChainId(SignatureDataOperations data) {
        long v = Numeric.toBigInt(data.getSignatureData().getV()).longValue();
        // A v of 27 or 28 carries no chain id; otherwise v is chainId * 2 + 35 or + 36, so v = 37
        // gives (37 - 35) / 2 = 1.
        return v == 27 || v == 28 ? null : (v - 35) / 2;
    }

    public static String recoverAddress(SignatureDataOperations data) throws SignatureException {
        byte[] encode = data.getEncodedTransaction(data.getChainId());
        BigInteger pubKey = Sign.signedMessageToKey(encode,
                new Sign.SignatureData(
                        data.getRealV(Numeric.toBigInt(data.getSignatureData().getV())),
                        data.getSignatureData().getR(),
                        data.getSignatureData().getS()));
        return ("0x" + Keys.getAddress(pubKey));
    }

    public static byte normalizeV(SignatureDataOperations data, BigInteger v) {
        long featuresNumber = v.longValue();
        if (featuresNumber == 27 || featuresNumber == 28) {
            return (byte)(v.longValue());
        }

        // Maps a chain-encoded v to 27 or 28 by parity: an odd v such as 37 gives 27, and an even
        // v such as 38 gives 28.
        return (byte)(27 + (((featuresNumber % 2 == 0) ? 1 : 0)));
    }

    public static void verifyFrom(SignatureDataOperations data, String from) throws SignatureException {
        if (!data.getFrom().equals(from)) {
            throw new SignatureException("from mismatch");
        }
    }
}
