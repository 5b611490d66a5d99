/*
 * Builds Ethereum ABI call data, EIP-712 signing digests and decoded argument lists for wallet,
 * guardian, token and swap operations, using web3j. Each encoder wraps its arguments in web3j ABI
 * types, puts them in a Function with an empty output list and returns the hex string from
 * FunctionEncoder. The approved* methods and recover first split comma-separated signer and
 * signature strings into lists and pack them, with validUntil and a wallet address, into a
 * SignRequest tuple that leads the encoded arguments. The get*Hash methods ABI-encode a type hash
 * followed by the fields and pass those bytes, with a domain separator from EIP712.hash, to
 * EIP712.hashPacked. The decode* methods build a list of type references and let
 * FunctionReturnDecoder read a hex string against it; every outer method is static and shares no
 * state, so calls can come in any order.
 */
package quanolio.defi.walletsdk.metaTx;

import android.util.Log;

import com.walletconnect.LittleEndianNumber;
import com.walletconnect.EddsaSigner;
import com.walletconnect.BabyJubjubPoint;
import com.walletconnect.TextChecks;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import quanolio.defi.walletsdk.model.request.guardian.ApproveTxRequest;
import quanolio.defi.walletsdk.model.request.guardian.ExecuteMetaTxRequest;
import quanolio.defi.walletsdk.model.request.lightcone.CreateWalletRequest;
import quanolio.defi.walletsdk.model.request.lightcone.UpdateAccountRequest;

import org.web3j.abi.DefaultFunctionEncoder;
import org.web3j.abi.FunctionEncoder;
import org.web3j.abi.FunctionReturnDecoder;
import org.web3j.abi.TypeReference;
import org.web3j.abi.Utils;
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
import org.web3j.abi.datatypes.generated.Uint256;
import org.web3j.abi.datatypes.generated.Uint96;
import org.web3j.crypto.Hash;
import org.web3j.utils.Numeric;

public class MetaTxLayer2ModuleManager {

    /**
     * The call data is the selector of addGuardian(address) followed by the guardian address
     * left-padded to one 32-byte word, 4 + 32 = 36 bytes, written as 74 characters with the 0x
     * prefix.
     */
    public static String addGuardian(String wallet, String guardian) {

        final Function function1 = new Function("addGuardian",
                Arrays.asList(new Address(guardian)),
                Collections.<TypeReference<?>>emptyList());
        // FunctionEncoder takes the first four bytes of the Keccak-256 hash of the canonical
        // signature, built from the function name and the ABI names of the argument types, then
        // appends the encoded arguments. For approve below that signature is
        // approve(address,uint256), so changing a name or an argument type changes the selector.
        return FunctionEncoder.encode(function1);
    }

    /**
     * Encodes the two-argument form addModule(address,address) with wallet first and module
     * second, so the result is 4 + 64 = 68 bytes.
     */
    public static String addModule(String wallet, String module) {

        final Function function1 = new Function("addModule",
                Arrays.asList(new Address(wallet),
                        new org.web3j.abi.datatypes.Address(module)),
                Collections.<TypeReference<?>>emptyList());
        return FunctionEncoder.encode(function1);
    }

    /**
     * Same function name as addModule but with only the module address, so the signature is
     * addModule(address) and the selector differs from the two-address form; the contract decides
     * which one it accepts.
     */
    public static String addNewModule(String wallet, String module) {

        final Function function1 = new Function("addModule",
                Arrays.asList(
                        new org.web3j.abi.datatypes.Address(module)),
                Collections.<TypeReference<?>>emptyList());
        return FunctionEncoder.encode(function1);
    }

    /**
     * Only the target address is encoded, giving a selector plus one 32-byte word.
     */
    public static String addToWhitelist(String wallet, String target) {

        final Function function1 = new Function("addToWhitelist",
                Arrays.asList(new Address(target)),
                Collections.<TypeReference<?>>emptyList());
        return FunctionEncoder.encode(function1);
    }

    /**
     * Uint256 accepts only non-negative values that fit in 256 bits; web3j throws for a negative
     * amount instead of wrapping it.
     */
    public static String approve(String spender, BigInteger amount) {

        final Function function1 = new Function("approve",
                Arrays.asList(new Address(spender),
                        new Uint256(amount)),
                Collections.<TypeReference<?>>emptyList());
        return FunctionEncoder.encode(function1);
    }

    /**
     * Encodes addGuardianWA with a SignRequest tuple and the guardian address. ataReq.signers is
     * split on commas and each piece must be a hex address; String.split without a limit drops
     * trailing empty pieces, so "0xa,0xb," yields two signers.
     */
    public static String approvedAddGuardian(ApproveTxRequest ataReq) {

        List<Address> signers = new ArrayList<>();
        for (String signer : ataReq.signers.split(",")) {
            signers.add(new Address(signer));
        }
        List<DynamicBytes> signatures = new ArrayList<>();
        // The limit of signers.size() caps the pieces at that count and keeps trailing empty ones:
        // with three signers, "0x11,,0x33" gives three entries and "0x11,," gives "0x11", "" and
        // "". Text past the last allowed comma stays joined in the final piece, and a string with
        // fewer commas gives a shorter list.
        for (String signature : ataReq.signatures.split(",", signers.size())) {
            // An entry that TextChecks.isNotEmpty rejects is replaced by a fixed zero-filled byte string. Every
            // slot stays filled, so each signature keeps the same index as its signer.
            if (TextChecks.isNotEmpty(signature)) {
                // Numeric.hexStringToByteArray accepts the signature with or without a 0x prefix,
                // so "0xabcd" and "abcd" both give the two bytes ab cd.
                signatures.add(new DynamicBytes(Numeric.hexStringToByteArray(signature)));
            } else {
                signatures.add(new DynamicBytes(Numeric.hexStringToByteArray("0x000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000")));
            }
        }
        // The tuple's wallet slot takes ataReq.from here; approvedLock and approvedUnLock fill
        // that slot from ataReq.transferTo instead.
        SignRequest signParam = new SignRequest(signers, signatures, ataReq.validUntil, ataReq.from);
        // The guardian to add is read from ataReq.transferTo and follows the tuple as a plain
        // address argument.
        final Function function1 = new Function("addGuardianWA",
                Arrays.asList(signParam, new Address(ataReq.transferTo)),
                Collections.<TypeReference<?>>emptyList());
        return FunctionEncoder.encode(function1);
    }

    /**
     * Parses signers and signatures exactly as approvedAddGuardian does, but the lockWA call
     * carries the tuple alone with no trailing argument.
     */
    public static String approvedLock(ApproveTxRequest ataReq) {

        List<Address> signers = new ArrayList<>();
        for (String signer : ataReq.signers.split(",")) {
            signers.add(new Address(signer));
        }


        List<DynamicBytes> signatures = new ArrayList<>();
        for (String signature : ataReq.signatures.split(",", signers.size())) {
            if (TextChecks.isNotEmpty(signature)) {
                signatures.add(new DynamicBytes(Numeric.hexStringToByteArray(signature)));
            } else {
                signatures.add(new DynamicBytes(Numeric.hexStringToByteArray("0x000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000")));
            }
        }
        // Here the wallet slot comes from ataReq.transferTo rather than ataReq.from, so a caller
        // filling ApproveTxRequest for a lock must put the wallet there.
        SignRequest signParam = new SignRequest(signers, signatures, ataReq.validUntil, ataReq.transferTo);
        final Function function1 = new Function("lockWA",
                Arrays.asList(signParam),
                Collections.<TypeReference<?>>emptyList());
        return FunctionEncoder.encode(function1);
    }

    /**
     * Encodes removeGuardianWA: the tuple with its wallet slot from ataReq.from, then the guardian
     * to remove, taken from ataReq.transferTo.
     */
    public static String approvedRemoveGuardian(ApproveTxRequest ataReq) {

        List<Address> signers = new ArrayList<>();
        for (String signer : ataReq.signers.split(",")) {
            signers.add(new Address(signer));
        }

        List<DynamicBytes> signatures = new ArrayList<>();
        for (String signature : ataReq.signatures.split(",", signers.size())) {
            if (TextChecks.isNotEmpty(signature)) {
                signatures.add(new DynamicBytes(Numeric.hexStringToByteArray(signature)));
            } else {
                signatures.add(new DynamicBytes(Numeric.hexStringToByteArray("0x000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000")));
            }
        }
        SignRequest signParam = new SignRequest(signers, signatures, ataReq.validUntil, ataReq.from);
        final Function function1 = new Function("removeGuardianWA",
                Arrays.asList(signParam, new Address(ataReq.transferTo)),
                Collections.<TypeReference<?>>emptyList());
        return FunctionEncoder.encode(function1);
    }

    /**
     * Encodes approveTokenWA as tuple, token, spender and amount. The spender comes from
     * ataReq.transferTo, and ataReq.amount is parsed as a base-10 string, so "1000" works while
     * "0x3e8" throws NumberFormatException.
     */
    public static String approvedTokenApprove(ApproveTxRequest ataReq) {

        List<Address> signers = new ArrayList<>();
        for (String signer : ataReq.signers.split(",")) {
            signers.add(new Address(signer));
        }

        List<DynamicBytes> signatures = new ArrayList<>();
        for (String signature : ataReq.signatures.split(",", signers.size())) {
            if (TextChecks.isNotEmpty(signature)) {
                signatures.add(new DynamicBytes(Numeric.hexStringToByteArray(signature)));
            } else {
                signatures.add(new DynamicBytes(Numeric.hexStringToByteArray("0x000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000")));
            }
        }
        SignRequest signParam = new SignRequest(signers, signatures, ataReq.validUntil, ataReq.from);
        final Function function1 = new Function("approveTokenWA",
                Arrays.asList(signParam,
                        new Address(ataReq.token),
                        new Address(ataReq.transferTo),
                        new Uint256(new BigInteger(ataReq.amount))),
                Collections.<TypeReference<?>>emptyList());
        return FunctionEncoder.encode(function1);
    }

    /**
     * Encodes transferTokenWA as tuple, token, recipient from att.transferTo, amount and log
     * bytes; att.amount is parsed as a decimal string, as in approvedTokenApprove.
     */
    public static String approvedTransferToken(ApproveTxRequest att) {

        List<Address> signers = new ArrayList<>();
        for (String signer : att.signers.split(",")) {
            signers.add(new Address(signer));
        }

        List<DynamicBytes> signatures = new ArrayList<>();
        for (String signature : att.signatures.split(",", signers.size())) {
            if (TextChecks.isNotEmpty(signature)) {
                signatures.add(new DynamicBytes(Numeric.hexStringToByteArray(signature)));
            } else {
                signatures.add(new DynamicBytes(Numeric.hexStringToByteArray("0x000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000")));
            }
        }

        SignRequest signParam = new SignRequest(signers, signatures, att.validUntil, att.from);

        // att.logdata goes in as the bytes of the Java string itself in the platform charset, not
        // hex-decoded, so "0x01" becomes four bytes rather than one.
        final Function function1 = new Function("transferTokenWA",
                Arrays.asList(signParam,
                        new Address(att.token),
                        new Address(att.transferTo),
                        new Uint256(new BigInteger(att.amount)),
                        new DynamicBytes(att.logdata.getBytes())),
                Collections.<TypeReference<?>>emptyList());
        return FunctionEncoder.encode(function1);
    }

    /**
     * Same parsing as the other approved methods, with the wallet slot from ataReq.transferTo. The
     * call name is unlock, shared with the single-address unlock method, but the argument types
     * differ, so the two selectors differ.
     */
    public static String approvedUnLock(ApproveTxRequest ataReq) {

        List<Address> signers = new ArrayList<>();
        for (String signer : ataReq.signers.split(",")) {
            signers.add(new Address(signer));
        }

        List<DynamicBytes> signatures = new ArrayList<>();
        for (String signature : ataReq.signatures.split(",", signers.size())) {
            if (TextChecks.isNotEmpty(signature)) {
                signatures.add(new DynamicBytes(Numeric.hexStringToByteArray(signature)));
            } else {
                signatures.add(new DynamicBytes(Numeric.hexStringToByteArray("0x000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000")));
            }
        }
        SignRequest signParam = new SignRequest(signers, signatures, ataReq.validUntil, ataReq.transferTo);
        final Function function1 = new Function("unlock",
                Arrays.asList(signParam),
                Collections.<TypeReference<?>>emptyList());
        return FunctionEncoder.encode(function1);
    }

    /**
     * No arguments, so the call data is only the 4-byte selector of mint(), 10 characters
     * including 0x.
     */
    public static String cEtherMint() {

        final Function function1 = new Function("mint",
                Arrays.asList(

                ),
                Collections.<TypeReference<?>>emptyList());
        return FunctionEncoder.encode(function1);
    }

    /**
     * Encodes redeem(uint256) with redeemTokens as its single word; a negative count makes Uint256
     * throw.
     */
    public static String cEtherRedeem(BigInteger redeemTokens) {

        final Function function1 = new Function("redeem",
                Arrays.asList(new Uint256(redeemTokens)),
                Collections.<TypeReference<?>>emptyList());
        return FunctionEncoder.encode(function1);
    }

    /**
     * Both wallet and guardian are encoded here, in that order, and decodeCancelGuardianAddition
     * reads the same two address words back.
     */
    public static String cancelGuardianAddition(String wallet, String guardian) {

        final Function function1 = new Function("cancelGuardianAddition",
                Arrays.asList(new Address(wallet),
                        new Address(guardian)),
                Collections.<TypeReference<?>>emptyList());
        return FunctionEncoder.encode(function1);
    }

    /**
     * Mirror of cancelGuardianAddition for a pending removal; decodeCancelGuardianRemoval reads
     * the two addresses back in the same order.
     */
    public static String cancelGuardianRemoval(String wallet, String guardian) {

        final Function function1 = new Function("cancelGuardianRemoval",
                Arrays.asList(new Address(wallet),
                        new Address(guardian)),
                Collections.<TypeReference<?>>emptyList());
        return FunctionEncoder.encode(function1);
    }

    /**
     * Only pendingQuota is encoded, as one uint256 word; decodeChangeDailyQuota reads a single
     * Uint256 back.
     */
    public static String changeDailyQuota(String wallet, BigInteger pendingQuota) {

        final Function function1 = new Function("changeDailyQuota",
                Arrays.asList(new Uint256(pendingQuota)),
                Collections.<TypeReference<?>>emptyList());
        return FunctionEncoder.encode(function1);
    }

    /**
     * The encoded function is named approveTransaction, not after this method, and takes owner and
     * the key. pubKey must hex-decode to exactly 32 bytes, because Bytes32 throws on any other
     * length.
     */
    public static String create3d6Account(String owner, String pubKey) {

        final Function function1 = new Function("approveTransaction",
                Arrays.asList(new Address(owner),
                        new Bytes32(Numeric.hexStringToByteArray(pubKey))),
                Collections.<TypeReference<?>>emptyList());
        return FunctionEncoder.encode(function1);
    }

    /**
     * isDex chooses the call: true encodes createOrUpdateDEXAccount with wallet and token before
     * the two ids, false encodes createOrUpdateAccount with only the ids and permission. A null
     * isDex throws NullPointerException when unboxed, and permission is encoded as its raw string
     * bytes, not hex-decoded.
     */
    public static String createAccount(Boolean isDex, String wallet, String token, BigInteger accountId, BigInteger feeTokenID, String permission) {
        if (isDex) {
            final Function function = new Function("createOrUpdateDEXAccount",
                    Arrays.asList(new Address(wallet),
                            new Address(token),
                            new Uint256(accountId),
                            new Uint256(feeTokenID),
                            new DynamicBytes(permission.getBytes())),
                    Collections.<TypeReference<?>>emptyList());
            return FunctionEncoder.encode(function);
        } else {
            final Function function = new Function("createOrUpdateAccount",
                    Arrays.asList(new Uint256(accountId),
                            new Uint256(feeTokenID),
                            new DynamicBytes(permission.getBytes())),
                    Collections.<TypeReference<?>>emptyList());
            return FunctionEncoder.encode(function);
        }

    }


    /**
     * Builds a WalletConfig from owner, the guardian addresses, nonce and signature, with quota
     * and max fee fixed at zero and inheritor, fee recipient and fee token at the zero address.
     * nonce is parsed as a decimal string and signature is hex-decoded inside WalletConfig.
     */
    public static String createWallet(String owner, String[] guardians, String quota, String inheritor, String[] feeInfo, String signature, boolean enabled, String nonce) {
        List<Address> addrs = new ArrayList<>();
        for (int i = 0; i < guardians.length; i++) {
            addrs.add(new Address(guardians[i]));
        }
        WalletConfig walletconfig = new WalletConfig(owner, addrs, new BigInteger("0"),
                "0x0000000000000000000000000000000000000000",
                "0x0000000000000000000000000000000000000000",
                "0x0000000000000000000000000000000000000000",
                new BigInteger("0"), new BigInteger(nonce), signature);
        // The config tuple is followed by a uint256 of zero, so the head holds an offset word for
        // the dynamic tuple and then the zero word.
        final Function function = new Function("createWallet",
                Arrays.asList(walletconfig,
                        new Uint256(0)),
                Collections.<TypeReference<?>>emptyList());
        return FunctionEncoder.encode(function);
    }

    /**
     * On the wire the order is owner, the hash argument as an address, socialRecoveryHash as a
     * UTF-8 string, code bytes, multisig flag, guardian array and signature bytes. hash must
     * therefore be a 20-byte hex address, while code and signatures must be hex strings.
     */
    public static String createWallet2(String owner, String socialRecoveryHash, String hash, String code, String[] guardians, String signatures, boolean multisig) {


        List<Address> arrayNew = new ArrayList();
        for (int i = 0; i < guardians.length; i++) {
            arrayNew.add(new Address(guardians[i]));
        }

        final Function function1 = new Function("createWallet2",
                Arrays.asList(new Address(owner),
                        new Address(hash),
                        new Utf8String(socialRecoveryHash),
                        new DynamicBytes(Numeric.hexStringToByteArray(code)),
                        new Bool(multisig),
                        new DynamicArray<Address>(arrayNew),
                        new DynamicBytes(Numeric.hexStringToByteArray(signatures))),
                Collections.<TypeReference<?>>emptyList());
        return FunctionEncoder.encode(function1);
    }

    /**
     * Seven arguments ending in a false Bool; data is hex-decoded, so "0x" or "" gives empty bytes
     * and the call still encodes.
     */
    public static String dappApproveThenCallContract(String wallet, String token, String spender, BigInteger amount, BigInteger gasLimit, String data) {

        final Function function1 = new Function("approveThenCallContract",
                Arrays.asList(new Address(wallet),
                        new Address(token),
                        new Address(spender),
                        new Uint256(amount),
                        new Uint256(gasLimit),
                        new DynamicBytes(Numeric.hexStringToByteArray(data)),
                        new Bool(false)),
                Collections.<TypeReference<?>>emptyList());
        return FunctionEncoder.encode(function1);
    }

    /**
     * The encoded order is token, spender, amount, then false, which is not the parameter order of
     * this method (wallet, spender, token); keep that in mind when adding arguments.
     */
    public static String dappApproveToken(String wallet, String spender, String token, BigInteger amount) {

        final Function function1 = new Function("approveToken",
                Arrays.asList(new Address(token),
                        new Address(spender),
                        new Uint256(amount),
                        new Bool(false)),
                Collections.<TypeReference<?>>emptyList());
        return FunctionEncoder.encode(function1);
    }

    /**
     * Encodes wallet, target, value, hex-decoded data and a trailing false Bool.
     */
    public static String dappCallContract(String wallet, String to, BigInteger value, String data) {

        final Function function1 = new Function("callContract",
                Arrays.asList(new Address(wallet),
                        new Address(to),
                        new Uint256(value),
                        new DynamicBytes(Numeric.hexStringToByteArray(data)),
                        new Bool(false)),
                Collections.<TypeReference<?>>emptyList());
        return FunctionEncoder.encode(function1);
    }

    /**
     * Decoding relies only on the output type list; FunctionReturnDecoder never reads the function
     * name. output must hold the argument words without the 4-byte selector, since reading starts
     * at the first word; a 0x prefix is stripped, and an empty string yields an empty list.
     */
    public static List<Type> decodeAddGuardian(String output) {
        String funcabi = "addGuardian";

        List<TypeReference<?>> outParams = new ArrayList<>();
        TypeReference<Address> type5Proxy = new TypeReference<Address>() {
        };
        outParams.add(type5Proxy);
        final Function function = new Function(funcabi,
                Arrays.<Type>asList(), outParams);
        List<Type> resultail = FunctionReturnDecoder.decode(
                output, function.getOutputParameters());

        return resultail;
    }

    /**
     * Reads two consecutive address words from the start of output, 64 bytes in all, and returns
     * them in order.
     */
    public static List<Type> decodeAddToWhitelist(String output) {
        String funcabi = "addToWhitelist";
        List<TypeReference<?>> outParams = new ArrayList<>();
        TypeReference<Address> type5Proxy0 = new TypeReference<Address>() {
        };
        outParams.add(type5Proxy0);
        TypeReference<Address> type5Proxy1 = new TypeReference<Address>() {
        };
        outParams.add(type5Proxy1);
        final Function function = new Function(funcabi,
                Arrays.<Type>asList(), outParams);
        List<Type> resultail = FunctionReturnDecoder.decode(
                output, function.getOutputParameters());
        return resultail;
    }

    /**
     * The expected layout is a struct reference first, then two addresses, a uint256 and dynamic
     * bytes, the same order in which approvedTransferToken lists its arguments after the tuple.
     */
    public static List<Type> decodeApprovedTransferToken(String output) {
        String funcabi = "transferTokenWA";
        List<TypeReference<?>> outParams = new ArrayList<>();

        TypeReference<StaticStruct> type0ProxyDynamic = new TypeReference<StaticStruct>() {
        };
        outParams.add(type0ProxyDynamic);
        TypeReference<Address> type5Proxy1 = new TypeReference<Address>() {
        };
        outParams.add(type5Proxy1);
        TypeReference<Address> type5Proxy2 = new TypeReference<Address>() {
        };
        outParams.add(type5Proxy2);
        TypeReference<Uint256> type3Proxy3 = new TypeReference<Uint256>() {
        };
        outParams.add(type3Proxy3);
        TypeReference<DynamicBytes> type9Proxy4 = new TypeReference<DynamicBytes>() {
        };
        outParams.add(type9Proxy4);

        final Function function = new Function(funcabi,
                Arrays.<Type>asList(), outParams);
        List<Type> resultail = FunctionReturnDecoder.decode(
                output, function.getOutputParameters());

        return resultail;
    }

    /**
     * Two address words: wallet first, then guardian, as cancelGuardianAddition encodes them.
     */
    public static List<Type> decodeCancelGuardianAddition(String output) {
        String funcabi = "cancelGuardianAddition";
        List<TypeReference<?>> outParams = new ArrayList<>();
        TypeReference<Address> type5Proxy0 = new TypeReference<Address>() {
        };
        outParams.add(type5Proxy0);
        TypeReference<Address> type5Proxy1 = new TypeReference<Address>() {
        };
        outParams.add(type5Proxy1);
        final Function function = new Function(funcabi,
                Arrays.<Type>asList(), outParams);
        List<Type> resultail = FunctionReturnDecoder.decode(
                output, function.getOutputParameters());
        return resultail;
    }

    /**
     * Two address words, wallet then guardian, matching cancelGuardianRemoval.
     */
    public static List<Type> decodeCancelGuardianRemoval(String output) {
        String funcabi = "cancelGuardianRemoval";
        List<TypeReference<?>> outParams = new ArrayList<>();
        TypeReference<Address> type5Proxy0 = new TypeReference<Address>() {
        };
        outParams.add(type5Proxy0);
        TypeReference<Address> type5Proxy1 = new TypeReference<Address>() {
        };
        outParams.add(type5Proxy1);
        final Function function = new Function(funcabi,
                Arrays.<Type>asList(), outParams);
        List<Type> resultail = FunctionReturnDecoder.decode(
                output, function.getOutputParameters());
        return resultail;
    }

    /**
     * One uint256 word; a 32-byte word holding 1000 decodes to a list with a single Uint256 of
     * value 1000.
     */
    public static List<Type> decodeChangeDailyQuota(String output) {
        String funcabi = "changeDailyQuota";
        List<TypeReference<?>> outParams = new ArrayList<>();
        TypeReference<Uint256> type3Proxy0 = new TypeReference<Uint256>() {
        };
        outParams.add(type3Proxy0);

        final Function function = new Function(funcabi,
                Arrays.<Type>asList(), outParams);
        List<Type> resultail = FunctionReturnDecoder.decode(
                output, function.getOutputParameters());
        return resultail;
    }

    /**
     * Three addresses, a uint96 and dynamic bytes, the shape deposit encodes. The uint96 still
     * occupies a full 32-byte word; only its value range is smaller.
     */
    public static List<Type> decodeContract3d6Deposit(String output) {
        String funcabi = "deposit";
        List<TypeReference<?>> outParams = new ArrayList<>();

        TypeReference<Address> type5Proxy0 = new TypeReference<Address>() {
        };
        outParams.add(type5Proxy0);

        TypeReference<Address> type5Proxy1 = new TypeReference<Address>() {
        };
        outParams.add(type5Proxy1);

        TypeReference<Address> type5Proxy2 = new TypeReference<Address>() {
        };
        outParams.add(type5Proxy2);

        TypeReference<Uint96> type2Proxy3 = new TypeReference<Uint96>() {
        };
        outParams.add(type2Proxy3);

        TypeReference<DynamicBytes> type9Proxy4 = new TypeReference<DynamicBytes>() {
        };
        outParams.add(type9Proxy4);

        final Function function = new Function(funcabi,
                Arrays.<Type>asList(), outParams);
        List<Type> resultail = FunctionReturnDecoder.decode(
                output, function.getOutputParameters());

        return resultail;
    }

    /**
     * An address word and a uint256 word, the two arguments approve encodes.
     */
    public static List<Type> decodeContractApprove(String output) {
        String funcabi = "approve";
        List<TypeReference<?>> outParams = new ArrayList<>();
        TypeReference<Address> type5Proxy0 = new TypeReference<Address>() {
        };
        outParams.add(type5Proxy0);
        TypeReference<Uint256> type3Proxy1 = new TypeReference<Uint256>() {
        };
        outParams.add(type3Proxy1);
        final Function function = new Function(funcabi,
                Arrays.<Type>asList(), outParams);
        List<Type> resultail = FunctionReturnDecoder.decode(
                output, function.getOutputParameters());
        return resultail;
    }

    /**
     * Two uint256 words, an address, a uint96 and dynamic bytes, in that order; the bytes item is
     * read through its offset word.
     */
    public static List<Type> decodeContractCreateAccount(String output) {
        String funcabi = "updateAccountAndDeposit";
        List<TypeReference<?>> outParams = new ArrayList<>();

        TypeReference<Uint256> type3Proxy0 = new TypeReference<Uint256>() {
        };
        outParams.add(type3Proxy0);
        TypeReference<Uint256> type3Proxy1 = new TypeReference<Uint256>() {
        };
        outParams.add(type3Proxy1);
        TypeReference<Address> type5Proxy2 = new TypeReference<Address>() {
        };
        outParams.add(type5Proxy2);
        TypeReference<Uint96> type2Proxy3 = new TypeReference<Uint96>() {
        };
        outParams.add(type2Proxy3);
        TypeReference<DynamicBytes> type9Proxy4 = new TypeReference<DynamicBytes>() {
        };
        outParams.add(type9Proxy4);

        final Function function = new Function(funcabi,
                Arrays.<Type>asList(), outParams);
        List<Type> resultail = FunctionReturnDecoder.decode(
                output, function.getOutputParameters());

        return resultail;
    }

    /**
     * An address then a uint96, two words in all.
     */
    public static List<Type> decodeContractDeposit(String output) {
        String funcabi = "deposit";
        List<TypeReference<?>> outParams = new ArrayList<>();
        TypeReference<Address> type5Proxy0 = new TypeReference<Address>() {
        };
        outParams.add(type5Proxy0);

        TypeReference<Uint96> type2Proxy1 = new TypeReference<Uint96>() {
        };
        outParams.add(type2Proxy1);

        final Function function = new Function(funcabi,
                Arrays.<Type>asList(), outParams);
        List<Type> resultail = FunctionReturnDecoder.decode(
                output, function.getOutputParameters());

        return resultail;
    }

    /**
     * An address then a uint96, the same shape as the non-DEX branch of withdraw (to, amount).
     */
    public static List<Type> decodeContractWithdraw(String output) {
        String funcabi = "withdraw";
        List<TypeReference<?>> outParams = new ArrayList<>();
        TypeReference<Address> type5Proxy0 = new TypeReference<Address>() {
        };
        outParams.add(type5Proxy0);

        TypeReference<Uint96> type2Proxy1 = new TypeReference<Uint96>() {
        };
        outParams.add(type2Proxy1);
        final Function function = new Function(funcabi,
                Arrays.<Type>asList(), outParams);
        List<Type> resultail = FunctionReturnDecoder.decode(
                output, function.getOutputParameters());
        return resultail;
    }

    /**
     * Seven items in the order dappApproveThenCallContract encodes them: wallet, token, spender,
     * amount, gas limit, data bytes and the flag.
     */
    public static List<Type> decodeDappApproveThenCallContract(String output) {
        String funcabi = "approveThenCallContract";
        List<TypeReference<?>> outParams = new ArrayList<>();
        TypeReference<Address> type5Proxy0 = new TypeReference<Address>() {
        };
        outParams.add(type5Proxy0);
        TypeReference<Address> type5Proxy1 = new TypeReference<Address>() {
        };
        outParams.add(type5Proxy1);
        TypeReference<Address> type5Proxy2 = new TypeReference<Address>() {
        };
        outParams.add(type5Proxy2);
        TypeReference<Uint256> type3Proxy3 = new TypeReference<Uint256>() {
        };
        outParams.add(type3Proxy3);
        TypeReference<Uint256> type3Proxy4 = new TypeReference<Uint256>() {
        };
        outParams.add(type3Proxy4);
        TypeReference<DynamicBytes> type9Proxy5 = new TypeReference<DynamicBytes>() {
        };
        outParams.add(type9Proxy5);
        TypeReference<Bool> type0Proxy6 = new TypeReference<Bool>() {
        };
        outParams.add(type0Proxy6);
        final Function function = new Function(funcabi,
                Arrays.<Type>asList(), outParams);
        List<Type> resultail = FunctionReturnDecoder.decode(
                output, function.getOutputParameters());
        return resultail;
    }

    /**
     * Three address words, then a uint256 and a bool; the list returned has five entries in that
     * order.
     */
    public static List<Type> decodeDappApproveToken(String output) {
        String funcabi = "approveToken";
        List<TypeReference<?>> outParams = new ArrayList<>();
        TypeReference<Address> type5Proxy0 = new TypeReference<Address>() {
        };
        outParams.add(type5Proxy0);

        TypeReference<Address> type5Proxy1 = new TypeReference<Address>() {
        };
        outParams.add(type5Proxy1);

        TypeReference<Address> type5Proxy2 = new TypeReference<Address>() {
        };
        outParams.add(type5Proxy2);

        TypeReference<Uint256> type3Proxy3 = new TypeReference<Uint256>() {
        };
        outParams.add(type3Proxy3);

        TypeReference<Bool> type0Proxy4 = new TypeReference<Bool>() {
        };
        outParams.add(type0Proxy4);

        final Function function = new Function(funcabi,
                Arrays.<Type>asList(), outParams);
        List<Type> resultail = FunctionReturnDecoder.decode(
                output, function.getOutputParameters());
        return resultail;
    }

    /**
     * Five items matching dappCallContract: wallet, target, value, data bytes and the flag.
     */
    public static List<Type> decodeDappCallContract(String output) {
        String funcabi = "callContract";
        List<TypeReference<?>> outParams = new ArrayList<>();
        TypeReference<Address> type5Proxy0 = new TypeReference<Address>() {
        };
        outParams.add(type5Proxy0);
        TypeReference<Address> type5Proxy1 = new TypeReference<Address>() {
        };
        outParams.add(type5Proxy1);
        TypeReference<Uint256> type3Proxy2 = new TypeReference<Uint256>() {
        };
        outParams.add(type3Proxy2);
        TypeReference<DynamicBytes> type9Proxy3 = new TypeReference<DynamicBytes>() {
        };
        outParams.add(type9Proxy3);
        TypeReference<Bool> type0Proxy4 = new TypeReference<Bool>() {
        };
        outParams.add(type0Proxy4);
        final Function function = new Function(funcabi,
                Arrays.<Type>asList(), outParams);
        List<Type> resultail = FunctionReturnDecoder.decode(
                output, function.getOutputParameters());
        return resultail;
    }

    /**
     * One address word, the wallet that lock encodes.
     */
    public static List<Type> decodeLock(String output) {
        String funcabi = "lock";
        List<TypeReference<?>> outParams = new ArrayList<>();
        TypeReference<Address> type5Proxy0 = new TypeReference<Address>() {
        };
        outParams.add(type5Proxy0);

        final Function function = new Function(funcabi,
                Arrays.<Type>asList(), outParams);
        List<Type> resultail = FunctionReturnDecoder.decode(
                output, function.getOutputParameters());

        return resultail;
    }

    /**
     * One uint256 word, the amount lrcStake encodes.
     */
    public static List<Type> decodeLrcStake(String output) {
        String funcabi = "stake";
        List<TypeReference<?>> outParams = new ArrayList<>();
        TypeReference<Uint256> type3Proxy0 = new TypeReference<Uint256>() {
        };
        outParams.add(type3Proxy0);

        final Function function = new Function(funcabi, Arrays.<Type>asList(), outParams);
        List<Type> resultail = FunctionReturnDecoder.decode(
                output, function.getOutputParameters());

        return resultail;
    }

    /**
     * One uint256 word, matching lrcWithdraw rather than the address-and-uint96 form of withdraw.
     */
    public static List<Type> decodeLrcWithdraw(String output) {
        String funcabi = "withdraw";
        List<TypeReference<?>> outParams = new ArrayList<>();
        TypeReference<Uint256> type3Proxy0 = new TypeReference<Uint256>() {
        };
        outParams.add(type3Proxy0);
        final Function function = new Function(funcabi,
                Arrays.<Type>asList(), outParams);
        List<Type> resultail = FunctionReturnDecoder.decode(
                output, function.getOutputParameters());
        return resultail;
    }

    /**
     * Matches the DEX branch of createAccount: wallet, token, account id, fee token id and
     * permission bytes.
     */
    public static List<Type> decodeModuleCreateAccount(String output) {
        String funcabi = "createOrUpdateDEXAccount";
        List<TypeReference<?>> outParams = new ArrayList<>();
        TypeReference<Address> type5Proxy0 = new TypeReference<Address>() {
        };
        outParams.add(type5Proxy0);
        TypeReference<Address> type5Proxy1 = new TypeReference<Address>() {
        };
        outParams.add(type5Proxy1);
        TypeReference<Uint256> type3Proxy2 = new TypeReference<Uint256>() {
        };
        outParams.add(type3Proxy2);
        TypeReference<Uint256> type3Proxy3 = new TypeReference<Uint256>() {
        };
        outParams.add(type3Proxy3);
        TypeReference<DynamicBytes> type9Proxy4 = new TypeReference<DynamicBytes>() {
        };
        outParams.add(type9Proxy4);
        final Function function = new Function(funcabi,
                Arrays.<Type>asList(), outParams);
        List<Type> resultail = FunctionReturnDecoder.decode(
                output, function.getOutputParameters());
        return resultail;
    }

    /**
     * Three address words and a uint96, four head words in all.
     */
    public static List<Type> decodeModuleDeposit(String output) {
        String funcabi = "depositToDEX";
        List<TypeReference<?>> outParams = new ArrayList<>();

        TypeReference<Address> type5Proxy0 = new TypeReference<Address>() {
        };
        outParams.add(type5Proxy0);
        TypeReference<Address> type5Proxy1 = new TypeReference<Address>() {
        };
        outParams.add(type5Proxy1);
        TypeReference<Address> type5Proxy2 = new TypeReference<Address>() {
        };
        outParams.add(type5Proxy2);
        TypeReference<Uint96> type2Proxy3 = new TypeReference<Uint96>() {
        };
        outParams.add(type2Proxy3);

        final Function function = new Function(funcabi,
                Arrays.<Type>asList(), outParams);
        List<Type> resultail = FunctionReturnDecoder.decode(
                output, function.getOutputParameters());

        return resultail;
    }

    /**
     * Matches the DEX branch of withdraw: owner, token, recipient and a uint96 amount.
     */
    public static List<Type> decodeModuleWithdraw(String output) {
        String funcabi = "withdrawFromDEX";
        List<TypeReference<?>> outParams = new ArrayList<>();
        TypeReference<Address> type5Proxy0 = new TypeReference<Address>() {
        };
        outParams.add(type5Proxy0);
        TypeReference<Address> type5Proxy1 = new TypeReference<Address>() {
        };
        outParams.add(type5Proxy1);
        TypeReference<Address> type5Proxy2 = new TypeReference<Address>() {
        };
        outParams.add(type5Proxy2);
        TypeReference<Uint96> type2Proxy3 = new TypeReference<Uint96>() {
        };
        outParams.add(type2Proxy3);

        final Function function = new Function(funcabi,
                Arrays.<Type>asList(), outParams);
        List<Type> resultail = FunctionReturnDecoder.decode(
                output, function.getOutputParameters());

        return resultail;
    }

    /**
     * Two address words returned in the order they appear.
     */
    public static List<Type> decodeRemoveFromWhitelist(String output) {
        String funcabi = "removeFromWhitelist";
        List<TypeReference<?>> outParams = new ArrayList<>();
        TypeReference<Address> type5Proxy0 = new TypeReference<Address>() {
        };
        outParams.add(type5Proxy0);
        TypeReference<Address> type5Proxy1 = new TypeReference<Address>() {
        };
        outParams.add(type5Proxy1);

        final Function function = new Function(funcabi,
                Arrays.<Type>asList(), outParams);
        List<Type> resultail = FunctionReturnDecoder.decode(
                output, function.getOutputParameters());

        return resultail;
    }

    /**
     * One address word, the guardian that removeGuardian encodes.
     */
    public static List<Type> decodeRemoveGuardian(String output) {
        String funcabi = "removeGuardian";
        List<TypeReference<?>> outParams = new ArrayList<>();
        TypeReference<Address> type5Proxy0 = new TypeReference<Address>() {
        };
        outParams.add(type5Proxy0);

        final Function function = new Function(funcabi,
                Arrays.<Type>asList(), outParams);
        List<Type> resultail = FunctionReturnDecoder.decode(
                output, function.getOutputParameters());

        return resultail;
    }

    /**
     * Reads output as one WalletConfig tuple, so the expected layout follows the nine components
     * WalletConfig passes to its superclass; reordering those changes what this decoder expects.
     */
    public static List<Type> decodeStruct(final String output) {
        final String funcName = "createWallet";
        org.web3j.abi.datatypes.Function function1 = new org.web3j.abi.datatypes.Function(funcName,
                Arrays.<Type>asList(),
                Arrays.<TypeReference<?>>asList(new TypeReference<MetaTxLayer2ModuleManager.WalletConfig>() {
                }));
        List<Type> results = FunctionReturnDecoder.decode(
                output, function1.getOutputParameters());
        return results;
    }

    /**
     * Two addresses, a uint256, bytes and a bool: the five arguments transferToken encodes.
     */
    public static List<Type> decodeTransferToken(String output) {
        String funcabi = "transferToken";
        List<TypeReference<?>> outParams = new ArrayList<>();
        TypeReference<Address> type5Proxy0 = new TypeReference<Address>() {
        };
        outParams.add(type5Proxy0);
        TypeReference<Address> type5Proxy1 = new TypeReference<Address>() {
        };
        outParams.add(type5Proxy1);

        TypeReference<Uint256> type3Proxy2 = new TypeReference<Uint256>() {
        };
        outParams.add(type3Proxy2);
        TypeReference<DynamicBytes> type9Proxy3 = new TypeReference<DynamicBytes>() {
        };
        outParams.add(type9Proxy3);
        TypeReference<Bool> type0Proxy4 = new TypeReference<Bool>() {
        };
        outParams.add(type0Proxy4);

        final Function function = new Function(funcabi,
                Arrays.<Type>asList(), outParams);
        List<Type> resultail = FunctionReturnDecoder.decode(
                output, function.getOutputParameters());
        return resultail;
    }

    /**
     * One address word, the wallet that unlock encodes.
     */
    public static List<Type> decodeUnLock(String output) {
        String funcabi = "unlock";
        List<TypeReference<?>> outParams = new ArrayList<>();
        TypeReference<Address> type5Proxy0 = new TypeReference<Address>() {
        };
        outParams.add(type5Proxy0);

        final Function function = new Function(funcabi,
                Arrays.<Type>asList(), outParams);
        List<Type> resultail = FunctionReturnDecoder.decode(
                output, function.getOutputParameters());

        return resultail;
    }

    /**
     * The address[] path is dynamic, so its head word is an offset to its length and elements
     * after the static words. With four head words that offset reads 0x80 (128), and the decoder
     * follows it.
     */
    public static List<Type> decodeUniswapSwapExactETHForTokens(String output) {
        String funcabi = "swapExactETHForTokens";
        List<TypeReference<?>> outParams = new ArrayList<>();
        TypeReference<Uint256> type3Proxy0 = new TypeReference<Uint256>() {
        };
        outParams.add(type3Proxy0);
        TypeReference<DynamicArray<Address>> type33Proxy1 = new TypeReference<DynamicArray<Address>>() {
        };
        outParams.add(type33Proxy1);
        TypeReference<Address> type5Proxy2 = new TypeReference<Address>() {
        };
        outParams.add(type5Proxy2);
        TypeReference<Uint256> type3Proxy3 = new TypeReference<Uint256>() {
        };
        outParams.add(type3Proxy3);

        final Function function = new Function(funcabi,
                Arrays.<Type>asList(), outParams);
        List<Type> resultail = FunctionReturnDecoder.decode(
                output, function.getOutputParameters());

        return resultail;
    }

    /**
     * Five head words here, so the path's offset word reads 0xa0 (160) and its length word sits at
     * byte 160.
     */
    public static List<Type> decodeUniswapSwapExactTokensForETH(String output) {
        String funcabi = "swapExactTokensForETH";
        List<TypeReference<?>> outParams = new ArrayList<>();
        TypeReference<Uint256> type3Proxy0 = new TypeReference<Uint256>() {
        };
        outParams.add(type3Proxy0);

        TypeReference<Uint256> type3Proxy1 = new TypeReference<Uint256>() {
        };
        outParams.add(type3Proxy1);

        TypeReference<DynamicArray<Address>> type33Proxy2 = new TypeReference<DynamicArray<Address>>() {
        };
        outParams.add(type33Proxy2);

        TypeReference<Address> type5Proxy3 = new TypeReference<Address>() {
        };
        outParams.add(type5Proxy3);

        TypeReference<Uint256> type3Proxy4 = new TypeReference<Uint256>() {
        };
        outParams.add(type3Proxy4);

        final Function function = new Function(funcabi,
                Arrays.<Type>asList(), outParams);
        List<Type> resultail = FunctionReturnDecoder.decode(
                output, function.getOutputParameters());

        return resultail;
    }

    /**
     * Encodes deposit with owner, token, recipient, a uint96 amount and empty bytes. Uint96 throws
     * for an amount above 2^96 - 1 or below zero.
     */
    public static String deposit(Boolean isDex, String owner, String token, String to, BigInteger amount) {
        final Function function1 = new Function("deposit",
                Arrays.asList(new Address(owner),
                        new Address(token),
                        new org.web3j.abi.datatypes.Address(to),
                        new Uint96(amount),
                        new DynamicBytes("".getBytes())),
                Collections.<TypeReference<?>>emptyList());
        return FunctionEncoder.encode(function1);
    }

    /**
     * Encodes createWallet from a fixed WalletConfig and fixed signature bytes, then runs
     * decodeStruct on a fixed hex string before returning the encoded data; the result depends on
     * no input.
     */
    public static String encodeStruct() {
        ArrayList<Address> list = new ArrayList<>();
        WalletConfig walletconfig = new WalletConfig("0xCf97f44EDF29983919d52243845db3daFaa693EB", list,
                new BigInteger("0"),
                "",
                "0x0000000000000000000000000000000000000000",
                "0x0000000000000000000000000000000000000000",
                new BigInteger("0"),
                new BigInteger("1"),
                "0x10cf3aab000000000000000000000000c0ff3f78529ab90f765406f7234ce0f2b1ed69ee00000000000000000000000000000000000000000000000000000000000000a000000000000000000000000000000000000000000000000000000000000000e00000000000000000000000000000000000000000000000000000000000000160000000000000000000000000000000000000000000000000000000000000022000000000000000000000000000000000000000000000000000000000000000096d7977616c6c65746100000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000041896bc31b72d5bdae7449e57a410b4f64643c600bf8c2fedfa1789f4d73218b2d7d9996596798cfab77718e6b68570c1e50787f19b0364ba416cf4b0118667c171b0000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000050000000000000000000000004d1912143ccf6687138f1edbe8929e4aabb8270300000000000000000000000079d7a7773673924e7c32c2479a89299e234285a1000000000000000000000000a9ce94a5657536f71b1255e5aa48d5eca409396e0000000000000000000000005c88e1910f21b1707a76308d6820b1e5e22d19fc0000000000000000000000005df81b4708268e6c1c86a483f1545f655500d51a0000000000000000000000000000000000000000000000000000000000000042c735ebdba99aabcb2b74b89e025fa2ab2f3709dbb76691792dff3645a55c72bf1e95f24bb9e97ab472100406a72c52f87876e29b5ba6331c458817d78d221a371b02000000000000000000000000000000000000000000000000000000000000");
        final Function function1 = new Function("createWallet",
                Arrays.asList(walletconfig, new DynamicBytes(Numeric.hexStringToByteArray("aba873734bb7771716e9ffc43710bf07d871d3290fe9b8f40b12aa12be5582e21c5bdf10443ef840c4b7d58f97de22990709410dcf255d50104fc4cd746e07291c02"))),
                Collections.<TypeReference<?>>emptyList());
        String data = FunctionEncoder.encode(function1);
        decodeStruct("00000000000000000000000000000000000000000000000000000000000000400000000000000000000000000000000000000000000000000000000000000420000000000000000000000000d249792019ab61d7222c9438ab491749fe3fb2610000000000000000000000007940791865fa6656b24e1af9e9b05943b7903ded000000000000000000000000000000000000000000000000000000000000000024f19975f4e23dae2e49ae8629adfd5a1093668753145e5fb8245f8eb71d1bbd0000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000f424000000000000000000000000000000000000000000000000000000000000004e000000000000000000000000000000000000000000000000000000000000002a410cf3aab000000000000000000000000bcbb723392ad4dc353760604beb3a3561d803b7600000000000000000000000000000000000000000000000000000000000000a000000000000000000000000000000000000000000000000000000000000000e00000000000000000000000000000000000000000000000000000000000000160000000000000000000000000000000000000000000000000000000000000022000000000000000000000000000000000000000000000000000000000000000096164616d303732383700000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000041ece35a3feb61c5e304adefcaf865cf7faaece7ed7ed43a70a689204fceff80fb409a10e01e20b162e1e78f7aaf56d22b46b23f1ee7fec3bc9ac73ccbfaed696d1c0000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000050000000000000000000000003a96ba4bc2f4cc6ef9354bea7d2909374661b2c00000000000000000000000001e04d642aa37e5d445dc82abd04bf1758ca885b5000000000000000000000000ecde608b5c9f9689c21b8a8d0e4268a1b43be1020000000000000000000000009af90a0479c2a058b092c15d4b720a06f402bef9000000000000000000000000e53c61acfc1d7da4cc7ffae5c93e684d8d60a60c00000000000000000000000000000000000000000000000000000000000000429db4cd3ee611639308afa15dbf8c45a521ada52d4a5ccff7a0df7f7d8f1ab82166362cf8a3a843b755f3cd7c49b8905a7e4dcaae8254cb12856127e1436d18381c02000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000042aba873734bb7771716e9ffc43710bf07d871d3290fe9b8f40b12aa12be5582e21c5bdf10443ef840c4b7d58f97de22990709410dcf255d50104fc4cd746e07291c02000000000000000000000000000000000000000000000000000000000000");
        return data;
    }

    /**
     * The numeric fields of req are decimal strings parsed with BigInteger, while data and
     * signature are hex strings; the seventh argument is always false.
     */
    public static String executeMetaTx(ExecuteMetaTxRequest req, long chainId) {

        final Function function1 = new Function("executeMetaTx",
                Arrays.asList(new Address(req.to),
                        new Uint256(new BigInteger(req.nonce)),
                        new Address(req.gasToken),
                        new Uint256(new BigInteger(req.gasPrice)),
                        new Uint256(new BigInteger(req.gasLimit)),
                        new Uint256(new BigInteger(req.gasOverhead)),
                        new Bool(false),
                        new DynamicBytes(Numeric.hexStringToByteArray(req.data)),
                        new DynamicBytes(Numeric.hexStringToByteArray(req.signature))),
                Collections.<TypeReference<?>>emptyList());
        return FunctionEncoder.encode(function1);
    }

    /**
     * Shared pattern of the get*Hash methods: the Keccak-256 of the type string is the first
     * 32-byte word, each field follows as one word, and that encoding goes with the domain
     * separator to EIP712.hashPacked. With no dynamic items each entry is exactly one word, here
     * four words or 128 bytes.
     */
    public static byte[] getAddGuardianTypeHash(String module, String wallet, BigInteger validUntil, String guardian, long chainId) {
        byte[] domainSeparator = EIP712.hash("GuardianModule", module, chainId, "1.2.0");
        // The type string must match the signer's definition character for character, parameter
        // names and spacing included, or the resulting hash changes.
        String addGuardianType = Hash.sha3String("addGuardian(address wallet,uint256 validUntil,address guardian)");
        List<Type> addGuardianParams = new ArrayList<Type>();
        addGuardianParams.add(new Bytes32(Numeric.hexStringToByteArray(addGuardianType)));
        addGuardianParams.add(new Address(wallet));
        addGuardianParams.add(new Uint256(validUntil));
        addGuardianParams.add(new Address(guardian));
        DefaultFunctionEncoder functionEncoder = new DefaultFunctionEncoder();
        String encodedAddGuardianParams = functionEncoder.encodeParameters(addGuardianParams);
        // Holds the ABI encoding itself, not a digest, despite the variable name.
        byte[] addGuardianParamsHash = Numeric.hexStringToByteArray(encodedAddGuardianParams);
        byte[] addGuardianEIP712Hash = EIP712.hashPacked(domainSeparator, addGuardianParamsHash);
        return addGuardianEIP712Hash;
    }

    /**
     * logdata is hex-decoded and replaced by its Keccak-256 hash, the way EIP-712 represents a
     * bytes member. With the other six items that makes seven words, 224 bytes, under the
     * TransferModule domain.
     */
    public static byte[] getApproveTransferHash(String wallet, String module, BigInteger validUntil, String token, String to, BigInteger amount, String logdata, long chainId) {
        byte[] domainSeparator = EIP712.hash("TransferModule", module, chainId, "1.2.0");
        String transferTokenType = Hash.sha3String("transferToken(address wallet,uint256 validUntil,address token,address to,uint256 amount,bytes logdata)");
        List<Type> transferTokenParams = new ArrayList<Type>();
        transferTokenParams.add(new Bytes32(Numeric.hexStringToByteArray(transferTokenType)));
        transferTokenParams.add(new Address(wallet));
        transferTokenParams.add(new Uint256(validUntil));
        transferTokenParams.add(new Address(token));
        transferTokenParams.add(new Address(to));
        transferTokenParams.add(new Uint256(amount));
        transferTokenParams.add(new Bytes32(Hash.sha3(Numeric.hexStringToByteArray(logdata))));
        String encodedTransferTokenParams = new DefaultFunctionEncoder().encodeParameters(transferTokenParams);
        byte[] transferTokenParamsHash = Numeric.hexStringToByteArray(encodedTransferTokenParams);
        byte[] transferTokenEIP712Hash = EIP712.hashPacked(domainSeparator, transferTokenParamsHash);
        return transferTokenEIP712Hash;
    }

    /**
     * Guardians are hashed as an address[] member: each address padded to 32 bytes, the words
     * concatenated, then hashed. Two guardians give 64 bytes before hashing, none gives the hash
     * of zero bytes, and an address with fewer than 40 hex digits makes arraycopy throw.
     */
    public static byte[] getCreateWalletHash(String name, String walletOwner, String walletContract, String feeRecip, String[] guardians, long chainId, boolean isRecovery, BigInteger nonce) {
        byte[] domainSeparator = EIP712.hash("WalletFactory", name, chainId, "2.0.0");
        String createWalletType = Hash.sha3String("createWallet(address owner,address[] guardians,uint256 quota,address inheritor,address feeRecipient,address feeToken,uint256 maxFeeAmount,uint256 salt)");
        byte[] createWalletParams = Numeric.hexStringToByteArray(createWalletType);
        byte[] guardianDatas = new byte[guardians.length * 32];
        for (int i = 0; i < guardians.length; i++) {
            System.arraycopy(packAddress(guardians[i]), 0, guardianDatas, i * 32, 32);
        }
        byte[] bGuardians = Hash.sha3(guardianDatas);
        // Writes the guardian hash to the Android log under the QuanolioWallet tag.
        Log.i("QuanolioWallet", "guardian hash is " + Numeric.toHexString(bGuardians));
        List<Type> createWalletParam = new ArrayList<Type>();
        createWalletParam.add(new Bytes32(createWalletParams));
        createWalletParam.add(new Address(walletOwner));
        createWalletParam.add(new Bytes32(bGuardians));
        // Quota, inheritor, fee recipient, fee token and max fee are fixed at zero, and nonce
        // fills the salt slot: nine words, 288 bytes, in all.
        createWalletParam.add(new Uint256(BigInteger.ZERO));
        createWalletParam.add(new Address("0x0000000000000000000000000000000000000000"));
        createWalletParam.add(new Address("0x0000000000000000000000000000000000000000"));
        createWalletParam.add(new Address("0x0000000000000000000000000000000000000000"));
        createWalletParam.add(new Uint256(BigInteger.ZERO));
        createWalletParam.add(new Uint256(nonce));
        DefaultFunctionEncoder encoder = new DefaultFunctionEncoder();
        String encodedCreateWalletParams = encoder.encodeParameters(createWalletParam);
        byte[] createWalletParamsHash = Numeric.hexStringToByteArray(encodedCreateWalletParams);
        byte[] createWalletHash = EIP712.hashPacked(domainSeparator, createWalletParamsHash);
        return createWalletHash;
    }

    // Left-pads a 20-byte address to a 32-byte ABI word.
    public static byte[] packAddress(String address) {
        // An input of 0x plus 40 hex digits becomes 24 zeros followed by those 40 digits, 64
        // digits or 32 bytes; input without 0x gives the same result, since cleanHexPrefix only
        // removes a leading prefix.
        String hex = "000000000000000000000000" + Numeric.cleanHexPrefix(address);
        return Numeric.hexStringToByteArray(hex);
    }

    /**
     * Three words, the type hash, wallet and validUntil, under the GuardianModule 1.2.0 domain
     * that the add, remove and unlock guardian hashes also use.
     */
    public static byte[] getLockTypeHash(String module, String wallet, BigInteger validUntil, long chainId) {
        byte[] domainSeparator = EIP712.hash("GuardianModule", module, chainId, "1.2.0");
        String lockType = Hash.sha3String("lock(address wallet,uint256 validUntil)");
        List<Type> lockParams = new ArrayList<Type>();
        lockParams.add(new Bytes32(Numeric.hexStringToByteArray(lockType)));
        lockParams.add(new Address(wallet));
        lockParams.add(new Uint256(validUntil));
        DefaultFunctionEncoder functionEncoder = new DefaultFunctionEncoder();
        String encodedLockParams = functionEncoder.encodeParameters(lockParams);
        byte[] lockParamsHash = Numeric.hexStringToByteArray(encodedLockParams);
        byte[] lockEIP712Hash = EIP712.hashPacked(domainSeparator, lockParamsHash);
        return lockEIP712Hash;
    }

    /**
     * Unlike the other guardian hashes, the domain version here comes from the caller instead of
     * being fixed at 1.2.0, so the same request gives different hashes under different versions.
     */
    public static byte[] getRecoverWalletHash(String module, String wallet, BigInteger validUntil, String newOwner, long chainId, String domainVersion) {
        byte[] domainSeparator = EIP712.hash("GuardianModule", module, chainId, domainVersion);
        String recoverType = Hash.sha3String("recover(address wallet,uint256 validUntil,address newOwner)");
        List<Type> recoverParams = new ArrayList<Type>();
        recoverParams.add(new Bytes32(Numeric.hexStringToByteArray(recoverType)));
        recoverParams.add(new Address(wallet));
        recoverParams.add(new Uint256(validUntil));
        recoverParams.add(new Address(newOwner));
        DefaultFunctionEncoder functionEncoder = new DefaultFunctionEncoder();
        String encodedRecoverParams = functionEncoder.encodeParameters(recoverParams);
        byte[] recoverParamsHash = Numeric.hexStringToByteArray(encodedRecoverParams);
        byte[] recoverEIP712Hash = EIP712.hashPacked(domainSeparator, recoverParamsHash);
        return recoverEIP712Hash;
    }

    /**
     * Same layout as getAddGuardianTypeHash and differing only in the type string, so an add and a
     * remove for the same guardian, wallet and validUntil yield different hashes.
     */
    public static byte[] getRemoveGuardianTypeHash(String module, String wallet, BigInteger validUntil, String guardian, long chainId) {
        byte[] domainSeparator = EIP712.hash("GuardianModule", module, chainId, "1.2.0");
        String removeGuardianType = Hash.sha3String("removeGuardian(address wallet,uint256 validUntil,address guardian)");
        List<Type> removeGuardianParams = new ArrayList<Type>();
        removeGuardianParams.add(new Bytes32(Numeric.hexStringToByteArray(removeGuardianType)));
        removeGuardianParams.add(new Address(wallet));
        removeGuardianParams.add(new Uint256(validUntil));
        removeGuardianParams.add(new Address(guardian));
        DefaultFunctionEncoder functionEncoder = new DefaultFunctionEncoder();
        String encodedRemoveGuardianParams = functionEncoder.encodeParameters(removeGuardianParams);
        byte[] removeGuardianParamsHash = Numeric.hexStringToByteArray(encodedRemoveGuardianParams);
        byte[] removeGuardianEIP712Hash = EIP712.hashPacked(domainSeparator, removeGuardianParamsHash);
        return removeGuardianEIP712Hash;
    }

    /**
     * The parameters put wallet before module, as getApproveTransferHash does, while the guardian
     * hashes take module first; six words under the TransferModule domain.
     */
    public static byte[] getTokenApprovalHash(String wallet, String module, BigInteger validUntil, String token, String to, BigInteger amount, long chainId) {
        byte[] domainSeparator = EIP712.hash("TransferModule", module, chainId, "1.2.0");
        String approveTokenType = Hash.sha3String("approveTokenWithApproval(address wallet,uint256 validUntil,address token,address to,uint256 amount)");
        List<Type> approveTokenParams = new ArrayList<Type>();
        approveTokenParams.add(new Bytes32(Numeric.hexStringToByteArray(approveTokenType)));
        approveTokenParams.add(new Address(wallet));
        approveTokenParams.add(new Uint256(validUntil));
        approveTokenParams.add(new Address(token));
        approveTokenParams.add(new Address(to));
        approveTokenParams.add(new Uint256(amount));
        DefaultFunctionEncoder functionEncoder = new DefaultFunctionEncoder();
        String encodedApproveTokenParams = functionEncoder.encodeParameters(approveTokenParams);
        byte[] approvalParams = Numeric.hexStringToByteArray(encodedApproveTokenParams);
        byte[] approvalEIP712Hash = EIP712.hashPacked(domainSeparator, approvalParams);
        return approvalEIP712Hash;
    }

    /**
     * Same three-word layout as getLockTypeHash, with the unlock type string giving a different
     * first word.
     */
    public static byte[] getUnLockTypeHash(String module, String wallet, BigInteger validUntil, long chainId) {
        byte[] domainSeparator = EIP712.hash("GuardianModule", module, chainId, "1.2.0");
        String unlockType = Hash.sha3String("unlock(address wallet,uint256 validUntil)");
        List<Type> unlockParams = new ArrayList<Type>();
        unlockParams.add(new Bytes32(Numeric.hexStringToByteArray(unlockType)));
        unlockParams.add(new Address(wallet));
        unlockParams.add(new Uint256(validUntil));
        DefaultFunctionEncoder functionEncoder = new DefaultFunctionEncoder();
        String encodedUnlockParams = functionEncoder.encodeParameters(unlockParams);
        byte[] unlockParamsHash = Numeric.hexStringToByteArray(encodedUnlockParams);
        byte[] unlockEIP712Hash = EIP712.hashPacked(domainSeparator, unlockParamsHash);
        return unlockEIP712Hash;
    }

    /**
     * request.exchange fills the second domain argument. The type string declares uint32, uint16
     * and uint96 fields, but each is encoded as Uint256; ABI encoding left-pads all of them into
     * the same 32-byte word, so values in range encode identically.
     */
    public static byte[] getUpdateAccountHash(UpdateAccountRequest request, long chainId) {
        byte[] domainSeparator = EIP712.hash("Quanolio Protocol", request.exchange, chainId, "3.6.0");
        String updateAccountType = Hash.sha3String("AccountUpdate(address owner,uint32 accountID,uint16 feeTokenID,uint96 maxFee,uint256 publicKey,uint32 validUntil,uint32 nonce)");
        EddsaSigner signer = new EddsaSigner();
        BabyJubjubPoint point = new BabyJubjubPoint(Numeric.toBigInt(request.publicKey.x), Numeric.toBigInt(request.publicKey.y));
        // The key coordinates are hex strings; the value from point.a() is passed through
        // LittleEndianNumber.fromLittleEndian, and that number fills the publicKey word.
        BigInteger packedPoint = point.a();
        BigInteger keyHash = LittleEndianNumber.fromLittleEndian(packedPoint);
        List<Type> updateAccountParams = new ArrayList<Type>();
        updateAccountParams.add(new Bytes32(Numeric.hexStringToByteArray(updateAccountType)));
        updateAccountParams.add(new Address(request.owner));
        updateAccountParams.add(new Uint256(request.accountId));
        updateAccountParams.add(new Uint256(request.maxFee.tokenId));
        // maxFee.volume is a decimal string; a hex value here throws NumberFormatException.
        updateAccountParams.add(new Uint256(new BigInteger(request.maxFee.volume)));
        updateAccountParams.add(new Uint256(keyHash));
        updateAccountParams.add(new Uint256(request.validUntil));
        updateAccountParams.add(new Uint256(request.nonce));
        DefaultFunctionEncoder functionEncoder = new DefaultFunctionEncoder();
        String encodedUpdateAccountParams = functionEncoder.encodeParameters(updateAccountParams);
        byte[] updateAccountParamsHash = Numeric.hexStringToByteArray(encodedUpdateAccountParams);
        byte[] updateAccountEIP712Hash = EIP712.hashPacked(domainSeparator, updateAccountParamsHash);
        return updateAccountEIP712Hash;
    }

    /**
     * Twelve words, 384 bytes: the type hash and eleven fields, with data replaced by its
     * Keccak-256. value, nonce and the gas fields are decimal strings, and the domain uses
     * req.module with version 1.0.
     */
    public static byte[] getV1UpgradeHash(ExecuteMetaTxRequest req, long chainId) {
        byte[] domainSeparator = EIP712.hash("Quanolio Wallet MetaTxModule", req.module, chainId, "1.0");
        String metaTxType = Hash.sha3String("MetaTransaction(address wallet,address module,uint256 value,bytes data,uint256 nonce,uint256 validUntil,address gasToken,uint256 gasPrice,uint256 gasLimit,uint256 gasOverhead,address feeRecipient)");
        List<Type> metaTxParams = new ArrayList<Type>();
        metaTxParams.add(new Bytes32(Numeric.hexStringToByteArray(metaTxType)));
        metaTxParams.add(new Address(req.wallet));
        metaTxParams.add(new Address(req.module));
        metaTxParams.add(new Uint256(new BigInteger(req.value)));
        metaTxParams.add(new Bytes32(Hash.sha3(Numeric.hexStringToByteArray(req.data))));
        metaTxParams.add(new Uint256(new BigInteger(req.nonce)));
        metaTxParams.add(new Uint256(req.validUntil));
        metaTxParams.add(new Address(req.gasToken));
        metaTxParams.add(new Uint256(new BigInteger(req.gasPrice)));
        metaTxParams.add(new Uint256(new BigInteger(req.gasLimit)));
        metaTxParams.add(new Uint256(new BigInteger(req.gasOverhead)));
        metaTxParams.add(new Address(req.feeRecipient));
        DefaultFunctionEncoder functionEncoder = new DefaultFunctionEncoder();
        String encodedMetaTxParams = functionEncoder.encodeParameters(metaTxParams);
        byte[] metaTxParamsHash = Numeric.hexStringToByteArray(encodedMetaTxParams);
        byte[] metaTxEIP712Hash = EIP712.hashPacked(domainSeparator, metaTxParamsHash);
        return metaTxEIP712Hash;
    }

    /**
     * Arguments fill the type's slots by position: gasOverhaed goes in the gasToken address slot,
     * feeRecipient in gasPrice and feeToken in gasLimit. The request overloads below pass
     * gasToken, gasPrice and gasLimit into those parameters, so feeRecipient and feeToken must be
     * decimal strings.
     */
    public static byte[] getV1d1EIP712Hash(String module, long chainId, String from, String to, BigInteger nonce, String txHash, String gasOverhaed, String feeRecipient, String feeToken, String data) {
        byte[] domainSeparator = EIP712.hash("ForwarderModule", module, chainId, "1.1.0");
        String metaTxType = Hash.sha3String("MetaTx(address from,address to,uint256 nonce,bytes32 txAwareHash,address gasToken,uint256 gasPrice,uint256 gasLimit,bytes data)");
        List<Type> metaTxParams = new ArrayList<Type>();
        metaTxParams.add(new Bytes32(Numeric.hexStringToByteArray(metaTxType)));
        metaTxParams.add(new Address(from));
        metaTxParams.add(new Address(to));
        metaTxParams.add(new Uint256(nonce));
        // txHash must hex-decode to exactly 32 bytes, since Bytes32 rejects any other length.
        metaTxParams.add(new Bytes32(Numeric.hexStringToByteArray(txHash)));
        metaTxParams.add(new Address(gasOverhaed));
        metaTxParams.add(new Uint256(new BigInteger(feeRecipient)));
        metaTxParams.add(new Uint256(new BigInteger(feeToken)));
        metaTxParams.add(new Bytes32(Hash.sha3(Numeric.hexStringToByteArray(data))));
        DefaultFunctionEncoder functionEncoder = new DefaultFunctionEncoder();
        String encodedMetaTxParams = functionEncoder.encodeParameters(metaTxParams);
        byte[] typeStructHash = Numeric.hexStringToByteArray(encodedMetaTxParams);
        byte[] eip721Hash = EIP712.hashPacked(domainSeparator, typeStructHash);
        return eip721Hash;
    }

    /**
     * Uses the same positional mapping as getV1d1EIP712Hash for gasOverhaed, feeRecipient and
     * feeToken under the QuanolioWallet 2.0.0 domain. After those come a zero Uint256 word and a
     * false Bool word, then the Keccak-256 of data.
     */
    public static byte[] getV1d2EIP712Hash(String module, long chainId, String relayer, String to, BigInteger nonce, String txHash, String gasOverhaed, String feeRecipient, String feeToken, String data) {
        byte[] domainSeparator = EIP712.hash("QuanolioWallet", module, chainId, "2.0.0");
        String metaTxType = Hash.sha3String("MetaTx(address relayer,address to,uint256 nonce,address gasToken,uint256 gasPrice,uint256 gasLimit,uint256 gasOverhead,bytes data)");
        List<Type> metaTxParams = new ArrayList<Type>();
        metaTxParams.add(new Bytes32(Numeric.hexStringToByteArray(metaTxType)));
        metaTxParams.add(new Address(relayer));
        metaTxParams.add(new Address(to));
        metaTxParams.add(new Uint256(nonce));
        metaTxParams.add(new Address(gasOverhaed));
        metaTxParams.add(new Uint256(new BigInteger(feeRecipient)));
        metaTxParams.add(new Uint256(new BigInteger(feeToken)));
        metaTxParams.add(new Uint256(new BigInteger("0")));
        metaTxParams.add(new Bool(false));
        metaTxParams.add(new Bytes32(Hash.sha3(Numeric.hexStringToByteArray(data))));
        DefaultFunctionEncoder functionEncoder = new DefaultFunctionEncoder();
        String encodedMetaTxParams = functionEncoder.encodeParameters(metaTxParams);
        byte[] typeStructHash = Numeric.hexStringToByteArray(encodedMetaTxParams);
        byte[] eip721Hash = EIP712.hashPacked(domainSeparator, typeStructHash);
        return eip721Hash;
    }

    public static byte[] getV2d0EIP712Hash(ExecuteMetaTxRequest req, String module, long chainId) {
        // All three V2d0 overloads hash under the "QuanolioWallet" 2.0.0 domain of
        // getV1d2EIP712Hash. req.nonce must be a base-10 string.
        return getV1d2EIP712Hash(module, chainId, req.from, req.to, new BigInteger(req.nonce), req.txAwareHash, req.gasToken, req.gasPrice, req.gasLimit, req.data);
    }

    /**
     * Same field mapping from an ApproveTxRequest; its gasPrice and gasLimit must be decimal
     * strings, as they are parsed into Uint256 downstream.
     */
    public static byte[] getV2d0EIP712Hash(ApproveTxRequest req, String module, long chainId) {
        return getV1d2EIP712Hash(module, chainId, req.from, req.to, new BigInteger(req.nonce), req.txAwareHash, req.gasToken, req.gasPrice, req.gasLimit, req.data);
    }

    /**
     * Only the first ten characters of req.data are hashed; with a 0x prefix that is the 4-byte
     * selector, so "0xabcdef01..." hashes the bytes ab cd ef 01. Data shorter than ten characters
     * throws StringIndexOutOfBoundsException.
     */
    public static byte[] getV2d0EIP712Hash(CreateWalletRequest req, String module, long chainId) {
        return getV1d2EIP712Hash(module, chainId, req.from, req.to, new BigInteger(req.nonce), req.txAwareHash, req.gasToken, req.gasPrice, req.gasLimit, req.data.substring(0, 10));
    }

    /**
     * req.nonce, req.gasPrice and req.gasLimit must be decimal strings, and req.txAwareHash a
     * 32-byte hex value.
     */
    public static byte[] getV1d1EIP712Hash(ExecuteMetaTxRequest req, String module, long chainId) {
        return getV1d1EIP712Hash(module, chainId, req.from, req.to, new BigInteger(req.nonce), req.txAwareHash, req.gasToken, req.gasPrice, req.gasLimit, req.data);
    }

    /**
     * Same mapping as the ExecuteMetaTxRequest overload, taken from an ApproveTxRequest.
     */
    public static byte[] getV1d1EIP712Hash(ApproveTxRequest req, String module, long chainId) {
        return getV1d1EIP712Hash(module, chainId, req.from, req.to, new BigInteger(req.nonce), req.txAwareHash, req.gasToken, req.gasPrice, req.gasLimit, req.data);
    }

    /**
     * Truncates req.data to its first ten characters, as the CreateWalletRequest V2d0 overload
     * does, before hashing under the ForwarderModule 1.1.0 domain.
     */
    public static byte[] getV1d1EIP712Hash(CreateWalletRequest req, String module, long chainId) {
        return getV1d1EIP712Hash(module, chainId, req.from, req.to, new BigInteger(req.nonce), req.txAwareHash, req.gasToken, req.gasPrice, req.gasLimit, req.data.substring(0, 10));
    }

    /**
     * lock(address) with only the wallet; approvedLock uses the separate name lockWA with a signed
     * tuple.
     */
    public static String lock(String wallet) {
        final Function function1 = new Function("lock",
                Arrays.asList(new Address(wallet)),
                Collections.<TypeReference<?>>emptyList());
        return FunctionEncoder.encode(function1);
    }

    /**
     * No arguments: the call data is the selector of claim() alone.
     */
    public static String lrcClaim() {
        final Function function1 = new Function("claim",
                Arrays.asList(),
                Collections.<TypeReference<?>>emptyList());
        return FunctionEncoder.encode(function1);
    }

    /**
     * stake(uint256), one word after the selector; decodeLrcStake reads it back.
     */
    public static String lrcStake(BigInteger amount) {
        final Function function1 = new Function("stake",
                Arrays.asList(new Uint256(amount)),
                Collections.<TypeReference<?>>emptyList());
        return FunctionEncoder.encode(function1);
    }

    /**
     * Same name as the non-DEX branch of withdraw but with a single uint256, so the signature
     * withdraw(uint256) and its selector differ from withdraw(address,uint96).
     */
    public static String lrcWithdraw(BigInteger amount) {
        final Function function1 = new Function("withdraw",
                Arrays.asList(new Uint256(amount)),
                Collections.<TypeReference<?>>emptyList());
        return FunctionEncoder.encode(function1);
    }

    /**
     * The tuple's wallet slot comes from ataReq.from, and the new owner from ataReq.owner follows
     * it; signer and signature parsing is the same as in the approved methods.
     */
    public static String recover(ApproveTxRequest ataReq) {

        List<Address> signers = new ArrayList<>();
        for (String signer : ataReq.signers.split(",")) {
            signers.add(new Address(signer));
        }
        List<DynamicBytes> signatures = new ArrayList<>();
        for (String signature : ataReq.signatures.split(",", signers.size())) {
            if (TextChecks.isNotEmpty(signature)) {
                signatures.add(new DynamicBytes(Numeric.hexStringToByteArray(signature)));
            } else {
                signatures.add(new DynamicBytes(Numeric.hexStringToByteArray("0x000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000")));
            }
        }
        SignRequest signParam = new SignRequest(signers, signatures, ataReq.validUntil, ataReq.from);
        final Function function1 = new Function("recover",
                Arrays.asList(signParam, new Address(ataReq.owner)),
                Collections.<TypeReference<?>>emptyList());
        return FunctionEncoder.encode(function1);
    }

    /**
     * Only target is encoded, the same shape as addToWhitelist under a different name.
     */
    public static String removeFromWhitelist(String wallet, String target) {

        final Function function1 = new Function("removeFromWhitelist",
                Arrays.asList(new Address(target)),
                Collections.<TypeReference<?>>emptyList());
        return FunctionEncoder.encode(function1);
    }

    /**
     * Only the guardian address is encoded; decodeRemoveGuardian reads that one word back.
     */
    public static String removeGuardian(String wallet, String guardian) {

        final Function function1 = new Function("removeGuardian",
                Arrays.asList(new Address(guardian)),
                Collections.<TypeReference<?>>emptyList());
        return FunctionEncoder.encode(function1);
    }

    /**
     * Copies the string's bytes to the front of 32 zero bytes: "abc" gives 61 62 63 followed by 29
     * zero bytes. Characters count by their encoded length, and more than 32 bytes makes arraycopy
     * throw IndexOutOfBoundsException.
     */
    public static Bytes32 stringToBytes32(String input) {
        byte[] inb = input.getBytes();
        byte[] byteValue = new byte[32];
        System.arraycopy(inb, 0, byteValue, 0, inb.length);
        Bytes32 result = new Bytes32(byteValue);
        return result;
    }

    /**
     * logdata goes in as the string's own bytes, not hex-decoded, and the call ends with a false
     * Bool; the order is token, recipient, amount, log bytes, flag.
     */
    public static String transferToken(String wallet, String token, String to, BigInteger amount, String logdata) {

        final Function function1 = new Function("transferToken",
                Arrays.asList(
                        new Address(token),
                        new Address(to),
                        new Uint256(amount),
                        new DynamicBytes(logdata.getBytes()),
                        new Bool(false)),
                Collections.<TypeReference<?>>emptyList());
        return FunctionEncoder.encode(function1);
    }

    /**
     * Utils.typeMap turns each path string into an Address, and the element class is given
     * explicitly for the array. to is built with an explicit 160-bit size, the standard address
     * width.
     */
    public static String uniswapSwapETHForExactTokens(BigInteger amountOut, List<String> path, String to, BigInteger deadline) {

        final Function function1 = new Function("swapETHForExactTokens",
                Arrays.asList(new Uint256(amountOut),
                        new DynamicArray<Address>(Address.class, Utils.typeMap(path, Address.class)),
                        new Address(160, to),
                        new Uint256(deadline)),
                Collections.<TypeReference<?>>emptyList());
        return FunctionEncoder.encode(function1);
    }

    /**
     * Order is amountOutMin, path, to, deadline; with four head words the path's offset word is
     * 0x80, matching what decodeUniswapSwapExactETHForTokens expects.
     */
    public static String uniswapSwapExactETHForTokens(BigInteger amountOutMin, List<String> path, String to, BigInteger deadline) {

        final Function function1 = new Function("swapExactETHForTokens",
                Arrays.asList(new Uint256(amountOutMin),
                        new DynamicArray<Address>(Address.class, Utils.typeMap(path, Address.class)),
                        new Address(160, to),
                        new Uint256(deadline)),
                Collections.<TypeReference<?>>emptyList());
        return FunctionEncoder.encode(function1);
    }

    /**
     * Order is amountIn, amountOutMin, path, to, deadline; five head words put the path offset at
     * 0xa0, as decodeUniswapSwapExactTokensForETH expects.
     */
    public static String uniswapSwapExactTokensForETH(BigInteger amountIn, BigInteger amountOutMin, List<String> path, String to, BigInteger deadline) {

        final Function function1 = new Function("swapExactTokensForETH",
                Arrays.asList(new Uint256(amountIn),
                        new Uint256(amountOutMin),
                        new DynamicArray<Address>(Address.class, Utils.typeMap(path, Address.class)),
                        new Address(160, to),
                        new Uint256(deadline)),
                Collections.<TypeReference<?>>emptyList());
        return FunctionEncoder.encode(function1);
    }

    /**
     * Same argument shape as uniswapSwapExactTokensForETH, differing only in the function name and
     * so in the selector.
     */
    public static String uniswapSwapExactTokensForTokens(BigInteger amountIn, BigInteger amountOutMin, List<String> path, String to, BigInteger deadline) {

        final Function function1 = new Function("swapExactTokensForTokens",
                Arrays.asList(new Uint256(amountIn),
                        new Uint256(amountOutMin),
                        new DynamicArray<Address>(Address.class, Utils.typeMap(path, Address.class)),
                        new Address(160, to),
                        new Uint256(deadline)),
                Collections.<TypeReference<?>>emptyList());
        return FunctionEncoder.encode(function1);
    }

    /**
     * amountOut comes before amountInMax; swapping them would encode the limits in each other's
     * slots without any error.
     */
    public static String uniswapSwapTokensForExactETH(BigInteger amountOut, BigInteger amountInMax, List<String> path, String to, BigInteger deadline) {

        final Function function1 = new Function("swapTokensForExactETH",
                Arrays.asList(new Uint256(amountOut),
                        new Uint256(amountInMax),
                        new DynamicArray<Address>(Address.class, Utils.typeMap(path, Address.class)),
                        new Address(160, to),
                        new Uint256(deadline)),
                Collections.<TypeReference<?>>emptyList());
        return FunctionEncoder.encode(function1);
    }

    /**
     * Same five-item shape as uniswapSwapTokensForExactETH under the swapTokensForExactTokens
     * name.
     */
    public static String uniswapSwapTokensForExactTokens(BigInteger amountOut, BigInteger amountInMax, List<String> path, String to, BigInteger deadline) {

        final Function function1 = new Function("swapTokensForExactTokens",
                Arrays.asList(new Uint256(amountOut),
                        new Uint256(amountInMax),
                        new DynamicArray<Address>(Address.class, Utils.typeMap(path, Address.class)),
                        new Address(160, to),
                        new Uint256(deadline)),
                Collections.<TypeReference<?>>emptyList());
        return FunctionEncoder.encode(function1);
    }

    /**
     * unlock(address) with only the wallet; approvedUnLock encodes the same name with a tuple,
     * giving a different selector.
     */
    public static String unlock(String wallet) {

        final Function function1 = new Function("unlock",
                Arrays.asList(new Address(wallet)),
                Collections.<TypeReference<?>>emptyList());
        return FunctionEncoder.encode(function1);
    }

    /**
     * isDex picks withdrawFromDEX with owner, token, to and amount, or withdraw with only to and
     * amount. A null isDex throws when unboxed, and the amount must fit in 96 bits.
     */
    public static String withdraw(Boolean isDex, String owner, String token, String to, BigInteger amount) {
        if (isDex) {
            final Function function = new Function("withdrawFromDEX",
                    Arrays.asList(new Address(owner),
                            new Address(token),
                            new Address(to),
                            new Uint96(amount)),
                    Collections.<TypeReference<?>>emptyList());
            return FunctionEncoder.encode(function);
        } else {
            final Function function = new Function("withdraw",
                    Arrays.asList(new Address(to),
                            new Uint96(amount)),
                    Collections.<TypeReference<?>>emptyList());
            return FunctionEncoder.encode(function);
        }

    }

    /**
     * A tuple of the signer array, the signature array, validUntil and wallet, encoded in that
     * order. Because it holds dynamic arrays it is a dynamic tuple, so an enclosing call places an
     * offset word where it appears and its contents after the head.
     */
    public static class SignRequest extends DynamicStruct {
        public String[] signers;
        public String[] signatures;
        public BigInteger validUntil;
        public String wallet;

        /**
         * validUntil must be non-negative for Uint256, and wallet must parse as a hex address.
         */
        public SignRequest(List<Address> signers, List<DynamicBytes> signatures, BigInteger validUntil, String wallet) {
            super(new DynamicArray(signers), new DynamicArray(signatures), new Uint256(validUntil), new Address(wallet));
            this.validUntil = validUntil;
            this.wallet = wallet;
        }

    }

    /**
     * Nine components encoded in this order: owner, guardians, quota, inheritor, fee recipient,
     * fee token, max fee, nonce and signature bytes. The nonce exists only in the encoding, with
     * no field, and the guardian array and signature bytes make the tuple dynamic.
     */
    public static class WalletConfig extends DynamicStruct {
        public String owner;
        public List<Address> guardians;
        public BigInteger quota;
        public String inheritor;
        public String feeRecipient;
        public String feeToken;
        public BigInteger maxFeeAmount;
        public String signature;

        /**
         * Every address string must parse as hex, and signature is hex-decoded, so "0x" gives
         * empty signature bytes.
         */
        public WalletConfig(String owner, List<Address> list, BigInteger quota, String inheritor, String feeRecipient, String feeToken, BigInteger maxFeeAmount, BigInteger nonce, String signature) {
            super(new Address(owner),
                    new DynamicArray(Address.class, list),
                    new Uint256(quota),
                    new Address(inheritor),
                    new Address(feeRecipient),
                    new Address(feeToken),
                    new Uint256(maxFeeAmount),
                    new Uint256(nonce),
                    new DynamicBytes(Numeric.hexStringToByteArray(signature))
            );
            this.owner = owner;
            this.guardians = list;
            this.quota = quota;
            this.inheritor = inheritor;
            this.feeRecipient = feeRecipient;
            this.feeToken = feeToken;
            this.maxFeeAmount = maxFeeAmount;
            this.signature = signature;
        }

    }

    /**
     * A tuple of a WalletConfig followed by a salt word. The nested config is dynamic, so inside
     * this tuple it is referenced by an offset word, giving 64 bytes of head before the config's
     * own contents.
     */
    public static class CreateWalletWithSalt extends DynamicStruct {
        public WalletConfig walletConfig;
        public BigInteger salt;

        public CreateWalletWithSalt(WalletConfig walletConfig, BigInteger salt) {
            super(walletConfig,
                    new Uint256(salt)
            );
            this.walletConfig = walletConfig;
            this.salt = salt;
        }

    }

}
