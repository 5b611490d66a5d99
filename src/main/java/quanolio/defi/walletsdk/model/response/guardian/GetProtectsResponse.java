/*
 * Maps a reply whose "data" array becomes a list of ProtectServer entries, beside the common
 * resultInfo status block.
 */
package quanolio.defi.walletsdk.model.response.guardian;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;
import lombok.Data;

@Data
public class GetProtectsResponse {
  @Expose
  @SerializedName("resultInfo")
  public ResultInfo           resultInfo;

  @Expose
  @SerializedName("data")
  public List<ProtectServer> protects;

}
