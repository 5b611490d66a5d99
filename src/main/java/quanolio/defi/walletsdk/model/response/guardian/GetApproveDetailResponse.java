/*
 * Gson-mapped reply describing one approval. Its data holds a transaction hash, the approval
 * record reused from the wallet approve-list response, and a list of per-wallet guardian status
 * entries. Lombok gives Result a builder and an all-fields constructor. GuardianApproveData is a
 * plain inner class with a wallet string and an Integer status.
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
public class GetApproveDetailResponse {

  @SerializedName("resultInfo")
  @Expose
  public ResultInfo resultInfo;

  @SerializedName("data")
  @Expose
  public Result data;


  @AllArgsConstructor
  @Builder
  @Data
  public static class Result {

    @SerializedName("txHash")
    @Expose
    public String txHash;

    @SerializedName("approve")
    @Expose
    public GetWalletApproveListResponse.ApproveMetaTxData approve;

    @SerializedName("guardianStatus")
    @Expose
    public List<GuardianApproveData> guardianStatus;
  }

  public class GuardianApproveData {

    @SerializedName("wallet")
    @Expose
    public String wallet;

    @SerializedName("status")
    @Expose
    public Integer status;
  }


}
