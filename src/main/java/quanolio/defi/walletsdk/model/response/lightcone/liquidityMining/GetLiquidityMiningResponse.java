/*
 * Holds the parsed liquidity-mining reward reply: result info and a list of rewards, each with a
 * start time, a token id and a raw amount. Unlike the config reply, convert takes a
 * SharedTokenManager, so the symbol comes from each reward's own tokenId.
 */
package quanolio.defi.walletsdk.model.response.lightcone.liquidityMining;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.walletconnect.Amounts;
import com.walletconnect.SharedTokenManager;

import java.util.ArrayList;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;
import lombok.Builder;
import lombok.Data;
import com.walletconnect.TokenManager;

@Data
public class GetLiquidityMiningResponse {
    @Expose
    @SerializedName("resultInfo")
    public ResultInfo resultInfo;

    @Expose
    @SerializedName("data")
    public ArrayList<Reward> rewards;

    @Data
    public static class Reward {
        @Expose
        @SerializedName("startAt")
        public Long startAt;

        @Expose
        @SerializedName("tokenId")
        public Integer tokenId;

        @Expose
        @SerializedName("amount")
        public String amount;
        public String amountShown;

        public Reward convert(SharedTokenManager tokenManager) {
            // tokenId must be non-null, because intValue unboxes it. The id is passed to
            // tokenManager.u, and getSymbol on that result supplies the symbol. The amount is then
            // formatted as in the config reply and stored in amountShown.
            this.amountShown = Amounts.plainPrice(String.valueOf(TokenManager.getValue(tokenManager.u(tokenId.intValue()).getSymbol(), amount)), 8);
            return this;
        }

        @Builder
        public Reward(Long startAt, Integer tokenId, String amount, String amountShown) {
            this.startAt = startAt;
            this.tokenId = tokenId;
            this.amount = amount;
            this.amountShown = amountShown;
        }
    }
}
