/*
 * Gson-bound CEX order listing: totalNum carries the total count, transactions the order details,
 * left null when that key is absent.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class GetCexOrdersResponse {
    @Expose
    @SerializedName("totalNum")
    public Integer totalNum;
    @Expose
    @SerializedName("transactions")
    public List<GetOrderDetailResponse> transactions = null;
}
