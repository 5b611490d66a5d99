/*
 * Reply to a user-name update; data is a boxed Boolean, so a missing "data" key leaves it null,
 * not false.
 */
package quanolio.defi.walletsdk.model.response.guardian;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;
import lombok.Data;

@Data
public class UpdateUserNameResponse {
    @Expose
    @SerializedName("resultInfo")
    public ResultInfo resultInfo;
    @Expose
    @SerializedName("data")
    public Boolean data;
}
