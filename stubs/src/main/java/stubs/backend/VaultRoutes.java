/*
 * Stand-in for the wallet and DEX backend (not the real service): opening a vault position,
 * answered from BackendState.vaultAccounts. A join sells layer-2 collateral
 * for the vault's position NFT; the account then shows the collateral (collateralInfo).
 */
package stubs.backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.LinkedHashMap;
import java.util.Map;

import stubs.backend.BackendState.AccountInfo;
import stubs.backend.StubBackend.ApiError;
import stubs.backend.StubBackend.Request;

import static stubs.backend.StartRoutes.map;

public class VaultRoutes {

    /** The token id of the vault's position NFTs (an NFT of the broker's, one per account). */
    static final int POSITION_NFT_TOKEN_ID = 32769;

    final BackendState s;
    final DefiOrderRoutes d;

    VaultRoutes(StubBackend b) {
        this.s = b.state;
        this.d = new DefiOrderRoutes(b);
    }

    static void register(StubBackend b) {
        VaultRoutes v = new VaultRoutes(b);
        b.route("GET", "api/v3/vault/getAvailableNft", v::availableNft);
        b.route("POST", "api/v3/vault/join", v::join);
        b.route("GET", "api/v3/vault/markets", r -> v.markets());
        b.route("GET", "api/v3/vault/depth", v::depth);
        b.route("POST", "api/v3/vault/order", v::order);
        b.route("GET", "api/v3/vault/getOperations", v::operations);
        // the account as before, with the collateral of an open position
        StubBackend.Route account = b.routes.get("GET api/v3/vault/account");
        b.route("GET", "api/v3/vault/account", r -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> answer = new LinkedHashMap<>((Map<String, Object>) account.handle(r));
            BackendState.VaultAccount vault = v.d.vault(DefiRoutes.keyed(v.s, r));
            if (vault.orderHash != null) {
                answer.put("collateralInfo", map("orderHash", vault.orderHash, "collateralTokenId", vault.collateralTokenId,
                        "collateralTokenAmount", vault.collateralAmount.toString(), "nftTokenId", POSITION_NFT_TOKEN_ID, "nftData", vault.nftData));
            }
            return answer;
        });
    }

    static String nftData(int accountId) {
        return String.format("0x%064x", BigInteger.valueOf(accountId).shiftLeft(32).add(BigInteger.valueOf(POSITION_NFT_TOKEN_ID)));
    }

    /** The NFT a join buys: the account's own position NFT, held by the broker. */
    Object availableNft(Request r) {
        AccountInfo a = DefiRoutes.keyed(s, r);
        AccountInfo broker = s.openAccount(DexMarketRoutes.BROKER);
        return map("accountId", broker.accountId, "tokenId", POSITION_NFT_TOKEN_ID, "brokerId", broker.accountId,
                "nftData", nftData(a.accountId), "broker", broker.owner);
    }

    /**
     * Opens a position (or adds to it): the account sells layer-2 collateral for its position NFT. A join on top of
     * an open position names that position's order (joinHash) and the same token, and sends the new total.
     */
    Object join(Request r) {
        JsonObject body = r.json().getAsJsonObject();
        AccountInfo a = DefiRoutes.keyed(s, r);
        if (a.accountId != body.get("accountId").getAsInt()) throw new ApiError(StartRoutes.CODE_BAD_API_KEY, "invalid apiKey");
        JsonObject sell = body.getAsJsonObject("sellToken");
        JsonObject buy = body.getAsJsonObject("buyToken");
        int tokenId = sell.get("tokenId").getAsInt();
        BackendState.TokenInfo token = d.t.token(tokenId);
        BigInteger total = new BigInteger(sell.get("amount").getAsString());
        if (buy.get("tokenId").getAsInt() != POSITION_NFT_TOKEN_ID || !nftData(a.accountId).equalsIgnoreCase(buy.get("nftData").getAsString())) {
            throw new ApiError(TransferRoutes.CODE_BAD_REQUEST, "not the account's position NFT");
        }
        synchronized (s) {
            BackendState.VaultAccount v = d.vault(a);
            String joinHash = body.has("joinHash") && !body.get("joinHash").isJsonNull() ? body.get("joinHash").getAsString() : null;
            boolean adding = v.orderHash != null;
            if (adding && (!v.orderHash.equalsIgnoreCase(String.valueOf(joinHash)) || tokenId != v.collateralTokenId)) {
                throw new ApiError(TransferRoutes.CODE_BAD_REQUEST, "not the open position's order or token");
            }
            BigInteger amount = adding ? total.subtract(v.collateralAmount) : total;
            if (amount.signum() <= 0 || s.dexBalance(a.accountId, tokenId).compareTo(amount) < 0) {
                throw new ApiError(TransferRoutes.CODE_BALANCE_NOT_ENOUGH, "balance not enough");
            }
            s.creditDex(a.accountId, tokenId, amount.negate());
            s.creditDex(s.openAccount(DexMarketRoutes.BROKER).accountId, tokenId, amount);
            BackendState.VaultOperation op = d.newOperation(a, adding ? "VAULT_MARGIN_CALL" : "VAULT_OPEN_POSITION");
            op.tokenIn = tokenId;
            op.amountIn = amount;
            s.vaultOperations.add(0, op);
            if (!adding) v.orderHash = op.hash;
            v.collateralTokenId = tokenId;
            v.collateralAmount = total;
            v.nftData = nftData(a.accountId);
            v.collateralUsdt = new BigDecimal(total).movePointLeft(token.decimals).multiply(new BigDecimal(token.priceUsd));
            v.status = "IN_STAKING";
            return map("hash", op.hash, "status", "processing", "isIdempotent", false);
        }
    }

    /** The USD value of the vault's maker on each side of a market (it quotes at the tokens' prices). */
    static final BigDecimal MAKER_USD = new BigDecimal("100000");
    static final int FEE_BIPS = 20;

    /** Each DEX market of the state as a vault market of the two vault tokens: "VAULT-VAULTbase-VAULTquote". */
    Object markets() {
        java.util.List<Object> list = new java.util.ArrayList<>();
        for (BackendState.MarketInfo m : s.markets) {
            BackendState.TokenInfo base = s.token(m.baseTokenId), quote = s.token(m.quoteTokenId);
            if (base == null || quote == null) continue;
            String name = "VAULT-VAULT" + base.symbol + "-VAULT" + quote.symbol;
            list.add(map("enabled", true, "market", name, "cefiMarket", m.market, "wsMarket", name, "status", 7,
                    "baseTokenId", 1000 + base.tokenId, "quoteTokenId", 1000 + quote.tokenId, "feeBips", FEE_BIPS,
                    "minAmount", map("base", BigInteger.TEN.pow(Math.max(0, base.decimals - 4)).toString(), "quote", BigInteger.TEN.pow(Math.max(0, quote.decimals - 2)).toString()),
                    "l2Amount", map("base", "0", "quote", "0"),
                    "precisionForPrice", 2, "precisionForAmount", 4, "precisionForTotal", 2, "qtyStepScale", 4,
                    "riskThreshold", 0.8, "interestThreshold", 0.1, "priceTolerance", 0.05));
        }
        return list;
    }

    /** The vault market of a name, its tokens in base, quote order. */
    BackendState.TokenInfo[] market(String name) {
        for (BackendState.MarketInfo m : s.markets) {
            BackendState.TokenInfo base = s.token(m.baseTokenId), quote = s.token(m.quoteTokenId);
            if (("VAULT-VAULT" + base.symbol + "-VAULT" + quote.symbol).equalsIgnoreCase(name)) return new BackendState.TokenInfo[] {base, quote};
        }
        throw new ApiError(TransferRoutes.CODE_BAD_REQUEST, "unknown market " + name);
    }

    static BigDecimal price(BackendState.TokenInfo base, BackendState.TokenInfo quote) {
        return new BigDecimal(base.priceUsd).divide(new BigDecimal(quote.priceUsd), 18, java.math.RoundingMode.DOWN).stripTrailingZeros();
    }

    /** The vault maker's one level a side at the tokens' price ratio: [price, size wei, volume wei, count]. */
    Object depth(Request r) {
        BackendState.TokenInfo[] m = market(r.q("market"));
        BigDecimal price = price(m[0], m[1]);
        BigInteger size = MAKER_USD.divide(new BigDecimal(m[0].priceUsd), m[0].decimals, java.math.RoundingMode.DOWN).movePointRight(m[0].decimals).toBigInteger();
        BigInteger volume = MAKER_USD.divide(new BigDecimal(m[1].priceUsd), m[1].decimals, java.math.RoundingMode.DOWN).movePointRight(m[1].decimals).toBigInteger();
        java.util.List<String> level = java.util.List.of(price.toPlainString(), size.toString(), volume.toString(), "1");
        return map("version", 1, "timestamp", System.currentTimeMillis(), "market", r.q("market"),
                "bids", java.util.List.of(level), "asks", java.util.List.of(level));
    }

    /**
     * A market order inside the vault: the account's vault balance of the sold token pays for the bought one at the
     * tokens' price ratio, less the market's fee, at least the minimum it asked for.
     */
    Object order(Request r) {
        JsonObject body = r.json().getAsJsonObject();
        AccountInfo a = DefiRoutes.keyed(s, r);
        if (a.accountId != body.get("accountId").getAsInt()) throw new ApiError(StartRoutes.CODE_BAD_API_KEY, "invalid apiKey");
        int sellId = body.getAsJsonObject("sellToken").get("tokenId").getAsInt();
        int buyId = body.getAsJsonObject("buyToken").get("tokenId").getAsInt();
        BigInteger sold = new BigInteger(body.getAsJsonObject("sellToken").get("volume").getAsString());
        BigInteger minBought = new BigInteger(body.getAsJsonObject("buyToken").get("volume").getAsString());
        BackendState.TokenInfo sell = d.vaultToken(sellId), buy = d.vaultToken(buyId);
        BigInteger bought = new BigDecimal(sold).movePointLeft(sell.decimals).multiply(price(sell, buy))
                .multiply(BigDecimal.valueOf(10_000 - FEE_BIPS)).divide(BigDecimal.valueOf(10_000))
                .movePointRight(buy.decimals).toBigInteger();
        synchronized (s) {
            BackendState.VaultAccount v = d.vault(a);
            if (!"IN_STAKING".equals(v.status)) throw new ApiError(TransferRoutes.CODE_BAD_REQUEST, "no open position");
            if (sold.signum() <= 0 || v.balances.getOrDefault(sellId, BigInteger.ZERO).compareTo(sold) < 0) {
                throw new ApiError(TransferRoutes.CODE_BALANCE_NOT_ENOUGH, "balance not enough");
            }
            if (bought.compareTo(minBought) < 0) throw new ApiError(DefiOrderRoutes.CODE_POOL_SLIPPAGE, "below the minimum");
            v.balances.merge(sellId, sold.negate(), BigInteger::add);
            v.balances.merge(buyId, bought, BigInteger::add);
            BackendState.VaultOperation op = new BackendState.VaultOperation();
            op.hash = body.has("hash") && !body.get("hash").isJsonNull() ? body.get("hash").getAsString()
                    : String.format("0x%064x", BigInteger.valueOf(d.t.nextId.getAndIncrement()));
            op.accountId = a.accountId;
            op.type = "VAULT_TRADE";
            op.tokenIn = buyId;
            op.amountIn = bought;
            op.tokenOut = sellId;
            op.amountOut = sold;
            s.vaultOperations.add(0, op);
            return map("hash", op.hash, "status", "processed", "isIdempotent", false);
        }
    }

    /** The numbered operateTypes filters the app sends (VaultTrade2Fragment: 2 for borrows, VaultTradeFragment: 4 for margin calls). */
    static final Map<String, String> OPERATE_TYPES = Map.of("2", "VAULT_BORROW", "4", "VAULT_MARGIN_CALL");

    /** The account's vault operations, newest first, filtered by operateTypes (comma-separated; empty for all), a page of offset and limit. */
    Object operations(Request r) {
        AccountInfo a = DefiRoutes.keyed(s, r);
        String types = r.q("operateTypes") == null ? "" : r.q("operateTypes");
        java.util.Set<String> wanted = new java.util.HashSet<>();
        for (String t : types.split(",")) if (!t.trim().isEmpty()) wanted.add(OPERATE_TYPES.getOrDefault(t.trim(), t.trim()));
        java.util.List<Object> rows = new java.util.ArrayList<>();
        for (BackendState.VaultOperation op : s.vaultOperations) {
            if (op.accountId != a.accountId || (!wanted.isEmpty() && !wanted.contains(op.type))) continue;
            rows.add(DefiOrderRoutes.operation(op));
        }
        return map("data", TransferRoutes.page(rows, r), "total", rows.size());
    }
    /** Registers the close-out (vault/exit); StubBackend calls it after register. */
    static void registerExit(StubBackend b) {
        VaultRoutes v = new VaultRoutes(b);
        b.route("POST", "api/v3/vault/exit", v::exit);
    }

    /**
     * Closes the account's open position (joinHash names its order): the vault's holdings repay its debts at the
     * tokens' prices, and the collateral, plus what the holdings were worth beyond the debts (or less what they
     * fell short by), goes back from the broker to the layer-2 account; the position NFT returns to the broker.
     */
    Object exit(Request r) {
        JsonObject body = r.json().getAsJsonObject();
        AccountInfo a = DefiRoutes.keyed(s, r);
        if (a.accountId != body.get("accountId").getAsLong()) throw new ApiError(StartRoutes.CODE_BAD_API_KEY, "invalid apiKey");
        synchronized (s) {
            BackendState.VaultAccount v = d.vault(a);
            if (!"IN_STAKING".equals(v.status) || v.orderHash == null || !v.orderHash.equalsIgnoreCase(String.valueOf(body.get("joinHash").getAsString()))) {
                throw new ApiError(TransferRoutes.CODE_BAD_REQUEST, "no open position of that order");
            }
            BigDecimal held = BigDecimal.ZERO; // USD of the holdings less the debts
            for (Map.Entry<Integer, BigInteger> e : v.balances.entrySet()) held = held.add(usd(d.vaultToken(e.getKey()), e.getValue()));
            held = held.subtract(d.debtUsdt(v));
            BackendState.TokenInfo token = s.token(v.collateralTokenId);
            BigInteger back = v.collateralAmount.add(held.divide(new BigDecimal(token.priceUsd), token.decimals, java.math.RoundingMode.DOWN)
                    .movePointRight(token.decimals).toBigInteger()).max(BigInteger.ZERO);
            s.creditDex(s.openAccount(DexMarketRoutes.BROKER).accountId, v.collateralTokenId, back.negate());
            s.creditDex(a.accountId, v.collateralTokenId, back);
            BackendState.VaultOperation op = d.newOperation(a, "VAULT_CLOSE_OUT");
            op.tokenOut = v.collateralTokenId;
            op.amountOut = back;
            BigDecimal debt = d.debtUsdt(v), equity = v.collateralUsdt.add(held);
            op.closeOut = map("Collateral", v.collateralUsdt.toPlainString(), "totalDebt", debt.toPlainString(),
                    "totalEquity", equity.toPlainString(), "totalBalance", equity.add(debt).toPlainString());
            s.vaultOperations.add(0, op);
            v.borrowed.clear();
            v.balances.clear();
            v.orderHash = null;
            v.nftData = null;
            v.collateralTokenId = -1;
            v.collateralAmount = BigInteger.ZERO;
            v.collateralUsdt = BigDecimal.ZERO;
            v.status = "FREE";
            return map("hash", op.hash, "status", "processing", "isIdempotent", false);
        }
    }

    static BigDecimal usd(BackendState.TokenInfo token, BigInteger amount) {
        return new BigDecimal(amount).movePointLeft(token.decimals).multiply(new BigDecimal(token.priceUsd));
    }
}
