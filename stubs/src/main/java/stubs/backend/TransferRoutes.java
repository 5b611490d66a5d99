/*
 * Stand-in for the wallet and DEX backend (not the real service): the REST routes of sending on
 * L2: the next storage id, the transfer fee, the transfer itself (it moves the DEX balance from
 * payer to payee and charges the fee) and the account's transaction history that lists it.
 */
package stubs.backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import stubs.backend.BackendState.AccountInfo;
import stubs.backend.BackendState.TokenInfo;
import stubs.backend.StubBackend.ApiError;
import stubs.backend.StubBackend.Request;

import static stubs.backend.StartRoutes.map;

public class TransferRoutes {

    static final int CODE_BAD_REQUEST = 100001;
    static final int CODE_BALANCE_NOT_ENOUGH = 114002;
    static final int CODE_FEE_TOO_LOW = 114003;
    static final int CODE_BAD_STORAGE_ID = 114004;

    /** What one L2 transfer costs, in USD; each token's fee is this at the token's price. */
    static final BigDecimal TRANSFER_FEE_USD = new BigDecimal("0.30");

    /** One transfer as the history lists it. */
    public static class Transfer {
        public final long id;
        public final String hash;
        public final int payerId;
        public final int payeeId;
        public final String payerAddr;
        public final String payeeAddr;
        public final TokenInfo token;
        public final BigInteger amount;
        public final TokenInfo feeToken;
        public final BigInteger fee;
        public final long storageId;
        public final String memo;
        public final long timestamp = System.currentTimeMillis();

        Transfer(long id, String hash, AccountInfo payer, AccountInfo payee, TokenInfo token, BigInteger amount,
                 TokenInfo feeToken, BigInteger fee, long storageId, String memo) {
            this.id = id;
            this.hash = hash;
            this.payerId = payer.accountId;
            this.payeeId = payee.accountId;
            this.payerAddr = payer.owner;
            this.payeeAddr = payee.owner;
            this.token = token;
            this.amount = amount;
            this.feeToken = feeToken;
            this.fee = fee;
            this.storageId = storageId;
            this.memo = memo;
        }
    }

    final BackendState s;
    public final List<Transfer> transfers = new CopyOnWriteArrayList<>();
    /** pool joins and exits, each a row as the history reads it with its "accountId" (none is made here yet) */
    public final List<Map<String, Object>> ammTransactions = new CopyOnWriteArrayList<>();
    /** orders on the centralised book, each with its "accountId" (none is placed here yet) */
    public final List<Map<String, Object>> cexOrders = new CopyOnWriteArrayList<>();
    /** "accountId/tokenId" -> the next storage id (odd: the off-chain ids of transfers and withdrawals) */
    final Map<String, Long> nextStorageIds = new ConcurrentHashMap<>();
    final AtomicLong nextId = new AtomicLong(1);

    TransferRoutes(BackendState s) {
        this.s = s;
    }

    static TransferRoutes register(StubBackend b) {
        TransferRoutes t = new TransferRoutes(b.state);
        t.registerNft(b); // r4nft
        b.route("GET", "api/v3/storageId", t::storageId);
        b.route("GET", "api/v3/user/offchainFee", t::offchainFee);
        b.route("POST", "api/v3/transfer", t::transfer);
        b.route("GET", "api/v3/user/transactions", t::transactions);
        b.route("GET", "api/wallet/v3/contractVersion", t::contractVersion);
        b.route("GET", "api/v3/amm/user/transactions", t::ammTransactions);
        b.route("POST", "api/v3/user/withdrawals", t::withdraw);
        b.route("GET", "api/v3/btrade/orders", t::cexOrders);
        b.route("GET", "api/v3/eth/allowances", t::exchangeAllowances);
        return t;
    }

    /** What the exchange's deposit contract may take of the owner's token on L1 (its approveToken calls set it). */
    Object exchangeAllowances(Request r) {
        String key = (r.q("token") + "|" + r.q("owner") + "|" + s.exchangeAddress).toLowerCase();
        return map("allowances", List.of(s.allowances.getOrDefault(key, BigInteger.ZERO).toString()));
    }

    AccountInfo keyedAccount(Request r, long accountId) {
        AccountInfo a = s.accountById((int) accountId);
        if (a == null || !a.apiKey.equals(r.header("X-API-KEY"))) {
            throw new ApiError(StartRoutes.CODE_BAD_API_KEY, "invalid apiKey");
        }
        return a;
    }

    TokenInfo token(long tokenId) {
        TokenInfo t = s.token((int) tokenId);
        if (t == null) throw new ApiError(CODE_BAD_REQUEST, "unknown token " + tokenId);
        return t;
    }

    long nextStorageId(int accountId, int tokenId) {
        return nextStorageIds.getOrDefault(accountId + "/" + tokenId, 1L);
    }

    Object storageId(Request r) {
        AccountInfo a = keyedAccount(r, Long.parseLong(r.q("accountId")));
        int tokenId = Integer.parseInt(r.q("sellTokenId"));
        long next = nextStorageId(a.accountId, tokenId);
        return map("orderId", next - 1, "offchainId", next);
    }

    /** The transfer fee in a token's smallest unit: TRANSFER_FEE_USD at the token's price. */
    public BigInteger fee(TokenInfo t) {
        BigDecimal price = new BigDecimal(t.priceUsd);
        if (price.signum() <= 0) return BigInteger.ZERO;
        return TRANSFER_FEE_USD.divide(price, 18, RoundingMode.UP).movePointRight(t.decimals)
                .setScale(0, RoundingMode.UP).toBigInteger();
    }

    Object offchainFee(Request r) {
        keyedAccount(r, Long.parseLong(r.q("accountId")));
        List<Object> fees = new ArrayList<>();
        for (TokenInfo t : s.tokens) {
            fees.add(map("token", t.symbol, "fee", fee(t).toString(), "discount", "1"));
        }
        return map("gasPrice", "0", "fees", fees);
    }

    /**
     * Checks, in order: the payer's key, the storage id (the next one of the payer and token), the
     * fee (maxFee must cover it), the balance (amount plus the fee where both are one token); then
     * moves the amount to the payee (opening the payee's account when it has none) and charges the fee.
     */
    Object transfer(Request r) {
        JsonObject body = r.json().getAsJsonObject();
        AccountInfo payer = keyedAccount(r, body.get("payerId").getAsLong());
        AccountInfo payee = null;
        if (body.has("payeeId") && body.get("payeeId").getAsLong() > 0) {
            payee = s.accountById(body.get("payeeId").getAsInt());
        }
        if (payee == null) {
            if (!body.has("payeeAddr") || body.get("payeeAddr").isJsonNull()
                    || !body.get("payeeAddr").getAsString().matches("0x[0-9a-fA-F]{40}")) {
                throw new ApiError(CODE_BAD_REQUEST, "bad payee");
            }
            payee = s.openAccount(body.get("payeeAddr").getAsString());
        }
        JsonObject tokenJson = body.getAsJsonObject("token");
        JsonObject maxFeeJson = body.getAsJsonObject("maxFee");
        TokenInfo token = token(tokenJson.get("tokenId").getAsLong());
        BigInteger amount = new BigInteger(tokenJson.get("volume").getAsString());
        if (amount.signum() <= 0) throw new ApiError(CODE_BAD_REQUEST, "amount must be positive");
        TokenInfo feeToken = token(maxFeeJson.get("tokenId").getAsLong());
        BigInteger maxFee = new BigInteger(maxFeeJson.get("volume").getAsString());
        long storageId = body.get("storageId").getAsLong();
        synchronized (this) {
            if (storageId != nextStorageId(payer.accountId, token.tokenId)) {
                throw new ApiError(CODE_BAD_STORAGE_ID, "invalid storageId");
            }
            BigInteger fee = fee(feeToken);
            if (maxFee.compareTo(fee) < 0) {
                throw new ApiError(CODE_FEE_TOO_LOW, "maxFee lower than the fee " + fee);
            }
            BigInteger needed = feeToken == token ? amount.add(fee) : amount;
            if (s.dexBalance(payer.accountId, token.tokenId).compareTo(needed) < 0
                    || s.dexBalance(payer.accountId, feeToken.tokenId).compareTo(feeToken == token ? needed : fee) < 0) {
                throw new ApiError(CODE_BALANCE_NOT_ENOUGH, "balance not enough");
            }
            nextStorageIds.put(payer.accountId + "/" + token.tokenId, storageId + 2);
            s.creditDex(payer.accountId, token.tokenId, amount.negate());
            s.creditDex(payee.accountId, token.tokenId, amount);
            if (fee.signum() > 0) s.creditDex(payer.accountId, feeToken.tokenId, fee.negate());
            long id = nextId.getAndIncrement();
            String hash = String.format("0x%064x", BigInteger.valueOf(id).shiftLeft(32).add(BigInteger.valueOf(storageId)));
            String memo = body.has("memo") && !body.get("memo").isJsonNull() ? body.get("memo").getAsString() : "";
            transfers.add(new Transfer(id, hash, payer, payee, token, amount, feeToken, fee, storageId, memo));
            return map("hash", hash, "status", "processed", "isIdempotent", false);
        }
    }

    /**
     * The app's wallet at an address, on each network it has: the wallets the backend knows (those
     * given an api key); an address it does not know gives an empty list.
     */
    Object contractVersion(Request r) {
        String wallet = r.q("wallet");
        List<Object> list = new ArrayList<>();
        // no network (absent or empty, as the recover card asks) lists the wallet's one: Ethereum
        String network = r.q("network") == null || r.q("network").isEmpty() ? "Ethereum" : r.q("network");
        // a deposit keys a wallet too (BackendState.creditWallet): a computed wallet stays counterfactual till it is created
        if (wallet != null && s.walletApiKeys.containsKey(wallet.toLowerCase())
                && (s.createdWallets.containsKey(wallet.toLowerCase()) || !s.computedWallets.containsKey(wallet.toLowerCase()))) {
            list.add(deployedWallet(wallet.toLowerCase(), network));
        } else if (wallet != null && s.computedWallets.containsKey(wallet.toLowerCase())) {
            // a smart wallet computed for its owner, not deployed yet (counterfactual)
            list.add(map("network", r.q("network") == null || r.q("network").isEmpty() ? "Ethereum" : r.q("network"), "wallet", wallet.toLowerCase(),
                    "owner", s.computedWallets.get(wallet.toLowerCase()), "contractVersion", "V2_0_0", "walletType", 0,
                    "isCounterFactual", true, "isAvailable", true,
                    "walletFactory", s.supportContracts.get("WALLET_FACTORY_MODULE")));
        } else if (wallet != null) {
            // an owner's address: the deployed wallets it owns
            s.walletOwners.forEach((w, owner) -> {
                if (owner.equalsIgnoreCase(wallet) && s.walletApiKeys.containsKey(w)) list.add(deployedWallet(w, network));
            });
        }
        return list;
    }

    /** A deployed wallet the backend knows, with its owner (itself when none is kept) and contract version. */
    Map<String, Object> deployedWallet(String wallet, String network) {
        return map("network", network, "wallet", wallet, "owner", s.walletOwners.getOrDefault(wallet, wallet),
                "contractVersion", s.walletContractVersions.getOrDefault(wallet, "V2_0_0"), "walletType", 0, "walletStatus", 100,
                "isCounterFactual", false, "isAvailable", true, "masterCopy", s.walletMasterCopy);
    }

    /** The transfers the account sent or received, newest first; limit, offset, tokenSymbol and types filter. */
    Object transactions(Request r) {
        AccountInfo a = keyedAccount(r, Long.parseLong(r.q("accountId")));
        String types = r.q("types");
        if (types != null && !types.isEmpty() && !Arrays.asList(types.toLowerCase().split(",")).contains("transfer")) {
            return map("totalNum", 0, "transactions", List.of());
        }
        String symbol = r.q("tokenSymbol");
        List<Object> list = new ArrayList<>();
        for (int i = transfers.size() - 1; i >= 0; i--) {
            Transfer t = transfers.get(i);
            if (t.payerId != a.accountId && t.payeeId != a.accountId) continue;
            if (symbol != null && !symbol.isEmpty() && !symbol.equalsIgnoreCase(t.token.symbol)) continue;
            list.add(map("id", t.id, "hash", t.hash, "txHash", t.hash, "txType", "TRANSFER", "symbol", t.token.symbol,
                    "amount", t.amount.toString(), "senderAddress", t.payerAddr, "receiverAddress", t.payeeAddr,
                    "receiver", t.payeeId, "feeTokenSymbol", t.feeToken.symbol, "feeAmount", t.fee.toString(),
                    "status", "processed", "progress", "100%", "memo", t.memo, "timestamp", t.timestamp,
                    "updatedAt", t.timestamp, "storageInfo", map("accountId", t.payerId, "tokenId", t.token.tokenId,
                            "storageId", t.storageId)));
        }
        int total = list.size();
        int offset = r.q("offset") == null ? 0 : Integer.parseInt(r.q("offset"));
        int limit = r.q("limit") == null ? 50 : Integer.parseInt(r.q("limit"));
        List<Object> page = list.subList(Math.min(offset, total), Math.min(total, offset + limit));
        return map("totalNum", total, "transactions", new ArrayList<>(page));
    }

    static List<Object> ofAccount(List<Map<String, Object>> rows, AccountInfo a, Request r) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            if (Integer.valueOf(a.accountId).equals(row.get("accountId"))) list.add(row);
        }
        int offset = r.q("offset") == null ? 0 : Integer.parseInt(r.q("offset"));
        int limit = r.q("limit") == null ? 50 : Integer.parseInt(r.q("limit"));
        return new ArrayList<>(list.subList(Math.min(offset, list.size()), Math.min(list.size(), offset + limit)));
    }

    /**
     * A withdrawal from L2 to an L1 address, checked as a transfer is (key, storage id, fee, balance):
     * the amount leaves the account's L2 balance with the fee and arrives in the address's L1 balance.
     */
    Object withdraw(Request r) {
        JsonObject body = r.json().getAsJsonObject();
        AccountInfo payer = keyedAccount(r, body.get("accountId").getAsLong());
        String to = body.has("to") && !body.get("to").isJsonNull() ? body.get("to").getAsString() : "";
        if (!to.matches("0x[0-9a-fA-F]{40}")) throw new ApiError(CODE_BAD_REQUEST, "bad address");
        TokenInfo token = token(body.getAsJsonObject("token").get("tokenId").getAsLong());
        BigInteger amount = new BigInteger(body.getAsJsonObject("token").get("volume").getAsString());
        if (amount.signum() <= 0) throw new ApiError(CODE_BAD_REQUEST, "amount must be positive");
        TokenInfo feeToken = token(body.getAsJsonObject("maxFee").get("tokenId").getAsLong());
        BigInteger maxFee = new BigInteger(body.getAsJsonObject("maxFee").get("volume").getAsString());
        long storageId = body.get("storageId").getAsLong();
        synchronized (this) {
            if (storageId != nextStorageId(payer.accountId, token.tokenId)) {
                throw new ApiError(CODE_BAD_STORAGE_ID, "invalid storageId");
            }
            BigInteger fee = fee(feeToken);
            if (maxFee.compareTo(fee) < 0) throw new ApiError(CODE_FEE_TOO_LOW, "maxFee lower than the fee " + fee);
            BigInteger needed = feeToken == token ? amount.add(fee) : amount;
            if (s.dexBalance(payer.accountId, token.tokenId).compareTo(needed) < 0
                    || s.dexBalance(payer.accountId, feeToken.tokenId).compareTo(feeToken == token ? needed : fee) < 0) {
                throw new ApiError(CODE_BALANCE_NOT_ENOUGH, "balance not enough");
            }
            nextStorageIds.put(payer.accountId + "/" + token.tokenId, storageId + 2);
            s.creditDex(payer.accountId, token.tokenId, amount.negate());
            if (fee.signum() > 0) s.creditDex(payer.accountId, feeToken.tokenId, fee.negate());
            s.creditWallet(to, token.address, amount);
            long id = nextId.getAndIncrement();
            String hash = String.format("0x%064x", BigInteger.valueOf(id).shiftLeft(32).add(BigInteger.valueOf(storageId)));
            withdrawals.add(map("id", id, "accountId", payer.accountId, "from", payer.owner, "to", to, "tokenId", token.tokenId,
                    "amount", amount.toString(), "hash", hash, "timestamp", System.currentTimeMillis()));
            return map("hash", hash, "txHash", hash, "status", "processing", "isIdempotent", false);
        }
    }

    AccountInfo account(Request r) {
        AccountInfo a = r.q("accountId") == null ? null : s.accountById(Integer.parseInt(r.q("accountId")));
        if (a == null) throw new ApiError(CODE_BAD_REQUEST, "unknown account");
        return a;
    }

    /** The account's AMM pool joins and exits, newest first as stored. */
    Object ammTransactions(Request r) {
        AccountInfo a = account(r);
        List<Object> page = ofAccount(ammTransactions, a, r);
        return map("totalNum", page.size(), "transactions", page);
    }

    /** The account's orders on the centralised book. */
    Object cexOrders(Request r) {
        AccountInfo a = account(r);
        List<Object> page = ofAccount(cexOrders, a, r);
        return map("totalNum", page.size(), "transactions", page);
    }

    // r4nft: NFTs on L2 (each an account's holding, grouped in collections), their transfers, and L1 wallet NFTs

    /** An NFT an account holds on L2: nftData is its identity; total and locked are counts of units. */
    public static class Nft {
        public final int accountId;
        public final long tokenId;
        public final String nftData;
        public final String nftId;
        public final String tokenAddress;
        public final String name;
        public final String nftType;
        public final int collectionId;
        public final String collectionName;
        public BigInteger total;
        public BigInteger locked = BigInteger.ZERO;
        public long updatedAt = System.currentTimeMillis();

        public Nft(int accountId, long tokenId, String nftData, String nftId, String tokenAddress, String name,
                   String nftType, int collectionId, String collectionName, BigInteger total) {
            this.accountId = accountId;
            this.tokenId = tokenId;
            this.nftData = nftData;
            this.nftId = nftId;
            this.tokenAddress = tokenAddress;
            this.name = name;
            this.nftType = nftType;
            this.collectionId = collectionId;
            this.collectionName = collectionName;
            this.total = total;
        }
    }

    /** One NFT transfer on L2 as the stand-in took it. */
    public static class NftTransfer {
        public final int payerId;
        public final int payeeId;
        public final String nftData;
        public final BigInteger amount;
        public final TokenInfo feeToken;
        public final BigInteger fee;

        NftTransfer(int payerId, int payeeId, String nftData, BigInteger amount, TokenInfo feeToken, BigInteger fee) {
            this.payerId = payerId;
            this.payeeId = payeeId;
            this.nftData = nftData;
            this.amount = amount;
            this.feeToken = feeToken;
            this.fee = fee;
        }
    }

    public final List<Nft> nfts = new CopyOnWriteArrayList<>();
    public final List<NftTransfer> nftTransfers = new CopyOnWriteArrayList<>();

    void registerNft(StubBackend b) {
        b.route("GET", "api/v3/user/collection/details", this::nftCollections);
        b.route("GET", "api/v3/user/nft/balances", this::nftBalances);
        b.route("GET", "api/v3/user/nft/offchainFee", this::offchainFee);
        b.route("GET", "api/wallet/v3/balances/nft", r -> map("totalNum", 0, "data", List.of()));
        b.route("POST", "api/v3/nft/transfer", this::nftTransfer);
    }

    /** The NFT an account holds under nftData, or null. */
    public Nft nft(int accountId, String nftData) {
        for (Nft n : nfts) {
            if (n.accountId == accountId && n.nftData.equalsIgnoreCase(nftData)) return n;
        }
        return null;
    }

    /** Gives an account units of an NFT (a new holding with the NFT's description when it has none). */
    public Nft creditNft(Nft like, int accountId, BigInteger amount) {
        synchronized (nfts) {
            Nft held = nft(accountId, like.nftData);
            if (held == null) {
                held = new Nft(accountId, like.tokenId, like.nftData, like.nftId, like.tokenAddress, like.name,
                        like.nftType, like.collectionId, like.collectionName, BigInteger.ZERO);
                nfts.add(held);
            }
            held.total = held.total.add(amount);
            held.updatedAt = System.currentTimeMillis();
            return held;
        }
    }

    Map<String, Object> collectionJson(Nft n) {
        return map("id", n.collectionId, "name", n.collectionName, "contractAddress", n.tokenAddress,
                "collectionAddress", n.tokenAddress, "owner", n.tokenAddress, "nftType", n.nftType, "baseUri", "",
                "nftFactory", "", "description", n.collectionName, "avatar", "", "banner", "", "thumbnail", "", "tileUri", "",
                "deployStatus", "DEPLOYED", "cached", map("avatar", "", "banner", "", "tileUri", "", "thumbnail", ""), "times", map("createdAt", n.updatedAt, "updatedAt", n.updatedAt));
    }

    static List<Object> page(List<Object> all, Request r) {
        int offset = r.q("offset") == null ? 0 : Integer.parseInt(r.q("offset"));
        int limit = r.q("limit") == null ? 50 : Integer.parseInt(r.q("limit"));
        return new ArrayList<>(all.subList(Math.min(offset, all.size()), Math.min(all.size(), offset + limit)));
    }

    /** The collections of the NFTs the keyed account holds, each once with its count of NFTs. */
    Object nftCollections(Request r) {
        AccountInfo a = keyedAccount(r, Long.parseLong(r.q("accountId")));
        Map<Integer, Object[]> byId = new java.util.LinkedHashMap<>();
        for (Nft n : nfts) {
            if (n.accountId != a.accountId || n.total.signum() <= 0) continue;
            Object[] c = byId.computeIfAbsent(n.collectionId, k -> new Object[] {collectionJson(n), 0});
            c[1] = (Integer) c[1] + 1;
        }
        List<Object> all = new ArrayList<>();
        for (Object[] c : byId.values()) all.add(map("collection", c[0], "count", c[1]));
        return map("totalNum", all.size(), "collections", page(all, r));
    }

    /** The keyed account's NFTs updated after timeAfter (with nonZero, only those it still holds). */
    Object nftBalances(Request r) {
        AccountInfo a = keyedAccount(r, Long.parseLong(r.q("accountId")));
        long after = r.q("timeAfter") == null ? 0 : Long.parseLong(r.q("timeAfter"));
        boolean nonZero = "true".equals(r.q("nonZero"));
        List<Object> all = new ArrayList<>();
        for (Nft n : nfts) {
            if (n.accountId != a.accountId || n.updatedAt <= after || (nonZero && n.total.signum() <= 0)) continue;
            all.add(map("accountId", n.accountId, "tokenId", n.tokenId, "nftData", n.nftData, "tokenAddress", n.tokenAddress,
                    "nftId", n.nftId, "total", n.total.toString(), "locked", n.locked.toString(), "nftType", n.nftType,
                    "minter", a.owner, "updatedAt", n.updatedAt, "collectionInfo", collectionJson(n),
                    "metadata", map("nftId", n.nftId, "tokenAddress", n.tokenAddress, "base", map("name", n.name,
                            "description", n.name + " of " + n.collectionName))));
        }
        return map("totalNum", all.size(), "data", page(all, r));
    }

    /**
     * An NFT transfer, checked as a token transfer is (key, storage id of the NFT's token id, fee,
     * the units the payer holds unlocked): the units move to the payee and the fee is charged.
     */
    Object nftTransfer(Request r) {
        JsonObject body = r.json().getAsJsonObject();
        AccountInfo payer = keyedAccount(r, body.get("fromAccountId").getAsLong());
        String to = body.has("toAddress") && !body.get("toAddress").isJsonNull() ? body.get("toAddress").getAsString() : "";
        if (!to.matches("0x[0-9a-fA-F]{40}")) throw new ApiError(CODE_BAD_REQUEST, "bad payee");
        JsonObject token = body.getAsJsonObject("token");
        long tokenId = token.get("tokenId").getAsLong();
        BigInteger amount = new BigInteger(token.get("amount").getAsString());
        if (amount.signum() <= 0) throw new ApiError(CODE_BAD_REQUEST, "amount must be positive");
        TokenInfo feeToken = token(body.getAsJsonObject("maxFee").get("tokenId").getAsLong());
        JsonObject maxFeeJson = body.getAsJsonObject("maxFee");
        BigInteger maxFee = new BigInteger((maxFeeJson.has("volume") ? maxFeeJson.get("volume") : maxFeeJson.get("amount")).getAsString());
        long storageId = body.get("storageId").getAsLong();
        synchronized (this) {
            Nft held = nft(payer.accountId, token.get("nftData").getAsString());
            if (held == null || held.tokenId != tokenId) throw new ApiError(CODE_BAD_REQUEST, "unknown nft");
            if (storageId != nextStorageId(payer.accountId, (int) tokenId)) {
                throw new ApiError(CODE_BAD_STORAGE_ID, "invalid storageId");
            }
            BigInteger fee = fee(feeToken);
            if (maxFee.compareTo(fee) < 0) throw new ApiError(CODE_FEE_TOO_LOW, "maxFee lower than the fee " + fee);
            if (held.total.subtract(held.locked).compareTo(amount) < 0
                    || s.dexBalance(payer.accountId, feeToken.tokenId).compareTo(fee) < 0) {
                throw new ApiError(CODE_BALANCE_NOT_ENOUGH, "balance not enough");
            }
            nextStorageIds.put(payer.accountId + "/" + tokenId, storageId + 2);
            AccountInfo payee = s.openAccount(to);
            creditNft(held, payer.accountId, amount.negate());
            creditNft(held, payee.accountId, amount);
            if (fee.signum() > 0) s.creditDex(payer.accountId, feeToken.tokenId, fee.negate());
            nftTransfers.add(new NftTransfer(payer.accountId, payee.accountId, held.nftData, amount, feeToken, fee));
            long id = nextId.getAndIncrement();
            String hash = String.format("0x%064x", BigInteger.valueOf(id).shiftLeft(32).add(BigInteger.valueOf(storageId)));
            return map("hash", hash, "status", "processed", "isIdempotent", false);
        }
    }
    // end r4nft
    // r4gas
    static void registerForceWithdraw(StubBackend b) {
        b.route("POST", "api/v3/user/forceWithdrawals", b.transfers::forceWithdraw);
    }

    /**
     * A forced withdrawal: the requester (the caller's key) pays the fee with a transfer to the
     * exchange, checked as a transfer is; the whole L2 balance of the token of the account at
     * withdrawAddress then leaves for that address's L1 balance.
     */
    Object forceWithdraw(Request r) {
        JsonObject body = r.json().getAsJsonObject();
        JsonObject fee = body.getAsJsonObject("transfer");
        AccountInfo requester = keyedAccount(r, fee.get("payerId").getAsLong());
        String to = body.get("withdrawAddress").getAsString();
        AccountInfo target = s.account(to);
        if (target == null) throw new ApiError(CODE_BAD_REQUEST, "no account at " + to);
        TokenInfo token = token(body.get("tokenId").getAsLong());
        TokenInfo feeToken = token(fee.getAsJsonObject("token").get("tokenId").getAsLong());
        BigInteger paid = new BigInteger(fee.getAsJsonObject("token").get("volume").getAsString());
        synchronized (this) {
            if (fee.get("storageId").getAsLong() != nextStorageId(requester.accountId, feeToken.tokenId)) {
                throw new ApiError(CODE_BAD_STORAGE_ID, "invalid storageId");
            }
            if (paid.compareTo(fee(feeToken)) < 0) throw new ApiError(CODE_FEE_TOO_LOW, "fee lower than " + fee(feeToken));
            if (s.dexBalance(requester.accountId, feeToken.tokenId).compareTo(paid) < 0) {
                throw new ApiError(CODE_BALANCE_NOT_ENOUGH, "balance not enough");
            }
            nextStorageIds.put(requester.accountId + "/" + feeToken.tokenId, fee.get("storageId").getAsLong() + 2);
            s.creditDex(requester.accountId, feeToken.tokenId, paid.negate());
            BigInteger amount = s.dexBalance(target.accountId, token.tokenId);
            s.creditDex(target.accountId, token.tokenId, amount.negate());
            s.creditWallet(to, token.address, amount);
            String hash = String.format("0x%064x", nextId.getAndIncrement());
            s.forceWithdrawals.add(map("requester", requester.owner, "withdrawAddress", to, "tokenId", token.tokenId,
                    "amount", amount.toString(), "hash", hash));
            return map("hash", hash, "status", "processing", "isIdempotent", false);
        }
    }
    // r5send
    static void registerSend(StubBackend b) {
        b.route("GET", "api/wallet/v3/getWallet", b.transfers::walletRecord);
        b.route("GET", "api/wallet/v3/activities", r -> b.transfers.activities(r, b.guardians));
        // the chain runs what the relayer sends: sendMetaTx2 (GuardianRoutes) keeps its record, then the calls run here
        StubBackend.Route relay = b.routes.get("POST api/wallet/v3/sendMetaTx2");
        b.route("POST", "api/wallet/v3/sendMetaTx2", r -> {
            Runnable run = b.transfers.metaTxCall(r);
            Object reply = relay.handle(r);
            run.run();
            return reply;
        });
    }

    static final String TRANSFER_TOKEN_V1 = GuardianRoutes.selector("transferToken(address,address,address,uint256,bytes,bool)");
    static final String TRANSFER_TOKEN = GuardianRoutes.selector("transferToken(address,address,uint256,bytes,bool)");
    static final String DEPOSIT = GuardianRoutes.selector("deposit(address,address,address,uint96,bytes)");
    static final String APPROVE_TOKEN = GuardianRoutes.selector("approveToken(address,address,uint256,bool)");
    static final String APPROVE_TOKEN_V1 = GuardianRoutes.selector("approveToken(address,address,address,uint256,bool)");
    static final String ADD_DEPOSIT_FOR = GuardianRoutes.selector("addDepositFor(address,address,uint256)");

    /** The n-th 32-byte word after the call at i (its selector), as an address or a number. */
    static String address(String hex, int i, int n) {
        return "0x" + hex.substring(i + 8 + 64 * n + 24, i + 8 + 64 * n + 64);
    }

    static BigInteger number(String hex, int i, int n) {
        return new BigInteger(hex.substring(i + 8 + 64 * n, i + 8 + 64 * n + 64), 16);
    }

    /**
     * What a meta transaction of the keyed wallet does on L1, checked against its balance before it is sent: a
     * token transfer moves the wallet's L1 balance to the payee; a deposit to the exchange moves it to the L2
     * account of its recipient; an approveToken sets the wallet's allowance. Other calls do nothing here.
     */
    Runnable metaTxCall(Request r) {
        String wallet = s.walletByApiKey(r.header("X-API-KEY"));
        JsonObject body = r.json().getAsJsonObject();
        String hex = body.has("data") && !body.get("data").isJsonNull() ? body.get("data").getAsString().toLowerCase() : "";
        if (wallet == null || hex.length() < 10) return () -> { };
        return walletCall(wallet, hex);
    }

    /** What the wallet's call (0x-hex call data, a meta transaction's or a user operation's) does on L1; also a
     *  deposit into the gas tank: the paymaster's addDepositFor takes the approved tokens from the wallet. */
    Runnable walletCall(String wallet, String hex) {
        hex = hex.toLowerCase().substring(2);
        String token, to;
        BigInteger amount;
        boolean deposit = false;
        int i;
        if ((i = hex.indexOf(TRANSFER_TOKEN)) >= 0) {
            token = address(hex, i, 0);
            to = address(hex, i, 1);
            amount = number(hex, i, 2);
        } else if ((i = hex.indexOf(TRANSFER_TOKEN_V1)) >= 0) {
            token = address(hex, i, 1);
            to = address(hex, i, 2);
            amount = number(hex, i, 3);
        } else if ((i = hex.indexOf(DEPOSIT)) >= 0) {
            to = address(hex, i, 1);
            token = address(hex, i, 2);
            amount = number(hex, i, 3);
            deposit = true;
            // a token's deposit: the exchange takes only what the wallet approved it (exchangeAllowances)
            if (!BackendState.ETH.equals(token) && s.allowances.getOrDefault(token + "|" + wallet + "|" + s.exchangeAddress, BigInteger.ZERO)
                    .compareTo(amount) < 0) throw new ApiError(CODE_BAD_REQUEST, "allowance not enough");
        } else if ((i = hex.indexOf(APPROVE_TOKEN)) >= 0 || (i = hex.indexOf(APPROVE_TOKEN_V1)) >= 0) {
            int n = hex.startsWith(APPROVE_TOKEN, i) ? 0 : 1; // the older layout names the wallet first
            String key = address(hex, i, n) + "|" + wallet + "|" + address(hex, i, n + 1);
            BigInteger allowed = number(hex, i, n + 2);
            return () -> s.allowances.put(key, allowed);
        } else if ((i = hex.indexOf(ADD_DEPOSIT_FOR)) >= 0) {
            String tank = address(hex, i, 1) + "|" + address(hex, i, 0), key = address(hex, i, 0) + "|" + wallet + "|" + BackendState.PAYMASTER;
            BigInteger value = number(hex, i, 2), allowed = s.allowances.getOrDefault(key, BigInteger.ZERO);
            if (allowed.compareTo(value) < 0) throw new ApiError(CODE_BAD_REQUEST, "allowance not enough");
            if (s.walletBalance(wallet, address(hex, i, 0)).compareTo(value) < 0) throw new ApiError(CODE_BALANCE_NOT_ENOUGH, "balance not enough");
            String tokenIn = address(hex, i, 0);
            return () -> {
                s.allowances.put(key, allowed.subtract(value));
                s.creditWallet(wallet, tokenIn, value.negate());
                s.gasTankDeposits.merge(tank, value, BigInteger::add);
            };
        } else {
            return () -> { };
        }
        if (s.walletBalance(wallet, token).compareTo(amount) < 0) throw new ApiError(CODE_BALANCE_NOT_ENOUGH, "balance not enough");
        String from = wallet;
        boolean toL2 = deposit;
        return () -> {
            s.creditWallet(from, token, amount.negate());
            if (toL2) {
                if (!BackendState.ETH.equals(token)) s.allowances.merge(token + "|" + from + "|" + s.exchangeAddress, amount.negate(), BigInteger::add);
                s.creditDex(s.openAccount(to).accountId, s.tokenBySymbolOrAddress(token).tokenId, amount);
            } else {
                s.creditWallet(to, token, amount, from);
            }
        };
    }

    /** the user operations the bundler ran, oldest first: "wallet", "type" (its hebaoTxType), "token", "to", "value", "hash", "createdAt", "nonce" */
    public final List<Map<String, Object>> userOpCalls = new CopyOnWriteArrayList<>();

    /**
     * A user operation the bundler takes: its call runs on L1 (walletCall), the gas it may use is paid from the
     * wallet's gas tank when the paymaster's data names a token (at the paymaster's rate, valueOfEth: ETH wei per
     * token unit times 1e8), and it is listed with the wallet's activities. Returns what the wallet backend's
     * bundler tells of it: sent, its hash and its activity's id.
     */
    Map<String, Object> userOperation(JsonObject op, String hash) {
        String wallet = op.get("sender").getAsString().toLowerCase(), call = op.get("callData").getAsString().toLowerCase();
        Runnable run = call.length() < 10 ? () -> { } : walletCall(wallet, call);
        String pm = op.has("paymasterAndData") ? op.get("paymasterAndData").getAsString().toLowerCase() : "0x";
        if (pm.length() >= 42 + 3 * 64 && pm.startsWith(BackendState.PAYMASTER)) {
            String tank = wallet + "|0x" + pm.substring(42 + 24, 42 + 64);
            BigInteger gas = org.web3j.utils.Numeric.toBigInt(op.get("callGasLimit").getAsString()).add(org.web3j.utils.Numeric.toBigInt(op.get("verificationGasLimit").getAsString()))
                    .add(org.web3j.utils.Numeric.toBigInt(op.get("preVerificationGas").getAsString()));
            BigInteger fee = gas.multiply(org.web3j.utils.Numeric.toBigInt(op.get("maxFeePerGas").getAsString())).multiply(BigInteger.valueOf(100_000_000L))
                    .divide(new BigInteger(pm.substring(42 + 128, 42 + 192), 16));
            if (s.gasTankDeposits.getOrDefault(tank, BigInteger.ZERO).compareTo(fee) < 0) throw new ApiError(CODE_BALANCE_NOT_ENOUGH, "gas tank too low");
            Runnable call0 = run;
            run = () -> {
                call0.run();
                s.gasTankDeposits.merge(tank, fee.negate(), BigInteger::add);
            };
        }
        run.run();
        s.userOpNonces.merge(wallet, BigInteger.ONE, BigInteger::add); // the entry point counts the wallet's included operations
        String hex = call.length() < 10 ? "" : call.substring(2);
        int i = hex.indexOf(ADD_DEPOSIT_FOR), a = Math.max(hex.indexOf(APPROVE_TOKEN), hex.indexOf(APPROVE_TOKEN_V1));
        long now = System.currentTimeMillis(), id = 3_000_000L + userOpCalls.size() + 1;
        userOpCalls.add(map("id", id, "wallet", wallet, "type", i >= 0 ? 501 : a >= 0 ? 25 : 0, "token", i >= 0 ? address(hex, i, 0) : "",
                "to", i >= 0 ? BackendState.PAYMASTER : "", "value", i >= 0 ? number(hex, i, 2).toString() : "0", "hash", hash, "createdAt", now,
                "nonce", op.get("nonce").getAsString(), "businessData", businessData(hex)));
        return map("isSentMetaTx", true, "isUserOp", true, "txHash", hash, "activityIds", List.of(String.valueOf(id)));
    }

    /**
     * The record of a wallet the backend knows (one given an api key): its owner, key and contract, in step
     * (status 3); the app keeps it as the wallet's user data and signs counterfactual requests with it. A wallet
     * computed for its owner and not created yet (no creation, no L1 activation carried out) is counterfactual:
     * status 1, queueStatus 5; one whose creation waits in the queue (BackendState.queuedCreations) is in progress:
     * status 1, queueStatus 1.
     */
    Object walletRecord(Request r) {
        String asked = r.q("wallet") == null ? "" : r.q("wallet").toLowerCase();
        // the app asks by its owner's address too (owner and wallet both the owner): the wallet that owner has
        String wallet = s.walletApiKeys.containsKey(asked) ? asked : s.walletOwners.entrySet().stream()
                .filter(e -> e.getValue().equalsIgnoreCase(asked) && s.walletApiKeys.containsKey(e.getKey())).map(Map.Entry::getKey).findFirst().orElse(asked);
        if (!s.walletApiKeys.containsKey(wallet)) throw new ApiError(CODE_BAD_REQUEST, "unknown wallet " + wallet);
        Map<String, Object> contract = deployedWallet(wallet, "Ethereum");
        WalletRoutes.Activation activated = s.l1l2Activations.get(wallet);
        boolean queued = s.queuedCreations.containsKey(wallet);
        boolean counterfactual = s.computedWallets.containsKey(wallet) && !s.createdWallets.containsKey(wallet)
                && (queued || activated == null || activated.status < 4 || activated.jobType != 2);
        return map("walletAddress", wallet, "owner", contract.get("owner"), "apiKey", s.walletApiKeys.get(wallet),
                "status", counterfactual ? 1 : 3, "extraStatus", 0, "modules", List.of(), "updatedAt", System.currentTimeMillis(),
                "contractData", map("network", "Ethereum", "contractVersion", contract.get("contractVersion"), "walletType", 0,
                        "masterCopy", s.walletMasterCopy, "walletFactory", s.supportContracts.get("WALLET_FACTORY_MODULE"),
                        "queueStatus", queued ? 1 : counterfactual ? 5 : 0, "isCounterFactual", counterfactual));
    }

    /**
     * A wallet's activities, newest first: its L1 transfers in and out (hebaoTxType 1), its L2 transfers (1003, metaTxNonce
     * "buy" when received) and the other meta transactions it sent; tokenAddress, heBaoTxTypes, end (those before it) and
     * offset/limit filter, and subTypes (the L1 history asks 0, the token page 0,4); to and from keep the rows to or from that
     * address (a contact's records). The wallet may be named by its owner (the
     * app's L1 history asks by the owner's address with the wallet's key); nftTypes asks for NFT transfers only, of which none
     * is kept here.
     */
    Object activities(Request r, GuardianRoutes g) {
        String wallet = GuardianRoutes.lower(s.namedWallet(r.q("wallet"), r.header("X-API-KEY"))), token = r.q("tokenAddress"), types = r.q("heBaoTxTypes");
        if (r.q("nftTypes") != null && !r.q("nftTypes").isEmpty()) return page(new ArrayList<>(), r);
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> t : s.walletTransfers) {
            if (wallet.equals(t.get("to")) || wallet.equals(t.get("from"))) {
                all.add(activity((Long) t.get("id"), 1, (String) t.get("from"), (String) t.get("to"), (String) t.get("token"),
                        (String) t.get("value"), (Long) t.get("createAt"), (String) t.get("txHash"), ""));
            }
        }
        for (Transfer t : transfers) {
            if (!wallet.equals(t.payerAddr) && !wallet.equals(t.payeeAddr)) continue;
            Map<String, Object> a = activity(1_000_000 + t.id, 1003, t.payerAddr, t.payeeAddr, t.token.address,
                    new BigDecimal(t.amount).movePointLeft(t.token.decimals).toPlainString(), t.timestamp, t.hash, wallet.equals(t.payeeAddr) ? "buy" : "sell");
            a.put("data", t.token.symbol); // an L2 row names its token by symbol, its amount in the token's units, its kind
            a.put("transferType", "EMPTY");
            all.add(a);
        }
        for (int i = 0; i < g.metaTxs.size(); i++) {
            Map<String, Object> tx = g.metaTxs.get(i);
            String data = String.valueOf(tx.get("data")).toLowerCase();
            if (!wallet.equals(tx.get("from")) || data.contains(TRANSFER_TOKEN) || data.contains(TRANSFER_TOKEN_V1)) continue; // listed as L1 transfers
            Map<String, Object> a = activity(2_000_000 + i + 1, (Integer) tx.get("metaTxType"), wallet, "", "", "0", (Long) tx.get("createdAt"),
                    String.format("0x%064x", i + 1), "");
            a.put("businessData", businessData(data));
            all.add(a);
        }
        for (Map<String, Object> op : userOpCalls) {
            if (!wallet.equals(op.get("wallet"))) continue;
            Map<String, Object> a = activity((Long) op.get("id"), (Integer) op.get("type"), wallet, (String) op.get("to"),
                    (String) op.get("token"), (String) op.get("value"), (Long) op.get("createdAt"), (String) op.get("hash"), "");
            // the operation that was included: the app clears its pending record of it by hash, sender and nonce
            a.put("businessData", op.get("businessData"));
            a.put("extra", map("isCallContract", false, "metaTxHash", op.get("hash"), "userOperationDatas", map(
                    "userOpData", map("sender", wallet, "nonce", op.get("nonce")), "userOpEvent", map("userOpHash", op.get("hash")))));
            all.add(a);
        }
        long end = r.q("end") == null || r.q("end").isEmpty() ? 0 : Long.parseLong(r.q("end"));
        String subTypes = r.q("subTypes"); // 0 the wallet's own (L1) activities, 4 its L2 transfers
        // the other side (a contact's records send its address as both): the rows to or from it
        String to = r.q("to") == null ? "" : r.q("to"), from = r.q("from") == null ? "" : r.q("from");
        all.removeIf(a -> (token != null && !token.isEmpty() && !token.equalsIgnoreCase((String) a.get("tokenAddress")))
                || (!(to + from).isEmpty() && !(!to.isEmpty() && to.equalsIgnoreCase((String) a.get("to")))
                        && !(!from.isEmpty() && from.equalsIgnoreCase((String) a.get("from"))))
                || (types != null && !types.isEmpty() && !Arrays.asList(types.split(",")).contains(String.valueOf(a.get("hebaoTxType"))))
                || (subTypes != null && !subTypes.isEmpty() && !Arrays.asList(subTypes.split(",")).contains(a.get("hebaoTxType").equals(1003) ? "4" : "0"))
                || (end > 0 && (Long) a.get("createdAt") >= end));
        all.sort((x, y) -> Long.compare((Long) y.get("createdAt"), (Long) x.get("createdAt")));
        return page(new ArrayList<>(all), r);
    }

    /** What the activity feed tells of a wallet's call (hex) in businessData, as the app's history reads it: a deposit's
     *  call ("data"), an approval's token and spender, a gas-tank deposit's token and amount; "" for other calls. */
    static String businessData(String hex) {
        int i;
        if ((i = hex.indexOf(DEPOSIT)) >= 0) return new com.google.gson.Gson().toJson(map("data", "0x" + hex.substring(i)));
        if ((i = hex.indexOf(APPROVE_TOKEN)) >= 0 || (i = hex.indexOf(APPROVE_TOKEN_V1)) >= 0) {
            int n = hex.startsWith(APPROVE_TOKEN, i) ? 0 : 1;
            return new com.google.gson.Gson().toJson(map("token", address(hex, i, n), "to", address(hex, i, n + 1)));
        }
        if ((i = hex.indexOf(ADD_DEPOSIT_FOR)) >= 0) {
            return new com.google.gson.Gson().toJson(map("tokenAddress", address(hex, i, 0), "amountLocal", number(hex, i, 2).toString()));
        }
        return "";
    }

    static Map<String, Object> activity(long id, int type, String from, String to, String token, String value, long at, String hash,
                                        String direction) {
        return map("id", id, "hebaoTxType", type, "from", from, "to", to, "tokenAddress", token, "value", value, "createdAt", at,
                "updateAt", at, "confirmAt", at, "txHash", hash, "status", 1, "metaTxNonce", direction, "businessData", "", "data", "",
                "extra", map("isCallContract", false));
    }

    // bills: the L2 account's ledger (GET api/v3/user/bills), built from the transfers, withdrawals and order fills

    /** withdrawals to L1, each a row with "id", "accountId", "from", "to", "tokenId", "amount", "hash" and "timestamp" */
    public final List<Map<String, Object>> withdrawals = new CopyOnWriteArrayList<>();

    /**
     * Bill types by the numbers the app asks for (its L1-to-L2 history asks 0, L2-to-L2 2,3, L2-to-L1 4,6;
     * the default is 0,1,2,3,4,6): 0 DEPOSIT, 1 ORDER, 2 TRANSFER, 4 OFFCHAIN_WITHDRAWAL.
     */
    static final List<String> BILL_TYPES = List.of("DEPOSIT", "ORDER", "TRANSFER", "", "OFFCHAIN_WITHDRAWAL");

    /**
     * The keyed account's bills, newest first: its transfers in and out, its withdrawals and the fills of its
     * orders (one bill per token); accountId, tokenId, billType (numbers), start, end (bills before it), transferAddress
     * (the other side) and limit/offset filter.
     */
    Object bills(Request r, DexBook book) {
        AccountInfo a = keyedAccount(r, Long.parseLong(r.q("accountId")));
        List<Map<String, Object>> all = new ArrayList<>();
        for (Transfer t : transfers) {
            if (t.payerId != a.accountId && t.payeeId != a.accountId) continue;
            all.add(bill(t.id, "TRANSFER", t.payerAddr, t.payeeAddr, t.token, t.amount, t.payeeId == a.accountId, t.timestamp, t.hash));
        }
        for (Map<String, Object> w : withdrawals) {
            if (!Integer.valueOf(a.accountId).equals(w.get("accountId"))) continue;
            all.add(bill((Long) w.get("id"), "OFFCHAIN_WITHDRAWAL", (String) w.get("from"), (String) w.get("to"),
                    s.token((Integer) w.get("tokenId")), new BigInteger((String) w.get("amount")), false, (Long) w.get("timestamp"), (String) w.get("hash")));
        }
        for (DexBook.Order o : book.orders) {
            if (o.accountId != a.accountId || o.baseFilled.signum() == 0) continue;
            BackendState.MarketInfo m = book.market(o.market);
            if (m == null) continue;
            long id = o.hash.hashCode() & 0x3fffffff; // the app reads bill ids as ints
            all.add(bill(id, "ORDER", a.owner, a.owner, s.token(m.baseTokenId), o.baseFilled, o.buy, o.created, o.hash));
            all.add(bill(id + 1, "ORDER", a.owner, a.owner, s.token(m.quoteTokenId), o.quoteFilled, !o.buy, o.created, o.hash));
        }
        String tokenId = r.q("tokenId"), types = r.q("billType"), with = r.q("transferAddress");
        long end = r.q("end") == null ? 0 : Long.parseLong(r.q("end"));
        long start = r.q("start") == null ? 0 : Long.parseLong(r.q("start"));
        List<String> wanted = new ArrayList<>();
        if (types != null && !types.isEmpty()) {
            for (String n : types.split(",")) {
                int i = Integer.parseInt(n.trim());
                if (i < BILL_TYPES.size()) wanted.add(BILL_TYPES.get(i));
            }
        }
        all.removeIf(b -> (tokenId != null && !tokenId.isEmpty() && !tokenId.equals(b.get("tokenId")))
                || (end > 0 && (Long) b.get("timestamp") >= end) || (Long) b.get("timestamp") < start
                || (with != null && !with.isEmpty() && !with.equalsIgnoreCase((String) b.get("from")) && !with.equalsIgnoreCase((String) b.get("to")))
                || (types != null && !types.isEmpty() && !wanted.contains(b.get("billType"))));
        all.sort((x, y) -> Long.compare((Long) y.get("timestamp"), (Long) x.get("timestamp")));
        return map("totalNum", all.size(), "bills", page(new ArrayList<>(all), r));
    }

    static Map<String, Object> bill(long id, String type, String from, String to, TokenInfo token, BigInteger amount,
                                    boolean income, long timestamp, String hash) {
        return map("id", id, "billType", type, "from", from, "to", to, "token", token.symbol, "tokenId", String.valueOf(token.tokenId),
                "amount", amount.toString(), "income", income, "timestamp", timestamp, "status", "processed", "hash", hash, "txHash", hash);
    }
}
