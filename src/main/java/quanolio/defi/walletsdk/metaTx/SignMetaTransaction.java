/*
 * Produces secp256k1 signatures with web3j from a Credentials key pair and returns them as
 * Signature objects or hex strings. genSignMessage builds the Ethereum signed-message prefix
 * itself, getSignature hashes its input with Keccak-256 and passes the result to genSignMessage,
 * and the other methods call web3j's Sign directly. The methods differ in whether they hash the
 * input, in what they return for null credentials (null versus an empty string) and in how r, s
 * and v are laid out, so a caller must pick the one its verifier expects.
 */
package quanolio.defi.walletsdk.metaTx;

import java.math.BigInteger;

import quanolio.defi.walletsdk.model.Signature;
import quanolio.defi.walletsdk.model.SignedBody;

import org.web3j.crypto.Credentials;
import org.web3j.crypto.Hash;
import org.web3j.crypto.Sign;
import org.web3j.utils.Numeric;

public class SignMetaTransaction {
    public static SignedBody genSignMessage(Credentials credentials, byte[] msg) {
        //eth sign
        StringBuilder sb = new StringBuilder();
        // The length is written as decimal text, so a 32-byte msg makes the prefix end in the
        // characters 32. Sign.signMessage then Keccak-hashes prefix plus msg before signing.
        sb.append("\u0019Ethereum Signed Message:\n")
                .append(msg.length);
        byte[] prefix = sb.toString().getBytes();
        byte[] result = new byte[prefix.length + msg.length];
        System.arraycopy(prefix, 0, result, 0, prefix.length);
        System.arraycopy(msg, 0, result, prefix.length, msg.length);


        Sign.SignatureData signatureData = Sign.signMessage(
                result, credentials.getEcKeyPair());
        // The hash field holds msg itself in hex, not the digest that was signed.
        SignedBody signedBody = SignedBody.builder().hash(Numeric.toHexString(msg)).sig(signatureData).build();

        return signedBody;
    }

    public static Signature genSignRawMetaTx(Credentials credentials, MetaTransaction metaTx) {
        Sign.SignatureData signatureData = Sign.signMessage(
                MetaTransactionEncoder.encode(metaTx), credentials.getEcKeyPair());
        // Maps r to rx, s to ry and v to s. web3j gives v as 27 or 28, so s becomes 1b or 1c.
        Signature signature = Signature.builder().rx(Numeric.toHexStringNoPrefix(signatureData.getR())).ry(Numeric.toHexStringNoPrefix(signatureData.getS())).s(Numeric.toHexStringNoPrefix(new BigInteger(signatureData.getV()))).build();

        return signature;
    }

    public static Signature getSignature(Credentials credentials, byte[] input) {
        // Because input is hashed first, the prefixed message always declares length 32.
        Sign.SignatureData sig1 = genSignMessage(credentials, Hash.sha3(input)).getSig();
        Signature signature = Signature.builder().rx(Numeric.toHexStringNoPrefix(sig1.getR())).ry(Numeric.toHexStringNoPrefix(sig1.getS())).s(Numeric.toHexStringNoPrefix(new BigInteger(sig1.getV()))).build();
        return signature;
    }

    public static Signature sign(Credentials credentials, byte[] input) {
        if (credentials == null) return null;
        // The two-argument signMessage Keccak-hashes input before signing, unlike the
        // three-argument call in the boolean overload.
        Sign.SignatureData sig1 = Sign.signMessage(input, credentials.getEcKeyPair());
        Signature signature = Signature.builder().rx(Numeric.toHexStringNoPrefix(sig1.getR())).ry(Numeric.toHexStringNoPrefix(sig1.getS())).s(Numeric.toHexStringNoPrefix(new BigInteger(sig1.getV()))).build();
        return signature;
    }

    public static String signPrefixedMessage(Credentials credentials, byte[] input) {
        if (credentials == null) return null;
        Sign.SignatureData sig1 = Sign.signPrefixedMessage(input,  credentials.getEcKeyPair());
        // Only r carries the 0x prefix, so the string reads 0x followed by r, s and an unpadded v.
        String sigStr = Numeric.toHexString(sig1.getR())+Numeric.toHexStringNoPrefix(sig1.getS())+Numeric.toHexStringNoPrefix(new BigInteger(sig1.getV()));
        return sigStr;
    }


    public static String sign(boolean SigRequired, Credentials credentials, byte[] input, SignatureType sigType) {
        if (credentials == null) return "";
        // Passing false skips hashing, so input must already be the 32-byte digest to sign.
        Sign.SignatureData sig1 = Sign.signMessage(input, credentials.getEcKeyPair(), false);
        String sigStr="";
        if(sigType == SignatureType.WALLET) {

            // Appends v padded to two hex digits, then the EIP_712 ordinal 02, then the WALLET
            // ordinal 04, so a v of 27 ends the string with 1b0204.
            sigStr = Numeric.toHexStringNoPrefix(sig1.getR())+Numeric.toHexStringNoPrefix(sig1.getS());
            String sNetV = Numeric.toHexStringNoPrefixZeroPadded(new BigInteger(sig1.getV()), 2);
            sigStr += sNetV;
            String SIG_MODE = Numeric.toHexStringNoPrefixZeroPadded(BigInteger.valueOf(SignatureType.EIP_712.ordinal()), 2);
            sigStr = sigStr+SIG_MODE;
            String typeStr = Numeric.toHexStringNoPrefixZeroPadded(BigInteger.valueOf(sigType.ordinal()), 2);
            sigStr += typeStr;
        }else if (!SigRequired) {
            // The type's ordinal follows v here; for example, ETH_SIGN with a v of 27 ends in
            // 1b03.
            sigStr = Numeric.toHexStringNoPrefix(sig1.getR())+Numeric.toHexStringNoPrefix(sig1.getS())+Numeric.toHexStringNoPrefixZeroPadded(new BigInteger(sig1.getV()), 2)+Numeric.toHexStringNoPrefixZeroPadded(BigInteger.valueOf(sigType.ordinal()), 2);
        }else {
            // Only r, s and the padded v, with no type byte.
            sigStr = Numeric.toHexStringNoPrefix(sig1.getR())+Numeric.toHexStringNoPrefix(sig1.getS())+Numeric.toHexStringNoPrefixZeroPadded(new BigInteger(sig1.getV()), 2);
        }

        return sigStr;
    }





    /**
     * Ordinals are written into signature strings, so reordering or inserting constants changes
     * the encoded output.
     */
    public enum SignatureType {
        ILLEGAL, INVALID, EIP_712, ETH_SIGN, WALLET
    }



}
