/*
 * Models a guardian reply as a resultInfo status paired with a ResData payload, with Lombok
 * generating the accessors, equals, hashCode and toString.
 */
package quanolio.defi.walletsdk.model.response.guardian;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
public class HebaoResponse {
    @Expose
    @SerializedName("resultInfo")
    public ResultInfo resultInfo;
    @Expose
    @SerializedName("data")
    public ResData data;

    /**
     * ResData gets a builder and an all-arguments constructor but no no-argument one. Its boxed
     * Boolean and Integer fields stay null when the reply omits res or count, so callers must
     * check for null before unboxing them.
     */
    @Data
    @Builder
    @AllArgsConstructor
    public static class ResData {
        @Expose
        @SerializedName("txHash")
        public String txHash;
        @Expose
        @SerializedName("res")
        public Boolean res;
        @Expose
        @SerializedName("value")
        public String value;
        @Expose
        @SerializedName("count")
        public Integer count;
    }

}
