/*
 * Holds the fields of an account-creation request, built through the Lombok builder or the
 * all-arguments constructor, with generated getters, setters, equality and string form.
 */
package quanolio.defi.walletsdk.model.request.guardian;

import java.math.BigInteger;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.ToString;

/**
 * The all-arguments constructor takes these fields in declaration order, so reordering fields
 * changes which argument fills which field.
 */
@Data
@Builder
@ToString
@AllArgsConstructor
public class CreateAccountRequest {
    public String wallet;
    public String exchange;
    public BigInteger publicX;
    public BigInteger publicY;
    public String permission;
    public String signatures;
    public String module;
    public BigInteger value;
    public String data;
    public BigInteger nonce;
    public String gasToken;
    public BigInteger gasPrice;
    public BigInteger gasLimit;
    public BigInteger gasOverhead;
    public String feeRecipient;
}
