/*
 * Holds the rewards list, where each entry is an output amount kept as a string plus the account
 * id and output token id. Here accountId is a long, while the other models in this package use
 * int.
 */
package quanolio.defi.walletsdk.model.response.lightcone.defi;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class DualRewordsResponse {
    @Data
    public static class RewardsData{
        @SerializedName("amountOut")
        public String amountOut;
        @SerializedName("accountId")
        public long accountId;
        @SerializedName("tokenOut")
        public int tokenOut;
    }


    @SerializedName("rewards")
    public  List<RewardsData> rewards;
}
