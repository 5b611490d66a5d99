/*
 * Gson-mapped description of one exchange market: token ids, price precision, fee and per-venue
 * amount pairs. marketBase and marketQuote both call marketPair, which strips every "BTRADE-" from
 * the market name and splits it on "-". When the name yields fewer than two parts, marketPair
 * gives null and the two callers fall back to an empty string.
 */
package quanolio.defi.walletsdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.walletconnect.TextChecks;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class CexMarket {

  // Base quote
  public static class BaseQuote {

    /**
     * Plain pair of values for the base and the quote token, filled by Gson from the nested JSON
     * object.
     */
    public String base;
    public String quote;

  }

  /**
   * SerializedName sets the JSON key; Expose matters only when Gson is built to exclude fields
   * without it.
   */
  @SerializedName("market")
  @Expose
  public String market;
  @SerializedName("baseTokenId")
  @Expose
  private Integer baseTokenId;
  @SerializedName("quoteTokenId")
  @Expose
  private Integer quoteTokenId;
  @SerializedName("precisionForPrice")
  @Expose
  public Integer precisionForPrice;
  @SerializedName("orderbookAggLevels")
  @Expose
  private Integer orderbookAggLevels;
  @SerializedName("enabled")
  @Expose
  private Boolean enabled;
  /**
   * Primitive int, so a missing key leaves 0 rather than null.
   */
  @SerializedName("feeBips")
  @Expose
  public int feeBips;
  @SerializedName("minAmount")
  @Expose
  public BaseQuote minAmount;
  @SerializedName("btradeAmount")
  @Expose
  public BaseQuote btradeAmount;
  @SerializedName("l2Amount")
  @Expose
  public BaseQuote l2Amount;

  public CexMarket(
      String market,
      Integer baseTokenId,
      Integer quoteTokenId,
      Integer precisionForPrice,
      Integer orderbookAggLevels,
      Boolean enabled,
      int feeBips,
      BaseQuote minAmount,
      BaseQuote btradeAmount,
      BaseQuote l2Amount) {
    this.market = market;
    this.baseTokenId = baseTokenId;
    this.quoteTokenId = quoteTokenId;
    this.precisionForPrice = precisionForPrice;
    this.orderbookAggLevels = orderbookAggLevels;
    this.enabled = enabled;
    this.feeBips = feeBips;
    this.minAmount = minAmount;
    this.btradeAmount = btradeAmount;
    this.l2Amount = l2Amount;
  }

  public boolean canEqual(Object o) {
    return o instanceof CexMarket;
  }

  /**
   * Example: "BTRADE-LRC-ETH" becomes "LRC-ETH", splits to ["LRC","ETH"] and gives "LRC"; a name
   * with no "-" gives "".
   */
  public String marketBase() {
    String[] marketPairs = marketPair();
    if (marketPairs != null) {
      return marketPairs[0];
    }

    return "";
  }

  /**
   * Takes index 1, so with three parts, as in "A-B-C", it returns "B" and ignores the rest.
   */
  public String marketQuote() {
    String[] marketPairs = marketPair();
    if (marketPairs != null) {
      return marketPairs[1];
    }

    return "";
  }

  /**
   * Returns null unless TextChecks.isNotEmpty accepts the market and the split gives at least two parts.
   */
  public String[] marketPair() {
    if (TextChecks.isNotEmpty(market)) {
      // replace removes every occurrence, not only a prefix, and split drops trailing empty
      // strings, so "ETH-" yields one part.
      String[] result = market.replace("BTRADE-", "").split("-");
      if (result != null && result.length > 1) {
        return result;
      }
    }
    // Reached for null or empty names and single-part results; callers must check for null.
    return null;
  }
}
