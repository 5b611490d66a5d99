/*
 * Unannotated result of a forced withdrawal: hashes, status and an idempotency flag.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

public class ForceWithdrawResponse {
    public String hash;
    public boolean isIdempotent;
    public String status;
    public String txHash;
}
