/*
 * Gson-mapped page of orders with the total count; orders stays null when the key is absent from
 * the JSON.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class GetOrdersResponse {
    @Expose
    @SerializedName("totalNum")
    public Integer totalNum;
    @Expose
    @SerializedName("orders")
    public List<GetOrderDetailResponse> orders = null;
}
