/*
 * Rebuilds a typed-data digest by hand with web3j's ABI encoder and compares EIP712.hash and
 * EIP712.hashPacked against fixed hex results. It then builds two meta-transaction calldata
 * strings with MetaTxModuleManager and decodes them back to check their argument slots. Each
 * struct hash is keccak256 over the type hash followed by the encoded fields. Strings are replaced
 * by their own keccak256, and nested structs by their struct hash.
 */
package quanolio.defi.walletsdk.metaTx;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.web3j.abi.FunctionEncoder;
import org.web3j.abi.FunctionReturnDecoder;
import org.web3j.abi.TypeReference;
import org.web3j.abi.datatypes.Address;
import org.web3j.abi.datatypes.DynamicArray;
import org.web3j.abi.datatypes.DynamicBytes;
import org.web3j.abi.datatypes.Type;
import org.web3j.abi.datatypes.generated.Bytes32;
import org.web3j.abi.datatypes.generated.Uint256;
import org.web3j.crypto.Hash;
import org.web3j.utils.Numeric;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;

/** EIP-712 domain separator and signing digest, checked against the EIP's own "Mail" example; and the meta-tx calldata. */
public class EIP712Test {

    /**
     * Wraps a hash as an ABI bytes32 value; Bytes32 accepts only exactly 32 bytes, which every
     * Hash.sha3 output has.
     */
    static Bytes32 word(byte[] b) {
        return new Bytes32(b);
    }

    /**
     * encodeConstructor gives the bare ABI encoding with no selector, one 32-byte word per static
     * field, which is the field encoding the struct hashes need.
     */
    static byte[] encode(List<Type> fields) {
        return Numeric.hexStringToByteArray(FunctionEncoder.encodeConstructor(fields));
    }

    /**
     * Hashes the Person type string, the name's bytes and the address padded to a word; getBytes
     * uses the platform charset, which gives the same bytes as UTF-8 for ASCII text.
     */
    static Bytes32 person(String name, String wallet) {
        return word(Hash.sha3(encode(Arrays.asList(word(Hash.sha3("Person(string name,address wallet)".getBytes())),
                word(Hash.sha3(name.getBytes())), new Address(wallet)))));
    }

    @Test
    public void mailExampleDigest() {
        // The arguments are the name, verifying contract, chain id 1 and version "1"; the result
        // is the domain separator that hashPacked takes below.
        byte[] domain = EIP712.hash("Ether Mail", "0xCcCCccccCCCCcCCCCCCcCcCccCcCCCcCcccccccC", 1, "1");
        assertEquals("0xf2cee375fa42b42143804025fc449deafd50cc031ca257e0b194a650a912090f", Numeric.toHexString(domain));
        // The Mail type string lists the referenced Person type after the primary one, and the
        // from and to fields enter as Person struct hashes rather than inline.
        byte[] mail = encode(Arrays.asList(
                word(Hash.sha3("Mail(Person from,Person to,string contents)Person(string name,address wallet)".getBytes())),
                person("Cow", "0xCD2a3d9F938E13CD947Ec05AbC7FE734Df8DD826"),
                person("Bob", "0xbBbBBBBbbBBBbbbBbbBbbbbBBbBbbbbBbBbbBBbB"),
                word(Hash.sha3("Hello, Bob!".getBytes()))));
        // mail is passed as its raw encoding, not its hash, so the expected digest is reached only
        // if hashPacked hashes the struct while building the digest.
        assertEquals("0xbe609aee343fb3c4b28e1df9e632fca64fcfaede20f02e86244efddf30957bd2",
                Numeric.toHexString(EIP712.hashPacked(domain, mail)));
    }

    /** executeMetaTx's calldata decodes back to its inner call data and signature bytes. */
    @Test
    public void executeMetaTxDecodesItsDataAndSignature() {
        quanolio.defi.walletsdk.model.request.guardian.ExecuteMetaTxRequest request =
                quanolio.defi.walletsdk.model.request.guardian.ExecuteMetaTxRequest.builder()
                        .to("0x1111111111111111111111111111111111111111").nonce("1")
                        .gasToken("0x0000000000000000000000000000000000000000").gasPrice("2").gasLimit("3")
                        .gasOverhead("4").data("0xa9059cbb").signature("0x0102").build();
        // A null constructor argument is enough when only the calldata string is built.
        String calldata = new MetaTxModuleManager(null).executeMetaTx(request, "0x2222222222222222222222222222222222222222", 0, false);
        // substring(10) drops "0x" and the 8 hex digits of the 4-byte selector before decoding the
        // arguments.
        List<Type> args = MetaTxModuleManager.decodeExecuteMetaTx(calldata.substring(10));
        // Slots 8 and 9 hold the inner call data and the signature; these indexes must follow any
        // change in executeMetaTx's argument order.
        assertEquals("0xa9059cbb", Numeric.toHexString((byte[]) args.get(8).getValue()));
        assertEquals("0x0102", Numeric.toHexString((byte[]) args.get(9).getValue()));
    }

    /** An ERC-1155 batch transfer sends safeBatchTransferFrom's id and amount arrays, one id for each amount. */
    @Test
    public void batchNft1155CarriesIdAndAmountArrays() {
        // Passes a single id "7", three amounts 3, 4 and 5, and an empty data string.
        String calldata = new MetaTxModuleManager(null).transferWalletBatchNft1155("0x1111111111111111111111111111111111111111",
                "0x2222222222222222222222222222222222222222", "7", new BigInteger[]{BigInteger.valueOf(3), BigInteger.valueOf(4), BigInteger.valueOf(5)}, "");
        // The types mirror safeBatchTransferFrom(address,address,uint256[],uint256[],bytes); the
        // raw TypeReference casts let the mixed list fit decode's parameter type.
        List<Type> args = FunctionReturnDecoder.decode(calldata.substring(10), Arrays.asList(
                (TypeReference) new TypeReference<Address>() {}, (TypeReference) new TypeReference<Address>() {},
                (TypeReference) new TypeReference<DynamicArray<Uint256>>() {}, (TypeReference) new TypeReference<DynamicArray<Uint256>>() {},
                (TypeReference) new TypeReference<DynamicBytes>() {}));
        // The single id is repeated once per amount, so both arrays hold three elements.
        assertEquals(Arrays.asList(new Uint256(7), new Uint256(7), new Uint256(7)), args.get(2).getValue());
        assertEquals(Arrays.asList(new Uint256(3), new Uint256(4), new Uint256(5)), args.get(3).getValue());
    }
}
