package quanolio.defi.walletsdk.model.request.guardian;

import java.math.BigInteger;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * A deposit from the wallet to its DEX account (to) through the exchange contract: a token amount,
 * or one NFT (nftId, nftType), with value the ETH sent along (the deposit fee, plus the amount for
 * ETH itself). metaTxType 501 funds the gas tank instead.
 */
@Builder
@Data
@AllArgsConstructor
@EqualsAndHashCode
@ToString
public class DepositRequest {
    public String wallet;
    public String to;
    public String token;
    public BigInteger amount;
    public BigInteger value;
    public String exchange;
    public String nftId;
    public String nftType;
    public int metaTxType;
}
