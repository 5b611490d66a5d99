/*
 * Bundles the option id, client request id, wallet, network and chosen option data for a send-code
 * request, assembled through Lombok's builder or all-args constructor.
 */
package quanolio.defi.walletsdk.model.response.lightcone.hebao2fa;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@AllArgsConstructor
@Builder
public class Hebao2FaSendCodeRequest {

    public String optionId;
    public String clientRequestId;
    public String wallet;
    public Hebao2FaVeriFyOptionData verifyOption;
    public String network;
}
