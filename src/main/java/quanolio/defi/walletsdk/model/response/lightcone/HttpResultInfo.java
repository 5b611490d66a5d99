/*
 * Gson model for a body that carries only a resultInfo object; Lombok @Data generates its
 * accessors.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class HttpResultInfo {
    @Expose
    @SerializedName(value = "resultInfo")
    public ResultInfo resultInfo;
}
