/*
 * Holds the fields of a transfer submission as a mutable value object. Lombok generates getters,
 * setters, equals, hashCode, toString and a builder whose build() passes all seventeen fields to
 * the explicit constructor.
 */
package quanolio.defi.walletsdk.model.request.lightcone;

import java.math.BigInteger;

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@Builder
@ToString
@EqualsAndHashCode
public class SubmitTransferRequest {

    private String apiSig;

    private Integer exchangeId;

    private Integer sender;

    private Integer receiver;

    private Integer token;

    /**
     * Amounts are kept as strings, so values of any size pass through this object without numeric
     * range limits.
     */
    private String amount;

    private Integer tokenF;

    private String amountF;

    /**
     * BigInteger lets the nonce go beyond the long range, unlike the Integer nonce in the
     * withdrawal request.
     */
    private BigInteger nonce;

    private Long label;

    private String memo;

    private String signatureRx;

    private String signatureRy;

    private String signatureS;

    private String ecdsaHash;

    private String ecdsaSignSrc;

    private String hash;



    /**
     * The builder's build() passes fields positionally in declaration order, so adding, removing
     * or reordering a field needs the same change here. Because this is the only constructor,
     * there is no no-args constructor.
     */
    public SubmitTransferRequest(String apiSig, Integer exchangeId, Integer sender, Integer receiver, Integer token, String amount, Integer tokenF, String amountF, BigInteger nonce, Long label, String memo, String signatureRx, String signatureRy, String signatureS, String ecdsaHash, String ecdsaSignSrc, String hash) {
        this.apiSig = apiSig;
        this.exchangeId = exchangeId;
        this.sender = sender;
        this.receiver = receiver;
        this.token = token;
        this.amount = amount;
        this.tokenF = tokenF;
        this.amountF = amountF;
        this.nonce = nonce;
        this.label = label;
        this.memo = memo;
        this.signatureRx = signatureRx;
        this.signatureRy = signatureRy;
        this.signatureS = signatureS;
        this.ecdsaHash = ecdsaHash;
        this.ecdsaSignSrc = ecdsaSignSrc;
        this.hash = hash;
    }
}
