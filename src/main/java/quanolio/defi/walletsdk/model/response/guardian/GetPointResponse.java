/*
 * Reads a points-balance reply: Gson fills GetPointData with total, frozen and available amounts,
 * each kept as the string the server sent.
 */
package quanolio.defi.walletsdk.model.response.guardian;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;
import lombok.Data;

@Data
public class GetPointResponse {
  @Expose
  @SerializedName("resultInfo")
  public ResultInfo resultInfo;

  @Expose
  public GetPointData data;


  public static class GetPointData {
    @Expose
    @SerializedName("pointTotal")
    public String pointTotal;
    @Expose
    @SerializedName("pointFrozen")
    public String pointFrozen;
    @Expose
    @SerializedName("pointAvailable")
    public String pointAvailable;

  }

}
