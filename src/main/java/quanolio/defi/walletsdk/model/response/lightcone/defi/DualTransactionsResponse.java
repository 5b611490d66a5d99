/*
 * Models a Gson-mapped response holding a list of dual-investment transactions and a list of index
 * entries, plus a total count. After deserialization, convert() joins the two lists and copies
 * each matching index string into its transaction. The match key is "base-quote", for example
 * "B-C". TokenInfoOrigin fills in its invest currency lazily on first access, and that step can
 * also overwrite base from the market string, so reading base directly before getBase() may give a
 * stale value.
 */
package quanolio.defi.walletsdk.model.response.lightcone.defi;

import android.util.ArrayMap;

import com.google.gson.annotations.SerializedName;
import com.walletconnect.TextChecks;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Builder
@Data
@AllArgsConstructor
public class DualTransactionsResponse {

    @SerializedName("totalNum")
    public Long totalNum;

    @SerializedName("transactions")
    public List<Transaction> transactions;

    /**
     * Used only as a lookup table by convert(). Entries match on base and quote alone; indexTime
     * plays no part in the match.
     */
    @SerializedName("indexes")
    public List<DualReinvestIndex> indexes;

    @Data
    public static class DualReinvestInfo {
            @SerializedName("isRecursive")
            public boolean isRecursive;

            @SerializedName("maxDuration")
            public long maxDuration;

            @SerializedName("newStrike")
            public double newStrike;

            @SerializedName("retryStatus")
            public String retryStatus;

            @SerializedName("onceRecursive")
            public boolean onceRecursive;
    }

    @Data
    public static class DualReinvestIndex {
        @SerializedName("index")
        public String index;

        @SerializedName("base")
        public String base;

        @SerializedName("quote")
        public String quote;

        @SerializedName("indexTime")
        public long indexTime;
    }

    /**
     * Does nothing unless both lists are non-null and non-empty. Call it after parsing, because
     * transactions have no index until it runs.
     */
    public void convert() {
        if (transactions != null && transactions.size() > 0
                && indexes != null && indexes.size() > 0) {
            // If two entries share the same base and quote, the later one in the list replaces the
            // earlier one.
            Map<String, DualReinvestIndex> map = new ArrayMap<>();
            for (DualReinvestIndex inv : indexes) {
                map.put(inv.base + "-" + inv.quote, inv);
            }

            for (Transaction trx : transactions) {
                // Transactions with no token info are skipped and keep whatever index they already
                // had.
                if (trx.tokenInfoOrigin == null) {
                    continue;
                }
                // Uses getBase() so a base given only through the market string is resolved
                // before the key is built.
                DualReinvestIndex ind = map.get(trx.tokenInfoOrigin.getBase() + "-" + trx.tokenInfoOrigin.quote);
                // When nothing matches, the existing index is left as it is rather than cleared.
                if (ind != null) {
                    trx.index = ind.index;
                }
            }
        }
    }


    @Data
    public static class Transaction {
        @SerializedName("accountId")
        public Long accountId;

        @SerializedName("hash")
        public String hash;

        @SerializedName("productId")
        public String productId;

        @SerializedName("dualType")
        public String dualType;

        @SerializedName("settleRatio")
        public double settleRatio;

        @SerializedName("filled")
        public String filled;

        @SerializedName("dualFilled")
        public String dualFilled;

        @SerializedName("deliveryPrice")
        public double deliveryPrice;

        @SerializedName("strike")
        public double strike;

        @SerializedName("tokenInfoOrigin")
        public TokenInfoOrigin tokenInfoOrigin;

        @SerializedName("timeOrigin")
        public TimeOrigin timeOrigin;

        @SerializedName("investmentStatus")
        public String investmentStatus;

        @SerializedName("settlementStatus")
        public String settlementStatus;

        @SerializedName("createdAt")
        public Long createdAt;

        @SerializedName("updatedAt")
        public Long updatedAt;

        @SerializedName("dualReinvestInfo")
        public DualReinvestInfo dualReinvestInfo;

        /**
         * Filled in by convert() from the DualReinvestIndex whose base and quote match this
         * transaction's token info.
         */
        public String index;

        @Data
        public static class TokenInfoOrigin {
            @SerializedName("base")
            public String base;

            // Resolving currencyInvest may take base from the market string.
            public String getBase() {
                // Called only for its side effect of resolving market into base; the return value
                // is discarded.
                getCurrencyInvest();
                return base;
            }

            /**
             * Computes the value once and caches it in currencyInvest. Later calls return the
             * cached value even if market or currency has changed since.
             */
            public String getCurrencyInvest() {
                if (currencyInvest == null) {
                    if (TextChecks.isNotEmpty(market)) {
                        // For a market of "A-B-C", base becomes "B", currencyInvest becomes "C",
                        // and "A" is ignored. A market with fewer than three dash-separated parts
                        // throws ArrayIndexOutOfBoundsException.
                        String[] parts = market.split("-");
                        base = parts[1];
                        currencyInvest = parts[2];
                    } else {
                        // With an empty or null market, base is left alone and currency is used.
                        // If currency is also null, the cache stays null and this branch runs
                        // again on every call.
                        currencyInvest = currency;
                    }
                }
                return currencyInvest;
            }

            @SerializedName("quote")
            public String quote;

            @SerializedName("currency")
            public String currency;

            @SerializedName("amountIn")
            public String amountIn;

            @SerializedName("amountOut")
            public String amountOut;

            @SerializedName("tokenIn")
            public Integer tokenIn;

            @SerializedName("tokenOut")
            public Integer tokenOut;

            @SerializedName("market")
            public String market;

            @SerializedName("investAmount")
            public String investAmount;

            /**
             * Holds the cached result of getCurrencyInvest(); a null value means it has not been
             * resolved yet.
             */
            private String currencyInvest;
        }

        @Data
        public static class TimeOrigin {
            @SerializedName("expireTime")
            public Long expireTime;

            @SerializedName("createTime")
            public Long createTime;

            @SerializedName("updatedAt")
            public Long updatedAt;

            @SerializedName("settlementTime")
            public Long settlementTime;
        }

        /**
         * String values for investmentStatus. Comparisons with equals are case-sensitive.
         */
        public static final String INVESTMENT_STATUS_RECEIVED = "RECEIVED";
        public static final String INVESTMENT_STATUS_PROCESSING = "PROCESSING";
        public static final String INVESTMENT_STATUS_PROCESSED = "PROCESSED";
        public static final String INVESTMENT_STATUS_SUCCESS = "SUCCESS";
        public static final String INVESTMENT_STATUS_FAILED = "FAILED";
        public static final String INVESTMENT_STATUS_CANCELLED = "CANCELLED";

        /**
         * String values for settlementStatus.
         */
        public static final String SETTLEMENT_STATUS_UNSETTLED = "UNSETTLED";
        public static final String SETTLEMENT_STATUS_SETTLED = "SETTLED";
        public static final String SETTLEMENT_STATUS_PAID = "PAID";
        public static final String SETTLEMENT_STATUS_REJECTED = "REJECTED";

        /**
         * RETRYING is lowercase, unlike the other two reinvest values, so any equals comparison
         * must use that exact casing.
         */
        public static final String REINVEST_STATUS_SUCCESS = "RETRY_SUCCESS";
        public static final String REINVEST_STATUS_RETRYING = "retrying";
        public static final String REINVEST_STATUS_FAILED = "RETRY_FAILED";

    }
}
