/*
 * Carries the wallet, ENS name, fee and gas settings for an ENS registration request; Lombok
 * generates accessors, equality, toString, a builder and an all-arguments constructor.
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
public class RegisterEnsRequest {

    public String wallet;
    public String ens;
    public String feeCost;
    public String layer2Transfer;
    public boolean usePoint;
    public int feeCostType;
    public String gasLevel;
    public String gasLimit;
    public String gasPrice;
    public String userGasPrice;


}
