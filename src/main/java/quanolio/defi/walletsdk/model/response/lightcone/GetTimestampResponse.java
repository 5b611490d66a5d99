/*
 * Wraps a single value read from the "timestamp" JSON key, with Lombok supplying a no-argument
 * constructor and accessors.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class GetTimestampResponse {

    @Expose
    @SerializedName("timestamp")
    public Long timestamp;

}
