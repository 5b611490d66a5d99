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
        b.route("GET", "api/wallet/v3/computeWalletAddress", w::computeWalletAddress);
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

    /**
     * The counterfactual address of the smart wallet an owner would create with a salt on a network:
     * the last 20 bytes of keccak256(factory, owner, salt, network). The stand-in remembers each
     * computed address with its owner in BackendState.computedWallets.
     */
    Object computeWalletAddress(Request r) {
        String owner = r.q("owner");
        String salt = r.q("salt");
        if (owner == null || !owner.matches("0x[0-9a-fA-F]{40}") || salt == null || !salt.matches("[0-9]+")) {
            throw new ApiError(CODE_BAD_REQUEST, "owner and salt are required");
        }
        String seed = state.supportContracts.get("WALLET_FACTORY_MODULE") + owner.toLowerCase() + salt + r.q("network");
        byte[] hash = org.web3j.crypto.Hash.sha3(seed.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        String address = org.web3j.utils.Numeric.toHexString(java.util.Arrays.copyOfRange(hash, 12, 32));
        state.computedWallets.put(address, owner.toLowerCase());
        return address;
    }
}
