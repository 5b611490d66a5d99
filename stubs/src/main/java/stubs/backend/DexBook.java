/*
 * Stand-in for the wallet and DEX backend (not the real service): the DEX order book. Orders
 * placed with api/v3/order rest in the book until filled or cancelled; a new limit order fills
 * against the resting orders of the other side at their prices (best price first, then oldest),
 * moving both accounts' balances and recording the trade. A stop-limit order waits outside the
 * book until a trade's price reaches its stop price. Depth, trades, candles and tickers are read
 * from this state.
 */
package stubs.backend;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.backend.BackendState.MarketInfo;
import stubs.backend.BackendState.TokenInfo;

public class DexBook {

    public static final String OPEN = "processing";
    public static final String WAITING = "waiting";
    public static final String FILLED = "processed";
    public static final String CANCELLED = "cancelled";

    public static class Order {
        public String hash;
        public String clientOrderId;
        public int accountId;
        public String market;
        public boolean buy;
        /** quote per base, in token units */
        public BigDecimal price;
        /** base amount and filled base amount, in wei of the base token */
        public BigInteger baseAmount;
        public BigInteger baseFilled = BigInteger.ZERO;
        public BigInteger quoteAmount;
        public BigInteger quoteFilled = BigInteger.ZERO;
        public String status;
        public String orderType;
        public String stopPrice;
        public String stopSide;
        public boolean triggered;
        public long created;
        public long validUntil;

        public BigInteger remaining() {
            return baseAmount.subtract(baseFilled);
        }

        public boolean stopLimit() {
            return stopPrice != null && !stopPrice.isEmpty();
        }
    }

    public static class Trade {
        public long timestamp;
        public int tradeId;
        public String market;
        public String side;
        public BigInteger size;
        public BigDecimal price;
        /** The hashes of the two orders the trade filled (api/v3/user/trades lists an order's fills). */
        public String takerHash, makerHash;
    }

    public final BackendState state;
    public final List<Order> orders = new CopyOnWriteArrayList<>();
    public final List<Trade> trades = new CopyOnWriteArrayList<>();
    final AtomicInteger nextTradeId = new AtomicInteger(1);
    /** How long ago the trades matched now took place (a market's history for its candles); 0 for now. */
    public static volatile long tradesAgoMillis;

    public DexBook(BackendState state) {
        this.state = state;
    }

    public MarketInfo market(String name) {
        for (MarketInfo m : state.markets) {
            if (m.market.equalsIgnoreCase(name)) return m;
        }
        return null;
    }

    /** The market trading the two tokens, either way round. */
    public MarketInfo marketOf(int tokenA, int tokenB) {
        for (MarketInfo m : state.markets) {
            if ((m.baseTokenId == tokenA && m.quoteTokenId == tokenB) || (m.baseTokenId == tokenB && m.quoteTokenId == tokenA)) return m;
        }
        return null;
    }

    /** Quote units per base unit of amounts given in wei. */
    public BigDecimal price(MarketInfo m, BigInteger baseWei, BigInteger quoteWei) {
        BigDecimal base = new BigDecimal(baseWei).movePointLeft(state.token(m.baseTokenId).decimals);
        BigDecimal quote = new BigDecimal(quoteWei).movePointLeft(state.token(m.quoteTokenId).decimals);
        return quote.divide(base, 18, RoundingMode.DOWN).stripTrailingZeros();
    }

    /** The quote wei worth baseWei at the price. */
    public BigInteger quoteFor(MarketInfo m, BigInteger baseWei, BigDecimal price) {
        TokenInfo base = state.token(m.baseTokenId), quote = state.token(m.quoteTokenId);
        return new BigDecimal(baseWei).movePointLeft(base.decimals).multiply(price)
                .movePointRight(quote.decimals).setScale(0, RoundingMode.DOWN).toBigIntegerExact();
    }

    /** Places an order: a limit order fills what it can at once and rests; a stop-limit order waits for its stop. */
    public synchronized Order place(Order o) {
        o.created = System.currentTimeMillis();
        orders.add(o);
        if (o.stopLimit()) {
            o.status = WAITING;
        } else {
            o.status = OPEN;
            o.triggered = true;
            match(o);
        }
        return o;
    }

    /** The pool named by its address, or else the pool of the two tokens. */
    public BackendState.AmmPool pool(String address, int tokenA, int tokenB) {
        for (BackendState.AmmPool p : state.ammPools) {
            if (address != null && !address.isEmpty() ? p.address.equalsIgnoreCase(address)
                    : (p.baseTokenId == tokenA && p.quoteTokenId == tokenB) || (p.baseTokenId == tokenB && p.quoteTokenId == tokenA)) return p;
        }
        return null;
    }

    /**
     * Swaps the order's sold amount with the pool at its constant product, less the pool's fee: the order is
     * processed when it gets at least its bought amount, else cancelled with nothing filled.
     */
    public synchronized Order swapWithPool(Order o, BackendState.AmmPool p, int sellId, BigInteger sold, BigInteger minBought) {
        int buyId = sellId == p.baseTokenId ? p.quoteTokenId : p.baseTokenId;
        int poolAccount = state.account(p.address).accountId;
        BigInteger in = state.dexBalance(poolAccount, sellId), out = state.dexBalance(poolAccount, buyId);
        BigInteger soldNet = sold.multiply(BigInteger.valueOf(10000 - p.feeBips));
        BigInteger bought = out.multiply(soldNet).divide(in.multiply(BigInteger.valueOf(10000)).add(soldNet));
        o.created = System.currentTimeMillis();
        o.market = p.market;
        orders.add(o);
        if (bought.signum() <= 0 || bought.compareTo(minBought) < 0) {
            o.status = CANCELLED;
            return o;
        }
        state.creditDex(o.accountId, sellId, sold.negate());
        state.creditDex(poolAccount, sellId, sold);
        state.creditDex(poolAccount, buyId, bought.negate());
        state.creditDex(o.accountId, buyId, bought);
        o.baseFilled = o.buy ? bought : sold;
        o.quoteFilled = o.buy ? sold : bought;
        o.status = FILLED;
        BackendState.SwapMining mining = state.swapMinings.get(p.market); // a running swap-mining campaign counts the swap
        if (mining != null) mining.volumes.merge(state.accountById(o.accountId).owner.toLowerCase(), o.quoteFilled, BigInteger::add);
        return o;
    }

    public synchronized void cancel(Order o) {
        if (OPEN.equals(o.status) || WAITING.equals(o.status)) o.status = CANCELLED;
    }

    /** Fills the order against the other side's resting orders whose price it accepts. */
    void match(Order taker) {
        MarketInfo m = market(taker.market);
        while (taker.remaining().signum() > 0) {
            Order maker = null;
            for (Order o : orders) {
                if (o == taker || !OPEN.equals(o.status) || !o.market.equals(taker.market) || o.buy == taker.buy) continue;
                boolean crosses = taker.buy ? o.price.compareTo(taker.price) <= 0 : o.price.compareTo(taker.price) >= 0;
                if (!crosses) continue;
                if (maker == null) {
                    maker = o;
                } else {
                    int better = taker.buy ? o.price.compareTo(maker.price) : maker.price.compareTo(o.price);
                    if (better < 0) maker = o;
                }
            }
            if (maker == null) break;
            BigInteger size = taker.remaining().min(maker.remaining());
            BigInteger quote = quoteFor(m, size, maker.price);
            Order buyer = taker.buy ? taker : maker, seller = taker.buy ? maker : taker;
            state.creditDex(buyer.accountId, m.quoteTokenId, quote.negate());
            state.creditDex(buyer.accountId, m.baseTokenId, size);
            state.creditDex(seller.accountId, m.baseTokenId, size.negate());
            state.creditDex(seller.accountId, m.quoteTokenId, quote);
            for (Order o : new Order[]{taker, maker}) {
                o.baseFilled = o.baseFilled.add(size);
                o.quoteFilled = o.quoteFilled.add(quote);
                if (o.remaining().signum() == 0) o.status = FILLED;
            }
            Trade t = new Trade();
            t.timestamp = System.currentTimeMillis() - tradesAgoMillis;
            t.tradeId = nextTradeId.getAndIncrement();
            t.market = taker.market;
            t.side = taker.buy ? "BUY" : "SELL";
            t.size = size;
            t.price = maker.price;
            t.takerHash = taker.hash;
            t.makerHash = maker.hash;
            trades.add(t);
            // the DEX socket's subscribers of the market get the trade and the market's new ticker
            state.push("dex", Map.of("topic", "mixtrade", "market", t.market), List.of(List.of(String.valueOf(t.timestamp),
                    String.valueOf(t.tradeId), t.side, t.size.toString(), t.price.toPlainString(), t.market, "0")));
            state.push("dex", Map.of("topic", "ticker", "market", t.market), DexRoutes.ticker(this, m, System.currentTimeMillis() - 86_400_000L));
            trigger(t);
        }
    }

    /** Stop-limit orders of the trade's market whose stop the trade's price reached enter the book. */
    void trigger(Trade t) {
        for (Order o : orders) {
            if (!WAITING.equals(o.status) || !o.market.equals(t.market)) continue;
            int cmp = t.price.compareTo(new BigDecimal(o.stopPrice));
            boolean reached = "LESS_THAN_AND_EQUAL".equals(o.stopSide) ? cmp <= 0 : cmp >= 0;
            if (reached) {
                o.triggered = true;
                o.status = OPEN;
                match(o);
            }
        }
    }

    /** The resting levels of one side, best first: [price, size wei, volume wei, count]. */
    public List<List<String>> depth(String market, boolean bids, int limit) {
        MarketInfo m = market(market);
        TreeMap<BigDecimal, BigInteger[]> levels = new TreeMap<>(bids ? Comparator.<BigDecimal>reverseOrder() : Comparator.<BigDecimal>naturalOrder());
        for (Order o : orders) {
            if (!OPEN.equals(o.status) || !o.market.equalsIgnoreCase(market) || o.buy != bids) continue;
            BigInteger[] level = levels.computeIfAbsent(o.price, p -> new BigInteger[]{BigInteger.ZERO, BigInteger.ZERO, BigInteger.ZERO});
            level[0] = level[0].add(o.remaining());
            level[1] = level[1].add(quoteFor(m, o.remaining(), o.price));
            level[2] = level[2].add(BigInteger.ONE);
        }
        List<List<String>> rows = new ArrayList<>();
        for (Map.Entry<BigDecimal, BigInteger[]> e : levels.entrySet()) {
            if (rows.size() >= limit) break;
            rows.add(List.of(e.getKey().toPlainString(), e.getValue()[0].toString(), e.getValue()[1].toString(), e.getValue()[2].toString()));
        }
        return rows;
    }

    /** The market's trades, newest first. */
    public List<Trade> trades(String market) {
        List<Trade> list = new ArrayList<>();
        for (int i = trades.size() - 1; i >= 0; i--) {
            if (trades.get(i).market.equalsIgnoreCase(market)) list.add(trades.get(i));
        }
        return list;
    }
}
