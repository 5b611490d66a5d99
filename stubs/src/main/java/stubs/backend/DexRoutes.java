/*
 * Stand-in for the wallet and DEX backend (not the real service): the DEX trading routes, answered
 * from the order book (DexBook): placing, listing and cancelling orders, the depth, the trades,
 * the candles and the tickers of a market.
 */
package stubs.backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.web3j.crypto.Hash;

import stubs.backend.BackendState.AccountInfo;
import stubs.backend.BackendState.MarketInfo;
import stubs.backend.DexBook.Order;
import stubs.backend.DexBook.Trade;
import stubs.backend.StubBackend.ApiError;
import stubs.backend.StubBackend.Request;

import static stubs.backend.StartRoutes.map;

public class DexRoutes {

    static final int CODE_BAD_ORDER = 102001;
    static final int CODE_NO_BALANCE = 102010;
    static final int CODE_NO_ORDER = 102117;

    static void register(StubBackend b) {
        DexBook book = new DexBook(b.state);
        b.route("POST", "api/v3/order", r -> submit(book, r));
        b.route("DELETE", "api/v3/order", r -> cancel(book, r));
        b.route("GET", "api/v3/orders", r -> orders(book, r));
        b.route("GET", "api/v3/depth", r -> depth(book, r));
        b.route("GET", "api/v3/mix/depth", r -> depth(book, r));
        b.route("GET", "api/v3/trade", r -> trades(book, r));
        b.route("GET", "api/v3/candlestick", r -> candles(book, r));
        b.route("GET", "api/v3/mix/candlestick", r -> candles(book, r));
        b.route("GET", "api/v3/mix/ticker", r -> tickers(book, r));
        b.route("GET", "api/v3/datacenter/getSupportTokens", r -> supportTokens(book));
        b.route("GET", "api/v3/user/bills", r -> b.transfers.bills(r, book)); // the account's bills, with its order fills
        TokenInfoRoutes.register(b, book); // the token detail: its data, price trend and the locks of the book's stop-limit orders
        b.route("GET", "api/v3/user/trades", r -> userTrades(book, r));
        b.route("GET", "api/v3/getHmacSignature", r -> hmacSignature(book, r));
    }

    /** The tokens with their USD price, and the volume and change of their USDT market's trades over a day and a week. */
    static Object supportTokens(DexBook book) {
        List<Object> list = new ArrayList<>();
        long now = System.currentTimeMillis();
        int rank = 1;
        for (BackendState.TokenInfo t : book.state.tokens) {
            MarketInfo usdt = book.market(t.symbol + "-USDT");
            BigInteger volume = BigInteger.ZERO;
            List<Trade> trades = usdt == null ? List.of() : book.trades(usdt.market);
            for (Trade trade : trades) {
                if (trade.timestamp >= now - 86_400_000L) volume = volume.add(book.quoteFor(usdt, trade.size, trade.price));
            }
            String usdVolume = new BigDecimal(volume).movePointLeft(6).stripTrailingZeros().toPlainString();
            list.add(map("symbol", t.symbol, "tokenId", t.tokenId, "tokenAddress", t.address, "cmcRank", rank++,
                    "price", t.priceUsd, "volume24H", usdVolume,
                    "percentChange24H", change(trades, now - 86_400_000L), "percentChange7D", change(trades, now - 604_800_000L),
                    "timestamp", now));
        }
        return map("data", list);
    }

    /** The change in percent from the first to the last trade since the time (trades newest first); "0" without trades. */
    static String change(List<Trade> newestFirst, long since) {
        BigDecimal first = null, last = null;
        for (Trade t : newestFirst) {
            if (t.timestamp < since) break;
            if (last == null) last = t.price;
            first = t.price;
        }
        if (first == null) return "0";
        return last.subtract(first).multiply(BigDecimal.valueOf(100)).divide(first, 2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    static AccountInfo caller(DexBook book, Request r, int accountId) {
        AccountInfo a = book.state.accountById(accountId);
        if (a == null || !a.apiKey.equals(r.header("X-API-KEY"))) {
            throw new ApiError(StartRoutes.CODE_BAD_API_KEY, "invalid apiKey");
        }
        return a;
    }

    static Object submit(DexBook book, Request r) {
        JsonObject o = r.json().getAsJsonObject();
        AccountInfo a = caller(book, r, o.get("accountId").getAsInt());
        JsonObject sell = o.getAsJsonObject("sellToken"), buy = o.getAsJsonObject("buyToken");
        int sellId = sell.get("tokenId").getAsInt(), buyId = buy.get("tokenId").getAsInt();
        BigInteger sellVolume = new BigInteger(sell.get("volume").getAsString());
        BigInteger buyVolume = new BigInteger(buy.get("volume").getAsString());
        MarketInfo m = book.marketOf(sellId, buyId);
        if (m == null || sellVolume.signum() <= 0 || buyVolume.signum() <= 0) {
            throw new ApiError(CODE_BAD_ORDER, "invalid order");
        }
        if (book.state.dexBalance(a.accountId, sellId).compareTo(sellVolume) < 0) {
            throw new ApiError(CODE_NO_BALANCE, "insufficient balance");
        }
        Order order = new Order();
        order.accountId = a.accountId;
        order.market = m.market;
        order.buy = buyId == m.baseTokenId;
        order.baseAmount = order.buy ? buyVolume : sellVolume;
        order.quoteAmount = order.buy ? sellVolume : buyVolume;
        order.price = book.price(m, order.baseAmount, order.quoteAmount);
        order.clientOrderId = str(o, "clientOrderId");
        order.orderType = str(o, "orderType") == null ? "LIMIT_ORDER" : str(o, "orderType");
        order.stopPrice = str(o, "stopPrice");
        order.stopSide = str(o, "stopSide");
        order.validUntil = o.has("validUntil") ? o.get("validUntil").getAsLong() : 0;
        order.hash = Hash.sha3String(o.toString() + System.nanoTime());
        BackendState.AmmPool pool = book.pool(str(o, "poolAddress"), sellId, buyId);
        if ("AMM".equals(order.orderType) && pool != null) {
            book.swapWithPool(order, pool, sellId, sellVolume, buyVolume);
        } else {
            book.place(order);
            if ("TAKER_ONLY".equals(order.orderType)) book.cancel(order); // a taker order does not rest in the book
        }
        return map("hash", order.hash, "clientOrderId", order.clientOrderId, "status", order.status, "isIdempotent", false);
    }

    static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    static Object cancel(DexBook book, Request r) {
        AccountInfo a = caller(book, r, Integer.parseInt(r.q("accountId")));
        String hash = r.q("orderHash"), clientId = r.q("clientOrderId");
        for (Order o : book.orders) {
            if (o.accountId != a.accountId) continue;
            if ((hash != null && hash.equals(o.hash)) || (clientId != null && clientId.equals(o.clientOrderId))) {
                book.cancel(o);
                return map("hash", o.hash, "clientOrderId", o.clientOrderId, "status", o.status, "isIdempotent", false);
            }
        }
        throw new ApiError(CODE_NO_ORDER, "order not found");
    }

    /** The caller's orders, newest first, filtered by market, status, side and order type, then paged. */
    static Object orders(DexBook book, Request r) {
        AccountInfo a = caller(book, r, Integer.parseInt(r.q("accountId")));
        List<String> statuses = blank(r.q("status")) ? null : Arrays.asList(r.q("status").split(","));
        List<String> markets = blank(r.q("market")) ? null : new ArrayList<>(Arrays.asList(r.q("market").toUpperCase().split(",")));
        for (BackendState.AmmPool p : book.state.ammPools) { // a pool's address stands for its market
            if (markets != null && markets.contains(p.address.toUpperCase())) markets.add(p.market.toUpperCase());
        }
        List<String> types = blank(r.q("orderTypes")) ? null : Arrays.asList(r.q("orderTypes").split(","));
        boolean stopOnly = !blank(r.q("extraOrderTypes"));
        List<Object> list = new ArrayList<>();
        for (int i = book.orders.size() - 1; i >= 0; i--) {
            Order o = book.orders.get(i);
            if (o.accountId != a.accountId) continue;
            if (markets != null && !markets.contains(o.market.toUpperCase())) continue;
            if (statuses != null && !statuses.contains(o.status)) continue;
            if (!blank(r.q("side")) && !r.q("side").equalsIgnoreCase(o.buy ? "BUY" : "SELL")) continue;
            if (stopOnly != o.stopLimit()) continue;
            if (types != null && !types.contains(o.orderType)) continue;
            list.add(json(o));
        }
        int offset = blank(r.q("offset")) ? 0 : Integer.parseInt(r.q("offset"));
        int limit = blank(r.q("limit")) ? 50 : Integer.parseInt(r.q("limit"));
        List<Object> page = list.subList(Math.min(offset, list.size()), Math.min(offset + limit, list.size()));
        return map("totalNum", list.size(), "orders", page);
    }

    static Object json(Order o) {
        Object extra = o.stopLimit() ? map("extraOrderType", "STOP_LIMIT", "isTriggered", o.triggered,
                "stopPrice", o.stopPrice, "stopSide", o.stopSide, "triggeredTime", 0) : null;
        return map("hash", o.hash, "clientOrderId", o.clientOrderId, "side", o.buy ? "BUY" : "SELL",
                "market", o.market, "price", o.price.toPlainString(), "status", o.status,
                "orderType", o.orderType, "tradeChannel", "ORDER_BOOK",
                "volumes", map("baseAmount", o.baseAmount.toString(), "baseFilled", o.baseFilled.toString(),
                        "quoteAmount", o.quoteAmount.toString(), "quoteFilled", o.quoteFilled.toString(), "fee", "0"),
                "validity", map("start", o.created / 1000, "end", o.validUntil), // seconds, as the app signs validUntil and reads both
                "extraOrderInfo", extra);
    }

    static boolean blank(String s) {
        return s == null || s.isEmpty();
    }

    static MarketInfo market(DexBook book, Request r) {
        MarketInfo m = book.market(r.q("market") == null ? "" : r.q("market").replace("COMBINE-", ""));
        if (m == null) throw new ApiError(CODE_BAD_ORDER, "unknown market");
        return m;
    }

    static Object depth(DexBook book, Request r) {
        MarketInfo m = market(book, r);
        int limit = blank(r.q("limit")) ? 50 : Integer.parseInt(r.q("limit"));
        return map("version", book.orders.size(), "timestamp", System.currentTimeMillis(), "market", m.market,
                "bids", book.depth(m.market, true, limit), "asks", book.depth(m.market, false, limit));
    }

    /** Rows of [timestamp, tradeId, side, size wei, price, market, fee], newest first. */
    static Object trades(DexBook book, Request r) {
        MarketInfo m = market(book, r);
        int limit = blank(r.q("limit")) ? 20 : Integer.parseInt(r.q("limit"));
        List<Object> rows = new ArrayList<>();
        for (Trade t : book.trades(m.market)) {
            if (rows.size() >= limit) break;
            rows.add(List.of(String.valueOf(t.timestamp), String.valueOf(t.tradeId), t.side, t.size.toString(),
                    t.price.toPlainString(), t.market, "0"));
        }
        return map("totalNum", rows.size(), "trades", rows);
    }

    static long intervalMillis(String interval) {
        String unit = interval.replaceAll("[0-9]", "");
        long n = Long.parseLong(interval.replaceAll("[^0-9]", ""));
        switch (unit) {
            case "min": return n * 60_000L;
            case "hr": return n * 3_600_000L;
            case "d": return n * 86_400_000L;
            case "w": return n * 604_800_000L;
            default: throw new ApiError(CODE_BAD_ORDER, "unknown interval " + interval);
        }
    }

    /** Rows of [start, trade count, open, close, high, low, base volume wei], newest first, from the trades. */
    static Object candles(DexBook book, Request r) {
        MarketInfo m = market(book, r);
        long step = intervalMillis(blank(r.q("interval")) ? "1hr" : r.q("interval"));
        List<Trade> trades = book.trades(m.market);
        List<Object> rows = new ArrayList<>();
        int i = trades.size() - 1;
        List<List<String>> oldestFirst = new ArrayList<>();
        while (i >= 0) {
            long start = trades.get(i).timestamp / step * step;
            BigDecimal open = trades.get(i).price, close = open, high = open, low = open;
            BigInteger volume = BigInteger.ZERO;
            int count = 0;
            while (i >= 0 && trades.get(i).timestamp / step * step == start) {
                Trade t = trades.get(i--);
                close = t.price;
                high = high.max(t.price);
                low = low.min(t.price);
                volume = volume.add(t.size);
                count++;
            }
            oldestFirst.add(List.of(String.valueOf(start), String.valueOf(count), open.toPlainString(), close.toPlainString(),
                    high.toPlainString(), low.toPlainString(), volume.toString()));
        }
        for (int k = oldestFirst.size() - 1; k >= 0; k--) rows.add(oldestFirst.get(k));
        return map("candlesticks", rows);
    }

    /** Rows of [market, time, base volume wei, quote volume, open, high, low, close, count, bid, ask] over the last day. */
    static Object tickers(DexBook book, Request r) {
        String wanted = r.q("market");
        List<Object> rows = new ArrayList<>();
        long since = System.currentTimeMillis() - 86_400_000L;
        for (MarketInfo m : book.state.markets) {
            if (!blank(wanted) && !Arrays.asList(wanted.toUpperCase().split(",")).contains(m.market.toUpperCase())) continue;
            rows.add(ticker(book, m, since));
        }
        return map("tickers", rows);
    }

    /** One market's ticker row from its trades since the time (its last price, day's open, high, low) and its best bid and ask. */
    static List<String> ticker(DexBook book, MarketInfo m, long since) {
        BigInteger volume = BigInteger.ZERO, quoteVolume = BigInteger.ZERO;
        String open = "", high = "", low = "", close = "";
        int count = 0;
        List<Trade> trades = book.trades(m.market);
        for (int i = trades.size() - 1; i >= 0; i--) {
            Trade t = trades.get(i);
            if (t.timestamp < since) continue;
            String p = t.price.toPlainString();
            if (count == 0) open = high = low = p;
            close = p;
            if (t.price.compareTo(new BigDecimal(high)) > 0) high = p;
            if (t.price.compareTo(new BigDecimal(low)) < 0) low = p;
            volume = volume.add(t.size);
            quoteVolume = quoteVolume.add(book.quoteFor(m, t.size, t.price));
            count++;
        }
        List<List<String>> bids = book.depth(m.market, true, 1), asks = book.depth(m.market, false, 1);
        return List.of(m.market, String.valueOf(System.currentTimeMillis()), volume.toString(), quoteVolume.toString(),
                open, high, low, close, String.valueOf(count), bids.isEmpty() ? "" : bids.get(0).get(0),
                asks.isEmpty() ? "" : asks.get(0).get(0));
    }

    /**
     * The caller's fills, newest first, as rows of [timestamp, tradeId, side, size wei, price, market, fee]: those of
     * the order named by orderHash, or of all its orders when none is named; then paged. The side is the caller's.
     */
    static Object userTrades(DexBook book, Request r) {
        AccountInfo a = caller(book, r, Integer.parseInt(r.q("accountId")));
        String hash = r.q("orderHash");
        java.util.Map<String, Order> mine = new java.util.HashMap<>();
        for (Order o : book.orders) {
            if (o.accountId == a.accountId && (blank(hash) || hash.equals(o.hash))) mine.put(o.hash, o);
        }
        List<Object> rows = new ArrayList<>();
        for (int i = book.trades.size() - 1; i >= 0; i--) {
            Trade t = book.trades.get(i);
            Order o = mine.containsKey(t.takerHash) ? mine.get(t.takerHash) : mine.get(t.makerHash);
            if (o == null) continue;
            rows.add(List.of(String.valueOf(t.timestamp), String.valueOf(t.tradeId), o.buy ? "BUY" : "SELL",
                    t.size.toString(), t.price.toPlainString(), t.market, "0"));
        }
        return map("totalNum", rows.size(), "trades", TransferRoutes.page(rows, r));
    }

    /** The fiat widget's URL signature: base64 of HMAC-SHA256 over the given query ("?a=b&..."), keyed with the stand-in's secret. */
    static Object hmacSignature(DexBook book, Request r) throws Exception {
        if (blank(r.q("query"))) throw new ApiError(CODE_BAD_ORDER, "query is required");
        javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
        mac.init(new javax.crypto.spec.SecretKeySpec(book.state.fiatSigningKey.getBytes(java.nio.charset.StandardCharsets.UTF_8), "HmacSHA256"));
        byte[] sig = mac.doFinal(r.q("query").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return map("result", java.util.Base64.getEncoder().encodeToString(sig));
    }
}
