/*
 * Carries the owner and wallet of an approval to cancel, plus its record id, which is a boxed Long
 * and may be null.
 */
package quanolio.defi.walletsdk.model.request.guardian;

public class CancelApproveIdRequest {
    public String owner;
    public String wallet;
    public Long approveRecordId;
}
