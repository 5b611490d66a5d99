/*
 * Gson shape of a queue reply: a ResultInfo status block plus a nested object with a position
 * number and a status string.
 */
package quanolio.defi.walletsdk.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
public class WalletCreateQueueResponse {
    @SerializedName("resultInfo")
    @Expose
    public ResultInfo resultInfo;
    @SerializedName("data")
    @Expose
    public WalletCreateQueueResponseData data;

    /**
     * Builder and the all-args constructor let code build this data directly. number is a boxed
     * Integer, so a missing key gives null, not 0.
     */
    @Builder
    @AllArgsConstructor
    @Data
    public static class WalletCreateQueueResponseData {
        @SerializedName("number")
        @Expose
        public Integer number;
        @SerializedName("status")
        @Expose
        public String status;
    }
}
