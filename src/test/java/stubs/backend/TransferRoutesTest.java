package stubs.backend;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Type;
import java.math.BigInteger;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import quanolio.defi.walletsdk.model.request.lightcone.TokenNet;
import quanolio.defi.walletsdk.model.request.lightcone.Transfer3d6Request;
import quanolio.defi.walletsdk.model.response.lightcone.GetStorageIDResponse;
import quanolio.defi.walletsdk.model.response.lightcone.OffChainFeeResponse;
import quanolio.defi.walletsdk.model.response.lightcone.Submit3d6TransferResponse;
import quanolio.defi.walletsdk.model.response.lightcone.user.UserTransactionsResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

/**
 * An L2 send against the stand-in, with the app's request and answer models: the transfer moves
 * the balance and charges the fee, both histories list it, and a send the rules refuse moves nothing.
 */
public class TransferRoutesTest {
    static final int LRC = 1;
    static final BigInteger TEN = new BigInteger("10000000000000000000");
    static final BigInteger FOUR = new BigInteger("4000000000000000000");

    StubBackend backend;
    OkHttpClient http = new OkHttpClient();
    Gson gson = new Gson();
    BackendState.AccountInfo payer;
    BackendState.AccountInfo payee;

    @Before
    public void setUp() throws Exception {
        backend = new StubBackend(new BackendState()).start(0, 0);
        payer = backend.state.openAccount("0x2abf038a2d8eae35d5f68be5ddf5773782d260ac");
        payee = backend.state.openAccount("0x8c9e2ed7e3ddb2a20cb6b3c5b9f09ef1ecd42e91");
        backend.state.creditDex(payer.accountId, LRC, TEN);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    <T> BaseResponseV3<T> call(Request request, Type dataType) throws Exception {
        try (Response response = http.newCall(request).execute()) {
            return gson.fromJson(response.body().string(), TypeToken.getParameterized(BaseResponseV3.class, dataType).getType());
        }
    }

    <T> T get(String pathAndQuery, String apiKey, Class<T> type) throws Exception {
        Request request = new Request.Builder().url(backend.baseUrl() + pathAndQuery).header("X-API-KEY", apiKey).build();
        BaseResponseV3<T> reply = call(request, type);
        return reply.data;
    }

    long storageId() throws Exception {
        return get("api/v3/storageId?accountId=" + payer.accountId + "&sellTokenId=" + LRC, payer.apiKey,
                GetStorageIDResponse.class).offchainId;
    }

    String lrcFee() throws Exception {
        OffChainFeeResponse fees = get("api/v3/user/offchainFee?accountId=" + payer.accountId + "&requestType=3&tokenSymbol=LRC&amount=4",
                payer.apiKey, OffChainFeeResponse.class);
        for (OffChainFeeResponse.OffChainFee fee : fees.fees) {
            if (fee.token.equals("LRC")) return fee.fee;
        }
        throw new AssertionError("no LRC fee");
    }

    int send(String apiKey, BigInteger amount, String maxFee, long storageId) throws Exception {
        Transfer3d6Request body = Transfer3d6Request.builder().exchange(backend.state.exchangeAddress)
                .payerId(payer.accountId).payerAddr(payer.owner).payeeId(0).payeeAddr(payee.owner)
                .token(TokenNet.builder().tokenId(LRC).volume(amount.toString()).build())
                .maxFee(TokenNet.builder().tokenId(LRC).volume(maxFee).build())
                .storageId(storageId).memo("rent").build();
        Request request = new Request.Builder().url(backend.baseUrl() + "api/v3/transfer").header("X-API-KEY", apiKey)
                .post(RequestBody.create(gson.toJson(body), MediaType.get("application/json"))).build();
        BaseResponseV3<Submit3d6TransferResponse> reply = call(request, Submit3d6TransferResponse.class);
        return reply.resultInfo.code;
    }

    @Test
    public void transferMovesBalanceChargesFeeAndIsListed() throws Exception {
        String fee = lrcFee();
        assertEquals(0, send(payer.apiKey, FOUR, fee, storageId()));

        assertEquals(TEN.subtract(FOUR).subtract(new BigInteger(fee)), backend.state.dexBalance(payer.accountId, LRC));
        assertEquals(FOUR, backend.state.dexBalance(payee.accountId, LRC));
        UserTransactionsResponse history = get("api/v3/user/transactions?accountId=" + payee.accountId, payee.apiKey,
                UserTransactionsResponse.class);
        assertEquals(1, history.totalNum);
        assertEquals(FOUR.toString(), history.transactions.get(0).amount);
        assertEquals(payer.owner, history.transactions.get(0).senderAddress);
        assertEquals(1, get("api/v3/user/transactions?accountId=" + payer.accountId, payer.apiKey,
                UserTransactionsResponse.class).totalNum);
    }

    @Test
    public void refusedTransfersMoveNothing() throws Exception {
        String fee = lrcFee();
        long storageId = storageId();
        assertEquals(114002, send(payer.apiKey, TEN, fee, storageId));
        assertEquals(114003, send(payer.apiKey, FOUR, new BigInteger(fee).subtract(BigInteger.ONE).toString(), storageId));
        assertEquals(104002, send(payee.apiKey, FOUR, fee, storageId));
        assertEquals(114004, send(payer.apiKey, FOUR, fee, storageId + 2));

        assertEquals(0, send(payer.apiKey, FOUR, fee, storageId));
        assertEquals(114004, send(payer.apiKey, FOUR, fee, storageId));
        assertEquals(FOUR, backend.state.dexBalance(payee.accountId, LRC));
    }
}
