/*
 * Holds the server clock value that Gson reads from a JSON object's timestamp key.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class GetApiTimestampResponse {

    @Expose
    @SerializedName("timestamp")
    public long timestamp;
}
