/*
 * Holds three strings; Lombok generates accessors, equality, toString, a builder and an all-fields
 * constructor.
 */
package quanolio.defi.walletsdk.model.request.lightcone;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@AllArgsConstructor
public class CounterFactualInfo {
    public String walletFactory;
    public String walletOwner;
    public String walletSalt;
}
