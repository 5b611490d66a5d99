/*
 * Maps a JSON reply whose "data" object pairs a wallet with its account id, next to the ResultInfo
 * status block.
 */
package quanolio.defi.walletsdk.model.response.guardian;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;
import lombok.Data;

@Data
public class GetDexAccountIDResponse {
    @SerializedName("resultInfo")
    @Expose
    public ResultInfo resultInfo;
    @SerializedName("data")
    @Expose
    public AccountInfo data;

    public class AccountInfo {
        @SerializedName("wallet")
        @Expose
        public String wallet;
        /**
         * Boxed Integer, so a missing or null accountId stays null instead of 0.
         */
        @SerializedName("accountId")
        @Expose
        public Integer accountId;

    }
}
