/*
 * Gson model for a reply with a ResultInfo and a single string payload in data. The payload is not
 * parsed any further.
 */
package quanolio.defi.walletsdk.model.response.guardian;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;
import lombok.Data;

@Data
public class RejectApproveSignatureResponse {
    @Expose
    @SerializedName("resultInfo")
    public ResultInfo resultInfo;

    @Expose
    @SerializedName("data")
    public String data;

}
