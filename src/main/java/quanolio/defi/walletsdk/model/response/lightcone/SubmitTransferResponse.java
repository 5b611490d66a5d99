/*
 * Models a transfer submission reply: a result info block plus the transaction hash, which arrives
 * under the JSON key "data".
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class SubmitTransferResponse {
    @Expose
    @SerializedName("resultInfo")
    public ResultInfo resultInfo;

    @Expose
    @SerializedName("data")
    public String txHash;

    /**
     * Lombok's builder calls this constructor, so keep the parameters in field order.
     */
    public SubmitTransferResponse(ResultInfo resultInfo, String txHash) {
        this.resultInfo = resultInfo;
        this.txHash = txHash;
    }    
}
