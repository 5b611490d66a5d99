/*
 * Stand-in for the wallet and DEX backend (not the real service): the token detail's routes: a
 * token's market data and profile, its CMC relation, its price trend (and the token page's daily prices), the caller's
 * locked amounts of a token. A token's CMC id is its token id
 * here, as the market list (getSupportTokens) and the vault's token list give it.
 */
package stubs.backend;

import static stubs.backend.StartRoutes.map;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TokenInfoRoutes {

    static void register(StubBackend b, DexBook book) {
        BackendState s = b.state;
        b.route("GET", "api/v3/datacenter/getTokenInfo", r -> tokenInfo(book, token(s, r)));
        b.route("GET", "api/v3/datacenter/getCmcTokenRelations", r -> relations(s, r));
        b.route("GET", "api/v3/datacenter/getTokenQuoteTrend", r -> quoteTrend(s, token(s, r), r.q("range")));
        b.route("GET", "api/v3/user/lockSummary", r -> lockSummary(book, r));
        b.route("GET", "api/wallet/v3/tokenPrices", r -> prices(s, s.tokenBySymbolOrAddress(r.q("token")), Integer.parseInt(r.q("limit")), r.q("intervalType")));
        b.route("GET", "api/v3/spi/tokenInfo", r -> spiTokenInfo(s, r.q("tokenAddress")));
    }

    /** The token a request names by its CMC id ("cmcTokenId") or its address ("token"). */
    static BackendState.TokenInfo token(BackendState s, StubBackend.Request r) {
        BackendState.TokenInfo t = r.q("cmcTokenId") != null ? s.token(Integer.parseInt(r.q("cmcTokenId"))) : s.tokenBySymbolOrAddress(r.q("token"));
        if (t == null) throw new StubBackend.ApiError(DexRoutes.CODE_BAD_ORDER, "unknown token");
        return t;
    }

    /** The token's profile with its quote: price, the day's volume and changes as getSupportTokens gives them, the market cap. */
    @SuppressWarnings("unchecked")
    static Object tokenInfo(DexBook book, BackendState.TokenInfo t) {
        Map<String, Object> quote = null;
        for (Object o : (List<Object>) ((Map<String, Object>) DexRoutes.supportTokens(book)).get("data")) {
            if (((Map<String, Object>) o).get("tokenId").equals(t.tokenId)) quote = new java.util.LinkedHashMap<>((Map<String, Object>) o);
        }
        BackendState.TokenProfile p = book.state.tokenProfiles.getOrDefault(t.tokenId, new BackendState.TokenProfile());
        String supply = p.circulatingSupply != null ? p.circulatingSupply : p.totalSupply;
        if (supply != null && t.priceUsd != null) {
            quote.put("marketCap", new java.math.BigDecimal(supply).multiply(new java.math.BigDecimal(t.priceUsd)).toPlainString());
        }
        Map<String, Object> info = map("symbol", t.symbol, "name", p.name != null ? p.name : t.symbol, "tokenId", t.tokenId,
                "tokenAddress", t.address, "totalSupply", p.totalSupply, "circulatingSupply", p.circulatingSupply,
                "cmcRank", quote.get("cmcRank"), "website", p.website, "description", p.description,
                "timestamp", System.currentTimeMillis(), "quote", quote);
        return map("data", List.of(info));
    }

    /** The tokens of the CMC ids or addresses asked for (comma separated), each with its CMC id. */
    static Object relations(BackendState s, StubBackend.Request r) {
        List<Object> list = new ArrayList<>();
        String ids = r.q("cmcTokenIds"), addresses = r.q("tokenAddresses");
        for (BackendState.TokenInfo t : s.tokens) {
            boolean asked = ids != null ? List.of(ids.split(",")).contains(String.valueOf(t.tokenId))
                    : addresses != null && List.of(addresses.toLowerCase().split(",")).contains(t.address.toLowerCase());
            if (asked) list.add(map("cmcTokenId", t.tokenId, "tokenAddress", t.address, "symbol", t.symbol));
        }
        return map("data", list);
    }

    static long rangeMillis(String range) {
        switch (String.valueOf(range)) {
            case "RANGE_ONE_HOUR": return 3_600_000L;
            case "RANGE_ONE_WEEK": return 7 * 86_400_000L;
            case "RANGE_ONE_MONTH": return 30 * 86_400_000L;
            default: return 86_400_000L;
        }
    }

    /**
     * The token's USD prices over the range, newest first: now at its price, each recorded price since the
     * range began, and the price in force when it began (rows of time ms, price, then 7 columns this stand-in leaves "0").
     */
    static Object quoteTrend(BackendState s, BackendState.TokenInfo t, String range) {
        long now = System.currentTimeMillis(), since = now - rangeMillis(range);
        java.util.NavigableMap<Long, String> history = s.priceHistory.getOrDefault(t.tokenId, new java.util.TreeMap<>());
        List<Object> rows = new ArrayList<>();
        rows.add(row(now, t.priceUsd));
        history.subMap(since, false, now, false).descendingMap().forEach((at, price) -> rows.add(row(at, price)));
        Map.Entry<Long, String> before = history.floorEntry(since);
        if (before != null) rows.add(row(since, before.getValue()));
        return map("data", rows);
    }

    /** A token's last limit prices (USD) at one a day (intervalType 1) or an hour, oldest first: the price then, else its first one. */
    static List<Object> prices(BackendState s, BackendState.TokenInfo t, int limit, String intervalType) {
        long step = "1".equals(intervalType) ? 86_400_000L : 3_600_000L, now = System.currentTimeMillis();
        java.util.NavigableMap<Long, String> history = s.priceHistory.getOrDefault(t.tokenId, new java.util.TreeMap<>());
        List<Object> rows = new ArrayList<>();
        for (int k = limit - 1; k >= 0; k--) {
            Map.Entry<Long, String> then = history.floorEntry(now - k * step);
            String first = history.isEmpty() ? t.priceUsd : history.firstEntry().getValue();
            rows.add(map("createdAt", now - k * step, "price", k == 0 ? t.priceUsd : then != null ? then.getValue() : first));
        }
        return rows;
    }

    static List<String> row(long at, String price) {
        return List.of(String.valueOf(at), String.valueOf(price), "0", "0", "0", "0", "0", "0", "0");
    }

    /**
     * The caller's amounts of a token locked under each tag asked for: unsettled dual orders (DUAL_BASE when the token
     * is the market's base, else DUAL_CURRENCY), L2 stakes, waiting stop-limit orders (what they sell) and the vault's collateral.
     */
    static Object lockSummary(DexBook book, StubBackend.Request r) {
        BackendState s = book.state;
        BackendState.AccountInfo a = s.accountByApiKey(String.valueOf(r.header("X-API-KEY")));
        if (a == null || a.accountId != Long.parseLong(r.q("accountId"))) throw new StubBackend.ApiError(StartRoutes.CODE_BAD_API_KEY, "invalid apiKey");
        int tokenId = Integer.parseInt(r.q("tokenId"));
        Map<String, BigInteger> locked = new java.util.LinkedHashMap<>();
        for (BackendState.DualOrder o : s.dualOrders) {
            if (o.accountId != a.accountId || o.settled || o.tokenId != tokenId) continue;
            boolean base = o.market.toUpperCase().startsWith(s.token(tokenId).symbol.toUpperCase() + "-");
            locked.merge(base ? "DUAL_BASE" : "DUAL_CURRENCY", o.amount, BigInteger::add);
        }
        for (BackendState.Stake st : s.stakes) {
            if (st.accountId == a.accountId && st.tokenId == tokenId) locked.merge("L2STAKING", st.remain, BigInteger::add);
        }
        for (DexBook.Order o : book.orders) {
            if (o.accountId != a.accountId || !o.stopLimit() || !DexBook.WAITING.equals(o.status)) continue;
            BackendState.MarketInfo m = book.market(o.market);
            if (m == null) continue;
            if (!o.buy && m.baseTokenId == tokenId) locked.merge("STOP_LIMIT", o.remaining(), BigInteger::add);
            if (o.buy && m.quoteTokenId == tokenId) locked.merge("STOP_LIMIT", o.quoteAmount.subtract(o.quoteFilled), BigInteger::add);
        }
        BackendState.VaultAccount v = s.vaultAccounts.get(a.accountId);
        if (v != null && v.collateralTokenId == tokenId && v.collateralAmount.signum() > 0) locked.put("VAULT_COLLATERAL", v.collateralAmount);
        List<String> tags = r.q("lockTags") == null ? null : List.of(r.q("lockTags").split(","));
        List<Object> records = new ArrayList<>();
        locked.forEach((tag, amount) -> {
            if (tags == null || tags.contains(tag)) records.add(map("amount", amount.toString(), "lockTag", tag, "tokenId", tokenId));
        });
        return map("lockRecord", records);
    }

    /** The token of the address with its profile, as the market detail's coin tab shows it; none for an unknown token. */
    static Object spiTokenInfo(BackendState s, String address) {
        BackendState.TokenInfo t = s.tokenBySymbolOrAddress(address);
        if (t == null) return List.of();
        BackendState.TokenProfile p = s.tokenProfiles.getOrDefault(t.tokenId, new BackendState.TokenProfile());
        return List.of(map("symbol", t.symbol, "Name", p.name != null ? p.name : t.symbol, "site", p.website, "issue_date", p.issueDate,
                "supply", p.totalSupply, "issue_price", p.issuePrice, "description", p.description, "address", t.address));
    }
}
