/*
 * Gson model pairing a gasPrice string with a list of fee entries; OffChainFee fields lack @Expose
 * and keep fee, token and discount as strings.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class OffChainFeeResponse {

    @Expose
    @SerializedName(value = "gasPrice")
    public String gasPrice;
    @Expose
    @SerializedName(value = "fees")
    public List<OffChainFee> fees;

    public static class OffChainFee {
        public String fee;
        public String token;
        public String discount;
    }




}
