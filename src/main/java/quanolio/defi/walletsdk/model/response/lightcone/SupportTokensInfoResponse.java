/*
 * Models a list of supported tokens with descriptive details and market quote figures, plus a
 * result info block. Gson maps each JSON object in "data" to a SupportTokenInfo, and that object's
 * nested "quote" object becomes a QuoteData. Supply, cap and change figures stay as strings, so
 * callers must parse them to numbers.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SupportTokensInfoResponse {
  @Expose
  @SerializedName("data")
  public List<SupportTokenInfo> data;

  @Expose
  @SerializedName("resultInfo")
  public ResultInfo resultInfo;

  public static class SupportTokenInfo {
    // token属性
    @SerializedName("symbol")
    public String symbol;
    @SerializedName("name")
    public String name;
    /**
     * Primitive fields such as tokenId, cmcRank, timestamp and infiniteSupply read as 0 or false
     * when their key is missing or null.
     */
    @SerializedName("tokenId")
    public int tokenId;
    @SerializedName("tokenAddress")
    public String tokenAddress;

    // token信息
    @SerializedName("totalSupply")
    public String totalSupply;
    @SerializedName("circulatingSupply")
    public String circulatingSupply;
    @SerializedName("selfReportedCirculatingSupply")
    public String selfReportedCirculatingSupply;
    @SerializedName("selfReportedMarketCap")
    public String selfReportedMarketCap;
    @SerializedName("maxSupply")
    public String maxSupply;
    @SerializedName("cmcRank")
    public int cmcRank;
    @SerializedName("dateAdded")
    public String dateAdded;
    @SerializedName("dateLaunched")
    public String dateLaunched;
    @SerializedName("timestamp")
    public long timestamp;
    @SerializedName("slug")
    public String slug;
    @SerializedName("infiniteSupply")
    public boolean infiniteSupply;
    @SerializedName("website")
    public String website;
    @SerializedName("explorer")
    public String explorer;
    @SerializedName("description")
    public String description;
    @SerializedName("logo")
    public String logo;
    @SerializedName("platform")
    public String platform;

    //行情
    @SerializedName("quote")
    public QuoteData quote;


    /**
     * Each value is kept as the string that was sent, so a percent change such as "-2.5" is not
     * parsed.
     */
    public static class QuoteData {
      @SerializedName("price")
      public String price;
      @SerializedName("volume24H")
      public String volume24H;
      @SerializedName("volumeChange24H")
      public String volumeChange24H;
      @SerializedName("percentChange1H")
      public String percentChange1H;
      @SerializedName("percentChange24H")
      public String percentChange24H;
      @SerializedName("percentChange7D")
      public String percentChange7D;
      @SerializedName("percentChange30D")
      public String percentChange30D;
      @SerializedName("marketCap")
      public String marketCap;
      @SerializedName("fullyDilutedMarketCap")
      public String fullyDilutedMarketCap;
    }

  }
}
