package quanolio.defi.walletsdk.model.response.lightcone.liquidityMining;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.walletconnect.gu5;
import com.walletconnect.ut8;

import java.util.ArrayList;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;
import lombok.Builder;
import lombok.Data;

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

        /**
         * Takes the symbol from tokenManager.u(tokenId), fills amountShown and returns this. A
         * null tokenId throws NullPointerException at intValue().
         */
        public Reward convert(ut8 tokenManager) {
            this.amountShown = gu5.v(String.valueOf(ut8.g(tokenManager.u(tokenId.intValue()).getSymbol(), amount)), 8);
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
