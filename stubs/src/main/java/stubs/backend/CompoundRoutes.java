/*
 * Stand-in for the Ethereum node (not a real service): the JSON-RPC reads of the Compound screen,
 * the cEther market's lendingRate() and borrowRate(), answered from BackendState.compound; every
 * other call goes on to the node's routes registered before.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundRoutes {

    static final String LENDING_RATE = GuardianRoutes.selector("lendingRate()");
    static final String BORROW_RATE = GuardianRoutes.selector("borrowRate()");

    static void register(StubBackend b) {
        BackendState.CompoundMarket market = b.state.compound;
        StubBackend.Route node = b.routes.get("POST rpc");
        b.route("POST", "rpc", r -> {
            JsonObject request = r.json().getAsJsonObject();
            String method = request.has("method") ? request.get("method").getAsString() : "";
            JsonArray params = request.has("params") ? request.getAsJsonArray("params") : new JsonArray();
            // params[1], the block an eth_call names, is ignored here: the rate kept now answers
            // for any block, while an Ethereum node runs the call against the state of the block
            // asked for.
            if ("eth_call".equals(method) && params.size() > 0) {
                JsonObject call = params.get(0).getAsJsonObject();
                String to = call.has("to") ? call.get("to").getAsString() : "";
                String data = call.has("data") ? call.get("data").getAsString().toLowerCase() : "";
                if (market.address.equalsIgnoreCase(to) && data.length() >= 10) {
                    String selector = data.substring(2, 10);
                    BigInteger rate = selector.equals(LENDING_RATE) ? market.lendingRate
                            : selector.equals(BORROW_RATE) ? market.borrowRate : null;
                    if (rate != null) {
                        Map<String, Object> reply = new LinkedHashMap<>();
                        reply.put("jsonrpc", "2.0");
                        reply.put("id", request.get("id"));
                        reply.put("result", "0x" + String.format("%064x", rate));
                        return new StubBackend.Raw(reply);
                    }
                }
            }
            return node.handle(r);
        });
    }
}
