/*
 * Stand-in for the wallet and DEX backend (not the real service): the DeFi routes that read or
 * change a user's positions (JOBS.md section 6), answered from BackendState: eth_call reads of the
 * L1 LRC staking contract; staking on L2 (stake, redeem, the stakes and their history).
 */
package stubs.backend;

import com.google.gson.JsonObject;

import org.web3j.abi.FunctionEncoder;
import org.web3j.abi.datatypes.Type;
import org.web3j.abi.datatypes.generated.Uint256;
import org.web3j.crypto.Hash;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubs.backend.StartRoutes.map;

import org.web3j.utils.Numeric;

import stubs.backend.BackendState.AccountInfo;
import stubs.backend.BackendState.LrcStakePool;
import stubs.backend.BackendState.Stake;
import stubs.backend.BackendState.StakeEvent;
import stubs.backend.BackendState.StakeProduct;
import stubs.backend.StubBackend.ApiError;
import stubs.backend.StubBackend.Request;
import stubs.backend.StubBackend.Raw;
import stubs.backend.StubBackend.Route;

public class DefiSubmitRoutes {

    static void register(StubBackend b) {
        BackendState s = b.state;
        s.supportContracts.put("LRC_STAKE", s.lrcStakePool.address);
        // eth_call: the staking contract's reads here, any other contract to the route registered before
        Route other = b.routes.get("POST api/v2/delegator/ethCall");
        b.route("POST", "api/v2/delegator/ethCall", r -> {
            JsonObject param = r.json().getAsJsonObject().getAsJsonObject("req").getAsJsonObject("param");
            String to = param.has("to") && !param.get("to").isJsonNull() ? param.get("to").getAsString() : "";
            if (s.lrcStakePool.address.equalsIgnoreCase(to)) {
                return new Raw(Map.of("result", lrcStakeCall(s.lrcStakePool, param.get("data").getAsString())));
            }
            return other == null ? new Raw(Map.of("result", "0x")) : other.handle(r);
        });
        b.route("GET", "api/v3/defi/markets", r -> defiMarkets(s));
        b.route("GET", "api/v3/defi/rewards", r -> new Raw(map("rewards", List.of(), "totalNum", 0, "totalRewards", "0", "lastDayRewards", "0")));
        b.route("GET", "api/v3/dual/lockRecordAmount", r -> dualLocked(s, r));
        b.route("GET", "api/v3/dual/rewards", r -> dualRewards(s, r));
        b.route("POST", "api/v3/stake/stake", r -> stake(s, r));
        b.route("POST", "api/v3/stake/redeem", r -> redeem(s, r));
        b.route("GET", "api/v3/stake/user/transactions", r -> stakeTransactions(s, r));
        b.route("GET", "api/v3/stake/user/summary", r -> stakeSummary(s, r));
    }

    static Object defiMarkets(BackendState s) {
        List<Object> list = new ArrayList<>();
        for (BackendState.DefiMarket m : s.defiMarkets) {
            BackendState.TokenInfo base = s.token(m.baseTokenId), quote = s.token(m.quoteTokenId);
            list.add(map("market", m.market, "type", m.type, "status", m.status, "address", base.address, "currency", quote.symbol,
                    "apy", m.apy, "enabled", true, "baseTokenId", m.baseTokenId, "quoteTokenId", m.quoteTokenId,
                    "baseLimitAmount", m.baseLimitAmount, "quoteLimitAmount", m.quoteLimitAmount, "baseVolume", "0", "quoteVolume", "0",
                    "stepLength", "1", "precisionForPrice", 4, "depositPrice", "1", "withdrawPrice", "1",
                    "baseTokenApy", map("max", m.apy, "min", m.apy), "quoteTokenApy", map("max", m.apy, "min", m.apy)));
        }
        return map("markets", list);
    }

    /** The caller's amounts locked in unsettled dual orders, one record a token. */
    static Object dualLocked(BackendState s, Request r) {
        AccountInfo caller = DefiRoutes.keyed(s, r);
        Map<Integer, BigInteger> locked = new java.util.TreeMap<>();
        for (BackendState.DualOrder o : s.dualOrders) {
            if (o.accountId == caller.accountId && !o.settled) locked.merge(o.tokenId, o.amount, BigInteger::add);
        }
        List<Object> list = new ArrayList<>();
        locked.forEach((token, amount) -> list.add(map("amount", amount.toString(), "accountId", caller.accountId, "tokenId", token)));
        return map("lockRecord", list);
    }

    /** What the caller's settled dual orders paid out, by token. */
    static Object dualRewards(BackendState s, Request r) {
        AccountInfo caller = DefiRoutes.keyed(s, r);
        List<Object> list = new ArrayList<>();
        for (BackendState.DualOrder o : s.dualOrders) {
            if (o.accountId == caller.accountId && o.settled) {
                list.add(map("amountOut", o.amountOut.toString(), "accountId", caller.accountId, "tokenOut", o.tokenOut));
            }
        }
        return map("rewards", list);
    }

    static final int CODE_STAKE_CLOSED = 118001;
    static final int CODE_STAKE_AMOUNT = 118002;
    static final int CODE_STAKE_NOT_FOUND = 118003;

    static StakeProduct product(BackendState s, int tokenId) {
        for (StakeProduct p : s.stakeProducts) if (p.tokenId == tokenId) return p;
        throw new ApiError(CODE_STAKE_NOT_FOUND, "no staking product");
    }

    /** The caller stakes an amount of a product's token: it leaves the DEX balance into a new stake. */
    static Object stake(BackendState s, Request r) {
        AccountInfo caller = DefiRoutes.keyed(s, r);
        JsonObject body = r.json().getAsJsonObject();
        int tokenId = body.getAsJsonObject("token").get("tokenId").getAsInt();
        BigInteger amount = new BigInteger(body.getAsJsonObject("token").get("volume").getAsString());
        StakeProduct p = product(s, tokenId);
        if ((p.status & 2) == 0) throw new ApiError(CODE_STAKE_CLOSED, "staking closed");
        if (amount.compareTo(p.minAmount) < 0 || amount.compareTo(p.maxAmount) > 0) throw new ApiError(CODE_STAKE_AMOUNT, "amount out of range");
        synchronized (s) {
            if (s.dexBalance(caller.accountId, tokenId).compareTo(amount) < 0) {
                throw new ApiError(TransferRoutes.CODE_BALANCE_NOT_ENOUGH, "balance not enough");
            }
            s.creditDex(caller.accountId, tokenId, amount.negate());
            Stake stake = new Stake();
            stake.hash = Numeric.toHexString(Hash.sha3((caller.accountId + "/" + tokenId + "/" + System.nanoTime()).getBytes()));
            stake.accountId = caller.accountId;
            stake.tokenId = tokenId;
            stake.initial = amount;
            stake.remain = amount;
            s.stakes.add(stake);
            p.staked = p.staked.add(amount);
            event(s, stake, amount, "subscribe");
            return map("hash", stake.hash, "status", "processed", "isIdempotent", "false");
        }
    }

    /** The caller takes back part of a stake (by its hash) into the DEX balance. */
    static Object redeem(BackendState s, Request r) {
        AccountInfo caller = DefiRoutes.keyed(s, r);
        JsonObject body = r.json().getAsJsonObject();
        String hash = body.get("hash").getAsString();
        BigInteger amount = new BigInteger(body.getAsJsonObject("token").get("volume").getAsString());
        synchronized (s) {
            for (Stake stake : s.stakes) {
                if (stake.accountId != caller.accountId || !stake.hash.equalsIgnoreCase(hash)) continue;
                if (amount.signum() <= 0 || amount.compareTo(stake.remain) > 0) throw new ApiError(CODE_STAKE_AMOUNT, "amount out of range");
                stake.remain = stake.remain.subtract(amount);
                StakeProduct p = product(s, stake.tokenId);
                p.staked = p.staked.subtract(amount);
                s.creditDex(caller.accountId, stake.tokenId, amount);
                event(s, stake, amount, "redeem");
                return map("volume", amount.toString());
            }
        }
        throw new ApiError(CODE_STAKE_NOT_FOUND, "no such stake");
    }

    static void event(BackendState s, Stake stake, BigInteger amount, String type) {
        StakeEvent e = new StakeEvent();
        e.hash = stake.hash;
        e.accountId = stake.accountId;
        e.tokenId = stake.tokenId;
        e.amount = amount;
        e.type = type;
        s.stakeEvents.add(0, e);
    }

    static int intQ(Request r, String name, int dflt) {
        String v = r.q(name);
        return v == null || v.isEmpty() ? dflt : Integer.parseInt(v);
    }

    /** The caller's staking events of a token, newest first. */
    static Object stakeTransactions(BackendState s, Request r) {
        AccountInfo caller = DefiRoutes.keyed(s, r);
        int tokenId = intQ(r, "tokenId", -1), limit = intQ(r, "limit", 20), offset = intQ(r, "offset", 0);
        List<Object> list = new ArrayList<>();
        for (StakeEvent e : s.stakeEvents) {
            if (e.accountId != caller.accountId || (tokenId >= 0 && e.tokenId != tokenId)) continue;
            list.add(map("accountId", e.accountId, "tokenId", e.tokenId, "amount", e.amount.toString(), "productId", String.valueOf(e.tokenId),
                    "hash", e.hash, "stakingType", e.type, "createdAt", e.createdAt, "updatedAt", e.createdAt, "feeAmount", "0", "feeTokenId", e.tokenId));
        }
        int total = list.size();
        list = list.subList(Math.min(offset, total), Math.min(total, offset + limit));
        return map("totalNum", total, "transactions", list);
    }

    /** The caller's stakes of a token that still hold an amount, with their totals (no rewards are paid). */
    static Object stakeSummary(BackendState s, Request r) {
        AccountInfo caller = DefiRoutes.keyed(s, r);
        int tokenId = intQ(r, "tokenId", -1);
        BigInteger total = BigInteger.ZERO;
        List<Object> list = new ArrayList<>();
        for (Stake st : s.stakes) {
            if (st.accountId != caller.accountId || (tokenId >= 0 && st.tokenId != tokenId) || st.remain.signum() == 0) continue;
            total = total.add(st.remain);
            StakeProduct p = product(s, st.tokenId);
            list.add(map("createdAt", st.createdAt, "hash", st.hash, "accountId", st.accountId, "tokenId", st.tokenId,
                    "productId", String.valueOf(st.tokenId), "apr", p.apr, "initialAmount", st.initial.toString(),
                    "remainAmount", st.remain.toString(), "totalRewards", "0", "lastDayPendingRewards", "0",
                    "stakeAt", st.createdAt, "updatedAt", st.createdAt, "claimableTime", st.createdAt + p.rewardPeriodSeconds * 1000, "status", "received"));
        }
        return map("totalNum", list.size(), "totalStaked", total.toString(), "totalLastDayPendingRewards", "0",
                "totalStakedRewards", "0", "totalClaimableRewards", "0", "staking", list);
    }

    static String selector(String signature) {
        return Hash.sha3String(signature).substring(0, 10);
    }

    /** The staking contract's view functions, each answering uint256 values ("0x" for one it lacks). */
    static String lrcStakeCall(LrcStakePool pool, String data) {
        String sel = data.substring(0, 10).toLowerCase();
        String wallet = data.length() >= 74 ? ("0x" + data.substring(34, 74)).toLowerCase() : "";
        long now = System.currentTimeMillis() / 1000;
        BigInteger staked = pool.staked.getOrDefault(wallet, BigInteger.ZERO);
        long since = pool.stakedAt.getOrDefault(wallet, 0L);
        if (sel.equals(selector("getStakingAmount()"))) return uints(pool.total());
        if (sel.equals(selector("getStakingInfo()"))) {
            BigInteger z = BigInteger.ZERO;
            return uints(z, z, z, z, z, z, z, pool.totalMinted);
        }
        if (sel.equals(selector("getStakingDetails(address)"))) {
            long wait = since == 0 ? 0 : Math.max(0, since + pool.withdrawWaitSeconds - now);
            return uints(BigInteger.valueOf(wait), BigInteger.valueOf(since == 0 ? 0 : since + pool.withdrawWaitSeconds),
                    staked, pool.rewards.getOrDefault(wallet, BigInteger.ZERO));
        }
        if (sel.equals(selector("getStakingBalance(address)"))) {
            return uints(staked, BigInteger.valueOf(since), BigInteger.ZERO);
        }
        return "0x";
    }

    static String uints(BigInteger... values) {
        List<Type> list = new ArrayList<>();
        for (BigInteger v : values) list.add(new Uint256(v));
        return "0x" + FunctionEncoder.encodeConstructor(list);
    }
}
