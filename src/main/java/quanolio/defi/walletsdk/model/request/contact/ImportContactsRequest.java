/*
 * Plain holder with public fields, no accessors and only the default constructor.
 */
package quanolio.defi.walletsdk.model.request.contact;

public class ImportContactsRequest {
    public String fromNetwork;
    public String toNetwork;
    public String fromWallet;
    public String toWallet;
    public String network;
}
