/*
 * Gson shape of a reply with a ResultInfo status block and a Boolean data flag, which stays null
 * when the key is absent.
 */
package quanolio.defi.walletsdk.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;
import lombok.Data;

@Data
public class UpgradePriorityResponse {

        @SerializedName("resultInfo")
        @Expose
        public ResultInfo resultInfo;
        @SerializedName("data")
        @Expose
        public Boolean data;

}
