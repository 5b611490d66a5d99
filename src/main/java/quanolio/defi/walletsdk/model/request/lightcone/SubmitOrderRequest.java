/*
 * Holds the data for an order submission as a mutable value object: Lombok generates getters,
 * setters, equals, hashCode and toString, plus a builder that calls the single all-arguments
 * constructor.
 */
package quanolio.defi.walletsdk.model.request.lightcone;

import lombok.Builder;
import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class SubmitOrderRequest {
    private Integer exchangeId;
    private Integer orderId;
    private Integer accountId;
    private String tokenS;
    private Integer tokenSId;
    private String tokenB;
    private Integer tokenBId;
    /**
     * Amounts are kept as strings, so their number format and precision depend on whoever fills
     * them in.
     */
    private String amountB;
    private String amountS;
    private Boolean allOrNone;
    private Long validSince;
    private Long validUntil;
    private Integer maxFeeBips;
    private Boolean buy;
    private Long label;
    /**
     * The three signature parts are stored as separate strings and are neither combined nor
     * checked here.
     */
    private String signatureRx;
    private String signatureRy;
    private String signatureS;
    private String clientOrderId;
    private String channelId;

    private String hash;

    @Builder
    public SubmitOrderRequest(Integer exchangeId, Integer orderId, Integer accountId, String tokenS, Integer tokenSId, String tokenB, Integer tokenBId, String amountB, String amountS, Boolean allOrNone, Long validSince, Long validUntil, Integer maxFeeBips, Boolean buy, Long label, String signatureRx, String signatureRy, String signatureS, String clientOrderId, String channelId, String hash) {
        this.exchangeId = exchangeId;
        this.orderId = orderId;
        this.accountId = accountId;
        this.tokenS = tokenS;
        this.tokenSId = tokenSId;
        this.tokenB = tokenB;
        this.tokenBId = tokenBId;
        this.amountB = amountB;
        this.amountS = amountS;
        this.allOrNone = allOrNone;
        this.validSince = validSince;
        this.validUntil = validUntil;
        this.maxFeeBips = maxFeeBips;
        this.buy = buy;
        this.label = label;
        this.signatureRx = signatureRx;
        this.signatureRy = signatureRy;
        this.signatureS = signatureS;
        this.clientOrderId = clientOrderId;
        this.channelId = channelId;
        this.hash = hash;
    }
}
