/*
 * Stand-in (not a real service) for what a V3 wallet's user operations read besides the bundler:
 * the EIP-1559 fee tiers, the entry point's getNonce and the paymaster's data for paying an
 * operation's gas from the gas tank, answered from BackendState.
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
        // the paymaster's offer for each fee token asked: the token's worth in ETH (wei per token unit, times 1e8, as the
        // app divides by it) from the tokens' USD prices, and the paymasterAndData the operation carries to be paid so
        b.route("POST", "api/wallet/v3/paymaster/paymasterAndData", r -> {
            com.google.gson.JsonObject req = r.json().getAsJsonObject();
            java.math.BigDecimal eth = new java.math.BigDecimal(s.token(0).priceUsd);
            String validUntil = Long.toHexString(System.currentTimeMillis() / 1000 + 600);
            java.util.Map<String, Object> offers = new java.util.LinkedHashMap<>();
            for (com.google.gson.JsonElement e : req.getAsJsonArray("feeTokens")) {
                BackendState.TokenInfo t = s.tokenBySymbolOrAddress(e.getAsString());
                if (t == null || t.address.equals(BackendState.ETH) || eth.signum() == 0) continue;
                BigInteger valueOfEth = new java.math.BigDecimal(DefiRoutes.priceUsd(s, t)).movePointRight(18 - t.decimals + 8)
                        .divide(eth, 0, java.math.RoundingMode.DOWN).toBigInteger();
                if (valueOfEth.signum() == 0) continue;
                String data = BackendState.PAYMASTER + String.format("%064x", new BigInteger(t.address.substring(2), 16))
                        + String.format("%064x", new BigInteger(validUntil, 16)) + String.format("%064x", valueOfEth);
                offers.put(t.address, map("valueOfEth", "0x" + valueOfEth.toString(16), "token", t.address,
                        "paymaster", BackendState.PAYMASTER, "validUntil", "0x" + validUntil, "paymasterAndData", data));
            }
            return map("feeTokenWithDatas", offers);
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
