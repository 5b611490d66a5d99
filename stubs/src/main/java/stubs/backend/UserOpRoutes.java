/*
 * Stand-in (not a real service) for what a V3 wallet's user operations read besides the bundler:
 * the EIP-1559 fee tiers and the entry point's getNonce, answered from BackendState.
 */
package stubs.backend;

import static stubs.backend.StartRoutes.map;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class UserOpRoutes {
    /** getNonce(address,uint192) */
    static final String GET_NONCE = "0x35567e1a";

    static void register(StubBackend b) {
        BackendState s = b.state;
        // slow, standard and fast: [base fee, priority fee] in wei
        b.route("GET", "api/v3/eth/gasPrice/1559", r -> {
            List<List<String>> ranges = new ArrayList<>();
            for (long tip : s.priorityFeesWei) ranges.add(List.of(String.valueOf(s.baseFeeWei), String.valueOf(tip)));
            return map("ranges", ranges);
        });
        // the entry point's nonce of a wallet: its user operations included so far
        StubBackend.Route other = b.routes.get("POST api/v2/delegator/ethCall");
        b.route("POST", "api/v2/delegator/ethCall", r -> {
            com.google.gson.JsonObject param = r.json().getAsJsonObject().getAsJsonObject("req").getAsJsonObject("param");
            String to = param.has("to") && !param.get("to").isJsonNull() ? param.get("to").getAsString() : "";
            String data = param.get("data").getAsString().toLowerCase();
            if (JsonRpcRoutes.ENTRY_POINT.equalsIgnoreCase(to) && data.startsWith(GET_NONCE) && data.length() >= 74) {
                String wallet = "0x" + data.substring(34, 74);
                BigInteger nonce = s.userOpNonces.getOrDefault(wallet, BigInteger.ZERO);
                return new StubBackend.Raw(map("result", String.format("0x%064x", nonce)));
            }
            return other == null ? new StubBackend.Raw(map("result", "0x")) : other.handle(r);
        });
    }
}
