/*
 * Gson maps a JSON reply onto a result status and a list of modules, each pairing a name with an
 * address string.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
public class GetWalletModulesResponse {
    @SerializedName("resultInfo")
    @Expose
    public ResultInfo resultInfo;
    /**
     * The Java field is named modules, but Gson fills it from the JSON key data; it stays null if
     * that key is absent.
     */
    @SerializedName("data")
    @Expose
    public List<Module> modules;

    @AllArgsConstructor
    @Builder
    public static class Module {
        @SerializedName("moduleName")
        @Expose
        public String moduleName;
        @SerializedName("moduleAddress")
        @Expose
        public String moduleAddress;
    }
}
