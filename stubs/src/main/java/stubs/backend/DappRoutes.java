/*
 * Stand-in for the backend's contract lookups the DApp sign screen makes (not the real service):
 * api/v3/delegator/getCode tells whether an address holds a contract (the tokens and the exchange
 * BackendState knows, which answer a bytecode preamble; any other address answers "0x"), and
 * api/v2/token/metadata describes the known tokens among the addresses asked for, keyed by the
 * lower-case address as "address,name,symbol,tokenId,decimals".
 */
package stubs.backend;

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
