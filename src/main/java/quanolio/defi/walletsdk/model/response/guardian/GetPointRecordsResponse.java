/*
 * Deserializes a list of point records: the "data" array becomes PointRecord entries, each with
 * point text, integer action and status codes, a type string, an id and two long timestamps.
 */
package quanolio.defi.walletsdk.model.response.guardian;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;
import lombok.Data;

@Data
public class GetPointRecordsResponse {
  @Expose
  @SerializedName("resultInfo")
  public ResultInfo resultInfo;

  @Expose
  @SerializedName("data")
  public List<PointRecord>    data;

  /**
   * PointRecord has no Lombok annotation, so it offers only its public fields, with no generated
   * accessors, equals or toString.
   */
  public static class PointRecord {

    @Expose
    @SerializedName("point")
    public String point;

    @Expose
    @SerializedName("action")
    public int action;

    @Expose
    @SerializedName("status")
    public int status;

    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("id")
    public long id;

    /**
     * Both timestamps are read from JSON numbers into primitive longs; a missing key leaves them
     * 0.
     */
    @Expose
    @SerializedName("createdAt")
    public long createdAt;

    @Expose
    @SerializedName("updatedAt")
    public long updatedAt;

  }
}
