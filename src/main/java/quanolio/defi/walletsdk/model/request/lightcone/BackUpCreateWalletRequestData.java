/*
 * Holds a body string with xApiSig and xApiRoute values; Lombok adds accessors, equality, builder
 * and constructor.
 */
package quanolio.defi.walletsdk.model.request.lightcone;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.ToString;

@Data
@Builder
@AllArgsConstructor
@ToString
public class BackUpCreateWalletRequestData {
    public String body;
    public String xApiSig;
    public String xApiRoute;
}
