/*
 * Minimal reply model that reads only the resultInfo block. Any other keys in the JSON are
 * ignored.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class CommonResponse {
    @Expose
    @SerializedName("resultInfo")
    public ResultInfo resultInfo;
}
