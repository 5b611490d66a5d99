/*
 * Describes a transfer to a recipient address as one mutable value built by Lombok or the
 * constructor. It holds an amount, optional payload strings, a quota flag and two integer type
 * codes. Equality and hash code compare all twelve fields.
 */
package quanolio.defi.walletsdk.model.request.guardian;

import java.math.BigInteger;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Builder
@ToString
@Getter
@Setter
@EqualsAndHashCode
public class TransferNftRequest {

    public String wallet;
    public String token;
    public String contractAddress;
    public String to;
    /**
     * BigInteger holds amounts beyond the range of long without overflow.
     */
    public BigInteger amount;
    public String logData;
    public String data;
    public String memo;
    /**
     * When left unset on the builder, the primitive fields default to false and zero, while the
     * reference fields default to null.
     */
    public boolean forceUseQuota;
    public String layer2Transfer;
    public int feeCostType;
    public int nftType;

    /**
     * The builder forwards all twelve fields to this constructor in declaration order, so both
     * orders must stay matched.
     */
    public TransferNftRequest(String wallet, String token, String contractAddress, String to, BigInteger amount, String logData, String data, String memo, boolean forceUseQuota, String layer2Transfer, int feeCostType, int nftType) {
        this.wallet = wallet;
        this.token = token;
        this.contractAddress = contractAddress;
        this.to = to;
        this.amount = amount;
        this.logData = logData;
        this.data = data;
        this.memo = memo;
        this.forceUseQuota = forceUseQuota;
        this.layer2Transfer = layer2Transfer;
        this.feeCostType = feeCostType;
        this.nftType = nftType;
    }
}
