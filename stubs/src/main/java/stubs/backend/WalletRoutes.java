/*
 * Stand-in for the wallet and DEX backend (not the real service): the REST routes of creating and
 * registering wallets. An EOA wallet registers its address (eoaAddress); the stand-in keeps the
 * registered addresses in BackendState.eoaWallets.
 */
package stubs.backend;

import com.google.gson.JsonObject;

import stubs.backend.StubBackend.ApiError;
import stubs.backend.StubBackend.Request;

public class WalletRoutes {

    static final int CODE_BAD_REQUEST = 100001;

    final BackendState state;

    WalletRoutes(BackendState state) {
        this.state = state;
    }

    static WalletRoutes register(StubBackend b) {
        WalletRoutes w = new WalletRoutes(b.state);
        b.route("POST", "api/wallet/v3/eoaAddress", w::eoaAddress);
        return w;
    }

    /** Registers an EOA wallet's address; registering it again answers the same. */
    Object eoaAddress(Request r) {
        JsonObject body = r.json().getAsJsonObject();
        if (!body.has("wallet") || body.get("wallet").isJsonNull()
                || !body.get("wallet").getAsString().matches("0x[0-9a-fA-F]{40}")) {
            throw new ApiError(CODE_BAD_REQUEST, "wallet is required");
        }
        state.eoaWallets.add(body.get("wallet").getAsString().toLowerCase());
        return null;
    }
}
