/*
 * Builds the 32-byte typed-data hash of a MetaTransaction by ABI-encoding a fixed list of 32-byte
 * words and hashing them with Keccak-256.
 */
package quanolio.defi.walletsdk.metaTx;

import org.web3j.abi.DefaultFunctionEncoder;
import org.web3j.abi.datatypes.Address;
import org.web3j.abi.datatypes.Type;
import org.web3j.abi.datatypes.generated.Bytes32;
import org.web3j.abi.datatypes.generated.Uint256;
import org.web3j.crypto.Hash;
import org.web3j.utils.Numeric;

import java.util.Arrays;
import java.util.List;

/** The EIP-712 struct hash of a MetaTransaction (its type hash, then each member, bytes hashed). */
public class MetaTransactionEncoder {

    /**
     * The member order and types must match the order in encode exactly, because this string's
     * hash is the first word and any change gives a different hash.
     */
    static final String TYPE = "MetaTransaction(address wallet,address module,uint256 value,"
            + "bytes data,uint256 nonce,uint256 validUntil,"
            + "address gasToken,uint256 gasPrice,uint256 gasLimit,uint256 gasOverhead,address feeRecipient)";

    public static byte[] encode(MetaTransaction tx) {
        // All twelve entries are static 32-byte words with no offsets, so the encoding is 12 × 32
        // = 384 bytes; a null data field is hashed as empty bytes.
        List<Type> members = Arrays.<Type>asList(
                new Bytes32(Hash.sha3(TYPE.getBytes())),
                new Address(tx.wallet),
                new Address(tx.module),
                new Uint256(tx.value),
                new Bytes32(Hash.sha3(Numeric.hexStringToByteArray(tx.data == null ? "" : tx.data))),
                new Uint256(tx.nonce),
                new Uint256(tx.validUntil),
                new Address(tx.gasToken),
                new Uint256(tx.gasPrice),
                new Uint256(tx.gasLimit),
                new Uint256(tx.gasOverhead),
                new Address(tx.feeRecipient));
        // The hex result of encodeParameters is turned back into bytes before hashing.
        return Hash.sha3(Numeric.hexStringToByteArray(new DefaultFunctionEncoder().encodeParameters(members)));
    }
}
