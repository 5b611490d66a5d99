/*
 * Gson fills broker from the JSON key broker, and a missing key leaves it null.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class GetAvailableBrokerResponse {

    @Expose
    @SerializedName("broker")

    public String broker;
}
