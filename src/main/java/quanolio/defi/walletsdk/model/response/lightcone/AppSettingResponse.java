/*
 * Reply to a settings query whose data arrives as a plain string. Gson therefore never fills the
 * nested AppSettingResponseData when parsing this class.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import quanolio.defi.walletsdk.model.TokenCustom;
import quanolio.defi.walletsdk.model.TradingPair;
import lombok.Data;

@Data
public class AppSettingResponse {


    public class AppSettingResponseData{
        public String language;
        public List<TradingPair> favMarkets;
        public String currency;
        public List<TokenCustom> customToken;
    }

    @Expose
    @SerializedName("resultInfo")
    public ResultInfo resultInfo;
    @Expose
    @SerializedName("data")
    public String data;
}
