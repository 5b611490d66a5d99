/*
 * Stand-in for the wallet and DEX backend (not the real service): the DeFi product routes,
 * answered from BackendState: the AMM pools and their stats, and the red
 * packets (lucky tokens) listed for an account.
 */
package stubs.backend;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubs.backend.BackendState.AccountInfo;
import stubs.backend.BackendState.AmmPool;
import stubs.backend.BackendState.LuckyToken;
import stubs.backend.StubBackend.ApiError;
import stubs.backend.StubBackend.Request;

import static stubs.backend.StartRoutes.map;

public class DefiRoutes {

    static void register(StubBackend b) {
        BackendState s = b.state;
        b.route("GET", "api/v3/amm/pools", r -> pools(s));
        b.route("GET", "api/v3/poolsStats", r -> poolsStats(s));
        b.route("GET", "api/v3/amm/balances", r -> snapshots(s));
        b.route("GET", "api/v3/amm/rewards", r -> ammRewards(s, r));
        b.route("GET", "api/v3/luckyToken/user/luckyTokens", r -> luckyTokens(s, r));
        b.route("GET", "api/v3/stake/products", r -> stakeProducts(s));
        b.route("GET", "api/v3/datacenter/getDefiApys", r -> defiApys(s, r));
        b.route("GET", "api/v3/luckyToken/user/luckyTokenDetail", r -> luckyTokenDetail(s, r));
        b.route("POST", "api/v3/luckyToken/claimLuckyToken", r -> claimLuckyToken(s, r));
        registerBlindBox(b);
        b.route("GET", "api/v3/luckyToken/user/claimHistory", r -> claimHistory(s, r));
    }

    static Object pools(BackendState s) {
        List<Object> list = new ArrayList<>();
        for (AmmPool p : s.ammPools) {
            list.add(map("name", p.market, "market", p.market, "address", p.address, "version", "1.0.0",
                    "feeBips", p.feeBips, "status", 31, "createdAt", 0L, "apyBips", p.apyBips,
                    "tokens", map("pooled", List.of(p.baseTokenId, p.quoteTokenId), "lp", p.lpTokenId),
                    "precisions", map("price", 6, "amount", 4)));
        }
        return map("pools", list);
    }

    /** Each pool's snapshot: its LP supply and the pooled tokens its account holds. */
    static Object snapshots(BackendState s) {
        List<Object> list = new ArrayList<>();
        for (AmmPool p : s.ammPools) {
            int id = s.account(p.address).accountId;
            list.add(map("poolName", p.market, "poolAddress", p.address, "risky", false,
                    "lp", map("tokenId", p.lpTokenId, "volume", p.lpSupply.toString()),
                    "pooled", List.of(map("tokenId", p.baseTokenId, "volume", s.dexBalance(id, p.baseTokenId).toString()),
                            map("tokenId", p.quoteTokenId, "volume", s.dexBalance(id, p.quoteTokenId).toString()))));
        }
        return list;
    }

    /** Each pool's stats: its LP supply, APY and liquidity in USD (no trade history is kept for pools). */
    static Object poolsStats(BackendState s) {
        List<Object> list = new ArrayList<>();
        for (AmmPool p : s.ammPools) {
            list.add(map("market", p.market, "lpLiquidity", p.lpSupply.toString(), "ohlc", List.of(), "liquidity", List.of("0", "0"),
                    "volume", List.of("0", "0"), "fees", List.of("0", "0"), "rewards", List.of(),
                    "apyBips", p.apyBips, "apysBips", List.of(p.apyBips), "liquidityUSD", liquidityUsd(s, p), "isRecommended", true));
        }
        return list;
    }

    /** The pool's pooled tokens at their USD prices. */
    static String liquidityUsd(BackendState s, AmmPool p) {
        int id = s.account(p.address).accountId;
        java.math.BigDecimal sum = java.math.BigDecimal.ZERO;
        for (int t : new int[]{p.baseTokenId, p.quoteTokenId}) {
            sum = sum.add(new java.math.BigDecimal(s.dexBalance(id, t)).movePointLeft(s.token(t).decimals).multiply(new java.math.BigDecimal(s.token(t).priceUsd)));
        }
        return sum.toPlainString();
    }

    /** A token's USD price; an LP token's is its pool's liquidity in USD over the LP tokens issued. */
    static String priceUsd(BackendState s, BackendState.TokenInfo t) {
        for (AmmPool p : s.ammPools) {
            if (p.lpTokenId == t.tokenId && p.lpSupply.signum() > 0) {
                return new java.math.BigDecimal(liquidityUsd(s, p)).divide(new java.math.BigDecimal(p.lpSupply).movePointLeft(t.decimals),
                        8, java.math.RoundingMode.DOWN).stripTrailingZeros().toPlainString();
            }
        }
        return t.priceUsd;
    }

    static Object stakeProducts(BackendState s) {
        List<Object> list = new ArrayList<>();
        for (BackendState.StakeProduct p : s.stakeProducts) {
            BackendState.TokenInfo t = s.token(p.tokenId);
            list.add(map("tokenId", p.tokenId, "symbol", t.symbol, "address", t.address, "decimals", t.decimals,
                    "status", p.status, "apr", p.apr, "precision", 4, "staked", p.staked.toString(),
                    "rewardPeriod", String.valueOf(p.rewardPeriodSeconds), "minAmount", p.minAmount.toString(),
                    "maxAmount", p.maxAmount.toString()));
        }
        return map("markets", list);
    }

    /** The red packets an account may open: the public ones with the statuses asked for, official or not as asked. */
    static Object luckyTokens(BackendState s, Request r) {
        keyed(s, r);
        Set<String> statuses = new HashSet<>(Arrays.asList(
                (r.q("statuses") == null ? "1,2" : r.q("statuses")).split(",")));
        boolean official = "true".equals(r.q("official"));
        Set<String> scopes = new HashSet<>(Arrays.asList((r.q("scopes") == null ? "0" : r.q("scopes")).split(",")));
        List<Object> list = new ArrayList<>();
        for (LuckyToken t : s.luckyTokens) {
            if (!scopes.contains(String.valueOf(t.scope)) || t.official != official || !statuses.contains(String.valueOf(t.status))) continue;
            if (r.q("senderId") != null && !r.q("senderId").equals(String.valueOf(t.senderAccountId))) continue; // one sender's
            if (r.q("modes") != null && !Arrays.asList(r.q("modes").split(",")).contains(String.valueOf(t.mode))) continue;
            if (r.q("isNft") != null && Boolean.parseBoolean(r.q("isNft")) != (t.nftData != null)) continue; // token or NFT packets
            list.add(packet(s, t));
        }
        return map("totalNum", list.size(), "list", list);
    }

    static final int CODE_RP_NOT_FOUND = 117001;
    static final int CODE_RP_CLAIMED = 117002;
    static final int CODE_RP_EMPTY = 117003;

    static AccountInfo keyed(BackendState s, Request r) {
        AccountInfo caller = s.accountByApiKey(String.valueOf(r.header("X-API-KEY")));
        if (caller == null) throw new ApiError(StartRoutes.CODE_BAD_API_KEY, "invalid apiKey");
        return caller;
    }

    static LuckyToken byHash(BackendState s, String hash) {
        for (LuckyToken t : s.luckyTokens) {
            if (t.hash.equalsIgnoreCase(hash)) return t;
        }
        throw new ApiError(CODE_RP_NOT_FOUND, "lucky token not found");
    }

    /** A packet with its claims, and what the caller claimed of it. */
    static Object luckyTokenDetail(BackendState s, Request r) {
        AccountInfo caller = keyed(s, r);
        LuckyToken t = byHash(s, r.q("hash"));
        List<Object> claims = new ArrayList<>();
        for (java.util.Map.Entry<Integer, BigInteger> c : t.claims.entrySet()) {
            AccountInfo claimer = s.accountById(c.getKey());
            claims.add(map("id", c.getKey(), "serialNo", t.id, "hash", t.hash, "createdAt", t.claimedAt.get(c.getKey()),
                    "amount", c.getValue().toString(), "isChampion", false,
                    "claimer", map("address", claimer.owner, "ens", "", "accountId", claimer.accountId, "tokenId", t.tokenId,
                            "amount", c.getValue().toString())));
        }
        BigInteger mine = t.claims.get(caller.accountId);
        return map("tokenId", t.tokenId, "hash", t.hash, "claimAmount", mine == null ? "0" : mine.toString(),
                "totalNum", claims.size(), "targets", t.targets, "claimStatus", mine == null ? "NOT_CLAIMED" : "CLAIMED",
                "luckyToken", packet(s, t), "claims", claims, "helpers", List.of(), "createdAt", t.createdAt);
    }

    /**
     * The caller claims a part of a packet: an even share of what remains (the last part takes the rest), into the
     * caller's red packet balance.
     */
    static Object claimLuckyToken(BackendState s, Request r) {
        AccountInfo caller = keyed(s, r);
        LuckyToken t = byHash(s, r.json().getAsJsonObject().get("hash").getAsString());
        synchronized (t) {
            if (t.claims.containsKey(caller.accountId)) throw new ApiError(CODE_RP_CLAIMED, "already claimed");
            if (t.remainCount <= 0 || t.status != 2) throw new ApiError(CODE_RP_EMPTY, "no parts left");
            if (t.scope == 2 && !isTarget(t, caller)) throw new ApiError(CODE_RP_NOT_TARGET, "not a recipient");
            BigInteger part = t.remainCount == 1 ? t.remain : t.remain.divide(BigInteger.valueOf(t.remainCount));
            if (t.mode == 2) { // a blind box: the first giftCount boxes share the units, each seen when it is opened
                int giftsLeft = t.giftCount - t.claims.size();
                part = giftsLeft <= 0 ? BigInteger.ZERO : giftsLeft == 1 ? t.remain : t.remain.divide(BigInteger.valueOf(giftsLeft));
            }
            t.remain = t.remain.subtract(part);
            t.remainCount--;
            if (t.remainCount == 0) t.status = 3;
            t.claims.put(caller.accountId, part);
            t.claimedAt.put(caller.accountId, System.currentTimeMillis());
            if (t.mode == 2) return map("amount", "0");
            credit(s, caller, t, part);
            // the won amount as the user reads it: a token's in its units, an NFT's in pieces
            return map("amount", t.nftData != null ? part.toString()
                    : new java.math.BigDecimal(part, s.token(t.tokenId).decimals).stripTrailingZeros().toPlainString());
        }
    }

    static void credit(BackendState s, AccountInfo caller, LuckyToken t, BigInteger part) {
        s.luckyTokenBalances.computeIfAbsent(caller.accountId, k -> new java.util.concurrent.ConcurrentHashMap<>())
                .merge(t.tokenId, part, BigInteger::add);
    }

    static final int CODE_RP_NOT_ENDED = 117004;

    static void registerBlindBox(StubBackend b) {
        BackendState s = b.state;
        b.route("POST", "api/v3/luckyToken/claimBlindBox", r -> openBlindBox(s, r));
        b.route("GET", "api/v3/luckyToken/user/claimBlindBoxHistory", r -> blindBoxClaims(s, r));
        b.route("GET", "api/v3/luckyToken/user/blindBoxDetail", r -> blindBoxDetail(s, r));
        b.route("GET", "api/v3/luckyToken/user/balances", r -> winnings(s, r));
        b.route("POST", "api/v3/luckyToken/user/withdrawals", r -> withdrawWinnings(s, b.transfers, r));
    }

    /** The caller opens the box it claimed, once the packet has ended: what the box held goes to its red packet balance. */
    static Object openBlindBox(BackendState s, Request r) {
        AccountInfo caller = keyed(s, r);
        LuckyToken t = byHash(s, r.json().getAsJsonObject().get("hash").getAsString());
        synchronized (t) {
            BigInteger part = t.claims.get(caller.accountId);
            if (t.mode != 2 || part == null) throw new ApiError(CODE_RP_NOT_FOUND, "no box claimed");
            if (t.opened.contains(caller.accountId)) throw new ApiError(CODE_RP_CLAIMED, "already opened");
            if (System.currentTimeMillis() <= t.validUntil) throw new ApiError(CODE_RP_NOT_ENDED, "not ended yet");
            t.opened.add(caller.accountId);
            credit(s, caller, t, part);
            // the won amount as the user reads it: a token's in its units, an NFT's in pieces
            return map("amount", t.nftData != null ? part.toString()
                    : new java.math.BigDecimal(part, s.token(t.tokenId).decimals).stripTrailingZeros().toPlainString());
        }
    }

    /** The blind boxes the caller claimed, newest first; statuses=0 keeps those not opened. */
    static Object blindBoxClaims(BackendState s, Request r) {
        AccountInfo caller = keyed(s, r);
        boolean notOpened = "0".equals(r.q("statuses"));
        List<Object> list = new ArrayList<>();
        for (LuckyToken t : s.luckyTokens) {
            BigInteger part = t.claims.get(caller.accountId);
            boolean opened = t.opened.contains(caller.accountId);
            if (t.mode != 2 || part == null || (notOpened && opened)) continue;
            list.add(0, map("luckyToken", packet(s, t), "claim", map("id", t.id, "serialNo", t.id, "hash", t.hash, "tokenId", t.tokenId,
                    "type", map("scope", t.scope, "partition", 0, "mode", t.mode), "createdAt", t.claimedAt.get(caller.accountId),
                    "status", opened ? "OPENED" : "NOT_OPENED", "amount", opened ? part.toString() : "0",
                    "claimer", map("address", caller.owner, "ens", "", "accountId", caller.accountId, "tokenId", t.tokenId, "amount", opened ? part.toString() : "0"),
                    "openTime", t.validUntil, "expireTime", t.validUntil + 30L * 86_400_000L)));
        }
        return map("totalNum", list.size(), "list", list);
    }

    static Object packet(BackendState s, LuckyToken t) {
        return map("id", t.id, "serialNo", t.id, "hash", t.hash, "tokenId", t.tokenId, "templateNo", 0,
                "type", map("scope", t.scope, "partition", t.mode == 1 ? 1 : 0, "mode", t.mode),
                "isNft", t.nftData != null, "nftTokenInfo", t.nftData == null ? null : map("nftData", t.nftData), "createdAt", t.createdAt, "validSince", t.createdAt, "validUntil", t.validUntil,
                "status", String.valueOf(t.status),
                "sender", map("address", t.senderAddress, "ens", "", "accountId", t.senderAccountId, "tokenId", t.tokenId,
                        "amount", t.total.toString()),
                "tokenAmount", map("totalCount", t.count, "remainCount", t.remainCount, "totalAmount", t.total.toString(),
                        "remainAmount", t.remain.toString(), "remainTargetCount", t.scope == 2 ? t.count - t.targets.size() : 0, "claimedBoxCount", t.mode == 2 ? t.claims.size() : 0, "giftCount", t.giftCount),
                "info", map("logo", "", "memo", t.memo, "signer", "", "signerUrl", ""));
    }

    /** A blind box's details as luckyTokenDetail gives them, each claimed box showing what it held only once opened. */
    static Object blindBoxDetail(BackendState s, Request r) {
        AccountInfo caller = keyed(s, r);
        LuckyToken t = byHash(s, r.q("hash"));
        @SuppressWarnings("unchecked")
        java.util.Map<String, Object> detail = new java.util.LinkedHashMap<>((java.util.Map<String, Object>) luckyTokenDetail(s, r));
        List<Object> claims = new ArrayList<>();
        for (java.util.Map.Entry<Integer, BigInteger> c : t.claims.entrySet()) {
            AccountInfo claimer = s.accountById(c.getKey());
            String amount = t.opened.contains(c.getKey()) ? c.getValue().toString() : "0";
            claims.add(map("id", c.getKey(), "serialNo", t.id, "hash", t.hash, "createdAt", t.claimedAt.get(c.getKey()), "amount", amount,
                    "isChampion", false, "claimer", map("address", claimer.owner, "ens", "", "accountId", claimer.accountId, "tokenId", t.tokenId, "amount", amount)));
        }
        detail.put("claims", claims);
        detail.put("blindBoxStatus", t.opened.contains(caller.accountId) ? "OPENED" : t.claims.containsKey(caller.accountId) ? "NOT_OPENED" : "");
        return detail;
    }

    /** The caller's red packet winnings not yet withdrawn, tokens (isNft=false) or NFTs (token ids from 32768). */
    static Object winnings(BackendState s, Request r) {
        AccountInfo caller = keyed(s, r);
        boolean nft = "true".equals(r.q("isNft"));
        List<Object> list = new ArrayList<>();
        for (java.util.Map.Entry<Integer, BigInteger> e : s.luckyTokenBalances.getOrDefault(caller.accountId, java.util.Map.of()).entrySet()) {
            if (e.getValue().signum() <= 0 || (e.getKey() >= 32768) != nft) continue;
            BackendState.TokenInfo t = nft ? null : s.token(e.getKey());
            String legal = t == null ? "0" : new java.math.BigDecimal(e.getValue()).movePointLeft(t.decimals).multiply(new java.math.BigDecimal(t.priceUsd)).toPlainString();
            list.add(map("tokenId", e.getKey(), "total", e.getValue().toString(), "locked", "0", "legal", legal, "isNft", nft,
                    "pending", map("deposit", "0", "withdraw", "0")));
        }
        return list;
    }

    /**
     * Withdraws winnings to the caller's layer-2 account: the agent, which holds them, pays them out; the claimer pays
     * the fee of its signed fee transfer (its token and amount) to the broker.
     */
    static Object withdrawWinnings(BackendState s, TransferRoutes nfts, Request r) {
        AccountInfo caller = keyed(s, r);
        com.google.gson.JsonObject body = r.json().getAsJsonObject();
        if (!caller.owner.equalsIgnoreCase(body.get("claimer").getAsString())) throw new ApiError(StartRoutes.CODE_BAD_API_KEY, "invalid apiKey");
        int tokenId = body.get("tokenId").getAsInt();
        BigInteger amount = new BigInteger(body.get("amount").getAsString());
        com.google.gson.JsonObject transfer = com.google.gson.JsonParser.parseString(body.get("transfer").getAsString()).getAsJsonObject();
        int feeTokenId = body.get("feeTokenId").getAsInt();
        BigInteger fee = transfer.has("amount") ? new BigInteger(transfer.get("amount").getAsString()) : BigInteger.ZERO;
        synchronized (s) {
            java.util.Map<Integer, BigInteger> won = s.luckyTokenBalances.getOrDefault(caller.accountId, java.util.Map.of());
            if (amount.signum() <= 0 || won.getOrDefault(tokenId, BigInteger.ZERO).compareTo(amount) < 0) {
                throw new ApiError(TransferRoutes.CODE_BALANCE_NOT_ENOUGH, "exceeds the red packet balance");
            }
            if (s.dexBalance(caller.accountId, feeTokenId).add(feeTokenId == tokenId ? amount : BigInteger.ZERO).compareTo(fee) < 0) {
                throw new ApiError(TransferRoutes.CODE_BALANCE_NOT_ENOUGH, "balance not enough for the fee");
            }
            String nftData = body.has("nftData") && !body.get("nftData").isJsonNull() ? body.get("nftData").getAsString() : null;
            TransferRoutes.Nft held = nftData == null ? null : nfts.nft(s.openAccount(s.luckyTokenAgent).accountId, nftData);
            if (nftData != null && held == null) throw new ApiError(TransferRoutes.CODE_BAD_REQUEST, "unknown nft");
            won.merge(tokenId, amount.negate(), BigInteger::add);
            if (held != null) { // an NFT's units: the agent's holding of it moves to the claimer
                nfts.creditNft(held, held.accountId, amount.negate());
                nfts.creditNft(held, caller.accountId, amount);
            } else {
                s.creditDex(s.openAccount(s.luckyTokenAgent).accountId, tokenId, amount.negate());
                s.creditDex(caller.accountId, tokenId, amount);
            }
            s.creditDex(caller.accountId, feeTokenId, fee.negate());
            s.creditDex(s.openAccount(DexMarketRoutes.BROKER).accountId, feeTokenId, fee);
            return map("hash", String.format("0x%064x", System.nanoTime()), "status", "processed", "isIdempotent", false);
        }
    }

    /** The past APYs of the DeFi market named by defiType (its type) and product (its market), oldest first. */
    static Object defiApys(BackendState s, Request r) {
        List<Object> apys = new ArrayList<>();
        for (BackendState.DefiMarket m : s.defiMarkets) {
            if (!m.type.equalsIgnoreCase(r.q("defiType")) || !m.market.equalsIgnoreCase(r.q("product"))) continue;
            m.apyHistory.forEach((at, apy) -> apys.add(map("createdAt", at, "apy", apy)));
        }
        return map("product", r.q("product"), "defiType", r.q("defiType"), "apys", apys);
    }

    /**
     * The packets the caller claimed a part of, newest first: token or NFT packets as isNft asks (blind boxes have their
     * own history). An NFT part waits to be withdrawn (WAITING_CLAIM) while the caller's red packet balance still holds
     * units of it; statuses=0 keeps only those.
     */
    static Object claimHistory(BackendState s, Request r) {
        AccountInfo caller = keyed(s, r);
        boolean nft = "true".equals(r.q("isNft"));
        boolean waiting = "0".equals(r.q("statuses"));
        List<Object> list = new ArrayList<>();
        for (LuckyToken t : s.luckyTokens) {
            BigInteger part = t.claims.get(caller.accountId);
            if (t.mode == 2 || part == null || (t.nftData != null) != nft) continue;
            boolean held = nft && s.luckyTokenBalances.getOrDefault(caller.accountId, java.util.Map.of()).getOrDefault(t.tokenId, BigInteger.ZERO).signum() > 0;
            if (waiting && !held) continue;
            list.add(0, map("luckyToken", packet(s, t), "claim", map("id", t.id, "serialNo", t.id, "hash", t.hash, "tokenId", t.tokenId,
                    "type", map("scope", t.scope, "partition", t.mode == 1 ? 1 : 0, "mode", t.mode), "createdAt", t.claimedAt.get(caller.accountId),
                    "status", held ? "WAITING_CLAIM" : "CLAIMED", "amount", part.toString(),
                    "sender", map("address", t.senderAddress, "ens", "", "accountId", t.senderAccountId, "tokenId", t.tokenId, "amount", t.total.toString()),
                    "claimer", map("address", caller.owner, "ens", "", "accountId", caller.accountId, "tokenId", t.tokenId, "amount", part.toString()),
                    "openTime", t.validUntil, "expireTime", t.validUntil + 30L * 86_400_000L)));
        }
        return map("totalNum", list.size(), "list", list);
    }

    /**
     * The owner's (account id) AMM rewards per pool market ("AMM-LRC-ETH"): its liquidity-mining rewards summed
     * by token as extra (and still current) rewards, "current" all of them, "lastDay" those of the last 24 hours.
     * No fee share is kept per pool, so the fee rewards are nil.
     */
    static Object ammRewards(BackendState s, Request r) {
        int accountId = Integer.parseInt(r.q("owner"));
        long dayAgo = System.currentTimeMillis() - 86_400_000L;
        return map("current", ammRewardsSince(s, accountId, Long.MIN_VALUE), "lastDay", ammRewardsSince(s, accountId, dayAgo));
    }

    static List<Object> ammRewardsSince(BackendState s, int accountId, long since) {
        java.util.Map<String, java.util.Map<Integer, BigInteger>> byMarket = new java.util.LinkedHashMap<>();
        for (BackendState.MiningReward m : s.miningRewards) {
            if (m.accountId != accountId || m.startAt < since) continue;
            String market = m.market.startsWith("AMM-") ? m.market : "AMM-" + m.market;
            byMarket.computeIfAbsent(market, k -> new java.util.LinkedHashMap<>()).merge(m.tokenId, new BigInteger(m.amount), BigInteger::add);
        }
        List<Object> list = new ArrayList<>();
        byMarket.forEach((market, byToken) -> {
            List<Object> extra = new ArrayList<>();
            byToken.forEach((tokenId, volume) -> extra.add(map("tokenId", tokenId, "volume", volume.toString())));
            list.add(map("market", market, "feeRewards", List.of("0", "0"), "extraRewards", extra, "currentRewards", extra));
        });
        return list;
    }

    // ---- exclusive packets: their recipients (submitAddTarget) and the packets aimed at a wallet (luckyTokenTargets)

    static final int CODE_RP_NOT_TARGET = 117005;
    static final int CODE_RP_TOO_MANY_TARGETS = 117006;

    static void registerExclusive(StubBackend b) {
        BackendState s = b.state;
        b.route("POST", "api/v3/luckyToken/submitAddTarget", r -> submitAddTarget(s, r));
        b.route("GET", "api/v3/luckyToken/user/luckyTokenTargets", r -> luckyTokenTargets(s, r));
    }

    static boolean isTarget(LuckyToken t, AccountInfo a) {
        for (String target : t.targets) {
            if (target.equalsIgnoreCase(a.owner)) return true;
        }
        return false;
    }

    /** The sender of an exclusive packet adds recipients, up to its count, each once; notifyType 1 shows them a window. */
    static Object submitAddTarget(BackendState s, Request r) {
        AccountInfo caller = keyed(s, r);
        com.google.gson.JsonObject body = r.json().getAsJsonObject();
        LuckyToken t = byHash(s, body.get("hash").getAsString());
        if (t.senderAccountId != caller.accountId || t.scope != 2) throw new ApiError(CODE_RP_NOT_FOUND, "not an exclusive packet of the caller");
        synchronized (t) {
            List<String> added = new ArrayList<>();
            for (com.google.gson.JsonElement e : body.getAsJsonArray("claimer")) {
                String address = e.getAsString();
                if (!address.matches("0x[0-9a-fA-F]{40}")) throw new ApiError(TransferRoutes.CODE_BAD_REQUEST, "bad address " + address);
                if (t.targets.stream().noneMatch(address::equalsIgnoreCase) && added.stream().noneMatch(address::equalsIgnoreCase)) added.add(address);
            }
            if (t.targets.size() + added.size() > t.count) throw new ApiError(CODE_RP_TOO_MANY_TARGETS, "more recipients than parts");
            t.targets.addAll(added);
            t.notifyType = body.has("notifyType") ? body.get("notifyType").getAsInt() : 0;
            return map("hash", t.hash, "targets", t.targets);
        }
    }

    /** The ongoing exclusive packets aimed at the caller, newest first; statuses=0 keeps those it has not claimed. */
    static Object luckyTokenTargets(BackendState s, Request r) {
        AccountInfo caller = keyed(s, r);
        boolean notClaimed = "0".equals(r.q("statuses"));
        List<Object> list = new ArrayList<>();
        for (LuckyToken t : s.luckyTokens) {
            if (t.scope != 2 || t.status != 2 || !isTarget(t, caller) || (notClaimed && t.claims.containsKey(caller.accountId))) continue;
            @SuppressWarnings("unchecked")
            java.util.Map<String, Object> packet = new java.util.LinkedHashMap<>((java.util.Map<String, Object>) packet(s, t));
            packet.put("notifyType", t.notifyType == 1 ? "NOTIFY_WINDOW" : "NOTIFY_POINT");
            list.add(0, packet);
        }
        return map("totalNum", list.size(), "list", TransferRoutes.page(list, r));
    }
    // ---- the packets a wallet claimed (claimedLuckyTokens), its won NFTs (nftBalances), the signers (authorizedSigners)

    static void registerMisc(StubBackend b) {
        BackendState s = b.state;
        b.route("GET", "api/v3/luckyToken/user/claimedLuckyTokens", r -> claimedLuckyTokens(s, r));
        b.route("GET", "api/v3/luckyToken/user/nftBalances", r -> nftBalances(s, r));
        b.route("GET", "api/v3/luckyToken/authorizedSigners", r -> {
            List<Object> list = new ArrayList<>();
            s.luckyTokenSigners.forEach((owner, infos) -> list.add(map("owner", owner, "infos", infos)));
            return list;
        });
    }

    /** The packets the caller claimed a part of, newest first, token or NFT ones as isNft asks; fromId pages on below that id. */
    static Object claimedLuckyTokens(BackendState s, Request r) {
        AccountInfo caller = keyed(s, r);
        boolean nft = "true".equals(r.q("isNft"));
        long fromId = r.q("fromId") == null ? 0 : Long.parseLong(r.q("fromId"));
        int limit = r.q("limit") == null ? 20 : Integer.parseInt(r.q("limit"));
        List<Object> list = new ArrayList<>();
        int total = 0;
        for (int i = s.luckyTokens.size() - 1; i >= 0; i--) {
            LuckyToken t = s.luckyTokens.get(i);
            if (!t.claims.containsKey(caller.accountId) || (t.nftData != null) != nft) continue;
            total++;
            if ((fromId <= 0 || t.id < fromId) && list.size() < limit) list.add(packet(s, t));
        }
        return map("totalNum", total, "list", list);
    }

    /** The NFT units the caller won from red packets and holds there still (its red packet balance of NFTs). */
    static Object nftBalances(BackendState s, Request r) {
        AccountInfo caller = keyed(s, r);
        BigInteger units = BigInteger.ZERO;
        for (java.util.Map.Entry<Integer, BigInteger> e : s.luckyTokenBalances.getOrDefault(caller.accountId, java.util.Map.of()).entrySet()) {
            if (e.getKey() >= 32768 && e.getValue().signum() > 0) units = units.add(e.getValue());
        }
        return map("amount", units.toString());
    }
}
