/*
 * Gson model for a network-config reply that carries result info and the config payload as a
 * string, with Lombok @Data accessors.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class GetNetworkConfigResponse {

    @Expose
    @SerializedName("resultInfo")
    public ResultInfo resultInfo;

    @Expose
    @SerializedName("data")
    public String configData;

    public boolean canEqual(Object o) {
        return o instanceof GetNetworkConfigResponse;
    }

}
