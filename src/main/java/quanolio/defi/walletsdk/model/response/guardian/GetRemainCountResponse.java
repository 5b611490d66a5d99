/*
 * Carries a reply whose "data" key is one count; as a boxed Integer it stays null when that key is
 * absent or null.
 */
package quanolio.defi.walletsdk.model.response.guardian;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;
import lombok.Data;

@Data
public class GetRemainCountResponse {
  @Expose
  @SerializedName("resultInfo")
  public ResultInfo resultInfo;

  @Expose
  @SerializedName("data")
  public Integer count;
}
