/*
 * Holds a trades page reply: a total count and a raw list, whose elements Gson leaves as generic
 * JSON values.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lombok.Data;

@Data
public class GetUserTradesResponse {

    @Expose
    @SerializedName("totalNum")
    public Long totalNum;

    @Expose
    @SerializedName("trades")
    public ArrayList trades;

}
