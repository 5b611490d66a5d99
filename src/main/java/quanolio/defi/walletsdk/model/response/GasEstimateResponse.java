/*
 * Reads the shared resultInfo status and a string under "data". The sample below pairs an error
 * code with a data value, so a present data field alone does not mean the request succeeded.
 */
package quanolio.defi.walletsdk.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;
import lombok.Data;

@Data
public class GasEstimateResponse {
    /*
    {
    "resultInfo": {
        "code": 600100,
        "message": "OFFCHAIN_REQUEST_NONCE_INVALID"
    },
    "data": "0x50af6c23023c73f2dc7f79bfc96deb668765aa5bdea8210cc4e6972a4c88c2d1"
}
     */
    @Expose
    @SerializedName("resultInfo")
    public ResultInfo resultInfo;
    @Expose
    @SerializedName("data")
    public String data;
}
