/*
 * Stand-in for the wallet and DEX backend (not the real service): the block-trade (CEX-routed)
 * swap. A desk, an L2 account of the state, quotes every market of two priced tokens around the
 * tokens' USD price ratio, its book's sizes drawn from its own balances. A taker order sells into
 * that book, moving the balances of the account and the desk (the desk keeps the fee), and is
 * listed with the account's block-trade orders (api/v3/btrade/orders, TransferRoutes).
 */
package stubs.backend;

import static stubs.backend.StartRoutes.map;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.web3j.crypto.Hash;

import stubs.backend.BackendState.AccountInfo;
import stubs.backend.BackendState.MarketInfo;
import stubs.backend.BackendState.TokenInfo;
import stubs.backend.StubBackend.ApiError;
import stubs.backend.StubBackend.Request;

public class BtradeRoutes {

    /** The desk's owner address; credit its account (state.openAccount(DESK)) to give the books depth. */
    public static final String DESK = "0x00000000000000000000000000000000000b7ade";
    public static final int FEE_BIPS = 20;
    /** The book's levels on each side: their distance from the mid price in bips, each holding an equal share. */
    static final int[] SPREAD_BIPS = {10, 30};
    static final int CODE_PRICE_MOVED = 102125;

    static void register(StubBackend b) {
        b.route("GET", "api/v3/btrade/markets", r -> markets(b.state));
        b.route("GET", "api/v3/btrade/depth", r -> depth(b.state, r.q("market")));
        b.route("POST", "api/v3/btrade/order", r -> order(b, r));
    }

    static AccountInfo desk(BackendState s) {
        return s.openAccount(DESK);
    }

    static String name(MarketInfo m) {
        return "BTRADE-" + m.market;
    }

    static MarketInfo market(BackendState s, String name) {
        for (MarketInfo m : s.markets) {
            if (name != null && m.market.equalsIgnoreCase(name.replace("BTRADE-", ""))) return m;
        }
        throw new ApiError(DexRoutes.CODE_BAD_ORDER, "unknown market " + name);
    }

    /** Quote per base: the base token's USD price over the quote token's, or null when either has none. */
    static BigDecimal mid(BackendState s, MarketInfo m) {
        BigDecimal base = new BigDecimal(s.token(m.baseTokenId).priceUsd), quote = new BigDecimal(s.token(m.quoteTokenId).priceUsd);
        return base.signum() <= 0 || quote.signum() <= 0 ? null : base.divide(quote, 18, RoundingMode.DOWN).stripTrailingZeros();
    }

    static String thousandth(TokenInfo t) {
        return BigInteger.TEN.pow(Math.max(0, t.decimals - 3)).toString();
    }

    /** The priced markets; an order sells at least 0.001 of a token and at most what the desk's book takes of it. */
    static Object markets(BackendState s) {
        List<Object> list = new ArrayList<>();
        for (MarketInfo m : s.markets) {
            if (mid(s, m) == null) continue;
            TokenInfo base = s.token(m.baseTokenId), quote = s.token(m.quoteTokenId);
            list.add(map("market", name(m), "baseTokenId", m.baseTokenId, "quoteTokenId", m.quoteTokenId,
                    "precisionForPrice", 6, "orderbookAggLevels", 4, "enabled", true, "feeBips", FEE_BIPS,
                    "minAmount", map("base", thousandth(base), "quote", thousandth(quote)),
                    "btradeAmount", map("base", sum(levels(s, m, true), 1), "quote", sum(levels(s, m, false), 2))));
        }
        return list;
    }

    static String sum(List<List<String>> rows, int column) {
        BigInteger total = BigInteger.ZERO;
        for (List<String> row : rows) total = total.add(new BigInteger(row.get(column)));
        return total.toString();
    }

    /** Rows of [price, base wei, quote wei, count]: bids best first from the desk's quote, asks from its base. */
    static List<List<String>> levels(BackendState s, MarketInfo m, boolean bids) {
        BigDecimal mid = mid(s, m);
        List<List<String>> rows = new ArrayList<>();
        if (mid == null) return rows;
        TokenInfo base = s.token(m.baseTokenId), quote = s.token(m.quoteTokenId);
        AccountInfo desk = desk(s);
        BigInteger share = s.dexBalance(desk.accountId, bids ? quote.tokenId : base.tokenId).divide(BigInteger.valueOf(SPREAD_BIPS.length));
        if (share.signum() <= 0) return rows;
        for (int spread : SPREAD_BIPS) {
            BigDecimal price = mid.multiply(BigDecimal.valueOf(bids ? 10_000 - spread : 10_000 + spread)).movePointLeft(4).stripTrailingZeros();
            BigInteger baseWei, quoteWei;
            if (bids) {
                quoteWei = share;
                baseWei = new BigDecimal(share).movePointLeft(quote.decimals).divide(price, base.decimals, RoundingMode.DOWN)
                        .movePointRight(base.decimals).toBigInteger();
            } else {
                baseWei = share;
                quoteWei = new BigDecimal(share).movePointLeft(base.decimals).multiply(price).movePointRight(quote.decimals)
                        .setScale(0, RoundingMode.DOWN).toBigInteger();
            }
            rows.add(List.of(price.toPlainString(), baseWei.toString(), quoteWei.toString(), "1"));
        }
        return rows;
    }

    static Object depth(BackendState s, String name) {
        MarketInfo m = market(s, name);
        return map("version", System.currentTimeMillis(), "timestamp", System.currentTimeMillis(), "market", name,
                "bids", levels(s, m, true), "asks", levels(s, m, false));
    }

    /**
     * A taker order: the sold amount walks the desk's book (a sale of the base its bids, of the quote
     * its asks); the order fails when what it fills is less than the least it asks to buy.
     */
    static Object order(StubBackend b, Request r) {
        BackendState s = b.state;
        JsonObject o = r.json().getAsJsonObject();
        AccountInfo a = s.accountById(o.get("accountId").getAsInt());
        if (a == null || !a.apiKey.equals(r.header("X-API-KEY"))) throw new ApiError(StartRoutes.CODE_BAD_API_KEY, "invalid apiKey");
        int sellId = o.getAsJsonObject("sellToken").get("tokenId").getAsInt(), buyId = o.getAsJsonObject("buyToken").get("tokenId").getAsInt();
        BigInteger sell = new BigInteger(o.getAsJsonObject("sellToken").get("volume").getAsString());
        BigInteger least = new BigInteger(o.getAsJsonObject("buyToken").get("volume").getAsString());
        MarketInfo m = new DexBook(s).marketOf(sellId, buyId);
        if (m == null || sell.signum() <= 0) throw new ApiError(DexRoutes.CODE_BAD_ORDER, "invalid order");
        if (s.dexBalance(a.accountId, sellId).compareTo(sell) < 0) throw new ApiError(DexRoutes.CODE_NO_BALANCE, "insufficient balance");
        boolean sellsBase = sellId == m.baseTokenId;
        BigInteger left = sell, bought = BigInteger.ZERO;
        for (List<String> level : levels(s, m, sellsBase)) {
            // a level offers (for a sale of the base) base wei at [1] for quote wei at [2], or the reverse
            BigInteger takes = new BigInteger(level.get(sellsBase ? 1 : 2)), gives = new BigInteger(level.get(sellsBase ? 2 : 1));
            BigInteger taken = left.min(takes);
            bought = bought.add(gives.multiply(taken).divide(takes));
            left = left.subtract(taken);
            if (left.signum() == 0) break;
        }
        if (left.signum() > 0 || bought.compareTo(least) < 0) throw new ApiError(CODE_PRICE_MOVED, "the price moved: fills " + bought);
        BigInteger fee = bought.multiply(BigInteger.valueOf(FEE_BIPS)).divide(BigInteger.valueOf(10_000));
        AccountInfo desk = desk(s);
        s.creditDex(a.accountId, sellId, sell.negate());
        s.creditDex(desk.accountId, sellId, sell);
        s.creditDex(desk.accountId, buyId, bought.subtract(fee).negate());
        s.creditDex(a.accountId, buyId, bought.subtract(fee));
        BigInteger base = sellsBase ? sell : bought, quote = sellsBase ? bought : sell;
        String hash = Hash.sha3String(o.toString() + System.nanoTime());
        String clientOrderId = DexRoutes.str(o, "clientOrderId");
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> row = map("accountId", a.accountId, "hash", hash, "clientOrderId", clientOrderId,
                "price", new DexBook(s).price(m, base, quote).toPlainString(), "status", DexBook.FILLED, "orderType", "TAKER_ONLY",
                "tradeChannel", "BLOCK_TRADE", "side", sellsBase ? "SELL" : "BUY", "market", name(m),
                "volumes", map("baseAmount", base.toString(), "baseFilled", base.toString(), "quoteAmount", quote.toString(),
                        "quoteFilled", quote.toString(), "fee", fee.toString()),
                "validity", map("start", now, "end", o.has("validUntil") ? o.get("validUntil").getAsLong() : now),
                "baseSettled", base.toString(), "quoteSettled", quote.toString());
        b.transfers.cexOrders.add(0, row);
        return map("hash", hash, "clientOrderId", clientOrderId, "status", DexBook.FILLED, "isIdempotent", false);
    }
}
