/*
 * Stand-in for the wallet and DEX backend (not the real service): the REST routes of guardians.
 * It keeps each wallet's guardians with their status, the requests that wait for the guardians'
 * approval (approved once as many of the wallet's confirmed guardians as the app asks for sign
 * with the request's security code, or cancelled by the owner), the contract upgrade a wallet is
 * offered, the wallets locked; and the phone country codes it offers.
 */
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import stubs.backend.StubBackend.ApiError;
import stubs.backend.StubBackend.Request;

import static stubs.backend.StartRoutes.map;

public class GuardianRoutes {

    static final int CODE_NO_REQUEST = 100404;
    static final int CODE_BAD_CODE = 100403;
    static final int CODE_NOT_A_SIGNER = 100401;

    /** approveMetaTxStatus values the app reads: 0 waiting, 1 approved, 4 cancelled. */
    public static final int WAITING = 0;
    public static final int APPROVED = 1;
    public static final int CANCELLED = 4;

    /** One guardian of one wallet; status is the server's text (IS_GUARDIAN, WAITING_CONFIRM, REJECT_ADD...). */
    public static class GuardianEntry {
        public final String wallet;
        public final String guardian;
        public final String ens;
        public String status;
        public final long createdAt = System.currentTimeMillis();

        GuardianEntry(String wallet, String guardian, String ens, String status) {
            this.wallet = wallet;
            this.guardian = guardian;
            this.ens = ens;
            this.status = status;
        }
    }

    /** One request of a wallet that waits for its guardians; answers holds 1 for each guardian that approved. */
    public static class Approval {
        public final long id;
        public final String wallet;
        public final int metaTxType;
        public final String securityNumber;
        public final String txAwareHash;
        public final Map<String, Integer> answers = new LinkedHashMap<>();
        public int status = WAITING;

        Approval(long id, String wallet, int metaTxType, String securityNumber) {
            this.id = id;
            this.wallet = wallet;
            this.metaTxType = metaTxType;
            this.securityNumber = securityNumber;
            this.txAwareHash = String.format(Locale.ROOT, "0x%064x", id);
        }
    }

    public final List<GuardianEntry> guardians = new CopyOnWriteArrayList<>();
    public final Map<Long, Approval> approvals = new ConcurrentHashMap<>();
    /** The master copy a wallet can upgrade to, by wallet; a wallet not listed is up to date. */
    public final Map<String, String> upgrades = new ConcurrentHashMap<>();
    final AtomicLong nextId = new AtomicLong(1);
    BackendState state;
    /** Two-factor verification and the risk check with its codes. */
    public SecurityRoutes security;
    /** Meta transactions a wallet may still send without a fee, by wallet. */
    public final Map<String, Integer> freeMetaTxs = new ConcurrentHashMap<>();
    /** The layer-1 gas price offered for meta transactions, in wei. */
    public String gasPriceWei = "20000000000";
    /** The meta transactions received, in order (metaTxType, from, data...). */
    public final List<Map<String, Object>> metaTxs = new CopyOnWriteArrayList<>();

    /** The phone country codes offered for 2FA and verification (api/wallet/config/countries). */
    public final List<Map<String, Object>> countries = new CopyOnWriteArrayList<>();

    /** Offers a phone country code. */
    public void putCountry(String abbreviation, String name, String code, boolean available) {
        countries.add(map("countryNameAbbreviation", abbreviation, "countryName", name, "countryNameUnicode", name,
                "countryCode", code, "available", available));
    }

    public static GuardianRoutes register(StubBackend b) {
        GuardianRoutes g = new GuardianRoutes();
        b.route("GET", "api/wallet/v3/getGuardians", g::getGuardians);
        b.route("GET", "api/wallet/v3/getProtects", g::getProtects);
        b.route("POST", "api/wallet/v3/voteGuardianAddition", g::vote);
        b.route("GET", "api/wallet/v3/getApproveList", g::approveList);
        b.route("GET", "api/wallet/v3/getGuardianApproveList", g::guardianApproveList);
        b.route("GET", "api/wallet/v3/getApproveDetail", g::approveDetail);
        b.route("POST", "api/wallet/v3/submitApproveSignature", g::sign);
        b.route("POST", "api/wallet/v3/cancelApproveMetaTx", g::cancel);
        b.route("GET", "api/wallet/upgradable", g::upgradable);
        b.route("GET", "api/wallet/config/countries", r -> g.countries);
        b.route("GET", "api/wallet/v3/getGasSettings", g::gasSettings);
        b.route("POST", "api/wallet/v3/sendMetaTx2", r -> g.sendMetaTx(b.state, r));
        g.state = b.state;
        g.security = SecurityRoutes.register(b);
        b.route("POST", "api/wallet/v3/submitApproveRequest", g::submitApproveRequest);
        b.route("GET", "api/wallet/v3/operationLogs", g::operationLogs);
        b.route("POST", "api/wallet/v3/officialLockOrUnlock", g::lockOrUnlock);
        return g;
    }

    static String lower(String address) {
        return address == null ? "" : address.toLowerCase(Locale.ROOT);
    }

    /** Adds a guardian to a wallet, or sets the status of one it has. */
    public GuardianEntry putGuardian(String wallet, String guardian, String ens, String status) {
        for (GuardianEntry e : guardians) {
            if (lower(e.wallet).equals(lower(wallet)) && lower(e.guardian).equals(lower(guardian))) {
                e.status = status;
                return e;
            }
        }
        GuardianEntry e = new GuardianEntry(lower(wallet), lower(guardian), ens, status);
        guardians.add(e);
        return e;
    }

    /** Opens a request of the wallet that its guardians must approve. */
    public Approval openApproval(String wallet, int metaTxType, String securityNumber) {
        Approval a = new Approval(nextId.getAndIncrement(), lower(wallet), metaTxType, securityNumber);
        approvals.put(a.id, a);
        return a;
    }

    List<GuardianEntry> guardiansOf(String wallet) {
        List<GuardianEntry> list = new ArrayList<>();
        for (GuardianEntry e : guardians) {
            if (e.wallet.equals(lower(wallet))) list.add(e);
        }
        return list;
    }

    int confirmed(String wallet) {
        int n = 0;
        for (GuardianEntry e : guardiansOf(wallet)) {
            if ("IS_GUARDIAN".equals(e.status)) n++;
        }
        return n;
    }

    /** HIGH with three or more confirmed guardians, MIDDLE with one or two, DANGER with none. */
    static String level(int confirmed) {
        return confirmed >= 3 ? "HIGH" : confirmed >= 1 ? "MIDDLE" : "DANGER";
    }

    Object getGuardians(Request r) {
        String wallet = r.q("wallet");
        String only = r.q("guardian");
        List<Object> list = new ArrayList<>();
        for (GuardianEntry e : guardiansOf(wallet)) {
            if (only != null && !only.isEmpty() && !e.guardian.equals(lower(only))) continue;
            list.add(map("guardianAddress", e.guardian, "guardianEns", e.ens, "ownerAddress", e.wallet, "status", e.status,
                    "guardianType", "USER", "createdAt", e.createdAt, "updatedAt", e.createdAt, "txUpdatedAt", e.createdAt,
                    "confirmAfter", 0L, "eoa", true, "addressType", 5000));
        }
        if (list.isEmpty() && only != null && removed.contains(lower(wallet) + "/" + lower(only))) {
            // Asked about an address whose removal went through: it is no longer this wallet's guardian.
            list.add(map("guardianAddress", lower(only), "guardianEns", "", "ownerAddress", lower(wallet), "status", "NOT_GUARDIAN",
                    "guardianType", "USER", "createdAt", 0L, "updatedAt", 0L, "txUpdatedAt", 0L, "confirmAfter", 0L, "eoa", true, "addressType", 5000));
        }
        int confirmed = confirmed(wallet);
        return map("score", confirmed, "level", level(confirmed), "guardians", list);
    }

    /** The wallets that have (or asked for) this address as a guardian. */
    Object getProtects(Request r) {
        List<Object> list = new ArrayList<>();
        for (GuardianEntry e : guardians) {
            if (!e.guardian.equals(lower(r.q("guardian")))) continue;
            list.add(map("protectAddress", e.wallet, "protectEns", "", "status", e.status, "walletStatus", "ACTIVE",
                    "createdAt", e.createdAt, "updatedAt", e.createdAt, "txUpdatedAt", e.createdAt, "confirmAfter", 0L));
        }
        return list;
    }

    /** The guardian ("wallet") accepts or refuses guarding protectedAddress. */
    Object vote(Request r) {
        JsonObject body = r.json().getAsJsonObject();
        String guardian = body.get("wallet").getAsString();
        String wallet = body.get("protectedAddress").getAsString();
        boolean accept = body.get("accept").getAsBoolean();
        for (GuardianEntry e : guardiansOf(wallet)) {
            if (e.guardian.equals(lower(guardian))) {
                e.status = accept ? "IS_GUARDIAN" : "REJECT_ADD";
                return accept; // the answer's data is the vote (VoteGuardianResponse.data, a Boolean)
            }
        }
        throw new ApiError(CODE_NOT_A_SIGNER, "not asked to guard this wallet");
    }

    Map<String, Object> approveData(Approval a) {
        return map("id", a.id, "metaTxType", a.metaTxType, "approveMetaTxStatus", a.status, "txAwareHash", a.txAwareHash,
                "securityNumber", a.securityNumber, "createAt", String.valueOf(a.id),
                "signedRequest", map("wallet", a.wallet));
    }

    /** The wallet's requests still waiting. */
    Object approveList(Request r) {
        List<Object> list = new ArrayList<>();
        for (Approval a : approvals.values()) {
            if (a.wallet.equals(lower(r.q("wallet"))) && a.status == WAITING) list.add(approveData(a));
        }
        return list;
    }

    /** The waiting requests of the wallets this guardian guards and has not answered. */
    Object guardianApproveList(Request r) {
        String guardian = lower(r.q("guardian"));
        List<Object> list = new ArrayList<>();
        for (Approval a : approvals.values()) {
            if (a.status != WAITING || a.answers.containsKey(guardian)) continue;
            for (GuardianEntry e : guardiansOf(a.wallet)) {
                if (e.guardian.equals(guardian) && "IS_GUARDIAN".equals(e.status)) {
                    list.add(map("approveId", a.id, "txAwareHash", a.txAwareHash, "guardian", guardian, "wallet", a.wallet,
                            "metaTxType", a.metaTxType));
                }
            }
        }
        return map("guardians", list);
    }

    Approval approval(long id) {
        Approval a = approvals.get(id);
        if (a == null) throw new ApiError(CODE_NO_REQUEST, "no such request");
        return a;
    }

    Object approveDetail(Request r) {
        Approval a = approval(Long.parseLong(r.q("approveRecordId")));
        List<Object> answers = new ArrayList<>();
        for (GuardianEntry e : guardiansOf(a.wallet)) {
            if ("IS_GUARDIAN".equals(e.status)) {
                answers.add(map("wallet", e.guardian, "status", a.answers.getOrDefault(e.guardian, 0)));
            }
        }
        return map("txHash", a.status == APPROVED ? a.txAwareHash : "", "approve", approveData(a), "guardianStatus", answers);
    }

    /**
     * A guardian signs with the request's security code. As ChooseGuardianFragment.calcThreshold
     * asks: a recovery (16) is approved by a strict majority of the confirmed guardians, any other
     * request by half of them, rounded up.
     */
    Object sign(Request r) {
        JsonObject body = r.json().getAsJsonObject();
        Approval a = approval(body.get("approveRecordId").getAsLong());
        String signer = lower(body.get("signer").getAsString());
        if (!a.securityNumber.equals(body.get("securityNumber").getAsString())) {
            throw new ApiError(CODE_BAD_CODE, "wrong security code");
        }
        boolean isGuardian = false;
        for (GuardianEntry e : guardiansOf(a.wallet)) {
            isGuardian |= e.guardian.equals(signer) && "IS_GUARDIAN".equals(e.status);
        }
        if (!isGuardian || a.status != WAITING) {
            throw new ApiError(CODE_NOT_A_SIGNER, "not a guardian of this wallet, or the request is closed");
        }
        a.answers.put(signer, 1);
        long approved = a.answers.values().stream().filter(v -> v == 1).count();
        int needed = a.metaTxType == 16 ? confirmed(a.wallet) / 2 + 1 : (confirmed(a.wallet) + 1) / 2;
        if (approved >= needed) {
            a.status = APPROVED;
            if (a.metaTxType == 201 && upgrades.containsKey(a.wallet)) {
                // the approved upgrade is sent: the wallet's contract moves to the offered master copy, a V3 version (the config's userOpVersions)
                upgrades.remove(a.wallet);
                state.walletContractVersions.put(a.wallet, "V3_0_0");
            }
            if (a.metaTxType == 16 && recoveryOwners.containsKey(a.id)) {
                state.walletOwners.put(a.wallet, recoveryOwners.get(a.id)); // the approved recovery hands the wallet to its new owner
            }
        }
        return map("approveId", a.id, "status", a.status);
    }

    /** The owner withdraws a request that is still waiting. */
    Object cancel(Request r) {
        JsonObject body = r.json().getAsJsonObject();
        Approval a = approval(body.get("approveRecordId").getAsLong());
        if (!a.wallet.equals(lower(body.get("wallet").getAsString())) || a.status != WAITING) {
            throw new ApiError(CODE_NO_REQUEST, "no waiting request of this wallet");
        }
        a.status = CANCELLED;
        return map("approveId", a.id, "status", a.status);
    }

    /** Whether upgrades cost the wallet nothing (else the owner pays the fee in a token of his choice). */
    public boolean freeUpgrades = true;
    /** Tokens besides ETH a meta transaction's fee can be paid in: token address (lower case) -> gas price in its smallest unit. */
    public final Map<String, String> feeTokenPrices = new java.util.LinkedHashMap<>();

    Object upgradable(Request r) {
        String target = upgrades.get(lower(r.q("wallet")));
        return map("upgradeToVersion", target == null ? "" : "V3_0_0", "walletCurrentMasterCopy", "",
                "upgradable", target != null,
                "upgradeConfig", map("isFreeUpgrade", freeUpgrades, "isForceUpgrade", false, "upgradeToMasterCopy", target == null ? "" : target));
    }

    /** The fee options of a meta transaction: free while the wallet has free ones left, else paid in ETH. */
    Object gasSettings(Request r) {
        int remain = freeMetaTxs.getOrDefault(lower(r.q("wallet")), 0);
        if (feeTokenPrices.isEmpty()) {
            return map("remainCount", remain, "remainPoint", 0, "layer2Settings", new ArrayList<>(),
                    "gasSettings", List.of(map("gasToken", BackendState.ETH, "gasPrice", gasPriceWei, "avgGasPrice", gasPriceWei,
                            "maxGasPrice", gasPriceWei, "gasLimit", "300000", "gasOverhead", "0")));
        }
        List<Object> settings = new ArrayList<>();
        settings.add(map("gasToken", BackendState.ETH, "gasPrice", gasPriceWei, "avgGasPrice", gasPriceWei,
                "maxGasPrice", gasPriceWei, "gasLimit", "300000", "gasOverhead", "0"));
        feeTokenPrices.forEach((token, price) -> settings.add(map("gasToken", token, "gasPrice", price, "avgGasPrice", price,
                "maxGasPrice", price, "gasLimit", "300000", "gasOverhead", "0")));
        return map("remainCount", remain, "remainPoint", 0, "layer2Settings", new ArrayList<>(), "gasSettings", settings);
    }

    static final String ADD_GUARDIAN_V1 = selector("addGuardian(address,address)");
    static final String ADD_GUARDIAN_V2 = selector("addGuardian(address)");

    static String selector(String signature) {
        return org.web3j.crypto.Hash.sha3String(signature).substring(2, 10);
    }

    /**
     * A signed meta transaction from a wallet whose API key the stand-in issued. An addition of a
     * guardian (type 2) makes the guardian wait for its confirmation; a free one uses up one of the
     * wallet's free meta transactions.
     */
    Object sendMetaTx(BackendState s, Request r) {
        if (r.header("X-API-KEY") == null || !s.walletApiKeys.containsValue(r.header("X-API-KEY"))) {
            throw new ApiError(CODE_NOT_A_SIGNER, "unknown api key");
        }
        JsonObject body = r.json().getAsJsonObject();
        String from = lower(body.get("from").getAsString());
        String data = body.has("data") && !body.get("data").isJsonNull() ? body.get("data").getAsString() : "";
        if (!body.has("signature") || body.get("signature").isJsonNull() || body.get("signature").getAsString().length() < 132) {
            throw new ApiError(CODE_NOT_A_SIGNER, "not signed");
        }
        int type = body.get("metaTxType").getAsInt();
        metaTxs.add(map("metaTxType", type, "from", from, "data", data, "gasToken", String.valueOf(body.get("gasToken")),
                "gasPrice", String.valueOf(body.get("gasPrice")), "createdAt", System.currentTimeMillis()));
        String wallet = from;
        if (type == 2) {
            String hex = data.startsWith("0x") ? data.substring(2) : data;
            int v1 = hex.indexOf(ADD_GUARDIAN_V1);
            int v2 = hex.indexOf(ADD_GUARDIAN_V2);
            int word = v1 >= 0 ? v1 + 8 + 64 : v2 >= 0 ? v2 + 8 : -1;
            if (word < 0 || hex.length() < word + 64) {
                throw new ApiError(CODE_NO_REQUEST, "not an addition of a guardian");
            }
            String guardian = "0x" + hex.substring(word + 24, word + 64);
            // addGuardian(wallet, guardian) names the wallet; addGuardian(guardian) is the sender's.
            wallet = v1 >= 0 ? "0x" + hex.substring(v1 + 8 + 24, v1 + 8 + 64) : from;
            putGuardian(wallet, guardian, "", "WAITING_CONFIRM");
        } else if (type == 5) {
            wallet = removeGuardian(from, data);
        }
        // the L2 key's registration (13) goes out with no fee whenever the exchange's creation fee is 0 (LayerChecker
        // sends it unasked, never reading the wallet's free count): it is free by that fee, not one of the free ones
        if ("0".equals(body.get("gasPrice").getAsString()) && type != 13) {
            freeMetaTxs.computeIfPresent(wallet, (w, n) -> Math.max(0, n - 1));
        }
        return map("isSentMetaTx", true, "txHash", String.format(Locale.ROOT, "0x%064x", metaTxs.size()),
                "activityIds", List.of(String.valueOf(metaTxs.size())));
    }

    /** The new owner each recovery request (by approval id) hands its wallet to once approved. */
    public final Map<Long, String> recoveryOwners = new ConcurrentHashMap<>();

    /**
     * A request that needs the wallet's guardians (a recovery, metaTxType 16), from a device that
     * may not hold the wallet yet. First the wallet's account (SecurityRoutes.accounts) must be
     * given: a code goes to it (CHALLENGE with its securityId). Sent again with that securityId,
     * once verifyCode accepted its code, it opens an approval for the guardians with a security
     * number they are shown. A contract upgrade (201) sent with no email or phone opens its
     * approval at once, or, for a wallet with two-factor verification on, once the codes sent to
     * its options came back (SecurityRoutes.challenge).
     */
    Object submitApproveRequest(Request r) {
        JsonObject body = r.json().getAsJsonObject();
        JsonObject auth = body.has("authentication") && body.get("authentication").isJsonObject()
                ? body.getAsJsonObject("authentication") : new JsonObject();
        JsonObject metaTx = body.has("metaTx") && body.get("metaTx").isJsonObject() ? body.getAsJsonObject("metaTx") : new JsonObject();
        String wallet = lower(SecurityRoutes.text(metaTx, "from"));
        int type = body.has("metaTxType") ? body.get("metaTxType").getAsInt() : 0;
        if (!state.walletApiKeys.containsKey(wallet) || guardiansOf(wallet).isEmpty()) {
            throw new ApiError(CODE_NO_REQUEST, "no guarded wallet at this address");
        }
        String securityId = SecurityRoutes.text(auth, "securityId");
        if (securityId.isEmpty()) {
            String account = security.accounts.get(wallet);
            String given = !SecurityRoutes.text(auth, "email").isEmpty() ? SecurityRoutes.text(auth, "email")
                    : SecurityRoutes.text(auth, "phone");
            if (given.isEmpty() && type == 201) {
                // a contract upgrade: the app marks it ApproveRequestData.is2Fa and sends no email or phone, so no code
                // goes to one; a wallet with two-factor verification on is asked for its 2FA codes first
                boolean twoFactor = security.isOn(wallet);
                Map<String, Object> challenge = twoFactor ? security.challenge(wallet, auth) : null;
                if (challenge != null) return challenge;
                Approval a = openApproval(wallet, type, String.format(Locale.ROOT, "%06d", new java.security.SecureRandom().nextInt(1_000_000)));
                return map("isSentMetaTx", false, "actionResult", twoFactor ? SecurityRoutes.PASS : "APPROVE", "approveRecordId", a.id,
                        "securityNumber", a.securityNumber);
            }
            if (account == null || !account.equalsIgnoreCase(given)) {
                throw new ApiError(CODE_BAD_CODE, "not the wallet's account");
            }
            securityId = "sec" + nextId.getAndIncrement();
            state.sentCodes.put(securityId, security.newCode(account));
            long now = System.currentTimeMillis();
            return map("isSentMetaTx", false, "actionResult", "CHALLENGE", "securityResult", map("securityId", securityId,
                    "verifyCodeEffectTime", now, "verifyCodeExpiredTime", now + 600_000L));
        }
        if (!state.verifiedCodes.remove(securityId)) {
            throw new ApiError(CODE_BAD_CODE, "the code was not verified");
        }
        Approval a = openApproval(wallet, type, String.format(Locale.ROOT, "%06d", new java.security.SecureRandom().nextInt(1_000_000)));
        recoveryOwners.put(a.id, lower(SecurityRoutes.text(auth, "owner")));
        return map("isSentMetaTx", false, "actionResult", "APPROVE", "approveRecordId", a.id, "securityNumber", a.securityNumber);
    }

    /** The wallets locked through officialLockOrUnlock (lower case). */
    public final java.util.Set<String> locked = ConcurrentHashMap.newKeySet();

    /**
     * Locks or unlocks a wallet for its owner, who may not hold it on this phone: first a code goes
     * to the wallet's account (CHALLENGE with its securityId), then, sent again with that securityId
     * once verifyCode accepted its code, the wallet is locked (or unlocked) and the request sent.
     */
    Object lockOrUnlock(Request r) {
        JsonObject body = r.json().getAsJsonObject();
        String wallet = lower(SecurityRoutes.text(body, "wallet"));
        String securityId = SecurityRoutes.text(body, "securityId");
        if (securityId.isEmpty()) {
            String account = security.accounts.get(wallet);
            String given = !SecurityRoutes.text(body, "email").isEmpty() ? SecurityRoutes.text(body, "email")
                    : SecurityRoutes.text(body, "phoneNumber");
            if (account == null || !account.equalsIgnoreCase(given)) throw new ApiError(CODE_BAD_CODE, "not the wallet's account");
            securityId = "sec" + nextId.getAndIncrement();
            state.sentCodes.put(securityId, security.newCode(account));
            long now = System.currentTimeMillis();
            return map("isSentMetaTx", false, "actionResult", "CHALLENGE", "securityResult", map("securityId", securityId,
                    "verifyCodeEffectTime", now, "verifyCodeExpiredTime", now + 600_000L));
        }
        if (!state.verifiedCodes.remove(securityId)) throw new ApiError(CODE_BAD_CODE, "the code was not verified");
        if ("true".equals(SecurityRoutes.text(body, "lock"))) locked.add(wallet);
        else locked.remove(wallet);
        return map("isSentMetaTx", true, "txHash", String.format(Locale.ROOT, "0x%064x", nextId.getAndIncrement()));
    }

    static final String REMOVE_GUARDIAN_V1 = selector("removeGuardian(address,address)");
    static final String REMOVE_GUARDIAN_V2 = selector("removeGuardian(address)");
    /** "wallet/guardian" of each removal that went through. */
    public final java.util.Set<String> removed = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /** A signed removal (type 5): the wallet loses the guardian it names; returns the wallet. */
    String removeGuardian(String from, String data) {
        String hex = data.startsWith("0x") ? data.substring(2) : data;
        int v1 = hex.indexOf(REMOVE_GUARDIAN_V1);
        int v2 = hex.indexOf(REMOVE_GUARDIAN_V2);
        int word = v1 >= 0 ? v1 + 8 + 64 : v2 >= 0 ? v2 + 8 : -1;
        if (word < 0 || hex.length() < word + 64) {
            throw new ApiError(CODE_NO_REQUEST, "not a removal of a guardian");
        }
        String guardian = "0x" + hex.substring(word + 24, word + 64);
        String wallet = v1 >= 0 ? "0x" + hex.substring(v1 + 8 + 24, v1 + 8 + 64) : from;
        boolean gone = guardians.removeIf(e -> e.wallet.equals(wallet) && e.guardian.equals(guardian) && "IS_GUARDIAN".equals(e.status));
        if (!gone) {
            throw new ApiError(CODE_NOT_A_SIGNER, "not a guardian of this wallet");
        }
        removed.add(wallet + "/" + guardian);
        return wallet;
    }

    /** A wallet's operation records: the meta transactions it sent (newest first), paged by offset and limit. */
    Object operationLogs(Request r) {
        String wallet = lower(r.q("from"));
        List<Object> list = new ArrayList<>();
        for (int i = metaTxs.size() - 1; i >= 0; i--) {
            Map<String, Object> tx = metaTxs.get(i);
            if (!wallet.equals(tx.get("from"))) continue;
            long at = tx.get("createdAt") instanceof Long ? (Long) tx.get("createdAt") : 0L;
            list.add(map("id", (long) i + 1, "from", wallet, "to", "", "createdAt", at, "updateAt", at,
                    "txHash", String.format(Locale.ROOT, "0x%064x", i + 1), "status", 1, "hebaoTxType", tx.get("metaTxType")));
        }
        int offset = r.q("offset") == null ? 0 : Integer.parseInt(r.q("offset"));
        int limit = r.q("limit") == null ? 20 : Integer.parseInt(r.q("limit"));
        return new ArrayList<>(list.subList(Math.min(offset, list.size()), Math.min(offset + limit, list.size())));
    }
}
