/*
 * Lombok-generated request holder for a swap order; callers build it with the builder or all-args
 * constructor, or set the public fields directly. Each side of the trade is a nested token id and
 * volume pair.
 */
package quanolio.defi.walletsdk.model.request.lightcone;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.ToString;

@AllArgsConstructor
@Data
@Builder
@ToString
public class SubmitSwapRequest {

    /**
     * Plain string constants; nothing in this class checks that stopSide or extraOrderType holds
     * one of them.
     */
    public static final String STOP_SIDE_GREAT_THAN_AND_EQUAL = "GREAT_THAN_AND_EQUAL";
    public static final String STOP_SIDE_LESS_THAN_AND_EQUAL = "LESS_THAN_AND_EQUAL";
    public static final String EXTRA_ORDER_TYPE_STOP_LIMIT = "STOP_LIMIT";


    public String exchange;
    public long storageId;
    public long accountId;
    public TokenVolume sellToken;
    public TokenVolume buyToken;
    public long validUntil;
    public int maxFeeBips;

    public boolean fillAmountBOrS;

    public String taker;
    public boolean allOrNone;
    public String clientOrderId;
    public String poolAddress;
    public String orderType;
    public String hash;
    public String eddsaSignature;

    public String tradeChannel;
    public String extraOrderType;
    public String stopPrice;
    public String stopSide;
    public boolean fastMode;

    @Builder
    @AllArgsConstructor
    public static class TokenVolume {
        public long tokenId;
        public String volume;
    }
}
