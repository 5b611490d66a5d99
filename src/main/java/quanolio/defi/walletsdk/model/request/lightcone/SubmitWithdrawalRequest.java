/*
 * Carries the fields of a withdrawal submission as a mutable value object. Lombok adds accessors,
 * equality, toString and a builder that calls the eleven-argument constructor.
 */
package quanolio.defi.walletsdk.model.request.lightcone;

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@Builder
@ToString
@EqualsAndHashCode
public class SubmitWithdrawalRequest {
    private Integer exchangeId;
    private Integer accountId;
    private Integer tokenId;
    private String amount;
    private Integer tokenFId;
    private String amountF;
    /**
     * Unlike the transfer request's BigInteger nonce, this nonce is limited to the int range.
     */
    private Integer nonce;
    private Long label;
    private String signatureRx;
    private String signatureRy;
    private String signatureS;


    /**
     * The builder's build() calls this with arguments in field declaration order, so the parameter
     * list must track the field list exactly. No no-args constructor exists alongside it.
     */
    public SubmitWithdrawalRequest(Integer exchangeId, Integer accountId, Integer tokenId,
                                   String amount, Integer tokenFId,
                                   String amountF, Integer nonce,
                                   Long label, String signatureRx,
                                   String signatureRy, String signatureS) {
        this.exchangeId = exchangeId;
        this.accountId = accountId;
        this.tokenId = tokenId;
        this.amount = amount;
        this.tokenFId = tokenFId;
        this.amountF = amountF;
        this.nonce = nonce;
        this.label = label;
        this.signatureRx = signatureRx;
        this.signatureRy = signatureRy;
        this.signatureS = signatureS;
    }
}
