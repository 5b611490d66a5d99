/*
 * Stand-in for the DEX backend (not the real service): the swap-mining campaign's ranking
 * (api/v3/game/rank) and one owner's place in it (api/v3/game/user/rank), answered from
 * BackendState.swapMinings. The market is asked without its "AMM-" prefix ("LRC-ETH"). Owners rank by
 * their swapped volume, largest first; each earns the campaign's reward in proportion to its volume.
 * The ranking's totalRewards is the asking user's estimated reward: the request names no one, so the
 * user is the app's, the owner whose account key its requests carry (BackendState.keyedOwner).
 * An owner's mining income (api/v3/user/financeIncome) is what it earned in each campaign.
 */
package stubs.backend;

import static stubs.backend.StartRoutes.map;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SwapMiningRoutes {

    static void register(StubBackend b) {
        b.route("GET", "api/v3/game/rank", r -> {
            BackendState.SwapMining m = campaign(b.state, r.q("ammPoolMarket"));
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, BigInteger> e : ranked(m)) list.add(entry(m, e.getKey(), list.size() + 1));
            // totalRewards is the asking user's estimated reward (the page's "My estimated reward"): the app's user, BackendState.keyedOwner
            return map("totalRewards", List.of(reward(m.rewardTokenId, earned(m, String.valueOf(b.state.keyedOwner)))), "userRankList", list);
        });
        b.route("GET", "api/v3/game/user/rank", r -> {
            BackendState.SwapMining m = campaign(b.state, r.q("ammPoolMarket"));
            String owner = String.valueOf(r.q("owner")).toLowerCase();
            List<Map.Entry<String, BigInteger>> ranked = ranked(m);
            for (int i = 0; i < ranked.size(); i++) {
                if (ranked.get(i).getKey().equals(owner)) return entry(m, owner, i + 1);
            }
            return map("address", owner, "rank", "", "volume", "0", "rewards", List.of());
        });
        b.route("GET", "api/v3/user/financeIncome", r -> {
            String owner = String.valueOf(r.q("address")).toLowerCase();
            List<Object> incomes = new ArrayList<>();
            Map<String, BigInteger> totals = new java.util.LinkedHashMap<>();
            for (BackendState.SwapMining m : b.state.swapMinings.values()) {
                if (m.volumes.getOrDefault(owner, BigInteger.ZERO).signum() <= 0) continue;
                BigInteger all = m.volumes.values().stream().filter(v -> v.signum() > 0).reduce(BigInteger.ZERO, BigInteger::add);
                BigInteger earned = m.totalReward.multiply(m.volumes.get(owner)).divide(all);
                String token = b.state.token(m.rewardTokenId).address;
                incomes.add(map("tokenAddress", token, "financeType", "MINING", "createdAt", m.createdAt, "amount", earned.toString()));
                totals.merge(token, earned, BigInteger::add);
            }
            List<Object> total = new ArrayList<>();
            totals.forEach((token, amount) -> total.add(map("tokenAddress", token, "financeType", "MINING", "totalAmount", amount.toString())));
            int offset = r.q("offset") == null ? 0 : Integer.parseInt(r.q("offset"));
            int limit = r.q("limit") == null ? incomes.size() : Integer.parseInt(r.q("limit"));
            return map("incomes", incomes.subList(Math.min(offset, incomes.size()), Math.min(offset + limit, incomes.size())), "totalIncomes", total);
        });
    }

    static BackendState.SwapMining campaign(BackendState s, String market) {
        BackendState.SwapMining m = market == null ? null : s.swapMinings.get("AMM-" + market.replace("AMM-", ""));
        if (m == null) throw new StubBackend.ApiError(DexRoutes.CODE_BAD_ORDER, "no swap-mining campaign on " + market);
        return m;
    }

    static List<Map.Entry<String, BigInteger>> ranked(BackendState.SwapMining m) {
        List<Map.Entry<String, BigInteger>> list = new ArrayList<>(m.volumes.entrySet());
        list.removeIf(e -> e.getValue().signum() <= 0);
        list.sort((a, b) -> b.getValue().compareTo(a.getValue()));
        return list;
    }

    static Object entry(BackendState.SwapMining m, String owner, int rank) {
        return map("address", owner, "rank", String.valueOf(rank), "volume", m.volumes.get(owner).toString(),
                "rewards", List.of(reward(m.rewardTokenId, earned(m, owner))));
    }

    /** The owner's share of the campaign's reward, by its volume (0 without one). */
    static BigInteger earned(BackendState.SwapMining m, String owner) {
        BigInteger volume = m.volumes.getOrDefault(owner, BigInteger.ZERO);
        if (volume.signum() <= 0) return BigInteger.ZERO;
        BigInteger all = m.volumes.values().stream().filter(v -> v.signum() > 0).reduce(BigInteger.ZERO, BigInteger::add);
        return m.totalReward.multiply(volume).divide(all);
    }

    static Object reward(int tokenId, BigInteger volume) {
        return map("tokenId", tokenId, "volume", volume.toString());
    }
}
