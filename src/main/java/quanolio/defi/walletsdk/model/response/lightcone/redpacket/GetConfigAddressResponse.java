/*
 * Gson response model that pairs a ResultInfo with a list of config address entries. The @Expose
 * annotations only take effect when the Gson instance is built with
 * excludeFieldsWithoutExposeAnnotation.
 */
package quanolio.defi.walletsdk.model.response.lightcone.redpacket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;

public class GetConfigAddressResponse {
    @Expose
    @SerializedName("resultInfo")
    public ResultInfo resultInfo;
    @Expose
    @SerializedName("data")
    public List<ConfigAddress> data;
    /**
     * Each entry ties an owner string to a numeric account id and a list of info strings.
     */
    public static class ConfigAddress {
        public String owner;
        public long accountId;
        public List<String> infos;
    }
}
