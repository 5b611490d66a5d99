/*
 * Plain public-field holder with no Lombok annotations, so only Java's default constructor exists.
 */
package quanolio.defi.walletsdk.model.request.lightcone;

public class QueryWalletRequest {
    public String requestId;
    public CreateWalletRequest.ExtraData extra;
    public String email;
    public String phoneNumber;
    public String countryCode;
    public String securityId;
}
