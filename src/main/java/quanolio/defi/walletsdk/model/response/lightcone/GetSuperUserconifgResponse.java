/*
 * Gson model mapping the ETHEREUM and TAIKO keys to lists of entries that pair super-user
 * addresses with super-user function names, Serializable at both levels.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@AllArgsConstructor
public class GetSuperUserconifgResponse implements Serializable {
    @Expose
    @SerializedName("ETHEREUM")
    public List<GetSuperUserconifgResponseData> eth;

    @Expose
    @SerializedName("TAIKO")
    public List<GetSuperUserconifgResponseData> taiko;

    /**
     * Static nested, so it can be decoded and Java-serialized without an enclosing instance.
     */
    public static class GetSuperUserconifgResponseData implements Serializable {
        @Expose
        @SerializedName("superUserAddress")
        public List<String> superUserAddress;

        @Expose
        @SerializedName("superUserFunction")
        public List<String> superUserFunction;
    }

}
