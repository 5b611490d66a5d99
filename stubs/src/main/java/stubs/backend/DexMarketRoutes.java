/*
 * Stand-in for the wallet and DEX backend (not the real service): the DEX market screens' routes
 * beyond the order book (DexRoutes): the vault's token list, whose CMC ids make the market tab's
 * "all" list, answered from the state's tokens.
 */
package stubs.backend;

import static stubs.backend.StartRoutes.map;

import java.util.ArrayList;
import java.util.List;

public class DexMarketRoutes {

    static void register(StubBackend b) {
        b.route("GET", "api/v3/vault/tokens", r -> vaultTokens(b, r));
        b.route("GET", "api/v3/sidecar/liquidityMining", r -> liquidityMining(b, r));
        b.route("GET", "api/v3/mix/markets", r -> map("markets", mixMarkets(b.state)));
        b.route("GET", "api/v3/amm/balance", r -> poolSnapshot(b, r.q("poolAddress")));
        b.route("GET", "api/v3/user/orderUserRateAmount", r -> orderFees(b, r));
        registerClaims(b);
    }

    /** The markets with how they trade: status bit 1 the order book (every market here), bit 0 an AMM pool of its tokens. */
    @SuppressWarnings("unchecked")
    static Object mixMarkets(BackendState s) {
        DexBook pools = new DexBook(s);
        List<Object> list = new ArrayList<>();
        for (BackendState.MarketInfo m : s.markets) {
            java.util.Map<String, Object> market = new java.util.LinkedHashMap<>(StartRoutes.map("market", m.market,
                    "baseTokenId", m.baseTokenId, "quoteTokenId", m.quoteTokenId, "precisionForPrice", 6, "orderbookAggLevels", 4, "enabled", true));
            market.put("status", 2 | (pools.pool(null, m.baseTokenId, m.quoteTokenId) != null ? 1 : 0));
            list.add(market);
        }
        return list;
    }

    /** One pool's snapshot, as the snapshots of api/v3/amm/balances give it. */
    @SuppressWarnings("unchecked")
    static Object poolSnapshot(StubBackend b, String address) {
        for (Object o : (List<Object>) DefiRoutes.snapshots(b.state)) {
            if (String.valueOf(((java.util.Map<String, Object>) o).get("poolAddress")).equalsIgnoreCase(address)) return o;
        }
        throw new StubBackend.ApiError(DexRoutes.CODE_BAD_ORDER, "unknown pool");
    }

    static final int TAKER_BIPS = 10, MAKER_BIPS = 0;

    /**
     * The caller's fee rates on a market ("LRC-ETH" or "AMM-LRC-ETH"), one entry per token of the market:
     * maker and taker rates in bips and the least order, 0.001 of the token, in its wei.
     */
    static Object orderFees(StubBackend b, StubBackend.Request r) {
        BackendState.AccountInfo a = b.state.accountByApiKey(String.valueOf(r.header("X-API-KEY")));
        if (a == null) throw new StubBackend.ApiError(StartRoutes.CODE_BAD_API_KEY, "invalid apiKey");
        String[] parts = String.valueOf(r.q("market")).replace("AMM-", "").split("-");
        List<Object> amounts = new ArrayList<>();
        for (String symbol : parts) {
            BackendState.TokenInfo t = b.state.tokenBySymbolOrAddress(symbol);
            if (t == null) throw new StubBackend.ApiError(DexRoutes.CODE_BAD_ORDER, "unknown market");
            Object info = map("makerRate", MAKER_BIPS, "takerRate", TAKER_BIPS,
                    "minAmount", java.math.BigInteger.TEN.pow(Math.max(0, t.decimals - 3)).toString());
            amounts.add(map("tokenSymbol", t.symbol, "discount", 1, "baseOrderInfo", info, "userOrderInfo", info, "tradeCost", "0"));
        }
        return map("gasPrice", "0", "cacheOverdueAt", System.currentTimeMillis() / 1000 + 600, "amounts", amounts);
    }

    /** The caller's liquidity-mining rewards on the market, newest first. */
    static Object liquidityMining(StubBackend b, StubBackend.Request r) {
        BackendState.AccountInfo a = b.state.accountByApiKey(String.valueOf(r.header("X-API-KEY")));
        if (a == null) throw new StubBackend.ApiError(StartRoutes.CODE_BAD_API_KEY, "invalid apiKey");
        String market = r.q("market") == null ? "" : r.q("market");
        List<Object> list = new ArrayList<>();
        for (BackendState.MiningReward m : b.state.miningRewards) {
            if (m.accountId != a.accountId || !(market.isEmpty() || market.equalsIgnoreCase(m.market))) continue;
            list.add(0, map("startAt", m.startAt, "tokenId", m.tokenId, "amount", m.amount, "market", m.market));
        }
        return list;
    }

    /** Each token of the state as a vault token: its layer-2 token id (what a vault join sells), its vault id 1000 + that id, its CMC id the token's id. */
    static Object vaultTokens(StubBackend b, StubBackend.Request r) {
        if (b.state.accountByApiKey(String.valueOf(r.header("X-API-KEY"))) == null) {
            throw new StubBackend.ApiError(StartRoutes.CODE_BAD_API_KEY, "invalid apiKey");
        }
        List<Object> list = new ArrayList<>();
        for (BackendState.TokenInfo t : b.state.tokens) {
            list.add(map("tokenId", t.tokenId, "cmcTokenId", t.tokenId, "symbol", "LV" + t.symbol,
                    "tokenSymbol", t.symbol, "name", t.symbol, "vaultTokenId", 1000 + t.tokenId, "address", t.address,
                    "decimals", t.decimals, "precision", 6, "precisionForOrder", 6, "enabled", true));
        }
        return list;
    }

    /** The address DEX fees are paid to (api/v3/getAvailableBroker): an account of the state. */
    public static final String BROKER = "0x00000000000000000000000000000000000b40e4";

    static void registerClaims(StubBackend b) {
        b.route("GET", "api/v3/claim/totalClaimInfo", r -> claimInfo(b.state, Integer.parseInt(r.q("accountId"))));
        b.route("GET", "api/v3/getAvailableBroker", r -> new StubBackend.Raw(map("broker", b.state.openAccount(BROKER).owner)));
        b.route("POST", "api/v3/claim/claim", r -> claim(b, r));
    }

    /** Per token the sum and the claimable amount of each type, from the state's fee rewards. */
    static Object claimInfo(BackendState s, int accountId) {
        List<Object> items = new ArrayList<>();
        s.feeRewards.getOrDefault(accountId, java.util.Map.of()).forEach((tokenId, byType) -> {
            java.math.BigInteger sum = java.math.BigInteger.ZERO;
            List<Object> claimable = new ArrayList<>();
            for (java.util.Map.Entry<String, java.math.BigInteger> e : byType.entrySet()) {
                sum = sum.add(e.getValue());
                claimable.add(map("claimType", e.getKey(), "amount", e.getValue().toString()));
            }
            if (sum.signum() > 0) items.add(map("tokenId", tokenId, "sum", sum.toString(), "claimable", claimable));
        });
        return map("accountId", accountId, "items", items);
    }

    /**
     * A claim of a token's whole reward: the account's fee goes by its signed transfer to the broker,
     * the reward into the account's DEX balance.
     */
    static Object claim(StubBackend b, StubBackend.Request r) {
        BackendState s = b.state;
        com.google.gson.JsonObject o = r.json().getAsJsonObject();
        BackendState.AccountInfo a = s.accountById(o.get("accountId").getAsInt());
        if (a == null || !a.apiKey.equals(r.header("X-API-KEY"))) throw new StubBackend.ApiError(StartRoutes.CODE_BAD_API_KEY, "invalid apiKey");
        int tokenId = o.getAsJsonObject("token").get("tokenId").getAsInt();
        java.math.BigInteger volume = new java.math.BigInteger(o.getAsJsonObject("token").get("volume").getAsString());
        java.util.Map<String, java.math.BigInteger> byType = s.feeRewards.getOrDefault(a.accountId, java.util.Map.of()).get(tokenId);
        java.math.BigInteger due = byType == null ? java.math.BigInteger.ZERO : byType.values().stream().reduce(java.math.BigInteger.ZERO, java.math.BigInteger::add);
        if (due.signum() == 0 || volume.compareTo(due) != 0) throw new StubBackend.ApiError(DexRoutes.CODE_BAD_ORDER, "nothing to claim of " + volume);
        if (!o.has("transfer") || !o.get("transfer").isJsonObject()) throw new StubBackend.ApiError(DexRoutes.CODE_BAD_ORDER, "no fee transfer");
        com.google.gson.JsonObject fee = o.getAsJsonObject("transfer").getAsJsonObject("token");
        int feeToken = fee.get("tokenId").getAsInt();
        java.math.BigInteger feeAmount = new java.math.BigInteger(fee.get("volume").getAsString());
        if (s.dexBalance(a.accountId, feeToken).add(feeToken == tokenId ? due : java.math.BigInteger.ZERO).compareTo(feeAmount) < 0) {
            throw new StubBackend.ApiError(DexRoutes.CODE_NO_BALANCE, "insufficient balance for the fee");
        }
        byType.clear();
        s.creditDex(a.accountId, tokenId, due);
        s.creditDex(a.accountId, feeToken, feeAmount.negate());
        s.creditDex(s.openAccount(BROKER).accountId, feeToken, feeAmount);
        return map("hash", org.web3j.crypto.Hash.sha3String(o.toString() + System.nanoTime()), "status", "processed");
    }
}
