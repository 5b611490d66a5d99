/*
 * Parses a reply that carries the resultInfo status and, under "data", a PayResult holding the
 * txHash string. data stays null when the key is absent, so check it before reading txHash.
 */
package quanolio.defi.walletsdk.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;

public class PayForCreateWalletResponse {
    @Expose
    @SerializedName("resultInfo")
    public ResultInfo resultInfo;
    @Expose
    @SerializedName("data")
    public PayResult data;
    public static  class PayResult{
        @Expose
        @SerializedName("txHash")
        public String txHash;
    }
}
