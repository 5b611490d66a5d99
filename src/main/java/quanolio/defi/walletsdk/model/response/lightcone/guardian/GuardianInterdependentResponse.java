/*
 * Holds a parsed guardian reply: a data object carrying a single isInterdependent flag, alongside
 * the shared ResultInfo status block.
 */
package quanolio.defi.walletsdk.model.response.lightcone.guardian;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;

public class GuardianInterdependentResponse {
        @SerializedName("data")
        @Expose
        public GuardianInterdependent data;
        @SerializedName("resultInfo")
        @Expose
        public ResultInfo resultInfo;
        /**
         * Sits under the "data" key; if the reply omits isInterdependent, the boolean stays false,
         * the same as an explicit false.
         */
        public static class GuardianInterdependent{
            @SerializedName("isInterdependent")
            @Expose
            public boolean isInterdependent;
        }

}
