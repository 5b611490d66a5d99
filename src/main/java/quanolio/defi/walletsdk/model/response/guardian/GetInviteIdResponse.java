/*
 * Wraps an invite lookup reply, mapping "resultInfo" and a "data" object that holds an inviter's
 * numeric id, an ens value and a wallet address into GetInviteIdResponseData.
 */
package quanolio.defi.walletsdk.model.response.guardian;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;
import lombok.Data;

@Data
public class GetInviteIdResponse {

  @Expose
  @SerializedName("resultInfo")
  public ResultInfo resultInfo;

  @Expose
  @SerializedName("data")
  public GetInviteIdResponseData data;


  /**
   * Unlike the other nested payloads here, this is an inner (non-static) class, so each instance
   * is tied to an enclosing GetInviteIdResponse.
   */
  public class GetInviteIdResponseData {

    @Expose
    @SerializedName("inviterId")
    public int inviterId;

    @Expose
    @SerializedName("ens")
    public String ens;

    @Expose
    @SerializedName("walletAddress")
    public String walletAddress;

  }

}
