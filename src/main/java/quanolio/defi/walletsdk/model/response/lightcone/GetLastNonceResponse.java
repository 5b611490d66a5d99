/*
 * Holds the last nonce reply; JSON key nonce fills the field result as text.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class GetLastNonceResponse {
    @SerializedName("nonce")
    @Expose
   public String result;
}
