/*
 * Holds the fields of an off-chain withdrawal request as public fields, with Lombok adding
 * accessors, equality, toString, a builder and an all-fields constructor.
 */
package quanolio.defi.walletsdk.model.request.lightcone;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@AllArgsConstructor
public class OffChainWithDrawRequest {
    public String exchange;
    public long accountId;
    public String    owner;
    public TokenNet    token;
    public TokenNet maxFee;

    public String to;//<--address
    public String onChainDataHash;
    public long storageId;
    public long validUntil;
    public String minGas;
    public String    extraData;
    public boolean fastWithdrawalMode;
    public String    ecdsaHash;
    public String    eddsaHash;
    public String eddsaSignature;
    public String ecdsaSignature;
    public  String hashApproved;
    public CounterFactualInfo counterFactualInfo;
}
