/*
 * One trust record parsed by Gson: owner and trusted addresses, a status kept as a raw string, and
 * timestamps boxed as Long so absent keys stay null rather than zero.
 */
package quanolio.defi.walletsdk.model.response.guardian;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class TrustsServer {
    @Expose
    @SerializedName("ownerAddress")public String ownerAddress;
    @Expose
    @SerializedName("trustAddress")public String trustAddress;
    @Expose
    @SerializedName("status")public String status;
    @Expose
    @SerializedName("createdAt") public Long createdAt;
    @Expose
    @SerializedName("updatedAt") public Long updatedAt;
    @Expose
    @SerializedName("txUpdatedAt") public Long txUpdatedAt;
    @Expose
    @SerializedName("confirmAfter")public Long confirmAfter;
}
