/*
 * Models a list of vault operations, each paired with its order, plus a total count. Each entry
 * nests one VaultOperations record and one VaultOrder record. Amounts, prices and balances stay
 * strings, while token ids and timestamps are numeric. There are no serialization annotations or
 * Lombok here. Any JSON mapping therefore depends on field names matching the keys in the samples,
 * and callers read the public fields directly.
 */
package quanolio.defi.walletsdk.model.response.defi;

import java.util.List;

public class VaultOperationsResponse {

    /**
     * data : [{"operation":{"operateType":"string","operateSubType":"string","status":"string","amountIn":"string","amountOut":"string","tokenIn":0,"tokenOut":0,"Collateral":"string","totalDebt":"string","totalEquity":"string","totalBalance":"string","createdAt":0,"updatedAt":0,"hash":"string","executionHistory":["string"]},"order":{"createdAt":0,"updatedAt":0,"hash":"string","status":"string","tokenS":0,"tokenB":0,"amountS":"string","amountB":"string","fee":"string","price":"string","fillAmountS":"string","fillAmountB":"string","clientOrderId":"string"}}]
     * total : 0
     */
    public List<VaultOperationsResponseData> data;

    /**
     * Declared as int, unlike the long totalNum in the staking response.
     */
    public int total;

    /**
     * A nested object missing from the JSON leaves its field null after reflective parsing, so
     * check operation and order separately.
     */
    public static class VaultOperationsResponseData {
        /**
         * operation : {"operateType":"string","operateSubType":"string","status":"string","amountIn":"string","amountOut":"string","tokenIn":0,"tokenOut":0,"Collateral":"string","totalDebt":"string","totalEquity":"string","totalBalance":"string","createdAt":0,"updatedAt":0,"hash":"string","executionHistory":["string"]}
         * order : {"createdAt":0,"updatedAt":0,"hash":"string","status":"string","tokenS":0,"tokenB":0,"amountS":"string","amountB":"string","fee":"string","price":"string","fillAmountS":"string","fillAmountB":"string","clientOrderId":"string"}
         */
        public VaultOperations operation;
        public VaultOrder order;

    }

    public static class VaultOperations {
        /**
         * operateType : string
         * operateSubType : string
         * status : string
         * amountIn : string
         * amountOut : string
         * tokenIn : 0
         * tokenOut : 0
         * Collateral : string
         * totalDebt : string
         * totalEquity : string
         * totalBalance : string
         * createdAt : 0
         * updatedAt : 0
         * hash : string
         * executionHistory : ["string"]
         */

        public String operateType;
        public String operateSubType;
        public String status;
        public String amountIn;
        public String amountOut;
        /**
         * Token ids are int here but long in VaultOrder, so widen them before comparing across the
         * two.
         */
        public int tokenIn;
        public int tokenOut;
        /**
         * Capitalized to match the Collateral key in the sample JSON; renaming it would break
         * name-based mapping.
         */
        public String Collateral;
        public String totalDebt;
        public String totalEquity;
        public String totalBalance;
        public long createdAt;
        public long updatedAt;
        public String hash;
        /**
         * Keeps the entries in the order the JSON array lists them.
         */
        public List<String> executionHistory;

    }

    public static class VaultOrder {
        /**
         * createdAt : 0
         * updatedAt : 0
         * hash : string
         * status : string
         * tokenS : 0
         * tokenB : 0
         * amountS : string
         * amountB : string
         * fee : string
         * price : string
         * fillAmountS : string
         * fillAmountB : string
         * clientOrderId : string
         */

        public long createdAt;
        public long updatedAt;
        public String hash;
        public String status;
        public long tokenS;
        public long tokenB;
        public String amountS;
        public String amountB;
        public String fee;
        public String price;
        public String fillAmountS;
        public String fillAmountB;
        public String clientOrderId;

    }
}
