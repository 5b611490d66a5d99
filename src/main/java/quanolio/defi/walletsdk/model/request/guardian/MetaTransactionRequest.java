/*
 * Groups the sender, target, value, call data, nonce and gas settings of a meta-transaction;
 * Lombok generates accessors, equality, toString, a builder and an all-arguments constructor.
 */
package quanolio.defi.walletsdk.model.request.guardian;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.ToString;

@Data
@AllArgsConstructor
@Builder
@ToString
public class MetaTransactionRequest {
    private String from;
    private String to;
    private Integer value;
    private String data;
    private Integer nonce;
    private String gasToken;
    private Integer gasPrice;
    private Integer gasLimit;
    private Integer gasOverhead;
    private String feeRecipient;
}
