/*
 * Gson model of referral settings: string lists of banners keyed by string, a string list under
 * "lng", and nested position data.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

import lombok.Data;

public class ReferralInformation {

    @Data
    public static class PositionData {
        /**
         * The list elements are untyped, so Gson fills them with its default types such as
         * strings, doubles and maps.
         */
        @SerializedName("code")
        public Map<String, List<Object>> code;
    }


    @SerializedName("referralBanners")
    public Map<String, List<String>> referralBanners;
    @SerializedName("lng")
    public List<String> lng;
    @SerializedName("position")
    public PositionData position;
}
