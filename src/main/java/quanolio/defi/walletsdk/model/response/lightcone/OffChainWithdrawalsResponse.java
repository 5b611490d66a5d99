/*
 * Gson-mapped reply to an off-chain withdrawal: the transaction hash, a status string and an
 * idempotency flag.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class OffChainWithdrawalsResponse {

    @SerializedName("hash")
    @Expose
    public String txHash;

    @SerializedName("status")
    @Expose
    public String status;

    /**
     * A primitive boolean, so a reply that lacks this key leaves it false.
     */
    @SerializedName("isIdempotent")
    @Expose
    public boolean isIdempotent;
}
