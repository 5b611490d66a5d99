/*
 * Holds a result info object and a balance value, both mapped by Gson annotations.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class GetTokenBalancesResponse {
    @Expose
    @SerializedName("resultInfo")
    public ResultInfo resultInfo;

    /**
     * The JSON key is plural "balances", but the value is kept as one string.
     */
    @Expose
    @SerializedName("balances")
    public String balance;
}
