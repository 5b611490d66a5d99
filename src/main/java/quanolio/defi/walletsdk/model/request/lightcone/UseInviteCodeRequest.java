/*
 * Pairs a wallet with an invite code in a request value; Lombok adds accessors, equality and a
 * builder.
 */
package quanolio.defi.walletsdk.model.request.lightcone;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class UseInviteCodeRequest {
    private String wallet;
    private String inviteCode;

    public UseInviteCodeRequest(String wallet, String inviteCode) {
        this.wallet = wallet;
        this.inviteCode = inviteCode;
    }
}
