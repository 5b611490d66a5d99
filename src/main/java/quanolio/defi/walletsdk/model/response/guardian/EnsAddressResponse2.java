/*
 * Gson-mapped reply that pairs the shared result header with a list under the data key, where each
 * entry links an ens string to an address string.
 */
package quanolio.defi.walletsdk.model.response.guardian;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;
import lombok.Data;

@Data
public class EnsAddressResponse2 {

  @SerializedName("resultInfo")
  @Expose
  public ResultInfo resultInfo;

  /**
   * Stays null when the data key is missing from the JSON.
   */
  @SerializedName("data")
  @Expose
  public List<EnsAddressResponse2Data> data;

  public class EnsAddressResponse2Data {

    @SerializedName("ens")
    @Expose
    public String ens;

    @SerializedName("address")
    @Expose
    public String address;

  }

}
