/*
 * Holds the JSON reply to an AMM pool join request, with the same three Gson-mapped string fields
 * as the exit reply and Lombok-generated accessors.
 */
package quanolio.defi.walletsdk.model.response.lightcone.ammpool;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class AmmJoinResponse {

    @Expose
    @SerializedName("hash")
    public String hash;

    @Expose
    @SerializedName("status")
    public String status;

    @Expose
    @SerializedName("isIdempotent")
    public String isIdempotent;

}
