/*
 * Gson model pairing a ResultInfo status with an order's amount and gas price, both kept as the
 * strings they arrive as.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@AllArgsConstructor
public class OrderAmountResponse {

    @SerializedName("resultInfo")
    @Expose
    public ResultInfo resultInfo;

    @SerializedName("data")
    @Expose
    public orderResponse data;

    /**
     * The nested type is static so Gson can create it without an enclosing instance.
     */
    public static class orderResponse {
        @SerializedName("amount")
        @Expose
        public String amount;

        @SerializedName("gasPrice")
        @Expose
        public String gasPrice;
    }
}
