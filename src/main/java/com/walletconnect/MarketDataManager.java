/*
 * Keeps one shared, in-memory store of DEX market data: markets, tickers grouped by quote,
 * candles, per-market order books with their depth-chart points, and recent trades. Loading runs
 * loadMarkets → onMarketsLoaded → loadTickers → setTickers, and updateTickers applies later
 * pushes. Candle rows from loadCandles, updateKline and pushed trades all pass through
 * mergeCandles, which buckets them by interval and fills skipped slots. subscribeDepth stores a
 * snapshot prepared by fillDepthSizes, mergeDepth applies deltas only while versions follow on,
 * and buildDepthLines turns the book into 400 chart points. currentMarket and interval gate which
 * incoming data is accepted, so subscribeDepth or mergeCandles must set them before pushes arrive;
 * changes are announced on the default EventBus.
 */
package com.walletconnect;

import android.content.Context;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import quanolio.defi.walletsdk.model.DepthLineData;
import quanolio.defi.walletsdk.model.Interval;
import quanolio.defi.walletsdk.model.Language;
import quanolio.defi.walletsdk.model.Market;
import quanolio.defi.walletsdk.model.MarketResponse;
import quanolio.defi.walletsdk.model.TradingPair;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.GetCandlesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetDepthsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetMarketTradesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetTickersResponse;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.AmmPoolsStatusResponseData;
import quanolio.defi.walletsdk.model.response.quotation.GetTokenPricesResponse;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.model.response.relay.TokenVault;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.greenrobot.eventbus.EventBus;

/**
 * Every field is public and changed in place, and the getters hand out the live lists themselves,
 * so callers see and can change the same state.
 */
public class MarketDataManager {

    public Context context;
    /**
     * Holds only the non-null, enabled markets from the last successful load; onMarketsLoaded
     * clears and refills it, and lookups match names case-insensitively.
     */
    public List<Market> markets;
    /**
     * Sorted by compareByVolume after each setTickers; updateTickers swaps entries in place,
     * matched by pair description.
     */
    public List<GetTickersResponse.Ticker> tickers;
    /**
     * Keys are exactly "ETH", "LRC", "BTC" and "USD*", all written together by
     * groupTickersByQuote.
     */
    public Map<String, List<GetTickersResponse.Ticker>> tickersByQuote;

    /**
     * Order comes from the insertion logic of mergeCandles; clearCandles empties it.
     */
    public List<GetCandlesResponse.Candle> candles;

    /**
     * Rebuilt whole by buildDepthLines: indices 0 to 200 are bid points and 201 to 399 are ask
     * points.
     */
    public List<DepthLineData> depthLines;
    /**
     * Order book per market name; mergeDepth only patches the entry for currentMarket and ignores
     * deltas while that entry is absent.
     */
    public ConcurrentHashMap<String, GetDepthsResponse> depthsByMarket;
    /**
     * Milliseconds of the last order-book event, so that mergeDepth posts and rebuilds depth lines
     * at most once per 500 ms.
     */
    public long lastDepthPostTime = 0;
    /**
     * Pushed trades go in at the front; addTrades cuts the list to 31 entries before adding more.
     */
    public List<GetMarketTradesResponse.Trade> trades = new ArrayList<>();
    /**
     * Set by mergeCandles; updateKline and formatCandleRange read it, so it must be set before
     * either runs.
     */
    public Interval interval;
    /**
     * Length of interval in seconds from getIntervalSeconds; 0 until mergeCandles first runs.
     */
    public int intervalSeconds = 0;

    /**
     * Market whose candles, trades and depth deltas are accepted; data for any other market is
     * dropped.
     */
    public String currentMarket = "";
    public GetCandlesResponse.Candle lastCandle = null;
    /**
     * The depth request in flight; subscribeDepth cancels it before starting another, and every
     * response or error sets it back to null.
     */
    public Subscription2 subscription = null;
    /**
     * Precision sent with the depth request, reused when mergeDepth asks for a fresh snapshot.
     */
    public int depthPrecision = 0;


    /**
     * trades is already created at its declaration, so after this constructor every list and map
     * starts empty and non-null.
     */
    public MarketDataManager(Context context) {
        this.context = context;
        markets = new ArrayList<>();
        tickers = new ArrayList<>();
        tickersByQuote = new HashMap<>();
        candles = new ArrayList<>();
        depthLines = new ArrayList<>();
        depthsByMarket = new ConcurrentHashMap<>();
    }

    public void clearCandles() {
        if (candles != null) {
            candles.clear();
        }
    }

    /**
     * Removes only the book stored under currentMarket and every depth line; books cached for
     * other markets stay in depthsByMarket.
     */
    public void clearDepth() {
        depthsByMarket.remove(currentMarket);
        depthLines.clear();
    }


    /**
     * False for a blank name or an empty market list; otherwise a case-insensitive match on market
     * names.
     */
    public boolean hasMarket(final String market) {
        if (markets == null || markets.size() == 0 || StringUtils2.isBlank(market))
            return false;

        for (int i = 0; i < markets.size(); i++) {
            if (markets.get(i).getMarket().equalsIgnoreCase(market)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Accepts a pushed candle batch only when the chart is not LINE, the interval description
     * matches the shown one and the market is currentMarket. this.interval must already be set,
     * since its description is read here.
     */
    public void updateKline(final List<Object> allCandles, final String interval, final String market) {
        if (this.interval == Interval.LINE) return;
        if (StringUtils2.isBlank(market)) return;
        if (!this.interval.getDescription().equalsIgnoreCase(interval)) return;

        if (!currentMarket.equalsIgnoreCase(market)) return;
        MarketDataManager.this.loadCandles(allCandles, MarketDataManager.this.interval, market);
    }

    /**
     * Builds Candle objects from raw rows and inserts them into candles from insertIndex, which is
     * clamped into 0..size. Rows are [start ms, size, open, close, high, low, raw volume] and are
     * read from last to first. Each kept candle goes in right after the one before it, so the last
     * row ends up first in the inserted block. A row that opens a new interval becomes its own
     * candle, with fillers for skipped slots; a row inside the current interval is folded into the
     * preceding candle. DEXKline is posted at the end.
     */
    public final void mergeCandles(final List<Object> candlesData, Interval interval, int insertIndex) {
        this.interval = interval;
        // intervalSeconds * 1000 is computed in int below; the largest value, one week, gives
        // 604,800,000 ms, which still fits.
        intervalSeconds = MarketDataManager.this.getIntervalSeconds(interval);

        if (insertIndex > candles.size()) {
            insertIndex = candles.size();
        }
        if (insertIndex < 0) {
            insertIndex = 0;
        }

        long previousStart = -1;
        String symbol;
        // The base symbol is the text before the first "-" of currentMarket. Its token supplies
        // the precision used to format volumes, and if that token is unknown the whole batch is
        // skipped before any candle changes.
        if (StringUtils2.isNotBlank(currentMarket) && currentMarket.contains("-")) {
            symbol = currentMarket.split("-")[0];
        } else {
            symbol = SwapManager.getInstance(context).getDefaultSymbol();
        }

        GetCandlesResponse.Candle candle;
        TokenManager tokenManager = TokenManager.getInstance(context);
        Token token = TokenManager.findTokenBySymbol(symbol);
        if (token == null) return;
        for (int i = candlesData.size() - 1; i >= 0; i--) {
            ArrayList candleList = (ArrayList) candlesData.get(i);
            // On the first row only, the last candle already in the list seeds previousStart, so a
            // pushed row is measured against it. With an empty list previousStart stays -1 and no
            // filler is built for the first row.
            if (candles.size() > 0 && i == candlesData.size() - 1) {
                previousStart = candles.get(candles.size() - 1).getStart();
            }

            // Numeric columns go through BigDecimal, so exponent forms become plain decimals, and
            // blank columns become empty strings.
            long start = Long.parseLong((String) candleList.get(0));
            GetCandlesResponse.Candle.CandleBuilder candleBuilder = GetCandlesResponse.Candle.builder();
            candleBuilder.start(start)
                    .open(StringUtils2.isNotBlank(candleList.get(2)) ? new BigDecimal((String) candleList.get(2)).toPlainString() : "")
                    .close(StringUtils2.isNotBlank(candleList.get(3)) ? new BigDecimal((String) candleList.get(3)).toPlainString() : "")
                    .high(StringUtils2.isNotBlank(candleList.get(4)) ? new BigDecimal((String) candleList.get(4)).toPlainString() : "")
                    .low(StringUtils2.isNotBlank(candleList.get(5)) ? new BigDecimal((String) candleList.get(5)).toPlainString() : "")
                    .size(StringUtils2.isNotBlank(candleList.get(1)) ? new BigDecimal((String) candleList.get(1)).toPlainString() : "")
                    .volume(AddressFormatter.formatHalfEven(tokenManager.formatWeiBySymbolOrEmpty(symbol, (String) candleList.get(6)), token.getPrecision(), token.getPrecision(), 0));

            candle = candleBuilder.build();


            // Rows without an open or close are dropped and do not move previousStart.
            if (StringUtils2.isBlank(candle.close) || StringUtils2.isBlank(candle.open)) continue;

            onCandleProcessed(candle);
            formatCandleRange(candle);


            // A start at least one interval past previousStart opens a new candle, and the loop
            // snaps it down onto the grid previousStart + k intervals. With 60 s intervals,
            // previousStart 1,000,000 and start 1,130,000, t=3 is the first t where start <
            // 1,180,000, so start becomes 1,120,000. Starts 599 or more intervals away are not
            // snapped.
            if (intervalSeconds * 1000 + previousStart <= start) {
                for (int t = 2; t < 600; t++) {
                    if (start < (long) intervalSeconds * 1000 * t + previousStart) {
                        start = previousStart + (long) intervalSeconds * 1000 * (t - 1);
                        candle.setStart(start);
                        break;
                    }
                }
                // Each skipped slot between previousStart and the new start gets a filler with
                // zero volume whose prices all equal the incoming candle's close; in the example
                // above one filler is inserted at 1,060,000. Both branches insert the same kind of
                // filler, and the second also moves lastCandle along.
                if (previousStart != -1) {
                    long x = previousStart + intervalSeconds * 1000;
                    while (x < start) {
                        if (lastCandle == null) {
                            GetCandlesResponse.Candle lastCopyCandle = cloneCandleEmpty(candle);
                            lastCopyCandle.setStart(x);
                            lastCopyCandle.setEnd(intervalSeconds * 1000 + x);
                            lastCopyCandle.setRange(String.valueOf(x));
                            candles.add(insertIndex, lastCopyCandle);
                        } else {
                            lastCandle = cloneCandleEmpty(candle);
                            lastCandle.setStart(x);
                            lastCandle.setEnd(intervalSeconds * 1000 + x);
                            lastCandle.setRange(String.valueOf(x));
                            candles.add(insertIndex, cloneCandleEmpty(lastCandle));
                        }
                        insertIndex++;
                        x += intervalSeconds * 1000;
                    }
                }
                lastCandle = cloneCandleEmpty(candle);
                candles.add(insertIndex, candle);
                insertIndex++;

            } else {
                // A start inside the current interval is folded into the candle just before
                // insertIndex, or into the first candle when inserting at 0. Low and high widen,
                // close becomes the new close and the volumes are added as strings. Low and high
                // must hold numeric strings, since Double.valueOf parses them.
                GetCandlesResponse.Candle previousCandle;
                if (insertIndex == 0) {
                    previousCandle = candles.get(0);
                } else {
                    previousCandle = candles.get(insertIndex - 1);
                }

                if (Double.valueOf(previousCandle.getLow()) > Double.valueOf(candle.getLow())) {
                    previousCandle.setLow(candle.getLow());
                }

                if (Double.valueOf(previousCandle.getHigh()) < Double.valueOf(candle.getHigh())) {
                    previousCandle.setHigh(candle.getHigh());
                }

                previousCandle.setClose(candle.getClose());
                previousCandle.setVolume(AddressFormatter.addStrings(candle.getVolume(), previousCandle.getVolume()));
            }
            // previousStart takes the start after any snapping, so the next row is measured from
            // the grid point.
            previousStart = start;
        }

        // Checks the seam between the inserted block and the candle after it. Equal starts mean
        // the block ended on an existing slot, so the existing candle at insertIndex is removed.
        // Otherwise flat copies of the candle before the seam are inserted for starts from
        // previousStart plus one interval up to that candle's start.
        if (insertIndex < candles.size() && insertIndex > 0) {
            long previousCandleStart = candles.get(insertIndex - 1).getStart();
            long nextCandleStart = candles.get(insertIndex).getStart();
            if (previousCandleStart == nextCandleStart) {
                candles.remove(insertIndex);
            } else if (previousCandleStart <= nextCandleStart) {
                GetCandlesResponse.Candle previousCandle = candles.get(insertIndex - 1);
                long x = previousStart + intervalSeconds * 1000;
                while (x < previousCandleStart) {
                    GetCandlesResponse.Candle lastCopyCandle = cloneCandleEmpty(previousCandle);
                    lastCopyCandle.setStart(x);
                    lastCopyCandle.setEnd(intervalSeconds * 1000 + x);
                    lastCopyCandle.setRange(String.valueOf(x));
                    candles.add(insertIndex, lastCopyCandle);
                    insertIndex++;
                    x += intervalSeconds * 1000;
                }
            }
        }


        EventBus.getDefault().post(new EventBusBase(EventBusType.DEXKline));
    }


    /**
     * Empty hook called for each kept candle before its range is formatted; it is final, so
     * subclasses cannot fill it in.
     */
    public final void onCandleProcessed(final GetCandlesResponse.Candle candle) {
    }

    /**
     * Returns a flat copy: open, high, low and close all take the source's close, volume and
     * change are "0", and range, size, start and end are kept.
     */
    public final GetCandlesResponse.Candle cloneCandleEmpty(GetCandlesResponse.Candle candle) {
        GetCandlesResponse.Candle.CandleBuilder builder = GetCandlesResponse.Candle.builder();
        builder.change("0")
                .close(candle.getClose())
                .high(candle.close)
                .low(candle.close)
                .open(candle.close)
                .range(candle.getRange())
                .size(candle.size)
                .volume("0")
                .start(candle.start)
                .end(candle.end);
        return builder.build();
    }

    public List<GetCandlesResponse.Candle> getCandles() {
        return candles;
    }


    /**
     * Returns a new list with a point at every interval step, each filler carrying the last known
     * price. With a 60 s interval and points at 0 and 180,000 ms, fillers at 60,000 and 120,000
     * get the first price. A null or empty list, or an interval of 0, is returned unchanged.
     */
    public static List<GetTokenPricesResponse.TokenPriceData> fillPriceGaps(List<GetTokenPricesResponse.TokenPriceData> tokenPriceList, long intervalSeconds) {
        if (tokenPriceList == null || tokenPriceList.size() == 0 || intervalSeconds == 0)
            return tokenPriceList;

        GetTokenPricesResponse.TokenPriceData tokenPrice;
        List<GetTokenPricesResponse.TokenPriceData> newTokenPriceList = new ArrayList<>();
        long previousStart = -1;
        String previousPrice = "0";
        for (int i = 0; i < tokenPriceList.size(); i++) {
            long start = tokenPriceList.get(i).createdAt;
            if (previousStart != -1) {
                long x = previousStart + 1000 * intervalSeconds;
                while (x < start) {
                    tokenPrice = new GetTokenPricesResponse().new TokenPriceData();
                    tokenPrice.price = previousPrice;
                    tokenPrice.createdAt = x;
                    newTokenPriceList.add(tokenPrice);
                    x += +1000 * intervalSeconds;
                }
            }

            previousPrice = tokenPriceList.get(i).price;
            newTokenPriceList.add(tokenPriceList.get(i));
            previousStart = start;
        }

        // After the last real point, fillers keep coming until they are less than one interval
        // from the current time.
        long x = previousStart + 1000 * intervalSeconds;
        long nowMillis = System.currentTimeMillis();
        while (x < nowMillis - 1000 * intervalSeconds) {
            tokenPrice = new GetTokenPricesResponse().new TokenPriceData();
            tokenPrice.price = previousPrice;
            tokenPrice.createdAt = x;
            newTokenPriceList.add(tokenPrice);
            x += +1000 * intervalSeconds;
        }

        // The caller's list is emptied; only the returned list holds the points.
        tokenPriceList.clear();
        return newTokenPriceList;
    }


    /**
     * Ignores market and inserts the batch at the front of candles; the market check is left to
     * callers such as updateKline.
     */
    public void loadCandles(final List<Object> candlesData, Interval interval, final String market) {
        mergeCandles(candlesData, interval, 0);
    }

    public int getDepthPrecision() {
        return depthPrecision;
    }

    public List<GetTickersResponse.Ticker> getAllTickers() {
        return tickers;
    }

    public List<DepthLineData> getDepthLines() {
        return depthLines;
    }

    /**
     * Returns the live bid list for "buy" and the ask list for any other side, null included;
     * returns null when no book is cached for market.
     */
    public List<GetDepthsResponse.Slot> getDepthSlots(String market, String side) {
        GetDepthsResponse dr = depthsByMarket.get(market);
        if (dr == null)
            return null;

        if ("buy".equals(side))
            return dr.bidsList;
        else
            return dr.asksList;
    }


    /**
     * Keeps the order of the favorites and skips pairs that have no ticker; each hit runs the
     * linear findTickerByPair search twice.
     */
    public List<GetTickersResponse.Ticker> getTickersForPairs() {
        List<GetTickersResponse.Ticker> tickerList = new ArrayList<>();
        for (TradingPair tradingPair : FavoriteManager.getInstance(context).getFavorites()) {
            if (findTickerByPair(tradingPair) != null)
                tickerList.add(findTickerByPair(tradingPair));
        }
        return tickerList;
    }

    /**
     * Case-insensitive exact match on the market name; null when none matches.
     */
    public Market findMarket(String market) {
        for (Market m : markets) {
            if (m.getMarket().equalsIgnoreCase(market)) {
                return m;
            }
        }
        return null;
    }

    public List<GetMarketTradesResponse.Trade> getTrades() {
        return trades;
    }

    /**
     * Strips "AMM-" and turns "/" into "-" before matching, so "AMM-A/B" is looked up as "A-B".
     * Returns 2 when markets is empty or nothing matches.
     */
    public int getPricePrecision(String market) {
        if (markets == null || markets.size() == 0) return 2;

        market = market.replace("AMM-", "");
        market = market.replace("/", "-");
        for (int i = 0; i < markets.size(); i++) {
            if (markets.get(i).getMarket().equalsIgnoreCase(market)) {
                return markets.get(i).getPrecisionForPrice();
            }
        }
        return 2;
    }

    /**
     * Calls AmmDataManager's getSnapshots before building the names and does not use its result.
     * The names come back in the order of markets.
     */
    public String[] getMarketNames() {

        AmmDataManager.getInstance(context).getSnapshots();
        String[] marketNameArray = new String[markets.size()];
        int i = 0;
        for (int x = 0; x < markets.size(); x++, i++) {
            marketNameArray[i] = markets.get(x).getMarket();
        }
        markets.size();
        return marketNameArray;
    }

    /**
     * Returns the first market name that contains market as a case-sensitive substring, or "" when
     * there is none.
     */
    public String findMarketName(String market) {
        if (markets == null || markets.size() <= 0) return "";
        for (int i = 0; i < markets.size(); i++) {
            if (markets.get(i).getMarket().contains(market)) {
                return markets.get(i).getMarket();
            }
        }
        return "";
    }

    /**
     * Reads a ticker row by column: 0 market, 2 volume, 3 quote volume, 4 open, 5 high, 6 low, 7
     * close, 9 bid, 10 ask. "COMBINE-" is removed from the market name, and blank numeric columns
     * become "".
     */
    public final GetTickersResponse.Ticker parseTicker(ArrayList arrayList) {
        GetTickersResponse.Ticker ticker = GetTickersResponse.Ticker.builder().market(((String) arrayList.get(0)).replace("COMBINE-", ""))
                .tradingPair(parseTradingPair((String) arrayList.get(0)))
                .volumeQuote(StringUtils2.isNotBlank((String) arrayList.get(3)) ? new BigDecimal((String) arrayList.get(3)).toPlainString() : "")
                .volume(StringUtils2.isNotBlank((String) arrayList.get(2)) ? new BigDecimal((String) arrayList.get(2)).toPlainString() : "")
                .open(StringUtils2.isNotBlank(arrayList.get(4)) ? new BigDecimal((String) arrayList.get(4)).toPlainString() : "")
                .close(StringUtils2.isNotBlank(arrayList.get(7)) ? new BigDecimal((String) arrayList.get(7)).toPlainString() : "")
                .low(StringUtils2.isNotBlank(arrayList.get(6)) ? new BigDecimal((String) arrayList.get(6)).toPlainString() : "")
                .high(StringUtils2.isNotBlank(arrayList.get(5)) ? new BigDecimal((String) arrayList.get(5)).toPlainString() : "")
                .bid(StringUtils2.isNotBlank(arrayList.get(9)) ? new BigDecimal((String) arrayList.get(9)).toPlainString() : "")
                .ask(StringUtils2.isNotBlank(arrayList.get(10)) ? new BigDecimal((String) arrayList.get(10)).toPlainString() : "")
                .build();

        return ticker;

    }

    /**
     * USDT is fixed at 1.0. Other symbols take the close of the matching ticker in the "USD*"
     * group, or null when there is none.
     */
    public Double getUsdPrice(String symbol) {
        if ("USDT".equalsIgnoreCase(symbol)) {
            return 1.0;
        }
        if (tickersByQuote == null) {
            return null;
        }
        // "USD*" holds every ticker whose quote is not ETH, not LRC and does not end in BTC, as
        // grouped by groupTickersByQuote. The base symbol is matched case-insensitively.
        List<GetTickersResponse.Ticker> list = tickersByQuote.get("USD*");
        if (list == null || list.size() == 0) {
            return null;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTradingPair().getBaseSymbol().equalsIgnoreCase(symbol)) {
                return AddressFormatter.parseDoubleSafe(list.get(i).close);
            }
        }
        return null;
    }

    /**
     * Collects the other symbols that share a market with symbol, or every symbol when symbol is
     * blank, in order of first appearance. Markets are matched by substring and split on "-", and
     * the shared set keeps symbol itself and any repeats out. Returns null when no markets are
     * loaded.
     */
    public List<String> getOtherSymbols(final String symbol) {

        if (markets == null || markets.size() == 0) return null;
        List<String> symbols = new ArrayList<>();

        HashSet set = new HashSet<>();
        String marketPart[];

        for (int i = 0; i < markets.size(); i++) {

            String m = markets.get(i).getMarket();
            if (StringUtils2.isBlank(symbol) || (StringUtils2.isNotBlank(symbol) && m.contains(symbol))) {

                if (StringUtils2.isNotBlank(m) && m.contains("-")) {

                    marketPart = m.split("-");
                    if (set.add(marketPart[0])) {
                        if (!marketPart[0].equalsIgnoreCase(symbol)) {
                            symbols.add(marketPart[0]);
                        }
                    }
                    if (set.add(marketPart[1])) {
                        if (!marketPart[1].equalsIgnoreCase(symbol)) {
                            symbols.add(marketPart[1]);
                        }
                    }
                }
            }
        }
        return symbols;
    }


    public List<GetTickersResponse.Ticker> getTickers() {
        return tickers;
    }

    /**
     * Case-insensitive exact match on the ticker's market field; null when absent.
     */
    public GetTickersResponse.Ticker findTicker(String market) {
        for (GetTickersResponse.Ticker ticker : tickers) {
            if (ticker.market.compareToIgnoreCase(market) == 0) {
                return ticker;
            }
        }
        return null;
    }

    /**
     * Returns the stored group list itself, or a new empty list for keys other than the four
     * written by groupTickersByQuote.
     */
    public List<GetTickersResponse.Ticker> getTickersByQuote(String quote) {
        List<GetTickersResponse.Ticker> list = tickersByQuote.get(quote);
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    /**
     * Returns the first ticker whose TradingPair equals pair, by TradingPair's own equals, or
     * null.
     */
    public GetTickersResponse.Ticker findTickerByPair(TradingPair pair) {
        GetTickersResponse.Ticker result = null;
        for (GetTickersResponse.Ticker ticker : getTickers()) {
            if (ticker.getTradingPair().equals(pair)) {
                result = ticker;
                break;
            }
        }
        return result;
    }

    /**
     * Keeps non-AMM tickers whose pair description contains quoteSymbol anywhere, so a match on
     * the base symbol also counts.
     */
    public List<GetTickersResponse.Ticker> getSpotTickers(String quoteSymbol) {
        List<GetTickersResponse.Ticker> result = new ArrayList<>();
        for (GetTickersResponse.Ticker ticker : getTickers()) {
            if (ticker.getTradingPair().isAmm() == false &&
                    ticker.getTradingPair().getDescription().contains(quoteSymbol))
                result.add(ticker);
        }
        return result;
    }

    /**
     * Keeps AMM tickers whose description contains quoteSymbol but does not end with it.
     */
    public List<GetTickersResponse.Ticker> getAmmTickers(String quoteSymbol) {
        List<GetTickersResponse.Ticker> result = new ArrayList<>();
        for (GetTickersResponse.Ticker ticker : getTickers()) {
            if (ticker.getTradingPair().isAmm() == true &&
                    ticker.getTradingPair().getDescription().contains(quoteSymbol) &&
                    ticker.getTradingPair().getDescription().endsWith(quoteSymbol) == false
            )
                result.add(ticker);
        }
        return result;
    }


    /**
     * Any Interval without its own case, LINE included, counts as 60 seconds.
     */
    public int getIntervalSeconds(Interval interval) {
        switch (interval) {
            case FIVE_MIN:
                return 5 * 60;
            case FIFTEEN_MIN:
                return 15 * 60;
            case THIRTY_MIN:
                return 30 * 60;
            case ONE_HOUR:
                return 60 * 60;
            case TWO_HOURS:
                return 60 * 60 * 2;
            case FOUR_HOURS:
                return 60 * 60 * 4;
            case ONE_DAY:
                return 60 * 60 * 24;
            case ONE_WEEK:
                return 60 * 60 * 24 * 7;
            default:
                return 60;
        }
    }

    /**
     * Removes "COMBINE-" and splits on "-". Three or more parts mark an AMM pair, read as
     * prefix-base-quote, so "AMM-A-B" gives base A and quote B. Otherwise "A-B" gives base A and
     * quote B. A name without "-" has no second part and throws.
     */
    public final TradingPair parseTradingPair(String market) {
        market = market.replace("COMBINE-", "");
        String[] markets = market.split("-");
        if (markets.length > 2) {
            return TradingPair.builder()
                    .quoteSymbol(markets[2])
                    .baseSymbol(markets[1])
                    .isAmm(true)
                    .description(market)
                    .build();
        } else {
            return TradingPair.builder()
                    .quoteSymbol(markets[1])
                    .baseSymbol(markets[0])
                    .description(market)
                    .build();
        }
    }

    /**
     * Writes "start ~ end" into the candle's range, both formatted from the candle's start time.
     * zh_CN uses numeric months; other languages use short month names. It reads this.interval,
     * which mergeCandles sets before calling it.
     */
    public final void formatCandleRange(GetCandlesResponse.Candle candle) {
        String startDate = "";
        String endDate = "";
        switch (interval) {
            case ONE_HOUR:
            case TWO_HOURS:
            case FOUR_HOURS:
                if (LocaleHelper.getLanguage(context) == Language.zh_CN) {
                    startDate = DateFormatUtils.formatMillisWithPattern(candle.getStart(), "MM/dd HH:mm");
                    endDate = DateFormatUtils.formatMillisWithPattern(candle.getStart(), "HH:mm");
                } else {
                    startDate = DateFormatUtils.formatMillisWithPattern(candle.getStart(), "MMM/dd HH:mm");
                    endDate = DateFormatUtils.formatMillisWithPattern(candle.getStart(), "HH:mm");
                }
                break;
            default:
            case ONE_DAY:
                if (LocaleHelper.getLanguage(context) == Language.zh_CN) {
                    startDate = DateFormatUtils.formatMillisWithPattern(candle.getStart(), "MM/dd HH:mm");
                    endDate = DateFormatUtils.formatMillisWithPattern(candle.getStart(), "MM-dd HH:mm");
                } else {
                    startDate = DateFormatUtils.formatMillisWithPattern(candle.getStart(), "MMM/dd HH:mm");
                    endDate = DateFormatUtils.formatMillisWithPattern(candle.getStart(), "MMM dd HH:mm");
                }
                break;
            case ONE_WEEK:
                if (LocaleHelper.getLanguage(context) == Language.zh_CN) {
                    startDate = DateFormatUtils.formatMillisWithPattern(candle.getStart(), "yyyy/MM/dd");
                    endDate = DateFormatUtils.formatMillisWithPattern(candle.getStart(), "MM-dd");
                } else {
                    startDate = DateFormatUtils.formatMillisWithPattern(candle.getStart(), "MMM/dd, yyyy");
                    endDate = DateFormatUtils.formatMillisWithPattern(candle.getStart(), "MMM/dd");
                }
                break;
        }
        // Intervals without a case of their own use the daily format.
        candle.setRange(startDate + " ~ " + endDate);
    }


    /**
     * Error handler for loadMarkets; a failed market request is dropped without notice.
     */
    public static void ignoreError(Throwable e) {
    }


    /**
     * Replaces markets only when the response succeeds and carries data, keeping non-null enabled
     * entries. DEXMarket is posted even if none are kept, and tickers are requested only when at
     * least one is. A failed response keeps the old list and never calls the callback.
     */
    public final void onMarketsLoaded(DomainCallback callback, BaseResponseV3 response) {
        if (response.getResultInfo().isSuccessful() && response.getData() != null) {
            markets.clear();
            for (int i = 0; i < ((MarketResponse) response.getData()).market.size(); i++) {
                if (((MarketResponse) response.getData()).market.get(i) == null) continue;
                if (!((MarketResponse) response.getData()).market.get(i).getEnabled()) continue;
                markets.add(((MarketResponse) response.getData()).market.get(i));
            }
            EventBus.getDefault().post(new EventBusBase(EventBusType.DEXMarket));
            if (markets.size() > 0) {
                loadTickers(getMarketNames(), callback);
            }
        }
    }

    /**
     * These static accessors give the anonymous subscriber in subscribeDepth plain access to this
     * instance's fields.
     */
    public static ConcurrentHashMap getDepthsMap(MarketDataManager m) {
        return m.depthsByMarket;
    }

    public static String getCurrentMarket(MarketDataManager m) {
        return m.currentMarket;
    }

    public static void setDepthVersion(MarketDataManager m, long version) {
        m.depthVersion = version;
    }

    public static void updateDepthLines(MarketDataManager m, GetDepthsResponse getDepthResponse) {
        m.buildDepthLines(getDepthResponse);
    }

    public static void setSubscription(MarketDataManager m, Subscription2 s) {
        m.subscription = s;
    }

    /**
     * Makes market current and fetches a 20-level snapshot for it. Setting currentMarket before
     * clearDepth drops the cached book of the new market, so mergeDepth ignores deltas until this
     * snapshot arrives. An earlier request still in flight is cancelled first. On success the
     * snapshot goes through fillDepthSizes and is stored, its version becomes depthVersion and
     * depth lines are rebuilt. Each outcome ends by clearing the subscription field and, when a
     * callback is given, reporting to it.
     */
    public void subscribeDepth(final String market, int precision, final DomainCallback callback) {

        currentMarket = market;
        clearDepth();

        depthPrecision = precision;
        if (subscription != null && subscription.isUnsubscribed() == false) {
            subscription.unsubscribe();
        }
        subscription =  new AddressValidationApi().getDepthsWithLimit(market, precision, 20)
                        .I(IoScheduler.io())
                        .v(SchedulerProvider.getScheduler())
                        .G(new Subscriber2<BaseResponseV3<GetDepthsResponse>>() {

                            @Override
                            public void onNext(BaseResponseV3<GetDepthsResponse> getDepthResponse) {
                                // An error result is reported through the callback, and the
                                // subscription field is cleared.
                                if (isUnsubscribed()) return;
                                if (getDepthResponse.getResultInfo().isError()) {
                                    unsubscribe();
                                    if (null != callback) {
                                        callback.onError(new Exception("depth request failed"));
                                    }
                                    setSubscription(MarketDataManager.this, null);
                                    return;
                                }
                                // The book is filed under currentMarket as read when the response
                                // arrives, and the object stored is the same one fillDepthSizes
                                // filled in.
                                GetDepthsResponse depthData = fillDepthSizes(getDepthResponse.getData(), getCurrentMarket(MarketDataManager.this));
                                if (depthData != null) {
                                    getDepthsMap(MarketDataManager.this).put(getCurrentMarket(MarketDataManager.this), getDepthResponse.getData());
                                    setDepthVersion(MarketDataManager.this, getDepthResponse.getData().version);
                                    updateDepthLines(MarketDataManager.this, getDepthResponse.getData());
                                }
                                unsubscribe();
                                if (null != callback) {
                                    callback.onSuccess();
                                }
                                setSubscription(MarketDataManager.this, null);
                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                unsubscribe();
                                if (null != callback) {
                                    callback.onError(e);
                                }
                                setSubscription(MarketDataManager.this, null);
                            }
                        });

    }

    /**
     * Fetches the snapshot with precision 0.
     */
    public void requestDepthSnapshot(final String market, final DomainCallback callback) {
        subscribeDepth(market, 0, callback);
    }

    /**
     * Starts the loading chain: markets first, then through onMarketsLoaded the tickers of every
     * enabled market. Does nothing while AccountUtils reports the DEX as not ready.
     */
    public void loadMarkets(final DomainCallback callback) {
        if (AccountUtils.isNotDexReady(context)) return;
        new AddressValidationApi().getMarket("")
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(response -> {
                    onMarketsLoaded(callback, response);
                }, (e) -> {
                    ignoreError(e);
                });

    }

    /**
     * With no names it falls back to loadMarkets, which calls back here once markets exist. The
     * names sent are the non-blank ones, each followed by a comma, as in "A-B,C-D,".
     */
    public void loadTickers(final String[] markets, final DomainCallback callback) {
        if (AccountUtils.isNotDexReady(context)) return;
        if (markets == null || markets.length == 0) {
            loadMarkets(callback);
            return;
        }
        StringBuffer marketScope = new StringBuffer();
        for (int i = 0; i < markets.length; i++) {
            if (StringUtils2.isNotBlank(markets[i])) {
                marketScope.append(markets[i]).append(",");
            }
        }

        new AddressValidationApi().getTickers(marketScope.toString(), 20)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .G(new Subscriber2<BaseResponseV3<GetTickersResponse>>() {

                    @Override
                    public void onNext(BaseResponseV3<GetTickersResponse> getTickersResponse) {
                        // A response without data leaves tickers as they are, yet the callback
                        // still gets onCompleted.
                        if (getTickersResponse != null && getTickersResponse.getData() != null) {
                            setTickers(getTickersResponse.getData().tickers);
                        }
                        unsubscribe();
                        if (null != callback) {
                            callback.onCompleted();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (null != callback) {
                            callback.onCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != callback) {
                            callback.onError(e);
                        }
                    }
                });

    }

    public static MarketDataManager instance;

    /**
     * Double-checked creation under the class lock, so concurrent first calls make only one
     * instance.
     */
    public static MarketDataManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MarketDataManager.class) {
                if (instance == null) {
                    instance = new DexMarkets(context); // DexMarkets is this manager under its short name: one instance for both
                }
            }
        }
        return instance;
    }

    /**
     * Anyone still holding the old object keeps its state; only later getInstance calls get the
     * new, empty instance.
     */
    public void reset(Context context) {
        instance = null;
        getInstance(context);
    }

    /**
     * Case-insensitive substring match on the base symbol; an empty search returns every ticker.
     */
    public List<GetTickersResponse.Ticker> searchTickers(String search) {
        List<GetTickersResponse.Ticker> result = new ArrayList<>();
        for (GetTickersResponse.Ticker tickerData : getTickers()) {
            if (tickerData.getTradingPair().getBaseSymbol().toLowerCase().contains(search.toLowerCase())) {
                result.add(tickerData);
            }
        }
        return result;
    }

    /**
     * Sequence of the last applied depth update, or the snapshot version stored by subscribeDepth;
     * 0 makes the next update adopt its own sequenceId.
     */
    public long depthVersion = 0;
    /**
     * Sequence id of the update that revealed a gap; mergeDepth writes it and clearTrades resets
     * it to 0.
     */
    public long pendingDepthVersion = 0;

    /**
     * Applies an incremental update to the cached book of currentMarket. It needs a snapshot
     * already stored by subscribeDepth and versions that follow on; on a gap it asks for a new
     * snapshot and skips the update. Incoming levels are parsed with zero sizes kept, because a
     * zero size deletes a level. The return value is false on every path.
     */
    public boolean mergeDepth(GetDepthsResponse getDepthResponse, String market, int sequenceId, int version) {
        GetDepthsResponse orderBook = depthsByMarket.get(market);
        if (orderBook == null) {
            return false;
        }

        if (!market.equalsIgnoreCase(currentMarket)) return false;
        // The first update after depthVersion is 0 adopts its sequenceId. After that an update
        // applies only when version - 1 equals depthVersion. With depthVersion 105, version 106
        // applies and depthVersion takes its sequenceId. Version 108 records pendingDepthVersion
        // and fetches a new snapshot, and version 105 or lower is dropped.
        if (depthVersion == 0) {
            depthVersion = sequenceId;
        } else {
            if (version - 1 != depthVersion) {
                if (version - 1 > depthVersion) {
                    pendingDepthVersion = sequenceId;
                    // subscribeDepth removes the cached book, so later updates return at the null
                    // check until the fresh snapshot is stored.
                    subscribeDepth(market, depthPrecision, null);
                }
                return false;
            }
        }

        depthVersion = sequenceId;
        // depthVersion has already moved on when a market name without "-" returns here.
        if (StringUtils2.isBlank(market) || !market.contains("-")) return false;
        String baseSymbol = market.split("-")[0];
        String quoteSymbol = market.split("-")[1];

        // Levels from the response's bids are merged into bidsList and levels from its asks into
        // asksList. Both batches are sorted by descending price so the merge walks below only move
        // one way.
        List<GetDepthsResponse.Slot> askList = parseDepthSlots(getDepthResponse.bids, baseSymbol, quoteSymbol);
        List<GetDepthsResponse.Slot> bidList = parseDepthSlots(getDepthResponse.asks, baseSymbol, quoteSymbol);

        Collections.sort(askList, new Comparator<GetDepthsResponse.Slot>() {

            @Override
            public int compare(GetDepthsResponse.Slot o1, GetDepthsResponse.Slot o2) {
                double c = o1.priceValue - o2.priceValue;
                if (c > 0) {
                    return -1;
                } else if (c < 0) {
                    return 1;
                } else {
                    return 0;
                }
            }

        });


        Collections.sort(bidList, new Comparator<GetDepthsResponse.Slot>() {
            @Override
            public int compare(GetDepthsResponse.Slot o1, GetDepthsResponse.Slot o2) {
                double c = o1.priceValue - o2.priceValue;
                if (c > 0) {
                    return -1;
                } else if (c < 0) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });


        // asksList is kept in ascending price. The walk starts at its top entry and moves down
        // while the update is cheaper. An equal price updates the size, or removes the level when
        // the size is 0, and a new price is inserted just above where the walk stopped. Example:
        // asks [10, 11, 12] with updates 12.5, 11 at size 0, and 9 become [9, 10, 12, 12.5].
        int index = orderBook.asksList.size() - 1;
        for (int i = 0; i < bidList.size(); i++) {
            for (; (index >= 0 && bidList.get(i).priceValue < orderBook.asksList.get(index).priceValue); index--) {
                // do nothing
            }

            if (index >= 0 && !(bidList.get(i).priceValue > orderBook.asksList.get(index).priceValue)) {
                if (bidList.get(i).sizeValue == null || bidList.get(i).sizeValue == 0) {
                    orderBook.asksList.remove(index);
                    // After the top entry is removed, index is pulled back inside the list.
                    if (index >= orderBook.asksList.size())
                        index = orderBook.asksList.size() - 1;
                } else {
                    orderBook.asksList.get(index).sizeValue = bidList.get(i).sizeValue;
                    orderBook.asksList.get(index).size = bidList.get(i).size;
                }
            } else {
                // A zero-size update for a price not in the book has nothing to delete and is
                // skipped.
                if (bidList.get(i).sizeValue == null || bidList.get(i).sizeValue == 0) continue;
                orderBook.asksList.add(index + 1, bidList.get(i));
            }
        }

        // bidsList is kept in descending price. The walk moves forward past every bid priced above
        // the update; an equal price updates or removes that level, otherwise the update is
        // inserted where the walk stopped, or appended when it is below every bid.
        index = 0;
        for (int i = 0; i < askList.size(); i++) {
            for (; (index < orderBook.bidsList.size() && askList.get(i).priceValue < orderBook.bidsList.get(index).priceValue); index++) {
                // do nothing
            }

            if (index < orderBook.bidsList.size() && !(askList.get(i).priceValue > orderBook.bidsList.get(index).priceValue)) {
                if (askList.get(i).sizeValue == null || askList.get(i).sizeValue == 0) {
                    orderBook.bidsList.remove(index);
                } else {
                    orderBook.bidsList.get(index).sizeValue = askList.get(i).sizeValue;
                    orderBook.bidsList.get(index).size = askList.get(i).size;
                }
            } else {
                if (askList.get(i).sizeValue == null || askList.get(i).sizeValue == 0) continue;
                if (index >= orderBook.bidsList.size())
                    orderBook.bidsList.add(askList.get(i));
                else {
                    orderBook.bidsList.add(index, askList.get(i));
                }
            }
        }

        // Updates keep patching the book, but the DEXOrderbook event and the depth-line rebuild
        // happen at most once per 500 ms.
        long curTime = System.currentTimeMillis();
        if (curTime - lastDepthPostTime > 500) {
            EventBus.getDefault().post(new EventBusBase(EventBusType.DEXOrderbook));
            lastDepthPostTime = System.currentTimeMillis();
            buildDepthLines(orderBook);
        }
        return false;
    }

    /**
     * Turns the best levels into 400 cumulative-depth points around the mid price. Slots 200 down
     * to 0 step down from mid on the bid side, and slots 201 to 399 step up on the ask side. Each
     * point carries the total size of every level already passed on its side. Needs non-empty
     * lists with the best ask and best bid first, and posts DEXDepthKline after replacing
     * depthLines.
     */
    public final void buildDepthLines(final GetDepthsResponse getDepthResponse) {
        if (getDepthResponse == null) return;
        if (getDepthResponse.asksList == null || getDepthResponse.asksList.size() == 0)
            return;
        if (getDepthResponse.bidsList == null || getDepthResponse.bidsList.size() == 0)
            return;

        int maximumFractionDigits = 0;
        // The decimal places of the best ask price set the scale every chart price is rounded to.
        int i = getDepthResponse.asksList.get(0).price.indexOf(".");
        if (i != -1) {
            maximumFractionDigits = getDepthResponse.asksList.get(0).price.length() - i - 1;
        }


        // Mid is the average of best ask and best bid; it is rounded to the ask price's scale only
        // when the division gave a longer string.
        String midPrice = AddressFormatter.divideStrings(AddressFormatter.addStrings(
                getDepthResponse.asksList.get(0).price, getDepthResponse.bidsList.get(0).price), "2");
        if (midPrice.length() > getDepthResponse.asksList.get(0).price.length()) {
            midPrice = AddressFormatter.formatScale(midPrice, maximumFractionDigits);
        }
        // The chart spans mid ± 10% of mid in 400 steps: for mid 100, otherN is 10, the range runs
        // from 90 to 110 and each step is 20 / 400 = 0.05.
        String costCompositionNumStr = "0.1";
        String otherN = AddressFormatter.multiplyStrings(midPrice, costCompositionNumStr);
        otherN = AddressFormatter.formatUpScale(otherN, maximumFractionDigits);
        String leftValue = AddressFormatter.subtractFormatted(midPrice, otherN);
        String rightValue = AddressFormatter.addStrings(midPrice, otherN);
        int leftCount = 400;
        String intervalPrice = AddressFormatter.subtractFormatted(rightValue, leftValue);
        intervalPrice = AddressFormatter.divideStrings(intervalPrice, leftCount + "");

        List<DepthLineData> list = new ArrayList<>();
        for (int idx = 0; idx < leftCount; idx++) {
            DepthLineData depthLineData = new DepthLineData();
            depthLineData.setIndex(idx);
            list.add(depthLineData);
        }

        // Bid walk: while the running price is above the next bid level, the slot at leftCount
        // gets the depth so far and that price, then the price drops one step. Continuing the
        // example with bids 99.9 at size 2 and 99.8 at size 3: slots 200 and 199 get depth 0,
        // slots 198 and 197 get 2, and every lower slot gets 5.
        leftCount = 200;
        // The bid side walks down from the mid price, the ask side walks up from it
        String bidPrice = midPrice;
        double xTemp = 0;

        // An exception in the bid walk only ends it early; the fill loop below still completes the
        // remaining bid slots.
        try {
            for (int idx = 0; idx < getDepthResponse.bidsList.size(); idx++) {
                while (AddressFormatter.subtractStringsToDouble(bidPrice, getDepthResponse.bidsList.get(idx).price) > 0) {
                    DepthLineData depthLineData = list.get(leftCount);
                    depthLineData.setDepthNumber(xTemp);
                    depthLineData.setxAxisValue(AddressFormatter.formatScale(bidPrice, maximumFractionDigits));
                    leftCount--;
                    bidPrice = AddressFormatter.subtractFormatted(bidPrice, intervalPrice);
                    if (leftCount < 0)
                        break;
                }
                if (leftCount < 0) {
                    break;
                }
                xTemp += getDepthResponse.bidsList.get(idx).sizeValue;
            }
        } catch (Exception e) {
            // Ignored
        }

        // Slots below the last level passed all show the full bid depth reached.
        while (leftCount >= 0) {
            DepthLineData depthLineData = list.get(leftCount);
            depthLineData.setDepthNumber(xTemp);
            depthLineData.setxAxisValue(AddressFormatter.formatScale(bidPrice, maximumFractionDigits));
            bidPrice = AddressFormatter.subtractFormatted(bidPrice, intervalPrice);
            leftCount--;
        }

        // The ask walk starts again at mid, in slot 201, using midPrice as its running price, so
        // slots 200 and 201 both show mid; it stops at slot 399.
        leftCount = 201;
        xTemp = 0;
        for (int idx = 0; idx < getDepthResponse.asksList.size(); idx++) {
            while (AddressFormatter.subtractStringsToDouble(midPrice, getDepthResponse.asksList.get(idx).price) < 0) {
                DepthLineData depthLineData = list.get(leftCount);
                depthLineData.setDepthNumber(xTemp);
                depthLineData.setxAxisValue(AddressFormatter.formatScale(midPrice, maximumFractionDigits));
                leftCount++;
                midPrice = AddressFormatter.addStrings(midPrice, intervalPrice);
                if (leftCount >= 400)
                    break;
            }
            if (leftCount >= 400) {
                break;
            }
            xTemp += getDepthResponse.asksList.get(idx).sizeValue;
        }
        while (leftCount < 400) {
            DepthLineData depthLineData = list.get(leftCount);
            depthLineData.setDepthNumber(xTemp);
            depthLineData.setxAxisValue(AddressFormatter.formatScale(midPrice, maximumFractionDigits));
            midPrice = AddressFormatter.addStrings(midPrice, intervalPrice);
            leftCount++;
        }

        // The list is refilled in place, so holders of depthLines see the new points.
        depthLines.clear();
        depthLines.addAll(list);

        EventBus.getDefault().post(new EventBusBase(EventBusType.DEXDepthKline));
    }

    /**
     * Prepares a depth snapshot for display. It resolves token decimals and precision for both
     * sides, parses levels with zero sizes dropped, and works out side totals and a mid price. The
     * parsed levels are written back into the same response object, which is also returned.
     * Returns null, leaving the response untouched, when the market name has no "-".
     */
    public GetDepthsResponse fillDepthSizes(GetDepthsResponse getDepthResponse, String market) {
        if (StringUtils2.isBlank(market) || !market.contains("-")) return null;
        String baseSymbol = market.split("-")[0];
        String quoteSymbol = market.split("-")[1];
        int secondPrecision = 6;

        // Decimals and precision come from TokenManager, then VaultManager, and otherwise stay at
        // 18 decimals and precision 6.
        int baseTokenD = 18;
        int basePrecision = 6;
        Token baseToken = TokenManager.findTokenBySymbol(baseSymbol);
        if (baseToken == null) {
            TokenVault baseVault = VaultManager.getInstance(context).findTokenBySymbol(baseSymbol);
            if (baseVault != null) {
                baseTokenD = baseVault.decimals;
                basePrecision = baseVault.precision;
            }
        } else {
            baseTokenD = baseToken.getDecimals();
            basePrecision = baseToken.getPrecision();
        }

        int quoteTokenD = 18;
        Token quoteToken = TokenManager.findTokenBySymbol(quoteSymbol);
        if (quoteToken == null) {
            TokenVault quoteVault = VaultManager.getInstance(context).findTokenBySymbol(quoteSymbol);
            if (quoteVault != null) {
                quoteTokenD = quoteVault.decimals;
                secondPrecision = quoteVault.precision;
            }
        } else {
            quoteTokenD = quoteToken.getDecimals();
            secondPrecision = quoteToken.getPrecision();
        }

        // Levels from the response's bids end up in bidsList and its asks in asksList, as assigned
        // at the end of this method.
        List<GetDepthsResponse.Slot> askList = parseSlotsFiltered(getDepthResponse.bids, baseSymbol, quoteSymbol, false);
        List<GetDepthsResponse.Slot> bidList = parseSlotsFiltered(getDepthResponse.asks, baseSymbol, quoteSymbol, false);

        BigInteger askTotalSize = BigInteger.ZERO;
        BigDecimal askTotalVolume = BigDecimal.ZERO;

        String worstAsk = "";
        String worstBid = "";

        // Sizes are summed as whole base units, so each raw size must be an integer string. A
        // level's quote volume is price times size shifted left by the base decimals: price 2 and
        // size 1500000000000000000 with 18 decimals gives 3.
        for (GetDepthsResponse.Slot dataSlot : askList) {
            BigInteger size = new BigInteger(dataSlot.sizeWithDecimal);
            askTotalSize = askTotalSize.add(size);
            BigDecimal volume = new BigDecimal(dataSlot.price).multiply(new BigDecimal(dataSlot.sizeWithDecimal).movePointLeft(baseTokenD));
            askTotalVolume = askTotalVolume.add(volume);
            // The first level in response order is the one kept for the mid price.
            if (StringUtils2.isBlank(worstAsk)) {
                worstAsk = dataSlot.price;
            }
        }
        getDepthResponse.bidsSize = askTotalSize.toString();
        getDepthResponse.bidsQuoteSizeShown = askTotalVolume.toString();


        BigInteger bidTotalSize = BigInteger.ZERO;
        BigDecimal bidTotalVolume = BigDecimal.ZERO;
        for (GetDepthsResponse.Slot dataSlot : bidList) {
            BigInteger size = new BigInteger(dataSlot.sizeWithDecimal);
            bidTotalSize = bidTotalSize.add(size);
            BigDecimal volume = new BigDecimal(dataSlot.price).multiply(new BigDecimal(dataSlot.sizeWithDecimal).movePointLeft(baseTokenD));
            bidTotalVolume = bidTotalVolume.add(volume);
            if (StringUtils2.isBlank(worstBid)) {
                worstBid = dataSlot.price;
            }
        }

        // Mid is the average of the first bid and first ask prices, or the one that exists; with
        // neither side, any midPrice already in the response stays.
        if (StringUtils2.isNotBlank(worstAsk) && StringUtils2.isNotBlank(worstBid)) {
            getDepthResponse.midPrice = AddressFormatter.divideStrings(
                    new BigDecimal(worstAsk).add(new BigDecimal(worstBid)).toPlainString(), "2");
        } else if (StringUtils2.isNotBlank(worstAsk)) {
            getDepthResponse.midPrice = worstAsk;
        } else if (StringUtils2.isNotBlank(worstBid)) {
            getDepthResponse.midPrice = worstBid;
        }

        getDepthResponse.asksSize = bidTotalSize.toString();
        getDepthResponse.asksQuoteSizeShown = bidTotalVolume.toString();

        // Display totals: base sizes are converted from base units and rounded down to the base
        // precision, and quote totals are rounded down to the quote precision.
        getDepthResponse.bidsSizeShown = AddressFormatter.formatDownScale(TokenManager.getInstance(context).weiToPlainStringByDecimals(baseTokenD, getDepthResponse.bidsSize), basePrecision);
        getDepthResponse.asksSizeShown = AddressFormatter.formatDownScale(TokenManager.getInstance(context).weiToPlainStringByDecimals(baseTokenD, getDepthResponse.asksSize), basePrecision);
        getDepthResponse.bidsQuoteSize = AddressFormatter.formatDownScale(getDepthResponse.bidsQuoteSizeShown, secondPrecision);
        getDepthResponse.asksQuoteSize = AddressFormatter.formatDownScale(getDepthResponse.asksQuoteSizeShown, secondPrecision);

        getDepthResponse.asksList = bidList;
        getDepthResponse.bidsList = askList;
        return getDepthResponse;
    }

    /**
     * Keeps zero-size levels, which mergeDepth treats as deletions.
     */
    public List<GetDepthsResponse.Slot> parseDepthSlots(ArrayList dataArray, String baseSymbol, String quoteSymbol) {
        return parseSlotsFiltered(dataArray, baseSymbol, quoteSymbol, true);
    }

    /**
     * Parses rows of [price, raw size, raw volume, count] into slots, with count falling back to 1
     * when blank. sizeValue and volumeValue are the raw amounts converted by the decimals of the
     * base and quote token. size is replaced by the formatted base amount, while sizeWithDecimal
     * keeps the raw value. Slots with a zero price are dropped, and zero-size slots survive only
     * when allowZeroSize is true.
     */
    public final List<GetDepthsResponse.Slot> parseSlotsFiltered(ArrayList dataArray, String baseSymbol, String quoteSymbol, boolean allowZeroSize) {
        List<GetDepthsResponse.Slot> result = new ArrayList<>();

        int basePrecision = 6;
        int baseTokenD = 18;
        Token baseToken = TokenManager.findTokenBySymbol(baseSymbol);
        if (baseToken == null) {
            TokenVault baseVault = VaultManager.getInstance(context).findTokenBySymbol(baseSymbol);
            if (baseVault != null) {
                baseTokenD = baseVault.decimals;
                basePrecision = baseVault.precision;
            }
        } else {
            baseTokenD = baseToken.getDecimals();
            basePrecision = baseToken.getPrecision();
        }

        int quoteTokenD = 18;
        Token quoteToken = TokenManager.findTokenBySymbol(quoteSymbol);
        if (quoteToken == null) {
            TokenVault quoteVault = VaultManager.getInstance(context).findTokenBySymbol(quoteSymbol);
            if (quoteVault != null) {
                quoteTokenD = quoteVault.decimals;
            }
        } else {
            quoteTokenD = quoteToken.getDecimals();
            quoteToken.getPrecision();
        }

        for (int i = 0; i < dataArray.size(); i++) {
            ArrayList slot = (ArrayList) dataArray.get(i);
            GetDepthsResponse.Slot dataSlot = GetDepthsResponse.Slot.builder()
                    .price(StringUtils2.isNotBlank(slot.get(0)) ? new BigDecimal((String) slot.get(0)).toPlainString() : "")
                    .size(StringUtils2.isNotBlank(slot.get(1)) ? new BigDecimal((String) slot.get(1)).toPlainString() : "")
                    .volume(StringUtils2.isNotBlank(slot.get(2)) ? new BigDecimal((String) slot.get(2)).toPlainString() : "")
                    .count(StringUtils2.isNotBlank(slot.get(3)) ?
                            AddressFormatter.parseIntOrDefault((String) slot.get(3), 1) : 1).build();

            // size wei value
            dataSlot.sizeWithDecimal = dataSlot.size;
            if (StringUtils2.isBlank(dataSlot.price)) dataSlot.setPrice("");
            if ("0".equalsIgnoreCase(dataSlot.size)) dataSlot.sizeValue = 0.0;
            // A row whose conversion or price parsing throws, a blank price for instance, is left
            // out of the result.
            try {
                double sizeValue = TokenManager.weiToDouble(baseTokenD, dataSlot.size);
                dataSlot.setSizeValue(sizeValue);
                dataSlot.setSize(AddressFormatter.formatDownGrouping(sizeValue + "", basePrecision, basePrecision, 0));

                double volumeValue = TokenManager.weiToDouble(quoteTokenD, dataSlot.volume);
                dataSlot.setVolumeValue(volumeValue);

                dataSlot.setPriceValue(Double.valueOf(dataSlot.price));

                if (dataSlot.priceValue != 0 && (dataSlot.sizeValue != 0 || allowZeroSize)) {
                    result.add(dataSlot);
                }
            } catch (Exception e) {
                dataSlot.setSizeValue(0.0);
            }
        }
        return result;
    }

    /**
     * Also resets pendingDepthVersion besides emptying trades.
     */
    public void clearTrades() {
        pendingDepthVersion = 0;
        if (trades != null) {
            trades.clear();
        }
    }

    // Higher volume first
    public static int compareByVolume(GetTickersResponse.Ticker t1, GetTickersResponse.Ticker t2) {
        if (!StringUtils2.isBlank(t2.volume) && !StringUtils2.isBlank(t1.volume)) {
            double result = AddressFormatter.parseDoubleOrZero(t2.volume) - AddressFormatter.parseDoubleOrZero(t1.volume);
            if (result > 0) {
                return 1;
            } else if (result < 0) {
                return -1;
            } else {
                return 0;
            }
        }
        // A ticker with a blank volume sorts after one with a volume, and two blank volumes fall
        // back to base symbol ascending. Example: volumes "5" and "3" give 3 - 5 < 0, so -1 puts
        // the "5" ticker first.
        if (StringUtils2.isBlank(t2.volume) && StringUtils2.isNotBlank(t1.volume)) {
            return -1;
        }
        if (StringUtils2.isBlank(t1.volume) && StringUtils2.isNotBlank(t2.volume)) {
            return 1;
        }
        if (t2.tradingPair.getBaseSymbol().compareTo(t1.tradingPair.getBaseSymbol()) > 0) {
            return -1;
        } else if (t2.tradingPair.getBaseSymbol().compareTo(t1.tradingPair.getBaseSymbol()) < 0) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Replaces the list with rows appended in their given order; with announced false no candle is
     * touched and no event is posted.
     */
    public void replaceTrades(ArrayList<Object> dataArray, String market) {
        trades.clear();
        addTrades(dataArray, market, false);

    }

    /**
     * Parses trade rows of [timestamp, id, side, raw size, price, market, fee] for currentMarket
     * only, and only when its base token is known. Sizes are converted from raw units by that
     * token. Pushed (announced) trades go to the front, update the last candle and post
     * DEXMarketFills.
     */
    public void addTrades(ArrayList<Object> dataArray, String market, boolean announced) {
        if (StringUtils2.isBlank(market) || !market.contains("-")) return;
        if (!market.equalsIgnoreCase(currentMarket)) return;
        String baseSymbol = market.split("-")[0];
        Token token = TokenManager.findTokenBySymbol(baseSymbol);
        if (null == token) return;

        // Removes every index above 30 before adding: a list of 35 loses indices 34 to 31 and
        // keeps 31 entries.
        if (trades.size() > 30) {
            for (int k = trades.size() - 1; k > 30; k--) {
                trades.remove(k);
            }
        }

        int maximumFractionDigits = 0;
        // At most the first 20 rows of a batch are read.
        for (int i = 0; i < dataArray.size() && i < 20; i++) {
            ArrayList data = (ArrayList) dataArray.get(i);
            GetMarketTradesResponse.Trade.TradeBuilder tradeBuilder = GetMarketTradesResponse.Trade.builder();
            tradeBuilder.timestamp(Long.parseLong((String) data.get(0)))
                    .tradeId(Integer.parseInt((String) data.get(1)))
                    .side((String) data.get(2))
                    .size(StringUtils2.isNotBlank(data.get(3)) ? new BigDecimal((String) data.get(3)).toPlainString() : "")
                    .price(StringUtils2.isNotBlank(data.get(4)) ? new BigDecimal((String) data.get(4)).toPlainString() : "")
                    .market((String) data.get(5))
                    .fee((String) data.get(6));

            GetMarketTradesResponse.Trade trade = tradeBuilder.build();
            Double volume = TokenManager.convertWeiByToken(token, trade.getSize());
            // Tracks the longest fractional part among this batch's prices; every stored trade,
            // old ones too, is reformatted to that many digits below.
            int i1 = trade.getPrice().indexOf(".");
            if (i1 != -1) {
                int length = trade.getPrice().length() - trade.getPrice().indexOf(".") - 1;
                if (maximumFractionDigits < length) {
                    maximumFractionDigits = length;
                }
            }
            trade.setSize(String.valueOf(volume));
            trade.setPrice(trade.getPrice());

            if (announced) {
                trades.add(0, trade);
            } else {
                trades.add(trade);
            }

            // A pushed trade becomes a one-row candle in mergeCandles' column layout: its price
            // fills open, close, high and low, and its raw size is the volume. Inserting at
            // candles.size() either folds it into the last candle or opens the next interval.
            if (announced && candles != null && candles.size() > 0) {
                List<Object> objList = new ArrayList<>();
                List<Object> value = new ArrayList<>();
                value.add(String.valueOf(trade.timestamp));
                value.add("1");
                value.add(trade.getPrice());
                value.add(trade.getPrice());
                value.add(trade.getPrice());
                value.add(trade.getPrice());
                value.add((String) data.get(3));
                value.add("1");
                objList.add(value);

                mergeCandles(objList, interval, candles.size());
            }
        }

        for (int i = 0; i < trades.size(); i++) {
            trades.get(i).setPrice(AddressFormatter.formatHalfEven(trades.get(i).price, maximumFractionDigits, maximumFractionDigits, 0));

        }
        if (announced) {
            EventBus.getDefault().post(new EventBusBase(EventBusType.DEXMarketFills));
        }
    }


    /**
     * Rebuilds tickers from a full snapshot. Each ticker gets a converted price, formatted volumes
     * and the market's price precision. The list is then sorted by volume and regrouped by quote,
     * and DEXBalanceTicker is posted.
     */
    public void setTickers(ArrayList<Object> dataArray) {
        tickers.clear();
        TokenManager tokenManager = TokenManager.getInstance(context);
        for (int i = 0; i < dataArray.size(); i++) {
            GetTickersResponse.Ticker ticker = parseTicker((ArrayList) dataArray.get(i));
            if (StringUtils2.isNotBlank(ticker.getClose())) {
                // The rate is looked up by quote symbol and, if that gives 0, by the same symbol
                // through getRateByAddress; when both give 0, price is left unset.
                double rate = CurrencyConverter.getInstance(context).getRateBySymbol(ticker.getTradingPair().getQuoteSymbol());
                if (rate == 0) {
                    rate = CurrencyConverter.getInstance(context).getRateByAddress(ticker.getTradingPair().getQuoteSymbol());
                }
                if (rate != 0) {
                    ticker.price = AddressFormatter.multiplyStrings(ticker.getClose(), String.valueOf(rate));
                }
            }
            if (StringUtils2.isNotBlank(ticker.getVolume())) {
                ticker.volumeShown = tokenManager.formatWeiBySymbolOrEmpty(ticker.getTradingPair().getBaseSymbol(), ticker.getVolume());
            }

            if (StringUtils2.isNotBlank(ticker.getVolumeQuote())) {
                ticker.volumeQuoteShown = tokenManager.formatWeiBySymbolOrEmpty(ticker.getTradingPair().getQuoteSymbol(), ticker.getVolumeQuote());
            }
            ticker.precisionForPrice = getPricePrecision(ticker.getMarket());
            tickers.add(ticker);
        }

        CurrencyConverter.getInstance(context).refresh();
        Collections.sort(this.tickers, (GetTickersResponse.Ticker ticker, GetTickersResponse.Ticker ticker2) -> {
            return compareByVolume(ticker, ticker2);
        });
        // Grouping runs after sorting, so each quote group keeps the volume order.
        groupTickersByQuote();

        EventBus.getDefault().post(new EventBusBase(EventBusType.DEXBalanceTicker));

    }

    /**
     * Applies a partial push. Each parsed ticker replaces the stored ticker with the same pair
     * description and keeps its close as oldClose. Pushed tickers with no stored match are
     * dropped, and nothing happens to the ticker list before the first setTickers.
     */
    public void updateTickers(ArrayList<Object> dataArray) {
        if (tickers.size() != 0) {
            TokenManager tokenManager = TokenManager.getInstance(context);

            for (int i = 0; i < dataArray.size(); i++) {
                GetTickersResponse.Ticker ticker = parseTicker((ArrayList) dataArray.get(i));

                if (StringUtils2.isNotBlank(ticker.getClose())) {
                    double rate = CurrencyConverter.getInstance(context).getRateBySymbol(ticker.getTradingPair().getQuoteSymbol());
                    if (rate == 0) {
                        rate = CurrencyConverter.getInstance(context).getRateByAddress(ticker.getTradingPair().getQuoteSymbol());
                    }
                    if (rate != 0) {
                        ticker.price = AddressFormatter.multiplyStrings(ticker.getClose(), String.valueOf(rate));
                    }
                }
                if (StringUtils2.isNotBlank(ticker.getVolume())) {
                    ticker.volumeShown = tokenManager.formatWeiBySymbolOrEmpty(ticker.getTradingPair().getBaseSymbol(), ticker.getVolume());
                }
                if (StringUtils2.isNotBlank(ticker.getVolumeQuote())) {
                    ticker.volumeQuoteShown = tokenManager.formatWeiBySymbolOrEmpty(ticker.getTradingPair().getQuoteSymbol(), ticker.getVolumeQuote());
                }
                ticker.precisionForPrice = MarketDataManager.getInstance(context).getPricePrecision(ticker.getMarket());

                for (int j = 0; j < tickers.size(); j++) {
                    if (tickers.get(j).tradingPair.getDescription().equalsIgnoreCase(ticker.tradingPair.getDescription())) {
                        ticker.setOldClose(tickers.get(j).close);
                        tickers.set(j, ticker);
                        break;
                    }
                }
            }
        }
        //用Combine的Data更新Pool的ohlc
        List<AmmPoolsStatusResponseData> poolStatuses = AmmDataManager.getInstance(context).getPoolStatuses();
        // Only pools whose ohlc has exactly four entries are updated; a matching row moves ohlc[3]
        // into oldClose and puts the pushed close in its place.
        for (int i = 0; i < poolStatuses.size(); i++) {
            if (poolStatuses.get(i).ohlc == null || poolStatuses.get(i).ohlc.length != 4) {
                continue;
            }
            for (int j = 0; j < dataArray.size(); j++) {
                GetTickersResponse.Ticker ticker = parseTicker((ArrayList) dataArray.get(j));
                if (ticker.getTradingPair().getDescription().equalsIgnoreCase(poolStatuses.get(i).market)) {
                    poolStatuses.get(i).oldClose = poolStatuses.get(i).ohlc[3];
                    poolStatuses.get(i).ohlc[3] = ticker.close;
                }
            }
        }
        EventBus.getDefault().post(new EventBusBase(EventBusType.DEXBalanceTicker));
    }

    /**
     * Replaces all four groups on each call; with no tickers it returns and the old groups stay.
     */
    public final void groupTickersByQuote() {
        if (tickers == null || tickers.size() == 0)
            return;

        List<GetTickersResponse.Ticker> ethTickers = new ArrayList<>();
        List<GetTickersResponse.Ticker> lrcTickers = new ArrayList<>();
        List<GetTickersResponse.Ticker> btcTickers = new ArrayList<>();
        List<GetTickersResponse.Ticker> usdTickers = new ArrayList<>();
        new ArrayList<>();

        for (int i = 0; i < tickers.size(); i++) {
            GetTickersResponse.Ticker ticker = tickers.get(i);
            // ETH is checked first, then any quote ending in BTC, then LRC, and everything else
            // falls into "USD*".
            if (ticker.getTradingPair().getQuoteSymbol().equalsIgnoreCase("ETH")) {
                ethTickers.add(ticker);
            } else if (ticker.getTradingPair().getQuoteSymbol().toUpperCase().endsWith("BTC")) {
                btcTickers.add(ticker);
            } else if (ticker.getTradingPair().getQuoteSymbol().equalsIgnoreCase("LRC")) {
                lrcTickers.add(ticker);
            } else {
                usdTickers.add(ticker);
            }
        }

        tickersByQuote.put("ETH", ethTickers);
        tickersByQuote.put("LRC", lrcTickers);
        tickersByQuote.put("BTC", btcTickers);
        tickersByQuote.put("USD*", usdTickers);
    }
}
