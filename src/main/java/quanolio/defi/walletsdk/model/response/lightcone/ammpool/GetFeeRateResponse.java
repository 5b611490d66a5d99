/*
 * Gson binding for a response that pairs a "resultInfo" object with a "data" array of per-symbol
 * maker and taker rates; Lombok supplies accessors and an entry builder.
 */
package quanolio.defi.walletsdk.model.response.lightcone.ammpool;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;
import lombok.Builder;
import lombok.Data;

@Data
public class GetFeeRateResponse {
    @SerializedName("resultInfo")
    @Expose
    public ResultInfo resultInfo;
    @SerializedName("data")
    @Expose
    public ArrayList<FeeRateData> feeRateData;

    @Data
    @Builder
    public static class FeeRateData{
        @SerializedName("symbol")
        @Expose
        public String symbol;
        /**
         * Primitive int, so a rate missing from the JSON reads as 0.
         */
        @SerializedName("makerRate")
        @Expose
        public int makerRate;
        @SerializedName("takerRate")
        @Expose
        public int takerRate;
    }
}
