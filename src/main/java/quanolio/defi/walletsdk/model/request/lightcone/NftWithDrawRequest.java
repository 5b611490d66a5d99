/*
 * Holds an NFT withdrawal request as a mutable value object. Lombok generates accessors, equals,
 * hashCode, toString and a builder over the eighteen fields, and the constructor copies each
 * argument in unchecked.
 */
package quanolio.defi.walletsdk.model.request.lightcone;

import lombok.Builder;
import lombok.Data;
import lombok.ToString;

@Data
@Builder
@ToString
public class NftWithDrawRequest {
    public String exchange;
    /**
     * Builder calls that skip a long or boolean field leave it at 0 or false, and skipped object
     * fields at null.
     */
    public long accountId;
    public String owner;
    public TokenNft token;
    public TokenNet maxFee;
    public String to;
    public String onChainDataHash;
    public long storageId;
    public long validUntil;
    public String minGas;
    public String extraData;
    public  boolean fastWithdrawalMode;
    /**
     * Hash and signature strings are stored as given; nothing here computes or verifies them.
     */
    public String  ecdsaHash;
    public String  eddsaHash;
    public String  eddsaSignature;
    public String  ecdsaSignature;
    public String  hashApproved;
    public CounterFactualInfo counterFactualInfo;


    /**
     * The builder passes fields here in declaration order, so any field added, removed or
     * reordered needs the same change to this parameter list, or build fails or swaps same-typed
     * values.
     */
    public NftWithDrawRequest(String exchange, long accountId, String owner, TokenNft token, TokenNet maxFee, String to, String onChainDataHash, long storageId, long validUntil, String minGas, String extraData, boolean fastWithdrawalMode, String ecdsaHash, String eddsaHash, String eddsaSignature, String ecdsaSignature, String hashApproved, CounterFactualInfo counterFactualInfo) {
        this.exchange = exchange;
        this.accountId = accountId;
        this.owner = owner;
        this.token = token;
        this.maxFee = maxFee;
        this.to = to;
        this.onChainDataHash = onChainDataHash;
        this.storageId = storageId;
        this.validUntil = validUntil;
        this.minGas = minGas;
        this.extraData = extraData;
        this.fastWithdrawalMode = fastWithdrawalMode;
        this.ecdsaHash = ecdsaHash;
        this.eddsaHash = eddsaHash;
        this.eddsaSignature = eddsaSignature;
        this.ecdsaSignature = ecdsaSignature;
        this.hashApproved = hashApproved;
        this.counterFactualInfo = counterFactualInfo;
    }

    // Declared explicitly so it is public; Lombok's generated equals uses it.
    public boolean canEqual(Object o) {
        return o instanceof NftWithDrawRequest;
    }
}
