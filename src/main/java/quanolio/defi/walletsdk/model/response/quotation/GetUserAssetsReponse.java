/*
 * Wraps an asset-history reply: resultInfo plus the JSON data array mapped onto userAssetsData,
 * where each UserAssetsData holds a timestamp and an amount kept as a string.
 */
package quanolio.defi.walletsdk.model.response.quotation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;
import lombok.Data;

@Data
public class GetUserAssetsReponse {
    @Expose
    @SerializedName("resultInfo")
    public ResultInfo resultInfo;
    @Expose
    @SerializedName("data")
    public List<UserAssetsData> userAssetsData;

    /**
     * A non-static inner class, so each instance is tied to an enclosing GetUserAssetsReponse.
     */
    public class UserAssetsData {
        @Expose
        @SerializedName("createdAt")
        public long createdAt;
        @Expose
        @SerializedName("amount")
        public String amount;
    }
}
