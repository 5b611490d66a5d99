/*
 * Serializable start and end pair read by Gson; both are primitive longs, so a missing key leaves
 * 0.
 */
package quanolio.defi.walletsdk.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ValidityResponse implements Serializable {
    @Expose
    @SerializedName("start")
    public long start;
    @Expose
    @SerializedName("end")
    public long end;

}
