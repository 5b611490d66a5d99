/*
 * Carries the nonce Gson reads from the JSON key nonce. It stays null if that key is absent.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetEthNonceResponse {
    @SerializedName("nonce")
    @Expose  public Integer nonce;
}
