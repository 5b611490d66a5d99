/*
 * Public-field mirror of a reward summary nested as data.integratedDividendData, holding the
 * accrual rate, totals and daily figures as unparsed strings.
 */
package quanolio.defi.walletsdk.model.response.veth;

public class VETHRewardResponse {
    public RewardData data;
    public RewardExtensions extensions;

    public static class RewardData {
        public IntegratedDividendData integratedDividendData;
    }

    public static class IntegratedDividendData {
        public String dividendIncreaseValuePerSecond;
        public String accumulatedDividend;
        public String claimedDividend;
        public String unClaimedDividend;
        public String todayDividend;
        public String yesterdayDividend;
    }


    /**
     * Has no fields, so any content under extensions is ignored when mapped.
     */
    public static class RewardExtensions {

    }
}
