/*
 * Holds the "time" and "domains" values from a JSON reply as plain strings.
 */
package quanolio.defi.walletsdk.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class AppDomainResponse {

    @Expose
    @SerializedName("time")
    public String time;
    @Expose
    @SerializedName("domains")
    public String domains;
}
