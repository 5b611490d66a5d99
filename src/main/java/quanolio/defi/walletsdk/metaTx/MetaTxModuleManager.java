/*
 * Turns wallet, token, staking and swap requests into ABI call-data hex strings with web3j's
 * FunctionEncoder, reads such argument data back into typed lists with FunctionReturnDecoder, and
 * builds typed-data digests for signing. The digest methods hash a type string with Keccak,
 * ABI-encode the type hash and the request fields as 32-byte words, and pass that message with a
 * domain hash, usually from EIP712.hash, to EIP712.hashPacked. The only instance state is
 * mContext, which AccountUtils.isV2OrLaterWallet reads to choose between older call shapes that
 * pass the wallet address and newer ones that drop it. An encoder and its decoder must see the
 * same answer from that check. Approval encoders outside the V3 path turn comma-separated signers
 * and signatures into the SignRequest tuples declared at the end and put them first in the call.
 */
package quanolio.defi.walletsdk.metaTx;

import android.content.Context;
import android.util.Log;

import com.walletconnect.LittleEndianNumber;
import com.walletconnect.Amounts;
import com.walletconnect.EddsaSigner;
import com.walletconnect.BabyJubjubPoint;
import com.walletconnect.TextChecks;
import com.walletconnect.TransactionServiceState;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import quanolio.defi.walletsdk.model.request.guardian.ApproveTxRequest;
import quanolio.defi.walletsdk.model.request.guardian.ExecuteMetaTxRequest;
import quanolio.defi.walletsdk.model.request.lightcone.AmmExitRequest;
import quanolio.defi.walletsdk.model.request.lightcone.AmmJoinRequest;
import quanolio.defi.walletsdk.model.request.lightcone.CreateWalletRequest;
import quanolio.defi.walletsdk.model.request.lightcone.NftMintRequest;
import quanolio.defi.walletsdk.model.request.lightcone.NftTransferRequest;
import quanolio.defi.walletsdk.model.request.lightcone.NftWithDrawRequest;
import quanolio.defi.walletsdk.model.request.lightcone.OffChainWithDrawRequest;
import quanolio.defi.walletsdk.model.request.lightcone.Transfer3d6Request;
import quanolio.defi.walletsdk.model.request.lightcone.Transfer3d6RequestV2;
import quanolio.defi.walletsdk.model.request.lightcone.TransferForceWithdraw;
import quanolio.defi.walletsdk.model.request.lightcone.UpdateAccountRequest;

import org.web3j.abi.DefaultFunctionEncoder;
import org.web3j.abi.FunctionEncoder;
import org.web3j.abi.FunctionReturnDecoder;
import org.web3j.abi.TypeReference;
import org.web3j.abi.datatypes.Address;
import org.web3j.abi.datatypes.Bool;
import org.web3j.abi.datatypes.DynamicArray;
import org.web3j.abi.datatypes.DynamicBytes;
import org.web3j.abi.datatypes.DynamicStruct;
import org.web3j.abi.datatypes.Function;
import org.web3j.abi.datatypes.StaticStruct;
import org.web3j.abi.datatypes.Type;
import org.web3j.abi.datatypes.Utf8String;
import org.web3j.abi.datatypes.generated.Bytes32;
import org.web3j.abi.datatypes.generated.StaticArray2;
import org.web3j.abi.datatypes.generated.Uint16;
import org.web3j.abi.datatypes.generated.Uint192;
import org.web3j.abi.datatypes.generated.Uint256;
import org.web3j.abi.datatypes.generated.Uint32;
import org.web3j.abi.datatypes.generated.Uint8;
import org.web3j.abi.datatypes.generated.Uint96;
import org.web3j.crypto.Hash;
import org.web3j.utils.Numeric;
import com.walletconnect.AccountUtils;

/**
 * Holds no state besides mContext, so one instance can serve many calls and nothing is cached
 * between them. FunctionEncoder.encode puts a four-byte selector in front of the arguments, and
 * that selector is computed from the function name together with the argument types. Two methods
 * that encode the same name with different argument lists therefore produce different selectors,
 * as with the two addGuardian shapes. The static members can be called without a Context.
 */
public class MetaTxModuleManager {

    /**
     * Log tag for the Log.i lines that the digest helpers print, which show the guardian hashes,
     * list hashes and encoded requests in the device log.
     */
    private static final String TAG = "QuanolioWallet";

    /**
     * Read by AccountUtils.isV2OrLaterWallet and AccountUtils.isNetworkSupported. Methods that
     * depend on the wallet layout ask again on every call rather than caching the answer. The
     * field is public and not final, so it can be replaced after construction.
     */
    public Context mContext;

    /**
     * Stores the Context without checking it; none of the static methods use it.
     */
    public MetaTxModuleManager(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Encodes lockWA with one argument, a SignRequest tuple holding the signers, the signatures,
     * validUntil and a wallet member. The wallet member is taken from transferTo here, whereas
     * getSignRequest takes it from approveTxRequest.from. The returned hex begins with the
     * selector computed from the name and the tuple's member types.
     */
    public static String approvedLock(ApproveTxRequest approveTxRequest) {
        List<Address> signers = new ArrayList<>();
        // split without a limit drops trailing empty strings, so "a,b," gives two signers. Each
        // entry must be a string that web3j's Address accepts.
        String[] signersArray = approveTxRequest.signers.split(",");
        for (String signer : signersArray) {
            signers.add(new Address(signer));
        }
        List<DynamicBytes> signatures = new ArrayList<>();
        // The signer count is used as the split limit. With three signers, "s1,," gives ["s1", "",
        // ""], because a positive limit keeps trailing empty entries, and "s1,s2,s3,s4" gives
        // ["s1", "s2", "s3,s4"]. A string with fewer entries yields fewer signatures than signers.
        String[] signaturesArray = approveTxRequest.signatures.split(",", signersArray.length);

        for (String signatureTemp : signaturesArray) {
            // An entry rejected by TextChecks.isNotEmpty is replaced by a fixed zero-filled signature rather than
            // dropped. The signature list therefore keeps one slot per split entry and stays
            // positionally aligned with the signers.
            if (TextChecks.isNotEmpty(signatureTemp)) {
                DynamicBytes dynamicBytesTempSignature = new DynamicBytes(Numeric.hexStringToByteArray(signatureTemp));
                signatures.add(dynamicBytesTempSignature);
            } else {
                DynamicBytes dynamicBytesTempSignature = new DynamicBytes(Numeric.hexStringToByteArray("0x000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000"));
                signatures.add(dynamicBytesTempSignature);
            }
        }
        // This SignRequest has four members, in this order: the signer array, the signature array,
        // validUntil as uint256 and the wallet address.
        SignRequest signRequest = new SignRequest(signers, signatures, approveTxRequest.validUntil, approveTxRequest.transferTo);
        Function function = new Function("lockWA",
                Arrays.<Type>asList(signRequest),
                Collections.<TypeReference<?>>emptyList());
        String encode = FunctionEncoder.encode(function);

        return encode;

    }

    /**
     * Reads the arguments of the callContractWA shape that callContractWa writes outside V3: a
     * struct, the target address, the value, the call data and a flag. FunctionReturnDecoder
     * starts at the first byte of input, so the four-byte selector must already be removed. The
     * name given to Function plays no part in decoding; only the list of output types does.
     */
    public static List<Type> decodeCallContractWa(String input) {
        Function function = new Function(
                "callContractWA",
                Arrays.<Type>asList(),
                Arrays.asList(new TypeReference<StaticStruct>() {
                }, new TypeReference<Address>() {
                }, new TypeReference<Uint256>() {
                }, new TypeReference<DynamicBytes>() {
                }, new TypeReference<Bool>() {
                }));
        List<Type> results = FunctionReturnDecoder.decode(
                input, function.getOutputParameters());
        return results;
    }

    /**
     * Reader for callContractWaV3 and for the V3 branch of callContractWa. The head is three
     * words, the third being an offset to the bytes. A call with four bytes of data therefore
     * takes 3 + 1 + 1 = 5 words, 160 bytes, after the selector: the head, a length word, and the
     * data padded to 32 bytes.
     */
    public static List<Type> decodeCallContractWaV3(String input) {
        Function function = new Function(
                "callContractWA",
                Arrays.<Type>asList(),
                Arrays.asList(new TypeReference<Address>() {
                }, new TypeReference<Uint256>() {
                }, new TypeReference<DynamicBytes>() {
                }));
        List<Type> results = FunctionReturnDecoder.decode(
                input, function.getOutputParameters());
        return results;
    }

    /**
     * Reads a single uint256 word. A 64-hex-digit input gives a one-element list whose Uint256
     * holds that number.
     */
    public static List<Type> decodeEstimateGas(String input) {
        Function function = new Function(
                "estimateGas",
                Arrays.<Type>asList(),
                Arrays.asList(new TypeReference<Uint256>() {
                }));
        List<Type> results = FunctionReturnDecoder.decode(
                input, function.getOutputParameters());
        return results;
    }

    /**
     * Mirrors the ten arguments that both executeMetaTx encoders write, in the same order: to,
     * nonce, gas token, gas price, gas limit, gas overhead, fee recipient, the safe-contract flag,
     * data and signature. The two byte arrays come back at indexes 8 and 9.
     */
    public static List<Type> decodeExecuteMetaTx(String input) {
        Function function = new Function(
                "executeMetaTx",
                Arrays.<Type>asList(),
                Arrays.asList(new TypeReference<Address>() {
                }, new TypeReference<Uint256>() {
                }, new TypeReference<Address>() {
                }, new TypeReference<Uint256>() {
                }, new TypeReference<Uint256>() {
                }, new TypeReference<Uint256>() {
                }, new TypeReference<Address>() {
                }, new TypeReference<Bool>() {
                }, new TypeReference<DynamicBytes>() {
                }, new TypeReference<DynamicBytes>() {
                }));
        List<Type> results = FunctionReturnDecoder.decode(
                input, function.getOutputParameters());
        return results;
    }

    /**
     * Reads the reply to the uri call that getNftUri encodes, which holds a single dynamic bytes
     * value.
     */
    public static String decodeNftUri(String result) {
        Function function = new Function(
                "uri",
                Arrays.<Type>asList(),
                Arrays.asList(new TypeReference<DynamicBytes>() {
                }));
        List<Type> results = FunctionReturnDecoder.decode(
                result, function.getOutputParameters());

        // An empty input decodes to an empty list, so get(0) throws IndexOutOfBoundsException when
        // the call returned nothing. The returned bytes are turned into hex without a prefix
        // before Amounts.hexToDecimal receives them.
        return Amounts.hexToDecimal(Numeric.toHexStringNoPrefix((byte[]) results.get(0).getValue()));


    }

    /**
     * Decodes one MetaTxRequestWithSig tuple. web3j rebuilds a DynamicStruct subclass through a
     * constructor whose parameters are all ABI types. MetaTxRequestWithSig and MetaTxRequest each
     * have such a constructor, taking Address, Uint256, Bytes32, DynamicBytes or struct values,
     * and that is the form this decoding path can call.
     */
    public static List<Type> decodeStruct(String input) {
        Function function = new Function(
                "executeMetaTx",
                Arrays.<Type>asList(),
                Arrays.asList(new TypeReference<MetaTxRequestWithSig>() {
                }));
        List<Type> results = FunctionReturnDecoder.decode(
                input, function.getOutputParameters());
        return results;
    }

    /**
     * Pairs with userOpDepositInfo. Reads the two uint256 words of the depositInfo reply and
     * returns them in reply order.
     */
    public static List<Type> decodeUserOpDepositInfo(String input) {
        Function function = new Function(
                "depositInfo",
                Arrays.<Type>asList(),
                Arrays.asList(new TypeReference<Uint256>() {
                }, new TypeReference<Uint256>() {
                }));
        List<Type> results = FunctionReturnDecoder.decode(
                input, function.getOutputParameters());
        return results;
    }

    /**
     * Pairs with userOpDepositInfoETH and reads the single uint256 that a balanceOf reply holds.
     */
    public static List<Type> decodeUserOpDepositInfoETH(String input) {
        Function function = new Function(
                "balanceOf",
                Arrays.<Type>asList(),
                Arrays.asList(new TypeReference<Uint256>() {
                }));
        List<Type> results = FunctionReturnDecoder.decode(
                input, function.getOutputParameters());
        return results;
    }

    /**
     * Pairs with userOpGetNonce and reads the one uint256 word of the getNonce reply.
     */
    public static List<Type> decodeUserOpGetNonce(String input) {
        Function function = new Function(
                "getNonce",
                Arrays.<Type>asList(),
                Arrays.asList(new TypeReference<Uint256>() {
                }));
        List<Type> results = FunctionReturnDecoder.decode(
                input, function.getOutputParameters());
        return results;
    }



    /**
     * Reads back what create3d6Account encodes: an address word and a bytes32 word, 64 bytes once
     * the selector is removed.
     */
    public static List<Type> decodecreate3d6Account(String input) {
        Function function = new Function(
                "approveTransaction",
                Arrays.<Type>asList(),
                Arrays.asList(new TypeReference<Address>() {
                }, new TypeReference<Bytes32>() {
                }));
        List<Type> results = FunctionReturnDecoder.decode(
                input, function.getOutputParameters());
        return results;
    }

    /**
     * Encodes an executeMetaTx call from a MetaTxRequest tuple built from fixed literal values,
     * followed by a fixed signature; the two are passed as separate top-level arguments. The
     * literals are opaque constants, and changing any of them changes the returned hex.
     */
    public static String encodeStruct() {
        MetaTxRequest metaTxRequest = new MetaTxRequest("0xCf97f44EDF29983919d52243845db3daFaa693EB",
                "0xd39wW1m87828R75Y9003Wi34091j1930o067g7Tl",
                BigInteger.valueOf(1596023750046L),
                "0x0000000000000000000000000000000000000000000000000000000000000000",
                "0x0000000000000000000000000000000000000000",
                BigInteger.valueOf(1L),
                BigInteger.valueOf(4000000L),
                "0x10cf3aab000000000000000000000000c0ff3f78529ab90f765406f7234ce0f2b1ed69ee00000000000000000000000000000000000000000000000000000000000000a000000000000000000000000000000000000000000000000000000000000000e00000000000000000000000000000000000000000000000000000000000000160000000000000000000000000000000000000000000000000000000000000022000000000000000000000000000000000000000000000000000000000000000096d7977616c6c65746100000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000041896bc31b72d5bdae7449e57a410b4f64643c600bf8c2fedfa1789f4d73218b2d7d9996596798cfab77718e6b68570c1e50787f19b0364ba416cf4b0118667c171b0000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000050000000000000000000000004d1912143ccf6687138f1edbe8929e4aabb8270300000000000000000000000079d7a7773673924e7c32c2479a89299e234285a1000000000000000000000000a9ce94a5657536f71b1255e5aa48d5eca409396e0000000000000000000000005c88e1910f21b1707a76308d6820b1e5e22d19fc0000000000000000000000005df81b4708268e6c1c86a483f1545f655500d51a0000000000000000000000000000000000000000000000000000000000000042c735ebdba99aabcb2b74b89e025fa2ab2f3709dbb76691792dff3645a55c72bf1e95f24bb9e97ab472100406a72c52f87876e29b5ba6331c458817d78d221a371b02000000000000000000000000000000000000000000000000000000000000");
        Function function = new Function(
                "executeMetaTx",
                Arrays.<Type>asList(metaTxRequest, new DynamicBytes(Numeric.hexStringToByteArray("aba873734bb7771716e9ffc43710bf07d871d3290fe9b8f40b12aa12be5582e21c5bdf10443ef840c4b7d58f97de22990709410dcf255d50104fc4cd746e07291c02"))),
                Collections.<TypeReference<?>>emptyList());
        String s = FunctionEncoder.encode(function);
        decodeStruct("00000000000000000000000000000000000000000000000000000000000000400000000000000000000000000000000000000000000000000000000000000420000000000000000000000000d249792019ab61d7222c9438ab491749fe3fb2610000000000000000000000007940791865fa6656b24e1af9e9b05943b7903ded000000000000000000000000000000000000000000000000000000000000000024f19975f4e23dae2e49ae8629adfd5a1093668753145e5fb8245f8eb71d1bbd0000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000f424000000000000000000000000000000000000000000000000000000000000004e000000000000000000000000000000000000000000000000000000000000002a410cf3aab000000000000000000000000bcbb723392ad4dc353760604beb3a3561d803b7600000000000000000000000000000000000000000000000000000000000000a000000000000000000000000000000000000000000000000000000000000000e00000000000000000000000000000000000000000000000000000000000000160000000000000000000000000000000000000000000000000000000000000022000000000000000000000000000000000000000000000000000000000000000096164616d303732383700000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000041ece35a3feb61c5e304adefcaf865cf7faaece7ed7ed43a70a689204fceff80fb409a10e01e20b162e1e78f7aaf56d22b46b23f1ee7fec3bc9ac73ccbfaed696d1c0000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000050000000000000000000000003a96ba4bc2f4cc6ef9354bea7d2909374661b2c00000000000000000000000001e04d642aa37e5d445dc82abd04bf1758ca885b5000000000000000000000000ecde608b5c9f9689c21b8a8d0e4268a1b43be1020000000000000000000000009af90a0479c2a058b092c15d4b720a06f402bef9000000000000000000000000e53c61acfc1d7da4cc7ffae5c93e684d8d60a60c00000000000000000000000000000000000000000000000000000000000000429db4cd3ee611639308afa15dbf8c45a521ada52d4a5ccff7a0df7f7d8f1ab82166362cf8a3a843b755f3cd7c49b8905a7e4dcaae8254cb12856127e1436d18381c02000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000042aba873734bb7771716e9ffc43710bf07d871d3290fe9b8f40b12aa12be5582e21c5bdf10443ef840c4b7d58f97de22990709410dcf255d50104fc4cd746e07291c02000000000000000000000000000000000000000000000000000000000000");

        return s;

    }


    /**
     * Builds a transfer digest in the 3.6.0 protocol domain. The domain uses exchange as the
     * verifying contract, and accountNonce is passed through to EIP712.hash unchanged. This
     * variant reads flat fields (token, amount, feeToken, maxFeeAmount), while get3d6TransferHash
     * reads nested token and maxFee objects. Both use the same type string and word order, so
     * equal values give equal digests.
     */
    public static byte[] get3d6TransferHashV2(Transfer3d6RequestV2 transfer3d6Requestv2, long accountNonce) {
        byte[] DOMAIN_HASH = EIP712.hash("Quanolio Protocol", transfer3d6Requestv2.exchange, accountNonce, "3.6.0");
        // The type string is hashed exactly as written. Any change to spacing, member order or a
        // member type gives a different type hash, and so a different digest.
        String type = "Transfer(address from,address to,uint16 tokenID,uint96 amount,uint16 feeTokenID," +
                "uint96 maxFee,uint32 validUntil,uint32 storageID)";
        // sha3String returns the Keccak-256 hash of the UTF-8 text as 0x-prefixed hex.
        // hexStringToByteArray turns it back into the 32 bytes used as the first word.
        String typeHash = Hash.sha3String(type);
        List<Type> parameters = new ArrayList<>();
        parameters.add(new org.web3j.abi.datatypes.generated.Bytes32(Numeric.hexStringToByteArray(typeHash)));
        parameters.add(new org.web3j.abi.datatypes.Address(transfer3d6Requestv2.payerAddr));
        parameters.add(new org.web3j.abi.datatypes.Address(transfer3d6Requestv2.payeeAddr));
        // Every member is wrapped as Uint256, including those declared uint16 and uint32. ABI
        // encoding left-pads each value to one 32-byte word either way, so the bytes are the same
        // as a narrower type would give.
        parameters.add(new Uint256(transfer3d6Requestv2.token));
        // amount and maxFeeAmount are decimal strings. A hex string, or one with a decimal point,
        // makes new BigInteger throw NumberFormatException.
        parameters.add(new Uint256(new BigInteger(transfer3d6Requestv2.amount)));
        parameters.add(new Uint256(transfer3d6Requestv2.feeToken));
        parameters.add(new Uint256(new BigInteger(transfer3d6Requestv2.maxFeeAmount)));
        parameters.add(new Uint256(transfer3d6Requestv2.validUntil));
        parameters.add(new Uint256(transfer3d6Requestv2.storageId));
        // encodeParameters returns the words back to back with no selector. For these nine static
        // values that is 288 bytes, or 576 hex digits.
        String s = new DefaultFunctionEncoder().encodeParameters(parameters);
        byte[] msg = Numeric.hexStringToByteArray(s);
        // The domain hash and the 288-byte message go to EIP712.hashPacked, and its result is the
        // returned digest.
        return EIP712.hashPacked(DOMAIN_HASH, msg);
    }

    //Transfer 3.6
    public static byte[] getForceWithdrawTransferHash(TransferForceWithdraw transferForceWithdraw, long accountNonce) {
        // Builds the same nine-word transfer digest as get3d6TransferHashV2, reading token and fee
        // from the nested token and maxFee objects of a force-withdraw request. Their volume
        // strings must be decimal.
        byte[] DOMAIN_HASH = EIP712.hash("Quanolio Protocol", transferForceWithdraw.exchange, accountNonce, "3.6.0");
        String type = "Transfer(address from,address to,uint16 tokenID,uint96 amount,uint16 feeTokenID," +
                "uint96 maxFee,uint32 validUntil,uint32 storageID)";
        String typeHash = Hash.sha3String(type);
        List<Type> parameters = new ArrayList<>();
        parameters.add(new org.web3j.abi.datatypes.generated.Bytes32(Numeric.hexStringToByteArray(typeHash)));
        parameters.add(new org.web3j.abi.datatypes.Address(transferForceWithdraw.payerAddr));
        parameters.add(new org.web3j.abi.datatypes.Address(transferForceWithdraw.payeeAddr));
        parameters.add(new Uint256(transferForceWithdraw.token.tokenId));
        parameters.add(new Uint256(new BigInteger(transferForceWithdraw.token.volume)));
        parameters.add(new Uint256(transferForceWithdraw.maxFee.tokenId));
        parameters.add(new Uint256(new BigInteger(transferForceWithdraw.maxFee.volume)));
        parameters.add(new Uint256(transferForceWithdraw.validUntil));
        parameters.add(new Uint256(transferForceWithdraw.storageId));
        String s = new DefaultFunctionEncoder().encodeParameters(parameters);
        byte[] msg = Numeric.hexStringToByteArray(s);
        return EIP712.hashPacked(DOMAIN_HASH, msg);
    }

    /**
     * Encodes addDepositFor(token, account, amount). When token equals the zero address, ignoring
     * case, it returns what userOpAddDepositETH encodes instead. A null token throws
     * NullPointerException at equalsIgnoreCase.
     */
    public static String userOpAddDeposit(String quanolioAccount, String token, BigInteger amount) {
        if (token.equalsIgnoreCase("0x0000000000000000000000000000000000000000")) {
            return userOpAddDepositETH(quanolioAccount, amount);
        }
        Function function = new Function(
                "addDepositFor",
                Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(token),
                        new org.web3j.abi.datatypes.Address(quanolioAccount),
                        new Uint256(amount)),
                Collections.<TypeReference<?>>emptyList());
        String encode = FunctionEncoder.encode(function);
        return encode;
    }

    /**
     * Encodes depositTo(account). The result is the four-byte selector followed by one address
     * word, 36 bytes in all.
     */
    public static String userOpAddDepositETH(String quanolioAccount, BigInteger amount) {
        Function function = new Function(
                "depositTo",
                Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(quanolioAccount)),
                Collections.<TypeReference<?>>emptyList());
        String encode = FunctionEncoder.encode(function);
        return encode;
    }


    /**
     * Encodes depositInfo(token, account), with token first. decodeUserOpDepositInfo reads the
     * reply as two uint256 words.
     */
    public static String userOpDepositInfo(String quanolioAccount, String token) {


        Function function = new Function(
                "depositInfo",
                Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(token), new org.web3j.abi.datatypes.Address(quanolioAccount)),
                Collections.<TypeReference<?>>emptyList());
        String encode = FunctionEncoder.encode(function);
        return encode;
    }

    /**
     * Encodes balanceOf(account), the counterpart of the zero-address branch of userOpAddDeposit.
     * decodeUserOpDepositInfoETH reads the reply.
     */
    public static String userOpDepositInfoETH(String quanolioAccount) {


        Function function = new Function(
                "balanceOf",
                Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(quanolioAccount)),
                Collections.<TypeReference<?>>emptyList());
        String encode = FunctionEncoder.encode(function);
        return encode;
    }

    /**
     * Encodes getNonce(address, uint192), taking the second argument from amount. A value that
     * needs more than 192 bits is rejected by the Uint192 constructor.
     */
    public static String userOpGetNonce(String quanolioAccount, BigInteger amount) {
        Function function = new Function(
                "getNonce",
                Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(quanolioAccount), new Uint192(amount)),
                Collections.<TypeReference<?>>emptyList());
        String encode = FunctionEncoder.encode(function);
        return encode;
    }

    /**
     * Encodes lockTokenDeposit() with no arguments, so the output is only the four-byte selector:
     * eight hex digits after 0x.
     */
    public static String userOpLockTokenDeposit() {
        Function function = new Function(
                "lockTokenDeposit",
                Arrays.<Type>asList(),
                Collections.<TypeReference<?>>emptyList());
        String encode = FunctionEncoder.encode(function);
        return encode;
    }

    /**
     * Encodes unlockTokenDeposit(), likewise a selector-only call.
     */
    public static String userOpUnLockTokenDeposit() {
        Function function = new Function(
                "unlockTokenDeposit",
                Arrays.<Type>asList(),
                Collections.<TypeReference<?>>emptyList());
        String encode = FunctionEncoder.encode(function);
        return encode;
    }


    /**
     * Encodes withdrawTokensTo(token, account, amount): three static words after the selector, 100
     * bytes in all. Token comes before account, as in userOpDepositInfo.
     */
    public static String userOpWithdrawTo(String quanolioAccount, String token, BigInteger amount) {

        Function function = new Function(
                "withdrawTokensTo",
                Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(token), new org.web3j.abi.datatypes.Address(quanolioAccount), new Uint256(amount)),
                Collections.<TypeReference<?>>emptyList());
        String encode = FunctionEncoder.encode(function);
        return encode;


    }

    /**
     * Encodes addGuardian in one of two shapes chosen by AccountUtils.isV2OrLaterWallet. Older
     * wallets get (wallet, guardian) and newer ones get (guardian) alone. The selectors differ
     * because the argument lists differ, and decodeAddGuardian reads the data back only when the
     * flag has the same value.
     */
    public String addGuardian(String wallet, String guardian) {
        boolean isV2OrLaterWallet = AccountUtils.isV2OrLaterWallet(mContext);
        if (!isV2OrLaterWallet) {
            Function function = new Function(
                    "addGuardian",
                    Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(wallet),
                            new org.web3j.abi.datatypes.Address(guardian)),
                    Collections.<TypeReference<?>>emptyList());
            String encode = FunctionEncoder.encode(function);
            return encode;
        } else {
            Function function = new Function(
                    "addGuardian",
                    Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(guardian)),
                    Collections.<TypeReference<?>>emptyList());
            String encode = FunctionEncoder.encode(function);
            return encode;
        }


    }


    /**
     * Always encodes the two-address addModule(wallet, module), with no layout check.
     */
    public String addModule(String wallet, String module) {
        Function function = new Function(
                "addModule",
                Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(wallet),
                        new org.web3j.abi.datatypes.Address(module)),
                Collections.<TypeReference<?>>emptyList());
        String encode = FunctionEncoder.encode(function);
        return encode;
    }

    /**
     * Encodes the one-argument addModule(module). Its selector differs from that of the
     * two-address form in addModule.
     */
    public String addNewModule(String wallet, String module) {
        Function function = new Function(
                "addModule",
                Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(module)),
                Collections.<TypeReference<?>>emptyList());
        String encode = FunctionEncoder.encode(function);
        return encode;
    }


    /**
     * Uses the same flag split as addGuardian: (wallet, target) for older wallets and (target) for
     * newer ones. decodeAddToWhitelist reverses it under the same flag.
     */
    public String addToWhitelist(String wallet, String target) {
        boolean isV2OrLaterWallet = AccountUtils.isV2OrLaterWallet(mContext);
        if (!isV2OrLaterWallet) {
            Function function = new Function(
                    "addToWhitelist",
                    Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(wallet),
                            new org.web3j.abi.datatypes.Address(target)),
                    Collections.<TypeReference<?>>emptyList());
            String encode = FunctionEncoder.encode(function);
            return encode;
        } else {
            Function function = new Function(
                    "addToWhitelist",
                    Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(target)),
                    Collections.<TypeReference<?>>emptyList());
            String encode = FunctionEncoder.encode(function);
            return encode;
        }


    }

    /**
     * Encodes approve(spender, amount). The output is byte for byte the same as erc20ApproveToken
     * for the same inputs, and decodeContractApprove or decodeErc20ApproveToken can read it.
     */
    public String approve(String spender, BigInteger amount) {
        Function function = new Function(
                "approve",
                Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(spender),
                        new Uint256(amount)),
                Collections.<TypeReference<?>>emptyList());
        String encode = FunctionEncoder.encode(function);
        return encode;
    }

    /**
     * A version of "V3", in any case, encodes addGuardianWA with only the guardian, taken from
     * transferTo. Any other version puts the tuple from getSignRequest first, and that tuple takes
     * its wallet member from approveTxRequest.from. from, signers, signatures and validUntil must
     * therefore be set on that path. A null version throws NullPointerException at
     * equalsIgnoreCase.
     */
    public String approvedAddGuardian(ApproveTxRequest approveTxRequest, String version) {
        if (version.equalsIgnoreCase("V3")) {
            Function function = new Function(
                    "addGuardianWA",
                    Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(approveTxRequest.transferTo)),
                    Collections.<TypeReference<?>>emptyList());
            String encode = FunctionEncoder.encode(function);
            return encode;
        } else {
            boolean isV2OrLaterWallet = AccountUtils.isV2OrLaterWallet(mContext);

            Function function = new Function(
                    "addGuardianWA",
                    Arrays.<Type>asList(getSignRequest(approveTxRequest, isV2OrLaterWallet),
                            new org.web3j.abi.datatypes.Address(approveTxRequest.transferTo)),
                    Collections.<TypeReference<?>>emptyList());
            String encode = FunctionEncoder.encode(function);
            return encode;
        }


    }

    /**
     * Mirrors approvedAddGuardian for removeGuardianWA, with transferTo holding the guardian to
     * remove.
     */
    public String approvedRemoveGuardian(ApproveTxRequest approveTxRequest, String version) {
        if (version.equalsIgnoreCase("V3")) {
            Function function = new Function(
                    "removeGuardianWA",
                    Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(approveTxRequest.transferTo)),
                    Collections.<TypeReference<?>>emptyList());
            String encode = FunctionEncoder.encode(function);
            return encode;
        } else {
            boolean isV2OrLaterWallet = AccountUtils.isV2OrLaterWallet(mContext);

            Function function = new Function(
                    "removeGuardianWA",
                    Arrays.<Type>asList(getSignRequest(approveTxRequest, isV2OrLaterWallet),
                            new org.web3j.abi.datatypes.Address(approveTxRequest.transferTo)),
                    Collections.<TypeReference<?>>emptyList());
            String encode = FunctionEncoder.encode(function);
            return encode;
        }


    }


    /**
     * Takes the guardian directly and gives the same bytes as approvedRemoveGuardian with version
     * "V3" and transferTo set to that guardian.
     */
    public String approvedRemoveGuardianV3(String guardian) {
        Function function = new Function(
                "removeGuardianWA",
                Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(guardian)),
                Collections.<TypeReference<?>>emptyList());
        String encode = FunctionEncoder.encode(function);
        return encode;
    }


    /**
     * Encodes approveTokenWA with the token, the spender from transferTo, and the amount parsed
     * from a decimal string. The non-V3 path puts the SignRequest tuple in front. A non-numeric
     * amount throws NumberFormatException before anything is encoded.
     */
    public String approvedTokenApprove(ApproveTxRequest approveTxRequest, String version) {
        if (version.equalsIgnoreCase("V3")) {
            Function function = new Function(
                    "approveTokenWA",
                    Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(approveTxRequest.token),
                            new org.web3j.abi.datatypes.Address(approveTxRequest.transferTo),
                            new Uint256(new BigInteger(approveTxRequest.amount))),
                    Collections.<TypeReference<?>>emptyList());
            String encode = FunctionEncoder.encode(function);

            return encode;
        } else {
            boolean isV2OrLaterWallet = AccountUtils.isV2OrLaterWallet(mContext);

            Function function = new Function(
                    "approveTokenWA",
                    Arrays.<Type>asList(getSignRequest(approveTxRequest, isV2OrLaterWallet),
                            new org.web3j.abi.datatypes.Address(approveTxRequest.token),
                            new org.web3j.abi.datatypes.Address(approveTxRequest.transferTo),
                            new Uint256(new BigInteger(approveTxRequest.amount))),
                    Collections.<TypeReference<?>>emptyList());
            String encode = FunctionEncoder.encode(function);

            return encode;
        }

    }


    /**
     * Gives the same output as the V3 branch of approvedTokenApprove, built from separate strings.
     * amount must be decimal.
     */
    public String approvedTokenApproveV3(String token, String transferTo, String amount) {
        Function function = new Function(
                "approveTokenWA",
                Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(token),
                        new org.web3j.abi.datatypes.Address(transferTo),
                        new Uint256(new BigInteger(amount))),
                Collections.<TypeReference<?>>emptyList());
        String encode = FunctionEncoder.encode(function);
        return encode;
    }


    /**
     * Encodes transferTokenWA with token, recipient (transferTo), decimal amount and logdata.
     * logdata is encoded as the bytes of its text through getBytes, not hex-decoded, so "0x12"
     * becomes four bytes. The non-V3 branch adds the SignRequest tuple in front.
     */
    public String approvedTransferToken(ApproveTxRequest approveTxRequest, String version) {
        if (version.equalsIgnoreCase("V3")) {
            Function function = new Function(
                    "transferTokenWA",
                    Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(approveTxRequest.token),
                            new org.web3j.abi.datatypes.Address(approveTxRequest.transferTo),
                            new Uint256(new BigInteger(approveTxRequest.amount)),
                            new DynamicBytes(approveTxRequest.logdata.getBytes())),
                    Collections.<TypeReference<?>>emptyList());
            String encode = FunctionEncoder.encode(function);
            return encode;
        } else {
            boolean isV2OrLaterWallet = AccountUtils.isV2OrLaterWallet(mContext);

            Function function = new Function(
                    "transferTokenWA",
                    Arrays.<Type>asList(getSignRequest(approveTxRequest, isV2OrLaterWallet),
                            new org.web3j.abi.datatypes.Address(approveTxRequest.token),
                            new org.web3j.abi.datatypes.Address(approveTxRequest.transferTo),
                            new Uint256(new BigInteger(approveTxRequest.amount)),
                            new DynamicBytes(approveTxRequest.logdata.getBytes())),
                    Collections.<TypeReference<?>>emptyList());
            String encode = FunctionEncoder.encode(function);
            return encode;
        }

    }

    /**
     * The V3 form of approvedTransferToken with explicit arguments. logData is likewise encoded as
     * its text bytes.
     */
    public String approvedTransferTokenV3(String token, String transferTo, String amount, String logData) {
        Function function = new Function(
                "transferTokenWA",
                Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(token),
                        new org.web3j.abi.datatypes.Address(transferTo),
                        new Uint256(new BigInteger(amount)),
                        new DynamicBytes(logData.getBytes())),
                Collections.<TypeReference<?>>emptyList());
        String encode = FunctionEncoder.encode(function);
        return encode;

    }


    /**
     * V3 gives unlock() with no arguments, which is only a selector. Other versions give
     * unlock(SignRequest), whose selector differs because the argument list differs.
     */
    public String approvedUnLock(ApproveTxRequest approveTxRequest, String version) {
        if (version.equalsIgnoreCase("V3")) {
            Function function = new Function(
                    "unlock",
                    Arrays.<Type>asList(),
                    Collections.<TypeReference<?>>emptyList());
            String encode = FunctionEncoder.encode(function);

            return encode;
        } else {
            boolean isV2OrLaterWallet = AccountUtils.isV2OrLaterWallet(mContext);
            Function function = new Function(
                    "unlock",
                    Arrays.<Type>asList(getSignRequest(approveTxRequest, isV2OrLaterWallet)),
                    Collections.<TypeReference<?>>emptyList());
            String encode = FunctionEncoder.encode(function);

            return encode;
        }


    }

    /**
     * Gives output identical to approvedUnLock with version "V3", without needing an
     * ApproveTxRequest.
     */
    public String approvedUnLockV3() {
        Function function = new Function(
                "unlock",
                Arrays.<Type>asList(),
                Collections.<TypeReference<?>>emptyList());
        String encode = FunctionEncoder.encode(function);
        return encode;
    }


    /**
     * Encodes mint() with no arguments, so no amount is part of the returned data.
     */
    public String cEtherMint() {
        Function function = new Function(
                "mint",
                Arrays.<Type>asList(),
                Collections.<TypeReference<?>>emptyList());
        String encode = FunctionEncoder.encode(function);
        return encode;
    }

    /**
     * Encodes redeem(uint256), with amount as one 32-byte word: 36 bytes in all.
     */
    public String cEtherRedeem(BigInteger amount) {
        Function function = new Function(
                "redeem",
                Arrays.<Type>asList(new Uint256(amount)),
                Collections.<TypeReference<?>>emptyList());
        String encode = FunctionEncoder.encode(function);
        return encode;
    }


    /**
     * V3 encodes callContractWA(to, value, data). Other versions put the SignRequest tuple first
     * and append Bool(false), giving five arguments. value is a decimal string, and data is hex
     * that Numeric.hexStringToByteArray accepts with or without a 0x prefix.
     */
    public String callContractWa(ApproveTxRequest approveTxRequest, String version) {
        if (version.equalsIgnoreCase("V3")) {

            Function function = new Function(
                    "callContractWA",
                    Arrays.<Type>asList(
                            new org.web3j.abi.datatypes.Address(approveTxRequest.transferTo),
                            new Uint256(new BigInteger(approveTxRequest.value)),
                            new DynamicBytes(Numeric.hexStringToByteArray(approveTxRequest.data))),
                    Collections.<TypeReference<?>>emptyList());
            String encode = FunctionEncoder.encode(function);
            return encode;
        } else {
            boolean isV2OrLaterWallet = AccountUtils.isV2OrLaterWallet(mContext);

            Function function = new Function(
                    "callContractWA",
                    Arrays.<Type>asList(getSignRequest(approveTxRequest, isV2OrLaterWallet),
                            new org.web3j.abi.datatypes.Address(approveTxRequest.transferTo),
                            new Uint256(new BigInteger(approveTxRequest.value)),
                            new DynamicBytes(Numeric.hexStringToByteArray(approveTxRequest.data)),
                            new Bool(false)),
                    Collections.<TypeReference<?>>emptyList());
            String encode = FunctionEncoder.encode(function);
            return encode;
        }

    }

    /**
     * Matches the V3 branch of callContractWa; decodeCallContractWaV3 reads it back.
     */
    public String callContractWaV3(String to, String value, String data) {
        Function function = new Function(
                "callContractWA",
                Arrays.<Type>asList(
                        new org.web3j.abi.datatypes.Address(to),
                        new Uint256(new BigInteger(value)),
                        new DynamicBytes(Numeric.hexStringToByteArray(data))),
                Collections.<TypeReference<?>>emptyList());
        String encode = FunctionEncoder.encode(function);
        return encode;

    }


    /**
     * Always encodes the two-address form (wallet, guardian), with no layout check.
     * decodeCancelGuardianRemoval reads the two addresses back.
     */
    public String cancelGuardianRemoval(String wallet, String guardian) {
        Function function = new Function(
                "cancelGuardianRemoval",
                Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(wallet),
                        new org.web3j.abi.datatypes.Address(guardian)),
                Collections.<TypeReference<?>>emptyList());
        String encode = FunctionEncoder.encode(function);
        return encode;
    }

    /**
     * The branches appear in the opposite order to addGuardian, but the rule is the same. Newer
     * wallets get changeDailyQuota(amount) and older ones get (wallet, amount).
     */
    public String changeDailyQuota(String wallet, BigInteger amount) {
        boolean isV2OrLaterWallet = AccountUtils.isV2OrLaterWallet(mContext);
        if (isV2OrLaterWallet) {

            Function function = new Function(
                    "changeDailyQuota",
                    Arrays.<Type>asList(new Uint256(amount)),
                    Collections.<TypeReference<?>>emptyList());
            String encode = FunctionEncoder.encode(function);
            return encode;
        } else {

            Function function = new Function(
                    "changeDailyQuota",
                    Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(wallet),
                            new Uint256(amount)),
                    Collections.<TypeReference<?>>emptyList());
            String encode = FunctionEncoder.encode(function);
            return encode;
        }


    }

    /**
     * V3 encodes changeMasterCopy(newMasterCopy). Other versions put the tuple from getSignRequest
     * before the address.
     */
    public String changeMasterCopy(ApproveTxRequest approveTxRequest, String version) {
        if (version.equalsIgnoreCase("V3")) {

            Function function = new Function(
                    "changeMasterCopy",
                    Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(approveTxRequest.newMasterCopy)),
                    Collections.<TypeReference<?>>emptyList());
            String encode = FunctionEncoder.encode(function);
            return encode;
        } else {
            boolean isV2OrLaterWallet = AccountUtils.isV2OrLaterWallet(mContext);

            Function function = new Function(
                    "changeMasterCopy",
                    Arrays.<Type>asList(getSignRequest(approveTxRequest, isV2OrLaterWallet),
                            new org.web3j.abi.datatypes.Address(approveTxRequest.newMasterCopy)),
                    Collections.<TypeReference<?>>emptyList());
            String encode = FunctionEncoder.encode(function);
            return encode;
        }

    }


    /**
     * Same as the V3 branch of changeMasterCopy, with the address given directly.
     */
    public String changeMasterCopyV3(String masterCopy) {
        Function function = new Function(
                "changeMasterCopy",
                Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(masterCopy)),
                Collections.<TypeReference<?>>emptyList());
        String encode = FunctionEncoder.encode(function);
        return encode;
    }

    /**
     * Encodes approveTransaction(to, hash). hash must be hex for exactly 32 bytes, because web3j's
     * Bytes32 rejects any other length.
     */
    public String create3d6Account(String to, String hash) {
        Function function = new Function(
                "approveTransaction",
                Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(to), new Bytes32(Numeric.hexStringToByteArray(hash))),
                Collections.<TypeReference<?>>emptyList());
        String encode = FunctionEncoder.encode(function);
        return encode;
    }

    /**
     * isDex selects createOrUpdateDEXAccount(account, token, number, key, data); otherwise the
     * call is createOrUpdateAccount(number, key, data). A null isDex throws NullPointerException
     * on unboxing. data is sent as its text bytes, not hex-decoded, and both BigInteger values
     * fill uint256 words. decodeModuleCreateAccount reads the five-argument form.
     */
    public String createAccount(Boolean isDex, String quanolioAccount, String token, BigInteger
            DefaultAccountNumber, BigInteger defaultPublickey, String data) {
        if (isDex) {
            Function function = new Function(
                    "createOrUpdateDEXAccount",
                    Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(quanolioAccount),
                            new org.web3j.abi.datatypes.Address(token),
                            new Uint256(DefaultAccountNumber),
                            new Uint256(defaultPublickey),
                            new DynamicBytes(data.getBytes())),
                    Collections.<TypeReference<?>>emptyList());
            String encode = FunctionEncoder.encode(function);
            return encode;
        }

        Function function = new Function(
                "createOrUpdateAccount",
                Arrays.<Type>asList(new Uint256(DefaultAccountNumber),
                        new Uint256(defaultPublickey),
                        new DynamicBytes(data.getBytes())),
                Collections.<TypeReference<?>>emptyList());
        String encode = FunctionEncoder.encode(function);

        return encode;

    }


    /**
     * When AccountUtils reports the request's network as supported, the method wraps owner,
     * guardians, fee recipient, gas token, maxFeeAmount, hash and quota into a
     * MetaTxLayer2ModuleManager.WalletConfig tuple and encodes createWallet(config, maxFeeAmount).
     * Otherwise it encodes a seven-argument createWallet with owner, hash, name, salt, deploy
     * flag, guardians and quota. walletName, salt and deployNow are used only on that second path.
     * hash and maxFeeAmount are decimal strings, while salt and the second path's quota are hex.
     */
    public String createWallet(String owner, String walletName, String salt, String[] guardians, String quota, boolean deployNow, String
            hash, CreateWalletRequest createWalletRequest) {
        boolean networkSupported = AccountUtils.isNetworkSupported(AccountUtils.parseNetworkType(createWalletRequest.getNetwork()), mContext);

        if (networkSupported) {


            List<Address> addressList = new ArrayList<>();
            // A null guardians array throws NullPointerException at guardians.length.
            for (int i = 0; i < guardians.length; i++) {
                Address address = new Address(guardians[i]);
                addressList.add(address);
            }

            MetaTxLayer2ModuleManager.WalletConfig walletConfig = new MetaTxLayer2ModuleManager.WalletConfig(owner,
                    addressList, BigInteger.ZERO,
                    "0x0000000000000000000000000000000000000000", createWalletRequest.feeRecipient,
                    createWalletRequest.gasToken,
                    new BigInteger(createWalletRequest.maxFeeAmount), new BigInteger(hash), quota);

            Function function = new Function(
                    "createWallet",
                    Arrays.<Type>asList(walletConfig, new Uint256(new BigInteger(createWalletRequest.maxFeeAmount))),
                    Collections.<TypeReference<?>>emptyList());
            String encode = FunctionEncoder.encode(function);
            return encode;

        } else {


            List<Address> addressList = new ArrayList<>();
            for (int i = 0; i < guardians.length; i++) {
                Address address = new Address(guardians[i]);
                addressList.add(address);
            }

            Function function = new Function(
                    "createWallet",
                    Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(owner), new Uint256(new BigInteger(hash)), new Utf8String(walletName), new DynamicBytes(Numeric.hexStringToByteArray(salt)), new Bool(deployNow), new DynamicArray<Address>(addressList), new DynamicBytes(Numeric.hexStringToByteArray(quota))),
                    Collections.<TypeReference<?>>emptyList());
            String encode = FunctionEncoder.encode(function);
            return encode;
        }


    }


    /**
     * Encodes createWallet2(owner, inheritor, name, quota, deployNow, guardians, hash). Here both
     * quota and hash are hex-decoded into dynamic bytes; createWallet reads hash as a decimal
     * number.
     */
    public String createWallet2(String owner, String walletName, String inheritor, String quota, String[] guardians,
                                String
                                        hash, boolean deployNow) {
        List<Address> addressList = new ArrayList<>();
        for (int i = 0; i < guardians.length; i++) {
            Address address = new Address(guardians[i]);
            addressList.add(address);
        }
        Function function = new Function(
                "createWallet2",
                Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(owner), new org.web3j.abi.datatypes.Address(inheritor), new Utf8String(walletName), new DynamicBytes(Numeric.hexStringToByteArray(quota)), new Bool(deployNow), new DynamicArray<Address>(addressList), new DynamicBytes(Numeric.hexStringToByteArray(hash))),
                Collections.<TypeReference<?>>emptyList());
        String encode = FunctionEncoder.encode(function);
        return encode;
    }


    /**
     * Encodes approveThenCallContract with seven arguments and a trailing Bool(false); data is
     * hex. decodeDappApproveThenCallContract reads the same seven types in order.
     */
    public String dappApproveThenCallContract(String wallet, String tokenAddress, String to, BigInteger amount, BigInteger value, String data) {
        Function function = new Function(
                "approveThenCallContract",
                Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(wallet),
                        new org.web3j.abi.datatypes.Address(tokenAddress),
                        new org.web3j.abi.datatypes.Address(to),
                        new Uint256(amount),
                        new Uint256(value),
                        new DynamicBytes(Numeric.hexStringToByteArray(data)),
                        new Bool(false)),
                Collections.<TypeReference<?>>emptyList());
        String encode = FunctionEncoder.encode(function);
        return encode;
    }


    /**
     * Newer wallets get approveToken(token, to, amount, false), and older ones also carry wallet
     * first. In the Java signature `to` comes before tokenAddress, but the token is encoded first.
     */
    public String dappApproveToken(String wallet, String to, String tokenAddress, BigInteger amount) {
        boolean isV2OrLaterWallet = AccountUtils.isV2OrLaterWallet(mContext);
        if (isV2OrLaterWallet) {
            Function function = new Function(
                    "approveToken",
                    Arrays.<Type>asList(
                            new org.web3j.abi.datatypes.Address(tokenAddress),
                            new org.web3j.abi.datatypes.Address(to),
                            new Uint256(amount), new Bool(false)),
                    Collections.<TypeReference<?>>emptyList());
            String encode = FunctionEncoder.encode(function);
            return encode;
        } else {
            Function function = new Function(
                    "approveToken",
                    Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(wallet),
                            new org.web3j.abi.datatypes.Address(tokenAddress),
                            new org.web3j.abi.datatypes.Address(to),
                            new Uint256(amount), new Bool(false)),
                    Collections.<TypeReference<?>>emptyList());
            String encode = FunctionEncoder.encode(function);
            return encode;
        }

    }


    /**
     * Encodes callContract(to, amount, data, false) for newer wallets, with wallet put first for
     * older ones; amount fills the uint256 value slot. decodeDappCallContract20 reads the newer
     * shape and decodeDappCallContract reads the older one.
     */
    public String dappCallContract(String wallet, String to, BigInteger amount, String data) {
        boolean isV2OrLaterWallet = AccountUtils.isV2OrLaterWallet(mContext);

        if (isV2OrLaterWallet) {

            Function function = new Function(
                    "callContract",
                    Arrays.<Type>asList(
                            new org.web3j.abi.datatypes.Address(to),
                            new Uint256(amount),
                            new DynamicBytes(Numeric.hexStringToByteArray(data)),
                            new Bool(false)),
                    Collections.<TypeReference<?>>emptyList());
            String encode = FunctionEncoder.encode(function);
            return encode;
        } else {
            Function function = new Function(
                    "callContract",
                    Arrays.<Type>asList(
                            new org.web3j.abi.datatypes.Address(wallet),
                            new org.web3j.abi.datatypes.Address(to),
                            new Uint256(amount),
                            new DynamicBytes(Numeric.hexStringToByteArray(data)),
                            new Bool(false)),
                    Collections.<TypeReference<?>>emptyList());
            String encode = FunctionEncoder.encode(function);
            return encode;
        }

    }


    /**
     * Reads one address for newer wallets and two for older ones, asking AccountUtils again at
     * decode time. Data encoded while the flag had the other value is read with the wrong number
     * of words.
     */
    public List<Type> decodeAddGuardian(String input) {
        boolean isV2OrLaterWallet = AccountUtils.isV2OrLaterWallet(mContext);
        if (isV2OrLaterWallet) {
            Function function = new Function(
                    "addGuardian",
                    Arrays.<Type>asList(),
                    Arrays.asList(new TypeReference<Address>() {
                    }));
            List<Type> results = FunctionReturnDecoder.decode(
                    input, function.getOutputParameters());
            return results;
        } else {
            Function function = new Function(
                    "addGuardian",
                    Arrays.<Type>asList(),
                    Arrays.asList(new TypeReference<Address>() {
                    }, new TypeReference<Address>() {
                    }));
            List<Type> results = FunctionReturnDecoder.decode(
                    input, function.getOutputParameters());
            return results;
        }

    }


    /**
     * Same flag split as decodeAddGuardian, for addToWhitelist: either the target alone or wallet
     * plus target.
     */
    public List<Type> decodeAddToWhitelist(String input) {
        boolean isV2OrLaterWallet = AccountUtils.isV2OrLaterWallet(mContext);

        if (isV2OrLaterWallet) {
            Function function = new Function(
                    "addToWhitelist",
                    Arrays.<Type>asList(),
                    Arrays.asList(new TypeReference<Address>() {
                    }));
            List<Type> results = FunctionReturnDecoder.decode(
                    input, function.getOutputParameters());

            return results;
        } else {
            Function function = new Function(
                    "addToWhitelist",
                    Arrays.<Type>asList(),
                    Arrays.asList(new TypeReference<Address>() {
                    }, new TypeReference<Address>() {
                    }));
            List<Type> results = FunctionReturnDecoder.decode(
                    input, function.getOutputParameters());

            return results;
        }


    }


    /**
     * Reads the four argument heads of the non-V3 approveTokenWA shape in order: struct, token,
     * spender, amount.
     */
    public List<Type> decodeApprovedTokenApprove(String input) {
        Function function = new Function(
                "approveTokenWA",
                Arrays.<Type>asList(),
                Arrays.asList(new TypeReference<DynamicStruct>() {
                }, new TypeReference<Address>() {
                }, new TypeReference<Address>() {
                }, new TypeReference<Uint256>() {
                }));
        List<Type> results = FunctionReturnDecoder.decode(
                input, function.getOutputParameters());
        return results;
    }


    /**
     * Reads the non-V3 transferTokenWA shape: struct, token, recipient, amount and logdata bytes.
     * The logdata comes back as the raw text bytes that approvedTransferToken wrote.
     */
    public List<Type> decodeApprovedTransferToken(String input) {
        Function function = new Function(
                "transferTokenWA",
                Arrays.<Type>asList(),
                Arrays.asList(new TypeReference<StaticStruct>() {
                }, new TypeReference<Address>() {
                }, new TypeReference<Address>() {
                }, new TypeReference<Uint256>() {
                }, new TypeReference<DynamicBytes>() {
                }));
        List<Type> results = FunctionReturnDecoder.decode(
                input, function.getOutputParameters());
        return results;
    }


    /**
     * Reads two addresses, wallet then guardian, for cancelGuardianAddition.
     */
    public List<Type> decodeCancelGuardianAddition(String input) {
        Function function = new Function(
                "cancelGuardianAddition",
                Arrays.<Type>asList(),
                Arrays.asList(new TypeReference<Address>() {
                }, new TypeReference<Address>() {
                }));
        List<Type> results = FunctionReturnDecoder.decode(
                input, function.getOutputParameters());
        return results;
    }

    /**
     * Reads back the (wallet, guardian) pair that cancelGuardianRemoval encodes.
     */
    public List<Type> decodeCancelGuardianRemoval(String input) {
        Function function = new Function(
                "cancelGuardianRemoval",
                Arrays.<Type>asList(),
                Arrays.asList(new TypeReference<Address>() {
                }, new TypeReference<Address>() {
                }));
        List<Type> results = FunctionReturnDecoder.decode(
                input, function.getOutputParameters());
        return results;
    }


    /**
     * Uses the same flag as changeDailyQuota: one uint256 for newer wallets, or an address plus a
     * uint256 for older ones.
     */
    public List<Type> decodeChangeDailyQuota(String input) {
        boolean isV2OrLaterWallet = AccountUtils.isV2OrLaterWallet(mContext);

        if (isV2OrLaterWallet) {

            Function function = new Function(
                    "changeDailyQuota",
                    Arrays.<Type>asList(),
                    Arrays.asList(new TypeReference<Uint256>() {
                    }));
            List<Type> results = FunctionReturnDecoder.decode(
                    input, function.getOutputParameters());
            return results;
        } else {
            Function function = new Function(
                    "changeDailyQuota",
                    Arrays.<Type>asList(),
                    Arrays.asList(new TypeReference<Address>() {
                    }, new TypeReference<Uint256>() {
                    }));
            List<Type> results = FunctionReturnDecoder.decode(
                    input, function.getOutputParameters());
            return results;
        }

    }


    /**
     * Reads the five-argument deposit that deposit encodes: owner, account, token, a uint96 amount
     * and extra bytes.
     */
    public List<Type> decodeContract3d6Deposit(String input) {
        Function function = new Function(
                "deposit",
                Arrays.<Type>asList(),
                Arrays.asList(new TypeReference<Address>() {
                }, new TypeReference<Address>() {
                }, new TypeReference<Address>() {
                }, new TypeReference<Uint96>() {
                }, new TypeReference<DynamicBytes>() {
                }));
        List<Type> results = FunctionReturnDecoder.decode(
                input, function.getOutputParameters());
        return results;
    }


    /**
     * Reads the two words, spender and amount, as approve and erc20ApproveToken write them.
     */
    public List<Type> decodeContractApprove(String input) {
        Function function = new Function(
                "approve",
                Arrays.<Type>asList(),
                Arrays.asList(new TypeReference<Address>() {
                }, new TypeReference<Uint256>() {
                }));
        List<Type> results = FunctionReturnDecoder.decode(
                input, function.getOutputParameters());
        return results;
    }

    /**
     * Reads the updateAccountAndDeposit arguments: two uint256 values, an address, a uint96 and
     * dynamic bytes.
     */
    public List<Type> decodeContractCreateAccount(String input) {
        Function function = new Function(
                "updateAccountAndDeposit",
                Arrays.<Type>asList(),
                Arrays.asList(new TypeReference<Uint256>() {
                        },
                        new TypeReference<Uint256>() {
                        },
                        new TypeReference<Address>() {
                        },
                        new TypeReference<Uint96>() {
                        },
                        new TypeReference<DynamicBytes>() {
                        }));
        List<Type> results = FunctionReturnDecoder.decode(
                input, function.getOutputParameters());
        return results;
    }

    /**
     * Reads deposit(token, uint96 amount): two static words, 64 bytes after the selector.
     */
    public List<Type> decodeContractDeposit(String input) {
        Function function = new Function(
                "deposit",
                Arrays.<Type>asList(),
                Arrays.asList(new TypeReference<Address>() {
                }, new TypeReference<Uint96>() {
                }));
        List<Type> results = FunctionReturnDecoder.decode(
                input, function.getOutputParameters());
        return results;
    }

    /**
     * Reads withdraw(token, uint96), the call withdraw encodes when isDex is false.
     */
    public List<Type> decodeContractWithdraw(String input) {
        Function function = new Function(
                "withdraw",
                Arrays.<Type>asList(),
                Arrays.asList(new TypeReference<Address>() {
                }, new TypeReference<Uint96>() {
                }));
        List<Type> results = FunctionReturnDecoder.decode(
                input, function.getOutputParameters());
        return results;
    }


    /**
     * Reads setApprovalForAll(operator, approved). It has the same types as decodeNftApproveAll2,
     * and setNftApproveAll writes this shape with approved fixed at true.
     */
    public List<Type> decodeDappApproveNFT(String input) {
        Function function = new Function(
                "setApprovalForAll",
                Arrays.<Type>asList(),
                Arrays.asList(new TypeReference<Address>() {
                }, new TypeReference<Bool>() {
                }));
        List<Type> results = FunctionReturnDecoder.decode(
                input, function.getOutputParameters());
        return results;
    }

    /**
     * Inverse of dappApproveThenCallContract: seven entries, with the call-data bytes at index 5
     * and the flag at index 6.
     */
    public List<Type> decodeDappApproveThenCallContract(String input) {
        Function function = new Function(
                "approveThenCallContract",
                Arrays.<Type>asList(),
                Arrays.asList(new TypeReference<Address>() {
                }, new TypeReference<Address>() {
                }, new TypeReference<Address>() {
                }, new TypeReference<Uint256>() {
                }, new TypeReference<Uint256>() {
                }, new TypeReference<DynamicBytes>() {
                }, new TypeReference<Bool>() {
                }));
        List<Type> results = FunctionReturnDecoder.decode(
                input, function.getOutputParameters());
        return results;
    }

    /**
     * Reads four heads for newer wallets (token, to, amount, flag) and five for older ones, with
     * the wallet first, following dappApproveToken.
     */
    public List<Type> decodeDappApproveToken(String input) {
        boolean isV2OrLaterWallet = AccountUtils.isV2OrLaterWallet(mContext);

        if (isV2OrLaterWallet) {

            Function function = new Function(
                    "approveToken",
                    Arrays.<Type>asList(),
                    Arrays.asList(new TypeReference<Address>() {
                    }, new TypeReference<Address>() {
                    }, new TypeReference<Uint256>() {
                    }, new TypeReference<Bool>() {
                    }));
            List<Type> results = FunctionReturnDecoder.decode(
                    input, function.getOutputParameters());
            return results;
        } else {
            Function function = new Function(
                    "approveToken",
                    Arrays.<Type>asList(),
                    Arrays.asList(new TypeReference<Address>() {
                    }, new TypeReference<Address>() {
                    }, new TypeReference<Address>() {
                    }, new TypeReference<Uint256>() {
                    }, new TypeReference<Bool>() {
                    }));
            List<Type> results = FunctionReturnDecoder.decode(
                    input, function.getOutputParameters());
            return results;
        }

    }

    /**
     * Reads the older callContract shape, whose five entries start with the wallet.
     */
    public List<Type> decodeDappCallContract(String input) {
        Function function = new Function(
                "callContract",
                Arrays.<Type>asList(),
                Arrays.asList(new TypeReference<Address>() {
                }, new TypeReference<Address>() {
                }, new TypeReference<Uint256>() {
                }, new TypeReference<DynamicBytes>() {
                }, new TypeReference<Bool>() {
                }));
        List<Type> results = FunctionReturnDecoder.decode(
                input, function.getOutputParameters());
        return results;
    }


    /**
     * Reads the newer four-argument callContract shape, which has no wallet.
     */
    public List<Type> decodeDappCallContract20(String input) {
        Function function = new Function(
                "callContract",
                Arrays.<Type>asList(),
                Arrays.asList(new TypeReference<Address>() {
                }, new TypeReference<Uint256>() {
                }, new TypeReference<DynamicBytes>() {
                }, new TypeReference<Bool>() {
                }));
        List<Type> results = FunctionReturnDecoder.decode(
                input, function.getOutputParameters());
        return results;
    }


    /**
     * Reads depositNFT in depositNft's order: owner, account, a uint8 type, token address, uint256
     * id, uint96 amount and extra bytes.
     */
    public List<Type> decodeDepositNft(String input) {
        Function function = new Function(
                "depositNFT",
                Arrays.<Type>asList(),
                Arrays.asList(new TypeReference<Address>() {
                }, new TypeReference<Address>() {
                }, new TypeReference<Uint8>() {
                }, new TypeReference<Address>() {
                }, new TypeReference<Uint256>() {
                }, new TypeReference<Uint96>() {
                }, new TypeReference<DynamicBytes>() {
                }));
        List<Type> results = FunctionReturnDecoder.decode(
                input, function.getOutputParameters());
        return results;
    }


    /**
     * Reads approve(spender, amount), with the same types as decodeContractApprove.
     */
    public List<Type> decodeErc20ApproveToken(String input) {
        Function function = new Function(
                "approve",
                Arrays.<Type>asList(),
                Arrays.asList(new TypeReference<Address>() {
                }, new TypeReference<Uint256>() {
                }));
        List<Type> results = FunctionReturnDecoder.decode(
                input, function.getOutputParameters());
        return results;
    }

    /**
     * Reads transfer(to, amount). Once the selector is removed the input is 128 hex digits: an
     * address word and an amount word.
     */
    public List<Type> decodeErc20Transfer(String input) {
        Function function = new Function(
                "transfer",
                Arrays.<Type>asList(),
                Arrays.asList(new TypeReference<Address>() {
                }, new TypeReference<Uint256>() {
                }));
        List<Type> results = FunctionReturnDecoder.decode(
                input, function.getOutputParameters());
        return results;
    }

    /**
     * Reads transferFrom(from, to, amount) as three static words.
     */
    public List<Type> decodeErc20TransferFrom(String input) {
        Function function = new Function(
                "transferFrom",
                Arrays.<Type>asList(),
                Arrays.asList(new TypeReference<Address>() {
                }, new TypeReference<Address>() {
                }, new TypeReference<Uint256>() {
                }));
        List<Type> results = FunctionReturnDecoder.decode(
                input, function.getOutputParameters());
        return results;
    }


    /**
     * Reads a single address word as the argument of lock.
     */
    public List<Type> decodeLock(String input) {
        Function function = new Function(
                "lock",
                Arrays.<Type>asList(),
                Arrays.asList(new TypeReference<Address>() {
                }));
        List<Type> results = FunctionReturnDecoder.decode(
                input, function.getOutputParameters());
        return results;
    }


    /**
     * Reads the single uint256 of stake, as lrcStake writes it.
     */
    public List<Type> decodeLrcStake(String input) {
        Function function = new Function(
                "stake",
                Arrays.<Type>asList(),
                Arrays.asList(new TypeReference<Uint256>() {
                }));
        List<Type> results = FunctionReturnDecoder.decode(
                input, function.getOutputParameters());
        return results;
    }


    /**
     * Reads withdraw(uint256) as lrcWithdraw writes it. This is a different shape from
     * decodeContractWithdraw, which expects an address and a uint96.
     */
    public List<Type> decodeLrcWithdraw(String input) {
        Function function = new Function(
                "withdraw",
                Arrays.<Type>asList(),
                Arrays.asList(new TypeReference<Uint256>() {
                }));
        List<Type> results = FunctionReturnDecoder.decode(
                input, function.getOutputParameters());
        return results;
    }

    /**
     * Inverse of the isDex branch of createAccount: two addresses, two uint256 values, then bytes.
     */
    public List<Type> decodeModuleCreateAccount(String input) {
        Function function = new Function(
                "createOrUpdateDEXAccount",
                Arrays.<Type>asList(),
                Arrays.asList(new TypeReference<Address>() {
                }, new TypeReference<Address>() {
                }, new TypeReference<Uint256>() {
                }, new TypeReference<Uint256>() {
                }, new TypeReference<DynamicBytes>() {
                }));
        List<Type> results = FunctionReturnDecoder.decode(
                input, function.getOutputParameters());
        return results;
    }


    /**
     * Reads depositToDEX: three addresses and a uint96 amount, four static words.
     */
    public List<Type> decodeModuleDeposit(String input) {
        Function function = new Function(
                "depositToDEX",
                Arrays.<Type>asList(),
                Arrays.asList(new TypeReference<Address>() {
                }, new TypeReference<Address>() {
                }, new TypeReference<Address>() {
                }, new TypeReference<Uint96>() {
                }));
        List<Type> results = FunctionReturnDecoder.decode(
                input, function.getOutputParameters());
        return results;
    }

    /**
     * Reads withdrawFromDEX, the isDex branch of withdraw: owner, account, token and a uint96
     * amount.
     */
    public List<Type> decodeModuleWithdraw(String input) {
        Function function = new Function(
                "withdrawFromDEX",
                Arrays.<Type>asList(),
                Arrays.asList(new TypeReference<Address>() {
                }, new TypeReference<Address>() {
                }, new TypeReference<Address>() {
                }, new TypeReference<Uint96>() {
                }));
        List<Type> results = FunctionReturnDecoder.decode(
                input, function.getOutputParameters());
        return results;
    }


    /**
     * Reads the single bool returned by the isApprovedForAll query that isNftApproveAll builds.
     */
    public List<Type> decodeNftApproveAll(String input) {
        Function function = new Function(
                "isApprovedForAll",
                Arrays.<Type>asList(),
                Arrays.asList(new TypeReference<Bool>() {
                }));
        List<Type> results = FunctionReturnDecoder.decode(
                input, function.getOutputParameters());
        return results;
    }

    /**
     * Same types as decodeDappApproveNFT: an operator address and a bool.
     */
    public List<Type> decodeNftApproveAll2(String input) {
        Function function = new Function(
                "setApprovalForAll",
                Arrays.<Type>asList(),
                Arrays.asList(new TypeReference<Address>() {
                }, new TypeReference<Bool>() {
                }));
        List<Type> results = FunctionReturnDecoder.decode(
                input, function.getOutputParameters());
        return results;
    }

    /**
     * Reads one address or two, following the flag split in removeFromWhitelist.
     */
    public List<Type> decodeRemoveFromWhitelist(String input) {
        boolean isV2OrLaterWallet = AccountUtils.isV2OrLaterWallet(mContext);

        if (isV2OrLaterWallet) {

            Function function = new Function(
                    "removeFromWhitelist",
                    Arrays.<Type>asList(),
                    Arrays.asList(new TypeReference<Address>() {
                    }));
            List<Type> results = FunctionReturnDecoder.decode(
                    input, function.getOutputParameters());
            return results;
        } else {
            Function function = new Function(
                    "removeFromWhitelist",
                    Arrays.<Type>asList(),
                    Arrays.asList(new TypeReference<Address>() {
                    }, new TypeReference<Address>() {
                    }));
            List<Type> results = FunctionReturnDecoder.decode(
                    input, function.getOutputParameters());
            return results;
        }


    }


    /**
     * Reads one address or two, following the flag split in removeGuardian.
     */
    public List<Type> decodeRemoveGuardian(String input) {
        boolean isV2OrLaterWallet = AccountUtils.isV2OrLaterWallet(mContext);

        if (isV2OrLaterWallet) {

            Function function = new Function(
                    "removeGuardian",
                    Arrays.<Type>asList(),
                    Arrays.asList(new TypeReference<Address>() {
                    }));
            List<Type> results = FunctionReturnDecoder.decode(
                    input, function.getOutputParameters());
            return results;
        } else {
            Function function = new Function(
                    "removeGuardian",
                    Arrays.<Type>asList(),
                    Arrays.asList(new TypeReference<Address>() {
                    }, new TypeReference<Address>() {
                    }));
            List<Type> results = FunctionReturnDecoder.decode(
                    input, function.getOutputParameters());
            return results;
        }


    }


    /**
     * Reads the uint256 returned by the allowance query that isTokenAllowance encodes.
     */
    public List<Type> decodeTokenAllowance(String input) {
        Function function = new Function(
                "allowance",
                Arrays.<Type>asList(),
                Arrays.asList(new TypeReference<Uint256>() {
                }));
        List<Type> results = FunctionReturnDecoder.decode(
                input, function.getOutputParameters());
        return results;
    }


    /**
     * Reads the single-token safeTransferFrom that transferWalletNft1155 writes: from, to, id,
     * amount, data.
     */
    public List<Type> decodeTransfer1155Nft(String input) {
        Function function = new Function(
                "safeTransferFrom",
                Arrays.<Type>asList(),
                Arrays.asList(new TypeReference<Address>() {
                }, new TypeReference<Address>() {
                }, new TypeReference<Uint256>() {
                }, new TypeReference<Uint256>() {
                }, new TypeReference<DynamicBytes>() {
                }));
        List<Type> results = FunctionReturnDecoder.decode(
                input, function.getOutputParameters());
        return results;
    }

    /**
     * Reads the four-argument safeTransferFrom from transferWalletNft721. This and the 1155 reader
     * share a function name, but their argument lists, and so their selectors, differ; the
     * selector shows which reader applies.
     */
    public List<Type> decodeTransfer721Nft(String input) {
        Function function = new Function(
                "safeTransferFrom",
                Arrays.<Type>asList(),
                Arrays.asList(new TypeReference<Address>() {
                }, new TypeReference<Address>() {
                }, new TypeReference<Uint256>() {
                }, new TypeReference<DynamicBytes>() {
                }));
        List<Type> results = FunctionReturnDecoder.decode(
                input, function.getOutputParameters());
        return results;
    }


    /**
     * Returns five entries for newer wallets and six for older ones, mirroring transferToken under
     * the same flag.
     */
    public List<Type> decodeTransferToken(String input) {
        boolean isV2OrLaterWallet = AccountUtils.isV2OrLaterWallet(mContext);
        if (isV2OrLaterWallet) {

            Function function = new Function(
                    "transferToken",
                    Arrays.<Type>asList(),
                    Arrays.asList(new TypeReference<Address>() {
                    }, new TypeReference<Address>() {
                    }, new TypeReference<Uint256>() {
                    }, new TypeReference<DynamicBytes>() {
                    }, new TypeReference<Bool>() {
                    }));

            List<Type> results = FunctionReturnDecoder.decode(
                    input, function.getOutputParameters());
            return results;
        } else {
            Function function = new Function(
                    "transferToken",
                    Arrays.<Type>asList(),
                    Arrays.asList(new TypeReference<Address>() {
                    }, new TypeReference<Address>() {
                    }, new TypeReference<Address>() {
                    }, new TypeReference<Uint256>() {
                    }, new TypeReference<DynamicBytes>() {
                    }, new TypeReference<Bool>() {
                    }));

            List<Type> results = FunctionReturnDecoder.decode(
                    input, function.getOutputParameters());
            return results;
        }

    }


    /**
     * Reads the one-address unlock that unlock(module) encodes. It does not read the argument-free
     * forms that approvedUnLock produces.
     */
    public List<Type> decodeUnLock(String input) {
        Function function = new Function(
                "unlock",
                Arrays.<Type>asList(),
                Arrays.asList(new TypeReference<Address>() {
                }));
        List<Type> results = FunctionReturnDecoder.decode(
                input, function.getOutputParameters());
        return results;
    }


    /**
     * Reads execute(bytes32, bytes32[], uint256). The array is dynamic, so its head word is an
     * offset and its items follow in the tail.
     */
    public List<Type> decodeUniswapExecute(String input) {
        Function function = new Function(
                "execute",
                Arrays.<Type>asList(),
                Arrays.asList(new TypeReference<Bytes32>() {
                }, new TypeReference<DynamicArray<Bytes32>>() {
                }, new TypeReference<Uint256>() {
                }));
        List<Type> results = FunctionReturnDecoder.decode(
                input, function.getOutputParameters());
        return results;
    }


    /**
     * Reads swapETHForExactTokens: output amount, address path, recipient and deadline. The path
     * comes back as a DynamicArray of Address.
     */
    public List<Type> decodeUniswapSwapETHForExactTokens(String input) {
        Function function = new Function(
                "swapETHForExactTokens",
                Arrays.<Type>asList(),
                Arrays.asList(new TypeReference<Uint256>() {
                }, new TypeReference<DynamicArray<Address>>() {
                }, new TypeReference<Address>() {
                }, new TypeReference<Uint256>() {
                }));
        List<Type> results = FunctionReturnDecoder.decode(
                input, function.getOutputParameters());
        return results;
    }


    /**
     * Reads the same four types for swapExactETHForTokens, with the minimum output first.
     */
    public List<Type> decodeUniswapSwapExactETHForTokens(String input) {
        Function function = new Function(
                "swapExactETHForTokens",
                Arrays.<Type>asList(),
                Arrays.asList(new TypeReference<Uint256>() {
                }, new TypeReference<DynamicArray<Address>>() {
                }, new TypeReference<Address>() {
                }, new TypeReference<Uint256>() {
                }));
        List<Type> results = FunctionReturnDecoder.decode(
                input, function.getOutputParameters());
        return results;
    }


    /**
     * Reads five entries: input amount, minimum output, path, recipient and deadline.
     */
    public List<Type> decodeUniswapSwapExactTokensForETH(String input) {
        Function function = new Function(
                "swapExactTokensForETH",
                Arrays.<Type>asList(),
                Arrays.asList(new TypeReference<Uint256>() {
                }, new TypeReference<Uint256>() {
                }, new TypeReference<DynamicArray<Address>>() {
                }, new TypeReference<Address>() {
                }, new TypeReference<Uint256>() {
                }));
        List<Type> results = FunctionReturnDecoder.decode(
                input, function.getOutputParameters());
        return results;
    }

    /**
     * Reads the same five-entry shape for the token-to-token exact-input swap.
     */
    public List<Type> decodeUniswapSwapExactTokensForTokens(String input) {
        Function function = new Function(
                "swapExactTokensForTokens",
                Arrays.<Type>asList(),
                Arrays.asList(new TypeReference<Uint256>() {
                }, new TypeReference<Uint256>() {
                }, new TypeReference<DynamicArray<Address>>() {
                }, new TypeReference<Address>() {
                }, new TypeReference<Uint256>() {
                }));
        List<Type> results = FunctionReturnDecoder.decode(
                input, function.getOutputParameters());
        return results;
    }

    /**
     * Reads five entries, with the exact output first and the maximum input second, as
     * uniswapSwapTokensForExactETH writes them.
     */
    public List<Type> decodeUniswapSwapTokensForExactETH(String input) {
        Function function = new Function(
                "swapTokensForExactETH",
                Arrays.<Type>asList(),
                Arrays.asList(new TypeReference<Uint256>() {
                }, new TypeReference<Uint256>() {
                }, new TypeReference<DynamicArray<Address>>() {
                }, new TypeReference<Address>() {
                }, new TypeReference<Uint256>() {
                }));
        List<Type> results = FunctionReturnDecoder.decode(
                input, function.getOutputParameters());
        return results;
    }

    /**
     * Same shape as decodeUniswapSwapTokensForExactETH, for the token-to-token swap.
     */
    public List<Type> decodeUniswapSwapTokensForExactTokens(String input) {
        Function function = new Function(
                "swapTokensForExactTokens",
                Arrays.<Type>asList(),
                Arrays.asList(new TypeReference<Uint256>() {
                }, new TypeReference<Uint256>() {
                }, new TypeReference<DynamicArray<Address>>() {
                }, new TypeReference<Address>() {
                }, new TypeReference<Uint256>() {
                }));
        List<Type> results = FunctionReturnDecoder.decode(
                input, function.getOutputParameters());

        return results;
    }


    /**
     * Reads addDepositFor(token, account, amount), the branch of userOpAddDeposit used for any
     * token other than the zero address.
     */
    public List<Type> decodeUserOpAddDeposit(String input) {
        Function function = new Function(
                "addDepositFor",
                Arrays.<Type>asList(),
                Arrays.asList(new TypeReference<Address>() {
                }, new TypeReference<Address>() {
                }, new TypeReference<Uint256>() {
                }));
        List<Type> results = FunctionReturnDecoder.decode(
                input, function.getOutputParameters());
        return results;
    }


    /**
     * Reads depositTo(account), the zero-address branch of userOpAddDeposit.
     */
    public List<Type> decodeUserOpAddDepositETH(String input) {
        Function function = new Function(
                "depositTo",
                Arrays.<Type>asList(),
                Arrays.asList(new TypeReference<Address>() {
                }));
        List<Type> results = FunctionReturnDecoder.decode(
                input, function.getOutputParameters());
        return results;
    }

    /**
     * Encodes the five-argument deposit with an empty extra-data field. amount must fit in 96 bits
     * or the Uint96 constructor rejects it. decodeContract3d6Deposit reads the result back.
     */
    public String deposit(Boolean isDex, String owner, String quanolioAccount, String token, BigInteger amount) {
        Function function = new Function(
                "deposit",
                Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(owner),
                        new org.web3j.abi.datatypes.Address(quanolioAccount),
                        new org.web3j.abi.datatypes.Address(token),
                        new Uint96(amount),
                        new DynamicBytes("".getBytes())),
                Collections.<TypeReference<?>>emptyList());
        String encode = FunctionEncoder.encode(function);
        return encode;
    }

    /**
     * NftType is a decimal string that must fit a uint8, and nftTokenId is a decimal string for
     * the uint256 id. amount must fit in 96 bits.
     */
    public String depositNft(String owner, String quanolioAccount, String NftType, String nftTokenAddress, String nftTokenId, BigInteger amount) {

        Function function = new Function(
                "depositNFT",
                Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(owner),
                        new org.web3j.abi.datatypes.Address(quanolioAccount), new Uint8(new BigInteger(NftType)), new org.web3j.abi.datatypes.Address(nftTokenAddress), new Uint256(new BigInteger(nftTokenId)), new Uint96(amount), new DynamicBytes("0x".getBytes())),
                Collections.<TypeReference<?>>emptyList());
        String encode = FunctionEncoder.encode(function);
        return encode;
    }


    /**
     * Encodes register with three address words followed by the signature, which is hex-decoded
     * into dynamic bytes.
     */
    public String ensRegister(String owner, String resolver, String name, String signature) {

        Function function = new Function(
                "register",
                Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(owner), new org.web3j.abi.datatypes.Address(resolver), new org.web3j.abi.datatypes.Address(name),
                        new DynamicBytes(Numeric.hexStringToByteArray(signature))),
                Collections.<TypeReference<?>>emptyList());
        String encode = FunctionEncoder.encode(function);
        return encode;
    }

    /**
     * Encodes exactly as approve does; decodeErc20ApproveToken reads it back.
     */
    public String erc20ApproveToken(String spender, BigInteger amount) {
        Function function = new Function(
                "approve",
                Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(spender),
                        new Uint256(amount)),
                Collections.<TypeReference<?>>emptyList());
        String encode = FunctionEncoder.encode(function);
        return encode;
    }

    /**
     * Encodes transfer(to, amount): 4 + 32 + 32 = 68 bytes, 136 hex digits after 0x.
     */
    public String erc20Transfer(String to, BigInteger amount) {

        Function function = new Function(
                "transfer",
                Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(to),
                        new Uint256(amount)),
                Collections.<TypeReference<?>>emptyList());
        String encode = FunctionEncoder.encode(function);
        return encode;
    }


    /**
     * Encodes an eleven-argument estimateGas call. data, gasLimit, gasPrice and gasLimit2 are
     * parsed as decimal numbers; value and gasToken are wrapped as addresses; userSignature and
     * safeTxHash are hex. decodeEstimateGas reads a one-word reply.
     */
    public String estimateGas(String from, String to, String data,
                              String value, String gasLimit, String gasPrice, String gasLimit2, String gasToken,
                              boolean requireSignature, String userSignature, String safeTxHash) {

        Function function = new Function(
                "estimateGas",
                Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(from),
                        new org.web3j.abi.datatypes.Address(to),
                        new Uint256(new BigInteger(data)),
                        new org.web3j.abi.datatypes.Address(value),
                        new Uint256(new BigInteger(gasLimit)),
                        new Uint256(new BigInteger(gasPrice)),
                        new Uint256(new BigInteger(gasLimit2)),
                        new org.web3j.abi.datatypes.Address(gasToken),
                        new Bool(requireSignature),
                        new DynamicBytes(Numeric.hexStringToByteArray(userSignature)),
                        new DynamicBytes(Numeric.hexStringToByteArray(safeTxHash))
                ),
                Collections.<TypeReference<?>>emptyList());
        String encode = FunctionEncoder.encode(function);
        return encode;

    }


    /**
     * Encodes executeMetaTx from the request fields, feeRecipient and the safe-contract flag, in
     * the order decodeExecuteMetaTx reads. nonce, gasPrice, gasLimit and gasOverhead are decimal
     * strings, and data and signature are hex.
     */
    public String executeMetaTx(ExecuteMetaTxRequest executeMetaTxRequest, String feeRecipient, long metaTxNonce, boolean isSafeContract) {
        Function function = new Function(
                "executeMetaTx",
                Arrays.<Type>asList(
                        new org.web3j.abi.datatypes.Address(executeMetaTxRequest.to),
                        new Uint256(new BigInteger(executeMetaTxRequest.nonce)),
                        new org.web3j.abi.datatypes.Address(executeMetaTxRequest.gasToken),
                        new Uint256(new BigInteger(executeMetaTxRequest.gasPrice)),
                        new Uint256(new BigInteger(executeMetaTxRequest.gasLimit)),
                        new Uint256(new BigInteger(executeMetaTxRequest.gasOverhead)),
                        new org.web3j.abi.datatypes.Address(feeRecipient),
                        new Bool(isSafeContract),
                        new DynamicBytes(Numeric.hexStringToByteArray(executeMetaTxRequest.data)),
                        new DynamicBytes(Numeric.hexStringToByteArray(executeMetaTxRequest.signature))
                ),
                Collections.<TypeReference<?>>emptyList());
        String encode = FunctionEncoder.encode(function);
        return encode;
    }


    /**
     * Uses the same ten-slot layout as the other executeMetaTx, filled from an ApproveTxRequest.
     * The hash argument fills the seventh slot, which is address-typed, so it must be an address
     * string.
     */
    public String executeMetaTx(ApproveTxRequest approveTxRequest, String hash, long metaTxNonce, boolean isSafeContract) {
        Function function = new Function(
                "executeMetaTx",
                Arrays.<Type>asList(
                        new org.web3j.abi.datatypes.Address(approveTxRequest.to),
                        new Uint256(new BigInteger(approveTxRequest.nonce)),
                        new org.web3j.abi.datatypes.Address(approveTxRequest.gasToken),
                        new Uint256(new BigInteger(approveTxRequest.gasPrice)),
                        new Uint256(new BigInteger(approveTxRequest.gasLimit)),
                        new Uint256(new BigInteger(approveTxRequest.gasOverhead)),
                        new org.web3j.abi.datatypes.Address(hash),
                        new Bool(isSafeContract),
                        new DynamicBytes(Numeric.hexStringToByteArray(approveTxRequest.data)),
                        new DynamicBytes(Numeric.hexStringToByteArray(approveTxRequest.signature))
                ),
                Collections.<TypeReference<?>>emptyList());
        String encode = FunctionEncoder.encode(function);


        return encode;
    }

    //Transfer 3.6
    public byte[] get3d6TransferHash(Transfer3d6Request transfer3d6Request, long accountNonce) {
        // Builds the same nine-word transfer digest as get3d6TransferHashV2, reading token and fee
        // from the nested token and maxFee objects. Their volume strings must be decimal.
        byte[] DOMAIN_HASH = EIP712.hash("Quanolio Protocol", transfer3d6Request.exchange, accountNonce, "3.6.0");
        String type = "Transfer(address from,address to,uint16 tokenID,uint96 amount,uint16 feeTokenID," +
                "uint96 maxFee,uint32 validUntil,uint32 storageID)";
        String typeHash = Hash.sha3String(type);
        List<Type> parameters = new ArrayList<>();
        parameters.add(new org.web3j.abi.datatypes.generated.Bytes32(Numeric.hexStringToByteArray(typeHash)));
        parameters.add(new org.web3j.abi.datatypes.Address(transfer3d6Request.payerAddr));
        parameters.add(new org.web3j.abi.datatypes.Address(transfer3d6Request.payeeAddr));
        parameters.add(new Uint256(transfer3d6Request.token.tokenId));
        parameters.add(new Uint256(new BigInteger(transfer3d6Request.token.volume)));
        parameters.add(new Uint256(transfer3d6Request.maxFee.tokenId));
        parameters.add(new Uint256(new BigInteger(transfer3d6Request.maxFee.volume)));
        parameters.add(new Uint256(transfer3d6Request.validUntil));
        parameters.add(new Uint256(transfer3d6Request.storageId));
        String s = new DefaultFunctionEncoder().encodeParameters(parameters);
        byte[] msg = Numeric.hexStringToByteArray(s);
        return EIP712.hashPacked(DOMAIN_HASH, msg);
    }

    /**
     * The domain name and version depend on lia.F0: "QuanolioWallet"/"2.0.0" when true,
     * "GuardianModule"/"1.2.0" otherwise. The message words are the same in both cases. The flag
     * must match the one used when the wallet contract was chosen, or the signature will not
     * verify.
     */
    public byte[] getAddGuardianTypeHash(String module, String wallet, BigInteger validUtil, String guardian, long
            nonce) {
        // The message is four words, 128 bytes: the type hash, wallet, validUtil and guardian. The
        // module address is the verifying contract of the domain and is not a member of the
        // message.
        byte[] DOMAIN_HASH = null;
        boolean v2OrLaterWallet = AccountUtils.isV2OrLaterWallet(mContext);
        if (v2OrLaterWallet) {
            DOMAIN_HASH = EIP712.hash("QuanolioWallet", module, nonce, "2.0.0");
        } else {
            //guardian GuardianModule
            DOMAIN_HASH = EIP712.hash("GuardianModule", module, nonce, "1.2.0");
        }


        // Only the text of the type string enters the hash, so its member names, such as
        // validUntil, need not match the Java parameter names.
        String type = "addGuardian(address wallet,uint256 validUntil,address guardian)";
        String typeHash = Hash.sha3String(type);
        List<Type> parameters = new ArrayList<>();
        parameters.add(new org.web3j.abi.datatypes.generated.Bytes32(Numeric.hexStringToByteArray(typeHash)));
        parameters.add(new org.web3j.abi.datatypes.Address(wallet));
        parameters.add(new Uint256(validUtil));
        parameters.add(new org.web3j.abi.datatypes.Address(guardian));
        String s = new DefaultFunctionEncoder().encodeParameters(parameters);
        byte[] msg = Numeric.hexStringToByteArray(s);
        return EIP712.hashPacked(DOMAIN_HASH, msg);
    }


    // pool
    public byte[] getAmmExitHash(AmmExitRequest ammExitRequest, long accountNonce) {
        // Builds a pool-exit digest whose domain comes from the request itself: pool name, pool
        // address and version. Each unpooled token's minimum volume becomes a Uint256, and the
        // list is hashed by getListHash into the exitMinAmounts slot. The seven words, 224 bytes,
        // are: type hash, owner, burn amount, burn storage id, list hash, fee and validUntil.
        byte[] DOMAIN_HASH = EIP712.hash(ammExitRequest.poolName, ammExitRequest.poolAddress, accountNonce, ammExitRequest.version);

        String type = "PoolExit(address owner,uint96 burnAmount,uint32 burnStorageID,uint96[] exitMinAmounts,uint96 fee,uint32 validUntil)";

        String typeHash = Hash.sha3String(type);

        List<Uint256> dynamicList = new ArrayList<>();

        // The loop keeps the order of unPooled. Swapping two tokens changes the list hash and
        // therefore the digest.
        for (int i = 0; i < ammExitRequest.exitTokens.unPooled.size(); i++) {
            Uint256 uint256 = new Uint256(new BigInteger(ammExitRequest.exitTokens.unPooled.get(i).volume));
            dynamicList.add(uint256);
        }


        List<Type> parameters = new ArrayList<>();
        parameters.add(new org.web3j.abi.datatypes.generated.Bytes32(Numeric.hexStringToByteArray(typeHash)));
        parameters.add(new org.web3j.abi.datatypes.Address(ammExitRequest.owner));
        parameters.add(new Uint256(new BigInteger(ammExitRequest.exitTokens.burned.volume)));
        parameters.add(new Uint256(ammExitRequest.storageId));
        // Numeric.toBigInt reads the 32-byte list hash as an unsigned number, so Uint256 writes
        // the same 32 bytes back.
        parameters.add(new Uint256(Numeric.toBigInt(getListHash(dynamicList))));
        parameters.add(new Uint256(new BigInteger(ammExitRequest.maxFee)));
        parameters.add(new Uint256(ammExitRequest.validUntil));

        String s = new DefaultFunctionEncoder().encodeParameters(parameters);
        byte[] msg = Numeric.hexStringToByteArray(s);
        return EIP712.hashPacked(DOMAIN_HASH, msg);
    }

    /**
     * Builds the same seven-word message as getAmmExitHash, but the domain hash is supplied by the
     * caller, so the request's pool name, address and version are not read.
     */
    public byte[] getAmmExitHash2(AmmExitRequest ammExitRequest, long accountNonce, byte[] DOMAIN_HASH) {

        String type = "PoolExit(address owner,uint96 burnAmount,uint32 burnStorageID,uint96[] exitMinAmounts,uint96 fee,uint32 validUntil)";

        String typeHash = Hash.sha3String(type);

        List<Uint256> dynamicList = new ArrayList<>();

        for (int i = 0; i < ammExitRequest.exitTokens.unPooled.size(); i++) {
            Uint256 uint256 = new Uint256(new BigInteger(ammExitRequest.exitTokens.unPooled.get(i).volume));
            dynamicList.add(uint256);
        }


        List<Type> parameters = new ArrayList<>();
        parameters.add(new org.web3j.abi.datatypes.generated.Bytes32(Numeric.hexStringToByteArray(typeHash)));
        parameters.add(new org.web3j.abi.datatypes.Address(ammExitRequest.owner));
        parameters.add(new Uint256(new BigInteger(ammExitRequest.exitTokens.burned.volume)));
        parameters.add(new Uint256(ammExitRequest.storageId));
        parameters.add(new Uint256(Numeric.toBigInt(getListHash(dynamicList))));
        parameters.add(new Uint256(new BigInteger(ammExitRequest.maxFee)));
        parameters.add(new Uint256(ammExitRequest.validUntil));

        String s = new DefaultFunctionEncoder().encodeParameters(parameters);
        byte[] msg = Numeric.hexStringToByteArray(s);
        return EIP712.hashPacked(DOMAIN_HASH, msg);
    }

    /**
     * Builds a pool-join digest. The pooled token volumes and the storage ids each become a
     * Uint256 list hashed by getListHash, filling the joinAmounts and joinStorageIDs slots. The
     * seven words are: type hash, owner, amounts hash, storage-ids hash, minimum LP volume, fee
     * and validUntil. fee and all volumes must be decimal strings.
     */
    public byte[] getAmmJoinHash(AmmJoinRequest ammJoinRequest, long accountNonce) {
        byte[] DOMAIN_HASH = EIP712.hash(ammJoinRequest.poolName, ammJoinRequest.poolAddress, accountNonce, ammJoinRequest.version);

        String type = "PoolJoin(address owner,uint96[] joinAmounts,uint32[] joinStorageIDs,uint96 mintMinAmount," +
                "uint96 fee,uint32 validUntil)";

        String typeHash = Hash.sha3String(type);

        List<Uint256> dynamicList = new ArrayList<>();

        for (int i = 0; i < ammJoinRequest.joinTokens.pooled.size(); i++) {
            Uint256 uint256 = new Uint256(new BigInteger(ammJoinRequest.joinTokens.pooled.get(i).volume));
            dynamicList.add(uint256);
        }


        List<Uint256> dynamicList2 = new ArrayList<>();

        for (int i = 0; i < ammJoinRequest.storageIds.length; i++) {
            Uint256 uint256 = new Uint256(ammJoinRequest.storageIds[i]);
            dynamicList2.add(uint256);
        }


        List<Type> parameters = new ArrayList<>();
        parameters.add(new org.web3j.abi.datatypes.generated.Bytes32(Numeric.hexStringToByteArray(typeHash)));
        parameters.add(new org.web3j.abi.datatypes.Address(ammJoinRequest.owner));
        parameters.add(new Uint256(Numeric.toBigInt(getListHash(dynamicList))));
        parameters.add(new Uint256(Numeric.toBigInt(getListHash(dynamicList2))));
        parameters.add(new Uint256(new BigInteger(ammJoinRequest.joinTokens.minimumLp.volume)));
        parameters.add(new Uint256(new BigInteger(ammJoinRequest.fee)));
        parameters.add(new Uint256(ammJoinRequest.validUntil));

        String s = new DefaultFunctionEncoder().encodeParameters(parameters);
        byte[] msg = Numeric.hexStringToByteArray(s);
        return EIP712.hashPacked(DOMAIN_HASH, msg);
    }


    /**
     * Same as getAmmJoinHash, except that the domain hash is supplied by the caller instead of
     * being built from the request's pool fields.
     */
    public byte[] getAmmJoinHash2(AmmJoinRequest ammJoinRequest, long accountNonce, byte[] DOMAIN_HASH) {

        String type = "PoolJoin(address owner,uint96[] joinAmounts,uint32[] joinStorageIDs,uint96 mintMinAmount," +
                "uint96 fee,uint32 validUntil)";

        String typeHash = Hash.sha3String(type);

        List<Uint256> dynamicList = new ArrayList<>();

        for (int i = 0; i < ammJoinRequest.joinTokens.pooled.size(); i++) {
            Uint256 uint256 = new Uint256(new BigInteger(ammJoinRequest.joinTokens.pooled.get(i).volume));
            dynamicList.add(uint256);
        }


        List<Uint256> dynamicList2 = new ArrayList<>();

        for (int i = 0; i < ammJoinRequest.storageIds.length; i++) {
            Uint256 uint256 = new Uint256(ammJoinRequest.storageIds[i]);
            dynamicList2.add(uint256);
        }


        List<Type> parameters = new ArrayList<>();
        parameters.add(new org.web3j.abi.datatypes.generated.Bytes32(Numeric.hexStringToByteArray(typeHash)));
        parameters.add(new org.web3j.abi.datatypes.Address(ammJoinRequest.owner));
        parameters.add(new Uint256(Numeric.toBigInt(getListHash(dynamicList))));
        parameters.add(new Uint256(Numeric.toBigInt(getListHash(dynamicList2))));
        parameters.add(new Uint256(new BigInteger(ammJoinRequest.joinTokens.minimumLp.volume)));
        parameters.add(new Uint256(new BigInteger(ammJoinRequest.fee)));
        parameters.add(new Uint256(ammJoinRequest.validUntil));

        String s = new DefaultFunctionEncoder().encodeParameters(parameters);
        byte[] msg = Numeric.hexStringToByteArray(s);
        return EIP712.hashPacked(DOMAIN_HASH, msg);
    }


    /**
     * nftId may be hex with a 0x or 0X prefix, or plain decimal: "0x1f" and "31" both give 31. The
     * id is encoded as the single uint256 of uri. The DynamicBytes output reference does not
     * change the call data; decodeNftUri reads the reply.
     */
    public String getNftUri(String nftId) {
        BigInteger nftUri = null;
        if (nftId.toLowerCase().startsWith("0x")) {
            String substring = nftId.substring(2);
            nftUri = new BigInteger(substring, 16);
        } else {
            nftUri = new BigInteger(nftId);
        }

        Function function = new Function(
                "uri",
                Arrays.<Type>asList(new Uint256(nftUri)),
                java.util.Arrays.<TypeReference<?>>asList(new TypeReference<DynamicBytes>() {
                }));
        String resultHash = FunctionEncoder.encode(function);
        return resultHash;
    }

    /**
     * This digest has no layout check, unlike the add, remove and unlock digests. It always uses
     * the GuardianModule 1.2.0 domain with module as verifying contract. The message is three
     * words: type hash, wallet and validUtil.
     */
    public byte[] getLockTypeHash(String module, String wallet, BigInteger validUtil, long nonce) {
        byte[] DOMAIN_HASH = EIP712.hash("GuardianModule", module, nonce, "1.2.0");

        String type = "lock(address wallet,uint256 validUntil)";
        String typeHash = Hash.sha3String(type);
        List<Type> parameters = new ArrayList<>();
        parameters.add(new org.web3j.abi.datatypes.generated.Bytes32(Numeric.hexStringToByteArray(typeHash)));
        parameters.add(new org.web3j.abi.datatypes.Address(wallet));
        parameters.add(new Uint256(validUtil));
        String s = new DefaultFunctionEncoder().encodeParameters(parameters);
        byte[] msg = Numeric.hexStringToByteArray(s);
        return EIP712.hashPacked(DOMAIN_HASH, msg);
    }

    //EIP712: Mint NFT 3.6
    public byte[] getNFTMintHash(NftMintRequest nftMintRequest, long accountNonce) {
        // Builds a mint digest in the 3.6.0 protocol domain. nftType goes in a Uint16 and
        // royaltyPercentage in a Uint8, so the latter must be at most 255. amount and
        // maxFee.amount are decimal strings that must fit in 96 bits. storageId fills the nonce
        // slot and must fit in 32 bits. The message is twelve words, 384 bytes.
        byte[] DOMAIN_HASH = EIP712.hash("Quanolio Protocol", nftMintRequest.exchange, accountNonce, "3.6.0");
        String type = "NftMint(address minter,address to,uint8 nftType,address token,uint256 nftID," +
                "uint8 creatorFeeBips,uint96 amount,uint16 feeTokenID,uint96 maxFee,uint32 validUntil," +
                "uint32 nonce)";
        String typeHash = Hash.sha3String(type);
        List<Type> parameters = new ArrayList<>();
        parameters.add(new org.web3j.abi.datatypes.generated.Bytes32(Numeric.hexStringToByteArray(typeHash)));
        parameters.add(new org.web3j.abi.datatypes.Address(nftMintRequest.minterAddress));
        parameters.add(new org.web3j.abi.datatypes.Address(nftMintRequest.toAddress));
        parameters.add(new Uint16(nftMintRequest.nftType));
        parameters.add(new org.web3j.abi.datatypes.Address(nftMintRequest.tokenAddress));
        // nftId is parsed as hex by Numeric.toBigInt, unlike the decimal amounts around it.
        parameters.add(new Uint256(Numeric.toBigInt(nftMintRequest.nftId)));
        parameters.add(new Uint8(nftMintRequest.royaltyPercentage));
        parameters.add(new Uint96(new BigInteger(nftMintRequest.amount)));
        parameters.add(new Uint16(nftMintRequest.maxFee.tokenId));
        parameters.add(new Uint96(new BigInteger(nftMintRequest.maxFee.amount)));
        parameters.add(new Uint256(nftMintRequest.validUntil));
        parameters.add(new Uint32(nftMintRequest.storageId));
        String s = new DefaultFunctionEncoder().encodeParameters(parameters);
        byte[] msg = Numeric.hexStringToByteArray(s);
        return EIP712.hashPacked(DOMAIN_HASH, msg);
    }

    //Transfer 3.6
    public byte[] getNFTTransferHash(NftTransferRequest nftTransferRequest, long accountNonce) {
        // Uses the same Transfer type string as the fungible transfer digests. token and maxFee
        // supply the ids and amounts, with amounts as decimal strings, and the message is nine
        // words.
        byte[] DOMAIN_HASH = EIP712.hash("Quanolio Protocol", nftTransferRequest.exchange, accountNonce, "3.6.0");
        String type = "Transfer(address from,address to,uint16 tokenID,uint96 amount,uint16 feeTokenID," +
                "uint96 maxFee,uint32 validUntil,uint32 storageID)";
        String typeHash = Hash.sha3String(type);
        List<Type> parameters = new ArrayList<>();
        parameters.add(new org.web3j.abi.datatypes.generated.Bytes32(Numeric.hexStringToByteArray(typeHash)));
        parameters.add(new org.web3j.abi.datatypes.Address(nftTransferRequest.fromAddress));
        parameters.add(new org.web3j.abi.datatypes.Address(nftTransferRequest.toAddress));
        parameters.add(new Uint256(nftTransferRequest.token.tokenId));
        parameters.add(new Uint256(new BigInteger(nftTransferRequest.token.amount)));
        parameters.add(new Uint256(nftTransferRequest.maxFee.tokenId));
        parameters.add(new Uint256(new BigInteger(nftTransferRequest.maxFee.amount)));
        parameters.add(new Uint256(nftTransferRequest.validUntil));
        parameters.add(new Uint256(nftTransferRequest.storageId));
        String s = new DefaultFunctionEncoder().encodeParameters(parameters);
        byte[] msg = Numeric.hexStringToByteArray(s);
        return EIP712.hashPacked(DOMAIN_HASH, msg);
    }

    //Withdraw 3.6
    public byte[] getNftWithdrawHash(NftWithDrawRequest nftWithDrawRequest, long accountNonce) {
        // The message is twelve words: type hash, owner, account id, token id, amount, fee token
        // id, max fee, recipient, the hash of extraData, minGas, validUntil and storageId. A bytes
        // member is represented by its Keccak hash.
        byte[] DOMAIN_HASH = EIP712.hash("Quanolio Protocol", nftWithDrawRequest.exchange, accountNonce, "3.6.0");
        //- address owner - uint32 accountID - uint16 tokenID - uint96 amount - uint16 feeTokenID - uint96 maxFee
        //- address to - bytes extraData - uint256 minGas - uint32 validUntil - uint32 storageID
        String type = "Withdrawal(address owner,uint32 accountID,uint16 tokenID,uint96 amount,uint16 feeTokenID," +
                "uint96 maxFee,address to,bytes extraData,uint256 minGas,uint32 validUntil,uint32 storageID)";
        String typeHash = Hash.sha3String(type);
        List<Type> parameters = new ArrayList<>();
        parameters.add(new org.web3j.abi.datatypes.generated.Bytes32(Numeric.hexStringToByteArray(typeHash)));
        parameters.add(new org.web3j.abi.datatypes.Address(nftWithDrawRequest.owner));
        parameters.add(new Uint256(nftWithDrawRequest.accountId));
        parameters.add(new Uint256(nftWithDrawRequest.token.tokenId));
        parameters.add(new Uint256(new BigInteger(nftWithDrawRequest.token.amount)));
        parameters.add(new Uint256(nftWithDrawRequest.maxFee.tokenId));
        parameters.add(new Uint256(new BigInteger(nftWithDrawRequest.maxFee.amount)));
        parameters.add(new org.web3j.abi.datatypes.Address(nftWithDrawRequest.to));
        // The text bytes of extraData are hashed here, not hex-decoded bytes.
        parameters.add(new org.web3j.abi.datatypes.generated.Bytes32(Hash.sha3(nftWithDrawRequest.extraData.getBytes())));
        parameters.add(new Uint256(new BigInteger(nftWithDrawRequest.minGas)));
        parameters.add(new Uint256(nftWithDrawRequest.validUntil));
        parameters.add(new Uint256(nftWithDrawRequest.storageId));
        String s = new DefaultFunctionEncoder().encodeParameters(parameters);
        byte[] msg = Numeric.hexStringToByteArray(s);
        return EIP712.hashPacked(DOMAIN_HASH, msg);
    }

    //Withdraw 3.6
    public byte[] getOffChainWithdrawHash(OffChainWithDrawRequest offChainWithDrawRequest, long accountNonce) {
        // Builds the same twelve-word withdrawal message as getNftWithdrawHash, reading amounts
        // from the volume fields instead of amount. minGas and the volumes are decimal strings.
        byte[] DOMAIN_HASH = EIP712.hash("Quanolio Protocol", offChainWithDrawRequest.exchange, accountNonce, "3.6.0");
        //- address owner - uint32 accountID - uint16 tokenID - uint96 amount - uint16 feeTokenID - uint96 maxFee
        //- address to - bytes extraData - uint256 minGas - uint32 validUntil - uint32 storageID
        String type = "Withdrawal(address owner,uint32 accountID,uint16 tokenID,uint96 amount,uint16 feeTokenID," +
                "uint96 maxFee,address to,bytes extraData,uint256 minGas,uint32 validUntil,uint32 storageID)";
        String typeHash = Hash.sha3String(type);
        List<Type> parameters = new ArrayList<>();
        parameters.add(new org.web3j.abi.datatypes.generated.Bytes32(Numeric.hexStringToByteArray(typeHash)));
        parameters.add(new org.web3j.abi.datatypes.Address(offChainWithDrawRequest.owner));
        parameters.add(new Uint256(offChainWithDrawRequest.accountId));
        parameters.add(new Uint256(offChainWithDrawRequest.token.tokenId));
        parameters.add(new Uint256(new BigInteger(offChainWithDrawRequest.token.volume)));
        parameters.add(new Uint256(offChainWithDrawRequest.maxFee.tokenId));
        parameters.add(new Uint256(new BigInteger(offChainWithDrawRequest.maxFee.volume)));
        parameters.add(new org.web3j.abi.datatypes.Address(offChainWithDrawRequest.to));
        parameters.add(new org.web3j.abi.datatypes.generated.Bytes32(Hash.sha3(offChainWithDrawRequest.extraData.getBytes())));
        parameters.add(new Uint256(new BigInteger(offChainWithDrawRequest.minGas)));
        parameters.add(new Uint256(offChainWithDrawRequest.validUntil));
        parameters.add(new Uint256(offChainWithDrawRequest.storageId));
        String s = new DefaultFunctionEncoder().encodeParameters(parameters);
        byte[] msg = Numeric.hexStringToByteArray(s);
        return EIP712.hashPacked(DOMAIN_HASH, msg);
    }

    /**
     * isQuanolioWallet picks between two message shapes. The first uses the
     * "QuanolioWallet"/"2.0.0" domain and includes the new guardians hash. The second uses the
     * "GuardianModule" domain and has no guardians field.
     */
    public byte[] getRecoverWalletHash(boolean isQuanolioWallet, String module, String wallet, BigInteger validUtil,
                                       String newOwner, long nonce, String safeAddress, String[] newGuardians) {
        // In the first branch each guardian is packed into its own 32-byte word and the words are
        // Keccak-hashed, so three guardians hash 96 bytes and null yields an empty array. The
        // order of newGuardians changes the digest. That branch then signs five words: type hash,
        // wallet, validUtil, newOwner and the guardians hash.
        if (isQuanolioWallet) {

            byte[] DOMAIN_HASH = EIP712.hash("QuanolioWallet", module, nonce, "2.0.0");

            String type = "recover(address wallet,uint256 validUntil,address newOwner,address[] newGuardians)";
            String typeHash = Hash.sha3String(type);
            List<Type> parameters = new ArrayList<>();


            // Each guardian's packed word is copied 32 bytes at a time. An address shorter than 40
            // hex digits leaves packAddress short and makes System.arraycopy throw.
            byte[] encodedGuardians = new byte[(newGuardians != null) ? 32 * newGuardians.length : 0];
            if (newGuardians != null) {
                for (int i = 0; i < newGuardians.length; i++) {
                    System.arraycopy(packAddress(newGuardians[i]), 0, encodedGuardians, i * 32, 32);
                }
            }

            byte[] newGuardianHash = Hash.sha3(encodedGuardians);

            Log.i(TAG, "encodedGuardians is " + Numeric.toHexString(newGuardianHash));

            parameters.add(new org.web3j.abi.datatypes.generated.Bytes32(Numeric.hexStringToByteArray(typeHash)));
            parameters.add(new org.web3j.abi.datatypes.Address(wallet));
            parameters.add(new Uint256(validUtil));
            parameters.add(new org.web3j.abi.datatypes.Address(newOwner));
            parameters.add(new org.web3j.abi.datatypes.generated.Bytes32(newGuardianHash));

            String s = new DefaultFunctionEncoder().encodeParameters(parameters);
            byte[] msg = Numeric.hexStringToByteArray(s);
            return EIP712.hashPacked(DOMAIN_HASH, msg);


        } else {

            byte[] DOMAIN_HASH = EIP712.hash("GuardianModule", module, nonce, safeAddress);

            // This branch signs three words after the type hash, wallet, validUtil and newOwner,
            // and has no guardian member.
            String type = "recover(address wallet,uint256 validUntil,address newOwner)";
            String typeHash = Hash.sha3String(type);
            List<Type> parameters = new ArrayList<>();
            parameters.add(new org.web3j.abi.datatypes.generated.Bytes32(Numeric.hexStringToByteArray(typeHash)));
            parameters.add(new org.web3j.abi.datatypes.Address(wallet));
            parameters.add(new Uint256(validUtil));
            parameters.add(new org.web3j.abi.datatypes.Address(newOwner));
            String s = new DefaultFunctionEncoder().encodeParameters(parameters);
            byte[] msg = Numeric.hexStringToByteArray(s);

            return EIP712.hashPacked(DOMAIN_HASH, msg);

        }


    }

    /**
     * Uses the same domain choice and four-word layout as getAddGuardianTypeHash and differs only
     * in the type string, so an add and a remove for the same guardian get different digests.
     */
    public byte[] getRemoveGuardianTypeHash(String module, String wallet, BigInteger validUtil, String guardian,
                                            long nonce) {
        byte[] DOMAIN_HASH = null;
        boolean v2OrLaterWallet = AccountUtils.isV2OrLaterWallet(mContext);
        if (v2OrLaterWallet) {
            DOMAIN_HASH = EIP712.hash("QuanolioWallet", module, nonce, "2.0.0");
        } else {
            //guardian GuardianModule
            DOMAIN_HASH = EIP712.hash("GuardianModule", module, nonce, "1.2.0");
        }

        String type = "removeGuardian(address wallet,uint256 validUntil,address guardian)";
        String typeHash = Hash.sha3String(type);
        List<Type> parameters = new ArrayList<>();
        parameters.add(new org.web3j.abi.datatypes.generated.Bytes32(Numeric.hexStringToByteArray(typeHash)));
        parameters.add(new org.web3j.abi.datatypes.Address(wallet));
        parameters.add(new Uint256(validUtil));
        parameters.add(new org.web3j.abi.datatypes.Address(guardian));
        String s = new DefaultFunctionEncoder().encodeParameters(parameters);
        byte[] msg = Numeric.hexStringToByteArray(s);
        return EIP712.hashPacked(DOMAIN_HASH, msg);
    }


    /**
     * Builds the four-member SignRequest tuple that the non-V3 approval calls take as their first
     * argument. It splits signers and signatures the same way approvedLock does, but uses
     * approveTxRequest.from as the wallet member.
     */
    public SignRequest getSignRequest(ApproveTxRequest approveTxRequest, boolean isV2OrLaterwallet) {
        SignRequest signRequest;
        boolean v2OrLaterWallet = isV2OrLaterwallet;
        if (v2OrLaterWallet) {
            List<Address> signers = new ArrayList<>();
            String[] signersArray = approveTxRequest.signers.split(",");
            for (String signer : signersArray) {
                signers.add(new Address(signer));
            }
            List<DynamicBytes> signatures = new ArrayList<>();
            // With the signer count as limit, trailing empty entries survive and are replaced
            // below by the zero-filled signature. Position i in signatures therefore pairs with
            // signer i whenever the counts match.
            String[] signaturesArray = approveTxRequest.signatures.split(",", signersArray.length);
            for (String signatureTemp : signaturesArray) {
                if (TextChecks.isNotEmpty(signatureTemp)) {
                    DynamicBytes dynamicBytesTempSignature = new DynamicBytes(Numeric.hexStringToByteArray(signatureTemp));
                    signatures.add(dynamicBytesTempSignature);
                } else {
                    DynamicBytes dynamicBytesTempSignature = new DynamicBytes(Numeric.hexStringToByteArray("0x000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000"));
                    signatures.add(dynamicBytesTempSignature);
                }
            }
            signRequest = new SignRequest(signers, signatures, approveTxRequest.validUntil, approveTxRequest.from);
        } else {
            List<Address> signers = new ArrayList<>();
            String[] signersArray = approveTxRequest.signers.split(",");
            for (String signer : signersArray) {
                signers.add(new Address(signer));
            }
            List<DynamicBytes> signatures = new ArrayList<>();
            String[] signaturesArray = approveTxRequest.signatures.split(",", signersArray.length);
            for (String signatureTemp : signaturesArray) {
                if (TextChecks.isNotEmpty(signatureTemp)) {
                    DynamicBytes dynamicBytesTempSignature = new DynamicBytes(Numeric.hexStringToByteArray(signatureTemp));
                    signatures.add(dynamicBytesTempSignature);
                } else {
                    DynamicBytes dynamicBytesTempSignature = new DynamicBytes(Numeric.hexStringToByteArray("0x000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000"));
                    signatures.add(dynamicBytesTempSignature);
                }
            }
            signRequest = new SignRequest(signers, signatures, approveTxRequest.validUntil, approveTxRequest.from);
        }
        return signRequest;
    }

    /**
     * Builds the three-member SignRequest without signatures: signer array, validUntil and wallet
     * (from). Its tuple type differs from the four-member form, so any call that embeds it gets a
     * different selector.
     */
    public SignRequest getSignRequestV3(ApproveTxRequest approveTxRequest) {
        List<Address> signers = new ArrayList<>();
        String[] signersArray = approveTxRequest.signers.split(",");
        for (String signer : signersArray) {
            signers.add(new Address(signer));
        }
        SignRequest signRequest = new SignRequest(signers, approveTxRequest.validUntil, approveTxRequest.from);
        return signRequest;
    }

    /**
     * Delegates with validUntil set to null, so the expiry is computed at call time, and calls
     * made a second apart can give different tuples.
     */
    public static SignRequestV3 getSignRequestV3(String[] signersArray, String[] signaturesArray) {
        return getSignRequestV3(signersArray, signaturesArray, null);
    }

    /**
     * The caller passes ready-made arrays, so unlike getSignRequest there is no split and no count
     * cap, and the signature count may differ from the signer count. Entries rejected by
     * TextChecks.isNotEmpty still become the zero-filled placeholder.
     */
    public static SignRequestV3 getSignRequestV3(String[] signersArray, String[] signaturesArray, BigInteger validUntil) {
        List<Address> signers = new ArrayList<>();
        for (String signer : signersArray) {
            signers.add(new Address(signer));
        }
        List<DynamicBytes> signatures = new ArrayList<>();
        for (String signatureTemp : signaturesArray) {
            if (TextChecks.isNotEmpty(signatureTemp)) {
                DynamicBytes dynamicBytesTempSignature = new DynamicBytes(Numeric.hexStringToByteArray(signatureTemp));
                signatures.add(dynamicBytesTempSignature);
            } else {
                DynamicBytes dynamicBytesTempSignature = new DynamicBytes(Numeric.hexStringToByteArray("0x000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000"));
                signatures.add(dynamicBytesTempSignature);
            }
        }
        // Without a given (non-zero) validity, fall back to the current time in seconds plus a default offset
        BigInteger validUntilValue = validUntil == null || validUntil.compareTo(BigInteger.ZERO) == 0
                ? BigInteger.valueOf(System.currentTimeMillis() / 1000L + TransactionServiceState.q.longValue()) : validUntil;
        // The result has three members, signer array, signature array and validity, and no wallet
        // member, unlike SignRequest.
        return new SignRequestV3(signers, signatures, validUntilValue);
    }


    /**
     * The flag picks either the wallet 2.0.0 domain or the TransferModule 1.2.0 domain, both with
     * wallet as verifying contract. The type string is the same in both branches. The message is
     * six words: type hash, the module argument, validUtil, token, to and amount.
     */
    public byte[] getTokenApprovalHash(String module, String wallet, BigInteger validUtil, String token, String to,
                                       BigInteger amount, long nonce) {
        byte[] DOMAIN_HASH = null;
        String type = "";
        boolean v2OrLaterWallet = AccountUtils.isV2OrLaterWallet(mContext);
        if (v2OrLaterWallet) {
            DOMAIN_HASH = EIP712.hash("QuanolioWallet", wallet, nonce, "2.0.0");
            type = "approveToken(address wallet,uint256 validUntil,address token,address to,uint256 amount)";
        } else {
            DOMAIN_HASH = EIP712.hash("TransferModule", wallet, nonce, "1.2.0");
            type = "approveToken(address wallet,uint256 validUntil,address token,address to,uint256 amount)";
        }
        String typeHash = Hash.sha3String(type);
        List<Type> parameters = new ArrayList<>();
        parameters.add(new org.web3j.abi.datatypes.generated.Bytes32(Numeric.hexStringToByteArray(typeHash)));
        parameters.add(new org.web3j.abi.datatypes.Address(module));
        parameters.add(new Uint256(validUtil));
        parameters.add(new org.web3j.abi.datatypes.Address(token));
        parameters.add(new org.web3j.abi.datatypes.Address(to));
        parameters.add(new Uint256(amount));
        String s = new DefaultFunctionEncoder().encodeParameters(parameters);
        byte[] msg = Numeric.hexStringToByteArray(s);
        return EIP712.hashPacked(DOMAIN_HASH, msg);
    }


    /**
     * Uses the same domain choice as getTokenApprovalHash and adds a seventh word holding the
     * Keccak hash of data. The two type strings are the same text, one of them split across a
     * concatenation.
     */
    public byte[] getApproveTransferHash(String module, String wallet, BigInteger validUtil, String token,
                                         String to, BigInteger amount, String data, long nonce) {
        byte[] DOMAIN_HASH = null;
        String type = "";
        boolean v2OrLaterWallet = AccountUtils.isV2OrLaterWallet(mContext);
        if (v2OrLaterWallet) {
            DOMAIN_HASH = EIP712.hash("QuanolioWallet", wallet, nonce, "2.0.0");
            type = "transferToken(address wallet,uint256 validUntil,address token,address to,uint256 amount," +
                    "bytes logdata)";
        } else {

            DOMAIN_HASH = EIP712.hash("TransferModule", wallet, nonce, "1.2.0");
            type = "transferToken(address wallet,uint256 validUntil,address token,address to,uint256 amount,bytes logdata)";
        }


        String typeHash = Hash.sha3String(type);
        List<Type> parameters = new ArrayList<>();
        parameters.add(new org.web3j.abi.datatypes.generated.Bytes32(Numeric.hexStringToByteArray(typeHash)));
        parameters.add(new org.web3j.abi.datatypes.Address(module));
        parameters.add(new Uint256(validUtil));
        parameters.add(new org.web3j.abi.datatypes.Address(token));
        parameters.add(new org.web3j.abi.datatypes.Address(to));
        parameters.add(new Uint256(amount));
        // data is hex-decoded before hashing, unlike the logdata that approvedTransferToken
        // encodes as text bytes.
        parameters.add(new org.web3j.abi.datatypes.generated.Bytes32(Hash.sha3(Numeric.hexStringToByteArray(data))));
        String s = new DefaultFunctionEncoder().encodeParameters(parameters);
        byte[] msg = Numeric.hexStringToByteArray(s);

        return EIP712.hashPacked(DOMAIN_HASH, msg);
    }

    /**
     * No lia.F0 branch: always the "QuanolioWallet"/"2.0.0" domain with wallet as verifying
     * contract, and module in the first encoded address slot. data must be hex.
     */
    public byte[] getCallContractWaHash(String module, String wallet, BigInteger validUtil, String to,
                                        BigInteger amount, String data, long nonce) {
        // The message is six words: type hash, module, validUtil, to, amount (in the value member)
        // and the hash of data.
        byte[] DOMAIN_HASH = null;
        String type = "";
        DOMAIN_HASH = EIP712.hash("QuanolioWallet", wallet, nonce, "2.0.0");
        type = "callContract(address wallet,uint256 validUntil,address to,uint256 value,bytes data)";


        String typeHash = Hash.sha3String(type);
        List<Type> parameters = new ArrayList<>();
        parameters.add(new org.web3j.abi.datatypes.generated.Bytes32(Numeric.hexStringToByteArray(typeHash)));
        parameters.add(new org.web3j.abi.datatypes.Address(module));
        parameters.add(new Uint256(validUtil));
        parameters.add(new org.web3j.abi.datatypes.Address(to));
        parameters.add(new Uint256(amount));
        parameters.add(new org.web3j.abi.datatypes.generated.Bytes32(Hash.sha3(Numeric.hexStringToByteArray(data))));
        String s = new DefaultFunctionEncoder().encodeParameters(parameters);
        byte[] msg = Numeric.hexStringToByteArray(s);

        return EIP712.hashPacked(DOMAIN_HASH, msg);
    }


    /**
     * Builds a create-wallet digest in the WalletFactory 2.0.0 domain, with newWalletAddress as
     * verifying contract. Guardians are packed one 32-byte word each and Keccak-hashed, so two
     * guardians hash 64 bytes. The nine words are encoded in this order: type hash, inheritor,
     * guardians hash, zero, the zero address, owner, gasToken, maxFeeAmount and salt. maxFeeAmount
     * and salt are decimal strings.
     */
    public byte[] getCreateWalletHash(String owner, String newWalletAddress, String inheritor, String walletName,
                                      String signature, String[] guardians, long nonce, boolean safeAddress, String
                                              salt, CreateWalletRequest createWalletRequest) {

        byte[] DOMAIN_HASH = EIP712.hash("WalletFactory", newWalletAddress, nonce, "2.0.0");

        String type = "createWallet(address owner,address[] guardians,uint256 quota,address inheritor,address " +
                "feeRecipient,address feeToken,uint256 maxFeeAmount,uint256 salt)";

        byte[] requestBytes = Numeric.hexStringToByteArray(Hash.sha3String(type));
        byte[] requestBytes2 = null;


        // A null guardians array throws NullPointerException at guardians.length.
        byte[] encodedGuardians = new byte[guardians.length * 32];
        for (int i = 0; i < guardians.length; i++) {
            System.arraycopy(packAddress(guardians[i]), 0, encodedGuardians, i * 32, 32);
        }


        byte[] guardiansHash = Hash.sha3(encodedGuardians);

        Log.i(TAG, "guardian hash is " + Numeric.toHexString(guardiansHash));

        List<Type> parameters = new ArrayList<>();
        parameters.add(new org.web3j.abi.datatypes.generated.Bytes32(requestBytes));
        parameters.add(new org.web3j.abi.datatypes.Address(inheritor));
        parameters.add(new org.web3j.abi.datatypes.generated.Bytes32(guardiansHash));
        parameters.add(new Uint256(BigInteger.ZERO));
        parameters.add(new org.web3j.abi.datatypes.Address("0x0000000000000000000000000000000000000000"));
        parameters.add(new org.web3j.abi.datatypes.Address(owner));
        parameters.add(new org.web3j.abi.datatypes.Address(createWalletRequest.gasToken));
        parameters.add(new Uint256(new BigInteger(createWalletRequest.maxFeeAmount)));
        parameters.add(new Uint256(new BigInteger(salt)));

        // The nine static words, 288 bytes, are passed on as the message.
        requestBytes2 = Numeric.hexStringToByteArray(new DefaultFunctionEncoder().encodeParameters(parameters));

        Log.i(TAG, "encodedRequest data is " + Numeric.toHexString(requestBytes2));


        return EIP712.hashPacked(DOMAIN_HASH, requestBytes2);


    }


    /**
     * Left-pads a 20-byte address to a 32-byte word by putting 24 hex zeros in front of its 40 hex
     * digits, which gives 64 digits, 32 bytes. The 0x prefix is removed first, so input works with
     * or without it. The result is exactly 32 bytes only for 40-digit input.
     */
    public byte[] packAddress(String address) {
        return Numeric.hexStringToByteArray("000000000000000000000000" + Numeric.cleanHexPrefix(address));
    }


    /**
     * Wraps the values as a static array, which ABI-encodes as their 32-byte words back to back
     * with no length word, then Keccak-hashes those bytes; two values give 64 bytes to hash. The
     * pool digests put this hash where the array member would be.
     */
    public byte[] getListHash(List<Uint256> listData) {

        List<Type> parameters = new ArrayList<>();
        StaticArray2<Uint256> uint256StaticArray = new StaticArray2<Uint256>(listData);
        parameters.add(uint256StaticArray);

        byte[] listHash2 = Numeric.hexStringToByteArray(new DefaultFunctionEncoder().encodeParameters(parameters));

        byte[] sha3 = Hash.sha3(listHash2);

        Log.i(TAG, "listHash is " + Numeric.toHexString(sha3));

        return sha3;
    }


    /**
     * Uses the same flag-dependent domain as getAddGuardianTypeHash. The message is three words:
     * type hash, wallet and validUtil.
     */
    public byte[] getUnLockTypeHash(String module, String wallet, BigInteger validUtil, long nonce) {
        byte[] DOMAIN_HASH = null;
        boolean v2OrLaterWallet = AccountUtils.isV2OrLaterWallet(mContext);
        if (v2OrLaterWallet) {
            DOMAIN_HASH = EIP712.hash("QuanolioWallet", module, nonce, "2.0.0");
        } else {
            DOMAIN_HASH = EIP712.hash("GuardianModule", module, nonce, "1.2.0");
        }

        String type = "unlock(address wallet,uint256 validUntil)";
        String typeHash = Hash.sha3String(type);
        List<Type> parameters = new ArrayList<>();
        parameters.add(new org.web3j.abi.datatypes.generated.Bytes32(Numeric.hexStringToByteArray(typeHash)));
        parameters.add(new org.web3j.abi.datatypes.Address(wallet));
        parameters.add(new Uint256(validUtil));
        String s = new DefaultFunctionEncoder().encodeParameters(parameters);
        byte[] msg = Numeric.hexStringToByteArray(s);
        return EIP712.hashPacked(DOMAIN_HASH, msg);
    }

    //Update Account 3.6
    public byte[] getUpdateAccountHash(UpdateAccountRequest updateAccountRequest, long accountNonce) {
        // Builds an account-update digest in the 3.6.0 protocol domain. The message has eight
        // words, 256 bytes: type hash, owner, account id, fee token id, fee volume (decimal), the
        // public-key number, validUntil and nonce.
        byte[] DOMAIN_HASH = EIP712.hash("Quanolio Protocol", updateAccountRequest.exchange, accountNonce, "3.6.0");
        String type = "AccountUpdate(address owner,uint32 accountID,uint16 feeTokenID,uint96 maxFee,uint256 publicKey," +
                "uint32 validUntil,uint32 nonce)";
        String typeHash = Hash.sha3String(type);
        new EddsaSigner();
        // x and y are hex strings parsed as unsigned numbers by Numeric.toBigInt. The byte array
        // that curvePoint.a() returns is then read as a little-endian number for the publicKey
        // word.
        BabyJubjubPoint curvePoint = new BabyJubjubPoint(Numeric.toBigInt(updateAccountRequest.publicKey.x),
                Numeric.toBigInt(updateAccountRequest.publicKey.y));
        BigInteger pkHash = LittleEndianNumber.fromLittleEndian(curvePoint.a());
        List<Type> parameters = new ArrayList<>();
        parameters.add(new org.web3j.abi.datatypes.generated.Bytes32(Numeric.hexStringToByteArray(typeHash)));
        parameters.add(new org.web3j.abi.datatypes.Address(updateAccountRequest.owner));
        parameters.add(new Uint256(updateAccountRequest.accountId));
        parameters.add(new Uint256(updateAccountRequest.maxFee.tokenId));
        parameters.add(new Uint256(new BigInteger(updateAccountRequest.maxFee.volume)));
        parameters.add(new Uint256(pkHash));
        parameters.add(new Uint256(updateAccountRequest.validUntil));
        parameters.add(new Uint256(updateAccountRequest.nonce));
        String s = new DefaultFunctionEncoder().encodeParameters(parameters);
        byte[] msg = Numeric.hexStringToByteArray(s);
        return EIP712.hashPacked(DOMAIN_HASH, msg);
    }


    /**
     * Always uses the wallet 2.0.0 domain with wallet as verifying contract. module fills the
     * first address slot, and the version argument is encoded as an address in the masterCopy
     * slot, so it must be an address string.
     */
    public byte[] getUpgradeContractHash(String module, String wallet, BigInteger validUtil, String version, long nonce) {
        byte[] DOMAIN_HASH = EIP712.hash("QuanolioWallet", wallet, nonce, "2.0.0");

        String type = "changeMasterCopy(address wallet,uint256 validUntil,address masterCopy)";
        String typeHash = Hash.sha3String(type);
        List<Type> parameters = new ArrayList<>();
        parameters.add(new org.web3j.abi.datatypes.generated.Bytes32(Numeric.hexStringToByteArray(typeHash)));
        parameters.add(new org.web3j.abi.datatypes.Address(module));
        parameters.add(new Uint256(validUtil));
        parameters.add(new org.web3j.abi.datatypes.Address(version));
        String s = new DefaultFunctionEncoder().encodeParameters(parameters);
        byte[] msg = Numeric.hexStringToByteArray(s);
        return EIP712.hashPacked(DOMAIN_HASH, msg);
    }

    /**
     * Builds a meta-transaction digest in the ForwarderModule 1.1.0 domain from nine words. txHash
     * must be hex for exactly 32 bytes, gasPrice and gasLimit are decimal strings, and data is
     * reduced to its Keccak hash. The fallback branch of getV1d2EIP712Hash uses the same layout
     * under version 1.2.0.
     */
    public byte[] getV1d1EIP712Hash(String verifyContract, long nonce,
                                    String from, String to, BigInteger txNonce, String txHash, String gasToken,
                                    String gasPrice, String gasLimit, String data) {
        byte[] DOMAIN_HASH = EIP712.hash("ForwarderModule", verifyContract, nonce, "1.1.0");
        String type = "MetaTx(address from,address to,uint256 nonce,bytes32 txAwareHash,address gasToken," +
                "uint256 gasPrice,uint256 gasLimit,bytes data)";
        String typeHash = Hash.sha3String(type);
        List<Type> parameters = new ArrayList<>();
        parameters.add(new org.web3j.abi.datatypes.generated.Bytes32(Numeric.hexStringToByteArray(typeHash)));
        parameters.add(new org.web3j.abi.datatypes.Address(from));
        parameters.add(new org.web3j.abi.datatypes.Address(to));
        parameters.add(new Uint256(txNonce));
        parameters.add(new org.web3j.abi.datatypes.generated.Bytes32(Numeric.hexStringToByteArray(txHash)));
        parameters.add(new org.web3j.abi.datatypes.Address(gasToken));
        parameters.add(new Uint256(new BigInteger(gasPrice)));
        parameters.add(new Uint256(new BigInteger(gasLimit)));
        parameters.add(new org.web3j.abi.datatypes.generated.Bytes32(Hash.sha3(Numeric.hexStringToByteArray(data))));
        String s = new DefaultFunctionEncoder().encodeParameters(parameters);
        byte[] msg = Numeric.hexStringToByteArray(s);
        return EIP712.hashPacked(DOMAIN_HASH, msg);
    }

    /**
     * The domain name is "Quanolio Wallet MetaTxModule" with version "1.0", and the module is the
     * verifying contract. data is hex-decoded and hashed, as for any bytes member. value, nonce
     * and the gas fields must be decimal strings.
     */
    public byte[] getV1UpgradeHash(ExecuteMetaTxRequest executeMetaTxRequest, long accountNonce) {
        // The message is twelve words, 384 bytes, in the type string's order. validUntil is taken
        // as a number rather than a string, and module appears both in the message and as the
        // verifying contract of the domain.
        byte[] DOMAIN_HASH = EIP712.hash("Quanolio Wallet MetaTxModule", executeMetaTxRequest.module, accountNonce,
                "1.0");

        String type = "MetaTransaction(address wallet,address module,uint256 value," +
                "bytes data,uint256 nonce,uint256 validUntil," +
                "address gasToken,uint256 gasPrice,uint256 gasLimit,uint256 gasOverhead,address feeRecipient)";

        String typeHash = Hash.sha3String(type);
        List<Type> parameters = new ArrayList<>();
        parameters.add(new org.web3j.abi.datatypes.generated.Bytes32(Numeric.hexStringToByteArray(typeHash)));

        parameters.add(new org.web3j.abi.datatypes.Address(executeMetaTxRequest.wallet));
        parameters.add(new org.web3j.abi.datatypes.Address(executeMetaTxRequest.module));

        parameters.add(new Uint256(new BigInteger(executeMetaTxRequest.value)));

        parameters.add(new org.web3j.abi.datatypes.generated.Bytes32(Hash.sha3(Numeric.hexStringToByteArray(executeMetaTxRequest.data))));

        parameters.add(new Uint256(new BigInteger(executeMetaTxRequest.nonce)));
        parameters.add(new Uint256(executeMetaTxRequest.validUntil));
        parameters.add(new org.web3j.abi.datatypes.Address(executeMetaTxRequest.gasToken));
        parameters.add(new Uint256(new BigInteger(executeMetaTxRequest.gasPrice)));
        parameters.add(new Uint256(new BigInteger(executeMetaTxRequest.gasLimit)));
        parameters.add(new Uint256(new BigInteger(executeMetaTxRequest.gasOverhead)));
        parameters.add(new org.web3j.abi.datatypes.Address(executeMetaTxRequest.feeRecipient));

        String s = new DefaultFunctionEncoder().encodeParameters(parameters);
        byte[] msg = Numeric.hexStringToByteArray(s);

        return EIP712.hashPacked(DOMAIN_HASH, msg);
    }

    /**
     * Overload that passes "0" as gasOverhead. Only the V2_0_0 branch of the full overload encodes
     * gasOverhead, so for other versions both overloads give the same digest.
     */
    public byte[] getV1d2EIP712Hash(String version, String verifycontract, long nonce,
                                    String from, String to, BigInteger txNonce, String txHash, String gasToken,
                                    String gasPrice, String gasLimit, String data,
                                    String feeRecipient, boolean isSafe) {

        return getV1d2EIP712Hash(version, verifycontract, nonce, from, to, txNonce, txHash, gasToken, gasPrice,
                gasLimit, "0", data, feeRecipient, isSafe);
    }

    /**
     * The V2_0_0 branch encodes eleven words: type hash, to, txNonce, gasToken, gasPrice,
     * gasLimit, gasOverhead, feeRecipient, the isSafe flag as a bool word, the data hash and
     * txHash. from is not part of that message. The fallback builds the nine-word ForwarderModule
     * layout, which carries both from and to.
     */
    public byte[] getV1d2EIP712Hash(String version, String verifycontract, long nonce,
                                    String from, String to, BigInteger txNonce, String txHash, String gasToken,
                                    String gasPrice, String gasLimit, String gasOverhead, String data,
                                    String feeRecipient, boolean isSafe) {


        // Only "V2_0_0", in any case, selects the "QuanolioWallet"/"2.0.0" layout. Every other
        // value, including null, falls through to the "ForwarderModule"/"1.2.0" layout, because
        // equalsIgnoreCase(null) returns false.
        if ("V2_0_0".equalsIgnoreCase(version)) {
            byte[] DOMAIN_HASH = EIP712.hash("QuanolioWallet", verifycontract, nonce, "2.0.0");
            String type = "MetaTx(address to,uint256 nonce,address gasToken,uint256 gasPrice,uint256 gasLimit," +
                    "uint256 gasOverhead,address feeRecipient,bytes data,bytes32 approvedHash)";
            String typeHash = Hash.sha3String(type);
            List<Type> parameters = new ArrayList<>();
            parameters.add(new org.web3j.abi.datatypes.generated.Bytes32(Numeric.hexStringToByteArray(typeHash)));
            parameters.add(new org.web3j.abi.datatypes.Address(to));
            parameters.add(new Uint256(txNonce));
            parameters.add(new org.web3j.abi.datatypes.Address(gasToken));
            parameters.add(new Uint256(new BigInteger(gasPrice)));
            parameters.add(new Uint256(new BigInteger(gasLimit)));
            parameters.add(new Uint256(new BigInteger(gasOverhead)));
            parameters.add(new org.web3j.abi.datatypes.Address(feeRecipient));
            parameters.add(new Bool(isSafe ? Boolean.TRUE : Boolean.FALSE));
            parameters.add(new org.web3j.abi.datatypes.generated.Bytes32(Hash.sha3(Numeric.hexStringToByteArray(data))));
            // txHash must be hex for exactly 32 bytes, or Bytes32 rejects it.
            parameters.add(new org.web3j.abi.datatypes.generated.Bytes32(Numeric.hexStringToByteArray(txHash)));
            String s = new DefaultFunctionEncoder().encodeParameters(parameters);

            byte[] msg = Numeric.hexStringToByteArray(s);
            return EIP712.hashPacked(DOMAIN_HASH, msg);
        } else {
            byte[] DOMAIN_HASH = EIP712.hash("ForwarderModule", verifycontract, nonce, "1.2.0");

            String type = "MetaTx(address from,address to,uint256 nonce,bytes32 txAwareHash,address gasToken," +
                    "uint256 gasPrice,uint256 gasLimit,bytes data)";
            String typeHash = Hash.sha3String(type);
            List<Type> parameters = new ArrayList<>();
            parameters.add(new org.web3j.abi.datatypes.generated.Bytes32(Numeric.hexStringToByteArray(typeHash)));
            parameters.add(new org.web3j.abi.datatypes.Address(from));
            parameters.add(new org.web3j.abi.datatypes.Address(to));
            parameters.add(new Uint256(txNonce));
            parameters.add(new org.web3j.abi.datatypes.generated.Bytes32(Numeric.hexStringToByteArray(txHash)));
            parameters.add(new org.web3j.abi.datatypes.Address(gasToken));
            parameters.add(new Uint256(new BigInteger(gasPrice)));
            parameters.add(new Uint256(new BigInteger(gasLimit)));
            parameters.add(new org.web3j.abi.datatypes.generated.Bytes32(Hash.sha3(Numeric.hexStringToByteArray(data))));
            String s = new DefaultFunctionEncoder().encodeParameters(parameters);

            byte[] msg = Numeric.hexStringToByteArray(s);
            return EIP712.hashPacked(DOMAIN_HASH, msg);
        }


    }


    /**
     * Encodes the isApprovedForAll(owner, operator) query; decodeNftApproveAll reads its bool
     * reply.
     */
    public String isNftApproveAll(String from, String to) {
        Function function = new Function(
                "isApprovedForAll",
                Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(from),
                        new org.web3j.abi.datatypes.Address(to)),
                Collections.<TypeReference<?>>emptyList());
        String encode = FunctionEncoder.encode(function);
        return encode;
    }


    /**
     * Encodes allowance(owner, spender); decodeTokenAllowance reads its uint256 reply.
     */
    public String isTokenAllowance(String from, String to) {
        Function function = new Function(
                "allowance",
                Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(from),
                        new org.web3j.abi.datatypes.Address(to)),
                Collections.<TypeReference<?>>emptyList());
        String encode = FunctionEncoder.encode(function);
        return encode;
    }


    /**
     * Encodes lock() with no arguments, so the output is the selector only.
     */
    public String lock() {
        Function function = new Function(
                "lock",
                Arrays.<Type>asList(),
                Collections.<TypeReference<?>>emptyList());
        String encode = FunctionEncoder.encode(function);
        return encode;
    }

    /**
     * Encodes claim() with no arguments, so the output is the selector only.
     */
    public String lrcClaim() {
        Function function = new Function(
                "claim",
                Arrays.<Type>asList(),
                Collections.<TypeReference<?>>emptyList());
        String encode = FunctionEncoder.encode(function);
        return encode;
    }

    /**
     * Encodes stake(uint256); decodeLrcStake reverses it.
     */
    public String lrcStake(BigInteger amount) {
        Function function = new Function(
                "stake",
                Arrays.<Type>asList(new Uint256(amount)),
                Collections.<TypeReference<?>>emptyList());
        String encode = FunctionEncoder.encode(function);
        return encode;
    }

    /**
     * Encodes withdraw(uint256), whose selector differs from the withdraw(address,uint96) that
     * withdraw encodes. decodeLrcWithdraw reads it.
     */
    public String lrcWithdraw(BigInteger amount) {
        Function function = new Function(
                "withdraw",
                Arrays.<Type>asList(new Uint256(amount)),
                Collections.<TypeReference<?>>emptyList());
        String encode = FunctionEncoder.encode(function);
        return encode;
    }

    /**
     * "V3" encodes recover(owner, guardians). "V2" puts a SignRequest tuple first. Any other value
     * encodes recover(SignRequest, owner) with no guardians. Versions are compared ignoring case,
     * and a null walletVersion throws. approveTxRequest.guardians is iterated directly on the
     * first two paths.
     */
    public String recover(ApproveTxRequest approveTxRequest, String walletVersion) {


        // isWalletV2 is also the flag passed to getSignRequest in both signed branches.
        boolean isWalletV2 = walletVersion.equalsIgnoreCase("V2");

        Function function = null;

        if (walletVersion.equalsIgnoreCase("V3")) {
            List<Address> guardianList = new ArrayList<>();
            for (String guardian : approveTxRequest.guardians
            ) {
                Address address = new Address(guardian);
                guardianList.add(address);
            }

            // An empty list needs the DynamicArray constructor that takes the element class,
            // because web3j cannot infer the element type from an empty list. A non-empty list
            // uses the list-only constructor.
            function = new Function(
                    "recover",
                    Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(approveTxRequest.owner),
                            guardianList.size() > 0 ? new DynamicArray<org.web3j.abi.datatypes.Address>(guardianList) : new DynamicArray<org.web3j.abi.datatypes.Address>(org.web3j.abi.datatypes.Address.class, guardianList)),
                    Collections.<TypeReference<?>>emptyList());

        } else if (isWalletV2) {
            List<Address> guardianList = new ArrayList<>();
            for (String guardian : approveTxRequest.guardians
            ) {
                Address address = new Address(guardian);
                guardianList.add(address);
            }


            function = new Function(
                    "recover",
                    Arrays.<Type>asList(getSignRequest(approveTxRequest, isWalletV2),
                            new org.web3j.abi.datatypes.Address(approveTxRequest.owner),
                            guardianList.size() > 0 ? new DynamicArray<org.web3j.abi.datatypes.Address>(guardianList) : new DynamicArray<org.web3j.abi.datatypes.Address>(org.web3j.abi.datatypes.Address.class, guardianList)),
                    Collections.<TypeReference<?>>emptyList());

        } else {
            function = new Function(
                    "recover",
                    Arrays.<Type>asList(getSignRequest(approveTxRequest, isWalletV2),
                            new org.web3j.abi.datatypes.Address(approveTxRequest.owner)),
                    Collections.<TypeReference<?>>emptyList());

        }

        String encode = FunctionEncoder.encode(function);

        return encode;
    }


    /**
     * Takes owner and guardians directly and gives the same output as recover with "V3" for the
     * same values.
     */
    public String recoverV3(String[] guardians, String owner) {
        List<Address> guardianList = new ArrayList<>();
        for (String guardian : guardians
        ) {
            Address address = new Address(guardian);
            guardianList.add(address);
        }


        Function function = new Function(
                "recover",
                Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(owner),
                        guardianList.size() > 0 ? new DynamicArray<org.web3j.abi.datatypes.Address>(guardianList) : new DynamicArray<org.web3j.abi.datatypes.Address>(org.web3j.abi.datatypes.Address.class, guardianList)),
                Collections.<TypeReference<?>>emptyList());

        String encode = FunctionEncoder.encode(function);
        return encode;
    }


    /**
     * Newer wallets get (target) and older ones get (wallet, target); decodeRemoveFromWhitelist
     * reads either under the same flag.
     */
    public String removeFromWhitelist(String wallet, String target) {
        boolean isV2OrLaterWallet = AccountUtils.isV2OrLaterWallet(mContext);

        if (isV2OrLaterWallet) {
            Function function = new Function(
                    "removeFromWhitelist",
                    Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(target)),
                    Collections.<TypeReference<?>>emptyList());
            String encode = FunctionEncoder.encode(function);

            return encode;
        } else {
            Function function = new Function(
                    "removeFromWhitelist",
                    Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(wallet),
                            new org.web3j.abi.datatypes.Address(target)),
                    Collections.<TypeReference<?>>emptyList());
            String encode = FunctionEncoder.encode(function);

            return encode;
        }


    }


    /**
     * Same flag split, for removeGuardian; decodeRemoveGuardian reads it back.
     */
    public String removeGuardian(String wallet, String guardian) {
        boolean isV2OrLaterWallet = AccountUtils.isV2OrLaterWallet(mContext);

        if (isV2OrLaterWallet) {
            Function function = new Function(
                    "removeGuardian",
                    Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(guardian)),
                    Collections.<TypeReference<?>>emptyList());
            String encode = FunctionEncoder.encode(function);

            return encode;
        } else {
            Function function = new Function(
                    "removeGuardian",
                    Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(wallet),
                            new org.web3j.abi.datatypes.Address(guardian)),
                    Collections.<TypeReference<?>>emptyList());
            String encode = FunctionEncoder.encode(function);

            return encode;
        }


    }


    /**
     * Encodes setApprovalForAll(to, approved) with the approval flag fixed at true.
     */
    public String setNftApproveAll(String to) {
        Function function = new Function(
                "setApprovalForAll",
                Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(to),
                        new Bool(true)),
                Collections.<TypeReference<?>>emptyList());
        String encode = FunctionEncoder.encode(function);
        return encode;
    }


    // A helper method to convert string to bytes32 to store the value to the contract
    public Bytes32 stringToBytes32(String string) {
        // Copies the bytes from getBytes into a 32-byte array and leaves the rest zero, so "abc"
        // becomes three bytes followed by 29 zero bytes. A string longer than 32 bytes makes
        // System.arraycopy throw IndexOutOfBoundsException.
        byte[] byteValue = string.getBytes();
        byte[] byteValueLen32 = new byte[32];
        System.arraycopy(byteValue, 0, byteValueLen32, 0, byteValue.length);
        return new Bytes32(byteValueLen32);
    }


    /**
     * Newer wallets get transferToken(token, to, amount, data, false), and older ones get the same
     * with the wallet first. data is sent as its text bytes, and decodeTransferToken reads it
     * under the same flag.
     */
    public String transferToken(String wallet, String token, String to, BigInteger amount, String data) {
        boolean isV2OrLaterWallet = AccountUtils.isV2OrLaterWallet(mContext);

        if (isV2OrLaterWallet) {
            Function function = new Function(
                    "transferToken",
                    Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(token),
                            new org.web3j.abi.datatypes.Address(to),
                            new Uint256(amount),
                            new DynamicBytes(data.getBytes()),
                            new Bool(false)),
                    Collections.<TypeReference<?>>emptyList());
            String encode = FunctionEncoder.encode(function);
            return encode;
        } else {
            Function function = new Function(
                    "transferToken",
                    Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(wallet),
                            new org.web3j.abi.datatypes.Address(token),
                            new org.web3j.abi.datatypes.Address(to),
                            new Uint256(amount),
                            new DynamicBytes(data.getBytes()),
                            new Bool(false)),
                    Collections.<TypeReference<?>>emptyList());
            String encode = FunctionEncoder.encode(function);
            return encode;
        }


    }

    /**
     * Builds safeBatchTransferFrom with one entry per element of tokenAmount and repeats tokenId
     * each time: amounts [5, 7] for id "12" give ids [12, 12] and amounts [5, 7]. The
     * element-class DynamicArray constructor lets an empty tokenAmount encode two empty arrays.
     * tokenId is decimal and data is sent as text bytes.
     */
    public String transferWalletBatchNft1155(String from, String to, String tokenId, BigInteger[] tokenAmount,
                                             String
                                                     data) {
        List<Uint256> idlist = new ArrayList<>();
        List<Uint256> amountlist = new ArrayList<>();
        for (int i = 0; i < tokenAmount.length; i++) {
            Uint256 uint256 = new Uint256(tokenAmount[i]);
            idlist.add(new Uint256(new BigInteger(tokenId)));
            amountlist.add(uint256);
        }

        Function function = new Function(
                "safeBatchTransferFrom",
                Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(from),
                        new org.web3j.abi.datatypes.Address(to),
                        new DynamicArray<Uint256>(Uint256.class, idlist),
                        new DynamicArray<Uint256>(Uint256.class, amountlist),
                        new DynamicBytes(data.getBytes())),
                Collections.<TypeReference<?>>emptyList());
        String encode = FunctionEncoder.encode(function);
        return encode;
    }

    /**
     * Encodes the single-token safeTransferFrom(from, to, id, amount, data); decodeTransfer1155Nft
     * reads it.
     */
    public String transferWalletNft1155(String from, String to, String tokenId, BigInteger tokenAmount, String data) {

        Function function = new Function(
                "safeTransferFrom",
                Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(from),
                        new org.web3j.abi.datatypes.Address(to),
                        new Uint256(new BigInteger(tokenId)),
                        new Uint256(tokenAmount),
                        new DynamicBytes(data.getBytes())),
                Collections.<TypeReference<?>>emptyList());
        String encode = FunctionEncoder.encode(function);
        return encode;
    }

    /**
     * Encodes the four-argument safeTransferFrom for one token id. Its selector differs from the
     * five-argument variant because the argument list differs.
     */
    public String transferWalletNft721(String from, String to, String tokenId, String data) {
        Function function = new Function(
                "safeTransferFrom",
                Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(from),
                        new org.web3j.abi.datatypes.Address(to),
                        new Uint256(new BigInteger(tokenId)),
                        new DynamicBytes(data.getBytes())),
                Collections.<TypeReference<?>>emptyList());
        String encode = FunctionEncoder.encode(function);
        return encode;
    }

    /**
     * Utils.typeMap turns each path string into an Address, and Address(160, to) builds a 160-bit
     * address. The element-class DynamicArray constructor keeps an empty path encodable. Arguments
     * are written as amountOut, path, to, deadline.
     */
    public String uniswapSwapETHForExactTokens(BigInteger amountOut, List<String> path, String to, BigInteger
            deadline) {
        Function function = new Function(
                "swapETHForExactTokens",
                Arrays.<Type>asList(
                        new Uint256(amountOut),
                        new DynamicArray<Address>(Address.class,
                                org.web3j.abi.Utils.typeMap(path, Address.class)),
                        new Address(160, to),
                        new Uint256(deadline)),
                Collections.<TypeReference<?>>emptyList());

        String encode = FunctionEncoder.encode(function);
        return encode;
    }

    /**
     * Built the same way, with the minimum output first.
     */
    public String uniswapSwapExactETHForTokens(BigInteger amountOutMin, List<String> path, String to,
                                               BigInteger deadline) {

        Function function = new Function(
                "swapExactETHForTokens",
                Arrays.<Type>asList(
                        new Uint256(amountOutMin),
                        new DynamicArray<Address>(Address.class,
                                org.web3j.abi.Utils.typeMap(path, Address.class)),
                        new Address(160, to),
                        new Uint256(deadline)),
                Collections.<TypeReference<?>>emptyList());

        String encode = FunctionEncoder.encode(function);
        return encode;
    }

    /**
     * Exact-input swap, with arguments amountIn, amountOutMin, path, to and deadline.
     */
    public String uniswapSwapExactTokensForETH(BigInteger amountIn, BigInteger amountOutMin, List<String> path,
                                               String to, BigInteger deadline) {

        Function function = new Function(
                "swapExactTokensForETH",
                Arrays.<Type>asList(
                        new Uint256(amountIn),
                        new Uint256(amountOutMin),
                        new DynamicArray<Address>(Address.class,
                                org.web3j.abi.Utils.typeMap(path, Address.class)),
                        new Address(160, to),
                        new Uint256(deadline)),
                Collections.<TypeReference<?>>emptyList());

        String encode = FunctionEncoder.encode(function);
        return encode;
    }

    /**
     * The same five arguments, for the token-to-token exact-input swap.
     */
    public String uniswapSwapExactTokensForTokens(BigInteger amountIn, BigInteger amountOutMin, List<String> path,
                                                  String to, BigInteger deadline) {


        Function function = new Function(
                "swapExactTokensForTokens",
                Arrays.<Type>asList(
                        new Uint256(amountIn),
                        new Uint256(amountOutMin),
                        new DynamicArray<Address>(Address.class,
                                org.web3j.abi.Utils.typeMap(path, Address.class)),
                        new Address(160, to),
                        new Uint256(deadline)),
                Collections.<TypeReference<?>>emptyList());

        String encode = FunctionEncoder.encode(function);
        return encode;
    }

    /**
     * Exact-output swap: amountOut, then amountInMax, then path, to and deadline.
     */
    public String uniswapSwapTokensForExactETH(BigInteger amountOut, BigInteger amountInMax, List<String> path,
                                               String to, BigInteger deadline) {

        Function function = new Function(
                "swapTokensForExactETH",
                Arrays.<Type>asList(
                        new Uint256(amountOut),
                        new Uint256(amountInMax),
                        new DynamicArray<Address>(Address.class,
                                org.web3j.abi.Utils.typeMap(path, Address.class)),
                        new Address(160, to),
                        new Uint256(deadline)),
                Collections.<TypeReference<?>>emptyList());

        String encode = FunctionEncoder.encode(function);
        return encode;

    }

    /**
     * Token-to-token exact-output swap, in the same five-argument order.
     */
    public String uniswapSwapTokensForExactTokens(BigInteger amountOut, BigInteger amountInMax, List<String> path,
                                                  String to, BigInteger deadline) {


        Function function = new Function(
                "swapTokensForExactTokens",
                Arrays.<Type>asList(
                        new Uint256(amountOut),
                        new Uint256(amountInMax),
                        new DynamicArray<Address>(Address.class,
                                org.web3j.abi.Utils.typeMap(path, Address.class)),
                        new Address(160, to),
                        new Uint256(deadline)),
                Collections.<TypeReference<?>>emptyList());

        String encode = FunctionEncoder.encode(function);
        return encode;
    }


    /**
     * Encodes unlock(module) with one address; decodeUnLock reads it.
     */
    public String unlock(String module) {
        Function function = new Function(
                "unlock",
                Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(module)),
                Collections.<TypeReference<?>>emptyList());
        String encode = FunctionEncoder.encode(function);
        return encode;
    }


    /**
     * isDex picks withdrawFromDEX(owner, account, token, uint96) over withdraw(token, uint96). A
     * null isDex throws on unboxing, and amount must fit in 96 bits.
     */
    public String withdraw(Boolean isDex, String owner, String quanolioAccount, String token, BigInteger amount) {
        if (isDex) {
            Function function = new Function(
                    "withdrawFromDEX",
                    Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(owner),
                            new org.web3j.abi.datatypes.Address(quanolioAccount),
                            new org.web3j.abi.datatypes.Address(token),
                            new Uint96(amount)),
                    Collections.<TypeReference<?>>emptyList());
            String encode = FunctionEncoder.encode(function);
            return encode;
        }

        Function function = new Function(
                "withdraw",
                Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(token),
                        new Uint96(amount)),
                Collections.<TypeReference<?>>emptyList());
        String encode = FunctionEncoder.encode(function);
        return encode;
    }


    /**
     * If token is the zero address, compared ignoring case, this encodes withdrawEth(account) with
     * no amount. Any other token encodes outboundTransfer(account, token, amount, empty bytes).
     */
    public String withdrawToEthereum(String quanolioAccount, String ethAccount, String contract, String token,
                                     BigInteger amount) {
        if ("0x0000000000000000000000000000000000000000".equalsIgnoreCase(token)) {
            Function function = new Function(
                    "withdrawEth",
                    Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(quanolioAccount)),
                    Collections.<TypeReference<?>>emptyList());
            String encode = FunctionEncoder.encode(function);
            return encode;
        }

        Function function = new Function(
                "outboundTransfer",
                Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(quanolioAccount),
                        new org.web3j.abi.datatypes.Address(token),
                        new Uint256(amount),
                        new DynamicBytes(Numeric.hexStringToByteArray(""))),
                Collections.<TypeReference<?>>emptyList());
        String encode = FunctionEncoder.encode(function);
        return encode;
    }

    /**
     * Tuple of a MetaTxRequest and a signature in bytes. The String constructor hex-decodes sig.
     * The second constructor's parameters are all ABI types, which is the form web3j's struct
     * decoder can call when decodeStruct rebuilds the tuple.
     */
    public static class MetaTxRequestWithSig extends DynamicStruct {
        public MetaTxRequest metaTxRequest;
        public String sig;

        public MetaTxRequestWithSig(MetaTxRequest metaTxRequest, String sig) {
            super(metaTxRequest, new DynamicBytes(Numeric.hexStringToByteArray(sig)));
            this.metaTxRequest = metaTxRequest;
            this.sig = sig;
        }

        public MetaTxRequestWithSig(MetaTxRequest metaTxRequest, DynamicBytes sigBytes) {
            super(metaTxRequest, sigBytes);
            this.metaTxRequest = metaTxRequest;
            this.sig = sigBytes.getTypeAsString();
        }
    }

    /**
     * Eight-member tuple: from, to, nonce, a bytes32 hash, gas token, gas price, gas limit and
     * data bytes. The order of values passed to super is the encoding order, and both constructors
     * must keep it.
     */
    public static class MetaTxRequest extends DynamicStruct {
        public String from;
        public String to;
        public BigInteger nonce;
        public String txAwareHash;
        public String gasToken;
        public BigInteger gasPrice;
        public BigInteger gasLimit;
        public String data;

        /**
         * txAwareHash must hex-decode to exactly 32 bytes, and data is hex. The Java fields keep
         * the original strings.
         */
        public MetaTxRequest(String from, String to, BigInteger nonce, String txAwareHash, String gasToken,
                             BigInteger gasPrice, BigInteger gasLimit, String data) {
            super(new Address(from), new Address(to), new Uint256(nonce),
                    new Bytes32(Numeric.hexStringToByteArray(txAwareHash)), new Address(gasToken),
                    new Uint256(gasPrice), new Uint256(gasLimit), new DynamicBytes(Numeric.hexStringToByteArray(data)));
            this.from = from;
            this.to = to;
            this.nonce = nonce;
            this.txAwareHash = txAwareHash;
            this.gasToken = gasToken;
            this.gasPrice = gasPrice;
            this.gasLimit = gasLimit;
            this.data = data;
        }

        /**
         * Constructor with ABI-typed parameters for web3j's decoder. The address and number fields
         * are copied from the decoded values.
         */
        public MetaTxRequest(Address fromAddress, Address toAddress, Uint256 nonceValue, Bytes32 awareHash,
                             Address gasTokenAddress, Uint256 gasPriceValue, Uint256 gasLimitValue,
                             DynamicBytes dataBytes) {
            super(fromAddress, toAddress, nonceValue, awareHash, gasTokenAddress, gasPriceValue, gasLimitValue,
                    dataBytes);
            this.from = fromAddress.getValue();
            this.to = toAddress.getValue();
            this.nonce = nonceValue.getValue();
            this.txAwareHash = awareHash.getTypeAsString();
            this.gasToken = gasTokenAddress.getValue();
            this.gasPrice = gasPriceValue.getValue();
            this.gasLimit = gasLimitValue.getValue();
            this.data = dataBytes.getTypeAsString();
        }
    }

    /**
     * Three-member tuple of signer array, signature array and validity. The list-only DynamicArray
     * constructor infers the element type from the list, so each list needs at least one element.
     */
    public static class SignRequestV3 extends DynamicStruct {
        public String[] signatures;
        public String[] signers;
        public BigInteger validUntil;

        public SignRequestV3(List<Address> signerList, List<DynamicBytes> signatureList, BigInteger validUntil) {
            super(new DynamicArray(signerList), new DynamicArray(signatureList), new Uint256(validUntil));
            this.validUntil = validUntil;
        }
    }

    /**
     * Has two shapes: the four-member tuple with signatures, used by the approval encoders, and
     * the three-member one without them, built by getSignRequestV3. The two shapes have different
     * tuple type strings, so any selector that includes the tuple differs too.
     */
    public static class SignRequest extends DynamicStruct {
        public String[] signatures;
        public String[] signers;
        public BigInteger validUntil;
        public String wallet;

        public SignRequest(List<Address> signerList, List<DynamicBytes> signatureList, BigInteger validUntil,
                           String wallet) {
            super(new DynamicArray(signerList), new DynamicArray(signatureList), new Uint256(validUntil),
                    new Address(wallet));
            this.validUntil = validUntil;
            this.wallet = wallet;
        }

        public SignRequest(List<Address> signerList, BigInteger validUntil, String wallet) {
            super(new DynamicArray(signerList), new Uint256(validUntil), new Address(wallet));
            this.validUntil = validUntil;
            this.wallet = wallet;
        }
    }

}
