/*
 * Holds a sign-in detail reply: the "data" object gives today's begin and end bounds, the
 * continuous-day count, reward values, and the last sign-in time and the server's current time as
 * longs.
 */
package quanolio.defi.walletsdk.model.response.guardian;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.LinkedTreeMap;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;
import lombok.Data;

@Data
public class GetSignInDetailResponse {
  @Expose
  @SerializedName("resultInfo")
  public ResultInfo resultInfo;

  @Expose
  @SerializedName("data")
  public GetSignInDetailResponseData   data;

  public static class GetSignInDetailResponseData {

    @Expose
    @SerializedName("todayBegin")
    public long todayBegin;

    @Expose
    @SerializedName("todayEnd")
    public long todayEnd;

    @Expose
    @SerializedName("continuousDay")
    public int continuousDay;

    @Expose
    @SerializedName("rewardPoint")
    public String rewardPoint;

    @Expose
    @SerializedName("overDaysFixedReward")
    public int overDaysFixedReward;

    @Expose
    @SerializedName("lastSignInTime")
    public long lastSignInTime;

    @Expose
    @SerializedName("currentServerTime")
    public long currentServerTime;

    /**
     * Gson's LinkedTreeMap keeps the JSON object's keys in the order they arrive, so the reward
     * table iterates in server order; both keys and values are read as strings.
     */
    @Expose
    @SerializedName("continuousDaysReward")
    public LinkedTreeMap<String, String> continuousDaysReward;

  }
}
