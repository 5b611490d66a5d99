/*
 * Result of a withdraw: a status text, a hash and an idempotency flag.
 */
package quanolio.defi.walletsdk.model.response.lightcone.redpacket;

public class GetRedPacketWithdrawResponse {
    public String status;
    public String hash;
    public boolean isIdempotent;
}
