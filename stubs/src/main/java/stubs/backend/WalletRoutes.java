/*
 * Stand-in for the wallet and DEX backend (not the real service): the REST routes of creating and
 * registering wallets. An EOA wallet registers its address (eoaAddress); the stand-in keeps the
 * registered addresses in BackendState.eoaWallets. A smart-wallet creation (createWallet,
 * activateCreateWallet) is kept by request id in BackendState.walletCreations; it asks for the code
 * "sent" to the user's email or phone (BackendState.sentCodes), which verifyCode checks.
 */
package stubs.backend;

import static stubs.backend.DexRoutes.str;

import com.google.gson.JsonObject;

import stubs.backend.StubBackend.ApiError;
import stubs.backend.StubBackend.Request;

public class WalletRoutes {

    static final int CODE_BAD_REQUEST = 100001;

    final BackendState state;

    WalletRoutes(BackendState state) {
        this.state = state;
    }

    static WalletRoutes register(StubBackend b) {
        WalletRoutes w = new WalletRoutes(b.state);
        b.route("POST", "api/wallet/v3/eoaAddress", w::eoaAddress);
        b.route("GET", "api/wallet/v3/computeWalletAddress", w::computeWalletAddress);
        b.route("GET", "api/wallet/v3/createWalletCondition", w::createCondition);
        b.route("POST", "api/wallet/v3/createWallet", w::createWallet);
        b.route("POST", "api/wallet/v3/activateCreateWallet", w::activateCreateWallet);
        b.route("GET", "api/risk/v2/verifyCode", w::verifyCode);
        b.route("GET", "api/wallet/v3/createWalletTask2", r -> w.createFee());
        b.route("POST", "api/wallet/v3/lockCreateWalletGasSettings", w::lockCreateFee);
        b.route("POST", "api/wallet/v3/activateCreateWalletGasSettings", w::lockActivateFee);
        b.route("POST", "api/wallet/v3/dexOpenAccount", w::dexOpenAccount);
        b.route("GET", "api/wallet/v3/resolveEns", w::resolveEns);
        b.route("GET", "api/wallet/v3/resolveEthereumEns2", w::resolveEthereumEns);
        b.route("POST", "api/wallet/v3/auth/wallets", w::authWallets);
        b.route("GET", "api/wallet/v3/activateL1L2GasSettings", w::activationFee);
        b.route("POST", "api/wallet/v3/lockActivateL1L2GasSettings", w::lockActivation);
        b.route("POST", "api/wallet/v3/submitL1L2CreationRequest", w::submitActivation);
        b.route("GET", "api/wallet/v3/checkL1L2Condition", w::checkActivation);
        b.route("GET", "api/wallet/v3/activable", w::activable);
        b.route("GET", "api/wallet/v3/task/info", w::taskInfo);
        b.route("POST", "api/wallet/v3/task/bind", w::taskBind);
        return w;
    }

    static final int CODE_BAD_VERIFY_CODE = 109004;

    /** A smart-wallet creation the app asked for: who, which wallet, and whether its code was verified. */
    public static class Creation {
        public String requestId, email, phone, owner, from, network, securityId;
        public boolean continueCreate, verified;
    }

    /** Creating a wallet costs CREATE_FEE_WEI of ETH (gas limit CREATE_GAS_LIMIT), paid from the wallet once deployed. */
    static final String CREATE_FEE_WEI = "1000000000000000";
    static final String CREATE_GAS_LIMIT = "400000";

    /** The creation's fee: condition 2 (pay the gas), in ETH, with its price in USD. */
    Object createFee() {
        String usd = new java.math.BigDecimal(CREATE_FEE_WEI).movePointLeft(18)
                .multiply(new java.math.BigDecimal(state.token(0).priceUsd)).stripTrailingZeros().toPlainString();
        return StartRoutes.map("conditionType", 2, "total", StartRoutes.map(BackendState.ETH, CREATE_FEE_WEI),
                "base", StartRoutes.map("gasLimit", CREATE_GAS_LIMIT, "actualPriceInUsd", usd, "originalPriceInUsd", usd,
                        "gasPrices", StartRoutes.map(BackendState.ETH, CREATE_FEE_WEI)));
    }

    /** Locks the fee for a creation already started (its request id), whose code was verified. */
    Object lockCreateFee(Request r) {
        Creation c = state.walletCreations.get(String.valueOf(str(r.json().getAsJsonObject(), "requestId")));
        if (c == null || !c.verified) {
            throw new ApiError(CODE_BAD_REQUEST, "no verified creation for this request");
        }
        return createFee();
    }

    /** Locks the fee to go on with a wallet the stand-in knows (computed for its owner, or with an api key); otherwise as lockCreateFee. */
    Object lockActivateFee(Request r) {
        JsonObject body = r.json().getAsJsonObject();
        String wallet = String.valueOf(str(body, "wallet")).toLowerCase();
        if (state.walletApiKeys.containsKey(wallet) || String.valueOf(str(body, "owner")).equalsIgnoreCase(state.computedWallets.get(wallet))) {
            return createFee();
        }
        return lockCreateFee(r);
    }

    /**
     * Starts a creation: the account must be an email or a phone; a code is sent to it and its
     * security id returned. The creation's request again, with its verified security id, a gas
     * token and the signed factory call, submits it: the wallet is then created (BackendState.createdWallets),
     * owned by the creation's owner and known by its api key.
     */
    Object createWallet(Request r) {
        JsonObject body = r.json().getAsJsonObject();
        String securityId = str(body, "securityId");
        String requestId = str(body, "requestId");
        if (requestId != null && securityId != null && !securityId.isEmpty() && state.walletCreations.containsKey(requestId)) {
            Creation c = state.walletCreations.get(requestId);
            if (!c.verified || !securityId.equals(c.securityId)) {
                throw new ApiError(CODE_BAD_VERIFY_CODE, "the creation's code is not verified");
            }
            return create(c.continueCreate ? c.from : str(body, "from"), c, body);
        }
        JsonObject auth = body.has("authentication") && body.get("authentication").isJsonObject()
                ? body.getAsJsonObject("authentication") : new JsonObject();
        Creation c = new Creation();
        c.requestId = str(body, "requestId");
        c.email = str(auth, "email");
        c.phone = str(auth, "phoneNumber");
        c.owner = str(body, "owner");
        c.from = str(body, "from");
        c.network = str(body, "network");
        c.continueCreate = body.has("continueCreate") && body.get("continueCreate").getAsBoolean();
        if (c.requestId == null || (isEmpty(c.email) && isEmpty(c.phone))) {
            throw new ApiError(CODE_BAD_REQUEST, "requestId and an email or phone are required");
        }
        c.securityId = java.util.UUID.randomUUID().toString();
        state.sentCodes.put(c.securityId, String.format("%06d", new java.security.SecureRandom().nextInt(1000000)));
        state.walletCreations.put(c.requestId, c);
        long now = System.currentTimeMillis();
        return StartRoutes.map("actionResult", "CHALLENGE", "securityResult", StartRoutes.map("securityId", c.securityId,
                "verifyCodeEffectTime", now + 60000L, "verifyCodeExpiredTime", now + 600000L));
    }

    /** Creates the wallet from its signed factory call: owned by the creation's owner and known by its api key from now on
     *  (one not verified by a code waits in the queue instead while BackendState.holdContinuedCreations holds). */
    Object create(String wallet, Creation c, JsonObject body) {
        if (wallet == null || !wallet.matches("0x[0-9a-fA-F]{40}") || isEmpty(str(body, "data")) || isEmpty(str(body, "gasToken"))) {
            throw new ApiError(CODE_BAD_REQUEST, "wallet, data and gasToken are required");
        }
        if (state.holdContinuedCreations && !c.verified) { // queued: the wallet stays counterfactual, its creation in progress
            state.queuedCreations.put(wallet.toLowerCase(), c);
        } else {
            state.queuedCreations.remove(wallet.toLowerCase());
            state.createdWallets.put(wallet.toLowerCase(), c);
            state.walletOwners.put(wallet.toLowerCase(), String.valueOf(c.owner).toLowerCase()); // its record (getWallet) names its owner
            state.walletApiKey(wallet); // and answers it from now on, with its key
        }
        return StartRoutes.map("actionResult", "PASS", "txHash",
                org.web3j.utils.Numeric.toHexString(org.web3j.crypto.Hash.sha3(str(body, "data").getBytes(java.nio.charset.StandardCharsets.UTF_8))));
    }

    /**
     * Goes on with a counterfactual wallet's creation. With no email or phone to verify and no
     * security id (the activation's pay card sends neither), the wallet the stand-in computed for
     * the signing owner is created (or, while BackendState.holdContinuedCreations holds, queued); otherwise as
     * createWallet (a code first, then the creation).
     */
    Object activateCreateWallet(Request r) {
        JsonObject body = r.json().getAsJsonObject();
        JsonObject auth = body.has("authentication") && body.get("authentication").isJsonObject()
                ? body.getAsJsonObject("authentication") : new JsonObject();
        String wallet = String.valueOf(str(body, "from")).toLowerCase();
        if (!isEmpty(str(body, "securityId")) || !isEmpty(str(auth, "email")) || !isEmpty(str(auth, "phoneNumber"))
                || isEmpty(str(body, "owner")) || !str(body, "owner").equalsIgnoreCase(state.computedWallets.get(wallet))) {
            return createWallet(r);
        }
        Creation c = new Creation();
        c.requestId = str(body, "requestId");
        c.owner = str(body, "owner");
        c.from = wallet;
        c.network = str(body, "network");
        c.continueCreate = true;
        return create(wallet, c, body);
    }

    /**
     * Whether a wallet's creation may go on: passed for one the stand-in created, queued or gave an api key,
     * in the queue (queueStatus 0, or 1 while its creation waits there) as its wallet record's contractData gives it.
     */
    Object createCondition(Request r) {
        String wallet = r.q("wallet") == null ? "" : r.q("wallet").toLowerCase();
        boolean queued = state.queuedCreations.containsKey(wallet);
        boolean known = queued || state.createdWallets.containsKey(wallet) || state.walletApiKeys.containsKey(wallet);
        return StartRoutes.map("conditionPassed", known, "queueStatus", queued ? 1 : 0, "currentValue", StartRoutes.map());
    }

    /** Checks a code sent for a security id; the creation it belongs to counts as verified. */
    Object verifyCode(Request r) {
        String securityId = r.q("securityId");
        String sent = securityId == null ? null : state.sentCodes.get(securityId);
        if (sent == null || !sent.equals(r.q("code"))) {
            throw new ApiError(CODE_BAD_VERIFY_CODE, "invalid verify code");
        }
        for (Creation c : state.walletCreations.values()) {
            if (securityId.equals(c.securityId)) c.verified = true;
        }
        state.verifiedCodes.add(securityId);
        return null;
    }

    /** Opens the wallet's DEX (layer-2) account, or answers the one it has: its account id. */
    Object dexOpenAccount(Request r) {
        String wallet = str(r.json().getAsJsonObject(), "wallet");
        if (wallet == null || !wallet.matches("0x[0-9a-fA-F]{40}")) {
            throw new ApiError(CODE_BAD_REQUEST, "wallet is required");
        }
        BackendState.AccountInfo a = state.openAccount(wallet);
        return StartRoutes.map("wallet", wallet.toLowerCase(), "accountId", a.accountId);
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** Registers an EOA wallet's address (given its API key); registering it again answers the same. */
    Object eoaAddress(Request r) {
        JsonObject body = r.json().getAsJsonObject();
        if (!body.has("wallet") || body.get("wallet").isJsonNull()
                || !body.get("wallet").getAsString().matches("0x[0-9a-fA-F]{40}")) {
            throw new ApiError(CODE_BAD_REQUEST, "wallet is required");
        }
        state.eoaWallets.add(body.get("wallet").getAsString().toLowerCase());
        state.walletApiKey(body.get("wallet").getAsString()); // the backend knows the wallet from now on: its record, key and version
        return null;
    }

    /**
     * The counterfactual address of the smart wallet an owner would create with a salt on a network:
     * the last 20 bytes of keccak256(factory, owner, salt, network). The stand-in remembers each
     * computed address with its owner in BackendState.computedWallets.
     */
    Object computeWalletAddress(Request r) {
        String owner = r.q("owner");
        String salt = r.q("salt");
        if (owner == null || !owner.matches("0x[0-9a-fA-F]{40}") || salt == null || !salt.matches("[0-9]+")) {
            throw new ApiError(CODE_BAD_REQUEST, "owner and salt are required");
        }
        String seed = state.supportContracts.get("WALLET_FACTORY_MODULE") + owner.toLowerCase() + salt + r.q("network");
        byte[] hash = org.web3j.crypto.Hash.sha3(seed.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        String address = org.web3j.utils.Numeric.toHexString(java.util.Arrays.copyOfRange(hash, 12, 32));
        state.computedWallets.put(address, owner.toLowerCase());
        return address;
    }

    /** The wallet an ENS name under the app's domain names (BackendState.ensNames); a name nobody holds is an error. */
    Object resolveEns(Request r) {
        String name = r.q("fullName");
        String wallet = name == null ? null : state.ensNames.get(name.toLowerCase(java.util.Locale.ROOT).split("\\.")[0]);
        if (wallet == null) {
            throw new ApiError(CODE_BAD_REQUEST, "no wallet has this name");
        }
        return wallet;
    }

    /** The Ethereum ENS names a search's full name stands for: each one registered under the app's domain with its
     *  wallet (ens, address); none when nobody holds it. */
    Object resolveEthereumEns(Request r) {
        String name = r.q("fullName") == null ? "" : r.q("fullName").toLowerCase(java.util.Locale.ROOT);
        String label = name.endsWith(".quanolio.eth") ? name.substring(0, name.length() - ".quanolio.eth".length()) : name;
        String wallet = state.ensNames.get(label);
        return wallet == null ? java.util.List.of() : java.util.List.of(java.util.Map.of("ens", label + ".quanolio.eth", "address", wallet));
    }

    /**
     * Finds the wallets created with an email or phone: without a securityId a code is sent to the
     * account (its securityId answered); with one whose code verifyCode accepted, the wallets of the
     * creations made with that account.
     */
    Object authWallets(Request r) {
        JsonObject body = r.json().getAsJsonObject();
        String securityId = str(body, "securityId");
        if (isEmpty(securityId)) {
            String account = isEmpty(str(body, "email")) ? str(body, "phoneNumber") : str(body, "email");
            if (isEmpty(account)) {
                throw new ApiError(CODE_BAD_REQUEST, "an email or phone is required");
            }
            String id = java.util.UUID.randomUUID().toString();
            state.walletQueries.put(id, account);
            state.sentCodes.put(id, String.format("%06d", new java.security.SecureRandom().nextInt(1000000)));
            return StartRoutes.map("securityResult", StartRoutes.map("securityId", id));
        }
        String account = state.walletQueries.get(securityId);
        if (account == null || !state.verifiedCodes.contains(securityId)) {
            throw new ApiError(CODE_BAD_VERIFY_CODE, "the code was not verified");
        }
        java.util.List<Object> wallets = new java.util.ArrayList<>();
        for (Creation c : state.walletCreations.values()) {
            if (account.equalsIgnoreCase(c.email) || account.equalsIgnoreCase(c.phone)) {
                for (java.util.Map.Entry<String, String> e : state.computedWallets.entrySet()) {
                    if (e.getValue().equalsIgnoreCase(c.owner)) {
                        wallets.add(StartRoutes.map("wallet", e.getKey(), "network", isEmpty(c.network) ? "Ethereum" : c.network));
                    }
                }
            }
        }
        return StartRoutes.map("wallets", wallets);
    }

    /**
     * A wallet's L1/L2 activation: status 1 once its fee is locked (order orderId), 2 once the signed creation is
     * submitted and waits for its fee, 4 (done) once carried out (its L2 account exists, with the key its update sets),
     * as checkL1L2Condition reports it.
     */
    public static class Activation {
        public String wallet, owner, network, updateAccountData;
        public long orderId;
        public int status, jobType, accountId;
    }

    static final java.util.concurrent.atomic.AtomicLong NEXT_ORDER = new java.util.concurrent.atomic.AtomicLong(5001);

    /** The activation's fee: CREATE_FEE_WEI of ETH, on layer 1 and layer 2 alike. */
    Object activationFee(Request r) {
        return StartRoutes.map("lockFee", lockFee(), "gasLimit", CREATE_GAS_LIMIT);
    }

    static Object lockFee() {
        Object fee = StartRoutes.map("address", BackendState.ETH, "tokenId", 0, "symbol", "ETH", "fee", CREATE_FEE_WEI);
        return StartRoutes.map("l1", StartRoutes.map(BackendState.ETH, CREATE_FEE_WEI),
                "l2", java.util.List.of(fee), "total", java.util.List.of(fee));
    }

    /** Locks the fee for the wallet's activation: a new order, status 1. */
    Object lockActivation(Request r) {
        JsonObject body = r.json().getAsJsonObject();
        String wallet = str(body, "wallet");
        if (wallet == null || !wallet.matches("0x[0-9a-fA-F]{40}")) {
            throw new ApiError(CODE_BAD_REQUEST, "wallet is required");
        }
        Activation a = new Activation();
        a.wallet = wallet.toLowerCase();
        a.owner = str(body, "owner");
        a.network = str(body, "network");
        a.orderId = NEXT_ORDER.getAndIncrement();
        a.status = 1;
        state.l1l2Activations.put(a.wallet, a);
        return activationData(a);
    }

    Object activationData(Activation a) {
        long now = System.currentTimeMillis();
        return StartRoutes.map("orderId", a.orderId, "lockFee", lockFee(), "gasLimit", CREATE_GAS_LIMIT,
                "recommendedGasPrice", "1000000000", "layer2FeeReceipt", state.exchangeAddress,
                "lockInfo", StartRoutes.map("from", now, "releaseAt", now + 3_600_000L,
                        "enqueueOverdueAt", now + 3_600_000L, "orderOverdueAt", now + 3_600_000L),
                "createWalletData", StartRoutes.map("l2AccountId", a.accountId, "jobType", a.jobType, "lockFee", lockFee()));
    }

    /**
     * Submits the locked order's signed creation: carried out at once when the wallet's balance covers the fee, else it
     * waits for the fee (status 2), as a real backend keeps an order paid by a deposit to the wallet till the deposit is in.
     */
    Object submitActivation(Request r) {
        JsonObject body = r.json().getAsJsonObject();
        String wallet = str(body, "wallet");
        Activation a = wallet == null ? null : state.l1l2Activations.get(wallet.toLowerCase());
        if (a == null || !body.has("orderId") || body.get("orderId").getAsLong() != a.orderId) {
            throw new ApiError(CODE_BAD_REQUEST, "no locked order for this wallet");
        }
        JsonObject data = body.has("createData") ? body.getAsJsonObject("createData") : new JsonObject();
        a.jobType = data.has("l1") ? 2 : 1;
        if (data.has("l2")) a.updateAccountData = str(data.getAsJsonObject("l2"), "updateAccountData");
        a.accountId = state.openAccount(wallet).accountId;
        a.status = 2;
        carryOutIfPaid(state, a);
        return null;
    }

    /**
     * Carries out a submitted activation once its fee is in, taking it from where it is: the L2 account its signed update
     * and fee transfer pay from, or, for one that creates the wallet on L1 too (jobType 2), a deposit to the wallet's
     * address. Then the L2 account takes the key its update sets: status 4. Checked on submission, on each check of its
     * state and on each deposit to the wallet (BackendState.creditWallet, creditDex).
     */
    static void carryOutIfPaid(BackendState state, Activation a) {
        if (a.status != 2) return;
        java.math.BigInteger fee = new java.math.BigInteger(CREATE_FEE_WEI);
        if (state.dexBalance(a.accountId, 0).compareTo(fee) >= 0) {
            state.creditDex(a.accountId, 0, fee.negate());
        } else if (a.jobType == 2 && state.walletBalance(a.wallet, BackendState.ETH).compareTo(fee) >= 0) {
            state.creditWallet(a.wallet, BackendState.ETH, fee.negate());
        } else {
            return;
        }
        if (a.updateAccountData != null) { // the L2 account takes the key its update sets, as POST api/v3/account would
            DexAccountRoutes.setKey(state.accountById(a.accountId), com.google.gson.JsonParser.parseString(a.updateAccountData).getAsJsonObject().getAsJsonObject("publicKey"));
        }
        a.status = 4;
    }

    /** The activation's state: status 0 when none was locked; a submitted one whose fee has come in since is carried out. */
    Object checkActivation(Request r) {
        String wallet = r.q("wallet");
        Activation a = wallet == null ? null : state.l1l2Activations.get(wallet.toLowerCase());
        if (a == null) return StartRoutes.map("status", 0);
        carryOutIfPaid(state, a);
        java.util.Map<String, Object> data = new java.util.LinkedHashMap<>((java.util.Map<String, Object>) activationData(a));
        data.put("status", a.status);
        data.put("lockTime", data.remove("lockInfo"));
        return data;
    }

    /** Whether its owner's key may activate a wallet: one computed for that owner and not created yet. */
    Object activable(Request r) {
        String wallet = GuardianRoutes.lower(r.q("wallet"));
        boolean counterfactual = GuardianRoutes.lower(r.q("owner")).equals(state.computedWallets.get(wallet))
                && !state.createdWallets.containsKey(wallet);
        return StartRoutes.map("isActivableWithPrivateKey", counterfactual, "isCanConfirmActivateWithPrivateKeyByUser", counterfactual,
                "isCanActivateInRecoverFlow", false);
    }

    static final int CODE_ALREADY_BOUND = 109175;

    /** The wallet's Taiko task: the reward address it bound, if any. */
    Object taskInfo(Request r) {
        String wallet = r.q("wallet") == null ? "" : r.q("wallet").toLowerCase();
        String bound = state.taikoBindings.get(wallet);
        Object bind = bound == null ? null : StartRoutes.map("network", "Ethereum", "wallet", bound);
        java.util.Map<String, Object> info = StartRoutes.map("wallet", wallet, "status", bound == null ? 0 : 1, "id", 1, "chainId", 1);
        info.put("bind", bind);
        return StartRoutes.map("details", java.util.List.of(), "info", info);
    }

    /** Binds a reward address to the wallet's Taiko task; an address bound by another wallet is refused. */
    Object taskBind(Request r) {
        JsonObject body = r.json().getAsJsonObject();
        String wallet = str(body, "wallet"), reward = str(body, "rewardEthereumAddress");
        if (wallet == null || reward == null || !reward.matches("0x[0-9a-fA-F]{40}")) {
            throw new ApiError(CODE_BAD_REQUEST, "wallet and rewardEthereumAddress are required");
        }
        for (java.util.Map.Entry<String, String> e : state.taikoBindings.entrySet()) {
            if (e.getValue().equalsIgnoreCase(reward) && !e.getKey().equals(wallet.toLowerCase())) {
                throw new ApiError(CODE_ALREADY_BOUND, "address already bound");
            }
        }
        state.taikoBindings.put(wallet.toLowerCase(), reward.toLowerCase());
        return null;
    }
}
