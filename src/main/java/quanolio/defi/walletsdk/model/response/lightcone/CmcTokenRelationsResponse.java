/*
 * Reply mapping CMC token ids to token addresses and symbols.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CmcTokenRelationsResponse {
    @Expose
    @SerializedName("data")
    public List<CmcTokenRelationData> data;
    public static class CmcTokenRelationData {
        /**
         * These fields lack Expose. A Gson built with excludeFieldsWithoutExposeAnnotation would
         * skip them, while still reading the outer data list.
         */
        @SerializedName("cmcTokenId")
        public int cmcTokenId;
        @SerializedName("tokenAddress")
        public String tokenAddress;
        @SerializedName("symbol")
        public String symbol;
    }
}
