/*
 * Stand-in for the Ethereum node and the ERC-4337 bundler (not real services): JSON-RPC 2.0 at
 * POST /rpc and POST /bundler. Balances and nonces come from BackendState; user operations sent
 * to the bundler are kept and can be read back by hash.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.web3j.crypto.Hash;
import org.web3j.utils.Numeric;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class JsonRpcRoutes {

    public static final String ENTRY_POINT = "0x5ff137d4b0fdcd49dca30c7cf57e578a026d2789";

    interface Method {
        Object call(JsonArray params);
    }

    static void register(StubBackend b) {
        BackendState s = b.state;
        Map<String, JsonElement> userOps = s.userOps;
        Map<String, Method> rpc = new LinkedHashMap<>();
        rpc.put("eth_chainId", p -> Numeric.toHexStringWithPrefix(BigInteger.valueOf(s.chainId)));
        rpc.put("net_version", p -> String.valueOf(s.chainId));
        rpc.put("eth_blockNumber", p -> Numeric.toHexStringWithPrefix(BigInteger.valueOf(System.currentTimeMillis() / 12000)));
        rpc.put("eth_gasPrice", p -> Numeric.toHexStringWithPrefix(BigInteger.valueOf(1_000_000_000L)));
        rpc.put("eth_getBalance", p -> Numeric.toHexStringWithPrefix(s.walletBalance(p.get(0).getAsString(), BackendState.ETH)));
        rpc.put("eth_getCode", p -> "0x");
        rpc.put("web3_clientVersion", p -> "stand-in/1.0");
        Map<String, Method> bundler = new LinkedHashMap<>();
        bundler.put("eth_chainId", rpc.get("eth_chainId"));
        bundler.put("eth_supportedEntryPoints", p -> List.of(ENTRY_POINT));
        bundler.put("eth_estimateUserOperationGas", p -> Map.of("preVerificationGas", "0xc350",
                "verificationGasLimit", "0x186a0", "callGasLimit", "0x30d40"));
        Map<String, Object> sent = new ConcurrentHashMap<>(); // what the bundler tells of each operation it ran, by hash
        bundler.put("eth_sendUserOperation", p -> {
            String hash = Numeric.toHexString(Hash.sha3(p.get(0).toString().getBytes(StandardCharsets.UTF_8)));
            sent.put(hash, b.transfers.userOperation(p.get(0).getAsJsonObject(), hash));
            userOps.put(hash, p.get(0));
            return hash;
        });
        bundler.put("eth_getUserOperationByHash", p -> {
            JsonElement op = userOps.get(p.get(0).getAsString());
            return op == null ? null : Map.of("userOperation", op, "entryPoint", ENTRY_POINT);
        });
        b.route("POST", "rpc", r -> new StubBackend.Raw(answer(rpc, r.json().getAsJsonObject())));
        b.route("POST", "bundler", r -> {
            // the wallet backend's bundler also says, as its other replies do, whether the call went through
            Map<String, Object> reply = answer(bundler, r.json().getAsJsonObject());
            reply.put("resultInfo", reply.containsKey("error") ? Map.of("code", 1, "message", "error") : Map.of("code", 0, "message", "SUCCESS"));
            Object done = reply.get("result") instanceof String ? sent.get(reply.get("result")) : null;
            if (done != null) reply.put("data", done);
            return new StubBackend.Raw(reply);
        });
    }

    static final String ALLOWANCE = GuardianRoutes.selector("allowance(address,address)");

    /** A contract read as a node answers it (the delegator's eth_call): an ERC-20 token's allowance(owner, spender) from BackendState.allowances; "0x" for others. */
    static String ethCall(BackendState s, String to, String data) {
        String hex = data.toLowerCase().replaceFirst("^0x", "");
        if (hex.startsWith(ALLOWANCE) && hex.length() >= 136) {
            String key = to.toLowerCase() + "|0x" + hex.substring(32, 72) + "|0x" + hex.substring(96, 136);
            return "0x" + String.format("%064x", s.allowances.getOrDefault(key, BigInteger.ZERO));
        }
        return "0x";
    }

    static Map<String, Object> answer(Map<String, Method> methods, JsonObject request) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("jsonrpc", "2.0");
        reply.put("id", request.has("id") ? request.get("id") : null);
        Method m = methods.get(request.has("method") ? request.get("method").getAsString() : "");
        if (m == null) {
            reply.put("error", Map.of("code", -32601, "message", "method not found"));
        } else {
            reply.put("result", m.call(request.has("params") ? request.getAsJsonArray("params") : new JsonArray()));
        }
        return reply;
    }
}
