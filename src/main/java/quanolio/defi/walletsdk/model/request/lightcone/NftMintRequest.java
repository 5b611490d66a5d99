/*
 * Holds the fields of an NFT mint request as a Lombok data class, built through the generated
 * builder or the all-arguments constructor.
 */
package quanolio.defi.walletsdk.model.request.lightcone;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

/**
 * Lombok's generated equals and hashCode compare every field, and equals consults canEqual on the
 * other object.
 */
@Data
@Builder
@AllArgsConstructor
public class NftMintRequest {

    public String exchange;

    public int minterId; //鑄造者編號

    public int toAccountId;//接受者編號

    public int nftType;//NFT 類型

    public int royaltyPercentage;//版稅的百分比

    public long validUntil;

    public long storageId;//存儲 ID

    public String minterAddress;//鑄造者地址

    public String toAddress;// 接受者地址

    public String tokenAddress;//NFT token 地址

    public String nftId;

    public String amount;

    public String eddsaSignature;
     // EdDSA 簽名

    public String ecdsaSignature;
     // ECDSA 簽名

    public String hashApproved;

    public TokenNet maxFee;

    public boolean forceToMint;

    public CounterFactualInfo counterFactualInfo;

    public String nonce;

    /**
     * Defined here, so Lombok does not generate its own; any NftMintRequest or subclass instance
     * passes.
     */
    public boolean canEqual(Object o) {
        return o instanceof NftMintRequest;
    }
}
