/*
 * Maps a response holding a resultInfo and a list of verifyType and value pairs.
 */
package quanolio.defi.walletsdk.model.response.guardian;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;
import lombok.Data;

@Data
public class GetWalletNotifyResponse {
    @SerializedName("resultInfo")
    @Expose
    public ResultInfo resultInfo;

    @Expose
    public List<VerifyMethod> data;

    public class VerifyMethod {
        @SerializedName("verifyType")
        @Expose
        public String verifyType;
        @SerializedName("value")
        @Expose
        public String value;
    }
}
