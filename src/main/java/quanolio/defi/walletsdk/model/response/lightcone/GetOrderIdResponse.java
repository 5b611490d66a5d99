/*
 * Gson-mapped reply whose data key holds the new order id, paired with the result info.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class GetOrderIdResponse {

    @Expose
    @SerializedName("data")
    public Integer orderId;

    @Expose
    @SerializedName("resultInfo")
    public ResultInfo resultInfo;

    /**
     * Replaces Lombok's generated toString and lists resultInfo before orderId.
     */
    @Override
    public String toString() {
        return "GetOrderIdResponse(resultInfo=" + getResultInfo() + ", orderId=" + getOrderId() + ")";
    }
}
