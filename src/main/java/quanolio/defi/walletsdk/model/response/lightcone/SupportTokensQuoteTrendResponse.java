/*
 * Holds quote history as rows of strings and turns them, on first request, into Candle objects
 * that are cached for later calls.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.walletconnect.Amounts;

import java.util.ArrayList;
import java.util.List;

public class SupportTokensQuoteTrendResponse {
  @Expose
  @SerializedName("data")
  public List<List<String>> data;

  @Expose
  @SerializedName("resultInfo")
  public ResultInfo resultInfo;

  /**
   * Null until getCandles first runs.
   */
  private List<Candle> candles;

  /**
   * Builds the list once and returns the same instance afterwards, so later changes to data are
   * not reflected.
   */
  public List<Candle> getCandles() {
    if (candles == null) {
      candles = new ArrayList<>();
      for (List<String> sub : data) {
        // Rows that are null or shorter than nine entries are skipped, and entries past the ninth
        // are ignored, so a ten-entry row still yields one candle.
        if (sub != null && sub.size() >= 9) {
          Candle candle = new Candle();
          candle.timestamp = Amounts.toLong(sub.get(0));
          candle.price = sub.get(1);
          candle.volume24H = sub.get(2);
          candle.volumeChange24H = sub.get(3);
          candle.percentChange1H = sub.get(4);
          candle.percentChange24H = sub.get(5);
          candle.percentChange7D = sub.get(6);
          candle.percentChange30D = sub.get(7);
          candle.marketCap = sub.get(8);

          candles.add(candle);
        }
      }
    }
    return candles;
  }


  public static class Candle {
    public long timestamp;
    public String price;
    public String volume24H;
    public String volumeChange24H;
    public String percentChange1H;
    public String percentChange24H;
    public String percentChange7D;
    public String percentChange30D;
    public String marketCap;
  }
}
