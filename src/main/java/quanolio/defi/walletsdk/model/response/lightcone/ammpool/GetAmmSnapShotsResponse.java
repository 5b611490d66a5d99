/*
 * Gson binding for a response with a "data" list of AmmSnapShot entries and a "resultInfo" object;
 * it has no Lombok, so callers read the public fields directly.
 */
package quanolio.defi.walletsdk.model.response.lightcone.ammpool;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;

public class GetAmmSnapShotsResponse {
       @Expose
       @SerializedName("data")
       public List<AmmSnapShot> ammSnapShot;
       @Expose
       @SerializedName("resultInfo")
       public ResultInfo  resultInfo;

}
