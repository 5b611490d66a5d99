/*
 * Stand-in for the wallet backend (not the real service): the REST routes of the settings area's
 * points and daily sign-in. A wallet's points and sign-in days live in BackendState; signing in
 * adds the reward of the day's place in the run of consecutive days, once a day.
 */
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubs.backend.StubBackend.ApiError;
import stubs.backend.StubBackend.Request;

import static stubs.backend.StartRoutes.map;

public class SettingsRoutes {

    static final long DAY = 24L * 3600 * 1000;
    /** Reward of the n-th consecutive day (1..7); later days get OVER_DAYS. */
    static final int[] DAY_REWARD = {10, 20, 30, 40, 50, 60, 70};
    static final int OVER_DAYS = 100;

    public static void register(StubBackend b) {
        BackendState s = b.state;
        b.route("GET", "api/wallet/v3/point", r -> pointData(s, wallet(r.query.get("wallet"))));
        b.route("GET", "api/wallet/v3/signInDetail", r -> {
            String w = wallet(r.query.get("wallet"));
            long today = today();
            Map<String, String> rewards = new LinkedHashMap<>();
            for (int i = 0; i < DAY_REWARD.length; i++) rewards.put(String.valueOf(i + 1), String.valueOf(DAY_REWARD[i]));
            List<Long> days = s.signInDays.getOrDefault(w, new ArrayList<>());
            long last = days.isEmpty() ? 0 : days.get(days.size() - 1);
            return map("todayBegin", today, "todayEnd", today + DAY, "continuousDay", run(days, today),
                    "rewardPoint", String.valueOf(DAY_REWARD[0]), "overDaysFixedReward", OVER_DAYS,
                    "lastSignInTime", last, "currentServerTime", System.currentTimeMillis(),
                    "continuousDaysReward", rewards);
        });
        // newest first, limit a page; offset is the id of the last record the app has (0: from the newest)
        b.route("GET", "api/wallet/v3/pointRecords", r -> {
            List<Map<String, Object>> all = s.pointRecords.getOrDefault(wallet(r.query.get("wallet")), new ArrayList<>());
            long offset = Long.parseLong(r.query.getOrDefault("offset", "0"));
            int limit = Integer.parseInt(r.query.getOrDefault("limit", "20"));
            List<Map<String, Object>> page = new ArrayList<>();
            synchronized (all) {
                for (int i = all.size() - 1; i >= 0 && page.size() < limit; i--) {
                    if (offset == 0 || (Long) all.get(i).get("id") < offset) page.add(all.get(i));
                }
            }
            return page;
        });
        b.route("POST", "api/wallet/v3/rewardPoint", r -> {
            JsonObject body = StubBackend.GSON.fromJson(r.body, JsonObject.class);
            String w = wallet(body.has("wallet") ? body.get("wallet").getAsString() : null);
            if (!"REWARD_POINT_SIGN_IN".equals(body.has("activityType") ? body.get("activityType").getAsString() : "")) {
                throw new ApiError(TransferRoutes.CODE_BAD_REQUEST, "unknown activity");
            }
            long today = today();
            List<Long> days = s.signInDays.computeIfAbsent(w, k -> new ArrayList<>());
            synchronized (days) {
                if (!days.isEmpty() && days.get(days.size() - 1) == today) {
                    throw new ApiError(100002, "wallet has reward today");
                }
                int n = run(days, today) + 1;
                long reward = n > DAY_REWARD.length ? OVER_DAYS : DAY_REWARD[n - 1];
                long before = s.points.getOrDefault(w, 0L);
                days.add(today);
                s.points.put(w, before + reward);
                List<Map<String, Object>> records = s.pointRecords.computeIfAbsent(w, k -> new ArrayList<>());
                long now = System.currentTimeMillis();
                records.add(map("id", (long) records.size() + 1, "type", "REWARD_POINT_SIGN_IN", "action", 1, "status", 0,
                        "point", String.valueOf(reward), "createdAt", now, "updatedAt", now));
                return map("point", String.valueOf(reward),
                        "pointTotalBefore", String.valueOf(before), "pointTotalAfter", String.valueOf(before + reward),
                        "pointAvailableBefore", String.valueOf(before), "pointAvailableAfter", String.valueOf(before + reward),
                        "pointFrozenBefore", "0", "pointFrozenAfter", "0");
            }
        });
        ens(b);
        referrals(b);
        // language files a developer imports by their address (BackendState.languageFiles)
        b.route("GET", "download/language", r -> {
            String xml = s.languageFiles.get(String.valueOf(r.q("file")));
            if (xml == null) throw new ApiError(404, "no language file");
            return new StubBackend.Raw(xml.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
        // the static site's referral banners (BackendState.referralBanners), a file, not an API reply
        b.route("GET", "events/referral/information.json", r -> new StubBackend.Raw(map(
                "referralBanners", s.referralBanners, "lng", new ArrayList<>(s.referralBanners.keySet()),
                "position", map("code", s.referralCodePositions))));
    }

    /** ENS names under the app's domain: the fee options of a registration are a meta transaction's; a name
     *  registered (BackendState.ensNames) is taken (109132); resolveName gives a name's wallet. */
    static void ens(StubBackend b) {
        BackendState s = b.state;
        StubBackend.Route gas = b.routes.get("GET api/wallet/v3/getGasSettings");
        b.route("GET", "api/wallet/v3/registerEnsGasSettings", gas);
        b.route("POST", "api/wallet/v3/registerEns", r -> {
            JsonObject body = StubBackend.GSON.fromJson(r.body, JsonObject.class);
            String name = body.get("ens").getAsString().toLowerCase(Locale.ROOT), w = wallet(body.get("wallet").getAsString());
            if (s.ensNames.containsValue(w)) throw new ApiError(109140, "wallet has an ens");
            if (s.ensNames.putIfAbsent(name, w) != null) throw new ApiError(109132, "ens registered");
            return null;
        });
        b.route("GET", "api/wallet/v3/resolveName", r -> s.ensNames.getOrDefault(r.q("owner").toLowerCase(Locale.ROOT), ""));
    }

    static Map<String, Object> pointData(BackendState s, String w) {
        String total = String.valueOf(s.points.getOrDefault(w, 0L));
        return map("pointTotal", total, "pointFrozen", "0", "pointAvailable", total);
    }

    static String wallet(String w) {
        if (w == null || w.isEmpty()) throw new ApiError(100400, "wallet missing");
        return w.toLowerCase(Locale.ROOT);
    }

    static long today() {
        long now = System.currentTimeMillis();
        return now - now % DAY;
    }

    /** Consecutive days signed in, ending today or yesterday. */
    static int run(List<Long> days, long today) {
        int n = 0;
        long expect = !days.isEmpty() && days.get(days.size() - 1) == today ? today : today - DAY;
        for (int i = days.size() - 1; i >= 0 && days.get(i) == expect; i--, expect -= DAY) n++;
        return n;
    }

    /** A referrer's statistic (reason 1: his referees' rewards, all claimable; reason 9, as a referee: none kept)
     *  and his referees' reward records, newest first, paged by limit and offset. */
    static void referrals(StubBackend b) {
        BackendState s = b.state;
        b.route("GET", "api/v3/user/refer/statistic", r -> {
            BackendState.AccountInfo caller = DefiRoutes.keyed(s, r);
            java.math.BigInteger total = java.math.BigInteger.ZERO;
            java.util.Set<String> referees = new java.util.HashSet<>();
            for (BackendState.Referral f : s.referrals) {
                if (f.referrerAccountId != caller.accountId || !"1".equals(r.q("reason"))) continue;
                total = total.add(new java.math.BigInteger(f.lrcAmount));
                referees.add(f.referee.toLowerCase(Locale.ROOT));
            }
            return map("accountId", caller.accountId, "totalProfit", total.toString(), "claimableProfit", total.toString(),
                    "tradeNum", 0, "downsidesNum", referees.size(), "reason", r.q("reason"));
        });
        b.route("GET", "api/v3/user/refer/profit/downsides", r -> {
            BackendState.AccountInfo caller = DefiRoutes.keyed(s, r);
            List<Object> mine = new ArrayList<>();
            for (BackendState.Referral f : s.referrals) {
                if (f.referrerAccountId == caller.accountId) mine.add(0, map("address", f.referee, "lrcAmount", f.lrcAmount,
                        "startAt", f.startAt, "endAt", f.endAt));
            }
            int offset = Integer.parseInt(r.q("offset")), limit = Integer.parseInt(r.q("limit"));
            return map("totalNum", mine.size(), "records", mine.subList(Math.min(offset, mine.size()), Math.min(offset + limit, mine.size())));
        });
        // a referee's refunds: the referrals whose referee is the caller, newest first
        b.route("GET", "api/v3/user/refer/profit/self", r -> {
            BackendState.AccountInfo caller = DefiRoutes.keyed(s, r);
            List<Object> mine = new ArrayList<>();
            for (BackendState.Referral f : s.referrals) {
                if (f.referee.equalsIgnoreCase(caller.owner)) mine.add(0, map("lrcAmount", f.lrcAmount, "startAt", f.startAt, "endAt", f.endAt));
            }
            int offset = Integer.parseInt(r.q("offset")), limit = Integer.parseInt(r.q("limit"));
            return map("totalNum", mine.size(), "records", mine.subList(Math.min(offset, mine.size()), Math.min(offset + limit, mine.size())));
        });
    }
}
