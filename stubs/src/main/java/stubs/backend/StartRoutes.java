/*
 * Stand-in for the wallet and DEX backend (not the real service): the REST routes of the app's
 * start path: exchange info, tokens, markets, the DEX account and its balances, the websocket key,
 * the app config (whose network configs point at this stand-in), wallet balances and prices.
 */
package stubs.backend;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.backend.BackendState.AccountInfo;
import stubs.backend.BackendState.MarketInfo;
import stubs.backend.BackendState.TokenInfo;
import stubs.backend.StubBackend.ApiError;
import stubs.backend.StubBackend.Request;

public class StartRoutes {

    static final int CODE_NO_ACCOUNT = 101002;
    static final int CODE_BAD_API_KEY = 104002;

    static void register(StubBackend b) {
        BackendState s = b.state;
        b.route("GET", "api/v3/exchange/info", r -> exchangeInfo(s));
        b.route("GET", "api/v3/exchange/tokens", r -> tokens(s));
        b.route("GET", "api/v3/exchange/markets", r -> map("markets", markets(s)));
        b.route("GET", "api/v3/account", r -> account(s, r));
        b.route("GET", "api/v3/user/balances", r -> dexBalances(s, r));
        b.route("GET", "v3/ws/key", r -> map("key", s.newWsKey()));
        b.route("GET", "api/wallet/v3/getAppConfigs", r -> appConfig(b));
        b.route("GET", "api/wallet/v3/balances", r -> walletBalances(s, r));
        b.route("GET", "api/v3/datacenter/getLatestTokenPrices", r -> prices(s, r));
        b.route("GET", "api/timestamp", r -> System.currentTimeMillis());
        gasTank(b);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static Object exchangeInfo(BackendState s) {
        List<Object> fees = new ArrayList<>();
        for (TokenInfo t : s.tokens) {
            fees.add(map("token", t.symbol, "fee", "0"));
        }
        return map("exchangeId", s.exchangeId, "exchangeAddress", s.exchangeAddress,
                "depositAddress", s.exchangeAddress, "chainId", s.chainId,
                "ammExitFees", fees, "onchainFees", List.of(), "openAccountFees", fees,
                "fastWithdrawalFees", fees, "withdrawalFees", fees, "transferFees", fees);
    }

    static Object tokens(BackendState s) {
        List<Object> list = new ArrayList<>();
        for (TokenInfo t : s.tokens) {
            list.add(map("tokenId", t.tokenId, "address", t.address, "symbol", t.symbol, "name", t.symbol,
                    "type", t.tokenId == 0 ? "ETH" : "ERC20", "decimals", t.decimals, "precision", 6,
                    "precisionForOrder", 6, "enabled", true,
                    "orderAmounts", map("minimum", "1", "maximum", BigInteger.TEN.pow(30).toString(), "dust", "1")));
        }
        return list;
    }

    static Object markets(BackendState s) {
        List<Object> list = new ArrayList<>();
        for (MarketInfo m : s.markets) {
            list.add(map("market", m.market, "baseTokenId", m.baseTokenId, "quoteTokenId", m.quoteTokenId,
                    "precisionForPrice", 6, "orderbookAggLevels", 4, "enabled", true));
        }
        return list;
    }

    static Object account(BackendState s, Request r) {
        AccountInfo a = s.account(r.q("owner"));
        if (a == null) {
            throw new ApiError(CODE_NO_ACCOUNT, "account not found");
        }
        return map("accountId", a.accountId, "owner", a.owner, "frozen", false, "nonce", a.nonce,
                "publicKey", map("x", a.publicKeyX, "y", a.publicKeyY), "tags", "");
    }

    /** Needs the account's apiKey in X-API-KEY; tokens is an optional comma list of token ids. Every token is answered, those at 0 too (the app updates a pushed balance in the entry this answer gave it). */
    static Object dexBalances(BackendState s, Request r) {
        AccountInfo a = s.accountById(Integer.parseInt(r.q("accountId")));
        if (a == null || !a.apiKey.equals(r.header("X-API-KEY")) && !s.publicApiKey.equals(r.header("X-API-KEY"))) {
            throw new ApiError(CODE_BAD_API_KEY, "invalid apiKey");
        }
        String tokens = r.q("tokens");
        List<String> wanted = tokens == null || tokens.isEmpty() ? null : Arrays.asList(tokens.split(","));
        List<Object> list = new ArrayList<>();
        for (TokenInfo t : s.tokens) {
            if (wanted != null && !wanted.contains(String.valueOf(t.tokenId))) continue;
            BigInteger total = s.dexBalance(a.accountId, t.tokenId);
            list.add(map("accountId", a.accountId, "tokenId", t.tokenId, "total", total.toString(), "locked", "0",
                    "pending", map("withdraw", "0", "deposit", "0")));
        }
        return list;
    }

    /** Every network's DEX hosts, websocket, RPC and bundler point at this stand-in. */
    static Object appConfig(StubBackend b) {
        Map<String, String> networks = new LinkedHashMap<>();
        String[][] chains = {{"ETHEREUM", "1"}, {"ARBITRUM", "42161"}, {"TAIKO", "167000"}, {"SEPOLIA", "11155111"}};
        for (String[] c : chains) {
            Map<String, Object> config = map("chainId", Long.parseLong(c[1]), "open", true,
                    "quanolioDexConfig", map("apiEndPoints", b.baseUrl(), "wsEndPoints", b.dexWsUrl(), "publicApiKey", b.state.publicApiKey),
                    "extra", map("chainName", c[0].charAt(0) + c[0].substring(1).toLowerCase(), "rpcUrl", b.rpcUrl(),
                            "show", "1", "isTestChain", 0, "explorer", "",
                            // what opening the DEX account asks to pay: the creation fee, in ETH
                            "dexOpenAccountDeposit", StubBackend.GSON.toJson(List.of(map("symbol", b.state.token(0).symbol,
                                    "decimals", b.state.token(0).decimals, "address", b.state.token(0).address, "value", WalletRoutes.CREATE_FEE_WEI)))),
                    "extraConfig", map("eip4337Config", gasTankConfig(b)));
            // the tokens a wallet on the network holds and pays fees with (creation fee, gas tokens)
            List<Object> supportTokens = new ArrayList<>();
            for (TokenInfo t : b.state.tokens) {
                supportTokens.add(map("id", t.tokenId, "symbol", t.symbol, "address", t.address, "decimals", t.decimals));
            }
            config.put("supportTokens", supportTokens);
            // who receives the fees of wallet creations and meta transactions, and the guardian module new wallets get
            config.put("feeRecipient", b.state.exchangeAddress);
            config.put("officialGuardian", b.state.supportContracts.get("OFFICIAL_GUARDIAN_MODULE"));
            config.put("latestWalletFactory", b.state.supportContracts.get("WALLET_FACTORY_MODULE")); // the factory V2 creations sign for
            networks.put(c[0], StubBackend.GSON.toJson(config));
        }
        List<Object> contracts = new ArrayList<>();
        b.state.supportContracts.forEach((name, address) -> contracts.add(map("contractName", name, "contractAddress", address)));
        List<Object> periods = new ArrayList<>();
        b.state.pendingPeriods.forEach((action, period) -> periods.add(map("action", action, "period", period)));
        return new StubBackend.Raw(StubBackend.envelope(0, "SUCCESS", map("etherId", 0,
                "networkConfigsJsonString", StubBackend.GSON.toJson(networks), "version", "1", "supportContracts", contracts, "pendingPeriods", periods,
                "commonConfig", map("infura", ""),
                // the wallet balance (USD) above which the app warns, and the contract versions that send user operations (V3)
                "security", map("walletAssetWarnAboveInUsd", "500", "contractVersionLimit", map("userOpVersions", "V3_0_0")),
                // the official guardians of the whole app (none: each network names its own officialGuardian)
                "officialGuardians", new ArrayList<>(),
                // how long a submitted wallet creation waits in the queue, and how long its fee stays locked
                "createWalletConfig", map("enqueueTaskLimitInSeconds", b.state.enqueueTaskLimitInSeconds, "orderLockInSeconds", "270"))));
    }

    static Object walletBalances(BackendState s, Request r) {
        // a smart wallet's owner asks with the wallet's key: the keyed wallet's balances
        String wallet = s.namedWallet(r.q("wallet"), r.header("X-API-KEY"));
        String addresses = r.q("tokenAddresses");
        List<Object> list = new ArrayList<>();
        for (TokenInfo t : s.tokens) {
            if (addresses != null && !addresses.isEmpty() && !addresses.toLowerCase().contains(t.address)) continue;
            list.add(map("walletAddress", wallet, "tokenSymbol", t.symbol, "network", r.q("network"),
                    "decimals", t.decimals, "tokenAddress", t.address, "value", s.walletBalance(wallet, t.address).toString()));
        }
        return list;
    }

    /** tokens: comma list of addresses or symbols; prices are kept in USD (an LP token's from its pool). */
    static Object prices(BackendState s, Request r) {
        String tokens = r.q("tokens");
        List<Object> list = new ArrayList<>();
        for (TokenInfo t : s.tokens) {
            if (tokens != null && !tokens.isEmpty() && !Arrays.asList(tokens.toLowerCase().split(",")).contains(t.address)
                    && !Arrays.asList(tokens.toLowerCase().split(",")).contains(t.symbol.toLowerCase())) continue;
            list.add(map("symbol", t.symbol, "token", t.address, "price", DefiRoutes.priceUsd(s, t),
                    "timestamp", System.currentTimeMillis() / 1000, "currency", "USD")); // Price.timestamp: int seconds
        }
        return list;
    }

    /** The bundler, and the gas tank: the tokens other than ETH, deposited at the paymaster (none at the entry point:
     *  nothing loads an imported wallet's entry point, and the app's ETH read would go to an empty address). */
    static Map<String, Object> gasTankConfig(StubBackend b) {
        List<String> tokens = new ArrayList<>();
        for (TokenInfo t : b.state.tokens) {
            if (!t.address.equals(BackendState.ETH)) tokens.add(t.address);
        }
        // every wallet implementation the stand-in knows runs on its one (v0.6) entry point
        Map<String, String> entryPoints = new LinkedHashMap<>();
        for (String masterCopy : b.state.supportContracts.values()) entryPoints.put(masterCopy, JsonRpcRoutes.ENTRY_POINT);
        entryPoints.put(b.state.walletMasterCopy, JsonRpcRoutes.ENTRY_POINT);
        return map("bundlerEndpoint", b.bundlerUrl(), "paymaster", BackendState.PAYMASTER,
                "entrypoint", JsonRpcRoutes.ENTRY_POINT, "paymasterConfigs", map("feeTokens", tokens),
                "masterCopyEntrypoint", entryPoints, "entrypointVersion", map(JsonRpcRoutes.ENTRY_POINT, "V_0_6"));
    }

    /** eth_call of the gas tank's reads: paymaster depositInfo(token, wallet), entry point balanceOf(wallet). */
    static void gasTank(StubBackend b) {
        StubBackend.Route other = b.routes.get("POST api/v2/delegator/ethCall");
        b.route("POST", "api/v2/delegator/ethCall", r -> {
            com.google.gson.JsonObject param = r.json().getAsJsonObject().getAsJsonObject("req").getAsJsonObject("param");
            String to = param.has("to") && !param.get("to").isJsonNull() ? param.get("to").getAsString() : "";
            String data = param.get("data").getAsString().toLowerCase();
            String word = "%064x";
            if (BackendState.PAYMASTER.equalsIgnoreCase(to) && data.length() >= 138) { // depositInfo(address,address)
                String token = "0x" + data.substring(34, 74), wallet = "0x" + data.substring(98, 138);
                BigInteger v = b.state.gasTankDeposits.getOrDefault(wallet + "|" + token, BigInteger.ZERO);
                return new StubBackend.Raw(map("result", "0x" + String.format(word, v) + String.format(word, 0)));
            }
            if (JsonRpcRoutes.ENTRY_POINT.equalsIgnoreCase(to) && data.length() >= 74) { // balanceOf(address)
                String wallet = "0x" + data.substring(34, 74);
                BigInteger v = b.state.gasTankDeposits.getOrDefault(wallet + "|" + BackendState.ETH, BigInteger.ZERO);
                return new StubBackend.Raw(map("result", "0x" + String.format(word, v)));
            }
            return other == null ? new StubBackend.Raw(map("result", JsonRpcRoutes.ethCall(b.state, to, data))) : other.handle(r);
        });
    }
}
