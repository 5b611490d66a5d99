/*
 * Gson model pairing an order ID with an off-chain ID; both are primitive longs, so an absent key
 * decodes as 0.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class GetStorageIDResponse {

    @Expose
    @SerializedName("orderId")
    public long orderId;

    @Expose
    @SerializedName("offchainId")
    public long offchainId;
}
