/*
 * Reply to a single order cancel. The JSON data key maps onto the Boolean success, which stays
 * null when the key is absent.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class CancelOrderResponse {
    @Expose
    @SerializedName("resultInfo")
    public ResultInfo resultInfo;
    @Expose
    @SerializedName("data")
    public Boolean success;
}
