/*
 * Holds the JSON reply to an AMM pool exit request: Gson fills three string fields by key, and
 * Lombok @Data adds accessors, equals, hashCode and toString.
 */
package quanolio.defi.walletsdk.model.response.lightcone.ammpool;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class AmmExitResponse {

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
