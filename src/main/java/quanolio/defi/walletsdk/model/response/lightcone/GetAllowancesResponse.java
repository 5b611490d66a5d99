/*
 * Gson model holding allowance values as strings under the allowances key, with no resultInfo
 * wrapper.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class GetAllowancesResponse {
    @Expose
    @SerializedName("allowances")
    public List<String> allowances;
}
