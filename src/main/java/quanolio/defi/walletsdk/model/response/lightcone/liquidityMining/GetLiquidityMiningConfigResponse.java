/*
 * Holds the parsed liquidity-mining config reply: a result info block and a list of per-market
 * configs whose JSON keys are mapped by Gson annotations. Calling convert on a Config fills its
 * display amount from its raw amount string.
 */
package quanolio.defi.walletsdk.model.response.lightcone.liquidityMining;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.walletconnect.Amounts;

import java.util.ArrayList;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;
import lombok.Builder;
import lombok.Data;
import com.walletconnect.TokenManager;

@Data
public class GetLiquidityMiningConfigResponse {
    @Expose
    @SerializedName("resultInfo")
    public ResultInfo resultInfo;

    @Expose
    @SerializedName("data")
    public ArrayList<Config> configs;

    @Data
    public static class Config {
        @Expose
        @SerializedName("rangeFrom")
        public Long rangeFrom;

        @Expose
        @SerializedName("rangeTo")
        public Long rangeTo;

        @Expose
        @SerializedName("maxSpread")
        public Double maxSpread;

        @Expose
        @SerializedName("market")
        public String market;

        @Expose
        @SerializedName("tokenId")
        public Long tokenId;

        @Expose
        @SerializedName("amount")
        public String amount;
        /**
         * Has no Gson annotations, so convert or the builder constructor sets it.
         */
        public String amountShown;

        public Config convert() {
            // The symbol is fixed, so tokenId plays no part and every config is converted as that
            // one token.
            String tokenSymbol = "USDT";
            // Passes the symbol and raw amount to TokenManager.getValue, then formats the result
            // with Amounts.plainPrice using 8 as its second argument; it overwrites amountShown
            // and returns this so calls can be chained.
            this.amountShown = Amounts.plainPrice(String.valueOf(TokenManager.getValue(tokenSymbol, amount)), 8);
            return this;
        }

        /**
         * Lombok generates Config.builder() from this constructor, which covers all seven fields,
         * amountShown included.
         */
        @Builder
        public Config(Long rangeFrom, Long rangeTo, Double maxSpread, String market, Long tokenId, String amount, String amountShown) {
            this.rangeFrom = rangeFrom;
            this.rangeTo = rangeTo;
            this.maxSpread = maxSpread;
            this.market = market;
            this.tokenId = tokenId;
            this.amount = amount;
            this.amountShown = amountShown;
        }
    }
}
