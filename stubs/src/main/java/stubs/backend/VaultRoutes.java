/*
 * Stand-in for the wallet and DEX backend (not the real service): opening a vault position
 * (JOBS.md section 6), answered from BackendState.vaultAccounts. A join sells layer-2 collateral
 * for the vault's position NFT; the account then shows the collateral (collateralInfo).
 */
package stubs.backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.LinkedHashMap;
import java.util.Map;

import stubs.backend.BackendState.AccountInfo;
import stubs.backend.StubBackend.ApiError;
import stubs.backend.StubBackend.Request;

import static stubs.backend.StartRoutes.map;

public class VaultRoutes {

    /** The token id of the vault's position NFTs (an NFT of the broker's, one per account). */
    static final int POSITION_NFT_TOKEN_ID = 32769;

    final BackendState s;
    final DefiOrderRoutes d;

    VaultRoutes(StubBackend b) {
        this.s = b.state;
        this.d = new DefiOrderRoutes(b);
    }

    static void register(StubBackend b) {
        VaultRoutes v = new VaultRoutes(b);
        b.route("GET", "api/v3/vault/getAvailableNft", v::availableNft);
        b.route("POST", "api/v3/vault/join", v::join);
        // the account as before, with the collateral of an open position
        StubBackend.Route account = b.routes.get("GET api/v3/vault/account");
        b.route("GET", "api/v3/vault/account", r -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> answer = new LinkedHashMap<>((Map<String, Object>) account.handle(r));
            BackendState.VaultAccount vault = v.d.vault(DefiRoutes.keyed(v.s, r));
            if (vault.orderHash != null) {
                answer.put("collateralInfo", map("orderHash", vault.orderHash, "collateralTokenId", vault.collateralTokenId,
                        "collateralTokenAmount", vault.collateralAmount.toString(), "nftTokenId", POSITION_NFT_TOKEN_ID, "nftData", vault.nftData));
            }
            return answer;
        });
    }

    static String nftData(int accountId) {
        return String.format("0x%064x", BigInteger.valueOf(accountId).shiftLeft(32).add(BigInteger.valueOf(POSITION_NFT_TOKEN_ID)));
    }

    /** The NFT a join buys: the account's own position NFT, held by the broker. */
    Object availableNft(Request r) {
        AccountInfo a = DefiRoutes.keyed(s, r);
        AccountInfo broker = s.openAccount(DexMarketRoutes.BROKER);
        return map("accountId", broker.accountId, "tokenId", POSITION_NFT_TOKEN_ID, "brokerId", broker.accountId,
                "nftData", nftData(a.accountId), "broker", broker.owner);
    }

    /**
     * Opens a position (or adds to it): the account sells layer-2 collateral for its position NFT. A join on top of
     * an open position names that position's order (joinHash) and the same token, and sends the new total.
     */
    Object join(Request r) {
        JsonObject body = r.json().getAsJsonObject();
        AccountInfo a = DefiRoutes.keyed(s, r);
        if (a.accountId != body.get("accountId").getAsInt()) throw new ApiError(StartRoutes.CODE_BAD_API_KEY, "invalid apiKey");
        JsonObject sell = body.getAsJsonObject("sellToken");
        JsonObject buy = body.getAsJsonObject("buyToken");
        int tokenId = sell.get("tokenId").getAsInt();
        BackendState.TokenInfo token = d.t.token(tokenId);
        BigInteger total = new BigInteger(sell.get("amount").getAsString());
        if (buy.get("tokenId").getAsInt() != POSITION_NFT_TOKEN_ID || !nftData(a.accountId).equalsIgnoreCase(buy.get("nftData").getAsString())) {
            throw new ApiError(TransferRoutes.CODE_BAD_REQUEST, "not the account's position NFT");
        }
        synchronized (s) {
            BackendState.VaultAccount v = d.vault(a);
            String joinHash = body.has("joinHash") && !body.get("joinHash").isJsonNull() ? body.get("joinHash").getAsString() : null;
            boolean adding = v.orderHash != null;
            if (adding && (!v.orderHash.equalsIgnoreCase(String.valueOf(joinHash)) || tokenId != v.collateralTokenId)) {
                throw new ApiError(TransferRoutes.CODE_BAD_REQUEST, "not the open position's order or token");
            }
            BigInteger amount = adding ? total.subtract(v.collateralAmount) : total;
            if (amount.signum() <= 0 || s.dexBalance(a.accountId, tokenId).compareTo(amount) < 0) {
                throw new ApiError(TransferRoutes.CODE_BALANCE_NOT_ENOUGH, "balance not enough");
            }
            s.creditDex(a.accountId, tokenId, amount.negate());
            s.creditDex(s.openAccount(DexMarketRoutes.BROKER).accountId, tokenId, amount);
            BackendState.VaultOperation op = new BackendState.VaultOperation();
            op.hash = String.format("0x%064x", BigInteger.valueOf(d.t.nextId.getAndIncrement()).shiftLeft(64).add(BigInteger.valueOf(op.createdAt)));
            op.accountId = a.accountId;
            op.type = adding ? "VAULT_MARGIN_CALL" : "VAULT_OPEN_POSITION";
            op.tokenIn = tokenId;
            op.amountIn = amount;
            s.vaultOperations.add(0, op);
            if (!adding) v.orderHash = op.hash;
            v.collateralTokenId = tokenId;
            v.collateralAmount = total;
            v.nftData = nftData(a.accountId);
            v.collateralUsdt = new BigDecimal(total).movePointLeft(token.decimals).multiply(new BigDecimal(token.priceUsd));
            v.status = "IN_STAKING";
            return map("hash", op.hash, "status", "processing", "isIdempotent", false);
        }
    }
}
