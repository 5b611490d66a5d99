/*
 * Status block embedded in many replies: a numeric code and a message, where a code of 0 means
 * success.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@AllArgsConstructor
public class ResultInfo implements Serializable {

    @SerializedName("code")
    @Expose
    public Integer code;

    @SerializedName("message")
    @Expose
    public String message;

    /**
     * Unboxes code, so code must be non-null; any nonzero value, such as 401, counts as an error.
     */
    public boolean isError() {
        return code != 0;
    }

    public boolean isSuccessful() {
        return code == 0;
    }

}
