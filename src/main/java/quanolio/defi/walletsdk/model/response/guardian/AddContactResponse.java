/*
 * Holds the Gson-parsed reply to an add-contact call, a shared result status plus a string
 * payload.
 */
package quanolio.defi.walletsdk.model.response.guardian;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;
import lombok.Data;

@Data
public class AddContactResponse {
    @SerializedName("resultInfo")
    @Expose
    public ResultInfo resultInfo;
    /**
     * Gson leaves this null when the JSON has no data key.
     */
    @SerializedName("data")
    @Expose
    public String data;
}
