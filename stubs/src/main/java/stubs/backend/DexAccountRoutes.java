/*
 * Stand-in for the DEX backend (not the real service): setting an L2 account's public key
 * (POST api/v3/account, signed by its owner) and handing out the account's API key to whoever
 * shows that key (GET api/v3/apiKey), both from BackendState's accounts.
 */
package stubs.backend;

import com.google.gson.JsonObject;

import java.math.BigInteger;

import org.web3j.utils.Numeric;

import static stubs.backend.StartRoutes.map;

import stubs.backend.BackendState.AccountInfo;
import stubs.backend.StubBackend.ApiError;
import stubs.backend.StubBackend.Request;

public class DexAccountRoutes {

    static final int CODE_NOT_SIGNED = 104209;
    static final int CODE_KEY_MISMATCH = 104210;

    static void register(StubBackend b) {
        BackendState s = b.state;
        b.route("POST", "api/v3/account", r -> updateAccount(s, r));
        b.route("GET", "api/v3/apiKey", r -> apiKey(s, r));
    }

    /** The same number in hex (0x...) or decimal, as one 0x-prefixed 64-digit form. */
    static String key(String v) {
        if (v == null || v.isEmpty()) return "";
        BigInteger n = v.startsWith("0x") || v.startsWith("0X") ? Numeric.toBigInt(v) : new BigInteger(v);
        return Numeric.toHexStringWithPrefixZeroPadded(n, 64);
    }

    /** The owner (signed in X-API-SIG or the body) sets its account's public key; the nonce goes up. */
    static Object updateAccount(BackendState s, Request r) {
        JsonObject body = r.json().getAsJsonObject();
        String sig = r.header("X-API-SIG");
        if ((sig == null || sig.isEmpty()) && (!body.has("ecdsaSignature") || body.get("ecdsaSignature").getAsString().isEmpty())) {
            throw new ApiError(CODE_NOT_SIGNED, "not signed");
        }
        AccountInfo a = s.account(body.get("owner").getAsString());
        if (a == null || body.has("accountId") && body.get("accountId").getAsLong() != a.accountId) {
            throw new ApiError(StartRoutes.CODE_NO_ACCOUNT, "account not found");
        }
        setKey(a, body.getAsJsonObject("publicKey"));
        return map("hash", body.has("hashApproved") ? body.get("hashApproved").getAsString() : "", "status", "processed", "isIdempotent", false);
    }

    /** The account takes the public key (x, y) an update sets; its nonce goes up. */
    static void setKey(AccountInfo a, JsonObject pk) {
        synchronized (a) {
            a.publicKeyX = key(pk.get("x").getAsString());
            a.publicKeyY = key(pk.get("y").getAsString());
            a.nonce++;
        }
    }

    /** The account's API key, for a signed request naming the account and its current public key. */
    static Object apiKey(BackendState s, Request r) {
        if (r.header("X-API-SIG") == null || r.header("X-API-SIG").isEmpty()) throw new ApiError(CODE_NOT_SIGNED, "not signed");
        AccountInfo a = r.q("accountId") == null ? null : s.accountById(Integer.parseInt(r.q("accountId")));
        if (a == null) throw new ApiError(StartRoutes.CODE_NO_ACCOUNT, "account not found");
        if (a.publicKeyX.isEmpty() || !a.publicKeyX.equalsIgnoreCase(key(r.q("publicKeyX"))) || !a.publicKeyY.equalsIgnoreCase(key(r.q("publicKeyY")))) {
            throw new ApiError(CODE_KEY_MISMATCH, "public key mismatch");
        }
        return map("apiKey", a.apiKey);
    }
}
