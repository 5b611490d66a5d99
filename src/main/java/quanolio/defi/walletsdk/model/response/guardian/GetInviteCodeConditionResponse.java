/*
 * Carries a reply whose "data" key is a single flag; because the field is a primitive boolean, a
 * missing or null "data" leaves it false.
 */
package quanolio.defi.walletsdk.model.response.guardian;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;
import lombok.Data;

@Data
public class GetInviteCodeConditionResponse {
  @Expose
  @SerializedName("resultInfo")
  public ResultInfo resultInfo;

  @Expose
  @SerializedName("data")
  public  boolean data;
}
