/*
 * Stand-in for the wallet and DEX backend (not the real service): the state the stand-in server
 * keeps and answers from. Tokens and markets, DEX accounts with their balances, wallet (L1)
 * balances per address, prices, websocket keys. A change of a balance or a price is pushed to the
 * websocket subscribers.
 */
package stubs.backend;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class BackendState {

    public static final String ETH = "0x0000000000000000000000000000000000000000";

    public static class TokenInfo {
        public final int tokenId;
        public final String symbol;
        public final String address;
        public final int decimals;
        public String priceUsd;

        TokenInfo(int tokenId, String symbol, String address, int decimals, String priceUsd) {
            this.tokenId = tokenId;
            this.symbol = symbol;
            this.address = address;
            this.decimals = decimals;
            this.priceUsd = priceUsd;
        }
    }

    public static class MarketInfo {
        public final String market;
        public final int baseTokenId;
        public final int quoteTokenId;

        MarketInfo(String market, int baseTokenId, int quoteTokenId) {
            this.market = market;
            this.baseTokenId = baseTokenId;
            this.quoteTokenId = quoteTokenId;
        }
    }

    public static class AccountInfo {
        public final int accountId;
        public final String owner;
        public final String apiKey;
        public int nonce;
        /** the account's L2 (EdDSA) public key, hex with 0x, as its owner last set it (POST api/v3/account); "" before */
        public volatile String publicKeyX = "", publicKeyY = "";

        AccountInfo(int accountId, String owner, String apiKey) {
            this.accountId = accountId;
            this.owner = owner;
            this.apiKey = apiKey;
        }
    }

    /** Receives every change the websockets push: the socket ("dex" or "wallet"), the topic, the data. */
    public interface PushListener {
        void onPush(String socket, Map<String, Object> topic, Object data);
    }

    public final int exchangeId = 1;
    public final long chainId = 1;
    public final String exchangeAddress = "0x0baba1ad5be3a5c0a66e7ac838a129bf948f1ea4";
    public final List<TokenInfo> tokens = new CopyOnWriteArrayList<>();
    public final List<MarketInfo> markets = new CopyOnWriteArrayList<>();
    public final Map<String, AccountInfo> accountsByOwner = new ConcurrentHashMap<>();
    /** The app's user: the owner (lower-case) of the DEX account whose api key the app's requests last carried; null before */
    public volatile String keyedOwner;
    /** accountId -> tokenId -> amount */
    public final Map<Integer, Map<Integer, BigInteger>> dexBalances = new ConcurrentHashMap<>();
    /** wallet address -> token address -> amount */
    public final Map<String, Map<String, BigInteger>> walletBalances = new ConcurrentHashMap<>();
    /** Each wallet's daily transfer quota and what it spent of it today, in wei of ether (api/wallet/v3/getDailyQuota). */
    public final Map<String, BigInteger> dailyQuotas = new ConcurrentHashMap<>();
    public final Map<String, BigInteger> dailySpent = new ConcurrentHashMap<>();
    /** The GeeTest captcha id registration asks for (api/wallet/v3/captcha/require); empty: no captcha needed. */
    public volatile String captchaId = "";
    public final Set<String> wsKeys = ConcurrentHashMap.newKeySet();
    /** wallet address -> the wallet's api key (the wallet socket's "hebao" topic is keyed by it) */
    public final Map<String, String> walletApiKeys = new ConcurrentHashMap<>();
    /** The static configs (JSON text) by "name" or "name@NETWORK" (api/wallet/staticconfig). */
    public final Map<String, String> staticConfigs = new ConcurrentHashMap<>();
    /** The services restricted to the app's users: name -> {enable, show, reason} (api/v3/spi/getAccountServices). */
    public final Map<String, Map<String, Object>> accountServices = new ConcurrentHashMap<>();
    /** the wallet contracts the app config names (supportContracts): contract name -> address */
    public final Map<String, String> supportContracts = new ConcurrentHashMap<>(Map.of(
            "WALLET_FACTORY_MODULE", "0x0000000000000000000000000000000000f4c701",
            "FORWARDER_MODULE", "0x0000000000000000000000000000000000f4c702",
            "TRANSFER_MODULE", "0x0000000000000000000000000000000000f4c703",
            "GUARDIAN_MODULE", "0x0000000000000000000000000000000000f4c704",
            "OFFICIAL_GUARDIAN_MODULE", "0x0000000000000000000000000000000000f4c705"));
    /** the pending periods the app config names (pendingPeriods): action -> period in milliseconds */
    public final Map<String, Long> pendingPeriods = new ConcurrentHashMap<>(Map.of(
            "whitelistAddPendingPeriod", 600000L, "guardianAddPendingPeriod", 600000L,
            "walletLockAuto-unlock-period", 600000L, "quotaChangePeriod", 600000L));
    /** smart wallet addresses computed for an owner (computeWalletAddress): address -> owner, lower case */
    public final Map<String, String> computedWallets = new ConcurrentHashMap<>();
    /** owners of deployed smart wallets (those with an api key), when known: address -> owner, lower case; contractVersion gives them */
    public final Map<String, String> walletOwners = new ConcurrentHashMap<>();
    /** EOA wallet addresses (lower case) registered through eoaAddress */
    public final Set<String> eoaWallets = ConcurrentHashMap.newKeySet();
    /** smart-wallet creations (createWallet, activateCreateWallet) by request id, see WalletRoutes */
    public final Map<String, WalletRoutes.Creation> walletCreations = new ConcurrentHashMap<>();
    /** smart wallets whose creation was submitted: address (lower case) -> its creation */
    public final Map<String, WalletRoutes.Creation> createdWallets = new ConcurrentHashMap<>();
    /** while set, a creation the activation's pay card continues (activateCreateWallet, no code to verify) waits in
     *  queuedCreations instead of being carried out; a creation verified by its code carries out its wallet's queued one */
    public volatile boolean holdContinuedCreations;
    /** creations waiting in the backend's queue: address (lower case) -> its creation (createWalletCondition and the
     *  wallet's record report it queued) */
    public final Map<String, WalletRoutes.Creation> queuedCreations = new ConcurrentHashMap<>();
    /** how long a submitted creation may wait in the queue (the config's createWalletConfig.enqueueTaskLimitInSeconds) */
    public volatile String enqueueTaskLimitInSeconds = "600";
    /** L1/L2 activations (the creation fee's lock, then its submission), by wallet (lower case), see WalletRoutes.Activation */
    public final Map<String, WalletRoutes.Activation> l1l2Activations = new ConcurrentHashMap<>();
    /** Taiko task: the reward (Ethereum) address each wallet (lower case) bound, see WalletRoutes.taskBind */
    public final Map<String, String> taikoBindings = new ConcurrentHashMap<>();
    /** verification codes "sent" by email or SMS, by security id (what the user reads in the mail) */
    public final Map<String, String> sentCodes = new ConcurrentHashMap<>();
    /** the email or phone each wallet query (auth/wallets) was for, by security id */
    public final Map<String, String> walletQueries = new ConcurrentHashMap<>();
    public final List<PushListener> listeners = new CopyOnWriteArrayList<>();
    /** Settings area: each wallet's (lower-case) available points and the days it signed in (start-of-day millis, UTC). */
    public final Map<String, Long> points = new ConcurrentHashMap<>();
    public final Map<String, List<Long>> signInDays = new ConcurrentHashMap<>();
    /** Settings area: each wallet's (lower-case) point records, oldest first: id, type, action, point, createdAt. */
    public final Map<String, List<Map<String, Object>>> pointRecords = new ConcurrentHashMap<>();
    /** Liquidity-mining rewards paid to accounts, newest last. */
    public final List<MiningReward> miningRewards = new CopyOnWriteArrayList<>();

    /** A liquidity-mining reward: the account, the market it was earned on, when (ms), the token and amount (wei). */
    public static class MiningReward {
        public final int accountId;
        public final String market;
        public final long startAt;
        public final int tokenId;
        public final String amount;

        public MiningReward(int accountId, String market, long startAt, int tokenId, String amount) {
            this.accountId = accountId;
            this.market = market;
            this.startAt = startAt;
            this.tokenId = tokenId;
            this.amount = amount;
        }
    }
    /** Swap-mining campaigns by AMM market ("AMM-LRC-ETH"), which the pool's swaps feed (api/v3/game/rank). */
    public final Map<String, SwapMining> swapMinings = new ConcurrentHashMap<>();

    /** A swap-mining campaign: its reward token and total (wei), and each owner's (lower-case) swapped quote volume (wei). */
    public static class SwapMining {
        public final int rewardTokenId;
        public final BigInteger totalReward;
        public final Map<String, BigInteger> volumes = new ConcurrentHashMap<>();
        public final long createdAt = System.currentTimeMillis();

        public SwapMining(int rewardTokenId, BigInteger totalReward) {
            this.rewardTokenId = rewardTokenId;
            this.totalReward = totalReward;
        }
    }
    final AtomicInteger nextAccountId = new AtomicInteger(10001);

    public BackendState() {
        tokens.add(new TokenInfo(0, "ETH", ETH, 18, "3000"));
        tokens.add(new TokenInfo(1, "LRC", "0xbbbbca6a901c926f240b89eacb641d8aec7aeafd", 18, "0.25"));
        tokens.add(new TokenInfo(2, "USDT", "0xdac17f958d2ee523a2206206994597c13d831ec7", 6, "1"));
        markets.add(new MarketInfo("LRC-ETH", 1, 0));
        markets.add(new MarketInfo("ETH-USDT", 0, 2));
        markets.add(new MarketInfo("LRC-USDT", 1, 2));
        // the network's config as a server gives it: the Ramp widget's host, the ETH to keep for network fees (the L1 receive page's
        // warning), what a contract upgrade changes, the trade pages and the earn products the app offers switched on
        staticConfigs.put("common", "{\"rampUrl\":\"app.ramp.network\",\"shareMinEth\":\"0.01\",\"contractUpgradeInstruction\":{\"en\":\"The new contract version keeps your assets, guardians and address.</br>Your guardians approve the upgrade.\"},\"switch_config\":\"{" + String.join(",", List.of("swap", "order_book", "dex_stop_limit",
                "block_trade", "staking", "lido", "rocket_pool", "dual", "amm", "lrc_staking").stream()
                .map(name -> "\\\"" + name + "\\\":\\\"true\\\"").toList()) + "}\"}");
        // the earn products: an AMM pool of 120000 LRC and 10 ETH (1000 LP tokens), LRC staking on L2,
        // Rocket Pool's RETH staking of ETH, and dual investment selling LRC high for USDT
        AmmPool pool = addAmmPool(1, 0, 20);
        pool.apyBips = "1234";
        pool.lpSupply = BigInteger.valueOf(1000_00000000L);
        creditDex(account(pool.address).accountId, 1, new BigInteger("120000000000000000000000"));
        creditDex(account(pool.address).accountId, 0, new BigInteger("10000000000000000000"));
        StakeProduct lrcStaking = new StakeProduct();
        lrcStaking.tokenId = 1;
        lrcStaking.apr = "12.5";
        lrcStaking.rewardPeriodSeconds = 86_400L * 90;
        stakeProducts.add(lrcStaking);
        addDefiMarket("ROCKETPOOL", "RETH-ETH", addToken("RETH", 18, "3300").tokenId, 0, "3.1");
        addDualProduct("LRC-USDT-0.3-P", "LRC", "USDT", "DUAL_BASE", "0.3", "0.004");
    }

    public TokenInfo token(int tokenId) {
        for (TokenInfo t : tokens) {
            if (t.tokenId == tokenId) return t;
        }
        return null;
    }

    public TokenInfo tokenBySymbolOrAddress(String key) {
        for (TokenInfo t : tokens) {
            if (t.symbol.equalsIgnoreCase(key) || t.address.equalsIgnoreCase(key)) return t;
        }
        return null;
    }

    /** Opens the DEX account of an owner, or returns the one it has. */
    public AccountInfo openAccount(String owner) {
        return accountsByOwner.computeIfAbsent(owner.toLowerCase(), o ->
                new AccountInfo(nextAccountId.getAndIncrement(), o, UUID.randomUUID().toString().replace("-", "")));
    }

    public AccountInfo account(String owner) {
        return owner == null ? null : accountsByOwner.get(owner.toLowerCase());
    }

    public AccountInfo accountById(int accountId) {
        for (AccountInfo a : accountsByOwner.values()) {
            if (a.accountId == accountId) return a;
        }
        return null;
    }

    public AccountInfo accountByApiKey(String apiKey) {
        for (AccountInfo a : accountsByOwner.values()) {
            if (a.apiKey.equals(apiKey)) return a;
        }
        return null;
    }

    public BigInteger dexBalance(int accountId, int tokenId) {
        return dexBalances.getOrDefault(accountId, Map.of()).getOrDefault(tokenId, BigInteger.ZERO);
    }

    /** Adds amount (may be negative) to a DEX balance and pushes the account topic (total and locked, named as in the balances answer). */
    public BigInteger creditDex(int accountId, int tokenId, BigInteger amount) {
        BigInteger total = dexBalances.computeIfAbsent(accountId, k -> new ConcurrentHashMap<>())
                .merge(tokenId, amount, BigInteger::add);
        Map<String, Object> topic = new LinkedHashMap<>();
        topic.put("topic", "account");
        topic.put("accountId", accountId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("accountId", accountId);
        data.put("tokenId", tokenId);
        data.put("total", total.toString());
        data.put("locked", "0");
        push("dex", topic, data);
        if (amount.signum() > 0) {
            for (WalletRoutes.Activation waiting : l1l2Activations.values()) { // the deposit a submitted activation waited for
                if (waiting.accountId == accountId) WalletRoutes.carryOutIfPaid(this, waiting);
            }
        }
        return total;
    }

    public BigInteger walletBalance(String wallet, String tokenAddress) {
        return walletBalances.getOrDefault(wallet.toLowerCase(), Map.of())
                .getOrDefault(tokenAddress.toLowerCase(), BigInteger.ZERO);
    }

    /** The wallet the api key was made for, or null. */
    public String walletByApiKey(String apiKey) {
        for (Map.Entry<String, String> e : walletApiKeys.entrySet()) {
            if (e.getValue().equals(apiKey)) return e.getKey();
        }
        return null;
    }

    /**
     * The wallet a request names: a smart wallet's owner asking with the wallet's api key means the keyed wallet; asking
     * with the zero key (a counterfactual wallet's, WalletCreator.saveCreatedWallet) means the wallet computed for it
     * (of several, the one whose activation it started).
     */
    public String namedWallet(String wallet, String apiKey) {
        String keyed = walletByApiKey(apiKey), computed = null;
        if (keyed == null && ETH.equals(apiKey) && wallet != null) {
            for (Map.Entry<String, String> e : computedWallets.entrySet()) {
                if (!e.getValue().equalsIgnoreCase(wallet)) continue;
                if (l1l2Activations.containsKey(e.getKey())) return e.getKey();
                computed = e.getKey();
            }
        }
        if (computed != null) return computed;
        return keyed != null && wallet != null && wallet.equalsIgnoreCase(walletOwners.get(keyed)) ? keyed : wallet;
    }

    /** The api key of a wallet, made on first use. */
    public String walletApiKey(String wallet) {
        return walletApiKeys.computeIfAbsent(wallet.toLowerCase(), w -> UUID.randomUUID().toString().replace("-", ""));
    }

    /** L1 transfers into wallets, oldest first, as the wallet socket pushed them (api/wallet/v3/activities lists them). */
    public final List<Map<String, Object>> walletTransfers = new CopyOnWriteArrayList<>();

    public BigInteger creditWallet(String wallet, String tokenAddress, BigInteger amount) {
        return creditWallet(wallet, tokenAddress, amount, "");
    }

    /**
     * Adds amount to a wallet's token balance and pushes a token_transfer event to the wallet's
     * "hebao" subscribers, with the fields of the transfer (mined: status 1); from is its sender, "" when not known.
     */
    public BigInteger creditWallet(String wallet, String tokenAddress, BigInteger amount, String from) {
        BigInteger total = walletBalances.computeIfAbsent(wallet.toLowerCase(), k -> new ConcurrentHashMap<>())
                .merge(tokenAddress.toLowerCase(), amount, BigInteger::add);
        Map<String, Object> topic = new LinkedHashMap<>();
        topic.put("topic", "hebao");
        topic.put("apiKey", walletApiKey(wallet));
        long id = walletTransfers.size() + 1, now = System.currentTimeMillis();
        Map<String, Object> transfer = new LinkedHashMap<>();
        transfer.put("id", id);
        transfer.put("from", from.toLowerCase());
        transfer.put("to", wallet.toLowerCase());
        transfer.put("owner", from.toLowerCase());
        transfer.put("blockNumber", now / 12000);
        transfer.put("txHash", String.format("0x%064x", BigInteger.valueOf(now).shiftLeft(20).add(BigInteger.valueOf(id))));
        transfer.put("token", tokenAddress.toLowerCase());
        transfer.put("value", amount.toString());
        transfer.put("status", 1);
        transfer.put("hebaoTxType", 1);
        transfer.put("createAt", now);
        transfer.put("updateAt", now);
        transfer.put("confirmAt", now);
        if (amount.signum() > 0) walletTransfers.add(transfer);
        WalletRoutes.Activation waiting = l1l2Activations.get(wallet.toLowerCase());
        if (waiting != null && amount.signum() > 0) WalletRoutes.carryOutIfPaid(this, waiting); // the deposit its submitted activation waited for
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("actionType", "token_transfer");
        data.put("data", transfer);
        push("wallet", topic, data);
        return total;
    }

    /** Sets a token's USD price and pushes it to the wallet socket's tokenprice subscribers. */
    public void setPrice(String symbol, String priceUsd) {
        TokenInfo t = tokenBySymbolOrAddress(symbol);
        if (t == null) return;
        t.priceUsd = priceUsd;
        priceHistory.computeIfAbsent(t.tokenId, k -> new java.util.concurrent.ConcurrentSkipListMap<>()).put(System.currentTimeMillis(), priceUsd);
        Map<String, Object> topic = new LinkedHashMap<>();
        topic.put("topic", "tokenprice");
        topic.put("tokenAddress", t.address);
        topic.put("currency", "USD");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", t.address);
        data.put("symbol", t.symbol);
        data.put("price", priceUsd);
        data.put("currency", "USD");
        push("wallet", topic, data);
    }

    public String newWsKey() {
        String key = UUID.randomUUID().toString();
        wsKeys.add(key);
        return key;
    }

    void push(String socket, Map<String, Object> topic, Object data) {
        for (PushListener l : listeners) {
            l.onPush(socket, topic, data);
        }
    }

    /** An AMM pool: its market ("AMM-LRC-ETH"), address, the two pooled tokens and its LP token. */
    public static class AmmPool {
        public final String market;
        public final String address;
        public final int baseTokenId;
        public final int quoteTokenId;
        public final int lpTokenId;
        public final int feeBips;
        public String apyBips = "0";
        /** LP tokens issued; the pooled tokens are the DEX balances of the pool's own account (owner = address) */
        public BigInteger lpSupply = BigInteger.ZERO;

        AmmPool(String market, String address, int baseTokenId, int quoteTokenId, int lpTokenId, int feeBips) {
            this.market = market;
            this.address = address;
            this.baseTokenId = baseTokenId;
            this.quoteTokenId = quoteTokenId;
            this.lpTokenId = lpTokenId;
            this.feeBips = feeBips;
        }
    }

    /** A red packet (lucky token) sent through the exchange: its sender, token, amounts and counts. */
    public static class LuckyToken {
        public long id;
        public String hash;
        public int senderAccountId;
        public String senderAddress;
        public int tokenId;
        public BigInteger total;
        public BigInteger remain;
        public int count;
        public int remainCount;
        /** 0 normal, 1 lucky, 2 relay */
        public int mode;
        /** 0 public, 1 private */
        public int scope;
        /** 1 waiting, 2 ongoing, 3 ended, 4 expired */
        public int status = 2;
        public String memo = "";
        /** sent by the exchange itself (listed apart, official=true) */
        public boolean official;
        public long createdAt = System.currentTimeMillis();
        public long validUntil = System.currentTimeMillis() + 86_400_000L;
        /** claims in order: claimer account id -> amount */
        public final Map<Integer, BigInteger> claims = new java.util.concurrent.ConcurrentSkipListMap<>();
        public final Map<Integer, Long> claimedAt = new ConcurrentHashMap<>();
        /** the NFT sent (tokenId then is the NFT's token id; amounts are units), null for a token packet */
        public String nftData;
        /** blind box (mode 2): the boxes holding a gift, and the boxes opened (claims hold each box's units, 0 for none) */
        public int giftCount;
        public final java.util.Set<Integer> opened = ConcurrentHashMap.newKeySet();
        /** an exclusive packet's (scope 2) recipients, added by its sender (submitAddTarget), at most count of them */
        public final List<String> targets = new CopyOnWriteArrayList<>();
        /** how its recipients are told of it: 1 a window on their home, 0 a mark only */
        public int notifyType;
    }

    /** accountId -> tokenId -> amount won from red packets, not yet withdrawn (luckyToken/user/balances) */
    public final Map<Integer, Map<Integer, BigInteger>> luckyTokenBalances = new ConcurrentHashMap<>();

    /** wallets (lower case) allowed to send red packets under a signed name: their infos, [name, url] (luckyToken/authorizedSigners) */
    public final Map<String, List<String>> luckyTokenSigners = new ConcurrentHashMap<>();

    /** A staking product of a token on L2: its APR, reward period and the amounts one may stake. */
    public static class StakeProduct {
        public int tokenId;
        public String apr = "0";
        public long rewardPeriodSeconds = 86_400L * 30;
        public BigInteger minAmount = BigInteger.ONE;
        public BigInteger maxAmount = BigInteger.TEN.pow(30);
        public BigInteger staked = BigInteger.ZERO;
        /** bit 0 shown, bit 1 open for staking */
        public int status = 3;
    }

    public final List<StakeProduct> stakeProducts = new CopyOnWriteArrayList<>();
    public final List<AmmPool> ammPools = new CopyOnWriteArrayList<>();
    public final List<LuckyToken> luckyTokens = new CopyOnWriteArrayList<>();
    final AtomicInteger nextLuckyTokenId = new AtomicInteger(1);

    /** Opens an AMM pool of two tokens: its LP token ("LP-BASE-QUOTE") joins the exchange's tokens. */
    public AmmPool addAmmPool(int baseTokenId, int quoteTokenId, int feeBips) {
        String pair = token(baseTokenId).symbol + "-" + token(quoteTokenId).symbol;
        int lpId = 0;
        for (TokenInfo t : tokens) lpId = Math.max(lpId, t.tokenId + 1);
        String address = String.format("0x%040x", 0xa000 + lpId);
        tokens.add(new TokenInfo(lpId, "LP-" + pair, address, 8, "0"));
        AmmPool pool = new AmmPool("AMM-" + pair, address, baseTokenId, quoteTokenId, lpId, feeBips);
        ammPools.add(pool);
        openAccount(address);
        return pool;
    }

    /** Records a red packet sent by an account: total amount of a token split into count parts. */
    public LuckyToken addLuckyToken(AccountInfo sender, int tokenId, BigInteger total, int count, int mode, String memo) {
        LuckyToken t = new LuckyToken();
        t.id = nextLuckyTokenId.getAndIncrement();
        t.hash = String.format("0x%064x", t.id);
        t.senderAccountId = sender.accountId;
        t.senderAddress = sender.owner;
        t.tokenId = tokenId;
        t.total = total;
        t.remain = total;
        t.count = count;
        t.remainCount = count;
        t.mode = mode;
        t.memo = memo;
        luckyTokens.add(t);
        return t;
    }

    /** The LRC staking contract on L1 (LRC_STAKE): each wallet's stake, its pending reward and the times it staked. */
    public static class LrcStakePool {
        public final String address = "0xf4662bb1c4831fd411a95b8050b3a5998d8a4a5b";
        /** wallet (lower case) -> LRC staked, reward pending, time of the last stake (s) */
        public final Map<String, BigInteger> staked = new ConcurrentHashMap<>();
        public final Map<String, BigInteger> rewards = new ConcurrentHashMap<>();
        public final Map<String, Long> stakedAt = new ConcurrentHashMap<>();
        /** seconds a stake waits before it may be withdrawn */
        public long withdrawWaitSeconds = 0;
        public BigInteger totalMinted = BigInteger.ZERO;

        public BigInteger total() {
            return staked.values().stream().reduce(BigInteger.ZERO, BigInteger::add);
        }
    }

    public final LrcStakePool lrcStakePool = new LrcStakePool();

    /** Uniswap V2 on L1: the router, its WETH, each token's pool against WETH (token address -> {token, WETH} reserves), the approvals. */
    public static class UniswapPool {
        public final String router = "0x7a250d5630b4cf539739df2c5dacb4c659f2488d";
        public final String weth = "0x00000000000000000000000000000000000e7e70";
        public final Map<String, BigInteger[]> reserves = new ConcurrentHashMap<>();
        /** wallet|token (lower case) -> what the wallet let the router spend */
        public final Map<String, BigInteger> allowances = new ConcurrentHashMap<>();
    }

    public final UniswapPool uniswap = new UniswapPool();

    /** One L2 stake of an account in a staking product: staked, then redeemed in parts. */
    public static class Stake {
        public String hash;
        public int accountId;
        public int tokenId;
        public BigInteger initial;
        public BigInteger remain;
        public long createdAt = System.currentTimeMillis();
    }

    /** One staking event as the history lists it: subscribe (a stake) or redeem. */
    public static class StakeEvent {
        public String hash;
        public int accountId;
        public int tokenId;
        public BigInteger amount;
        public String type;
        public long createdAt = System.currentTimeMillis();
    }

    public final List<Stake> stakes = new CopyOnWriteArrayList<>();

    /** A DeFi market (api/v3/defi/markets): LIDO/ROCKETPOOL/CIAN staking of a base token, PIONEX dual investment. */
    public static class DefiMarket {
        public String market;
        public String type;
        public int baseTokenId;
        public int quoteTokenId;
        public String apy = "0";
        /** bit 0 shown, bit 1 (2) open for deposit, bit 3 (8) open for withdrawal, as LidoTradeActivity reads them */
        public int status = 11;
        public String baseLimitAmount = "0";
        public String quoteLimitAmount = "0";
        /** its past APYs (datacenter/getDefiApys): the time taken (ms) to the APY then, in percent */
        public final Map<Long, String> apyHistory = new java.util.concurrent.ConcurrentSkipListMap<>();
        /** the base got for one quote on deposit, the quote for one base on withdrawal */
        public String depositPrice = "1";
        public String withdrawPrice = "1";
        /** what the market can still pay out, in the base's and the quote's smallest units */
        public BigInteger baseVolume = BigInteger.ZERO;
        public BigInteger quoteVolume = BigInteger.ZERO;
        /** the least fee of an order, in bips of what it buys */
        public int maxFeeBips = 5;
    }

    /** A DeFi order (api/v3/defi/order) as api/v3/defi/transactions lists it. */
    public static class DefiOrder {
        public String hash;
        public int accountId;
        public String market;
        public String type;
        /** DEPOSIT or WITHDRAWL */
        public String action;
        public int sellTokenId;
        public BigInteger sellVolume;
        public int buyTokenId;
        public BigInteger buyVolume;
        public BigInteger fee;
        public long storageId;
        public String status = "processed";
        public long updatedAt = System.currentTimeMillis();
    }

    public final List<DefiOrder> defiOrders = new CopyOnWriteArrayList<>();

    /** A new ERC-20 token of the exchange (say a staking product's WSTETH), with the next token id. */
    public TokenInfo addToken(String symbol, int decimals, String priceUsd) {
        int id = 0;
        for (TokenInfo t : tokens) id = Math.max(id, t.tokenId + 1);
        TokenInfo t = new TokenInfo(id, symbol, String.format("0x%040x", 0xb000 + id), decimals, priceUsd);
        tokens.add(t);
        return t;
    }

    public final List<DefiMarket> defiMarkets = new CopyOnWriteArrayList<>();

    /** A dual-investment order: the amount of a token locked until settlement, and what it paid out once settled. */
    public static class DualOrder {
        public String hash;
        public int accountId;
        public String market;
        public int tokenId;
        public BigInteger amount;
        public String strike;
        public String apy;
        public long expireTime;
        public long createdAt = System.currentTimeMillis();
        /** when settled: the token and amount paid out */
        public boolean settled;
        public int tokenOut;
        public BigInteger amountOut = BigInteger.ZERO;
        /** the product ordered and whether the order reinvests itself at settlement */
        public String productId;
        public boolean recursive;
    }

    public final List<DualOrder> dualOrders = new CopyOnWriteArrayList<>();

    /** Adds a DeFi market of type on the pair, with its APY. */
    public DefiMarket addDefiMarket(String type, String market, int baseTokenId, int quoteTokenId, String apy) {
        DefiMarket m = new DefiMarket();
        m.type = type;
        m.market = market;
        m.baseTokenId = baseTokenId;
        m.quoteTokenId = quoteTokenId;
        m.apy = apy;
        defiMarkets.add(m);
        return m;
    }
    public final List<StakeEvent> stakeEvents = new CopyOnWriteArrayList<>();

    public List<MarketInfo> marketsList() {
        return new ArrayList<>(markets);
    }

    /** A user notification of an L2 account (api/v3/user/notification), read or not. */
    public static class UserNotification {
        public final long id;
        public final int accountId;
        public final String message;
        public final int messageType;
        public final String network;
        public final long createAt = System.currentTimeMillis();
        public volatile boolean read;

        public UserNotification(long id, int accountId, String message, int messageType, String network) {
            this.id = id;
            this.accountId = accountId;
            this.message = message;
            this.messageType = messageType;
            this.network = network;
        }
    }

    public final List<UserNotification> userNotifications = new CopyOnWriteArrayList<>();

    public UserNotification notifyUser(int accountId, String message, int messageType, String network) {
        UserNotification n = new UserNotification(userNotifications.size() + 1, accountId, message, messageType, network);
        userNotifications.add(n);
        return n;
    }

    /** The app's latest release (api/wallet/getLatestVersion): an empty version means none newer; its APK is served at apkPath. */
    public volatile String latestVersion = "";
    public volatile boolean latestForce;
    public volatile String latestNotes = "";
    public static final String APK_PATH = "download/wallet.apk";

    /**
     * A dual-investment product (dual/infos): DUAL_BASE sells the base for the currency if the index ends at or above
     * the strike, DUAL_CURRENCY buys the base with the currency below it; profit is the yield to expiry, baseSize the
     * most the product takes (in base). Its index is the base token's USD price.
     */
    public static class DualProduct {
        public String productId;
        public String base;
        public String quote;
        public String currency;
        public String dualType;
        public String strike;
        public String profit;
        public double ratio = 1.0;
        public String baseSize = "100";
        public long createTime = System.currentTimeMillis();
        public long expireTime = System.currentTimeMillis() + 3 * 86_400_000L;
    }

    public final List<DualProduct> dualProducts = new CopyOnWriteArrayList<>();

    /** Offers a dual product of the base against a currency (its quote too): its type, strike and yield to expiry. */
    public DualProduct addDualProduct(String productId, String base, String currency, String dualType, String strike, String profit) {
        DualProduct p = new DualProduct();
        p.productId = productId;
        p.base = base;
        p.quote = currency;
        p.currency = currency;
        p.dualType = dualType;
        p.strike = strike;
        p.profit = profit;
        dualProducts.add(p);
        return p;
    }

    /** The exchange's red-packet agent: a sent packet's amount is transferred to it until claimed (luckyToken/agents). */
    public final String luckyTokenAgent = "0x000000000000000000000000000000000000a9e7";

    /**
     * An account's vault: its status (UNDEFINED, FREE, IN_STAKING), its collateral's USDT value and what it borrowed,
     * by vault token id (1000 + the token's id, as api/v3/vault/tokens lists them); it may borrow up to 70% of the
     * collateral less its debt.
     */
    public static class VaultAccount {
        public String status = "UNDEFINED";
        public java.math.BigDecimal collateralUsdt = java.math.BigDecimal.ZERO;
        public final Map<Integer, BigInteger> borrowed = new ConcurrentHashMap<>();
        /** the vault's token balances (a loan lands here, a repayment leaves from here) */
        public final Map<Integer, BigInteger> balances = new ConcurrentHashMap<>();
        /** the collateral an opened position holds (vault/join): its layer-2 token id, amount, join order and NFT */
        public int collateralTokenId = -1;
        public BigInteger collateralAmount = BigInteger.ZERO;
        public String orderHash;
        public String nftData;
    }

    public final Map<Integer, VaultAccount> vaultAccounts = new ConcurrentHashMap<>();

    /** A vault operation (borrow, repay, ...): its type, status, and the amount of a vault token in or out. */
    public static class VaultOperation {
        public String hash;
        public int accountId;
        public String type;
        public String status = "VAULT_STATUS_SUCCEED";
        public int tokenIn;
        public int tokenOut;
        public BigInteger amountIn = BigInteger.ZERO;
        public BigInteger amountOut = BigInteger.ZERO;
        public long createdAt = System.currentTimeMillis();
        /** a close-out's account in USDT as it closed: Collateral, totalDebt, totalEquity, totalBalance (null for other operations) */
        public Map<String, Object> closeOut;
    }

    public final List<VaultOperation> vaultOperations = new CopyOnWriteArrayList<>();
    /** Home area: wallets (lower case) whose contract is not the default "V2_0_0" (api/wallet/v3/contractVersion). */
    public final Map<String, String> walletContractVersions = new ConcurrentHashMap<>();
    /** Home area: the ERC-4337 paymaster of the app config; the gas tank's deposits, "wallet|token" (lower case) -> wei:
     *  ETH is held by the entry point, other tokens by the paymaster (read by eth_call). */
    public static final String PAYMASTER = "0x0000000000000000000000000000000000f4c7a1";
    public final Map<String, BigInteger> gasTankDeposits = new ConcurrentHashMap<>();
    /** The push devices (FCM tokens) registered for each wallet (lower case), api/notifier/v3/registerDeviceIdBatch. */
    public final Map<String, Set<String>> pushDevices = new ConcurrentHashMap<>();
    /** Each address's (lower case) L1 nonce: the transactions it signed (api/wallet/v3/rawTx). */
    public final Map<String, BigInteger> ethNonces = new ConcurrentHashMap<>();
    /** ERC-20 allowances, "token|owner|spender" (lower case) -> wei, as the wallets' approveToken meta transactions set them. */
    public final Map<String, BigInteger> allowances = new ConcurrentHashMap<>();
    /** Settings area: registered ENS names (lower case, without the app's domain) -> wallet (lower case). */
    public final Map<String, String> ensNames = new ConcurrentHashMap<>();
    /** Settings area: language files (Android string resources XML) served at download/language?file=NAME, and the
     *  language server's files (LanguageRoutes), "<code>.xml". */
    public final Map<String, String> languageFiles = new ConcurrentHashMap<>();
    /** Settings area: the languages the language server's config.json lists, code (as the app's list) -> file version. */
    public final Map<String, Long> languages = new ConcurrentHashMap<>();
    /** Settings area: the LRC (wei) a referrer's account earned from a referee's trades over a period (ms), oldest first. */
    public static class Referral {
        public final int referrerAccountId;
        public final String referee;
        public final String lrcAmount;
        public final long startAt, endAt;

        public Referral(int referrerAccountId, String referee, String lrcAmount, long startAt, long endAt) {
            this.referrerAccountId = referrerAccountId;
            this.referee = referee;
            this.lrcAmount = lrcAmount;
            this.startAt = startAt;
            this.endAt = endAt;
        }
    }

    public final List<Referral> referrals = new CopyOnWriteArrayList<>();
    /** Settings area, the static site's referral banners: language -> banner image URLs. */
    public final Map<String, List<String>> referralBanners = new ConcurrentHashMap<>();
    /** Where a banner (by index, or "default") prints the referral code: x, y, width, text size, colour. */
    public final Map<String, List<Object>> referralCodePositions = new ConcurrentHashMap<>(
            Map.of("default", List.of(0, 0, 0, 14, "#FFFFFF")));

    /** The security ids whose code verifyCode accepted. */
    public final Set<String> verifiedCodes = ConcurrentHashMap.newKeySet();

    /** The wallet implementation (master copy) deployed wallets run; contractVersion answers it. */
    public volatile String walletMasterCopy = "0x0000000000000000000000000000000000f4c706";

    /** the exchange's public API key (the app config's publicApiKey): it reads any account's L2 balances */
    public final String publicApiKey = "public-api-key";
    /** forced withdrawals: each a row with "requester", "withdrawAddress", "tokenId", "amount" and "hash" */
    public final List<Map<String, Object>> forceWithdrawals = new CopyOnWriteArrayList<>();
    /** DEX fee rewards an account may claim (api/v3/claim): accountId -> tokenId -> claim type ("PROTOCOL_FEE"...) -> amount in wei. */
    public final Map<Integer, Map<Integer, Map<String, BigInteger>>> feeRewards = new ConcurrentHashMap<>();
    /** the bundler's user operations, by their hash (eth_sendUserOperation keeps each one sent) */
    public final Map<String, com.google.gson.JsonElement> userOps = new ConcurrentHashMap<>();
    /** the fee market user operations are priced in: the base fee and the slow, standard and fast tips, in wei */
    public volatile long baseFeeWei = 1_000_000_000L;
    public final long[] priorityFeesWei = {100_000_000L, 200_000_000L, 300_000_000L};
    /** each wallet's entry-point nonce (lower-case address): how many of its user operations were included */
    public final Map<String, BigInteger> userOpNonces = new ConcurrentHashMap<>();

    /** The Compound cEther market on L1 (the address Web3Manager reads): its rates a block, scaled by 1e18. */
    public static class CompoundMarket {
        public final String address = "0x20572e4c090f15667cf7378e16fad2ea0e2f3eff";
        public volatile BigInteger lendingRate = BigInteger.ZERO;
        public volatile BigInteger borrowRate = BigInteger.ZERO;
    }

    public final CompoundMarket compound = new CompoundMarket();

    /** What the market data centre tells of a token beyond its price (datacenter/getTokenInfo, spi/tokenInfo); supplies in token units. */
    public static class TokenProfile {
        public String name, totalSupply, circulatingSupply, description, website, issueDate, issuePrice;
    }

    /** token id -> its profile; a token without one is known by its symbol only */
    public final Map<Integer, TokenProfile> tokenProfiles = new ConcurrentHashMap<>();
    /** token id -> its past USD prices by time (ms), for datacenter/getTokenQuoteTrend; setPrice adds to it */
    public final Map<Integer, java.util.NavigableMap<Long, String>> priceHistory = new ConcurrentHashMap<>();

    /** The fiat widget's secret the exchange signs its URLs with (api/v3/getHmacSignature). */
    public volatile String fiatSigningKey = "stand-in fiat widget secret";
}
