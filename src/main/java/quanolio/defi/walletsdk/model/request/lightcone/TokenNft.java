/*
 * Carries an NFT token id, data string and amount; Lombok gives the builder fluent setters that
 * return the builder, and build makes a new TokenNft through the all-argument constructor on each
 * call.
 */
package quanolio.defi.walletsdk.model.request.lightcone;

import lombok.AllArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

@AllArgsConstructor
public class TokenNft {
    @ToString
    @Setter
    @Accessors(fluent = true, chain = true)
    public static class TokenNftBuilder {
        private long tokenId;
        private String nftData;
        private String amount;

        public TokenNft build() {
            return new TokenNft(tokenId, nftData, amount);
        }
    }

    public long tokenId;
    public String nftData;
    public String amount;

    public static TokenNftBuilder builder() {
        return new TokenNftBuilder();
    }
}
