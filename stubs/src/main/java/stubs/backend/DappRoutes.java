/*
 * Stand-in for the backend's contract lookups the DApp sign screen makes (not the real service):
 * api/v3/delegator/getCode tells whether an address holds a contract (the tokens and the exchange
 * BackendState knows, which answer a bytecode preamble; any other address answers "0x"), and
 * api/v2/token/metadata describes the known tokens among the addresses asked for, keyed by the
 * lower-case address as "address,name,symbol,tokenId,decimals". api/wallet/v3/rawTx takes a signed
 * transaction of a plain (EOA) wallet: an ether transfer or an ERC-20 transfer moves the balance
 * from the signer to the receiver (refused when the signer has too little); the answer is the
 * transaction hash; api/v3/eth/nonce gives the count of those an address signed.
 */
package stubs.backend;

import org.web3j.crypto.Hash;
import org.web3j.crypto.RawTransaction;
import org.web3j.crypto.SignedRawTransaction;
import org.web3j.crypto.TransactionDecoder;
import org.web3j.utils.Numeric;

import java.math.BigInteger;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class DappRoutes {

    /** The code a known contract answers: the start of every Solidity contract's bytecode. */
    public static final String CONTRACT_CODE = "0x6080604052";

    static void register(StubBackend b) {
        BackendState s = b.state;
        b.route("POST", "api/v3/delegator/getCode", r -> {
            String address = r.json().getAsJsonObject().has("address")
                    ? r.json().getAsJsonObject().get("address").getAsString() : "";
            Map<String, String> data = new LinkedHashMap<>();
            data.put("result", isContract(s, address) ? CONTRACT_CODE : "0x");
            return data;
        });
        b.route("GET", "api/v2/token/metadata", r -> {
            Map<String, String> data = new LinkedHashMap<>();
            String asked = r.q("tokenAddresses") == null ? "" : r.q("tokenAddresses");
            for (String address : asked.split(",")) {
                BackendState.TokenInfo t = address.isEmpty() || BackendState.ETH.equalsIgnoreCase(address)
                        ? null : s.tokenBySymbolOrAddress(address);
                if (t != null && t.address.equalsIgnoreCase(address)) {
                    data.put(address.toLowerCase(Locale.ROOT),
                            t.address + "," + t.symbol + "," + t.symbol + "," + t.tokenId + "," + t.decimals);
                }
            }
            return data;
        });
        b.route("POST", "api/wallet/v3/rawTx", r -> {
            String raw = r.json().getAsJsonObject().has("data") ? r.json().getAsJsonObject().get("data").getAsString() : "";
            RawTransaction tx;
            String from;
            try {
                tx = TransactionDecoder.decode(raw);
                from = ((SignedRawTransaction) tx).getFrom();
            } catch (Exception | Error e) {
                throw new StubBackend.ApiError(TransferRoutes.CODE_BAD_REQUEST, "not a signed transaction");
            }
            s.ethNonces.merge(from.toLowerCase(), BigInteger.ONE, BigInteger::add);
            String input = tx.getData() == null ? "" : Numeric.cleanHexPrefix(tx.getData());
            if (input.isEmpty()) {
                move(s, from, tx.getTo(), BackendState.ETH, tx.getValue());
            } else if (input.startsWith("a9059cbb") && input.length() >= 8 + 128) {
                // transfer(address,uint256): the receiver in the low 20 bytes of the first word, the
                // amount in the second.
                String to = "0x" + input.substring(8 + 24, 72);
                BigInteger amount = new BigInteger(input.substring(72, 136), 16);
                move(s, from, to, tx.getTo(), amount);
            }
            return new StubBackend.Raw(rawTxAnswer(Numeric.toHexString(Hash.sha3(Numeric.hexStringToByteArray(raw)))));
        });
        b.route("GET", "api/v3/eth/nonce", r -> Map.of("nonce",
                Numeric.toHexStringWithPrefix(s.ethNonces.getOrDefault(GuardianRoutes.lower(r.q("owner")), BigInteger.ZERO))));
        // The wallet's daily quota (the home page loads it): a dapp's transfer within what is left
        // goes out at once, a larger one waits for the guardians. No quota set: none left.
        b.route("GET", "api/wallet/v3/getDailyQuota", r -> {
            String wallet = GuardianRoutes.lower(r.q("wallet"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("wallet", wallet);
            data.put("currentLimit", s.dailyQuotas.getOrDefault(wallet, BigInteger.ZERO).toString());
            data.put("spent", s.dailySpent.getOrDefault(wallet, BigInteger.ZERO).toString());
            data.put("status", "VALIDATED");
            data.put("validateTime", 0L);
            data.put("updatedAt", System.currentTimeMillis());
            return data;
        });
    }

    static Map<String, Object> rawTxAnswer(String hash) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("code", 0);
        info.put("message", "SUCCESS");
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("resultInfo", info);
        answer.put("data", hash);
        return answer;
    }

    static void move(BackendState s, String from, String to, String token, BigInteger amount) {
        if (amount == null || amount.signum() <= 0) {
            return;
        }
        if (s.walletBalance(from, token).compareTo(amount) < 0) {
            throw new StubBackend.ApiError(TransferRoutes.CODE_BAD_REQUEST, "insufficient balance");
        }
        s.creditWallet(from, token, amount.negate());
        s.creditWallet(to, token, amount, from);
    }

    static boolean isContract(BackendState s, String address) {
        if (address == null || address.isEmpty() || BackendState.ETH.equalsIgnoreCase(address)) {
            return false;
        }
        if (s.exchangeAddress.equalsIgnoreCase(address)) {
            return true;
        }
        for (BackendState.TokenInfo t : s.tokens) {
            if (t.address.equalsIgnoreCase(address)) {
                return true;
            }
        }
        return false;
    }
}
