package quanolio.defi.walletsdk.model;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import quanolio.defi.walletsdk.model.request.lightcone.SubmitSwapRequest;
import quanolio.defi.walletsdk.model.response.lightcone.GetDepthsResponse;
import stubs.backend.BackendState;
import stubs.backend.StubBackend;

/** Spot orders as the app sends them (SubmitSwapRequest) rest in the book, show in the depth, fill against each other and are listed. */
public class DexOrderBookTest {
    static final BigInteger LRC = BigInteger.TEN.pow(18), USDT = BigInteger.TEN.pow(6);
    final Gson gson = new Gson();
    final OkHttpClient http = new OkHttpClient();
    StubBackend backend;
    BackendState.AccountInfo seller, buyer;

    @Before
    public void setUp() throws Exception {
        backend = new StubBackend(new BackendState()).start(0, 0);
        seller = backend.state.openAccount("0x1111111111111111111111111111111111111111");
        buyer = backend.state.openAccount("0x2222222222222222222222222222222222222222");
        backend.state.creditDex(seller.accountId, 1, LRC.multiply(BigInteger.valueOf(100)));
        backend.state.creditDex(buyer.accountId, 2, USDT.multiply(BigInteger.valueOf(100)));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    JsonObject call(String method, String path, BackendState.AccountInfo a, Object body) throws Exception {
        Request.Builder r = new Request.Builder().url(backend.baseUrl() + path).header("X-API-KEY", a.apiKey);
        r.method(method, body == null ? null : RequestBody.create(gson.toJson(body), MediaType.get("application/json")));
        return JsonParser.parseString(http.newCall(r.build()).execute().body().string()).getAsJsonObject();
    }

    /** Sells base (LRC, token 1) for quote (USDT, token 2), or buys it. */
    SubmitSwapRequest order(BackendState.AccountInfo a, boolean buy, long lrc, String usdt) {
        BigInteger base = LRC.multiply(BigInteger.valueOf(lrc));
        BigInteger quote = new java.math.BigDecimal(usdt).movePointRight(6).toBigIntegerExact();
        return SubmitSwapRequest.builder().exchange("0x0").accountId(a.accountId)
                .sellToken(new SubmitSwapRequest.TokenVolume(buy ? 2 : 1, (buy ? quote : base).toString()))
                .buyToken(new SubmitSwapRequest.TokenVolume(buy ? 1 : 2, (buy ? base : quote).toString()))
                .orderType("LIMIT_ORDER").clientOrderId(buy ? "b1" : "s1").build();
    }

    @Test
    public void placedOrderShowsInDepthFillsAgainstACrossingOrderAndIsListed() throws Exception {
        call("POST", "api/v3/order", seller, order(seller, false, 40, "10"));
        GetDepthsResponse depth = gson.fromJson(call("GET", "api/v3/depth?market=LRC-USDT", seller, null).get("data"), GetDepthsResponse.class);
        assertEquals(List.of("0.25", LRC.multiply(BigInteger.valueOf(40)).toString(), "10000000", "1"), depth.asks.get(0));
        assertEquals(0, depth.bids.size());

        // a buy of 10 LRC at up to 0.3 fills at the resting 0.25: 2.5 USDT moves
        call("POST", "api/v3/order", buyer, order(buyer, true, 10, "3"));
        assertEquals(LRC.multiply(BigInteger.valueOf(10)), backend.state.dexBalance(buyer.accountId, 1));
        assertEquals(USDT.multiply(BigInteger.valueOf(100)).subtract(BigInteger.valueOf(2_500_000)), backend.state.dexBalance(buyer.accountId, 2));

        JsonObject sellerOrders = call("GET", "api/v3/orders?accountId=" + seller.accountId + "&market=LRC-USDT&status=processing", seller, null);
        JsonObject open = sellerOrders.getAsJsonObject("data").getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals("SELL", open.get("side").getAsString());
        assertEquals(LRC.multiply(BigInteger.TEN).toString(), open.getAsJsonObject("volumes").get("baseFilled").getAsString());
        JsonObject buyerDone = call("GET", "api/v3/orders?accountId=" + buyer.accountId + "&status=processed", buyer, null);
        assertEquals(1, buyerDone.getAsJsonObject("data").get("totalNum").getAsInt());

        // the market list's tokens carry the day's volume of their USDT market
        quanolio.defi.walletsdk.model.response.lightcone.SupportTokensResponse tokens = gson.fromJson(
                call("GET", "api/v3/datacenter/getSupportTokens", seller, null).get("data"),
                quanolio.defi.walletsdk.model.response.lightcone.SupportTokensResponse.class);
        assertEquals("LRC", tokens.data.get(1).symbol);
        assertEquals("2.5", tokens.data.get(1).volume24H);
    }

    @Test
    public void orderBeyondTheBalanceIsRefusedAndACancelledOrderLeavesTheBook() throws Exception {
        JsonObject refused = call("POST", "api/v3/order", seller, order(seller, false, 500, "100"));
        assertEquals(102010, refused.getAsJsonObject("resultInfo").get("code").getAsInt());

        String hash = call("POST", "api/v3/order", seller, order(seller, false, 40, "10")).getAsJsonObject("data").get("hash").getAsString();
        call("DELETE", "api/v3/order?accountId=" + seller.accountId + "&orderHash=" + hash, seller, null);
        GetDepthsResponse depth = gson.fromJson(call("GET", "api/v3/depth?market=LRC-USDT", seller, null).get("data"), GetDepthsResponse.class);
        assertEquals(0, depth.asks.size());
    }
}
