/*
 * Maps a JSON reply about a wallet's daily spending limit into typed objects, with the same
 * ResultInfo status block beside it. LimitInfo can be filled by Gson from "data" or built in code
 * through its Lombok builder, which passes every field, remain included, to the explicit
 * constructor.
 */
package quanolio.defi.walletsdk.model.response.guardian;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;
import lombok.Builder;
import lombok.Data;

@Data
public class GetDailyLimitResponse {
    @SerializedName("resultInfo")
    @Expose
    public ResultInfo resultInfo;
    @SerializedName("data")
    @Expose
    public LimitInfo limitInfo;

    /**
     * Named states for a limit; status itself stays the raw JSON string, so it is not checked
     * against these names when parsed.
     */
    public enum LimitStatus {
        CREATED, CHANGE_WAITING, CHANGE_PENDING, VALIDATED
    }

    @Data
    @Builder(buildMethodName = "build")
    public static class LimitInfo {
        @SerializedName("wallet")
        @Expose
        public String wallet;
        @SerializedName("currentLimit")
        @Expose
        public String currentLimit;
        @SerializedName("changeToLimit")
        @Expose
        public String changeToLimit;
        @SerializedName("spent")
        @Expose
        public String spent;
        /**
         * The three time fields are boxed Longs, so a key missing from the JSON leaves them null
         * rather than zero.
         */
        @SerializedName("validateTime")
        @Expose
        public Long validateTime;
        @SerializedName("spentTimestamp")
        @Expose
        public Long spentTimestamp;
        @SerializedName("status")
        @Expose
        public String status;
        @SerializedName("updatedAt")
        @Expose
        public Long updatedAt;
        // Not exposed to Gson
        public String remain;

        public LimitInfo(String wallet, String currentLimit, String changeToLimit, String spent, Long validateTime, Long spentTimestamp, String status, Long updatedAt, String remain) {
            this.wallet = wallet;
            this.currentLimit = currentLimit;
            this.changeToLimit = changeToLimit;
            this.spent = spent;
            this.validateTime = validateTime;
            this.spentTimestamp = spentTimestamp;
            this.status = status;
            this.updatedAt = updatedAt;
            this.remain = remain;
        }
    }
}
