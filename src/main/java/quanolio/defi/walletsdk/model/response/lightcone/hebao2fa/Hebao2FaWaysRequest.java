/*
 * Bundles an action code, its option values, a wallet, request info, a client request id and a
 * network into one outgoing object.
 */
package quanolio.defi.walletsdk.model.response.lightcone.hebao2fa;

import lombok.Builder;
import lombok.Data;

@Data
@Builder

public class Hebao2FaWaysRequest {

    public int action;
    public Hebao2FaVeriFyOptionData actionValue;
    public String wallet;
    public Hebao2FaRequestInfo twoFactorRequest;
    public String clientRequestId;
    public String network;

    public Hebao2FaWaysRequest(int action, Hebao2FaVeriFyOptionData actionValue, String wallet, Hebao2FaRequestInfo twoFactorRequest, String clientRequestId, String network) {
        this.action = action;
        this.actionValue = actionValue;
        this.wallet = wallet;
        this.twoFactorRequest = twoFactorRequest;
        this.clientRequestId = clientRequestId;
        this.network = network;
    }
}
