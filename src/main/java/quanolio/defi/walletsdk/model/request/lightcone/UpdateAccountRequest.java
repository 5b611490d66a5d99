/*
 * Carries the fields of one account-update request: owner and exchange, a maximum fee, a public
 * key, validity, nonce and account id values, ECDSA and EdDSA signature strings, and network.
 * Lombok generates getters, setters, equality, toString and a builder, and the public fields also
 * allow direct access.
 */
package quanolio.defi.walletsdk.model.request.lightcone;

import quanolio.defi.walletsdk.model.response.lightcone.GetAccountResponse;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class UpdateAccountRequest {
    public String owner;
    public String exchange;
    public TokenNet maxFee;
    public GetAccountResponse.GetAccountResponsePublicKey publicKey;
    public long validUntil;
    public long nonce;
    public long accountId;
    public String ecdsaHash;
    public String ecdsaSignature;
    public String eddsaSignature;
    public String hashApproved;
    public CounterFactualInfo counterFactualInfo;
    public String recommenderAccountId;
    public String network ;

    public UpdateAccountRequest(String owner, String exchange, TokenNet maxFee, GetAccountResponse.GetAccountResponsePublicKey publicKey, long validUntil, long nonce, long accountId, String ecdsaHash, String ecdsaSignature, String eddsaSignature, String hashApproved, CounterFactualInfo counterFactualInfo, String recommenderAccountId, String network) {
        this.owner = owner;
        this.exchange = exchange;
        this.maxFee = maxFee;
        this.publicKey = publicKey;
        this.validUntil = validUntil;
        this.nonce = nonce;
        this.accountId = accountId;
        this.ecdsaHash = ecdsaHash;
        this.ecdsaSignature = ecdsaSignature;
        this.eddsaSignature = eddsaSignature;
        this.hashApproved = hashApproved;
        this.counterFactualInfo = counterFactualInfo;
        this.recommenderAccountId = recommenderAccountId;
        this.network = network;
    }
}
