/*
 * Lombok-generated accessors wrap one coin's free and frozen amounts, both kept as strings.
 */
package quanolio.defi.walletsdk.model.response.lightcone.invest;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class DualBalance {
    @SerializedName("coin")
    public String coin;
    @SerializedName("free")
    public String free;
    @SerializedName("frozen")
    public String frozen;
}
