/*
 * Carries one order as public, mutable, unannotated fields: identifiers, trade settings, sell and
 * buy token volumes reusing SubmitSwapRequest.TokenVolume, a fee and an EdDSA signature string.
 */
package quanolio.defi.walletsdk.model.response.lightcone.invest;

import quanolio.defi.walletsdk.model.request.lightcone.SubmitSwapRequest;

public class DefiOrderRequest {
    public long storageId;
    public String hash;
    public long accountId;
    public String exchange;
    public String type;
    public String action;
    public boolean allOrNone;
    public long validUntil;
    public int maxFeeBips;
    public String fee;
    public String taker;
    public SubmitSwapRequest.TokenVolume sellToken;
    public SubmitSwapRequest.TokenVolume buyToken;
    public boolean fillAmountBOrS;
    public String eddsaSignature;

}
