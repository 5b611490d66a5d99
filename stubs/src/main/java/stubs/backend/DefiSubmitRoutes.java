/*
 * Stand-in for the wallet and DEX backend (not the real service): the DeFi routes that read or
 * change a user's positions, answered from BackendState: eth_call reads of the
 * L1 LRC staking contract and its stake, withdraw and claim relayed by sendMetaTx2; the Uniswap V2
 * router's reads (WETH, getAmountsOut) and relayed ETH swaps from BackendState.uniswap; staking on L2 (stake, redeem, the stakes and their history).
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
            if (s.uniswap.router.equalsIgnoreCase(to)) {
                return new Raw(Map.of("result", routerCall(s.uniswap, param.get("data").getAsString().toLowerCase())));
            }
            String data = param.get("data").getAsString().toLowerCase();
            // Only allowance queries whose spender is the router are answered here, from the
            // allowances that relayed approveToken calls recorded. Any other spender goes on to
            // the route registered before, unlike an ERC-20 token, which answers for any owner and
            // spender pair.
            if (data.startsWith(selector("allowance(address,address)")) && data.substring(98).startsWith(s.uniswap.router.substring(2))) {
                return new Raw(Map.of("result", allowance(s.uniswap, to, data)));
            }
            return other == null ? new Raw(Map.of("result", "0x")) : other.handle(r);
        });
        // sendMetaTx2: a relayed call of the staking contract stakes, withdraws or claims once the relay keeps it
        Route relay = b.routes.get("POST api/wallet/v3/sendMetaTx2");
        b.route("POST", "api/wallet/v3/sendMetaTx2", r -> {
            Object reply = relay.handle(r);
            JsonObject body = r.json().getAsJsonObject();
            if (body.has("data") && !body.get("data").isJsonNull()) {
                lrcStakeRun(s, body.get("from").getAsString().toLowerCase(), body.get("data").getAsString().toLowerCase());
                swapRun(s, body.get("from").getAsString().toLowerCase(), body.get("data").getAsString().toLowerCase());
            }
            return reply;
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

    /** The staking contract's stake(uint256), withdraw(uint256) (0: all) and claim() in a wallet's relayed call of it. */
    static void lrcStakeRun(BackendState s, String wallet, String hex) {
        LrcStakePool pool = s.lrcStakePool;
        int at = hex.indexOf(pool.address.substring(2));
        if (at < 0) return;
        String lrc = s.tokenBySymbolOrAddress("LRC").address;
        BigInteger staked = pool.staked.getOrDefault(wallet, BigInteger.ZERO);
        int i;
        if ((i = hex.indexOf(selector("stake(uint256)").substring(2), at)) >= 0) {
            BigInteger amount = new BigInteger(hex.substring(i + 8, i + 72), 16);
            s.creditWallet(wallet, lrc, amount.negate());
            pool.staked.put(wallet, staked.add(amount));
            pool.stakedAt.put(wallet, System.currentTimeMillis() / 1000);
        } else if ((i = hex.indexOf(selector("withdraw(uint256)").substring(2), at)) >= 0) {
            BigInteger amount = new BigInteger(hex.substring(i + 8, i + 72), 16);
            if (amount.signum() == 0) amount = staked;
            pool.staked.put(wallet, staked.subtract(amount));
            s.creditWallet(wallet, lrc, amount);
        } else if (hex.indexOf(selector("claim()").substring(2), at) >= 0) {
            BigInteger reward = pool.rewards.getOrDefault(wallet, BigInteger.ZERO);
            pool.rewards.put(wallet, BigInteger.ZERO);
            s.creditWallet(wallet, lrc, reward);
        }
    }

    /** What the pool gives for amountIn along path (Uniswap V2's constant product, 0.3% fee); null for a pair without a pool. */
    static BigInteger[] amountsOut(BackendState.UniswapPool pool, BigInteger amountIn, List<String> path) {
        boolean fromWeth = pool.weth.equalsIgnoreCase(path.get(0));
        BigInteger[] r = pool.reserves.get(fromWeth ? path.get(1) : path.get(0));
        if (r == null || (fromWeth == pool.weth.equalsIgnoreCase(path.get(1)))) return null;
        BigInteger in = fromWeth ? r[1] : r[0], out = fromWeth ? r[0] : r[1];
        BigInteger withFee = amountIn.multiply(BigInteger.valueOf(997));
        // This is Uniswap V2's single-hop getAmountOut. For amountIn 1000 with reserves of 10000
        // in and 20000 out, it gives 997000*20000/(10000000+997000) = 1813. The real router chains
        // this over every pair of a longer path and returns one amount per address. Here only the
        // first two addresses are read and two amounts come back.
        return new BigInteger[] {amountIn, withFee.multiply(out).divide(in.multiply(BigInteger.valueOf(1000)).add(withFee))};
    }

    /** The n-th word after the call at i, and the address list whose offset is that word. */
    static BigInteger word(String hex, int i, int n) {
        return new BigInteger(hex.substring(i + 8 + 64 * n, i + 8 + 64 * n + 64), 16);
    }

    static List<String> addresses(String hex, int i, int n) {
        int at = i + 8 + word(hex, i, n).intValue() * 2;
        List<String> list = new ArrayList<>();
        for (int k = 0; k < new BigInteger(hex.substring(at, at + 64), 16).intValue(); k++) {
            list.add("0x" + hex.substring(at + 64 + 64 * k + 24, at + 128 + 64 * k));
        }
        return list;
    }

    /** The router's reads: WETH() and getAmountsOut(amountIn, path) ("0x" for a pair without a pool). */
    static String routerCall(BackendState.UniswapPool pool, String data) {
        String hex = data.substring(2);
        if (hex.startsWith(selector("WETH()").substring(2))) return "0x" + String.format("%64s", pool.weth.substring(2)).replace(' ', '0');
        if (!hex.startsWith(selector("getAmountsOut(uint256,address[])").substring(2))) return "0x";
        BigInteger[] amounts = amountsOut(pool, word(hex, 0, 0), addresses(hex, 0, 1));
        // A pair with no reserves answers "0x" here, where the real router's call would fail.
        if (amounts == null) return "0x";
        return "0x" + String.format("%064x%064x", 32, 2) + String.format("%064x%064x", amounts[0], amounts[1]);
    }

    /**
     * A wallet's relayed calls of the router: approveToken(token, router, amount) lets it spend the wallet's token;
     * swapExactETHForTokens puts the wallet's ETH into the pool, swapExactTokensForETH its approved tokens; the
     * other side goes to the wallet.
     */
    static void swapRun(BackendState s, String wallet, String hex) {
        BackendState.UniswapPool pool = s.uniswap;
        String router = String.format("%64s", pool.router.substring(2)).replace(' ', '0');
        int at = hex.indexOf(router), i;
        if ((i = hex.indexOf(selector("approveToken(address,address,uint256,bool)").substring(2))) >= 0 && hex.startsWith(router, i + 72)
                || (i = hex.indexOf(selector("approveToken(address,address,address,uint256,bool)").substring(2))) >= 0 && hex.startsWith(router, (i += 64) + 72)) {
            pool.allowances.put(wallet + "|0x" + hex.substring(i + 32, i + 72), word(hex, i, 2));
            return;
        }
        boolean ethIn = (i = hex.indexOf(selector("swapExactETHForTokens(uint256,address[],address,uint256)").substring(2))) >= 0;
        if (at < 0 || !ethIn && (i = hex.indexOf(selector("swapExactTokensForETH(uint256,uint256,address[],address,uint256)").substring(2))) < 0) return;
        BigInteger in = ethIn ? new BigInteger(hex.substring(at + 64, at + 128), 16) : word(hex, i, 0);
        List<String> path = addresses(hex, i, ethIn ? 1 : 2);
        String token = ethIn ? path.get(1) : path.get(0);
        BigInteger[] amounts = amountsOut(pool, in, path);
        BigInteger allowed = pool.allowances.getOrDefault(wallet + "|" + token, BigInteger.ZERO);
        // A missing pool, an output below the call's minimum or too small an allowance leaves
        // reserves and balances unchanged. The relayed call's reply is still returned. Uniswap
        // V2's router would revert the transaction instead.
        if (amounts == null || amounts[1].compareTo(word(hex, i, ethIn ? 0 : 1)) < 0 || !ethIn && allowed.compareTo(in) < 0) return;
        BigInteger[] r = pool.reserves.get(token);
        pool.reserves.put(token, ethIn ? new BigInteger[] {r[0].subtract(amounts[1]), r[1].add(in)} : new BigInteger[] {r[0].add(in), r[1].subtract(amounts[1])});
        if (!ethIn) pool.allowances.put(wallet + "|" + token, allowed.subtract(in));
        s.creditWallet(wallet, ethIn ? BackendState.ETH : token, in.negate());
        // The output is credited to the relaying wallet, not to the call's to argument, and the
        // deadline word is never read. The real router pays to and rejects a call past its
        // deadline.
        s.creditWallet(wallet, ethIn ? token : BackendState.ETH, amounts[1]);
    }

    /** allowance(owner, router) of a token: what the wallet let the router spend. */
    static String allowance(BackendState.UniswapPool pool, String token, String data) {
        return "0x" + String.format("%064x", pool.allowances.getOrDefault("0x" + data.substring(34, 74) + "|" + token.toLowerCase(), BigInteger.ZERO));
    }

    static String uints(BigInteger... values) {
        List<Type> list = new ArrayList<>();
        for (BigInteger v : values) list.add(new Uint256(v));
        return "0x" + FunctionEncoder.encodeConstructor(list);
    }
}
