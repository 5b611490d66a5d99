/*
 * Holds a response made of a resultInfo and a data list of verification methods, reusing the
 * VerifyMethod type nested in SendMetaTxResponse.
 */
package quanolio.defi.walletsdk.model.response.guardian;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;
import lombok.Data;

@Data
public class GetVerityMethodsResponse {
    @SerializedName("resultInfo")
    @Expose
    public ResultInfo resultInfo;
    @SerializedName("data")
    @Expose
    public List<SendMetaTxResponse.VerifyMethod> verifyMethods;
}
