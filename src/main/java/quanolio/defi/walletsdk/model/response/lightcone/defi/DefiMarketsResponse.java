/*
 * Wraps a list of markets, each describing a pair's tokens, limits, volumes, prices, APY figures
 * and an optional Extra block of fee settings. Market and its nested types implement Serializable,
 * so a market can be passed around as a whole. The only logic is getWithdrawFeeBips, which reads
 * the fee from Extra and falls back to zero.
 */
package quanolio.defi.walletsdk.model.response.lightcone.defi;

import java.io.Serializable;
import java.util.List;

public class DefiMarketsResponse {

    public List<Market> markets;

    public static class Market implements Serializable {
        public String market;
        public int status;
        public String address;
        public String currency;
        public String type;
        public String quote;
        public String quoteAlias;
        public String apy;
        public boolean enabled;
        public String base;
        public int accountId;
        public int baseTokenId;
        public int quoteTokenId;
        public String baseLimitAmount;
        public String quoteLimitAmount;
        public String baseVolume;
        public String quoteVolume;
        public String stepLength;
        public int precisionForPrice;
        public String depositPrice;
        public String withdrawPrice;

        /**
         * Bips are hundredths of a percent, so 30 means 0.30%. When extra is absent, the method
         * returns 0 instead of failing with a NullPointerException.
         */
        public int getWithdrawFeeBips() {
                if (extra != null) return extra.withdrawFeeBips;
                return 0;
        }

        public Extra extra;
        /**
         * Each DualApy holds a max and a min rate as strings, one for the base token and one for
         * the quote token.
         */
        public DualApy baseTokenApy;
        public DualApy quoteTokenApy;

        public static class DualApy implements Serializable {
            public String max;
            public String min;
        }

        public static class Extra implements Serializable {
            public int orderbookAggLevels;
            public int depositFeeBips;
            public int withdrawFeeBips;
            public int maxFeeBips;
            public boolean isLeverage;
            public String baseAssetSymbol;
            public String quoteAssetSymbol;
        }
    }
}
