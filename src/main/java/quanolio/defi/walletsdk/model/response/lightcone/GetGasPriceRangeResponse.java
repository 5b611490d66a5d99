/*
 * Holds gas price options: nested string ranges plus named price tiers and priority fee values.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class GetGasPriceRangeResponse {

    @SerializedName("ranges")
    @Expose
    public List<List<String>> ranges;

    public String slowGasPrice;
    public String standardGasPrice;
    public String fastGasPrice;
    public String rapidGasPrice;
    public String maxPriorityFeePerGas;
    public List<String> maxPriorityFeePerGasList;

}
