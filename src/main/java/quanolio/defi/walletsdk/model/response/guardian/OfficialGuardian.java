/*
 * Describes a guardian by address, type and ens, all plain Strings mapped to their JSON names,
 * with Lombok adding the accessors and equality methods.
 */
package quanolio.defi.walletsdk.model.response.guardian;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class OfficialGuardian {
    @Expose
    @SerializedName("address")
    public String address;
    /**
     * Kept as a String rather than OfficialType, so any value the reply sends is accepted
     * unchanged.
     */
    @Expose
    @SerializedName("type")
    public String type;
    @Expose
    @SerializedName("ens")
    public String ens;


}
