/*
 * Reply to device-id registration: a ResultInfo status plus a boolean data flag that stays false
 * if the key is absent.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class RegisterDeviceIdResponse {
    @SerializedName("resultInfo")
    @Expose
    public ResultInfo resultInfo;

    @SerializedName("data")
    @Expose
    public boolean data;

}
