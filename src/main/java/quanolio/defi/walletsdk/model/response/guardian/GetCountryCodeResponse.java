/*
 * Maps a JSON reply whose "data" array holds country entries into typed objects, next to the
 * ResultInfo status block. With Gson set to honour @Expose, each field is read because it carries
 * that annotation.
 */
package quanolio.defi.walletsdk.model.response.guardian;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;
import lombok.Data;

@Data
public class GetCountryCodeResponse {
    @SerializedName("resultInfo")
    @Expose
    public ResultInfo resultInfo;
    @SerializedName("data")
    @Expose
    public List<CountryCodeInfo> countryCodeInfos;

    /**
     * One element of the "data" array; available is a primitive boolean, so a missing key reads as
     * false.
     */
    public class CountryCodeInfo {
        @SerializedName("available")
        @Expose
        public boolean available;
        @SerializedName("countryCode")
        @Expose
        public String countryCode;
        @SerializedName("countryName")
        @Expose
        public String countryName;
        @SerializedName("countryNameAbbreviation")
        @Expose
        public String countryNameAbbreviation;
        @SerializedName("countryNameUnicode")
        @Expose
        public String countryNameUnicode;

    }
}
