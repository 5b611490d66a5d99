/*
 * Serializable result of a two-factor action. Lombok adds accessors, equals and hashCode, a
 * builder, and a constructor taking all six fields in declared order.
 */
package quanolio.defi.walletsdk.model;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@AllArgsConstructor
public class Hebao2FaResultData implements Serializable {

    public String  txHash;
    public String  securityNumber;
    public boolean isSentMetaTx;
    public Long    approveRecordId;
    public String  actionResult;
    public String  aesBase64Encoded;

}
