/*
 * Parses a task-check reply into a result status plus an integer payload.
 */
package quanolio.defi.walletsdk.model.response.guardian;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;
import lombok.Data;

@Data
public class CheckCreateWalletTaskResponse {
    @SerializedName("resultInfo")
    @Expose
    public ResultInfo resultInfo;
    @Expose
    public int data;
}
