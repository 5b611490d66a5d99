/*
 * Gson envelope for the result of opening a red packet: a ResultInfo plus a result that holds the
 * amount as a String.
 */
package quanolio.defi.walletsdk.model.response.lightcone.redpacket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;

public class GetRedPacketOpenResponse {
    /**
     * Non-static inner class, so creating one in code needs an enclosing GetRedPacketOpenResponse
     * instance.
     */
    public class GetRedPacketOpenResponseData {
        public String amount;
    }

    @Expose
    @SerializedName("resultInfo")
    public ResultInfo resultInfo;
    @Expose
    @SerializedName("result")
    public GetRedPacketOpenResponseData result;
}
