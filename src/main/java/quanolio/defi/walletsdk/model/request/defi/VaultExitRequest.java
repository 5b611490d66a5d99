/*
 * Plain public-field request naming an account, a join hash and a timestamp.
 */
package quanolio.defi.walletsdk.model.request.defi;

public class VaultExitRequest {
    public long accountId;
    public String joinHash;
    public long timestamp;
}
