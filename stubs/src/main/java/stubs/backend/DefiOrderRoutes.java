/*
 * Stand-in for the wallet and DEX backend (not the real service): the DeFi orders a user submits,
 * answered from BackendState: joining and leaving AMM pools; dual-investment
 * products, their index and prices, orders and the order history; sending red packets; the vault
 * account, token prices and borrowing.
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
        b.route("GET", "api/v3/dual/index", r -> d.dualIndex(r.q("baseSymbol"), r.q("quoteSymbol")));
        b.route("GET", "api/v3/dual/infos", d::dualInfos);
        b.route("GET", "api/v3/dual/prices", d::dualPrices);
        b.route("POST", "api/v3/dual/order", d::dualOrder);
        b.route("GET", "api/v3/dual/transactions", d::dualTransactions);
        b.route("POST", "api/v3/dual/order/reinvest", d::dualReinvest);
        b.route("GET", "api/v3/luckyToken/agents", r -> List.of(map("owner", b.state.luckyTokenAgent, "infos", List.of("Quanolio", "Red packet"))));
        b.route("POST", "api/v3/luckyToken/sendLuckyToken", d::sendLuckyToken);
        // the vault tokens with their loan limits and interest
        StubBackend.Route vaultTokens = b.routes.get("GET api/v3/vault/tokens");
        b.route("GET", "api/v3/vault/tokens", r -> {
            List<Object> list = new ArrayList<>();
            for (Object o : (List<?>) vaultTokens.handle(r)) {
                @SuppressWarnings("unchecked")
                Map<String, Object> token = new java.util.LinkedHashMap<>((Map<String, Object>) o);
                int decimals = (Integer) token.get("decimals");
                token.put("interestRate", "0.00001");
                token.put("vaultTokenAmounts", map("minAmount", "0", "minLoanAmount", BigInteger.TEN.pow(Math.max(0, decimals - 2)).toString(),
                        "maxAmount", BigInteger.TEN.pow(decimals + 6).toString(), "qtyStepScale", 4, "status", 7));
                list.add(token);
            }
            return list;
        });
        b.route("GET", "api/v3/vault/account", d::vaultAccount);
        b.route("GET", "api/v3/vault/tokenPrice", d::vaultTokenPrice);
        b.route("POST", "api/v3/vault/loan", d::vaultLoan);
        b.route("GET", "api/v3/vault/getOperationByHash", d::vaultOperation);
        b.route("GET", "api/v3/vault/balances", d::vaultBalances);
        b.route("POST", "api/v3/vault/repay", d::vaultRepay);
        // the DeFi markets, with a PIONEX (dual) market for each pair dual products are offered on
        StubBackend.Route markets = b.routes.get("GET api/v3/defi/markets");
        b.route("GET", "api/v3/defi/markets", r -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> answer = new java.util.LinkedHashMap<>((Map<String, Object>) markets.handle(r));
            List<Object> list = new ArrayList<>((List<?>) answer.get("markets"));
            list.addAll(d.dualMarkets());
            answer.put("markets", list);
            return answer;
        });
        // ETH staking (LIDO, ROCKETPOOL, CIAN): the markets' prices and liquidity, orders and their records
        StubBackend.Route allMarkets = b.routes.get("GET api/v3/defi/markets");
        b.route("GET", "api/v3/defi/markets", r -> d.withStakingPrices(allMarkets.handle(r)));
        StubBackend.Route fees = b.routes.get("GET api/v3/user/offchainFee");
        b.route("GET", "api/v3/user/offchainFee", r -> r.q("market") != null && r.header("X-API-KEY") == null ? d.defiOrderFees(r) : fees.handle(r));
        b.route("POST", "api/v3/defi/order", d::defiOrder);
        b.route("GET", "api/v3/defi/transactions", r -> d.defiTransactions(r, false));
        b.route("GET", "api/v3/defi/stake/transactions", r -> d.defiTransactions(r, true));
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

    static final int CODE_DUAL_PRODUCT = 115003;

    BackendState.TokenInfo symbol(String symbol) {
        for (BackendState.TokenInfo t : s.tokens) if (t.symbol.equalsIgnoreCase(symbol)) return t;
        throw new ApiError(TransferRoutes.CODE_BAD_REQUEST, "unknown token " + symbol);
    }

    Object dualIndex(String base, String quote) {
        return map("index", symbol(base).priceUsd, "base", base, "quote", quote, "indexTime", System.currentTimeMillis());
    }

    List<Object> dualMarkets() {
        List<Object> list = new ArrayList<>();
        java.util.Set<String> pairs = new java.util.LinkedHashSet<>();
        for (BackendState.DualProduct p : s.dualProducts) pairs.add(p.base + "-" + p.currency);
        for (String pair : pairs) {
            String[] bq = pair.split("-");
            // each side's yield a year (a fraction), the most and the least of its open products
            Map<String, List<Double>> apys = Map.of("DUAL_BASE", new ArrayList<>(), "DUAL_CURRENCY", new ArrayList<>());
            for (BackendState.DualProduct p : s.dualProducts) {
                if (!pair.equals(p.base + "-" + p.currency) || p.expireTime <= System.currentTimeMillis() || !apys.containsKey(p.dualType)) continue;
                apys.get(p.dualType).add(Double.parseDouble(p.profit) * 365 * 86_400_000L / (p.expireTime - p.createTime));
            }
            list.add(map("market", "PIONEX-" + pair, "type", "PIONEX", "status", 7, "enabled", true, "base", bq[0], "quote", bq[1],
                    "quoteAlias", bq[1], "currency", bq[1], "baseTokenId", symbol(bq[0]).tokenId, "quoteTokenId", symbol(bq[1]).tokenId,
                    "baseLimitAmount", "0", "quoteLimitAmount", "0", "precisionForPrice", 2, "apy", "0", "stepLength", "50",
                    "baseTokenApy", apyRange(apys.get("DUAL_BASE")), "quoteTokenApy", apyRange(apys.get("DUAL_CURRENCY")),
                    "extra", map("baseAssetSymbol", bq[0], "quoteAssetSymbol", bq[1])));
        }
        return list;
    }

    static Object apyRange(List<Double> apys) {
        if (apys.isEmpty()) return null;
        return map("max", String.valueOf(java.util.Collections.max(apys)), "min", String.valueOf(java.util.Collections.min(apys)));
    }

    Map<String, Object> product(BackendState.DualProduct p) {
        return map("productId", p.productId, "base", p.base, "quote", p.quote, "currency", p.currency, "createTime", p.createTime,
                "expireTime", p.expireTime, "strike", p.strike, "expired", p.expireTime < System.currentTimeMillis(),
                "dualType", p.dualType, "ratio", p.ratio, "profit", p.profit, "baseSize", p.baseSize);
    }

    /** The open products of a pair and side, with the index, the pair's rule and the room left in each coin. */
    Object dualInfos(Request r) {
        String base = r.q("baseSymbol"), quote = r.q("quoteSymbol"), type = r.q("dualType");
        List<Object> infos = new ArrayList<>();
        String currency = quote;
        // the room left for orders: each open product's size, in the base and in the currency at its strike
        Map<String, java.math.BigDecimal> room = new java.util.LinkedHashMap<>();
        for (BackendState.DualProduct p : s.dualProducts) {
            if (!p.base.equalsIgnoreCase(base) || !p.quote.equalsIgnoreCase(quote) || (type != null && !type.equalsIgnoreCase(p.dualType))) continue;
            if (p.expireTime < System.currentTimeMillis()) continue;
            currency = p.currency;
            room.merge(p.base, new java.math.BigDecimal(p.baseSize), java.math.BigDecimal::add);
            room.merge(p.currency, new java.math.BigDecimal(p.baseSize).multiply(new java.math.BigDecimal(p.strike)), java.math.BigDecimal::add);
            Map<String, Object> info = product(p);
            info.put("dualPrice", price(p));
            infos.add(info);
        }
        Object rule = map("base", base, "quote", quote, "currency", currency, "basePrecision", 4, "currencyPrecision", 2,
                "baseMin", "0.01", "currencyMin", "10", "baseMax", "100", "currencyMax", "1000000", "granulation", 1, "baseProfitStep", "4");
        List<Object> balance = new ArrayList<>();
        room.forEach((coin, free) -> balance.add(map("coin", coin, "free", free.toPlainString(), "frozen", "0")));
        return map("totalNum", infos.size(), "index", dualIndex(base, quote), "infos", infos, "rules", List.of(rule), "balance", balance);
    }

    Map<String, Object> price(BackendState.DualProduct p) {
        return map("productId", p.productId, "priceTime", System.currentTimeMillis(), "profit", p.profit, "ratio", p.ratio,
                "baseSize", p.baseSize, "dualBid", List.of(map("baseProfit", p.profit, "baseQty", p.baseSize)));
    }

    Object dualPrices(Request r) {
        List<String> ids = java.util.Arrays.asList(String.valueOf(r.q("productIds")).split(","));
        List<Object> infos = new ArrayList<>();
        for (BackendState.DualProduct p : s.dualProducts) if (ids.contains(p.productId)) infos.add(price(p));
        return map("totalNum", infos.size(), "infos", infos);
    }

    /** The account locks the amount it sells in an order on an open product, until the product settles. */
    Object dualOrder(Request r) {
        JsonObject body = r.json().getAsJsonObject();
        AccountInfo a = DefiRoutes.keyed(s, r);
        if (a.accountId != body.get("accountId").getAsInt()) throw new ApiError(StartRoutes.CODE_BAD_API_KEY, "invalid apiKey");
        BackendState.DualProduct product = null;
        for (BackendState.DualProduct p : s.dualProducts) if (p.productId.equals(body.get("productId").getAsString())) product = p;
        if (product == null || product.expireTime < System.currentTimeMillis()) throw new ApiError(CODE_DUAL_PRODUCT, "product closed");
        int tokenId = body.getAsJsonObject("sellToken").get("tokenId").getAsInt();
        BigInteger amount = vol(body.getAsJsonObject("sellToken"));
        synchronized (s) {
            if (amount.signum() <= 0 || s.dexBalance(a.accountId, tokenId).compareTo(amount) < 0) {
                throw new ApiError(TransferRoutes.CODE_BALANCE_NOT_ENOUGH, "balance not enough");
            }
            s.creditDex(a.accountId, tokenId, amount.negate());
            BackendState.DualOrder o = new BackendState.DualOrder();
            o.hash = String.format("0x%064x", BigInteger.valueOf(t.nextId.getAndIncrement()).shiftLeft(64).add(BigInteger.valueOf(o.createdAt)));
            o.accountId = a.accountId;
            o.market = product.base + "-" + product.currency;
            o.tokenId = tokenId;
            o.amount = amount;
            o.strike = product.strike;
            o.apy = body.has("settleRatio") ? body.get("settleRatio").getAsString() : product.profit;
            o.expireTime = product.expireTime;
            o.productId = product.productId;
            o.recursive = body.has("isRecursive") && body.get("isRecursive").getAsBoolean();
            s.dualOrders.add(0, o);
            return map("hash", o.hash, "status", "processing", "isIdempotent", "false");
        }
    }

    /** The caller's dual orders, newest first. */
    Object dualTransactions(Request r) {
        AccountInfo a = DefiRoutes.keyed(s, r);
        List<Object> list = new ArrayList<>();
        for (BackendState.DualOrder o : s.dualOrders) {
            if (o.accountId != a.accountId) continue;
            BackendState.DualProduct p = null;
            for (BackendState.DualProduct q : s.dualProducts) if (q.productId.equals(o.productId)) p = q;
            String base = o.market.split("-")[0], currency = o.market.split("-")[1];
            list.add(map("accountId", (long) a.accountId, "hash", o.hash, "productId", o.productId, "dualType", p == null ? "" : p.dualType,
                    "settleRatio", Double.parseDouble(o.apy), "strike", Double.parseDouble(o.strike), "deliveryPrice", 0.0,
                    "investmentStatus", "PROCESSED", "settlementStatus", o.settled ? "SETTLED" : "UNSETTLED", "createdAt", o.createdAt, "updatedAt", o.createdAt,
                    "tokenInfoOrigin", map("base", base, "quote", currency, "currency", currency, "amountIn", o.amount.toString(),
                            "amountOut", o.amountOut.toString(), "tokenIn", o.tokenId, "tokenOut", o.tokenOut, "market", "PIONEX-" + o.market, "investAmount", o.amount.toString()),
                    "index", symbol(base).priceUsd, // the dual market's index (PIONEX-base-currency, as its market is named)
                    "timeOrigin", map("expireTime", o.expireTime, "createTime", o.createdAt, "updatedAt", o.createdAt, "settlementTime", o.expireTime),
                    "dualReinvestInfo", map("isRecursive", o.recursive, "maxDuration", 0L, "newStrike", 0.0, "retryStatus", "", "onceRecursive", false)));
        }
        return map("totalNum", (long) list.size(), "transactions", list, "indexes", List.of());
    }

    /**
     * A red packet: the signed transfer of its whole amount to the agent (checked as a transfer is: key, storage id,
     * fee, balance), then the packet of numbers parts, open to claims until validUntil.
     */
    Object sendLuckyToken(Request r) {
        JsonObject body = r.json().getAsJsonObject();
        JsonObject transfer = body.getAsJsonObject("luckyToken");
        AccountInfo a = DefiRoutes.keyed(s, r);
        if (transfer == null || a.accountId != transfer.get("payerId").getAsInt()) throw new ApiError(StartRoutes.CODE_BAD_API_KEY, "invalid apiKey");
        if (!s.luckyTokenAgent.equalsIgnoreCase(transfer.get("payeeAddr").getAsString())) throw new ApiError(TransferRoutes.CODE_BAD_REQUEST, "not the agent");
        int tokenId = transfer.get("token").getAsInt(), feeTokenId = transfer.get("feeToken").getAsInt();
        BigInteger amount = new BigInteger(transfer.get("amount").getAsString());
        BigInteger fee = t.fee(t.token(feeTokenId));
        int numbers = body.get("numbers").getAsInt();
        if (amount.signum() <= 0 || numbers <= 0) throw new ApiError(TransferRoutes.CODE_BAD_REQUEST, "amount and count must be positive");
        if (new BigInteger(transfer.get("maxFeeAmount").getAsString()).compareTo(fee) < 0) throw new ApiError(TransferRoutes.CODE_FEE_TOO_LOW, "maxFee lower than the fee " + fee);
        String nftData = body.has("nftData") && !body.get("nftData").isJsonNull() ? body.get("nftData").getAsString() : "";
        if (!nftData.isEmpty()) return sendNftLuckyToken(body, transfer, a, nftData, amount, feeTokenId, fee, numbers);
        synchronized (s) {
            BigInteger needed = feeTokenId == tokenId ? amount.add(fee) : amount;
            if (s.dexBalance(a.accountId, tokenId).compareTo(needed) < 0 || s.dexBalance(a.accountId, feeTokenId).compareTo(feeTokenId == tokenId ? needed : fee) < 0) {
                throw new ApiError(TransferRoutes.CODE_BALANCE_NOT_ENOUGH, "balance not enough");
            }
            useStorageId(a, tokenId, transfer.get("storageId").getAsLong());
            s.creditDex(a.accountId, tokenId, amount.negate());
            s.creditDex(a.accountId, feeTokenId, fee.negate());
            s.creditDex(s.openAccount(s.luckyTokenAgent).accountId, tokenId, amount);
            JsonObject type = body.getAsJsonObject("type");
            BackendState.LuckyToken packet = s.addLuckyToken(a, tokenId, amount, numbers, type.get("mode").getAsInt(),
                    body.has("memo") && !body.get("memo").isJsonNull() ? body.get("memo").getAsString() : "");
            packet.scope = type.get("scope").getAsInt();
            packet.giftCount = body.has("giftNumbers") ? body.get("giftNumbers").getAsInt() : 0; // a blind box's gifts
            packet.createdAt = body.get("validSince").getAsLong() * 1000;
            packet.validUntil = body.get("validUntil").getAsLong() * 1000;
            return map("hash", packet.hash, "status", "processed", "isIdempotent", false);
        }
    }

    /**
     * An NFT red packet: amount units of the NFT the sender holds unlocked move to the agent (the fee as a transfer's),
     * split into numbers parts; a blind box (mode 2) holds giftNumbers units to win among numbers boxes.
     */
    Object sendNftLuckyToken(JsonObject body, JsonObject transfer, AccountInfo a, String nftData, BigInteger amount,
                             int feeTokenId, BigInteger fee, int numbers) {
        JsonObject type = body.getAsJsonObject("type");
        int mode = type.get("mode").getAsInt();
        int gifts = body.has("giftNumbers") ? body.get("giftNumbers").getAsInt() : 0;
        synchronized (t) {
            TransferRoutes.Nft held = t.nft(a.accountId, nftData);
            if (held == null || held.tokenId != transfer.get("token").getAsLong()) throw new ApiError(TransferRoutes.CODE_BAD_REQUEST, "unknown nft");
            if (mode == 2 && (gifts <= 0 || BigInteger.valueOf(gifts).compareTo(amount) > 0)) throw new ApiError(TransferRoutes.CODE_BAD_REQUEST, "bad gift count");
            if (held.total.subtract(held.locked).compareTo(amount) < 0 || s.dexBalance(a.accountId, feeTokenId).compareTo(fee) < 0) {
                throw new ApiError(TransferRoutes.CODE_BALANCE_NOT_ENOUGH, "balance not enough");
            }
            useStorageId(a, (int) held.tokenId, transfer.get("storageId").getAsLong());
            t.creditNft(held, a.accountId, amount.negate());
            t.creditNft(held, s.openAccount(s.luckyTokenAgent).accountId, amount);
            s.creditDex(a.accountId, feeTokenId, fee.negate());
            BackendState.LuckyToken packet = s.addLuckyToken(a, (int) held.tokenId, amount, numbers, mode,
                    body.has("memo") && !body.get("memo").isJsonNull() ? body.get("memo").getAsString() : "");
            packet.nftData = held.nftData;
            packet.giftCount = gifts;
            packet.scope = type.get("scope").getAsInt();
            packet.createdAt = body.get("validSince").getAsLong() * 1000;
            packet.validUntil = body.get("validUntil").getAsLong() * 1000;
            return map("hash", packet.hash, "status", "processed", "isIdempotent", false);
        }
    }

    static final int CODE_VAULT_LIMIT = 116001;

    BackendState.VaultAccount vault(AccountInfo a) {
        return s.vaultAccounts.computeIfAbsent(a.accountId, id -> new BackendState.VaultAccount());
    }

    BackendState.TokenInfo vaultToken(int vaultTokenId) {
        return t.token(vaultTokenId - 1000);
    }

    /** The USDT value of what the vault borrowed, at the tokens' prices. */
    java.math.BigDecimal debtUsdt(BackendState.VaultAccount v) {
        java.math.BigDecimal debt = java.math.BigDecimal.ZERO;
        for (Map.Entry<Integer, BigInteger> e : v.borrowed.entrySet()) {
            BackendState.TokenInfo token = vaultToken(e.getKey());
            debt = debt.add(new java.math.BigDecimal(e.getValue()).movePointLeft(token.decimals).multiply(new java.math.BigDecimal(token.priceUsd)));
        }
        return debt;
    }

    java.math.BigDecimal maxBorrowable(BackendState.VaultAccount v) {
        return v.collateralUsdt.multiply(new java.math.BigDecimal("0.7")).subtract(debtUsdt(v)).max(java.math.BigDecimal.ZERO);
    }

    Object vaultAccount(Request r) {
        AccountInfo a = DefiRoutes.keyed(s, r);
        BackendState.VaultAccount v = vault(a);
        List<Object> assets = new ArrayList<>();
        v.borrowed.forEach((id, amount) -> assets.add(map("accountId", a.accountId, "tokenId", id, "symbol", vaultToken(id).symbol,
                "total", amount.toString(), "borrowed", amount.toString())));
        String debt = debtUsdt(v).toPlainString();
        long opened = s.vaultOperations.stream().filter(o -> o.hash.equals(v.orderHash)).mapToLong(o -> o.createdAt).findFirst().orElse(0L); // the open position's join
        return map("accountId", a.accountId, "accountStatus", v.status, "openDate", opened, "marginLevel", "0",
                "totalCollateralOfUsdt", v.collateralUsdt.toPlainString(), "totalDebtOfUsdt", debt, "totalBorrowedOfUsdt", debt,
                "totalEquityOfUsdt", v.collateralUsdt.subtract(debtUsdt(v)).toPlainString(), "totalBalanceOfUsdt", v.collateralUsdt.toPlainString(),
                "maxBorrowableOfUsdt", maxBorrowable(v).toPlainString(), "totalInterestOfUsdt", "0", "userAssets", assets);
    }

    Object vaultTokenPrice(Request r) {
        List<Object> list = new ArrayList<>();
        for (String id : String.valueOf(r.q("tokenIds")).split(",")) {
            BackendState.TokenInfo token = vaultToken(Integer.parseInt(id.trim()));
            list.add(map("tokenId", Integer.parseInt(id.trim()), "price", token.priceUsd, "symbol", token.symbol));
        }
        return list;
    }

    /** The vault borrows an amount of a token, within what its collateral allows. */
    Object vaultLoan(Request r) {
        JsonObject body = r.json().getAsJsonObject();
        AccountInfo a = DefiRoutes.keyed(s, r);
        if (a.accountId != body.get("accountId").getAsInt()) throw new ApiError(StartRoutes.CODE_BAD_API_KEY, "invalid apiKey");
        int vaultTokenId = body.getAsJsonObject("token").get("tokenId").getAsInt();
        BigInteger amount = vol(body.getAsJsonObject("token"));
        BackendState.TokenInfo token = vaultToken(vaultTokenId);
        synchronized (s) {
            BackendState.VaultAccount v = vault(a);
            java.math.BigDecimal value = new java.math.BigDecimal(amount).movePointLeft(token.decimals).multiply(new java.math.BigDecimal(token.priceUsd));
            if (amount.signum() <= 0 || value.compareTo(maxBorrowable(v)) > 0) throw new ApiError(CODE_VAULT_LIMIT, "above the borrowable amount");
            v.borrowed.merge(vaultTokenId, amount, BigInteger::add);
            v.balances.merge(vaultTokenId, amount, BigInteger::add);
            BackendState.VaultOperation op = newOperation(a, "VAULT_BORROW");
            op.tokenOut = vaultTokenId;
            op.amountOut = amount;
            s.vaultOperations.add(0, op);
            return map("hash", op.hash, "status", "processing", "isIdempotent", false);
        }
    }

    Object vaultBalances(Request r) {
        AccountInfo a = DefiRoutes.keyed(s, r);
        List<Object> list = new ArrayList<>();
        vault(a).balances.forEach((id, amount) -> list.add(map("accountId", a.accountId, "tokenId", id, "total", amount.toString(),
                "locked", "0", "pending", map("withdraw", "0", "deposit", "0"))));
        return list;
    }

    /** The vault pays back part of a loan: a transfer of the vault token to the broker (DexMarketRoutes.BROKER), at most what it owes and holds. */
    Object vaultRepay(Request r) {
        JsonObject body = r.json().getAsJsonObject();
        AccountInfo a = DefiRoutes.keyed(s, r);
        if (a.accountId != body.get("payerId").getAsInt()) throw new ApiError(StartRoutes.CODE_BAD_API_KEY, "invalid apiKey");
        if (!DexMarketRoutes.BROKER.equalsIgnoreCase(body.get("payeeAddr").getAsString())) throw new ApiError(TransferRoutes.CODE_BAD_REQUEST, "not the broker");
        JsonObject token = body.getAsJsonObject("token");
        int vaultTokenId = token.get("tokenId").getAsInt();
        BigInteger amount = vol(token);
        synchronized (s) {
            BackendState.VaultAccount v = vault(a);
            if (amount.signum() <= 0 || amount.compareTo(v.borrowed.getOrDefault(vaultTokenId, BigInteger.ZERO)) > 0
                    || amount.compareTo(v.balances.getOrDefault(vaultTokenId, BigInteger.ZERO)) > 0) {
                throw new ApiError(TransferRoutes.CODE_BALANCE_NOT_ENOUGH, "more than owed or held");
            }
            useStorageId(a, vaultTokenId, body.get("storageId").getAsLong());
            v.borrowed.merge(vaultTokenId, amount.negate(), BigInteger::add);
            v.balances.merge(vaultTokenId, amount.negate(), BigInteger::add);
            BackendState.VaultOperation op = newOperation(a, "VAULT_REPAY");
            op.tokenIn = vaultTokenId;
            op.amountIn = amount;
            s.vaultOperations.add(0, op);
            return map("hash", op.hash, "status", "processing", "isIdempotent", false);
        }
    }

    Object vaultOperation(Request r) {
        AccountInfo a = DefiRoutes.keyed(s, r);
        for (BackendState.VaultOperation op : s.vaultOperations) {
            if (op.accountId != a.accountId || !op.hash.equalsIgnoreCase(r.q("hash"))) continue;
            return operation(op);
        }
        return map("operation", null);
    }

    /** A new vault operation of the account, with its hash. */
    BackendState.VaultOperation newOperation(AccountInfo a, String type) {
        BackendState.VaultOperation op = new BackendState.VaultOperation();
        op.hash = String.format("0x%064x", BigInteger.valueOf(t.nextId.getAndIncrement()).shiftLeft(64).add(BigInteger.valueOf(op.createdAt)));
        op.accountId = a.accountId;
        op.type = type;
        return op;
    }

    /** A vault operation as getOperationByHash and getOperations answer it. */
    static Map<String, Object> operation(BackendState.VaultOperation op) {
        Map<String, Object> operation = map("operateType", op.type, "operateSubType", "", "status", op.status, "amountIn", op.amountIn.toString(),
                "amountOut", op.amountOut.toString(), "tokenIn", op.tokenIn, "tokenOut", op.tokenOut, "createdAt", op.createdAt,
                "updatedAt", op.createdAt, "hash", op.hash, "executionHistory", List.of());
        if (op.closeOut != null) operation.putAll(op.closeOut);
        return map("operation", operation);
    }

    /** Turns the auto-reinvest of one of the caller's unsettled dual orders on or off. */
    Object dualReinvest(Request r) {
        JsonObject body = r.json().getAsJsonObject();
        AccountInfo a = DefiRoutes.keyed(s, r);
        if (a.accountId != body.get("accountId").getAsInt()) throw new ApiError(StartRoutes.CODE_BAD_API_KEY, "invalid apiKey");
        for (BackendState.DualOrder o : s.dualOrders) {
            if (o.accountId == a.accountId && o.hash.equals(body.get("currentDualHash").getAsString()) && !o.settled) {
                o.recursive = body.get("isRecursive").getAsBoolean();
                return map("hash", o.hash, "status", "processing", "isIdempotent", "false");
            }
        }
        throw new ApiError(TransferRoutes.CODE_BAD_REQUEST, "no such order");
    }

    static final int CODE_DEFI_MARKET = 115004;
    static final int CODE_DEFI_PRICE = 115005;
    static final int CODE_DEFI_LIQUIDITY = 115006;

    static boolean staking(BackendState.DefiMarket m) {
        return java.util.Set.of("LIDO", "ROCKETPOOL", "CIAN").contains(m.type.toUpperCase());
    }

    /** The staking markets as the trade screen reads them: the pair's symbols, prices, liquidity and least fee. */
    Object withStakingPrices(Object answer) {
        @SuppressWarnings("unchecked")
        List<Object> list = (List<Object>) ((Map<String, Object>) answer).get("markets");
        for (int i = 0; i < list.size(); i++) {
            @SuppressWarnings("unchecked")
            Map<String, Object> row = new java.util.LinkedHashMap<>((Map<String, Object>) list.get(i));
            for (BackendState.DefiMarket m : s.defiMarkets) {
                if (!staking(m) || !m.market.equals(row.get("market")) || !m.type.equals(row.get("type"))) continue;
                String base = s.token(m.baseTokenId).symbol, quote = s.token(m.quoteTokenId).symbol;
                row.putAll(map("base", base, "quote", quote, "depositPrice", m.depositPrice, "withdrawPrice", m.withdrawPrice,
                        "baseVolume", m.baseVolume.toString(), "quoteVolume", m.quoteVolume.toString(),
                        "extra", map("maxFeeBips", m.maxFeeBips, "depositFeeBips", 0, "withdrawFeeBips", 0, "baseAssetSymbol", base, "quoteAssetSymbol", quote)));
                list.set(i, row);
            }
        }
        return answer;
    }

    BackendState.DefiMarket stakingMarket(String name) {
        for (BackendState.DefiMarket m : s.defiMarkets) if (staking(m) && m.market.equalsIgnoreCase(name)) return m;
        throw new ApiError(CODE_DEFI_MARKET, "no such market");
    }

    /** The fee of a DeFi order on a market (asked without the key): the transfer fee of each of its two tokens. */
    Object defiOrderFees(Request r) {
        if (s.accountById(Integer.parseInt(r.q("accountId"))) == null) throw new ApiError(StartRoutes.CODE_BAD_API_KEY, "no such account");
        BackendState.DefiMarket m = stakingMarket(r.q("market"));
        List<Object> list = new ArrayList<>();
        for (int id : new int[] {m.baseTokenId, m.quoteTokenId}) {
            list.add(map("token", s.token(id).symbol, "fee", t.fee(t.token(id)).toString(), "discount", "1"));
        }
        return map("gasPrice", "0", "fees", list);
    }

    /**
     * A deposit (sells the quote for the base) or withdrawal (the reverse) on a staking market, signed by the account:
     * checked for its key, signature, expiry, storage id (the next order id of the sold token), balance, the price
     * (what the market pays for the amount sold at its price must reach the amount asked), the market's liquidity and
     * the fee (at least the transfer fee of the token bought, at most maxFeeBips of it); then the sold amount leaves
     * the account, what it buys less the fee comes in, and the order is recorded.
     */
    Object defiOrder(Request r) {
        JsonObject body = r.json().getAsJsonObject();
        AccountInfo a = DefiRoutes.keyed(s, r);
        if (a.accountId != body.get("accountId").getAsInt()) throw new ApiError(StartRoutes.CODE_BAD_API_KEY, "invalid apiKey");
        // Only the signature's presence is checked here, unlike an exchange's own service, which
        // verifies the order's EdDSA signature against the account's key.
        if (!body.has("eddsaSignature") || body.get("eddsaSignature").isJsonNull() || body.get("eddsaSignature").getAsString().isEmpty()) {
            throw new ApiError(TransferRoutes.CODE_BAD_REQUEST, "unsigned order");
        }
        if (body.get("validUntil").getAsLong() * 1000 < System.currentTimeMillis()) throw new ApiError(TransferRoutes.CODE_BAD_REQUEST, "order expired");
        boolean deposit = "deposit".equalsIgnoreCase(body.get("action").getAsString());
        int sellId = body.getAsJsonObject("sellToken").get("tokenId").getAsInt(), buyId = body.getAsJsonObject("buyToken").get("tokenId").getAsInt();
        BackendState.DefiMarket m = null;
        for (BackendState.DefiMarket x : s.defiMarkets) {
            if (staking(x) && x.type.equalsIgnoreCase(body.get("type").getAsString())
                    && (deposit ? x.quoteTokenId : x.baseTokenId) == sellId && (deposit ? x.baseTokenId : x.quoteTokenId) == buyId) m = x;
        }
        if (m == null || (m.status & (deposit ? 2 : 8)) == 0) throw new ApiError(CODE_DEFI_MARKET, "market closed");
        BackendState.TokenInfo sellToken = t.token(sellId), buyToken = t.token(buyId);
        BigInteger sell = vol(body.getAsJsonObject("sellToken")), asked = vol(body.getAsJsonObject("buyToken"));
        BigInteger fee = new BigInteger(body.get("fee").getAsString());
        BigInteger bought = new java.math.BigDecimal(sell).movePointLeft(sellToken.decimals)
                .multiply(new java.math.BigDecimal(deposit ? m.depositPrice : m.withdrawPrice)).movePointRight(buyToken.decimals)
                .setScale(0, java.math.RoundingMode.DOWN).toBigInteger();
        if (sell.signum() <= 0 || asked.signum() <= 0 || bought.compareTo(asked) < 0) throw new ApiError(CODE_DEFI_PRICE, "below the market's price");
        BigInteger allowed = asked.multiply(BigInteger.valueOf(body.get("maxFeeBips").getAsInt())).add(BigInteger.valueOf(9999)).divide(BigInteger.valueOf(10000));
        if (fee.compareTo(t.fee(buyToken)) < 0 || fee.compareTo(allowed) > 0 || fee.compareTo(bought) >= 0) {
            throw new ApiError(TransferRoutes.CODE_FEE_TOO_LOW, "fee outside the order's bounds");
        }
        synchronized (s) {
            if (bought.compareTo(deposit ? m.baseVolume : m.quoteVolume) > 0) throw new ApiError(CODE_DEFI_LIQUIDITY, "not enough liquidity");
            if (s.dexBalance(a.accountId, sellId).compareTo(sell) < 0) throw new ApiError(TransferRoutes.CODE_BALANCE_NOT_ENOUGH, "balance not enough");
            long storageId = body.get("storageId").getAsLong();
            long next = t.nextStorageId(a.accountId, sellId);
            if (storageId != next - 1) throw new ApiError(TransferRoutes.CODE_BAD_STORAGE_ID, "invalid storageId");
            t.nextStorageIds.put(a.accountId + "/" + sellId, next + 2);
            s.creditDex(a.accountId, sellId, sell.negate());
            s.creditDex(a.accountId, buyId, bought.subtract(fee));
            if (deposit) {
                m.baseVolume = m.baseVolume.subtract(bought);
                m.quoteVolume = m.quoteVolume.add(sell);
            } else {
                m.quoteVolume = m.quoteVolume.subtract(bought);
                m.baseVolume = m.baseVolume.add(sell);
            }
            BackendState.DefiOrder o = new BackendState.DefiOrder();
            o.hash = String.format("0x%064x", BigInteger.valueOf(t.nextId.getAndIncrement()).shiftLeft(64).add(BigInteger.valueOf(o.updatedAt)));
            o.accountId = a.accountId;
            o.market = m.market;
            o.type = m.type;
            o.action = deposit ? "DEPOSIT" : "WITHDRAWL";
            o.sellTokenId = sellId;
            o.sellVolume = sell;
            o.buyTokenId = buyId;
            o.buyVolume = bought;
            o.fee = fee;
            o.storageId = storageId;
            s.defiOrders.add(0, o);
            return map("hash", o.hash, "status", o.status, "isIdempotent", "false");
        }
    }

    /**
     * The caller's DeFi orders, newest first, of the listed types (all when none are given): a page (limit, offset) of
     * them, or for the stake form the last number of them on the listed markets.
     */
    Object defiTransactions(Request r, boolean stake) {
        AccountInfo a = DefiRoutes.keyed(s, r);
        if (r.q("accountId") != null && a.accountId != Integer.parseInt(r.q("accountId"))) throw new ApiError(StartRoutes.CODE_BAD_API_KEY, "invalid apiKey");
        List<String> types = r.q("types") == null || r.q("types").isEmpty() ? List.of() : List.of(r.q("types").toUpperCase().split(","));
        List<String> markets = r.q("markets") == null || r.q("markets").isEmpty() ? List.of() : List.of(r.q("markets").toUpperCase().split(","));
        List<Object> all = new ArrayList<>();
        for (BackendState.DefiOrder o : s.defiOrders) {
            if (o.accountId != a.accountId || (!types.isEmpty() && !types.contains(o.type.toUpperCase()))
                    || (!markets.isEmpty() && !markets.contains(o.market.toUpperCase()))) continue;
            all.add(map("id", (long) all.size() + 1, "txType", "DEFI_" + o.type.toUpperCase(), "action", o.action, "hash", o.hash, "market", o.market,
                    "sellToken", map("tokenId", o.sellTokenId, "volume", o.sellVolume.toString()),
                    "buyToken", map("tokenId", o.buyTokenId, "volume", o.buyVolume.toString()),
                    "fee", map("tokenId", o.buyTokenId, "volume", o.fee.toString()), "status", o.status, "updatedAt", o.updatedAt,
                    "storageInfo", map("accountId", o.accountId, "tokenId", o.sellTokenId, "storageId", o.storageId)));
        }
        List<Object> page = stake ? all.subList(0, Math.min(all.size(), r.q("number") == null ? 10 : Integer.parseInt(r.q("number"))))
                : TransferRoutes.page(all, r);
        return map("totalNum", (long) all.size(), "transactions", page);
    }
}
