/*
 * Models the reply to an order submission: Gson fills the order hash, status and idempotency flag,
 * and Lombok adds accessors and a builder.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class SubmitOrderResponse {
    @Expose
    @SerializedName("hash")
    public String orderHash;

    @Expose
    @SerializedName("status")
    public String status;

    @Expose
    @SerializedName("isIdempotent")
    public String isIdempotent;

    /**
     * The builder's build() calls this constructor with the fields in declared order, so the
     * parameter order must match them.
     */
    public SubmitOrderResponse(String orderHash, String status, String isIdempotent) {
        this.orderHash = orderHash;
        this.status = status;
        this.isIdempotent = isIdempotent;
    }    
}
