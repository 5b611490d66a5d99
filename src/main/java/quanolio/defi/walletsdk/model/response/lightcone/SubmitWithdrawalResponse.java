/*
 * Holds the single string Gson reads from the "hash" key of a withdrawal reply.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubmitWithdrawalResponse {
    @Expose
    @SerializedName("hash")
    private String hash;
}
