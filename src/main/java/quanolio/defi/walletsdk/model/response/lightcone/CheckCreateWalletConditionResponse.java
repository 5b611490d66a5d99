/*
 * Reply telling whether the conditions for creating a wallet are met. It carries an int queue
 * status and a map of current values.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.LinkedTreeMap;

import lombok.Data;

@Data
public class CheckCreateWalletConditionResponse {

    @Expose
    @SerializedName("resultInfo")
    public ResultInfo resultInfo;

    @Expose
    @SerializedName("data")
    public ResponseData data;

    public class ResponseData {
        @Expose
        @SerializedName("currentValue")
        public LinkedTreeMap<String, String> currentValue;

        @Expose
        @SerializedName("queueStatus")
        public int queueStatus;

        @Expose
        @SerializedName("conditionPassed")
        public boolean conditionPassed;
    }
}
