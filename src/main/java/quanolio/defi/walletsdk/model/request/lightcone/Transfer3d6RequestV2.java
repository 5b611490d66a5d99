/*
 * Holds one transfer request between a payer and a payee account, with token ids, amounts, a
 * storage id, an expiry and signature fields. Lombok adds a builder, getters, setters, equality
 * and string output over the same fields.
 */
package quanolio.defi.walletsdk.model.request.lightcone;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Builder
@EqualsAndHashCode
@ToString
@Getter
@Setter
public class Transfer3d6RequestV2 {
    public String exchange;
    public long payerId;
    public String payerAddr;
    public long payeeId;
    public String payeeAddr;
    public long token;
    public long feeToken;
    public String amount;
    public String maxFeeAmount;
    public long storageId;
    public long validUntil;
    public String memo;
    public String ecdsaAuth;
    public String ecdsaHash;
    public String eddsaHash;
    public String eddsaSig;
    public CounterFactualInfo counterFactualInfo;

    /**
     * Lombok's builder calls this constructor with the fields in declaration order, so its
     * parameter order and count must match the fields.
     */
    public Transfer3d6RequestV2(String exchange, long payerId, String payerAddr, long payeeId, String payeeAddr, long token, long feeToken, String amount, String maxFeeAmount, long storageId, long validUntil, String memo, String ecdsaAuth, String ecdsaHash, String eddsaHash, String eddsaSig, CounterFactualInfo counterFactualInfo) {
        this.exchange = exchange;
        this.payerId = payerId;
        this.payerAddr = payerAddr;
        this.payeeId = payeeId;
        this.payeeAddr = payeeAddr;
        this.token = token;
        this.feeToken = feeToken;
        this.amount = amount;
        this.maxFeeAmount = maxFeeAmount;
        this.storageId = storageId;
        this.validUntil = validUntil;
        this.memo = memo;
        this.ecdsaAuth = ecdsaAuth;
        this.ecdsaHash = ecdsaHash;
        this.eddsaHash = eddsaHash;
        this.eddsaSig = eddsaSig;
        this.counterFactualInfo = counterFactualInfo;
    }

    /**
     * Lombok's generated equals calls this on the other object, so an object only compares equal
     * if it is an instance of this type or a subclass.
     */
    public boolean canEqual(Object o) {
        return o instanceof Transfer3d6RequestV2;
    }
}
