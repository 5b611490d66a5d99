/*
 * Gathers one dual-investment query result: a total count, the current index, product infos, rules
 * and balances, each mapped from its JSON key.
 */
package quanolio.defi.walletsdk.model.response.lightcone.invest;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class DualInfosResponse {
    @SerializedName("totalNum")
    public int totalNum;
    @SerializedName("index")
    public DualIndexResponse index;
    @SerializedName("infos")
    public List<DualInfo> infos;
    @SerializedName("rules")
    public List<DualRulesResponse.DualRule> rules;
    @SerializedName("balance")
    public List<DualBalance> balance;

    /**
     * Inherits every field of DualProduct and adds the matching price, so one JSON object carries
     * both the product and its price.
     */
    public static class DualInfo extends DualProductsResponse.DualProduct {
        @SerializedName("dualPrice")
        public DualPricesResponse.DualPrice dualPrice;
    }
}
