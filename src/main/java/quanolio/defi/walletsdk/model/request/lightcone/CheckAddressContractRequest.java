/*
 * Holds a single address string; with no Lombok annotations it has only the default constructor.
 */
package quanolio.defi.walletsdk.model.request.lightcone;

public class CheckAddressContractRequest {
    public String address;

}
