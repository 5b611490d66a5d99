/*
 * Wraps a price-history reply: Gson fills resultInfo and maps the JSON data array onto priceData,
 * with one TokenPriceData per entry holding a timestamp and a price string.
 */
package quanolio.defi.walletsdk.model.response.quotation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;
import lombok.Data;

@Data
public class GetTokenPricesResponse {
    @Expose
    @SerializedName("resultInfo")
    public ResultInfo resultInfo;
    @Expose
    @SerializedName("data")
    public List<TokenPriceData> priceData;

    public class TokenPriceData {
        @Expose
        @SerializedName("createdAt")
        public long createdAt;
        @Expose
        @SerializedName("price")
        public String price;
        public String time;
    }
}
