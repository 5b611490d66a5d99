/*
 * Stand-in for the wallet and risk backend (not the real service): the REST routes of two-factor
 * verification (api/wallet/v3/2fa/...) and of the risk check with its one-time codes
 * (api/risk/v2/...). It keeps each wallet's verification options, the codes it "sent" (in an
 * outbox a test reads, as a user reads a mail or a text), and the actions waiting for their codes.
 */
package stubs.backend;

import static stubs.backend.GuardianRoutes.lower;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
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

public class SecurityRoutes {

    static final int CODE_WRONG_CODE = 110404;
    static final int CODE_NO_SUCH = 110405;
    static final String PASS = "PASS";

    /** One verification option of a wallet: kind is "email" or "phone", address what the code goes to. */
    public static class Option {
        public final String id;
        public final String kind;
        public final String countryCode;
        public final String address;
        public long effectiveAt;

        Option(String id, String kind, String countryCode, String address) {
            this.id = id;
            this.kind = kind;
            this.countryCode = countryCode;
            this.address = address;
        }

        /** What the app may show: the address partly hidden. */
        String show() {
            String a = address;
            String masked = a.length() <= 4 ? a : a.substring(0, 2) + "****" + a.substring(a.length() - 2);
            return "phone".equals(kind) ? "+" + countryCode + " " + masked : masked;
        }

        Map<String, Object> data(boolean withShow) {
            Map<String, Object> value = "phone".equals(kind)
                    ? map("countryCode", countryCode, "show", withShow ? show() : null)
                    : map("show", withShow ? show() : null);
            return map(kind, value);
        }
    }

    /** An action (by the app's clientRequestId) waiting for its codes: first the wallet's options, then the new one. */
    static class Pending {
        final String wallet;
        final int action;
        final Option added;
        boolean existingVerified;

        Pending(String wallet, int action, Option added) {
            this.wallet = wallet;
            this.action = action;
            this.added = added;
        }
    }

    /** The wallets that may use two-factor verification (walletAuthenticationsType 1). */
    public final Map<String, List<Option>> options = new ConcurrentHashMap<>();
    /** The last code sent to each address (email, or country code and phone number). */
    public final Map<String, String> outbox = new ConcurrentHashMap<>();
    final Map<String, Pending> pending = new ConcurrentHashMap<>();
    /** Risk checks' codes go where WalletRoutes' verifyCode checks them: BackendState.sentCodes, by securityId. */
    Map<String, String> sentCodes;
    /** The account (phone or email) each wallet's one-factor codes go to. */
    public final Map<String, String> accounts = new ConcurrentHashMap<>();
    /** The risk checks answered, in order: wallet, action. */
    public final List<String[]> riskChecks = new CopyOnWriteArrayList<>();
    final AtomicLong nextId = new AtomicLong(1);
    final SecureRandom random = new SecureRandom();

    public static SecurityRoutes register(StubBackend b) {
        SecurityRoutes s = new SecurityRoutes();
        s.sentCodes = b.state.sentCodes;
        b.route("GET", "api/wallet/v3/2fa/config", r -> map("optionSendCodeMaxTime", 5, "requestFlowDailyLimit", 20,
                "newVerificationAfterSetEffectiveSeconds", 0, "supportVerifyOptions", null));
        b.route("GET", "api/wallet/v3/2fa/status", s::status);
        b.route("GET", "api/wallet/v3/2fa/ways", s::ways);
        b.route("POST", "api/wallet/v3/2fa/way", s::way);
        b.route("POST", "api/wallet/v3/2fa/code", s::code);
        b.route("POST", "api/risk/v2/checkActionRisk", s::checkActionRisk);
        b.route("POST", "api/wallet/v3/2fa/google", s::google);
        // Whether an action (wallet_register) must pass the GeeTest captcha first, and which one.
        b.route("GET", "api/wallet/v3/captcha/require", r -> map("required", !b.state.captchaId.isEmpty(),
                "captchaVerifyMethod", 1, "expirySeconds", 300, "captchaId", b.state.captchaId));
        return s;
    }

    /** Each wallet's authenticator-app secret (base32), made when it first asks (2fa/google). */
    public final Map<String, String> googleSecrets = new ConcurrentHashMap<>();

    Object google(Request r) {
        JsonObject body = r.json().getAsJsonObject();
        String wallet = lower(text(body, "wallet"));
        String secret = googleSecrets.computeIfAbsent(wallet, w -> {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 16; i++) b.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".charAt(random.nextInt(32)));
            return b.toString();
        });
        return map("security", secret, "qrCode", "otpauth://totp/" + wallet + "?secret=" + secret);
    }

    /** Lets a wallet use two-factor verification, with an email option in force. */
    public Option enable(String wallet, String email) {
        List<Option> list = options.computeIfAbsent(lower(wallet), w -> new CopyOnWriteArrayList<>());
        Option o = new Option("opt" + nextId.getAndIncrement(), "email", "", email);
        list.add(o);
        return o;
    }

    List<Option> optionsOf(String wallet) {
        List<Option> list = options.get(lower(wallet));
        if (list == null) throw new ApiError(CODE_NO_SUCH, "two-factor verification is not open for this wallet");
        return list;
    }

    String newCode(String address) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        outbox.put(address, code);
        return code;
    }

    Object status(Request r) {
        List<Option> list = options.getOrDefault(lower(r.q("wallet")), List.of());
        List<Object> out = new ArrayList<>();
        for (Option o : list) out.add(map("option", o.data(true), "optionId", o.id, "effectiveAt", o.effectiveAt));
        return map("options", out, "twoFactorStatus", list.isEmpty() ? 0 : 1, "lastModifyAt", 0L);
    }

    Object ways(Request r) {
        List<Option> list = options.get(lower(r.q("wallet")));
        List<Object> factors = new ArrayList<>();
        if (list != null) for (Option o : list) factors.add(o.data(true));
        Map<String, Object> ways = map("walletAuthenticationsType", list == null ? 0 : 1, "twoFactors", factors,
                "twoFactorActionConfig", map("require", 1, "isQuanolioAuthRequired", false, "preCheckRequired", false,
                        "options", List.of("email", "phone")));
        // one factor: the wallet's account (an email), shown partly hidden
        String account = accounts.get(lower(r.q("wallet")));
        if (list == null && account != null && account.contains("@")) {
            ways.put("oneFactor", new Option("", "email", "", account).data(true));
        }
        return ways;
    }

    static String text(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The option a request names (phone or email), or null. */
    Option optionFrom(JsonObject value) {
        if (value == null) return null;
        if (value.has("email") && value.get("email").isJsonObject()) {
            return new Option("opt" + nextId.getAndIncrement(), "email", "", text(value.getAsJsonObject("email"), "email"));
        }
        if (value.has("phone") && value.get("phone").isJsonObject()) {
            JsonObject p = value.getAsJsonObject("phone");
            return new Option("opt" + nextId.getAndIncrement(), "phone", text(p, "countryCode"), text(p, "phoneNumber"));
        }
        return null;
    }

    static String addressKey(Option o) {
        return "phone".equals(o.kind) ? o.countryCode + o.address : o.address;
    }

    /** The code the request gives for an option (email or phone), "" when none. */
    static String codeIn(JsonObject verifyOption) {
        if (verifyOption == null) return "";
        for (String kind : new String[]{"email", "phone"}) {
            if (verifyOption.has(kind) && verifyOption.get(kind).isJsonObject()) return text(verifyOption.getAsJsonObject(kind), "code");
        }
        return "";
    }

    /**
     * An action (adding an option: 401) is asked for; it passes once every option of the wallet
     * in force has been verified with the code sent to it, then the new option with its own code.
     */
    Object way(Request r) {
        JsonObject body = r.json().getAsJsonObject();
        String wallet = lower(text(body, "wallet"));
        List<Option> list = optionsOf(wallet);
        String requestId = text(body, "clientRequestId");
        int action = body.get("action").getAsInt();
        Pending p = pending.computeIfAbsent(requestId, id -> new Pending(wallet, action,
                optionFrom(body.has("actionValue") && body.get("actionValue").isJsonObject() ? body.getAsJsonObject("actionValue") : null)));
        List<JsonObject> given = verifyOptionsIn(body);
        if (!p.existingVerified) {
            if (given.isEmpty()) return toVerify(p, list);
            checkCodes(list, given);
            p.existingVerified = true;
            if (p.added != null) return afterVerify(p);
        } else if (p.added != null) {
            String code = given.isEmpty() ? "" : codeIn(given.get(0).getAsJsonObject("verifyOption"));
            if (code.isEmpty() || !code.equals(outbox.get(addressKey(p.added)))) throw new ApiError(CODE_WRONG_CODE, "wrong code");
            outbox.remove(addressKey(p.added));
            list.add(p.added);
        }
        pending.remove(requestId);
        return map("actionResult", PASS, "twoFactorInfo", map("status", 3));
    }

    /** The options a request gives with their codes (its twoFactorRequest's verifyOptions), none when it gives none. */
    static List<JsonObject> verifyOptionsIn(JsonObject body) {
        JsonObject request = body.has("twoFactorRequest") && body.get("twoFactorRequest").isJsonObject()
                ? body.getAsJsonObject("twoFactorRequest") : new JsonObject();
        List<JsonObject> given = new ArrayList<>();
        if (request.has("verifyOptions") && request.get("verifyOptions").isJsonArray()) {
            request.getAsJsonArray("verifyOptions").forEach(e -> given.add(e.getAsJsonObject()));
        }
        return given;
    }

    /** Each option in force must come back with the code sent to it; each code is used up. */
    void checkCodes(List<Option> list, List<JsonObject> given) {
        for (Option o : list) {
            JsonObject answer = given.stream().filter(g -> o.id.equals(text(g, "optionId"))).findFirst().orElse(null);
            String code = answer == null ? "" : codeIn(answer.getAsJsonObject("verifyOption"));
            if (code.isEmpty() || !code.equals(outbox.get(addressKey(o)))) throw new ApiError(CODE_WRONG_CODE, "wrong code");
            outbox.remove(addressKey(o));
        }
    }

    /** Whether the wallet uses two-factor verification (an option in force). */
    boolean isOn(String wallet) {
        List<Option> list = options.get(lower(wallet));
        return list != null && !list.isEmpty();
    }

    /**
     * A meta transaction of a wallet with two-factor verification on, sent with its authentication
     * (twoFactorRequest in it): sent with no codes it gets the challenge that opens the app's code
     * screen (null once it came back with the code of every option in force).
     */
    Map<String, Object> challenge(String wallet, JsonObject authentication) {
        List<Option> list = optionsOf(wallet);
        List<JsonObject> given = verifyOptionsIn(authentication);
        if (given.isEmpty()) return toVerify(new Pending(lower(wallet), 0, null), list);
        checkCodes(list, given);
        return null;
    }

    Map<String, Object> toVerify(Pending p, List<Option> list) {
        List<Object> out = new ArrayList<>();
        for (Option o : list) out.add(map("option", o.data(true), "optionId", o.id, "effectiveAt", o.effectiveAt));
        Map<String, Object> info = new LinkedHashMap<>(map("status", 1, "verifyBefore", 0L,
                "twoFactorOptions", map("isQuanolioAuthRequired", false, "requireCount", list.size(), "options", out)));
        if (p.added != null) info.put("verifyAfter2Fa", map("option", p.added.data(false), "optionId", p.added.id));
        return map("actionResult", "CHALLENGE", "twoFactorInfo", info); // ContractHelper.challengeType
    }

    Map<String, Object> afterVerify(Pending p) {
        return map("actionResult", "NEED_VERIFY_NEW", "twoFactorInfo", map("status", 2, "verifyBefore", 0L,
                "verifyAfter2Fa", map("option", p.added.data(false), "optionId", p.added.id)));
    }

    /** Sends a code to an option of the wallet, or to the option an action adds. */
    Object code(Request r) {
        JsonObject body = r.json().getAsJsonObject();
        String id = text(body, "optionId");
        for (Option o : options.getOrDefault(lower(text(body, "wallet")), List.of())) {
            if (o.id.equals(id)) {
                newCode(addressKey(o));
                return "sent";
            }
        }
        for (Pending p : pending.values()) {
            if (p.added != null && p.added.id.equals(id)) {
                newCode(addressKey(p.added));
                return "sent";
            }
        }
        throw new ApiError(CODE_NO_SUCH, "no such option");
    }

    /** A risky action of a wallet: a code goes to the wallet's account, to be given back with the securityId. */
    Object checkActionRisk(Request r) {
        JsonObject body = r.json().getAsJsonObject();
        JsonObject source = com.google.gson.JsonParser.parseString(text(body, "sourceUser")).getAsJsonObject();
        String wallet = lower(text(source, "wallet"));
        String account = accounts.get(wallet);
        if (account == null) throw new ApiError(CODE_NO_SUCH, "no account to send a code to");
        riskChecks.add(new String[]{wallet, text(body, "action")});
        String securityId = "sec" + nextId.getAndIncrement();
        sentCodes.put(securityId, newCode(account));
        long now = System.currentTimeMillis();
        return map("isSentMetaTx", false, "securityResult", map("securityId", securityId,
                "verifyCodeEffectTime", now, "verifyCodeExpiredTime", now + 600_000L));
    }
}

