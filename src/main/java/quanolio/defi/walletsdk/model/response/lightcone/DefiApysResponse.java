/*
 * Plain fields with no Gson annotations, so JSON keys must match these names exactly: a product,
 * DeFi type and timestamped APY history.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import java.util.List;

public class DefiApysResponse {
    public String product;
    public String defiType;
    public List<DefiApys> apys;

    public static class DefiApys {
        public long createdAt;
        public String apy;
    }

}
