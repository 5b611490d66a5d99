/*
 * Gathers owner, pool, fee limit, expiry, storage id, two signatures and exit tokens; Lombok adds
 * accessors, a builder and a constructor taking the fields in declared order.
 */
package quanolio.defi.walletsdk.model.request.lightcone;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.ToString;

@Data
@Builder
@AllArgsConstructor
@ToString
public class AmmExitRequest {
    public String owner;
    public String poolAddress;
    public String maxFee;
    public long validUntil;
    public long storageId;
    public String eddsaSignature;
    public String ecdsaSignature;
    public AmmPoolExitTokens exitTokens;
    public String poolName;
    public String version;


    @Builder
    @AllArgsConstructor
    public static class AmmPoolExitTokens {
        public List<TokenNet> unPooled;
        public TokenNet burned;
    }

}
