/*
 * Stand-in for the wallet and DEX backend (not the real service): the DeFi orders a user submits
 * (JOBS.md section 6), answered from BackendState: joining and leaving AMM pools.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.backend.BackendState.AccountInfo;
import stubs.backend.BackendState.AmmPool;
import stubs.backend.StubBackend.ApiError;
import stubs.backend.StubBackend.Request;

import static stubs.backend.StartRoutes.map;

public class DefiOrderRoutes {

    static final int CODE_POOL_NOT_FOUND = 115001;
    static final int CODE_POOL_SLIPPAGE = 115002;

    final BackendState s;
    final TransferRoutes t;

    DefiOrderRoutes(StubBackend b) {
        this.s = b.state;
        this.t = b.transfers;
    }

    static void register(StubBackend b) {
        DefiOrderRoutes d = new DefiOrderRoutes(b);
        b.route("POST", "api/v3/amm/join", d::ammJoin);
        b.route("POST", "api/v3/amm/exit", d::ammExit);
    }

    AmmPool pool(String address) {
        for (AmmPool p : s.ammPools) if (p.address.equalsIgnoreCase(address)) return p;
        throw new ApiError(CODE_POOL_NOT_FOUND, "no such pool");
    }

    AccountInfo owner(Request r, JsonObject body) {
        AccountInfo a = DefiRoutes.keyed(s, r);
        if (!a.owner.equalsIgnoreCase(body.get("owner").getAsString())) throw new ApiError(StartRoutes.CODE_BAD_API_KEY, "invalid apiKey");
        return a;
    }

    /** Takes the storage id of the account and token if it is the next one (as a transfer does). */
    void useStorageId(AccountInfo a, int tokenId, long storageId) {
        if (storageId != t.nextStorageId(a.accountId, tokenId)) throw new ApiError(TransferRoutes.CODE_BAD_STORAGE_ID, "invalid storageId");
        t.nextStorageIds.put(a.accountId + "/" + tokenId, storageId + 2);
    }

    static BigInteger vol(JsonObject tokenNet) {
        return new BigInteger(tokenNet.get("volume").getAsString());
    }

    /**
     * The account puts both pooled tokens in (in the pool's order) and pays the fee in the second; it gets the LP
     * tokens of the smaller side's share of the pool, at least the minimum it asked for.
     */
    Object ammJoin(Request r) {
        JsonObject body = r.json().getAsJsonObject();
        AccountInfo a = owner(r, body);
        AmmPool p = pool(body.get("poolAddress").getAsString());
        JsonArray pooled = body.getAsJsonObject("joinTokens").getAsJsonArray("pooled");
        BigInteger minimumLp = vol(body.getAsJsonObject("joinTokens").getAsJsonObject("minimumLp"));
        BigInteger fee = body.has("fee") && !body.get("fee").isJsonNull() ? new BigInteger(body.get("fee").getAsString()) : BigInteger.ZERO;
        int[] ids = {p.baseTokenId, p.quoteTokenId};
        BigInteger[] in = {vol(pooled.get(0).getAsJsonObject()), vol(pooled.get(1).getAsJsonObject())};
        JsonArray storageIds = body.getAsJsonArray("storageIds");
        synchronized (s) {
            int poolId = s.account(p.address).accountId;
            BigInteger minted = null;
            for (int i = 0; i < 2; i++) {
                BigInteger reserve = s.dexBalance(poolId, ids[i]);
                BigInteger share = p.lpSupply.signum() == 0 || reserve.signum() == 0 ? in[0] : in[i].multiply(p.lpSupply).divide(reserve);
                minted = minted == null ? share : minted.min(share);
            }
            if (minted.signum() <= 0 || minted.compareTo(minimumLp) < 0) throw new ApiError(CODE_POOL_SLIPPAGE, "minimum LP not reached");
            if (s.dexBalance(a.accountId, ids[0]).compareTo(in[0]) < 0 || s.dexBalance(a.accountId, ids[1]).compareTo(in[1].add(fee)) < 0) {
                throw new ApiError(TransferRoutes.CODE_BALANCE_NOT_ENOUGH, "balance not enough");
            }
            for (int i = 0; i < 2; i++) useStorageId(a, ids[i], storageIds.get(i).getAsLong());
            for (int i = 0; i < 2; i++) {
                s.creditDex(a.accountId, ids[i], in[i].negate());
                s.creditDex(poolId, ids[i], in[i]);
            }
            s.creditDex(a.accountId, ids[1], fee.negate());
            s.creditDex(a.accountId, p.lpTokenId, minted);
            p.lpSupply = p.lpSupply.add(minted);
            return record(a, p, "JOIN", minted, in, new BigInteger[] {BigInteger.ZERO, fee});
        }
    }

    /** The account burns LP tokens for its share of each pooled token, less the fee in the second. */
    Object ammExit(Request r) {
        JsonObject body = r.json().getAsJsonObject();
        AccountInfo a = owner(r, body);
        AmmPool p = pool(body.get("poolAddress").getAsString());
        JsonObject exit = body.getAsJsonObject("exitTokens");
        BigInteger burned = vol(exit.getAsJsonObject("burned"));
        JsonArray unPooled = exit.getAsJsonArray("unPooled");
        BigInteger fee = new BigInteger(body.get("maxFee").getAsString());
        int[] ids = {p.baseTokenId, p.quoteTokenId};
        synchronized (s) {
            if (burned.signum() <= 0 || s.dexBalance(a.accountId, p.lpTokenId).compareTo(burned) < 0) {
                throw new ApiError(TransferRoutes.CODE_BALANCE_NOT_ENOUGH, "balance not enough");
            }
            int poolId = s.account(p.address).accountId;
            BigInteger[] out = new BigInteger[2];
            for (int i = 0; i < 2; i++) {
                out[i] = burned.multiply(s.dexBalance(poolId, ids[i])).divide(p.lpSupply);
                if (out[i].compareTo(vol(unPooled.get(i).getAsJsonObject())) < 0) throw new ApiError(CODE_POOL_SLIPPAGE, "below the minimum out");
            }
            if (fee.compareTo(out[1]) >= 0) throw new ApiError(TransferRoutes.CODE_FEE_TOO_LOW, "fee above the amount out");
            useStorageId(a, p.lpTokenId, body.get("storageId").getAsLong());
            s.creditDex(a.accountId, p.lpTokenId, burned.negate());
            p.lpSupply = p.lpSupply.subtract(burned);
            for (int i = 0; i < 2; i++) {
                s.creditDex(poolId, ids[i], out[i].negate());
                s.creditDex(a.accountId, ids[i], i == 1 ? out[i].subtract(fee) : out[i]);
            }
            return record(a, p, "EXIT", burned, out, new BigInteger[] {BigInteger.ZERO, fee});
        }
    }

    /** The join or exit as the account's pool history lists it (newest first); the answer to the submit. */
    Object record(AccountInfo a, AmmPool p, String type, BigInteger lp, BigInteger[] amounts, BigInteger[] fees) {
        long now = System.currentTimeMillis();
        String hash = String.format("0x%064x", BigInteger.valueOf(t.nextId.getAndIncrement()).shiftLeft(64).add(BigInteger.valueOf(now)));
        List<Object> tokens = new ArrayList<>();
        int[] ids = {p.baseTokenId, p.quoteTokenId};
        for (int i = 0; i < 2; i++) {
            tokens.add(map("tokenId", ids[i], "amount", amounts[i].toString(), "feeAmount", fees[i].toString(),
                    "actualAmount", amounts[i].subtract(fees[i]).toString()));
        }
        Map<String, Object> row = map("accountId", a.accountId, "createdAt", now, "updatedAt", now, "txStatus", "PROCESSED",
                "hash", hash, "txType", type, "ammLayerType", "L2", "ammPoolAddress", p.address, "ammPoolId", s.account(p.address).accountId,
                "lpToken", map("tokenId", p.lpTokenId, "amount", lp.toString(), "feeAmount", "0", "actualAmount", lp.toString()),
                "poolTokens", tokens, "storageInfos", List.of());
        t.ammTransactions.add(0, row);
        return map("hash", hash, "status", "processed", "isIdempotent", "false");
    }
}
