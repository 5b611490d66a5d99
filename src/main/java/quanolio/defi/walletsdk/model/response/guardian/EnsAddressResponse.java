/*
 * Gson-mapped reply that pairs the shared result header with a single string payload read from the
 * data key; Lombok supplies accessors.
 */
package quanolio.defi.walletsdk.model.response.guardian;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;
import lombok.Data;

@Data
public class EnsAddressResponse {

  @SerializedName("resultInfo")
  @Expose
  public ResultInfo resultInfo;

  @SerializedName("data")
  @Expose
  public String data;


}
