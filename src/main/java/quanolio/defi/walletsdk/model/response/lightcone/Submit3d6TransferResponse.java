/*
 * Transfer-submission reply with the same hash, status and idempotency fields as the withdrawal
 * reply, and a builder as well.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@AllArgsConstructor
public class Submit3d6TransferResponse {

    @SerializedName("hash")
    @Expose
    public String txHash;

    @SerializedName("status")
    @Expose
    public String status;

    /**
     * Stays false when the reply omits this key.
     */
    @SerializedName("isIdempotent")
    @Expose
    public boolean isIdempotent;
}
