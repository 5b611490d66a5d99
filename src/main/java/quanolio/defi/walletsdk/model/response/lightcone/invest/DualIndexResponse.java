/*
 * Holds an index value for a base and quote pair with its time, and Lombok generates accessors,
 * equals, hashCode and toString.
 */
package quanolio.defi.walletsdk.model.response.lightcone.invest;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class DualIndexResponse {
    @SerializedName("index")
    public String index;
    @SerializedName("base")
    public String base;
    @SerializedName("quote")
    public String quote;
    @SerializedName("indexTime")
    public long indexTime;
}
