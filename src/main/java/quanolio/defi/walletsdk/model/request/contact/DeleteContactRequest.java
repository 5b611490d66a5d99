/*
 * Identifies a contact to delete by wallet, contact and network. Lombok's Builder calls this
 * explicit constructor with wallet, contact and network, in that order.
 */
package quanolio.defi.walletsdk.model.request.contact;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class DeleteContactRequest {
    public String wallet;
    public String contact;
    public String network;

    public DeleteContactRequest(String wallet, String contact, String network) {
        this.wallet = wallet;
        this.contact = contact;
        this.network = network;
    }
}
