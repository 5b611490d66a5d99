/*
 * Holds the deserialized reply of the guardians query: Gson fills resultInfo from the "resultInfo"
 * key and the nested GuardianResponse from the "data" key, which carries a score, a level and the
 * guardian list.
 */
package quanolio.defi.walletsdk.model.response.guardian;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
public class GetGuardiansResponse {
  @Expose
  @SerializedName("resultInfo")
  public ResultInfo resultInfo;

  @Expose
  @SerializedName("data")
  public GuardianResponse    guardianResponse;

  @Data
  @AllArgsConstructor
  @Builder
  public static class GuardianResponse {

    @Expose
    @SerializedName("score")
    public int score;
    @Expose
    @SerializedName("level")
    public String              level;
    @Expose
    @SerializedName("guardians")
    public List<GuardianServer> guardians;
  }
}
