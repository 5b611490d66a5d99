/*
 * Gathers pool, owner, storage ids, expiry, join tokens, two signatures and fee; Lombok adds
 * accessors, a builder and a constructor taking the fields in declared order.
 */
package quanolio.defi.walletsdk.model.request.lightcone;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.ToString;

@Data
@Builder
@AllArgsConstructor
@ToString
public class AmmJoinRequest {
    public String poolName;
    public String version;
    public String owner;
    public long[] storageIds;
    public long validUntil;
    public AmmPoolJoinTokens joinTokens;
    public String poolAddress;
    public String ecdsaSignature;
    public String eddsaSignature;
    public String fee;
}
