/*
 * Wraps a list of token prices, each linking a numeric token id and a symbol to a price kept as a
 * string; the fields are public and unannotated.
 */
package quanolio.defi.walletsdk.model.response.defi;

import java.util.List;

public class VaultTokenPriceResponse {

    /**
     * data : [{"tokenId":0,"price":"string","symbol":"string"}]
     */

    public List<VaultTokenPrice> data;

    public static class VaultTokenPrice {
        /**
         * tokenId : 0
         * price : string
         * symbol : string
         */

        public int tokenId;
        public String price;
        public String symbol;

    }
}
