/*
 * Maps a reply whose "data" key is a JSON array straight into a list of OfficialGuardian objects,
 * next to the shared resultInfo block.
 */
package quanolio.defi.walletsdk.model.response.guardian;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;
import lombok.Data;

@Data
public class GetOfficialGuardianResponse {
  @Expose
  @SerializedName("resultInfo")
  public ResultInfo resultInfo;

  @Expose
  @SerializedName("data")
  public List<OfficialGuardian>    guardians;
}
