package quanolio.defi.walletsdk.metaTx;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.web3j.abi.FunctionEncoder;
import org.web3j.abi.datatypes.Address;
import org.web3j.abi.datatypes.Type;
import org.web3j.abi.datatypes.generated.Bytes32;
import org.web3j.abi.datatypes.generated.Uint256;
import org.web3j.crypto.Hash;
import org.web3j.utils.Numeric;

public class EIP712 {

    private static final String EIP191_HEADER = "\u0019\u0001";
    private static final String EIP712_DOMAIN_TYPEHASH = Hash.sha3String("EIP712Domain(string name,string version,uint256 chainId,address verifyingContract)");
    public static final String version = "1.2.0";
    public static final String layer2Version = "2.0.0";

    public static byte[] hash(String name, String verifyingAddress, long networkId, String version) {
        final List<Type> params = new ArrayList<>();
        params.add(new Bytes32(Numeric.hexStringToByteArray(EIP712_DOMAIN_TYPEHASH)));
        params.add(new Bytes32(Numeric.hexStringToByteArray(Hash.sha3String(name))));
        params.add(new Bytes32(Numeric.hexStringToByteArray(Hash.sha3String(version))));
        params.add(new Uint256(networkId));
        params.add(new Address(verifyingAddress));
        return Hash.sha3(Numeric.hexStringToByteArray(FunctionEncoder.encodeConstructor(params)));
    }

    public static byte[] hashPacked(byte[] domain, byte[] message) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        output.write(EIP191_HEADER.getBytes(), 0, EIP191_HEADER.getBytes().length);
        output.write(domain, 0, domain.length);
        final byte[] bytes = Hash.sha3(message);
        output.write(bytes, 0, bytes.length);
        return Hash.sha3(output.toByteArray());
    }
}
